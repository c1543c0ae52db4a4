/*
 * Charts a device's air readings over time as line charts. A popup picks the measure (PM2.5, HCHO,
 * TVOC, temperature with humidity, or CO2) and three tabs pick the hour, week or day category.
 * onInit reads the device identifiers, configures the chart, then selects PM2.5 through
 * switchData. Each selection records currentChartDataType, relabels the marker and calls findData,
 * which sends the request for that measure with calculateSize() points of currentCategory. Each
 * result clears the chart, sets the axes through MyChartUtil and adds one or two LineDataSets
 * highlighted at the last usable sample. X-axis labels are read back from the StatisticsBean
 * attached to each entry of the first data set, so they follow whatever data the chart currently
 * holds.
 */
package com.belderix.project352.activity.device.air.g30;

import android.graphics.drawable.ColorDrawable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity;
import com.belderix.project352.constants.DeviceConstant;
import com.belderix.project352.model.device.DeviceAmountModel;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.Network;
import com.belderix.project352.utils.AppUtil;
import com.belderix.project352.utils.ChartYFormatValue;
import com.belderix.project352.utils.DataUtil;
import com.belderix.project352.utils.DateTimeUtil;
import com.belderix.project352.utils.MyChartUtil;
import com.belderix.project352.utils.ProgressDialogUtil;
import com.belderix.project352.widget.CustomLineChartRenderer;
import com.belderix.project352.widget.MyMarkerView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 图表 -》折线类型
 */

public class AirAmountG30G45Activity extends BaseToolbarActivity implements OnChartValueSelectedListener {

    /**
     * Bound by ButterKnife once the content layout is inflated; every fetch clears this chart and
     * rebuilds its LineData from scratch.
     */
    @BindView(R.id.chart)
    LineChart chart;
    /**
     * Shows the label of the chosen measure and opens the type popup when tapped; it is made
     * visible in onInit.
     */
    @BindView(R.id.tvSelectedAQI)
    TextView tvSelectedAQI;
    /**
     * Category values are passed straight to the data requests. The tvDay tab selects hour, tvWeek
     * selects week and tvMonth selects day, and calculateSize turns them into 24, 7 and 30 points.
     */
    private static final String CATEGORY_HOUR = "hour";
    private static final String CATEGORY_DAY = "day";
    private static final String CATEGORY_WEEK = "week";
    /**
     * Starts at hour, which matches the first fetch made from onInit, so tapping tvDay before any
     * other tab does nothing.
     */
    private String currentCategory = CATEGORY_HOUR;

    private String iotId;
    private String productName;
    private String productKey;
    /**
     * 当前选择数据类型
     */
    private int currentChartDataType;
    private int pm25Count;
    /**
     * Built on the first tap of tvSelectedAQI and reused afterwards, so its radio group keeps the
     * last checked measure between openings.
     */
    private PopupWindow popup;
    /**
     * Created in initChart; switchData calls updateText on it, so initChart has to run before the
     * first switchData.
     */
    private MyMarkerView markerView;
    /**
     * Helper that scales the left axis and sets the X label count from the fetched statistics
     * before each data set is added.
     */
    private MyChartUtil myChartUtil = new MyChartUtil();

    @Override
    protected int getContentLayout() {
        return R.layout.activity_device_amount_linechart;
    }

    @Override
    protected void onInit() {
        super.onInit();
        chart.setHardwareAccelerationEnabled(true);
        tvTitle.setText(R.string.air_test_data);

        // Intent extras read once. productKey is compared with equals in the temperature branch of
        // switchData, so it has to be non-null for that choice.
        iotId = getIntent().getStringExtra("INTENT_IOT_ID");
        productName = getIntent().getStringExtra("INTENT_KEY1");
        productKey = getIntent().getStringExtra("productKey");
        // For products where lineSkipEmpty holds, a custom renderer replaces the default, and
        // setCharMode draws those lines straight and unfilled.
        if (DeviceConstant.lineSkipEmpty(productKey)) {
            chart.setRenderer(new CustomLineChartRenderer(chart, chart.getAnimator(), chart.getViewPortHandler()));
        }

        tvSelectedAQI.setVisibility(View.VISIBLE);

        // Type 0 is PM2.5. initChart must come before switchData because switchData updates
        // markerView, which initChart creates; switchData then triggers the first request.
        currentChartDataType = 0;
        initChart();
        switchData(R.id.rbAqiPM25);
    }

    /**
     * Applies the product-dependent line style to every set, so all lines in one chart share it.
     * Products that skip empty points get linear, unfilled lines; all others get cubic curves with
     * a gradient fill.
     */
    private void setCharMode(LineDataSet dataSet) {
        if (DeviceConstant.lineSkipEmpty(productKey)) {
            dataSet.setMode(LineDataSet.Mode.LINEAR);
            dataSet.setDrawFilled(false);
        } else {
            dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            dataSet.setDrawFilled(true);
            dataSet.setFillDrawable(ContextCompat.getDrawable(activity, R.drawable.gradient_chart_humidity_00b2de));
        }
    }

    private void initChart() {
        // An empty no-data text keeps the chart blank while the first request runs; setEmptyView
        // replaces it after an empty or failed result.
        chart.setNoDataText("");
        chart.setDrawGridBackground(false);
        chart.getDescription().setEnabled(false);
        chart.setDrawBorders(false);

        //禁用X、Y轴双指缩放
        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(false);

        chart.setDragEnabled(true);
        // A View drag-and-drop listener that returns false, declining drag-and-drop events; the
        // chart's own dragging comes from setDragEnabled above.
        chart.setOnDragListener((v, event) -> false);
        //禁用X轴单指缩放
        chart.setScaleEnabled(true);
        chart.setScaleXEnabled(false);
        chart.setScaleYEnabled(false);

        chart.setTouchEnabled(true);

        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        // Eight labels, not forced, so the library may place fewer when the range is short.
        chart.getXAxis().setLabelCount(8, false);
        chart.getXAxis().setAxisLineColor(ContextCompat.getColor(activity, R.color.colorXLine));
        chart.getXAxis().setDrawGridLines(false);
        chart.getXAxis().setTextColor(ContextCompat.getColor(activity, R.color.colorAAAAAA));
        // XValueFormat is an instance field initialised at construction, so it is already set when
        // onInit calls this, even though it is declared further down.
        chart.getXAxis().setValueFormatter(XValueFormat);
        // A granularity of 1 keeps labels on whole X values, which XValueFormat casts to int and
        // uses as list indexes.
        chart.getXAxis().setGranularity(1f);
        chart.getXAxis().setAvoidFirstLastClipping(false);

        // The Y axis always starts at zero; MyChartUtil.setLeftAxis adjusts the rest of the range
        // per fetch.
        chart.getAxisLeft().setAxisMinimum(0f);
        chart.getAxisLeft().setLabelCount(3);
        chart.getAxisLeft().setDrawAxisLine(false);
        chart.getAxisLeft().setDrawGridLines(false);
        chart.getAxisLeft().setTextColor(ContextCompat.getColor(activity, R.color.colorAAAAAA));
        chart.getAxisLeft().setValueFormatter(new ChartYFormatValue());

        chart.getAxisRight().setEnabled(false);
        chart.getLegend().setEnabled(false);

        // Starts with outdoor and indoor labels to match the PM2.5 series shown first; switchData
        // relabels it for each measure.
        markerView = new MyMarkerView(this, R.layout.include_chart_marker_layout,
                R.string.common_outdoor, R.string.common_indoor, true);

        markerView.setChartView(chart);
        chart.setMarker(markerView);
        // Selecting a point calls onValueSelected, which moves the drawn circle on every line to
        // that X.
        chart.setOnChartValueSelectedListener(this);
        chart.invalidate();
    }

    /**
     * Each tab returns early when its category is already active, so repeated taps never refetch;
     * otherwise it stores the category and reloads the current measure.
     */
    @OnClick({R.id.ivBack, R.id.tvSelectedAQI, R.id.tvDay, R.id.tvMonth, R.id.tvWeek})
    void click(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvSelectedAQI:
                showTypePopup();
                break;
            case R.id.tvDay:
                if (currentCategory.equals(CATEGORY_HOUR)) {
                    return;
                }
                currentCategory = CATEGORY_HOUR;
                findData();
                break;
            case R.id.tvWeek:
                if (currentCategory.equals(CATEGORY_WEEK)) {
                    return;
                }
                currentCategory = CATEGORY_WEEK;
                findData();
                break;
            case R.id.tvMonth:
                if (currentCategory.equals(CATEGORY_DAY)) {
                    return;
                }
                currentCategory = CATEGORY_DAY;
                findData();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the measure chooser once and shows it under tvSelectedAQI on every call.
     */
    private void showTypePopup() {
        if (popup == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.popup_air_aqi_g45, null, false);
            RadioGroup radioGroup = view.findViewById(R.id.rgAirAqiType);
            // Hides the second radio button and shows the fourth and fifth, fitting the five
            // measures this screen handles.
            radioGroup.getChildAt(1).setVisibility(View.GONE);
            radioGroup.getChildAt(3).setVisibility(View.VISIBLE);
            radioGroup.getChildAt(4).setVisibility(View.VISIBLE);
            // Pre-checks the button for the current type before the listener is attached, so this
            // initial check does not call switchData and start a second request.
            switch (currentChartDataType) {
                case 0:
                    radioGroup.check(R.id.rbAqiPM25);
                    break;
                case 1:
                    radioGroup.check(R.id.rbAqiHCHO);
                    break;
                case 2:
                    radioGroup.check(R.id.rbAqiTVOC);
                    break;
                case 3:
                    radioGroup.check(R.id.rbAqiTemp);
                    break;
                case 4:
                    radioGroup.check(R.id.rbAqiCo2);
                    break;
                default:
                    break;
            }
            // Choosing a measure closes the popup and then reloads through switchData.
            radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                popup.dismiss();
                switchData(checkedId);
            });
            popup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A non-null background with outside touch enabled lets a tap outside the window
            // dismiss it; focusable lets it take input and the back key.
            popup.setBackgroundDrawable(new ColorDrawable());
            popup.setOutsideTouchable(true);
            popup.setFocusable(true);
        }
        popup.showAsDropDown(tvSelectedAQI);
    }

    /**
     * Maps a radio id to the type index read by findData and showTypePopup, relabels the marker
     * and the title, then always fetches. An unknown id keeps the current type and refetches it.
     */
    private void switchData(int checkedId) {
        switch (checkedId) {
            case R.id.rbAqiCo2:
                currentChartDataType = 4;
                markerView.updateText(R.string.common_indoor, -1, true);
                tvSelectedAQI.setText(R.string.air_co2);
                break;
            case R.id.rbAqiHCHO:
                currentChartDataType = 1;
                markerView.updateText(R.string.common_indoor, -1, false);
                tvSelectedAQI.setText(R.string.air_hcho);
                break;
            case R.id.rbAqiPM25:
                currentChartDataType = 0;
                // PM2.5 is the only measure whose marker gets two labels, because it is the only
                // one drawn with two series.
                markerView.updateText(R.string.common_outdoor, R.string.common_indoor,
                        true);
                tvSelectedAQI.setText(R.string.air_pm25);
                break;
            case R.id.rbAqiTVOC:
                currentChartDataType = 2;
                markerView.updateText(R.string.common_indoor, -1, false);
                tvSelectedAQI.setText(R.string.air_tvoc);
                break;
            case R.id.rbAqiTemp:
                currentChartDataType = 3;
                // Humidity is listed first to match addTempDataSet, which adds the humidity set
                // before the temperature set; the flag is true only for the G30_G45 product key.
                markerView.updateText(R.string.humidity, R.string.temperature,
                        productKey.equals(DeviceConstant.Device.G30_G45.getProductKey()));
                tvSelectedAQI.setText(R.string.air_temperature_and_humidity);
                break;
            default:
                break;
        }
        findData();
    }

    /**
     * Requested point count per category: 24 for hour, 7 for week, and 30 for anything else, which
     * is day.
     */
    private int calculateSize() {
        if (currentCategory.equals(CATEGORY_HOUR)) {
            return 24;
        } else if (currentCategory.equals(CATEGORY_WEEK)) {
            return 7;
        }
        return 30;
    }

    /**
     * Returns the index of the newest usable sample, scanning from the end and skipping invalid
     * beans, plus non-positive PM2.5 (type 0) or CO2 (type 4). With 24 beans where indexes 23 and
     * 22 are invalid and index 21 has PM2.5 of 0, the result is 20.
     */
    private int findLastDisplayPosition(List<DeviceAmountModel.StatisticsBean> statistics, int type) {
        for (int i = statistics.size() - 1; i >= 0; i--) {
            DeviceAmountModel.StatisticsBean bean = statistics.get(i);
            if (bean.isInvalid()) {
                continue;
            }
            if (type == 0 && bean.getPm25() <= 0) {
                continue;
            }
            if (type == 4 && bean.getCo2() <= 0) {
                continue;
            }
            return i;
        }
        // When nothing qualifies it falls back to the last index, or 0 for an empty list; callers
        // only pass non-empty lists, because they index the entries with the result.
        return Math.max(0, statistics.size() - 1);
    }

    /**
     * 显示无数据
     */
    private void setEmptyView() {
        // Only changes the text; the chart shows it when it has no data, which every caller
        // ensures by calling chart.clear first.
        chart.setNoDataText(getString(R.string.air_test_data_no));
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        if (e == null) {
            return;
        }
        // Entries are built with X equal to their list index, so the X value is the sample index
        // shared by all sets in the chart.
        int index = (int) e.getX();
        List<ILineDataSet> sets = chart.getData().getDataSets();
        // Every set gets the same circle index, so both lines in a two-series chart mark the same
        // sample.
        for (int i = 0; i < sets.size(); i++) {
            ((LineDataSet) sets.get(i)).setDrawCircleIndex(index);
        }

        // The data and the chart are both notified before the redraw, so the new circle index is
        // used in the next draw.
        chart.getData().notifyDataChanged();
        chart.notifyDataSetChanged();
        chart.invalidate();
    }

    /**
     * Formats an X value as a time label. The value is cast to an index into the first data set's
     * entries, and the entry's data is either a StatisticsBean, whose date_time is used, or a
     * String. An index past the end returns an empty label.
     */
    private ValueFormatter XValueFormat = new ValueFormatter() {
        @Override
        public String getAxisLabel(float value, AxisBase axis) {
            int SelectionCount = (int) value;
            List<Entry> origins = ((LineDataSet) chart.getData().getDataSetByIndex(0)).getValues();
            String frontTime;
            try {
                if (origins.get(SelectionCount).getData() instanceof DeviceAmountModel.StatisticsBean) {
                    frontTime = ((DeviceAmountModel.StatisticsBean) origins.get(SelectionCount).getData()).getDate_time();
                } else {
                    frontTime = (String) origins.get(SelectionCount).getData();
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                return "";
            }

            try {
                if (currentCategory.equals(CATEGORY_HOUR)) {
                    // In the hour category the text after the first space is cut to two
                    // characters, so a value whose time part is "08:00:00" gives "08".
                    return frontTime.split(" ")[1].substring(0, 2);
                } else {
                    // In the other categories the leading yyyy-MM-dd part is parsed; parse ignores
                    // trailing text. The label is month and day joined by a slash, each passed
                    // through addZero, with 1 added because Calendar.MONTH counts from zero.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Date d = sdf.parse(frontTime);

                    Calendar cal = Calendar.getInstance();
                    cal.setTime(d);
                    int n = cal.get(Calendar.MONTH) + 1;

                    int m = cal.get(Calendar.DAY_OF_MONTH);
                    return DateTimeUtil.addZero(n) + "/" + DateTimeUtil
                            .addZero(m);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return super.getAxisLabel(value, axis);
            }
        }
    };

    /**
     * Left empty, so clearing the selection keeps the circle where it was last drawn.
     */
    @Override
    public void onNothingSelected() {

    }

    /**
     * Dispatches on the type index set by switchData; any other index sends no request.
     */
    private void findData() {
        switch (currentChartDataType) {
            case 0:
                findPM25Data();
                break;
            case 1:
                findHCHOData();
                break;
            case 2:
                findTVOCData();
                break;
            case 3:
                findTempData();
                break;
            case 4:
                finCo2Data();
                break;
            default:
                break;
        }
    }

    /**
     * ================================================= 获取数据
     * ==================================================
     **/
    private void findPM25Data() {
        ProgressDialogUtil.showProgressDialog(activity);
        // Sends two PM2.5 requests and zips them, so onNext runs once, after both have answered,
        // with the local-device result first. If either request fails, onError clears the chart
        // and shows the no-data text.
        Observable.zip(Network.createMxAPIService()
                        .findDeviceLocalPM25(iotId, currentCategory, calculateSize())
                        .compose(applySchedulers())
                        .compose(handleResult()),
                Network.createMxAPIService()
                        .findPM25(iotId, currentCategory, calculateSize())
                        .compose(applySchedulers())
                        .compose(handleResult()),
                (deviceAmountModel1, deviceAmountModel2) ->
                        new Pair<>(deviceAmountModel1, deviceAmountModel2))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<Pair<DeviceAmountModel, DeviceAmountModel>>() {
                    @Override
                    public void onNext(Pair<DeviceAmountModel, DeviceAmountModel> value) {
                        chart.clear();
                        DeviceAmountModel localAmountModel = value.first;
                        DeviceAmountModel mxAmountModel = value.second;
                        // Both lists are passed so the left axis can cover the two series
                        // together.
                        myChartUtil.setLeftAxis(chart, localAmountModel.getStatistics(),
                                mxAmountModel.getStatistics(), "PM25");
                        myChartUtil.setXAxisCount(chart, currentCategory);

                        // The local series is added first and becomes data set 0, so when it is
                        // present XValueFormat reads its labels from it and the initial highlight
                        // targets it. If both lists are empty the chart is left cleared with no
                        // data.
                        if (localAmountModel.getStatistics().size() > 0) {
                            addPM25DataSet(false, localAmountModel.getStatistics());
                        }

                        if (mxAmountModel.getStatistics().size() > 0) {
                            addPM25DataSet(true, mxAmountModel.getStatistics());
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        ProgressDialogUtil.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        chart.clear();
                        ProgressDialogUtil.dismiss();
                        setEmptyView();
                    }
                });
    }

    private void findHCHOData() {
        ProgressDialogUtil.showProgressDialog(activity);
        // Single-series fetch. The same shape repeats for CO2, TVOC and temperature with humidity,
        // and only the endpoint, the axis key and the data-set builder differ.
        Network.createMxAPIService()
                .findHCHO(iotId, currentCategory, calculateSize())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<DeviceAmountModel>() {
                    @Override
                    public void onNext(DeviceAmountModel deviceAmountModel) {
                        // An empty result clears the chart and shows the no-data text.
                        if (deviceAmountModel.getStatistics().size() == 0) {
                            chart.clear();
                            setEmptyView();
                            return;
                        }
                        chart.clear();
                        myChartUtil.setLeftAxis(chart, deviceAmountModel.getStatistics(),
                                null, "HCHO");
                        myChartUtil.setXAxisCount(chart, currentCategory);
                        addHCHODataSet(deviceAmountModel.getStatistics());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        ProgressDialogUtil.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        chart.clear();
                        ProgressDialogUtil.dismiss();
                        setEmptyView();
                    }
                });
    }

    private void finCo2Data() {
        ProgressDialogUtil.showProgressDialog(activity);
        Network.createMxAPIService()
                .findCO2(iotId, currentCategory, calculateSize())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<DeviceAmountModel>() {
                    @Override
                    public void onNext(DeviceAmountModel deviceAmountModel) {
                        // An empty CO2 result clears the chart and shows the no-data text instead
                        // of building a set.
                        if (deviceAmountModel.getStatistics().size() == 0) {
                            chart.clear();
                            setEmptyView();
                            return;
                        }
                        chart.clear();
                        myChartUtil.setLeftAxis(chart, deviceAmountModel.getStatistics(),
                                null, "CO2");
                        myChartUtil.setXAxisCount(chart, currentCategory);
                        addCo2DataSet(deviceAmountModel.getStatistics());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        ProgressDialogUtil.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        chart.clear();
                        ProgressDialogUtil.dismiss();
                        setEmptyView();
                    }
                });
    }

    private void findTVOCData() {
        ProgressDialogUtil.showProgressDialog(activity);
        Network.createMxAPIService()
                .findTVOC(iotId, currentCategory, calculateSize())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<DeviceAmountModel>() {
                    @Override
                    public void onNext(DeviceAmountModel deviceAmountModel) {
                        // An empty TVOC result clears the chart and shows the no-data text.
                        if (deviceAmountModel.getStatistics().size() == 0) {
                            chart.clear();
                            setEmptyView();
                            return;
                        }
                        chart.clear();
                        myChartUtil.setLeftAxis(chart, deviceAmountModel.getStatistics(),
                                null, "TVOC");
                        myChartUtil.setXAxisCount(chart, currentCategory);
                        addTVOCDataSet(deviceAmountModel.getStatistics());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        ProgressDialogUtil.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        chart.clear();
                        ProgressDialogUtil.dismiss();
                        setEmptyView();
                    }
                });
    }

    private void findTempData() {
        ProgressDialogUtil.showProgressDialog(activity);
        Network.createMxAPIService()
                .findTempAndHumidity(iotId, currentCategory, calculateSize())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<DeviceAmountModel>() {
                    @Override
                    public void onNext(DeviceAmountModel deviceAmountModel) {
                        // An empty temperature result clears the chart and shows the no-data text,
                        // before any entries are built.
                        if (deviceAmountModel.getStatistics().size() == 0) {
                            chart.clear();
                            setEmptyView();
                            return;
                        }
                        chart.clear();
                        myChartUtil.setLeftAxis(chart, deviceAmountModel.getStatistics(),
                                null, "TEMPERATURE");
                        myChartUtil.setXAxisCount(chart, currentCategory);
                        addTempDataSet(deviceAmountModel.getStatistics());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        ProgressDialogUtil.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        chart.clear();
                        ProgressDialogUtil.dismiss();
                        setEmptyView();
                    }
                });
    }

    /**
     * Adds one PM2.5 line to the chart's LineData, creating it when the chart has none, so a
     * second call appends a second line. isBottom picks the label and colour: the outer request's
     * list gets "bottom" and the local list gets "top".
     */
    private void addPM25DataSet(boolean isBottom, List<DeviceAmountModel.StatisticsBean> statistics) {
        LineData lineData = chart.getData();
        if (lineData == null) {
            lineData = new LineData();
            chart.setData(lineData);
        }
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < statistics.size(); i++) {
            DeviceAmountModel.StatisticsBean bean = statistics.get(i);
            // Valid beans with a PM2.5 of zero or less have their own type set to "missing", so
            // the bean attached to the entry carries that mark.
            if (!bean.isInvalid() && bean.getPm25() <= 0) {
                bean.setType("missing");
            }
            entries.add(new BarEntry(i, bean.getPm25(), bean));
        }
        // The position is computed from this list alone, so two series of different lengths can
        // start with their circles at different indexes.
        int pos = findLastDisplayPosition(statistics, 0);
        LineDataSet dataSet;
        if (isBottom) {
            dataSet = new LineDataSet(entries, "bottom");
            dataSet.setColor(ContextCompat.getColor(activity, R.color.color00DFDE));
            setCharMode(dataSet);
            dataSet.setDrawCircles(true);
            dataSet.setCircleColor(ContextCompat.getColor(activity, R.color.color00DFDE));
            dataSet.setDrawHighlightIndicators(false);
            dataSet.setDrawCircleIndex(pos);
            dataSet.setCircleHoleRadius(2f);
            dataSet.setCircleRadius(4f);
        } else {
            dataSet = new LineDataSet(entries, "top");
            dataSet.setColor(ContextCompat.getColor(activity, R.color.color00B2DE));
            setCharMode(dataSet);
            dataSet.setDrawCircles(true);
            dataSet.setCircleColor(ContextCompat.getColor(activity, R.color.color00B2DE));
            dataSet.setDrawHighlightIndicators(false);
            dataSet.setCircleHoleRadius(2f);
            dataSet.setCircleRadius(4f);
            dataSet.setDrawCircleIndex(pos);
        }
        lineData.addDataSet(dataSet);
        lineData.setDrawValues(false);
        lineData.setHighlightEnabled(true);

        lineData.notifyDataChanged();
        chart.notifyDataSetChanged();
        chart.invalidate();

        // Highlights the starting sample on data set 0, whichever series that is, and fires the
        // selection listener, which sets the circle index on every set.
        Entry pm25Entry = dataSet.getValues().get(pos);
        Highlight highlight = new Highlight(pm25Entry.getX(), pm25Entry.getY(), 0);
        chart.highlightValue(highlight, true);
    }

    private void addHCHODataSet(List<DeviceAmountModel.StatisticsBean> statistics) {
        LineData lineData = chart.getData();
        if (lineData == null) {
            lineData = new LineData();
            chart.setData(lineData);
        }
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < statistics.size(); i++) {
            DeviceAmountModel.StatisticsBean bean = statistics.get(i);
            // HCHO values go through AppUtil.calculate3 before plotting; for type 1,
            // findLastDisplayPosition skips only invalid beans.
            entries.add(new BarEntry(i, AppUtil.calculate3(bean.getHcho()).floatValue(), bean));
        }
        addChartDataSet(lineData, entries, findLastDisplayPosition(statistics, 1));
    }

    private void addCo2DataSet(List<DeviceAmountModel.StatisticsBean> statistics) {
        LineData lineData = chart.getData();
        if (lineData == null) {
            lineData = new LineData();
            chart.setData(lineData);
        }
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < statistics.size(); i++) {
            DeviceAmountModel.StatisticsBean bean = statistics.get(i);
            // As with PM2.5, valid beans with a CO2 of zero or less are marked "missing" before
            // being plotted.
            if (!bean.isInvalid() && bean.getCo2() <= 0) {
                bean.setType("missing");
            }
            entries.add(new BarEntry(i, bean.getCo2(), bean));
        }
        addChartDataSet(lineData, entries, findLastDisplayPosition(statistics, 4));
    }

    private void addTVOCDataSet(List<DeviceAmountModel.StatisticsBean> statistics) {
        LineData lineData = chart.getData();
        if (lineData == null) {
            lineData = new LineData();
            chart.setData(lineData);
        }
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < statistics.size(); i++) {
            DeviceAmountModel.StatisticsBean bean = statistics.get(i);
            // TVOC values go through AppUtil.calculate3; for type 2, only invalid beans are
            // skipped when choosing the start position.
            entries.add(new BarEntry(i, AppUtil.calculate3(bean.getTvoc()).floatValue(), bean));
        }
        addChartDataSet(lineData, entries, findLastDisplayPosition(statistics, 2));
    }

    private void addTempDataSet(List<DeviceAmountModel.StatisticsBean> statistics) {
        LineData lineData = chart.getData();
        if (lineData == null) {
            lineData = new LineData();
            chart.setData(lineData);
        }
        List<Entry> humidityEntries = new ArrayList<>();
        List<Entry> temperatureEntries = new ArrayList<>();
        // Builds two entries per bean, with humidity and temperature values passed through
        // getFloorValue, so both lines share the same X indexes.
        for (int i = 0; i < statistics.size(); i++) {
            DeviceAmountModel.StatisticsBean bean = statistics.get(i);
            float humidity = DataUtil.Companion.getFloorValue(bean.getHumidity());
            float temperature = DataUtil.Companion.getFloorValue(bean.getTemperature());
            humidityEntries.add(new BarEntry(i, humidity, bean));
            temperatureEntries.add(new BarEntry(i, temperature, bean));
        }
        // For type 3 only invalid beans are skipped, so the start position is the newest valid
        // bean regardless of its values.
        int pos = findLastDisplayPosition(statistics, 3);
        LineDataSet humiditySet = new LineDataSet(humidityEntries, "top");
        humiditySet.setColor(ContextCompat.getColor(activity, R.color.color00B2DE));
        setCharMode(humiditySet);
        humiditySet.setDrawCircles(true);
        humiditySet.setCircleColor(ContextCompat.getColor(activity, R.color.color00B2DE));
        humiditySet.setDrawHighlightIndicators(false);
        humiditySet.setCircleHoleRadius(2f);
        humiditySet.setCircleRadius(4f);

        LineDataSet temperatureSet = new LineDataSet(temperatureEntries, "bottom");
        temperatureSet.setColor(ContextCompat.getColor(activity, R.color.color00DFDE));
        setCharMode(temperatureSet);
        temperatureSet.setDrawCircles(true);
        temperatureSet.setCircleColor(ContextCompat.getColor(activity, R.color.color00DFDE));
        temperatureSet.setDrawHighlightIndicators(false);
        temperatureSet.setCircleHoleRadius(2f);
        temperatureSet.setCircleRadius(4f);

        // Humidity is added first and becomes data set 0, which the X labels and the initial
        // highlight use.
        lineData.addDataSet(humiditySet);
        lineData.addDataSet(temperatureSet);
        lineData.setDrawValues(false);
        lineData.setHighlightEnabled(true);

        lineData.notifyDataChanged();
        chart.notifyDataSetChanged();
        chart.invalidate();

        Entry pm25Entry = humiditySet.getValues().get(pos);
        Highlight highlight = new Highlight(pm25Entry.getX(), pm25Entry.getY(), 0);
        chart.highlightValue(highlight, true);
    }

    /**
     * Shared builder for the single-line measures: it styles the set, adds it, refreshes and
     * highlights firstPosition. firstPosition must be a valid index into entries.
     */
    private void addChartDataSet(LineData lineData, List<Entry> entries, int firstPosition) {
        LineDataSet dataSet = new LineDataSet(entries, "top");
        dataSet.setColor(ContextCompat.getColor(activity, R.color.color00B2DE));
        setCharMode(dataSet);
        dataSet.setDrawCircles(true);
        dataSet.setCircleColor(ContextCompat.getColor(activity, R.color.color00B2DE));
        dataSet.setDrawHighlightIndicators(false);
        dataSet.setCircleHoleRadius(2f);
        dataSet.setCircleRadius(4f);

        lineData.addDataSet(dataSet);
        lineData.setDrawValues(false);
        lineData.setHighlightEnabled(true);

        lineData.notifyDataChanged();
        chart.notifyDataSetChanged();
        chart.invalidate();

        Entry pm25Entry = dataSet.getValues().get(firstPosition);
        Highlight highlight = new Highlight(pm25Entry.getX(), pm25Entry.getY(), 0);
        chart.highlightValue(highlight, true);
    }
}
