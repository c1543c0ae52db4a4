/*
 * Presenter for one air cleaner control screen. It binds to a Device loaded by id and polls the
 * device state every five seconds while the screen is resumed. It sends power, speed, mode and
 * light commands and passes an AirCleanerRunningState to the view. Each control change is first
 * written to the Device and held by a short time guard, so poll replies that arrive before the
 * device applies it cannot flip the display back. Each command is resent twice and followed by a
 * burst of state reads. Device property callbacks trigger redraws, but a snapshot of the last
 * shown values drops redraws where nothing changed. Other calls fetch outside PM2.5, seven-day PM,
 * filter life and the server MCU version. Call loadDevice first, then startListeningParameters;
 * stopListeningParameters pauses polling, and onDestroy detaches the listener.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.task.presenter;

import android.os.Bundle;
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
import com.pelralia.threefivetwoaircleaner.network.http.parameter.model.SevenDaysPmResult;
import com.pelralia.threefivetwoaircleaner.network.utils.MySignature;
import com.pelralia.threefivetwoaircleaner.network.weather.OutsidePm25Helper;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.procedure.SenderController;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.protocal.builder.CleanerWifiCommandBuilder;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.protocal.builder.DeviceCommandBuilder;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.store.db.DeviceCollection;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.data.AirCleanerRunningState;
import com.pelralia.threefivetwoaircleaner.ui.control.data.AirCleanerSetting;
import com.pelralia.threefivetwoaircleaner.ui.control.task.X83MainTask;
import com.pelralia.threefivetwoaircleaner.ui.device.task.presenter.SevenDaysPmManager;
import com.pelralia.threefivetwoaircleaner.util.StringUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class X83MainPresenter extends X83MainTask.Presenter {

    private static final String TAG = "X83MainPresenter";
    /**
     * Message code for the repeating poll; each time it is handled while isResume is true, it
     * reschedules itself POLL_INTERVAL_MS later.
     */
    public static final int QUERY_CLEANER_RUNNING_PARAMETER = 20481;

    private Device device;
    /**
     * Starts as an empty result so setting.update always gets a non-null value before the server
     * has answered.
     */
    private GetMcuVersionResult webVersion = new GetMcuVersionResult();
    private X83MainTask.View mView;
    private AirCleanerRunningState runningState;
    private AirCleanerSetting setting;
    /**
     * Set by setSpeed and setMode and cleared by updateRunningDisplay, so the next device-driven
     * redraw tells the view which control the user touched.
     */
    private boolean isSpeedPressed;
    private boolean isModePressed;
    /**
     * Gates the poll loop: while false, a handled poll message does not schedule the next one.
     */
    private boolean isResume = false;
    private Observable.OnPropertyChangedCallback callback;
    private static final int MSG_OPERATE_TIMEOUT = 1;
    private static final int MSG_POST_CONTROL_QUERY = 33;
    private static final int MSG_RESEND_CONTROL = 34;
    private static final long POLL_INTERVAL_MS = 5000L;
    /**
     * Resend offsets after the first send, so one command goes out at 0, 120 and 260 ms.
     */
    private static final long[] CONTROL_RETRY_DELAYS_MS = new long[]{120L, 260L};
    /**
     * One-shot state reads after a control command, at 180, 550 and 1200 ms, to pick up the
     * device's reply quickly instead of waiting for the five-second poll.
     */
    private static final long[] POST_CONTROL_QUERY_BURST_DELAYS_MS = new long[]{180L, 550L, 1200L};

    /**
     * Values last passed to the view; shouldDispatchRunningDisplay compares against them, and
     * while hasLastUiSnapshot is false the next dispatch always goes through.
     */
    private boolean hasLastUiSnapshot;
    private boolean lastUiPower;
    private int lastUiSpeed;
    private int lastUiMode;
    private boolean lastUiLight;
    private int lastUiPm;
    private boolean lastUiDetectorMode;
    private boolean lastUiOnline;
    private boolean lastUiLocalConnect;

    /**
     * Target values of the latest user actions, where null means no guard; while the wall-clock
     * time is below the matching *GuardUntilMs, applyPendingStateGuardIfNeeded forces them into
     * runningState.
     */
    private Boolean pendingPowerState;
    private Integer pendingSpeedValue;
    private Integer pendingModeValue;
    private Boolean pendingLightState;
    private long powerGuardUntilMs;
    private long speedGuardUntilMs;
    private long modeGuardUntilMs;
    private long lightGuardUntilMs;
    /**
     * Power gets a 10 s guard, while speed, mode and light get 2.2 s.
     */
    private static final long POWER_GUARD_WINDOW_MS = 10000L;
    private static final long STATE_GUARD_WINDOW_MS = 2200L;

    /**
     * setting is created lazily in loadDevice, while runningState exists from construction so the
     * handler and guards can use it at any time.
     */
    public X83MainPresenter(X83MainTask.View view) {
        this.mView = view;
        runningState = new AirCleanerRunningState();
        isSpeedPressed = false;
        isModePressed = false;
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds the
     * presenter, so every message below is handled on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case QUERY_CLEANER_RUNNING_PARAMETER: {
                    // Clearing queued polls before rescheduling keeps a single loop, even if the
                    // poll message was sent more than once (for example by a second
                    // startListeningParameters).
                    handler.removeMessages(QUERY_CLEANER_RUNNING_PARAMETER);
                    if (isResume) {
                        handler.sendEmptyMessageDelayed(QUERY_CLEANER_RUNNING_PARAMETER, POLL_INTERVAL_MS);
                        obtainDeviceInfo();
                    }
                    break;
                }
                // Burst reads are one-shot and do not reschedule; stopListeningParameters removes
                // any still queued.
                case MSG_POST_CONTROL_QUERY: {
                    obtainDeviceInfo();
                    break;
                }
                case MSG_RESEND_CONTROL: {
                    // obj is the private copy of the command bytes made in sendControlCommand.
                    if (device != null && msg.obj instanceof byte[]) {
                        SenderController.sendData(device, (byte[]) msg.obj);
                    }
                    break;
                }
                // Three seconds after a control action, re-reads the Device and redraws with the
                // guards still applied. "speed" or "mode" in obj selects which change flag to
                // report; power and light send no obj, so both flags are true. Example: setSpeed
                // at t=0 guards until 2200, and this fires at 3000, so the speed guard is dropped
                // and the Device's own speed is shown.
                case MSG_OPERATE_TIMEOUT: {
                    if (msg.obj != null && msg.obj instanceof String) {
                        String operate = (String) msg.obj;
                        if ("speed".equals(operate)) {
                            runningState.update(device);
                            applyPendingStateGuardIfNeeded();
                            dispatchRunningDisplay(true, false);
                        } else if ("mode".equals(operate)) {
                            runningState.update(device);
                            applyPendingStateGuardIfNeeded();
                            dispatchRunningDisplay(false, true);
                        }
                    } else {
                        runningState.update(device);
                        applyPendingStateGuardIfNeeded();
                        dispatchRunningDisplay(true, true);
                    }
                    break;
                }
            }
        }
    };

    @Override
    public void loadDevice(long id) {
        if (device != null && callback != null) {
            device.removeOnPropertyChangedCallback(callback);
            callback = null;
        }
        device = DeviceCollection.getInstance().getDevice(id);
        if (setting == null) {
            setting = new AirCleanerSetting();
        }
        if (!checkFields()) {
            Log.i("设备信息", "devece = " + device.toString());
            callback = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    // Reposting to the main looper makes every view update and field read happen
                    // on the main thread, whatever thread fired the change.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        // Checked again because the posted block runs later, after device may have
                        // changed.
                        if (!checkFields()) {
                            if (propertyId == BR.linkage
                                    || propertyId == BR.link) {
                                mView.showLinkageIcon(device.isLink());
                            } else if (propertyId == BR.shared) {
                                mView.showDeviceShareIcon(device.isShared());
                            } else if (propertyId == BR.pm
                                    || propertyId == BR.acChildLock
                                    || propertyId == BR.acMode
                                    || propertyId == BR.acTimer
                                    || propertyId == BR.acSwitchState
                                    || propertyId == BR.acWindSpeed
                                    || propertyId == BR.filterType
                                    || propertyId == BR.acLightState
                                    || propertyId == BR.localConnect
                                    || propertyId == BR.online) {
                                // Child lock, timer and filter type are not part of the snapshot,
                                // so shouldDispatchRunningDisplay would drop a change to them
                                // alone; clearing the flag forces that redraw.
                                if (propertyId == BR.acChildLock
                                        || propertyId == BR.acTimer
                                        || propertyId == BR.filterType) {
                                    hasLastUiSnapshot = false;
                                }
                                updateRunningDisplay();
                            } else if (propertyId == BR.currentMcuVersion
                                    || propertyId == BR.newMcuVersion) {
                                // Recomputes whether an MCU update is available from the device's
                                // versions and the last server result.
                                setting.update(device, webVersion);
                                mView.refreshSettingDisplays(setting.isVersionUpdate());
                            }
                        }
                    });
                }
            };
            device.addOnPropertyChangedCallback(callback);
            mView.showLocate(getAddress());
        }
    }

    /**
     * Joins city and district with no separator and skips empty parts. A null device gives null,
     * and both parts empty gives "". Example: city "A" with an empty district gives "A".
     */
    public String getAddress() {
        StringBuilder sBuilder = new StringBuilder();
        if (device == null) {
            return null;
        }
        String city = device.getCity();
        if (!StringUtil.isEmpty(city)) {
            sBuilder.append(city);
        }
        String district = device.getDistrict();
        if (!StringUtil.isEmpty(district)) {
            sBuilder.append(district);
        }
        return sBuilder.toString();
    }

    @Override
    public Device getDevice() {
        return device;
    }

    @Override
    public void changeAddress(RxBaseActivity context, int type) {
        if (device == null) {
            return;
        }
        if (type == 1) {
            String city = device.getCity();
            double lng = device.getLng();
            double lat = device.getLat();
            if (StringUtil.isEmpty(city)) {
                city = SpStore.get().getPresentCity();
            }
            // Longitude and latitude both zero are treated as no location.
            if (lng == 0 && lat == 0) {
                lng = SpStore.get().getPresentLongitude();
                lat = SpStore.get().getPresentLatitude();
            }
            // The shown text is always the device's city plus district, even when the PM2.5 lookup
            // uses the fallback city.
            String address = getAddress();
            mView.showLocate(address);
            getOutsidePm25(context, city, lng,
                    lat);
        } else if (type == 2) {
            String address = SpStore.get().getPresentCity() + SpStore.get().getPresentDistrict();
            mView.showLocate(address);
            getOutsidePm25(context, SpStore.get().getPresentCity(), SpStore.get().getPresentLongitude(),
                    SpStore.get().getPresentLatitude());
        }
    }

    @Override
    public void startListeningParameters(RxBaseActivity rxActivity) {
        if (device == null) {
            return;
        }
        runningState.update(device);
        mView.showLinkageIcon(device.isLink());
        mView.showDeviceShareIcon(device.isShared());
        String deviceName = device.getDeviceName();
        if (StringUtil.isEmpty(deviceName)) {
            mView.showAirCleanerName(rxActivity.getString(R.string.X83));
        } else {
            mView.showAirCleanerName(deviceName);
        }
        mView.updateRunningDisplay(runningState, false, false);
        updateUiSnapshot();
        getWebMcuVersion(rxActivity);
        this.sendCommandQueryMcuVersion();
        // Set before the first poll message is queued, so handling that message keeps the loop
        // going.
        isResume = true;
        handler.sendEmptyMessage(QUERY_CLEANER_RUNNING_PARAMETER);
    }

    @Override
    public void stopListeningParameters(RxBaseActivity rxActivity) {
        isResume = false;
        handler.removeMessages(QUERY_CLEANER_RUNNING_PARAMETER);
        handler.removeMessages(MSG_POST_CONTROL_QUERY);
        handler.removeMessages(MSG_RESEND_CONTROL);
        handler.removeMessages(MSG_OPERATE_TIMEOUT);
    }

    /**
     * Only sends the read-state request; nothing here waits for or reads a reply.
     */
    private void obtainDeviceInfo() {
        if (device == null) {
            return;
        }
        byte[] bytes = DeviceCommandBuilder.buildReadDeviceStateCommand(device);
        SenderController.sendData(device, bytes);
    }

    /**
     * Sends once immediately, then schedules the resends and burst reads. Cancelling older queued
     * resends means that with quick successive actions only the latest bytes are repeated.
     * Example: setSpeed at t=0 and setMode at t=100 cancels the speed resends at 120 and 260, so
     * mode bytes go out at 100, 220 and 360, with reads at 280, 650 and 1300.
     */
    private void sendControlCommand(byte[] bytes) {
        if (device == null || bytes == null) {
            return;
        }
        SenderController.sendData(device, bytes);

        handler.removeMessages(MSG_RESEND_CONTROL);
        for (long delayMs : CONTROL_RETRY_DELAYS_MS) {
            // clone gives each queued message its own copy of the array.
            Message message = Message.obtain(handler, MSG_RESEND_CONTROL, bytes.clone());
            handler.sendMessageDelayed(message, delayMs);
        }

        handler.removeMessages(MSG_POST_CONTROL_QUERY);
        for (long delayMs : POST_CONTROL_QUERY_BURST_DELAYS_MS) {
            handler.sendEmptyMessageDelayed(MSG_POST_CONTROL_QUERY, delayMs);
        }
    }

    @Override
    public void setPower(boolean on) {
        if (device == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("onOff", on ? 0 : 1);

        pendingPowerState = on;
        powerGuardUntilMs = System.currentTimeMillis() + POWER_GUARD_WINDOW_MS;
        applyOptimisticToDevice(on, null, null, null);
        sendControlCommand(DeviceCommandBuilder.controlACOnOff(device, bundle));
        pushOptimisticState(false, false);

        handler.removeMessages(MSG_OPERATE_TIMEOUT);
        handler.sendEmptyMessageDelayed(MSG_OPERATE_TIMEOUT, 3000);
    }

    @Override
    public void setSpeed(int speed) {
        if (device == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("windSpeed", speed);

        pendingSpeedValue = speed;
        speedGuardUntilMs = System.currentTimeMillis() + STATE_GUARD_WINDOW_MS;
        applyOptimisticToDevice(null, speed, null, null);
        sendControlCommand(DeviceCommandBuilder.controlACWindGear(device, bundle));
        isSpeedPressed = true;
        pushOptimisticState(true, false);

        handler.removeMessages(MSG_OPERATE_TIMEOUT);
        Message message = Message.obtain(handler, MSG_OPERATE_TIMEOUT, "speed");
        handler.sendMessageDelayed(message, 3000);
    }

    @Override
    public void setMode(int mode) {
        if (device == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("modeType", mode);

        pendingModeValue = mode;
        modeGuardUntilMs = System.currentTimeMillis() + STATE_GUARD_WINDOW_MS;
        applyOptimisticToDevice(null, null, mode, null);
        sendControlCommand(DeviceCommandBuilder.controlACMode(device, bundle));
        isModePressed = true;
        pushOptimisticState(false, true);

        handler.removeMessages(MSG_OPERATE_TIMEOUT);
        Message message = Message.obtain(handler, MSG_OPERATE_TIMEOUT, "mode");
        handler.sendMessageDelayed(message, 3000);
    }

    @Override
    public void setLight(boolean on) {
        if (device == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("lightControl", on ? 0 : 1);

        pendingLightState = on;
        lightGuardUntilMs = System.currentTimeMillis() + STATE_GUARD_WINDOW_MS;
        applyOptimisticToDevice(null, null, null, on);
        sendControlCommand(DeviceCommandBuilder.controlACLight(device, bundle));
        pushOptimisticState(false, false);

        handler.removeMessages(MSG_OPERATE_TIMEOUT);
        handler.sendEmptyMessageDelayed(MSG_OPERATE_TIMEOUT, 3000);
    }

    @Override
    public void getOutsidePm25(RxBaseActivity activity, String cityName, double longitude, double latitude) {
        if (cityName == null || cityName.isEmpty()) {
            return;
        }
        OutsidePm25Helper.fetchOutsidePm25(cityName, new OutsidePm25Helper.OnPm25Callback() {
            @Override
            public void onResult(int pm25) {
                mView.showOutsidePm25(pm25);
            }
        });
    }

    @Override
    public void checkFilters(RxBaseActivity context) {
        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        Map<String, Object> nameParameters = new HashMap<String, Object>();
                        // The signature is computed over the map before "sign" is added, so it
                        // never covers itself; the same order is used at each request below.
                        nameParameters.put("sign", MySignature.getSign(nameParameters));
                        ServiceGenerator.createService(context, FilterService.class)
                                .getFilterCategories(nameParameters)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(context.<GetFilterCategoryListResult>bindUntilEvent(ActivityEvent.DESTROY))
                                .subscribe(new DefaultObserver<GetFilterCategoryListResult>() {
                                    @Override
                                    public void onComplete() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                    }

                                    @Override
                                    public void onNext(GetFilterCategoryListResult result) {
                                        // Categories are stored before the filter request so
                                        // getCategoryByBrand can resolve each filter's brand.
                                        FilterCategoryManager.getInstance().update(result.getList());
                                        if (device == null) {
                                            return;
                                        }
                                        Map<String, Object> childParameters = new HashMap<String, Object>();
                                        childParameters.put("token", SpStore.get().getToken());
                                        // The MAC is stored as a long, turned into bytes and then
                                        // into a string without colons for the request.
                                        childParameters.put("macAddress", NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(device.getMacAddress())));
                                        childParameters.put("sign", MySignature.getSign(childParameters));
                                        ServiceGenerator.createService(context, FilterService.class)
                                                .getFilters(childParameters)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .compose(context.<GetFiltersResult>bindUntilEvent(ActivityEvent.DESTROY))
                                                .subscribe(new DefaultObserver<GetFiltersResult>() {
                                                    @Override
                                                    public void onComplete() {
                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {
                                                    }

                                                    @Override
                                                    public void onNext(GetFiltersResult result) {
                                                        List<Filter> filterList = result.getList();
                                                        if (filterList != null) {
                                                            int countChange = 0;
                                                            int countReplace = 0;
                                                            StringBuilder changeBuilder = new StringBuilder();
                                                            StringBuilder replaceBuilder = new StringBuilder();
                                                            for (Filter filter : filterList) {
                                                                FilterCategory item = FilterCategoryManager.getInstance().getCategoryByBrand(filter.getBrand());
                                                                if (item != null) {
                                                                    // Remaining fraction is the category total minus
                                                                    // filterLife, over the total. Example with total
                                                                    // 1000: filterLife 960 gives 0.04, which goes to the
                                                                    // change list; 1000 or more gives 0 or less, which
                                                                    // goes to the replace list; 900 gives 0.1, which is
                                                                    // not listed.
                                                                    float percent = (item.getLifeTimeTotal() - filter.getFilterLife()) * 1.0f / item.getLifeTimeTotal();
                                                                    if (percent <= 0.05f) {
                                                                        if (percent <= 0) {
                                                                            countReplace += 1;
                                                                            if (countReplace > 1) {
                                                                                // A full-width comma goes before every name after
                                                                                // the first in each list.
                                                                                replaceBuilder.append("，");
                                                                            }
                                                                            replaceBuilder.append(item.getName());
                                                                        } else {
                                                                            countChange += 1;
                                                                            if (countChange > 1) {
                                                                                changeBuilder.append("，");
                                                                            }
                                                                            changeBuilder.append(item.getName());
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                            // The dialog opens only when at least one filter was
                                                            // listed.
                                                            if (countChange > 0 || countReplace > 0) {
                                                                mView.showFilterChangeDialog(changeBuilder, replaceBuilder);
                                                            }
                                                        }
                                                    }
                                                });
                                    }
                                });
                    }
                }
                , 500);
    }

    @Override
    public void getSevenDaysPm(RxBaseActivity context, String city, long deviceMac, double longitude, double latitude) {
        SevenDaysPmManager.getInstance().getSevenDaysPm(context, new SevenDaysPmManager.SevenDaysPmCallBack() {
            @Override
            public void getSevenDaysPmResult(SevenDaysPmResult result) {
                mView.showSevenDaysPm(result);
            }
        }, city, deviceMac, longitude, latitude);
    }

    /**
     * Asks the device itself for its MCU information over the command channel; any answer is
     * handled outside this method.
     */
    private void sendCommandQueryMcuVersion() {
        if (device == null) {
            return;
        }
        SenderController.sendData(device, CleanerWifiCommandBuilder.buildQueryDeviceMCUMessagesCommand(device));
    }

    /**
     * Fetches the server's MCU version for this device's MAC. Only a non-null successful result
     * replaces webVersion, so later MCU property changes are compared against the latest good
     * answer. Network errors go to HttpError.
     */
    public void getWebMcuVersion(final RxBaseActivity context) {
        if (device == null) {
            return;
        }
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("token", SpStore.get().getToken());
        parameters.put("macAddress", NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(device.getMacAddress())));
        parameters.put("sign", MySignature.getSign(parameters));
        ServiceGenerator.createService(context, DeviceService.class)
                .getMcuVersion(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(context.<GetMcuVersionResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<GetMcuVersionResult>(){

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        HttpError.handleNetworkError(context, e);
                    }

                    @Override
                    public void onNext(GetMcuVersionResult result) {
                        // checkFields also makes the view exit when the device is gone.
                        if (checkFields()){
                            return;
                        }
                        if (result != null && result.isSuccess()){
                            webVersion = result;
                            setting.update(device, webVersion);
                            mView.refreshSettingDisplays(setting.isVersionUpdate());
                        }
                    }
                });
    }

    /**
     * Reads the Device, which applyOptimisticToDevice has already changed, overlays the active
     * guards and redraws if anything differs from the snapshot.
     */
    private void pushOptimisticState(boolean speedChanged, boolean modeChanged) {
        runningState.update(device);
        applyPendingStateGuardIfNeeded();
        dispatchRunningDisplay(speedChanged, modeChanged);
    }

    /**
     * Consumes the press flags once: the first device change after setSpeed or setMode is reported
     * as a speed or mode change. The flags are cleared even when the dispatch is then dropped as
     * unchanged.
     */
    private void updateRunningDisplay() {
        runningState.update(device);
        applyPendingStateGuardIfNeeded();

        if (isSpeedPressed && isModePressed) {
            dispatchRunningDisplay(true, true);
            isModePressed = false;
            isSpeedPressed = false;
            return;
        }

        if (isSpeedPressed) {
            isSpeedPressed = false;
            dispatchRunningDisplay(true, false);
            return;
        }

        if (isModePressed) {
            isModePressed = false;
            dispatchRunningDisplay(false, true);
            return;
        }

        dispatchRunningDisplay(false, false);
    }

    /**
     * The snapshot is refreshed only when the view was actually updated, so later comparisons are
     * always against what is on screen.
     */
    private void dispatchRunningDisplay(boolean speedChanged, boolean modeChanged) {
        if (!shouldDispatchRunningDisplay(speedChanged, modeChanged)) {
            return;
        }
        mView.updateRunningDisplay(runningState, speedChanged, modeChanged);
        updateUiSnapshot();
    }

    /**
     * Compares the eight snapshotted values. A null device or a missing snapshot always
     * dispatches, and the change flags do not affect the decision.
     */
    private boolean shouldDispatchRunningDisplay(boolean speedChanged, boolean modeChanged) {
        if (device == null) {
            return true;
        }
        if (!hasLastUiSnapshot) {
            return true;
        }
        if (lastUiPower != runningState.isPower()) {
            return true;
        }
        if (lastUiSpeed != runningState.getSpeed()) {
            return true;
        }
        if (lastUiMode != runningState.getMode()) {
            return true;
        }
        if (lastUiLight != runningState.isLight()) {
            return true;
        }
        if (lastUiPm != runningState.getPm25()) {
            return true;
        }
        if (lastUiDetectorMode != runningState.isInDetectorMode()) {
            return true;
        }
        if (lastUiOnline != device.isOnline()) {
            return true;
        }
        if (lastUiLocalConnect != device.isLocalConnect()) {
            return true;
        }
        return false;
    }

    /**
     * Records what was just passed to the view; with no device the snapshot is marked invalid so
     * the next dispatch is forced.
     */
    private void updateUiSnapshot() {
        if (device == null) {
            hasLastUiSnapshot = false;
            return;
        }
        hasLastUiSnapshot = true;
        lastUiPower = runningState.isPower();
        lastUiSpeed = runningState.getSpeed();
        lastUiMode = runningState.getMode();
        lastUiLight = runningState.isLight();
        lastUiPm = runningState.getPm25();
        lastUiDetectorMode = runningState.isInDetectorMode();
        lastUiOnline = device.isOnline();
        lastUiLocalConnect = device.isLocalConnect();
    }

    /**
     * While now is below a guard's end, the pending value overrides what runningState read from
     * the Device; on the first call after it expires, the pending value is cleared. Example:
     * setPower(true) at 1000 guards until 11000, a poll at 4000 reporting off is still shown as
     * on, and from 11000 the Device's value shows.
     */
    private void applyPendingStateGuardIfNeeded() {
        long now = System.currentTimeMillis();
        if (pendingPowerState != null) {
            if (now < powerGuardUntilMs) {
                runningState.setPower(pendingPowerState.booleanValue());
            } else {
                pendingPowerState = null;
            }
        }
        if (pendingSpeedValue != null) {
            if (now < speedGuardUntilMs) {
                runningState.setSpeed(pendingSpeedValue.intValue());
            } else {
                pendingSpeedValue = null;
            }
        }
        if (pendingModeValue != null) {
            if (now < modeGuardUntilMs) {
                runningState.setMode(pendingModeValue.intValue());
            } else {
                pendingModeValue = null;
            }
        }
        if (pendingLightState != null) {
            if (now < lightGuardUntilMs) {
                runningState.setLight(pendingLightState.booleanValue());
            } else {
                pendingLightState = null;
            }
        }
    }

    /**
     * Writes the targets into the Device model ahead of any confirmation, with true stored as 1
     * and false as 0; null arguments leave those fields untouched.
     */
    private void applyOptimisticToDevice(Boolean power, Integer speed, Integer mode, Boolean light) {
        if (device == null) {
            return;
        }
        if (power != null) {
            device.setAcSwitchState(power.booleanValue() ? 1 : 0);
        }
        if (speed != null) {
            device.setAcWindSpeed(speed.intValue());
        }
        if (mode != null) {
            device.setAcMode(mode.intValue());
        }
        if (light != null) {
            device.setAcLightState(light.booleanValue() ? 1 : 0);
        }
    }

    /**
     * Returns true when no device is loaded, and as a side effect tells the view to exit, so each
     * caller that returns on true also closes the screen.
     */
    private boolean checkFields(){
        boolean isNull = false;
        if(device == null){
            mView.exit();
            isNull = true;
        }
        return isNull;
    }

    @Override
    public void onDestroy() {
        if (device != null && callback != null) {
            device.removeOnPropertyChangedCallback(callback);
            callback = null;
        }
    }

}
