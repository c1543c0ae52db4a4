/*
 * Drives an air purifier screen with three filter layers (upper, middle, lower) on top of
 * AirActivityNew, adding a filter overlay and its own property and event handling. Property JSON
 * is parsed in updateUI into cached fields, and event JSON is merged into eventMap. Both paths
 * then call updateEventInfo, which redraws each layer's life label, picks its colours, sets the
 * computed low and depleted flags, and writes the error line. Button and filter taps read the same
 * cached fields to send device properties or to open share and filter screens. onInit must inflate
 * the filter stub before any method touches the filter views.
 */
package com.belderix.project352.activity.device.air;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.belderix.project352.R;
import com.belderix.project352.activity.device.air.filter_verify.FilterElementSnAty;
import com.belderix.project352.constants.DeviceConstant;
import com.belderix.project352.model.common.LinkResponseModel;
import com.belderix.project352.model.device.air.AirErrorModel;
import com.belderix.project352.model.device.air.AirPropertiesModel;
import com.belderix.project352.utils.DeviceUtil;
import com.belderix.project352.utils.ToastUtil;
import com.belderix.project352.widget.device.BaseLinearLayout;
import com.belderix.project352.widget.device.X86ProView;

import java.util.HashMap;
import java.util.Map;

public class AirX86ProActivity extends AirActivityNew implements OnChartValueSelectedListener {

    /**
     * Stub holding the three filter overlays; initFilter inflates it once during onInit, and the
     * view fields below are assigned from that inflation.
     */
    @BindView(R.id.vs_filter)
    ViewStub vsFilterX86;
    // -----filter
    View ivFilter, filterBg, filterBg2, filterBg3;
    TextView tvFilterLifeFraction, tvFilterLifeFraction2, tvFilterLifeFraction3;

    private SpannableString spHumidity, spTemperature;

    private boolean isX86CShowPM25;

    /**
     * Last reported life percentages per layer, replaced only when a property push carries that
     * layer's value; as ints they start at 0 until then.
     */
    private int aboveFilterPercent, middleFilterPercent, lowerFilterPercent;
    /**
     * Filter serial numbers per layer; they start empty, are overwritten by property pushes, and
     * are handed to the filter screens and to checkFilterIsEmpty.
     */
    private String aboveFilterSN = "", middleFilterSN = "", lowerFilterSN = "";

    /**
     * Boolean flags keyed by DeviceConstant names: FilterErr_1..3 come from device events via
     * initEventMap, while the LIFE_LOW and LIFE_DEPLETE keys are computed by the three layer
     * status methods. A missing key counts as false everywhere it is read.
     */
    private Map<String, Boolean> eventMap = new HashMap<>();

    /**
     * Starting value for the sensor fields below; the share action shows "--" while pm25 is still
     * at or above it, i.e. until a PM25 property has arrived.
     */
    private int defaultMax = 60000;

    // pm 2.5
    private int pm25 = defaultMax;
    private int hcho = defaultMax;
    private int tvoc = defaultMax;

    private X86ProView x86ProView;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_air_new;
    }

    @Override
    protected void onInit() {
        // Base setup runs first so inherited views such as the seek bar exist before they are
        // configured here and before the stub is inflated.
        super.onInit();
        initFilter();

        // Wind seek bar covers 0..6 with six tick intervals; the resource ids set next are
        // inherited fields that select this model's power-on, running and power-off animations.
        mSeekBarWindChange.setMax(6f);
        mSeekBarWindChange.setTickCount(6);
        animPowerOnResId = R.array.anim_start_air_x86;
        animDeviceResId = R.array.anim_air_x86;
        animPowerOffResId = R.array.anim_stop_air_x86;
        iconDeviceResId = R.mipmap.air_x86_start_00000;
    }

    @Override
    protected BaseLinearLayout getPropertiesView() {
        // Assigns the field as well as returning it, so updateUI can push data into this view; the
        // base class has to request the properties view before any property update arrives.
        return x86ProView = new X86ProView(this);
    }

    /**
     * 赋值filter的label
     */
    private void initFilter() {
        // The listener is registered before inflate() so it runs during inflation and fills in the
        // view fields. Every filter view starts fully transparent, and updateViewAlpha later fades
        // them in together with the centre content.
        vsFilterX86.setOnInflateListener((ViewStub stub, View inflated) -> {
            //----init filter label
            ivFilter = findViewById(R.id.ivFilter);
            filterBg = findViewById(R.id.filter);
            filterBg2 = findViewById(R.id.filter2);
            filterBg3 = findViewById(R.id.filter3);
            tvFilterLifeFraction = findViewById(R.id.tvFilterLifeFraction);
            tvFilterLifeFraction2 = findViewById(R.id.tvFilterLifeFraction2);
            tvFilterLifeFraction3 = findViewById(R.id.tvFilterLifeFraction3);

            // All three layer backgrounds share one listener, which tells the layers apart by view
            // id.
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
        vsFilterX86.setLayoutInflater(getLayoutInflater());
        vsFilterX86.setLayoutResource(R.layout.view_stub_air_filter_x86);
        vsFilterX86.inflate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-requests filter life each time the screen returns to the foreground, so values
        // changed on another screen are refreshed.
        getFilterLife();

    }

    /**
     * 同步最新的滤芯寿命
     */
    private void getFilterLife() {
        // Only the Air_X83_PLUS product key gets the ResearchAllFilter=0 request, sent with a null
        // view; other products rely on pushed properties alone.
        if (TextUtils.equals(DeviceConstant.Device.Air_X83_PLUS.getProductKey(), productKey)) {
            setDeviceProperties(null, new HashMap<String, Object>() {{
                put("ResearchAllFilter", 0);
            }});
        }

    }

    @Override
    public void getDeviceEvent(String eventsObjStr) {
        // Input is a JSON array of event records. Entries without an iotId are skipped, each
        // remaining eventBody is merged into eventMap, and the display is redrawn once after the
        // whole array.
        JSONArray jsonArray = JSON.parseArray(eventsObjStr);
        for (int i = 0; i < jsonArray.size(); i++) {
            String iotId = jsonArray.getJSONObject(i).getString("iotId");
            if (iotId != null) {
                String eventObj = jsonArray.getJSONObject(i).getString("eventBody");
                AirErrorModel errorModel = JSONObject.parseObject(eventObj, AirErrorModel.class);
                initEventMap(errorModel);
            }
        }
        updateEventInfo();
    }

    @Override
    public void updateDeviceProperties(String propertiesObjStr) {
        updateUI(propertiesObjStr);
    }

    @Override
    public void notifyDeviceEvent(String eventObjStr) {
        // Handles a single pushed event object in the same way as one entry of getDeviceEvent,
        // then redraws immediately.
        AirErrorModel errorModel = JSONObject.parseObject(eventObjStr, AirErrorModel.class);
        initEventMap(errorModel);
        updateEventInfo();
    }

    @Override
    public void updateViewAlpha(float centerAlpha, float leftAlpha, float rightAlpha) {
        // Applies the centre alpha to every filter view so the overlay fades with the centre
        // content. It relies on initFilter having assigned these fields, otherwise they are still
        // null.
        super.updateViewAlpha(centerAlpha, leftAlpha, rightAlpha);
        ivFilter.setAlpha(centerAlpha);
        filterBg.setAlpha(centerAlpha);
        tvFilterLifeFraction.setAlpha(centerAlpha);
        filterBg2.setAlpha(centerAlpha);
        tvFilterLifeFraction2.setAlpha(centerAlpha);
        filterBg3.setAlpha(centerAlpha);
        tvFilterLifeFraction3.setAlpha(centerAlpha);
    }

    @Override
    public void getSystemLink(LinkResponseModel.LinkModel linkModel) {
        // Stores the model-specific buy-filter link into the inherited filterBuyURL.
        filterBuyURL = linkModel.getLink_X86Pro_buy_filter_1();
    }

    /**
     * 更新UI
     */
    private void updateUI(String propertiesObjStr) {

        AirPropertiesModel propertiesModel = JSONObject.parseObject(propertiesObjStr,
                AirPropertiesModel.class);

        // Stops when the JSON does not parse to a model, or when the activity is closing and views
        // should not be touched.
        if (propertiesModel == null || activity.isFinishing()) return;

        x86ProView.setData(propertiesModel);

        // Each property is applied only when present, so a partial push leaves the other cached
        // fields at their previous values.
        if (propertiesModel.getPM25() != null) {
            pm25 = propertiesModel.getPM25().getValue();
        }

        if (propertiesModel.getPowerstate() != null) {
            powerSwitchState(propertiesModel.getPowerstate().getValue());
        }

        if (propertiesModel.getWindspeed() != null) {
            // Wind speed is clamped to at least 1: a reported 0 becomes 1, and 4 stays 4.
            windSpeed = Math.max(propertiesModel.getWindspeed().getValue(), 1);
        }

        if (propertiesModel.getMode() != null) {
            // workMode must be stored before changeWorkMode runs, because that call reads the
            // inherited field.
            workMode = propertiesModel.getMode().getValue();
            changeWorkMode();
        }

        if (propertiesModel.getOSD() != null) {
            changeLight(propertiesModel.getOSD().getValue());

        }

        if (propertiesModel.getFilterSN_1() != null) {
            aboveFilterSN = propertiesModel.getFilterSN_1().getValue();
        }

        if (propertiesModel.getFilterSN_2() != null) {
            middleFilterSN = propertiesModel.getFilterSN_2().getValue();
        }

        if (propertiesModel.getFilterSN_3() != null) {
            lowerFilterSN = propertiesModel.getFilterSN_3().getValue();
        }

        //上滤芯寿命
        if (propertiesModel.getFilterLifeTimePercent_1() != null) {
            aboveFilterPercent = propertiesModel.getFilterLifeTimePercent_1().getValue();
        }
        //中滤芯寿命
        if (propertiesModel.getFilterLifeTimePercent_2() != null) {
            middleFilterPercent = propertiesModel.getFilterLifeTimePercent_2().getValue();
        }
        //下滤芯寿命
        if (propertiesModel.getFilterLifeTimePercent_3() != null) {
            lowerFilterPercent = propertiesModel.getFilterLifeTimePercent_3().getValue();
        }
        // Redraws the filter labels and error line so new percentages and serials show right away.
        updateEventInfo();
    }

    /**
     * 上层滤芯寿命判断
     */
    private void aboveFilterStatus() {
        // Three bands: 5 or below (negative values included) is red and sets LIFE_LOW, plus
        // LIFE_DEPLETE only at exactly 0; 6 to 14 is orange with both flags cleared; 15 and above
        // is the normal colour with both flags cleared. For example, 0 sets both flags, 5 sets
        // only LIFE_LOW, 10 is orange, and 15 is normal.
        if (aboveFilterPercent <= 5) { // 上层滤芯寿命过低
            eventMap.put(DeviceConstant.FilterErr_1_LIFE_LOW, true);
            if (aboveFilterPercent == 0) // 更换上滤芯
                eventMap.put(DeviceConstant.FilterErr_1_LIFE_DEPLETE, true);
            else
                eventMap.put(DeviceConstant.FilterErr_1_LIFE_DEPLETE, false);

            tvFilterLifeFraction.setBackgroundResource(R.drawable.gradient_ff5490_ff6060_15dp);
            filterBg.setBackgroundResource(R.drawable.gradient_ffecec_alpha30);
        } else if (aboveFilterPercent < 15) { // 上层滤芯寿命偏低
            eventMap.put(DeviceConstant.FilterErr_1_LIFE_LOW, false);
            eventMap.put(DeviceConstant.FilterErr_1_LIFE_DEPLETE, false);
            tvFilterLifeFraction.setBackgroundResource(R.drawable.gradient_ffa40d_ffd081_15dp);
            filterBg.setBackgroundResource(R.drawable.gradient_fff2c9_alpha30);
        } else { // 上层滤芯正常
            eventMap.put(DeviceConstant.FilterErr_1_LIFE_LOW, false);
            eventMap.put(DeviceConstant.FilterErr_1_LIFE_DEPLETE, false);
            tvFilterLifeFraction.setBackgroundResource(R.drawable.gradient_00dfde_00b2de_15dp);
            filterBg.setBackgroundResource(R.drawable.gradient_c8f0f8_alpha30);
        }
    }

    /**
     * 中间层滤芯寿命判断
     */
    private void middleFilterStatus() {
        // Same three bands as aboveFilterStatus, applied to middleFilterPercent and the second
        // label and background with the FilterErr_2 flag keys.
        if (middleFilterPercent <= 5) { // 中层滤芯寿命过低
            eventMap.put(DeviceConstant.FilterErr_2_LIFE_LOW, true);
            if (middleFilterPercent == 0) // 更换中滤芯
                eventMap.put(DeviceConstant.FilterErr_2_LIFE_DEPLETE, true);
            else
                eventMap.put(DeviceConstant.FilterErr_2_LIFE_DEPLETE, false);

            tvFilterLifeFraction2.setBackgroundResource(R.drawable.gradient_ff5490_ff6060_15dp);
            filterBg2.setBackgroundResource(R.drawable.gradient_ffecec_alpha30);
        } else if (middleFilterPercent < 15) { // 中层滤芯寿命偏低
            eventMap.put(DeviceConstant.FilterErr_2_LIFE_LOW, false);
            eventMap.put(DeviceConstant.FilterErr_2_LIFE_DEPLETE, false);
            tvFilterLifeFraction2.setBackgroundResource(R.drawable.gradient_ffa40d_ffd081_15dp);
            filterBg2.setBackgroundResource(R.drawable.gradient_fff2c9_alpha30);
        } else { // 中层滤芯正常
            eventMap.put(DeviceConstant.FilterErr_2_LIFE_LOW, false);
            eventMap.put(DeviceConstant.FilterErr_2_LIFE_DEPLETE, false);
            tvFilterLifeFraction2.setBackgroundResource(R.drawable.gradient_00dfde_00b2de_15dp);
            filterBg2.setBackgroundResource(R.drawable.gradient_c8f0f8_alpha30);
        }
    }

    /**
     * 下层滤芯寿命判断
     */
    private void loverFilterStatus() {
        // Same three bands again, for lowerFilterPercent, the third label and background, and the
        // FilterErr_3 flag keys.
        if (lowerFilterPercent <= 5) { // 下层滤芯寿命过低
            eventMap.put(DeviceConstant.FilterErr_3_LIFE_LOW, true);
            if (lowerFilterPercent == 0) // 更换下滤芯
                eventMap.put(DeviceConstant.FilterErr_3_LIFE_DEPLETE, true);
            else
                eventMap.put(DeviceConstant.FilterErr_3_LIFE_DEPLETE, false);

            tvFilterLifeFraction3.setBackgroundResource(R.drawable.gradient_ff5490_ff6060_15dp);
            filterBg3.setBackgroundResource(R.drawable.gradient_ffecec_alpha30);
        } else if (lowerFilterPercent < 15) { // 下层滤芯寿命偏低
            eventMap.put(DeviceConstant.FilterErr_3_LIFE_LOW, false);
            eventMap.put(DeviceConstant.FilterErr_3_LIFE_DEPLETE, false);
            tvFilterLifeFraction3.setBackgroundResource(R.drawable.gradient_ffa40d_ffd081_15dp);
            filterBg3.setBackgroundResource(R.drawable.gradient_fff2c9_alpha30);
        } else { // 下层滤芯正常
            eventMap.put(DeviceConstant.FilterErr_3_LIFE_LOW, false);
            eventMap.put(DeviceConstant.FilterErr_3_LIFE_DEPLETE, false);
            tvFilterLifeFraction3.setBackgroundResource(R.drawable.gradient_00dfde_00b2de_15dp);
            filterBg3.setBackgroundResource(R.drawable.gradient_c8f0f8_alpha30);
        }
    }

    @OnClick({R.id.btn_air_volume, R.id.btn_speed, R.id.ivShare})
    void viewClick(View view) {
        // Controls faded below 0.3 alpha ignore taps, so half-hidden buttons do not act.
        if (view.getAlpha() < 0.3f) return;

        switch (view.getId()) {
            case R.id.btn_speed:
                // Sends mode 2 to the device and then opens the large controller.
                setDeviceProperties(view, new HashMap<String, Object>() {{
                    put("mode", 2);
                }});
                showBigController();
                break;
            case R.id.btn_air_volume: // 风量
                // Acts only when the controller layout is fully opaque, and is blocked while any
                // layer's FilterErr flag is true. Each null check comes before unboxing, and &&
                // binds tighter than ||, so each key is tested as its own pair.
                if (layoutController.getAlpha() < 1) return;
                if (eventMap.get(DeviceConstant.FilterErr_1) != null && eventMap.get(DeviceConstant.FilterErr_1) ||
                        eventMap.get(DeviceConstant.FilterErr_2) != null && eventMap.get(DeviceConstant.FilterErr_2) ||
                        eventMap.get(DeviceConstant.FilterErr_3) != null && eventMap.get(DeviceConstant.FilterErr_3)) {
                    ToastUtil.showShortToast(activity, "滤芯异常，无法选择风量"); //如果当前错误码包含滤芯异常，则不显示风机速度
                    return;
                }
                showWindSeekBarLay();
                break;
            case R.id.ivShare: // 分享
                Bundle bundle = new Bundle();
                // The share screen gets the outdoor text as shown, plus the PM2.5 value or "--" if
                // no reading has arrived yet.
                bundle.putString("INTENT_KEY1", tvOutdoorValue.getText().toString());
                bundle.putString("INTENT_KEY2", pm25 >= defaultMax ? "--" : Integer.toString(pm25));
                toActivity(AirShareActivityX86Pro.class, bundle);

                break;
        }
    }

    /**
     * 拼接事件报警
     */
    public void initEventMap(AirErrorModel model) {
        // Only fields present in the event overwrite their flag, so an event that mentions one
        // layer leaves the other layers' flags unchanged.
        if (model.getFilterErr_1() != null) {
            eventMap.put(DeviceConstant.FilterErr_1, model.getFilterErr_1());
        }
        if (model.getFilterErr_2() != null) {
            eventMap.put(DeviceConstant.FilterErr_2, model.getFilterErr_2());
        }
        if (model.getFilterErr_3() != null) {
            eventMap.put(DeviceConstant.FilterErr_3, model.getFilterErr_3());
        }
    }

    /**
     * 错误code的显示逻辑
     */
    private void updateEventInfo() {
        // tvError is inherited and may not exist yet, so updates before the base views are ready
        // are skipped.
        if (tvError == null || eventMap == null) return;

        // Stays 0 unless some layer reports a fault; the first faulty layer sets the string
        // resource, and later faulty layers leave it as it is.
        int error = 0;

        //上滤芯故障报警
        if (eventMap.get(DeviceConstant.FilterErr_1) != null && eventMap.get(DeviceConstant.FilterErr_1)) {
            error = R.string.air_error_filter;
            tvFilterLifeFraction.setText("--");
            tvFilterLifeFraction.setBackgroundResource(R.drawable.gradient_00dfde_00b2de_15dp);
            filterBg.setBackgroundResource(R.drawable.gradient_c8f0f8_alpha30);
        } else {
            // Without a fault, the percent text is written first and the status method then sets
            // the colours and flags that the message selection below reads.
            setFilterText(tvFilterLifeFraction, aboveFilterPercent);
            aboveFilterStatus();
        }

        //中层滤芯故障报警
        if (eventMap.get(DeviceConstant.FilterErr_2) != null && eventMap.get(DeviceConstant.FilterErr_2)) {
            if (error == 0)
                error = R.string.air_error_filter;

            tvFilterLifeFraction2.setText("--");
            tvFilterLifeFraction2.setBackgroundResource(R.drawable.gradient_00dfde_00b2de_15dp);
            filterBg2.setBackgroundResource(R.drawable.gradient_c8f0f8_alpha30);
        } else {
            setFilterText(tvFilterLifeFraction2, middleFilterPercent);
            middleFilterStatus();
        }

        //下层滤芯故障报警
        if (eventMap.get(DeviceConstant.FilterErr_3) != null && eventMap.get(DeviceConstant.FilterErr_3)) {
            if (error == 0)
                error = R.string.air_error_filter;

            tvFilterLifeFraction3.setText("--");
            tvFilterLifeFraction3.setBackgroundResource(R.drawable.gradient_00dfde_00b2de_15dp);
            filterBg3.setBackgroundResource(R.drawable.gradient_c8f0f8_alpha30);
        } else {
            setFilterText(tvFilterLifeFraction3, lowerFilterPercent);
            loverFilterStatus();
        }

        // With no fault, a depleted layer takes priority over a low one. Example: upper at 0 and
        // middle at 8 shows the depleted message and runs the empty check. Upper at 4 alone shows
        // the low message, which errorDelayThreeSecondsClear presumably clears later.
        if (error == 0) {//没有故障显示滤芯寿命
            ivWait.setVisibility(View.GONE);

            if (eventMap.get(DeviceConstant.FilterErr_1_LIFE_DEPLETE) != null && eventMap.get(DeviceConstant.FilterErr_1_LIFE_DEPLETE) ||
                    eventMap.get(DeviceConstant.FilterErr_2_LIFE_DEPLETE) != null && eventMap.get(DeviceConstant.FilterErr_2_LIFE_DEPLETE) ||
                    eventMap.get(DeviceConstant.FilterErr_3_LIFE_DEPLETE) != null && eventMap.get(DeviceConstant.FilterErr_3_LIFE_DEPLETE)) {

                tvError.setText(R.string.air_error_filter_deplete);
                checkFilterIsEmpty();

            } else if (eventMap.get(DeviceConstant.FilterErr_1_LIFE_LOW) != null && eventMap.get(DeviceConstant.FilterErr_1_LIFE_LOW) ||
                    eventMap.get(DeviceConstant.FilterErr_2_LIFE_LOW) != null && eventMap.get(DeviceConstant.FilterErr_2_LIFE_LOW) ||
                    eventMap.get(DeviceConstant.FilterErr_3_LIFE_LOW) != null && eventMap.get(DeviceConstant.FilterErr_3_LIFE_LOW)) {

                tvError.setText(R.string.air_error_filter_low);
                errorDelayThreeSecondsClear();

            } else {
                tvError.setText("");
            }
        } else {

            // Any layer fault shows the wait indicator and the filter error string in place of
            // life messages.
            ivWait.setVisibility(View.VISIBLE);
            tvError.setText(error);
        }

        // Runs last so that any message chosen above is wiped whenever the inherited status is not
        // 1.
        if (status != 1) tvError.setText("");
    }

    /**
     * 检查3层滤芯是否都有芯
     */
    private void checkFilterIsEmpty() {
        // Reached only when some layer is depleted. If none of the three serials passes
        // DeviceUtil.checkSn, the error line is replaced with a prompt to add filters. Each layer
        // whose serial or percent fails the DeviceUtil checks has its label reset to "--",
        // overriding the text setFilterText wrote earlier.
        boolean above = DeviceUtil.checkSn(aboveFilterSN);
        boolean middle = DeviceUtil.checkSn(middleFilterSN);
        boolean lower = DeviceUtil.checkSn(lowerFilterSN);

        if (!above && !middle && !lower)
            tvError.setText("请添加滤芯");

        if (!above || !DeviceUtil.checkPercent(aboveFilterPercent))
            tvFilterLifeFraction.setText("--");

        if (!middle || !DeviceUtil.checkPercent(middleFilterPercent))
            tvFilterLifeFraction2.setText("--");

        if (!lower || !DeviceUtil.checkPercent(lowerFilterPercent))
            tvFilterLifeFraction3.setText("--");

    }

    /**
     * 给滤芯寿命赋值
     */
    private void setFilterText(TextView textView, int filterPercent) {
        // Formats the percent into the device_filter_percent string resource, e.g. 42 fills that
        // string's placeholder with 42.
        textView.setText(String.format(getString(R.string.device_filter_percent), filterPercent));
    }

    /**
     * ℃ 改变大小
     */
    private SpannableString change(String text) {
        // Shrinks only the final character to half size; text must be non-empty because the span
        // starts at length - 1.
        SpannableString spTemperature = new SpannableString(text);
        spTemperature.setSpan(new RelativeSizeSpan(0.5f), text.length() - 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spTemperature;
    }

    /**
     * 滤芯检测按钮
     */
    private View.OnClickListener ivFilterOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Tapping a faded filter opens the large controller instead of the filter screen.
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

            // For each layer, a true fault flag sends 0xffff in place of the percentage; otherwise
            // the cached percent is sent.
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

            // INTENT_KEY4 records which layer was tapped: 1 for upper, 2 for middle, 3 for lower.
            switch (v.getId()) {
                // 上
                case R.id.filter:
                    bundle.putInt("INTENT_KEY4", 1);
                    break;
                // 中
                case R.id.filter2:
                    bundle.putInt("INTENT_KEY4", 2);
                    break;
                // 下
                case R.id.filter3:
                    bundle.putInt("INTENT_KEY4", 3);
                    break;
            }

            // Air_X83_PLUS opens FilterElementSnAty with the extra device identifiers, and every
            // other product opens AirX86FilterActivity with only the product key added.
            if (productKey.equals(DeviceConstant.Device.Air_X83_PLUS.getProductKey())) {
                bundle.putString("mac", mac);
                bundle.putString("productKey", productKey);
                bundle.putString("deviceName", deviceRelName);
                bundle.putString("INTENT_DEVICE_NAME", deviceName);
                toActivity(FilterElementSnAty.class, bundle);
            } else {
                bundle.putString("productKey", productKey);
                toActivity(AirX86FilterActivity.class, bundle);
            }

        }
    };
}
