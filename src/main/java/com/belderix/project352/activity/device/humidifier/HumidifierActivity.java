/*
 * Runs the humidifier's home screen on top of DeviceHomeActivity. Device property reports and
 * device events both arrive as JSON through updateDeviceProperties and notifyDeviceEvent. notifyUI
 * parses them and updates shared fields such as workMode, setHumidity, windSpeed and the eventMap
 * of warning flags, which later taps read. Taps in click() and releases of the two seek bars send
 * one-property requests through AliAPI.setDeviceProperties; they never set the displayed mode or
 * values, which follow the next report. A line chart shows temperature and humidity history loaded
 * by findChartData. Three pop-up panels, opened one at a time, blur the control panel and are all
 * closed by showBigController.
 */
package com.belderix.project352.activity.device.humidifier;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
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
import com.belderix.project352.MyApplication;
import com.belderix.project352.R;
import com.belderix.project352.activity.device.DeviceHomeActivity;
import com.belderix.project352.constants.DeviceConstant;
import com.belderix.project352.event.OutdoorWeatherEvent;
import com.belderix.project352.model.common.LinkResponseModel;
import com.belderix.project352.model.device.DeviceAmountModel;
import com.belderix.project352.model.device.humidity.HumidityPropertiesModel;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.Network;
import com.belderix.project352.network.api.ali.AliAPI;
import com.belderix.project352.utils.AppUtil;
import com.belderix.project352.utils.DataUtil;
import com.belderix.project352.utils.DensityUtil;
import com.belderix.project352.utils.DeviceUtil;
import com.belderix.project352.utils.MyChartUtil;
import com.belderix.project352.utils.ToastUtil;
import com.belderix.project352.widget.CustomLineChartRenderer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.pelralia.threefivetwoaircleaner.widget.bubbleseek.IndicatorSeekBar;
import com.pelralia.threefivetwoaircleaner.widget.bubbleseek.OnSeekChangeListener;
import com.pelralia.threefivetwoaircleaner.widget.bubbleseek.SeekParams;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.blurry.Blurry;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also serves as the chart's value-selected listener, so tapping a point moves the highlighted
 * circles and rewrites the two legend values.
 */
public class HumidifierActivity extends DeviceHomeActivity implements OnChartValueSelectedListener {
    @BindView(R.id.chart)
    LineChart chart;
    @BindView(R.id.iv_humidity_tip)
    ImageView ivHumidityTip;
    @BindView(R.id.btn_auto)
    ImageView mBtnAuto;
    @BindView(R.id.btn_wet)
    ImageView mBtnWet;
    @BindView(R.id.btn_sleep)
    ImageView mBtnSleep;
    @BindView(R.id.btn_light_switch)
    ImageView mBtnLightSwitch;
    @BindView(R.id.btn_humidity)
    ImageView mBtnHumidity;
    @BindView(R.id.btn_air_volume)
    ImageView mBtnAirVolume;
    @BindView(R.id.tv_temperature_val)
    TextView mTvTemperatureVal;
    @BindView(R.id.tv_sk_humidity_val)
    TextView mTvSkHumidityVal;
    @BindView(R.id.tv_air_volume)
    TextView mTvAirVolume;
    @BindView(R.id.tv_wind_level)
    TextView mTvWindLevel;
    @BindView(R.id.tv_light_volume)
    TextView mTvLightVolume;
    @BindView(R.id.tv_auto)
    TextView mTvAuto;
    @BindView(R.id.tv_sleep)
    TextView mTvSleep;
    @BindView(R.id.tv_wet)
    TextView mTvWet;
    @BindView(R.id.tv_humidity_val)
    TextView tvHumidityVal;
    @BindView(R.id.tv_temperature)
    View tvTemperature;
    @BindView(R.id.tvOffSwitch)
    View tvPowerOffSwitch;
    @BindView(R.id.lay_wind_change)
    View mLayWindChange;
    @BindView(R.id.lay_work_mode)
    View mLayWorkMode;
    @BindView(R.id.lay_humidity_seekbar)
    View mLayHumiditySeekbar;
    @BindView(R.id.tv_mode)
    TextView mTvMode;
    @BindView(R.id.btn_mode)
    ImageView mBtnMode;
    @BindView(R.id.btn_switch)
    ImageView mBtnSwitch;
    @BindView(R.id.seekbar_wind_change)
    IndicatorSeekBar mSeekBarWindChange;
    @BindView(R.id.seekBar_humidity)
    IndicatorSeekBar mSeekBarHumidity;
    @BindView(R.id.lay_controller)
    ViewGroup layoutController;
    @BindView(R.id.tv_humidity_btn_text)
    TextView mHumidityBtnText;
    @BindView(R.id.iv_humidity_tip_off)
    ImageView ivHumidityTipOff;
    @BindView(R.id.tv_humidity_val_off)
    TextView tvHumidityValOff;
    @BindView(R.id.tv_humidity_off)
    TextView tvHumidityOff;
    @BindView(R.id.staticHumidity)
    View staticHumidity;
    @BindView(R.id.staticHumidityOff)
    View staticHumidityOff;
    @BindView(R.id.filter)
    View filterBg;
    @BindView(R.id.ivFilter)
    View ivFilter;
    @BindView(R.id.tvFilterLife)
    TextView tvFilterLife;
    @BindView(R.id.tvFilterLifeFraction)
    TextView tvFilterLifeFraction;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.tv_humidity)
    TextView tvHumidity;
    /**
     * Warning flags keyed by "WaterDepletion" and the two DeviceConstant filter keys. Keys stay
     * absent until the first report that sets them, which is why every read checks for null before
     * unboxing.
     */
    private Map<String, Boolean> eventMap = new HashMap<>();
    private MyChartUtil myChartUtil = new MyChartUtil();
    /**
     * Only read in click(): a nonzero value lets the power switch and the air-volume panel work
     * while water is short.
     */
    private int airDringMode;
    /**
     * Last SetHumidity reported by the device. It seeds the humidity seek bar and labels the
     * humidity button in mode 4.
     */
    private int setHumidity;
    private int currentLightSwitch;
    /**
     * Legend marker for an invalid statistics point. setLegendValue compares against the same "--"
     * text.
     */
    private String invalidValue = "--";
    /**
     * Last WindSpeed reported by the device. It seeds the wind seek bar and labels the air-volume
     * button in mode 5.
     */
    private int windSpeed;
    /**
     * Last WorkMode reported. 1, 2 and 3 match the auto, wet and sleep buttons; 4 shows
     * setHumidity and 5 shows windSpeed on the controller.
     */
    private int workMode;
    /**
     * Filter life percent from the latest report, handed to HumidityFilterActivity.
     */
    private int percent;
    /**
     * Remaining filter days from the latest report, handed to HumidityFilterActivity and shown in
     * tvFilterLife.
     */
    private int remain;
    /**
     * Set only when a reported temperature is 100 or below, so a reading above 100 leaves the
     * previous value for the share screen.
     */
    private String currentTemperature;
    /**
     * Filled from the launching intent, or later from an OutdoorWeatherEvent if the intent left
     * them empty.
     */
    private String outDoorTemperature;
    private String outDoorHumidity;
    /**
     * Comfort icon chosen from a report that carried both temperature and humidity, reused by the
     * share screen.
     */
    private int mSensationLevelResId;

    /**
     * Shared by both seek bars and dispatched on the bar's view id. Dragging only rewrites the
     * preview label; a request goes out only when the finger lifts.
     */
    private OnSeekChangeListener seekBarChangeListener = new OnSeekChangeListener() {

        @Override
        public void onSeeking(SeekParams seekParams) {
            switch (seekParams.seekBar.getId()) {
                case R.id.seekbar_wind_change:
                    mTvWindLevel.setText(seekParams.progress + getString(R.string.humidifier_wind_level));
                    break;
                case R.id.seekBar_humidity:
                    mTvSkHumidityVal.setText(seekParams.progress + "%");
                    break;
            }

        }

        @Override
        public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
            switch (seekBar.getId()) {
                case R.id.seekbar_wind_change:
                    // The request is skipped only when the speed is unchanged and the device
                    // already reports mode 5. For example, windSpeed 3 in mode 1, released at 3,
                    // still sends WindSpeed 3.
                    if (windSpeed != seekBar.getProgress() || 5 != workMode) {
                        setWind(seekBar.getProgress());
                    }
                    break;
                case R.id.seekBar_humidity:
                    // Same rule for humidity: it is skipped only when the value matches and the
                    // mode is already 4.
                    if (setHumidity != seekBar.getProgress() || 4 != workMode) {
                        setHumidity(seekBar.getProgress());
                    }
                    break;
            }
        }
    };

    /**
     * Labels the x axis with the hour taken from each point's attached data. Points carry a
     * StatisticsBean from setChartData, and a plain String otherwise. The axis value is used as a
     * list index, which holds because entries are created with x equal to their position.
     */
    private ValueFormatter XValueFormat = new ValueFormatter() {
        @Override
        public String getAxisLabel(float value, AxisBase axis) {
            int index = (int) value;
            LineData lineData = chart.getData();
            //判断获取的是哪种类型的统计数据
            LineDataSet dataSetByIndex = (LineDataSet) lineData.getDataSetByIndex(0);
            List<Entry> values = dataSetByIndex.getValues();
            try {
                Object data = values.get(index).getData();
                String xTime;
                if (data instanceof DeviceAmountModel.StatisticsBean) {
                    xTime = ((DeviceAmountModel.StatisticsBean) values.get(index).getData()).getDate_time();
                } else {
                    xTime = (String) values.get(index).getData();
                }
                // Takes the text after the first space and keeps its first two characters, so a
                // time part of "14:00:00" gives the label "14".
                String dateTime = xTime.split(" ")[1];
                return dateTime.substring(0, 2);
            } catch (IndexOutOfBoundsException e) {
                axis.setGranularityEnabled(false);
                return null;
            }

        }
    };

    @Override
    protected int getContentLayout() {
        return R.layout.activity_humidifier;
    }

    /**
     * Called with three alpha levels. Temperature and controller views use ivAlpha, humidity views
     * use btnAlpha and the filter card uses value. Any open pop-up panel is closed so a fade never
     * leaves a blurred panel behind.
     */
    @Override
    public void updateViewAlpha(float value, float btnAlpha, float ivAlpha) {
        tvTemperature.setAlpha(ivAlpha);
        mTvTemperatureVal.setAlpha(ivAlpha);
        tvHumidity.setAlpha(btnAlpha);
        ivHumidityTip.setAlpha(btnAlpha);
        tvHumidityVal.setAlpha(btnAlpha);
        staticHumidity.setAlpha(btnAlpha);
        layoutController.setAlpha(ivAlpha);
        filterAlpha(value);
        if (mLayWindChange.getVisibility() == View.VISIBLE || mLayWorkMode.getVisibility() == View.VISIBLE ||
                mLayHumiditySeekbar.getVisibility() == View.VISIBLE) {
            showBigController();
        }
    }

    /**
     * Fades the filter card. click() treats views below 0.3 alpha as hidden.
     */
    private void filterAlpha(float alpha) {
        filterBg.setAlpha(alpha);
        tvFilterLifeFraction.setAlpha(alpha);
        tvFilterLife.setAlpha(alpha);
    }

    /**
     * Property reports and device events share one path into notifyUI, because both carry the same
     * JSON property layout.
     */
    @Override
    public void updateDeviceProperties(String deviceProperties) {
        notifyUI(deviceProperties);
    }

    @Override
    public void getDeviceEvent(String data) {

    }

    @Override
    public void notifyDeviceEvent(String deviceEvent) {
        notifyUI(deviceEvent);
    }

    @Override
    public void getSystemLink(LinkResponseModel.LinkModel linkModel) {
        filterBuyURL = linkModel.getLink_skin_buy_filter();
    }

    @Override
    protected void onInit() {
        // Assigned before super.onInit(), so any use of these titles during base initialisation
        // already sees the humidifier text.
        filterPageTitle = "— " + getString(R.string.humidifier_filter_reminder) + " —";
        filterDataTitle = "— " + getString(R.string.humidifier_humidity_data) + " —";
        super.onInit();
        // Either extra may be absent. checkOutdoorTempHumi fills whichever one is still empty.
        outDoorTemperature = getIntent().getStringExtra("INTENT_KEY3");
        outDoorHumidity = getIntent().getStringExtra("INTENT_KEY4");
        //将控制面板的上边距设为屏幕高度减去面板高度
        layoutController.getViewTreeObserver().addOnGlobalLayoutListener(
                () -> {
                    int screenHeight = DensityUtil.getScreenHeight();
                    int layHeight = layoutController.getHeight();
                    ViewGroup.LayoutParams layoutParams = layoutController.getLayoutParams();
                    ViewGroup.MarginLayoutParams marginLayoutParams;
                    // Params that do not support margins are wrapped in a MarginLayoutParams copy,
                    // so the top margin can still be set.
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                    } else {
                        marginLayoutParams = new ViewGroup.MarginLayoutParams(layoutParams);
                    }
                    // The top margin is screen height minus panel height, which pins the panel to
                    // the bottom edge. A 2000 px screen and a 600 px panel give a 1400 px margin.
                    // The listener stays registered, so this is recomputed on every layout pass.
                    // Already in place: setting it again would request another layout, and so on every frame.
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams && marginLayoutParams.topMargin == screenHeight - layHeight) return;
                    marginLayoutParams.setMargins(0, screenHeight - layHeight, 0, 0);
                    layoutController.setLayoutParams(marginLayoutParams);
                });
        initChart();
        mSeekBarWindChange.setOnSeekChangeListener(seekBarChangeListener);
        mSeekBarHumidity.setOnSeekChangeListener(seekBarChangeListener);

        // Animation arrays and the idle icon used by the base class for the device image and for
        // power-on and power-off transitions.
        animDeviceResId = R.array.anim_humidifier;
        animPowerOnResId = R.array.anim_start_humidifier;
        animPowerOffResId = R.array.anim_stop_humidifier;
        iconDeviceResId = R.mipmap.humidifier_start_00000;

        // The filter card starts fully transparent, so it ignores taps until updateViewAlpha
        // raises it.
        filterAlpha(0);
    }

    private void initChart() {
        //设置绘制图
        chart.setRenderer(new CustomLineChartRenderer(chart, chart.getAnimator(), chart.getViewPortHandler()));
        chart.setDrawGridBackground(false);
        chart.getDescription().setEnabled(false);
        chart.setDrawBorders(false);
        // if disabled, scaling can be done on x- and y-axis separately
        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(false);
        //启用图拖拽功能
        chart.setDragEnabled(true);
        // The drag-and-drop listener returns false, so such events are not consumed. Chart panning
        // runs through its own touch handling.
        chart.setOnDragListener((v, event) -> false);
        //启用图缩放
        chart.setScaleEnabled(true);
        chart.setNoDataText(getString(R.string.humidifier_humidity_no));
        // Scaling was switched on just above, but both axes are switched off here, so the chart
        // pans without zooming.
        chart.setScaleXEnabled(false);
        chart.setScaleYEnabled(false);
        //启动图表手势触发
        chart.setTouchEnabled(true);

        //设置X轴
        // 设置x轴在底部
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getXAxis().setAxisLineColor(ContextCompat.getColor(activity, R.color.colorXLine));
        //设置X轴表的显示的个数，及是否强制显示
        chart.getXAxis().setLabelCount(8, false);
        //设置X轴文字的颜色
        chart.getXAxis().setTextColor(Color.parseColor("#AAAAAA"));
        chart.getXAxis().setDrawGridLines(false);
        //设置x轴坐标值文字样式
        chart.getXAxis().setValueFormatter(XValueFormat);

        //设置左侧Y轴边界值
        chart.getAxisLeft().setAxisMinimum(-20);
        chart.getAxisLeft().setAxisMaximum(100);
        //设置y轴显示的数量
        chart.getAxisLeft().setLabelCount(3);
        //隐藏左侧Y轴
        chart.getAxisLeft().setDrawAxisLine(false);
        //关闭网格线绘制
        chart.getAxisLeft().setDrawGridLines(false);
        //设置y轴表的文字颜色
        chart.getAxisLeft().setTextColor(Color.parseColor("#AAAAAA"));
        // The right axis and the built-in legend are hidden; the legend values appear in
        // tvLegendTopValue and tvLegendBottomValue instead.
        chart.getAxisRight().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setOnChartValueSelectedListener(this);
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        if (e == null) {
            return;
        }
        // Entries use their list index as x, so the x value also indexes every dataset. Both lines
        // have the same length because setChartData builds them in one loop.
        int touchXIndex = (int) e.getX();
        List<ILineDataSet> lineDataSets = chart.getData().getDataSets();
        for (int i = 0; i < lineDataSets.size(); i++) {
            LineDataSet lineDataSet = (LineDataSet) lineDataSets.get(i);
            // Moves each line's single drawn circle to the tapped point.
            lineDataSet.setDrawCircleIndex(touchXIndex);
            // Dataset 0 is humidity and feeds the top legend; dataset 1 is temperature and feeds
            // the bottom legend. An invalid bean shows "--" instead of a number such as "45.0".
            Entry entry = lineDataSet.getValues().get(touchXIndex);
            String invalid = "";
            if (entry.getData() instanceof DeviceAmountModel.StatisticsBean) {
                if (((DeviceAmountModel.StatisticsBean) entry.getData()).isInvalid()) {
                    invalid = "--";
                }
            }
            if (i == 0) {
                setLegendValue(tvLegendTopValue, entry.getY() + "", invalid);
            } else {
                setLegendValue(tvLegendBottomValue, entry.getY() + "", invalid);
            }
        }
        // The data and the chart are notified and redrawn so the moved circles appear at once.
        chart.getData().notifyDataChanged();
        chart.notifyDataSetChanged();
        chart.invalidate();
    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // With the base's status at 1, the share button is shown and history is requested.
        // Otherwise the power-off switch and the temperature views are hidden.
        if (status == 1) {
            ivShare.setVisibility(View.VISIBLE);
            findChartData();
        } else {
            tvPowerOffSwitch.setVisibility(View.GONE);
            tvTemperature.setVisibility(View.INVISIBLE);
            mTvTemperatureVal.setVisibility(View.GONE);
        }
    }

    private void notifyUI(String properties) {
        // A null parse result, or an activity that is finishing, stops all updates. Otherwise each
        // property present in the message is applied and missing ones keep their last value.
        HumidityPropertiesModel status = JSONObject.parseObject(properties, HumidityPropertiesModel.class);
        if (status == null || activity.isFinishing()) {
            return;
        }
        if (status.getPowerSwitch() != null) {
            powerSwitchState(status.getPowerSwitch().getValue());
        }
        // SetHumidity and WindSpeed are read before WorkMode, so the labels are first redrawn
        // against the old mode. If the same message carries WorkMode, its block redraws again with
        // the new values.
        if (status.getSetHumidity() != null) {
            setHumidity = (int) status.getSetHumidity().getValue();
            //是否为自定义湿度模式
            if (workMode == 4) {
                changeWorkStatus(workMode, setHumidity);
            }
        }
        if (status.getWindSpeed() != null) {
            windSpeed = status.getWindSpeed().getValue();
            if (workMode == 5) {
                changeWorkStatus(workMode, windSpeed);
            }
        }
        if (status.getWorkMode() != null) {
            workMode = status.getWorkMode().getValue();
            // Only modes 4 and 5 show a number on the controller; every other mode passes -1,
            // which changeWorkStatus never displays. For example, WorkMode 5 with windSpeed 3
            // labels the air button with 3.
            changeWorkStatus(workMode, workMode == 4 ? setHumidity :
                    (workMode == 5 ? windSpeed : -1));
        }
        if (status.getAirDringMode() != null) {
            airDringMode = status.getAirDringMode().getValue();
        }

        if (status.getCurrentTemperature() != null) {
            double temp = status.getCurrentTemperature().getValue();
            // Readings above 100 show "--". Whole numbers lose their decimal, so 25.0 shows "25℃".
            // Fractions are formatted by AppUtil.calculate.
            if (temp > 100) {
                mTvTemperatureVal.setText("--");
            } else {
                if (temp % 1 == 0) {
                    currentTemperature = String.valueOf((int) temp);
                    mTvTemperatureVal.setText(currentTemperature + "℃");
                } else {
                    currentTemperature = String.valueOf(temp);
                    String text = AppUtil.calculate(currentTemperature, 1, 1, true, 100);
                    mTvTemperatureVal.setText(text + "℃");
                }
            }
        }

        if (status.getRelativeHumidity() != null) {
            double humidity = status.getRelativeHumidity().getValue();
            // Humidity above 100 is ignored, so both humidity labels keep their previous text.
            if (humidity > 100) {
                //ignore
            } else {
                if (humidity % 1 == 0) {
                    String text = String.valueOf((int) humidity);
                    tvHumidityVal.setText(text);
                    tvHumidityValOff.setText(text);
                } else {
                    String text = AppUtil.calculate(String.valueOf(humidity), 1, 1, true, 100);
                    tvHumidityVal.setText(text);
                    tvHumidityValOff.setText(text);
                }
            }
        }
        // The comfort icon needs both readings in the same message. A message with only one of
        // them leaves the icon unchanged.
        if (status.getCurrentTemperature() != null && status.getRelativeHumidity() != null) {
            mSensationLevelResId = AppUtil.getSensationIconResId(status.getCurrentTemperature().getValue(),
                    status.getRelativeHumidity().getValue());
            ivHumidityTip.setImageResource(mSensationLevelResId);
            ivHumidityTipOff.setImageResource(mSensationLevelResId);
        }

        if (status.getScreenSwitch() != null) {
            changeLight(status.getScreenSwitch().getValue());
        }

        if (status.getFilterLifeTimePercent_1() != null) {
            percent = status.getFilterLifeTimePercent_1().getValue();
            DeviceUtil.showPercent(tvFilterLifeFraction, percent);
            ppFilterStatus(percent);
        }
        if (status.getFilterLifeTimeDays_1() != null) {
            remain = status.getFilterLifeTimeDays_1().getValue();
            tvFilterLife.setText(String.format(getString(R.string.humidifier_filter_left_time), remain));
        }
        if (status.getWaterShortage() != null) {
            int waterShortage = status.getWaterShortage().getValue();
            // Only 1 means the tank is short of water; any other value clears the flag.
            if (waterShortage == 1) {
                eventMap.put("WaterDepletion", true);
            } else {
                eventMap.put("WaterDepletion", false);
            }
        }

        // Runs after every message, even when no warning property was present, so tvError always
        // matches the current flags.
        updateEventInfo();
    }

    /**
     * 滤芯状态
     */
    private void ppFilterStatus(int percent) {

        // Below 3 percent the filter counts as low, and at exactly 0 also as depleted, with red
        // styling. For example, 2 sets low only, 0 sets both, and 3 clears both and restores the
        // blue styling.
        if (percent < 3) {
            eventMap.put(DeviceConstant.FilterErr_1_LIFE_LOW, true);
            if (percent == 0) {
                eventMap.put(DeviceConstant.FilterErr_1_LIFE_DEPLETE, true);
            } else {
                eventMap.put(DeviceConstant.FilterErr_1_LIFE_DEPLETE, false);
            }
            tvFilterLifeFraction.setBackgroundResource(R.drawable.gradient_ff5490_ff6060_15dp);
            filterBg.setBackgroundResource(R.drawable.gradient_ffecec_alpha30);
            tvFilterLife.setTextColor(ContextCompat.getColor(activity, R.color.colorFF6060));
        } else {
            eventMap.put(DeviceConstant.FilterErr_1_LIFE_LOW, false);
            eventMap.put(DeviceConstant.FilterErr_1_LIFE_DEPLETE, false);
            tvFilterLifeFraction.setBackgroundResource(R.drawable.gradient_00dfde_00b2de_15dp);
            filterBg.setBackgroundResource(R.drawable.gradient_c8f0f8_alpha30);
            tvFilterLife.setTextColor(ContextCompat.getColor(activity, R.color.color00B2DE));
        }
    }

    private void updateEventInfo() {
        // 状态：缺水、滤芯寿命低、滤芯寿命耗尽、正常工作。
        if (eventMap.get("WaterDepletion") != null && eventMap.get("WaterDepletion")) {
            tvError.setText(R.string.humidifier_error_water_shortage);
        } else {
            if (eventMap.get(DeviceConstant.FilterErr_1_LIFE_LOW) != null
                    && eventMap.get(DeviceConstant.FilterErr_1_LIFE_LOW)) {
                if (eventMap.get(DeviceConstant.FilterErr_1_LIFE_DEPLETE) != null
                        && eventMap.get(DeviceConstant.FilterErr_1_LIFE_DEPLETE)) {
                    tvError.setText(R.string.humidifier_error_filter_deplete_title);
                } else {
                    tvError.setText(R.string.humidifier_error_filter_title);
                    // Only the low-but-not-depleted case calls errorDelayThreeSecondsClear().
                    errorDelayThreeSecondsClear();
                }
            } else {
                tvError.setText("");
            }
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    // 图表相关操作
    ///////////////////////////////////////////////////////////////////////////
    //查询历史记录
    private void findChartData() {
        // Asks for temperature and humidity statistics with "hour" and 24. The stream is bound to
        // DESTROY so no callback touches views after the activity is destroyed.
        Network.createMxAPIService().findTempAndHumidity(iotId, "hour", 24)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<DeviceAmountModel>() {
                    @Override
                    public void onNext(DeviceAmountModel model) {
                        // An empty result returns before chart.clear(), so any chart already shown
                        // stays in place.
                        if (model.getStatistics().size() == 0) {
                            return;
                        }
                        chart.clear();
                        myChartUtil.setLeftAxis(chart, model.getStatistics(), null, "TEMPERATURE");
                        setChartData(model.getStatistics());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure an empty list is passed, which only hides the legend; the
                        // chart's data stays as it was.
                        setChartData(new ArrayList<>());
                    }
                });
    }

    /**
     * 设置图表数据
     */
    private void setChartData(List<DeviceAmountModel.StatisticsBean> statisticsBeans) {
        if (statisticsBeans.size() > 0) {
            layoutLegend.setVisibility(View.VISIBLE);
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            ArrayList<Entry> temperatures = new ArrayList<>(); //温度
            ArrayList<Entry> humiditys = new ArrayList<>();//湿度

            for (int i = 0; i < statisticsBeans.size(); i++) {
                DeviceAmountModel.StatisticsBean statisticsBean = statisticsBeans.get(i);
                // Both readings go through DataUtil.getFloorValue before plotting. Each entry
                // keeps its bean so the formatter and the tap handler can read the time and the
                // invalid flag.
                float humidity = DataUtil.Companion.getFloorValue(statisticsBean.getHumidity());
                float temperature = DataUtil.Companion.getFloorValue(statisticsBean.getTemperature());
                humiditys.add(new BarEntry(i, humidity, statisticsBean));
                temperatures.add(new BarEntry(i, temperature, statisticsBean));
            }
            LineDataSet humidityLineDataSet = new LineDataSet(humiditys, getString(R.string.humidity));
            humidityLineDataSet.setColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.color00B2DE));
            humidityLineDataSet.setMode(LineDataSet.Mode.LINEAR);
            humidityLineDataSet.setDrawCircles(true);
            humidityLineDataSet.setCircleColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.color00B2DE));
            humidityLineDataSet.setDrawHighlightIndicators(false);
            // The last point is marked and shown in the legend by default, so the legend starts at
            // the newest reading. A single-bean list gives index 0.
            int lastDrawCircleIndex = humidityLineDataSet.getEntryCount() - 1;
            humidityLineDataSet.setDrawCircleIndex(lastDrawCircleIndex);
            humidityLineDataSet.setCircleHoleRadius(2f);
            humidityLineDataSet.setCircleRadius(4f);
            String invalid = "";
            // The invalid marker comes from the last bean only and is applied to both legend
            // values.
            if (statisticsBeans.get(lastDrawCircleIndex).isInvalid()) {
                invalid = invalidValue;
            }
            setLegendValue(tvLegendTopValue, humidityLineDataSet.getValues().get(lastDrawCircleIndex).getY() + "", invalid);
            LineDataSet temperatureLineDataSet = new LineDataSet(temperatures, getString(R.string.temperature));
            temperatureLineDataSet.setColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.color00DFDE));
            temperatureLineDataSet.setDrawCircles(true);
            temperatureLineDataSet.setCircleColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.color00DFDE));
            temperatureLineDataSet.setDrawHighlightIndicators(false);
            temperatureLineDataSet.setCircleHoleRadius(2f);
            temperatureLineDataSet.setCircleRadius(4f);
            temperatureLineDataSet.setDrawCircleIndex(lastDrawCircleIndex);
            temperatureLineDataSet.setMode(LineDataSet.Mode.LINEAR);
            setLegendValue(tvLegendBottomValue, temperatureLineDataSet.getValues().get(lastDrawCircleIndex).getY() + "", invalid);
            // Order matters: humidity is added first, making it dataset 0, which onValueSelected
            // sends to the top legend.
            dataSets.add(humidityLineDataSet);
            dataSets.add(temperatureLineDataSet);
            LineData lineData = new LineData(dataSets);
            lineData.setDrawValues(false);
            lineData.setHighlightEnabled(true);
            chart.setData(lineData);
        } else {
            layoutLegend.setVisibility(View.GONE);
        }
    }

    private void setLegendValue(TextView textView, String value, String prefix) {
        // Only the exact "--" marker replaces the value; an empty or other prefix shows the
        // number.
        if (TextUtils.equals(prefix, "--")) {
            textView.setText(prefix);
        } else {
            textView.setText(value);
        }
    }

    @OnClick({R.id.btn_auto, R.id.btn_sleep, R.id.tvOffSwitch, R.id.btn_air_volume,
            R.id.btn_switch, R.id.btn_humidity, R.id.btn_wet, R.id.btn_light_switch,
            R.id.btn_mode, R.id.ivShare, R.id.tvFilterBuy, R.id.ivHandle, R.id.layContent,
            R.id.ivBack, R.id.tvMoreChart, R.id.ivFilter})
    void click(View view) {
        // Views faded below 0.3 alpha count as hidden. Only the filter icon reacts, by closing any
        // open panel.
        if (view.getAlpha() < 0.3f) {
            if (R.id.ivFilter == view.getId()) {
                showBigController();
            } else {
                //do nothing
            }
        } else {
            switch (view.getId()) {
                // Mode codes sent here, 1 auto, 3 sleep and 2 wet, match the cases that
                // changeWorkStatus highlights.
                case R.id.btn_auto:
                    setWorkMode(1);
                    break;
                case R.id.btn_sleep:
                    setWorkMode(3);
                    break;
                case R.id.btn_wet:
                    setWorkMode(2);
                    break;
                case R.id.btn_switch:
                    // A controller still fading in, below full alpha, ignores taps.
                    if (layoutController.getAlpha() < 1) {
                        return;
                    }
                    // isWaterDepletion() runs first and shows its toast whenever water is short.
                    // The request is still sent if airDringMode is nonzero.
                    if (isWaterDepletion() && airDringMode == 0) {
                        return;
                    }
                    // The on-screen switch sends 0. tvOffSwitch, shown when the device reports
                    // power 0, sends 1.
                    setSwitch(0);
                    break;
                case R.id.tvOffSwitch:
                    if (isWaterDepletion() && airDringMode == 0) {
                        return;
                    }
                    setSwitch(1);
                    break;
                case R.id.btn_humidity:
                    if (layoutController.getAlpha() < 1) {
                        return;
                    }
                    if (isWaterDepletion()) {
                        return;
                    }
                    showHumiditySeekBarLay();
                    break;
                case R.id.btn_light_switch:
                    if (layoutController.getAlpha() < 1) {
                        return;
                    }
                    setLightSwitch();
                    break;
                case R.id.btn_air_volume:
                    if (layoutController.getAlpha() < 1) {
                        return;
                    }
                    if (isWaterDepletion() && airDringMode == 0) {
                        return;
                    }
                    showWindSeekBarLay();
                    break;
                case R.id.btn_mode:
                    if (layoutController.getAlpha() < 1) {
                        return;
                    }
                    if (isWaterDepletion()) {
                        return;
                    }
                    showWorkModeLay();
                    break;
                case R.id.layContent:
                    showBigController();
                    break;
                case R.id.tvFilterBuy:
                    // An empty or null link shows a toast instead of starting a view intent.
                    if (TextUtils.isEmpty(filterBuyURL)) {
                        ToastUtil.showShortToast(activity, R.string.common_link_null);
                        return;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(filterBuyURL));
                    startActivity(intent);
                    break;
                case R.id.ivFilter: {
                    // Passes the last reported filter percent and days, the purchase link and the
                    // device id.
                    HumidityFilterActivity.skipFrom(activity, percent, remain, filterBuyURL, iotId);
                }
                break;
                case R.id.ivShare:
                    HumidifierShareActivity.startHumidifierShareActivity(activity, outDoorTemperature, outDoorHumidity,
                            tvHumidityVal.getText().toString(), currentTemperature,
                            mSensationLevelResId);
                    break;
                case R.id.ivHandle:
                    Bundle bundle = new Bundle();
                    // Copies every launch extra so the settings screen gets the same device
                    // arguments, and adds the device name.
                    bundle.putAll(getIntent().getExtras());
                    bundle.putString("INTENT_DEVICE_NAME", deviceName);
                    toActivity(HumiditySettingActivity.class, bundle);
                    break;
                case R.id.tvMoreChart:
                    Bundle humidifyAmountBundles = new Bundle();
                    humidifyAmountBundles.putString("INTENT_IOT_ID", iotId);
                    toActivity(HumidityAmountActivity.class, humidifyAmountBundles);
                    break;
                case R.id.ivBack:
                    onBackPressed();
                    break;
                default:
                    break;
            }
        }


    }

    private void showWorkModeLay() {
        // Each panel opens only when the other two are closed, so at most one is ever visible.
        // offlineOrPowerOff relies on this.
        if (mLayHumiditySeekbar.getVisibility() == View.VISIBLE || mLayWindChange.getVisibility() == View.VISIBLE) {
            return;
        }
        blurController();
        mLayWorkMode.setVisibility(View.VISIBLE);
    }

    private void showHumiditySeekBarLay() {
        if (mLayWindChange.getVisibility() == View.VISIBLE || mLayWorkMode.getVisibility() == View.VISIBLE) {
            return;
        }
        blurController();
        mLayHumiditySeekbar.setVisibility(View.VISIBLE);
        // The panel opens at the last reported target, not at an earlier unsent drag.
        mTvSkHumidityVal.setText(setHumidity + "%");
        mSeekBarHumidity.setProgress(setHumidity);
    }

    private void showWindSeekBarLay() {
        if (mLayHumiditySeekbar.getVisibility() == View.VISIBLE || mLayWorkMode.getVisibility() == View.VISIBLE) {
            return;
        }
        blurController();
        mLayWindChange.setVisibility(View.VISIBLE);
        mTvWindLevel.setText(windSpeed + getString(R.string.humidifier_wind_level));
        mSeekBarWindChange.setProgress(windSpeed);
    }


    private void blurController() {
        // Blurs the control panel behind the open pop-up. showBigController removes it with
        // Blurry.delete.
        Blurry.with(activity)
                .radius(20)
                .sampling(10)
                .onto(layoutController);
    }

    private void showBigController() {
        // Removes the blur and hides all three panels; calling it with none open only removes the
        // blur.
        Blurry.delete(layoutController);
        mLayWorkMode.setVisibility(View.GONE);
        mLayHumiditySeekbar.setVisibility(View.GONE);
        mLayWindChange.setVisibility(View.GONE);
    }

    private void setSwitch(int val) {
        // The button stays disabled until the request completes or fails, which blocks repeated
        // taps. The shown power state changes only through a later report.
        mBtnSwitch.setEnabled(false);
        Map<String, Object> params = new HashMap<>();
        params.put("PowerSwitch", val);
        AliAPI.getInstance().setDeviceProperties(iotId, params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    public void onComplete() {
                        mBtnSwitch.setEnabled(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mBtnSwitch.setEnabled(true);
                    }

                });
    }

    private void setWorkMode(int workMode) {
        // Any open panel is closed before the mode request goes out. Results are left to
        // CommonObserver's default handling.
        showBigController();
        Map<String, Object> params = new HashMap<>();
        params.put("WorkMode", workMode);
        AliAPI.getInstance().setDeviceProperties(iotId, params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<String>() {

                });
    }

    /**
     * Sends only the target value. The mode and labels update when the device reports back.
     */
    private void setHumidity(int humidity) {
        Map<String, Object> params = new HashMap<>();
        params.put("SetHumidity", humidity);
        AliAPI.getInstance().setDeviceProperties(iotId, params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<String>() {

                });
    }

    private void setWind(int progress) {
        Map<String, Object> params = new HashMap<>();
        params.put("WindSpeed", progress);
        AliAPI.getInstance().setDeviceProperties(iotId, params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<String>() {

                });
    }

    private void setLightSwitch() {
        mBtnLightSwitch.setEnabled(false);
        Map<String, Object> params = new HashMap<>();
        // Toggles against the last reported screen state: 0 sends 1, and any other value sends 0.
        if (currentLightSwitch == 0) {
            params.put("ScreenSwitch", 1);
        } else {
            params.put("ScreenSwitch", 0);
        }
        AliAPI.getInstance().setDeviceProperties(iotId, params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<String>() {

                    @Override
                    public void onError(Throwable e) {
                        mBtnLightSwitch.setEnabled(true);
                    }

                    @Override
                    public void onComplete() {
                        mBtnLightSwitch.setEnabled(true);
                    }

                });
    }

    private boolean isWaterDepletion() {
        // Besides answering, this shows a toast each time it finds water short, so callers toast
        // as a side effect.
        if (eventMap.get("WaterDepletion") != null && eventMap.get("WaterDepletion")) {
            ToastUtil.showShortToast(activity, "水箱缺水");
            return true;
        }
        return false;
    }

    @Override
    protected void powerSwitchState(int onOffStatus) {
        // Temperature views reappear on every power report. The off switch is shown for 0 but not
        // hidden otherwise here; onlineOrPowerOn hides it.
        super.powerSwitchState(onOffStatus);
        tvTemperature.setVisibility(View.VISIBLE);
        mTvTemperatureVal.setVisibility(View.VISIBLE);
        if (onOffStatus == 0) {
            tvPowerOffSwitch.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void offlineOrPowerOff() {
        super.offlineOrPowerOff();
        ivLogo.setVisibility(View.GONE);
        tvHumidity.setVisibility(View.GONE);
        ivHumidityTip.setVisibility(View.GONE);
        tvHumidityVal.setVisibility(View.GONE);
        staticHumidity.setVisibility(View.GONE);
        layoutController.setVisibility(View.INVISIBLE);
        // Only the first open panel found is closed, which is enough because at most one can be
        // open.
        if (mLayWorkMode.getVisibility() == View.VISIBLE) {
            Blurry.delete(layoutController);
            mLayWorkMode.setVisibility(View.GONE);
        } else if (mLayWindChange.getVisibility() == View.VISIBLE) {
            Blurry.delete(layoutController);
            mLayWindChange.setVisibility(View.GONE);
        } else if (mLayHumiditySeekbar.getVisibility() == View.VISIBLE) {
            Blurry.delete(layoutController);
            mLayHumiditySeekbar.setVisibility(View.GONE);
        }
        // The off-state humidity views are shown only while the base's status is 1; otherwise they
        // are hidden too.
        if (status == 1) {
            tvHumidityOff.setVisibility(View.VISIBLE);
            ivHumidityTipOff.setVisibility(View.VISIBLE);
            tvHumidityValOff.setVisibility(View.VISIBLE);
            staticHumidityOff.setVisibility(View.VISIBLE);
        } else {
            tvHumidityOff.setVisibility(View.GONE);
            ivHumidityTipOff.setVisibility(View.GONE);
            tvHumidityValOff.setVisibility(View.GONE);
            staticHumidityOff.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onlineOrPowerOn() {
        super.onlineOrPowerOn();
        tvHumidityOff.setVisibility(View.GONE);
        ivHumidityTipOff.setVisibility(View.GONE);
        tvHumidityValOff.setVisibility(View.GONE);
        staticHumidityOff.setVisibility(View.GONE);
        ivLogo.setVisibility(View.VISIBLE);
        tvHumidity.setVisibility(View.VISIBLE);
        ivHumidityTip.setVisibility(View.VISIBLE);
        tvHumidityVal.setVisibility(View.VISIBLE);
        staticHumidity.setVisibility(View.VISIBLE);
        // Reverses offlineOrPowerOff: the off-state views are hidden and the live humidity views,
        // logo and controller return.
        tvPowerOffSwitch.setVisibility(View.GONE);
        layoutController.setVisibility(View.VISIBLE);
    }

    private void changeWorkStatus(int workMode, int progress) {
        // Every button and label is reset first, so a mode change never leaves the previous mode
        // highlighted.
        resetControllerTextColor();
        int colorPrimary = ContextCompat.getColor(MyApplication.getInstance(), R.color.color00B2DE);
        switch (workMode) {
            case 4:
                mTvMode.setText(R.string.device_mode);
                mBtnMode.setImageResource(R.mipmap.device_mode);
                mBtnHumidity.setImageResource(R.mipmap.humidifier_humidity_selected);
                // In mode 4 the humidity button shows the target, so progress 55 shows "55%".
                mHumidityBtnText.setText(progress + "%");
                mHumidityBtnText.setTextColor(colorPrimary);
                mBtnAirVolume.setImageResource(R.mipmap.device_air);
                mTvAirVolume.setText(R.string.device_mode_air);
                break;
            case 5:
                mTvMode.setText(R.string.device_mode);
                mBtnMode.setImageResource(R.mipmap.device_mode);
                mBtnHumidity.setImageResource(R.mipmap.humidifier_humidity);
                mHumidityBtnText.setText(R.string.humidity);
                mBtnAirVolume.setImageResource(R.mipmap.device_air_selected);
                mTvAirVolume.setText(progress + getString(R.string.humidifier_wind_level));
                mTvAirVolume.setTextColor(colorPrimary);
                break;
            case 2:
                mTvMode.setText(R.string.device_mode_keep_wet);
                mTvMode.setTextColor(colorPrimary);
                mBtnHumidity.setImageResource(R.mipmap.humidifier_humidity);
                mHumidityBtnText.setText(R.string.humidity);
                mBtnAirVolume.setImageResource(R.mipmap.device_air);
                mTvAirVolume.setText(R.string.device_mode_air);
                mBtnMode.setImageResource(R.mipmap.humidifier_mode_humidity_selected);
                mBtnWet.setImageResource(R.mipmap.humidifier_mode_humidity_selected);
                mTvWet.setTextColor(colorPrimary);
                break;
            case 1:
                mTvMode.setText(R.string.device_mode_auto);
                mTvMode.setTextColor(colorPrimary);
                mBtnHumidity.setImageResource(R.mipmap.humidifier_humidity);
                mHumidityBtnText.setText(R.string.humidity);
                mBtnAirVolume.setImageResource(R.mipmap.device_air);
                mTvAirVolume.setText(R.string.device_mode_air);
                mBtnMode.setImageResource(R.mipmap.device_mode_auto_selected);
                mBtnAuto.setImageResource(R.mipmap.device_mode_auto_selected);
                mTvAuto.setTextColor(colorPrimary);
                break;
            case 3:
                mTvMode.setText(R.string.device_mode_sleep);
                mTvMode.setTextColor(colorPrimary);
                mBtnHumidity.setImageResource(R.mipmap.humidifier_humidity);
                mHumidityBtnText.setText(R.string.humidity);
                mBtnAirVolume.setImageResource(R.mipmap.device_air);
                mTvAirVolume.setText(R.string.device_mode_air);
                mBtnMode.setImageResource(R.mipmap.device_mode_sleep_selected);
                mBtnSleep.setImageResource(R.mipmap.device_mode_sleep_selected);
                mTvSleep.setTextColor(colorPrimary);
                break;
            default:
                // Unknown modes below 4, for example 0, only reset the humidity and air labels.
                // Unknown modes above 5 only reset the mode label and icon.
                if (workMode < 4) {
                    mBtnHumidity.setImageResource(R.mipmap.humidifier_humidity);
                    mHumidityBtnText.setText(R.string.humidity);
                    mBtnAirVolume.setImageResource(R.mipmap.device_air);
                    mTvAirVolume.setText(R.string.device_mode_air);
                } else {
                    mTvMode.setText(R.string.device_mode);
                    mBtnMode.setImageResource(R.mipmap.device_mode);
                }
                break;
        }
    }

    private void resetControllerTextColor() {
        // Every mode icon goes back to its unselected image and every controller label to
        // R.color.color666666.
        int colorC0C0C0 = ContextCompat.getColor(MyApplication.getInstance(), R.color.color666666);
        mTvMode.setTextColor(colorC0C0C0);
        mBtnAuto.setImageResource(R.mipmap.device_mode_auto);
        mTvAuto.setTextColor(colorC0C0C0);
        mBtnWet.setImageResource(R.mipmap.humidifier_mode_humidity);
        mTvWet.setTextColor(colorC0C0C0);
        mBtnSleep.setImageResource(R.mipmap.device_mode_sleep);
        mTvSleep.setTextColor(colorC0C0C0);
        mHumidityBtnText.setTextColor(colorC0C0C0);
        mTvAirVolume.setTextColor(colorC0C0C0);
    }


    private void changeLight(int lightVal) {
        // Recorded so setLightSwitch can toggle against the last reported state.
        currentLightSwitch = lightVal;
        if (lightVal == 1) {
            mBtnLightSwitch.setImageResource(R.mipmap.humidifier_light_selected);
            mTvLightVolume.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.color00B2DE));
        } else {
            mBtnLightSwitch.setImageResource(R.mipmap.humidifier_light);
            mTvLightVolume.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.color666666));
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkOutdoorTempHumi(OutdoorWeatherEvent outdoorWeatherEvent) {
        // Delivered on the main thread. Values from the launching intent take precedence, and the
        // event only fills ones that are still empty.
        if (TextUtils.isEmpty(outDoorTemperature)) {
            outDoorTemperature = outdoorWeatherEvent.getOutdoorTemperature();
        }
        if (TextUtils.isEmpty(outDoorHumidity)) {
            outDoorHumidity = outdoorWeatherEvent.getOutdoorHumidity();
        }
    }

}
