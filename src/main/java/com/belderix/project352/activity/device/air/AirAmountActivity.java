/*
 * Shows a device's readings as a line chart, one reading type at a time, over one of three periods
 * picked by the tvDay, tvWeek and tvMonth buttons. onInit reads the intent extras and configures
 * the chart through initChart. It then calls switchData, which stores the type, relabels the
 * marker and title, and calls findData to dispatch to one of four fetch methods. Each fetch shows
 * a progress dialog, requests statistics with a count from calculateSize, clears the chart and
 * passes the list to an add…DataSet method, which appends line sets and highlights the last point.
 * That highlight calls back into onValueSelected, which moves the drawn circle on every set to the
 * selected x. The shared state is currentChartDataType, currentCategory and the chart's LineData,
 * whose first set also feeds the x-axis labels.
 */
package com.belderix.project352.activity.device.air;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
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
 * Acts as its own OnChartValueSelectedListener, so both user taps and programmatic highlights can
 * move the emphasised point.
 */
public class AirAmountActivity extends BaseToolbarActivity implements OnChartValueSelectedListener {
    /**
     * Period keys held in currentCategory: tvDay selects CATEGORY_HOUR, tvWeek selects
     * CATEGORY_WEEK and tvMonth selects CATEGORY_DAY. The x-axis formatter shows hour labels only
     * for CATEGORY_HOUR.
     */
    private static final String CATEGORY_DAY = "day";
    private static final String CATEGORY_HOUR = "hour";
    private static final String CATEGORY_WEEK = "week";

    @BindView(R.id.tvSelectedAQI)
    TextView tvSelectedAQI;
    @BindView(R.id.chart)
    LineChart chart;

    /**
     * Reading type index: 0 for rbAqiPM25, 1 for rbAqiHCHO, 2 for rbAqiTVOC and 3 for rbAqiTemp.
     * The same mapping is used by switchData, findData and the popup's initial check.
     */
    private int currentChartDataType;
    private int pm25Count;
    /**
     * 数据显示图表的类型
     */
    private String currentCategory = CATEGORY_HOUR;
    /**
     * Device id passed to every statistics request.
     */
    private String iotId;
    private String productKey;
    private String productName;
    /**
     * Created the first time the type selector opens and reused afterwards.
     */
    private PopupWindow popup;
    /**
     * Created in initChart and relabelled by switchData, so initChart must run before any
     * switchData call.
     */
    private MyMarkerView markerView;
    private MyChartUtil myChartUtil = new MyChartUtil();

    @Override
    protected int getContentLayout() {
        return R.layout.activity_device_amount_linechart;
    }

    /**
     * Reads the device id, product name, product key and initial type from the intent, then builds
     * the chart before loading data. This order matters because switchData depends on the
     * markerView that initChart creates.
     */
    @Override
    protected void onInit() {
        super.onInit();
        chart.setHardwareAccelerationEnabled(true);
        tvTitle.setText(R.string.air_test_data);
        iotId = getIntent().getStringExtra("INTENT_IOT_ID");
        productName = getIntent().getStringExtra("INTENT_KEY1");
        productKey = getIntent().getStringExtra("productKey");
        //自定义跳过空值Y轴渲染
        if ((DeviceConstant.lineSkipEmpty(productKey))) {
            // Where DeviceConstant.lineSkipEmpty holds for the product key, the chart draws
            // through CustomLineChartRenderer. setCharMode checks the same condition to choose
            // straight, unfilled lines.
            CustomLineChartRenderer chartRenderer = new CustomLineChartRenderer(chart, chart.getAnimator(), chart.getViewPortHandler());
            chart.setRenderer(chartRenderer);
        }

        // The type label is made visible only for certain product names or the G30_G45 product
        // key. Other products keep the layout's visibility, and clicking this label is what opens
        // the type popup.
        if ("Y100C空气净化器".equals(productName) || "Y106空气净化器".equals(productName)
                || "X86C空气净化器".equals(productName)
                || "X66C空气净化器".equals(productName)
                || "X63C空气净化器".equals(productName)
                || DeviceConstant.Device.G30_G45.getProductKey().equals(productKey)
        ) {
            tvSelectedAQI.setVisibility(View.VISIBLE);
        }
        // Defaults to 0 when the extra is absent. Values outside 0 to 3 match no case below, so
        // nothing loads at start.
        currentChartDataType = getIntent().getIntExtra("INTENT_KEY2", 0);

        initChart();
        switch (currentChartDataType) {
            case 0:
                switchData(R.id.rbAqiPM25);
                break;
            case 1:
                switchData(R.id.rbAqiHCHO);
                break;
            case 2:
                switchData(R.id.rbAqiTVOC);
                break;
            case 3:
                switchData(R.id.rbAqiTemp);
                break;
        }
    }

    /**
     * Picks the line style per product: LINEAR without fill where lineSkipEmpty holds, otherwise
     * CUBIC_BEZIER filled with a gradient drawable. Every add…DataSet method calls this for each
     * set it builds.
     */
    private void setCharMode(LineDataSet dataSet) {
        if (DeviceConstant.lineSkipEmpty(productKey)) {//直线
            dataSet.setMode(LineDataSet.Mode.LINEAR);
            dataSet.setDrawFilled(false);
        } else {//曲线
            dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            dataSet.setDrawFilled(true);
            dataSet.setFillDrawable(ContextCompat.getDrawable(activity, R.drawable.gradient_chart_humidity_00b2de));
        }
    }

    /**
     * Configures the chart once: no border, grid, legend, description or right axis. Dragging is
     * on, but every scale and zoom gesture is off. X labels sit at the bottom and come from
     * XValueFormat; the left axis starts at 0 and uses ChartYFormatValue.
     */
    private void initChart() {
        // An empty no-data text keeps the chart blank while the first request runs. setEmptyView
        // replaces it only after an empty or failed load.
        chart.setNoDataText("");
        chart.setDrawGridBackground(false);
        chart.getDescription().setEnabled(false);
        chart.setDrawBorders(false);
        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setDragEnabled(true);
        // Returning false leaves drag events unconsumed by this listener, so the chart's own touch
        // handling still pans.
        chart.setOnDragListener((v, event) -> false);
        chart.setScaleEnabled(true);
        chart.setScaleXEnabled(false);
        chart.setScaleYEnabled(false);
        chart.setTouchEnabled(true);

        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getXAxis().setLabelCount(8, false);
        chart.getXAxis().setAxisLineColor(ContextCompat.getColor(activity, R.color.colorXLine));
        chart.getXAxis().setDrawGridLines(false);
        chart.getXAxis().setTextColor(ContextCompat.getColor(activity, R.color.colorAAAAAA));
        chart.getXAxis().setValueFormatter(XValueFormat);
        // Granularity 1 keeps labels on whole x values, which are the list indices set by the
        // add…DataSet methods and read by XValueFormat.
        chart.getXAxis().setGranularity(1);
        chart.getXAxis().setAvoidFirstLastClipping(false);
        chart.getAxisLeft().setAxisMinimum(0);
        chart.getAxisLeft().setLabelCount(3);
        chart.getAxisLeft().setDrawAxisLine(false);
        chart.getAxisLeft().setDrawGridLines(false);
        chart.getAxisLeft().setTextColor(ContextCompat.getColor(activity, R.color.colorAAAAAA));
        chart.getAxisLeft().setValueFormatter(new ChartYFormatValue());
        chart.getAxisRight().setEnabled(false);
        chart.getLegend().setEnabled(false);

        // The initial labels are the same ones switchData sets for rbAqiPM25, the default type.
        markerView = new MyMarkerView(this, R.layout.include_chart_marker_layout, R.string.common_outdoor, R.string.common_indoor, true);
        markerView.setChartView(chart);  // For bounds control
        chart.setMarker(markerView);
        // Registers this activity so that both user taps and highlightValue(..., true) in the add
        // methods reach onValueSelected.
        chart.setOnChartValueSelectedListener(this);
        chart.invalidate();
    }

    /**
     * Builds the popup only on first use; later calls show the same instance. Child visibility and
     * the initial check therefore reflect the product and type at the first open.
     */
    private void showTypePopup() {
        if (popup == null) {
            View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_air_aqi, null, false);
            RadioGroup typeGp = contentView.findViewById(R.id.rgAirAqiType);
            // Child positions 0 to 3 follow the radio group layout. The name checks run first, and
            // the final if/else chain runs after them and can override them; for example, the
            // G30_G45 key hides child 1 and shows child 3.
            if ("X86C空气净化器".equals(productName)) {
                typeGp.getChildAt(2).setVisibility(View.VISIBLE);
                typeGp.getChildAt(3).setVisibility(View.VISIBLE);
            }
            if ("Y106空气净化器".equals(productName)) {
                typeGp.getChildAt(1).setVisibility(View.VISIBLE);
                typeGp.getChildAt(2).setVisibility(View.GONE);
                typeGp.getChildAt(3).setVisibility(View.VISIBLE);
            }
            if ("X63C空气净化器".equals(productName) || "X66C空气净化器".equals(productName)) {
                typeGp.getChildAt(1).setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(productKey, DeviceConstant.Device.Air_X86_Pro.getProductKey())) {
                typeGp.getChildAt(1).setVisibility(View.GONE);
            } else if (TextUtils.equals(productKey, DeviceConstant.Device.G30_G45.getProductKey())) {
                typeGp.getChildAt(1).setVisibility(View.GONE);
                typeGp.getChildAt(3).setVisibility(View.VISIBLE);
            }
            // The current type is checked before the listener is attached, so this initial check
            // does not call switchData and start a second load.
            switch (currentChartDataType) {
                case 0:
                    typeGp.check(R.id.rbAqiPM25);
                    break;
                case 1:
                    typeGp.check(R.id.rbAqiHCHO);
                    break;
                case 2:
                    typeGp.check(R.id.rbAqiTVOC);
                    break;
                case 3:
                    typeGp.check(R.id.rbAqiTemp);
                    break;
            }
            // Dismisses the popup first, then reloads the chart for the newly checked id.
            typeGp.setOnCheckedChangeListener((group, checkedId) -> {
                popup.dismiss();
                switchData(checkedId);
            });
            popup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background, together with outside-touchable and focusable, lets a tap outside the
            // popup or the back key dismiss it.
            popup.setBackgroundDrawable(new ColorDrawable());
            popup.setOutsideTouchable(true);
            popup.setFocusable(true);
        }
        // Anchored below the type label.
        popup.showAsDropDown(tvSelectedAQI);
    }

    /**
     * Maps a radio id to the type index, marker labels and title text, then reloads. An id
     * matching no case keeps the previous type but still calls findData.
     */
    private void switchData(int checkedId) {
        switch (checkedId) {
            case R.id.rbAqiPM25: {
                currentChartDataType = 0;
                markerView.updateText(R.string.common_outdoor, R.string.common_indoor, true);
                tvSelectedAQI.setText(R.string.air_pm25);
                break;
            }
            case R.id.rbAqiHCHO: {
                currentChartDataType = 1;
                markerView.updateText(R.string.common_indoor, -1, false);
                tvSelectedAQI.setText(R.string.air_hcho);
                break;
            }
            case R.id.rbAqiTVOC: {
                currentChartDataType = 2;
                markerView.updateText(R.string.common_indoor, -1, false);
                tvSelectedAQI.setText(R.string.air_tvoc);
                break;
            }
            case R.id.rbAqiTemp: {
                currentChartDataType = 3;
                // The third marker argument is true only when the product key equals the G30_G45
                // key.
                markerView.updateText(R.string.humidity, R.string.temperature, productKey.equals(DeviceConstant.Device.G30_G45.getProductKey()));
                tvSelectedAQI.setText(R.string.air_temperature_and_humidity);
                break;
            }
        }
        findData();
    }

    /**
     * Dispatches to the fetch for currentChartDataType. Every fetch reads currentCategory through
     * calculateSize, so changing either field and then calling this reloads with both.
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

        }
    }

    /**
     * Builds each x label from the entry at the axis value's index in data set 0. Each entry's
     * data is either a StatisticsBean or a String holding its date_time.
     */
    private ValueFormatter XValueFormat = new ValueFormatter() {
        @Override
        public String getAxisLabel(float value, AxisBase axis) {
            // Entries use their list index as x, so truncating the axis value gives the position
            // in the value list.
            int index = (int) value;
            List<Entry> vals = ((LineDataSet) chart.getData().getDataSetByIndex(0)).getValues();
            String date_time;
            try {
                if (vals.get(index).getData() instanceof DeviceAmountModel.StatisticsBean) {
                    date_time = ((DeviceAmountModel.StatisticsBean) vals.get(index).getData()).getDate_time();
                } else {
                    date_time = (String) vals.get(index).getData();
                }
            } catch (IndexOutOfBoundsException e) {
                // An axis value past the last entry yields an empty label instead of failing the
                // draw.
                e.printStackTrace();
                return "";
            }
            try {
                // For CATEGORY_HOUR the label is the first two characters after the first space of
                // date_time; a time part starting "08:00" shows "08".
                if (currentCategory.equals(CATEGORY_HOUR)) {
                    return date_time.split(" ")[1].substring(0, 2);
                } else {
                    // For the other periods only the leading yyyy-MM-dd part is parsed, because
                    // SimpleDateFormat.parse ignores trailing text. The label is month/day, with
                    // each part passed through DateTimeUtil.addZero.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = sdf.parse(date_time);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    int month = calendar.get(Calendar.MONTH) + 1;
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    return DateTimeUtil.addZero(month) + "/" + DateTimeUtil.addZero(day);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A missing time part, a short string or an unparsable date falls back to
                // ValueFormatter's default label for the value.
                return super.getAxisLabel(value, axis);
            }
        }
    };

    /**
     * Runs for taps and for programmatic highlights. It sets the draw-circle index of every data
     * set to the selected x so their circles line up on one column, then notifies and redraws so
     * the change shows.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        if (e == null) {
            return;
        }
        int xIndex = (int) e.getX();
        List<ILineDataSet> iLineDataSets = chart.getData().getDataSets();
        for (int i = 0; i < iLineDataSets.size(); i++) {
            ((LineDataSet) iLineDataSets.get(i)).setDrawCircleIndex(xIndex);
        }
        chart.getData().notifyDataChanged();
        chart.notifyDataSetChanged();
        chart.invalidate();
    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * A period button does nothing when its period is already active, so repeated taps send no new
     * request. Otherwise it stores the period and reloads the current type.
     */
    @OnClick({R.id.ivBack, R.id.tvWeek, R.id.tvMonth, R.id.tvSelectedAQI, R.id.tvDay})
    void click(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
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
            // tvMonth maps to CATEGORY_DAY, so this view requests 720 points through
            // calculateSize.
            case R.id.tvMonth:
                if (currentCategory.equals(CATEGORY_DAY)) {
                    return;
                }
                currentCategory = CATEGORY_DAY;
                findData();
                break;
            case R.id.tvSelectedAQI:
                showTypePopup();
                break;
            default:
                break;

        }
    }

    /**
     * Point count per period: 24 for CATEGORY_HOUR, 168 for CATEGORY_WEEK, and 720 for anything
     * else, which here is CATEGORY_DAY.
     */
    private int calculateSize() {
        if (currentCategory.equals(CATEGORY_HOUR)) {
            return 24;
        } else if (currentCategory.equals(CATEGORY_WEEK)) {
            return 168;
        } else {
            return 720;
        }
    }

    /**
     * Only changes the message. Callers clear the chart first, and a chart with no data draws this
     * text.
     */
    private void setEmptyView() {
        chart.setNoDataText(getString(R.string.air_test_data_no));
    }

    /**
     * Loads two series together: findDeviceLocalPM25 and findPM25, zipped so onNext runs only
     * after both have emitted. The pair's first member comes from the first request.
     */
    private void findPM25Data() {
        ProgressDialogUtil.showProgressDialog(activity);
        Observable<DeviceAmountModel> local = Network.createMxAPIService().findDeviceLocalPM25(iotId, CATEGORY_HOUR, calculateSize())
                .compose(applySchedulers()).compose(handleResult());
        Observable<DeviceAmountModel> server = Network.createMxAPIService().findPM25(iotId, CATEGORY_HOUR, calculateSize())
                .compose(applySchedulers()).compose(handleResult());
        // If either request fails the whole zip fails, so onError clears the chart and shows the
        // no-data text even when the other request succeeded.
        Observable.zip(local, server, (bean, bean2) -> new Pair<DeviceAmountModel, DeviceAmountModel>(bean, bean2))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<Pair<DeviceAmountModel, DeviceAmountModel>>() {
                    @Override
                    public void onNext(Pair<DeviceAmountModel, DeviceAmountModel> pair) {
                        // The add methods append to the chart's existing LineData, so clearing
                        // here keeps sets from earlier loads out of the chart.
                        chart.clear();
                        DeviceAmountModel outFile = pair.first;
                        DeviceAmountModel out = pair.second;
                        // Both lists go to setLeftAxis together, so one axis serves both series.
                        myChartUtil.setLeftAxis(chart, outFile.getStatistics(), out.getStatistics(), "PM25");
                        myChartUtil.setXAxisCount(chart, currentCategory);
                        // An empty list adds no set. If both lists are empty, the chart stays
                        // cleared and keeps whatever no-data text it had.
                        if (outFile.getStatistics().size() > 0) {
                            // When present, this series is added first and becomes data set 0,
                            // which drives the x labels. The second series uses the "bottom"
                            // colour.
                            addPM25DataSet(false, outFile.getStatistics());
                        }
                        if (out.getStatistics().size() > 0) {
                            addPM25DataSet(true, out.getStatistics());
                        }
                    }

                    // The progress dialog closes on completion or error, not in onNext.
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
     * Loads a single series. findTVOCData and findTempData follow the same shape and differ only
     * in the request, the axis key and the add method.
     */
    private void findHCHOData() {
        ProgressDialogUtil.showProgressDialog(activity);
        Network.createMxAPIService().findHCHO(iotId, CATEGORY_HOUR, calculateSize())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers()).compose(handleResult())
                .subscribe(new CommonObserver<DeviceAmountModel>() {
                    @Override
                    public void onNext(DeviceAmountModel outhcho) {
                        // An empty result clears the chart and shows the no-data message. The
                        // progress dialog is still dismissed in onComplete.
                        chart.clear();
                        if (outhcho.getStatistics().size() == 0) {
                            setEmptyView();
                            return;
                        }
                        // The second list is null because this view has one series.
                        myChartUtil.setLeftAxis(chart, outhcho.getStatistics(), null, "HCHO");
                        myChartUtil.setXAxisCount(chart, currentCategory);
                        addHCHODataSet(outhcho.getStatistics());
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
        Network.createMxAPIService().findTVOC(iotId, CATEGORY_HOUR, calculateSize())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers()).compose(handleResult())
                .subscribe(new CommonObserver<DeviceAmountModel>() {
                    @Override
                    public void onNext(DeviceAmountModel tvoc) {
                        chart.clear();
                        // Handles an empty result the same way as findHCHOData.
                        if (tvoc.getStatistics().size() == 0) {
                            setEmptyView();
                            return;
                        }
                        myChartUtil.setLeftAxis(chart, tvoc.getStatistics(), null, "TVOC");
                        myChartUtil.setXAxisCount(chart, currentCategory);
                        addTVOCDataSet(tvoc.getStatistics());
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
        Network.createMxAPIService().findTempAndHumidity(iotId, CATEGORY_HOUR, calculateSize())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers()).compose(handleResult())
                .subscribe(new CommonObserver<DeviceAmountModel>() {
                    @Override
                    public void onNext(DeviceAmountModel temp) {
                        chart.clear();
                        if (temp.getStatistics().size() == 0) {
                            setEmptyView();
                            return;
                        }
                        // Uses the "TEMPERATURE" axis key, although the humidity and temperature
                        // sets are both drawn.
                        myChartUtil.setLeftAxis(chart, temp.getStatistics(), null, "TEMPERATURE");
                        myChartUtil.setXAxisCount(chart, currentCategory);
                        addTempDataSet(temp.getStatistics());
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
     * Appends one series as a LineDataSet, creating the chart's LineData if the preceding clear
     * removed it. bottom selects the "bottom" label and colour 00DFDE; otherwise the set is "top"
     * with 00B2DE. The list must be non-empty, since its last entry is read below.
     */
    private void addPM25DataSet(boolean bottom, List<DeviceAmountModel.StatisticsBean> statistics) {
        LineData data = chart.getData();
        if (data == null) {
            data = new LineData();
            chart.setData(data);
        }
        List<Entry> values = new ArrayList<>();
        for (int i = 0; i < statistics.size(); i++) {
            DeviceAmountModel.StatisticsBean bean = statistics.get(i);
            // x is the list index i, and the bean travels as entry data, which XValueFormat reads
            // back.
            values.add(new BarEntry(i, bean.getPm25(), bean));
        }
        LineDataSet dataSet;
        // Index of the last entry; for 24 statistics it is 23, where the circle is drawn and the
        // highlight lands.
        int size = statistics.size() - 1;
        if (bottom) {
            dataSet = new LineDataSet(values, "bottom");
            dataSet.setColor(ContextCompat.getColor(activity, R.color.color00DFDE));
            setCharMode(dataSet);
            dataSet.setDrawCircles(true);
            dataSet.setCircleColor(ContextCompat.getColor(activity, R.color.color00DFDE));
            dataSet.setDrawHighlightIndicators(false);
            dataSet.setDrawCircleIndex(size);
            dataSet.setCircleHoleRadius(2f);
            dataSet.setCircleRadius(4f);
        } else {
            dataSet = new LineDataSet(values, "top");
            dataSet.setColor(ContextCompat.getColor(activity, R.color.color00B2DE));
            setCharMode(dataSet);
            dataSet.setDrawCircles(true);
            dataSet.setCircleColor(ContextCompat.getColor(activity, R.color.color00B2DE));
            dataSet.setDrawHighlightIndicators(false);
            dataSet.setCircleHoleRadius(2f);
            dataSet.setCircleRadius(4f);
            dataSet.setDrawCircleIndex(size);
        }
        // Data and chart are notified and redrawn after the add, so the new set's bounds are in
        // place before the highlight.
        data.addDataSet(dataSet);
        data.setDrawValues(false);
        data.setHighlightEnabled(true);
        data.notifyDataChanged();
        chart.notifyDataSetChanged();
        chart.invalidate();
        final Entry currentEntry = dataSet.getValues().get(size);
        // Highlights the last entry's x in data set 0 with the listener flag true. onValueSelected
        // then runs and moves the circle index of every set to that x.
        chart.highlightValue(new Highlight(currentEntry.getX(), currentEntry.getY(), 0), true);
    }

    /**
     * Builds one series from each bean's hcho value passed through AppUtil.calculate3, then hands
     * it to addChartDataSet with the last index.
     */
    private void addHCHODataSet(List<DeviceAmountModel.StatisticsBean> statistics) {
        LineData data = chart.getData();
        if (data == null) {
            data = new LineData();
            chart.setData(data);
        }
        List<Entry> values = new ArrayList<>();
        for (int i = 0; i < statistics.size(); i++) {
            DeviceAmountModel.StatisticsBean bean = statistics.get(i);
            values.add(new BarEntry(i, AppUtil.calculate3(bean.getHcho()).floatValue(), bean));
        }
        addChartDataSet(data, values, statistics.size() - 1);
    }

    /**
     * Builds one series from each bean's tvoc value passed through AppUtil.calculate3, then hands
     * it to addChartDataSet with the last index.
     */
    private void addTVOCDataSet(List<DeviceAmountModel.StatisticsBean> statistics) {
        LineData data = chart.getData();
        if (data == null) {
            data = new LineData();
            chart.setData(data);
        }
        List<Entry> values = new ArrayList<>();
        for (int i = 0; i < statistics.size(); i++) {
            DeviceAmountModel.StatisticsBean bean = statistics.get(i);
            values.add(new BarEntry(i, AppUtil.calculate3(bean.getTvoc()).floatValue(), bean));
        }
        addChartDataSet(data, values, statistics.size() - 1);
    }

    /**
     * Builds two series over the same x indices, with both values passed through
     * DataUtil.Companion.getFloorValue. Humidity is added first, so it is data set 0 and feeds the
     * labels and the highlight; temperature is added second.
     */
    private void addTempDataSet(List<DeviceAmountModel.StatisticsBean> statistics) {
        LineData data = chart.getData();
        if (data == null) {
            data = new LineData();
            chart.setData(data);
        }
        List<Entry> humiEntry = new ArrayList<>();
        List<Entry> tempEntry = new ArrayList<>();
        for (int i = 0; i < statistics.size(); i++) {
            DeviceAmountModel.StatisticsBean bean = statistics.get(i);
            float humi = DataUtil.Companion.getFloorValue(bean.getHumidity());
            float temp = DataUtil.Companion.getFloorValue(bean.getTemperature());
            humiEntry.add(new BarEntry(i, humi, bean));
            tempEntry.add(new BarEntry(i, temp, bean));
        }
        // Humidity takes the "top" colour and temperature the "bottom" colour, matching the
        // pairing in addPM25DataSet.
        LineDataSet humiData = new LineDataSet(humiEntry, "top");
        humiData.setColor(ContextCompat.getColor(activity, R.color.color00B2DE));
        setCharMode(humiData);
        humiData.setDrawCircles(true);
        humiData.setCircleColor(ContextCompat.getColor(activity, R.color.color00B2DE));
        humiData.setDrawHighlightIndicators(false);
        humiData.setCircleHoleRadius(2f);
        humiData.setCircleRadius(4f);

        LineDataSet tempData = new LineDataSet(tempEntry, "bottom");
        tempData.setColor(ContextCompat.getColor(activity, R.color.color00DFDE));
        setCharMode(tempData);
        tempData.setDrawCircles(true);
        tempData.setCircleColor(ContextCompat.getColor(activity, R.color.color00DFDE));
        tempData.setDrawHighlightIndicators(false);
        tempData.setCircleHoleRadius(2f);
        tempData.setCircleRadius(4f);

        data.addDataSet(humiData);
        data.addDataSet(tempData);
        data.setDrawValues(false);
        data.setHighlightEnabled(true);
        data.notifyDataChanged();
        chart.notifyDataSetChanged();
        chart.invalidate();
        // The caller returns early on an empty list, so statistics.size() - 1 is a valid index
        // here.
        final Entry currentEntry = humiData.getValues().get(statistics.size() - 1);
        chart.highlightValue(new Highlight(currentEntry.getX(), currentEntry.getY(), 0), true);
    }

    /**
     * Adds a single "top" series to data and redraws, then highlights the entry at index size.
     * Callers pass the last index, so values must be non-empty.
     */
    private void addChartDataSet(LineData data, List<Entry> values, int size) {
        LineDataSet dataSet = new LineDataSet(values, "top");
        dataSet.setColor(ContextCompat.getColor(activity, R.color.color00B2DE));
        setCharMode(dataSet);
        dataSet.setDrawCircles(true);
        dataSet.setCircleColor(ContextCompat.getColor(activity, R.color.color00B2DE));
        dataSet.setDrawHighlightIndicators(false);
        dataSet.setCircleHoleRadius(2f);
        dataSet.setCircleRadius(4f);
        data.addDataSet(dataSet);
        data.setDrawValues(false);
        data.setHighlightEnabled(true);
        data.notifyDataChanged();
        chart.notifyDataSetChanged();
        chart.invalidate();
        // Follows the same highlight path as the other add methods, ending in onValueSelected.
        final Entry currentEntry = dataSet.getValues().get(size);
        chart.highlightValue(new Highlight(currentEntry.getX(), currentEntry.getY(), 0), true);
    }
}
