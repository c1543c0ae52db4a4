/*
 * Base settings screen for one cloud-connected device, identified by iotId. On data init it loads
 * device info, device properties and system links. While the screen is resumed it can also ask the
 * device every 10 seconds to send its properties again. Results land in shared fields (status,
 * versions, MAC, parsed properties), which the click handler, the delete dialog and the
 * firmware-version tip read later; subclasses get the raw data through the abstract hooks.
 * EventBus events keep the screen in sync: a delete event for this device finishes it, a state
 * change re-checks firmware, and a name change refreshes the name row.
 */
package com.belderix.project352.activity.device.air.g30;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.belderix.project352.MyApplication;
import com.belderix.project352.R;
import com.belderix.project352.activity.device.DeviceHardUpdateActivity1;
import com.belderix.project352.activity.device.DeviceInfoActivity;
import com.belderix.project352.activity.device.DeviceNameActivity;
import com.belderix.project352.activity.device.DeviceShareActivity;
import com.belderix.project352.activity.device.DeviceShareInfoActivity;
import com.belderix.project352.activity.device.DeviceUpdateWiFiActivity;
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
 * G30/G45设置
 */
public abstract class DeviceSettingG30G45Activity extends BaseToolbarActivity {

    @BindView(R.id.tvName)
    protected TextView tvName;
    @BindView(R.id.tvShare)
    protected TextView tvShare;
    @BindView(R.id.tvHardwareVersion)
    protected TextView tvHardwareVersion;
    @BindView(R.id.layoutHardware)
    protected View layoutHardware;
    @BindView(R.id.layoutWiFi)
    protected View layoutWiFi;
    @BindView(R.id.red_point_show_new_version)
    View mRedPointShowNewVersion;
    @BindView(R.id.tvMac)
    protected TextView tvMac;
    @BindView(R.id.tvDeviceInfo)
    protected TextView tvDeviceInfo;

    /**
     * Delete confirmation dialog, built on the first delete tap and then reused, so its hint
     * reflects the names known at that first tap.
     */
    protected HandleDialog handleDialog;
    protected String iotId;
    /**
     * Device status, set by device info or by state events; the value 3 blocks the firmware and
     * Wi-Fi pages with the offline toast and skips the OTA query. It stays 0 until one of those
     * sets it.
     */
    protected int status;
    /**
     * Filled from the integer value of the OutTemperature property each time properties load.
     */
    protected double temp;
    protected double hum;
    /**
     * version is the target firmware from the OTA query. currentVersion is the installed firmware,
     * written by both device info and the OTA query, so whichever answers last wins.
     */
    protected String version;
    protected String nickName;
    protected String currentVersion;
    /**
     * Raw MAC as returned by device info, passed on to the info page without reformatting.
     */
    private String deviceMac;
    protected boolean owned;

    private String aliDeviceName;

    /**
     * True between onResume and onPause; polling ticks that arrive while it is false are skipped,
     * not queued.
     */
    private boolean pageIsOnResume;
    /**
     * 是否定时轮询SetResearchAll
     */
    public boolean intervalSearch = true;

    /**
     * Parsed property snapshot, null until getDeviceProperties succeeds. The info page and the
     * delete dialog read it inside try blocks, so a null snapshot or a missing key falls through
     * to their catch paths.
     */
    private JSONObject jsonProperties;

    @Override
    protected void onInit() {
        super.onInit();
        tvTitle.setText(getString(R.string.drawer_setting));
        // Extras come from the launching screen; a missing owned flag counts as false and leaves
        // the share, firmware and Wi-Fi rows as the layout sets them.
        iotId = getIntent().getStringExtra("INTENT_IOT_ID");
        nickName = getIntent().getStringExtra("INTENT_DEVICE_NAME");
        tvName.setText(CommUtils.subStrByLen(nickName, 10));
        owned = getIntent().getBooleanExtra("INTENT_DEVICE_OWNED", false);
        if (owned) {
            tvShare.setVisibility(View.VISIBLE);
            layoutHardware.setVisibility(View.VISIBLE);
            layoutWiFi.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // All three requests start at once and can finish in any order, so code that reads their
        // fields must cope with them not being set yet.
        getDeviceInfo();
        getSystemLinks();
        querySetting();
    }

    /**
     * 轮询执行SetResearchAll 10秒执行一次
     */
    private void querySetting() {
        // intervalSearch and the app-wide isQueryFirmware flag are read only here, so changing
        // them later neither starts nor stops this poll. When intervalSearch is false, onResume
        // sends a single request instead.
        if (MyApplication.getInstance().isQueryFirmware && intervalSearch) {

            // The first tick comes after 100 ms, then one every 10 000 ms; the subscription is
            // disposed when the activity is destroyed.
            Observable.interval(100, 10 * 1000, TimeUnit.MILLISECONDS)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .subscribe(new CommonObserver<Long>() {
                        @Override
                        public void onNext(Long aLong) {
                            if (isFinishing()) return;
                            if (pageIsOnResume) {
                                setResearchAll();
                            } else {
                                LogUtil.i("SetResearchAll-> page is onPause");
                            }
                        }
                    });
        }
    }

    /**
     * 轮询查询属性
     */
    private void setResearchAll() {
        Map<String, Object> map = new HashMap<>();
        // Writes SetResearchAll with value 1 to the device. Failures are only logged, so the next
        // tick or the next resume is the only retry.
        map.put("SetResearchAll", 1);
        AliAPI.getInstance()
                .setDeviceProperties(iotId, map)
                .subscribe(new CommonObserver<String>() {

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("BELDERIX", "SetResearchAll", e);
                    }
                });

    }

    /**
     * 获取分享用户列表
     */
    private void getDeviceShare() {
        Network
                .createMxAPIService()
                .findDeviceShareUser(iotId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(handleResult())
                .subscribe(new CommonObserver<DeviceShareModel>() {
                    @Override
                    public void onNext(DeviceShareModel model) {
                        super.onNext(model);
                        // A null model or null user list counts as 0 users, which opens the
                        // share-info page instead of the share list.
                        int num = 0;
                        if (null != model && null != model.getUsers()) {
                            num = model.getUsers().size();
                        }
                        navigateToShare(num);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        ProgressDialogUtil.dismiss();
                    }
                });
    }

    public void getSystemLinks() {
        // The progress dialog shown here is dismissed on both the success and the error path.
        ProgressDialogUtil.showProgressDialog(activity);
        Network.createMxAPIService()
                .getSystemLinks()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(handleResult())
                .subscribe(new CommonObserver<LinkResponseModel>() {
                    @Override
                    public void onNext(LinkResponseModel model) {
                        super.onNext(model);
                        ProgressDialogUtil.dismiss();
                        // The subclass hook runs only when links are present.
                        if (model.getLinks() != null) {
                            systemLink(model.getLinks());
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
     * 获取设备信息
     */
    public void getDeviceInfo() {

        // Device info and properties are two independent requests. Both are disposed on destroy
        // and report failures through errorTip.
        AliAPI.getInstance().getDeviceInfo(iotId)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<String>() {

                    @Override
                    public void onNext(String info) {
                        // Each response overwrites status, aliDeviceName and currentVersion, then
                        // lets the subclass refresh through updateDeviceInfo.
                        DeviceModel model = com.alibaba.fastjson.JSONObject.parseObject(info, DeviceModel.class);
                        status = model.getStatus();
                        aliDeviceName = model.getName();
                        String mac = model.getMac();
                        if (!TextUtils.isEmpty(mac)) {
                            deviceMac = mac;
                            // Example: aa:bb:cc:dd:ee:ff is shown as AA-BB-CC-DD-EE-FF, while
                            // deviceMac keeps the raw form. An empty MAC leaves the label
                            // untouched.
                            mac = mac.toUpperCase().replaceAll(":", "-");
                            tvMac.setText("MAC地址 " + mac);
                        }
                        currentVersion = model.getFirmwareVersion();
                        // The tip needs both versions; if the OTA reply has not arrived yet,
                        // version is empty and the tip is left to getOtaVersion.
                        if (!TextUtils.isEmpty(version) && currentVersion != null) {
                            versionTip();
                        }
                        updateDeviceInfo();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        errorTip(e);
                    }
                });
        AliAPI.getInstance().getDeviceProperties(iotId)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<String>() {

                    @Override
                    public void onNext(String info) {
                        // The subclass gets the raw JSON before it is parsed here, so it still
                        // sees it if the parsing below fails.
                        deviceProperties(info);
                        try {
                            jsonProperties = new JSONObject(info);
                            if (jsonProperties.has("OutTemperature")) {
                                // getInt drops the fraction, so a value of 23.7 is stored in temp
                                // as 23.0.
                                temp = jsonProperties.getJSONObject("OutTemperature").getInt("value");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        errorTip(e);
                    }
                });
    }

    private void errorTip(Throwable e) {
        if (e instanceof MxException) {
            MxException mxException = (MxException) e;
            int code = mxException.getCode();
            // For ERR_AUTH and INVALID_DEVICE_BIND no toast is shown; instead a DEVICE_DELETE
            // event for this iotId is posted, which updateDevice handles by finishing the screen.
            // Other MxExceptions show their own message; any other error shows a generic failure
            // toast.
            if (code != AliResponseCode.ERR_AUTH && code != AliResponseCode.INVALID_DEVICE_BIND) {
                ToastUtil.showLongToast(activity, ((MxException) e).getMsg());
            } else {
                EventBus.getDefault().post(new DeviceUpdateEvent(EventConstant.DEVICE_DELETE, iotId));
            }
        } else {
            ToastUtil.showLongToast(activity, R.string.common_fail);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The OTA check runs again on every start, so coming back from another screen refreshes
        // the new-version dot.
        getOtaVersion();
    }

    @Override
    protected void onResume() {
        super.onResume();
        pageIsOnResume = true;
        // Without polling, each resume sends one SetResearchAll after a 100 ms delay on a new
        // thread.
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
    public void updateDevice(DeviceUpdateEvent event) {
        // Events for other devices are ignored, and unknown event types pass through the switch
        // with no effect.
        if (iotId.equals(event.getIotId())) {
            switch (event.getType()) {
                case EventConstant.DEVICE_DELETE:
                    activity.finish();
                    break;
                case EventConstant.DEVICE_STATE:
                    // A new status can change the offline check, so OTA info is fetched again.
                    status = event.getStatus();
                    getOtaVersion();
                    break;
                case EventConstant.DEVICE_PROPERTIES:
                    updateDeviceProperties(event.getData());
                    break;
                case EventConstant.DEVICE_UPDATE_NAME:
                    nickName = event.getData();
                    tvName.setText(CommUtils.subStrByLen(nickName, 10));
                    break;
            }
        }
    }

    @OnClick({R.id.ivBack, R.id.layoutHardware, R.id.tvShare, R.id.layoutName, R.id.tvDelete, R.id.tvDeviceInfo,
            R.id.layoutWiFi
    })
    void deviceClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvShare:
                getDeviceShare();
                break;
            case R.id.layoutHardware:
                if (status == 3) {
                    ToastUtil.showShortToast(activity, R.string.device_status_offline_tips);
                    return;
                }
                Bundle hardBundle = new Bundle();
                hardBundle.putString("INTENT_IOT_ID", iotId);
                // The product key passed here is always the G30/G45 one, whichever subclass is
                // running.
                hardBundle.putString("productKey", DeviceConstant.Device.G30_G45.getProductKey());
                toActivity(DeviceHardUpdateActivity1.class, hardBundle);
                break;
            case R.id.layoutName:
                Bundle nameBundle = new Bundle();
                nameBundle.putString("INTENT_IOT_ID", iotId);
                nameBundle.putString("INTENT_DEVICE_NAME", nickName);
                toActivity(DeviceNameActivity.class, nameBundle);
                break;
            case R.id.layoutWiFi:
                if (status == 3) {
                    ToastUtil.showLongToast(activity, R.string.device_status_offline_tips);
                    return;
                }
                Bundle wifiBundle = new Bundle();
                // The Wi-Fi page gets all the extras this screen was opened with, plus the current
                // nick name.
                wifiBundle.putAll(getIntent().getExtras());
                wifiBundle.putString("INTENT_PRODUCT_NAME", nickName);
                toActivity(DeviceUpdateWiFiActivity.class, wifiBundle);
                break;
            case R.id.tvDelete:
                showDeleteDialog();
                break;
            case R.id.tvDeviceInfo:
                Bundle devInfo = new Bundle();
                devInfo.putAll(getIntent().getExtras());
                devInfo.putString("FirmwareVersion", currentVersion);
                devInfo.putString("DeviceMac", deviceMac);
                devInfo.putString("INTENT_DEVICE_NAME", aliDeviceName);
                devInfo.putString("iotId", iotId);
                try {
                    // WiFI_RSSI is optional: if properties are missing, the error is printed and
                    // finally still opens the info page, just without the wifi extra.
                    devInfo.putString("wifi", jsonProperties.getJSONObject("WiFI_RSSI").getString("value"));
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    toActivity(DeviceInfoActivity.class, devInfo);
                }
                break;
            default:
                break;
        }
    }

    private void navigateToShare(int num) {
        if (num > 0) toActivity(DeviceShareActivity.class, getIntent().getExtras());
        else
            toActivity(DeviceShareInfoActivity.class, getIntent().getExtras());
    }

    private void showDeleteDialog() {
        if (handleDialog == null) {

            String strDeleteHint = getString(R.string.device_setting_delete_hint);
            try {
                // Device types 10 and 9 each pick a fixed product name for the hint; any other
                // value keeps the generic hint.
                int deviceType = jsonProperties.getJSONObject("DeviceType").getInt("value");
                if (deviceType == 10) {
                    strDeleteHint = String.format(getString(R.string.device_setting_delete_hint_1), "X66C空气净化器");
                } else if (deviceType == 9) {
                    strDeleteHint = String.format(getString(R.string.device_setting_delete_hint_1), "X63C空气净化器");
                }

                // A non-empty nick name then overrides the device-type text, and the cloud device
                // name is used when the nick name is empty. Example: type 10 with nick name
                // Bedroom gives a hint formatted with Bedroom.
                if (!nickName.isEmpty()) {
                    strDeleteHint = String.format(getString(R.string.device_setting_delete_hint_1), nickName);
                } else if (!aliDeviceName.isEmpty()) {
                    strDeleteHint = String.format(getString(R.string.device_setting_delete_hint_1), aliDeviceName);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // If properties are not loaded or have no DeviceType, this path makes the same
                // name choice, so the generic hint remains only when no name is available.
                if (!nickName.isEmpty()) {
                    strDeleteHint = String.format(getString(R.string.device_setting_delete_hint_1), nickName);
                } else if (!TextUtils.isEmpty(aliDeviceName)) {
                    strDeleteHint = String.format(getString(R.string.device_setting_delete_hint_1), aliDeviceName);
                }
            }


            handleDialog = new HandleDialog(activity, strDeleteHint);
            // Confirming the dialog runs deleteDevice.
            handleDialog.setDialogClickListener(this::deleteDevice);

        }
        handleDialog.show();
    }

    private void deleteDevice() {
        Map<String, Object> unbindMap = new HashMap<>();
        unbindMap.put("iot_id", iotId);
        // The owned flag read from the intent is sent as is_superuser.
        unbindMap.put("is_superuser", owned);
        Network
                .createMxAPIService()
                .unbindDevice(unbindMap)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .compose(handleResult())
                .flatMap(unbind -> AliAPI.getInstance().unbindDevice(iotId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        ToastUtil.showShortToast(activity, R.string.common_delete_success);
                        DeviceUpdateEvent event = new DeviceUpdateEvent();
                        event.setIotId(iotId);
                        event.setType(EventConstant.DEVICE_DELETE);
                        // updateDevice on this screen reacts to this event by finishing the
                        // screen.
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShortToast(activity, R.string.common_delete_fail);
                    }
                });

    }

    private void getOtaVersion() {
        // Only the owner queries OTA, and not while status is 3. Before status is known it is 0,
        // so the check passes.
        if (owned && status != 3) {
            AliAPI.getInstance().getOTAInfoByIotId(iotId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<String>() {
                        @Override
                        public void onNext(String s) {
                            com.alibaba.fastjson.JSONObject object = JSON.parseObject(s);
                            currentVersion = object.getString("currentVersion");
                            version = object.getString("version");
                            // The tip is skipped when the OTA reply has no current version.
                            if (!TextUtils.isEmpty(currentVersion)) {
                                versionTip();
                            }
                        }
                    });
        }
    }

    private void versionTip() {
        // The dot is null once view bindings are cleared, so replies that arrive late do nothing.
        if (mRedPointShowNewVersion == null) return;
        // Equal versions hide the dot. Any difference, including a null target version, shows the
        // dot with the new-version text.
        if (currentVersion.equals(version)) {
            mRedPointShowNewVersion.setVisibility(View.GONE);
            tvHardwareVersion.setText("已是最新版本");
        } else {
            mRedPointShowNewVersion.setVisibility(View.VISIBLE);
            tvHardwareVersion.setText("当前有新版本");
        }
    }

    /**
     * Receives the raw properties JSON string each time properties load.
     */
    protected abstract void deviceProperties(String info);

    protected abstract void systemLink(LinkResponseModel.LinkModel linkModel);

    /**
     * Called after each device-info response, once status, name, MAC and currentVersion are set.
     */
    public abstract void updateDeviceInfo();

    /**
     * Receives the data string of a DEVICE_PROPERTIES event for this device.
     */
    protected abstract void updateDeviceProperties(String deviceEvent);

    /**
     * For subclasses: writes parameterMap as device properties and disables the given view, if
     * any, until the call ends. doFinally re-enables it after success, failure or disposal on
     * destroy.
     */
    protected void setDeviceProperties(View view, Map<String, Object> parameterMap) {
        if (null != view) {
            view.setEnabled(false);
        }
        AliAPI.getInstance().setDeviceProperties(iotId, parameterMap)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (null != view) {
                        view.setEnabled(true);
                    }
                })
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onFail(Throwable e) {
                        super.onFail(e);
                        e.printStackTrace();
                        // MxException failures skip the generic failure toast here.
                        if (e instanceof MxException) {
                            return;
                        }
                        ToastUtil.showShortToast(activity, R.string.common_fail);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatevision(UpdatenotificationEveBus updatenotificationEveBus) {
        // Any update-notification event re-runs the OTA check, with the same owner and status
        // conditions.
        getOtaVersion();
    }
}
