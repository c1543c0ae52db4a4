/*
 * Drives the device screen for one air purifier family, including the X86C and X83C Plus variants,
 * on top of AirActivity. Property pushes go through updateDeviceProperties into updateUI, which
 * stores sensor readings, filter serials and filter life percents in fields. Filter error events
 * arrive through getDeviceEvent or notifyDeviceEvent and are merged into eventMap by initEventMap.
 * Both paths end in updateEventInfo, which turns eventMap and the stored percents into the three
 * filter badges and the error line. The filter views come from a ViewStub inflated in onInit, so
 * onInit must run before any method that touches them.
 */
package com.belderix.project352.activity.device.air;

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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.belderix.project352.MyApplication;
import com.belderix.project352.R;
import com.belderix.project352.activity.device.air.filter_verify.FilterElementSnAty;
import com.belderix.project352.constants.DeviceConstant;
import com.belderix.project352.constants.DeviceConstant.Device;
import com.belderix.project352.model.common.LinkResponseModel;
import com.belderix.project352.model.device.air.AirErrorModel;
import com.belderix.project352.model.device.air.AirPropertiesModel;
import com.belderix.project352.utils.AppUtil;
import com.belderix.project352.utils.DeviceUtil;
import com.belderix.project352.utils.SharedPreferenceUtil;
import com.belderix.project352.utils.ToastUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class AirX83CPlusActivity extends AirActivity implements OnChartValueSelectedListener {

    /**
     * Both stubs are bound by ButterKnife; their inflated children are looked up by hand in the
     * inflate listeners set in onInit.
     */
    @BindView(com.belderix.project352.R.id.vsFilterX86)
    ViewStub vsFilterX86;
    @BindView(com.belderix.project352.R.id.vsGuideX86C)
    ViewStub vsGuideX86C;

    /**
     * Set only inside the vsFilterX86 inflate listener; they stay null until onInit inflates the
     * stub.
     */
    View ivFilter, filterBg, filterBg2, filterBg3;
    TextView tvFilterLifeFraction, tvFilterLifeFraction2, tvFilterLifeFraction3;
    /**
     * Serials and life percents of the three filters, filled by updateUI. They are passed on to
     * the filter screens and used to draw the badges.
     */
    private String aboveFilterSN = "", middleFilterSN = "", lowerFilterSN = "";
    private int aboveFilterPercent, middleFilterPercent, lowerFilterPercent;

    /**
     * Holds two kinds of keys. FilterErr_1..3 are copied from device events by initEventMap. The
     * LIFE_LOW and LIFE_DEPLETE keys for each filter are derived from the percents by the filter
     * status methods. A key may be absent, so each read checks for null before unboxing.
     */
    private Map<String, Boolean> eventMap = new HashMap<>();
    /**
     * Readings above this ceiling are shown as "--". The three readings start at it until the
     * device reports a value.
     */
    private int defaultMax = 60000;
    private boolean isX86CShowPM25;
    private int pm25 = defaultMax, hcho = defaultMax, tvoc = defaultMax;
    /**
     * Formatted strings with a half-size unit sign; null means the last reading was above 100 and
     * shows as "--".
     */
    private SpannableString spTemperature, spHumidity;

    /**
     * Shared by all three filter badges. The clicked view's id picks which filter the next screen
     * opens on.
     */
    private View.OnClickListener ivFilterOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A badge with alpha below 0.3 is still hidden by the controller animation, so the tap
            // brings up the big controller instead of opening a filter screen.
            if (v.getAlpha() < 0.3f) {
                showBigController();
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("INTENT_PRODUCT_NAME", productName);
                bundle.putString("iotId", iotId);
                bundle.putString("aboveFilterSN", aboveFilterSN);
                bundle.putString("middleFilterSN", middleFilterSN);
                bundle.putString("lowerFilterSN", lowerFilterSN);
                // When a filter's error flag is true, 0xffff is sent in place of its percent. A
                // missing key counts as no error.
                if (eventMap.get(DeviceConstant.FilterErr_1) != null && eventMap.get(DeviceConstant.FilterErr_1)) {
                    bundle.putInt("INTENT_KEY1", 0xffff);
                } else {
                    bundle.putInt("INTENT_KEY1", aboveFilterPercent);
                }
                if (eventMap.get(DeviceConstant.FilterErr_2) != null && eventMap.get(DeviceConstant.FilterErr_2)) {
                    bundle.putInt("INTENT_KEY2", 0xffff);
                } else {
                    bundle.putInt("INTENT_KEY2", middleFilterPercent);
                }
                if (eventMap.get(DeviceConstant.FilterErr_3) != null && eventMap.get(DeviceConstant.FilterErr_3)) {
                    bundle.putInt("INTENT_KEY3", 0xffff);
                } else {
                    bundle.putInt("INTENT_KEY3", lowerFilterPercent);
                }
                // INTENT_KEY4 is 1, 2 or 3 for the upper, middle and lower badge. Any other id
                // leaves it unset.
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
                    default:
                        break;
                }

                // The X83 Plus product key goes to FilterElementSnAty with extra device
                // identifiers; every other model goes to AirX86FilterActivity.
                if (productKey.equals(Device.Air_X83_PLUS.getProductKey())) {
                    bundle.putString("mac", mac);
                    bundle.putString("productKey", productKey);
                    bundle.putString("deviceName", deviceRelName);
                    bundle.putString("INTENT_DEVICE_NAME", deviceName);
                    toActivity(FilterElementSnAty.class, bundle);
                } else {
                    toActivity(AirX86FilterActivity.class, bundle);
                }

            }
        }

    };
    @Override
    protected void onInit() {
        super.onInit();
        // The listener must be registered before inflate() on the next statement, otherwise the
        // filter fields would never be assigned. The badges start fully transparent, and
        // updateViewAlpha fades them in later.
        vsFilterX86.setOnInflateListener((stub,inflated)->{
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

            ivFilter.setAlpha(0f);
            filterBg.setAlpha(0f);
            tvFilterLifeFraction.setAlpha(0f);
            filterBg2.setAlpha(0f);
            tvFilterLifeFraction2.setAlpha(0f);
            filterBg3.setAlpha(0f);
            tvFilterLifeFraction3.setAlpha(0f);
        });
        vsFilterX86.inflate();
        // The wind seek bar spans levels 1 to 5 with one tick per level. This matches the floor of
        // 1 that updateUI applies to windSpeed.
        mSeekBarWindChange.setMin(1);
        mSeekBarWindChange.setMax(5);
        mSeekBarWindChange.setTickCount(5);

        // Selects this model's power-on, running and power-off animation arrays and its idle icon
        // through inherited fields.
        animPowerOnResId = R.array.anim_start_air_x86;
        animDeviceResId = R.array.anim_air_x86;
        animPowerOffResId = R.array.anim_stop_air_x86;
        iconDeviceResId = R.mipmap.air_x86_start_00000;
        // Only the product whose name matches the X86C string gets the PM2.5 toggle and the guide
        // overlay.
        if ("X86C空气净化器".equals(productName)) {
            // The PM2.5 or HCHO choice is remembered per device under its iotId and defaults to
            // HCHO (false).
            isX86CShowPM25 = SharedPreferenceUtil.getBoolean(iotId, false);
            // The guide is shown once per install. The flag is written right after inflating, so
            // the guide will not come back even if it is never tapped; tapping tvGuideX86C hides
            // it.
            if (!SharedPreferenceUtil.getBoolean("X86C_GUIDE")) {
                vsGuideX86C.setOnInflateListener((stub,inflated)->
                        findViewById(R.id.tvGuideX86C).setOnClickListener(v -> {
                    vsGuideX86C.setVisibility(View.GONE);
                }));
                vsGuideX86C.inflate();
                SharedPreferenceUtil.putBoolean("X86C_GUIDE", true);
            }
        }
        // On the X83 Plus the three extra data cells are hidden but keep their space in the
        // layout.
        if (TextUtils.equals(productKey, Device.Air_X83_PLUS.getProductKey())) {
            tvMoreName.setVisibility(View.INVISIBLE);
            tvMoreValue.setVisibility(View.INVISIBLE);
            tvMoreName2.setVisibility(View.INVISIBLE);
            tvMoreValue2.setVisibility(View.INVISIBLE);
            tvMoreName3.setVisibility(View.INVISIBLE);
            tvMoreValue3.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_air;
    }

    @Override
    protected void onResume() {
        // Asks for fresh filter life each time the screen comes back to the front, for example
        // after the filter screens opened from the badges.
        super.onResume();
        getFilterLife();
    }

    /**
     * Only the X83 Plus is asked to report all filters, by writing ResearchAllFilter=0 with no
     * source view. Other models rely on their normal property pushes.
     */
    private void getFilterLife() {
        if (TextUtils.equals(Device.Air_X83_PLUS.getProductKey(), productKey)) {
            setDeviceProperties(null, new HashMap<String, Object>() {{
                put("ResearchAllFilter", 0);
            }});
        }
    }


    @Override
    public void getDeviceEvent(String json) {
        // Each array entry that has an iotId contributes its eventBody to eventMap; entries
        // without one are skipped. The UI is refreshed once, after all entries are merged.
        JSONArray data = JSON.parseArray(json);
        for (int i = 0; i < data.size(); i++) {
            if (data.getJSONObject(i).getString("iotId") != null) {
                JSONObject jsonObject = data.getJSONObject(i);
                AirErrorModel model = JSONObject.parseObject(jsonObject.getString("eventBody"),
                        AirErrorModel.class);
                initEventMap(model);
            }
        }
        updateEventInfo();
    }

    @Override
    public void updateDeviceProperties(String json) {
        updateUI(json);
    }

    @Override
    public void notifyDeviceEvent(String json) {
        // A single pushed event is merged the same way as a batch, then the filter badges and the
        // error line are redrawn.
        AirErrorModel model = JSONObject.parseObject(json, AirErrorModel.class);
        initEventMap(model);
        updateEventInfo();
    }

    @Override
    public void updateViewAlpha(float alpha, float alphaLeft, float alphaRight) {
        super.updateViewAlpha(alpha, alphaLeft, alphaRight);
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
        if ("X86C空气净化器".equals(productName)) {
            filterBuyURL = linkModel.getLink_x86c_buy_filter();
        } else if (TextUtils.equals(productKey, Device.Air_X83_PLUS.getProductKey())) {
            filterBuyURL = linkModel.getLink_X83cplus_buy_filter();
        } else {
            filterBuyURL = linkModel.getLink_x86_buy_filter();
        }
    }

    private void updateUI(String json) {
        AirPropertiesModel model = JSONObject.parseObject(json, AirPropertiesModel.class);
        // Nothing is applied once the activity is finishing, or when the JSON does not parse into
        // a model.
        if (model == null || activity.isFinishing()) {
            return;
        }
        if (model.getPowerSwitch() != null) {
            powerSwitchState(model.getPowerSwitch().getValue());
            // Each time the device reports power on, the filters are queried again (X83 Plus
            // only). This is skipped while isQueryFirmware is set on the application.
            if (!MyApplication.getInstance().isQueryFirmware && model.getPowerSwitch().getValue() == 1) {
                getFilterLife();
            }
        }
        // The X86C stores readings and redraws through switchX86CData. Other models write PM2.5
        // and the wind value straight into their views.
        if ("X86C空气净化器".equals(productName)) {
            if (model.getHCHO() != null) {
                hcho = model.getHCHO().getValue();
            }
            if (model.getPM25() != null) {
                pm25 = model.getPM25().getValue();
            }
            if (model.getTVOC() != null) {
                tvoc = model.getTVOC().getValue();
            }
            if (model.getCurrentTemperature() != null) {
                double temperature = model.getCurrentTemperature().getValue();
                // Readings above 100 are cleared rather than shown. Otherwise the value is scaled
                // by 1000, divided back and truncated to one decimal with ROUND_DOWN. For example,
                // 23.47 shows as 23.4℃, and -3.47 shows as -3.4℃ because ROUND_DOWN cuts toward
                // zero.
                if (temperature > 100) {
                    spTemperature = null;
                } else {
                    spTemperature = change(new BigDecimal(temperature * 1000)
                            .divide(new BigDecimal(1000)).setScale(1, BigDecimal.ROUND_DOWN) + "℃");
                }
            }
            if (model.getRelativeHumidity() != null) {
                double humidity = model.getRelativeHumidity().getValue();
                if (humidity > 100) {
                    spHumidity = null;
                } else {
                    spHumidity = change(new BigDecimal(humidity * 1000).divide(new BigDecimal(1000)).setScale(1,
                            BigDecimal.ROUND_DOWN) + "%");
                }
            }
            if (model.getWindValue() != null) {
                tvMoreValue.setText("" + model.getWindValue().getValue());
            }
            switchX86CData();
        } else {
            if (model.getPM25() != null) {
                pm25 = model.getPM25().getValue();
                // Above the ceiling only the text changes to "--"; the icon keeps its previous
                // image.
                if (pm25 > defaultMax) {
                    tvIndoorValue.setText("--");
                } else {
                    tvIndoorValue.setText("" + pm25);
                    ivIndoorTip.setImageResource(AppUtil.getPM25IconResId(pm25));
                }
            }

            if (model.getWindValue() != null) {
                tvCurrentVolume.setText("当前风量 " + model.getWindValue().getValue());
            }
        }

        if (model.getWindSpeed() != null) {
            // A reported speed of 0 or below is stored as 1, so a reading of 0 becomes 1 and stays
            // inside the seek bar range.
            windSpeed = Math.max(model.getWindSpeed().getValue(), 1);
        }
        // changeWorkMode runs when either the mode or the speed changed. When only the speed
        // arrived, it runs with the workMode already stored.
        if (model.getWorkMode() != null) {
            workMode = model.getWorkMode().getValue();
            changeWorkMode();
        } else if (model.getWindSpeed() != null) {
            changeWorkMode();
        }
        if (model.getScreenSwitch() != null) {
            changeLight(model.getScreenSwitch().getValue());
        }

        // Missing fields keep the previous serial or percent, so a partial push does not reset a
        // filter.
        if (model.getFilterSN_1() != null) {
            aboveFilterSN = model.getFilterSN_1().getValue();
        }
        if (model.getFilterSN_2() != null) {
            middleFilterSN = model.getFilterSN_2().getValue();
        }
        if (model.getFilterSN_3() != null) {
            lowerFilterSN = model.getFilterSN_3().getValue();
        }
        if (model.getFilterLifeTimePercent_1() != null) {
            aboveFilterPercent = model.getFilterLifeTimePercent_1().getValue();
        }
        if (model.getFilterLifeTimePercent_2() != null) {
            middleFilterPercent = model.getFilterLifeTimePercent_2().getValue();
        }
        if (model.getFilterLifeTimePercent_3() != null) {
            lowerFilterPercent = model.getFilterLifeTimePercent_3().getValue();
        }
        // Redraws the badges from the values just stored, even when no filter field was present.
        updateEventInfo();
    }

    /**
     * Sorts the upper filter's life into three tiers and sets its eventMap flags and badge
     * backgrounds. At 5 or below LIFE_LOW is true, and DEPLETE is true only at exactly 0, so 3
     * sets LOW alone and 0 sets both. From 6 to 14 both flags are false and the middle backgrounds
     * are used. At 15 or more both flags are false and the default backgrounds are used.
     */
    private void aboveFilterStatus(){
        {
            if (aboveFilterPercent <= 5) {
                eventMap.put(DeviceConstant.FilterErr_1_LIFE_LOW, true);
                if (aboveFilterPercent == 0) {
                    eventMap.put(DeviceConstant.FilterErr_1_LIFE_DEPLETE, true);
                } else {
                    eventMap.put(DeviceConstant.FilterErr_1_LIFE_DEPLETE, false);
                }
                tvFilterLifeFraction.setBackgroundResource(R.drawable.gradient_ff5490_ff6060_15dp);
                filterBg.setBackgroundResource(R.drawable.gradient_ffecec_alpha30);
            } else if (aboveFilterPercent < 15) {
                eventMap.put(DeviceConstant.FilterErr_1_LIFE_LOW, false);
                eventMap.put(DeviceConstant.FilterErr_1_LIFE_DEPLETE, false);
                tvFilterLifeFraction.setBackgroundResource(R.drawable.gradient_ffa40d_ffd081_15dp);
                filterBg.setBackgroundResource(R.drawable.gradient_fff2c9_alpha30);
            } else {
                eventMap.put(DeviceConstant.FilterErr_1_LIFE_LOW, false);
                eventMap.put(DeviceConstant.FilterErr_1_LIFE_DEPLETE, false);
                tvFilterLifeFraction.setBackgroundResource(R.drawable.gradient_00dfde_00b2de_15dp);
                filterBg.setBackgroundResource(R.drawable.gradient_c8f0f8_alpha30);
            }
        }
    }
    /**
     * Same tiers and flags as aboveFilterStatus, applied to the middle filter's percent, keys and
     * views.
     */
    private void middleFilterStatus(){
        {
            if (middleFilterPercent <= 5) {
                eventMap.put(DeviceConstant.FilterErr_2_LIFE_LOW, true);
                if (middleFilterPercent == 0) {
                    eventMap.put(DeviceConstant.FilterErr_2_LIFE_DEPLETE, true);
                } else {
                    eventMap.put(DeviceConstant.FilterErr_2_LIFE_DEPLETE, false);
                }
                tvFilterLifeFraction2.setBackgroundResource(R.drawable.gradient_ff5490_ff6060_15dp);
                filterBg2.setBackgroundResource(R.drawable.gradient_ffecec_alpha30);
            } else if (middleFilterPercent < 15) {
                eventMap.put(DeviceConstant.FilterErr_2_LIFE_LOW, false);
                eventMap.put(DeviceConstant.FilterErr_2_LIFE_DEPLETE, false);
                tvFilterLifeFraction2.setBackgroundResource(R.drawable.gradient_ffa40d_ffd081_15dp);
                filterBg2.setBackgroundResource(R.drawable.gradient_fff2c9_alpha30);
            } else {
                eventMap.put(DeviceConstant.FilterErr_2_LIFE_LOW, false);
                eventMap.put(DeviceConstant.FilterErr_2_LIFE_DEPLETE, false);
                tvFilterLifeFraction2.setBackgroundResource(R.drawable.gradient_00dfde_00b2de_15dp);
                filterBg2.setBackgroundResource(R.drawable.gradient_c8f0f8_alpha30);
            }
        }
    }

    /**
     * Same tiers and flags as aboveFilterStatus, applied to the lower filter's percent, keys and
     * views.
     */
    private void loverFilterStatus(){
        {
            if (lowerFilterPercent <= 5) {
                eventMap.put(DeviceConstant.FilterErr_3_LIFE_LOW, true);
                if (lowerFilterPercent == 0) {
                    eventMap.put(DeviceConstant.FilterErr_3_LIFE_DEPLETE, true);
                } else {
                    eventMap.put(DeviceConstant.FilterErr_3_LIFE_DEPLETE, false);
                }
                tvFilterLifeFraction3.setBackgroundResource(R.drawable.gradient_ff5490_ff6060_15dp);
                filterBg3.setBackgroundResource(R.drawable.gradient_ffecec_alpha30);
            } else if (lowerFilterPercent < 15) {
                eventMap.put(DeviceConstant.FilterErr_3_LIFE_LOW, false);
                eventMap.put(DeviceConstant.FilterErr_3_LIFE_DEPLETE, false);
                tvFilterLifeFraction3.setBackgroundResource(R.drawable.gradient_ffa40d_ffd081_15dp);
                filterBg3.setBackgroundResource(R.drawable.gradient_fff2c9_alpha30);
            } else {
                eventMap.put(DeviceConstant.FilterErr_3_LIFE_LOW, false);
                eventMap.put(DeviceConstant.FilterErr_3_LIFE_DEPLETE, false);
                tvFilterLifeFraction3.setBackgroundResource(R.drawable.gradient_00dfde_00b2de_15dp);
                filterBg3.setBackgroundResource(R.drawable.gradient_c8f0f8_alpha30);
            }
        }
    }

    @OnClick({R.id.btn_speed, R.id.tvIndoorValue, R.id.btn_air_volume, R.id.ivShare, R.id.layMoreData})
    void viewClick(View v) {
        // Taps on views faded below 0.3 alpha are ignored while the controller animation is in
        // progress.
        if (v.getAlpha() < 0.3f) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_speed:
                // Sends WorkMode=2 with the tapped view and then opens the big controller.
                setDeviceProperties(v, new HashMap<String, Object>() {{
                    put("WorkMode", 2);
                }});
                showBigController();
                break;
            case R.id.btn_air_volume:
                // The wind bar opens only when the controller is fully opaque. Any true filter
                // error flag blocks it with a short toast instead.
                if (layoutController.getAlpha() < 1) {
                    return;
                }
                if ((eventMap.get(DeviceConstant.FilterErr_1) != null && eventMap.get(DeviceConstant.FilterErr_1))
                        || (eventMap.get(DeviceConstant.FilterErr_2) != null && eventMap.get(DeviceConstant.FilterErr_2))
                        || (eventMap.get(DeviceConstant.FilterErr_3) != null && eventMap.get(DeviceConstant.FilterErr_3))) {
                    ToastUtil.showShortToast(activity, "滤芯异常，无法选择风量");
                } else {
                    showWindSeekBarLay();
                }
                break;
            case R.id.tvIndoorValue:
            case R.id.layMoreData:
                // Flips the X86C indoor display between PM2.5 and HCHO, redraws it, and saves the
                // choice under the device's iotId. Other models ignore these taps.
                if ("X86C空气净化器".equals(productName)) {
                    isX86CShowPM25 = !isX86CShowPM25;
                    switchX86CData();
                    SharedPreferenceUtil.putBooleanCache(iotId, isX86CShowPM25);
                }
                break;
            case R.id.ivShare:
                Bundle bundle = new Bundle();
                bundle.putString("INTENT_KEY1", tvOutdoorValue.getText().toString());
                // Shares the outdoor text as shown and the indoor PM2.5, with "--" for a value
                // above the ceiling.
                bundle.putString("INTENT_KEY2", pm25 > defaultMax ? "--" : Integer.toString(pm25));
                toActivity(AirShareActivity.class, bundle);
                break;
        }
    }

    /**
     * Copies only the error flags present in the event, so an event naming one filter leaves the
     * other filters' flags untouched. A flag once set stays until a later event sends false for
     * it.
     */
    public void initEventMap(AirErrorModel airErrorModel) {
        if (airErrorModel.getFilterErr_1() != null) {
            eventMap.put(DeviceConstant.FilterErr_1, airErrorModel.getFilterErr_1());
        }
        if (airErrorModel.getFilterErr_2() != null) {
            eventMap.put(DeviceConstant.FilterErr_2, airErrorModel.getFilterErr_2());
        }
        if (airErrorModel.getFilterErr_3() != null) {
            eventMap.put(DeviceConstant.FilterErr_3, airErrorModel.getFilterErr_3());
        }

    }

    private void updateEventInfo() {
        // tvError is checked so an early event cannot draw into an unbound view.
        if (tvError == null || eventMap == null) {
            return;
        }
        // Holds a string resource id, or 0 when no filter reports an error. The first filter with
        // an error sets it, and later ones keep it.
        int errorNum = 0;
        // A filter with an error shows "--" on default backgrounds, and its LOW and DEPLETE flags
        // are not recomputed. A filter without an error shows its percent and is re-sorted into
        // its tier.
        if (eventMap.get(DeviceConstant.FilterErr_1) != null
                && eventMap.get(DeviceConstant.FilterErr_1)) {
            errorNum = R.string.air_error_filter;
            tvFilterLifeFraction.setText("--");
            tvFilterLifeFraction.setBackgroundResource(R.drawable.gradient_00dfde_00b2de_15dp);
            filterBg.setBackgroundResource(R.drawable.gradient_c8f0f8_alpha30);
        } else {
            DeviceUtil.showPercent(tvFilterLifeFraction, aboveFilterPercent, aboveFilterSN);
            aboveFilterStatus();
        }
        if (eventMap.get(DeviceConstant.FilterErr_2) != null
                && eventMap.get(DeviceConstant.FilterErr_2)) {
            if (errorNum == 0) {
                errorNum = R.string.air_error_filter;
            }
            tvFilterLifeFraction2.setText("--");
            tvFilterLifeFraction2.setBackgroundResource(R.drawable.gradient_00dfde_00b2de_15dp);
            filterBg2.setBackgroundResource(R.drawable.gradient_c8f0f8_alpha30);
        } else {
            DeviceUtil.showPercent(tvFilterLifeFraction2, middleFilterPercent, middleFilterSN);
            middleFilterStatus();
        }
        if (eventMap.get(DeviceConstant.FilterErr_3) != null
                && eventMap.get(DeviceConstant.FilterErr_3)) {
            if (errorNum == 0) {
                errorNum = R.string.air_error_filter;
            }
            tvFilterLifeFraction3.setText("--");
            tvFilterLifeFraction3.setBackgroundResource(R.drawable.gradient_00dfde_00b2de_15dp);
            filterBg3.setBackgroundResource(R.drawable.gradient_c8f0f8_alpha30);
        } else {
            DeviceUtil.showPercent(tvFilterLifeFraction3, lowerFilterPercent, lowerFilterSN);
            loverFilterStatus();
        }

        // The LOW and DEPLETE flags are read only when no filter has an error; in that case all
        // three status methods have just refreshed them. DEPLETE outranks LOW, and only the LOW
        // message calls errorDelayThreeSecondsClear.
        if (errorNum == 0) {
            ivWait.setVisibility(View.GONE);
            if ((eventMap.get(DeviceConstant.FilterErr_1_LIFE_DEPLETE) != null && eventMap.get(DeviceConstant.FilterErr_1_LIFE_DEPLETE))
                    || (eventMap.get(DeviceConstant.FilterErr_2_LIFE_DEPLETE) != null && eventMap.get(DeviceConstant.FilterErr_2_LIFE_DEPLETE))
                    || (eventMap.get(DeviceConstant.FilterErr_3_LIFE_DEPLETE) != null && eventMap.get(DeviceConstant.FilterErr_3_LIFE_DEPLETE))) {
                tvError.setText(R.string.air_error_filter_deplete);
            } else if ((eventMap.get(DeviceConstant.FilterErr_1_LIFE_LOW) != null && eventMap.get(DeviceConstant.FilterErr_1_LIFE_LOW))
                    || (eventMap.get(DeviceConstant.FilterErr_2_LIFE_LOW) != null && eventMap.get(DeviceConstant.FilterErr_2_LIFE_LOW))
                    || (eventMap.get(DeviceConstant.FilterErr_3_LIFE_LOW) != null && eventMap.get(DeviceConstant.FilterErr_3_LIFE_LOW))) {
                tvError.setText(R.string.air_error_filter_low);
                errorDelayThreeSecondsClear();
            } else {
                tvError.setText("");
            }
        } else {
            // An error on any filter shows ivWait and the filter error text in place of the life
            // messages.
            ivWait.setVisibility(View.VISIBLE);
            tvError.setText(errorNum);
        }
    }

    /**
     * In PM2.5 mode the main cell shows PM2.5 and the two extra cells show temperature and
     * humidity in a fixed color. In HCHO mode the main cell shows HCHO through AppUtil.calculate3,
     * and the extra cells show PM2.5 and TVOC colored by level. A value above defaultMax shows
     * "--"; for the main cell the icon is then looked up with level 1.
     */
    private void switchX86CData() {
        if (isX86CShowPM25) {
            tvIndoor.setText(R.string.air_indoor_pm25);
            if (pm25 > defaultMax) {
                tvIndoorValue.setText("--");
                ivIndoorTip.setImageResource(AppUtil.getPM25IconResId(1));
            } else {
                tvIndoorValue.setText("" + pm25);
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
                tvIndoorValue.setText("" + AppUtil.calculate3(hcho));
                ivIndoorTip.setImageResource(AppUtil.getHCHOIconResId(hcho));
            }
            tvMoreName2.setText(R.string.air_pm25);
            if (pm25 > defaultMax) {
                tvMoreValue2.setText("--");
            } else {
                tvMoreValue2.setText("" + pm25);
                tvMoreValue2.setTextColor(AppUtil.getPM25TextColorResId(pm25));
            }
            tvMoreName3.setText(R.string.air_tvoc);
            if (tvoc > defaultMax) {
                tvMoreValue3.setText("--");
            } else {
                tvMoreValue3.setText("" + AppUtil.calculate3(tvoc));
                tvMoreValue3.setTextColor(AppUtil.getTVOCTextColorResId(tvoc));
            }
        }
    }

    /**
     * Shrinks only the last character to half size; callers always end the text with the unit
     * sign, so the span covers the ℃ or % sign.
     */
    private SpannableString change(String str) {
        SpannableString spanString = new SpannableString(str);
        RelativeSizeSpan span = new RelativeSizeSpan(0.5f);
        spanString.setSpan(span, str.length() - 1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

}
