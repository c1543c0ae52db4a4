/*
 * Drives the detector settings screen: firmware version comparison, backlight switching and device
 * sharing. loadDevice looks the device up by MAC and registers a callback that reacts only to
 * backLight changes. It also loads the stored backlight state into the device, asks the server for
 * the latest MCU version and renders the settings. Backlight writes go through the shared
 * BacklightSettingCoordinator, which reports confirmation, send failure or timeout. onDestroy
 * cancels any pending write for this MAC and detaches the callback.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.task.presenter;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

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
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.protocal.builder.DeviceCommandBuilder;
import com.pelralia.threefivetwoaircleaner.store.BacklightStateStore;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.store.db.DeviceCollection;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.Util;
import com.pelralia.threefivetwoaircleaner.ui.control.data.DetectorSetting;
import com.pelralia.threefivetwoaircleaner.ui.control.support.BacklightSettingCoordinator;
import com.pelralia.threefivetwoaircleaner.ui.control.task.DetectorSettingTask;
import com.pelralia.threefivetwoaircleaner.ui.device.ShareDevicesListActivity;
import com.pelralia.threefivetwoaircleaner.util.CustomToastUtils;
import com.pelralia.threefivetwoaircleaner.util.TalkingDataUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class DetectorSettingPresenter extends DetectorSettingTask.Presenter {
    /**
     * A shared coordinator, keyed by MAC address, so a pending write is tied to the device and not
     * to this screen instance.
     */
    private final BacklightSettingCoordinator backlightCoordinator = BacklightSettingCoordinator.get();
    private Observable.OnPropertyChangedCallback callback;

    // Data
    private Device device;
    private final DetectorSetting setting;
    /**
     * Empty until the server replies; setting.update compares the device version against it.
     */
    private GetMcuVersionResult webVersion = new GetMcuVersionResult();

    // View
    private DetectorSettingTask.View mView;

    // Constructors
    public DetectorSettingPresenter(DetectorSettingTask.View view) {
        mView = view;
        setting = new DetectorSetting();
    }

    // Lifecycle
    @Override
    public void loadDevice(final RxBaseActivity activity, long macAddress) {
        // Detach from the previous device before replacing it, so its backlight changes stop
        // reaching this presenter.
        if (device != null && callback != null) {
            device.removeOnPropertyChangedCallback(callback);
            callback = null;
        }
        device = DeviceCollection.getInstance().getDevice(macAddress);
        if (checkFields()) {
            return;
        }

        callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, final int propertyId) {
                // The callback may fire on a non-UI thread, so the view update is posted to the
                // main looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (propertyId == BR.backLight) {
                            if (checkFields()) {
                                return;
                            }
                            setting.update(device, true, webVersion);
                            mView.refreshSettingDisplays(setting);
                        }
                    }
                });
            }
        };
        if(device != null){
            device.addOnPropertyChangedCallback(callback);
            BacklightStateStore.get().hydrate(device);
        }

        // The request is asynchronous; a successful reply renders the settings again with the
        // server version.
        getWebMcuVersion(activity);

        // Renders at once with whatever version data is available now, so the screen is not blank
        // while the request runs.
        setting.update(device, true, webVersion);
        mView.refreshSettingDisplays(setting);
    }

    @Override
    public Device getDevice() {
        return device;
    }

    @Override
    public void onDestroy() {
        if(device != null){
            // Stops any backlight write still waiting for confirmation, so its callbacks do not
            // fire after the screen is gone.
            backlightCoordinator.cancel(device.getMacAddress());
        }

        if (device != null && callback != null) {
            device.removeOnPropertyChangedCallback(callback);
            callback = null;
        }
    }

    private boolean checkFields() {
        if (device == null) {
            mView.exit();
            return true;
        }
        return false;
    }

    @Override
    public void checkMcuVersion() {
        sendCommandQueryMcuVersion();
    }

    @Override
    public boolean isNewDevice() {
        // Decided only from the device's current MCU version string by Util.isNewDetector.
        return Util.isNewDetector(device.getCurrentMcuVersion());
    }


    public void getWebMcuVersion(final RxBaseActivity activity) {
        if(checkFields()){
            return;
        }

        //获取web端最新版本号
        Map<String, Object> map = new HashMap<String, Object>();
        String token = SpStore.get().getToken();
        map.put("token", token);
        String macAddressWithoutColon = NetUtil.convertMacAddressWithoutColon(
                NetUtil.longToMacAddressBytes(device.getMacAddress()));
        map.put("macAddress", macAddressWithoutColon);
        // Signed over token and macAddress only, because "sign" is added after the signature is
        // computed.
        String sign = MySignature.getSign(map);
        map.put("sign", sign);

        ServiceGenerator
                .createService(activity, DeviceService.class)
                .getMcuVersion(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<GetMcuVersionResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<GetMcuVersionResult>() {
                    @Override
                    public void onNext(GetMcuVersionResult getMcuVersionResult) {
                        // Failed or null replies keep the earlier webVersion.
                        if (getMcuVersionResult != null && getMcuVersionResult.isSuccess()) {
                            if (checkFields()) {
                                return;
                            }
                            webVersion = getMcuVersionResult;
                            setting.update(device, true, webVersion);
                            mView.refreshSettingDisplays(setting);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        HttpError.handleNetworkError(activity, e);
                    }


                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void sendCommandQueryMcuVersion() {
        if(device != null){
            SenderController.sendData(device, CleanerWifiCommandBuilder.buildQueryDeviceMCUMessagesCommand(device));
        }
    }

    // Interactions
    @Override
    public void backLight(final int newState) {
        if (checkFields()) {
            return;
        }
        if (device == null) {
            return;
        }

        // 执行开关背光操作
        TalkingDataUtil.setBackLight(newState == 1);
        backlightCoordinator.start(device, newState, new BacklightSettingCoordinator.Callback() {
            @Override
            public void onConfirmed(int backLight) {
                // The coordinator supplies the confirmed value, which may differ from newState,
                // and the display follows it.
                setting.setBackLight(backLight);
                mView.refreshSettingDisplays(setting);
            }

            @Override
            public void onSendFailed(String message) {
                // On a send failure only a message is shown; the setting and the display keep
                // their earlier value.
                CustomToastUtils.showDefaultToast(message);
            }

            @Override
            public void onTimeout(int backLight) {
                // On timeout the coordinator still supplies a value, and the display is reset to
                // it before the retry prompt is shown.
                setting.setBackLight(backLight);
                mView.refreshSettingDisplays(setting);
                CustomToastUtils.showDefaultToast("背光设置超时，请重试");
            }
        });
    }

    @Override
    public boolean hasNewVersion() {
        // Reflects the most recent setting.update, so it can change once the server version
        // arrives.
        return setting.isVersionUpdate();
    }

    @Override
    public void shareDevice(RxBaseActivity activity) {
        // Sharing opens only when device.isShare() is true; a null device or no permission shows a
        // toast.
        if(device != null && device.isShare()) {
            ShareDevicesListActivity.toShare(activity, device.getMacAddress());
        }else{
            Toast.makeText(activity, "您没有共享权限", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void checkBackLight(boolean isFirst) {
        if (device == null) {
            return;
        }
        if (isFirst) {
            // The no-argument Handler binds to the calling thread's Looper, so this needs a thread
            // that has one; the first query waits 2000 ms.
            new Handler().postDelayed(this::requestBackLightQuery, 2000);
        } else {
            requestBackLightQuery();
        }
    }

    // Prefers UDP on a local connection, falls back to TCP otherwise
    private void requestBackLightQuery() {
        if (device == null) {
            return;
        }
        byte[] command = DeviceCommandBuilder.queryBlackLightMode(device);
        // UDP is tried only on a local connection with a non-zero IP; if it is skipped or
        // sendUdpData returns false, the same command goes over TCP, for example local connect
        // with IP 0 goes straight to TCP.
        boolean udpSent = device.isLocalConnect() && device.getIp() != 0 &&
                SenderController.sendUdpData(device, command);
        if (!udpSent) {
            SenderController.sendTcpData(device, command);
        }
    }

    private void sendQueryBackLightMode() {
        requestBackLightQuery();
    }
}
