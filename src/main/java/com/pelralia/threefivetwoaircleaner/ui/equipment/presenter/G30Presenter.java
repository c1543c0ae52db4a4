/*
 * Loads the user's devices from the cloud with a signed token request, merges them into the shared
 * DeviceCollection, and gives the view a list grouped by device type. After each load it releases
 * the loading guard and may start a throttled, staggered round of UDP version queries and firmware
 * update requests for type 3 devices with company code -14. Deleting calls the cloud first and,
 * only on success, notifies the device, removes it locally and clears its stored PM data.
 * findDeviceList must run before the version round, because that round reuses the lifecycle
 * binding it stores.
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
import com.pelralia.threefivetwoaircleaner.ui.equipment.task.G30Task;
import com.pelralia.threefivetwoaircleaner.util.Constant;
import com.pelralia.threefivetwoaircleaner.util.LogUtils;
import com.trello.rxlifecycle2.LifecycleTransformer;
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

public class G30Presenter extends G30Task.Presenter {

    private static final String TAG = "DevicePresenter";
    private G30Task.View mView;
    /**
     * True until the first successful list load triggers the one-time PM fetch.
     */
    private boolean flag=true;
    /**
     * Guards against overlapping loads; it is set when a load starts and cleared only in delay,
     * which both the success and error paths reach.
     */
    private boolean isLoad = false;
    /**
     * Destroy-bound transformer taken from the activity on each call and reused by the
     * version-check timers, so they stop when that activity is destroyed.
     */
    private LifecycleTransformer<Long> mUntilDestroy;

    public G30Presenter(G30Task.View view) {
        this.mView = view;
    }


    @Override
    public void findDeviceList(final RxBaseActivity activity, final boolean isNeedRefresh) {
        // Stored before the isLoad check, so even a skipped call refreshes the binding that later
        // timers use.
        mUntilDestroy = activity.<Long>bindUntilEvent(ActivityEvent.DESTROY);
        // A call made while a load is in flight returns without showing a dialog or sending a
        // request.
        if(isLoad){
            return;
        }else{
            isLoad = true;
            if(isNeedRefresh) {
                mView.showLoadingDialog();
            }
        }

        Map<String,Object> map = new HashMap<>();
        map.put("token", SpStore.get().getToken());


        // Computed before "sign" is put, so any field that should be signed must be added above
        // this call.
        String sign = MySignature.getSign(map);
        map.put("sign", sign);

        // The request runs on the IO scheduler, results arrive on the main thread, and the
        // subscription is dropped when the activity is destroyed.
        ServiceGenerator.createService(activity, DeviceService.class)
                .getDevices(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<GetDevicesResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<GetDevicesResult>() {
                    @Override
                    public void onNext(GetDevicesResult value) {
                        LogUtils.e(TAG,"GetDevicesResult");
                        // Each cloud item is stamped with the stored phone number as username
                        // before conversion; items whose toDevice returns null are skipped.
                        List<Device> deviceList = new ArrayList<>();
                        for(GetDevicesResult.DataItem item : value.getData()){
                            item.setUsername(SpStore.get().getPhone());
                            Device device = item.toDevice();
                            if(device != null){
                                // On a user-requested refresh, each converted device has its state
                                // cleared before the merge.
                                if(isNeedRefresh)
                                device.clearState();
                                deviceList.add(device);
                            }
                        }
                        DeviceCollection.getInstance().updateFromCloud(deviceList);
                        // The view and the mode queries use the collection after the merge, not
                        // deviceList, so they reflect whatever updateFromCloud keeps.
                        List<Device> deviceLists= DeviceCollection.getInstance().getDeviceLists();
                        if (deviceLists!=null&&deviceLists.size()>0){
                            for (int i=0;i<deviceLists.size();i++){
                                Device device=deviceLists.get(i);
                                // Every type 3 device in the merged collection gets a mode query
                                // on each successful load.
                                if (device!=null&&device.getDeviceType()== 3){
                                    Log.d(TAG,"设备列表中X50"+device.toString());
                                    //自动获取雾化器工作模式
                                    queryDetectorMode(device);
                                }
                            }
                        }
                        // 只需更新一次
                        if (flag){
                            // Runs only on the first successful response for this presenter
                            // instance.
                            DevicePmHolder.getsInstance().getMacsPm();
                            flag=false;
                        }


                        mView.updateListView(buildDeviceListForDisplay(DeviceCollection.getInstance().getDeviceLists()),isNeedRefresh);

                        // Both success and error end here, which starts the version round and
                        // releases isLoad.
                        delay(isNeedRefresh);

                    }

                    @Override
                    public void onError(Throwable e) {
                        HttpError.handleNetworkError(activity, e);
                        // On failure the view is still rebuilt from the collection as currently
                        // held, so devices loaded earlier stay listed.
                        mView.updateListView(buildDeviceListForDisplay(DeviceCollection.getInstance().getDeviceLists()),isNeedRefresh);

                        delay(isNeedRefresh);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    // 查询雾化器的工作模式
    @Override
    public void queryDetectorMode(Device device){
        // Builds a mode query for the device with argument 3 and sends it through
        // SenderController; no reply is handled here.
        byte[] data= DeviceCommandBuilder.demandDetectorMode(device, (byte) 3);
        SenderController.sendData(device,data);
    }


    /**
     * Ends a load. With isNeedRefresh the dialog stays up one more second and isLoad is cleared
     * only then, so another refresh cannot start during that second; otherwise the dialog closes
     * at once and UploadDeviceController2 is asked to add devices.
     */
    private void delay(boolean isNeedRefresh){
        queryWifiMcuVersion();
        if (isNeedRefresh){
            // The error consumer repeats the cleanup, so isLoad is cleared even if the timer
            // fails.
            Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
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
        }else{
            mView.dismissLoadingDialog();
            isLoad = false;
            UploadDeviceController2.getInstance().addDevice();
        }
    }

    /**
     * Throttle for queryWifiMcuVersion; once set, later rounds are skipped until the five-minute
     * timer clears it.
     */
    private boolean isMcuUpdate = false;
    //查询WiFi模组版本
    private void queryWifiMcuVersion(){
        Log.i(TAG,"queryWifiMcuVersion ="+isMcuUpdate);
        //避免重复操作
        if(isMcuUpdate){
            return;
        }
        isMcuUpdate = true;

        try {
            // Waits 30 seconds, then walks the device array. For each matching device at index i
            // it schedules a query at i*500 ms and an update attempt at i+10 seconds. Example:
            // index 2 is queried 31 s and updated 42 s after the round starts. Indexes count every
            // array slot, including slots that don't match.
            Observable.timer(30,TimeUnit.SECONDS).compose(mUntilDestroy).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) {
                    Device[] deviceArray = DeviceCollection.getInstance().getDevicesArray();
                    for(int i = 0;i < deviceArray.length;i++){
                        final Device device = deviceArray[i];
                        if(device != null && device.getDeviceType() == 3 && device.getCompanyCode() == -14){
                            final int index = i;
                            Observable.timer(i*500,TimeUnit.MILLISECONDS).compose(mUntilDestroy).subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) {
                                    checkWifiMcuUpdate(device);
                                }
                            });

                            Observable.timer(index+10,TimeUnit.SECONDS).compose(mUntilDestroy).subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) {
                                    tryToUpdateWifi(device);
                                }
                            });
                        }

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            // Scheduled in finally, so the throttle release after five minutes is set up even if
            // creating the first timer throws.
            Observable.timer(5,TimeUnit.MINUTES).compose(mUntilDestroy).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    isMcuUpdate = false;
                }
            });
        }
    }

    //WiFi核查是否更新
    private void checkWifiMcuUpdate(Device device){
        Log.i(TAG,"checkWifiMcuUpdate = "+ (device != null?device.toString():"null"));
        // Sends a device-info query over UDP to the device's IP as read when the timer fires, not
        // when it was scheduled.
        if(device != null && device.getDeviceType() == 3 && device.getCompanyCode() == -14){
            byte[] data = CleanerWifiCommandBuilder.buildQueryDeviceInfoCommand(device);
            UdpSender.getInstance().send(device.getIp(), 11530,data);
        }
    }

    //WiFi更新版本
    private void tryToUpdateWifi(Device device){
        Log.i(TAG,"tryToUpdateWifi = "+ (device != null?device.toString():"null"));
        if(device != null && device.getDeviceType() == 3 && device.getCompanyCode() == -14){
            // Only a device whose current version string equals "1.23" (Double.toString(1.23)) is
            // sent an update; any other version, including null, is skipped.
            if(Double.toString(1.23).equals(device.getCurrentVersion())){
                // The URL depends on Constant.isFormal and is set on the device before the command
                // is built, since the builder takes only the device.
                device.setUrl(Constant.isFormal?"http://firmware.example/x50/X50_1.26.bin":"http://firmware.example/x50/X50_TEST_1.27.bin");

                byte[] data = CleanerWifiCommandBuilder.buildQueryDeviceUpdateVersionCommand(device);
                UdpSender.getInstance().send(device.getIp(), 11530,data);
            }
        }
    }

    //删除一个设备
    @Override
    public void deleteDevice(final RxBaseActivity activity, final int groupPosition, final int childPosition, final Device device){
        mView.showLoadingDialog();
        Map<String,Object> map = new HashMap<>();
        map.put("token", SpStore.get().getToken());
        // The long MAC is turned into bytes and then into a colon-free string, the form sent as
        // macAddress.
        map.put("macAddress", NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(device.getMacAddress())));


        // As in findDeviceList, the sign is computed before "sign" is put.
        String sign = MySignature.getSign(map);
        map.put("sign", sign);

        ServiceGenerator.createService(activity, DeviceService.class)
                .deleteDevice(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<HttpResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<HttpResult>() {
                    @Override
                    public void onNext(HttpResult value) {
                        mView.dismissLoadingDialog();
                        // The delete command goes to the device only when it has no share source;
                        // shared devices are removed from the list without it.
                        if(TextUtils.isEmpty(device.getShareSource())){
                            sendDeviceDelete(device);
                        }
                        // Local removal happens only after the cloud call succeeds; on error the
                        // device stays in the collection.
                        DeviceCollection.getInstance().removeDevice(device);
                       // PM cleanup runs on the IO scheduler. doDelete returns an empty string
                       // because RxJava 2 rejects null values in onNext, and the emitted result is
                       // ignored.
                       Observable.create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(ObservableEmitter<String> e) throws Exception {
                                e.onNext(doDelete(device.getMacAddress()));
                            }
                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {

                            }
                        });
                        // The view is told right away, without waiting for the PM cleanup to
                        // finish.
                        mView.onDeleteDevice(groupPosition,childPosition);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissLoadingDialog();
                        HttpError.handleNetworkError(activity, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void resetDevices(){
        // Resets the state of each device in the collection's array snapshot.
        Device[] deviceArray = DeviceCollection.getInstance().getDevicesArray();
        for(Device device : deviceArray){
            device.resetState();
        }
    }

    /**
     * Removes the stored PM list for the MAC; the empty string only gives the emitter a value.
     */
    private String doDelete(long macAddress){
        DevicePmHolder.getsInstance().removeDevicePmList(macAddress);
        return "";
    }

    /**
     * Sent straight to the device through SenderController, separate from the cloud delete.
     */
    private void sendDeviceDelete(Device device){
        byte[] data = CleanerWifiCommandBuilder.buildDeviceDelete(device);
        SenderController.sendData(device,data);
    }

    /**
     * Groups devices into at most three sections in a fixed order: type 1, then types 2 and 3
     * together, then type 4. Other types are dropped and empty sections left out. Example: types
     * 3, 1, 5 give a type 1 section and then a type 2 section holding the type 3 device.
     */
    private List<DeviceListItem> buildDeviceListForDisplay(List<Device> deviceList){
        List<DeviceListItem> displayList = new ArrayList<>();

        // Section ids 1, 2 and 4 match the types they collect, and type 3 shares section 2.
        DeviceListItem WFWeb = new DeviceListItem(1);
        DeviceListItem wifiItem = new DeviceListItem(2);
        DeviceListItem wifiHaida = new DeviceListItem(4);

        for(int i = 0;i < deviceList.size();i++){
            Device device = deviceList.get(i);
            byte deviceType = device.getDeviceType();

            switch (deviceType) {
                case 1:
                    WFWeb.addDevice(device);
                    break;
                case 2:
                case 3:
                    wifiItem.addDevice(device);
                    break;
                case 4:
                    wifiHaida.addDevice(device);
                    break;
            }
        }

        if(!WFWeb.isEmpty()){
            displayList.add(WFWeb);
        }

        if(!wifiItem.isEmpty()){
            displayList.add(wifiItem);
        }

        if(!wifiHaida.isEmpty()){
            displayList.add(wifiHaida);
        }
        return displayList;
    }
}
