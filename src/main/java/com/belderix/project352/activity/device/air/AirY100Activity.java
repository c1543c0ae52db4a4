/*
 * Drives the Y100-family purifier screen on top of AirActivity, with Y100C and Y106 handled apart
 * from the other product names. Property pushes arrive as JSON, and updateUI parses them into
 * AirPropertiesModel. It fills the readings per product, copies wind speed, mode and screen state,
 * and stores the two filter life percentages. Error events are merged into eventMap.
 * updateEventInfo then combines eventMap with the stored percentages to paint both filter badges
 * and pick the tvError message. The filter views come from a ViewStub inflated in onInit, so
 * onInit must run before any update.
 */
package com.belderix.project352.activity.device.air;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.belderix.project352.R;
import com.belderix.project352.constants.DeviceConstant;
import com.belderix.project352.model.common.LinkResponseModel;
import com.belderix.project352.model.device.air.AirErrorModel;
import com.belderix.project352.model.device.air.AirPropertiesModel;
import com.belderix.project352.utils.AppUtil;
import com.belderix.project352.utils.DeviceUtil;
import com.belderix.project352.utils.SharedPreferenceUtil;
import com.belderix.project352.utils.ToastUtil;
import com.belderix.project352.utils.log.LogPet;

import java.util.HashMap;
import java.util.Map;

public class AirY100Activity extends AirActivity implements OnChartValueSelectedListener {

    @BindView(R.id.vsFilterY100)
    ViewStub vsFilterY100;
    @BindView(R.id.vsGuideX86C)
    ViewStub vsGuideX86C;
    /**
     * Flags keyed by DeviceConstant names. The filter error flags come from device events, while
     * the LIFE_LOW and LIFE_DEPLETE flags are derived from the percentages. A missing key counts
     * as false everywhere it is read.
     */
    private Map<String, Boolean> eventMap = new HashMap<>();

    View ivFilter, filterBg, filterBg2;
    TextView tvFilterLifeFraction, tvFilterLifeFraction2;
    /**
     * Readings above this limit are shown as "--" instead of a number.
     */
    int defaultMax = 60000;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_air;
    }

    @Override
    protected void onInit() {
        super.onInit();

        // Registered before inflate() so the callback runs during that call and captures the
        // filter views. They start fully transparent, and updateViewAlpha later fades them with
        // the rest of the screen.
        vsFilterY100.setOnInflateListener((stub, inflated) -> {

            filterBg = findViewById(R.id.filter);
            ivFilter = findViewById(R.id.ivFilter);
            ivFilter.setOnClickListener(ivFilterOnClick);
            filterBg2 = findViewById(R.id.filter2);
            tvFilterLifeFraction = findViewById(R.id.tvFilterLifeFraction);
            tvFilterLifeFraction2 = findViewById(R.id.tvFilterLifeFraction2);

            ivFilter.setAlpha(0f);
            filterBg.setAlpha(0f);
            tvFilterLifeFraction.setAlpha(0f);

            filterBg2.setAlpha(0f);
            tvFilterLifeFraction2.setAlpha(0f);

        });
        vsFilterY100.inflate();

        // Repurposes shared AirActivity widgets: the third extra slot shows VOC and the speed
        // controls are hidden. It also picks the power-on, running and power-off animation arrays
        // and the idle icon for this device.
        tvMoreName3.setText(R.string.air_voc);
        mBtnSpeed.setVisibility(View.GONE);
        mTvSpeed.setVisibility(View.GONE);
        animPowerOnResId = R.array.anim_start_air;
        animDeviceResId = R.array.anim_air;
        animPowerOffResId = R.array.anim_stop_air;
        iconDeviceResId = R.mipmap.air_start_00001;


        // Show the Y106 guide only once
        if ("Y106空气净化器".equals(productName) && !SharedPreferenceUtil.getBoolean("Y106_GUIDE")) {
            vsGuideX86C.setOnInflateListener((stub, inflated) -> {
                ImageView guideImage = findViewById(R.id.ivGuideX86C);
                findViewById(R.id.tv_guidex86c_smart).setVisibility(View.GONE);
                Glide.with(this).load(R.mipmap.air_y106_guide).into(guideImage);
                findViewById(R.id.tvGuideX86C).setOnClickListener(v -> vsGuideX86C.setVisibility(View.GONE));
            });
            vsGuideX86C.inflate();

            // The flag is written as soon as the guide is inflated, not when it is dismissed, so
            // leaving before tapping the close view still counts as seen.
            SharedPreferenceUtil.putBoolean("Y106_GUIDE", true);
        }
    }

    /**
     * Expects a JSON array. Entries without an iotId are skipped, and the rest have their
     * eventBody parsed and merged. The badges are refreshed once, after the whole array.
     */
    @Override
    public void getDeviceEvent(String event) {
        JSONArray mes = JSON.parseArray(event);
        for (int i = 0; i < mes.size(); i++) {
            if (mes.getJSONObject(i).getString("iotId") != null) {
                initEventMap(JSONObject.parseObject(mes.getJSONObject(i).getString("eventBody"), AirErrorModel.class));
            }
        }
        updateEventInfo();
    }

    @Override
    public void updateDeviceProperties(String d) {
        LogPet.Companion.print("UpdateUI,data=" + d);
        updateUI(d);
    }

    /**
     * Handles a single event body, merging it and refreshing the badges at once.
     */
    @Override
    public void notifyDeviceEvent(String params) {
        initEventMap(JSONObject.parseObject(params, AirErrorModel.class));
        updateEventInfo();
    }


    /**
     * Fades the filter views in step with the screen using the overall alpha, not the indoor or
     * outdoor ones.
     */
    @Override
    public void updateViewAlpha(float alpha, float indoorAlpha, float outdoorAlpha) {
        super.updateViewAlpha(alpha, indoorAlpha, outdoorAlpha);

        ivFilter.setAlpha(alpha);
        filterBg.setAlpha(alpha);
        tvFilterLifeFraction.setAlpha(alpha);

        filterBg2.setAlpha(alpha);
        tvFilterLifeFraction2.setAlpha(alpha);
    }


    /**
     * The filter purchase link is picked by product name. Every product other than Y100C, Y106
     * included, gets the Y100 link.
     */
    @Override
    public void getSystemLink(LinkResponseModel.LinkModel link) {
        if ("Y100C空气净化器".equals(productName)) {
            filterBuyURL = link.getLink_y100c_buy_filter();
        } else {
            filterBuyURL = link.getLink_y100_buy_filter();
        }
    }

    /**
     * Last known left and right filter life percentages. They start at 0 and keep their value when
     * a property update omits them.
     */
    private int filterPercentLeft, filterPercentRight;

    private void updateUI(String data) {
        AirPropertiesModel resultModel = JSONObject.parseObject(data, AirPropertiesModel.class);
        // Stops early for a payload that parses to null or a finishing activity. Each property
        // below is applied only if present, so a partial update leaves the other values unchanged.
        if (resultModel == null || activity.isFinishing()) return;

        if (resultModel.getPowerSwitch() != null) {
            powerSwitchState(resultModel.getPowerSwitch().getValue());
        }

        // On Y100C, HCHO goes to the indoor slot and PM2.5 to the second extra slot. Other
        // products send PM2.5 to the indoor slot.
        if ("Y100C空气净化器".equals(productName)) {
            initHCHO(resultModel);
            initPM(resultModel);
            initTVOC(resultModel);
            if (resultModel.getWindValue() != null) {
                tvMoreValue.setText("" + resultModel.getWindValue().getValue());
            }
        } else if ("Y106空气净化器".equals(productName)) {
            initHCHO(resultModel);
            initPM(resultModel);
            initTVOC(resultModel);
            tvIndoor.setVisibility(View.GONE);
            ivIndoorTip.setVisibility(View.GONE);
            tvIndoorValue.setVisibility(View.GONE);
            tvCurrentVolume.setVisibility(View.GONE);
            layMoreData.setVisibility(View.GONE);
            view_new_property.setData(resultModel);

        } else {
            initPM(resultModel);
            if (resultModel.getWindValue() != null) {
                tvCurrentVolume.setText("当前风量 " + resultModel.getWindValue().getValue());
            }
        }

        if (resultModel.getWindSpeed() != null) {
            // Clamped to at least 1, so a reported 0 becomes 1.
            windSpeed = Math.max(resultModel.getWindSpeed().getValue(), 1);
        }

        if (resultModel.getWorkMode() != null) {
            workMode = resultModel.getWorkMode().getValue();
            changeWorkMode();
        }

        if (resultModel.getScreenSwitch() != null) {
            changeLight(resultModel.getScreenSwitch().getValue());
        }

        if (resultModel.getFilterLifeTimePercent_1() != null) {
            filterPercentLeft = resultModel.getFilterLifeTimePercent_1().getValue();

        }
        if (resultModel.getFilterLifeTimePercent_2() != null) {
            filterPercentRight = resultModel.getFilterLifeTimePercent_2().getValue();
        }
        // Runs on every property update, so the badges follow new percentages even when no error
        // event arrived.
        updateEventInfo();
    }

    /**
     * Writes only for Y100C. Above defaultMax it shows "--" in the color AppUtil gives for level
     * 1; otherwise it shows the text and color AppUtil maps from the raw value.
     */
    private void initTVOC(AirPropertiesModel model) {
        if (model.getTVOC() != null) {
            int value = model.getTVOC().getValue();
            if (value > defaultMax) {
                if ("Y100C空气净化器".equals(productName)) {
                    tvMoreValue3.setText("--");
                    tvMoreValue3.setTextColor(AppUtil.getVOCTextColorResId(1));
                } else if ("Y106空气净化器".equals(productName)) {

                }
            } else {
                if ("Y100C空气净化器".equals(productName)) {
                    tvMoreValue3.setText(AppUtil.getVOCStringResId(value));
                    tvMoreValue3.setTextColor(AppUtil.getVOCTextColorResId(value));
                }
            }
        }
    }

    /**
     * For Y100C, a reading of 35 becomes "35" in tvMoreValue2 with the color for 35. Other
     * products get the number in tvIndoorValue plus a matching icon; over the limit, only that
     * text becomes "--".
     */
    private void initPM(AirPropertiesModel resultModel) {
        if (resultModel.getPM25() != null) {
            int value = resultModel.getPM25().getValue();
            if (value > defaultMax) {
                if ("Y100C空气净化器".equals(productName)) {
                    tvMoreValue2.setText("--");
                    tvMoreValue2.setTextColor(AppUtil.getPM25TextColorResId(1));
                } else {
                    tvIndoorValue.setText("--");
                }
            } else {
                if ("Y100C空气净化器".equals(productName)) {
                    tvMoreValue2.setText("" + value);
                    tvMoreValue2.setTextColor(AppUtil.getPM25TextColorResId(value));
                } else {
                    tvIndoorValue.setText("" + resultModel.getPM25().getValue());
                    ivIndoorTip.setImageResource(AppUtil.getPM25IconResId(value));
                }
            }
        }
    }

    /**
     * Shows the float form of AppUtil.calculate2(value), while the icon is chosen from the raw
     * value. Over the limit only the text changes, so the previous icon stays.
     */
    private void initHCHO(AirPropertiesModel resultModel) {
        if (resultModel.getHCHO() != null) {
            int value = resultModel.getHCHO().getValue();
            if (value > defaultMax) {
                tvIndoorValue.setText("--");
            } else {
                tvIndoorValue.setText("" + AppUtil.calculate2(value).floatValue());
                ivIndoorTip.setImageResource(AppUtil.getHCHOIconResId(value));
            }
        }
    }

    /**
     * A nearly transparent filter view passes the tap to showBigController. Otherwise it opens
     * AirY100FilterActivity with the product name, both percentages, the purchase link and iotId.
     */
    private View.OnClickListener ivFilterOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getAlpha() < 0.3f) {
                showBigController();
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("INTENT_PRODUCT_NAME", productName);

                // A side whose error flag is set sends 0xFFFF in place of its percentage.
                if (eventMap.get(DeviceConstant.FilterErr_1) != null && eventMap.get(DeviceConstant.FilterErr_1)) {
                    bundle.putInt("INTENT_KEY1", 0xFFFF);
                } else {
                    bundle.putInt("INTENT_KEY1", filterPercentLeft);
                }
                if (eventMap.get(DeviceConstant.FilterErr_2) != null && eventMap.get(DeviceConstant.FilterErr_2)) {
                    bundle.putInt("INTENT_KEY2", 0xFFFF);
                } else {
                    bundle.putInt("INTENT_KEY2", filterPercentRight);
                }
                bundle.putString("INTENT_KEY3", filterBuyURL);
                bundle.putString("iotId", iotId);
                toActivity(AirY100FilterActivity.class, bundle);
            }
        }
    };

    /**
     * Derives the left flags and colors. 0 sets both LIFE_LOW and LIFE_DEPLETE, other values up to
     * 5 set only LIFE_LOW, and anything above 5 clears both. The drawables have three bands: at
     * most 5, 6 to 15, and above 15.
     */
    private void leftFilterStatus() {
        if (filterPercentLeft <= 5) {
            eventMap.put(DeviceConstant.FilterErr_1_LIFE_LOW, true);
            if (filterPercentLeft == 0) {
                eventMap.put(DeviceConstant.FilterErr_1_LIFE_DEPLETE, true);
            } else {
                eventMap.put(DeviceConstant.FilterErr_1_LIFE_DEPLETE, false);
            }

            tvFilterLifeFraction.setBackgroundResource(R.drawable.gradient_ff5490_ff6060_15dp);
            filterBg.setBackgroundResource(R.drawable.gradient_ffecec_alpha30_left);


        } else if (filterPercentLeft <= 15) {
            eventMap.put(DeviceConstant.FilterErr_1_LIFE_LOW, false);
            eventMap.put(DeviceConstant.FilterErr_1_LIFE_DEPLETE, false);

            tvFilterLifeFraction.setBackgroundResource(R.drawable.gradient_ffa40d_ffd081_15dp);
            filterBg.setBackgroundResource(R.drawable.gradient_fff2c9_alpha30_left);
        } else {
            eventMap.put(DeviceConstant.FilterErr_1_LIFE_LOW, false);
            eventMap.put(DeviceConstant.FilterErr_1_LIFE_DEPLETE, false);

            tvFilterLifeFraction.setBackgroundResource(R.drawable.gradient_00dfde_00b2de_15dp);
            filterBg.setBackgroundResource(R.drawable.gradient_c8f0f8_alpha30_left);
        }
    }

    /**
     * Same bands and flags as leftFilterStatus, applied to the right filter with its _2 flags and
     * right-hand drawables.
     */
    private void rightFilterStatus() {

        if (filterPercentRight <= 5) {
            eventMap.put(DeviceConstant.FilterErr_2_LIFE_LOW, true);
            if (filterPercentRight == 0) {
                eventMap.put(DeviceConstant.FilterErr_2_LIFE_DEPLETE, true);
            } else {
                eventMap.put(DeviceConstant.FilterErr_2_LIFE_DEPLETE, false);
            }

            tvFilterLifeFraction2.setBackgroundResource(R.drawable.gradient_ff5490_ff6060_15dp);
            filterBg2.setBackgroundResource(R.drawable.gradient_ffecec_alpha30_right);


        } else if (filterPercentRight <= 15) {
            eventMap.put(DeviceConstant.FilterErr_2_LIFE_LOW, false);
            eventMap.put(DeviceConstant.FilterErr_2_LIFE_DEPLETE, false);

            tvFilterLifeFraction2.setBackgroundResource(R.drawable.gradient_ffa40d_ffd081_15dp);
            filterBg2.setBackgroundResource(R.drawable.gradient_fff2c9_alpha30_right);
        } else {
            eventMap.put(DeviceConstant.FilterErr_2_LIFE_LOW, false);
            eventMap.put(DeviceConstant.FilterErr_2_LIFE_DEPLETE, false);

            tvFilterLifeFraction2.setBackgroundResource(R.drawable.gradient_00dfde_00b2de_15dp);
            filterBg2.setBackgroundResource(R.drawable.gradient_c8f0f8_alpha30_right);
        }
    }

    @OnClick({R.id.btn_air_volume, R.id.ivShare})
    void viewClick(View view) {
        // Views faded below 0.3 alpha ignore taps.
        if (view.getAlpha() < 0.3f) {
            return;
        }

        switch (view.getId()) {
            case R.id.btn_air_volume:
                // The air volume control opens only when the controller layout is fully opaque and
                // neither filter reports an error; an error shows a toast instead.
                if (layoutController.getAlpha() < 1f) {
                    return;
                }

                if ((eventMap.get(DeviceConstant.FilterErr_1) != null && eventMap.get(DeviceConstant.FilterErr_1))
                        || (eventMap.get(DeviceConstant.FilterErr_2) != null && eventMap.get(DeviceConstant.FilterErr_2))) {
                    ToastUtil.showShortToast(activity, "滤芯异常，无法选择风量");
                    return;
                }
                showWindSeekBarLay();
                break;
            case R.id.ivShare:
                // Shares the outdoor text plus tvMoreValue2 on Y100C or tvIndoorValue otherwise,
                // which is where initPM writes PM2.5 for each product.
                Bundle bundle = new Bundle();
                bundle.putString("INTENT_KEY1", tvOutdoorValue.getText().toString());
                if ("Y100C空气净化器".equals(productName)) {
                    bundle.putString("INTENT_KEY2", tvMoreValue2.getText().toString());
                } else {
                    bundle.putString("INTENT_KEY2", tvIndoorValue.getText().toString());
                }
                toActivity(AirShareActivity.class, bundle);
                break;
        }
    }


    /**
     * Only flags present in the event overwrite eventMap, so an event that reports one filter
     * leaves the other filter's flag as it was.
     */
    public void initEventMap(AirErrorModel errorModel) {
        if (errorModel.getFilterErr_1() != null) {
            eventMap.put(DeviceConstant.FilterErr_1, errorModel.getFilterErr_1());
        }
        if (errorModel.getFilterErr_2() != null) {
            eventMap.put(DeviceConstant.FilterErr_2, errorModel.getFilterErr_2());
        }
    }


    /**
     * Uses the filter views captured in onInit; it returns early only when tvError is missing.
     */
    private void updateEventInfo() {
        if (tvError == null || eventMap == null) return;

        int errorInfo = 0;

        // A side with its error flag set shows "--" with the normal drawables and skips its status
        // method. Its LIFE flags therefore keep their previous values and can still drive the
        // message below.
        if (eventMap.get(DeviceConstant.FilterErr_1) != null && eventMap.get(DeviceConstant.FilterErr_1)) {
            errorInfo = R.string.air_error_filter;
            tvFilterLifeFraction.setText("--");
            tvFilterLifeFraction.setBackgroundResource(R.drawable.gradient_00dfde_00b2de_15dp);
            filterBg.setBackgroundResource(R.drawable.gradient_c8f0f8_alpha30_left);

        } else {
            DeviceUtil.showPercent(tvFilterLifeFraction, filterPercentLeft);
            leftFilterStatus();
        }
        if (eventMap.get(DeviceConstant.FilterErr_2) != null && eventMap.get(DeviceConstant.FilterErr_2)) {
            // Keeps an error already set by the left side; both sides use the same string.
            errorInfo = errorInfo == 0 ? R.string.air_error_filter : errorInfo;
            tvFilterLifeFraction2.setText("--");

            tvFilterLifeFraction2.setBackgroundResource(R.drawable.gradient_00dfde_00b2de_15dp);
            filterBg2.setBackgroundResource(R.drawable.gradient_c8f0f8_alpha30_right);

        } else {
            DeviceUtil.showPercent(tvFilterLifeFraction2, filterPercentRight);
            rightFilterStatus();
        }


        // Error flags win over life flags, and depletion wins over low life. Example: no error
        // flags, left at 0 and right at 40 gives errorInfo 0, hides ivWait and shows the depletion
        // text without the timed clear.
        if (errorInfo == 0) {
            ivWait.setVisibility(View.GONE);
            if ((eventMap.get(DeviceConstant.FilterErr_1_LIFE_DEPLETE) != null && eventMap.get(DeviceConstant.FilterErr_1_LIFE_DEPLETE)) || (eventMap.get(DeviceConstant.FilterErr_2_LIFE_DEPLETE) != null && eventMap.get(DeviceConstant.FilterErr_2_LIFE_DEPLETE))) {
                // 滤芯寿命为0的时候不进行自动清除提示
                tvError.setText(R.string.air_error_filter_deplete);
            } else if ((eventMap.get(DeviceConstant.FilterErr_1_LIFE_LOW) != null && eventMap.get(DeviceConstant.FilterErr_1_LIFE_LOW)) || (eventMap.get(DeviceConstant.FilterErr_2_LIFE_LOW) != null && eventMap.get(DeviceConstant.FilterErr_2_LIFE_LOW))) {
                tvError.setText(R.string.air_error_filter_low);
                errorDelayThreeSecondsClear();
            } else {
                tvError.setText("");
            }
        } else {
            ivWait.setVisibility(View.VISIBLE);
            tvError.setText(errorInfo);
        }
    }

}
