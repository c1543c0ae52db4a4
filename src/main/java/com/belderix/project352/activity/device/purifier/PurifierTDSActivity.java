/*
 * Shows a water purifier's TDS history as a list of records plus a two-line chart of raw and
 * finished water TDS. onInit styles the status bar and chart, configures the list and reads the
 * device id from the intent; onInitData then fetches that device's statistics, fills the list and
 * builds the chart with the first record preselected. Tapping a row moves the highlighted chart
 * point and the legend values to that record and moves the selected flag between rows. List
 * positions and chart x indexes run in opposite directions, and olSelectedPosition remembers which
 * row carries the flag.
 */
package com.belderix.project352.activity.device.purifier;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.belderix.project352.MyApplication;
import com.belderix.project352.R;
import com.belderix.project352.base.BaseRecyclerActivity;
import com.belderix.project352.base.config.RecyclerConfig;
import com.belderix.project352.model.device.purifier.PurifierTDSModel;
import com.belderix.project352.model.device.purifier.PurifierTDSResponse;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.Network;
import com.belderix.project352.utils.StatusBarUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PurifierTDSActivity extends BaseRecyclerActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.layoutLegend)
    View layoutLegend;
    @BindView(R.id.tvLegendTop)
    TextView tvLegendTop;
    @BindView(R.id.tvLegendTopValue)
    TextView tvLegendTopValue;
    @BindView(R.id.tvLegendBottom)
    TextView tvLegendBottom;
    @BindView(R.id.tvLegendBottomValue)
    TextView tvLegendBottomValue;
    @BindView(R.id.chart)
    LineChart chart;
    /**
     * Device id read from the "INTENT_IOT_ID" extra in onInit and passed to findTds; it is null if
     * the extra is absent.
     */
    private String iotId;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_purifier_tds_chart;
    }

    @Override
    protected void onInit() {
        StatusBarUtil.darkMode(activity);
        StatusBarUtil.setPaddingSmart(activity, toolbar);
        tvTitle.setText(R.string.purifier_tds_char_title);
        initChart();

        // Each row is drawn by PurifierTDSViewHolder, and refresh and load-more are off, so the
        // single request in onInitData is the only source of rows.
        buildConfig(new RecyclerConfig.Builder()
                .bind(PurifierTDSModel.class, PurifierTDSViewHolder.class)
                .layoutManager(new LinearLayoutManager(activity))
                .enableRefresh(false)
                .enableLoadMore(false)
                .build());
        // Must be set before onInitData sends the request that uses it.
        iotId = getIntent().getStringExtra("INTENT_IOT_ID");
    }

    @OnClick({R.id.ivBack})
    void click(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    /**
     * Styles the chart once; no data is attached here, so the no-data text shows until
     * setChartData runs.
     */
    private void initChart() {
        chart.setDrawGridBackground(false);

        // no description text
        chart.getDescription().setEnabled(false);

        chart.setDrawBorders(false);
        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);

        chart.setNoDataText(getString(R.string.purifier_amount_no));
        chart.setScaleXEnabled(false);
        chart.setScaleYEnabled(false);
        // With touch off, the chart changes only through row taps handled in onItemClick.
        chart.setTouchEnabled(false);

        // One x step per record, since setChartData places record i at x = i.
        chart.getXAxis().setGranularity(1.0f);

        chart.setHardwareAccelerationEnabled(true);

        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getXAxis().setDrawAxisLine(false);
        chart.getXAxis().setDrawGridLines(false);
        // The x formatter returns an empty string, so no x labels appear.
        chart.getXAxis().setValueFormatter(new MyValueFormatter());

        chart.getAxisLeft().setDrawAxisLine(false);
        chart.getAxisLeft().setGridColor(ContextCompat.getColor(activity, R.color.colorF9F9F9));
        chart.getAxisLeft().setGranularity(1.0f);
        chart.getAxisLeft().setTextColor(ContextCompat.getColor(activity, R.color.colorAAAAAA));
        chart.getAxisLeft().setValueFormatter(new YValueFormatValue());

        chart.getAxisRight().setEnabled(false);

        // The built-in legend is disabled below, and these layout text views act as the legend
        // using the same strings as the dataset labels.
        tvLegendTop.setText(R.string.purifier_tds_in);
        tvLegendBottom.setText(R.string.purifier_tds_out);

        chart.getLegend().setEnabled(false);
    }

    @Override
    protected void onInitData() {
        // Binding until DESTROY drops the result if it arrives after the activity is destroyed.
        Network.createMxAPIService()
                .findTds(iotId)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<PurifierTDSResponse>() {
                    @Override
                    public void onNext(PurifierTDSResponse response) {
                        // An empty list hides the legend and skips setChartData, which would fail
                        // reading the last element of an empty list.
                        if (response.getStatistics().size() > 0) {
                            PurifierTDSModel purifierTDSModel = response.getStatistics().get(0);
                            // Preselects the first row, matching the default olSelectedPosition of
                            // 0.
                            purifierTDSModel.setSelected(true);

                            // The rows are added before setChartData reverses the same list in
                            // place.
                            adapter.addAll(response.getStatistics());
                            setChartData(response.getStatistics());
                            layoutLegend.setVisibility(View.VISIBLE);
                        } else {
                            layoutLegend.setVisibility(View.INVISIBLE);
                        }
                    }
                });
    }

    /**
     * Reverses the list in place so the response's first record becomes the last x point, then
     * builds one entry per record for each TDS line at x = i. For records A, B, C the order
     * becomes C, B, A, putting A at x = 2. The list must not be empty.
     */
    private void setChartData(List<PurifierTDSModel> statistics) {
        Collections.reverse(statistics);

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        ArrayList<Entry> values1 = new ArrayList<>();
        ArrayList<Entry> values2 = new ArrayList<>();

        for (int i = 0; i < statistics.size(); i++) {
            float val = i;
            values1.add(new Entry(val, statistics.get(i).getRaw_water_tds()));
            values2.add(new Entry(val, statistics.get(i).getFinished_water_tds()));
        }

        // After the reversal this is the response's first record, the one preselected in the list,
        // so the legend starts with its values.
        PurifierTDSModel tdsModel = statistics.get(statistics.size() - 1);
        LineDataSet d1 = new LineDataSet(values1, getString(R.string.purifier_tds_in));
        d1.setColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.color00B2DE));
        d1.setDrawFilled(true);
        d1.setFillDrawable(ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.gradient_chart_tds_00b2de));
        tvLegendTopValue.setText("" + tdsModel.getRaw_water_tds());

        d1.setDrawCircles(true);
        d1.setCircleColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.color00B2DE));
        d1.setCircleHoleRadius(2.0f);
        d1.setCircleRadius(4.0f);
        // Marks the point at the last index, which after the reversal is the preselected record.
        d1.setDrawCircleIndex(d1.getEntryCount() - 1);

        d1.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        LineDataSet d2 = new LineDataSet(values2, getString(R.string.purifier_tds_out));
        d2.setColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.color00DFDE));
        d2.setDrawFilled(true);
        d2.setFillDrawable(ContextCompat.getDrawable(activity, R.drawable.gradient_chart_tds_00dfde));
        tvLegendBottomValue.setText("" + tdsModel.getFinished_water_tds());

        d2.setDrawCircles(true);
        d2.setCircleColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.color00DFDE));
        d2.setCircleHoleRadius(2.0f);
        d2.setCircleRadius(4.0f);
        // Both sets hold one entry per record, so d1's count gives the same last index for d2.
        d2.setDrawCircleIndex(d1.getEntryCount() - 1);

        d2.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        dataSets.add(d1);
        dataSets.add(d2);

        LineData lineData = new LineData(dataSets);
        // Hides the numeric labels over the points.
        lineData.setDrawValues(false);

        // set data
        chart.setData(lineData);
        chart.invalidate();
    }

    /**
     * List position of the row currently flagged selected; starts at 0 to match the row
     * preselected in onNext.
     */
    private int olSelectedPosition;

    @Override
    public void onItemClick(int position, View view) {
        super.onItemClick(position, view);
        // Tapping the row that is already selected changes nothing.
        if (olSelectedPosition == position) {
            return;
        }

        PurifierTDSModel purifierTDSModel = (PurifierTDSModel) adapter.getItem(position);
        tvLegendTopValue.setText(String.valueOf(purifierTDSModel.getRaw_water_tds()));
        tvLegendBottomValue.setText(String.valueOf(purifierTDSModel.getFinished_water_tds()));

        // Every dataset gets the same marked index so both lines highlight the tapped record. With
        // 5 rows, tapping position 1 gives index 5 - 1 - 1 = 3.
        List<ILineDataSet> dataSets = chart.getData().getDataSets();
        // chart entries are in reverse order of the list items
        int index = adapter.getItemCount() - 1 - position;

        for (int i = 0; i < dataSets.size(); i++) {
            ((LineDataSet) dataSets.get(i)).setDrawCircleIndex(index);
        }

        // refresh
        chart.getData().notifyDataChanged();
        chart.notifyDataSetChanged();
        chart.invalidate();

        ((PurifierTDSModel) adapter.getItem(olSelectedPosition)).setSelected(false);
        adapter.notify(olSelectedPosition);

        ((PurifierTDSModel) adapter.getItem(position)).setSelected(true);
        adapter.notify(position);

        olSelectedPosition = position;
    }

    /**
     * Hides all x axis labels by returning an empty string for every value.
     */
    class MyValueFormatter extends ValueFormatter {
        public MyValueFormatter() {
        }

        @Override
        public String getAxisLabel(float value, AxisBase axis) {
            return "";
        }
    }

    /**
     * Shows y labels as whole numbers and leaves the zero label blank; 37.8 becomes "37" and 0
     * becomes "".
     */
    class YValueFormatValue extends ValueFormatter {

        @Override
        public String getAxisLabel(float value, AxisBase axis) {
            if (value == 0) {
                return "";
            }
            return String.valueOf((int) value);
        }
    }
}
