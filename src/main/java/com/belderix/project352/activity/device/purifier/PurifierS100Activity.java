/*
 * Adapts the shared purifier screen to the S100 model. It stores the S100 filter-purchase link and
 * draws the water-amount history as a paired bar chart, with pure water and waste water for each
 * record. The legend and duration values are taken from the last record in the list. Taps on three
 * views open the settings, share or TDS screen. `chart`, the legend views, `amountModelList`,
 * `deviceName` and `iotId` are inherited fields that these methods read and write.
 */
package com.belderix.project352.activity.device.purifier;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.OnClick;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.belderix.project352.R;
import com.belderix.project352.model.common.LinkResponseModel;
import com.belderix.project352.model.device.purifier.PurifierAmountModel;
import com.belderix.project352.utils.AppUtil;
import com.belderix.project352.utils.DateTimeUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PurifierS100Activity extends PurifierActivity {
    @Override
    public void getSystemLink(LinkResponseModel.LinkModel data) {
        // Only the S100-specific purchase link is kept, in the inherited `filterBuyURL`.
        filterBuyURL = data.getLink_s100_buy_filter();
    }

    @Override
    protected void setChartData(List<PurifierAmountModel> chartModels) {
        // The chart is cleared before the empty check, so an empty list shows no stale bars; the
        // early return also avoids `get(size - 1)` failing on an empty list.
        chart.clear();
        if (chartModels.size() == 0) {
            // INVISIBLE keeps the legend's layout space, so the screen does not shift when data
            // arrives.
            layoutLegend.setVisibility(View.INVISIBLE);
            return;
        }
        layoutLegend.setVisibility(View.VISIBLE);
        amountModelList = chartModels;
        float x;
        List<BarEntry> values1 = new ArrayList<>();
        List<BarEntry> values2 = new ArrayList<>();

        int count = 0;
        for (PurifierAmountModel action : amountModelList) {

            // Each record's list position becomes its x value, and both series share it, so
            // records 0, 1 and 2 give paired bars at x = 0, 1 and 2.
            x = (float) count;

            values1.add(new BarEntry(x, AppUtil.calculate3(action.getPure_water()).floatValue()));
            values2.add(new BarEntry(x, AppUtil.calculate3(action.getWaste_water()).floatValue()));
            count++;
        }

        // Despite its name, `max` is simply the last element of the list; both legend values and
        // the duration below come from it.
        PurifierAmountModel max = amountModelList.get(amountModelList.size() - 1);
        // The legend uses the same `calculate3` conversion as the bars, so the top value matches
        // the last pure-water bar.
        BigDecimal dataPure = AppUtil.calculate3(max.getPure_water());
        List<IBarDataSet> dataSets = new ArrayList<>();
        BarDataSet set1 = new BarDataSet(values1, getString(R.string.purifier_pure_amount));
        set1.setDrawIcons(false);
        set1.setColors(new int[]{ContextCompat.getColor(activity, R.color.colorCCF0F8)});
        dataSets.add(set1);
        tvLegendTopValue.setText(String.valueOf(dataPure));

        BigDecimal dataWaste = AppUtil.calculate3(max.getWaste_water());
        BarDataSet set2 = new BarDataSet(values2, getString(R.string.purifier_waste_amount));
        set2.setDrawIcons(false);
        set2.setColors(new int[]{ContextCompat.getColor(activity, R.color.colorA3EDF2)});
        dataSets.add(set2);
        tvLegendBottomValue.setText(String.valueOf(dataWaste));

        BarData data = new BarData(dataSets);
        data.setDrawValues(false);
        // A width of 0.5 leaves half of each x unit empty between adjacent records.
        data.setBarWidth(0.5f);
        chart.setData(data);
        // At most 8 x units are visible at once; the view is then moved and the highlight set
        // using the data's entry count, with the highlight placed in data set 0 (pure water).
        chart.setVisibleXRangeMaximum(8f);
        chart.moveViewToX(data.getEntryCount() - 1);
        chart.highlightValue(data.getEntryCount() - 1, 0);
        chart.zoom(0.5f, 1f, 0f, 0f);
        // The duration shown belongs to the same last record as the legend values.
        tvDurationValue.setText(DateTimeUtil.getFormatTime(max.getWater_time()));
    }

    @OnClick({
            R.id.ivHandle, R.id.ivShare, R.id.tvTDSOutValue
    })
    void s100Click(View view) {
        // Views dimmed below 0.3 alpha are treated as disabled, so taps on them do nothing.
        if (view.getAlpha() < 0.3f) return;
        int id = view.getId();
        if (id == R.id.ivHandle) {
            Bundle extras = new Bundle();
            // The settings screen receives every extra this screen was started with, plus the
            // device name.
            extras.putAll(getIntent().getExtras());
            extras.putString("INTENT_DEVICE_NAME", deviceName);
            toActivity(PurifierS100SettingActivity.class, extras);
        } else if (id == R.id.ivShare) {
            Bundle extras = new Bundle();
            extras.putAll(getIntent().getExtras());
            // The TDS values are passed as the text currently displayed, not as numbers.
            extras.putString("INTENT_KEY1", tvTDSOutValue.getText().toString());
            extras.putString("INTENT_KEY2", tvTDSInValue.getText().toString());
            extras.putString("INTENT_PRODUCT_NAME", getString(R.string.purifier_name));
            toActivity(PurifierShareActivity.class, extras);
        } else if (id == R.id.tvTDSOutValue) {
            Bundle extras = new Bundle();
            // Unlike the other two targets, the TDS screen receives only the IoT id, not the
            // incoming extras.
            extras.putString("INTENT_IOT_ID", iotId);
            toActivity(PurifierTDSActivity.class, extras);
        }
    }
}
