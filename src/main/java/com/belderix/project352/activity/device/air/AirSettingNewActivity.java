/*
 * Drives the settings screen of an air purifier on top of DeviceSettingActivity, which supplies
 * the device fields (productKey, iotId, status, owned) and the property calls. onInit shows or
 * hides rows by product key, product name and ownership, and onStart counts the enabled scene
 * timers. Property reports arrive through deviceProperties and updateDeviceProperties, which both
 * feed notifyUI; it caches the power state, sensor thresholds and filter data and mirrors the
 * switches. Click handlers either open other screens with those cached values or build a property
 * map for setDeviceProperties that requests the opposite of what a switch currently shows.
 */
package com.belderix.project352.activity.device.air;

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
import com.belderix.project352.R;
import com.belderix.project352.activity.TipActivity;
import com.belderix.project352.activity.WebViewActivity;
import com.belderix.project352.activity.device.DeviceSettingActivity;
import com.belderix.project352.activity.device.DeviceTimingActivity;
import com.belderix.project352.constants.DeviceConstant;
import com.belderix.project352.dialog.DialogTimer;
import com.belderix.project352.model.common.LinkResponseModel;
import com.belderix.project352.model.device.air.AirPropertiesModel;
import com.belderix.project352.model.timing.SceneBean;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.api.ali.AliAPI;
import com.belderix.project352.utils.ToastUtil;
import com.belderix.project352.widget.HandleDialog;
import com.belderix.project352.widget.SwitchButton;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AirSettingNewActivity extends DeviceSettingActivity {

    @BindView(R.id.switchBtnLock)
    SwitchButton switchBtnLock;

    @BindView(R.id.switchBtnIon)
    SwitchButton switchBtnIon;

    @BindView(R.id.switchBtnSmartMode)
    SwitchButton switchBtnSmartMode;

    @BindView(R.id.switchBtnSensor)
    SwitchButton switchBtnSensor;

    @BindView(R.id.tvTimer)
    TextView tvTimer;

    @BindView(R.id.rlTimer)
    FrameLayout rlTimer;

    @BindView(R.id.tvTimingCount)
    TextView tvTimingCount;

    @BindView(R.id.tv_timer_title)
    TextView tvTimerTitle;

    @BindView(R.id.layAirIon)
    View layAirIon;

    @BindView(R.id.laySensor)
    View laySensor;

    @BindView(R.id.flChangeFilter)
    FrameLayout flChangeFilter;

    @BindView(R.id.laySmartMode)
    View laySmartMode;

    private String productName;
    private String link;//使用说明
    private String smartModeLink;//智感模式
    /**
     * Starts false and is only set from a Powerstate report in notifyUI, so until the first report
     * arrives the child lock and timer actions are refused with the powered-off toast.
     */
    private boolean currentPowerState;

    /**
     * Built the first time the standby sensor is switched off while smart mode is on, then reused
     * for every later confirmation.
     */
    private HandleDialog sensorHandleDialog;

    /**
     * 智感PM2.5超标数值
     */
    private int defaultMax = 0xFFFF;
    /**
     * Upper (open) and lower (close) values reported by the device. They keep 0xFFFF until a
     * report carries them, and setSmartMode sends whatever is held with each smart mode change.
     */
    private int openPM25 = 0xFFFF;
    private int closePM25 = 0xFFFF;
    /**
     * 智感HCHO超标数值
     */
    private int openHCHO = 0xFFFF;
    private int closeHCHO = 0xFFFF;

    /**
     * Same upper/lower pair for TVOC; setSmartMode sends it only for the X86 and X86C product
     * names.
     */
    private int openTVOC = 0xFFFF;
    private int closeTVOC = 0xFFFF;
    /**
     * Serial numbers of filters 1, 2 and 3 as reported by the device; they stay empty until
     * reported and are handed to the filter screen.
     */
    private String aboveFilterSN = "";
    private String middleFilterSN = "";
    private String lowerFilterSN = "";
    /**
     * Remaining life percentages of filters 1 to 3; they stay 0 until reported.
     */
    private int aboveFilterPercent;
    private int middleFilterPercent;
    private int lowerFilterPercent;

    /**
     * Read by the filter-change click under DeviceConstant.FilterErr_1 to _3. A true entry
     * replaces that filter's percentage with 0xFFFF, while a missing or false entry passes the
     * cached percentage.
     */
    private Map<String, Boolean> eventMap = new HashMap<>();

    @Override
    protected int getContentLayout() {
        return R.layout.activity_air_setting;
    }

    @Override
    protected void onInit() {
        super.onInit();
        layoutWiFi.setVisibility(View.GONE);
        this.productName = getIntent().getStringExtra("INTENT_PRODUCT_NAME");
        if (getIntent().getExtras() != null) {
            // Fills the inherited productKey field, which systemLink, setSmartMode and the filter
            // screen bundle read later; it keeps its inherited value when the intent has no
            // extras.
            this.productKey = getIntent().getExtras().getString("INTENT_PRODUCT_KEY");
        }

        // This code shows the filter-change row only for the X83 Plus and never touches it for
        // other products.
        if (TextUtils.equals(productKey, DeviceConstant.Device.Air_X83_PLUS.getProductKey())) {
            flChangeFilter.setVisibility(View.VISIBLE);
        }
        // This local shadows the field for the rest of onInit and reads the same intent extra, so
        // the X83 Plus checks below compare the same key string.
        String productKey = getIntent().getStringExtra("INTENT_PRODUCT_KEY");
        if (TextUtils.equals(productKey, DeviceConstant.Device.Air_X83_PLUS.getProductKey())) {
            rlTimer.setVisibility(View.VISIBLE);
        }

        // Only owners get the standby sensor and smart mode rows, and even then not on the X83
        // Plus.
        if (owned) {
            if (!TextUtils.equals(this.productKey, DeviceConstant.Device.Air_X83_PLUS.getProductKey())) {
                laySensor.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.equals(productKey, DeviceConstant.Device.Air_X83_PLUS.getProductKey())) {
                laySmartMode.setVisibility(View.VISIBLE);
            }
        }

        // The negative ion row is chosen by display name, not product key, so only these two exact
        // name strings show it.
        if ("X86C空气净化器".equals(productName) || "Y106空气净化器".equals(productName)) {
            layAirIon.setVisibility(View.VISIBLE);
        }
        // The X66 gets its own timer title and sends ResearchAllparameter on every onInit.
        if (TextUtils.equals(this.productKey, DeviceConstant.Device.Air_X66.getProductKey())) {
            tvTimerTitle.setText(getResources().getString(R.string.humidifier_timing_one));
            researchAllparameter();
        }
    }

    private void researchAllparameter() {
        // Passes a null view, unlike the click handlers, which pass the tapped view; the
        // double-brace map is an anonymous HashMap subclass holding one entry with value 2.
        setDeviceProperties(null, new HashMap<String, Object>() {
            {
                put("ResearchAllparameter", 2);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on each onStart, so coming back from DeviceTimingActivity refreshes the count. The
        // subscription is dropped at DESTROY and results are handled on the main thread; the
        // arguments 1 and 50 go to the query as given.
        AliAPI.getInstance()
                .findSceneTimingList(iotId, 1, 50)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        int count = 0;
                        // Without a scenes key the label keeps its previous text. Only enabled
                        // scenes count: with three scenes of which two are enabled, the label
                        // reads 已开启2条定时.
                        if (jsonObject.containsKey("scenes")) {
                            List<SceneBean> sceneList = JSONArray.parseArray(jsonObject.getString("scenes"), SceneBean.class);
                            for (SceneBean sceneBean : sceneList) {
                                if (sceneBean.isEnable()) {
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
    }

    /**
     * 根据产品选择说明书链接
     */
    @Override
    protected void systemLink(LinkResponseModel.LinkModel body) {
        // Most products are matched by display name, while the X83 Plus and X86 Pro are matched by
        // product key. The first match wins, anything unmatched gets the X86 link, and the smart
        // mode link is taken for every product whichever branch ran.
        if ("Y100C空气净化器".equals(productName)) {
            link = body.getLink_y100c_instructions();
        } else if ("Y100空气净化器".equals(productName)) {
            link = body.getLink_y100_instructions();
        } else if ("X86C空气净化器".equals(productName)) {
            link = body.getLink_x86c_instructions();
        } else if ("Y106空气净化器".equals(productName)) {
            // The Y106 shares the Y100C instructions link.
            link = body.getLink_y100c_instructions();
        } else if (DeviceConstant.Device.Air_X83_PLUS.getProductKey().equals(productKey)) {
            link = body.getLink_X83cplus_instructions();
        } else if ("X66C空气净化器".equals(productName)) {
            link = body.getLink_X66_instructions();
        } else if ("X63C空气净化器".equals(productName)) {
            link = body.getLink_X63_instructions();
        } else if (TextUtils.equals(productKey, DeviceConstant.Device.Air_X86_Pro.getProductKey())) {
            link = body.getLink_X86Pro_instructions();
        } else {
            link = body.getLink_x86_instructions();
        }
        //智感模式
        smartModeLink = body.getSmart_model_instructions();
    }

    @Override
    protected void deviceProperties(String data) {
        // Initial reads and pushed updates take the same path, so both are applied by notifyUI
        // alike.
        notifyUI(data);
    }

    @Override
    protected void updateDeviceProperties(String data) {
        notifyUI(data);
    }

    /**
     * 通知UI刷新
     *
     * @param data data
     */
    private void notifyUI(String data) {
        // Each field is checked for null before it is applied, so a partial update changes only
        // what it carries and earlier cached values survive. A switch is checked only when its
        // value is exactly 1; any other value unchecks it.
        AirPropertiesModel property = JSONObject.parseObject(data, AirPropertiesModel.class);
        // A present timer value is shown followed by h, so 2 becomes 2h; an absent one leaves the
        // label as it was.
        if (property.localTimerImplNew() != null) {
            tvTimer.setText(property.localTimerImplNew() + "h");
        }

        // A Powerstate of 1 counts as on for canSetProperties and the child lock; any other
        // reported value counts as off.
        if (property.getPowerstate() != null) {
            currentPowerState = property.getPowerstate().getValue() == 1;
        }
        if (property.getChildLockOnOff() != null) {
            switchBtnLock.setChecked(property.getChildLockOnOff().getValue() == 1);
        }
        if (property.getStandbySensorSwitch() != null) {
            switchBtnSensor.setChecked(property.getStandbySensorSwitch().getValue() == 1);
        }
        if (property.getSmartModeSwitch() != null) {
            switchBtnSmartMode.setChecked(property.getSmartModeSwitch().getValue() == 1);
        }
        if (property.getIonsSwitch() != null) {
            switchBtnIon.setChecked(property.getIonsSwitch().getValue() == 1);
        }

        if (property.getPM25UpperValue() != null) {
            openPM25 = property.getPM25UpperValue().getValue();
        }
        if (property.getPM25LowerValue() != null) {
            closePM25 = property.getPM25LowerValue().getValue();
        }
        if (property.getHCHOUpperValue() != null) {
            openHCHO = property.getHCHOUpperValue().getValue();
        }
        if (property.getHCHOLowerValue() != null) {
            closeHCHO = property.getHCHOLowerValue().getValue();
        }

        if (property.getTVOCUpperValue() != null) {
            openTVOC = property.getTVOCUpperValue().getValue();
        }
        if (property.getTVOCLowerValue() != null) {
            closeTVOC = property.getTVOCLowerValue().getValue();
        }

        // Filters 1, 2 and 3 map to the above, middle and lower fields respectively.
        if (property.getFilterSN_1() != null) {
            aboveFilterSN = property.getFilterSN_1().getValue();
        }

        if (property.getFilterLifeTimePercent_1() != null) {
            aboveFilterPercent = property.getFilterLifeTimePercent_1().getValue();
        }

        if (property.getFilterSN_2() != null) {
            middleFilterSN = property.getFilterSN_2().getValue();
        }

        if (property.getFilterSN_3() != null) {
            lowerFilterSN = property.getFilterSN_3().getValue();
        }

        if (property.getFilterLifeTimePercent_2() != null) {
            middleFilterPercent = property.getFilterLifeTimePercent_2().getValue();
        }
        if (property.getFilterLifeTimePercent_3() != null) {
            lowerFilterPercent = property.getFilterLifeTimePercent_3().getValue();
        }
    }

    /**
     * Refuses when status is 3, the same value the click handlers treat as offline, or when the
     * last known power state is off; each refusal shows its own toast.
     */
    private boolean canSetProperties() {
        if (status == 3) {
            ToastUtil.showShortToast(activity, R.string.device_status_offline_tips);
            return false;
        }
        if (!currentPowerState) {
            ToastUtil.showShortToast(activity, "设备已关机");
            return false;
        }
        return true;
    }

    /**
     * Each case either opens another screen or writes properties; only some of the property writes
     * check offline status or power state first, as noted per case.
     */
    @OnClick({R.id.layoutTiming, R.id.switchBtnSensor, R.id.tvSmartModeSetting, R.id.switchBtnSmartMode,
            R.id.rlTimer, R.id.ivSensorTip, R.id.ivSmartModeTip, R.id.switchBtnIon,
            R.id.switchBtnLock, R.id.flChangeFilter, R.id.ivIonTip, R.id.tvUseExplain})
    void click(View view) {
        switch (view.getId()) {
            // An empty or null manual link, for example before systemLink has run, shows a toast
            // instead of opening the web page.
            case R.id.tvUseExplain:
                //使用说明
                if (TextUtils.isEmpty(link)) {
                    ToastUtil.showShortToast(activity, R.string.common_link_null);
                    return;
                }
                Bundle bundle4 = new Bundle();
                bundle4.putString("INTENT_KEY1", link);
                toActivity(WebViewActivity.class, bundle4);
                break;
            case R.id.ivSensorTip:
                //跳转智感提示界面
                Bundle bundle0 = new Bundle();
                // Value 2 selects the sensor explanation on TipActivity; the ion tip below uses 4.
                bundle0.putInt("INTENT_DEVICE_FUNCTION_EXPLAIN", 2);
                toActivity(TipActivity.class, bundle0);
                break;
            case R.id.ivSmartModeTip:
                //智感模式说明网页
                if (TextUtils.isEmpty(smartModeLink)) {
                    ToastUtil.showShortToast(activity, R.string.common_link_null);
                    return;
                }
                Bundle bundle5 = new Bundle();
                bundle5.putString("INTENT_KEY1", smartModeLink);
                bundle5.putString("INTENT_KEY2", "智感模式");
                toActivity(WebViewActivity.class, bundle5);
                break;
            case R.id.ivIonTip:
                //跳转负氧离子提示界面
                Bundle bundle3 = new Bundle();
                bundle3.putInt("INTENT_DEVICE_FUNCTION_EXPLAIN", 4);
                toActivity(TipActivity.class, bundle3);
                break;
            case R.id.switchBtnIon:
                //负氧离子开关
                setDeviceProperties(switchBtnIon, new HashMap<String, Object>() {
                    {
                        // Sends the opposite of the switch's current checked state, so a checked
                        // switch sends 0; this toggle checks neither offline status nor power.
                        put("IonsSwitch", !switchBtnIon.isChecked() ? 1 : 0);
                    }
                });
                break;
            // Forwards the intent extras this screen was opened with, unchanged.
            case R.id.layoutTiming:
                //定时
                toActivity(DeviceTimingActivity.class, getIntent().getExtras());
                break;
            case R.id.flChangeFilter:
                // Starts from the intent extras when there are any, then adds the device identity
                // and the three filter serials and percentages.
                Bundle bundle2 = new Bundle();
                if (getIntent().getExtras() != null) {
                    bundle2 = getIntent().getExtras();
                }
                bundle2.putString("INTENT_PRODUCT_NAME", productName);
                bundle2.putString("iotId", iotId);
                bundle2.putString("productKey", productKey);
                bundle2.putString("aboveFilterSN", aboveFilterSN);
                bundle2.putString("middleFilterSN", middleFilterSN);
                bundle2.putString("lowerFilterSN", lowerFilterSN);
                // The null check comes before the Boolean is unboxed, since unboxing a missing key
                // would throw.
                if (eventMap.get(DeviceConstant.FilterErr_1) != null && eventMap.get(DeviceConstant.FilterErr_1)) {
                    bundle2.putInt("INTENT_KEY1", 0xFFFF);
                } else {
                    bundle2.putInt("INTENT_KEY1", aboveFilterPercent);
                }
                if (eventMap.get(DeviceConstant.FilterErr_2) != null && eventMap.get(DeviceConstant.FilterErr_2)) {
                    bundle2.putInt("INTENT_KEY2", 0xFFFF);
                } else {
                    bundle2.putInt("INTENT_KEY2", middleFilterPercent);
                }
                if (eventMap.get(DeviceConstant.FilterErr_3) != null && eventMap.get(DeviceConstant.FilterErr_3)) {
                    bundle2.putInt("INTENT_KEY3", 0xFFFF);
                } else {
                    bundle2.putInt("INTENT_KEY3", lowerFilterPercent);
                }
                toActivity(AirX83cPlusFilterActivity.class, bundle2);
                break;
            // Only offline status blocks this; power state is not checked. The status and the
            // sensor switch state are passed so the next screen starts from what is shown here.
            case R.id.tvSmartModeSetting:
                //智感模式设置
                if (status == 3) {
                    ToastUtil.showShortToast(activity, R.string.device_status_offline_tips);
                    return;
                }
                Bundle bundle1 = new Bundle();
                bundle1.putString("INTENT_IOT_ID", iotId);
                bundle1.putString("INTENT_PRODUCT_NAME", productName);
                bundle1.putInt("INTENT_KEY1", status);
                bundle1.putInt("SensorSwitch", switchBtnSensor.isChecked() ? 1 : 0);
                if (!TextUtils.isEmpty(smartModeLink)) {
                    bundle1.putString("INTENT_KEY5", smartModeLink);
                }
                toActivity(AirSmartModeActivity.class, bundle1);
                break;
            case R.id.rlTimer:
                //定时关
                new DialogTimer().showTimer(this, (bean) -> {
                    // canSetProperties runs when a value is picked, not when the dialog opens, so
                    // the offline and power checks use the state at that moment.
                    if (canSetProperties()) {
                        //设置属性
                        setDeviceProperties(rlTimer, new HashMap<String, Object>() {
                            {
                                // The picked bean value is written as timingShutdownTime, with
                                // rlTimer as the view.
                                put("timingShutdownTime", bean.getValue());
                            }
                        });
                    }
                });
                break;
            //儿童锁
            case R.id.switchBtnLock:
                // Repeats the checks of canSetProperties inline before writing the inverse of the
                // lock switch state.
                if (status == 3) {
                    ToastUtil.showShortToast(activity, R.string.device_status_offline_tips);
                    return;
                }
                if (!currentPowerState) {
                    ToastUtil.showShortToast(activity, "设备已关机");
                    return;
                }
                setDeviceProperties(switchBtnLock, new HashMap<String, Object>() {
                    {
                        put("childLockOnOff", !switchBtnLock.isChecked() ? 1 : 0);
                    }
                });
                break;
            case R.id.switchBtnSensor:
                // Disabled first to block repeat taps; it is re-enabled before returning when
                // offline and before the confirmation dialog shows.
                switchBtnSensor.setEnabled(false);
                if (status == 3) {
                    ToastUtil.showShortToast(activity, R.string.device_status_offline_tips);
                    switchBtnSensor.setEnabled(true);
                    return;
                }
                // A checked switch means the user is turning the sensor off. With smart mode on
                // that needs confirmation, whose accept sends 0; with smart mode off, 0 is sent at
                // once. An unchecked switch sends 1 with no prompt.
                if (switchBtnSensor.isChecked()) {
                    if (switchBtnSmartMode.isChecked()) {
                        // The dialog and its listener are made once, and later taps reuse them.
                        if (sensorHandleDialog == null) {
                            //关闭智感确认
                            sensorHandleDialog = new HandleDialog(activity, "关闭后设备待机时智感模式无法正常运行，是否关闭?");
                            sensorHandleDialog.setDialogClickListener(() -> {
                                setSensorOpen(false);
                            });
                        }
                        switchBtnSensor.setEnabled(true);
                        sensorHandleDialog.show();
                    } else {
                        setSensorOpen(false);
                    }
                } else {
                    //打开智感
                    setSensorOpen(true);
                }
                break;
            // As with the smart mode settings link, only offline status blocks this; power state
            // is not checked.
            case R.id.switchBtnSmartMode:
                if (status == 3) {
                    ToastUtil.showShortToast(activity, R.string.device_status_offline_tips);
                    return;
                }
                //切换智感模式
                setSmartMode();
                break;
            default:
        }
    }

    private void setSensorOpen(boolean check) {
        //待机智感开关
        setDeviceProperties(switchBtnSensor, new HashMap<String, Object>() {
            {
                // Sends 1 to turn standby sensing on and 0 to turn it off, with the sensor switch
                // as the view.
                put("StandbySensorSwitch", check ? 1 : 0);
            }
        });
    }

    /**
     * 设置智感模式
     */
    private void setSmartMode() {
        // isOpen is the state before the tap, so the map requests the opposite: checked sends
        // SmartModeSwitch 0 and unchecked sends 1.
        boolean isOpen = switchBtnSmartMode.isChecked();
        Map<String, Object> properties = new HashMap<>();
        //SmartModeSwitch
        properties.put("SmartModeSwitch", isOpen ? 0 : 1);
        // Turning smart mode on always adds StandbySensorSwitch 1. Turning it off resends the
        // current sensor state only for the X86 Pro (and the X66 below); other products leave the
        // key out.
        if (!isOpen) {
            properties.put("StandbySensorSwitch", 1);
        } else {
            //X86pro关闭智感开关 传本身智感开关状态
            if (TextUtils.equals(productKey, DeviceConstant.Device.Air_X86_Pro.getProductKey())) {
                properties.put("StandbySensorSwitch", switchBtnSensor.isChecked() ? 1 : 0);
            }
        }
        // For the X66 this overwrites any earlier entry with the same outcome: turning on sends 1,
        // and turning off sends the current sensor state. For example, with smart mode on and the
        // sensor switch off, it sends SmartModeSwitch 0 and StandbySensorSwitch 0.
        if (TextUtils.equals(productKey, DeviceConstant.Device.Air_X66.getProductKey())) {
            properties.put("StandbySensorSwitch", isOpen ? (switchBtnSensor.isChecked() ? 1:0) : 1);
        }

        //智感参数
        properties.put("PM25UpperValue", openPM25);
        // PM2.5 limits go to every product, HCHO limits to every product but the X86 Pro, and TVOC
        // limits only to the two X86 names. Values never reported are sent as 0xFFFF.
        properties.put("PM25LowerValue", closePM25);
        if (!TextUtils.equals(productKey, DeviceConstant.Device.Air_X86_Pro.getProductKey())) {
            properties.put("HCHOUpperValue", openHCHO);
            properties.put("HCHOLowerValue", closeHCHO);
        }
        if ("X86空气净化器".equals(productName) || "X86C空气净化器".equals(productName)) {
            properties.put("TVOCUpperValue", openTVOC);
            properties.put("TVOCLowerValue", closeTVOC);
        }

        // The whole map, cached thresholds included, goes out in one call with the smart mode
        // switch as the view.
        setDeviceProperties(switchBtnSmartMode, properties);
    }
}
