/*
 * Loads the user's devices from the cloud, merges them into the shared DeviceCollection, groups
 * them by device type for the view, and deletes devices both on the server and locally.
 * findDeviceList sends a signed token request. On success it rebuilds the collection, sends a mode
 * query to each type 3 device, requests PM values once, and passes the grouped items to the view.
 * On failure it still shows whatever the collection already holds. Both outcomes end in delay,
 * which releases the isLoad guard and schedules a throttled firmware check over UDP. The two
 * deleteDevice overloads share one flow and differ only in how they tell the view which row went
 * away.
 */
package com.pelralia.threefivetwoaircleaner.ui.device.task.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.vlayout.DelegateAdapter;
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
import com.pelralia.threefivetwoaircleaner.ui.device.task.DeviceTask;
import com.pelralia.threefivetwoaircleaner.util.Constant;
import com.pelralia.threefivetwoaircleaner.util.LogUtils;
import com.google.gson.Gson;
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

public class DevicePresenter extends DeviceTask.Presenter {

    private DeviceTask.View mView;
    /**
     * Stays true until the first successful list load has called DevicePmHolder.getMacsPm; later
     * loads in the same presenter skip that request.
     */
    private boolean flag = true;
    /**
     * Guards findDeviceList against overlapping runs. It is set before the request and cleared
     * only in delay, so a call made while a load or its 5-second dialog hold is running returns at
     * once.
     */
    private boolean isLoad = false;
    private static final String TAG = "DevicePresenter";


    public DevicePresenter(DeviceTask.View view) {
        super();
        this.mView = view;
    }

    /**
     * isQueryPm chooses between two refreshes. A visible one shows a loading dialog, clears each
     * cloud device's state and keeps the dialog up five more seconds. A quiet one dismisses the
     * dialog at once and then calls UploadDeviceController2.addDevice.
     */
    @Override
    public void findDeviceList(RxBaseActivity activity,boolean isQueryPm) {
        if (isLoad) {
            return;
        }
        isLoad = true;
        if (isQueryPm) {
            mView.showLoadingDialog();
        }
        // The sign is computed over the map after the token is in it, so the token must be put
        // first and the sign last.
        Map<String, Object> paramMap=new HashMap<>();
        paramMap.put("token", SpStore.get().getToken());
        paramMap.put("sign", MySignature.getSign(paramMap));
        ServiceGenerator.createService(activity, DeviceService.class)
        .getDevices(paramMap)
        .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new DefaultObserver<GetDevicesResult>() {

            @Override
            public void onNext(GetDevicesResult data) {
                List<Device> list = new ArrayList<>();
                // The username is set from the stored phone before conversion, and items whose
                // toDevice returns null are dropped from the list.
                for (GetDevicesResult.DataItem item : data.getData()) {
                    LogUtils.e(TAG, "onNext: " + new Gson().toJson(item));
                    item.setUsername(SpStore.get().getPhone());
                    Device device = item.toDevice();
                    if (device != null) {
                        if (isQueryPm) {
                            device.clearState();
                        }
                        list.add(device);
                    }
                }
                // After this line the rest of the method reads the collection rather than the
                // local list, so the display shows whatever updateFromCloud keeps.
                DeviceCollection.getInstance().updateFromCloud(list);

                //查询空气检测仪的模式
                List<Device> devices = DeviceCollection.getInstance().getDeviceLists();
                if (!devices.isEmpty()) {
                    for (int i = 0; i < devices.size(); i++) {
                        Device device = devices.get(i);
                        if (device == null)
                            continue;
                        // Only type 3 devices get the mode query; the same type forms the last
                        // display group in buildDeviceListForDisplay.
                        if (device.getDeviceType() == 3) {
                            queryDetectorMode(device);
                            LogUtils.e(TAG, "onNext: handleMessage 666");
                        }
                    }
                }

                if (flag) {
                    //获取每台机器的pm25
                    DevicePmHolder.getsInstance().getMacsPm();
                    flag = false;
                }
                //初始化界面数据
                mView.updateListView(buildDeviceListForDisplay(devices), isQueryPm);
                // delay must run on every path, because it is the only place isLoad goes back to
                // false.
                delay(isQueryPm);
            }

            @Override
            public void onError(Throwable e) {
                HttpError.handleNetworkError(activity, e);
                // On a network error the view is still refreshed from the cached collection, so it
                // keeps showing the last known list instead of an empty one.
                mView.updateListView(buildDeviceListForDisplay(DeviceCollection.getInstance().getDeviceLists()), isQueryPm);
                delay(isQueryPm);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 向空气检测仪发送检测模式指令
     */
    @Override
    public void queryDetectorMode(Device device) {
        // Sends the query with the byte argument 3 through SenderController; no reply is handled
        // in this method.
        SenderController.sendData(device, DeviceCommandBuilder.demandDetectorMode(device, (byte) 3));
    }

    /**
     * Runs after every load. With isQueryPm, the dialog and isLoad are released by a 5-second
     * timer, through either its value or its error handler. For example, a visible refresh that
     * finishes at t=0 unblocks findDeviceList at t=5s. Without isQueryPm they are released
     * immediately.
     */
    private void delay(boolean isQueryPm) {
        queryWifiMcuVersion();
        if (isQueryPm) {
            Observable.timer(5L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        mView.dismissLoadingDialog();
                        isLoad = false;
                    }, throwable -> {
                        mView.dismissLoadingDialog();
                        isLoad = false;
                    });
        } else {
            mView.dismissLoadingDialog();
            isLoad = false;
            UploadDeviceController2.getInstance().addDevice();
        }
    }

    private void sendCommandQueryMcuVersion(final Device device) {
        if (device == null) {
            return;
        }
        SenderController.sendData(device, CleanerWifiCommandBuilder.buildQueryDeviceMCUMessagesCommand(device));
    }

    /**
     * True while a firmware-check round is scheduled. A 5-minute timer clears it, so
     * queryWifiMcuVersion starts at most one round per 5 minutes, however often loads finish.
     */
    private boolean isMcuUpdate = false;

    /**
     * Thirty seconds after the call, scans the collection array for type 3 devices with company
     * code -14. For the device at index j, it sends the info query after j*500 ms and the update
     * check after j+10 seconds. For example, index 2 gets the query at 1 s and the update check at
     * 12 s, both counted from the 30-second mark.
     */
    private void queryWifiMcuVersion() {
        Log.i(TAG, "queryWifiMcuVersion =" + isMcuUpdate);
        if (isMcuUpdate)
            return;
        isMcuUpdate = true;
        try {
            Observable.timer(30, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) {
                    Device[] devices = DeviceCollection.getInstance().getDevicesArray();
                    for (int j = 0; j < devices.length; j++) {
                        final Device device = devices[j];
                        if (device == null)
                            continue;
                        if (device.getDeviceType() == 3 && device.getCompanyCode() == -14) {
                            Observable.timer(j * 500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) {
                                    checkWifiMcuUpdate(device);
                                }
                            });
                            Observable.timer(j + 10, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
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
        } finally {
            // The reset timer sits in finally, so the flag is released even if scheduling above
            // throws.
            Observable.timer(5, TimeUnit.MINUTES).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) {
                    isMcuUpdate = false;
                }
            });
        }
    }

    /**
     * Repeats the type and company code test, so it does nothing for any other device. It sends
     * the info query straight over UDP to the device's IP on port 11530, not through
     * SenderController.
     */
    private void checkWifiMcuUpdate(final Device device) {
        Log.i(TAG, "checkWifiMcuUpdate = " + (device != null ? device.toString() : "null"));
        if (device != null && device.getDeviceType() == 3 && device.getCompanyCode() == -14) {
            UdpSender.getInstance().send(device.getIp(),
                    11530,
                    CleanerWifiCommandBuilder.buildQueryDeviceInfoCommand(device));
        }
    }

    /**
     * Acts only when the device's current version equals the string from Double.toString(1.23),
     * that is "1.23". It then sets a firmware URL, chosen by Constant.isFormal, and sends the
     * update command over UDP. Any other version, including null, sends nothing.
     */
    private void tryToUpdateWifi(final Device device) {
        Log.i(TAG, "tryToUpdateWifi = " + (device != null ? device.toString() : "null"));
        if (device != null && device.getDeviceType() == 3 && device.getCompanyCode() == -14) {
            if (Double.toString(1.23).equals(device.getCurrentVersion())) {
                String url = Constant.isFormal ? "http://downloads.example/customer/vendor/HF_X50_1.26_20171114.bin" :
                        "http://downloads.example/customer/vendor/HF_X50_TEST_1.27_20171103.bin";
                device.setUrl(url);
                UdpSender.getInstance().send(device.getIp(),
                        11530,
                        CleanerWifiCommandBuilder.buildQueryDeviceUpdateVersionCommand(device));
            }
        }
    }

    /**
     * 删除设备
     */
    @Override
    public void deleteDevice(RxBaseActivity activity, int groupPosition, int childPosition, Device device) {
        mView.showLoadingDialog();
        Map<String, Object> map=new HashMap<>();
        map.put("token", SpStore.get().getToken());
        // The MAC is held as a long and sent as its byte form joined without colons.
        map.put("macAddress", NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(device.getMacAddress())));
        map.put("sign", MySignature.getSign(map));
        ServiceGenerator.createService(activity, DeviceService.class)
                .deleteDevice(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<HttpResult>() {
                    @Override
                    public void onNext(HttpResult data) {
                        mView.dismissLoadingDialog();

                        // Shared devices, those with a non-empty share source, are removed on the
                        // server and locally but get no delete command sent to the device.
                        if (TextUtils.isEmpty(device.getShareSource())) {
                            sendDeviceDelete(device);
                        }

                        DeviceCollection.getInstance().removeDevice(device);
                        // doDelete runs on an io thread; the consumer ignores its empty-string
                        // result.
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

                        mView.onDeleteDevice(groupPosition, childPosition);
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

    /**
     * 删除设备
     */
    @Override
    public void deleteDevice(RxBaseActivity activity, DelegateAdapter.Adapter adapter, List<Device> devices, int position) {
        mView.showLoadingDialog();
        Device device = devices.get(position);
        Map<String, Object> map=new HashMap<>();
        map.put("token", SpStore.get().getToken());
        map.put("macAddress", NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(device.getMacAddress())));
        map.put("sign", MySignature.getSign(map));
        ServiceGenerator.createService(activity, DeviceService.class)
                .deleteDevice(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<HttpResult>() {
                    @Override
                    public void onNext(HttpResult data) {
                        mView.dismissLoadingDialog();

                        if (TextUtils.isEmpty(device.getShareSource())) {
                            sendDeviceDelete(device);
                        }

                        DeviceCollection.getInstance().removeDevice(device);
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

                        mView.onDeleteDevice(adapter, devices, position);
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


    long time = 0;

    @Override
    public void resetDevices() {
        // Calls resetState on every device in the collection's array.
        Device[] devices = DeviceCollection.getInstance().getDevicesArray();
        for (Device device : devices) {
            device.resetState();
        }
    }

    /**
     * Returns an empty string only so it can be emitted from an Observable; its work is dropping
     * the PM entries for this MAC.
     */
    private String doDelete(long mac) {
        DevicePmHolder.getsInstance().removeDevicePmList(mac);
        return "";
    }

    private void sendDeviceDelete(Device device) {
        SenderController.sendData(device, CleanerWifiCommandBuilder.buildDeviceDelete(device));
    }

    /**
     * Sorts devices by type into four groups and returns only the non-empty ones, always in the
     * order 1, 2, 4, 3 whatever the input order. Devices of any other type are left out. For
     * example, types [3, 1, 3] give two items: group 1 with one device, then group 3 with two.
     */
    private List<DeviceListItem> buildDeviceListForDisplay(List<Device> devices) {
        List<DeviceListItem> list = new ArrayList<>();
        DeviceListItem cleaners = new DeviceListItem(1);
        DeviceListItem trains = new DeviceListItem(2);
        DeviceListItem freshAir = new DeviceListItem(4);
        DeviceListItem detectors = new DeviceListItem(3);
        int len = devices.size();
        for (int i = 0; i < len; i++) {
            Device device = devices.get(i);
            byte type = device.getDeviceType();
            switch (type) {
                case 1:
                    cleaners.addDevice(device);
                    break;
                case 2:
                    trains.addDevice(device);
                    break;
                case 4:
                    freshAir.addDevice(device);
                    break;
                case 3:
                    detectors.addDevice(device);
                    break;
            }
        }
        if (!cleaners.isEmpty()) {//有添加值再展示
            list.add(cleaners);
        }
        if (!trains.isEmpty()) {
            list.add(trains);
        }
        if(!freshAir.isEmpty()){
        	list.add(freshAir);
        }
        if (!detectors.isEmpty()) {
            list.add(detectors);
        }
        return list;
    }

}
