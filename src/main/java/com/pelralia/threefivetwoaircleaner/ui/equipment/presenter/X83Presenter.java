/*
 * Loads the user's devices from the cloud, merges them into the shared DeviceCollection and hands
 * the view a grouped list to show; it also deletes devices and schedules Wi-Fi module version
 * checks. findDeviceList sends a signed token request. On success or failure it calls
 * buildDeviceListForDisplay and then delay, which releases the isLoad guard and starts
 * queryWifiMcuVersion. queryWifiMcuVersion runs at most once per five-minute window and staggers
 * an info query and an update attempt for each matching device. deleteDevice removes the device on
 * the server first, then drops it locally and clears its stored PM list on a background thread.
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
import com.pelralia.threefivetwoaircleaner.ui.equipment.task.X83Task;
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

public class X83Presenter extends X83Task.Presenter {
    private static final String TAG = "DevicePresenter";
    private X83Task.View mView;
    /**
     * True until the first successful load, which then calls DevicePmHolder.getMacsPm once and
     * clears it. Nothing sets it back, so later loads skip that call.
     */
    private boolean flag=true;
    /**
     * Guards findDeviceList against overlapping requests. It is set when a request starts and
     * cleared only in delay, which may first wait one second.
     */
    private boolean isLoad = false;
    /**
     * Throttle for queryWifiMcuVersion: true from a run's start until a five-minute timer clears
     * it.
     */
    private boolean isMcuUpdate = false;
    public X83Presenter(X83Task.View view) {
        this.mView = view;
    }

    @Override
    public void findDeviceList(final RxBaseActivity context, final boolean isShowLoadingDialog) {
        // A call made while a load is in flight is dropped, not queued.
        if (isLoad) {
            return;
        }
        isLoad = true;
        if (isShowLoadingDialog) {
            mView.showLoadingDialog();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", SpStore.get().getToken());
        // The signature is computed from the map as it stands, holding only the token, before sign
        // itself is added.
        params.put("sign", MySignature.getSign(params));
        // The request runs on the io scheduler, results arrive on the main thread, and the
        // subscription ends at the activity's DESTROY event.
        ServiceGenerator.createService(context, DeviceService.class)
                .getDevices(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(context.<GetDevicesResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<GetDevicesResult>() {
                    @Override
                    public void onNext(GetDevicesResult result) {
                        LogUtils.e(TAG,"GetDevicesResult");
                        List<Device> devices = new ArrayList<>();
                        Device d;
                        // Each cloud item gets the stored phone as its username before conversion;
                        // items whose toDevice returns null are skipped.
                        for (GetDevicesResult.DataItem item : result.getData()) {
                            item.setUsername(SpStore.get().getPhone());
                            d = item.toDevice();
                            if (d != null) {
                                // On a refresh that shows the dialog, each converted device's
                                // state is cleared before the merge.
                                if (isShowLoadingDialog)
                                    d.clearState();
                                devices.add(d);
                            }
                        }
                        DeviceCollection.getInstance().updateFromCloud(devices);

                        // The list is read back after updateFromCloud, so the loop below and the
                        // display use the merged collection, not just the cloud devices.
                        List<Device> deviceList = DeviceCollection.getInstance().getDeviceLists();
                        if (null != deviceList&&deviceList.size()>0) {
                            for (int i=0;i<deviceList.size();i++) {
                                Device device = deviceList.get(i);
                                // Each device of type 0x03 in the merged list gets a detector mode
                                // query.
                                if (null!=device&&device.getDeviceType() == 0x03) {

                                    Log.d(TAG, "设备列表中X50" + device.toString());
                                    queryDetectorMode(device);
                                }
                            }
                        }
                        if (flag) {
                            DevicePmHolder.getsInstance().getMacsPm();
                            flag=false;
                        }
                        // The view is updated before delay dismisses the dialog and clears isLoad.
                        mView.updateListView(buildDeviceListForDisplay(DeviceCollection.getInstance().getDeviceLists()), isShowLoadingDialog);
                        delay(isShowLoadingDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        HttpError.handleNetworkError(context, e);
                        // On failure the view still gets the locally held devices, and delay runs
                        // as on success, so isLoad is released either way.
                        mView.updateListView(buildDeviceListForDisplay(DeviceCollection.getInstance().getDeviceLists()), isShowLoadingDialog);
                        delay(isShowLoadingDialog);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void queryDetectorMode(Device device){
        // Builds a detector mode command with argument 0x03 and sends it through SenderController.
        SenderController.sendData(device, DeviceCommandBuilder.demandDetectorMode(device,(byte) 0x03));
    }
    /**
     * Starts the version check, then releases isLoad. With the dialog shown, dismissal and release
     * wait one second on the main thread, on timer error too. Without the dialog they happen at
     * once and UploadDeviceController2.addDevice runs, which the dialog path never calls.
     */
    private void delay(boolean isShowLoadingDialog) {
        //查询 WIFI mcu 版本
        queryWifiMcuVersion();
        if (isShowLoadingDialog) {
            Observable.timer(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            (aLong) -> {
                                mView.dismissLoadingDialog();
                                isLoad = false;
                            },
                            (error) -> {
                                mView.dismissLoadingDialog();
                                isLoad = false;
                            });
        } else {
            mView.dismissLoadingDialog();
            isLoad = false;
            UploadDeviceController2.getInstance().addDevice();
        }
    }

    private void queryWifiMcuVersion() {
        Log.i(TAG, "queryWifiMcuVersion =" + isMcuUpdate);
        if (isMcuUpdate) {
            return;
        }
        // Set before the timers are scheduled, so calls arriving within the next five minutes
        // return at the check above.
        isMcuUpdate = true;
        try {
            // After 30 seconds the collection array is scanned. For a matching device at index i,
            // the info query fires 500*i ms later and the update attempt i+10 seconds later.
            // Example: index 2 gets its query at 1000 ms and its update at 12 s, both counted from
            // the 30 s mark. These timers have no observeOn, so they run on RxJava's default
            // computation scheduler.
            Observable.timer(30, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            Device[] devices = DeviceCollection.getInstance().getDevicesArray();
                            for (int i = 0; i < devices.length; i++) {
                                Device d = devices[i];
                                if (d != null
                                        && d.getDeviceType() == 3
                                        && d.getCompanyCode() == -14) {
                                    Observable.timer(500 * i, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
                                        @Override
                                        public void accept(Long aLong) throws Exception {
                                            checkWifiMcuUpdate(d);
                                        }
                                    });
                                    Observable.timer(i + 10, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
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
            e.printStackTrace();
        } finally {
            // The reset timer is scheduled in finally, so it is set up even if scheduling the scan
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


    private void checkWifiMcuUpdate(Device d) {
        Log.i(TAG, "checkWifiMcuUpdate = " + (d != null ? d.toString() : "null"));
        // Only devices passing the same type and company code filter get the info query. It goes
        // over UDP to the device's IP on port 11530.
        if (d != null
                && d.getDeviceType() == 3
                && d.getCompanyCode() == -14) {
            UdpSender.getInstance().send(d.getIp(), 11530, CleanerWifiCommandBuilder.buildQueryDeviceInfoCommand(d));
        }
    }

    private void tryToUpdateWifi(Device d) {
        Log.i(TAG, "tryToUpdateWifi = " + (d != null ? d.toString() : "null"));
        if (d != null
                && d.getDeviceType() == 3
                && d.getCompanyCode() == -14) {
            // Double.toString(1.23) gives "1.23", so only a current version string exactly equal
            // to it triggers an update. Any other value, including null, is skipped.
            if (Double.toString(1.23).equals(d.getCurrentVersion())) {
                // Constant.isFormal picks one of two firmware URLs. The URL is stored on the
                // device before the update command is built from that device.
                d.setUrl(Constant.isFormal
                        ? "http://download.example/firmware/X50_1.26.bin"
                        : "http://download.example/firmware/X50_TEST_1.27.bin");
                UdpSender.getInstance().send(d.getIp(), 11530, CleanerWifiCommandBuilder.buildQueryDeviceUpdateVersionCommand(d));
            }
        }
    }

    @Override
    public void deleteDevice(final RxBaseActivity context, final int groupPosition, final int childPosition, final Device device) {
        // The dialog opened here is dismissed in both onNext and onError.
        mView.showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("token", SpStore.get().getToken());
        // The MAC is held as a long; it is turned into bytes and then into a string without colons
        // for the request.
        params.put("macAddress", NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(device.getMacAddress())));
        params.put("sign", MySignature.getSign(params));
        ServiceGenerator.createService(context, DeviceService.class)
                .deleteDevice(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(context.<HttpResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {
                        mView.dismissLoadingDialog();
                        // TextUtils.isEmpty treats null as empty. Only a device whose share source
                        // is null or empty gets the delete command sent to it; shared devices are
                        // only removed locally.
                        if (TextUtils.isEmpty(device.getShareSource())) {
                            sendDeviceDelete(device);
                        }
                        DeviceCollection.getInstance().removeDevice(device);
                        // The PM list cleanup runs on the io scheduler and its emitted value is
                        // ignored. The view is notified below without waiting for it.
                        Observable.create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(ObservableEmitter<String> emitter) {
                                emitter.onNext(doDelete(device.getMacAddress()));
                            }
                        })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe((s) -> {
                                });
                        mView.onDeleteDevice(groupPosition, childPosition);
                    }

                    @Override
                    public void onError(Throwable e) {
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
     * Removes the stored PM list for this MAC. The returned string is emitted in deleteDevice and
     * ignored by its subscriber.
     */
    private String doDelete(long macAddr) {
        DevicePmHolder.getsInstance().removeDevicePmList(macAddr);
        return "";
    }

    private void sendDeviceDelete(Device device) {
        SenderController.sendData(device, CleanerWifiCommandBuilder.buildDeviceDelete(device));
    }

    /**
     * 按设备类型分组：1、2和3、4
     */
    private List<DeviceListItem> buildDeviceListForDisplay(List<Device> devices) {
        // Output order is always group 1, then 2, then 4, whatever the input order. Types 2 and 3
        // share group 2, other types are dropped, and an empty group is left out. Example: types
        // [3, 1, 3, 5] give group 1 with one device and group 2 with two; type 5 is ignored and
        // group 4 is not added.
        List<DeviceListItem> items = new ArrayList<>();
        DeviceListItem xfj = new DeviceListItem(1);
        DeviceListItem xinTongHongWai = new DeviceListItem(2);
        DeviceListItem waiJi = new DeviceListItem(4);
        for (int i = 0; i < devices.size(); i++) {
            Device d = devices.get(i);
            byte type = d.getDeviceType();
            switch (type) {
                case 1:
                    xfj.addDevice(d);
                    break;
                case 2:
                case 3:
                    xinTongHongWai.addDevice(d);
                    break;
                case 4:
                    waiJi.addDevice(d);
                    break;
                default:
                    break;
            }
        }
        if (!xfj.isEmpty()) {
            items.add(xfj);
        }
        if (!xinTongHongWai.isEmpty()) {
            items.add(xinTongHongWai);
        }
        if (!waiJi.isEmpty()) {
            items.add(waiJi);
        }
        return items;
    }

}
