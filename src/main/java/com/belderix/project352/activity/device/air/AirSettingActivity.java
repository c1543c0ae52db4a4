/*
 * Settings screen for an air-purifier device: it shows or hides option rows by product key,
 * product name and ownership, and mirrors device properties into switches and cached fields.
 * Property reports from deviceProperties and updateDeviceProperties both pass through notifyUI,
 * which keeps the power state, smart-mode thresholds and filter data that the click handlers later
 * send out or hand to other screens. Each onStart refreshes the count of enabled timing scenes
 * from AliAPI. systemLink fills the instruction links that the explanation rows need, so tapping
 * those rows before it runs shows a "link empty" toast. Property writes go through
 * setDeviceProperties, usually after checking that the device is online and powered.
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

public class AirSettingActivity extends DeviceSettingActivity {

    @BindView(R.id.laySmartMode)
    View laySmartMode;
    @BindView(R.id.switchBtnSmartMode)
    SwitchButton switchBtnSmartMode;
    private String smartModeLink;
    @BindView(R.id.switchBtnLock)
    SwitchButton switchBtnLock;

    @BindView(R.id.laySensor)
    View laySensor;
    @BindView(R.id.switchBtnSensor)
    SwitchButton switchBtnSensor;

    @BindView(R.id.layAirIon)
    View layAirIon;
    @BindView(R.id.switchBtnIon)
    SwitchButton switchBtnIon;

    @BindView(R.id.rlTimer)
    FrameLayout rlTimer;

    @BindView(R.id.tvTimer)
    TextView tvTimer;

    @BindView(R.id.flChangeFilter)
    FrameLayout flChangeFilter;

    @BindView(R.id.tv_timer_title)
    TextView tvTimerTitle;

    @BindView(R.id.tvTimingCount)
    TextView tvTimingCount;

    private String link;
    private String productName;
    /**
     * Cached from the last PowerSwitch report and false until one arrives, so writes gated on
     * power are refused until the device reports it is on.
     */
    private boolean currentPowerState;

    /**
     * The six threshold fields start at defaultMax (65535) and keep that value until a report
     * carries the matching property; setSmartMode sends whatever they hold.
     */
    private int defaultMax = 65535;
    private int openPM25 = defaultMax;
    private int closePM25 = defaultMax;
    private int openHCHO = defaultMax;
    private int closeHCHO = defaultMax;
    private int openTVOC = defaultMax;
    private int closeTVOC = defaultMax;
    /**
     * Stays "" when the intent has no extras, which matches no product key below.
     */
    private String productKey = "";

    /**
     * Filter serials and life percents are filled by notifyUI and only read when opening the
     * filter screen.
     */
    private String aboveFilterSN = "";
    private String middleFilterSN = "";
    private String lowerFilterSN = "";

    private int aboveFilterPercent;
    private int middleFilterPercent;
    private int lowerFilterPercent;
    /**
     * Keyed by filter error constant; a true entry makes the filter screen receive 65535 in place
     * of that filter's percent.
     */
    private Map<String, Boolean> eventMap = new HashMap<>();

    /**
     * Created on first use and then reused, so its confirm listener is set only once.
     */
    private HandleDialog sensorHandleDialog;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_air_setting;
    }

    @Override
    protected void onInit() {
        super.onInit();
        layoutWiFi.setVisibility(View.GONE);

        productName = getIntent().getStringExtra("INTENT_PRODUCT_NAME");
        // productKey comes from the extras bundle, while mProductKey below reads the same extra
        // through getStringExtra; both checks compare against the X83 Plus key.
        if (getIntent().getExtras() != null) {
            productKey = getIntent().getExtras().getString("INTENT_PRODUCT_KEY");
        }
        // Only the X83 Plus shows the filter-change and local-timer rows.
        if (TextUtils.equals(productKey, DeviceConstant.Device.Air_X83_PLUS.getProductKey())) {
            flChangeFilter.setVisibility(View.VISIBLE);
        }
        String mProductKey = getIntent().getStringExtra("INTENT_PRODUCT_KEY");
        if (TextUtils.equals(mProductKey, DeviceConstant.Device.Air_X83_PLUS.getProductKey())) {
            rlTimer.setVisibility(View.VISIBLE);
        }
        // For owned devices other than the X83 Plus, both the standby-sensor and smart-mode rows
        // are shown; for a device that is not owned they keep the layout's visibility.
        if (owned) {
            if (!TextUtils.equals(productKey, DeviceConstant.Device.Air_X83_PLUS.getProductKey())) {
                laySensor.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.equals(mProductKey, DeviceConstant.Device.Air_X83_PLUS.getProductKey())) {
                laySmartMode.setVisibility(View.VISIBLE);
            }
        }

        // The ion row depends on the product name, not the key.
        if ("X86C空气净化器".equals(productName) || "Y106空气净化器".equals(productName)) {
            layAirIon.setVisibility(View.VISIBLE);
        }
        if (TextUtils.equals(productKey, DeviceConstant.Device.Air_X66.getProductKey())) {
            tvTimerTitle.setText(getResources().getString(R.string.humidifier_timing_one));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the count refreshes when the user returns from the timing
        // screen; the subscription is bound to DESTROY and results are handled on the main thread.
        AliAPI.getInstance().findSceneTimingList(iotId,1,50)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    public void onNext(String jsonObject) {
                        JSONObject response = JSON.parseObject(jsonObject);
                        // A response without "scenes" leaves the label unchanged.
                        if (response.containsKey("scenes")){
                            String scenes=response.getString("scenes");
                            List<SceneBean> sceneBeanList= JSONArray.parseArray(scenes,SceneBean.class);
                            int openCount=0;
                            // Counts only enabled scenes; for example, three scenes with two
                            // enabled give a count of 2 and the "enabled timers" text.
                            for (SceneBean bean:sceneBeanList){
                                if (bean.isEnable()){
                                    openCount++;
                                }
                            }
                            if (openCount>0){
                                tvTimingCount.setText("已开启"+openCount+"条定时");
                            }else {
                                tvTimingCount.setText("未设置定时任务");
                            }
                        }
                    }
                });
    }

    @Override
    protected void systemLink(LinkResponseModel.LinkModel o) {
        // Name checks run before the X83 Plus key check, and any product matching none of them
        // falls back to the X86 instructions link.
        if ("Y100C空气净化器".equals(productName)) {
            link = o.getLink_y100c_instructions();
        } else if ("Y100空气净化器".equals(productName)) {
            link = o.getLink_y100_instructions();
        } else if ("X86C空气净化器".equals(productName)) {
            link = o.getLink_x86c_instructions();
        } else if ("Y106空气净化器".equals(productName)) {
            link = o.getLink_y100c_instructions();
        } else if (DeviceConstant.Device.Air_X83_PLUS.getProductKey().equals(productKey)) {
            link = o.getLink_X83cplus_instructions();
        } else if ("X66C空气净化器".equals(productName)) {
            link = o.getLink_X66_instructions();
        }else if ("X63C空气净化器".equals(productName)){
            link = o.getLink_X63_instructions();
        }else {
            link = o.getLink_x86_instructions();
        }
        // Set regardless of product, so the smart-mode tip and settings rows can use it once links
        // have arrived.
        smartModeLink = o.getSmart_model_instructions();
    }

    /**
     * Both the initial property fetch and pushed updates go through notifyUI, so both are handled
     * the same way.
     */
    @Override
    protected void deviceProperties(String properties) {
        notifyUI(properties);
    }

    @Override
    protected void updateDeviceProperties(String properties) {
        notifyUI(properties);
    }

    /**
     * Each property is applied only when present in the JSON, so a partial update keeps earlier
     * values; for example, a report carrying only ChildLockSwitch=1 checks the lock switch and
     * leaves the thresholds and power state as they were.
     */
    private void notifyUI(String properties) {
        AirPropertiesModel model = JSONObject.parseObject(properties, AirPropertiesModel.class);
        if (model.localTimerImpl() != null) {
            // Shows the local timer value with an "h" suffix.
            tvTimer.setText(model.localTimerImpl() + "h");
        }
        // A value of 1 means on; any other value means off.
        if (model.getPowerSwitch() != null) {
            currentPowerState = model.getPowerSwitch().getValue() == 1 ? true : false;
        }

        if (model.getChildLockSwitch() != null) {
            switchBtnLock.setChecked(model.getChildLockSwitch().getValue() == 1 ? true : false);
        }
        if (model.getStandbySensorSwitch() != null) {
            switchBtnSensor.setChecked(model.getStandbySensorSwitch().getValue() == 1 ? true : false);
        }

        if (model.getSmartModeSwitch() != null) {
            switchBtnSmartMode.setChecked(model.getSmartModeSwitch().getValue() == 1 ? true : false);
        }
        if (model.getIonsSwitch() != null) {
            switchBtnIon.setChecked(model.getIonsSwitch().getValue() == 1 ? true : false);
        }

        if (model.getPM25UpperValue() != null) {
            openPM25 = model.getPM25UpperValue().getValue();
        }

        if (model.getPM25LowerValue() != null) {
            closePM25 = model.getPM25LowerValue().getValue();
        }

        if (model.getHCHOUpperValue() != null) {
            openHCHO = model.getHCHOUpperValue().getValue();
        }

        if (model.getHCHOLowerValue() != null) {
            closeHCHO = model.getHCHOLowerValue().getValue();
        }

        if (model.getTVOCUpperValue() != null) {
            openTVOC = model.getTVOCUpperValue().getValue();
        }

        if (model.getTVOCLowerValue() != null) {
            closeTVOC = model.getTVOCLowerValue().getValue();
        }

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
    }

    /**
     * Returns false and shows a toast when status equals 3 (offline tips) or when the last
     * reported power state is off; otherwise the caller may send.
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

    @OnClick({R.id.tvUseExplain, R.id.tvSmartModeSetting, R.id.switchBtnLock, R.id.layoutTiming, R.id.ivSensorTip, R.id.switchBtnSensor, R.id.ivSmartModeTip, R.id.switchBtnSmartMode, R.id.ivIonTip, R.id.switchBtnIon, R.id.rlTimer, R.id.flChangeFilter})
    void click(View view) {
        Bundle bundle;
        switch (view.getId()) {
            // Starts from the activity's own extras when present, then adds the device identity,
            // the three filter serials and one life value per filter under INTENT_KEY1 to
            // INTENT_KEY3 (top, middle, lower).
            case R.id.flChangeFilter:
                bundle = new Bundle();
                if (getIntent().getExtras()!=null){
                    bundle = getIntent().getExtras();
                }
                bundle.putString("INTENT_PRODUCT_NAME", productName);
                bundle.putString("iotId", iotId);
                bundle.putString("productKey",productKey);

                bundle.putString("aboveFilterSN",aboveFilterSN);
                bundle.putString("middleFilterSN",middleFilterSN);
                bundle.putString("lowerFilterSN",lowerFilterSN);
                // Checks for null before unboxing, since a missing key returns null and would
                // otherwise throw.
                if (eventMap.get(DeviceConstant.FilterErr_1) != null && eventMap.get(DeviceConstant.FilterErr_1)) {
                    bundle.putInt("INTENT_KEY1", 65535);
                } else {
                    bundle.putInt("INTENT_KEY1", aboveFilterPercent);
                }
                if (eventMap.get(DeviceConstant.FilterErr_2) != null && eventMap.get(DeviceConstant.FilterErr_2)) {
                    bundle.putInt("INTENT_KEY2", 65535);
                }else {
                    bundle.putInt("INTENT_KEY2", middleFilterPercent);
                }
                if (eventMap.get(DeviceConstant.FilterErr_3) != null && eventMap.get(DeviceConstant.FilterErr_3)) {
                    bundle.putInt("INTENT_KEY3", 65535);
                }else {
                    bundle.putInt("INTENT_KEY3", lowerFilterPercent);
                }
                toActivity(AirX83cPlusFilterActivity.class, bundle);
                break;
            case R.id.rlTimer:
                // The online and power checks run when the user picks a value in the dialog, not
                // when it opens, so the state used is the state at selection time.
                new DialogTimer().showTimer(this, bean -> {
                    if (canSetProperties()) {
                        setDeviceProperties(rlTimer, new HashMap<String, Object>() {
                            {
                                put("LocalTimer", bean.getValue());
                            }
                        });
                    }
                });
                break;
            case R.id.switchBtnIon:
                // Sends the inverse of the switch's current checked state, e.g. 0 when it is
                // checked; no online or power check is made on this path.
                setDeviceProperties(switchBtnIon, new HashMap<String, Object>() {
                    {
                        put("IonsSwitch", !switchBtnIon.isChecked() ? 1 : 0);
                    }
                });
                break;
            case R.id.ivIonTip:
                bundle = new Bundle();
                bundle.putInt("INTENT_DEVICE_FUNCTION_EXPLAIN", 4);
                toActivity(TipActivity.class, bundle);
                break;
            // Repeats the canSetProperties checks inline, then sends the inverse of the lock
            // switch's checked state.
            case R.id.switchBtnLock:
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
                        put("ChildLockSwitch", !switchBtnLock.isChecked() ? 1 : 0);
                    }
                });
                break;
            case R.id.layoutTiming:
                // Forwards the activity's own extras unchanged to the timing screen.
                toActivity(DeviceTimingActivity.class,getIntent().getExtras());
                break;
            case R.id.ivSensorTip:
                bundle = new Bundle();
                bundle.putInt("INTENT_DEVICE_FUNCTION_EXPLAIN", 2);
                toActivity(TipActivity.class, bundle);
                break;
            case R.id.switchBtnSensor:
                // Disabled first so repeated taps cannot queue writes; it is re-enabled on the
                // offline return and before the confirm dialog, and left disabled on the paths
                // that send a request.
                switchBtnSensor.setEnabled(false);
                if (status == 3) {
                    ToastUtil.showShortToast(activity, R.string.device_status_offline_tips);
                    switchBtnSensor.setEnabled(true);
                    return;
                }
                // Turning the sensor off while smart mode is checked asks for confirmation first,
                // because the warning says smart mode cannot run in standby without it; with smart
                // mode off it is turned off directly, and an unchecked switch turns it on.
                if (switchBtnSensor.isChecked()) {
                    if (switchBtnSmartMode.isChecked()) {
                        if (sensorHandleDialog == null) {
                            sensorHandleDialog = new HandleDialog(activity, "关闭后设备待机时智感模式无法正常运行，是否关闭?");
                            sensorHandleDialog.setDialogClickListener(() -> setSensorOpen(false));
                        }
                        switchBtnSensor.setEnabled(true);
                        sensorHandleDialog.show();
                    } else {
                        setSensorOpen(false);
                    }
                } else {
                    setSensorOpen(true);
                }
                break;
            case R.id.ivSmartModeTip:
                if (TextUtils.isEmpty(smartModeLink)) {
                    ToastUtil.showShortToast(activity, R.string.common_link_null);
                } else {
                    bundle = new Bundle();
                    bundle.putString("INTENT_KEY1", smartModeLink);
                    bundle.putString("INTENT_KEY2", "智感模式");
                    toActivity(WebViewActivity.class, bundle);
                }
                break;
            case R.id.switchBtnSmartMode:
                // Only the online check applies here; power state is not checked before changing
                // smart mode.
                if (status == 3) {
                    ToastUtil.showShortToast(activity, R.string.device_status_offline_tips);
                    return;
                }
                setSmartMode();
                break;
            case R.id.tvSmartModeSetting:
                if (status == 3) {
                    ToastUtil.showShortToast(activity, R.string.device_status_offline_tips);
                    return;
                }
                bundle = new Bundle();
                bundle.putString("INTENT_IOT_ID", iotId);
                bundle.putString("INTENT_PRODUCT_NAME", productName);
                // The screen receives the current status, and the smart-mode link only when one
                // has been loaded.
                bundle.putInt("INTENT_KEY1", status);
                if (!TextUtils.isEmpty(smartModeLink)) {
                    bundle.putString("INTENT_KEY5", smartModeLink);
                }
                toActivity(AirSmartModeActivity.class, bundle);
                break;
            case R.id.tvUseExplain:
                // link is null until systemLink has run, which shows the "link empty" toast.
                if (TextUtils.isEmpty(link)) {
                    ToastUtil.showShortToast(activity, R.string.common_link_null);
                } else {
                    bundle = new Bundle();
                    bundle.putString("INTENT_KEY1", link);
                    toActivity(WebViewActivity.class, bundle);
                }
                break;
        }
    }

    /**
     * Writes 1 to turn the standby sensor on and 0 to turn it off.
     */
    private void setSensorOpen(boolean open) {
        setDeviceProperties(switchBtnSensor, new HashMap<String, Object>() {
            {
                put("StandbySensorSwitch", open ? 1 : 0);
            }
        });
    }

    /**
     * Sends the inverse of smart mode together with the current thresholds. Turning smart mode on
     * also forces StandbySensorSwitch to 1, and X66 devices always get it. For example, an X86
     * with smart mode off sends SmartModeSwitch 1, StandbySensorSwitch 1, four PM2.5/HCHO values
     * and two TVOC values, eight entries in all.
     */
    private void setSmartMode() {
        boolean currentState = switchBtnSmartMode.isChecked();
        Map<String, Object> map = new HashMap<>();
        map.put("SmartModeSwitch", currentState ? 0 : 1);
        if (currentState == false) {
            map.put("StandbySensorSwitch", 1);
        }
        if (TextUtils.equals(productKey, DeviceConstant.Device.Air_X66.getProductKey())) {
            map.put("StandbySensorSwitch", 1);
        }
        map.put("PM25UpperValue", openPM25);
        map.put("PM25LowerValue", closePM25);
        map.put("HCHOUpperValue", openHCHO);
        map.put("HCHOLowerValue", closeHCHO);
        // TVOC thresholds are sent only for the X86 and X86C product names.
        if ("X86空气净化器".equals(productName) || "X86C空气净化器".equals(productName)) {
            map.put("TVOCUpperValue", openTVOC);
            map.put("TVOCLowerValue", closeTVOC);
        }

        setDeviceProperties(switchBtnSmartMode, map);
    }
}
