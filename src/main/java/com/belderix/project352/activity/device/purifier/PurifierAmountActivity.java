/*
 * Shows a water purifier's pure and waste water amounts as a bar chart for one device, grouped by
 * day, week or month. onInit reads the device ID and summary values from the intent, sets up the
 * chart and requests 30 daily entries. The period tabs change category and the entry count (30, 24
 * or 12) and refetch. Each response reaches setChartData, which stores the list and builds bars
 * whose x-value is the list index. The tap handler and the axis formatter both map an x-value back
 * to that list. For the K10 product key only the pure-water series is drawn.
 */
package com.belderix.project352.activity.device.purifier;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity;
import com.belderix.project352.constants.DeviceConstant;
import com.belderix.project352.model.device.purifier.PurifierAmountModel;
import com.belderix.project352.model.device.purifier.PurifierAmountResponse;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.Network;
import com.belderix.project352.utils.AppUtil;
import com.belderix.project352.utils.ChartYFormatValue;
import com.belderix.project352.utils.DateTimeUtil;
import com.belderix.project352.utils.ProgressDialogUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PurifierAmountActivity extends BaseToolbarActivity implements OnChartValueSelectedListener {

    @BindView(R.id.chart)
    BarChart chart;
    @BindView(R.id.tvDuration)
    TextView tvDuration;
    @BindView(R.id.tvDurationValue)
    TextView tvDurationValue;
    @BindView(R.id.tvProduceValue)
    TextView tvProduceValue;
    @BindView(R.id.tvConsumeValue)
    TextView tvConsumeValue;
    @BindView(R.id.layoutLegend)
    View layoutLegend;
    @BindView(R.id.tvLegendTop)
    TextView tvLegendTop;
    @BindView(R.id.legendTopColor)
    View legendTopColor;
    @BindView(R.id.tvLegendTopValue)
    TextView tvLegendTopValue;
    @BindView(R.id.tvLegendBottom)
    TextView tvLegendBottom;
    @BindView(R.id.legendBottomColor)
    View legendBottomColor;
    @BindView(R.id.tvLegendBottomValue)
    TextView tvLegendBottomValue;


    /**
     * category is sent with each request and read by the axis formatter; its default "day" matches
     * the first fetch of 30 entries. formatStr is a format string with one argument that receives
     * the period name.
     */
    private String formatStr, category = "day";

    private String iotId;

    /**
     * Created only the first time the week tab is chosen; getWeekTime needs both, and the
     * formatter calls it only while category is "week".
     */
    private SimpleDateFormat simpleDateFormat, sdfMonth;
    /**
     * Holds the last non-empty statistics list; bar x-values, the tap handler and the axis labels
     * all use positions in it.
     */
    private List<PurifierAmountModel> amountModelList;
    private boolean isK10;
    @Override
    protected int getContentLayout() {
        return R.layout.activity_purifier_amount;
    }

    @Override
    protected void onInit() {
        super.onInit();

        // The formatter reads amountModelList, which stays null until the first non-empty response
        // is charted.
        chart.getXAxis().setValueFormatter(new MyValueFormatter());

        tvTitle.setText(R.string.purifier_amount);
        formatStr = getString(R.string.purifier_water_duration);

        iotId = getIntent().getStringExtra("INTENT_IOT_ID");
        String produceValue = getIntent().getStringExtra("INTENT_KEY1");
        String consumeValue = getIntent().getStringExtra("INTENT_KEY2");

        tvProduceValue.setText(produceValue);
        tvConsumeValue.setText(consumeValue);

        String productKey = getIntent().getStringExtra("INTENT_PRODUCT_KEY");
        // equals is called on the constant key, so a missing productKey extra simply yields false.
        isK10 = DeviceConstant.Device.Purifier_K10.getProductKey().equals(productKey);
        if (isK10) {
            // For K10 the waste label is made INVISIBLE rather than GONE, so it still takes up its
            // place in the legend layout.
            tvLegendBottom.setVisibility(View.INVISIBLE);
            legendBottomColor.setVisibility(View.GONE);
            tvLegendBottomValue.setVisibility(View.GONE);
        }

        tvLegendTop.setText(R.string.purifier_pure_amount);
        tvLegendBottom.setText(R.string.purifier_waste_amount);
        legendTopColor.setBackgroundResource(R.drawable.rectangle_legend_top_point);
        legendBottomColor.setBackgroundResource(R.drawable.rectangle_legend_bottom_point);

        initChart();
        // 30 entries matches the default "day" category.
        findChartData(30);
    }

    private void initChart() {
        chart.setOnChartValueSelectedListener(this);
        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);
        chart.setMaxVisibleValueCount(60);
        chart.getDescription().setEnabled(false);
        chart.setNoDataText(getString(R.string.purifier_amount_no));
        chart.setDrawGridBackground(false);
        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setScaleYEnabled(false);
        chart.setScaleXEnabled(false);
        chart.setHardwareAccelerationEnabled(true);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularityEnabled(true);
        final int chartAxisColor = ContextCompat.getColor(activity, R.color.colorAAAAAA);
        xAxis.setTextColor(chartAxisColor);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setGridColor(ContextCompat.getColor(activity, R.color.colorF9F9F9));
        leftAxis.setGranularity(0.1f);
        // The y axis starts at zero, so bar heights stay proportional to the amounts.
        leftAxis.setAxisMinimum(0f);
        leftAxis.removeAllLimitLines();
        leftAxis.setValueFormatter(new ChartYFormatValue());
        leftAxis.setSpaceTop(1f);
        leftAxis.setTextColor(chartAxisColor);
        // Asks for three labels on the left axis; the right axis and the built-in legend are
        // turned off below because the screen draws its own legend views.
        leftAxis.setLabelCount(3);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        Legend legend = chart.getLegend();
        legend.setEnabled(false);
    }

    @OnClick({R.id.ivBack, R.id.tvDay, R.id.tvWeek, R.id.tvMonth})
    void click(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvDay:
                category = "day";
                // The new category is set before the fetch, so the request and later axis labels
                // both use it.
                tvDuration.setText(String.format(formatStr, getString(R.string.common_day)));
                findChartData(30);
                break;
            case R.id.tvWeek:
                category = "week";
                tvDuration.setText(String.format(formatStr, getString(R.string.common_week)));
                // The formats are created before the fetch, so they exist when the week labels are
                // first drawn.
                if (sdfMonth == null) sdfMonth = new SimpleDateFormat("MM");
                if (simpleDateFormat == null) simpleDateFormat = new SimpleDateFormat("dd");
                findChartData(24);
                break;
            case R.id.tvMonth:
                category = "month";
                tvDuration.setText(String.format(formatStr, getString(R.string.common_month)));
                findChartData(12);
                break;
            default:
                break;
        }
    }

    private void findChartData(int days) {
        // The dialog is closed in both onNext and onError; bindUntilEvent(DESTROY) disposes the
        // request if the screen is destroyed first.
        ProgressDialogUtil.showProgressDialog(activity);
        Network.createMxAPIService().findPurifierAmount(iotId, category, days)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<PurifierAmountResponse>() {
                    @Override
                    public void onNext(PurifierAmountResponse data) {
                        ProgressDialogUtil.dismiss();
                        setChartData(data.getStatistics());
                    }

                    @Override
                    public void onError(Throwable e) {
                        ProgressDialogUtil.dismiss();
                        // A failed request is drawn as an empty list, so the chart shows its
                        // no-data text and the values read zero.
                        setChartData(new ArrayList<PurifierAmountModel>());
                    }
                });
    }

    private void setChartData(List<PurifierAmountModel> AmountModelList) {
        // Previous bars are removed before anything is rebuilt, so a new period never mixes with
        // the old one.
        chart.clear();
        // When the list is empty, amountModelList keeps its earlier contents while the chart
        // itself shows no data.
        if (AmountModelList.size() == 0) {
            layoutLegend.setVisibility(View.INVISIBLE);

            tvDurationValue.setText("0.000");

            tvLegendTopValue.setText("0.000");
            tvLegendBottomValue.setText("0.000");
        } else {
            layoutLegend.setVisibility(View.VISIBLE);
            this.amountModelList = AmountModelList;

            List<BarEntry> yVals1 = new ArrayList<>();
            List<BarEntry> yVals2 = new ArrayList<>();

            // x is the list position: three models give bars at 0, 1 and 2. The waste entries are
            // built even for K10 but are only added to the chart when the product is not K10.
            int i = 0;
            for (PurifierAmountModel model : this.amountModelList) {
                yVals1.add(new BarEntry(i, AppUtil.calculate2(model.getPure_water()).floatValue()));
                yVals2.add(new BarEntry(i, AppUtil.calculate2(model.getWaste_water()).floatValue()));
                i++;

            }

            // The last element supplies the default legend values and duration, matching the bar
            // highlighted below.
            PurifierAmountModel amountModel = this.amountModelList.get(this.amountModelList.size() - 1);
            BigDecimal legendTopValue = AppUtil.calculate2(amountModel.getPure_water());

            BarDataSet set1 = new BarDataSet(yVals1, getString(R.string.purifier_pure_amount));
            set1.setDrawIcons(false);
            set1.setColors(new int[]{ContextCompat.getColor(activity, R.color.colorCCF0F8)});

            tvLegendTopValue.setText(String.valueOf(legendTopValue));

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            if (!isK10) {
                BigDecimal legendBottomValue = AppUtil.calculate2(amountModel.getWaste_water());
                BarDataSet set2 = new BarDataSet(yVals2, getString(R.string.purifier_waste_amount));
                set2.setDrawIcons(false);
                set2.setColors(new int[]{ContextCompat.getColor(activity, R.color.colorA3EDF2)});

                tvLegendBottomValue.setText(String.valueOf(legendBottomValue));

                dataSets.add(set2);
            }

            // No grouping is applied, so when both series are present each pure bar and its waste
            // bar share the same x-value.
            BarData data = new BarData(dataSets);
            data.setDrawValues(false);

            data.setBarWidth(0.5f);
            chart.setData(data);
            // At most 8 bars fit on screen. The view then highlights the last bar of the first
            // series and scrolls to the last index, so the most recent entry in the list shows
            // first.
            chart.setVisibleXRangeMaximum(8);
            chart.highlightValue(this.amountModelList.size() - 1, 0);
            chart.moveViewToX(this.amountModelList.size() - 1);
            // Scales the x axis by 0.3 and the y axis by 1 around the origin.
            chart.zoom(0.3f, 1, 0, 0);


            tvDurationValue.setText(DateTimeUtil.getFormatTime(amountModel.getWater_time()));
        }
    }


    @Override
    public void onValueSelected(Entry e, Highlight h) {
        if (e != null) {
            // Casting the x-value back to an index relies on setChartData having used list
            // positions as x-values.
            int i = (int) e.getX();
            PurifierAmountModel model = amountModelList.get(i);
            tvDurationValue.setText(DateTimeUtil.getFormatTime(model.getWater_time()));
            // The legend here is formatted with calculateLegendWater, not the calculate2 path used
            // when the data is first set.
            tvLegendTopValue.setText(AppUtil.calculateLegendWater(amountModelList.get(i).getPure_water()));
            if (!isK10)
                tvLegendBottomValue.setText(AppUtil.calculateLegendWater(amountModelList.get(i).getWaste_water()));
        }
    }

    @Override
    public void onNothingSelected() {
    }

    /**
     * Turns a bar's x-value into an axis label from the stored list. In week mode it reads the
     * first four characters of date_time as the year and characters 5–6 as the week number. In the
     * other modes it drops the first five characters.
     */
    class MyValueFormatter extends ValueFormatter {
        @Override
        public String getAxisLabel(float value, AxisBase axis) {
            try {
                if ("week".equals(category)) {
                    String dateTime = amountModelList.get((int) value).getDate_time();
                    int year = Integer.parseInt(dateTime.substring(0, 4));
                    int week = Integer.parseInt(dateTime.substring(5, 7));
                    return getWeekTime(year, week);
                } else {
                    return amountModelList.get((int) value).getDate_time().substring(5);
                }
            } catch (IndexOutOfBoundsException e) {
                axis.setGranularityEnabled(false);
            }
            return null;
        }
    }

    // Builds the day range label ("d-d" or "M/d-M/d") for the given week of the year
    private String getWeekTime(int year, int week) {
        // Starts on 1 January of the given year. DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7,
        // so 8 - dayOfWeek is the number of days until the next Sunday.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, 0, 1);

        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // Example: if 1 January is a Wednesday (4), week 2 gives 0 + 4 days, which is the first
        // Sunday, and the range ends 6 days later on the 11th, giving "5-11". Week 1 gives -7 + 4
        // = -3, which steps back into December and yields "12/29-1/4".
        int add = (week - 2) * 7 + (8 - dayOfWeek);

        calendar.add(Calendar.DAY_OF_YEAR, add);

        // Parsing "dd" and "MM" to int drops leading zeros, so a label reads "5", not "05".
        int startDay = Integer.parseInt(simpleDateFormat.format(calendar.getTime()));
        int startMonth = Integer.parseInt(sdfMonth.format(calendar.getTime()));

        calendar.add(Calendar.DAY_OF_YEAR, 6);

        int endDay = Integer.parseInt(simpleDateFormat.format(calendar.getTime()));
        int endMonth = Integer.parseInt(sdfMonth.format(calendar.getTime()));
        StringBuilder builder = new StringBuilder();
        // The month prefix is added only when the seven-day range crosses a month boundary.
        if (startMonth == endMonth) {
            builder.append(startDay).append("-").append(endDay);
        } else {
            builder.append(startMonth).append("/").append(startDay).append("-").append(endMonth).append("/").append(endDay);
        }
        return builder.toString();
    }
}
