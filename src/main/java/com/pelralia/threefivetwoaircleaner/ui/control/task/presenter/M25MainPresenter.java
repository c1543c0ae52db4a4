/*
 * Drives the M25 detector screen from a Device looked up by id. loadDevice fetches the device and
 * shows its location. startListenRunningParameters then fills the view, sends the backlight and
 * MCU-version queries, subscribes to the device's property changes, starts a periodic status query
 * and fetches the server's MCU version over HTTP. Property callbacks and the version response both
 * feed DetectorSetting and DetectorRunningState, which the view renders, and a missing device at
 * any check makes the view exit. stopListenRunningParameters ends the polling and onDestroy
 * detaches the property callback, so teardown needs both calls.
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
import com.pelralia.threefivetwoaircleaner.network.utils.MySignature;
import com.pelralia.threefivetwoaircleaner.network.weather.OutsidePm25Helper;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.procedure.SenderController;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.protocal.builder.CleanerWifiCommandBuilder;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.protocal.builder.DeviceCommandBuilder;
import com.pelralia.threefivetwoaircleaner.store.BacklightStateStore;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.store.db.DeviceCollection;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.data.DetectorRunningState;
import com.pelralia.threefivetwoaircleaner.ui.control.data.DetectorSetting;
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

public class M25MainPresenter extends M25MainTask.Presenter {

    /**
     * Handle for the periodic query timer; it is created in startListenRunningParameters and
     * disposed only in stopListenRunningParameters.
     */
    private Disposable mSubscribeQuery;

    private M25MainTask.View mView;

    private DetectorSetting mDetectorSetting;
    private DetectorRunningState mDetectorRunningState;

    /**
     * Starts as an empty result so DetectorSetting.update gets a non-null object even before the
     * server answers; only a successful response replaces it.
     */
    private GetMcuVersionResult mWebVersion;

    private Device mDevice;
    /**
     * Kept so onDestroy can remove the same instance that was registered.
     */
    private Observable.OnPropertyChangedCallback mPropertyChangedCallback;

    public M25MainPresenter(M25MainTask.View view) {
        this.mView = view;
        mDetectorSetting = new DetectorSetting();
        mDetectorRunningState = new DetectorRunningState();
        mWebVersion = new GetMcuVersionResult();
    }

    @Override
    public void loadDevice(long deviceId) {
        // If the lookup yields null, checkFields makes the view exit and no location is shown.
        mDevice = DeviceCollection.getInstance().getDevice(deviceId);
        if (checkFields()) return;
        mView.showLocate(getAddress());
    }

    private String getAddress() {
        // Joins city and district with no separator and skips empty parts, so city "X" and
        // district "Y" give "XY", and a device with neither gives "".
        StringBuilder stringBuilder = new StringBuilder();
        if (checkFields()) return "";
        String city = mDevice.getCity();
        if (!StringUtil.isEmpty(city)) {
            stringBuilder.append(city);
        }
        String district = mDevice.getDistrict();
        if (!StringUtil.isEmpty(district)) {
            stringBuilder.append(district);
        }
        return stringBuilder.toString();
    }

    /**
     * Returns true when there is no device, after telling the view to exit; every caller returns
     * at once on true.
     */
    private boolean checkFields() {
        if (mDevice == null) {
            mView.exit();
            return true;
        }
        return false;
    }

    @Override
    public void startListenRunningParameters(RxBaseActivity context) {
        if (checkFields()) return;
        //init common data
        mDetectorRunningState.update(mDevice);

        mView.showLinkageIcon(mDevice.isLink());
        mView.showDeviceShareIcon(mDevice.isShared());

        String deviceName = mDevice.getDeviceName();
        if (StringUtil.isEmpty(deviceName)) {
            mView.showDetectorName(context.getString(R.string.M25));
        } else {
            mView.showDetectorName(deviceName);
        }

        mView.updateRunningDisplay(mDetectorRunningState);

        // Loads the stored backlight state from the device before the backlight and MCU-version
        // queries are sent.
        BacklightStateStore.get().hydrate(mDevice);
        checkBackLight();

        //init callback
        mPropertyChangedCallback =
                new Observable.OnPropertyChangedCallback() {
                    @Override
                    public void onPropertyChanged(Observable sender, final int propertyId) {
                        // Posts to the main looper so view updates run on the UI thread whatever
                        // thread changed the property; the device is checked again inside because
                        // the post runs later.
                        new Handler(Looper.getMainLooper()).post(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        if (checkFields()) return;
                                        // shareSource and deviceName changes are ignored here; the
                                        // name is read only once, at start.
                                        if (propertyId == BR.shareSource || propertyId == BR.deviceName)
                                            return;
                                        if (propertyId == BR.link) {
                                            mView.showLinkageIcon(mDevice.isLink());
                                        } else if (propertyId == BR.shared) {
                                            mView.showDeviceShareIcon(mDevice.isShared());
                                        } else if (propertyId == BR.pm) {
                                            // A pm change rebuilds the whole running state from
                                            // the device before redrawing.
                                            mDetectorRunningState.update(mDevice);
                                            mView.updateRunningDisplay(mDetectorRunningState);
                                        } else if (propertyId == BR.localConnect
                                                || propertyId == BR.online) {
                                        } else if (propertyId == BR.currentMcuVersion
                                                || propertyId == BR.newMcuVersion) {
                                            // A change to either MCU version recomputes the update
                                            // flag from the device together with the last server
                                            // result held in mWebVersion.
                                            mDetectorSetting.update(mDevice, true,
                                                    mWebVersion);
                                            mView.refreshSettingDisplays(mDetectorSetting.isVersionUpdate());
                                        }
                                    }
                                }
                        );
                    }
                };

        mDevice.addOnPropertyChangedCallback(mPropertyChangedCallback);
        // The first status query goes out after 50 ms and then every 6000 ms on the main thread,
        // until the subscription is disposed.
        mSubscribeQuery = io.reactivex.Observable.interval(50L, 6000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        sendCommandGetDetectorInfo();
                    }
                });
        getWebMcuVersion(context);
    }

    private void sendCommandGetDetectorInfo() {
        if (null == mDevice) {
            return;
        }
        Log.i("sendCommand","发送给查询指令");
        // Sends the box query for this device; with no device it returns quietly instead of making
        // the view exit.
        SenderController.sendData(this.mDevice, DeviceCommandBuilder.queryBoxMessages(mDevice));
    }

    public void getWebMcuVersion(final RxBaseActivity context) {
        if (checkFields()) return;
        // The sign is computed from a map holding only token and macAddress, so it has to be put
        // last; entries added after it would not be covered by the signature.
        final Map<String, Object> map = new HashMap<>();
        map.put("token", SpStore.get().getToken());
        // The numeric MAC is turned into bytes and then into a colon-free string for the request.
        map.put("macAddress", NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(mDevice.getMacAddress())));
        map.put("sign", MySignature.getSign(map));
        ServiceGenerator.createService(context, DeviceService.class)
                .getMcuVersion(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(context.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<GetMcuVersionResult>() {

                    @Override
                    public void onError(Throwable throwable) {
                        HttpError.handleNetworkError(context, throwable);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(GetMcuVersionResult getMcuVersionResult) {
                        if (getMcuVersionResult == null) {
                            return;
                        }
                        // Null or unsuccessful responses are dropped, and the previous mWebVersion
                        // stays in place.
                        if (getMcuVersionResult.isSuccess()) {
                            if (checkFields()) return;
                            mWebVersion = getMcuVersionResult;
                            mDetectorSetting.update(mDevice, true,
                                    mWebVersion);
                            mView.refreshSettingDisplays(mDetectorSetting.isVersionUpdate());
                        }
                    }
                });
    }

    /**
     * Sends the backlight-mode query and then the MCU-version query; each is skipped when no
     * device is loaded.
     */
    public void checkBackLight(){
        sendQueryBackLightMode();
        sendCommandQueryMcuVersion();
    }

    private void sendQueryBackLightMode() {
        if (null != mDevice) {
            SenderController.sendData(this.mDevice, DeviceCommandBuilder.queryBlackLightMode(mDevice));
        }
    }

    private void sendCommandQueryMcuVersion() {
        if (null != mDevice) {
            SenderController.sendData(this.mDevice, CleanerWifiCommandBuilder.buildQueryDeviceMCUMessagesCommand(mDevice));
        }
    }

    @Override
    public void stopListenRunningParameters() {
        // The guard makes a second call, or a call before startListenRunningParameters, do
        // nothing.
        if (mSubscribeQuery != null && !mSubscribeQuery.isDisposed()) {
            mSubscribeQuery.dispose();
        }
    }

    /**
     * type 1 uses the device's own location, falling back to the stored present location;
     * type 2 uses the stored present location.
     */
    @Override
    public void changeAddress(RxBaseActivity context, int type) {
        if (checkFields()) return;
        String PMcity;
        double lon;
        double lat;
        if (type == 1) {
            PMcity = mDevice.getCity();
            lon = mDevice.getLng();
            lat = mDevice.getLat();
            if (StringUtil.isEmpty(PMcity)) {
                PMcity = SpStore.get().getPresentCity();
            }
            // Coordinates fall back only when both are zero: lon 0 with lat 0 uses the stored
            // present coordinates, while lon 0 with lat 30 is kept.
            if (lon == 0 && lat == 0) {
                lon = SpStore.get().getPresentLongitude();
                lat = SpStore.get().getPresentLatitude();
            }
            // The label shows only the device's own city and district, even when the stored city
            // is the one used for the PM2.5 lookup.
            mView.showLocate(getAddress());
            getOutsidePm25(context, PMcity, lon, lat);
        } else if (type == 2) {
            // The type 2 label is the stored city followed by the stored district; any type other
            // than 1 or 2 does nothing.
            String address = SpStore.get().getPresentCity() + SpStore.get().getPresentDistrict();
            mView.showLocate(address);
            getOutsidePm25(context, SpStore.get().getPresentCity(), SpStore.get().getPresentLongitude(), SpStore.get().getPresentLatitude());
        }
    }

    @Override
    public void getOutsidePm25(RxBaseActivity context, String PMcity, double lon, double lat) {
        // A null or empty city skips the lookup and leaves the outside PM2.5 display unchanged.
        if(PMcity == null || PMcity.isEmpty()) {
            return;
        }
        OutsidePm25Helper.fetchOutsidePm25(
                PMcity, new OutsidePm25Helper.OnPm25Callback() {
                    @Override
                    public void onResult(int pm25) {
                        // The fetched value is passed straight to the view.
                        mView.showOutsidePm25(pm25);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Detaching stops the device from calling into this presenter, and clearing the field
        // makes a second call a no-op; polling has to be stopped separately through
        // stopListenRunningParameters.
        if (mDevice != null && mPropertyChangedCallback != null) {
            mDevice.removeOnPropertyChangedCallback(mPropertyChangedCallback);
            mPropertyChangedCallback = null;
        }
    }

    @Override
    public void getSevenDaysPm(RxBaseActivity context, String city, long deviceId, double lon, double lat) {
    }
}
