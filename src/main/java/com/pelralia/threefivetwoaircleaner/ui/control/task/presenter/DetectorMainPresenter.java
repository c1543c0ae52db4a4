/*
 * Drives the detector's main screen by keeping a Device's live state, the regional PM2.5 ranking
 * and firmware version info in sync with the view. loadDevice must run first: it looks the device
 * up by MAC in DeviceCollection and shows its address. startListenRunningParameters then renders
 * the current state and sends the backlight and MCU queries. It also registers a property callback
 * that re-renders on the main thread, starts a repeating device query and asks the server for the
 * latest MCU version. stopListenRunningParameters ends the polling, and onDestroy detaches the
 * callback.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.task.presenter;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.databinding.Observable;
import androidx.databinding.library.baseAdapters.BR;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.network.NetUtil;
import com.pelralia.threefivetwoaircleaner.network.http.core.HttpError;
import com.pelralia.threefivetwoaircleaner.network.http.core.ServiceGenerator;
import com.pelralia.threefivetwoaircleaner.network.http.device.DeviceService;
import com.pelralia.threefivetwoaircleaner.network.http.device.model.GetMcuVersionResult;
import com.pelralia.threefivetwoaircleaner.network.http.parameter.ParameterService;
import com.pelralia.threefivetwoaircleaner.network.http.parameter.model.GetPm25RankResult;
import com.pelralia.threefivetwoaircleaner.network.utils.MySignature;
import com.pelralia.threefivetwoaircleaner.network.weather.OutsidePm25Helper;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.procedure.SenderController;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.protocal.builder.CleanerWifiCommandBuilder;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.protocal.builder.DeviceCommandBuilder;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.store.db.DeviceCollection;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.data.DetectorRunningState;
import com.pelralia.threefivetwoaircleaner.ui.control.data.DetectorSetting;
import com.pelralia.threefivetwoaircleaner.ui.control.task.DetectorMainTask;
import com.pelralia.threefivetwoaircleaner.util.StringUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class DetectorMainPresenter extends DetectorMainTask.Presenter {

    // Data
    private Device device;
    /**
     * Rebuilt from the device on start and on every pm change, then handed whole to the view.
     */
    private DetectorRunningState runningState;
    /**
     * Six PM2.5 level shares, from excellent to serious, filled by getPm25Rank; all zeros until
     * the server answers.
     */
    private float[] rankData;
    private final DetectorSetting setting;
    private Disposable subscribeQuery;
    private Observable.OnPropertyChangedCallback callback;
    /**
     * Starts as an empty result so setting.update has a value before the server replies; replaced
     * only by a successful reply.
     */
    private GetMcuVersionResult webVersion = new GetMcuVersionResult();

    // View
    private DetectorMainTask.View view;

    // Constructors
    public DetectorMainPresenter(DetectorMainTask.View view) {
        this.view = view;
        this.runningState = new DetectorRunningState();
        this.rankData = new float[6];
        this.setting = new DetectorSetting();
    }

    // Lifecycle
    @Override
    public void loadDevice(long macAddress) {
        // Detach from the previous device before swapping, so it stops notifying this presenter.
        if (device != null && callback != null) {
            device.removeOnPropertyChangedCallback(callback);
            callback = null;
        }
        this.device = DeviceCollection.getInstance().getDevice(macAddress);
        // An unknown MAC leaves device null; checkFields then closes the view.
        if (checkFields()) {
            return;
        }
        view.showLocate(getAddress());
    }

    @Override
    public void startListenRunningParameters(final RxBaseActivity activity) {
        if (checkFields()) {
            return;
        }
        // Renders the state already held on the device before any new data arrives, so the screen
        // is filled immediately.
        runningState.update(device);
        view.showLinkageIcon(device.isLink());
        view.showDeviceShareIcon(device.isShared());
        final String name = device.getDeviceName();
        if (StringUtil.isEmpty(name)) {
            // A null or empty device name falls back to a fixed string resource.
            view.showDetectorName(activity.getString(R.string.M25));
        } else {
            view.showDetectorName(name);
        }
        view.updateRunningDisplay(runningState);
        checkBackLight();
        callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, final int propertyId) {
                // Property changes can be raised off the UI thread, so each one is posted to the
                // main looper before the view is touched.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Re-checked because the post runs later, and device may have become null
                        // by then.
                        if (checkFields()) {
                            return;
                        }
                        if (propertyId == BR.shareSource || propertyId == BR.deviceName) {
                            // nothing shown for these properties
                        } else if (propertyId == BR.link) {
                            view.showLinkageIcon(device.isLink());
                        } else if (propertyId == BR.shared) {
                            view.showDeviceShareIcon(device.isShared());
                        } else if (propertyId == BR.pm) {
                            // Uses the current rankData, which is still all zeros if getPm25Rank
                            // has not answered yet.
                            view.showPm25Rank(device.getPm(), rankData);
                            runningState.update(device);
                            view.updateRunningDisplay(runningState);
                        } else if(propertyId == BR.localConnect || propertyId == BR.online){
                            // connection changes need no refresh here
                        } else if (propertyId == BR.currentMcuVersion || propertyId == BR.newMcuVersion) {
                            // Both version properties feed the same comparison against the server
                            // version kept in webVersion.
                            setting.update(device, true, webVersion);
                            view.refreshSettingDisplays(setting.isVersionUpdate());
                        }


                    }
                });
            }
        };

        // Removed by the next loadDevice or in onDestroy; the callback keeps this presenter
        // reachable from the device until then.
        device.addOnPropertyChangedCallback(callback);
        // The first query fires after 50 ms and then every 6000 ms; observeOn puts each send on
        // the main thread.
        subscribeQuery = io.reactivex.Observable.interval(50L, 6000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        sendCommandGetDetectorInfo();

                    }
                });
        getWebMcuVersion(activity);
    }

    @Override
    public void stopListenRunningParameters() {
        // Only the periodic query stops here; the property callback stays registered until the
        // next loadDevice or onDestroy.
        if (subscribeQuery != null && !subscribeQuery.isDisposed()) {
            subscribeQuery.dispose();
        }
    }

    @Override
    public void onDestroy() {
        if (device != null && callback != null) {
            device.removeOnPropertyChangedCallback(callback);
            callback = null;
        }
    }

    /**
     * Returns true after calling view.exit when no device is loaded; every caller treats true as
     * "stop here".
     */
    private boolean checkFields() {
        if (device == null) {
            view.exit();
            return true;
        }
        return false;
    }

    @Override
    public void changeAddress(final RxBaseActivity activity, int type) {
        if (checkFields()) {
            return;
        }

        // Type 1 uses the device's own location, type 2 uses the stored current location, and any
        // other value does nothing.
        if (type == 1) {
            String defaultCity = device.getCity();
            double longitude = device.getLng();
            double latitude = device.getLat();
            if (StringUtil.isEmpty(defaultCity)) {
                defaultCity = SpStore.get().getPresentCity();
            }
            // Longitude and latitude of exactly 0 together count as "no location stored on the
            // device".
            if (longitude == 0 && latitude == 0) {
                longitude = SpStore.get().getPresentLongitude();
                latitude = SpStore.get().getPresentLatitude();
            }
            // The label still comes from the device's city and district even when the city fell
            // back to the stored one.
            view.showLocate(getAddress());
            getOutsidePm25(activity, defaultCity, longitude, latitude);
        } else if (type == 2) {
            String location = SpStore.get().getPresentCity() +
                    SpStore.get().getPresentDistrict();
            String city = SpStore.get().getPresentCity();
            double longitude = SpStore.get().getPresentLongitude();
            double latitude = SpStore.get().getPresentLatitude();
            view.showLocate(location);
            getOutsidePm25(activity, city, longitude, latitude);
        }
    }

    @Override
    public void getOutsidePm25(final RxBaseActivity activity, String city, double longitude, double latitude) {
        // Without a city, no lookup is made and the outside value on screen is left as it was.
        if (city == null || city.isEmpty()) {
            return;
        }
        OutsidePm25Helper.fetchOutsidePm25(city, new OutsidePm25Helper.OnPm25Callback() {
            @Override
            public void onResult(int pm25) {
                view.showOutsidePm25(pm25);
            }
        });
    }

    @Override
    public void getPm25Rank(final RxBaseActivity activity) {
        if (checkFields()) {
            return;
        }

        Map<String, Object> map = new HashMap<String, Object>();
        String token = SpStore.get().getToken();
        map.put("token", token);
        // The sign is computed over the map before it holds "sign", so only the token is signed.
        String sign = MySignature.getSign(map);
        map.put("sign", sign);

        ServiceGenerator
                .createService(activity, ParameterService.class)
                .getPm25Rank(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<GetPm25RankResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<GetPm25RankResult>() {

                    @Override
                    public void onNext(GetPm25RankResult result) {
                        // The device may have been cleared while the request was in flight.
                        if (checkFields()) {
                            return;
                        }
                        if (result.getData() == null) {
                            return;
                        }
                        GetPm25RankResult.Data data = result.getData();
                        rankData[0] = data.getExcellentCount();
                        rankData[1] = data.getGoodCount();
                        rankData[2] = data.getSlightlyCount();
                        rankData[3] = data.getModerateCount();
                        rankData[4] = data.getHeavyCount();
                        rankData[5] = data.getSeriousCount();
                        // The raw counts become fractions of their total; for example, counts 2,
                        // 3, 5, 0, 0, 0 give 0.2, 0.3, 0.5, 0, 0, 0.
                        float sum = 0;
                        for (float item : rankData) {
                            sum += item;
                        }
                        for (int i = 0; i < rankData.length; i++) {
                            // A total of 0 would give 0/0 = NaN in float math, so every share is
                            // set to 0 instead.
                            rankData[i] = sum > 0 ? rankData[i] / sum : 0;
                        }
                        view.showPm25Rank(device.getPm(), rankData);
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

    private String getAddress() {
        // City and district are joined with no separator, for example "A" and "B" give "AB"; both
        // empty gives "".
        StringBuilder address = new StringBuilder();

        if (checkFields()) {
            return "";
        }
        String city = device.getCity();
        if (!StringUtil.isEmpty(city)) {
            address.append(city);
        }
        String district = device.getDistrict();
        if (!StringUtil.isEmpty(district)) {
            address.append(district);
        }
        return address.toString();
    }

    private void sendCommandGetDetectorInfo() {
        if (device != null) {
            Log.i("sendCommand", "发送给查询指令");
            SenderController.sendData(device, DeviceCommandBuilder.queryBoxMessages(device));
        }
    }

    /**
     * Sends two independent commands to the device; their replies arrive later through the
     * property callback.
     */
    public void checkBackLight() {
        sendQueryBackLightMode();
        sendCommandQueryMcuVersion();
    }

    private void sendQueryBackLightMode() {
        if (device != null) {
            SenderController.sendData(device, DeviceCommandBuilder.queryBlackLightMode(device));
        }
    }

    private void sendCommandQueryMcuVersion() {
        if (device != null) {
            SenderController.sendData(device, CleanerWifiCommandBuilder.buildQueryDeviceMCUMessagesCommand(device));
        }
    }

    public void getWebMcuVersion(final RxBaseActivity activity) {
        if (checkFields()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        String token = SpStore.get().getToken();
        map.put("token", token);
        // The device's long MAC is turned into bytes and then into a colon-free string for the
        // request.
        String macAddressWithoutColon = NetUtil.convertMacAddressWithoutColon(
                NetUtil.longToMacAddressBytes(device.getMacAddress()));
        map.put("macAddress", macAddressWithoutColon);
        String sign = MySignature.getSign(map);
        map.put("sign", sign);
        ServiceGenerator.createService(activity, DeviceService.class)
                .getMcuVersion(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<GetMcuVersionResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<GetMcuVersionResult>() {
                    @Override
                    public void onNext(GetMcuVersionResult getMcuVersionResult) {
                        // A null or unsuccessful reply is ignored, and the previous webVersion
                        // stays in use.
                        if (getMcuVersionResult != null &&
                                getMcuVersionResult.isSuccess()) {
                            if (checkFields()) {
                                return;
                            }
                            // Kept for later currentMcuVersion/newMcuVersion changes, which
                            // compare against the same server result.
                            webVersion = getMcuVersionResult;
                            setting.update(device, true, webVersion);
                            view.refreshSettingDisplays(setting.isVersionUpdate());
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
}
