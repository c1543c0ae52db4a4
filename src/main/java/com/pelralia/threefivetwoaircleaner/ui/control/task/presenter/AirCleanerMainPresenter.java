/*
 * Presenter for an air cleaner's main screen. It loads a Device from DeviceCollection, listens to
 * its data-binding property changes, and pushes running state, link and share icons and
 * firmware-update hints to the view. Control methods send commands through SenderController and
 * schedule a 3-second refresh that updates the display even if no property change arrives. A
 * Handler runs a 5-second polling loop that asks the device for its state while isResume is true.
 * Expected call order is loadDevice, then startListeningParameters and stopListeningParameters
 * around visibility, and onDestroy to detach the callback and drop pending messages.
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
import com.pelralia.threefivetwoaircleaner.ui.control.task.AirCleanerMainTask;
import com.pelralia.threefivetwoaircleaner.util.StringUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AirCleanerMainPresenter extends AirCleanerMainTask.Presenter {

    private static final String TAG = "AirCleanerMainPresenter";
    /**
     * Message type posted 3000 ms after a control command; its handler rebuilds runningState from
     * the device and refreshes the display.
     */
    private static final int MSG_OPERATE_TIMEOUT = 1;
    /**
     * Message type of the polling loop; each handling sends a read-state command and schedules the
     * next poll.
     */
    public static final int QUERY_CLEANER_RUNNING_PARAMETER = 0x5001;
    /**
     * Set by setMode and setSpeed, and cleared by the next running-state property change. While
     * set, they limit which part of the display that change refreshes.
     */
    private boolean isModePressed;
    private boolean isSpeedPressed;
    private AirCleanerMainTask.View mView;
    private AirCleanerRunningState runningState;
    private Observable.OnPropertyChangedCallback callback;
    /**
     * Stays null until loadDevice finds a device for the MAC address; most methods return early
     * while it is null.
     */
    private Device device;

    //检查、检测的设置项数据
    private AirCleanerSetting setting;
    /**
     * Starts as an empty result and is replaced only by a successful server response, so
     * setting.update always gets a non-null value.
     */
    private GetMcuVersionResult webVersion = new GetMcuVersionResult();

    //主页面显示定时刷新处理
    private boolean isResume = false;
    /**
     * Created with the no-argument constructor, so it uses the looper of the thread that
     * constructs the presenter. It handles both the operate-timeout refresh and the polling loop,
     * and isResume gates whether polling reschedules itself.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int type = msg.what;
            switch (type) {
                case MSG_OPERATE_TIMEOUT:
                    // The message's obj selects the flags: "speed" from setSpeed gives (true,
                    // false), "mode" from setMode gives (false, true), and no obj, as from
                    // setPower or setLight, gives (true, true).
                    runningState.update(device);
                    if (msg.obj != null && msg.obj instanceof String) {
                        String name = (String) msg.obj;
                        if ("speed".equals(name)) {
                            mView.updateRunningDisplay(runningState, true, false);
                        } else if ("mode".equals(name)) {
                            mView.updateRunningDisplay(runningState, false, true);
                        }
                    } else {
                        mView.updateRunningDisplay(runningState, true, true);
                    }
                    break;
                case QUERY_CLEANER_RUNNING_PARAMETER:
                    // Dropping pending polls first keeps a single loop alive when
                    // startListeningParameters sends an immediate poll while a delayed one is
                    // still queued.
                    removeMessages(QUERY_CLEANER_RUNNING_PARAMETER);
                    if (isResume) {
                        // The next poll is queued before the command is sent, so the loop repeats
                        // every 5000 ms until stopListeningParameters clears isResume and removes
                        // the queued message.
                        sendEmptyMessageDelayed(QUERY_CLEANER_RUNNING_PARAMETER, 5000);
                        obtainDeviceInfo();//主要获取设备连接状态和设备状态
                    }
                    break;
            }
        }
    };

    /**
     * Only the view and an empty running state are set here; the device arrives later through
     * loadDevice.
     */
    public AirCleanerMainPresenter(AirCleanerMainTask.View view) {
        mView = view;
        runningState = new AirCleanerRunningState();
        isSpeedPressed = false;
        isModePressed = false;
    }

    @Override
    public void loadDevice(long macAddress) {
        // The callback is detached from the previous device before switching, so the old device
        // can no longer push updates into this view.
        if (device != null && callback != null) {
            device.removeOnPropertyChangedCallback(callback);
            callback = null;
        }
        device = DeviceCollection.getInstance().getDevice(macAddress);
        if (setting == null) {
            setting = new AirCleanerSetting();
        }
        // If the lookup returned null, checkFields closes the view, and no callback is registered.
        if (checkFields()) {
            return;
        }
        Log.i("设备信息", "devece = " + device.toString());
        callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int propertyId) {
                // The property change is re-posted to the main looper so that every view call
                // below runs on the main thread, whatever thread fired the change.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The device field is read again when the runnable runs; if a later
                        // loadDevice left it null, the view is closed instead of updated.
                        if (checkFields()) {
                            return;
                        }
                        // Either linkage-related property refreshes the same icon from isLink().
                        if (propertyId == BR.linkage || propertyId == BR.link) {
                            mView.showLinkageIcon(device.isLink());
                        } else if (propertyId == BR.shared) {
                            mView.showDeviceShareIcon(device.isShared());
                        } else if (propertyId == BR.pm || propertyId == BR.acChildLock
                                || propertyId == BR.acMode || propertyId == BR.acTimer
                                || propertyId == BR.acSwitchState || propertyId == BR.acWindSpeed
                                || propertyId == BR.filterType || propertyId == BR.acLightState
                                || propertyId == BR.localConnect || propertyId == BR.online) {
                            // Any running-state property rebuilds the whole state; the pressed
                            // flags then choose the refresh. For example, after setSpeed the next
                            // change calls (true, false) and clears isSpeedPressed; with both
                            // flags set it calls (true, true) and clears both.
                            runningState.update(device);
                            if (isSpeedPressed && isModePressed) {
                                mView.updateRunningDisplay(runningState, true, true);
                                isModePressed = false;
                                isSpeedPressed = false;
                            } else {
                                if (isSpeedPressed) {
                                    isSpeedPressed = false;
                                    mView.updateRunningDisplay(runningState, true, false);
                                } else {
                                    if (isModePressed) {
                                        isModePressed = false;
                                        mView.updateRunningDisplay(runningState, false, true);
                                    } else {
                                        mView.updateRunningDisplay(runningState, true, true);
                                    }
                                }
                            }
                        } else if (propertyId == BR.currentMcuVersion || propertyId == BR.newMcuVersion) {
                            // A change of either MCU version is combined with the last known
                            // server version to decide whether the settings show an update.
                            setting.update(device, webVersion);
                            mView.refreshSettingDisplays(setting.isVersionUpdate());
                        }
                    }
                });
            }
        };
        // Registered only after a device was found, so onDestroy and the next loadDevice have
        // something to remove.
        device.addOnPropertyChangedCallback(callback);
        mView.showLocate(getAddress());
    }

    /*
     *获得地址
     */
    public String getAddress() {
        // City and district are joined with no separator, e.g. "A" and "B" give "AB". The result
        // is empty when both are empty, and null only when no device is loaded.
        StringBuilder stringBuilder = new StringBuilder();
        if (device == null) {
            return null;
        }
        String city = device.getCity();
        if (!StringUtil.isEmpty(city)) {
            stringBuilder.append(city);
        }
        String area = device.getDistrict();
        if (!StringUtil.isEmpty(area)) {
            stringBuilder.append(area);
        }
        return stringBuilder.toString();
    }

    @Override
    public Device getDevice() {
        return device;
    }

    /*
    获取经纬后 获取地理位置
     */
    @Override
    public void changeAddress(RxBaseActivity context, int position) {
        String address;
        if (device == null) {
            return;
        }
        // Position 1 uses the device's own location, with stored "present" values as fallbacks;
        // position 2 uses only the stored values; any other position does nothing.
        if (position == 1) {
            double lng = 0;
            double lat = 0;
            String city = device.getCity();
            lng = device.getLng();
            lat = device.getLat();

            if (StringUtil.isEmpty(city)) {
                city = SpStore.get().getPresentCity();
            }
            // Both coordinates at zero are treated as "not set", and then both are taken from
            // SpStore together.
            if (lng == 0 && lat == 0) {
                lng = SpStore.get().getPresentLongitude();
                lat = SpStore.get().getPresentLatitude();
            }
            // The text shown still comes from the device through getAddress, even when the PM2.5
            // lookup uses the fallback city.
            address = getAddress();
            mView.showLocate(address);
            getOutsidePm25(context, city, lng, lat);
        } else if (position == 2) {
            String city = null;
            city = SpStore.get().getPresentCity()
                    + SpStore.get().getPresentDistrict();
            mView.showLocate(city);
            // Coordinates are passed through, but getOutsidePm25 looks up by city only.
            getOutsidePm25(context, SpStore.get().getPresentCity(), SpStore.get().getPresentLongitude(), SpStore.get().getPresentLatitude());
        }
    }

    @Override
    public void startListeningParameters(RxBaseActivity context) {
        //1.获得台机数据
        if (device == null) {
            return;
        }
        // Steps run in order: rebuild state from the device, show icons and name, draw the full
        // display, fetch the server MCU version, query the device's MCU version, then start
        // polling.
        runningState.update(device);

        //2.显示数据
        mView.showLinkageIcon(device.isLink());
        mView.showDeviceShareIcon(device.isShared());

        //2.1 设备名称
        String name = device.getDeviceName();
        if (StringUtil.isEmpty(name)) {
            // Falls back to a string resource when the device has no name.
            mView.showAirCleanerName(context.getString(R.string.X83));
        } else {
            mView.showAirCleanerName(name);
        }
        //2.2 主要信息
        mView.updateRunningDisplay(runningState, false, false);

        //2.3 设置界面
        getWebMcuVersion(context);

        // The device's reply is expected to arrive as a version property change, which the
        // callback turns into a settings refresh.
        sendCommandQueryMcuVersion();

        //3.启动定时更新运行数据
        isResume = true;
        // The first poll runs at once rather than after 5 seconds, then reschedules itself.
        handler.sendEmptyMessage(QUERY_CLEANER_RUNNING_PARAMETER);
    }

    @Override
    public void stopListeningParameters(RxBaseActivity context) {
        // Clearing isResume also stops a poll that is being handled right now from queuing the
        // next one.
        isResume = false;
        handler.removeMessages(QUERY_CLEANER_RUNNING_PARAMETER);
    }


    /**
     * Fire-and-forget command; the answer comes back only as device property changes, which the
     * callback renders.
     */
    private void obtainDeviceInfo() {
        if (device == null) {
            return;
        }
        // get device State.
        SenderController.sendData(device, DeviceCommandBuilder.buildReadDeviceStateCommand(device));
    }

    @Override
    public void setPower(boolean power) {
        if (device == null) {
            return;
        }
        Bundle bundle = new Bundle();
        //开启发送 0，关闭发送 1
        int power2 = power ? 0 : 1;
        bundle.putInt("onOff", power2);
        SenderController.sendData(device, DeviceCommandBuilder.controlACOnOff(device, bundle));
        // Removing the pending timeout means only the latest command's refresh fires, 3 seconds
        // after the last tap.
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

        SenderController.sendData(device, DeviceCommandBuilder.controlACWindGear(device, bundle));
        // The flag makes the next running-state change refresh only the speed part of the display.
        isSpeedPressed = true;
        handler.removeMessages(MSG_OPERATE_TIMEOUT);
        // The "speed" obj is what handleMessage matches to pick the speed-only refresh.
        Message msg = Message.obtain(handler, MSG_OPERATE_TIMEOUT, "speed");
        handler.sendMessageDelayed(msg, 3000);
    }


    @Override
    public void setMode(int mode) {
        if (device == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("modeType", mode);

        SenderController.sendData(device, DeviceCommandBuilder.controlACMode(device, bundle));
        // The flag makes the next running-state change refresh only the mode part of the display.
        isModePressed = true;
        handler.removeMessages(MSG_OPERATE_TIMEOUT);
        Message msg = Message.obtain(handler, MSG_OPERATE_TIMEOUT, "mode");
        handler.sendMessageDelayed(msg, 3000);
    }

    @Override
    public void setLight(boolean light) {
        if (device == null) {
            return;
        }
        Bundle bundle = new Bundle();
        //灯开 0，灯关 1
        int light2 = light ? 0 : 1;
        bundle.putInt("lightControl", light2);
        // The pending timeout is removed before sending here, and after sending in the other
        // setters; either way one refresh stays queued.
        handler.removeMessages(MSG_OPERATE_TIMEOUT);
        SenderController.sendData(device, DeviceCommandBuilder.controlACLight(device, bundle));
        handler.sendEmptyMessageDelayed(MSG_OPERATE_TIMEOUT, 3000);
    }

    @Override
    public void getOutsidePm25(RxBaseActivity context, String city, double lng, double lat) {
        // With no city, nothing is requested and the view is not touched; lng and lat are not used
        // by this lookup.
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
    public void checkFilters(RxBaseActivity context) {
        // Runs after 500 ms on a new Handler bound to the calling thread's looper. Two chained
        // requests follow: the filter category list, then this device's filters, which are checked
        // against their categories.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                // The signature is computed over the still-empty map before "sign" is added.
                map.put("sign", MySignature.getSign(map));
                ServiceGenerator.createService(context, FilterService.class)
                        .getFilterCategories(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(context.bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new DefaultObserver<GetFilterCategoryListResult>() {
                            @Override
                            public void onNext(GetFilterCategoryListResult response) {
                                // Categories are stored before the device check, so they are
                                // refreshed even when no device is loaded.
                                FilterCategoryManager.getInstance().update(response.getList());

                                if (device == null) {
                                    return;
                                }
                                Map<String, Object> map2 = new HashMap<>();
                                map2.put("token", SpStore.get().getToken());
                                // The long MAC is converted to bytes and then to a colon-free
                                // string for the request.
                                map2.put("macAddress",
                                        NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(device.getMacAddress())));
                                // The signature covers token and macAddress only; "sign" is added
                                // afterwards.
                                String sign = MySignature.getSign(map2);
                                map2.put("sign", sign);
                                ServiceGenerator.createService(context, FilterService.class)
                                        .getFilters(map2)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .compose(context.bindUntilEvent(ActivityEvent.DESTROY))
                                        .subscribe(new DefaultObserver<GetFiltersResult>() {
                                            @Override
                                            public void onNext(GetFiltersResult response) {
                                                List<Filter> oldList = response.getList();
                                                if (oldList == null) {
                                                    return;
                                                }
                                                int warningCount = 0;
                                                int expireCount = 0;
                                                StringBuilder sbWarning = new StringBuilder();
                                                StringBuilder sbExpire = new StringBuilder();
                                                for (Filter f : oldList) {
                                                    // Filters are matched to categories by brand; a
                                                    // filter with no matching category is skipped.
                                                    FilterCategory c = FilterCategoryManager.getInstance().getCategoryByBrand(f.getBrand());
                                                    if (c != null) {
                                                        int total = c.getLifeTimeTotal();
                                                        // Example with total 1000: filterLife 980 gives 0.02
                                                        // (warning), filterLife 1000 or more gives 0 or less
                                                        // (expired), and filterLife 900 gives 0.10
                                                        // (ignored).
                                                        float percent = (total - f.getFilterLife()) * 1.0f / total;
                                                        if (percent <= 0.05f) {
                                                            if (percent <= 0) {
                                                                expireCount++;
                                                                // A full-width comma goes before every name after
                                                                // the first, so two names read "A，B".
                                                                if (expireCount > 1) {
                                                                    sbExpire.append("，");
                                                                }
                                                                sbExpire.append(c.getName());
                                                            } else {
                                                                warningCount++;
                                                                if (warningCount > 1) {
                                                                    sbWarning.append("，");
                                                                }
                                                                sbWarning.append(c.getName());
                                                            }
                                                        }
                                                    }
                                                }
                                                // The dialog opens only when at least one filter is
                                                // near its end or past it; both lists are passed
                                                // even when one is empty.
                                                if (warningCount > 0 || expireCount > 0) {
                                                    mView.showFilterChangeDialog(sbWarning, sbExpire);
                                                }
                                            }

                                            // Errors from the filter list request are dropped
                                            // without notice to the user.
                                            @Override
                                            public void onError(Throwable e) {

                                            }

                                            @Override
                                            public void onComplete() {

                                            }
                                        });
                            }

                            // Errors from the category request are dropped too, and then the
                            // per-device filter request never starts.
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
     * 发送指令
     * 查询设备MCU版本信息
     */
    private void sendCommandQueryMcuVersion() {
        // Only sends when a device is loaded; the reply is handled through the version property
        // callback.
        if (device != null) {
            SenderController.sendData(device, CleanerWifiCommandBuilder.buildQueryDeviceMCUMessagesCommand(device));
        }
    }

    /**
     * 网络获取当前设备版本信息
     *
     * @param context
     */
    public void getWebMcuVersion(RxBaseActivity context) {
        // Requires device to be non-null, because it is dereferenced below without a check;
        // startListeningParameters checks before calling it.
        Map<String, Object> map = new HashMap<>();
        map.put("token", SpStore.get().getToken());
        map.put("macAddress",
                NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(device.getMacAddress())));
        String sign = MySignature.getSign(map);
        map.put("sign", sign);
        ServiceGenerator.createService(context, DeviceService.class)
                .getMcuVersion(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(context.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<GetMcuVersionResult>() {
                    @Override
                    public void onError(Throwable e) {
                        // Network failures are handed to HttpError with the activity; webVersion
                        // keeps its previous value.
                        HttpError.handleNetworkError(context, e);
                    }

                    @Override
                    public void onNext(GetMcuVersionResult getMcuVersionResult) {
                        // The device field is checked again when the response arrives, since it
                        // may have changed during the request.
                        if (checkFields()) {
                            return;
                        }
                        if (getMcuVersionResult == null || !getMcuVersionResult.isSuccess()) {
                            return;
                        }

                        // The result is kept so later MCU version property changes compare against
                        // it.
                        webVersion = getMcuVersionResult;
                        setting.update(device, webVersion);
                        mView.refreshSettingDisplays(setting.isVersionUpdate());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Returns true, after asking the view to exit, when no device is loaded; callers return at
     * once on true.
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
        // A null token clears every message and callback on this handler, including queued polls
        // and operate timeouts, so none of them update the view after destroy.
        handler.removeCallbacksAndMessages(null);
    }

}
