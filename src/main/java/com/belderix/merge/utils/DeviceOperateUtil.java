/*
 * Deletes a device by sending a signed request to the server on an IO thread and handling the
 * reply on the main thread. Only a successful reply leads to local cleanup. That cleanup sends a
 * direct delete command to the device unless it has a share source, removes the device from
 * DeviceCollection, and clears its PM records on a background thread. The caller learns the
 * outcome only through the single boolean passed to DeleteListener.
 */
package com.belderix.merge.utils;

import android.content.Context;
import android.text.TextUtils;

import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.network.NetUtil;
import com.pelralia.threefivetwoaircleaner.network.http.base.HttpResult;
import com.pelralia.threefivetwoaircleaner.network.http.core.HttpError;
import com.pelralia.threefivetwoaircleaner.network.http.core.ServiceGenerator;
import com.pelralia.threefivetwoaircleaner.network.http.device.DeviceService;
import com.pelralia.threefivetwoaircleaner.network.utils.MySignature;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.procedure.SenderController;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.protocal.builder.CleanerWifiCommandBuilder;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.store.db.DeviceCollection;
import com.pelralia.threefivetwoaircleaner.store.db.DevicePmHolder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class DeviceOperateUtil {
    private void sendDeviceDelete(Device device) {
        SenderController.sendData(device, CleanerWifiCommandBuilder.buildDeviceDelete(device));
    }


    /**
     * Replies arrive on the main thread. Success comes through onNext; failure comes through
     * onError, which passes the error to HttpError before telling the listener false.
     */
    public void deleteDevice(Context context, Device device, DeleteListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", SpStore.get().getToken());

        // The stored MAC address is a long, so it is turned into bytes and then into a colon-free
        // string for the request.
        byte[] macAddressBytes = NetUtil.longToMacAddressBytes(device.getMacAddress());
        map.put("macAddress", NetUtil.convertMacAddressWithoutColon(macAddressBytes));
        // The signature covers only token and macAddress because it is computed before "sign" is
        // added. Adding keys after this line, or moving it earlier, changes what gets signed.
        map.put("sign", MySignature.getSign(map));

        DeviceService deviceService = ServiceGenerator.createService(context, DeviceService.class);
        deviceService.deleteDevice(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<HttpResult>() {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        // Only devices with an empty share source get the direct delete command;
                        // shared devices skip it.
                        if (TextUtils.isEmpty(device.getShareSource())) {
                            sendDeviceDelete(device);
                        }

                        DeviceCollection.getInstance().removeDevice(device);

                        // PM cleanup runs on an IO thread and its result string is ignored, so the
                        // listener below fires without waiting for the cleanup to finish.
                        Observable.create((ObservableEmitter<String> emitter) -> {
                                    String json = doDelete(device.getMacAddress());
                                    emitter.onNext(json);
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(s -> {});

                        listener.callback(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        HttpError.handleNetworkError(context, e);
                        listener.callback(false);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Returns an empty string only so the emitter above has a value to pass on.
     */
    private String doDelete(long macAddress) {
        DevicePmHolder.getsInstance().removeDevicePmList(macAddress);
        return "";
    }


    public interface DeleteListener {
        void callback(boolean success);
    }

}
