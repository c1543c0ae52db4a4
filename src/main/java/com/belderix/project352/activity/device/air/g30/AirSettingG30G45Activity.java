/*
 * Settings screen for an air-cleaning device: it keeps a local copy of the device's reported
 * properties and turns taps into property writes or page changes. Both deviceProperties and
 * updateDeviceProperties send property JSON to notifyUI. notifyUI fills the cached fields and
 * labels, then re-applies the offline graying. Each time the screen starts, onStart loads the
 * enabled-timer count and the manual link. The filter page, heating sheet and minimum-airflow
 * sheet read the cached values. The shared status field, which updateDevice sets from device state
 * events, decides whether controls are grayed and disabled.
 */
package com.belderix.project352.activity.device.air.g30;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelralia.threefivetwoaircleaner.widget.bottom.BottomAutoMinFragment;
import com.pelralia.threefivetwoaircleaner.widget.bottom.ElectricalHeatingSettingFragment;
import com.belderix.project352.R;
import com.belderix.project352.activity.TipActivity;
import com.belderix.project352.activity.WebViewActivity;
import com.belderix.project352.activity.device.DeviceTimingActivity;
import com.belderix.project352.activity.device.air.AirX83cPlusFilterActivity;
import com.belderix.project352.constants.DeviceConstant;
import com.belderix.project352.constants.EventConstant;
import com.belderix.project352.event.DeviceUpdateEvent;
import com.belderix.project352.model.common.LinkResponseModel;
import com.belderix.project352.model.device.DeviceLinksModel;
import com.belderix.project352.model.device.air.AirPropertiesModel;
import com.belderix.project352.model.timing.SceneBean;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.Network;
import com.belderix.project352.network.api.ali.AliAPI;
import com.belderix.project352.utils.GrayManager;
import com.belderix.project352.utils.ToastUtil;
import com.belderix.project352.utils.log.LogPet;
import com.belderix.project352.widget.HandleDialog;
import com.belderix.project352.widget.SwitchButton;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * g30g45 设置页面
 */
public class AirSettingG30G45Activity extends DeviceSettingG30G45Activity {
    @BindView(R.id.layAirIon)
    View layAirIon; // 空气电离布局
    @BindView(R.id.switchBtnIon)
    SwitchButton switchBtnIon;  //空气电离开关
    @BindView(R.id.tvTimingCount)
    TextView tvTimingCount;
    @BindView(R.id.flChangeFilter)
    FrameLayout flChangeFilter;
    @BindView(R.id.tv_timer_title)
    TextView tvTimerTitle;
    @BindView(R.id.tv_hot)
    TextView tv_hot;
    @BindView(R.id.item_top_auto_min_value)
    TextView item_top_auto_min_value;
    @BindView(R.id.laySensor)
    FrameLayout laySensor;
    @BindView(R.id.layoutTiming)
    FrameLayout layoutTiming;
    @BindView(R.id.item_top_auto_min)
    FrameLayout item_top_auto_min;
    @BindView(R.id.item_top_02)
    FrameLayout item_top_02;
    @BindView(R.id.tv_ptc_title)
    TextView tv_ptc_title;

    /**
     * Remaining life of the upper, middle and lower filters as last reported by
     * FilterLifeTimePercent_1..3. They stay 0 until the device sends them, and are forwarded to
     * the filter page.
     */
    private int aboveFilterPercent;
    private int middleFilterPercent;
    private int lowerFilterPercent;
    private int defaultMax = 65535;
    /**
     * Auto-mode open and close thresholds for PM2.5, HCHO and TVOC. Each keeps 65535 until
     * notifyUI receives its matching upper or lower value, and each is overwritten on its own.
     */
    private int openPM25 = 65535;
    private int closePM25 = 65535;
    private int openHCHO = 65535;
    private int closeHCHO = 65535;
    private int openTVOC = 65535;
    private int closeTVOC = 65535;
    private String productKey = "";
    /**
     * True only when the last reported PowerSwitch value was 1; false before any report.
     */
    private boolean currentPowerState; //开关状态
    private String aboveFilterSN = "";   //上层 滤网sn
    private String middleFilterSN = "";  //中层 滤网sn
    private String lowerFilterSN = "";   //底层 滤网sn
    private String productName;
    private String link;
    private String smartModeLink;
    /**
     * Per-filter error flags keyed by DeviceConstant.FilterErr_1..3. A true entry makes the filter
     * page receive 65535 in place of that filter's life percent; a missing key counts as false.
     */
    private Map<String, Boolean> eventMap = new HashMap<>();
    private HandleDialog sensorHandleDialog;


    /**
     * Last reported minimum airflow. The sheet opens on it, and choosing the same value sends
     * nothing.
     */
    private int mAutoMinSpeed;
    /**
     * Starts at -1 until a PTC value arrives, so before that no level chosen in the heating sheet
     * is skipped as unchanged.
     */
    private int mCurrentPtc = -1;
    /**
     * Last reported airflow, used by the heating checks. At its start value 0 both heating levels
     * are refused, because 0 <= 60.
     */
    private int mWindValue = 0;


    @Override
    protected int getContentLayout() {
        return R.layout.activity_setting_g30g45;
    }

    @Override
    protected void onInit() {
        super.onInit();
        // The Wi-Fi row from the parent layout is hidden on this screen.
        layoutWiFi.setVisibility(View.GONE);
        productName = getIntent().getStringExtra("INTENT_PRODUCT_NAME");
        // productKey is read only when extras exist; otherwise it stays the empty string.
        if (getIntent().getExtras() != null) {
            productKey = getIntent().getExtras().getString("INTENT_PRODUCT_KEY");
        }
    }


    @Override
    public void updateDeviceInfo() {
        // On a device info refresh this screen only re-applies the offline graying.
        updateLaySensorState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applies graying from the current status each time the screen returns to the
        // foreground.
        updateLaySensorState();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the count is fetched again after coming back from the timing
        // page. The subscription ends when the activity is destroyed, and results are handled on
        // the main thread.
        AliAPI.getInstance().findSceneTimingList(iotId, 1, 50).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<String>() {
            @Override
            public void onNext(String value) {
                JSONObject json = JSON.parseObject(value);
                // Counts only enabled scenes. Three scenes with two enabled shows 已开启2条定时; none
                // enabled shows 未设置定时任务. Without a scenes key the label is left as it was.
                int count = 0;
                if (json.containsKey("scenes")) {
                    List<SceneBean> list = JSONArray.parseArray(json.getString("scenes"), SceneBean.class);
                    for (SceneBean bean : list) {
                        if (bean.isEnable()) {
                            count++;
                        }
                    }

                    if (count > 0) {
                        tvTimingCount.setText("已开启" + count + "条定时");
                    } else {
                        tvTimingCount.setText("未设置定时任务");
                    }

                }
            }
        });
        // The manual link is requested on every start, after the timer request has been issued.
        getBuyLinks();

    }

    private void getBuyLinks() {
        String productId = getIntent().getStringExtra("productId");
        Network.createMxAPIService().getProductLinks(String.valueOf(productId))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<DeviceLinksModel>() {

                    @Override
                    public void onNext(DeviceLinksModel deviceLinksModel) {
                        // Null or empty data leaves link unchanged. Each entry whose name contains
                        // 使用说明 overwrites link, so the last match wins.
                        if (deviceLinksModel.getData() != null && deviceLinksModel.getData().size() > 0) {
                            deviceLinksModel.getData().forEach(linkBean -> {
                                LogPet.Companion.d("link_name:" + linkBean.getLink_name());
                                if (linkBean.getLink_name().contains("使用说明")) {
                                    link = linkBean.getLink_url();
                                }
                            });
                        }

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void systemLink(LinkResponseModel.LinkModel associationLinks) {
        // Stores the smart-mode instruction link delivered through systemLink.
        smartModeLink = associationLinks.getSmart_model_instructions();
    }

    @Override
    protected void deviceProperties(String properties) {
        // The full property snapshot and incremental updates share one parser, so both paths
        // update the same cached fields.
        notifyUI(properties);
    }

    @Override
    protected void updateDeviceProperties(String items) {
        notifyUI(items);
    }

    private void notifyUI(String items) {
        // Each property is applied only when present, so a partial update keeps the earlier values
        // of everything it omits.
        AirPropertiesModel properties = JSONObject.parseObject(items, AirPropertiesModel.class);

        if (properties.getPowerSwitch() != null) {
            // Only value 1 counts as powered on; any other value means off.
            currentPowerState = properties.getPowerSwitch().getValue() == 1;
        }
        if (properties.getOutTemperature() != null) {
            // temp is the inherited temperature field that makeHot compares against the heating
            // limits.
            temp = properties.getOutTemperature().getValue();
        }

        if (properties.getWindValue() != null) {
            mWindValue = properties.getWindValue().getValue();
        }

        if (properties.getPTC() != null) {
            mCurrentPtc = properties.getPTC().getValue();
            // The label follows getPtcFromLevel: for example, 2 shows 2档 and 0 shows 关闭.
            tv_hot.setText(getPtcFromLevel(properties.getPTC().getValue()));
        }
        if (properties.getMinimumairvolum() != null) {
            mAutoMinSpeed = properties.getMinimumairvolum().getValue();
            // Shown with its unit: for example, 120 becomes 120m³/h.
            item_top_auto_min_value.setText(String.format("%dm³/h", properties.getMinimumairvolum().getValue()));
        }

        if (properties.getIonsSwitch() != null) {
            // The ion switch changes only when IonsSwitch is reported; value 1 turns it on.
            switchBtnIon.setChecked(properties.getIonsSwitch().getValue() == 1);
        }
        if (properties.getPM25UpperValue() != null) {
            openPM25 = properties.getPM25UpperValue().getValue();
        }
        if (properties.getPM25LowerValue() != null) {
            closePM25 = properties.getPM25LowerValue().getValue();
        }

        if (properties.getHCHOUpperValue() != null) {
            openHCHO = properties.getHCHOUpperValue().getValue();
        }
        if (properties.getHCHOLowerValue() != null) {
            closeHCHO = properties.getHCHOLowerValue().getValue();
        }
        if (properties.getTVOCUpperValue() != null) {
            openTVOC = properties.getTVOCUpperValue().getValue();
        }
        if (properties.getTVOCLowerValue() != null) {
            closeTVOC = properties.getTVOCLowerValue().getValue();
        }

        // Filter serial numbers and life percents are only cached here; they are read when the
        // filter page is opened.
        if (properties.getFilterSN_1() != null) {
            aboveFilterSN = properties.getFilterSN_1().getValue();
        }
        if (properties.getFilterSN_2() != null) {
            middleFilterSN = properties.getFilterSN_2().getValue();
        }
        if (properties.getFilterSN_3() != null) {
            lowerFilterSN = properties.getFilterSN_3().getValue();
        }
        if (properties.getFilterLifeTimePercent_1() != null) {
            aboveFilterPercent = properties.getFilterLifeTimePercent_1().getValue();
        }
        if (properties.getFilterLifeTimePercent_2() != null) {
            middleFilterPercent = properties.getFilterLifeTimePercent_2().getValue();
        }
        if (properties.getFilterLifeTimePercent_3() != null) {
            lowerFilterPercent = properties.getFilterLifeTimePercent_3().getValue();
        }
        // Graying is re-applied after every property update, using the current status.
        updateLaySensorState();
    }

    /**
     * Returns false with a toast when status is 3 (offline) or the device is off, and true
     * otherwise. The offline check comes first, so an offline device that was last reported on
     * still gets the offline message.
     */
    private boolean canSetProperties() {
        if (status == 3) {
            //设备离线
            ToastUtil.showShortToast(activity, R.string.device_status_offline_tips);
            return false;
        } else if (!currentPowerState) {
            //设备已关机
            ToastUtil.showShortToast(activity, "设备已关机");
            return false;
        }
        return true;
    }

    @OnClick({R.id.layoutTiming, R.id.item_top_auto_min, R.id.flChangeFilter, R.id.tvUseExplain, R.id.item_top_02, R.id.ivIonTip, R.id.laySensor})
    void click(View view) {
        switch (view.getId()) {
            case R.id.item_top_auto_min:
                minWind();
                break;
            case R.id.laySensor:
                makeHot();
                break;
            case R.id.layoutTiming:
                // The timing page receives this screen's own launching extras.
                toActivity(DeviceTimingActivity.class, getIntent().getExtras());
                break;
            case R.id.ivIonTip:
                Bundle tipAirIon = new Bundle();
                // TipActivity picks which explanation to show from this code; the ion tip passes
                // 4.
                tipAirIon.putInt("INTENT_DEVICE_FUNCTION_EXPLAIN", 4);
                toActivity(TipActivity.class, tipAirIon);
                break;
            case R.id.tvUseExplain:
                // link is filled by getBuyLinks. A toast is shown instead while it has not loaded,
                // or when no entry matched.
                if (TextUtils.isEmpty(link)) {
                    ToastUtil.showShortToast(activity, R.string.common_link_null);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("INTENT_KEY1", link);
                    toActivity(WebViewActivity.class, bundle);
                }
                break;

            case R.id.flChangeFilter:
                Bundle filterBundle = new Bundle();
                // Starts from the launching extras when present, so the filter page also sees
                // them, then adds the device identifiers and filter serials.
                if (getIntent().getExtras() != null) {
                    filterBundle = getIntent().getExtras();
                }
                filterBundle.putString("INTENT_PRODUCT_NAME", productName);
                filterBundle.putString("iotId", iotId);
                filterBundle.putString("productKey", productKey);
                filterBundle.putString("aboveFilterSN", aboveFilterSN);
                filterBundle.putString("middleFilterSN", middleFilterSN);
                filterBundle.putString("lowerFilterSN", lowerFilterSN);
                // The null check before unboxing prevents a NullPointerException when a flag was
                // never recorded. A true flag sends 65535 in place of the percent.
                if (eventMap.get(DeviceConstant.FilterErr_1) != null && eventMap.get(DeviceConstant.FilterErr_1)) {
                    filterBundle.putInt("INTENT_KEY1", 65535);
                } else {
                    filterBundle.putInt("INTENT_KEY1", aboveFilterPercent);
                }
                if (eventMap.get(DeviceConstant.FilterErr_2) != null && eventMap.get(DeviceConstant.FilterErr_2)) {
                    filterBundle.putInt("INTENT_KEY2", 65535);
                } else {
                    filterBundle.putInt("INTENT_KEY2", middleFilterPercent);
                }
                if (eventMap.get(DeviceConstant.FilterErr_3) != null && eventMap.get(DeviceConstant.FilterErr_3)) {
                    filterBundle.putInt("INTENT_KEY3", 65535);
                } else {
                    filterBundle.putInt("INTENT_KEY3", lowerFilterPercent);
                }
                toActivity(AirX83cPlusFilterActivity.class, filterBundle);
                break;

        }
    }

    /**
     * The heating sheet's chosen level is checked against the cached temperature and airflow
     * before it is written as PTC.
     */
    private void makeHot() {
        ElectricalHeatingSettingFragment bottomDialogFragment = new ElectricalHeatingSettingFragment();
        bottomDialogFragment.show(getSupportFragmentManager(), "ElectricalHeatingSettingFragment");
        bottomDialogFragment.setOnBottomItemClickListener(level -> {

            // Re-selecting the current level sends nothing.
            if (mCurrentPtc == level) {
                return;
            }

            // Level 2 needs temp below 15 and airflow above 90; level 1 needs temp below 17 and
            // airflow above 60. For example, temp 16 with airflow 100 refuses level 2 but allows
            // level 1. Any other level, such as off, skips the checks.
            if (level == 2 && (temp >= 15 || mWindValue <= 90)) {
                ToastUtil.showShortToast(activity, "未开启成功，待同时满足进风口温度低于15℃、风量大于90m³/h时，再尝试打开电加热二档。");
                return;

            } else if (level == 1 && (temp >= 17 || mWindValue <= 60)) {
                ToastUtil.showShortToast(activity, "未开启成功，待同时满足进风口温度低于17℃、风量大于60m³/h时，再尝试打开电加热一档。");
                return;
            }
            // The label is changed before the write, so it shows the new level without waiting for
            // the device's next report.
            tv_hot.setText(getPtcFromLevel(level));

            // Double-brace initialisation: an anonymous HashMap subclass holding only the PTC
            // entry.
            setDeviceProperties(tv_hot, new HashMap<String, Object>() {{
                put("PTC", level);
            }});
        });
    }

    /**
     * Maps 1 and 2 to their level labels. Every other value, including the initial -1, reads as
     * 关闭.
     */
    private String getPtcFromLevel(int level) {
        String result;
        switch (level) {
            case 1:
                result = "1档";
                break;
            case 2:
                result = "2档";
                break;
            default:
                result = "关闭";
                break;
        }

        return result;
    }

    //设备离线时控件置灰并禁用，恢复在线后还原
    public void updateLaySensorState() {
        // Views are null before binding and after unbind, so in those states nothing is touched.
        if (laySensor != null) {
            // status 3 is treated as offline, as in canSetProperties. The same seven views are
            // grayed and disabled together.
            if (status == 3) {
                GrayManager.getInstance().setViewGray(laySensor);
                laySensor.setEnabled(false);
                GrayManager.getInstance().setViewGray(item_top_auto_min_value);
                item_top_auto_min_value.setEnabled(false);
                GrayManager.getInstance().setViewGray(layoutTiming);
                layoutTiming.setEnabled(false);
                GrayManager.getInstance().setViewGray(item_top_auto_min);
                item_top_auto_min.setEnabled(false);
                GrayManager.getInstance().setViewGray(item_top_02);
                item_top_02.setEnabled(false);
                GrayManager.getInstance().setViewGray(tvShare);
                tvShare.setEnabled(false);
                GrayManager.getInstance().setViewGray(layoutHardware);
                layoutHardware.setEnabled(false);


            } else if (!laySensor.isEnabled()) {
                //设备在线
                GrayManager.getInstance().restoreColor(laySensor);
                // Restoring runs only when laySensor was disabled, that is after an offline
                // graying, so repeated online updates leave the views alone. All seven views are
                // taken to share laySensor's state.
                laySensor.setEnabled(true);
                GrayManager.getInstance().restoreColor(item_top_auto_min_value);
                item_top_auto_min_value.setEnabled(true);
                GrayManager.getInstance().restoreColor(layoutTiming);
                layoutTiming.setEnabled(true);
                GrayManager.getInstance().restoreColor(item_top_auto_min);
                item_top_auto_min.setEnabled(true);
                GrayManager.getInstance().restoreColor(item_top_02);
                item_top_02.setEnabled(true);
                GrayManager.getInstance().restoreColor(tvShare);
                tvShare.setEnabled(true);
                GrayManager.getInstance().restoreColor(layoutHardware);
                layoutHardware.setEnabled(true);

            }
        }
    }

    //监听设备状态变化消息
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDevice(DeviceUpdateEvent event) {
        // Events for other devices skip the local handling but still reach the parent.
        String deviceID = event.getIotId();
        if (iotId.equals(deviceID)) {

            //设备上下线
            if (event.getType() == EventConstant.DEVICE_STATE) {
                // status is stored before regraying, so updateLaySensorState reads the new value.
                status = event.getStatus();
                updateLaySensorState();//更新灰色背景
            }
        }
        // Parent handling runs for every event, after the local update.
        super.updateDevice(event);
    }

    private void minWind() {
        // The sheet opens preset to the last reported minimum airflow.
        BottomAutoMinFragment bottomDialogFragment = BottomAutoMinFragment.newInstance(mAutoMinSpeed);
        bottomDialogFragment.show(getSupportFragmentManager(), "ConnectGuideBottomDialogFragment");
        bottomDialogFragment.setListener(new BottomAutoMinFragment.OnBottomSelectFragmentListener() {
            @Override
            public void onItemSelect(final int speed) {

                // Choosing the current value sends nothing.
                if (mAutoMinSpeed == speed) return;
                // The label changes right away, before the property write is sent: for example,
                // 150 shows 150m³/h.
                item_top_auto_min_value.setText(String.format("%dm³/h", speed));

                // Writes only the Minimumairvolum property.
                setDeviceProperties(tv_hot, new HashMap<String, Object>() {{
                    put("Minimumairvolum", speed);
                }});
            }
        });
    }

}
