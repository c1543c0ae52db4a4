/*
 * Runs the flow that puts a new device on the phone's Wi-Fi network and registers it. startConnect
 * checks Wi-Fi, starts a 90-second countdown and sets a listener on the smart linker passed to
 * send. The smart linker, the callback and onConfig each report a partially configured device to
 * startSearch, which saves the SSID and password, starts a UDP search for that MAC and subscribes
 * to its reset events. The bus subscription then turns a matching NewDeviceAddedEvent into a
 * finished device and stops everything. send must be called before startConnect, which
 * dereferences the stored linker.
 */
package com.pelralia.threefivetwoaircleaner.ui.device.task.presenter;

import android.app.AlertDialog;
import android.net.wifi.WifiInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.model.Wifi;
import com.pelralia.threefivetwoaircleaner.network.NetUtil;
import com.pelralia.threefivetwoaircleaner.network.event.events.NewDeviceAddedEvent;
import com.pelralia.threefivetwoaircleaner.network.state.NetworkStateManager;
import com.pelralia.threefivetwoaircleaner.network.utils.UploadDeviceController2;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.procedure.TcpWorkServerController;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.procedure.UdpFindDeviceController;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.store.db.DeviceCollection;
import com.pelralia.threefivetwoaircleaner.store.db.GreenDaoManager;
import com.pelralia.threefivetwoaircleaner.store.db.WifiDao;
import com.pelralia.threefivetwoaircleaner.ui.device.AddDeviceConnectActivity;
import com.pelralia.threefivetwoaircleaner.ui.device.data.AddDevice;
import com.pelralia.threefivetwoaircleaner.ui.device.task.AddDeviceTask;
import com.pelralia.threefivetwoaircleaner.util.LogUtils;
import com.pelralia.threefivetwoaircleaner.util.RxBus;
import com.pelralia.threefivetwoaircleaner.util.TalkingDataUtil;
import com.hiflying.smartlink.OnSmartLinkListener;
import com.hiflying.smartlink.SmartLinkedModule;
import com.hiflying.smartlink.v7.MulticastSmartLinker;
import com.velmevan.easy.joine.lib.WifiAdmin;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class AddDevicePresenter extends AddDeviceTask.Presenter implements QingkePresenter.QKCallback {

    public static final String TAG = "AddDevicePresenter";

    /**
     * Values of step: RESET means idle, CONFIG means the countdown is running, and SEARCH means a
     * MAC has been reported and a UDP search is running.
     */
    private static final int RESET = 0;
    private static final int CONFIG = 1;
    private static final int SEARCH = 2;
    /**
     * Each countdown tick is posted 1000 ms apart, so a run fails after about 90 seconds without a
     * matching event.
     */
    private static final int MAX_COUNT = 90; //最大计数

    private int step;  //当前步骤

    private boolean inProgress; //倒计时进度 true：代表正在进行
    private int countDownNumber;
    private Handler countDownHandler;

    /**
     * Last MAC reported by onLinked, so repeated reports of the same module start only one search.
     */
    private String tempSmartLinkMac;
    private String configMac;
    private String ssid;
    private String pwd;

    private AddDevice tempAddDevice;
    private MulticastSmartLinker mSnifferSmartLinker;
    private AddDeviceTask.View view;
    private AddDeviceConnectActivity context;
    private QingkePresenter mQKPresenter;

    /**
     * Kept after success so that stopSearch can pick how to stop, and addToServer can pass the add
     * type on to DeviceCollection.
     */
    private NewDeviceAddedEvent tempAddEvent;//联网成功 ，用于停止局域网的配置
    /**
     * startConnect and startSearch set this to 1; the first accepted event and stopSearch set it
     * to 0, so any later events are ignored.
     */
    private int maxAddDevice = 1;// 1 代表可以添加 0 代表不可添加了

    private final Disposable addSubscription;


    public AddDevicePresenter(AddDeviceConnectActivity context, AddDeviceTask.View view) {
        this.context = context;
        this.view = view;
        // Events arrive on the main thread. They are acted on only while a run is in CONFIG or
        // SEARCH and the device type matches the selected type.
        addSubscription = RxBus.get().toObservable(NewDeviceAddedEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NewDeviceAddedEvent>() {
                    @Override
                    public void accept(NewDeviceAddedEvent event) throws Exception {
                        if (step == SEARCH || step == CONFIG) {
                            tempAddEvent = event;
                            Device addedDevice = tempAddEvent.getAddedDevice();
                            if (addedDevice != null
                                    && SpStore.get().getAddDeviceType() == addedDevice.getDeviceType()
                                    && maxAddDevice == 1) {
                                if (event.getAddType() == NewDeviceAddedEvent.NewDeviceAddType.LOCAL_FOUND) {
                                    // For a device found on the local network, the long MAC is
                                    // turned back into the colon-free string form used for
                                    // reset-event subscriptions.
                                    subscribeDeviceResetEvent(NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(addedDevice.getMacAddress())));
                                }
                                LogUtils.e(TAG, "设备信息 设备配网成功 "
                                        + (event.getAddType() == NewDeviceAddedEvent.NewDeviceAddType.LOCAL_FOUND ? " 23 " : " 43 ")
                                        + addedDevice.toString());
                                // The elapsed time is reported as MAX_COUNT minus the seconds
                                // left; with 30 seconds left that is 60.
                                TalkingDataUtil.configSuccess(SpStore.getInstance().getAddDeviceType(), MAX_COUNT - countDownNumber);
                                // Disarming, clearing the MAC list and zeroing the stored add type
                                // together make sure a second event for this run fails the checks
                                // above.
                                maxAddDevice = 0;
                                DeviceCollection.getInstance().getAddMacLists().clear();
                                SpStore.get().setAddDeviceType(0);
                                // stopCountDown puts step back to RESET, so onConfig calls that
                                // arrive after success are ignored.
                                stopCountDown();
                                stopSearch();
                                view.showGetServiceBack();
                                view.showProgressBar(100);
                                addToServer(addedDevice);
                            }
                        }
                    }
                });
        step = RESET;

        inProgress = false;
        countDownNumber = 0;
        countDownHandler = new Handler();
    }

    private Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            // Synchronizes on the presenter, like startCountDown and stopCountDown, so a tick
            // never sees a half-reset state.
            synchronized (AddDevicePresenter.this) {
                if (inProgress) {
                    if (countDownNumber > 0) {
                        --countDownNumber;
                        // When the count reaches zero, the run is torn down, reported as failed,
                        // and the stored MAC is cleared; no further tick is posted.
                        if (countDownNumber <= 0) {
                            stopCountDown();
                            stopSearch();
                            view.showConnectFailed(false, null);
                            SpStore.get().setMac("");
                        } else {
                            // Progress is the share of the time used; with 45 of 90 left, (1 -
                            // 0.5) * 100 = 50.
                            view.showProgressBar((int) ((1 - countDownNumber * 1.0f / MAX_COUNT) * 100));
                            countDownHandler.postDelayed(this, 1000);
                        }
                    }
                }
            }
        }
    };

    /**
     * Does nothing while a countdown runs. Otherwise it moves step to CONFIG and posts the first
     * tick at once, and that tick decrements 90 to 89.
     */
    private void startCountDown() {
        synchronized (AddDevicePresenter.this) {
            if (!inProgress) {
                inProgress = true;
                step = CONFIG;
                countDownNumber = MAX_COUNT;
                countDownHandler.post(countDownRunnable);
            }
        }
    }

    /**
     * Removing the pending callback together with clearing inProgress stops the tick chain even if
     * a tick is already queued.
     */
    private void stopCountDown() {
        synchronized (AddDevicePresenter.this) {
            inProgress = false;
            step = RESET;
            countDownNumber = 0;
            countDownHandler.removeCallbacks(countDownRunnable);
        }
    }


    @Override
    public void obtainPassword(String ssid) {
        // The password is filled in only when a saved entry for this SSID exists; otherwise the
        // view is left unchanged.
        Wifi wifi = GreenDaoManager.getInstance().getWifiDao()
                .queryBuilder().where(WifiDao.Properties.Ssid.eq(ssid))
                .build().unique();
        if (wifi != null) {
            view.showPassword(wifi.getPwd());
        }
    }

    @Override
    public void send(AddDevice addDevice, MulticastSmartLinker smartLinker) {
        tempAddDevice = addDevice;
        this.mSnifferSmartLinker = smartLinker;
    }


    @Override
    public void startConnect(final String ssid, final String pwd) {
        // The MAC list is cleared before any check, so even a rejected attempt discards MACs from
        // an earlier run.
        DeviceCollection.getInstance().getAddMacLists().clear();
        if (NetworkStateManager.getInstance().isWifiConnected()) {
            // If a run is already active, setup is skipped but control still falls through and the
            // listener is set again.
            if (!inProgress && step == RESET) {
                WifiAdmin wifiAdmin = new WifiAdmin(context);
                WifiInfo connectionInfo = wifiAdmin.getWifiInfo();
                if (!wifiAdmin.getWifiManager().isWifiEnabled() || ssid == null || ssid.length() == 0 || "0x".equals(ssid) || "<none>".equals(connectionInfo.getBSSID())) {
                    view.showConnectFailed(false, "wifi have not connected, please check the network!");
                    return;
                }
                startCountDown();
                maxAddDevice = 1;
                LogUtils.e(TAG, "开始配置");
                this.ssid = ssid;
                this.pwd = pwd;
                view.showConnectStart(ssid, pwd);
                SpStore.getInstance().setSsid(ssid);
                // Subscribes to SSID events only after the countdown starts, because subscribeSsid
                // retries only while inProgress matches true.
                subscribeSsid(ssid, true);
            }
        } else {
            // Without Wi-Fi, a dialog is shown and the method returns before the linker listener
            // is set.
            new AlertDialog.Builder(context).setMessage("请先配置网络环境!")
                    .setPositiveButton("确定", null).show();
            return;
        }

        mSnifferSmartLinker.setOnSmartLinkListener(new OnSmartLinkListener() {
            @Override
            public void onCompleted() {
                LogUtils.e(TAG, "汉枫配网结束");
            }

            @Override
            public void onLinked(SmartLinkedModule module) {
                if (module != null) {
                    LogUtils.e(TAG, "汉风配置部分成功" + module.toString());

                    SpStore.get().setAddTag(true);

                    // A new MAC is added to the collection's add list before the search starts,
                    // and a repeated MAC is dropped here.
                    if (!TextUtils.equals(tempSmartLinkMac, module.getMac())) {
                        tempSmartLinkMac = module.getMac();
                        DeviceCollection.getInstance().addMacList(tempSmartLinkMac);
                        startSearch(module.getMac(), module.getIp());
                    }
                }

            }

            @Override
            public void onTimeOut() {
                LogUtils.e(TAG, "汉枫配置超时");
            }
        });

    }

    @Override
    public void callback(final String mac) {
        Log.i(TAG, "庆科配置成功" + mac);
        // A MAC from this callback starts a search with an empty IP; startSearch does not use the
        // IP anyway.
        startSearch(mac, "");
    }


    @Override
    public void onConfig(boolean success, String mac, String ip) {
        // Results that arrive when no run is active, or after success or a timeout, are dropped.
        if (step == RESET) {
            return;
        }

        if (success) {
            if (!TextUtils.isEmpty(mac)) {
                this.configMac = mac;
                SpStore.get().setAddTag(true);
                DeviceCollection.getInstance().addMacList(configMac);
            }
            LogUtils.e(TAG, "利尔达配置部分成功 mac = " + mac + " ip = " + ip);
            // The search starts even when the MAC is empty. In that case configMac keeps its
            // earlier value until startSearch overwrites it.
            startSearch(mac, null);
        } else {
            LogUtils.e(TAG, "利尔达配置失败");
        }
    }

    /**
     * Saves the network credentials and re-arms the add gate first. It then switches to SEARCH and
     * shows the config-success view only on the first switch. Losing Wi-Fi ends the run as a
     * failure.
     */
    private void startSearch(String mac, String ip) {
        saveWifiInfo();
        maxAddDevice = 1;
        if (NetworkStateManager.getInstance().isWifiConnected()) {
            if (step != SEARCH) {
                view.showConfigSuccessful();
            }
            step = SEARCH;
            configMac = mac;
            long macAddress = NetUtil.macAddressStringToLong(mac);
            Device device = DeviceCollection.getInstance().getDevice(macAddress);
            if (device != null) {
                // A cached entry with this MAC is marked as not locally connected, so the new
                // local discovery can set it up again.
                device.setLocalConnect(false);
            }
            UdpFindDeviceController.getInstance().startFindDevice(macAddress, SpStore.getInstance().getAddDeviceType(), 300, 3, 30);
            subscribeDeviceResetEvent(mac);
        } else {
            stopCountDown();
            step = RESET;
            view.showConnectFailed(false, null);
        }
    }

    /**
     * Subscribes at once and again 500 ms later; the second request runs off the caller's thread
     * via the timer.
     */
    private void subscribeDeviceResetEvent(String mac) {
        TcpWorkServerController.getInstance().subscribeDeviceResetEvent(mac, true);
        Observable.timer(500, TimeUnit.MILLISECONDS).subscribe(aLong -> TcpWorkServerController.getInstance().subscribeDeviceResetEvent(mac, true));
    }

    private void saveWifiInfo() {
        // Upserts the credentials by SSID. Any database error is printed and swallowed, so a
        // failed save does not stop the search.
        try {
            Wifi wifi = GreenDaoManager.getInstance().getWifiDao()
                    .queryBuilder().where(WifiDao.Properties.Ssid.eq(ssid))
                    .build().unique();

            if (wifi != null) {
                GreenDaoManager.getInstance().getWifiDao().update(new Wifi(ssid, pwd));
            } else {
                GreenDaoManager.getInstance().getWifiDao().insert(new Wifi(ssid, pwd));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addToServer(Device device) {
        // Reports failure for a null device; otherwise fills in the name, defaults, location and
        // owner before handing the device on.
        if (device == null) {
            view.showConnectFailed(false, "设备为空");
        } else {
            view.addDeviceToWeb();

            // The name comes from the type chosen in send, so tempAddDevice must have been set.
            device.setDeviceName(tempAddDevice.getDeviceType().getName());
            // Type 1 gets a room label, a PM limit of 35 and a firmware name; type 2 gets only the
            // room label; other types get none of these defaults.
            if (device.getDeviceType() == 1) {
                device.setLabel("主卧");
                device.setPmLimitActivated(true);
                device.setPmLimitValue("35");
                device.setFirmwareName("PM2.5检测仪");
            } else if (device.getDeviceType() == 2) {
                device.setLabel("主卧");
            }
            device.setLng(SpStore.get().getPresentLongitude());
            device.setLat(SpStore.get().getPresentLatitude());
            device.setProvince(SpStore.get().getPresentProvince());
            device.setCity(SpStore.get().getPresentCity());
            device.setDistrict(SpStore.get().getPresentDistrict());

            device.setShare(true);
            device.setShared(false);
            device.setLink(false);
            // The owner token field is filled with the stored phone number, not the login token.
            device.setToken(SpStore.get().getPhone());


            // tempAddEvent is always set before this method runs, because the event handler
            // assigns it first.
            DeviceCollection.getInstance().addNewDevice(tempAddEvent.getAddType(), device);

            UploadDeviceController2.getInstance().addDevice();
            view.showConnectSuccess(device.getMacAddress());

        }
    }


    private void stopSearch() {
        // Tears down every configuration path: it clears the MAC list, disarms the gate, stops the
        // linker if it is running and stops the other presenter if one is set.
        Log.i(TAG, "stopSearch 清除mac列表");
        DeviceCollection.getInstance().getAddMacLists().clear();
        maxAddDevice = 0;

        if (mSnifferSmartLinker.isSmartLinking()) {
            mSnifferSmartLinker.stop();
        }
        if (mQKPresenter != null) {
            mQKPresenter.stopQK();
        }
        // The UDP search stops when no event arrived or when the event was a local find; for any
        // other add type it is left alone here.
        if (tempAddEvent == null) {
            UdpFindDeviceController.getInstance().stopFindDevice(NetUtil.macAddressStringToLong(configMac));
        } else {
            if (tempAddEvent.getAddType() == NewDeviceAddedEvent.NewDeviceAddType.LOCAL_FOUND) {
                UdpFindDeviceController.getInstance().stopFindDevice(NetUtil.macAddressStringToLong(configMac));
            }
        }

    }

    @Override
    public void exit(boolean backgroundRun) {
        // step is read before stopCountDown sets it to RESET, so the view still learns whether
        // configuration was in progress.
        boolean isConfiging = false;
        if (step == CONFIG) {
            isConfiging = true;
        }

        stopCountDown();

        // For a background run, only the countdown stops; the search, the listeners and the SSID
        // subscription stay active.
        if (backgroundRun) {
            return;
        }
        stopSearch();
        view.showExit(isConfiging);

        subscribeSsid(ssid, false);
        SpStore.getInstance().setSsid(null);
    }

    /**
     * Sends the request at once and retries after 500 ms. The retry runs only if the run state
     * still fits, so an unsubscribe retry is skipped if a new run has started.
     */
    private void subscribeSsid(String ssid, boolean isSubscribe) {
        TcpWorkServerController.getInstance().subscribeSSIDEvent(ssid, isSubscribe);
        Observable.timer(500, TimeUnit.MILLISECONDS).subscribe(aLong -> {
            if (isSubscribe == inProgress) {
                TcpWorkServerController.getInstance().subscribeSSIDEvent(ssid, isSubscribe);
            }
        });
    }

    /**
     * 取消事件订阅并停止配网
     */
    @Override
    public void destroy() {
        // The bus subscription is disposed first, so no add event can run while the rest is torn
        // down. Errors from teardown are printed and ignored.
        if (!addSubscription.isDisposed()) {
            addSubscription.dispose();
        }
        try {
            stopSearch();
            subscribeSsid(ssid, false);
            SpStore.getInstance().setSsid(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
