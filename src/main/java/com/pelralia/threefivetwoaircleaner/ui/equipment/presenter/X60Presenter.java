/*
 * Fetches the user's device list from the cloud service, merges it into the shared
 * DeviceCollection, and gives the view the devices grouped by type. It also deletes devices and
 * sends follow-up commands to local devices. findDeviceList is guarded by isLoad, which delay
 * clears either after a one-second timer or at once. Each finished fetch also calls
 * queryWifiMcuVersion, which schedules a version query and an upgrade attempt and is throttled by
 * isMcuUpdate for five minutes. Requests carry a MySignature sign over their other parameters, and
 * their callbacks are bound to the activity's DESTROY event.
 */
package com.pelralia.threefivetwoaircleaner.ui.equipment.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.network.NetUtil;
import com.pelralia.threefivetwoaircleaner.network.http.base.HttpResult;
import com.pelralia.threefivetwoaircleaner.network.http.core.HttpError;
import com.pelralia.threefivetwoaircleaner.network.http.core.ServiceGenerator;
import com.pelralia.threefivetwoaircleaner.network.http.device.DeviceService;
import com.pelralia.threefivetwoaircleaner.network.http.device.model.GetDevicesResult;
import com.pelralia.threefivetwoaircleaner.network.utils.MySignature;
import com.pelralia.threefivetwoaircleaner.network.utils.UploadDeviceController2;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.procedure.SenderController;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.protocal.builder.CleanerWifiCommandBuilder;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.protocal.builder.DeviceCommandBuilder;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.udp.UdpSender;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.store.db.DeviceCollection;
import com.pelralia.threefivetwoaircleaner.store.db.DevicePmHolder;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.device.data.DeviceListItem;
import com.pelralia.threefivetwoaircleaner.ui.equipment.task.X50Task;
import com.pelralia.threefivetwoaircleaner.util.Constant;
import com.pelralia.threefivetwoaircleaner.util.LogUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 设备列表
 */

public class X60Presenter extends X50Task.Presenter {

    /**
     * Log tag for every Log and LogUtils call in this class.
     */
    private static final String TAG = "DevicePresenter";
    /**
     * Set once in the constructor; every loading dialog and list update goes through it.
     */
    private X50Task.View mView;

    /**
     * True until the first successful fetch, so DevicePmHolder.getMacsPm runs once per presenter
     * instance.
     */
    private boolean flag = true;
    /**
     * Set when a fetch starts and cleared only inside delay.
     */
    private boolean isLoad = false;
    /**
     * Set when an MCU check is scheduled and cleared by a five-minute timer, so checks run at most
     * once in that window.
     */
    private boolean isMcuUpdate = false;

    public X60Presenter(X50Task.View view) {
        mView = view;
    }

    @Override
    public void findDeviceList(final RxBaseActivity context, final boolean isDisplay) {
        // A call made while a fetch is in progress returns at once, with no request and no view
        // update.
        if (isLoad) {
            return;
        }
        isLoad = true;
        // isDisplay chooses between a visible refresh with a dialog and a silent one.
        if (isDisplay) {
            mView.showLoadingDialog();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", SpStore.get().getToken());
        // The sign is computed over the token alone and added afterwards, so it is not part of its
        // own input.
        String sign = MySignature.getSign(params);
        params.put("sign", sign);

        DeviceService service = ServiceGenerator.createService(context
                , DeviceService.class);
        // The request runs on the io scheduler and its callbacks on the main thread;
        // bindUntilEvent disposes the subscription when the activity reaches DESTROY.
        service.getDevices(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(context.<GetDevicesResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<GetDevicesResult>() {
                    @Override
                    public void onNext(GetDevicesResult value) {
                        LogUtils.e(TAG, "GetDevicesResult");
                        List<Device> devices = new ArrayList<>();
                        // Each item is stamped with the stored phone before conversion, and items
                        // whose toDevice returns null are skipped.
                        for (GetDevicesResult.DataItem dataItem : value.getData()) {
                            dataItem.setUsername(SpStore.get().getPhone());
                            Device device = dataItem.toDevice();
                            if (device != null) {
                                // State is cleared only on a visible refresh; a silent refresh
                                // keeps each device's current state.
                                if (isDisplay) {
                                    device.clearState();
                                }
                                devices.add(device);
                            }
                        }
                        // Later steps read the collection back instead of using devices, so they
                        // work on whatever updateFromCloud leaves there.
                        DeviceCollection.getInstance().updateFromCloud(devices);
                        List<Device> devList = DeviceCollection.getInstance().getDeviceLists();
                        if (devList != null && devList.size() > 0) {
                            for (int i = 0; i < devList.size(); i++) {
                                Device device = devList.get(i);
                                // Each type 3 device in the merged list is sent a detector mode
                                // query.
                                if (device != null && device.getDeviceType() == 3) {
                                    Log.d(TAG, "设备列表中X50" + device.toString());
                                    queryDetectorMode(device);
                                }
                            }
                        }
                        // flag makes this call happen only after the first successful fetch.
                        if (flag) {
                            DevicePmHolder.getsInstance().getMacsPm();
                            flag = false;
                        }
                        List<DeviceListItem> itemList = buildDeviceListForDisplay(DeviceCollection.getInstance().getDeviceLists());
                        mView.updateListView(itemList, isDisplay);
                        delay(isDisplay);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the view still gets the list built from the collection, and
                        // delay still runs, so isLoad is released.
                        HttpError.handleNetworkError(context, e);
                        List<DeviceListItem> itemList = buildDeviceListForDisplay(DeviceCollection.getInstance().getDeviceLists());
                        mView.updateListView(itemList, isDisplay);
                        delay(isDisplay);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void queryDetectorMode(Device device) {
        // Builds the query with the 0x03 argument and routes it through SenderController for this
        // device.
        byte[] cmd = DeviceCommandBuilder.demandDetectorMode(device, (byte) 0x03);
        SenderController.sendData(device, cmd);
    }

    /**
     * Ends a fetch: it starts the throttled MCU check and then releases isLoad. On a visible
     * refresh, isLoad is released only after a one-second timer, so no new fetch can start in that
     * second. The success and error consumers do the same thing, so the flag is released either
     * way. A silent refresh releases it at once and then calls UploadDeviceController2.addDevice.
     */
    private void delay(final boolean isDisplay) {
        queryWifiMcuVersion();
        if (isDisplay) {
            Observable.timer(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            mView.dismissLoadingDialog();
                            isLoad = false;
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            mView.dismissLoadingDialog();
                            isLoad = false;
                        }
                    });
        } else {
            mView.dismissLoadingDialog();
            isLoad = false;
            UploadDeviceController2.getInstance().addDevice();
        }
    }

    /**
     * Thirty seconds after the call, walks the devices array. For the device at index i, it sends
     * a version query at i*500 ms and an upgrade attempt at 10+i seconds, both counted from that
     * thirty-second point. Example: index 2 gets its query at 31 s and its upgrade attempt at 42
     * s.
     */
    private void queryWifiMcuVersion() {
        Log.i(TAG, "queryWifiMcuVersion =" + isMcuUpdate);
        if (isMcuUpdate) {
            return;
        }
        isMcuUpdate = true;
        try {
            // Observable.timer emits on RxJava's computation scheduler, so these callbacks run off
            // the main thread.
            Observable.timer(30, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) {
                    Device[] devices = DeviceCollection.getInstance().getDevicesArray();
                    for (int i = 0; i < devices.length; i++) {
                        final Device d = devices[i];
                        // The index i counts every slot, including nulls and skipped devices. The
                        // upgrade attempt for any index comes at least 10 seconds after its query,
                        // since 10+i minus i*0.5 is never below 10.
                        if (d != null && d.getDeviceType() == 3 && d.getCompanyCode() == -14) {
                            Observable.timer(i * 500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                    checkWifiMcuUpdate(d);
                                }
                            });
                            Observable.timer(10 + i, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                    tryToUpdateWifi(d);
                                }
                            });
                        }
                    }
                }
            });
        } catch (Exception e) {
            // This catch covers errors raised while subscribing, not those thrown later inside the
            // timer callbacks.
            e.printStackTrace();
        } finally {//五分钟后再判断
            // Because this is in finally, the five-minute reset is scheduled even if scheduling
            // the check throws.
            Observable.timer(5, TimeUnit.MINUTES).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    isMcuUpdate = false;
                }
            });
        }
    }

    /**
     * 发送UDP命令查询WiFi mcu版本
     *
     * @param device 设备
     */
    private void checkWifiMcuUpdate(Device device) {
        Log.i(TAG, "checkWifiMcuUpdate = " + (device != null ? device.toString() : "null"));
        // The type and company code check is repeated here, so a call with any other device sends
        // nothing.
        if (device != null && device.getDeviceType() == 3 && device.getCompanyCode() == -14) {
            byte[] cmd = CleanerWifiCommandBuilder.buildQueryDeviceInfoCommand(device);
            // The query goes over UDP to the device's stored IP on port 11530.
            UdpSender.getInstance().send(device.getIp(), 11530, cmd);
        }
    }

    /**
     * 升级Wifi Mcu
     *
     * @param device 设备
     */
    private void tryToUpdateWifi(Device device) {
        Log.i(TAG, "tryToUpdateWifi = " + (device != null ? device.toString() : "null"));
        if (device != null && device.getDeviceType() == 3 && device.getCompanyCode() == -14) {
            // Double.toString(1.23) is "1.23", so only a device reporting exactly that version
            // string gets the update command.
            if (Double.toString(1.23).equals(device.getCurrentVersion())) {
                // The URL depends on Constant.isFormal and is stored on the device before the
                // command is built from that same device.
                device.setUrl(Constant.isFormal ? "http://firmware.example/download/X50_1.26_20171114.bin"
                        : "http://firmware.example/download/X50_TEST_1.27_20171103.bin");
                byte[] cmd = CleanerWifiCommandBuilder.buildQueryDeviceUpdateVersionCommand(device);
                UdpSender.getInstance().send(device.getIp(), 11530, cmd);
            }
        }
    }


    @Override
    public void deleteDevice(final RxBaseActivity context, final int groupPosition, final int childPosition, final Device device) {
        mView.showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("token", SpStore.get().getToken());
        // The MAC stored as a long is turned into bytes, then into a string without colons for the
        // request.
        String macAddressStr = NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(device.getMacAddress()));
        params.put("macAddress", macAddressStr);
        // Here the sign covers both the token and macAddress.
        String sign = MySignature.getSign(params);
        params.put("sign", sign);

        DeviceService service = ServiceGenerator.createService(context, DeviceService.class);
        service.deleteDevice(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(context.<HttpResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<HttpResult>() {
                    @Override
                    public void onNext(HttpResult value) {
                        mView.dismissLoadingDialog();
                        // Only devices with an empty share source get a delete command sent to the
                        // device itself. Shared devices are only removed from the account and the
                        // local collection.
                        if (TextUtils.isEmpty(device.getShareSource())) {// 自己添加
                            sendDeviceDelete(device);
                        }
                        // The collection is updated before the view is told, so a list rebuilt
                        // from it no longer holds this device.
                        DeviceCollection.getInstance().removeDevice(device);

                        // PM records are removed on an io thread, and the emitted value is
                        // ignored.
                        Observable.create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(ObservableEmitter<String> e) throws Exception {
                                e.onNext(doDelete(device.getMacAddress()));
                            }
                        }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {

                            }
                        });

                        // The view gets the positions that were passed in, not positions looked up
                        // again after removal.
                        mView.onDeleteDevice(groupPosition, childPosition);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error nothing is removed locally; only the dialog is closed and the
                        // error is handled.
                        mView.dismissLoadingDialog();
                        HttpError.handleNetworkError(context, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void resetDevices() {
        // Calls resetState on each entry of the collection's array.
        Device[] devices = DeviceCollection.getInstance().getDevicesArray();
        for (Device device : devices) {
            device.resetState();
        }
    }


    /**
     * Returns an empty string only so the removal can be emitted through onNext.
     */
    private String doDelete(long value) {
        DevicePmHolder.getsInstance().removeDevicePmList(value);
        return "";
    }


    private void sendDeviceDelete(Device device) {
        byte[] cmd = CleanerWifiCommandBuilder.buildDeviceDelete(device);
        SenderController.sendData(device, cmd);
    }

    /**
     * Types 2 and 3 share group 2, types 1 and 4 get their own groups, and other types are
     * dropped. Empty groups are left out, and the order is 1, 2, 4. Example: types [3, 1, 5] give
     * group 1 holding the type 1 device, then group 2 holding the type 3 device; the type 5 device
     * is dropped.
     */
    private List<DeviceListItem> buildDeviceListForDisplay(List<Device> deviceList) {
        List<DeviceListItem> itemList = new ArrayList<>();
        DeviceListItem item1 = new DeviceListItem(1);
        DeviceListItem item2 = new DeviceListItem(2);
        DeviceListItem item4 = new DeviceListItem(4);
        // deviceList must not be null, and its elements are dereferenced with no null check.
        for (int i = 0; i < deviceList.size(); i++) {
            Device device = deviceList.get(i);
            switch (device.getDeviceType()) {
                case 1:
                    item1.addDevice(device);
                    break;
                case 2:
                case 3:
                    item2.addDevice(device);
                    break;
                case 4:
                    item4.addDevice(device);
                    break;
                default:
                    break;
            }
        }
        if (!item1.isEmpty()) {
            itemList.add(item1);
        }
        if (!item2.isEmpty()) {
            itemList.add(item2);
        }
        if (!item4.isEmpty()) {
            itemList.add(item4);
        }
        return itemList;
    }
}
