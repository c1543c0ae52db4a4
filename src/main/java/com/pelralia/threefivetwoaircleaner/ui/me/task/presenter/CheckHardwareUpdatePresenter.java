/*
 * Checks each online device for an MCU firmware update one at a time and reports a per-device
 * notice to the view. loadDeviceMessage fills a queue, and checkMcuUpdate takes the next device
 * and moves to the one after it only when the current check finishes. A check finishes in one of
 * three ways: a local version comparison, a web query through getWebMcuVersion, or a property
 * callback that waits for the device to report its versions after a query command is sent over
 * Wi-Fi. The field callback and mCurrentDevice are shared so that onDestroy can detach the pending
 * listener.
 */
package com.pelralia.threefivetwoaircleaner.ui.me.task.presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.databinding.Observable;
import androidx.databinding.library.baseAdapters.BR;

import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.network.NetUtil;
import com.pelralia.threefivetwoaircleaner.network.http.core.ServiceGenerator;
import com.pelralia.threefivetwoaircleaner.network.http.device.DeviceService;
import com.pelralia.threefivetwoaircleaner.network.http.device.model.GetMcuVersionResult;
import com.pelralia.threefivetwoaircleaner.network.utils.MySignature;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.procedure.SenderController;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.protocal.builder.CleanerWifiCommandBuilder;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.store.db.DeviceCollection;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.Util;
import com.pelralia.threefivetwoaircleaner.ui.me.task.CheckHardwareUpdateTask;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CheckHardwareUpdatePresenter implements CheckHardwareUpdateTask.Presenter {

    /**
     * Holds only the most recently registered listener. Only one device is waited on at a time, so
     * a single field is enough for onDestroy to remove it.
     */
    private Observable.OnPropertyChangedCallback callback;
    /**
     * Queue of devices still to check. It is consumed from the front and refilled by each
     * loadDeviceMessage call.
     */
    private LinkedList<Device> mDeviceList = new LinkedList<>();
    private CheckHardwareUpdateTask.View mView;

    /**
     * The device whose check is in progress. onDestroy uses it to find where the callback is
     * attached.
     */
    private Device mCurrentDevice;

    public CheckHardwareUpdatePresenter(CheckHardwareUpdateTask.View view) {
        this.mView = view;
    }

    @Override
    public void onDestroy(){
        if (mCurrentDevice != null) {
            mCurrentDevice.removeOnPropertyChangedCallback(callback);
        }
        callback = null;
    }

    /**
     * Snapshots the online devices from DeviceCollection into the queue and starts the chain.
     * Offline devices get no notice at all. With no online devices, checkMcuUpdate returns at
     * once.
     */
    public void loadDeviceMessage(RxBaseActivity activity) {
        List<Device> devices = DeviceCollection.getInstance().getDeviceLists();
        mDeviceList.clear();
        for (int i = 0; i < devices.size(); i++) {
            Device device = devices.get(i);
            // 只检测联网设备
            if (device.isOnline()) {
                mDeviceList.add(device);
            }
        }
        checkMcuUpdate(activity);
    }

    /**
     * Handles the head of the queue. Device types 3 and 4 are checked against the server, and the
     * rest are compared locally. When either version string is still empty, the device is asked
     * for them and the chain pauses until they arrive.
     */
    private void checkMcuUpdate(RxBaseActivity activity) {
        if (mDeviceList.isEmpty()) {
            return;
        }
        mCurrentDevice = mDeviceList.remove(0);
        if (isServerCheckDevice(mCurrentDevice)) {
            if (isVersionExist(mCurrentDevice)) {
                getWebMcuVersion(activity, mCurrentDevice);
            } else {
                mucUpdateCallback(activity, mCurrentDevice);
                sendCommandQueryMcuVersion(mCurrentDevice);
            }
        } else {
            // With both versions known locally, the answer is immediate, so this branch recurses
            // straight into the next device without waiting.
            if (isVersionExist(mCurrentDevice)) {
                boolean show = checkDeviceUpdate(mCurrentDevice);
                if (show) {
                    mView.showHardwareNotice(mCurrentDevice.getMacAddress(), true);
                } else {
                    mView.showHardwareNotice(mCurrentDevice.getMacAddress(), false);
                }
                checkMcuUpdate(activity);
            } else {
                // The listener is attached before the query command is sent, so a reply that
                // arrives quickly still triggers the callback.
                mucUpdateCallback(activity, mCurrentDevice);
                sendCommandQueryMcuVersion(mCurrentDevice);
            }
        }
    }

    private void sendCommandQueryMcuVersion(final Device device) {
        if (null == device) {
            return;
        }
        SenderController.sendData(device, CleanerWifiCommandBuilder.buildQueryDeviceMCUMessagesCommand(device));
    }

    /**
     * Builds the request map as token, then the MAC address as a string without colons, then sign.
     * The sign is computed from the map before it is added, so it covers token and macAddress.
     */
    public void getWebMcuVersion(final RxBaseActivity activity, final Device device) {
        Map<String, Object> m = new HashMap<>();
        m.put("token", SpStore.get().getToken());
        m.put("macAddress", NetUtil.convertMacAddressWithoutColon(
                NetUtil.longToMacAddressBytes(device.getMacAddress())));
        m.put("sign", MySignature.getSign(m));
        DeviceService service = ServiceGenerator.createService(activity, DeviceService.class);
        service.getMcuVersion(m)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<GetMcuVersionResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<GetMcuVersionResult>() {
                    @Override
                    public void onNext(GetMcuVersionResult value) {
                        Log.e("CMD_QUERY_MCU", "onNext: " + device.getDeviceName());
                        // A null or unsuccessful result leaves this device's notice unchanged, but
                        // the chain still moves on to the next device.
                        if (value != null && value.isSuccess()) {
                            boolean update = isServerCheckDevice(device) ? checkServerUpdate(device, value) : checkDeviceUpdate(device);
                            mView.showHardwareNotice(device.getMacAddress(), update);
                        }
                        checkMcuUpdate(activity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("CMD_QUERY_MCU", "onError: " + device.getDeviceName());
                        // On error this device's notice is cleared and the next device is
                        // checked.
                        mView.showHardwareNotice(device.getMacAddress(), false);
                        checkMcuUpdate(activity);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Registers a one-shot listener on the device that resumes the chain once both version
     * properties are non-empty. It replaces the shared callback field.
     */
    private void mucUpdateCallback(final RxBaseActivity activity, final Device device) {
        if (device == null) {
            return;
        }
        callback = new Observable.OnPropertyChangedCallback() {
            private boolean handled;

            @Override
            public void onPropertyChanged(Observable observable, int propertyId) {
                // Each change is posted to the main looper, so the view calls and the rest of the
                // chain run on the main thread, whichever thread raised the change.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (propertyId == BR.currentMcuVersion || propertyId == BR.newMcuVersion) {
                            // The handled flag guards against two queued runs, for example one for
                            // each version property, both passing the check before the listener is
                            // removed.
                            if (!handled && !TextUtils.isEmpty(device.getCurrentMcuVersion()) && !TextUtils.isEmpty(device.getNewMcuVersion())) {
                                handled = true;
                                device.removeOnPropertyChangedCallback(callback);
                                if (isServerCheckDevice(device)) {
                                    getWebMcuVersion(activity, device);
                                } else {
                                    if (checkDeviceUpdate(device)) {
                                        mView.showHardwareNotice(device.getMacAddress(), true);
                                    } else {
                                        mView.showHardwareNotice(device.getMacAddress(), false);
                                    }
                                    checkMcuUpdate(activity);
                                }
                            }
                        }
                    }
                });
            }
        };
        device.addOnPropertyChangedCallback(callback);
    }

    private boolean checkDeviceUpdate(Device device) {
        return Util.checkUpdate(device.getCurrentMcuVersion(), device.getNewMcuVersion());
    }

    /**
     * Passes the device's current version, its locally known new version, and the server's new
     * version to Util.checkCleanerMcuVersion, which makes the decision.
     */
    private boolean checkServerUpdate(Device device, GetMcuVersionResult value) {
        return Util.checkCleanerMcuVersion(device.getCurrentMcuVersion(),
                device.getNewMcuVersion(),
                value.getNewMcuVersion());
    }

    /**
     * Device types 3 and 4 are the only ones routed to the server check. All others use
     * Util.checkUpdate on the two local versions.
     */
    private boolean isServerCheckDevice(Device device) {
        return device.getDeviceType() == 3 || device.getDeviceType() == 4;
    }

    private boolean isVersionExist(Device device) {
        return !TextUtils.isEmpty(device.getCurrentMcuVersion()) && !TextUtils.isEmpty(device.getNewMcuVersion());
    }

}
