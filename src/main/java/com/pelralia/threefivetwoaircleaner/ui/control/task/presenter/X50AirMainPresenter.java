/*
 * Drives the air-cleaner control screen for one device loaded by MAC address, sending control and
 * query commands through SenderController and pushing device state to the view. loadDevice must
 * run first: it resolves the device and registers a property callback that re-posts each change to
 * the main thread and routes it by property id to the matching view update.
 * startListeningParameters starts a 5-second polling loop on the shared handler, and
 * stopListeningParameters ends it. Control methods arm a 3-second timeout message that redraws
 * from the device even if no change arrives. Two server lookups, MCU version and filter wear,
 * update the settings display and may show a filter-change dialog.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.task.presenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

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
import com.pelralia.threefivetwoaircleaner.network.wifi.protocol.DeviceProtocol;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.store.db.DeviceCollection;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.data.AirCleanerRunningState;
import com.pelralia.threefivetwoaircleaner.ui.control.data.AirCleanerSetting;
import com.pelralia.threefivetwoaircleaner.ui.control.task.X50AirMainTask;
import com.pelralia.threefivetwoaircleaner.util.StringUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Keeps the device, its running-state snapshot and the settings model across calls, and treats a
 * null device as a reason to close the view through checkFields.
 */
public class X50AirMainPresenter extends X50AirMainTask.Presenter {

    /**
     * Message code for the self-rescheduling poll; it is public and used as the message's what
     * value on the shared handler.
     */
    public final static int QUERY_CLEANER_RUNNING_PARAMETER = 0x5001;

    /**
     * Message code for the delayed redraw after a control command; at most one is pending, because
     * each sender first removes any earlier one.
     */
    private static final int MSG_OPERATE_TIMEOUT = 1;

    private X50AirMainTask.View mView;

    private Device device;
    private AirCleanerRunningState runningState;
    private AirCleanerSetting setting;
    /**
     * Starts as an empty result so setting.update has a value before the server answers; a
     * successful getWebMcuVersion response replaces it.
     */
    private GetMcuVersionResult webVersion = new GetMcuVersionResult();

    /**
     * Held so the same instance can be removed from the device when switching devices or on
     * destroy.
     */
    private Observable.OnPropertyChangedCallback callback;

    /**
     * Set true only while listening, and checked by the poll handler, which stops rescheduling
     * once it turns false.
     */
    private boolean isResume = false;
    /**
     * Set by setSpeed and setMode; the next running-state change passes them to the view once and
     * then clears them.
     */
    private boolean isSpeedPressed;
    private boolean isModePressed;

    public X50AirMainPresenter(X50AirMainTask.View view) {
        mView = view;
        runningState = new AirCleanerRunningState();
        isSpeedPressed = false;
        isModePressed = false;
    }

    @Override
    public void loadDevice(long macAddress) {
        // Unregisters from the previous device first, so a reload does not leave the old device
        // still driving this view.
        if (device != null && callback != null) {
            device.removeOnPropertyChangedCallback(callback);
            callback = null;
        }
        device = DeviceCollection.getInstance().getDevice(macAddress);
        // The settings model is created once and reused by later loads.
        if (setting == null) {
            setting = new AirCleanerSetting();
        }
        // An unknown MAC address leaves device null; checkFields then closes the view and no
        // callback is registered.
        if (checkFields()) {
            return;
        }
        callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Property changes may fire off the main thread, so each is re-posted to the main
                // looper before touching the view.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The device can become null between the post and the run (another
                        // loadDevice), so it is checked again inside the runnable.
                        if (checkFields()) {
                            return;
                        }
                        if (propertyId == BR.linkage || propertyId == BR.link) {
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
                                || propertyId == BR.detectorModeOpen
                                || propertyId == BR.online) {
                            runningState.update(device);
                            // A change that follows a user press tells the view which control
                            // triggered it; for example after setSpeed only, this passes (true,
                            // false) and clears isSpeedPressed, so later changes pass (false,
                            // false).
                            if (isSpeedPressed && isModePressed) {
                                mView.updateRunningDisplay(runningState, true, true);
                                isModePressed = false;
                                isSpeedPressed = false;
                            } else if (isSpeedPressed) {
                                isSpeedPressed = false;
                                mView.updateRunningDisplay(runningState, true, false);
                            } else if (isModePressed) {
                                isModePressed = false;
                                mView.updateRunningDisplay(runningState, false, true);
                            } else {
                                mView.updateRunningDisplay(runningState, false, false);
                            }
                        } else if (propertyId == BR.currentMcuVersion
                                ||propertyId == BR.newMcuVersion) {
                            // Compares the device's reported MCU versions with the last server
                            // result held in webVersion.
                            setting.update(device, webVersion);
                            mView.refreshSettingDisplays(setting.isVersionUpdate());
                        }
                    }
                });
            }
        };
        if (device != null) {
            device.addOnPropertyChangedCallback(callback);
        }
        // Shows the device's own city and district as the initial location text.
        mView.showLocate(getAddress());
    }

    /**
     * 查询探索者节能模式
     */
    @Override
    public void queryDetectorMode() {
        // Quietly does nothing without a device, unlike control methods that close the view
        // through checkFields.
        if (device == null) return;
        byte[] data = DeviceCommandBuilder.demandDetectorMode(device, (byte) 3);
        SenderController.sendData(device, data);
    }

    @Override
    public Device getDevice() {
        return device;
    }

    /**
     * 切换地址，室内或者当地
     */
    @Override
    public void changeAddress(RxBaseActivity context, int position) {
        if (device == null) {
            return;
        }
        // Position 1 uses the device's location, falling back to the stored present city when the
        // device city is empty and to stored coordinates when both device coordinates are exactly
        // 0; position 2 uses the stored present city and district; any other position does
        // nothing.
        if (position == 1) {
            String city = device.getCity();
            double longitude = device.getLng();
            double latitude = device.getLat();
            if (StringUtil.isEmpty(city)) {
                city = SpStore.get().getPresentCity();
            }
            if (longitude == 0 && latitude == 0) {
                longitude = SpStore.get().getPresentLongitude();
                latitude = SpStore.get().getPresentLatitude();
            }
            // The label shown is the device's own city and district, even when the city passed on
            // came from the stored fallback.
            String address = getAddress();
            mView.showLocate(address);
            getOutsidePm25(context, city, longitude, latitude);
        } else if (position == 2) {
            String address = SpStore.get().getPresentCity() + SpStore.get().getPresentDistrict();
            mView.showLocate(address);
            getOutsidePm25(context, SpStore.get().getPresentCity(),
                    SpStore.get().getPresentLongitude(), SpStore.get().getPresentLatitude());
        }
    }

    @Override
    public void startListeningParameters(RxBaseActivity context) {
        if (device == null)
            return;
        // Takes a fresh snapshot so the first display reflects current device fields before any
        // property change arrives.
        runningState.update(device);

        mView.showLinkageIcon(device.isLink());
        mView.showDeviceShareIcon(device.isShared());

        String deviceName = device.getDeviceName();
        // An empty device name falls back to the X50 string resource.
        if (StringUtil.isEmpty(deviceName)) {
            mView.showAirCleanerName(context.getString(R.string.X50));
        } else {
            mView.showAirCleanerName(deviceName);
        }
        mView.updateRunningDisplay(runningState, false, false);

        getWebMcuVersion(context);

        // The server version request and the device query run in parallel; whichever arrives later
        // calls setting.update with both values known so far.
        sendCommandQueryMcuVersion();

        isResume = true;
        // Starts the poll now; each handling schedules the next one 5000 ms later while isResume
        // stays true.
        handler.sendEmptyMessage(QUERY_CLEANER_RUNNING_PARAMETER);
    }

    /**
     * 方法停止后调用
     */
    @Override
    public void stopListeningParameters(RxBaseActivity context) {
        isResume = false;
        // Removing both message codes stops the poll chain and drops any pending post-command
        // redraw.
        handler.removeMessages(QUERY_CLEANER_RUNNING_PARAMETER);
        handler.removeMessages(MSG_OPERATE_TIMEOUT);
    }

    /**
     * 返回主界面查询设备当前信息
     */
    private void obtainDeviceInfo() {
        if (device != null) {
            // Sends the status query that the poll loop issues every 5 seconds; replies reach the
            // screen through the property callback.
            byte[] dataToSend = DeviceCommandBuilder.controlDeviceCommand(device,
                    (byte) 17,
                    (byte) 17);
            SenderController.sendData(device, dataToSend);
        }
    }

    /**
     * 开关
     */
    @Override
    public void setPower(boolean isOpen) {
        if (checkFields()) {
            return;
        }
        // On sends 0 and off sends 17 for command 94.
        byte[] data = DeviceCommandBuilder.controlDeviceCommand(device,
                (byte) 94,
                isOpen ? (byte) 0
                        : (byte) 17);
        SenderController.sendData(device, data);
        // Replacing the pending timeout means only the latest command's 3000 ms redraw fires; an
        // empty message redraws with both flags true.
        handler.removeMessages(MSG_OPERATE_TIMEOUT);
        handler.sendEmptyMessageDelayed(MSG_OPERATE_TIMEOUT, 3000);
    }

    /**
     * 设置风速
     */
    @Override
    public void setSpeed(int speed) {
        if (checkFields()) {
            return;
        }
        // speed is used directly as an index into X50_WIND, so it must be within that array's
        // bounds or this throws.
        byte[] data = DeviceCommandBuilder.controlDeviceCommand(device,
                (byte) 82,
                DeviceProtocol.X50_WIND[speed]);
        SenderController.sendData(device, data);
        isSpeedPressed = true;
        handler.removeMessages(MSG_OPERATE_TIMEOUT);
        // The "speed" object makes the timeout redraw with only the speed flag set.
        handler.sendMessageDelayed(Message.obtain(handler, MSG_OPERATE_TIMEOUT, "speed"), 3000);
    }

    /**
     * 设置模式
     */
    @Override
    public void setMode(int mode) {
        if (checkFields()) {
            return;
        }
        // mode must be a valid index into DeviceProtocol.MODES.
        byte[] data = DeviceCommandBuilder.controlDeviceCommand(device,
                (byte) 81,
                DeviceProtocol.MODES[mode]);
        SenderController.sendData(device, data);
        isModePressed = true;
        handler.removeMessages(MSG_OPERATE_TIMEOUT);
        handler.sendMessageDelayed(Message.obtain(handler, MSG_OPERATE_TIMEOUT, "mode"), 3000);
    }

    @Override
    public void setLight(boolean isOpen) {
        if (checkFields()) {
            return;
        }
        // Same value mapping as setPower, sent with command 86.
        byte[] data = DeviceCommandBuilder.controlDeviceCommand(device,
                (byte) 86,
                isOpen ? (byte) 0
                        : (byte) 17);
        SenderController.sendData(device, data);
        handler.removeMessages(MSG_OPERATE_TIMEOUT);
        handler.sendEmptyMessageDelayed(MSG_OPERATE_TIMEOUT, 3000);
    }

    @Override
    public void getOutsidePm25(RxBaseActivity context, String city, double lng, double lat) {
        // Only the city is passed to the lookup; without a city no request is made.
        if (city == null || city.isEmpty()) return;
        OutsidePm25Helper.fetchOutsidePm25(city, new OutsidePm25Helper.OnPm25Callback() {
            @Override
            public void onResult(int aqi) {
                mView.showOutsidePm25(aqi);
            }
        });
    }

    @Override
    public void checkFilters(RxBaseActivity context) {
        // Created on the calling thread, so it posts to that thread's looper; the check starts
        // after a 500 ms delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                final Map<String, Object> categoryMap = new HashMap<>();
                // The signature is computed over the map as filled so far, so it must be the last
                // entry added; here it covers an otherwise empty map.
                categoryMap.put("sign", MySignature.getSign(categoryMap));
                ServiceGenerator.createService(context, FilterService.class)
                        .getFilterCategories(categoryMap)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(context.bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new DefaultObserver<GetFilterCategoryListResult>() {

                            @Override
                            public void onNext(GetFilterCategoryListResult result) {
                                // Categories are stored before filters are requested, so
                                // getCategoryByBrand below can resolve the filter's brand.
                                FilterCategoryManager.getInstance().update(result.getList());
                                if (device == null) return;
                                Map<String, Object> map = new HashMap<>();
                                map.put("token", SpStore.get().getToken());
                                map.put("macAddress", NetUtil.convertMacAddressWithoutColon(
                                        NetUtil.longToMacAddressBytes(device.getMacAddress())));
                                map.put("sign", MySignature.getSign(map));
                                ServiceGenerator.createService(context, FilterService.class)
                                        .getFilters(map)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .compose(context.bindUntilEvent(ActivityEvent.DESTROY))
                                        .subscribe(new DefaultObserver<GetFiltersResult>() {

                                            @Override
                                            public void onNext(GetFiltersResult result) {
                                                List<Filter> filters = result.getList();
                                                if (filters != null) {
                                                    // only the first filter is checked
                                                    Iterator<Filter> iterator = filters.iterator();
                                                    if (iterator.hasNext()) {
                                                        Filter filter = iterator.next();
                                                        // A reading of 5 or below shows the dialog, and the
                                                        // second argument is true only when it is exactly 0;
                                                        // for example 3 shows it with false, 6 shows
                                                        // nothing.
                                                        if (filter.getPercent() <= 5) {//当滤芯使用百分比不超过5%时提醒用户更换
                                                            FilterCategory category = FilterCategoryManager.getInstance().getCategoryByBrand(filter.getBrand());
                                                            // A brand missing from the loaded categories shows
                                                            // no dialog.
                                                            if (category != null) {
                                                                mView.showFilterChangeDialog(category.getName(), filter.getPercent() == 0);
                                                            }
                                                        }
                                                    }
                                                }
                                            }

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
        }, 500);
    }

    /**
     * 发送消息询问设备MCU版本号
     */
    private void sendCommandQueryMcuVersion() {
        if (device == null) return;
        // The reply updates the device's current MCU version, which the property callback then
        // feeds into the settings display.
        byte[] dataList = CleanerWifiCommandBuilder.buildQueryDeviceMCUMessagesCommand(device);
        SenderController.sendData(device, dataList);
    }

    /**
     * 获取云端版本号——>判断是否需要升级
     */
    public void getWebMcuVersion(RxBaseActivity context) {
        // Reads device without a null check, so it is meant to run only after a device is loaded,
        // as startListeningParameters ensures.
        Map<String, Object> map = new HashMap<>();
        map.put("token", SpStore.get().getToken());
        map.put("macAddress",
                NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(device.getMacAddress())));
        map.put("sign", MySignature.getSign(map));
        ServiceGenerator.createService(context, DeviceService.class)
                .getMcuVersion(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(context.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<GetMcuVersionResult>() {
                    @Override
                    public void onError(Throwable e) {
                        HttpError.handleNetworkError(context, e);
                    }

                    @Override
                    public void onNext(GetMcuVersionResult result) {
                        if (checkFields()) {
                            return;
                        }
                        // Only a successful result replaces webVersion; failures keep the previous
                        // value.
                        if (result != null && result.isSuccess()) {
                            webVersion = result;
                            setting.update(device, webVersion);
                            mView.refreshSettingDisplays(setting.isVersionUpdate());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Joins city and district with no separator, skipping either when empty; for example an empty
     * district gives just the city, and a null device gives "".
     */
    public String getAddress() {
        StringBuilder address = new StringBuilder();
        if (device == null)
            return "";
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

    /**
     * Bound to the looper of the thread that constructs the presenter, and shared by the timeout
     * and poll messages.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_OPERATE_TIMEOUT:
                    if (checkFields()) {
                        return;
                    }
                    // Redraws from the current device fields, so the view settles even if the
                    // device sent no property change within 3000 ms.
                    runningState.update(device);
                    if (msg.obj != null && msg.obj instanceof String) {
                        String flag = (String) msg.obj;
                        if ("speed".equals(flag)) {
                            mView.updateRunningDisplay(runningState, true, false);
                        } else if ("mode".equals(flag)) {
                            mView.updateRunningDisplay(runningState, false, true);
                        }
                    } else {
                        // Messages with no string object, from setPower and setLight, mark both
                        // speed and mode as touched.
                        mView.updateRunningDisplay(runningState, true, true);
                    }
                    break;
                case QUERY_CLEANER_RUNNING_PARAMETER:
                    // Clears any duplicate pending poll, so a second start does not run two chains
                    // in parallel.
                    handler.removeMessages(QUERY_CLEANER_RUNNING_PARAMETER);
                    if (isResume) {
                        handler.sendEmptyMessageDelayed(QUERY_CLEANER_RUNNING_PARAMETER, 5000);
                        obtainDeviceInfo();
                    }
                    break;
            }
        }
    };

    /**
     * Returns true when there is no device and, as a side effect, asks the view to exit; callers
     * return immediately on true.
     */
    private boolean checkFields() {
        if (device == null) {
            mView.exit();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onDestroy() {
        // Detaches from the device so it no longer posts updates to a destroyed view; handler
        // messages are not cleared here.
        if (device != null && callback != null) {
            device.removeOnPropertyChangedCallback(callback);
            callback = null;
        }
    }
}
