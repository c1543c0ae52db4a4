/*
 * Drives an abstract air-purifier screen. It shows outdoor and indoor readings, a 24-hour chart
 * for the metric chosen by tab, and a control panel whose buttons send single-key property maps
 * through setDeviceProperties. onInit builds the tabs from the product key and name, sets up the
 * chart and keeps the control panel pinned to the bottom of the visible area; onInitData then
 * loads either the outdoor and indoor PM2.5 pair or only the outdoor series. Each network handler
 * checks the selected tab before touching the chart, so a response that arrives after the user has
 * switched tabs leaves the chart alone. Chart taps move the marker circle and refresh the legend,
 * and the last valid legend text is cached in fields so invalid points keep showing the previous
 * good value or the "--" placeholder.
 */
package com.belderix.project352.activity.device.air;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.google.android.material.tabs.TabLayout;
import com.belderix.project352.R;
import com.belderix.project352.activity.device.DeviceHomeActivity;
import com.belderix.project352.constants.DeviceConstant;
import com.belderix.project352.model.common.ResultModel;
import com.belderix.project352.model.device.DeviceAmountModel;
import com.belderix.project352.network.ConsumerError;
import com.belderix.project352.network.Network;
import com.belderix.project352.utils.AppUtil;
import com.belderix.project352.utils.ChartYFormatValue;
import com.belderix.project352.utils.DataUtil;
import com.belderix.project352.utils.DensityUtil;
import com.belderix.project352.utils.MyChartUtil;
import com.belderix.project352.utils.SoftInputCompat;
import com.belderix.project352.widget.AnimationsContainer;
import com.belderix.project352.widget.CustomLineChartRenderer;
import com.belderix.project352.widget.device.BaseLinearLayout;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.pelralia.threefivetwoaircleaner.widget.bubbleseek.IndicatorSeekBar;
import com.pelralia.threefivetwoaircleaner.widget.bubbleseek.OnSeekChangeListener;
import com.pelralia.threefivetwoaircleaner.widget.bubbleseek.SeekParams;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.blurry.Blurry;

/**
 * Subclasses must supply getPropertiesView. Chart taps arrive through the
 * OnChartValueSelectedListener methods, because initChart registers this activity as the chart's
 * listener.
 */
public abstract class AirActivityNew extends DeviceHomeActivity implements OnChartValueSelectedListener {

    @BindView(R.id.chart)
    LineChart chart;
    @BindView(R.id.tabChartDataSelect)
    TabLayout tabLayout;
    @BindView(R.id.ivAQIAnim)
    ImageView ivAQIAnim;
    @BindView(R.id.tvOutdoorValue)
    TextView tvOutdoorValue;
    @BindView(R.id.lay_controller)
    ViewGroup layoutController;
    @BindView(R.id.tvOffSwitch)
    View tvPowerOffSwitch;
    @BindView(R.id.ivAirProtect)
    View ivAirProtect;
    @BindView(R.id.ivOutdoorTip)
    ImageView ivOutdoorTip;
    @BindView(R.id.fl_more_data)
    FrameLayout flMoreData;
    /**
     * Filled from getPropertiesView at the end of onInit and added to flMoreData only when it is
     * not null.
     */
    protected BaseLinearLayout propertiesView;
    @BindView(R.id.aqiBackground)
    View aqiBackground;
    @BindView(R.id.btn_switch)
    ImageView mBtnSwitch;
    @BindView(R.id.btn_mode)
    ImageView mBtnMode;
    @BindView(R.id.tv_mode)
    TextView tvBtnMode;
    @BindView(R.id.tv_light_volume)
    TextView tvBtnLight;

    @BindView(R.id.btn_auto)
    ImageView mBtnAuto;
    @BindView(R.id.tv_auto)
    TextView mTvAuto;

    @BindView(R.id.btn_sleep)
    ImageView mBtnSleep;
    @BindView(R.id.tv_sleep)
    TextView mTvSleep;

    @BindView(R.id.btn_speed)
    protected ImageView mBtnSpeed;
    @BindView(R.id.tv_speed)
    protected TextView mTvSpeed;

    @BindView(R.id.lay_work_mode)
    View mLayWorkMode;
    @BindView(R.id.btn_air_volume)
    ImageView mBtnAirVolume;

    @BindView(R.id.tv_air_volume)
    TextView tvBtnAirVolume;

    @BindView(R.id.lay_wind_change)
    View mLayWindChange;
    @BindView(R.id.btn_light_switch)
    ImageView mBtnLightSwitch;
    @BindView(R.id.tv_wind_level)
    TextView mTvWindLevel;
    @BindView(R.id.seekbar_wind_change)
    IndicatorSeekBar mSeekBarWindChange;

    /**
     * Mode codes read by changeWorkMode: 1 auto, 2 speed, 3 sleep, 5 manual wind level. The seek
     * bar listener also compares against 5 to skip sending a speed the device already has.
     */
    protected int workMode;
    /**
     * The value 1 means the screen light is on. The light button sends the opposite of this value
     * under the "OSD" key, so it must be kept current through changeLight.
     */
    private int lightScreenSwitch;
    /**
     * Subscriptions for the outdoor PM2.5, HCHO, TVOC and temperature/humidity requests. Each find
     * method disposes its previous one before it starts a new request, so repeated tab taps do not
     * leave older requests alive.
     */
    private Disposable disposablePM25In, disposableHCHO, disposablePM25, disposableTVOC, disposableTHum;
    /**
     * Set from the selected tab: 0 PM2.5, 1 HCHO, 2 TVOC, 3 temperature and humidity. It is passed
     * to the detail chart screen and picks the legend formatter in onValueSelected.
     */
    private int tabFlag;
    /**
     * showPM25Data resets this to 0. The outdoor-only handlers clear the chart only while it is 0
     * and then increment it, so only the first response after a reset wipes the old chart.
     */
    private int pm25Count;
    /**
     * The running AQI frame animation. aqiAnim replaces it and closeAQIAnim stops it.
     */
    private AnimationsContainer.FramesSequenceAnimation animAqiController;
    /**
     * Tab label strings are loaded in onInit. The tab listener and the temperature/humidity
     * handlers compare a tab's text against them, so a tab is recognised only when its text equals
     * the resource string.
     */
    private String pmValue;
    private String hchoValue;
    private String tvocValue;
    private String temAndHumValue;
    /**
     * Starts at 1. Every display path uses Math.max(windSpeed, 1), so a stored 0 is still shown as
     * level 1.
     */
    protected int windSpeed = 1;
    /**
     * Starts at 0. aqiAnim restarts the animation only when the requested resource differs from
     * this one.
     */
    private int currentAQIAnimResId;

    /**
     * Tabs are matched by text, not by position. Any text that matches none of the first three
     * labels falls through to tabFlag 3 and the temperature/humidity chart.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            if (tab.getText().toString().equals(pmValue)) {
                tabFlag = 0;
                showPM25Data();
            } else if (tab.getText().toString().equals(hchoValue)) {
                tabFlag = 1;
                showHCHOData();
            } else if (tab.getText().toString().equals(tvocValue)) {
                tabFlag = 2;
                showTVOCData();
            } else {
                tabFlag = 3;
                showTemperatureAndHumidityData();
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };
    private MyChartUtil myChartUtil = new MyChartUtil();
    /**
     * The label follows the thumb while dragging, and a command is sent only when the touch is
     * released.
     */
    private OnSeekChangeListener seekBarChangeListener = new OnSeekChangeListener() {
        @Override
        public void onSeeking(SeekParams seekParams) {
            // Shows the current progress number followed by the level suffix, for example progress
            // 3 gives "3" plus the suffix.
            mTvWindLevel.setText(seekParams.progress + getString(R.string.humidifier_wind_level));
        }

        @Override
        public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(final IndicatorSeekBar seekBar) {
            // Skips the command only when the device is already in manual wind mode (5) at this
            // level. The same level picked while in another mode is still sent, because sending
            // windspeed is what changes the mode.
            if (windSpeed == seekBar.getProgress() && 5 == workMode) {
                return;
            }
            // Passes null instead of a source view, with an anonymous HashMap that holds the
            // single key "windspeed".
            setDeviceProperties(null, new HashMap<String, Object>() {{
                put("windspeed", seekBar.getProgress());
            }});
        }
    };

    /**
     * X values on the chart are entry indices 0 to n-1. The label is read from the entry at that
     * index in the first data set, whose data is either a StatisticsBean or a plain string.
     */
    private ValueFormatter XValueFormat = new ValueFormatter() {
        @Override
        public String getAxisLabel(float value, AxisBase axis) {
            int index = (int) value;
            List<Entry> values = ((LineDataSet) chart.getData().getDataSetByIndex(0)).getValues();
            try {
                Object data = values.get(index).getData();
                String dateTime = data instanceof DeviceAmountModel.StatisticsBean
                        ? ((DeviceAmountModel.StatisticsBean) data).getDate_time()
                        : (String) data;
                // Takes the token after the first space and keeps its first two characters. A
                // date_time whose time part starts "14:00" therefore becomes the label "14".
                return dateTime.split(" ")[1].substring(0, 2);
            } catch (IndexOutOfBoundsException e) {
                axis.setGranularityEnabled(false);
                return "";
            }
        }
    };
    /**
     * Placeholder for missing readings. setLegendValue treats a hint equal to this string as the
     * signal to show the placeholder instead of the value.
     */
    private String invalidValue = "--";

    /**
     * Legend text of the last valid reading for each series. An empty string means none has been
     * seen yet, so the "--" placeholder is shown instead.
     */
    private String lastValidPmOutdoor = "";
    private String lastValidPmIndoor = "";
    private String lastValidHumidity = "";
    private String lastValidTemperature = "";

    /**
     * May return null, in which case onInit adds nothing to flMoreData.
     */
    protected abstract BaseLinearLayout getPropertiesView();

    @Override
    protected void onInit() {
        // These titles are assigned before super.onInit(), so any use of them during the base
        // initialisation sees these values.
        filterPageTitle = "— " + getString(R.string.purifier_filter_life) + " —";
        filterDataTitle = "— " + getString(R.string.air_test_data) + " —";
        super.onInit();

        pmValue = getResources().getString(R.string.air_pm25);
        hchoValue = getResources().getString(R.string.air_hcho);
        tvocValue = getResources().getString(R.string.air_tvoc);
        temAndHumValue = getResources().getString(R.string.air_temperature_and_humidity);

        // For product keys where lineSkipEmpty is true, a custom renderer is installed.
        // setCharMode uses the same check to draw straight, unfilled lines for these keys.
        if (DeviceConstant.lineSkipEmpty(productKey)) {
            chart.setRenderer(new CustomLineChartRenderer(chart, chart.getAnimator(), chart.getViewPortHandler()));
        }

        // Keeps the controller pinned to the bottom of the visible area
        Runnable adjustBottomPositionRunnable = () -> {
            if (layoutController == null) {
                return;
            }
            View scrollView = findViewById(R.id.scrollView);
            int referenceHeight = 0;
            if (scrollView != null && scrollView.getHeight() > 0) {
                referenceHeight = scrollView.getHeight();
            } else {
                referenceHeight = DensityUtil.getScreenHeight() - SoftInputCompat.getNavigationBarsBottom(this);
            }
            int controllerHeight = layoutController.getHeight();
            // Before the first layout the heights are 0. Nothing changes then, and a later layout
            // pass retries.
            if (controllerHeight <= 0 || referenceHeight <= 0) {
                return;
            }
            ViewGroup.LayoutParams layoutParams = layoutController.getLayoutParams();
            ViewGroup.MarginLayoutParams marginLayoutParams =
                    layoutParams instanceof ViewGroup.MarginLayoutParams
                            ? (ViewGroup.MarginLayoutParams) layoutParams
                            : new ViewGroup.MarginLayoutParams(layoutParams);
            int targetTopMargin = Math.max(0, referenceHeight - controllerHeight);
            // The runnable runs on every global layout pass. Writing the params only when the
            // margin changes stops it from requesting a relayout that would trigger it again.
            if (marginLayoutParams.topMargin != targetTopMargin) {
                marginLayoutParams.setMargins(0, targetTopMargin, 0, 0);
                layoutController.setLayoutParams(marginLayoutParams);
            }
        };
        // The layout listener repeats the adjustment after every layout change. The posted call
        // runs it once after the first layout.
        layoutController.getViewTreeObserver().addOnGlobalLayoutListener(adjustBottomPositionRunnable::run);
        layoutController.post(adjustBottomPositionRunnable);

        // PM2.5 is always the first tab, so the PM2.5 handlers test position 0. HCHO, when
        // present, is at position 1 and TVOC at position 2. Temperature/humidity sits at position
        // 2 or 3 depending on the product, which is why its handlers compare tab text instead of
        // position. If no product key matches, no tabs are added at all.
        if (DeviceConstant.Device.Air_Y100.getProductKey().equals(productKey)) {
            tabLayout.addTab(tabLayout.newTab().setText(R.string.air_pm25));
            if ("Y100C空气净化器".equals(productName)) {
                tabLayout.addTab(tabLayout.newTab().setText(R.string.air_hcho));
            }
            if ("Y106空气净化器".equals(productName)) {
                tabLayout.addTab(tabLayout.newTab().setText(R.string.air_hcho));
                tabLayout.addTab(tabLayout.newTab().setText(R.string.air_temperature_and_humidity));
            }
        } else if (DeviceConstant.Device.Air_X86.getProductKey().equals(productKey)) {
            tabLayout.addTab(tabLayout.newTab().setText(R.string.air_pm25));
            if ("X86C空气净化器".equals(productName)) {
                tabLayout.addTab(tabLayout.newTab().setText(R.string.air_hcho));
                tabLayout.addTab(tabLayout.newTab().setText(R.string.air_tvoc));
                tabLayout.addTab(tabLayout.newTab().setText(R.string.air_temperature_and_humidity));
            }
        } else if (DeviceConstant.Device.Air_X83_PLUS.getProductKey().equals(productKey)) {
            tabLayout.addTab(tabLayout.newTab().setText(R.string.air_pm25));
        } else if (DeviceConstant.Device.Air_X66.getProductKey().equals(productKey)) {
            tabLayout.addTab(tabLayout.newTab().setText(R.string.air_pm25));
            tabLayout.addTab(tabLayout.newTab().setText(R.string.air_hcho));
        } else if (DeviceConstant.Device.Air_X86_Pro.getProductKey().equals(productKey)) {
            tabLayout.addTab(tabLayout.newTab().setText(R.string.air_pm25));
        }

        // TabLayout selects the first tab when it is added. Because the listener is attached after
        // the tabs, that first selection fires no callback, and the initial data comes from
        // onInitData instead.
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        // The legend starts in PM2.5 form, with outdoor as the top series and indoor as the bottom
        // one.
        tvLegendTop.setText(R.string.common_outdoor);
        tvLegendBottom.setText(R.string.common_indoor);

        mSeekBarWindChange.setOnSeekChangeListener(seekBarChangeListener);
        initChart();
        propertiesView = getPropertiesView();
        if (propertiesView != null) {
            flMoreData.addView(propertiesView);
        }
    }

    /**
     * Used for every data set, so all series on one product share the same line style.
     */
    private void setCharMode(LineDataSet lineDataSet) {
        if (DeviceConstant.lineSkipEmpty(productKey)) {
            lineDataSet.setMode(LineDataSet.Mode.LINEAR);
            lineDataSet.setDrawFilled(false);
        } else {
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            lineDataSet.setDrawFilled(true);
            // The gradient fill applies only to the smoothed, filled style used for keys where
            // lineSkipEmpty is false.
            lineDataSet.setFillDrawable(ContextCompat.getDrawable(activity, R.drawable.gradient_chart_humidity_00b2de));
        }
    }

    private void initChart() {
        chart.setDrawGridBackground(false);
        chart.getDescription().setEnabled(false);
        chart.setDrawBorders(false);

        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(false);

        // enable dragging
        chart.setDragEnabled(true);
        // This is the View drag-and-drop listener, not chart panning. Returning false declines
        // drag-and-drop events, while chart dragging stays on through setDragEnabled.
        chart.setOnDragListener((View v, DragEvent event) -> false);

        // Scaling is enabled overall but turned off on both axes, so the chart cannot be zoomed;
        // it can still be dragged and tapped.
        chart.setScaleEnabled(true);
        chart.setNoDataText(getString(R.string.air_test_data_no));
        chart.setScaleXEnabled(false);
        chart.setScaleYEnabled(false);
        chart.setTouchEnabled(true);

        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        // Asks for up to 8 x labels without forcing exactly 8.
        chart.getXAxis().setLabelCount(8, false);
        chart.getXAxis().setAxisLineColor(ContextCompat.getColor(activity, R.color.colorXLine));
        chart.getXAxis().setTextColor(ContextCompat.getColor(activity, R.color.colorAAAAAA));
        chart.getXAxis().setDrawGridLines(false);
        chart.getXAxis().setValueFormatter(XValueFormat);

        // The y axis always starts at 0. Three labels are formatted by ChartYFormatValue.
        chart.getAxisLeft().setAxisMinimum(0f);
        chart.getAxisLeft().setLabelCount(3);
        chart.getAxisLeft().setDrawAxisLine(false);
        chart.getAxisLeft().setDrawGridLines(false);
        chart.getAxisLeft().setTextColor(ContextCompat.getColor(activity, R.color.colorAAAAAA));
        chart.getAxisLeft().setValueFormatter(new ChartYFormatValue());

        chart.getAxisRight().setEnabled(false);
        chart.getLegend().setEnabled(false);
        // Taps on a point are routed to onValueSelected, which moves the marker circle and updates
        // the legend.
        chart.setOnChartValueSelectedListener(this);
        chart.invalidate();
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // When status is 1, both the outdoor and indoor PM2.5 series are loaded. For any other
        // status the power-off switch is hidden and only the outdoor series is fetched, which
        // still fills the header and the AQI animation.
        if (status == 1) {
            showPM25Data();
        } else {
            tvPowerOffSwitch.setVisibility(View.GONE);
            findOutdoorPM25Data();
        }
    }

    @Override
    public void updateViewAlpha(float start, float finish, float amount) {
        // The controller fades with amount. At 0 it becomes INVISIBLE so it cannot take taps, and
        // airClick also ignores taps on views whose alpha is below 0.3.
        layoutController.setAlpha(amount);

        if (0 == amount) {
            layoutController.setVisibility(View.INVISIBLE);
        } else {
            // The controller is made visible again only while the power-on button is hidden, so it
            // stays hidden while the device is off.
            if (tvPowerOffSwitch.getVisibility() == View.GONE) {
                layoutController.setVisibility(View.VISIBLE);
            }
        }
        // Any open work-mode or wind overlay is closed, and its blur removed, whenever the fade
        // changes.
        if (mLayWindChange.getVisibility() == View.VISIBLE || mLayWorkMode.getVisibility() == View.VISIBLE) {
            showBigController();
        }
    }

    @Override
    protected void powerSwitchState(int powerStatus) {
        super.powerSwitchState(powerStatus);

        // Power state 0 means off. The power-on button is shown and the controller is hidden.
        if (0 == powerStatus) {
            tvPowerOffSwitch.setVisibility(View.VISIBLE);
            layoutController.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void offlineOrPowerOff() {
        super.offlineOrPowerOff();

        layoutController.setVisibility(View.INVISIBLE);
        // An else-if is enough here because showWorkModeLay and showWindSeekBarLay each return
        // early while the other overlay is visible. The blur is deleted before the overlay is
        // hidden.
        if (mLayWorkMode.getVisibility() == View.VISIBLE) {
            Blurry.delete(layoutController);
            mLayWorkMode.setVisibility(View.GONE);
        } else if (mLayWindChange.getVisibility() == View.VISIBLE) {
            Blurry.delete(layoutController);
            mLayWindChange.setVisibility(View.GONE);
        }
        flMoreData.setVisibility(View.GONE);
    }

    @Override
    protected void onlineOrPowerOn() {
        super.onlineOrPowerOn();

        // Reverses offlineOrPowerOff: the power-on button is hidden and the controller and
        // extra-properties area are shown again.
        tvPowerOffSwitch.setVisibility(View.GONE);
        layoutController.setVisibility(View.VISIBLE);
        flMoreData.setVisibility(View.VISIBLE);
    }

    private void findOutdoorPM25Data() {
        // Cancels any outdoor request still in flight, so only the newest response updates the
        // header and chart.
        if (disposablePM25 != null && !disposablePM25.isDisposed()) {
            disposablePM25.dispose();
        }
        // Requests 24 hourly outdoor points. handleResult unwraps the response to a
        // DeviceAmountModel, and the subscription ends when the activity is destroyed.
        disposablePM25 = Network.createMxAPIService().findDeviceLocalPM25(iotId, "hour", 24)
                .compose(applySchedulers())
                .onTerminateDetach()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(handleResult())
                .subscribe(new Consumer<DeviceAmountModel>() {
                    @Override
                    public void accept(DeviceAmountModel amountModel) throws Exception {
                        int avgPm25 = 0;
                        // The newest reading is the last element of the list. With an empty list
                        // the animation for value 0 is shown and the header text and chart are
                        // left unchanged.
                        if (amountModel.getStatistics().size() != 0) {
                            avgPm25 = amountModel.getStatistics().get(amountModel.getStatistics().size() - 1).getPm25();
                            tvOutdoorValue.setText(avgPm25 + "");
                        } else {
                            aqiAnim(AppUtil.getPM25AnimResId(0));
                            return;
                        }
                        ivOutdoorTip.setImageResource(AppUtil.getPM25OutResId(avgPm25));
                        aqiBackground.setBackgroundResource(AppUtil.getPM25BackgroundResId(avgPm25));
                        int pm25AnimResId = AppUtil.getPM25AnimResId(avgPm25);
                        aqiAnim(pm25AnimResId);
                        // The header and animation always update, but the chart is drawn only
                        // while the PM2.5 tab is selected and status is not 3.
                        if (tabLayout.getSelectedTabPosition() != 0 || status == 3) {
                            return;
                        }
                        // Clears the chart only for the first response since the last reset, so
                        // the outdoor set is not stacked onto stale data.
                        if (pm25Count == 0) {
                            chart.clear();
                        }
                        pm25Count++;
                        // Axis limits come from the outdoor list alone, because no indoor list is
                        // loaded on this path.
                        myChartUtil.setLeftAxis(chart, amountModel.getStatistics(), null, "PM25");
                        addPM25DataSet(false, amountModel.getStatistics());
                    }
                }, new ConsumerError() {
                    @Override
                    public void onFail(Throwable throwable) {
                        // On failure with another tab selected, nothing changes. Otherwise the
                        // default animation is shown and the chart is cleared once.
                        if (tabLayout.getSelectedTabPosition() != 0) {
                            return;
                        }
                        aqiAnim(AppUtil.getPM25AnimResId(0));
                        if (pm25Count == 0) {
                            chart.clear();
                        }
                        pm25Count++;
                    }
                });
    }

    /**
     * Fetches 24 hourly HCHO points. Results are drawn only while tab position 1 is selected, and
     * an empty list leaves the chart untouched.
     */
    private void findHCHOData() {
        if (disposableHCHO != null && !disposableHCHO.isDisposed()) {
            disposableHCHO.dispose();
        }
        disposableHCHO = Network.createMxAPIService().findHCHO(iotId, "hour", 24)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new Consumer<DeviceAmountModel>() {
                    @Override
                    public void accept(DeviceAmountModel amountModel) throws Exception {
                        if (tabLayout.getSelectedTabPosition() != 1) {
                            return;
                        }
                        if (amountModel.getStatistics().size() != 0) {
                            chart.clear();
                            myChartUtil.setLeftAxis(chart, amountModel.getStatistics(), null, "HCHO");
                            addHCHODataSet(amountModel.getStatistics());
                        }
                    }
                }, new ConsumerError() {
                    @Override
                    public void onFail(Throwable throwable) {
                        if (tabLayout.getSelectedTabPosition() != 1) {
                            return;
                        }
                        // A failure while the HCHO tab is selected empties the chart, which then
                        // shows the no-data text set in initChart.
                        chart.clear();
                    }
                });
    }

    /**
     * Same flow as findHCHOData, but for TVOC, gated on tab position 2.
     */
    private void findTVOCData() {
        if (disposableTVOC != null && !disposableTVOC.isDisposed()) {
            disposableTVOC.dispose();
        }
        disposableTVOC = Network.createMxAPIService().findTVOC(iotId, "hour", 24)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new Consumer<DeviceAmountModel>() {
                    @Override
                    public void accept(DeviceAmountModel amountModel) throws Exception {
                        if (tabLayout.getSelectedTabPosition() != 2) {
                            return;
                        }
                        if (amountModel.getStatistics().size() != 0) {
                            chart.clear();
                            myChartUtil.setLeftAxis(chart, amountModel.getStatistics(), null, "TVOC");
                            addTVOCDataSet(amountModel.getStatistics());
                        }
                    }
                }, new ConsumerError() {
                    @Override
                    public void onFail(Throwable throwable) {
                        if (tabLayout.getSelectedTabPosition() != 2) {
                            return;
                        }
                        chart.clear();
                    }
                });
    }

    /**
     * Same flow again for temperature and humidity. It is gated on the selected tab's text because
     * this tab's position differs between products.
     */
    private void findTemperatureAndHumidityData() {
        if (disposableTHum != null && !disposableTHum.isDisposed()) {
            disposableTHum.dispose();
        }
        disposableTHum = Network.createMxAPIService().findTempAndHumidity(iotId, "hour", 24)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new Consumer<DeviceAmountModel>() {
                    @Override
                    public void accept(DeviceAmountModel amountModel) throws Exception {
                        if (!tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getText().toString().equals(temAndHumValue)) {
                            return;
                        }
                        if (amountModel.getStatistics().size() != 0) {
                            chart.clear();
                            myChartUtil.setLeftAxis(chart, amountModel.getStatistics(), null, "TEMPERATURE");
                            addTemperatureAndHumidityDataSet(amountModel.getStatistics());
                        }
                    }
                }, new ConsumerError() {
                    @Override
                    public void onFail(Throwable throwable) {
                        if (!tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getText().toString().equals(temAndHumValue)) {
                            return;
                        }
                        chart.clear();
                    }
                });
    }

    /**
     * Appends one PM2.5 series to the chart data, creating the data if the chart has none, so two
     * calls give the outdoor "top" and indoor "bottom" sets on one chart. An empty list adds
     * nothing.
     */
    private void addPM25DataSet(boolean isIndoor, List<DeviceAmountModel.StatisticsBean> statisticsBeans) {
        if (statisticsBeans.isEmpty()) {
            return;
        }
        layoutLegend.setVisibility(View.VISIBLE);
        LineData data = chart.getData();
        if (data == null) {
            data = new LineData();
            chart.setData(data);
        }

        ArrayList<Entry> entries = new ArrayList<>();
        for (int i = 0; i < statisticsBeans.size(); i++) {
            DeviceAmountModel.StatisticsBean statisticsBean = statisticsBeans.get(i);
            // The x value is the list index, matching XValueFormat. Each bean is attached as the
            // entry's data so the formatter and onValueSelected can read its time and validity.
            BarEntry barEntry = new BarEntry(i, statisticsBean.getPm25(), statisticsBean);
            entries.add(barEntry);
        }
        // The marker circle goes on the last valid, positive reading. For readings [15, 20, 0],
        // index 1 is chosen and the legend shows "20".
        int drawCircleIndex = getLastValidPM25Position(statisticsBeans);
        // False when no reading qualifies and the fallback index was returned. The legend then
        // keeps the cached value or shows "--".
        boolean hasValidCurrent = !statisticsBeans.get(drawCircleIndex).isInvalid()
                && statisticsBeans.get(drawCircleIndex).getPm25() > 0;

        LineDataSet set;
        if (isIndoor) {
            set = new LineDataSet(entries, "bottom");
            set.setColor(ContextCompat.getColor(activity, R.color.color00DFDE));
            setCharMode(set);
            set.setDrawCircles(true);
            set.setCircleColor(ContextCompat.getColor(activity, R.color.color00DFDE));
            set.setDrawHighlightIndicators(false);
            set.setDrawCircleIndex(drawCircleIndex);
            set.setCircleHoleRadius(2f);
            set.setCircleRadius(4f);
            // The value is cast to int, so a PM2.5 of 35.7 is shown as "35". It is cached as the
            // last valid indoor value only when hasValidCurrent is true.
            applyLegendIndoorPm(String.valueOf((int) set.getValues().get(drawCircleIndex).getY()), hasValidCurrent);
        } else {
            set = new LineDataSet(entries, "top");
            set.setColor(ContextCompat.getColor(activity, R.color.color00B2DE));
            setCharMode(set);
            set.setDrawCircles(true);
            set.setCircleColor(ContextCompat.getColor(activity, R.color.color00B2DE));
            set.setDrawHighlightIndicators(false);
            set.setCircleHoleRadius(2f);
            set.setCircleRadius(4f);
            set.setDrawCircleIndex(drawCircleIndex);
            applyLegendOutdoorPm(String.valueOf((int) set.getValues().get(drawCircleIndex).getY()), hasValidCurrent);
        }
        data.addDataSet(set);
        // Point values are not drawn on the line, but tapping stays enabled. Notifying both the
        // data and the chart recalculates the ranges before the redraw.
        data.setDrawValues(false);
        data.setHighlightEnabled(true);
        data.notifyDataChanged();
        chart.notifyDataSetChanged();
        chart.invalidate();
    }

    /**
     * Has no empty check, because both callers add the set only when the list is non-empty. The
     * marker is placed on the last point whether or not it is valid.
     */
    private void addHCHODataSet(List<DeviceAmountModel.StatisticsBean> statisticsBeans) {
        layoutLegend.setVisibility(View.VISIBLE);
        LineData data = chart.getData();
        if (data == null) {
            data = new LineData();
            chart.setData(data);
        }

        ArrayList<Entry> entries = new ArrayList<>();
        for (int i = 0; i < statisticsBeans.size(); i++) {
            DeviceAmountModel.StatisticsBean statisticsBean = statisticsBeans.get(i);
            BarEntry barEntry = new BarEntry(i, AppUtil.calculate3(statisticsBean.getHcho()).floatValue(), statisticsBean);
            entries.add(barEntry);
        }
        int drawCircleIndex = statisticsBeans.size() - 1;
        // An invalid last point makes the top legend show "--". Otherwise it shows the float text
        // of the value, for example "0.05".
        String invalidHint = statisticsBeans.get(drawCircleIndex).isInvalid() ? invalidValue : "";
        DeviceAmountModel.StatisticsBean statisticsBean = statisticsBeans.get(drawCircleIndex);
        boolean isValid = !statisticsBean.isInvalid();

        LineDataSet set = new LineDataSet(entries, "top");
        set.setColor(ContextCompat.getColor(activity, R.color.color00B2DE));
        setCharMode(set);
        set.setDrawCircles(true);
        set.setCircleColor(ContextCompat.getColor(activity, R.color.color00B2DE));
        set.setDrawHighlightIndicators(false);
        set.setDrawCircleIndex(drawCircleIndex);
        set.setCircleHoleRadius(2f);
        set.setCircleRadius(4f);
        setLegendValue(tvLegendTopValue, set.getValues().get(drawCircleIndex).getY() + "", invalidHint);

        data.addDataSet(set);
        data.setDrawValues(false);
        data.setHighlightEnabled(true);
        data.notifyDataChanged();
        chart.notifyDataSetChanged();
        chart.invalidate();
    }

    /**
     * Same structure as addHCHODataSet, using the TVOC value of each bean.
     */
    private void addTVOCDataSet(List<DeviceAmountModel.StatisticsBean> statisticsBeans) {
        layoutLegend.setVisibility(View.VISIBLE);
        LineData data = chart.getData();
        if (data == null) {
            data = new LineData();
            chart.setData(data);
        }

        ArrayList<Entry> entries = new ArrayList<>();
        for (int i = 0; i < statisticsBeans.size(); i++) {
            DeviceAmountModel.StatisticsBean statisticsBean = statisticsBeans.get(i);
            BarEntry barEntry = new BarEntry(i, AppUtil.calculate3(statisticsBean.getTvoc()).floatValue(), statisticsBean);
            entries.add(barEntry);
        }
        int drawCircleIndex = statisticsBeans.size() - 1;
        DeviceAmountModel.StatisticsBean statisticsBean = statisticsBeans.get(drawCircleIndex);
        String invalidHint = statisticsBean.isInvalid() ? invalidValue : "";

        LineDataSet set = new LineDataSet(entries, "top");
        set.setColor(ContextCompat.getColor(activity, R.color.color00B2DE));
        setCharMode(set);
        set.setDrawCircles(true);
        set.setCircleColor(ContextCompat.getColor(activity, R.color.color00B2DE));
        set.setDrawHighlightIndicators(false);
        set.setDrawCircleIndex(drawCircleIndex);
        set.setCircleHoleRadius(2f);
        set.setCircleRadius(4f);
        setLegendValue(tvLegendTopValue, set.getValues().get(drawCircleIndex).getY() + "", invalidHint);

        data.addDataSet(set);
        data.setDrawValues(false);
        data.setHighlightEnabled(true);
        data.notifyDataChanged();
        chart.notifyDataSetChanged();
        chart.invalidate();
    }

    /**
     * Builds two series with the same x indices. Humidity is the "top" set and temperature the
     * "bottom" set, and both carry the same bean as their data.
     */
    private void addTemperatureAndHumidityDataSet(List<DeviceAmountModel.StatisticsBean> statisticsBeans) {
        layoutLegend.setVisibility(View.VISIBLE);
        LineData data = chart.getData();
        if (data == null) {
            data = new LineData();
            chart.setData(data);
        }

        ArrayList<Entry> entriesHumidity = new ArrayList<>();
        ArrayList<Entry> entriesTemperature = new ArrayList<>();
        for (int i = 0; i < statisticsBeans.size(); i++) {
            DeviceAmountModel.StatisticsBean statisticsBean = statisticsBeans.get(i);
            float dataHumidity = DataUtil.Companion.getFloorValue(statisticsBean.getHumidity());
            float dataTemperature = DataUtil.Companion.getFloorValue(statisticsBean.getTemperature());
            BarEntry barEntry = new BarEntry(i, dataHumidity, statisticsBean);
            entriesHumidity.add(barEntry);
            BarEntry barEntry1 = new BarEntry(i, dataTemperature, statisticsBean);
            entriesTemperature.add(barEntry1);
        }
        int drawCircleIndex = statisticsBeans.size() - 1;
        DeviceAmountModel.StatisticsBean statisticsBean = statisticsBeans.get(drawCircleIndex);
        boolean isValid = !statisticsBean.isInvalid();
        String invalidHint = statisticsBean.isInvalid() ? invalidValue : "";

        LineDataSet setHumidity = new LineDataSet(entriesHumidity, "top");
        setHumidity.setColor(ContextCompat.getColor(activity, R.color.color00B2DE));
        setCharMode(setHumidity);
        setHumidity.setDrawCircles(true);
        setHumidity.setCircleColor(ContextCompat.getColor(activity, R.color.color00B2DE));
        setHumidity.setDrawHighlightIndicators(false);
        setHumidity.setDrawCircleIndex(drawCircleIndex);
        setHumidity.setCircleHoleRadius(2f);
        setHumidity.setCircleRadius(4f);
        // The legend value is the float text of the last point, for example "45.0". It is cached
        // only when that point is not marked invalid.
        applyLegendHumidity(setHumidity.getValues().get(drawCircleIndex).getY() + "", isValid);

        LineDataSet setTemperature = new LineDataSet(entriesTemperature, "bottom");
        setTemperature.setColor(ContextCompat.getColor(activity, R.color.color00DFDE));
        setCharMode(setTemperature);
        setTemperature.setDrawCircles(true);
        setTemperature.setCircleColor(ContextCompat.getColor(activity, R.color.color00DFDE));
        setTemperature.setDrawHighlightIndicators(false);
        setTemperature.setDrawCircleIndex(drawCircleIndex);
        setTemperature.setCircleHoleRadius(2f);
        setTemperature.setCircleRadius(4f);
        applyLegendTemperature(setTemperature.getValues().get(drawCircleIndex).getY() + "", isValid);

        data.addDataSet(setHumidity);
        data.addDataSet(setTemperature);
        data.setDrawValues(false);
        data.setHighlightEnabled(true);
        data.notifyDataChanged();
        chart.notifyDataSetChanged();
        chart.invalidate();
    }

    /**
     * Scans from the end for the first reading that is not invalid and has PM2.5 above 0. If none
     * qualifies it returns the last index, and Math.max keeps the result at 0 for an empty list
     * instead of -1.
     */
    private int getLastValidPM25Position(List<DeviceAmountModel.StatisticsBean> statisticsBeans) {
        for (int i = statisticsBeans.size() - 1; i >= 0; i--) {
            DeviceAmountModel.StatisticsBean statisticsBean = statisticsBeans.get(i);
            if (!statisticsBean.isInvalid() && statisticsBean.getPm25() > 0) {
                return i;
            }
        }
        return Math.max(0, statisticsBeans.size() - 1);
    }

    @OnClick({R.id.btn_switch, R.id.btn_mode, R.id.ivHandle, R.id.tvOffSwitch, R.id.tvMoreChart, R.id.btn_light_switch, R.id.btn_sleep, R.id.btn_auto, R.id.layContent})
    void airClick(final View view) {
        // Views faded below 0.3 alpha ignore taps, which covers the hidden or dimmed controller.
        if (view.getAlpha() < 0.3f) {
            return;
        }
        switch (view.getId()) {
            case R.id.ivHandle:
                // Opens the settings screen with every extra this activity received, plus the
                // device name.
                Bundle bundle = new Bundle();
                bundle.putAll(getIntent().getExtras());
                bundle.putString("INTENT_DEVICE_NAME", deviceName);
                toActivity(AirSettingNewActivity.class, bundle);
                break;
            case R.id.tvOffSwitch:
                // The power-on button sends powerstate 1.
                setDeviceProperties(view, new HashMap<String, Object>() {{
                    put("powerstate", 1);
                }});
                break;
            case R.id.tvMoreChart:
                // tabFlag is passed so the detail chart screen can open on the metric currently
                // shown.
                bundle = new Bundle();
                bundle.putString("INTENT_IOT_ID", iotId);
                bundle.putString("INTENT_KEY1", productName);
                bundle.putInt("INTENT_KEY2", tabFlag);
                bundle.putString("productKey", productKey);
                toActivity(AirAmountActivity.class, bundle);
                break;
            case R.id.btn_sleep:
                // Sleep sends mode 3 and auto sends mode 1. Each then closes any open overlay.
                setDeviceProperties(view, new HashMap<String, Object>() {{
                    put("mode", 3);
                }});
                showBigController();
                break;
            case R.id.btn_auto:
                setDeviceProperties(view, new HashMap<String, Object>() {{
                    put("mode", 1);
                }});
                showBigController();
                break;
            case R.id.btn_mode:
                // The mode, light and power buttons act only when the controller is fully opaque,
                // not while it is fading.
                if (layoutController.getAlpha() < 1) {
                    return;
                }
                showWorkModeLay();
                break;
            case R.id.layContent:
                // Tapping the content area closes any open overlay.
                showBigController();
                break;
            case R.id.btn_light_switch:
                if (layoutController.getAlpha() < 1) {
                    return;
                }
                setDeviceProperties(view, new HashMap<String, Object>() {{
                    // Sends the opposite of the current light state. With lightScreenSwitch at 1
                    // it sends 0, and with any other value it sends 1 or 0 accordingly.
                    put("OSD", lightScreenSwitch == 0 ? 1 : 0);
                }});
                break;
            case R.id.btn_switch:
                if (layoutController.getAlpha() < 1) {
                    return;
                }
                setDeviceProperties(view, new HashMap<String, Object>() {{
                    // The power button on the controller sends powerstate 0 to turn the device
                    // off.
                    put("powerstate", 0);
                }});
                break;
        }
    }

    /**
     * Closes both overlays and deletes the blur drawn onto the controller. Nothing happens when
     * neither overlay is open.
     */
    protected void showBigController() {
        if (mLayWorkMode.getVisibility() == View.VISIBLE || mLayWindChange.getVisibility() == View.VISIBLE) {
            Blurry.delete(layoutController);
            mLayWorkMode.setVisibility(View.GONE);
            mLayWindChange.setVisibility(View.GONE);
        }
    }

    /**
     * Blurs the controller with radius 20 and sampling 10, then shows the mode overlay. It refuses
     * to open while the wind overlay is visible, so at most one overlay is open at a time.
     */
    private void showWorkModeLay() {
        if (mLayWindChange.getVisibility() == View.VISIBLE) {
            return;
        }
        Blurry.with(activity).radius(20).sampling(10).onto(layoutController);
        mLayWorkMode.setVisibility(View.VISIBLE);
    }

    protected void showWindSeekBarLay() {
        if (mLayWorkMode.getVisibility() == View.VISIBLE) {
            return;
        }
        Blurry.with(activity).radius(20).sampling(10).onto(layoutController);
        mLayWindChange.setVisibility(View.VISIBLE);

        // The seek bar and label start at the stored wind speed, raised to at least 1, so a
        // windSpeed of 0 opens at level 1.
        int speed = Math.max(windSpeed, 1);
        mTvWindLevel.setText(speed + getString(R.string.humidifier_wind_level));
        mSeekBarWindChange.setProgress(speed);
    }

    private void showPM25Data() {
        // Restarts the first-response counter and restores the cached PM2.5 legend values, or "--"
        // when none exist yet, before the requests return.
        pm25Count = 0;
        tvLegendTop.setText(R.string.common_outdoor);
        tvLegendTopValue.setText(TextUtils.isEmpty(lastValidPmOutdoor) ? invalidValue : lastValidPmOutdoor);
        tvLegendBottom.setText(R.string.common_indoor);
        tvLegendBottomValue.setText(TextUtils.isEmpty(lastValidPmIndoor) ? invalidValue : lastValidPmIndoor);
        legendBottomColor.setVisibility(View.VISIBLE);
        tvLegendBottom.setVisibility(View.VISIBLE);
        tvLegendBottomValue.setVisibility(View.VISIBLE);
        // zip waits for both the outdoor and the indoor responses and fails if either fails.
        // Unlike the single-series requests, these results are not passed through handleResult, so
        // getData() is read directly.
        Observable.zip(
                Network.createMxAPIService().findDeviceLocalPM25(iotId, "hour", 24),
                Network.createMxAPIService().findPM25(iotId, "hour", 24),
                (resultOut, resultIn) -> {
                    // runOnUiThread lets the header update run on the UI thread, whichever thread
                    // the zip function is called on.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The header shows the newest outdoor point. An empty outdoor list
                            // falls back to the animation for value 0.
                            if (resultOut.getData().getStatistics().size() > 0) {
                                int pm25 = resultOut.getData().getStatistics().get(resultOut.getData().getStatistics().size() - 1).getPm25();
                                tvOutdoorValue.setText("" + pm25);
                                ivOutdoorTip.setImageResource(AppUtil.getPM25OutResId(pm25));
                                aqiBackground.setBackgroundResource(AppUtil.getPM25BackgroundResId(pm25));
                                int pm25AnimResId = AppUtil.getPM25AnimResId(pm25);
                                aqiAnim(pm25AnimResId);
                            } else {
                                aqiAnim(AppUtil.getPM25AnimResId(0));
                            }
                        }
                    });
                    return new Pair<>(resultOut, resultIn);
                })
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .subscribe(new Consumer<Pair<ResultModel<DeviceAmountModel>, ResultModel<DeviceAmountModel>>>() {
                    @Override
                    public void accept(final Pair<ResultModel<DeviceAmountModel>, ResultModel<DeviceAmountModel>> pair) throws Exception {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Skipped when another tab was selected before both responses
                                // arrived.
                                if (tabLayout.getSelectedTabPosition() != 0) {
                                    return;
                                }
                                chart.clear();
                                // Axis limits take both lists into account. The outdoor set is
                                // added before the indoor set, so the outdoor set is index 0,
                                // which XValueFormat reads its labels from.
                                myChartUtil.setLeftAxis(chart, pair.first.getData().getStatistics(), pair.second.getData().getStatistics(), "PM25");
                                addPM25DataSet(false, pair.first.getData().getStatistics());
                                addPM25DataSet(true, pair.second.getData().getStatistics());
                                // Must run after both sets are added, because it reads back the
                                // legend text they have just set.
                                syncPmLegendWithRealtime();
                            }
                        });
                    }
                }, new ConsumerError() {
                    @Override
                    public void onFail(Throwable throwable) {
                        // The animation is reset to value 0 on failure even when another tab is
                        // selected. The chart is cleared only on the PM2.5 tab.
                        aqiAnim(AppUtil.getPM25AnimResId(0));
                        if (tabLayout.getSelectedTabPosition() != 0) {
                            return;
                        }
                        chart.clear();
                    }
                });
    }

    /**
     * The request starts first. The legend shows "--" until the response arrives, and the bottom
     * legend is INVISIBLE, so it keeps its space in the layout.
     */
    private void showHCHOData() {
        findHCHOData();
        tvLegendTop.setText(R.string.common_indoor);
        tvLegendTopValue.setText(invalidValue);
        legendBottomColor.setVisibility(View.INVISIBLE);
        tvLegendBottom.setVisibility(View.INVISIBLE);
        tvLegendBottomValue.setVisibility(View.INVISIBLE);
    }

    private void showTVOCData() {
        findTVOCData();
        tvLegendTop.setText(R.string.common_indoor);
        tvLegendTopValue.setText(invalidValue);
        legendBottomColor.setVisibility(View.INVISIBLE);
        tvLegendBottom.setVisibility(View.INVISIBLE);
        tvLegendBottomValue.setVisibility(View.INVISIBLE);
    }

    /**
     * Unlike the HCHO and TVOC tabs, this tab restores cached humidity and temperature values
     * instead of always showing "--".
     */
    private void showTemperatureAndHumidityData() {
        findTemperatureAndHumidityData();
        tvLegendTop.setText(R.string.humidity);
        tvLegendTopValue.setText(TextUtils.isEmpty(lastValidHumidity) ? invalidValue : lastValidHumidity);
        tvLegendBottom.setText(R.string.temperature);
        tvLegendBottomValue.setText(TextUtils.isEmpty(lastValidTemperature) ? invalidValue : lastValidTemperature);
        legendBottomColor.setVisibility(View.VISIBLE);
        tvLegendBottom.setVisibility(View.VISIBLE);
        tvLegendBottomValue.setVisibility(View.VISIBLE);
    }

    /**
     * A positive outdoor number already in the header replaces the outdoor legend value and its
     * cache. The indoor value is read back from the bottom legend itself, so a positive number
     * already shown there is stored as lastValidPmIndoor.
     */
    private void syncPmLegendWithRealtime() {
        // Positive values already shown on screen take over the legend
        int realTimeOutdoor = parsePositiveInt(tvOutdoorValue);
        if (realTimeOutdoor > 0) {
            applyLegendOutdoorPm(String.valueOf(realTimeOutdoor), true);
        }
        int realTimeIndoor = parsePositiveInt(tvLegendBottomValue);
        if (realTimeIndoor > 0) {
            applyLegendIndoorPm(String.valueOf(realTimeIndoor), true);
        }
    }

    /**
     * Returns -1 for a null view, empty text, text that is not an integer (such as "--" or "12.5")
     * and values of 0 or below. For example, "35" returns 35.
     */
    private int parsePositiveInt(TextView textView) {
        if (textView == null) {
            return -1;
        }
        String value = textView.getText() == null ? "" : textView.getText().toString().trim();
        if (TextUtils.isEmpty(value)) {
            return -1;
        }
        try {
            int parsed = Integer.parseInt(value);
            return parsed > 0 ? parsed : -1;
        } catch (Exception e) {
            return -1;
        }
    }


    /**
     * Restarts only when the resource changes, so repeated responses in the same band do not reset
     * the running animation. The previous animation is stopped first.
     */
    private void aqiAnim(int resId) {
        if (resId != currentAQIAnimResId) {
            closeAQIAnim();
            animAqiController = AnimationsContainer.getInstance(resId, 8).createProgressDialogAnim(ivAQIAnim);
            animAqiController.setRepeat(true);
            animAqiController.start();
            currentAQIAnimResId = resId;
        }
    }

    /**
     * Resets every button to its idle look, then highlights the one for workMode. Codes other than
     * 1, 2, 3 and 5 leave everything idle.
     */
    protected void changeWorkMode() {
        resetControllerTextColor();

        int themeColor = ContextCompat.getColor(activity, R.color.color00B2DE);
        switch (workMode) {
            case 1:
                tvBtnMode.setText(R.string.device_mode_auto);
                tvBtnMode.setTextColor(themeColor);
                mBtnMode.setImageResource(R.mipmap.device_mode_auto_selected);

                mBtnAuto.setImageResource(R.mipmap.device_mode_auto_selected);
                mTvAuto.setTextColor(themeColor);
                break;
            case 2:
                tvBtnMode.setText(R.string.device_mode_speed);
                tvBtnMode.setTextColor(themeColor);
                mBtnMode.setImageResource(R.mipmap.device_mode_speed_selected);

                mBtnSpeed.setImageResource(R.mipmap.device_mode_speed_selected);
                mTvSpeed.setTextColor(themeColor);
                break;
            case 3:
                tvBtnMode.setText(R.string.device_mode_sleep);
                tvBtnMode.setTextColor(themeColor);
                mBtnMode.setImageResource(R.mipmap.device_mode_sleep_selected);

                mBtnSleep.setImageResource(R.mipmap.device_mode_sleep_selected);
                mTvSleep.setTextColor(themeColor);
                break;
            case 5:
                mBtnAirVolume.setImageResource(R.mipmap.device_air_selected);
                // In manual wind mode the air-volume label shows the level, for example windSpeed
                // 3 gives "3" plus the level suffix.
                int speed = Math.max(windSpeed, 1);
                tvBtnAirVolume.setText(speed + getString(R.string.humidifier_wind_level));
                tvBtnAirVolume.setTextColor(themeColor);
                break;
        }
    }

    /**
     * Restores the default label on the mode button and the default air-volume text. It runs at
     * the start of changeWorkMode so that no earlier highlight remains.
     */
    protected void resetControllerTextColor() {
        int color = ContextCompat.getColor(activity, R.color.color666666);
        tvBtnMode.setTextColor(color);
        tvBtnMode.setText(R.string.device_mode);
        mBtnMode.setImageResource(R.mipmap.device_mode);

        mBtnAuto.setImageResource(R.mipmap.device_mode_auto);
        mTvAuto.setTextColor(color);

        mBtnSleep.setImageResource(R.mipmap.device_mode_sleep);
        mTvSleep.setTextColor(color);

        mBtnSpeed.setImageResource(R.mipmap.device_mode_speed);
        mTvSpeed.setTextColor(color);

        mBtnAirVolume.setImageResource(R.mipmap.device_air);
        tvBtnAirVolume.setTextColor(color);
        tvBtnAirVolume.setText(R.string.device_mode_air);
    }

    protected void changeLight(int switchStatus) {
        // Stored so that the light button in airClick can send the opposite state.
        lightScreenSwitch = switchStatus;
        mBtnLightSwitch.setImageResource(1 == lightScreenSwitch ? R.mipmap.humidifier_light_selected : R.mipmap.humidifier_light);
        tvBtnLight.setTextColor(1 == lightScreenSwitch ? ContextCompat.getColor(activity, R.color.color00B2DE) : ContextCompat.getColor(activity, R.color.color666666));
    }

    /**
     * The marker circle moves to the tapped index on every data set that has an entry there, and
     * each such set's legend is updated from its own entry at that index.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        if (e == null)
            return;

        // The x value is the tapped index. Sets with fewer entries than that index keep their
        // marker and legend unchanged.
        int index = (int) e.getX();
        List<ILineDataSet> dataSets = chart.getData().getDataSets();
        for (int i = 0; i < dataSets.size(); i++) {
            LineDataSet set = (LineDataSet) dataSets.get(i);
            if (index >= set.getValues().size()) {
                continue;
            }
            set.setDrawCircleIndex(index);
            Entry entry = set.getValues().get(index);
            boolean isDataValid = true;
            // Entries whose data is not a StatisticsBean count as valid. On the PM2.5 tab a value
            // of 0 or below also counts as invalid, matching getLastValidPM25Position.
            if (entry.getData() instanceof DeviceAmountModel.StatisticsBean) {
                isDataValid = !((DeviceAmountModel.StatisticsBean) entry.getData()).isInvalid();
                if (tabLayout.getSelectedTabPosition() == 0) {
                    isDataValid = isDataValid && entry.getY() > 0;
                }
            }
            // The "top" set is outdoor PM2.5, humidity, HCHO or TVOC; the "bottom" set is indoor
            // PM2.5 or temperature, following the labels given when the sets were built.
            boolean isTop = "top".equals(set.getLabel());
            if (isTop) {
                if (tabLayout.getSelectedTabPosition() == 0) {
                    // PM2.5 is truncated to int, while humidity and temperature keep their float
                    // text, for example "45.0".
                    applyLegendOutdoorPm(String.valueOf((int) entry.getY()), isDataValid);
                } else if (tabFlag == 3) {
                    applyLegendHumidity(String.valueOf(entry.getY()), isDataValid);
                } else {
                    // HCHO and TVOC show "--" directly for an invalid point instead of falling
                    // back to a cached value.
                    setLegendValue(tvLegendTopValue, entry.getY() + "", isDataValid ? "" : invalidValue);
                }
            } else {
                if (tabLayout.getSelectedTabPosition() == 0) {
                    applyLegendIndoorPm(String.valueOf((int) entry.getY()), isDataValid);
                } else if (tabFlag == 3) {
                    applyLegendTemperature(String.valueOf(entry.getY()), isDataValid);
                } else {
                    setLegendValue(tvLegendBottomValue, entry.getY() + "", isDataValid ? "" : invalidValue);
                }
            }
        }
        // The marker index lives on each data set, so the data and chart are notified before the
        // redraw to show the moved circle.
        chart.getData().notifyDataChanged();
        chart.notifyDataSetChanged();
        chart.invalidate();
    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Only a hint equal to "--" replaces the value. Any other hint, including an empty string, is
     * ignored and the value is shown.
     */
    private void setLegendValue(TextView textView, String value, String emptyHint) {
        if (TextUtils.equals(emptyHint, invalidValue)) {
            textView.setText(emptyHint);
            return;
        }
        textView.setText(value);
    }

    /**
     * A valid value is shown and cached. An invalid one shows the last cached value or "--"; so
     * after a valid "35", an invalid point still shows "35".
     */
    private void applyLegendOutdoorPm(String value, boolean valid) {
        if (valid) {
            lastValidPmOutdoor = value;
            tvLegendTopValue.setText(value);
            return;
        }
        tvLegendTopValue.setText(TextUtils.isEmpty(lastValidPmOutdoor) ? invalidValue : lastValidPmOutdoor);
    }

    /**
     * Same caching rule as applyLegendOutdoorPm, applied to the bottom legend and the indoor
     * cache.
     */
    private void applyLegendIndoorPm(String value, boolean valid) {
        if (valid) {
            lastValidPmIndoor = value;
            tvLegendBottomValue.setText(value);
            return;
        }
        tvLegendBottomValue.setText(TextUtils.isEmpty(lastValidPmIndoor) ? invalidValue : lastValidPmIndoor);
    }

    /**
     * Same caching rule for humidity, which occupies the top legend on the temperature/humidity
     * tab.
     */
    private void applyLegendHumidity(String value, boolean valid) {
        if (valid) {
            lastValidHumidity = value;
            tvLegendTopValue.setText(value);
            return;
        }
        tvLegendTopValue.setText(TextUtils.isEmpty(lastValidHumidity) ? invalidValue : lastValidHumidity);
    }

    /**
     * Same caching rule for temperature, which occupies the bottom legend on the
     * temperature/humidity tab.
     */
    private void applyLegendTemperature(String value, boolean valid) {
        if (valid) {
            lastValidTemperature = value;
            tvLegendBottomValue.setText(value);
            return;
        }
        tvLegendBottomValue.setText(TextUtils.isEmpty(lastValidTemperature) ? invalidValue : lastValidTemperature);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the repeating AQI animation when the activity is torn down.
        closeAQIAnim();
    }

    private void closeAQIAnim() {
        // Stops the current animation if there is one and always drops the reference, so the
        // method can be called when nothing is running.
        if (animAqiController != null) {
            animAqiController.stop();
        }
        animAqiController = null;
    }
}
