/*
 * Settings screen for one device, identified by the INTENT_IOT_ID extra; subclasses decide how
 * device properties and server links are shown. onInit reads the intent. onInitData then fetches
 * device info and properties through AliAPI, loads system links from the Mx service and, when
 * enabled, starts a loop that writes SetResearchAll while the page is resumed. Firmware state
 * comes from the OTA query run on start and on events. Both that reply and the device-info reply
 * feed versionTip, which compares currentVersion with version. Clicks lead to the rename, share,
 * Wi-Fi, hardware-update, info and delete flows, and EventBus events keep the name, status and
 * properties in step with other screens.
 */
package com.belderix.project352.activity.device;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.belderix.project352.MyApplication;
import com.belderix.project352.R;
import com.belderix.project352.activity.device.evebus.UpdatenotificationEveBus;
import com.belderix.project352.base.BaseToolbarActivity;
import com.belderix.project352.constants.AliResponseCode;
import com.belderix.project352.constants.DeviceConstant;
import com.belderix.project352.constants.EventConstant;
import com.belderix.project352.event.DeviceUpdateEvent;
import com.belderix.project352.model.common.LinkResponseModel;
import com.belderix.project352.model.device.DeviceModel;
import com.belderix.project352.model.device.DeviceShareModel;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.MxException;
import com.belderix.project352.network.Network;
import com.belderix.project352.network.api.ali.AliAPI;
import com.belderix.project352.utils.CommUtils;
import com.belderix.project352.utils.LogUtil;
import com.belderix.project352.utils.ProgressDialogUtil;
import com.belderix.project352.utils.ToastUtil;
import com.belderix.project352.widget.HandleDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Description 设备设置页
 */
public abstract class DeviceSettingActivity extends BaseToolbarActivity {

    @BindView(R.id.tvName)
    protected TextView tvName;
    @BindView(R.id.tvShare)
    protected TextView tvShare;
    @BindView(R.id.tvHardwareVersion)
    protected View tvHardwareVersion;
    @BindView(R.id.layoutHardware)
    protected  View layoutHardware;
    @BindView(R.id.layoutWiFi)
    protected   View layoutWiFi;
    @BindView(R.id.tvMac)
    protected TextView tvMac;
    @BindView(R.id.tvDeviceInfo)
    protected TextView tvDeviceInfo;
    @BindView(R.id.red_point_show_new_version)
    View mRedPointShowNewVersion;
    /**
     * Device status from the info reply or a DEVICE_STATE event. Value 3 blocks the hardware and
     * Wi-Fi screens with the offline tip and skips the OTA query.
     */
    protected int status;
    /**
     * From INTENT_DEVICE_OWNED, false if absent. Only when true are the share, hardware and Wi-Fi
     * entries shown and the OTA query run. It is also sent as is_superuser when unbinding.
     */
    protected boolean owned;
    // 是否轮询（默认为是）
    public boolean intervalSearch = true ;

    protected String iotId;
    protected String nickName;
    protected HandleDialog handleDialog;
    /**
     * Set by both the device-info reply and the OTA reply, so whichever arrives last wins. It is
     * passed on to DeviceInfoActivity.
     */
    protected String currentVersion;
    /**
     * Raw MAC as returned, kept before the uppercase and dash formatting used for display.
     */
    private String deviceMac;
    private String aliDeviceName;
    /**
     * True between onResume and onPause. Polling ticks skip their request while it is false.
     */
    private boolean pageIsOnResume;

    /**
     * Version from the OTA reply. It stays null until that reply arrives, and versionTip compares
     * it with currentVersion.
     */
    protected String version;

    /**
     * Replaced in onInit by INTENT_PRODUCT_KEY when the intent has extras; Bundle.getString gives
     * null if that key is missing. It decides which hardware-update screen opens.
     */
    public String productKey="";

    /**
     * Last properties reply parsed as org.json. It is null until one parses, and the info and
     * delete paths catch the exceptions a null or incomplete object causes.
     */
    private JSONObject jsonProperties;


    /**
     * 页面可见时定时发送 SetResearchAll
     */
    private void querySetting() {
        // Polling starts only if both the app-wide isQueryFirmware flag and intervalSearch are
        // true at this moment. Setting either later has no effect on this loop.
        if(MyApplication.getInstance().isQueryFirmware && intervalSearch) {
            // First tick after 100 ms, then every 10 000 ms, off the main thread. The DESTROY
            // binding ends the loop together with the activity.
            Observable.interval(100, 10000 , TimeUnit.MILLISECONDS)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .subscribe(new CommonObserver<Long>(){
                        @Override
                        public void onNext(Long aLong) {
                            if(!isFinishing()){
                                // Ticks keep coming while the page is paused; this check only
                                // skips the request until the page resumes.
                                if (pageIsOnResume) {
                                    setResearchAll();
//                                    网络请求
                                } else {
                                    LogUtil.i("SetResearchAll-> page is onPause");
                                }
                            }
                        }
                    });
        }
    }


    /**
     * Writes SetResearchAll = 1 to the device; the reply is ignored and errors are only logged. No
     * scheduler is set here, so the call starts on the caller's thread.
     */
    private void setResearchAll() {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("SetResearchAll", 1);
        AliAPI.getInstance()
                .setDeviceProperties(iotId, dataMap)
                .subscribe(new CommonObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("BELDERIX", "SetResearchAll", e);
                    }
                });

    }


    @Override
    protected void onInit() {
        super.onInit();
        tvTitle.setText(getString(R.string.drawer_setting));

        // The iotId must be present: every request uses it and updateDevice calls equals on it.
        iotId = getIntent().getStringExtra("INTENT_IOT_ID");
        nickName = getIntent().getStringExtra("INTENT_DEVICE_NAME");
        // Name is cut by subStrByLen to length 10 for display.
        tvName.setText(CommUtils.subStrByLen(nickName, 10));
        owned = getIntent().getBooleanExtra("INTENT_DEVICE_OWNED", false);

        // getExtras is null when the intent has no extras; productKey then keeps its empty
        // default.
        if (getIntent().getExtras() != null){
            productKey = getIntent().getExtras().getString("INTENT_PRODUCT_KEY");
        }
        // These entries are only made visible here, never hidden, so for non-owners their
        // visibility comes from the layout.
        if (owned) {
            tvShare.setVisibility(View.VISIBLE);
            layoutHardware.setVisibility(View.VISIBLE);
            layoutWiFi.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // The three loads are independent, and their replies can arrive in any order.
        getDeviceInfo();
        getSystemLinks();
        querySetting();
    }

    /**
     * Opens the share list if the server reports at least one share user, otherwise the share-info
     * screen. A null model or null user list counts as zero.
     */
    private void getDeviceShare() {
        Network.createMxAPIService().findDeviceShareUser(iotId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(handleResult())
                .subscribe(new CommonObserver<DeviceShareModel>() {
                    @Override
                    public void onNext(DeviceShareModel deviceShareModel) {
                        super.onNext(deviceShareModel);

                        int size = 0;
                        if (deviceShareModel != null && deviceShareModel.getUsers() != null) {
                            size = deviceShareModel.getUsers().size();
                        }
                        navigateToShare(size);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        t.printStackTrace();
                        ProgressDialogUtil.dismiss();
                    }
                });
    }


    /**
     * 获取服务器地址
     */
    public void getSystemLinks() {
        // The dialog is dismissed on both success and error. Subclasses get the links through
        // systemLink only when they are non-null.
        ProgressDialogUtil.showProgressDialog(activity);
        Network.createMxAPIService().getSystemLinks()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(handleResult())
                .subscribe(new CommonObserver<LinkResponseModel>() {
                    @Override
                    public void onNext(LinkResponseModel linkResponseModel) {
                        super.onNext(linkResponseModel);
                        ProgressDialogUtil.dismiss();
                        if (linkResponseModel.getLinks() != null) {
                            systemLink(linkResponseModel.getLinks());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ProgressDialogUtil.dismiss();
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Starts two parallel calls, device info and device properties. Both end on DESTROY, deliver
     * on the main thread and send failures to errorTip.
     */
    public void getDeviceInfo() {
        AliAPI.getInstance()
                .getDeviceInfo(iotId)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    public void onNext(String response) {
                        DeviceModel deviceModel = JSON.parseObject(response, DeviceModel.class);
                        status = deviceModel.getStatus();
                        aliDeviceName = deviceModel.getName();
                        String strMac = deviceModel.getMac();
                        if(!TextUtils.isEmpty(strMac)){
                            deviceMac = strMac;
                            // Display form, e.g. aa:bb:cc:01:02:03 becomes AA-BB-CC-01-02-03.
                            strMac = strMac.toUpperCase();
                            strMac = strMac.replaceAll(":", "-");
                            tvMac.setText( "MAC地址 " + strMac);
                        }

                        currentVersion = deviceModel.getFirmwareVersion();
                        // Compares only once the OTA reply has set version. If the OTA reply
                        // arrives first, it runs versionTip itself.
                        if(!TextUtils.isEmpty(version)){
                            versionTip();
                        }
                    }

                    @Override
                    public void onFail(Throwable t) {
                        errorTip(t);
                    }
                });

        AliAPI.getInstance()
                .getDeviceProperties(iotId)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    public void onNext(String response) {
                        // The subclass handles the raw JSON first. The org.json copy is kept for
                        // the info-screen and delete-dialog lookups.
                        deviceProperties(response);
                        try {
                            jsonProperties = new JSONObject(response);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(Throwable t) {
                        errorTip(t);
                    }
                });
    }

    /**
     * ERR_AUTH or INVALID_DEVICE_BIND counts as the device being gone: a DEVICE_DELETE event is
     * posted, and updateDevice answers it by finishing this activity. Other MxException codes show
     * the server message; any other error shows the generic failure text.
     */
    private void errorTip(Throwable t) {
        if (t instanceof MxException) {
            MxException e = (MxException) t;
            int code = e.getCode();
            if (code == AliResponseCode.ERR_AUTH || code == AliResponseCode.INVALID_DEVICE_BIND) {
                EventBus.getDefault().post(new DeviceUpdateEvent(EventConstant.DEVICE_DELETE, iotId));
            } else {
                ToastUtil.showLongToast(activity, e.getMsg());
            }
        } else {
            ToastUtil.showLongToast(activity, R.string.common_fail);
        }
    }

    //    操作分发
    protected abstract void deviceProperties(String jsonResponse);

    //    服务器地址相关操作
    protected abstract void systemLink(LinkResponseModel.LinkModel linkModel);

    @Override
    protected void onStart() {
        super.onStart();
        // Repeats on every start, so the new-version mark is refreshed whenever the page becomes
        // visible again.
        getOtaVersion();
    }

    @Override
    protected void onResume() {
        super.onResume();
        pageIsOnResume = true;
        // Without polling, each resume sends a single SetResearchAll on a new thread after
        // sleeping 100 ms.
        if (!intervalSearch) {
            new Thread(() -> {
                try {
                    Thread.sleep(100);
                    setResearchAll();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }).start();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        pageIsOnResume = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDevice(DeviceUpdateEvent ef) {
        String iotId = ef.getIotId();
        if (this.iotId.equals(iotId)) {
            int type = ef.getType();
            if (type == EventConstant.DEVICE_UPDATE_NAME) {
                nickName = ef.getData();
                tvName.setText(CommUtils.subStrByLen(nickName, 10));
            } else if (type == EventConstant.DEVICE_DELETE) {
                activity.finish();
            } else if (type == EventConstant.DEVICE_STATE) {
                status = ef.getStatus();
                getOtaVersion();
            } else if (type == EventConstant.DEVICE_PROPERTIES){
                updateDeviceProperties(ef.getData());
            }
        }
    }

    /**
     * 更新属性
     */
    protected abstract void updateDeviceProperties(String jsonResponse);

    @OnClick({R.id.ivBack, R.id.layoutName, R.id.tvDelete, R.id.tvShare,R.id.layoutHardware,R.id.layoutWiFi,R.id.tvDeviceInfo})
    void deviceClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.layoutHardware:
                // Status 3 shows the offline tip, and the update screen is not opened.
                if (status == 3) {
                    ToastUtil.showShortToast(activity, R.string.device_status_offline_tips);
                    return;
                }


                Bundle bundle = new Bundle();
                bundle.putString("INTENT_IOT_ID", iotId);
                bundle.putString("INTENT_PRODUCT_KEY", productKey);
                // The product key is stored under two keys, INTENT_PRODUCT_KEY and productKey.
                bundle.putString("productKey", productKey);
                // Modules-based update for keys that useOtaModulesUpdate accepts. Otherwise the
                // UI-firmware screen, if the product has UI firmware and the app flag showNewWater
                // is on. Otherwise DeviceHardUpdateActivity1.
                if(DeviceConstant.useOtaModulesUpdate(productKey)  ) {
                    toActivity(DeviceHardUpdateModulesActivity.class, bundle);
                } else if (DeviceConstant.hasUIFirmware(productKey) && MyApplication.getInstance().showNewWater) {
                    toActivity(DeviceHardUpdateActivity.class, bundle);
                }else {
                    toActivity(DeviceHardUpdateActivity1.class, bundle);
                }
                break;
            case R.id.layoutWiFi:
                if (status==3){
                    ToastUtil.showLongToast(activity , R.string.device_status_offline_tips);
                    return;
                }
                Bundle bundle2 = new Bundle();
                // Forwards all original extras plus the current nickName, so a rename made while
                // this page is open is passed on.
                bundle2.putAll(getIntent().getExtras());
                bundle2.putString("INTENT_PRODUCT_NAME",nickName);
                toActivity(DeviceUpdateWiFiActivity.class, bundle2);
                break;
            case R.id.tvDeviceInfo:
                Bundle bundleInfo = new Bundle();
                bundleInfo.putAll(getIntent().getExtras());
                bundleInfo.putString("FirmwareVersion", currentVersion);
                bundleInfo.putString("DeviceMac", deviceMac);
                bundleInfo.putString("INTENT_DEVICE_NAME", aliDeviceName);
                bundleInfo.putString("iotId", iotId);
                // jsonProperties may be null or lack WiFI_RSSI. Any exception is caught, and
                // finally still opens the info screen, just without the wifi entry.
                try {
                    bundleInfo.putString("wifi",
                            jsonProperties.getJSONObject("WiFI_RSSI").getString("value"));
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    toActivity(DeviceInfoActivity.class, bundleInfo);
                }

                break;
            case R.id.layoutName:
                Bundle bundle1 = new Bundle();
                bundle1.putString("INTENT_IOT_ID", iotId);
                bundle1.putString("INTENT_DEVICE_NAME", nickName);
                toActivity(DeviceNameActivity.class, bundle1);
                break;
            case R.id.tvDelete:
                showDeleteDialog();
                break;
            case R.id.tvShare:
                // The share flow first asks the server how many users share the device.
                getDeviceShare();
                break;
            default:
                break;
        }
    }

    private void navigateToShare(int size) {
        if (size > 0) {
            toActivity(DeviceShareActivity.class, getIntent().getExtras());
        } else {
            toActivity(DeviceShareInfoActivity.class, getIntent().getExtras());
        }
    }

    /**
     * delete device
     */
    private void showDeleteDialog() {
        // Built once and then reused, so the message uses the names known at the first tap.
        if (handleDialog == null) {
            String tips = getString(R.string.device_setting_delete_hint);
            try {
                // Message precedence: nickName, then aliDeviceName, then a model name for
                // DeviceType 10 or 9, then the generic hint. If DeviceType cannot be read, the
                // catch applies the same name fallbacks.
                int type = jsonProperties.getJSONObject("DeviceType").getInt("value");
                if (type == 10) {
                    tips = String.format(getString(R.string.device_setting_delete_hint_1),"X66C空气净化器");
                } else if (type == 9) {
                    tips = String.format(getString(R.string.device_setting_delete_hint_1),"X63C空气净化器");
                }
                if (!TextUtils.isEmpty(nickName)) {
                    tips = String.format(getString(R.string.device_setting_delete_hint_1), nickName);
                } else if (!TextUtils.isEmpty(aliDeviceName)) {
                    tips = String.format(getString(R.string.device_setting_delete_hint_1), aliDeviceName);
                }
            } catch (Exception e) {
                e.printStackTrace();

                if (!TextUtils.isEmpty(nickName)) {
                    tips = String.format(getString(R.string.device_setting_delete_hint_1), nickName);
                } else if (!TextUtils.isEmpty(aliDeviceName)) {
                    tips = String.format(getString(R.string.device_setting_delete_hint_1), aliDeviceName);
                }
            }
            handleDialog = new HandleDialog(activity, tips);
            // Confirming the dialog runs deleteDevice.
            handleDialog.setDialogClickListener(this::deleteDevice);
        }
        handleDialog.show();
    }

    /**
     * delete device
     */
    private void deleteDevice() {
        // Unbinds in two steps: on the Mx server first, then, through flatMap and only after that
        // succeeds, through AliAPI. A failure in either step shows the delete-fail toast. On
        // success a DEVICE_DELETE event is posted, which makes updateDevice close this screen.
        Map<String, Object> bodyMap = new HashMap<String, Object>();
        bodyMap.put("iot_id", iotId);
        bodyMap.put("is_superuser", owned);
        Network.createMxAPIService()
                .unbindDevice(bodyMap)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .compose(handleResult())
                .flatMap(model ->
                        AliAPI.getInstance().unbindDevice(iotId) )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        ToastUtil.showShortToast(activity, R.string.common_delete_success);
                        DeviceUpdateEvent event = new DeviceUpdateEvent();
                        event.setIotId(iotId);
                        event.setType(EventConstant.DEVICE_DELETE);
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void onError(Throwable t) {
                        ToastUtil.showShortToast(activity, R.string.common_delete_fail);
                    }
                });
    }


    /**
     * 检查当前设备是否为最新版本
     */
    private void getOtaVersion() {
        // Skipped for non-owners and for status 3. status is whatever the last info reply or event
        // set, and stays 0 before either arrives.
        if (!owned || status == 3) {
            return;
        }
        AliAPI.getInstance()
                .getOTAInfoByIotId(iotId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    public void onNext(String response) {
                        com.alibaba.fastjson.JSONObject json = JSON.parseObject(response);
                        currentVersion = json.getString("currentVersion");
                        version =  json.getString("version");
                        // versionTip runs only when the reply carries a non-empty current version.
                        if (!TextUtils.isEmpty(currentVersion)){
                            versionTip();
                        }
                    }
                });
    }

    /**
     * ota版本检测
     */
    private void versionTip(){
        // The guard covers calls arriving after unbind has set the view to null.
        if (mRedPointShowNewVersion == null) {
            return;
        }

        // Compares as text, so any difference shows the red dot, e.g. 1.0.3 against 1.0.2. A null
        // version also differs from a non-empty currentVersion.
        if(TextUtils.equals(currentVersion, version)) {
            mRedPointShowNewVersion.setVisibility(View.GONE);
            tvHardwareVersion.setVisibility(View.VISIBLE);
        }else {
            mRedPointShowNewVersion.setVisibility(View.VISIBLE);
            tvHardwareVersion.setVisibility(View.GONE);
        }
    }

    /**
     * For subclasses: writes the given properties and disables the triggering view until the call
     * ends. MxException failures get no toast here; other failures get the generic one.
     */
    protected void setDeviceProperties(final View view,Map<String, Object> params) {

        if(view != null) {
            view.setEnabled(false);
        }
        AliAPI.getInstance()
                .setDeviceProperties(iotId, params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if(view != null) {
                        view.setEnabled(true);
                    }
                })
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onFail(Throwable e) {
                        super.onFail(e);
                        e.printStackTrace();
                        if(e instanceof MxException){
                            return;
                        }
                        ToastUtil.showShortToast( activity, R.string.common_fail);
                    }


                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatevision(UpdatenotificationEveBus ufv){
        // Reruns the OTA check when another screen posts this notification.
        getOtaVersion();
    }

}
