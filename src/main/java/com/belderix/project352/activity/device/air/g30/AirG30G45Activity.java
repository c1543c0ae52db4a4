/*
 * Shows a three-filter air purifier screen. Device property JSON comes in through
 * onDeviceProperties and updateDeviceProperties and is parsed into AirPropertiesModel; per-filter
 * life percent, serial number and fake-error flag are cached in fields. The three
 * updateFilterNStatus methods then draw each filter's text and background, and updateError builds
 * the scrolling warning list from the same cached state. Filter error events are merged into
 * eventMap, which blocks the air-volume popup and changes what the filter detail screen receives.
 * onResume also requests a filter refresh, device and OTA info, and the buy link is fetched once
 * in onInit.
 */
package com.belderix.project352.activity.device.air.g30;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelralia.threefivetwoaircleaner.widget.newfan.G30DrawerPopup;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.belderix.project352.MyApplication;
import com.belderix.project352.R;
import com.belderix.project352.activity.device.air.AirShareActivity;
import com.belderix.project352.activity.device.air.AirX86FilterActivity;
import com.belderix.project352.constants.DeviceConstant;
import com.belderix.project352.model.common.LinkResponseModel;
import com.belderix.project352.model.device.DeviceLinksModel;
import com.belderix.project352.model.device.DeviceModel;
import com.belderix.project352.model.device.air.AirErrorModel;
import com.belderix.project352.model.device.air.AirPropertiesModel;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.Network;
import com.belderix.project352.network.api.ali.AliAPI;
import com.belderix.project352.utils.DeviceUtil;
import com.belderix.project352.utils.ToastUtil;
import com.belderix.project352.utils.log.LogPet;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Extends AirAirActivity, which supplies the shared controller views, setDeviceProperties, the
 * animation hooks and the productKey, productName, iotId and status fields used below.
 */
public class AirG30G45Activity extends AirAirActivity implements OnChartValueSelectedListener {
    @BindView(R.id.vsFilterX86)
    ViewStub vsFilterX86;
    /**
     * The filter views below are looked up inside the ViewStub inflate listener. Any method that
     * touches them, such as updateViewAlpha or the updateFilterNStatus methods, relies on onInit
     * having inflated the stub first.
     */
    View ivFilter;
    View filterBg;
    View filterBg2;
    View filterBg3;
    TextView tvFilterLifeFraction;
    TextView tvFilterLifeFraction2;
    TextView tvFilterLifeFraction3;
    /**
     * Last known life percent of each filter. It is kept across updates, so a partial property
     * push only replaces the values it carries.
     */
    private int aboveFilterPercent;
    private int middleFilterPercent;
    private int lowerFilterPercent;
    /**
     * Serial numbers start empty, so a filter counts as "not detected" until a valid SN is
     * reported.
     */
    private String aboveFilterSN = "";
    private String middleFilterSN = "";
    private String lowerFilterSN = "";
    /**
     * Filter error flags keyed by the DeviceConstant.FilterErr_N constants. A key is absent until
     * an event reports it. Readers must null-check before unboxing the Boolean.
     */
    private Map<String, Boolean> eventMap = new HashMap<>();
    /**
     * 60 * 1000 = 60000; it is the starting value for pm25, hcho and tvoc, and the share button
     * compares pm25 against it.
     */
    private int defaultMax = 60 * 1000;
    private int windValue;
    /**
     * Fake-error flags per filter, read from the FilterFakeError_N properties. Only the value 1 is
     * treated as an illegal filter.
     */
    private int aboveFilterError;
    private int middleFilterError;
    private int lowerFilterError;
    private int pm25 = defaultMax;
    private int hcho = defaultMax;
    private int tvoc = defaultMax;
    /**
     * Created on the first air-volume tap and reused after that, so its listener and device type
     * are set only once.
     */
    private G30DrawerPopup g30PopupWindow;
    private int filterIndex = 0;

    @BindView(R.id.iv_bg_white)
    ImageView ivBgWhite;


    @BindView(R.id.fl_root)
    FrameLayout frameLayout;


    @Override
    protected void onInit() {
        super.onInit();
        vsFilterX86.setOnInflateListener((stub, inflated) -> {
            ivFilter = findViewById(R.id.ll_equipment_bg);
            filterBg = findViewById(R.id.filter_top_layout);
            filterBg2 = findViewById(R.id.filter_middle_layout);
            filterBg3 = findViewById(R.id.filter_bottom_layout);
            tvFilterLifeFraction = findViewById(R.id.tv_filter_top);
            tvFilterLifeFraction2 = findViewById(R.id.tv_filter_middle);
            tvFilterLifeFraction3 = findViewById(R.id.tv_filter_bottom);
            filterBg.setOnClickListener(ivFilterOnClick);
            filterBg2.setOnClickListener(ivFilterOnClick);
            filterBg3.setOnClickListener(ivFilterOnClick);
            ivFilter.setAlpha(0F);
            filterBg.setAlpha(0F);
            tvFilterLifeFraction.setAlpha(0F);
            filterBg2.setAlpha(0F);
            tvFilterLifeFraction2.setAlpha(0F);
            filterBg3.setAlpha(0F);
            tvFilterLifeFraction3.setAlpha(0F);
        });
        // Inflating here, rather than lazily, makes the filter fields non-null before any property
        // callback or alpha update can use them.
        vsFilterX86.inflate();

        //风速
        mSeekBarWindChange.setMax(6.0F);
        // Max 6 with 6 ticks gives one tick per wind step.
        mSeekBarWindChange.setTickCount(6);
        // Tells the base class which frame arrays and icon to use for the power-on, running and
        // power-off animations.
        animPowerOnResId = R.array.g30PowerOnAnim;
        animDeviceResId = R.array.g30DeviceCycleAnim;
        animPowerOffResId = R.array.g30PowerOffAnim;
        iconDeviceResId = R.mipmap.equipment_g30_anim1;
        // The buy link is fetched once per activity creation, not on each resume.
        getBuyLinks();
        scrollingTextView.setTextStillTime(3000L);
        scrollingTextView.setAnimTime(1000L);
    }


    @Override
    protected void onResume() {
        // Refreshes filter life and firmware info every time the screen comes back to the
        // foreground.
        super.onResume();
        getFilterLife();
        getDeviceInfo();
    }

    /**
     * Only devices whose productKey matches Air_X83_PLUS get a ResearchAllFilter = 0 write. Every
     * other product leaves this a no-op.
     */
    private void getFilterLife() {
        if (TextUtils.equals(DeviceConstant.Device.Air_X83_PLUS.getProductKey(), productKey)) {
            setDeviceProperties(null, new HashMap<String, Object>() {{
                put("ResearchAllFilter", 0);
            }});
        }
    }

    @Override
    public void getDeviceEvent(String JSonString) {
        JSONArray items = JSON.parseArray(JSonString);
        for (int i = 0; i < items.size(); i++) {
            String filterTypeIotId = items.getJSONObject(i).getString("iotId");
            if (filterTypeIotId != null) {
                String eventBody = items.getJSONObject(i).getString("eventBody");
                AirErrorModel airPropertiesModelEvent = JSONObject.parseObject(eventBody, AirErrorModel.class);
                initEventMap(airPropertiesModelEvent);
            }
        }


    }

    @Override
    public void updateDeviceProperties(String JSonString) {
        updateUI(JSonString);
    }

    @Override
    public void notifyDeviceEvent(String JSonString) {
        AirErrorModel airErrorModel = JSONObject.parseObject(JSonString, AirErrorModel.class);
        initEventMap(airErrorModel);
    }

    /**
     * Merges only the flags present in the event. A flag missing from the model keeps its previous
     * value in eventMap, so one event cannot clear another filter's error.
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

    @Override
    public void onDeviceProperties(String JSonString) {
        AirPropertiesModel airPropertiesModel = JSONObject.parseObject(JSonString, AirPropertiesModel.class);
        if (airPropertiesModel != null && !activity.isFinishing()) {
            if (airPropertiesModel.getFilterLifeTimePercent_1() != null) {
                aboveFilterPercent = airPropertiesModel.getFilterLifeTimePercent_1().getValue();
            }
            if (airPropertiesModel.getFilterLifeTimePercent_2() != null) {
                middleFilterPercent = airPropertiesModel.getFilterLifeTimePercent_2().getValue();
            }
            if (airPropertiesModel.getFilterLifeTimePercent_3() != null) {
                lowerFilterPercent = airPropertiesModel.getFilterLifeTimePercent_3().getValue();
            }
            if (airPropertiesModel.getFilterSN_1() != null) {
                aboveFilterSN = airPropertiesModel.getFilterSN_1().getValue();
            }

            if (airPropertiesModel.getFilterSN_2() != null) {
                middleFilterSN = airPropertiesModel.getFilterSN_2().getValue();
            }
            if (airPropertiesModel.getFilterSN_3() != null) {
                lowerFilterSN = airPropertiesModel.getFilterSN_3().getValue();
            }
            // The status methods read the same fields again, so the assignments above only matter
            // when a model field is present.
            updateFilter1Status(airPropertiesModel);
            updateFilter2Status(airPropertiesModel);
            updateFilter3Status(airPropertiesModel);
            updateError();


        }
    }

    private String version;
    private String currentVersion;
    private Handler handler = new Handler();

    @Override
    public void updateViewAlpha(float aboveAlpha, float controllerAlpha, float modeAlpha) {
        super.updateViewAlpha(aboveAlpha, controllerAlpha, modeAlpha);
        // Above 0.5 the root switches to a plain white background, otherwise to the image
        // background. The filter views then take the same alpha, so they fade together with the
        // upper area.
        if (aboveAlpha > 0.5F) {
            frameLayout.setBackgroundColor(getColor(R.color.white));
        } else {
            frameLayout.setBackgroundResource(R.mipmap.equipment_air_bg_50);
        }


        ivFilter.setAlpha(aboveAlpha);
        filterBg.setAlpha(aboveAlpha);
        tvFilterLifeFraction.setAlpha(aboveAlpha);
        filterBg2.setAlpha(aboveAlpha);
        tvFilterLifeFraction2.setAlpha(aboveAlpha);
        filterBg3.setAlpha(aboveAlpha);
        tvFilterLifeFraction3.setAlpha(aboveAlpha);
    }

    @Override
    public void getSystemLink(LinkResponseModel.LinkModel linkModel) {
        if ("X86C空气净化器".equals(productName)) {
            //X86C
            filterBuyURL = linkModel.getLink_x86c_buy_filter();
        } else if (TextUtils.equals(productKey, DeviceConstant.Device.Air_X83_PLUS.getProductKey())) {
            filterBuyURL = linkModel.getLink_X83cplus_buy_filter();
        }else {
            filterBuyURL = linkModel.getLink_x86_buy_filter();
        }
    }

    /**
     * Handles incremental property pushes. Each block runs only if its field is present, so absent
     * properties leave the UI and cached fields unchanged.
     */
    private void updateUI(String json) {
        AirPropertiesModel airPropertiesModel = JSONObject.parseObject(json, AirPropertiesModel.class);
        if (airPropertiesModel != null && !activity.isFinishing()) {
            if (airPropertiesModel.getPowerSwitch() != null) {
                powerSwitchState(airPropertiesModel.getPowerSwitch().getValue());
                // Re-requests filter life when a power-on value of 1 arrives and the
                // application-wide isQueryFirmware flag is false.
                if (!MyApplication.getInstance().isQueryFirmware
                        && airPropertiesModel.getPowerSwitch().getValue() == 1) {
                    getFilterLife();
                }
            }
            view_new_property.setData(airPropertiesModel);
            if (airPropertiesModel.getWindValue() != null) {
                windValue = airPropertiesModel.getWindValue().getValue();
            }
            if (airPropertiesModel.getWindSpeed() != null) {
                // Clamped to at least 1, so a reported speed of 0 is stored as 1.
                windSpeed = Math.max(airPropertiesModel.getWindSpeed().getValue(), 1);
            }
            if (airPropertiesModel.getWorkMode() != null) {
                //更新工作模式
                workMode = airPropertiesModel.getWorkMode().getValue();
                changeWorkMode();
            }
            if (airPropertiesModel.getIllumination() != null) {
                //更新灯
                changeLight(airPropertiesModel.getIllumination().getValue());
            }

            // A filter is redrawn when either its percent or its fake-error flag changed. An
            // SN-only push does not trigger a redraw here.
            if (airPropertiesModel.getFilterLifeTimePercent_1() != null ||
                airPropertiesModel.getFilterFakeError_1() != null) {
                updateFilter1Status(airPropertiesModel);
            }
            if (airPropertiesModel.getFilterLifeTimePercent_2() != null ||
                    airPropertiesModel.getFilterFakeError_2() != null) {
                updateFilter2Status(airPropertiesModel);
            }
            if (airPropertiesModel.getFilterLifeTimePercent_3() != null ||
                    airPropertiesModel.getFilterFakeError_3() != null) {
                updateFilter3Status(airPropertiesModel);
            }

            // The banner is rebuilt only when a fake-error flag arrives. Percent-only changes
            // update the filter tiles but not the scrolling text.
            if (airPropertiesModel.getFilterFakeError_1() != null ||
                    airPropertiesModel.getFilterFakeError_2() != null ||
                    airPropertiesModel.getFilterFakeError_3() != null) {
                updateError();
            }
        }
    }

    /**
     * Three color bands. At or below 5 the text is red, at or below 15 it is amber, and otherwise
     * it is blue. For example, 12 falls into amber and 16 into blue.
     */
    private void setFilterTextColor(TextView textView, int percent) {
        if (percent <= 5) {
            textView.setTextColor(Color.parseColor("#FF6060"));
        } else if (percent <= 15) {
            textView.setTextColor(Color.parseColor("#EDAB0A"));
        } else {
            textView.setTextColor(Color.parseColor("#00B2DE"));

        }
    }

    /**
     * Uses the same thresholds as setFilterTextColor, so the tile background and the text color
     * always agree for a given percent.
     */
    private void setFilterBg(View filterBg, int percent) {
        if (percent <= 5) {
            filterBg.setBackgroundResource(R.mipmap.bg_gradient_filter_red);
        } else if (percent <= 15) {
            filterBg.setBackgroundResource(R.mipmap.bg_gradient_filter_yellow);
        } else {
            filterBg.setBackgroundResource(R.mipmap.bg_gradient_filter_blue);
        }
    }

    /**
     * Branch order decides the display. A fake error wins over everything, then a zero life
     * percent, then a missing or invalid SN. For example, SN "" with percent 0 and no fake error
     * takes the zero branch and shows the percent, not "--".
     */
    private void updateFilter1Status(AirPropertiesModel airPropertiesModel) {
        if (airPropertiesModel.getFilterFakeError_1() != null) {
            aboveFilterError = airPropertiesModel.getFilterFakeError_1().getValue();
        }
        if (airPropertiesModel.getFilterLifeTimePercent_1() != null) {
            aboveFilterPercent = airPropertiesModel.getFilterLifeTimePercent_1().getValue();
        }
        if (airPropertiesModel.getFilterSN_1() != null) {
            aboveFilterSN = airPropertiesModel.getFilterSN_1().getValue();
        }


        // Merges the new fields into the cached ones first, so the checks below use the latest
        // known state even when this update carries only some of them.
        boolean isFakeError = aboveFilterError == 1;//是否非法滤芯

        // An SN counts as missing when it is empty or when DeviceUtil.checkSn rejects it.
        boolean isEmpty = TextUtils.isEmpty(aboveFilterSN) || !DeviceUtil.checkSn(aboveFilterSN);//未检测到滤芯

        boolean isZero = !isFakeError && aboveFilterPercent == 0;//寿命到期

        // A fake filter shows "--" in blue. The tile is red if there is also no valid SN,
        // otherwise it is colored by the cached percent.
        if (isFakeError) {
            tvFilterLifeFraction.setText("--");
            tvFilterLifeFraction.setTextColor(Color.parseColor("#00B2DE"));
            if (isEmpty) {
                filterBg.setBackgroundResource(R.mipmap.bg_gradient_filter_red);
            } else {
                setFilterBg(filterBg, aboveFilterPercent);
            }
            return;
        }
        // With percent 0, setFilterBg and setFilterTextColor both fall into the ≤5 band, so the
        // tile and text are red.
        if (isZero) {
            DeviceUtil.showPercent(tvFilterLifeFraction, aboveFilterPercent, aboveFilterSN, true);
            setFilterBg(filterBg, aboveFilterPercent);
            setFilterTextColor(tvFilterLifeFraction, aboveFilterPercent);
            return;
        }
        // No valid SN and a non-zero percent means the text is "--" on a red tile, whatever the
        // percent.
        if (isEmpty) {
            //显示--
            tvFilterLifeFraction.setText("--");
            tvFilterLifeFraction.setTextColor(Color.parseColor("#00B2DE"));
            filterBg.setBackgroundResource(R.mipmap.bg_gradient_filter_red);
        } else {
            DeviceUtil.showPercent(tvFilterLifeFraction, aboveFilterPercent, aboveFilterSN, true);
            setFilterBg(filterBg, aboveFilterPercent);
            setFilterTextColor(tvFilterLifeFraction, aboveFilterPercent);
        }


    }


    /**
     * Same decision order as updateFilter1Status, applied to the middle filter's fields and views.
     */
    private void updateFilter2Status(AirPropertiesModel airPropertiesModel) {
        if (airPropertiesModel.getFilterFakeError_2() != null) {
            middleFilterError = airPropertiesModel.getFilterFakeError_2().getValue();
        }
        if (airPropertiesModel.getFilterLifeTimePercent_2() != null) {
            middleFilterPercent = airPropertiesModel.getFilterLifeTimePercent_2().getValue();
        }
        if (airPropertiesModel.getFilterSN_2() != null) {
            middleFilterSN = airPropertiesModel.getFilterSN_2().getValue();
        }

        boolean isFakeError = middleFilterError == 1;//是否非法滤芯

        boolean isEmpty = TextUtils.isEmpty(middleFilterSN) || !DeviceUtil.checkSn(middleFilterSN);//未检测到滤芯

        boolean isZero = !isFakeError && middleFilterPercent == 0;//寿命到期

        if (isFakeError) {
            tvFilterLifeFraction2.setText("--");
            tvFilterLifeFraction2.setTextColor(Color.parseColor("#00B2DE"));
            if (isEmpty) {
                filterBg2.setBackgroundResource(R.mipmap.bg_gradient_filter_red);
            } else {
                setFilterBg(filterBg2, middleFilterPercent);
            }
            return;
        }
        if (isZero) {
            DeviceUtil.showPercent(tvFilterLifeFraction2, middleFilterPercent, middleFilterSN, true);
            setFilterBg(filterBg2, middleFilterPercent);
            setFilterTextColor(tvFilterLifeFraction2, middleFilterPercent);
            return;
        }
        if (isEmpty) {
            //显示--
            tvFilterLifeFraction2.setText("--");
            tvFilterLifeFraction2.setTextColor(Color.parseColor("#00B2DE"));
            filterBg2.setBackgroundResource(R.mipmap.bg_gradient_filter_red);
        } else {
            DeviceUtil.showPercent(tvFilterLifeFraction2, middleFilterPercent, middleFilterSN, true);
            setFilterBg(filterBg2, middleFilterPercent);
            setFilterTextColor(tvFilterLifeFraction2, middleFilterPercent);
        }


    }

    /**
     * Same decision order as updateFilter1Status, applied to the lower filter's fields and views.
     */
    private void updateFilter3Status(AirPropertiesModel airPropertiesModel) {
        if (airPropertiesModel.getFilterFakeError_3() != null) {
            lowerFilterError = airPropertiesModel.getFilterFakeError_3().getValue();
        }
        if (airPropertiesModel.getFilterLifeTimePercent_3() != null) {
            lowerFilterPercent = airPropertiesModel.getFilterLifeTimePercent_3().getValue();
        }
        if (airPropertiesModel.getFilterSN_3() != null) {
            lowerFilterSN = airPropertiesModel.getFilterSN_3().getValue();
        }

        boolean isFakeError = lowerFilterError == 1;//是否非法滤芯

        boolean isEmpty = TextUtils.isEmpty(lowerFilterSN) || !DeviceUtil.checkSn(lowerFilterSN);//未检测到滤芯

        boolean isZero = !isFakeError && lowerFilterPercent == 0;//寿命到期

        if (isFakeError) {
            tvFilterLifeFraction3.setText("--");
            tvFilterLifeFraction3.setTextColor(Color.parseColor("#00B2DE"));
            if (isEmpty) {
                filterBg3.setBackgroundResource(R.mipmap.bg_gradient_filter_red);
            } else {
                setFilterBg(filterBg3, lowerFilterPercent);
            }
            return;
        }
        if (isZero) {
            DeviceUtil.showPercent(tvFilterLifeFraction3, lowerFilterPercent, lowerFilterSN, true);
            setFilterBg(filterBg3, lowerFilterPercent);
            setFilterTextColor(tvFilterLifeFraction3, lowerFilterPercent);
            return;
        }


        if (isEmpty) {
            //显示--
            tvFilterLifeFraction3.setText("--");
            tvFilterLifeFraction3.setTextColor(Color.parseColor("#00B2DE"));
            filterBg3.setBackgroundResource(R.mipmap.bg_gradient_filter_red);
        } else {

            DeviceUtil.showPercent(tvFilterLifeFraction3, lowerFilterPercent, lowerFilterSN, true);
            setFilterBg(filterBg3, lowerFilterPercent);
            setFilterTextColor(tvFilterLifeFraction3, lowerFilterPercent);
        }


    }


    @OnClick({R.id.btn_speed, R.id.ivShare, R.id.tvFilterBuy, R.id.btn_air_volume})
    void viewClick(View v) {
        if (v.getAlpha() < 0.3F) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_air_volume:
                // The air-volume popup opens only when the controller area is fully opaque.
                if (layoutController.getAlpha() < 1.0F) {
                    return;
                }
                // Any filter whose error flag in eventMap is true blocks the popup and shows a
                // toast instead. The null checks avoid unboxing a missing Boolean.
                if ((eventMap.get(DeviceConstant.FilterErr_1) != null && eventMap.get(DeviceConstant.FilterErr_1)) ||
                        (eventMap.get(DeviceConstant.FilterErr_2) != null && eventMap.get(DeviceConstant.FilterErr_2)) ||
                        (eventMap.get(DeviceConstant.FilterErr_3) != null && eventMap.get(DeviceConstant.FilterErr_3))) {
                    ToastUtil.showShortToast(activity, "滤芯异常，无法选择风量");
                    return;
                }
                showWindPopup(this);
                break;
            case R.id.btn_speed:
                // Writes WorkMode 5 and then expands the big controller.
                setDeviceProperties(v, new HashMap<String, Object>() {{
                    put("WorkMode", 5);
                }});
                showBigController();
                break;
            case R.id.ivShare:
                Bundle bundleString = new Bundle();
                bundleString.putString("INTENT_KEY1", tvOutdoorValue.getText().toString());
                // Sends "--" only when pm25 is above defaultMax. Otherwise it sends the PM2.5
                // value held by view_new_property.
                bundleString.putString("INTENT_KEY2",
                        pm25 > defaultMax ? "--" : String.valueOf(view_new_property.getMPm25()));
                toActivity(AirShareActivity.class, bundleString);
                break;
            case R.id.tvFilterBuy:
                // buyLink1 is filled asynchronously by getBuyLinks. Until that returns, or when no
                // link matched, a toast is shown instead of opening a browser.
                if (TextUtils.isEmpty(buyLink1)) {
                    ToastUtil.showShortToast(activity, R.string.common_link_null);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(buyLink1));
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * On the first call the popup is created with the given Context. Every later call only
     * refreshes it with the cached windValue and shows it anchored at the air-volume button.
     */
    private void showWindPopup(Context activity) {
        if (g30PopupWindow == null) {
            g30PopupWindow = new G30DrawerPopup(activity, new G30DrawerPopup.OnActionListener() {
                @Override
                public void onAction(int type, int value) {
                    // Debounces the slider. Each action cancels anything still pending on this
                    // handler and reposts after 200 ms, so a fast drag sends only the last value.
                    // For example, moving from 2 to 5 within 200 ms writes WindValue 5 once.
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setDeviceProperties(null, new HashMap<String, Object>() {{
                                put("WindValue", value);
                                // A wind value is always sent together with WorkMode 4.
                                put("WorkMode", 4);
                            }});
                        }
                    }, 200);

                }
            });

            g30PopupWindow.setDeviceType(3);
        }
        g30PopupWindow.updateValue(true, windValue, 0);
        g30PopupWindow.show(mBtnAirVolume);
    }

    /**
     * Collects one message per filter, in the order top, middle, bottom. An empty list shows the
     * idle image and stops the scroller.
     */
    private void updateError() {
        ArrayList<String> list = new ArrayList<>();
        String filterError = getFilterError(1);
        if (!TextUtils.isEmpty(filterError)) {
            list.add(filterError);
        }
        String filterError2 = getFilterError(2);
        if (!TextUtils.isEmpty(filterError2)) {
            list.add(filterError2);
        }

        String filterError3 = getFilterError(3);
        if (!TextUtils.isEmpty(filterError3)) {
            list.add(filterError3);
        }

        if (list.isEmpty()) {
            ivWait.setVisibility(View.VISIBLE);
            scrollingTextView.setVisibility(View.GONE);
            scrollingTextView.stopAutoScroll();
        } else {
            // While the offline tip is visible the scroller is hidden and left unchanged, and
            // ivWait keeps whatever visibility it had.
            if (tvOfflineTip.getVisibility() == View.VISIBLE) {
                scrollingTextView.setVisibility(View.GONE);
                return;
            }
            ivWait.setVisibility(View.GONE);
            scrollingTextView.setVisibility(View.VISIBLE);
            scrollingTextView.setTextList(list);
            // The scrolling messages are drawn in opaque red, ARGB 255, 255, 80, 80.
            scrollingTextView.setText(10, 5, Color.argb(255, 255, 80, 80));
            scrollingTextView.startAutoScroll();
        }


    }


    /**
     * Returns the first matching message for a filter, or "" when that filter has no problem.
     * Checks run in this order: fake filter, zero life, missing or invalid SN, life at or below 5.
     * For example, a valid SN at 3% gives the expiring-soon text, while 10% gives "".
     */
    private String getFilterError(int filterIn) {
        Integer filterPercent = null;
        String sn = "";
        boolean isFakeError = false;
        if (filterIn == 1) {
            isFakeError = aboveFilterError == 1;
            sn = aboveFilterSN;
            filterPercent = aboveFilterPercent;
        } else if (filterIn == 2) {
            isFakeError = middleFilterError == 1;
            sn = middleFilterSN;
            filterPercent = middleFilterPercent;
        } else if (filterIn == 3) {
            isFakeError = lowerFilterError == 1;
            sn = lowerFilterSN;
            filterPercent = lowerFilterPercent;
        }


        // A fake filter is reported even when its SN is empty or its percent is 0.
        if (isFakeError) {
            return "该设备可能存在非法滤芯，请确认";
        }

        // Zero life is reported before the SN check, so an expired filter without a valid SN still
        // shows the expired text.
        if (filterPercent != null && filterPercent == 0) {
            return "寿命已到期";
        }


        // An index outside 1 to 3 leaves sn as "" and filterPercent null, so it ends up here and
        // returns the not-detected text.
        if (TextUtils.isEmpty(sn) || !DeviceUtil.checkSn(sn)) {
            return "未检测到滤芯，请确认是否安装";
        }


        if (filterPercent != null) {
            if (filterPercent == 0) {
                return "寿命已到期";
            } else if (filterPercent <= 5) {
                return "滤芯寿命即将到期";
            }
        }

        return "";
    }


    @Override
    protected int getContentLayout() {
        return R.layout.activity_g30_g45;
    }


    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        // Stops the auto-scroll before the base class tears down the activity.
        if (scrollingTextView != null) {
            scrollingTextView.stopAutoScroll();
        }
        super.onDestroy();
    }

    /**
     * Shared by the three filter tiles. A tap on a faded tile (alpha below 0.3) expands the
     * controller instead. Otherwise all three SNs and percents go to the filter detail screen.
     */
    private View.OnClickListener ivFilterOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getAlpha() < 0.3F) {
                showBigController();
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("INTENT_PRODUCT_NAME", productName);
            bundle.putString("iotId", iotId);
            bundle.putString("aboveFilterSN", aboveFilterSN);
            bundle.putString("middleFilterSN", middleFilterSN);
            bundle.putString("lowerFilterSN", lowerFilterSN);
            // When a filter's error flag is true, 65535 is sent in place of its percent.
            if ((eventMap.get(DeviceConstant.FilterErr_1) != null && eventMap.get(DeviceConstant.FilterErr_1))) {
                bundle.putInt("INTENT_KEY1", 65535);
            } else {
                bundle.putInt("INTENT_KEY1", aboveFilterPercent);
            }

            if ((eventMap.get(DeviceConstant.FilterErr_2) != null && eventMap.get(DeviceConstant.FilterErr_2))) {
                bundle.putInt("INTENT_KEY2", 65535);
            } else {
                bundle.putInt("INTENT_KEY2", middleFilterPercent);
            }

            if ((eventMap.get(DeviceConstant.FilterErr_3) != null && eventMap.get(DeviceConstant.FilterErr_3))) {
                bundle.putInt("INTENT_KEY3", 65535);
            } else {
                bundle.putInt("INTENT_KEY3", lowerFilterPercent);
            }

            // INTENT_KEY4 tells the detail screen which tile was tapped: 1, 2 or 3 from top to
            // bottom. filterIndex records the same choice from 0 to 2.
            switch (v.getId()) {
                case R.id.filter_top_layout:
                    bundle.putInt("INTENT_KEY4", 1);

                    //点击上层滤网
                    filterIndex = 0;
                    break;
                case R.id.filter_middle_layout:
                    bundle.putInt("INTENT_KEY4", 2);
                    //点击中层滤网
                    filterIndex = 1;
                    break;
                case R.id.filter_bottom_layout:
                    bundle.putInt("INTENT_KEY4", 3);
                    //点击下层滤网
                    filterIndex = 2;
                    break;
                default:
                    break;
            }
            toActivity(AirX86FilterActivity.class, bundle);

        }
    };

    private String buyLink1;

    private void getBuyLinks() {
        // The product id comes from the launching intent. The request is disposed on DESTROY, so
        // the callback cannot outlive the activity.
        String productId = getIntent().getStringExtra("productId");

        Network.createMxAPIService().getProductLinks(String.valueOf(productId))
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<DeviceLinksModel>() {
                    @Override
                    public void onNext(DeviceLinksModel linksModel) {
                        if (linksModel.getData() != null && linksModel.getData().size() > 0) {
                            // Every link whose name contains the fixed purchase text overwrites
                            // buyLink1, so if several match, the last one in the list wins.
                            linksModel.getData().forEach(data -> {
                                LogPet.Companion.d("link_name:" + data.getLink_name());
                                if (data.getLink_name().contains("购买滤芯")) {
                                    buyLink1 = data.getLink_url();
                                }

                            });
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void getDeviceInfo() {
        // Chains two requests. The device info is fetched first, and the OTA info only for an
        // owned device whose status is not 3. Otherwise Observable.empty() completes without
        // emitting, so onNext and versionTip never run.
        boolean isOwned = getIntent().getBooleanExtra("INTENT_DEVICE_OWNED", false);
        AliAPI.getInstance().getDeviceInfo(iotId)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .flatMap(s -> {
                    DeviceModel deviceModel = JSONObject.parseObject(s, DeviceModel.class);
                    status = deviceModel.getStatus();
                    if (isOwned && status != 3) {
                        // This early value is overwritten by the OTA response in onNext. It stays
                        // in place only until that response arrives.
                        currentVersion = deviceModel.getFirmwareVersion();

                        return AliAPI.getInstance().getOTAInfoByIotId(iotId);
                    } else {
                        return Observable.empty();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        currentVersion = jsonObject.getString("currentVersion");
                        version = jsonObject.getString("version");
                        // The red-dot check runs only once the OTA response has given a non-empty
                        // current version.
                        if (!TextUtils.isEmpty(currentVersion)) {
                            versionTip();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }
                });

    }

    /**
     * Shows the new-version dot when the current firmware version differs from the reported
     * version, and hides it when they match. It returns early if the view was not bound.
     */
    private void versionTip() {
        if (mRedPointShowNewVersion == null) {
            return;
        }
        if (currentVersion.equals(version)) {
            mRedPointShowNewVersion.setVisibility(View.GONE);
        } else {
            mRedPointShowNewVersion.setVisibility(View.VISIBLE);
        }
    }

    @BindView(R.id.ivPointHandle)
    ImageView mRedPointShowNewVersion;

}
