/*
 * Checks the MCU firmware of connected devices one at a time and tells the view when any has an
 * update. loadDeviceMessage queues the online or locally connected devices; checkMcuUpdate takes
 * the head, attaches a property callback and sends a version query over the device link. When the
 * device reports a current or new MCU version, the callback detaches itself and asks the server
 * for that device's version, and the outcome either shows the hardware notice, which ends the
 * pass, or starts on the next device. mCurrentDevice and callback hold the single device being
 * watched, and onDestroy detaches it.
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
import com.pelralia.threefivetwoaircleaner.ui.me.task.SettingTask;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SettingPresenter implements SettingTask.Presenter {
    private SettingTask.View mView;
    /**
     * Callback watching mCurrentDevice; it is replaced for each device, and the callback compares
     * itself with this field to ignore stale runs.
     */
    private Observable.OnPropertyChangedCallback callback;
    private Device mCurrentDevice;
    /**
     * Devices still to check in this pass; each is removed before it is queried, so each is
     * checked at most once per load.
     */
    private LinkedList<Device> mDeviceList = new LinkedList<>();

    public SettingPresenter(SettingTask.View view) {
        mView = view;
    }

    @Override
    public void onDestroy() {
        // Any runnable already posted then finds callback != self and returns without calling the
        // server.
        if (mCurrentDevice != null) {
            mCurrentDevice.removeOnPropertyChangedCallback(callback);
        }
        callback = null;
    }

    @Override
    public void checkSoftwareUpdate(RxBaseActivity activity) {
    }


    @Override
    public void loadDeviceMessage(RxBaseActivity activity) {
        List<Device> allDevice = DeviceCollection.getInstance().getDeviceLists();
        // The previous device's callback is detached before the queue is rebuilt, so a reload
        // starts a fresh pass without a leftover listener.
        if (mCurrentDevice != null) {
            mCurrentDevice.removeOnPropertyChangedCallback(callback);
        }
        mDeviceList.clear();
        for (int i = 0; i < allDevice.size(); i++) {
            Device device = allDevice.get(i);
            // Devices that are neither online nor locally connected are not queued.
            if (device.isOnline() || device.isLocalConnect()) {
                mDeviceList.add(device);
            }
        }
        checkMcuUpdate(activity);
    }

    private void checkMcuUpdate(RxBaseActivity activity) {
        if (!mDeviceList.isEmpty()) {
            // The listener is attached before the query is sent, so a reply that changes the
            // version properties cannot arrive while nothing is watching.
            Device device = mDeviceList.remove(0);
            mucUpdateCallback(activity, device);
            sendCommandQueryMcuVersion(device);
        }
    }

    private void sendCommandQueryMcuVersion(Device device) {
        if (device == null) {
            return;
        }

        byte[] sendData = CleanerWifiCommandBuilder.buildQueryDeviceMCUMessagesCommand(device);
        SenderController.sendData(device, sendData);
    }

    public void getWebMcuVersion(RxBaseActivity activity, Device device) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", SpStore.get().getToken());
        // The long MAC is turned into bytes and then a colon-free string; the sign covers token
        // and macAddress because it is computed before it is added.
        params.put("macAddress", NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(device.getMacAddress())));
        params.put("sign", MySignature.getSign(params));
        ServiceGenerator.createService(activity, DeviceService.class).getMcuVersion(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<GetMcuVersionResult>() {
                    @Override
                    public void onNext(GetMcuVersionResult data) {
                        Log.e("CMD_QUERY_MCU", "onNext: " + device.getDeviceName());
                        if (data != null && data.isSuccess()) {
                            // Types accepted by isServerCheckDevice compare the device versions
                            // with the server's new version, others compare only the device's
                            // current and new versions; finding an update shows the notice and
                            // ends the pass, otherwise the next queued device is checked.
                            if (isServerCheckDevice(device)) {
                                if (checkServerUpdate(device, data)) {
                                    mView.showHardwareNotice(true);
                                } else {
                                    checkMcuUpdate(activity);
                                }
                            } else {
                                if (checkDeviceUpdate(device)) {
                                    mView.showHardwareNotice(true);
                                } else {
                                    checkMcuUpdate(activity);
                                }
                            }
                        } else {
                            checkMcuUpdate(activity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("CMD_QUERY_MCU", "onError: " + device.getDeviceName());
                        checkMcuUpdate(activity);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void mucUpdateCallback(RxBaseActivity activity, final Device device) {
        if (device == null) {
            return;
        }
        mCurrentDevice = device;
        callback = new Observable.OnPropertyChangedCallback() {
            // One-shot guard, since both version properties can change and each change would
            // otherwise start its own request.
            private boolean handled;

            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Captured because inside the Runnable this refers to the Runnable, not the
                // callback.
                final Observable.OnPropertyChangedCallback self = this;
                // Posting to the main looper makes the checks, the field read and the request run
                // there, whichever thread changed the property.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Changes to other properties are ignored and leave the callback attached.
                        if (propertyId == BR.currentMcuVersion || propertyId == BR.newMcuVersion) {
                            if (handled || callback != self) {
                                return;
                            }
                            handled = true;
                            //清除这个设备的监听事件
                            device.removeOnPropertyChangedCallback(self);
                            //开始请求服务器检测东西
                            getWebMcuVersion(activity, device);
                        }
                    }
                });
            }
        };
        device.addOnPropertyChangedCallback(callback);
    }

    private boolean checkDeviceUpdate(Device device) {
        String deviceNewVersion = device.getNewMcuVersion();
        String deviceCurrentVersion = device.getCurrentMcuVersion();
        return Util.checkUpdate(deviceCurrentVersion, deviceNewVersion);
    }

    private boolean checkServerUpdate(Device device, GetMcuVersionResult data) {
        String deviceNewVersion = device.getNewMcuVersion();
        String deviceCurrentVersion = device.getCurrentMcuVersion();
        String serverNewVersion = data.getNewMcuVersion();
        return Util.checkCleanerMcuVersion(deviceCurrentVersion, deviceNewVersion, serverNewVersion);
    }

    /**
     * 在线机型过滤
     */
    private boolean isServerCheckDevice(Device device) {
        // Only device types 3 and 4 take the branch that also weighs the server's version.
        return device.getDeviceType() == 3 || device.getDeviceType() == 4;
    }

    private boolean isVersionExist(Device device) {
        return !TextUtils.isEmpty(device.getCurrentMcuVersion()) && !TextUtils.isEmpty(device.getNewMcuVersion());
    }
}
