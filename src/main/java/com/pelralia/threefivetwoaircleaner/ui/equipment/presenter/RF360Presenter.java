/*
 * Presents the device list screen: it fetches the account's devices from the cloud service, merges
 * them into the shared DeviceCollection, and gives the view a list grouped by device type.
 * findDeviceList drives the flow. Every response or error path ends in delay, which dismisses the
 * loading dialog, clears the isLoad lock and starts a throttled firmware check over UDP for type-3
 * devices with company code -14. deleteDevice removes a device on the server first, and only then
 * updates local state, stored PM data and the view. Shared state lives in DeviceCollection,
 * DevicePmHolder and three presenter flags.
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
import com.pelralia.threefivetwoaircleaner.ui.equipment.task.RF360Task;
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

public class RF360Presenter extends RF360Task.Presenter {

    private static final String TAG = "DevicePresenter";
    private RF360Task.View mView;
    /**
     * True until the first successful device list response, so the PM query runs only once per
     * presenter.
     */
    private boolean flag = true;//第一次查询
    /**
     * Lock that drops overlapping findDeviceList calls; it is set on entry and cleared only inside
     * delay.
     */
    private boolean isLoad = false;

    /**
     * Set while a firmware check is scheduled; a timer clears it five minutes later, so repeated
     * list loads start at most one check in that window.
     */
    private boolean isMcuUpdate = false;

    public RF360Presenter(RF360Task.View view) {
        this.mView = view;
    }

    @Override
    public void findDeviceList(RxBaseActivity context, final boolean isLoading) {
        // A call made while a request is still running is ignored, not queued.
        if(isLoad)
            return;
        isLoad = true;
        if(isLoading)
            mView.showLoadingDialog();

        Map<String,Object> params = new HashMap<>();
        params.put("token",SpStore.get().getToken());
        // The sign is added after the token, so getSign is given a map that holds only the token.
        params.put("sign", MySignature.getSign(params));
        DeviceService service = ServiceGenerator.createService(context, DeviceService.class);
        service.getDevices(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(context.<GetDevicesResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<GetDevicesResult>() {
                    @Override
                    public void onNext(GetDevicesResult response) {

                        LogUtils.e(TAG, "GetDevicesResult");

                        List<Device> devices = new ArrayList<Device>();

                        // Each item gets the stored phone as its username before conversion; items
                        // whose toDevice returns null are skipped.
                        for (GetDevicesResult.DataItem dataItem : response.getData()) {
                            dataItem.setUsername(SpStore.get().getPhone());
                            Device device = dataItem.toDevice();
                            if (null != device) {
                                // A refresh clears each cloud device's state before merging, while
                                // a silent load keeps it.
                                if (isLoading) {//刷新
                                    device.clearState();
                                }
                                devices.add(device);
                            }
                        }
                        // The list is merged first and then read back, so the steps below see the
                        // cloud devices together with whatever the collection already held.
                        DeviceCollection.getInstance().updateFromCloud(devices);

                        List<Device> lists = DeviceCollection.getInstance().getDeviceLists();
                        if (lists!=null && lists.size()>0){
                            for (int i = 0; i < lists.size(); i++) {
                                Device device = lists.get(i);
                                // Only type-3 devices are asked for their detector mode.
                                if (device!=null && device.getDeviceType() == 3) {
                                    Log.d(TAG, "设备列表中X50" + device.toString());
                                    queryDetectorMode(device);
                                }
                            }
                        }

                        if (flag) {
                            //查询pm
                            DevicePmHolder.getsInstance().getMacsPm();
                            flag = false;
                        }
                        // The view always gets the whole collection, regrouped, not just the
                        // devices in this response.
                        mView.updateListView(buildDeviceListForDisplay(DeviceCollection.getInstance().getDeviceLists()),
                                isLoading);
                        delay(isLoading);
                    }

                    @Override
                    public void onError(Throwable e) {
                        HttpError.handleNetworkError(context, e);
                        // On failure the view is still refreshed from the cached collection, and
                        // delay still runs so the lock and the dialog are released.
                        mView.updateListView(buildDeviceListForDisplay(DeviceCollection.getInstance().getDeviceLists()),
                                isLoading);
                        delay(isLoading);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void queryDetectorMode(Device device) {
        // Builds the detector mode request with argument 0x03 and sends it to the given device
        // through SenderController.
        byte[] data = DeviceCommandBuilder.demandDetectorMode(device, (byte) 0x03);
        SenderController.sendData(device, data);
    }

    /**
     * Ends every list load. With isLoading, the dialog stays up one more second and then the lock
     * is released on the main thread, whether the timer fires or errors. Without it, the lock is
     * released at once and UploadDeviceController2.addDevice runs, which happens only on this
     * path.
     */
    private void delay(boolean isLoading){
        queryWifiMcuVersion();
        if(isLoading)
            Observable.timer(1000, TimeUnit.MILLISECONDS)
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
        else{
            mView.dismissLoadingDialog();
            isLoad = false;
            UploadDeviceController2.getInstance().addDevice();
        }
    }

    /**
     * Waits 30 seconds. Then, for each type-3 device with company code -14 at array index i, it
     * schedules an info query after 500*i ms and an update attempt after 10+i seconds. Example: a
     * matching device at index 2 is queried at 1 s and offered an update at 12 s, both counted
     * from the 30-second mark. The index also counts skipped entries, so their gaps stay in the
     * spacing.
     */
    private void queryWifiMcuVersion(){
        Log.i(TAG, "queryWifiMcuVersion =" + isMcuUpdate);
        if(isMcuUpdate)
            return;
        isMcuUpdate = true;
        try {
        // Observable.timer without a scheduler fires on RxJava's computation scheduler, so the
        // device loop and the sends below run off the main thread.
        Observable.timer(30, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                // The collection is read when the timer fires, not when the check was scheduled.
                Device[] deviceList = DeviceCollection.getInstance().getDevicesArray();
                int length = deviceList.length;
                for (int i = 0; i < length; i++) {
                    final Device device = deviceList[i];
                    if(device == null || device.getDeviceType() != 3
                            || device.getCompanyCode() != -14)
                        continue;
                    Observable.timer(500 * i, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            checkWifiMcuUpdate(device);
                        }
                    });
                    Observable.timer(10+i, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            tryToUpdateWifi(device);
                        }
                    });
                }
            }
        });
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            // allow the next version check after 5 minutes
            Observable.timer(5, TimeUnit.MINUTES).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    isMcuUpdate = false;
                }
            });
        }
    }

    private void checkWifiMcuUpdate(Device device){
        Log.i(TAG, "checkWifiMcuUpdate = "+(device!=null?device.toString():"null"));
        // Same filter as in queryWifiMcuVersion; nothing is sent for devices outside it.
        if(device == null || device.getDeviceType() != 3 || device.getCompanyCode() != -14)
            return;
        // Sends the device info query straight to the device's IP over UDP on port 11530, without
        // going through SenderController.
        UdpSender.getInstance().send(device.getIp(), 11530, CleanerWifiCommandBuilder.buildQueryDeviceInfoCommand(device));
    }

    private void tryToUpdateWifi(Device device){
        Log.i(TAG, "tryToUpdateWifi = " + (device != null ? device.toString() : "null"));
        if(device == null || device.getDeviceType() != 3 || device.getCompanyCode() != -14)
            return;
        // Acts only when the stored current version string equals Double.toString(1.23), which is
        // "1.23"; for any other version, including null, nothing is sent.
        if(Double.toString(1.23).equals(device.getCurrentVersion())) {
            // The firmware URL depends on Constant.isFormal and is set on the device before the
            // update command is built from that same device.
            device.setUrl(Constant.isFormal
                    ? "http://firmware.example/x50/X50_1.26_20171114.bin"
                    : "http://firmware.example/x50/X50_TEST_1.27_20171103.bin");
            UdpSender.getInstance().send(device.getIp(), 11530, CleanerWifiCommandBuilder.buildQueryDeviceUpdateVersionCommand(device));
        }
    }

    @Override
    public void deleteDevice(RxBaseActivity context, final int groupPositon, final int childPosition, Device device) {
        // Nothing local changes until the server confirms the delete.
        mView.showLoadingDialog();
        final Device currentSelectItem = device;
        Map<String, Object> params = new HashMap<>();
        params.put("token", SpStore.get().getToken());
        // The MAC is kept as a long; it is turned into bytes and then into a string without colons
        // for the request.
        params.put("macAddress", NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(currentSelectItem.getMacAddress())));
        params.put("sign", MySignature.getSign(params));
        DeviceService service = ServiceGenerator.createService(context, DeviceService.class);
        service.deleteDevice(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(context.<HttpResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {
                        mView.dismissLoadingDialog();
                        // The delete command is sent to the device itself only when the device has
                        // no share source.
                        if (TextUtils.isEmpty(currentSelectItem.getShareSource())) {
                            sendDeviceDelete(currentSelectItem);
                        }
                        DeviceCollection.getInstance().removeDevice(currentSelectItem);

                        // Clears the device's stored PM data on the io scheduler; the emitted
                        // empty string is ignored.
                        Observable.create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(ObservableEmitter<String> e) throws Exception {
                                String result = doDelete(currentSelectItem.getMacAddress());
                                e.onNext(result);
                            }
                        }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<String>() {
                                    @Override
                                    public void accept(String s) throws Exception {
                                    }
                                });
                        // The view is told to remove the row straight away, without waiting for
                        // the PM cleanup.
                        mView.onDeleteDevice(groupPositon, childPosition);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the device stays in the collection and the view is not told
                        // about a removal.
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
        // Resets the state of every device in the shared collection.
        Device[] deviceList = DeviceCollection.getInstance().getDevicesArray();
        for(Device device : deviceList) {
            device.resetState();
        }
    }

    /**
     * Returns an empty string only so that the Observable in deleteDevice has a value to emit.
     */
    private String doDelete(long macLong) {
        DevicePmHolder.getsInstance().removeDevicePmList(macLong);
        return "";
    }

    private void sendDeviceDelete(Device currentItem) {
        byte[] data = CleanerWifiCommandBuilder.buildDeviceDelete(currentItem);
        SenderController.sendData(currentItem, data);
    }

    /**
     * Groups devices by type into at most three groups, in fixed order: type 1, then types 2 and 3
     * together, then type 4. Devices of other types are dropped and empty groups are left out.
     * Example: types [3, 1, 7] give a type-1 group followed by a group holding the type-3 device.
     */
    private List<DeviceListItem> buildDeviceListForDisplay(List<Device> lists) {
        List<DeviceListItem> groups = new ArrayList<DeviceListItem>();
        final DeviceListItem airCleanerGroup = new DeviceListItem(1);
        final DeviceListItem xfanGroup = new DeviceListItem(2);
        final DeviceListItem panelGroup = new DeviceListItem(4);

        for (int i = 0; i < lists.size(); i++) {
            final Device device = lists.get(i);
            byte deviceType = device.getDeviceType();
            switch (deviceType) {
                case 1:
                    airCleanerGroup.addDevice(device);
                    break;
                case 2:
                case 3:
                    xfanGroup.addDevice(device);
                    break;
                case 4:
                    panelGroup.addDevice(device);
                    break;
            }
        }
        if (!airCleanerGroup.isEmpty()) {
            groups.add(airCleanerGroup);
        }
        if (!xfanGroup.isEmpty()) {
            groups.add(xfanGroup);
        }
        if (!panelGroup.isEmpty()) {
            groups.add(panelGroup);
        }
        return groups;
    }
}
