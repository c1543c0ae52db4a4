/*
 * Runs the firmware (MCU) update screen for one device: it loads the device, fetches the server's
 * MCU version and shows version state on the view. startMcuUpdate sends the confirm command and
 * starts a 90-step countdown whose handler resends commands. The device's property-change callback
 * watches version and connection fields, and it ends the update when the current and new MCU
 * versions match or one of them is missing. If the countdown ends first, error() reports the
 * outcome. The flag field is shared by the handler, the callback and startMcuUpdate, and it stops
 * the callback from acting once an update has ended. loadDevice must run before the other calls,
 * and onDestroy detaches the callback.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.task.presenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.databinding.Observable;
import androidx.databinding.library.baseAdapters.BR;

import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.network.NetUtil;
import com.pelralia.threefivetwoaircleaner.network.http.core.HttpError;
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
import com.pelralia.threefivetwoaircleaner.ui.control.task.McuUpdateTask;
import com.pelralia.threefivetwoaircleaner.util.CountDownTask;
import com.pelralia.threefivetwoaircleaner.util.TalkingDataUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class McuUpdatePresenter extends McuUpdateTask.Presenter {

    private static final String TAG = "McuUpdatePresenter";

    private Device device;

    private CountDownTask countDownTask;
    /**
     * Set true when the countdown's end message arrives or when the callback sees matching
     * versions, and reset to false only by startMcuUpdate; while it is true, property changes are
     * ignored.
     */
    private boolean flag;//是否完成升级
    private Handler handler;

    private Observable.OnPropertyChangedCallback callback;

    private McuUpdateTask.View view;

    /**
     * Starts as an empty result so its getters can be called before the server answers, and it is
     * replaced only by a successful response in getWebMcuVersion.
     */
    private GetMcuVersionResult webVersion = new GetMcuVersionResult();

    public McuUpdatePresenter(McuUpdateTask.View view) {
        this.view = view;
        flag = false;
        countDownTask = new CountDownTask();
        // The no-argument Handler binds to the constructing thread's looper and is handed to
        // countDownTask in startMcuUpdate; a message with what 2 carries the current count as an
        // Integer, and what 3 marks the end.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 2: {
                        // 倒计时进行中
                        int value = (int) msg.obj;
                        // Each count divisible by 10, e.g. 80 or 70, queries the device's MCU
                        // version again.
                        if (value % 10 == 0) {
                            sendCommandQueryMcuVersion();
                        }
                        // Only counts above 88, i.e. 89 and 90, resend the confirm command.
                        if (value > 88) {
                            sendCommandConfirmMcuUpdate();
                        }
                        break;
                    }
                    case 3: {
                        // 倒计时结束
                        flag = true;
                        // Timeout path: flag is set before error() so that a late property change
                        // can no longer mark the update as finished.
                        error();
                        break;
                    }
                    default:
                        break;
                }
            }
        };
    }

    @Override
    public void loadDevice(long macAddress) {
        device = DeviceCollection.getInstance().getDevice(macAddress);

        // Created on each loadDevice call and attached only when the device exists; onDestroy
        // removes it again.
        callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // Posting to the main looper keeps every view call on the main thread, whichever
                // thread raised the change.
                Handler handler1 = new Handler(Looper.getMainLooper());
                handler1.post(new Runnable() {
                    @Override
                    public void run() {
                        if (checkFields())
                            return;
                        // 如果没有完成升级,则等待下位机version更新
                        if ((i == BR.currentVersion
                                || i == BR.currentMcuVersion
                                || i == BR.newMcuVersion
                                || i == BR.localConnect
                                || i == BR.online)
                                && !flag) {
                            // 倒计时结束后只刷新版本信息
                            if (countDownTask.isCompleted()) {
                                // After countDownTask reports completed, property changes only
                                // refresh the displayed versions.
                                getVersionInfo();
                            } else {
                                // 如果完成升级
                                String currentMcuVersion = device.getCurrentMcuVersion();
                                String newMcuVersion = device.getNewMcuVersion();
                                // A missing version or equal current and new versions counts as
                                // success; e.g. current "1.2" and new "1.2" ends the update here.
                                if (currentMcuVersion == null
                                        || newMcuVersion == null
                                        || currentMcuVersion.equals(newMcuVersion)) {

                                    // Elapsed count for the statistics is the 90-step total minus
                                    // getTimes(), e.g. getTimes() returning 60 gives 30.
                                    int time = 90 - countDownTask.getTimes();
                                    TalkingDataUtil.finishOTA(device.getDeviceType(), time);

                                    countDownTask.stop();
                                    flag = true;
                                    // State 3 with the button disabled is the finished view state,
                                    // and it is not changed again until the next start.
                                    view.changeUpdateViewState(3);
                                    view.setButtonEnabled(false);
                                    showWebsion(currentMcuVersion, newMcuVersion, view);
                                }
                            }
                        }
                    }
                });
            }
        };
        if (device != null) {
            device.addOnPropertyChangedCallback(callback);
        }
    }

    /**
     * Refreshes the view from the device's versions and webVersion. showWebVersion runs first, so
     * versions are shown even when one is empty and the method stops early. Whether an update is
     * offered then depends on device type: type 1 compares the server's current and new versions,
     * type 2 compares the device's current and new versions, and any other type checks the
     * device's two versions against the server's new version.
     */
    @Override
    public void getVersionInfo() {
        if (device == null) {
            return;
        }
        String currentMcuVersion = device.getCurrentMcuVersion();
        String newMcuVersion = device.getNewMcuVersion();

        showWebVersion(currentMcuVersion, newMcuVersion, view);

        if (TextUtils.isEmpty(currentMcuVersion) || TextUtils.isEmpty(newMcuVersion))
            return;

        if (device.getDeviceType() == 1) {
            boolean state = Util.checkUpdate(webVersion.getMcuVersoion(), webVersion.getNewMcuVersion());
            view.changeUpdateViewState(state ? 1 : 0);
            view.setButtonEnabled(state);

            view.showVersionBox(webVersion.getMcuVersoion(), webVersion.getNewMcuVersion());

        } else {
            boolean state;
            if (device.getDeviceType() == 2) {
                state = Util.checkUpdate(device.getCurrentMcuVersion(), device.getNewMcuVersion());
            } else {
                state = (webVersion != null && Util.checkCleanerMcuVersion(device.getCurrentMcuVersion(),
                        device.getNewMcuVersion(), webVersion.getNewMcuVersion()));
            }
            view.changeUpdateViewState(state ? 1 : 0);
            view.setButtonEnabled(state);

            view.showVersionInfo(currentMcuVersion, newMcuVersion, webVersion.getNewMcuVersion());
        }
    }

    /**
     * Shows versions without touching the button or view state: type 1 gets the given pair in the
     * version box, and other types also get the server's new version.
     */
    private void showWebsion(String currentMcuVersion, String newMcuVersion, McuUpdateTask.View view) {
        if (device == null)
            return;
        if (device.getDeviceType() == 1) {
            view.showVersionBox(currentMcuVersion, newMcuVersion);
        } else {
            view.showVersionInfo(currentMcuVersion, newMcuVersion, webVersion.getNewMcuVersion());
        }
    }

    /**
     * For type 1, it ignores the given versions and sets state from the server's versions, passing
     * an empty new version when no update is available; other types only show the device versions
     * next to the server's new one.
     */
    private void showWebVersion(String currentMcuVersion, String newMcuVersion, McuUpdateTask.View view) {
        if (device == null)
            return;
        if (device.getDeviceType() == 1) {
            boolean state = Util.checkUpdate(webVersion.getMcuVersoion(), webVersion.getNewMcuVersion());
            view.changeUpdateViewState(state ? 1 : 0);
            view.setButtonEnabled(state);
            view.showVersionBox(webVersion.getMcuVersoion(), state ? webVersion.getNewMcuVersion() : "");
        } else {
            view.showVersionInfo(currentMcuVersion, newMcuVersion, webVersion.getNewMcuVersion());
        }
    }

    /**
     * Called by the handler when the countdown ends. The button and state follow Util.checkUpdate
     * on the device's versions. The retry message shows for type 1 whenever the versions differ,
     * and for other types only when they differ and the device still reports the server's current
     * version. The failure is then recorded, and the view is asked to check the version.
     */
    @Override
    public void error() {
        if (device == null) {
            return;
        }
        String currentMcuVersion = device.getCurrentMcuVersion();
        String newMcuVersion = device.getNewMcuVersion();
        boolean state = Util.checkUpdate(currentMcuVersion, newMcuVersion);
        view.changeUpdateViewState(state ? 1 : 0);
        view.setButtonEnabled(state);
        if (device.getDeviceType() == 1) {
            if (!TextUtils.equals(currentMcuVersion, newMcuVersion)) {
                view.error("请稍后刷新重试");
            }
        } else {
            if (!TextUtils.equals(currentMcuVersion, newMcuVersion) && TextUtils.equals(currentMcuVersion, webVersion.getMcuVersoion())) {
                view.error("请稍后刷新重试");
            }
        }
        // 统计升级失败情况
        TalkingDataUtil.otaUpgrade(device.getDeviceType(), true);
        view.checkVersion();
    }

    @Override
    public void getWebMcuVersion(RxBaseActivity c) {
        if (checkFields())
            return;
        Map<String, Object> map = new HashMap<>();
        map.put("token", SpStore.get().getToken());
        byte[] macAddressBytes = NetUtil.longToMacAddressBytes(device.getMacAddress());
        map.put("macAddress", NetUtil.convertMacAddressWithoutColon(macAddressBytes));
        // The sign is computed over the map as filled so far, so it has to be added after token
        // and macAddress.
        map.put("sign", MySignature.getSign(map));

        DeviceService service = ServiceGenerator.createService(c, DeviceService.class);
        // The request runs on the IO scheduler, delivers on the main thread and is cut off when
        // the activity is destroyed.
        service.getMcuVersion(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(c.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<GetMcuVersionResult>() {
                    @Override
                    public void onNext(GetMcuVersionResult result) {
                        // A null or unsuccessful result leaves the previous webVersion in place.
                        if (result == null || !result.isSuccess()) {
                            return;
                        }
                        webVersion = result;
                        view.showWebVersionInfo(webVersion.getMcuVersoion(), webVersion.getMcuRemark());
                        // Re-evaluates the update state now that the server's versions are known.
                        getVersionInfo();
                    }

                    @Override
                    public void onError(Throwable e) {
                        HttpError.handleNetworkError(c, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * For type 1, the update is refused unless the server has supplied a new version.
     */
    @Override
    public void startMcuUpdate() {
        if (checkFields())
            return;
        // 类型1的设备在服务器没有最新版本时,不进行升级请求
        if (device.getDeviceType() == 1 && TextUtils.isEmpty(webVersion.getNewMcuVersion())) {
            view.error("服务器没有放置最新固件");
            return;
        }
        TalkingDataUtil.startOTA(device.getDeviceType());

        // flag is cleared before the countdown starts, so the callback reacts to version changes
        // during this run.
        flag = false;
        countDownTask.start(handler, 90);

        view.setButtonEnabled(false);
        view.changeUpdateViewState(2);
        sendCommandConfirmMcuUpdate();
    }

    /**
     * Only stops the countdown; flag and the view state are left as they are.
     */
    @Override
    public void stopMcuUpdate() {
        countDownTask.stop();
    }

    @Override
    public void checkMcuVersion() {
        sendCommandQueryMcuVersion();
    }

    private void sendCommandConfirmMcuUpdate() {
        if (device != null) {
            SenderController.sendData(device, CleanerWifiCommandBuilder.confirmMcuUpdate(device));
        }
    }

    private void sendCommandQueryMcuVersion() {
        if (device != null) {
            SenderController.sendData(device, CleanerWifiCommandBuilder.buildQueryDeviceMCUMessagesCommand(device));
        }
    }

    /**
     * Returns true, after asking the view to exit, when no device was loaded; callers return
     * immediately on true.
     */
    private boolean checkFields() {
        if (device == null) {
            view.exit();
            return true;
        }
        return false;
    }

    /**
     * Setting callback to null after removal turns a second call into a no-op.
     */
    @Override
    public void onDestroy() {
        if (device != null && callback != null) {
            device.removeOnPropertyChangedCallback(callback);
            callback = null;
        }
    }

}
