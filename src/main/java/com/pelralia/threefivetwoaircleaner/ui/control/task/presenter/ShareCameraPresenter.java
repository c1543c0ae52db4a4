/*
 * Presenter for a screen that shows a device's name with its indoor and outdoor PM2.5 values.
 * loadDevice shows the cached device's name and current pm. It then registers a data-binding
 * callback so later pm changes are redrawn on the main thread. startGetPm25 asks the server for
 * the outdoor PM2.5 of the given city and also sends a TCP query command to the device itself.
 * loadDevice must come first, because startGetPm25 does nothing without a device. onDestroy
 * removes the callback.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.task.presenter;

import android.os.Handler;
import android.os.Looper;

import androidx.databinding.Observable;
import androidx.databinding.library.baseAdapters.BR;

import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.network.http.core.HttpError;
import com.pelralia.threefivetwoaircleaner.network.http.core.ServiceGenerator;
import com.pelralia.threefivetwoaircleaner.network.http.parameter.ParameterService;
import com.pelralia.threefivetwoaircleaner.network.http.parameter.model.GetPresentOutsidePm25Result;
import com.pelralia.threefivetwoaircleaner.network.utils.MySignature;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.procedure.SenderController;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.protocal.builder.DeviceCommandBuilder;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.store.db.DeviceCollection;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.task.ShareCameraTask;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ShareCameraPresenter extends ShareCameraTask.Presenter {

    private ShareCameraTask.View view;
    private Device device;
    /**
     * Kept so the same callback instance can be removed from the device later.
     */
    private Observable.OnPropertyChangedCallback callback;

    public ShareCameraPresenter(ShareCameraTask.View view){
        this.view = view;
    }

    @Override
    public void loadDevice(long macAddress) {
        // Detaches the listener from the previously loaded device before switching, so reloading
        // does not leave an old callback that still updates the view.
        if(device != null && callback != null){
            device.removeOnPropertyChangedCallback(callback);
            callback = null;
        }
        device = DeviceCollection.getInstance().getDevice(macAddress);
        if(device != null){
            view.showDeviceName(device);
            view.showInsidePm25(device.getPm());
            callback = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, final int propertyId) {
                    // Property changes may arrive on any thread; posting to the main Looper keeps
                    // the view update on the UI thread. Only the pm property triggers a redraw.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(propertyId == BR.pm){
                                view.showInsidePm25(device.getPm());
                            }
                        }
                    });
                }
            };
            device.addOnPropertyChangedCallback(callback);
        }
    }

    @Override
    public void startGetPm25(final RxBaseActivity context, final String city, final double lon, final double lat) {
        // A null or empty city, or no loaded device, means neither the HTTP request nor the device
        // command is sent.
        if(city == null || city.length() <= 0 || device == null){
            return;
        }
        String currentCity = city;
        // A trailing 市 is stripped before the city goes into the request, so the name loses only
        // that last character.
        if('市' == city.charAt(city.length() - 1)){
            currentCity = city.substring(0, city.length() - 1);
        }
        //发送请求，同时发送字节串
        Map map = new HashMap<>();
        map.put("token", SpStore.get().getToken());
        map.put("city", currentCity);
        // The coordinates are sent as strings built from the device's stored longitude and
        // latitude.
        map.put("lon", "" + device.getLng());
        map.put("lat", "" + device.getLat());
        // Signed with UrlGetSign after every other parameter is in the map, so the signature
        // covers all of them.
        map.put("sign", MySignature.UrlGetSign(map));
        ServiceGenerator.createService(context, ParameterService.class)
                .getPresentOutsidePm25(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(context.<GetPresentOutsidePm25Result>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<GetPresentOutsidePm25Result>() {
                    @Override
                    public void onNext(GetPresentOutsidePm25Result getPresentOutsidePm25Result) {
                        // A response without data leaves the outdoor value as it was.
                        GetPresentOutsidePm25Result.Data data = getPresentOutsidePm25Result.getData();
                        if(data != null){
                            view.showOutsidePm25(data.getPm25());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        HttpError.handleNetworkError(context, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // The device query is sent right after the request is subscribed; it does not wait for the
        // HTTP result.
        SenderController.sendTcpData(device, sendCommandGetDetectorInfo());
    }

    @Override
    public void stopGetPm25() {

    }

    /**
     * Picks the query by company code and device type. For codes 0xF1 or 0xF5, only type 0x01 gets
     * queryBoxMessages and other types get null. For any other company, type 0x01 gets
     * controlBoxCommand and other types get controlDeviceCommand with both bytes 0x11.
     */
    private byte[] sendCommandGetDetectorInfo(){
        if(device.getCompanyCode() == (byte) 0xF1 || device.getCompanyCode() == (byte) 0xF5){
            if(device.getDeviceType() != (byte) 0x01){//非净化盒
                return null;
            }
            else{
                return DeviceCommandBuilder.queryBoxMessages(device);
            }
        }
        else if(device.getDeviceType() == (byte) 0x01){
            return DeviceCommandBuilder.controlBoxCommand(device);
        }
        else{
            return DeviceCommandBuilder.controlDeviceCommand(device, (byte) 0x11, (byte) 0x11);
        }
    }

    @Override
    public void onDestroy() {
        // Removing the callback stops the cached Device from holding this presenter and its view
        // after the screen is destroyed.
        if(device != null){
            Observable.OnPropertyChangedCallback callback = this.callback;
            if(callback != null){
                device.removeOnPropertyChangedCallback(callback);
                this.callback = null;
            }
        }
    }
}
