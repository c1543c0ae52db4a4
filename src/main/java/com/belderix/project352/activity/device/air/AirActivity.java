/*
 * Abstract air-purifier home screen built on DeviceHomeActivity. It shows the outdoor PM2.5
 * reading with a looping AQI animation, a 24-hour line chart with one tab per measurement, and a
 * bottom controller whose buttons send device properties. onInit picks the tabs from the product
 * key and product name, then sets up the chart. onInitData then loads either the combined outdoor
 * and indoor PM2.5 chart or, when status is not 1, only the outdoor series. Every network reply
 * checks which tab is selected before it touches the chart, so a late reply for another tab is
 * dropped. The lastValid* strings keep the legend on the last good reading, or "--", whenever a
 * point is marked invalid.
 */
package com.belderix.project352.activity.device.air;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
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
import com.belderix.project352.utils.Y106View;
import com.belderix.project352.widget.AnimationsContainer;
import com.belderix.project352.widget.CustomLineChartRenderer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.pelralia.threefivetwoaircleaner.widget.bubbleseek.IndicatorSeekBar;
import com.pelralia.threefivetwoaircleaner.widget.bubbleseek.OnSeekChangeListener;
import com.pelralia.threefivetwoaircleaner.widget.bubbleseek.SeekParams;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.blurry.Blurry;

public abstract class AirActivity extends DeviceHomeActivity implements OnChartValueSelectedListener {

    @BindView(R.id.layMoreData)
    View layMoreData;
    @BindView(R.id.tvIndoor)
    TextView tvIndoor;
    @BindView(R.id.tvMoreName)
    TextView tvMoreName;
    @BindView(R.id.tvMoreValue)
    TextView tvMoreValue;
    @BindView(R.id.tvMoreName2)
    TextView tvMoreName2;
    @BindView(R.id.tvMoreValue2)
    TextView tvMoreValue2;
    @BindView(R.id.tvMoreName3)
    TextView tvMoreName3;
    @BindView(R.id.tvMoreValue3)
    TextView tvMoreValue3;

    @BindView(R.id.tvCurrentVolume)
    TextView tvCurrentVolume;

    @BindView(R.id.ivIndoorTip)
    ImageView ivIndoorTip;
    @BindView(R.id.chart)
    LineChart chart;
    @BindView(R.id.aqiBackground)
    View aqiBackground;
    @BindView(R.id.tabChartDataSelect)
    TabLayout tabLayout;
    @BindView(R.id.ivOutdoorTip)
    ImageView ivOutdoorTip;
    @BindView(R.id.ivAQIAnim)
    ImageView ivAQIAnim;
    @BindView(R.id.tvIndoorValue)
    TextView tvIndoorValue;
    @BindView(R.id.tvOutdoorValue)
    TextView tvOutdoorValue;
    @BindView(R.id.view_new_property)
    Y106View view_new_property;
    @BindView(R.id.ivAirProtect)
    View ivAirProtect;
    @BindView(R.id.tvOffSwitch)
    View tvPowerOffSwitch;
    @BindView(R.id.lay_controller)
    ViewGroup layoutController;

    @BindView(R.id.lay_wind_change)
    View mLayWindChange;
    @BindView(R.id.seekbar_wind_change)
    IndicatorSeekBar mSeekBarWindChange;
    @BindView(R.id.tv_wind_level)
    TextView mTvWindLevel;
    @BindView(R.id.lay_work_mode)
    View mLayWorkMode;
    @BindView(R.id.tv_light_volume)
    TextView tvBtnLight;
    @BindView(R.id.tv_mode)
    TextView tvBtnMode;
    @BindView(R.id.btn_mode)
    ImageView mBtnMode;
    @BindView(R.id.tv_auto)
    TextView mTvAuto;
    @BindView(R.id.btn_auto)
    ImageView mBtnAuto;
    @BindView(R.id.tv_sleep)
    TextView mTvSleep;
    @BindView(R.id.btn_sleep)
    ImageView mBtnSleep;
    @BindView(R.id.tv_speed)
    protected TextView mTvSpeed;
    @BindView(R.id.btn_speed)
    protected ImageView mBtnSpeed;
    @BindView(R.id.tv_air_volume)
    TextView tvBtnAirVolume;
    @BindView(R.id.btn_air_volume)
    ImageView mBtnAirVolume;
    @BindView(R.id.btn_switch)
    ImageView mBtnSwitch;
    @BindView(R.id.btn_light_switch)
    ImageView mBtnLightSwitch;

    /**
     * Chart kind as chosen in tabSelectedListener: 0 PM2.5, 1 HCHO, 2 TVOC, 3 temperature and
     * humidity. It is passed to AirAmountActivity and checked in onValueSelected.
     */
    private int tabFlag;
    /**
     * Localized tab titles, read in onInit, used to map a selected tab to its chart kind by text.
     */
    private String pmValue, hchoValue, tvocValue, temAndHumValue;
    /**
     * Wind level and work mode, both written by subclasses; showWindSeekBarLay, the seek bar
     * listener and changeWorkMode read them. Wind level is shown and sent as at least 1.
     */
    protected int windSpeed = 1;
    protected int workMode;
    /**
     * Counts outdoor-only PM2.5 replies since showPM25Data last reset it to 0. Only a reply that
     * finds it at 0 clears the chart, so later replies draw on top instead of wiping earlier
     * lines.
     */
    private int pm25Count;
    private AnimationsContainer.FramesSequenceAnimation animAqiController;
    /**
     * Resource id of the animation now running; 0 until the first aqiAnim call. aqiAnim uses it to
     * skip restarting the same animation.
     */
    private int currentAQIAnimResId;
    /**
     * Last screen-light value given to changeLight; the light button sends the opposite of it.
     */
    private int lightScreenSwitch;
    private MyChartUtil myChartUtil = new MyChartUtil();
    /**
     * Placeholder shown in the legend when there is no valid value. setLegendValue matches it by
     * exact text.
     */
    private String invalidValue = "--";
    /**
     * Last valid legend values, kept as displayed strings. An empty string means no valid value
     * has been seen yet, and the legend then shows invalidValue.
     */
    private String lastValidPmOutdoor = "";
    private String lastValidPmIndoor = "";
    private String lastValidHumidity = "";
    private String lastValidTemperature = "";

    /**
     * Tabs are matched by title, not by position, because the tab set differs per model. On Y106
     * the third tab is temperature and humidity, while on X86C it is TVOC. Any title that is not
     * PM2.5, HCHO or TVOC falls through to flag 3.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            String text = tab.getText().toString();
            if (text.equals(pmValue)) {
                tabFlag = 0;
                showPM25Data();
            } else if (text.equals(hchoValue)) {
                tabFlag = 1;
                showHCHOData();
            } else if (text.equals(tvocValue)) {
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

    @Override
    protected void onInit() {
        // Both titles are assigned before super.onInit(), so anything the base class does with
        // them during its own init already sees these values.
        filterPageTitle = "— " + getString(R.string.purifier_filter_life) + " —";
        filterDataTitle = "— " + getString(R.string.air_test_data) + " —";
        super.onInit();
        // Titles are read after super.onInit() and before any tab can fire the listener, which is
        // only registered further down.
        pmValue = getResources().getString(R.string.air_pm25);
        hchoValue = getResources().getString(R.string.air_hcho);
        tvocValue = getResources().getString(R.string.air_tvoc);
        temAndHumValue = getResources().getString(R.string.air_temperature_and_humidity);

        // 需要跳过空数据的产品使用自定义折线渲染
        if (DeviceConstant.lineSkipEmpty(productKey)) {
            chart.setRenderer(new CustomLineChartRenderer(chart, chart.getAnimator(), chart.getViewPortHandler()));
        }

        // Pushes the controller to the bottom of the visible content area by giving it a top
        // margin of contentHeight minus controllerHeight, floored at 0. For example, 1800 px of
        // content and a 400 px controller give a margin of 1400. If the scroll view is missing or
        // not yet measured, the height falls back to the screen height minus the navigation bar
        // inset.
        Runnable fitControllerToBottom = () -> {
            View contentView = findViewById(R.id.scrollView);
            int contentHeight = contentView != null && contentView.getHeight() > 0
                    ? contentView.getHeight()
                    : DensityUtil.getScreenHeight() - SoftInputCompat.getNavigationBarsBottom(this);
            int controllerHeight = layoutController.getHeight();
            // Before the first measure pass heights are 0; bailing out here keeps a 0 height from
            // producing a wrong margin.
            if (controllerHeight <= 0 || contentHeight <= 0) {
                return;
            }
            ViewGroup.LayoutParams layoutParams = layoutController.getLayoutParams();
            // When the parent's params carry no margins, a MarginLayoutParams is built from them
            // so setMargins has something to write into.
            ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams
                    ? (ViewGroup.MarginLayoutParams) layoutParams
                    : new ViewGroup.MarginLayoutParams(layoutParams);
            int topMargin = Math.max(0, contentHeight - controllerHeight);
            // Layout params are only reassigned when the margin really changes. setLayoutParams
            // requests another layout, which fires the global layout listener again, and an
            // unconditional set would keep that cycle going.
            if (marginLayoutParams.topMargin != topMargin) {
                marginLayoutParams.setMargins(0, topMargin, 0, 0);
                layoutController.setLayoutParams(marginLayoutParams);
            }
        };
        // The global layout listener re-fits on every later layout pass, for example when content
        // height changes. The post covers the first pass once the views have been measured.
        layoutController.getViewTreeObserver().addOnGlobalLayoutListener(fitControllerToBottom::run);
        layoutController.post(fitControllerToBottom);


        // Tabs depend on the product key and then on the exact product-name strings. The plain
        // Y100 and X86 and the X83 Plus get only the PM2.5 tab, and the HCHO variants also switch
        // the indoor caption to HCHO. Keys matching none of these branches add no tabs.
        if (DeviceConstant.Device.Air_Y100.getProductKey().equals(productKey)) {
            tabLayout.addTab(tabLayout.newTab().setText(R.string.air_pm25));
            if ("Y100C空气净化器".equals(productName)) {
                tabLayout.addTab(tabLayout.newTab().setText(R.string.air_hcho));
                tvIndoor.setText(R.string.air_indoor_hcho);
                tvCurrentVolume.setVisibility(View.INVISIBLE);
            }
            if ("Y106空气净化器".equals(productName)) {
                tabLayout.addTab(tabLayout.newTab().setText(R.string.air_hcho));
                tabLayout.addTab(tabLayout.newTab().setText(R.string.air_temperature_and_humidity));
                tvIndoor.setText(R.string.air_indoor_hcho);
                tvCurrentVolume.setVisibility(View.INVISIBLE);
            }
        } else if (DeviceConstant.Device.Air_X86.getProductKey().equals(productKey)) {
            tabLayout.addTab(tabLayout.newTab().setText(R.string.air_pm25));
            if ("X86C空气净化器".equals(productName)) {
                tabLayout.addTab(tabLayout.newTab().setText(R.string.air_hcho));
                tabLayout.addTab(tabLayout.newTab().setText(R.string.air_tvoc));
                tabLayout.addTab(tabLayout.newTab().setText(R.string.air_temperature_and_humidity));
                tvIndoor.setText(R.string.air_indoor_hcho);
                tvCurrentVolume.setVisibility(View.INVISIBLE);
            }
        } else if (DeviceConstant.Device.Air_X83_PLUS.getProductKey().equals(productKey)) {
            tabLayout.addTab(tabLayout.newTab().setText(R.string.air_pm25));
        }
        // The listener is added after the tabs on purpose. TabLayout selects the first tab it
        // receives without calling a listener added later, so the first chart is loaded by
        // onInitData rather than by onTabSelected.
        tabLayout.addOnTabSelectedListener(tabSelectedListener);

        // Legend captions start in PM2.5 form: outdoor on the top line and indoor on the bottom
        // line.
        tvLegendTop.setText(R.string.common_outdoor);
        tvLegendBottom.setText(R.string.common_indoor);

        mSeekBarWindChange.setOnSeekChangeListener(seekBarChangeListener);
        initChart();
    }

    /**
     * Products that skip empty points get straight, unfilled segments to match
     * CustomLineChartRenderer. All others get smoothed cubic lines filled with a gradient.
     */
    private void setCharMode(LineDataSet set) {
        if (DeviceConstant.lineSkipEmpty(productKey)) {
            set.setMode(LineDataSet.Mode.LINEAR);
            set.setDrawFilled(false);
        } else {
            set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set.setDrawFilled(true);
            set.setFillDrawable(ContextCompat.getDrawable(activity, R.drawable.gradient_chart_humidity_00b2de));
        }
    }

    /**
     * Dragging is on while every kind of zoom is off, so the 24 points can be panned but not
     * scaled. The drag-and-drop listener returns false and so declines those events.
     */
    private void initChart() {
        chart.setDrawGridBackground(false);
        chart.getDescription().setEnabled(false);

        chart.setDrawBorders(false);

        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setDragEnabled(true);
        chart.setOnDragListener((v, event) -> false);
        chart.setScaleEnabled(true);
        chart.setNoDataText(getString(R.string.air_test_data_no));
        chart.setScaleXEnabled(false);
        chart.setScaleYEnabled(false);
        chart.setTouchEnabled(true);

        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        // Up to 8 x labels, not forced, so the chart may draw fewer. Their text comes from
        // XValueFormat.
        chart.getXAxis().setLabelCount(8, false);
        chart.getXAxis().setAxisLineColor(ContextCompat.getColor(activity, R.color.colorXLine));
        chart.getXAxis().setTextColor(ContextCompat.getColor(activity, R.color.colorAAAAAA));
        chart.getXAxis().setDrawGridLines(false);
        chart.getXAxis().setValueFormatter(XValueFormat);

        // The left axis is hidden but keeps a minimum of 0, so lines are never shifted below the
        // baseline. The right axis and the library legend are off; the screen draws its own legend
        // views.
        chart.getAxisLeft().setEnabled(false);
        chart.getAxisLeft().setAxisMinimum(0);
        chart.getAxisRight().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setOnChartValueSelectedListener(this);
        chart.invalidate();
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // With status 1 the combined outdoor and indoor chart is loaded. Otherwise the power-on
        // button is hidden and only outdoor PM2.5 is fetched, which still drives the outdoor
        // number and AQI animation.
        if (status == 1) {
            showPM25Data();
        } else {
            tvPowerOffSwitch.setVisibility(View.GONE);
            findOutdoorPM25Data();
        }
    }

    /**
     * Fades the indoor readout with changeAlpha and the controller with controllerAlpha. At alpha
     * 0 the controller becomes INVISIBLE, so a fully faded controller no longer takes taps.
     */
    @Override
    public void updateViewAlpha(float alpha, float changeAlpha, float controllerAlpha) {
        tvIndoor.setAlpha(changeAlpha);
        ivIndoorTip.setAlpha(changeAlpha);
        tvIndoorValue.setAlpha(changeAlpha);
        tvCurrentVolume.setAlpha(changeAlpha);
        layMoreData.setAlpha(changeAlpha);
        layoutController.setAlpha(controllerAlpha);
        if (controllerAlpha == 0f) {
            layoutController.setVisibility(View.INVISIBLE);
        } else {
            // The controller is only made visible again while the power-on button is hidden. While
            // that button is showing, fading back in must not bring back the controls.
            if (tvPowerOffSwitch.getVisibility() == View.GONE) {
                layoutController.setVisibility(View.VISIBLE);
            }
        }
        // Any fade closes an open work-mode or wind overlay, together with its blur.
        if (mLayWindChange.getVisibility() == View.VISIBLE || mLayWorkMode.getVisibility() == View.VISIBLE) {
            showBigController();
        }
    }

    @Override
    protected void powerSwitchState(int value) {
        super.powerSwitchState(value);
        // Value 0 swaps the controller for the power-on button; other values are left to the base
        // class.
        if (value == 0) {
            tvPowerOffSwitch.setVisibility(View.VISIBLE);
            layoutController.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Hides every indoor readout and the controller, then closes whichever overlay is open.
     * showWorkModeLay and showWindSeekBarLay each refuse to open while the other is visible, so at
     * most one overlay can be open and the early return skips nothing.
     */
    @Override
    protected void offlineOrPowerOff() {
        super.offlineOrPowerOff();
        tvIndoor.setVisibility(View.GONE);
        ivIndoorTip.setVisibility(View.GONE);
        tvIndoorValue.setVisibility(View.GONE);
        tvCurrentVolume.setVisibility(View.INVISIBLE);
        layMoreData.setVisibility(View.GONE);
        view_new_property.setVisibility(View.GONE);
        layoutController.setVisibility(View.INVISIBLE);
        if (mLayWorkMode.getVisibility() == View.VISIBLE) {
            Blurry.delete(layoutController);
            mLayWorkMode.setVisibility(View.GONE);
            return;
        }
        if (mLayWindChange.getVisibility() == View.VISIBLE) {
            Blurry.delete(layoutController);
            mLayWindChange.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onlineOrPowerOn() {
        super.onlineOrPowerOn();
        // Y106 shows its readings through view_new_property instead of the indoor caption, tip and
        // value.
        if ("Y106空气净化器".equals(productName)) {
            tvIndoor.setVisibility(View.GONE);
            ivIndoorTip.setVisibility(View.GONE);
            tvIndoorValue.setVisibility(View.GONE);
            view_new_property.setVisibility(View.VISIBLE);
        } else {
            tvIndoor.setVisibility(View.VISIBLE);
            ivIndoorTip.setVisibility(View.VISIBLE);
            tvIndoorValue.setVisibility(View.VISIBLE);
            view_new_property.setVisibility(View.GONE);
        }
        // Only Y100C and X86C show the extra data row. In this branch tvCurrentVolume keeps the
        // visibility it already had, which onInit set to INVISIBLE for these models.
        if ("Y100C空气净化器".equals(productName) || "X86C空气净化器".equals(productName)) {
            if ("Y106空气净化器".equals(productName)) {
                layMoreData.setVisibility(View.GONE);
            } else {
                layMoreData.setVisibility(View.VISIBLE);
            }
        } else {
            layMoreData.setVisibility(View.GONE);
            if ("Y106空气净化器".equals(productName)) {
                tvCurrentVolume.setVisibility(View.GONE);
            } else {
                tvCurrentVolume.setVisibility(View.VISIBLE);
            }
        }
        tvPowerOffSwitch.setVisibility(View.GONE);
        layoutController.setVisibility(View.VISIBLE);
    }

    /**
     * 查询室外的pm2.5值
     */
    private void findOutdoorPM25Data() {
        // Outdoor-only path used by onInitData when status is not 1. It asks for 24 hourly points
        // and takes the newest one for the outdoor number, tip icon, background and AQI animation.
        Network.createMxAPIService().findDeviceLocalPM25(iotId, "hour", 24)
                .compose(applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(handleResult())
                .subscribe(new CommonObserver<DeviceAmountModel>() {
                    @Override
                    public void onNext(DeviceAmountModel value) {
                        int size = value.getStatistics().size();
                        // With no points, the animation falls back to the PM2.5-0 level and the
                        // outdoor text is left as it was.
                        if (size == 0) {
                            aqiAnim(AppUtil.getPM25AnimResId(0));
                            return;
                        }
                        int lastIndex = size - 1;
                        int pm25 = value.getStatistics().get(lastIndex).getPm25();
                        tvOutdoorValue.setText(pm25 + "");
                        ivOutdoorTip.setImageResource(AppUtil.getPM25OutResId(pm25));
                        aqiBackground.setBackgroundResource(AppUtil.getPM25BackgroundResId(pm25));
                        int resId = AppUtil.getPM25AnimResId(pm25);
                        aqiAnim(resId);
                        // The chart is only touched while the PM2.5 tab is selected and status is
                        // not 3. The readout above is updated either way.
                        if (tabLayout.getSelectedTabPosition() != 0) {
                            return;
                        }
                        if (status == 3) {
                            return;
                        }
                        if (pm25Count == 0) {
                            chart.clear();
                        }
                        pm25Count++;

                        // Null is passed as the second series because only outdoor data is drawn
                        // on this path.
                        myChartUtil.setLeftAxis(chart, value.getStatistics(), null, "PM25");
                        //折线覆盖
                        addPM25DataSet(false, value.getStatistics());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Unlike the success path, a failure leaves the animation alone when
                        // another tab is selected.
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
     * HCHO is always the second tab on the models that have it, so position 1 identifies it. An
     * empty reply keeps whatever the chart shows, while an error clears it.
     */
    private void findHCHOData() {
        Network.createMxAPIService().findHCHO(iotId, "hour", 24)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<DeviceAmountModel>() {
                    @Override
                    public void onNext(DeviceAmountModel value) {
                        if (tabLayout.getSelectedTabPosition() != 1) {
                            return;
                        }
                        int size = value.getStatistics().size();
                        if (size == 0) {
                            return;
                        }
                        chart.clear();
                        myChartUtil.setLeftAxis(chart, value.getStatistics(), null, "HCHO");
                        addHCHODataSet(value.getStatistics());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (tabLayout.getSelectedTabPosition() != 1) {
                            return;
                        }
                        chart.clear();
                    }
                });
    }

    private void findTVOCData() {
        // TVOC only exists on X86C, where it is the third tab, hence position 2.
        Network.createMxAPIService().findTVOC(iotId, "hour", 24)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<DeviceAmountModel>() {
                    @Override
                    public void onNext(DeviceAmountModel value) {
                        if (tabLayout.getSelectedTabPosition() != 2) {
                            return;
                        }
                        int size = value.getStatistics().size();
                        if (size == 0) {
                            return;
                        }
                        chart.clear();
                        myChartUtil.setLeftAxis(chart, value.getStatistics(), null, "TVOC");
                        addTVOCDataSet(value.getStatistics());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (tabLayout.getSelectedTabPosition() != 2) {
                            return;
                        }
                        chart.clear();
                    }
                });
    }

    private void findTemperatureAndHumidityData() {
        Network.createMxAPIService().findTempAndHumidity(iotId, "hour", 24)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<DeviceAmountModel>() {
                    @Override
                    public void onNext(DeviceAmountModel value) {
                        // The tab is matched by title because temperature and humidity sit at
                        // position 2 on Y106 but at position 3 on X86C.
                        String charAt = tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getText().toString();
                        if (!charAt.equals(temAndHumValue)) {
                            return;
                        }
                        int size = value.getStatistics().size();
                        if (size == 0) {
                            return;
                        }
                        chart.clear();
                        myChartUtil.setLeftAxis(chart, value.getStatistics(), null, "TEMPERATURE");
                        addTemperatureAndHumidityDataSet(value.getStatistics());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        String charAt = tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getText().toString();
                        if (!charAt.equals(temAndHumValue)) {
                            return;
                        }
                        chart.clear();
                    }
                });
    }

    /**
     * Adds one PM2.5 line to the chart's current LineData without clearing it; callers clear first
     * when they want a fresh chart. When isLeft is true the line is indoor: labelled "bottom",
     * drawn in 00DFDE, and shown in the bottom legend. Otherwise it is outdoor: labelled "top" and
     * shown in the top legend. onValueSelected relies on these labels.
     */
    private void addPM25DataSet(boolean isLeft, List<DeviceAmountModel.StatisticsBean> beans) {
        layoutLegend.setVisibility(View.VISIBLE);
        // The legend becomes visible even for an empty list. The early return protects the index
        // lookups below, which need at least one bean.
        if (beans.isEmpty()) {
            return;
        }
        LineData data = chart.getData();
        if (data == null) {
            data = new LineData();
            chart.setData(data);
        }
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            DeviceAmountModel.StatisticsBean bean = beans.get(i);
            // x is the hour index and y is the raw PM2.5 value. The bean rides along as entry data
            // for XValueFormat and onValueSelected.
            values.add(new BarEntry(i, bean.getPm25(), bean));
        }
        // The circle marks the newest valid point, not simply the last one. For PM2.5 values [12,
        // 15, 0], index 1 is chosen and the legend shows "15". If every point is 0 or invalid, the
        // last index is used, lastValid is false, and the legend keeps its remembered value or
        // "--".
        int lastValidIndex = getLastValidPM25Position(beans);
        boolean lastValid = !beans.get(lastValidIndex).isInvalid()&& beans.get(lastValidIndex).getPm25()>0;
        LineDataSet set;
        if (isLeft) {
            set = new LineDataSet(values, "bottom");
            set.setColor(ContextCompat.getColor(activity, R.color.color00DFDE));
            setCharMode(set);
            set.setDrawCircles(true);
            set.setCircleColor(ContextCompat.getColor(activity, R.color.color00DFDE));
            set.setDrawHighlightIndicators(false);
            set.setDrawCircleIndex(lastValidIndex);
            set.setCircleHoleRadius(2f);
            set.setCircleRadius(4f);
            int lastValue = (int) set.getValues().get(lastValidIndex).getY();
            applyLegendIndoorPm(lastValue + "", lastValid);
        } else {
            set = new LineDataSet(values, "top");
            set.setColor(ContextCompat.getColor(activity, R.color.color00B2DE));
            setCharMode(set);
            set.setDrawCircles(true);
            set.setCircleColor(ContextCompat.getColor(activity, R.color.color00B2DE));
            set.setDrawHighlightIndicators(false);
            set.setCircleHoleRadius(2f);
            set.setCircleRadius(4f);
            set.setDrawCircleIndex(lastValidIndex);
            int lastValue = (int) set.getValues().get(lastValidIndex).getY();
            applyLegendOutdoorPm(lastValue + "", lastValid);
        }
        // The first set added becomes data set 0, which XValueFormat reads every x label from.
        data.addDataSet(set);
        data.setDrawValues(false);
        data.setHighlightEnabled(true);
        data.notifyDataChanged();
        chart.notifyDataSetChanged();
        chart.invalidate();
    }

    /**
     * Draws the single indoor HCHO line. Each value is passed through AppUtil.calculate3 before
     * plotting. Callers only pass non-empty lists, and lastIndex depends on that.
     */
    private void addHCHODataSet(List<DeviceAmountModel.StatisticsBean> beans) {
        layoutLegend.setVisibility(View.VISIBLE);
        LineData data = chart.getData();
        if (data == null) {
            data = new LineData();
            chart.setData(data);
        }
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            DeviceAmountModel.StatisticsBean bean = beans.get(i);
            float _hcho = AppUtil.calculate3(bean.getHcho()).floatValue();
            values.add(new BarEntry(i, _hcho, bean));
        }
        // The circle and legend use the last entry even if it is invalid. The legend then shows
        // "--".
        int lastIndex = beans.size() - 1;
        boolean lastValid = !beans.get(lastIndex).isInvalid();
        LineDataSet set = new LineDataSet(values, "top");
        set.setColor(ContextCompat.getColor(activity, R.color.color00B2DE));
        setCharMode(set);
        set.setDrawCircles(true);
        set.setCircleColor(ContextCompat.getColor(activity, R.color.color00B2DE));
        set.setDrawHighlightIndicators(false);
        set.setDrawCircleIndex(lastIndex);
        set.setCircleHoleRadius(2f);
        set.setCircleRadius(4f);
        float lastValue = set.getValues().get(lastIndex).getY();
        setLegendValue(tvLegendTopValue, lastValue + "", lastValid ? "" : invalidValue);

        data.addDataSet(set);
        data.setDrawValues(false);
        data.setHighlightEnabled(true);
        data.notifyDataChanged();
        chart.notifyDataSetChanged();
        chart.invalidate();
    }


    /**
     * Same shape as the HCHO line, with TVOC values passed through AppUtil.calculate3. The legend
     * shows "--" when the newest point is invalid; no last valid TVOC value is remembered.
     */
    private void addTVOCDataSet(List<DeviceAmountModel.StatisticsBean> beans) {
        layoutLegend.setVisibility(View.VISIBLE);
        LineData data = chart.getData();
        if (data == null) {
            data = new LineData();
            chart.setData(data);
        }
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            DeviceAmountModel.StatisticsBean bean = beans.get(i);
            float _tvoc = AppUtil.calculate3(bean.getTvoc()).floatValue();
            values.add(new BarEntry(i, _tvoc, bean));
        }
        int lastIndex = beans.size() - 1;
        // An empty indicator tells setLegendValue to show the plotted value; invalidValue tells it
        // to show "--".
        String lastInvalidIndicator = beans.get(lastIndex).isInvalid() ? invalidValue : "";

        LineDataSet set = new LineDataSet(values, "top");
        set.setColor(ContextCompat.getColor(activity, R.color.color00B2DE));
        setCharMode(set);
        set.setDrawCircles(true);
        set.setCircleColor(ContextCompat.getColor(activity, R.color.color00B2DE));
        set.setDrawHighlightIndicators(false);
        set.setDrawCircleIndex(lastIndex);
        set.setCircleHoleRadius(2f);
        set.setCircleRadius(4f);
        float lastValue = set.getValues().get(lastIndex).getY();
        setLegendValue(tvLegendTopValue, lastValue + "", lastInvalidIndicator);
        data.addDataSet(set);
        data.setDrawValues(false);
        data.setHighlightEnabled(true);
        data.notifyDataChanged();
        chart.notifyDataSetChanged();
        chart.invalidate();
    }

    /**
     * Draws humidity as the "top" line and temperature as the "bottom" line, both passed through
     * DataUtil's getFloorValue. Both circles start on the newest point. Callers only pass
     * non-empty lists.
     */
    private void addTemperatureAndHumidityDataSet(List<DeviceAmountModel.StatisticsBean> beans) {
        layoutLegend.setVisibility(View.VISIBLE);
        LineData data = chart.getData();
        if (data == null) {
            data = new LineData();
            chart.setData(data);
        }
        ArrayList<Entry> values = new ArrayList<>();
        ArrayList<Entry> values2 = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            DeviceAmountModel.StatisticsBean bean = beans.get(i);
            float _humidity = DataUtil.Companion.getFloorValue(bean.getHumidity());
            float _temperature = DataUtil.Companion.getFloorValue(bean.getTemperature());
            values.add(new BarEntry(i, _humidity, bean));
            values2.add(new BarEntry(i, _temperature, bean));
        }
        int lastIndex = beans.size() - 1;
        boolean lastValid = !beans.get(lastIndex).isInvalid();
        String lastInvalidIndicator = beans.get(lastIndex).isInvalid() ? invalidValue : "";

        LineDataSet set = new LineDataSet(values, "top");
        set.setColor(ContextCompat.getColor(activity, R.color.color00B2DE));
        setCharMode(set);
        set.setDrawCircles(true);
        set.setCircleColor(ContextCompat.getColor(activity, R.color.color00B2DE));
        set.setDrawHighlightIndicators(false);
        set.setDrawCircleIndex(lastIndex);
        set.setCircleHoleRadius(2f);
        set.setCircleRadius(4f);
        float lastValue = set.getValues().get(lastIndex).getY();
        // The humidity legend goes through setLegendValue and so does not update
        // lastValidHumidity. The temperature legend below goes through applyLegendTemperature,
        // which does update lastValidTemperature.
        setLegendValue(tvLegendTopValue, lastValue + "", lastInvalidIndicator);

        LineDataSet set2 = new LineDataSet(values2, "bottom");
        set2.setColor(ContextCompat.getColor(activity, R.color.color00DFDE));
        setCharMode(set2);
        set2.setDrawCircles(true);
        set2.setCircleColor(ContextCompat.getColor(activity, R.color.color00DFDE));
        set2.setDrawHighlightIndicators(false);
        set2.setDrawCircleIndex(lastIndex);
        set2.setCircleHoleRadius(2f);
        set2.setCircleRadius(4f);
        float lastValue2 = set2.getValues().get(lastIndex).getY();
        applyLegendTemperature(lastValue2 + "", lastValid);
        // Humidity is added first, so it is data set 0 and supplies the x labels.
        data.addDataSet(set);
        data.addDataSet(set2);
        data.setDrawValues(false);
        data.setHighlightEnabled(true);
        data.notifyDataChanged();
        chart.notifyDataSetChanged();
        chart.invalidate();
    }

    /**
     * Scans from the newest point back and returns the first one that is not invalid and has PM2.5
     * above 0. For [8, 0, 0] it returns 0. With no match it returns the last index, and it returns
     * 0 for an empty list.
     */
    private int getLastValidPM25Position(List<DeviceAmountModel.StatisticsBean> beans) {
        for (int i = beans.size() - 1; i >= 0; i--) {
            DeviceAmountModel.StatisticsBean bean = beans.get(i);
            if (!bean.isInvalid() && bean.getPm25() > 0) {
                return i;
            }
        }
        return Math.max(0, beans.size() - 1);
    }

    @OnClick({R.id.btn_mode, R.id.btn_auto, R.id.layContent, R.id.btn_switch, R.id.btn_sleep, R.id.btn_light_switch, R.id.tvOffSwitch, R.id.ivHandle, R.id.tvMoreChart})
    void airClick(View view) {
        // Views faded below 0.3 alpha ignore taps, so half-hidden controls cannot be pressed.
        if (view.getAlpha() < 0.3f) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_mode:
                // The mode overlay, power-off and screen-light actions need the controller fully
                // opaque. Auto, sleep and the content tap do not.
                if (layoutController.getAlpha() < 1f) {
                    return;
                }
                showWorkModeLay();
                break;
            case R.id.btn_auto:
                // Auto sends WorkMode 1 and sleep sends WorkMode 3; both then close the overlay
                // they were tapped from.
                setDeviceProperties(view, new HashMap<String, Object>() {
                    {
                        put("WorkMode", 1);
                    }
                });
                showBigController();
                break;
            case R.id.btn_sleep:
                setDeviceProperties(view, new HashMap<String, Object>() {
                    {
                        put("WorkMode", 3);
                    }
                });
                showBigController();
                break;
            case R.id.layContent:
                showBigController();
                break;
            case R.id.btn_switch:
                if (layoutController.getAlpha() < 1.0f) {
                    return;
                }
                // Turning the device off hides the Y106 property view right away, before any
                // device state comes back.
                view_new_property.setVisibility(View.GONE);
                setDeviceProperties(view, new HashMap<String, Object>() {
                    {
                        put("PowerSwitch", 0);
                    }
                });
                break;
            case R.id.btn_light_switch:
                if (layoutController.getAlpha() < 1.0f) {
                    return;
                }
                setDeviceProperties(view, new HashMap<String, Object>() {
                    {
                        // The light toggle is computed from the last value given to changeLight: 0
                        // sends 1, and any other value sends 0.
                        put("ScreenSwitch", lightScreenSwitch == 0 ? 1 : 0);
                    }
                });
                break;
            case R.id.tvOffSwitch:
                setDeviceProperties(view, new HashMap<String, Object>() {
                    {
                        put("PowerSwitch", 1);
                    }
                });
                break;
            case R.id.ivHandle:
                // The settings screen gets all of this screen's extras plus the device name.
                Bundle bundle = new Bundle();
                bundle.putAll(getIntent().getExtras());
                bundle.putString("INTENT_DEVICE_NAME", deviceName);
                toActivity(AirSettingActivity.class, bundle);
                break;
            case R.id.tvMoreChart:
                // tabFlag tells the history screen which measurement was showing here.
                bundle = new Bundle();
                bundle.putString("INTENT_IOT_ID", iotId);
                bundle.putString("INTENT_KEY1", productName);
                bundle.putInt("INTENT_KEY2", tabFlag);
                bundle.putString("productKey", productKey);
                toActivity(AirAmountActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * Closes whichever overlay is open and removes the blur laid over the controller. It does
     * nothing when neither overlay is visible.
     */
    protected void showBigController() {

        if (mLayWorkMode.getVisibility() == View.VISIBLE || mLayWindChange.getVisibility() == View.VISIBLE) {
            Blurry.delete(layoutController);
            mLayWorkMode.setVisibility(View.GONE);
            mLayWindChange.setVisibility(View.GONE);
        }
    }

    /**
     * Refuses while the wind overlay is open, so only one overlay and one blur exist at a time.
     */
    private void showWorkModeLay() {
        if (mLayWindChange.getVisibility() == View.VISIBLE) {
            return;
        }
        Blurry.with(activity).radius(20).sampling(10).onto(layoutController);
        mLayWorkMode.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the wind overlay with the seek bar and label set from windSpeed, raised to at least 1.
     * For example, windSpeed 0 shows and sets level 1.
     */
    protected void showWindSeekBarLay() {
        if (mLayWorkMode.getVisibility() == View.VISIBLE) {
            return;
        }
        Blurry.with(activity).radius(20).sampling(10).onto(layoutController);
        mLayWindChange.setVisibility(View.VISIBLE);
        int progress = Math.max(windSpeed, 1);
        mTvWindLevel.setText(progress + getString(R.string.humidifier_wind_level));
        mSeekBarWindChange.setProgress(progress);
    }

    /**
     * While dragging, only the label follows the thumb. The device is told only when the finger
     * lifts.
     */
    private OnSeekChangeListener seekBarChangeListener = new OnSeekChangeListener() {
        @Override
        public void onSeeking(SeekParams seekParams) {
            int progress = Math.max(seekParams.progress, 1);
            mTvWindLevel.setText(progress + getString(R.string.humidifier_wind_level));
        }

        @Override
        public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
            final int progress = Math.max(seekBar.getProgress(), 1);
            // Nothing is sent when the level is unchanged and the device is already in mode 5, the
            // mode in which changeWorkMode shows the wind level. Any other mode sends the level
            // even if it is the same.
            if (windSpeed == progress && 5 == workMode) {
                return;
            }
            setDeviceProperties(null, new HashMap<String, Object>() {
                {
                    put("WindSpeed", progress);
                }
            });
        }
    };

    /**
     * Loads the outdoor series (findDeviceLocalPM25) and the indoor series (findPM25) together.
     * Zip waits for both replies, so a failure of either one reaches the error consumer and
     * neither line is drawn. Resetting pm25Count starts the outdoor-only path's clear-once logic
     * again.
     */
    private void showPM25Data() {
        pm25Count = 0;
        tvLegendTop.setText(R.string.common_outdoor);
        // 先展示本地最后一个有效值，没有时显示 --
        tvLegendTopValue.setText(TextUtils.isEmpty(lastValidPmOutdoor) ? invalidValue : lastValidPmOutdoor);
        tvLegendBottom.setText(R.string.common_indoor);
        tvLegendBottomValue.setText(TextUtils.isEmpty(lastValidPmIndoor) ? invalidValue : lastValidPmIndoor);
        legendBottomColor.setVisibility(View.VISIBLE);
        tvLegendBottom.setVisibility(View.VISIBLE);
        tvLegendBottomValue.setVisibility(View.VISIBLE);

        Observable<ResultModel<DeviceAmountModel>> obs1 = Network.createMxAPIService().findDeviceLocalPM25(iotId, "hour", 24);
        Observable<ResultModel<DeviceAmountModel>> obs2 = Network.createMxAPIService().findPM25(iotId, "hour", 24);
        // The zipper posts its view updates through runOnUiThread, so they run on the main thread
        // whatever thread the zip runs on. The outdoor readout and animation are updated even if
        // the PM2.5 tab is no longer selected.
        Observable.zip(obs1, obs2, (resultModel1, resultModel2) -> {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (resultModel1.getData().getStatistics().size() > 0) {
                                int lastIndex = resultModel1.getData().getStatistics().size() - 1;
                                int pm25 = resultModel1.getData().getStatistics().get(lastIndex).getPm25();
                                tvOutdoorValue.setText(pm25 + "");
                                ivOutdoorTip.setImageResource(AppUtil.getPM25OutResId(pm25));
                                aqiBackground.setBackgroundResource(AppUtil.getPM25BackgroundResId(pm25));
                                int resId = AppUtil.getPM25AnimResId(pm25);
                                aqiAnim(resId);
                            } else {
                                aqiAnim(AppUtil.getPM25AnimResId(0));
                            }
                        }
                    });
                    return new Pair<>(resultModel1, resultModel2);
                })
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .subscribe(new Consumer<Pair<ResultModel<DeviceAmountModel>, ResultModel<DeviceAmountModel>>>() {
                    @Override
                    public void accept(Pair<ResultModel<DeviceAmountModel>, ResultModel<DeviceAmountModel>> pair) throws Exception {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (tabLayout.getSelectedTabPosition() != 0) {
                                    return;
                                }
                                // Outdoor is added before indoor so that it is data set 0 and
                                // supplies the x labels. Then both legends start from each line's
                                // newest valid point.
                                chart.clear();
                                myChartUtil.setLeftAxis(chart, pair.first.getData().getStatistics(), pair.second.getData().getStatistics(), "PM25");
                                //折线覆盖
                                addPM25DataSet(false, pair.first.getData().getStatistics());
                                addPM25DataSet(true, pair.second.getData().getStatistics());
                                // 数据刷新后再用实时值刷新一次图例
                                syncPmLegendWithRealtime();
                            }
                        });
                    }
                }, new ConsumerError() {
                    @Override
                    public void onFail(Throwable throwable) {
                        // A failure resets the animation to the PM2.5-0 level whichever tab is
                        // selected, but only clears the chart on the PM2.5 tab.
                        aqiAnim(AppUtil.getPM25AnimResId(0));
                        if (tabLayout.getSelectedTabPosition() != 0) {
                            return;
                        }
                        chart.clear();
                    }
                });

    }

    /**
     * 用实时值刷新图表图例。
     */
    private void syncPmLegendWithRealtime() {
        // Numbers already shown in the outdoor and indoor value views override the chart's last
        // points whenever they are above 0. They are also stored as the remembered valid values.
        int outdoorPm = parsePositiveInt(tvOutdoorValue);
        if (outdoorPm > 0) {
            applyLegendOutdoorPm(String.valueOf(outdoorPm), true);
        }
        int indoorPm = parsePositiveInt(tvIndoorValue);
        if (indoorPm > 0) {
            applyLegendIndoorPm(String.valueOf(indoorPm), true);
        }
    }

    /**
     * Returns the view's text as a positive int, or -1 for a null view, empty text, text that is
     * not an integer such as "12.5" or "--", or a value of 0 or less. For example, " 37 " gives
     * 37.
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
            int number = Integer.parseInt(value);
            return number > 0 ? number : -1;
        } catch (Exception ignored) {
            return -1;
        }

    }

    /**
     * HCHO has one line, so the bottom legend row is hidden and the top value starts at "--" until
     * the reply is drawn.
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
     * Both rows show the remembered humidity and temperature, or "--", until the reply is drawn.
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
     * Only restarts when the resource changes, so repeated replies at the same AQI level do not
     * reset the animation. The old animation is stopped before the new repeating one starts on
     * ivAQIAnim.
     */
    private void aqiAnim(int id) {
        if (id != currentAQIAnimResId) {
            closeAQIAnim();
            animAqiController = AnimationsContainer.getInstance(id, 8).createProgressDialogAnim(ivAQIAnim);
            animAqiController.setRepeat(true);
            animAqiController.start();
            currentAQIAnimResId = id;
        }
    }

    /**
     * The label is the first two characters of the text after the first space in date_time. For
     * example, "day 14:00:00" gives "14". Labels always come from data set 0. Both an index past
     * the entries and a malformed time throw an IndexOutOfBoundsException subtype; either one
     * turns off axis granularity and returns an empty label.
     */
    private ValueFormatter XValueFormat = new ValueFormatter() {
        @Override
        public String getAxisLabel(float value, AxisBase axis) {
            // The axis value is truncated to an entry index, so 3.7 reads entry 3.
            int _value = (int) value;
            LineData lineData = chart.getData();
            LineDataSet set1 = (LineDataSet) lineData.getDataSetByIndex(0);
            List<Entry> values = set1.getValues();
            String time = "";
            try {
                // Entry data is normally the StatisticsBean attached by the add*DataSet methods; a
                // String payload is read as the time text directly.
                if (values.get(_value).getData() instanceof DeviceAmountModel.StatisticsBean) {
                    time = ((DeviceAmountModel.StatisticsBean) values.get(_value).getData()).getDate_time();
                } else {
                    time = (String) values.get(_value).getData();
                }
                time = time.split(" ")[1].substring(0, 2);
                return time;
            } catch (IndexOutOfBoundsException e) {
                axis.setGranularityEnabled(false);
            }
            return "";
        }
    };

    /**
     * Clears all highlights first, so only the current mode stays coloured. Modes 1, 2 and 3 also
     * set the mode button's text and icon. Mode 5 only highlights the air-volume button and shows
     * the wind level, raised to at least 1. Any other value leaves everything in its default look.
     */
    protected void changeWorkMode() {
        resetControllerTextColor();
        int color = ContextCompat.getColor(activity, R.color.color00B2DE);
        switch (workMode) {
            case 1:
                tvBtnMode.setText(R.string.device_mode_auto);
                tvBtnMode.setTextColor(color);
                mBtnMode.setImageResource(R.mipmap.device_mode_auto_selected);
                mBtnAuto.setImageResource(R.mipmap.device_mode_auto_selected);
                mTvAuto.setTextColor(color);
                break;
            case 2:
                tvBtnMode.setText(R.string.device_mode_speed);
                tvBtnMode.setTextColor(color);
                mBtnMode.setImageResource(R.mipmap.device_mode_speed_selected);
                mBtnSpeed.setImageResource(R.mipmap.device_mode_speed_selected);
                mTvSpeed.setTextColor(color);
                break;
            case 3:
                tvBtnMode.setText(R.string.device_mode_sleep);
                tvBtnMode.setTextColor(color);
                mBtnMode.setImageResource(R.mipmap.device_mode_sleep_selected);
                mBtnSleep.setImageResource(R.mipmap.device_mode_sleep_selected);
                mTvSleep.setTextColor(color);
                break;
            case 5:
                mBtnAirVolume.setImageResource(R.mipmap.device_air_selected);
                int progress = Math.max(windSpeed, 1);
                tvBtnAirVolume.setText(progress + getString(R.string.humidifier_wind_level));
                tvBtnAirVolume.setTextColor(color);
                break;
            default:
                break;
        }
    }

    /**
     * Default look: grey text and unselected icons for every mode button, and the generic captions
     * on the mode and air-volume buttons.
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

    /**
     * Stores the value so the next light tap sends its opposite. Only 1 shows the selected icon
     * and colour.
     */
    protected void changeLight(int value) {
        lightScreenSwitch = value;
        if (1 == value) {
            mBtnLightSwitch.setImageResource(R.mipmap.humidifier_light_selected);
            tvBtnLight.setTextColor(ContextCompat.getColor(activity, R.color.color00B2DE));
        } else {
            mBtnLightSwitch.setImageResource(R.mipmap.humidifier_light);
            tvBtnLight.setTextColor(ContextCompat.getColor(activity, R.color.color666666));
        }
    }

    /**
     * Moves the circle to the tapped x on every line long enough to reach it, then updates the
     * matching legend row by the line's label.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        if (e == null) {
            return;
        }
        int index = (int) e.getX();
        LineData lineData = chart.getData();
        List<ILineDataSet> dataSets = lineData.getDataSets();
        for (int i = 0; i < dataSets.size(); i++) {
            LineDataSet set = (LineDataSet) dataSets.get(i);
            if (index >= set.getValues().size()) {
                continue;
            }
            // The highlight circle moves to the tapped x on every data set that reaches it, so indoor and outdoor,
            // or humidity and temperature, move together.
            set.setDrawCircleIndex(index);
            Entry lineEntry = set.getValues().get(index);
            // A point counts as valid when its data is not a StatisticsBean, or when the bean is
            // not invalid and, on the PM2.5 tab, its y is above 0. For example, a PM2.5 point of 0
            // is treated as invalid, and the legend keeps the remembered value.
            boolean lineValid = !(lineEntry.getData() instanceof DeviceAmountModel.StatisticsBean)
                    || (!((DeviceAmountModel.StatisticsBean) lineEntry.getData()).isInvalid()
                    && !(tabLayout.getSelectedTabPosition() == 0 && lineEntry.getY() <= 0));
            if ("top".equals(set.getLabel())) {
                // The PM2.5 tab is found by position 0 and temperature and humidity by tabFlag 3.
                // HCHO and TVOC fall to the plain setLegendValue branch, which remembers nothing.
                if (tabLayout.getSelectedTabPosition() == 0) {
                    applyLegendOutdoorPm((int) lineEntry.getY() + "", lineValid);
                } else if (tabFlag == 3) {
                    applyLegendHumidity(lineEntry.getY() + "", lineValid);
                } else {
                    setLegendValue(tvLegendTopValue, lineEntry.getY() + "", lineValid ? "" : invalidValue);
                }
            } else {
                if (tabLayout.getSelectedTabPosition() == 0) {
                    applyLegendIndoorPm((int) lineEntry.getY() + "", lineValid);
                } else if (tabFlag == 3) {
                    applyLegendTemperature(lineEntry.getY() + "", lineValid);
                } else {
                    setLegendValue(tvLegendBottomValue, lineEntry.getY() + "", lineValid ? "" : invalidValue);
                }
            }
        }
        // The data and chart are notified and redrawn, because moving the circle index changes
        // nothing on screen by itself.
        chart.getData().notifyDataChanged();
        chart.notifyDataSetChanged();
        chart.invalidate();
    }

    /**
     * Only the exact invalidValue text replaces the value; an empty indicator shows the value as
     * given.
     */
    private void setLegendValue(TextView textView, String value, String invalidIndicator) {
        if (TextUtils.equals(invalidIndicator, invalidValue)) {
            textView.setText(invalidIndicator);
            return;
        }
        textView.setText(value);
    }

    /**
     * A valid value is shown and remembered. An invalid one shows the last remembered outdoor
     * value, or "--" if none exists yet. For example, after a valid "35", an invalid point still
     * shows "35". The indoor, humidity and temperature versions below follow the same rule with
     * their own stored value and legend row.
     */
    private void applyLegendOutdoorPm(String value, boolean valid) {
        if (valid) {
            lastValidPmOutdoor = value;
            tvLegendTopValue.setText(value);
        } else {
            tvLegendTopValue.setText(TextUtils.isEmpty(lastValidPmOutdoor) ? invalidValue : lastValidPmOutdoor);
        }
    }

    private void applyLegendIndoorPm(String value, boolean valid) {
        if (valid) {
            lastValidPmIndoor = value;
            tvLegendBottomValue.setText(value);
        } else {
            tvLegendBottomValue.setText(TextUtils.isEmpty(lastValidPmIndoor) ? invalidValue : lastValidPmIndoor);
        }
    }

    private void applyLegendHumidity(String value, boolean valid) {
        if (valid) {
            lastValidHumidity = value;
            tvLegendTopValue.setText(value);
        } else {
            tvLegendTopValue.setText(TextUtils.isEmpty(lastValidHumidity) ? invalidValue : lastValidHumidity);
        }
    }

    private void applyLegendTemperature(String value, boolean valid) {
        if (valid) {
            lastValidTemperature = value;
            tvLegendBottomValue.setText(value);
        } else {
            tvLegendBottomValue.setText(TextUtils.isEmpty(lastValidTemperature) ? invalidValue : lastValidTemperature);
        }
    }

    /**
     * Nothing is reset, so circles and legend stay where the last selection put them.
     */
    @Override
    public void onNothingSelected() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the looping AQI animation along with the screen.
        closeAQIAnim();
    }

    /**
     * Stops the running animation, if any, and drops it, so calling this again only repeats the
     * null assignment.
     */
    private void closeAQIAnim() {
        if (animAqiController != null) {
            animAqiController.stop();
        }
        animAqiController = null;
    }

}
