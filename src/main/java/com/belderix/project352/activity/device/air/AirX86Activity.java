/*
 * Drives the screen for one family of air purifiers, adding three-filter status, indoor air
 * readings and an auto-scrolling error ticker to the inherited AirActivity controls. Each report
 * string is parsed into an AirPropertiesModel: updateUI refreshes power, readings, wind and mode,
 * and when the report names filter serials, onDeviceProperties redraws the three filter badges and
 * the error list. The three error flags are shared state: filter1Invalid to filter3Invalid set
 * them, each filter report clears them, and they block wind-volume selection and replace percents
 * in the filter-detail bundle. The X86C product name and the X83 Plus product key pick
 * model-specific layouts, links and filter screens.
 */
package com.belderix.project352.activity.device.air;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.belderix.project352.MyApplication;
import com.belderix.project352.R;
import com.belderix.project352.activity.device.air.filter_verify.FilterElementSnAty;
import com.belderix.project352.constants.DeviceConstant;
import com.belderix.project352.model.common.LinkResponseModel;
import com.belderix.project352.model.device.air.AirPropertiesModel;
import com.belderix.project352.utils.AppUtil;
import com.belderix.project352.utils.DeviceUtil;
import com.belderix.project352.utils.SharedPreferenceUtil;
import com.belderix.project352.utils.ToastUtil;
import com.belderix.project352.widget.VerticalTextview;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * Fills in the base activity's animation resources and seek bar range at init, and answers its
 * callbacks for status, alpha fading and device properties.
 */
public class AirX86Activity extends AirActivity implements OnChartValueSelectedListener {
    @BindView(R.id.scrollingTextView)
    VerticalTextview scrollingTextView;

    @BindView(R.id.vsFilterX86)
    ViewStub vsFilterX86;
    /**
     * Assigned only inside the vsFilterX86 inflate listener, so they stay null until onInit
     * inflates that stub.
     */
    View ivFilter, filterBg, filterBg2, filterBg3;
    TextView tvFilterLifeFraction, tvFilterLifeFraction2, tvFilterLifeFraction3;

    @BindView(R.id.vsGuideX86C)
    ViewStub vsGuideX86C;
    /**
     * Last life percents per filter, kept between reports, so a report that omits a percent reuses
     * the previous value.
     */
    private int aboveFilterPercent, middleFilterPercent, lowerFilterPercent;
    private String aboveFilterSN = "", middleFilterSN = "", lowerFilterSN = "";

    /**
     * True when a filter is flagged fake, lacks a serial or fails DeviceUtil.checkSn; cleared at
     * the start of each onDeviceProperties run.
     */
    private boolean aboveError = false, middleError = false, lowerError = false;

    /**
     * Stored per device under the iotId key, so each X86C remembers whether PM2.5 or the default
     * reading is shown.
     */
    private boolean isX86CShowPM25;//默认显示hcho

    private Map<String, Boolean> eventMap = new HashMap<>();

    /**
     * Readings above defaultMax show "--" instead of a number, and the readings start at
     * defaultMax.
     */
    private int defaultMax = 60000;
    private int pm25 = defaultMax, hcho = defaultMax, tvoc = defaultMax;

    /**
     * Null means the last temperature or humidity was above 100, shown as "--".
     */
    private SpannableString spTemperature, spHumidity;

    @Override
    protected void onInit() {
        super.onInit();
        // The listener must be set before inflate() so the filter fields are assigned; the views
        // start transparent until updateViewAlpha fades them in.
        vsFilterX86.setOnInflateListener((ViewStub viewStub, View view) -> {
            ivFilter = findViewById(R.id.ivFilter);
            filterBg = findViewById(R.id.filter);
            filterBg2 = findViewById(R.id.filter2);
            filterBg3 = findViewById(R.id.filter3);
            tvFilterLifeFraction = findViewById(R.id.tvFilterLifeFraction);
            tvFilterLifeFraction2 = findViewById(R.id.tvFilterLifeFraction2);
            tvFilterLifeFraction3 = findViewById(R.id.tvFilterLifeFraction3);

            filterBg.setOnClickListener(ivFilterOnClick);
            filterBg2.setOnClickListener(ivFilterOnClick);
            filterBg3.setOnClickListener(ivFilterOnClick);

            ivFilter.setAlpha(0);
            filterBg.setAlpha(0);
            tvFilterLifeFraction.setAlpha(0);
            filterBg2.setAlpha(0);
            tvFilterLifeFraction2.setAlpha(0);
            filterBg3.setAlpha(0);
            tvFilterLifeFraction3.setAlpha(0);
        });
        // Inflated at once, so every later use of the filter views (updateViewAlpha,
        // onDeviceProperties) finds them set.
        vsFilterX86.inflate();

        // Wind steps run 1 to 6 with one tick per step; updateUI likewise clamps windSpeed to at
        // least 1.
        mSeekBarWindChange.setMin(1);
        mSeekBarWindChange.setMax(6);
        mSeekBarWindChange.setTickCount(6);

        animPowerOnResId = R.array.anim_start_air_x86;
        animDeviceResId = R.array.anim_air_x86;
        animPowerOffResId = R.array.anim_stop_air_x86;
        iconDeviceResId = R.mipmap.air_x86_start_00000;

        // Only the X86C reads the stored reading choice, defaulting to false, and may show the
        // one-time guide.
        if ("X86C空气净化器".equals(productName)) {
            isX86CShowPM25 = SharedPreferenceUtil.getBoolean(iotId, false);

            if (!SharedPreferenceUtil.getBoolean("X86C_GUIDE")) {
                vsGuideX86C.setOnInflateListener((ViewStub viewStub, View view) -> {
                    findViewById(R.id.tvGuideX86C).setOnClickListener(v -> vsGuideX86C.setVisibility(View.GONE));
                });
                vsGuideX86C.inflate();
                // The flag is written right after inflating, so the guide appears on the first
                // open only; tapping its text hides the stub.
                SharedPreferenceUtil.putBoolean("X86C_GUIDE", true);
            }

        }

        // The X83 Plus shows none of the three extra reading rows, so they stay invisible while
        // keeping their space.
        if (TextUtils.equals(productKey, DeviceConstant.Device.Air_X83_PLUS.getProductKey())) {
            tvMoreName.setVisibility(View.INVISIBLE);
            tvMoreValue.setVisibility(View.INVISIBLE);
            tvMoreName2.setVisibility(View.INVISIBLE);
            tvMoreValue2.setVisibility(View.INVISIBLE);
            tvMoreName3.setVisibility(View.INVISIBLE);
            tvMoreValue3.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void statusChanged(boolean powerState) {
        super.statusChanged(powerState);
        // The error ticker is visible only while the device is powered on.
        if (powerState) {
            scrollingTextView.setVisibility(View.VISIBLE);
        } else {
            scrollingTextView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Filter life is requested on each resume; the ticker started here is stopped again in
        // onPause.
        getFilterLife();

        scrollingTextView.startAutoScroll();
    }

    /**
     * 获取滤芯寿命
     */
    private void getFilterLife() {
        // Only the X83 Plus gets a query: it sends ResearchAllFilter = 0, and other models send
        // nothing here.
        if (TextUtils.equals(DeviceConstant.Device.Air_X83_PLUS.getProductKey(), productKey)) {
            setDeviceProperties(null, new HashMap<String, Object>() {
                {
                    put("ResearchAllFilter", 0);
                }
            });
        }
    }

    @Override
    public void updateDeviceProperties(String items) {
        // Every report updates the main controls; only reports that mention FilterSN_ also redraw
        // the filters and error list.
        updateUI(items);
        // A report of the filters' serials (the device reporting its filters) is shown as at open.
        if (items.contains("FilterSN_")) {
            onDeviceProperties(items);
        }
    }

    @Override
    public void updateViewAlpha(float alpha, float alpha2, float alpha3) {
        super.updateViewAlpha(alpha, alpha2, alpha3);
        ivFilter.setAlpha(alpha);
        filterBg.setAlpha(alpha);
        tvFilterLifeFraction.setAlpha(alpha);
        filterBg2.setAlpha(alpha);
        tvFilterLifeFraction2.setAlpha(alpha);
        filterBg3.setAlpha(alpha);
        tvFilterLifeFraction3.setAlpha(alpha);
    }

    @Override
    public void getSystemLink(LinkResponseModel.LinkModel linkModel) {
        // The X86C name check comes first, then the X83 Plus key; any other model gets the x86
        // filter purchase link.
        if ("X86C空气净化器".equals(productName)) {
            filterBuyURL = linkModel.getLink_x86c_buy_filter();
        } else if (TextUtils.equals(productKey, DeviceConstant.Device.Air_X83_PLUS.getProductKey())) {
            filterBuyURL = linkModel.getLink_X83cplus_buy_filter();
        } else {
            filterBuyURL = linkModel.getLink_x86_buy_filter();
        }
    }

    /**
     * Shared by all three filter backgrounds; the tapped view's id picks which filter the next
     * screen opens on.
     */
    private View.OnClickListener ivFilterOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A faded view (alpha under 0.3) means the controller is collapsed, so the tap expands
            // it instead of navigating.
            if (v.getAlpha() < 0.3f) {
                showBigController();
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("INTENT_PRODUCT_NAME", productName);
            bundle.putString("iotId", iotId);
            bundle.putString("aboveFilterSN", aboveFilterSN);
            bundle.putString("middleFilterSN", middleFilterSN);
            bundle.putString("lowerFilterSN", lowerFilterSN);
            // A flagged filter sends 65535 in place of its percent, so the next screen gets this
            // value instead of a stale percent.
            if (aboveError) {
                bundle.putInt("INTENT_KEY1", 65535);
            } else {
                bundle.putInt("INTENT_KEY1", aboveFilterPercent);
            }
            if (middleError) {
                bundle.putInt("INTENT_KEY2", 65535);
            } else {
                bundle.putInt("INTENT_KEY2", middleFilterPercent);
            }
            if (lowerError) {
                bundle.putInt("INTENT_KEY3", 65535);
            } else {
                bundle.putInt("INTENT_KEY3", lowerFilterPercent);
            }
            // INTENT_KEY4 carries the tapped filter as 1, 2 or 3 for filter, filter2 and filter3.
            switch (v.getId()) {
                case R.id.filter:
                    bundle.putInt("INTENT_KEY4", 1);
                    break;
                case R.id.filter2:
                    bundle.putInt("INTENT_KEY4", 2);
                    break;
                case R.id.filter3:
                    bundle.putInt("INTENT_KEY4", 3);
                    break;
            }
            // The X83 Plus goes to FilterElementSnAty with its mac, product key and device names
            // added; every other model opens AirX86FilterActivity.
            if (productKey.equals(DeviceConstant.Device.Air_X83_PLUS.getProductKey())) {
                bundle.putString("mac", mac);
                bundle.putString("productKey", productKey);
                bundle.putString("deviceName", deviceRelName);
                bundle.putString("INTENT_DEVICE_NAME", deviceName);
                toActivity(FilterElementSnAty.class, bundle);
                return;
            }
            toActivity(AirX86FilterActivity.class, bundle);
        }
    };

    @Override
    public void onDeviceProperties(String items) {
        AirPropertiesModel airPropertiesModel = JSONObject.parseObject(items, AirPropertiesModel.class);
        // Nothing is drawn for an unparsable report or while the activity is finishing.
        if (airPropertiesModel == null || activity.isFinishing()) {
            return;
        }

        // Flags restart each report, so a filter recovers once a later report gives a valid serial
        // with no fake flag.
        aboveError = middleError = lowerError = false;
        if (airPropertiesModel.getFilterLifeTimePercent_1() != null) {
            aboveFilterPercent = airPropertiesModel.getFilterLifeTimePercent_1().getValue();
        }
        if (airPropertiesModel.getFilterLifeTimePercent_2() != null) {
            middleFilterPercent = airPropertiesModel.getFilterLifeTimePercent_2().getValue();
        }
        if (airPropertiesModel.getFilterLifeTimePercent_3() != null) {
            lowerFilterPercent = airPropertiesModel.getFilterLifeTimePercent_3().getValue();
        }

        // filter1  filter2  filter3
        if (airPropertiesModel.getFilterFakeError_1() != null && airPropertiesModel.getFilterFakeError_1().getValue() == 1) {
            filter1Invalid();
        }

        if (airPropertiesModel.getFilterFakeError_2() != null && airPropertiesModel.getFilterFakeError_2().getValue() == 1) {
            filter2Invalid();
        }

        if (airPropertiesModel.getFilterFakeError_3() != null && airPropertiesModel.getFilterFakeError_3().getValue() == 1) {
            filter3Invalid();
        }


        // The SN is read only while aboveError is false, i.e. when this report marks no fake filter
        // (the flags start over with each report).
        if (airPropertiesModel.getFilterSN_1() != null && !aboveError) {
            aboveFilterSN = airPropertiesModel.getFilterSN_1().getValue();
            // For a valid serial the badge shows the percent, and the percent picks the
            // background: 5 or less takes the ff5490 pair, 6 to 15 the ffa40d pair, above 15 the
            // 00dfde pair; for example 12 gets the ffa40d pair.
            if (DeviceUtil.checkSn(aboveFilterSN)) {
                DeviceUtil.showPercent(tvFilterLifeFraction, aboveFilterPercent, aboveFilterSN, true);
                if (aboveFilterPercent <= 5) {
                    tvFilterLifeFraction.setBackgroundResource(R.drawable.gradient_ff5490_ff6060_15dp);
                    filterBg.setBackgroundResource(R.drawable.gradient_ffecec_alpha30);
                } else if (aboveFilterPercent <= 15) {
                    tvFilterLifeFraction.setBackgroundResource(R.drawable.gradient_ffa40d_ffd081_15dp);
                    filterBg.setBackgroundResource(R.drawable.gradient_fff2c9_alpha30);
                } else {
                    tvFilterLifeFraction.setBackgroundResource(R.drawable.gradient_00dfde_00b2de_15dp);
                    filterBg.setBackgroundResource(R.drawable.gradient_c8f0f8_alpha30);
                }
            } else {
                filter1Invalid();
            }
        } else {
            // A missing serial also marks the filter, even when no fake flag was sent.
            filter1Invalid();
        }


        if (airPropertiesModel.getFilterSN_2() != null && !middleError) {
            middleFilterSN = airPropertiesModel.getFilterSN_2().getValue();
            if (DeviceUtil.checkSn(middleFilterSN)) {
                DeviceUtil.showPercent(tvFilterLifeFraction2, middleFilterPercent, middleFilterSN, true);
                if (middleFilterPercent <= 5) {
                    tvFilterLifeFraction2.setBackgroundResource(R.drawable.gradient_ff5490_ff6060_15dp);
                    filterBg2.setBackgroundResource(R.drawable.gradient_ffecec_alpha30);
                } else if (middleFilterPercent <= 15) {
                    tvFilterLifeFraction2.setBackgroundResource(R.drawable.gradient_ffa40d_ffd081_15dp);
                    filterBg2.setBackgroundResource(R.drawable.gradient_fff2c9_alpha30);
                } else {
                    tvFilterLifeFraction2.setBackgroundResource(R.drawable.gradient_00dfde_00b2de_15dp);
                    filterBg2.setBackgroundResource(R.drawable.gradient_c8f0f8_alpha30);
                }
            } else {
                filter2Invalid();
            }
        } else {
            filter2Invalid();
        }

        if (airPropertiesModel.getFilterSN_3() != null && !lowerError) {
            lowerFilterSN = airPropertiesModel.getFilterSN_3().getValue();
            if (DeviceUtil.checkSn(lowerFilterSN)) {
                DeviceUtil.showPercent(tvFilterLifeFraction3, lowerFilterPercent, lowerFilterSN, true);
                if (lowerFilterPercent <= 5) {
                    tvFilterLifeFraction3.setBackgroundResource(R.drawable.gradient_ff5490_ff6060_15dp);
                    filterBg3.setBackgroundResource(R.drawable.gradient_ffecec_alpha30);
                } else if (lowerFilterPercent <= 15) {
                    tvFilterLifeFraction3.setBackgroundResource(R.drawable.gradient_ffa40d_ffd081_15dp);
                    filterBg3.setBackgroundResource(R.drawable.gradient_fff2c9_alpha30);
                } else {
                    tvFilterLifeFraction3.setBackgroundResource(R.drawable.gradient_00dfde_00b2de_15dp);
                    filterBg3.setBackgroundResource(R.drawable.gradient_c8f0f8_alpha30);
                }
            } else {
                filter3Invalid();
            }
        } else {
            filter3Invalid();
        }

        String filter1Error = airPropertiesModel.getFilter1Error(productKey);
        String filter2Error = airPropertiesModel.getFilter2Error(productKey);
        String filter3Error = airPropertiesModel.getFilter3Error(productKey);
        // The wait icon is shown when all three filter error strings are empty; otherwise its
        // visibility is left as it was.
        if (TextUtils.equals(filter1Error, "") && TextUtils.equals(filter2Error, "") && TextUtils.equals(filter3Error, "")) {
            ivWait.setVisibility(View.VISIBLE);
        }

        // The ticker cycles the model's error list, each line shown for 3000 ms with a 1000 ms
        // change, and restarts on every filter report.
        scrollingTextView.setTextList(airPropertiesModel.getErrors(productKey));
        scrollingTextView.setText(10, 5, Color.argb(255, 255, 80, 80)); // 这里可以从java代码里直接添加
        scrollingTextView.setTextStillTime(3000); // 停留时间
        scrollingTextView.setAnimTime(1000);
        scrollingTextView.startAutoScroll();

    }

    @Override
    public void getDeviceEvent(String name) {
    }

    @Override
    public void notifyDeviceEvent(String items) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        scrollingTextView.stopAutoScroll();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_air;
    }

    /**
     * Each invalid helper sets its flag, blanks the badge with "--" and restores the same
     * backgrounds as the above-15 case.
     */
    private void filter1Invalid() {
        aboveError = true;
        tvFilterLifeFraction.setText("--");
        tvFilterLifeFraction.setBackgroundResource(R.drawable.gradient_00dfde_00b2de_15dp);
        filterBg.setBackgroundResource(R.drawable.gradient_c8f0f8_alpha30);
    }

    private void filter2Invalid() {
        middleError = true;
        tvFilterLifeFraction2.setText("--");
        tvFilterLifeFraction2.setBackgroundResource(R.drawable.gradient_00dfde_00b2de_15dp);
        filterBg2.setBackgroundResource(R.drawable.gradient_c8f0f8_alpha30);
    }

    private void filter3Invalid() {
        lowerError = true;
        tvFilterLifeFraction3.setText("--");
        tvFilterLifeFraction3.setBackgroundResource(R.drawable.gradient_00dfde_00b2de_15dp);
        filterBg3.setBackgroundResource(R.drawable.gradient_c8f0f8_alpha30);
    }


    private void updateUI(String items) {
        // Fields absent from the report are skipped, so partial reports change only what they
        // carry.
        AirPropertiesModel airModel = JSONObject.parseObject(items, AirPropertiesModel.class);
        if (airModel == null || activity.isFinishing()) {
            return;
        }

        // 开关属性
        if (airModel.getPowerSwitch() != null) {
            powerSwitchState(airModel.getPowerSwitch().getValue());
            // Turning power on re-requests filter life unless the application is querying
            // firmware.
            if (!MyApplication.getInstance().isQueryFirmware) {
                if (airModel.getPowerSwitch().getValue() == 1) {
                    getFilterLife();
                }
            }
        }

        // X86C readings are only cached here; switchX86CData then decides which of them reach the
        // screen.
        if ("X86C空气净化器".equals(productName)) {
            if (airModel.getHCHO() != null) {
                hcho = airModel.getHCHO().getValue();
            }

            if (airModel.getPM25() != null) {
                pm25 = airModel.getPM25().getValue();
            }
            if (airModel.getTVOC() != null) {
                tvoc = airModel.getTVOC().getValue();
            }
            if (airModel.getCurrentTemperature() != null) {
                double temperature = airModel.getCurrentTemperature().getValue();
                // Above 100 degrees counts as no reading; otherwise the value is cut, not rounded,
                // to one decimal, so 23.47 gives "23.4℃" and -3.27 gives "-3.2℃".
                if (temperature > 100) {
                    spTemperature = null;
                } else {
                    BigDecimal formatTemperature = new BigDecimal(temperature * 1000).divide(new BigDecimal(1000)).setScale(1, BigDecimal.ROUND_DOWN);
                    spTemperature = change(formatTemperature + "℃");
                }
            }

            if (airModel.getRelativeHumidity() != null) {
                double value = airModel.getRelativeHumidity().getValue();
                if (value > 100) {
                    spHumidity = null;
                } else {
                    // Same rule as temperature: 45.68 becomes "45.7"? No, it is cut to "45.6%",
                    // and values above 100 show "--".
                    BigDecimal relativeHumidity = new BigDecimal(value * 1000).divide(new BigDecimal(1000)).setScale(1, BigDecimal.ROUND_DOWN);
                    spHumidity = change(relativeHumidity + "%");
                }

            }
            if (airModel.getWindValue() != null) {
                tvMoreValue.setText(airModel.getWindValue().getValue() + "");
            }
            switchX86CData();
        } else {
            // Other models show PM2.5 directly in the main reading with its icon; a value above
            // defaultMax leaves the icon as it was.
            if (airModel.getPM25() != null) {
                pm25 = airModel.getPM25().getValue();
                if (pm25 > defaultMax) {
                    tvIndoorValue.setText("--");
                } else {
                    tvIndoorValue.setText(pm25 + "");
                    ivIndoorTip.setImageResource(AppUtil.getPM25IconResId(pm25));
                }
            }
            if (airModel.getWindValue() != null) {
                tvCurrentVolume.setText("当前风量 " + airModel.getWindValue().getValue());
            }
        }

        // 风机风速
        if (airModel.getWindSpeed() != null) {
            // The device may report 0, but the seek bar starts at 1, so the speed is raised to 1.
            windSpeed = Math.max(airModel.getWindSpeed().getValue(), 1);
        }

        // 工作模式
        if (airModel.getWorkMode() != null) {
            workMode = airModel.getWorkMode().getValue();
            changeWorkMode();
        }

        //屏幕开关
        if (airModel.getScreenSwitch() != null) {
            changeLight(airModel.getScreenSwitch().getValue());
        }

    }

    /**
     * Faded views (alpha under 0.3) ignore taps, matching the filter listener.
     */
    @OnClick({R.id.btn_air_volume, R.id.btn_speed, R.id.ivShare, R.id.layMoreData, R.id.tvIndoorValue})
    void viewClick(View view) {
        if (view.getAlpha() < 0.3f) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_air_volume:
                // Wind volume can be picked only with the controller fully shown and no filter
                // flagged; a flagged filter shows a toast instead.
                if (layoutController.getAlpha() < 1) {
                    return;
                }
                // 判断滤网状态
                if (aboveError || middleError || lowerError) {
                    ToastUtil.showShortToast(activity, "滤芯异常，无法选择风量");
                } else {
                    showWindSeekBarLay();
                }
                break;
            case R.id.btn_speed:
                // The speed button sends WorkMode 2 and expands the controller.
                setDeviceProperties(view, new HashMap<String, Object>() {{
                    put("WorkMode", 0x2);
                }});
                showBigController();
                break;
            case R.id.ivShare:
                Bundle bundle = new Bundle();
                bundle.putString("INTENT_KEY1", tvOutdoorValue.getText().toString());
                // The share screen gets the outdoor text as shown and the indoor PM2.5, with "--"
                // above defaultMax.
                bundle.putString("INTENT_KEY2", pm25 > defaultMax ? "--" : Integer.toString(pm25));
                toActivity(AirShareActivity.class, bundle);
                break;
            case R.id.layMoreData:
            case R.id.tvIndoorValue:
                // On the X86C, tapping the reading or the extra rows swaps the displayed set and
                // stores the choice for this device.
                if ("X86C空气净化器".equals(productName)) {
                    isX86CShowPM25 = !isX86CShowPM25;
                    switchX86CData();
                    SharedPreferenceUtil.putBooleanCache(iotId, isX86CShowPM25);
                }
                break;
        }
    }


    private void switchX86CData() {
        // PM2.5 mode shows PM2.5 as the main reading with temperature and humidity below; the
        // other mode shows HCHO with PM2.5 and TVOC below.
        if (isX86CShowPM25) {
            tvIndoor.setText(R.string.air_indoor_pm25);

            if (pm25 > defaultMax) {
                tvIndoorValue.setText("--");
                // A missing reading still sets an icon, the one for level 1, so an old icon is not
                // left behind.
                ivIndoorTip.setImageResource(AppUtil.getPM25IconResId(1));
            } else {
                tvIndoorValue.setText(pm25 + "");
                ivIndoorTip.setImageResource(AppUtil.getPM25IconResId(pm25));
            }

            tvMoreName2.setText(R.string.temperature);
            if (spTemperature == null) {
                tvMoreValue2.setText("--");
            } else {
                tvMoreValue2.setText(spTemperature);
            }
            tvMoreValue2.setTextColor(ContextCompat.getColor(activity, R.color.color222222));

            tvMoreName3.setText(R.string.humidity);

            if (spHumidity == null) {
                tvMoreValue3.setText("--");
            } else {
                tvMoreValue3.setText(spHumidity);
            }
            tvMoreValue3.setTextColor(ContextCompat.getColor(activity, R.color.color222222));
        } else {
            tvIndoor.setText(R.string.air_indoor_hcho);
            if (hcho > defaultMax) {
                tvIndoorValue.setText("--");
                ivIndoorTip.setImageResource(AppUtil.getHCHOIconResId(1));
            } else {
                // HCHO and TVOC pass through AppUtil.calculate3 before display, while their raw
                // values pick the icon and text colour.
                tvIndoorValue.setText(AppUtil.calculate3(hcho) + "");
                ivIndoorTip.setImageResource(AppUtil.getHCHOIconResId(hcho));
            }

            tvMoreName2.setText(R.string.air_pm25);
            if (pm25 > defaultMax) {
                tvMoreValue2.setText("--");
            } else {
                // When PM2.5 is missing the row keeps its previous text colour; only a real value
                // recolours it.
                tvMoreValue2.setText(pm25 + "");
                tvMoreValue2.setTextColor(AppUtil.getPM25TextColorResId(pm25));
            }

            tvMoreName3.setText(R.string.air_tvoc);
            if (tvoc > defaultMax) {
                tvMoreValue3.setText("--");
            } else {
                tvMoreValue3.setText(AppUtil.calculate3(tvoc) + "");
                tvMoreValue3.setTextColor(AppUtil.getTVOCTextColorResId(tvoc));
            }
        }
    }

    /**
     * Shrinks only the last character, the unit, to half size: for "23.4℃" the span covers the
     * range length-1 to length, which is just "℃".
     */
    private SpannableString change(String temp) {
        SpannableString ss = new SpannableString(temp);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.5f);
        ss.setSpan(sizeSpan, temp.length() - 1, temp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }

}
