/*
 * Runs the control screen for one air purifier model. onInit hides the speed controls, inflates a
 * filter panel from a stub and sets the slider and animation resources. Property payloads go
 * through updateUI, and event payloads go through initEventMap. Both paths end in updateEventInfo,
 * which reads eventMap and the upper-filter fields to set the filter percentage, colours and error
 * line. aboveFilterStatus writes the life-low and life-deplete flags back into eventMap, and the
 * click handlers read those flags. The filter view fields are only assigned inside the inflate
 * listener in onInit, so every method that touches them relies on onInit having run first.
 */
package com.belderix.project352.activity.device.air;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.belderix.merge.model.ShareBean;
import com.belderix.project352.R;
import com.belderix.project352.activity.device.air.filter_describe.AirX63Or66FilterActivity;
import com.belderix.project352.constants.DeviceConstant;
import com.belderix.project352.model.common.LinkResponseModel;
import com.belderix.project352.model.device.air.AirErrorModel;
import com.belderix.project352.model.device.air.AirPropertiesModel;
import com.belderix.project352.utils.DeviceUtil;
import com.belderix.project352.utils.ToastUtil;
import com.belderix.project352.widget.device.BaseLinearLayout;
import com.belderix.project352.widget.device.X66View;

import java.util.HashMap;
import java.util.Map;

public class AirX66Activity extends AirActivityNew implements OnChartValueSelectedListener {
    @BindView(R.id.vs_filter)
    ViewStub vsFilter;
    View ivFilter;
    View filterBg;
    TextView tvFilterLifeFraction;
    TextView tvFilterLife;
    /**
     * Remaining life of the upper filter in percent. It is set to -1 when the reported serial
     * fails DeviceUtil.checkSn. aboveFilterStatus treats values of 5 or less as low, 0 or less as
     * depleted, and under 15 as a warning.
     */
    private int aboveFilterPercent;

    private X66View x66View;

    /**
     * Serial of the upper filter. If it is empty, or the fixed run of NUL characters,
     * updateEventInfo shows the no-filter message and returns early.
     */
    private String aboveFilterSN = "";
    private boolean aboveFilterExist = false;
    private String filterLife;

    private SpannableString spHumidity;
    private SpannableString spTemperature;

    /**
     * Boolean flags keyed by DeviceConstant names. Every reader checks for null before unboxing,
     * so a missing key behaves as false.
     */
    protected Map<String, Boolean> eventMap = new HashMap<>();
    protected int defaultMax = 60000;
    /**
     * Any value above defaultMax is shared as "--", so the starting value of 60001 makes the share
     * screen show "--".
     */
    protected int pm25 = defaultMax + 1;
    protected int hcho = 60000;
    protected int tvoc = 60000;

    @BindView(R.id.tv_speed)
    public TextView tvModeSpeed;
    @BindView(R.id.btn_speed)
    public ImageView btnModeSpeed;

    @Override
    protected BaseLinearLayout getPropertiesView() {
        // Keeps the new view in x66View as well, so share clicks can call pmIn, hcho, hum, temp
        // and tvoc without a cast.
        return x66View = new X66View(this);
    }

    @Override
    protected void onInit() {
        super.onInit();
        tvModeSpeed.setVisibility(View.GONE);
        btnModeSpeed.setVisibility(View.GONE);
        // The layout and the inflate listener must be set before inflate(), because the listener
        // runs during inflation and is the only place the four filter views are looked up.
        vsFilter.setLayoutInflater(getLayoutInflater());
        vsFilter.setLayoutResource(R.layout.include_filter_x66);
        vsFilter.setOnInflateListener((stub, inflated) -> {
            ivFilter = findViewById(R.id.ivFilter);
            filterBg = findViewById(R.id.filter);
            tvFilterLifeFraction = findViewById(R.id.tvFilterLifeFraction);
            tvFilterLife = findViewById(R.id.tv_filter_life);

            filterBg.setOnClickListener(ivFilterOnClick);
            // The filter views start fully transparent. updateViewAlpha later drives their alpha,
            // and the click handlers treat an alpha under 0.3 as hidden.
            ivFilter.setAlpha(0);
            filterBg.setAlpha(0);
            tvFilterLifeFraction.setAlpha(0);
            tvFilterLife.setAlpha(0);
        });
        vsFilter.inflate();

        //seekbar共5格
        mSeekBarWindChange.setMax(5);
        mSeekBarWindChange.setTickCount(5);

        // Hands this model's power-on, running and power-off animation arrays and its idle icon to
        // the inherited fields.
        animPowerOnResId = R.array.anim_start_air_x66;
        animDeviceResId = R.array.anim_air_x66;
        animPowerOffResId = R.array.anim_stop_air_x66;
        iconDeviceResId = R.mipmap.air_start_x66_00000;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests filter data each time the screen resumes, including on return from the filter
        // detail screen.
        getFilterLife();
    }

    private void getFilterLife() {
        // Only the two listed product keys send ResearchAllFilter = 0. Any other productKey sends
        // nothing. The view argument is null because no button triggered the request.
        if (TextUtils.equals(DeviceConstant.Device.Air_X83_PLUS.getProductKey(), productKey)
            || TextUtils.equals(DeviceConstant.Device.Air_X66.getProductKey(), productKey)) {
            setDeviceProperties(null, new HashMap<String, Object>() {
                {
                    put("ResearchAllFilter", 0);
                }
            });
        }
    }

    @Override
    public void getDeviceEvent(String value) {
        // The value is a JSON array of events. Entries without an iotId are skipped, and each
        // eventBody is parsed as an AirErrorModel and merged into eventMap. The display refreshes
        // once, after the whole array.
        JSONArray array = JSON.parseArray(value);
        for (int i = 0; i < array.size(); i++) {
            if (array.getJSONObject(i).getString("iotId") != null) {
                AirErrorModel errorModel = JSONObject.parseObject(array.getJSONObject(i).getString("eventBody"), AirErrorModel.class);
                initEventMap(errorModel);
            }
        }
        updateEventInfo();
    }

    @Override
    public void updateDeviceProperties(String value) {
        updateUI(value);
    }

    @Override
    public void notifyDeviceEvent(String value) {
        // Single-event form of getDeviceEvent: one object is merged into eventMap, then the
        // display refreshes.
        AirErrorModel errorModel = JSONObject.parseObject(value, AirErrorModel.class);
        initEventMap(errorModel);
        updateEventInfo();
    }

    @Override
    public void updateViewAlpha(float t, float v, float alpha) {
        super.updateViewAlpha(t, v, alpha);
        // The filter views follow only the first argument, t. The superclass receives all three
        // values.
        ivFilter.setAlpha(t);
        filterBg.setAlpha(t);
        tvFilterLifeFraction.setAlpha(t);
        tvFilterLife.setAlpha(t);
    }

    @Override
    public void getSystemLink(LinkResponseModel.LinkModel model) {
        // Stores the purchase link that the filter click passes on as INTENT_KEY3.
        this.filterBuyURL = model.getLink_X66_buy_filter();
    }

    private void updateUI(String body) {
        AirPropertiesModel airPropertiesModel = JSONObject.parseObject(body, AirPropertiesModel.class);
        // Stops when the body does not parse or the activity is finishing, so no views are touched
        // on a closing screen.
        if (airPropertiesModel == null || activity.isFinishing()) {
            return;
        }

        //电源
        if (airPropertiesModel.getPowerstate() != null) {
            powerSwitchState(airPropertiesModel.getPowerstate().getValue());
        }
        propertiesView.setData(airPropertiesModel);
        //风量
        if (airPropertiesModel.getWindspeed() != null) {
            // Wind speed is clamped to at least 1; for example, a reported 0 is stored as 1.
            windSpeed = Math.max(airPropertiesModel.getWindspeed().getValue(), 1);
        }

        //工作模式
        if (airPropertiesModel.getMode() != null) {
            workMode = airPropertiesModel.getMode().getValue();
            changeWorkMode();
        }

        //屏显
        if (airPropertiesModel.getOSD() != null) {
            changeLight(airPropertiesModel.getOSD().getValue());
        }

        //上层滤芯
        if (airPropertiesModel.getFilterSN_1() != null) {
            // Only runs when the payload carries FilterSN_1. If the serial is valid, percent and
            // days are updated only when those fields are sent, otherwise earlier values stay. If
            // it is invalid, percent becomes -1 while the days text is kept.
            aboveFilterSN = airPropertiesModel.getFilterSN_1().getValue();
            aboveFilterExist = DeviceUtil.checkSn(aboveFilterSN);
            if (aboveFilterExist) {

                if (airPropertiesModel.getFilterLifeTimePercent_1() != null) {
                    aboveFilterPercent = airPropertiesModel.getFilterLifeTimePercent_1().getValue();
                }

                if (airPropertiesModel.getFilterLifeTimeDays_1() != null) {
                    filterLife = airPropertiesModel.getFilterLifeTimeDays_1().getValue();
                }
            } else {
                aboveFilterPercent = -1;
            }
        }
        // Refreshes the filter display after every property payload, even one with no filter
        // fields.
        updateEventInfo();
    }

    private void aboveFilterStatus() {
        // Worked cases: 5 sets low true and deplete false with red styling; 0 or -1 sets both
        // flags true; 10 clears both with orange styling; 15 or more clears both with blue
        // styling.
        if (aboveFilterPercent <= 5) {
            eventMap.put(DeviceConstant.FilterErr_1_LIFE_LOW, true);
            if (aboveFilterPercent <= 0) {
                eventMap.put(DeviceConstant.FilterErr_1_LIFE_DEPLETE, true);
            } else {
                eventMap.put(DeviceConstant.FilterErr_1_LIFE_DEPLETE, false);
            }
            tvFilterLifeFraction.setBackgroundResource(R.drawable.gradient_ff5490_ff6060_15dp);
            tvFilterLife.setTextColor(ContextCompat.getColor(this, R.color.colorFF6060));
            filterBg.setBackgroundResource(R.drawable.gradient_ffecec_alpha30);
        } else if (aboveFilterPercent < 15) {
            eventMap.put(DeviceConstant.FilterErr_1_LIFE_LOW, false);
            eventMap.put(DeviceConstant.FilterErr_1_LIFE_DEPLETE, false);
            tvFilterLifeFraction.setBackgroundResource(R.drawable.gradient_ffa40d_ffd081_15dp);
            tvFilterLife.setTextColor(ContextCompat.getColor(this, R.color.colorFFA40D));
            filterBg.setBackgroundResource(R.drawable.gradient_fff2c9_alpha30);
        } else {
            eventMap.put(DeviceConstant.FilterErr_1_LIFE_LOW, false);
            eventMap.put(DeviceConstant.FilterErr_1_LIFE_DEPLETE, false);
            tvFilterLifeFraction.setBackgroundResource(R.drawable.gradient_00dfde_00b2de_15dp);
            tvFilterLife.setTextColor(ContextCompat.getColor(this, R.color.color00B2DE));
            filterBg.setBackgroundResource(R.drawable.gradient_c8f0f8_alpha30);
        }
    }


    /**
     * Attached only to the filter background in onInit. When that view is nearly transparent, the
     * panel is hidden, so a tap opens the big controller instead. Otherwise a tap opens the filter
     * detail screen.
     */
    private View.OnClickListener ivFilterOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getAlpha() < 0.3f) {
                showBigController();
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("INTENT_PRODUCT_NAME", productName);
            bundle.putString("iotId", iotId);
            bundle.putString("aboveFilterSN", aboveFilterSN);
            // When the FilterErr_1 flag is true, 0xffff is sent in place of the percentage;
            // otherwise the current aboveFilterPercent is sent.
            if (eventMap.get(DeviceConstant.FilterErr_1) != null && eventMap.get(DeviceConstant.FilterErr_1)) {
                bundle.putInt("INTENT_KEY1", 0xffff);
            } else {
                bundle.putInt("INTENT_KEY1", aboveFilterPercent);
            }
            if (v.getId() == R.id.filter) {
                bundle.putInt("INTENT_KEY4", 0x1);
            }
            bundle.putString("INTENT_KEY3", filterBuyURL);
            toActivity(AirX63Or66FilterActivity.class, bundle);
        }
    };

    /**
     * Handles the speed, share and air-volume buttons. Taps on views with alpha under 0.3 are
     * ignored.
     */
    @OnClick({R.id.btn_speed, R.id.ivShare, R.id.btn_air_volume})
    void viewClick(View view) {
        if (view.getAlpha() < 0.3f) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_speed: {
                final View v = view;
                // Sends mode = 2 to the device, passing the tapped view, and then opens the big
                // controller.
                setDeviceProperties(v, new HashMap<String, Object>() {
                    {
                        put("mode", 2);
                    }
                });
                showBigController();
                break;
            }
            case R.id.ivShare: {
                Bundle bundle = new Bundle();
                bundle.putString("INTENT_KEY1", tvOutdoorValue.getText().toString());
                // pm25 above defaultMax is shared as "--". For example, the starting 60001 gives
                // "--".
                String pm25Str = pm25 > defaultMax ? "--" : Integer.toString(pm25);
                ShareBean shareBean = new ShareBean();
                // The indoor readings are only filled when propertiesView is an X66View; otherwise
                // the ShareBean goes out with only its defaults.
                if (propertiesView instanceof X66View) {
                    shareBean.setPmIn(x66View.pmIn());
                    shareBean.setPmOut(tvOutdoorValue.getText().toString());
                    shareBean.setHcho(x66View.hcho());
                    shareBean.setHum(x66View.hum());
                    shareBean.setTem(x66View.temp());
                    shareBean.setTvoc(x66View.tvoc());
                }
                bundle.putString("INTENT_KEY2", pm25Str);
                bundle.putSerializable("shareBean", shareBean);
                toActivity(AirShareActivityX66.class, bundle);
                break;
            }
            case R.id.btn_air_volume: {
                // Acts only when the controller layout is fully opaque.
                if (layoutController.getAlpha() < 1) {
                    return;
                }
                // If any of the three filter error flags is true, a toast blocks the wind slider.
                // A missing flag counts as false.
                if ((eventMap.get(DeviceConstant.FilterErr_1) != null && eventMap.get(DeviceConstant.FilterErr_1)) ||
                    (eventMap.get(DeviceConstant.FilterErr_2) != null && eventMap.get(DeviceConstant.FilterErr_2)) ||
                    (eventMap.get(DeviceConstant.FilterErr_3) != null && eventMap.get(DeviceConstant.FilterErr_3))) {
                    ToastUtil.showShortToast(this.activity, "滤芯异常，无法选择风量");
                } else {
                    showWindSeekBarLay();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Copies FilterErr_1 only when the model carries it. A null leaves the previous flag, so
     * clearing an error needs an explicit false.
     */
    public void initEventMap(AirErrorModel model) {
        if (model.getFilterErr_1() != null) {
            eventMap.put(DeviceConstant.FilterErr_1, model.getFilterErr_1());
        }
    }

    private void updateEventInfo() {
        if (tvError == null || eventMap == null) {
            return;
        }
        // Zero means no filter error has been found. Any other value is the string resource to
        // show.
        int msgId = 0;
        //滤网错误
        if (eventMap.get(DeviceConstant.FilterErr_1) != null && eventMap.get(DeviceConstant.FilterErr_1).booleanValue()) {
            tvFilterLifeFraction.setText("--");
            tvFilterLifeFraction.setBackgroundResource(R.drawable.gradient_00dfde_00b2de_15dp);
            filterBg.setBackgroundResource(R.drawable.gradient_c8f0f8_alpha30);
            msgId = R.string.air_error_filter;
        } else {
            //滤网百分比
            DeviceUtil.showPercent(tvFilterLifeFraction, aboveFilterPercent, aboveFilterSN);
            setFilterLife(tvFilterLife, filterLife);
            aboveFilterStatus();
        }

        // Runs after the percentage display has been updated. A missing serial replaces any error
        // text with the no-filter message and returns before ivWait is touched.
        if (TextUtils.isEmpty(aboveFilterSN) || TextUtils.equals(aboveFilterSN, "\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0")) {
            aboveFilterExist = false;
            setTvErrorValue(R.string.air_error_filter_none);
            return;
        }

        // Depletion takes priority over low life. The low-life message is shown and then cleared
        // later through errorDelayThreeSecondsClear.
        if (msgId == 0) {
            ivWait.setVisibility(View.GONE);
            //滤芯 寿命耗尽
            if (eventMap.get(DeviceConstant.FilterErr_1_LIFE_DEPLETE) != null && eventMap.get(DeviceConstant.FilterErr_1_LIFE_DEPLETE)) {
                setTvErrorValue(R.string.air_error_filter_deplete);
                return;
            }

            //滤芯 寿命低
            if (eventMap.get(DeviceConstant.FilterErr_1_LIFE_LOW) != null && eventMap.get(DeviceConstant.FilterErr_1_LIFE_LOW)) {
                setTvErrorValue(R.string.air_error_filter_low);
                errorDelayThreeSecondsClear();
            } else {
                tvError.setText("");
            }
        } else {
            // The wait indicator is only shown for a filter error.
            ivWait.setVisibility(View.VISIBLE);
            setTvErrorValue(msgId);
        }
    }

    private void setTvErrorValue(int resId) {
        // While the offline tip is visible, the error line is blanked instead of showing resId.
        if (tvOfflineTip.getVisibility() == View.VISIBLE) {
            tvError.setText("");
        } else {
            tvError.setText(resId);
        }
    }

    private void setFilterLife(TextView textView, String filterLife) {
        textView.setVisibility(View.GONE);
    }

    private void invalidFilter() {
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_air_new;
    }
}
