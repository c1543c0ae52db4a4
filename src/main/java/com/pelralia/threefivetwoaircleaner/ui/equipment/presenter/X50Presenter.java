/*
 * Loads the user's devices from the cloud, merges them into the shared DeviceCollection and hands
 * the view a grouped list, falling back to the locally held list when the request fails. After
 * each load it sends a detector-mode query to every type-3 device and, at most once per
 * five-minute window, schedules staggered UDP info queries and a conditional firmware-update
 * command. Deleting a device first removes it on the server, then notifies the device unless it is
 * shared, drops it from the collection and clears its PM records on an I/O thread. The isLoad flag
 * stops loads from overlapping, and delay() is the step that clears it again.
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

public class X50Presenter extends X50Task.Presenter {

    private static final String TAG = "DevicePresenter";
    private X50Task.View mView;

    /**
     * Starts true and is set false after the first successful load, so getMacsPm runs at most once
     * for this presenter.
     */
    private boolean  flag=true;

    public X50Presenter(X50Task.View view){
        mView=view;
    }

    /**
     * Set at the start of findDeviceList and cleared only in delay(), which both the success and
     * error callbacks reach; while it is true, further calls return at once.
     */
    private boolean isLoad=false;

    @Override
    public void findDeviceList(final RxBaseActivity activity, final boolean isPull) {
        if(isLoad) return;
        isLoad=true;
        // The loading dialog is shown only for a pull refresh, but it is dismissed in delay() on
        // both paths.
        if (isPull) {
            mView.showLoadingDialog();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", SpStore.get().getToken());
        // The argument is evaluated before the put, so the sign is computed over a map that holds
        // only the token.
        map.put("sign", MySignature.getSign(map));

        // The activity binding disposes the request when the activity is destroyed, so no callback
        // reaches the view after that.
        ServiceGenerator.createService(activity, DeviceService.class)
                .getDevices(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<GetDevicesResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<GetDevicesResult>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(GetDevicesResult result) {
                        LogUtils.e(TAG, "GetDevicesResult");
                        List<Device> devices = new ArrayList<>();

                        // Each item is stamped with the stored phone before conversion, and items
                        // whose toDevice() returns null are skipped.
                        for (GetDevicesResult.DataItem item : result.getData()) {
                            item.setUsername(SpStore.get().getPhone());
                            Device device = item.toDevice();
                            //set device offline
                            if (device != null) {
                                // A pull refresh clears each device's state before the merge; an
                                // automatic reload keeps the state as it is.
                                if (isPull) {
                                    device.clearState();
                                }
                                devices.add(device);
                            }
                        }

                        DeviceCollection.getInstance().updateFromCloud(devices);

                        // The list is read back from the collection after the merge, so later
                        // steps see every device the collection holds, not only the cloud items.
                        List<Device> deviceLists = DeviceCollection.getInstance().getDeviceLists();

                        if(deviceLists != null && deviceLists.size()>0){
                            for(int i=0;i<deviceLists.size();i++){
                                Device device = deviceLists.get(i);
                                if(device != null && device.getDeviceType() == 3){
                                    Log.d(TAG,"设备列表中X50" + device.toString());
                                    queryDetectorMode(device);
                                }
                            }
                        }

                        if(flag) {
                            DevicePmHolder.getsInstance().getMacsPm();
                            flag=false;
                        }
                        // The display is rebuilt from the collection, so it matches whatever
                        // updateFromCloud left there.
                        mView.updateListView(buildDeviceListForDisplay(DeviceCollection.getInstance().getDeviceLists()), isPull);
                        delay(isPull);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        HttpError.handleNetworkError(activity, throwable);
                        //如果云端请求失败，仍旧显示本地设备列表
                        mView.updateListView(buildDeviceListForDisplay(DeviceCollection.getInstance().getDeviceLists()), isPull);
                        delay(isPull);
                    }
                });

    }

    @Override
    public void queryDetectorMode(Device device){
        // Sends the detector-mode demand for this device, with the byte argument fixed at 3.
        SenderController.sendData(device, DeviceCommandBuilder.demandDetectorMode(device, (byte) 3));
    }

    /**
     * Both timer callbacks do the same work, so even if the timer fails, the dialog closes and
     * isLoad is reset one second after a pull. The non-pull path resets at once and also calls
     * addDevice on UploadDeviceController2.
     */
    private void delay(boolean isPull) {
        queryWifiMcuVersion();
        if(isPull){
            Observable.timer(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        mView.dismissLoadingDialog();
                        isLoad=false;
                    }, throwable -> {
                        mView.dismissLoadingDialog();
                        isLoad=false;
                    });
        }else{
            mView.dismissLoadingDialog();
            isLoad=false;
            UploadDeviceController2.getInstance().addDevice();
        }
    }

    /**
     * Throttles queryWifiMcuVersion: it is set on entry and reset by a five-minute timer.
     */
    private boolean isMcuUpdate = false;

    private void queryWifiMcuVersion() {

        Log.i(TAG,"queryWifiMcuVersion ="+isMcuUpdate);
        // For example, calls made at 0 s and again at 2 min schedule the checks only once; a call
        // after 5 min schedules them again.
        if (isMcuUpdate) return;
        isMcuUpdate = true;
        //延迟30秒再检测wifi版本
        try{
            Observable.timer(30, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            // The array is read when the 30-second timer fires, not when the load
                            // finished.
                            Device[] devices = DeviceCollection.getInstance().getDevicesArray();
                            for (int i = 0; i < devices.length; i++) {
                                final Device device = devices[i];

                                if (device != null && device.getDeviceType() == 3 && device.getCompanyCode() == (byte)-14) {

                                    // The index counts every slot, skipped devices included. The
                                    // device at index 2 is queried 1000 ms and checked for an
                                    // update 12 s after the 30-second mark.
                                    Observable.timer(i * 500, TimeUnit.MILLISECONDS)

                                            .subscribe(new Consumer<Long>() {
                                                @Override
                                                public void accept(Long aLong) throws Exception {
                                                    checkWifiMcuUpdate(device);
                                                }
                                            });
                                    //在(i+10)秒后检测是否可以升级
                                    Observable.timer(i + 10, TimeUnit.SECONDS)

                                            .subscribe(new Consumer<Long>() {
                                                @Override
                                                public void accept(Long aLong) throws Exception {
                                                    tryToUpdateWifi(device);
                                                }
                                            });
                                }

                            }
                        }
                    });

        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // Running in finally means the reset is scheduled even if setting up the first timer
            // throws.
            Observable.timer(5, TimeUnit.MINUTES)
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            isMcuUpdate = false;
                        }
                    });
        }

    }

    /**
     * 检测WIFI MCU状态
     * @param device
     */
    private void checkWifiMcuUpdate(Device device) {
        Log.i(TAG,"checkWifiMcuUpdate = "+(device != null? device.toString(): "null"));
        // Re-applies the same type and company-code test when the timer fires, then sends the
        // device-info query to the device's IP on port 11530.
        if (device != null && device.getDeviceType() == 3 && device.getCompanyCode() == (byte)-14) {
            UdpSender.getInstance().send(device.getIp(), 11530, CleanerWifiCommandBuilder.buildQueryDeviceInfoCommand(device));
        }
    }

    /**
     * 如果可以升级WIFI，按正式/测试环境设置下载地址并发送升级命令
     * @param device
     */
    private void tryToUpdateWifi(Device device) {
        Log.i(TAG,"tryToUpdateWifi = "+(device != null? device.toString(): "null"));
        // Proceeds only when the current version string equals Double.toString(1.23), which is
        // "1.23".
        if (device != null
                && device.getDeviceType() == 3
                && device.getCompanyCode() == (byte)-14
                && Double.toString(1.23).equals(device.getCurrentVersion()))
        {
            // Constant.isFormal chooses between the two download URLs. The chosen URL is stored on
            // the device before the update command is built from that device.
            String url = Constant.isFormal ? "http://download.example/firmware/X50_1.26_20171114.bin":"http://download.example/firmware/X50_TEST_1.27_20171103.bin";
            device.setUrl(url);
            UdpSender.getInstance().send(device.getIp(), 11530, CleanerWifiCommandBuilder.buildQueryDeviceUpdateVersionCommand(device));
        }
    }

    @Override
    public void deleteDevice(final RxBaseActivity activity, final int groupId, final int childId, final Device device) {
        mView.showLoadingDialog();

        Map<String, Object> map = new HashMap<>();
        map.put("token", SpStore.get().getToken());
        // The MAC address is kept as a long; it is turned into bytes and then into a string
        // without colons for the request.
        map.put("macAddress", NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(device.getMacAddress())));
        map.put("sign", MySignature.getSign(map));

        ServiceGenerator.createService(activity, DeviceService.class)
                .deleteDevice(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<HttpResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<HttpResult>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(HttpResult result) {
                        mView.dismissLoadingDialog();
                            // TextUtils.isEmpty treats both null and "" as empty, so only devices
                            // with no share source get the delete command.
                            if(TextUtils.isEmpty(device.getShareSource())) {
                                sendDeviceDelete(device);
                            }
                            DeviceCollection.getInstance().removeDevice(device);
                            // The PM records are cleared on an I/O thread, and the emitted value
                            // is ignored.
                            Observable.create((ObservableOnSubscribe<String>) e -> {
                                String demo = doDelete(device.getMacAddress());
                                e.onNext(demo);
                            }).subscribeOn(Schedulers.io())
                              .observeOn(AndroidSchedulers.mainThread())
                              .subscribe(s -> {

                              });
                            // The view is told about the deletion right away, without waiting for
                            // the PM cleanup.
                            mView.onDeleteDevice(groupId,childId);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On failure the device stays in the collection and nothing is sent to it.
                        mView.dismissLoadingDialog();
                        HttpError.handleNetworkError(activity, throwable);
                    }
                });
    }


    @Override
    public void resetDevices(){
        // Calls resetState on every element of the collection's array.
        Device[] devices = DeviceCollection.getInstance().getDevicesArray();
        for (Device d: devices) {
            d.resetState();
        }
    }

    /**
     * Returns an empty string only so the delete observable has a value to emit.
     */
    private String doDelete(long macAddress){
        DevicePmHolder.getsInstance().removeDevicePmList(macAddress);
        return "";
    }

   /**
     * 上报删除设备
     */
    private void sendDeviceDelete(Device device) {

        SenderController.sendData(device, CleanerWifiCommandBuilder.buildDeviceDelete(device));
    }

    //--------构造设备列表----------//
    private List<DeviceListItem> buildDeviceListForDisplay(List<Device> deviceList) {
        List<DeviceListItem> listItems = new ArrayList<>();
        DeviceListItem item0 = new DeviceListItem(1);
        DeviceListItem item1 = new DeviceListItem(2);
        DeviceListItem item4 = new DeviceListItem(4);
        for (int i = 0; i < deviceList.size(); i++) {
            Device device = deviceList.get(i);
            switch (device.getDeviceType()) {
                case 1:
                    item0.addDevice(device);
                    break;
                case 2:
                case 3:
                    item1.addDevice(device);
                    break;
                case 4:
                    item4.addDevice(device);
                    break;
            }
        }
        if (!item0.isEmpty()) {
            listItems.add(item0);
        }
        if (!item1.isEmpty()) {
            listItems.add(item1);
        }
        if (!item4.isEmpty()) {
            listItems.add(item4);
        }

        return listItems;
    }

}
