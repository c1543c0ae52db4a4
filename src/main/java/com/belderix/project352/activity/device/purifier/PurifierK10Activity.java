/*
 * Adapts the general purifier screen to the K10. It hides the inlet TDS, heating and bottom-legend
 * views, takes the K10 filter purchase link and draws only pure-water amounts in the bar chart.
 * The handle and share buttons open the K10 settings or share screen. setChartData replaces the
 * inherited chart data and fills the summary texts from the last record in the list.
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

public class PurifierK10Activity extends PurifierActivity {

    @Override
    protected void onInit() {
        super.onInit();
        // INVISIBLE keeps the TDS-in views' space in the layout, while GONE on the heating status
        // lets the layout close up.
        tvTDSIn.setVisibility(View.INVISIBLE);
        tvTDSInValue.setVisibility(View.INVISIBLE);
        tvStatusHeating.setVisibility(View.GONE);

        tvLegendBottom.setVisibility(View.INVISIBLE);
        legendBottomColor.setVisibility(View.GONE);
        tvLegendBottomValue.setVisibility(View.GONE);

    }

    @Override
    public void getSystemLink(LinkResponseModel.LinkModel model) {
        filterBuyURL = model.getLink_k10_buy_filter();
    }

    /**
     * 设置直方图数据
     */
    @Override
    protected void setChartData(List<PurifierAmountModel> amountModelList) {
        // The chart is cleared before the empty check, so an empty list leaves a blank chart and a
        // hidden legend, and amountModelList keeps its previous value.
        chart.clear();
        int size = amountModelList.size();
        if (size == 0) {
            layoutLegend.setVisibility(View.INVISIBLE);
            return;
        }

        layoutLegend.setVisibility(View.VISIBLE);
        this.amountModelList = amountModelList;

        List<BarEntry> entries1 = new ArrayList<>(), entries2 = new ArrayList<>();

        // Records map to x positions 0, 1, 2 and so on in list order, so the last record sits at x
        // = size - 1.
        float index = 0;//X轴锚点
        for (PurifierAmountModel model : this.amountModelList) {
            entries1.add(new BarEntry(index, AppUtil.calculate3(model.getPure_water()).floatValue()));
            entries2.add(new BarEntry(index, AppUtil.calculate3(model.getWaste_water()).floatValue()));
            index++;
        }

        // The legend value and duration text both come from the last record; with three records,
        // that is the one at x = 2.
        PurifierAmountModel lastModel = this.amountModelList.get(this.amountModelList.size() - 1);

        //净水
        BigDecimal lastPM1 = AppUtil.calculate3(lastModel.getPure_water());

        ArrayList<IBarDataSet> sets = new ArrayList<>();

        int[] colours1 = new int[]{ContextCompat.getColor(activity, R.color.colorCCF0F8)};
        BarDataSet set1 = new BarDataSet(entries1, getString(R.string.purifier_pure_amount));
        set1.setDrawIcons(false);
        set1.setColors(colours1);
        sets.add(set1);
        tvLegendTopValue.setText(String.valueOf(lastPM1));

        final BarData data = new BarData(sets);
        data.setDrawValues(false);
        data.setBarWidth(0.5f);
        chart.setData(data);
        // Shows at most 8 bars at once, scrolls to the last bar and highlights it in data set 0,
        // the pure-water set; with three records both calls use x = 2.
        chart.setVisibleXRangeMaximum(8);
        chart.moveViewToX(data.getEntryCount() - 1);
        chart.highlightValue(data.getEntryCount() - 1, 0);
        chart.zoom(0.5f, 1, 0, 0);

        //用水时长
        tvDurationValue.setText(DateTimeUtil.getFormatTime(lastModel.getWater_time()));

    }


    @OnClick({R.id.ivShare, R.id.ivHandle})
    void k10Click(View v) {
        // Views faded below 0.3 alpha are treated as disabled and ignore taps.
        if (v.getAlpha() < 0.3f) {
            return;
        }

        switch (v.getId()) {
            case R.id.ivHandle: //设置
                Bundle bundle = new Bundle();
                // Both target screens receive a copy of every extra this screen was started with,
                // plus the values added below.
                bundle.putAll(getIntent().getExtras());
                bundle.putString("INTENT_DEVICE_NAME", deviceName);
                toActivity(PurifierK10SettingActivity.class, bundle);
                break;
            case R.id.ivShare: //分享

                bundle = new Bundle();
                bundle.putAll(getIntent().getExtras());
                bundle.putString("INTENT_KEY1", tvTDSOutValue.getText().toString());//出水TDS
                bundle.putString("INTENT_KEY2", tvTDSInValue.getText().toString());//进水TDS
                bundle.putString("INTENT_PRODUCT_NAME", getString(R.string.purifier_name_k10));//产品名字
                toActivity(PurifierShareActivity.class, bundle);
                break;
        }
    }
}
