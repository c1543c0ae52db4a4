/*
 * Drives the home screen of an air-monitoring device: an outdoor PM2.5 readout with a looping
 * frame animation, a 24-point hourly line chart for PM2.5, temperature with humidity, or CO2, and
 * a control panel that sends property changes through setDeviceProperties. A tab choice sets
 * curText and tabFlag, then a fetch loads history and, if that tab is still selected when the
 * reply arrives, clears the chart and adds data sets. The applyLegend methods cache the last valid
 * reading per metric and fall back to it, or to "--". The control panel sits at the bottom of the
 * scroll area and can give way to a blurred work-mode or wind-speed panel.
 */
package com.belderix.project352.activity.device.air.g30;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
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
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.ConsumerError;
import com.belderix.project352.network.Network;
import com.belderix.project352.utils.AppUtil;
import com.belderix.project352.utils.DataUtil;
import com.belderix.project352.utils.DensityUtil;
import com.belderix.project352.utils.MyChartUtil;
import com.belderix.project352.utils.SoftInputCompat;
import com.belderix.project352.widget.AnimationsContainer;
import com.belderix.project352.widget.CustomLineChartRenderer;
import com.belderix.project352.widget.VerticalTextview;
import com.belderix.project352.widget.panel.G30G45View;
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
 * @Desc 空气检测仪基类
 */
public abstract class AirAirActivity extends DeviceHomeActivity implements OnChartValueSelectedListener {

    @BindView(R.id.lay_controller)
    ViewGroup layoutController;

    @BindView(R.id.aqiBackground)
    View aqiBackground;

    @BindView(R.id.ivAQIAnim)
    ImageView ivAQIAnim;
    @BindView(R.id.tabChartDataSelect)
    TabLayout tabLayout;
    /**
     * Shown while the device is powered off, in place of the control panel; tapping it sends
     * PowerSwitch 1 through airClick.
     */
    @BindView(R.id.tvOffSwitch)
    View tvPowerOffSwitch;

    @BindView(R.id.chart)
    LineChart chart;

    @BindView(R.id.tvOutdoorValue)
    TextView tvOutdoorValue;
    @BindView(R.id.ivOutdoorTip)
    ImageView ivOutdoorTip;

    @BindView(R.id.scrollingTextView)
    VerticalTextview scrollingTextView;

    /**
     * Realtime property panel; its PM2.5 and CO2 getters feed the legend sync methods, and it is
     * hidden whenever the device goes offline, powers off, or the power button is tapped.
     */
    @BindView(R.id.view_new_property)
    G30G45View view_new_property;

    /**
     * Frame animation currently playing in ivAQIAnim; null once closeAQIAnim has run, so it is
     * re-created on each change of animation resource.
     */
    private AnimationsContainer.FramesSequenceAnimation animAqiController;

    /**
     * Small work-mode panel; while it or the wind panel is visible, the main controller is hidden
     * and blurred.
     */
    @BindView(R.id.lay_work_mode)
    View mLayWorkMode;
    /**
     * Small wind-speed panel holding the seek bar; it and the work-mode panel are never opened
     * together, because each open method returns early if the other is visible.
     */
    @BindView(R.id.lay_wind_change)
    View mLayWindChange;

    /**
     * 关机灭屏开关
     */
    protected int lightScreenSwitch;

    /**
     * 工作模式 1:智能 3:睡眠 4:送风 5:极净
     */
    protected int workMode;

    /**
     * controller
     */
    @BindView(R.id.btn_switch)
    ImageView mBtnSwitch;
    /**
     * Toggles the screen-light property; the value sent is the opposite of lightScreenSwitch,
     * which changeLight keeps in sync.
     */
    @BindView(R.id.btn_light_switch)
    ImageView mBtnLightSwitch;
    @BindView(R.id.btn_mode)
    ImageView mBtnMode;
    @BindView(R.id.btn_auto)
    ImageView mBtnAuto;
    @BindView(R.id.btn_sleep)
    ImageView mBtnSleep;
    /**
     * Protected so subclasses can restyle the speed button; changeWorkMode highlights it for work
     * mode 5.
     */
    @BindView(R.id.btn_speed)
    protected ImageView mBtnSpeed;
    @BindView(R.id.btn_air_volume)
    ImageView mBtnAirVolume;
    @BindView(R.id.tv_light_volume)
    TextView tvBtnLight;
    @BindView(R.id.tv_air_volume)
    TextView tvBtnAirVolume;
    @BindView(R.id.tv_mode)
    TextView tvBtnMode;
    @BindView(R.id.tv_speed)
    protected TextView mTvSpeed;
    @BindView(R.id.tv_auto)
    TextView mTvAuto;
    @BindView(R.id.tv_sleep)
    TextView mTvSleep;

    @BindView(R.id.tv_wind_level)
    TextView mTvWindLevel;

    /**
     * Its progress is sent as WindSpeed when the user lifts their finger; see
     * seekBarChangeListener.
     */
    @BindView(R.id.seekbar_wind_change)
    IndicatorSeekBar mSeekBarWindChange;

    /**
     * 风速
     */
    protected int windSpeed = 1;
    /**
     * Shared helper that sizes the chart's left axis from the fetched statistics before each
     * redraw.
     */
    private MyChartUtil myChartUtil = new MyChartUtil();

    /**
     * Localized tab captions loaded in onInit; tab handling compares the selected tab's text to
     * these, so tab order does not matter to the handlers.
     */
    private String pmValue, co2Value, hchoValue, tvocValue, temAndHumValue;
    /**
     * Placeholder shown in a legend slot when no valid reading has been cached yet; setLegendValue
     * also compares against it to pick which text to show.
     */
    private String invalidValue = "--";
    /**
     * Last valid reading shown for each legend slot; empty until a valid value arrives, and kept
     * across tab switches so a re-opened tab shows it at once.
     */
    private String lastValidPmOutdoor = "";
    private String lastValidPmIndoor = "";
    private String lastValidCo2 = "";
    private String lastValidHumidity = "";
    private String lastValidTemperature = "";
    /**
     * Caption of the selected tab; findCO2Data checks it so a late CO2 reply does not draw over
     * another tab.
     */
    String curText;
    /**
     * Metric code for the selected tab: 0 for PM2.5, 3 for temperature and humidity, 4 for CO2. It
     * picks legend handling in onValueSelected and is passed to the detailed chart screen.
     */
    private int tabFlag;
    /**
     * Counts PM2.5 replies since showPM25Data last reset it; only the first reply clears the
     * chart, so later ones add to what is drawn.
     */
    private int pm25Count;// 判断返回的第几个数据

    @Override
    protected void onInit() {
        // Section titles for the filter area are assigned before super.onInit() runs.
        filterPageTitle = "— " + "滤芯剩余" + " —";
        filterDataTitle = "— " + getString(R.string.air_test_data) + " —";
        super.onInit();
        pmValue = getResources().getString(R.string.air_pm25);
        co2Value = getResources().getString(R.string.air_co2);
        hchoValue = getResources().getString(R.string.air_hcho);
        tvocValue = getResources().getString(R.string.air_tvoc);
        temAndHumValue = getResources().getString(R.string.air_temperature_and_humidity);
        curText = pmValue;

        // Products that skip empty points get a custom renderer; setCharMode also draws their
        // lines straight and unfilled.
        if (DeviceConstant.lineSkipEmpty(productKey)) {
            chart.setRenderer(new CustomLineChartRenderer(chart, chart.getAnimator(), chart.getViewPortHandler()));
        }
        // 控制器贴底：上边距 = 可视高度 - 控制器高度
        Runnable selfLayout = () -> {
            // Lays the controller at the bottom of the visible area by giving it a top margin of
            // scroll height minus controller height, e.g. 1800 - 600 = 1200 px.
            View scrollView = findViewById(R.id.scrollView);
            // If the scroll view is missing or not yet measured, the screen height minus the
            // navigation bar inset stands in for the visible height.
            int scrollHeight = scrollView == null || scrollView.getHeight() <= 0
                    ? DensityUtil.getScreenHeight() - SoftInputCompat.getNavigationBarsBottom(this)
                    : scrollView.getHeight();
            int controllerHeight = layoutController.getHeight();
            // Nothing is changed until the controller has been measured, because a zero height
            // would push it to the very bottom edge and off screen.
            if (controllerHeight <= 0 || scrollHeight <= 0) {
                return;
            }
            ViewGroup.LayoutParams layoutParams = layoutController.getLayoutParams();
            // Layout params without margin support are wrapped so the margin can still be set.
            ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams
                    ? (ViewGroup.MarginLayoutParams) layoutParams
                    : new ViewGroup.MarginLayoutParams(layoutParams);
            // Clamped at zero so a controller taller than the visible area starts at the top
            // instead of getting a negative margin.
            int topMargin = Math.max(0, scrollHeight - controllerHeight);
            // Comparing first matters: setLayoutParams requests a new layout, which fires the
            // global layout listener again, so an unconditional set would repeat on every pass.
            if (marginLayoutParams.topMargin != topMargin) {
                marginLayoutParams.setMargins(0, topMargin, 0, 0);
                layoutController.setLayoutParams(marginLayoutParams);
            }
        };
        // Re-runs on every layout pass so the margin follows size changes; the post below covers
        // the first pass after views are attached.
        layoutController.getViewTreeObserver().addOnGlobalLayoutListener(selfLayout::run);
        layoutController.post(selfLayout);

        // Tab positions are fixed: PM2.5 is 0, temperature and humidity is 1, CO2 is 2. Fetch
        // callbacks test position 0 for PM2.5.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.air_pm25));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.air_temperature_and_humidity));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.air_co2));
        tabLayout.addOnTabSelectedListener(tabSelectedListener);

        tvLegendTop.setText(R.string.common_outdoor);
        tvLegendBottom.setText(R.string.common_indoor);
        mSeekBarWindChange.setOnSeekChangeListener(seekBarChangeListener);
        initChart();
    }

    /**
     * Chooses line style per product: straight unfilled lines when lineSkipEmpty holds, otherwise
     * smoothed curves over a gradient fill.
     */
    private void setCharMode(LineDataSet derivative) {
        if (DeviceConstant.lineSkipEmpty(productKey)) {
            derivative.setMode(LineDataSet.Mode.LINEAR);
            derivative.setDrawFilled(false);
        } else {
            derivative.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            derivative.setDrawFilled(true);
            derivative.setFillDrawable(ContextCompat.getDrawable(activity, R.drawable.gradient_chart_humidity_00b2de));
        }
    }

    private void initChart() {
        chart.setDrawGridBackground(false);
        chart.getDescription().setEnabled(false);
        chart.setDrawBorders(false);
        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setDragEnabled(true);
        // The drag listener returns false so it never consumes touches, leaving the chart's own
        // drag handling intact.
        chart.setOnDragListener((v, event) -> false);
        chart.setScaleEnabled(true);
        chart.setNoDataText(getString(R.string.air_test_data_no));
        // Zoom is off on both axes, so the view keeps the full 24 points and only drag and tap
        // selection remain.
        chart.setScaleXEnabled(false);
        chart.setScaleYEnabled(false);
        chart.setTouchEnabled(true);
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getXAxis().setLabelCount(8, false);
        chart.getXAxis().setAxisLineColor(ContextCompat.getColor(activity, R.color.colorXLine));
        chart.getXAxis().setTextColor(ContextCompat.getColor(activity, R.color.colorAAAAAA));
        chart.getXAxis().setDrawGridLines(false);
        // X labels come from each entry's attached time, not from the x index; see XValueFormat.
        chart.getXAxis().setValueFormatter(XValueFormat);
        chart.getAxisLeft().setEnabled(false);
        // The left axis is hidden but still scales the data; a floor of 0 keeps readings from
        // dipping below the baseline. The temperature view overrides both bounds.
        chart.getAxisLeft().setAxisMinimum(0);
        chart.getAxisRight().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setOnChartValueSelectedListener(this);
        chart.invalidate();
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // With status 1 both outdoor and indoor PM2.5 history are loaded; otherwise the power-on
        // prompt is hidden and only outdoor PM2.5 is fetched.
        if (status == 1) {
            showPM25Data();
        } else {
            tvPowerOffSwitch.setVisibility(View.GONE);
            findOutdoorPM25Data();
        }
        startArcAnimation();
    }

    @Override
    public void updateViewAlpha(float from, float to, float alpha) {
        layoutController.setAlpha(alpha);
        if (alpha == 0.0f) {
            layoutController.setVisibility(View.INVISIBLE);
        } else if (tvPowerOffSwitch.getVisibility() == View.GONE) {
            layoutController.setVisibility(View.VISIBLE);
        }

        // Any open small panel is closed while the view fades, so the blurred overlay does not
        // stay on screen.
        if (mLayWindChange.getVisibility() == View.VISIBLE || mLayWorkMode.getVisibility() == View.VISIBLE) {
            showBigController();
        }
    }

    @Override
    protected void powerSwitchState(int powerSwitch) {
        super.powerSwitchState(powerSwitch);
        // Power state 0 swaps the controller for the power-on prompt; other values are left to the
        // base class.
        if (powerSwitch == 0) {//设备关机状态
            tvPowerOffSwitch.setVisibility(View.VISIBLE);
            layoutController.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void offlineOrPowerOff() {
        super.offlineOrPowerOff();
        view_new_property.setVisibility(View.GONE);
        layoutController.setVisibility(View.INVISIBLE);

        // Only one small panel can be open, so at most one branch runs; each removes the blur
        // overlay before hiding its panel.
        if (mLayWorkMode.getVisibility() == View.VISIBLE) {
            Blurry.delete(layoutController);
            mLayWorkMode.setVisibility(View.GONE);
        } else if (mLayWindChange.getVisibility() == View.VISIBLE) {
            Blurry.delete(layoutController);
            mLayWindChange.setVisibility(View.GONE);
        }

        // The scrolling text stays visible only when status is 1.
        if (status == 1) {
            scrollingTextView.setVisibility(View.VISIBLE);
        } else {
            scrollingTextView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onlineOrPowerOn() {
        super.onlineOrPowerOn();
        view_new_property.setVisibility(View.VISIBLE);
        // Reverses offlineOrPowerOff and powerSwitchState 0: the property panel and controller
        // return and the power-on prompt is hidden.
        tvPowerOffSwitch.setVisibility(View.GONE);
        layoutController.setVisibility(View.VISIBLE);
    }

    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Any caption other than PM2.5 or CO2 falls through to the temperature and humidity
            // view.
            curText = tab.getText().toString();
            if (curText.equals(pmValue)) {
                tabFlag = 0;
                showPM25Data();
            } else if (curText.equals(co2Value)) {
                tabFlag = 4;
                showCO2Data();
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

    /**
     * Fetches 24 hourly outdoor PM2.5 statistics. The newest point updates the readout, tip icon
     * and animation, and while tab 0 is selected and status is not 3 the series is also drawn as
     * the top line.
     */
    private void findOutdoorPM25Data() {
        int hourStep = 24;
        Network.createMxAPIService()
                .findDeviceLocalPM25(iotId, "hour", hourStep)
                .compose(applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(handleResult()).subscribe(new CommonObserver<DeviceAmountModel>() {
            @Override
            public void onNext(DeviceAmountModel result) {
                int size = result.getStatistics().size();
                // With no statistics the readout and chart are left as they are; only the
                // animation switches to the one for a value of 0.
                if (size == 0) {
                    aqiAnim(AppUtil.getPM25AnimResId(0));
                    return;
                }
                // The last element is taken as the newest reading.
                int pm25Value = result.getStatistics().get(size - 1).getPm25();
                tvOutdoorValue.setText(pm25Value + "");
                ivOutdoorTip.setImageResource(AppUtil.getPM25OutResId(pm25Value));
                int aqiAnimResId = AppUtil.getPM25AnimResId(pm25Value);
                aqiAnim(aqiAnimResId);

                if (tabLayout.getSelectedTabPosition() == 0 && status != 3) {
                    // A zero count means this is the first PM2.5 reply since the tab was opened,
                    // so earlier curves are cleared before drawing.
                    if (pm25Count == 0) {
                        chart.clear();
                    }
                    pm25Count = pm25Count + 1;
                    myChartUtil.setLeftAxis(chart, result.getStatistics(), null, "PM25");
                    addPM25DataSet(false, result.getStatistics());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Errors seen while another tab is shown are ignored so that tab's chart stays
                // intact.
                if (tabLayout.getSelectedTabPosition() != 0) {
                    return;
                }
                aqiAnim(AppUtil.getPM25AnimResId(0));
                if (pm25Count == 0) {
                    chart.clear();
                }
                pm25Count = pm25Count + 1;
            }
        });
    }

    /**
     * Moves the AQI background between -50 and +50 px on the y axis over 2 s, reversing at each
     * end and repeating until stopArcAnimation clears it.
     */
    private void startArcAnimation() {
        if (aqiBackground != null) {
            int animDistance = 50;
            Animation arcAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -animDistance, Animation.ABSOLUTE, animDistance);
            arcAnimation.setDuration(2000);
            arcAnimation.setRepeatMode(Animation.REVERSE);
            arcAnimation.setRepeatCount(-1);
            aqiBackground.startAnimation(arcAnimation);
        }
    }

    private void stopArcAnimation() {
        if (aqiBackground != null) {
            aqiBackground.clearAnimation();
        }
    }

    /**
     * Fetches 24 hourly temperature and humidity points and draws them only if that tab is still
     * selected and the list is not empty, since addTemperatureAndHumidityDataSet reads the last
     * element.
     */
    private void findTemperatureAndHumidityData() {
        int hourStep = 24;
        Network.createMxAPIService()
                .findTempAndHumidity(iotId, "hour", hourStep)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult()).subscribe(new CommonObserver<DeviceAmountModel>() {
            @Override
            public void onNext(DeviceAmountModel value) {
                TabLayout.Tab tab = tabLayout.getTabAt(tabLayout.getSelectedTabPosition());
                if (tab.getText().toString().equals(temAndHumValue) && value.getStatistics().size() != 0) {
                    chart.clear();
                    myChartUtil.setLeftAxis(chart, value.getStatistics(), null, "TEMPERATURE");
                    addTemperatureAndHumidityDataSet(value.getStatistics());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On error the chart is cleared only when the temperature tab is still the one
                // shown.
                TabLayout.Tab temHumTab = tabLayout.getTabAt(tabLayout.getSelectedTabPosition());
                if (!temHumTab.getText().toString().equals(temAndHumValue)) {
                    return;
                }
                chart.clear();
            }
        });
    }

    /**
     * Adds one PM2.5 line to the chart's current data, creating it if needed: isBottom true draws
     * the indoor series in the lighter colour, false the outdoor series on top. Each point keeps
     * its statistics bean for labels and selection.
     */
    private void addPM25DataSet(boolean isBottom, List<DeviceAmountModel.StatisticsBean> items) {
        // An empty list returns before any index is read, so validIndex below is always within
        // range.
        if (items.isEmpty()) {
            return;
        }
        layoutLegend.setVisibility(View.VISIBLE);
        LineData data = chart.getData();
        if (data == null) {
            data = new LineData();
            chart.setData(data);
        }

        List<Entry> values = new ArrayList<Entry>();
        for (int i = 0; i < items.size(); i++) {
            DeviceAmountModel.StatisticsBean item = items.get(i);
            // BarEntry is used only to carry the bean as entry data; the set is still drawn as a
            // line.
            values.add(new BarEntry(i, item.getPm25(), item));
        }

        // The marker circle goes on the newest point with a positive, valid reading. For PM2.5
        // values 12, 0, 0 it lands on index 0; if no point qualifies it falls back to the last
        // index.
        int validIndex = getLastValidPM25Position(items);
        // Rechecked because the fallback index may point at an invalid or zero reading; then the
        // legend keeps its cached value instead.
        boolean latestValid = !items.get(validIndex).isInvalid() && items.get(validIndex).getPm25() > 0;

        LineDataSet blueSet = null;

        if (isBottom) {
            blueSet = new LineDataSet(values, "bottom");
            blueSet.setColor(ContextCompat.getColor(activity, R.color.color00DFDE));
            setCharMode(blueSet);
            blueSet.setDrawCircles(true);
            blueSet.setCircleColor(ContextCompat.getColor(activity, R.color.color00DFDE));
            blueSet.setDrawHighlightIndicators(false);
            blueSet.setDrawCircleIndex(validIndex);
            blueSet.setCircleHoleRadius(2);
            blueSet.setCircleRadius(4);
            applyLegendIndoorPm(((int) blueSet.getValues().get(validIndex).getY()) + "", latestValid);
        } else {
            blueSet = new LineDataSet(values, "top");
            blueSet.setColor(ContextCompat.getColor(activity, R.color.color00B2DE));
            setCharMode(blueSet);
            blueSet.setDrawCircles(true);
            blueSet.setCircleColor(ContextCompat.getColor(activity, R.color.color00B2DE));
            blueSet.setDrawHighlightIndicators(false);
            blueSet.setCircleHoleRadius(2);
            blueSet.setCircleRadius(4);
            blueSet.setDrawCircleIndex(validIndex);
            applyLegendOutdoorPm(((int) blueSet.getValues().get(validIndex).getY()) + "", latestValid);
        }
        // Both PM2.5 series are added to the same LineData, so the order of calls decides data set
        // index 0, which XValueFormat reads for labels.
        data.addDataSet(blueSet);

        data.setDrawValues(false);
        data.setHighlightEnabled(true);
        data.notifyDataChanged();
        chart.notifyDataSetChanged();
        chart.invalidate();
    }

    /**
     * Draws humidity as the top line and temperature as the bottom line from one list of
     * statistics, with both values floored by DataUtil, and fits a shared axis range around both.
     */
    private void addTemperatureAndHumidityDataSet(List<DeviceAmountModel.StatisticsBean> items) {
        layoutLegend.setVisibility(View.VISIBLE);
        LineData data = chart.getData();

        if (data == null) {
            data = new LineData();
            chart.setData(data);
        }

        List<Entry> humidityValues = new ArrayList<Entry>();
        List<Entry> temperatureValues = new ArrayList<Entry>();
        // Running bounds across both series, used to set a common axis range below.
        float humidityMax = Float.MIN_VALUE;
        float humidityMin = Float.MAX_VALUE;
        float temperatureMax = Float.MIN_VALUE;
        float temperatureMin = Float.MAX_VALUE;

        for (int i = 0; i < items.size(); i++) {
            DeviceAmountModel.StatisticsBean item = items.get(i);
            float humidity = DataUtil.Companion.getFloorValue(item.getHumidity());
            float temperature = DataUtil.Companion.getFloorValue(item.getTemperature());
            humidityValues.add(new BarEntry(i, humidity, item));
            temperatureValues.add(new BarEntry(i, temperature, item));
            if (humidity > humidityMax) {
                humidityMax = humidity;
            }
            if (humidity < humidityMin) {
                humidityMin = humidity;
            }
            if (temperature > temperatureMax) {
                temperatureMax = temperature;
            }
            if (temperature < temperatureMin) {
                temperatureMin = temperature;
            }
        }

        // Unlike PM2.5 and CO2, the marker always goes on the last point, and only the invalid
        // flag decides if the legend value is trusted; zero counts as a real reading here.
        int validIndex = items.size() - 1;
        boolean latestValid = !items.get(validIndex).isInvalid();

        LineDataSet humiditySet = new LineDataSet(humidityValues, "top");
        humiditySet.setColor(ContextCompat.getColor(activity, R.color.color00B2DE));
        setCharMode(humiditySet);
        humiditySet.setDrawCircles(true);
        humiditySet.setCircleColor(ContextCompat.getColor(activity, R.color.color00B2DE));
        humiditySet.setDrawHighlightIndicators(false);
        humiditySet.setDrawCircleIndex(validIndex);
        humiditySet.setCircleHoleRadius(2);
        humiditySet.setCircleRadius(4);
        // Legend values are rounded to whole numbers before caching.
        applyLegendHumidity(Math.round(humiditySet.getValues().get(validIndex).getY()) + "", latestValid);

        LineDataSet temperatureSet = new LineDataSet(temperatureValues, "bottom");
        temperatureSet.setColor(ContextCompat.getColor(activity, R.color.color00DFDE));
        setCharMode(temperatureSet);
        temperatureSet.setDrawCircles(true);
        temperatureSet.setCircleColor(ContextCompat.getColor(activity, R.color.color00DFDE));
        temperatureSet.setDrawHighlightIndicators(false);
        temperatureSet.setDrawCircleIndex(validIndex);
        temperatureSet.setCircleHoleRadius(2);
        temperatureSet.setCircleRadius(4);
        applyLegendTemperature(Math.round(temperatureSet.getValues().get(validIndex).getY()) + "", latestValid);

        data.addDataSet(humiditySet);
        data.addDataSet(temperatureSet);
        data.setDrawValues(false);
        data.setHighlightEnabled(true);

        // 湿度和温度同坐标轴时，确保两字段共用同一数值轴范围
        float maxValue = Math.max(humidityMax, temperatureMax);
        float minValue = Math.min(humidityMin, temperatureMin);
        // Padding is 15% of the combined spread but at least 5. For humidity 40 to 60 and
        // temperature 20 to 30: spread 40, padding 6, axis 14 to 66. The minimum is clamped at 0.
        float axisPadding = Math.max((maxValue - minValue) * 0.15f, 5f);
        float axisMax = maxValue + axisPadding;
        float axisMin = Math.max(0f, minValue - axisPadding);
        chart.getAxisLeft().setAxisMaximum(axisMax);
        chart.getAxisLeft().setAxisMinimum(axisMin);
        // The right axis gets the same bounds so both sides agree even though it is hidden.
        chart.getAxisRight().setAxisMaximum(axisMax);
        chart.getAxisRight().setAxisMinimum(axisMin);

        data.notifyDataChanged();
        chart.notifyDataSetChanged();
        chart.invalidate();
    }

    /**
     * Resets the PM2.5 reply count, shows the cached outdoor and indoor legend values, and loads
     * both 24-hour series together so they are drawn as one pair.
     */
    private void showPM25Data() {
        pm25Count = 0;
        tvLegendTop.setText(R.string.common_outdoor);
        tvLegendTopValue.setText(TextUtils.isEmpty(lastValidPmOutdoor) ? invalidValue : lastValidPmOutdoor);
        tvLegendBottom.setText(R.string.common_indoor);
        tvLegendBottomValue.setText(TextUtils.isEmpty(lastValidPmIndoor) ? invalidValue : lastValidPmIndoor);
        legendBottomColor.setVisibility(View.VISIBLE);
        tvLegendBottom.setVisibility(View.VISIBLE);
        tvLegendBottomValue.setVisibility(View.VISIBLE);
        int sum = 24;
        // zip waits for both requests; if either fails the pair is never emitted and the error
        // handler runs instead.
        Observable.zip(
                Network.createMxAPIService().findDeviceLocalPM25(iotId, "hour", sum),
                Network.createMxAPIService().findPM25(iotId, "hour", sum),
                (outdoorResult, indoorResult) -> {
                    // The outdoor readout is posted with runOnUiThread because the zip function
                    // runs on whatever thread emits last, before the scheduler transform.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (outdoorResult.getData().getStatistics().size() > 0) {
                                int outDoorPMValue = outdoorResult.getData().getStatistics().get(outdoorResult.getData().getStatistics().size() - 1).getPm25();
                                tvOutdoorValue.setText(outDoorPMValue + "");
                                ivOutdoorTip.setImageResource(AppUtil.getPM25OutResId(outDoorPMValue));
                                int aqiAnimResId = AppUtil.getPM25AnimResId(outDoorPMValue);
                                aqiAnim(aqiAnimResId);
                            } else {
                                aqiAnim(AppUtil.getPM25AnimResId(0));
                            }
                        }
                    });
                    // Both results go on unwrapped; the subscriber reads getData() directly from
                    // each.
                    return new Pair<>(outdoorResult, indoorResult);
                })
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .subscribe(new Consumer<Pair<ResultModel<DeviceAmountModel>, ResultModel<DeviceAmountModel>>>() {
                    @Override
                    public void accept(Pair<ResultModel<DeviceAmountModel>, ResultModel<DeviceAmountModel>> pairValue) throws Exception {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Results that arrive after the user left the PM2.5 tab are
                                // dropped so they do not overwrite another chart.
                                if (tabLayout.getSelectedTabPosition() != 0) {
                                    return;
                                }
                                chart.clear();
                                myChartUtil.setLeftAxis(chart, pairValue.first.getData().getStatistics(), pairValue.second.getData().getStatistics(), "PM25");
                                // Outdoor is added first as index 0, so x labels come from outdoor
                                // times.
                                addPM25DataSet(false, pairValue.first.getData().getStatistics());
                                addPM25DataSet(true, pairValue.second.getData().getStatistics());
                                // Live readings, when positive, replace the legend values taken
                                // from history.
                                syncPmLegendWithRealtime();
                            }
                        });

                    }
                }, new ConsumerError() {
                    @Override
                    public void onFail(Throwable throwable) {
                        aqiAnim(AppUtil.getPM25AnimResId(0));
                        if (tabLayout.getSelectedTabPosition() != 0) {
                            return;
                        }
                        chart.clear();
                    }
                });
    }

    /**
     * Handle of the pending CO2 request; kept so a new request can cancel the old one.
     */
    private Disposable disposableCO2;

    private void findCO2Data() {
        // Cancelling the previous request means only the latest tab switch to CO2 can draw.
        if (disposableCO2 != null && !disposableCO2.isDisposed()) {
            disposableCO2.dispose();
        }
        int hourStep = 24;
        disposableCO2 = Network.createMxAPIService().findCO2(iotId, "hour", hourStep)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult()).subscribe(new Consumer<DeviceAmountModel>() {
                    @Override
                    public void accept(DeviceAmountModel value) throws Exception {
                        // Replies for a tab no longer shown are ignored; an empty list is ignored
                        // as well, since addCo2DataSet reads an element by index.
                        if (!curText.equals(co2Value)) {
                            return;
                        }
                        if (value.getStatistics().size() == 0) {
                            return;
                        }
                        chart.clear();
                        myChartUtil.setLeftAxis(chart, value.getStatistics(), null, "CO2");
                        addCo2DataSet(value.getStatistics());
                        syncCo2LegendWithRealtime();
                    }
                }, new ConsumerError() {
                    @Override
                    public void onFail(Throwable throwable) {
                        if (!curText.equals(co2Value)) {
                            return;
                        }
                        chart.clear();
                    }
                });
    }

    /**
     * Draws the CO2 history as a single top line; the marker and legend use the newest point with
     * a positive, valid reading, as getLastValidCO2Position finds it.
     */
    private void addCo2DataSet(List<DeviceAmountModel.StatisticsBean> items) {
        layoutLegend.setVisibility(View.VISIBLE);

        LineData data = chart.getData();
        if (data == null) {
            data = new LineData();
            chart.setData(data);
        }

        List<Entry> values = new ArrayList<Entry>();
        for (int i = 0; i < items.size(); i++) {
            DeviceAmountModel.StatisticsBean item = items.get(i);
            values.add(new BarEntry(i, item.getCo2(), item));
        }

        int validIndex = getLastValidCO2Position(items);
        // False when the fallback index was used for a zero or invalid reading, in which case the
        // cached CO2 value is shown.
        boolean latestValid = !items.get(validIndex).isInvalid() && items.get(validIndex).getCo2() > 0;

        LineDataSet blueSet = new LineDataSet(values, "top");
        blueSet.setColor(ContextCompat.getColor(activity, R.color.color00B2DE));
        setCharMode(blueSet);
        blueSet.setDrawCircles(true);
        blueSet.setCircleColor(ContextCompat.getColor(activity, R.color.color00B2DE));
        blueSet.setDrawHighlightIndicators(false);
        blueSet.setDrawCircleIndex(validIndex);
        blueSet.setCircleHoleRadius(2);
        blueSet.setCircleRadius(4);
        applyLegendCo2(((int) blueSet.getValues().get(validIndex).getY()) + "", latestValid);

        data.addDataSet(blueSet);
        data.setDrawValues(false);
        data.setHighlightEnabled(true);

        data.notifyDataChanged();
        chart.notifyDataSetChanged();
        chart.invalidate();
    }

    /**
     * The request is started before the legend is set; the reply is handled later on the main
     * thread. The bottom legend row is made invisible, not gone, so the layout keeps its space.
     */
    private void showCO2Data() {
        findCO2Data();
        tvLegendTop.setText(R.string.common_indoor);
        tvLegendTopValue.setText(TextUtils.isEmpty(lastValidCo2) ? invalidValue : lastValidCo2);
        legendBottomColor.setVisibility(View.INVISIBLE);
        tvLegendBottom.setVisibility(View.INVISIBLE);
        tvLegendBottomValue.setVisibility(View.INVISIBLE);
        syncCo2LegendWithRealtime();
    }

    /**
     * Scans from the end for the newest positive, valid PM2.5 reading. With none it returns the
     * last index, or 0 for an empty list, so callers must guard against empty input.
     */
    private int getLastValidPM25Position(List<DeviceAmountModel.StatisticsBean> items) {
        for (int i = items.size() - 1; i >= 0; i--) {
            DeviceAmountModel.StatisticsBean item = items.get(i);
            if (!item.isInvalid() && item.getPm25() > 0) {
                return i;
            }
        }
        return Math.max(0, items.size() - 1);
    }

    /**
     * Same search as for PM2.5 but on the CO2 reading.
     */
    private int getLastValidCO2Position(List<DeviceAmountModel.StatisticsBean> items) {
        for (int i = items.size() - 1; i >= 0; i--) {
            DeviceAmountModel.StatisticsBean item = items.get(i);
            if (!item.isInvalid() && item.getCo2() > 0) {
                return i;
            }
        }
        return Math.max(0, items.size() - 1);
    }

    /**
     * Shows cached humidity on top and temperature below while the fetch runs; both legend rows
     * are made visible again after the CO2 tab hid one.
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
     * Turns an x index into an hour label taken from data set 0: the entry's attached time, or the
     * entry data itself if it is a String, split on spaces, keeping the first two characters of
     * the second part; for "x 14:00" the label is "14".
     */
    private ValueFormatter XValueFormat = new ValueFormatter() {
        @Override
        public String getAxisLabel(float value, AxisBase axis) {
            int index = (int) value;
            String text = null;
            List<Entry> values = ((LineDataSet) chart.getData().getDataSetByIndex(0)).getValues();
            try {
                Object item = values.get(index).getData();
                if (item instanceof DeviceAmountModel.StatisticsBean) {
                    text = ((DeviceAmountModel.StatisticsBean) values.get(index).getData()).getDate_time();
                } else {
                    text = (String) values.get(index).getData();
                }
                String realText = text.split(" ")[1].substring(0, 2);
                return realText;
            } catch (IndexOutOfBoundsException e) {
                axis.setGranularityEnabled(false);
            }
            return "";
        }
    };

    private OnSeekChangeListener seekBarChangeListener = new OnSeekChangeListener() {
        @Override
        public void onSeeking(SeekParams seekParams) {
            // Only the label changes while dragging; the value is sent in onStopTrackingTouch.
            mTvWindLevel.setText(seekParams.progress + getString(R.string.humidifier_wind_level));
        }

        @Override
        public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
            // The speed is sent unless the device is already in work mode 5 at that speed; in any
            // other mode the same speed is still sent.
            if (windSpeed != seekBar.getProgress() || 5 != workMode) {
                setDeviceProperties(null, new HashMap<String, Object>() {{
                    put("WindSpeed", seekBar.getProgress());
                }});
            }
        }
    };

    /**
     * One handler for the controller, background, power-on prompt, more-chart link and settings
     * handle; each case decides what to send or open.
     */
    @OnClick({R.id.btn_switch, R.id.btn_light_switch, R.id.btn_mode, R.id.btn_auto, R.id.btn_sleep, R.id.layContent, R.id.tvOffSwitch, R.id.tvMoreChart, R.id.ivHandle})
    void airClick(View view) {
        // Views dimmed below 0.3 alpha are treated as disabled and ignore taps.
        if (view.getAlpha() < 0.3F) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_switch://开关
                // Power, light and mode buttons act only when the controller is fully shown, not
                // during a scroll fade.
                if (layoutController.getAlpha() < 1.0F) return;
                view_new_property.setVisibility(View.GONE);
                setDeviceProperties(view, new HashMap<String, Object>() {{
                    put("PowerSwitch", 0);
                }});
                break;
            case R.id.btn_light_switch://灭屏开关
                if (layoutController.getAlpha() < 1.0F) return;
                setDeviceProperties(view, new HashMap<String, Object>() {{
                    put("illumination", lightScreenSwitch == 0 ? 1 : 0);
                }});
                break;
            case R.id.btn_mode://模式
                if (layoutController.getAlpha() < 1.0F) return;
                showWorkModeLay();
                break;
            case R.id.btn_auto://智能
                // Auto and sleep come from the small work-mode panel; after sending the mode the
                // full controller is restored.
                setDeviceProperties(view, new HashMap<String, Object>() {{
                    put("WorkMode", 1);
                }});
                showBigController();
                break;
            case R.id.btn_sleep://睡眠
                setDeviceProperties(view, new HashMap<String, Object>() {{
                    put("WorkMode", 3);
                }});

                showBigController();
                break;
            case R.id.layContent://背景点击
                showBigController();
                break;
            case R.id.tvOffSwitch://开机
                setDeviceProperties(view, new HashMap<String, Object>() {{
                    put("PowerSwitch", 1);
                }});
                break;
            case R.id.tvMoreChart:
                Bundle bundle = new Bundle();
                bundle.putString("INTENT_IOT_ID", iotId);
                bundle.putString("INTENT_KEY1", productName);
                // tabFlag goes along so the detailed chart screen can open on the same metric.
                bundle.putInt("INTENT_KEY2", tabFlag);
                bundle.putString("productKey", productKey);
                toActivity(AirAmountG30G45Activity.class, bundle);
                break;
            case R.id.ivHandle:
                Bundle bundle1 = new Bundle();
                // All incoming extras are copied, plus the device name, so the settings screen
                // gets the same device identity.
                bundle1.putAll(getIntent().getExtras());
                bundle1.putString("INTENT_DEVICE_NAME", deviceName);
                toActivity(AirSettingG30G45Activity.class, bundle1);
                break;
        }
    }

    /**
     * 回到大控制器
     */
    protected void showBigController() {
        // Does nothing unless a small panel is open; otherwise removes the blur overlay and hides
        // both panels.
        if (mLayWorkMode.getVisibility() == View.VISIBLE || mLayWindChange.getVisibility() == View.VISIBLE) {
            layoutController.setVisibility(View.VISIBLE);
            Blurry.delete(layoutController);
            mLayWorkMode.setVisibility(View.GONE);
            mLayWindChange.setVisibility(View.GONE);
        }
    }

    /**
     * 显示小控制器
     */
    private void showWorkModeLay() {
        // Blocked while the wind panel is open. The blur is applied to the controller before it is
        // hidden.
        if (mLayWindChange.getVisibility() == View.VISIBLE) return;

        Blurry.with(activity).radius(20).sampling(10).onto(layoutController);
        mLayWorkMode.setVisibility(View.VISIBLE);
        layoutController.setVisibility(View.INVISIBLE);
    }

    /**
     * 极净模式调整风速
     */
    protected void showWindSeekBarLay() {
        // Blocked while the work-mode panel is open. The seek bar and label start at the current
        // wind speed, raised to at least 1.
        if (mLayWorkMode.getVisibility() == View.VISIBLE) return;

        layoutController.setVisibility(View.INVISIBLE);
        Blurry.with(activity).radius(20).sampling(10).onto(layoutController);
        mLayWindChange.setVisibility(View.VISIBLE);

        int windLevel = Math.max(windSpeed, 1);
        mTvWindLevel.setText(windLevel + getString(R.string.humidifier_wind_level));
        mSeekBarWindChange.setProgress(windLevel);
    }

    private int currentAQIAnimResId;

    /**
     * aqi动画处理
     *
     * @param aqiAnimResId
     */
    private void aqiAnim(int aqiAnimResId) {
        // Returns early when the same animation is already playing, so repeated readings in the
        // same band do not restart it.
        if (aqiAnimResId == currentAQIAnimResId) return;
        closeAQIAnim();
        animAqiController = AnimationsContainer.getInstance(aqiAnimResId, 8).createProgressDialogAnim(ivAQIAnim);
        animAqiController.setRepeat(true);
        animAqiController.start();
        currentAQIAnimResId = aqiAnimResId;
    }

    /**
     * Resets every mode button, then highlights the one for workMode: 1 lights the mode and auto
     * buttons, 4 the air-volume button, 5 the mode and speed buttons. Any other value, 3 included,
     * leaves all in the reset state.
     */
    protected void changeWorkMode() {
        resetControllerTextColor();
        int textColor = ContextCompat.getColor(activity, R.color.color00B2DE);
        switch (workMode) {
            case 1://普通
                tvBtnMode.setText(R.string.device_mode_auto);
                tvBtnMode.setTextColor(textColor);
                mBtnMode.setImageResource(R.mipmap.device_mode_auto_selected);
                mBtnAuto.setImageResource(R.mipmap.device_mode_auto_selected);
                mTvAuto.setTextColor(textColor);
                break;
            case 4:
                mBtnAirVolume.setImageResource(R.mipmap.device_air_selected);
                tvBtnAirVolume.setTextColor(textColor);
                break;
            case 5://极净模式
                tvBtnMode.setText("极净");
                tvBtnMode.setTextColor(textColor);
                mBtnMode.setImageResource(R.mipmap.device_mode_speed_selected);
                mBtnSpeed.setImageResource(R.mipmap.device_mode_speed_selected);
                mTvSpeed.setTextColor(textColor);
                break;
        }
    }

    //还原控制器文字颜色集合
    protected void resetControllerTextColor() {
        // Puts every mode button back to its grey, unselected icon and default caption;
        // changeWorkMode relies on this before highlighting one.
        int resetTextColor = ContextCompat.getColor(activity, R.color.color666666);
        tvBtnMode.setTextColor(resetTextColor);
        tvBtnMode.setText(R.string.device_mode);
        mBtnMode.setImageResource(R.mipmap.device_mode);
        mBtnAuto.setImageResource(R.mipmap.device_mode_auto);
        mTvAuto.setTextColor(resetTextColor);
        mBtnSleep.setImageResource(R.mipmap.device_mode_sleep);
        mTvSleep.setTextColor(resetTextColor);
        mBtnSpeed.setImageResource(R.mipmap.device_mode_speed);
        mTvSpeed.setTextColor(resetTextColor);
        mBtnAirVolume.setImageResource(R.mipmap.device_air);
        tvBtnAirVolume.setTextColor(resetTextColor);
        tvBtnAirVolume.setText(R.string.device_mode_air);
    }

    protected void changeLight(int lightSwitch) {
        // Stores the value so the next light-button tap sends its opposite; 1 shows the selected
        // icon and accent colour.
        lightScreenSwitch = lightSwitch;
        mBtnLightSwitch.setImageResource(1 == lightScreenSwitch ? R.mipmap.humidifier_light_selected : R.mipmap.humidifier_light);
        tvBtnLight.setTextColor(1 == lightScreenSwitch ? ContextCompat.getColor(activity, R.color.color00B2DE) : ContextCompat.getColor(activity, R.color.color666666));
    }

    @Override
    public void onValueSelected(Entry entry, Highlight highlight) {
        if (entry == null) {
            return;
        }

        // The chosen x index is applied to every data set that has an entry there; a shorter set
        // is skipped.
        int index = (int) entry.getX();
        List<ILineDataSet> dataSets = chart.getData().getDataSets();
        for (int i = 0; i < dataSets.size(); i++) {
            LineDataSet lineDataSet = (LineDataSet) dataSets.get(i);
            if (index >= lineDataSet.getValues().size()) {
                continue;
            }
            lineDataSet.setDrawCircleIndex(index);
            Entry selectedEntry = lineDataSet.getValues().get(index);
            boolean latestValid = true;
            if (selectedEntry.getData() instanceof DeviceAmountModel.StatisticsBean) {
                DeviceAmountModel.StatisticsBean item = (DeviceAmountModel.StatisticsBean) selectedEntry.getData();
                // On the PM2.5 and CO2 tabs a zero or negative value counts as invalid, like the
                // invalid flag; for temperature and humidity only the flag counts.
                boolean zeroValue = tabFlag == 0 || tabFlag == 4 ? selectedEntry.getY() <= 0 : false;
                latestValid = !item.isInvalid() && !zeroValue;
            }

            // The set label picks the legend row: "top" writes the upper value, anything else the
            // lower one; each tab routes through its own cache.
            if ("top".equals(lineDataSet.getLabel())) {
                if (tabFlag == 0) {
                    applyLegendOutdoorPm(Math.round(selectedEntry.getY()) + "", latestValid);
                } else if (tabFlag == 4) {
                    applyLegendCo2(Math.round(selectedEntry.getY()) + "", latestValid);
                } else if (tabFlag == 3) {
                    applyLegendHumidity(Math.round(selectedEntry.getY()) + "", latestValid);
                } else {
                    setLegendValue(tvLegendTopValue, Math.round(selectedEntry.getY()) + "", latestValid ? "" : invalidValue);
                }
            } else {
                if (tabFlag == 0) {
                    applyLegendIndoorPm(Math.round(selectedEntry.getY()) + "", latestValid);
                } else if (tabFlag == 3) {
                    applyLegendTemperature(Math.round(selectedEntry.getY()) + "", latestValid);
                } else {
                    setLegendValue(tvLegendBottomValue, Math.round(selectedEntry.getY()) + "", latestValid ? "" : invalidValue);
                }
            }
        }
        // Circle positions changed inside the data sets, so both data and chart are notified
        // before redrawing.
        chart.getData().notifyDataChanged();
        chart.notifyDataSetChanged();
        chart.invalidate();
    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Shows emptyValue only when it equals the "--" placeholder, and validValue otherwise; callers
     * pass "" to mean the value is valid.
     */
    private void setLegendValue(TextView view, String validValue, String emptyValue) {
        if (TextUtils.equals(emptyValue, invalidValue)) {
            view.setText(emptyValue);
            return;
        }
        view.setText(validValue);
    }

    /**
     * Valid values are cached and shown; an invalid one leaves the cache alone and shows the last
     * cached value or "--". The four methods below follow the same rule for their own slot.
     */
    private void applyLegendOutdoorPm(String value, boolean latestValid) {
        if (latestValid) {
            lastValidPmOutdoor = value;
            tvLegendTopValue.setText(value);
        } else {
            tvLegendTopValue.setText(TextUtils.isEmpty(lastValidPmOutdoor) ? invalidValue : lastValidPmOutdoor);
        }
    }

    private void applyLegendIndoorPm(String value, boolean latestValid) {
        if (latestValid) {
            lastValidPmIndoor = value;
            tvLegendBottomValue.setText(value);
        } else {
            tvLegendBottomValue.setText(TextUtils.isEmpty(lastValidPmIndoor) ? invalidValue : lastValidPmIndoor);
        }
    }

    private void applyLegendCo2(String value, boolean latestValid) {
        if (latestValid) {
            lastValidCo2 = value;
            tvLegendTopValue.setText(value);
        } else {
            tvLegendTopValue.setText(TextUtils.isEmpty(lastValidCo2) ? invalidValue : lastValidCo2);
        }
    }

    private void applyLegendHumidity(String value, boolean latestValid) {
        if (latestValid) {
            lastValidHumidity = value;
            tvLegendTopValue.setText(value);
        } else {
            tvLegendTopValue.setText(TextUtils.isEmpty(lastValidHumidity) ? invalidValue : lastValidHumidity);
        }
    }

    private void applyLegendTemperature(String value, boolean latestValid) {
        if (latestValid) {
            lastValidTemperature = value;
            tvLegendBottomValue.setText(value);
        } else {
            tvLegendBottomValue.setText(TextUtils.isEmpty(lastValidTemperature) ? invalidValue : lastValidTemperature);
        }
    }

    /**
     * Replaces the PM2.5 legend with live readings: outdoor from the readout text, indoor from the
     * property panel. Each is applied only when positive, so missing or zero readings keep the
     * history values.
     */
    private void syncPmLegendWithRealtime() {
        int outdoorValue = parsePositiveInt(tvOutdoorValue);
        if (outdoorValue > 0) {
            applyLegendOutdoorPm(String.valueOf(outdoorValue), true);
        }

        int indoorValue = view_new_property == null ? -1 : view_new_property.getMPm25();
        if (indoorValue > 0) {
            applyLegendIndoorPm(String.valueOf(indoorValue), true);
        }
    }

    private void syncCo2LegendWithRealtime() {
        // -1 stands for no panel, so the check below skips it.
        int indoorValue = view_new_property == null ? -1 : view_new_property.getMCo2();
        if (indoorValue > 0) {
            applyLegendCo2(String.valueOf(indoorValue), true);
        }
    }

    /**
     * Reads a positive whole number from a text view and returns -1 for null, empty, non-numeric,
     * zero or negative text. "35" gives 35, "--" gives -1.
     */
    private int parsePositiveInt(TextView textView) {
        if (textView == null) {
            return -1;
        }
        String text = textView.getText() == null ? "" : textView.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return -1;
        }
        try {
            int value = Integer.parseInt(text);
            return value > 0 ? value : -1;
        } catch (Exception ignored) {
            return -1;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both animations loop forever, so they are stopped when the screen is destroyed.
        closeAQIAnim();
        stopArcAnimation();
    }

    /**
     * Stops and drops the current frame animation. currentAQIAnimResId is kept, so aqiAnim with
     * that same resource id still returns early.
     */
    private void closeAQIAnim() {
        if (animAqiController != null) {
            animAqiController.stop();
        }
        animAqiController = null;
    }
}
