/*
 * Drives the control screen for one G30 air cleaner by tying a Device, found in DeviceCollection
 * by MAC, to the view. loadDevice must run before startListeningParameters, because the other
 * paths check the device field and close the screen through checkFields when it is null. Device
 * pushes come in through a property callback that is re-posted to the main thread. Each push
 * rebuilds AirCleanerRunningState and refreshes the parts of the display picked by the pressed
 * flags. While the screen is resumed, a Handler loop sends a status query every 5 s. Control
 * methods send command bytes through SenderController and may queue a 3 s timeout message that
 * re-reads the device state; HTTP calls supply the web MCU version, filter warnings and the
 * outdoor PM2.5.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.task.presenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.databinding.Observable;
import androidx.databinding.library.baseAdapters.BR;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.model.Filter;
import com.pelralia.threefivetwoaircleaner.model.FilterCategory;
import com.pelralia.threefivetwoaircleaner.model.FilterCategoryManager;
import com.pelralia.threefivetwoaircleaner.network.NetUtil;
import com.pelralia.threefivetwoaircleaner.network.http.core.HttpError;
import com.pelralia.threefivetwoaircleaner.network.http.core.ServiceGenerator;
import com.pelralia.threefivetwoaircleaner.network.http.device.DeviceService;
import com.pelralia.threefivetwoaircleaner.network.http.device.model.GetMcuVersionResult;
import com.pelralia.threefivetwoaircleaner.network.http.filter.FilterService;
import com.pelralia.threefivetwoaircleaner.network.http.filter.model.GetFilterCategoryListResult;
import com.pelralia.threefivetwoaircleaner.network.http.filter.model.GetFiltersResult;
import com.pelralia.threefivetwoaircleaner.network.utils.MySignature;
import com.pelralia.threefivetwoaircleaner.network.weather.OutsidePm25Helper;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.procedure.SenderController;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.protocal.builder.CleanerWifiCommandBuilder;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.protocal.builder.DeviceCommandBuilder;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.store.db.DeviceCollection;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.data.AirCleanerRunningState;
import com.pelralia.threefivetwoaircleaner.ui.control.data.G30Setting;
import com.pelralia.threefivetwoaircleaner.ui.control.task.G30MainTask;
import com.pelralia.threefivetwoaircleaner.util.CustomToastUtils;
import com.pelralia.threefivetwoaircleaner.util.LogUtils;
import com.pelralia.threefivetwoaircleaner.util.StringUtil;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class G30MainPresenter extends G30MainTask.Presenter {

    private static final String TAG = "G30MainPresenter";
    /**
     * What value of Handler messages posted by setPower, setMode, setLight and setPTC 3 s after
     * sending; obj carries an optional tag that picks which part of the display to refresh.
     */
    private static final int MSG_OPERATE_TIMEOUT = 1;
    /**
     * What value of the self-rescheduling status poll; at most one is kept pending, because
     * handleMessage removes any queued copy before posting the next.
     */
    public static final int QUERY_CLEANER_RUNNING_PARAMETER = 0x5001;
    private G30MainTask.View mView;
    private Device device;
    /**
     * Shared display model; the callback, the timeout message and startListeningParameters all
     * refill it from the device before passing it to the view.
     */
    private AirCleanerRunningState runningState;
    /**
     * Kept so that loadDevice and onDestroy can detach exactly the callback that was registered.
     */
    private Observable.OnPropertyChangedCallback callback;
    /**
     * Created once on the first loadDevice and reused when another device is loaded.
     */
    private G30Setting setting;
    /**
     * Starts as an empty result so setting.update always gets a non-null value, even before the
     * web request succeeds.
     */
    private GetMcuVersionResult webVersion = new GetMcuVersionResult();
    /**
     * Set by startListeningParameters and cleared by stopListeningParameters; a poll message
     * handled while it is false does not reschedule, which ends the loop.
     */
    private boolean isResume = false;
    /**
     * Pending 1.5 s check from checkPtc; it is disposed once the device reports a non-zero ptc or
     * a new PTC request is made.
     */
    private Disposable ptcSubscribe;

    //记录按下的操作，收到下一次推送时只刷新对应的显示
    private boolean isCleanPressed;
    private boolean isModePressed;

    /**
     * Both pressed flags start false, so the first device push refreshes the whole display.
     */
    public G30MainPresenter(G30MainTask.View view) {
        mView = view;
        runningState = new AirCleanerRunningState();
        isCleanPressed = false;
        isModePressed = false;

    }
    /**
     * Detaches the old callback first so the previous device stops calling into this presenter. If
     * the MAC is unknown, checkFields closes the screen and nothing is registered. The location
     * label is shown only after a device is found.
     */
    @Override
    public void loadDevice(long mac) {
        if (device != null && callback != null) {
            device.removeOnPropertyChangedCallback(callback);
            callback = null;
        }
        device = DeviceCollection.getInstance().getDevice(mac);
        if (setting == null){
            setting = new G30Setting();
        }

        if (checkFields()){
            return;
        }

        // Property changes may be fired from any thread, so each one is re-posted to the main
        // looper before it touches the view.
        Observable.OnPropertyChangedCallback onPropertyChangedCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, final int propertyId) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because the post runs later, and the device field may have
                        // been cleared in the meantime.
                        if (checkFields()){
                            return;
                        }

                        if (propertyId == BR.shared) {
                            mView.showDeviceShareIcon(device.isShared());
                        }
                        // Any of these properties rebuilds the state with updateG30 and refreshes
                        // the display; other property ids are ignored, except the share flag and
                        // the version ids handled here.
                        if (propertyId == BR.pm
                                || propertyId == BR.acChildLock
                                || propertyId == BR.acMode
                                || propertyId == BR.acTimer
                                || propertyId == BR.acSwitchState
                                || propertyId == BR.acWindSpeed
                                || propertyId == BR.filterType
                                || propertyId == BR.acLightState
                                || propertyId == BR.localConnect
                                || propertyId == BR.online
                                || propertyId == BR.co2
                                || propertyId == BR.temperature
                                || propertyId == BR.ptc
                                || propertyId == BR.humidity
                        ) {
                            runningState.updateG30(device);

                            // The flags are set by setPTC (clean) and setMode (mode). For example,
                            // after setPTC alone the next push refreshes only the first part,
                            // (true,false), and clears the flag. With no flag set, or with both
                            // set, both parts are refreshed.
                            if (isCleanPressed && isModePressed) {
                                mView.updateRunningDisplay(runningState,true,true);
                                isModePressed = false;
                                isCleanPressed = false;

                            }else if (isCleanPressed){
                                isCleanPressed = false;
                                mView.updateRunningDisplay(runningState,true,false);
                            }else if (isModePressed){
                                isModePressed = false;
                                mView.updateRunningDisplay(runningState,false,true);
                            }else {
                                mView.updateRunningDisplay(runningState,true,true);
                            }

                            // The device now reports a non-zero ptc, so the pending "PTC disabled"
                            // toast from checkPtc is cancelled.
                            if (device.getPtc() != 0) {
                                unScribePtc();
                            }
                        } else if (propertyId == BR.currentMcuVersion
                                || propertyId == BR.newMcuVersion) {

                            // Compares the device's versions with the last web result; this may
                            // still be the empty default if getWebMcuVersion has not succeeded
                            // yet.
                            setting.update(device,webVersion);
                            mView.refreshSettingDisplays(setting.isVersionUpdate());
                            mView.updateMcuVersion();
                        }

                    }
                });
            }
        };
        this.callback = onPropertyChangedCallback;
        if (device != null) {
            device.addOnPropertyChangedCallback(onPropertyChangedCallback);
        }
        // The label is built from the device's own city and district through getAddress.
        mView.showLocate(getAddress());
    }

    /**
     * Joins city and district with no separator and skips empty parts. For example, city "A" and
     * district "B" give "AB", and only city "A" gives "A". With no device it returns "".
     */
    public String getAddress(){
        StringBuilder stringBuilder = new StringBuilder();
        if (device == null){
            return "";
        }
        String city = device.getCity();
        if (!StringUtil.isEmpty(city)) {
            stringBuilder.append(city);
        }
        String district = device.getDistrict();
        if (!StringUtil.isEmpty(district)){
            stringBuilder.append(district);
        }
        return stringBuilder.toString();
    }

    @Override
    public Device getDevice() {
        return device;
    }

    @Override
    public void changeAddress(RxBaseActivity context, int location) {
        if (device == null){
            return;
        }

        if (location == 1) {
            // 设备定位
            String city = device.getCity();
            double longitude = device.getLng();
            double latitude = device.getLat();
            if (StringUtil.isEmpty(city)) {
                city = SpStore.get().getPresentCity();
            }
            // A position of exactly 0,0 counts as unset and is replaced by the saved phone
            // coordinates.
            if (longitude == 0 && latitude == 0) {
                longitude = SpStore.get().getPresentLongitude();
                latitude = SpStore.get().getPresentLatitude();
            }

            // The label still comes from the device's own city and district, not from the fallback
            // city that is passed on for the PM2.5 lookup.
            String locText = getAddress();
            mView.showLocate(locText);
            //室外PM2.5
            getOutsidePm25(context,city,longitude,latitude);
        } else if (location == 2) {
            //手机定位
            String locText = SpStore.get().getPresentCity() + SpStore.get().getPresentDistrict();
            // Here city and district are joined directly, in the same way as getAddress.
            mView.showLocate(locText);
            //室外PM2.5
            getOutsidePm25(context,SpStore.get().getPresentCity(),SpStore.get().getPresentLongitude(),SpStore.get().getPresentLatitude());
        }

    }

    @Override
    public void startListeningParameters(RxBaseActivity context) {
        if (device == null){
            return;
        }
        runningState.update(device);
        mView.showDeviceShareIcon(device.isShared());

        String deviceName = device.getDeviceName();
        if (StringUtil.isEmpty(deviceName)) {
            mView.showAirCleanerName(context.getString(com.pelralia.threefivetwoaircleaner.R.string.G30));
        } else {
            mView.showAirCleanerName(deviceName);
        }

        mView.updateRunningDisplay(runningState,false,false);

        getWebMcuVersion(context);
        sendCommandQueryMcuVersion();

        isResume = true;
        handler.sendEmptyMessage(QUERY_CLEANER_RUNNING_PARAMETER);
    }

    @Override
    public void stopListeningParameters(RxBaseActivity context) {
        // Clearing the flag and removing the queued poll together stop the loop; a poll already
        // being handled will see the flag as false and will not reschedule.
        isResume = false;
        handler.removeMessages(QUERY_CLEANER_RUNNING_PARAMETER);
    }

    /**
     * Built with the no-argument constructor, so it binds to the looper of the thread that creates
     * the presenter; that thread must have a Looper.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case QUERY_CLEANER_RUNNING_PARAMETER:
                    handler.removeMessages(QUERY_CLEANER_RUNNING_PARAMETER);
                    if (isResume) {
                        // The next poll is queued before the query is sent, so polling goes on
                        // whether or not the device answers.
                        handler.sendEmptyMessageDelayed(QUERY_CLEANER_RUNNING_PARAMETER, 5000);
                        obtainDeviceInfo();
                    }
                    break;
                case MSG_OPERATE_TIMEOUT:
                    // The timeout can fire after the device was cleared; in that case the screen
                    // is closed instead.
                    if (checkFields()){
                        return;
                    }
                    // Re-reads whatever the device last reported, so the display falls back to the
                    // real state if no confirming push arrived in 3 s.
                    runningState.update(device);

                    // Commands sent without a tag (power, light) refresh both parts of the
                    // display. A "speed" or "ptc" tag refreshes only the first part, and a "mode"
                    // tag only the second.
                    if (msg.obj == null || !(msg.obj instanceof String)){
                        mView.updateRunningDisplay(runningState,true,true);
                        return;
                    }
                    String obj = (String) msg.obj;
                    // setPTC tags "ptc" and setMode tags "mode"; any other string tag refreshes
                    // nothing.
                    if ("speed".equals(obj) || "ptc".equals(obj)){
                        mView.updateRunningDisplay(runningState,true,false);
                    }else if ("mode".equals(obj)){
                        mView.updateRunningDisplay(runningState,false,true);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Sends the status query with both bytes set to 0x11. Unlike the control methods it does not
     * call checkFields, so a missing device just skips the send.
     */
    private void obtainDeviceInfo() {
        Log.i("obtainDeviceInfo", "查询设备信息");
        if (device != null) {
            byte[] data = DeviceCommandBuilder.controlDeviceCommand(device, (byte) 0x11, (byte) 0x11);
            SenderController.sendData(device, data);
        }
    }

    /**
     * 开关
     */
    @Override
    public void setPower(boolean isOn) {
        if (checkFields()){
            return;
        }
        byte[] data = DeviceCommandBuilder.controlDeviceCommand(device, (byte) 0x5E, (byte) (isOn ? 0x00 : 0x11));
        SenderController.sendData(device,data);
        handler.sendEmptyMessageDelayed(MSG_OPERATE_TIMEOUT,3000);
    }

    /**
     * 风速
     */
    @Override
    public void setSpeed(int windSpeed) {
        if (checkFields()){
            return;
        }
        byte[] data = DeviceCommandBuilder.controlNewFanDeviceCommand(device, (byte) 0x58, windSpeed);
        SenderController.sendData(device,data);
    }

    /**
     * 模式
     */
    @Override
    public void setMode(int mode) {
        if (checkFields()){
            return;
        }
        byte[] data = DeviceCommandBuilder.controlDeviceCommand(device, (byte) 0x51, (byte) mode);
        SenderController.sendData(device,data);
        isModePressed = true;
        Message message = Message.obtain(handler,MSG_OPERATE_TIMEOUT,"mode");
        handler.sendMessageDelayed(message,3000);
    }

    /**
     * 灯光
     */
    @Override
    public void setLight(boolean isOn) {
        if (checkFields()){
            return;
        }
        byte[] data = DeviceCommandBuilder.controlDeviceCommand(device, (byte) 0x56, (byte) (isOn ? 0x00 : 0x11));
        SenderController.sendData(device,data);
        handler.sendEmptyMessageDelayed(MSG_OPERATE_TIMEOUT,3000);
    }

    /**
     * 电加热
     */
    @Override
    public void setPTC(int ptc) {
        if (checkFields()){
            return;
        }
        checkPtc(ptc);
        byte[] data = DeviceCommandBuilder.controlDeviceCommand(device, (byte) 0x53, (byte) (ptc));
        SenderController.sendData(device,data);
        isCleanPressed = true;
        Message message = Message.obtain(handler,MSG_OPERATE_TIMEOUT,"ptc");
        handler.sendMessageDelayed(message,3000);
    }

    /**
     * Cancels any earlier timer. If the device reports ptc 0 and a non-zero value is requested, it
     * waits 1500 ms and shows the toast if ptc is still 0. For example, setPTC(1) with a push of
     * ptc 1 after 800 ms disposes the timer and no toast appears. Requesting 0 only cancels.
     */
    private void checkPtc(int setPtc){
        unScribePtc();
        if (device != null && device.getPtc() == 0 && setPtc != 0) {
            ptcSubscribe = io.reactivex.Observable
                    .timer(1500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        if (device != null && device.getPtc() == 0){
                            CustomToastUtils.showDefaultToast(R.string.ptc_disabled);
                        }
                    });
        }

    }

    /**
     * Does nothing when no timer exists or the timer has already finished or been disposed.
     */
    private void unScribePtc(){
        if (ptcSubscribe != null && !ptcSubscribe.isDisposed()) {
            ptcSubscribe.dispose();
        }
    }

    @Override
    public void getOutsidePm25(RxBaseActivity context, final String city, final double longitude, final double latitude) {
        if (city == null || city.isEmpty()) {
            return;
        }
        OutsidePm25Helper.fetchOutsidePm25(city, new OutsidePm25Helper.OnPm25Callback() {
            @Override
            public void onResult(int pm25) {
                mView.showOutsidePm25(pm25);
            }
        });
    }

    @Override
    public void checkFilters(final RxBaseActivity context) {
        if (context == null) {
            return;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                // The map is still empty here, so the signature covers no parameters.
                map.put("sign", MySignature.getSign(map));
                ServiceGenerator.createService(context, FilterService.class).
                        getFilterCategories(map).
                        subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).
                        compose(context.bindUntilEvent(ActivityEvent.DESTROY)).
                        subscribe(new DefaultObserver<GetFilterCategoryListResult>() {
                            @Override
                            public void onNext(GetFilterCategoryListResult getFilterCategoryListResult) {

                                FilterCategoryManager.getInstance().update(getFilterCategoryListResult.getList());

                                //知道对应关系后，就去获取设备当前滤芯列表
                                if (device == null) {
                                    return;
                                }

                                Map<String, Object> map = new HashMap<>();
                                map.put("token", SpStore.get().getToken());
                                byte[] macAddressBytes = NetUtil.longToMacAddressBytes(device.getMacAddress());
                                String macAddress = NetUtil.convertMacAddressWithoutColon(macAddressBytes);
                                map.put("macAddress", macAddress);
                                // The sign must be added last so that it is computed over both the
                                // token and the MAC address.
                                map.put("sign", MySignature.getSign(map));
                                ServiceGenerator.createService(context, FilterService.class).getFilters(map).subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .compose(context.bindUntilEvent(ActivityEvent.DESTROY))
                                        .subscribe(new DefaultObserver<GetFiltersResult>() {
                                            @Override
                                            public void onNext(GetFiltersResult getFiltersResult) {
                                                List<Filter> filterList = getFiltersResult.getList();
                                                if (filterList != null) {
                                                    StringBuilder lowBuilder = new StringBuilder();
                                                    StringBuilder expiredBuilder = new StringBuilder();
                                                    for (Filter filter : filterList) {
                                                        if (filter != null) {
                                                            FilterCategory category = FilterCategoryManager.getInstance().getCategoryByBrand(filter.getBrand());
                                                            if (category != null) {
                                                                LogUtils.e(TAG, "onNext: " + filter.getPercent() + "->" + new Gson().toJson(category));
                                                                // A percent of 0 or less counts as expired, and 1 to
                                                                // 5 counts as low; higher values and filters whose
                                                                // brand has no known category are skipped. For
                                                                // example, percents 0, 3 and 40 in categories X, Y
                                                                // and Z give expired "X" and low "Y".
                                                                if (filter.getPercent() <= 0) {
                                                                    if (expiredBuilder.length() > 0) {
                                                                        expiredBuilder.append(",");
                                                                    }
                                                                    expiredBuilder.append(category.getName());
                                                                } else if (filter.getPercent() <= 5) {
                                                                    if (lowBuilder.length() > 0) {
                                                                        lowBuilder.append(",");
                                                                    }
                                                                    lowBuilder.append(category.getName());
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // The dialog opens only when at least one list has a
                                                    // name; names in each list are separated by commas.
                                                    if (lowBuilder.length() > 0 || expiredBuilder.length() > 0) {
                                                        mView.showFilterChangeDialog(lowBuilder,expiredBuilder);
                                                    }
                                                }
                                            }

                                            // A failed filter request shows nothing and leaves the
                                            // screen as it was.
                                            @Override
                                            public void onError(Throwable e) {

                                            }

                                            @Override
                                            public void onComplete() {

                                            }
                                        });

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        },500);
    }

    /**
     * Asks the device for its MCU version; the callback above refreshes the settings when the
     * device's version properties change.
     */
    private void sendCommandQueryMcuVersion() {
        if (device == null) {
            return;
        }
        byte[] queryVersionCommand = CleanerWifiCommandBuilder.buildQueryDeviceMCUMessagesCommand(device);
        SenderController.sendData(device, queryVersionCommand);
    }

    /**
     * Builds the same signed token-and-MAC request as the filter lookup. Errors go to
     * HttpError.handleNetworkError.
     */
    public void getWebMcuVersion(RxBaseActivity context) {

        if (device == null){
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", SpStore.get().getToken());
        byte[] macAddressBytes = NetUtil.longToMacAddressBytes(device.getMacAddress());
        String macAddress = NetUtil.convertMacAddressWithoutColon(macAddressBytes);
        params.put("macAddress", macAddress);
        params.put("sign", MySignature.getSign(params));
        ServiceGenerator.createService(context, DeviceService.class)
                .getMcuVersion(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(context.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<GetMcuVersionResult>() {
                    @Override
                    public void onNext(GetMcuVersionResult getMcuVersionResult) {

                        // A null or unsuccessful result keeps the previous webVersion, and a
                        // missing device closes the screen.
                        if (checkFields() || getMcuVersionResult == null || !getMcuVersionResult.isSuccess()) {
                            return;
                        }
                        webVersion = getMcuVersionResult;
                        setting.update(device,webVersion);
                        mView.refreshSettingDisplays(setting.isVersionUpdate());
                    }

                    @Override
                    public void onError(Throwable e) {
                        HttpError.handleNetworkError(context, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 检查设备是否为null,若是null则退出当前页面
     */
    private boolean checkFields() {

        if (device == null) {
            mView.exit();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        if (device != null && callback != null) {
            device.removeOnPropertyChangedCallback(callback);
            callback = null;
        }
        handler.removeCallbacksAndMessages(null);
    }

}
