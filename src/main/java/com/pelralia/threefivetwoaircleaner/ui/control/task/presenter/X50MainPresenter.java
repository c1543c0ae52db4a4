/*
 * Connects an air cleaner screen to one device model, to commands sent through SenderController,
 * and to HTTP services for filters, MCU version and outdoor PM data. loadDevice must run first: it
 * looks the device up by MAC address and registers a property-change callback that forwards each
 * change onto the handler. startListeningParameters draws the current state and starts a
 * five-second polling loop; stopListeningParameters ends it, and onDestroy detaches the callback.
 * Control setters send a command and schedule a three-second timeout message that redraws from the
 * device's own state. The handler, runningState, setting, webVersion and the two pressed flags are
 * shared by all these paths.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.task.presenter;

import android.os.Handler;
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
import com.pelralia.threefivetwoaircleaner.network.http.parameter.model.SevenDaysPmResult;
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
import com.pelralia.threefivetwoaircleaner.ui.control.task.X50MainTask;
import com.pelralia.threefivetwoaircleaner.ui.device.task.presenter.SevenDaysPmManager;
import com.pelralia.threefivetwoaircleaner.util.DeviceUtil;
import com.pelralia.threefivetwoaircleaner.util.LogUtils;
import com.pelralia.threefivetwoaircleaner.util.StringUtil;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class X50MainPresenter extends X50MainTask.Presenter {


    private static final String TAG = "X50MainPresenter";

    /**
     * Posted three seconds after each control command. Its obj is "speed", "mode" or null, and
     * this chooses which parts of the redraw are flagged.
     */
    private static final int MSG_OPERATE_TIMEOUT = 1;
    /**
     * Self-rescheduling poll message. Each time it is handled while isResume is true, it queues
     * the next poll and sends one device query.
     */
    public static final int QUERY_CLEANER_RUNNING_PARAMETER = 0x5001;

    private X50MainTask.View mView;
    private AirCleanerSetting setting;
    private Device device;
    private Observable.OnPropertyChangedCallback callback;
    private AirCleanerRunningState runningState;
    /**
     * Set by setSpeed and setMode after their command is sent. The MSG_DEBOUNCE_UI handling reads
     * and clears them, so only the next debounced redraw flags that control.
     */
    private boolean isSpeedPressed, isModePressed;
    /**
     * Starts as an empty result so setting.update has a non-null server version before
     * getWebMcuVersion succeeds. After that it holds the last successful response.
     */
    private GetMcuVersionResult webVersion = new GetMcuVersionResult();

    /**
     * True only between startListeningParameters and stopListeningParameters; the poll case checks
     * it before rescheduling itself.
     */
    private boolean isResume = false;
    private static final int MSG_DEBOUNCE_UI = 2;
    /**
     * Built with the no-arg Handler constructor, so it binds to the Looper of the thread that
     * creates the presenter. Every message and posted runnable below runs on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_OPERATE_TIMEOUT:
                    // checkFields also calls mView.exit when the device is null, so a timeout that
                    // fires after the device has gone closes the view instead of redrawing.
                    if (checkFields()) {
                        return;
                    }
                    runningState.update(device);
                    // A "speed" string flags only speed and "mode" flags only mode, while null
                    // flags both. setPower and setLight send an empty message, so both are
                    // flagged. Any other string leads to no redraw at all.
                    if (msg.obj != null && msg.obj instanceof String) {
                        String which = (String) msg.obj;
                        if ("speed".equals(which)) {
                            mView.updateRunningDisplay(runningState, true, false);
                        } else if ("mode".equals(which)) {
                            mView.updateRunningDisplay(runningState, false, true);
                        }
                    } else {
                        mView.updateRunningDisplay(runningState, true, true);
                    }
                    break;
                case MSG_DEBOUNCE_UI:
                    // Redraws from the latest device state and flags any control pressed since the
                    // last debounce. For example, if setSpeed is tapped and a wind-speed change
                    // arrives, the redraw is (true, false) and isSpeedPressed is reset. A later
                    // unrelated change then redraws with (false, false).
                    runningState.update(device);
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
                    break;
                case QUERY_CLEANER_RUNNING_PARAMETER:
                    // Removing pending polls before queuing the next one keeps at most one in the
                    // queue, even if startListeningParameters runs twice. Trace: start sends one
                    // now, the query goes out, and the next is due in 5000 ms. Stop clears the
                    // queue and sets isResume to false, so the loop ends.
                    handler.removeMessages(QUERY_CLEANER_RUNNING_PARAMETER);
                    if (isResume) {
                        handler.sendEmptyMessageDelayed(QUERY_CLEANER_RUNNING_PARAMETER, 5 * 1000);
                        obtainDeviceInfo();
                    }
                    break;
            }
        }
    };

    /**
     * setting and device stay null until loadDevice runs; most other methods return early or exit
     * while device is null.
     */
    public X50MainPresenter(X50MainTask.View view) {
        mView = view;
        runningState = new AirCleanerRunningState();
        isSpeedPressed = false;
        isModePressed = false;
    }

    /**
     * Detaching the old callback first means that reloading with another MAC address does not
     * leave the previous device posting updates here. setting is created once and reused across
     * reloads. If no device matches the address, checkFields exits the view and no callback is
     * registered.
     */
    @Override
    public void loadDevice(long macAddress) {
        LogUtils.e(TAG, "loadDevice: ");
        if (device != null && callback != null) {
            device.removeOnPropertyChangedCallback(callback);
            callback = null;
        }
        device = DeviceCollection.getInstance().getDevice(macAddress);
        if (setting == null) {
            setting = new AirCleanerSetting();
        }
        if (!checkFields()) {
            callback = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(final Observable sender, final int propertyId) {
                    // Property changes may be reported on any thread. Posting them to the handler
                    // keeps all view calls and runningState changes on the handler's thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (checkFields()) {
                                return;
                            }
                            // Dispatch is by data-binding property id. Ids not listed here are
                            // ignored.
                            if (propertyId == BR.linkage || propertyId == BR.link) {
                                mView.showLinkageIcon(device.isLink());
                            }else if (propertyId == BR.shared) {
                                mView.showDeviceShareIcon(device.isShared());
                            } else if (propertyId == BR.pm || propertyId == BR.acChildLock || propertyId == BR.acMode || propertyId == BR.acTimer || propertyId == BR.acSwitchState
                                    || propertyId == BR.acWindSpeed || propertyId == BR.filterType || propertyId == BR.acLightState || propertyId == BR.localConnect || propertyId == BR.detectorModeOpen || propertyId == BR.online) {
                                // State-related properties update runningState at once, but the
                                // redraw is debounced. Each change cancels the pending
                                // MSG_DEBOUNCE_UI and reschedules it 80 ms later. For example,
                                // five changes arriving 10 ms apart produce one redraw 80 ms after
                                // the last.
                                runningState.update(device);
                                handler.removeMessages(MSG_DEBOUNCE_UI);
                                handler.sendEmptyMessageDelayed(MSG_DEBOUNCE_UI, 80);

                            } else if (propertyId == BR.showFilterWarning) {
                                mView.filterWarningChanged();
                            } else if (propertyId == BR.currentMcuVersion || propertyId == BR.newMcuVersion) {
                                // A version change on the device recomputes setting against the
                                // stored server version. This lets the update hint appear
                                // whichever side reports its version last.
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
            mView.showLocate(getAddress());
            // For X50s devices, asks whether the filter warning should be shown. The request is
            // delayed one second on the handler.
            if (DeviceUtil.isX50s(device)) {
                queryNeedShowWarning(device);
            }
        }
    }

    @Override
    public void queryDetectorMode() {
        if (device == null) {
            return;
        }
        SenderController.sendData(device, DeviceCommandBuilder.demandDetectorMode(device,(byte) 3));
    }

    /**
     * Joins city and district with no separator, skipping any empty part. For example, city "A"
     * with an empty district gives "A", and a null device gives "".
     */
    public String getAddress() {
        StringBuilder address = new StringBuilder();
        if (device == null){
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

    @Override
    public Device getDevice() {
        return device;
    }

    @Override
    public void changeAddress(RxBaseActivity context, int i) {
        if (device == null) {
            return;
        }
        if (i == 1) {
            String city = device.getCity();
            double lng = device.getLng();
            double lat = device.getLat();
            if (StringUtil.isEmpty(city)) {
                city = SpStore.get().getPresentCity();
            }
            if (lng == 0 && lat == 0) {
                lng = SpStore.get().getPresentLongitude();
                lat = SpStore.get().getPresentLatitude();
            }
            String locate = getAddress();
            // The label still comes from getAddress, which shows the device's city and district
            // even when the PM lookup below uses the stored fallback city.
            mView.showLocate(locate);
            getOutsidePm25(context,city, lng, lat);

        } else if (i == 2) {
            String city = SpStore.get().getPresentCity();
            String district = SpStore.get().getPresentDistrict();
            String locate = city + district;
            mView.showLocate(locate);
            getOutsidePm25(context,SpStore.get().getPresentCity(), SpStore.get().getPresentLongitude(), SpStore.get().getPresentLatitude());

        }
    }

    @Override
    public void startListeningParameters(final RxBaseActivity context) {
        if (device == null) {
            return;
        }
        runningState.update(device);
        mView.showLinkageIcon(device.isLink());
        mView.showDeviceShareIcon(device.isShared());
        String deviceName = device.getDeviceName();
        if (StringUtil.isEmpty(deviceName)) {
            mView.showAirCleanerName(context.getString(R.string.X50));
        } else {
            mView.showAirCleanerName(deviceName);
        }
        mView.updateRunningDisplay(runningState, false, false);
        getWebMcuVersion(context);
        sendCommandQueryMcuVersion();
        isResume = true;
        handler.sendEmptyMessage(QUERY_CLEANER_RUNNING_PARAMETER);
    }

    @Override
    public void stopListeningParameters(RxBaseActivity context) {
        isResume = false;
        handler.removeCallbacksAndMessages(null);
    }

    private void obtainDeviceInfo() {
        // Sends one query command (0x11, 0x11) to the device; any reply is not read here.
        LogUtils.e(TAG, "obtainDeviceInfo: ");
        if (device == null) {
            return;
        }
        SenderController.sendData(device, DeviceCommandBuilder.controlDeviceCommand(device, (byte) 0x11, (byte) 0x11));
    }

    @Override
    public void setPower(boolean on) {
        if (checkFields()) {
            return;
        }
        SenderController.sendData(device, DeviceCommandBuilder.controlDeviceCommand(device, (byte) 0x5E, on ? (byte) 0x00 : (byte) 0x11));
        handler.removeMessages(MSG_OPERATE_TIMEOUT);
        handler.sendEmptyMessageDelayed(MSG_OPERATE_TIMEOUT, 3 * 1000);
    }

    @Override
    public void setSpeed(int speed) {
        if (checkFields()) {
            return;
        }
        // speed indexes DeviceProtocol.X50_WIND, so a value outside that array throws before
        // anything is sent or flagged.
        SenderController.sendData(device, DeviceCommandBuilder.controlDeviceCommand(device, (byte) 0x52, DeviceProtocol.X50_WIND[speed]));
        isSpeedPressed = true;
        handler.removeMessages(MSG_OPERATE_TIMEOUT);
        // Removing MSG_OPERATE_TIMEOUT also cancels a pending "mode" timeout. Tapping mode and
        // then speed within three seconds leaves only the "speed" redraw, though isModePressed
        // still flags mode in the next debounced redraw.
        Message msgTimeout = Message.obtain(handler, MSG_OPERATE_TIMEOUT, "speed");
        handler.sendMessageDelayed(msgTimeout, 3 * 1000);
    }

    @Override
    public void setMode(int mode) {
        if (checkFields()) {
            return;
        }
        SenderController.sendData(device, DeviceCommandBuilder.controlDeviceCommand(device, (byte) 0x51, DeviceProtocol.MODES[mode]));
        isModePressed = true;
        handler.removeMessages(MSG_OPERATE_TIMEOUT);
        Message msgTimeout = Message.obtain(handler, MSG_OPERATE_TIMEOUT, "mode");
        handler.sendMessageDelayed(msgTimeout, 3 * 1000);
    }

    @Override
    public void setLight(boolean on) {
        if (checkFields()) {
            return;
        }
        SenderController.sendData(device, DeviceCommandBuilder.controlDeviceCommand(device, (byte) 0x56, on ? (byte) 0x00 : (byte) 0x11));
        handler.removeMessages(MSG_OPERATE_TIMEOUT);
        handler.sendEmptyMessageDelayed(MSG_OPERATE_TIMEOUT, 3 * 1000);
    }

    /**
     * Uses the device passed in, not the field, so the query goes to that device even if
     * loadDevice switches devices during the one-second delay. It is posted on the handler, so
     * stopListeningParameters cancels it if it is still pending.
     */
    private void queryNeedShowWarning(final Device device) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SenderController.sendData(device, DeviceCommandBuilder.demandDetectorMode(device, (byte) 6));
            }
        }, 1000);
    }

    @Override
    public void getOutsidePm25(RxBaseActivity activity,String city, double lng, double lat) {
        if (city == null || city.isEmpty()) return;
        OutsidePm25Helper.fetchOutsidePm25(city, new OutsidePm25Helper.OnPm25Callback() {
            @Override
            public void onResult(int aqi) {
                mView.showOutsidePm25(aqi);
            }
        });

    }

    @Override
    public void checkFilters(final RxBaseActivity context) {
        LogUtils.e(TAG, "checkFilters: ");
        // 了解服务器的滤芯的品牌，名称
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params0 = new HashMap<>();
                // The signature is computed over the map as filled so far, so "sign" must be the
                // last entry put. Here the map holds nothing else.
                params0.put("sign", MySignature.getSign(params0));
                ServiceGenerator.createService(context, FilterService.class).getFilterCategories(params0)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(context.bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new DefaultObserver<GetFilterCategoryListResult>() {
                            @Override
                            public void onNext(GetFilterCategoryListResult res) {
                                // 滤芯的品牌和名称 存储到 FilterCategoryManager.getInstance() 中，后面使用
                                FilterCategoryManager.getInstance().update(res.getList());
                                if (device == null) {
                                    return;
                                }
                                Map<String, Object> params = new HashMap<>();
                                params.put("token", SpStore.get().getToken());
                                // The long MAC address is turned into bytes and then into a string
                                // without colons, matching the form the filter service is queried
                                // with.
                                params.put("macAddress", NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(device.getMacAddress())));
                                params.put("sign", MySignature.getSign(params));

                                ServiceGenerator.createService(context, FilterService.class).getFilters(params)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .compose(context.bindUntilEvent(ActivityEvent.DESTROY))
                                        .subscribe(new DefaultObserver<GetFiltersResult>() {
                                            @Override
                                            public void onNext(GetFiltersResult result) {
                                                LogUtils.e(TAG, "onNext: " + new Gson().toJson(result));
                                                List<Filter> filters = result.getList();
                                                if (filters != null) {
                                                    // Device type 3 with filter type 2 looks only at the
                                                    // first filter, because the loop returns after one
                                                    // pass. A showFilterWarning of -1 triggers a fresh
                                                    // device query instead of a warning. An empty list
                                                    // shows nothing.
                                                    if (device.getDeviceType() == 3 && device.getFilterType() == 2) {
                                                        for (Filter filter : filters) {
                                                            if (device.getShowFilterWarning() == -1) {
                                                                queryNeedShowWarning(device);
                                                            } else {
                                                                mView.showX50sFilterWarning(filter.getFilterLife(), device.getShowFilterWarning());
                                                            }
                                                            return;
                                                        }
                                                    } else {
                                                        // Other devices also use only the first filter. Its
                                                        // percent is always shown, and a change dialog
                                                        // follows at 5 or below when the brand maps to a
                                                        // known category. For example, 6 gives no dialog, 3
                                                        // gives a dialog with false, and 0 gives a dialog
                                                        // with true.
                                                        for (Filter filter : filters) {
                                                            int percent = filter.getPercent();
                                                            mView.updateFilters(percent);
                                                            if (percent <= 5) {
                                                                FilterCategory category = FilterCategoryManager.getInstance().getCategoryByBrand(filter.getBrand());
                                                                if (category != null) {
                                                                    mView.showFilterChangeDialog(category.getName(), (percent == 0) ? true : false);
                                                                }
                                                            }
                                                            break;
                                                        }
                                                    }
                                                } else {
                                                    // A null list is reported to the view as 101, which
                                                    // lies outside the 0 to 100 range of a percent.
                                                    mView.updateFilters(101);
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

    @Override
    public void getSevenDaysPm(RxBaseActivity context, String city, long macAddress, double lng, double lat) {
        SevenDaysPmManager.getInstance().getSevenDaysPm(context, new SevenDaysPmManager.SevenDaysPmCallBack() {
            @Override
            public void getSevenDaysPmResult(SevenDaysPmResult result) {
                mView.showSevenDaysPm(result);
            }
        }, city, macAddress, lng, lat);
    }

    /**
     * Asks the device for its MCU details. The reply is expected back through device properties
     * such as currentMcuVersion, which the callback handles.
     */
    private void sendCommandQueryMcuVersion() {
        if (device == null) {
            return;
        }
        byte[] cmd = CleanerWifiCommandBuilder.buildQueryDeviceMCUMessagesCommand(device);
        SenderController.sendData(device, cmd);
    }

    /**
     * Fetches the server's MCU version for this device's MAC address, signed like the filter
     * requests. Network errors go to HttpError. A response that is null or unsuccessful leaves
     * webVersion unchanged, so an earlier good value is kept.
     */
    public void getWebMcuVersion(final RxBaseActivity context) {
        if (device == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", SpStore.get().getToken());
        params.put("macAddress", NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(device.getMacAddress())));
        params.put("sign", MySignature.getSign(params));
        DeviceService service = ServiceGenerator.createService(context, DeviceService.class);
        service.getMcuVersion(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(context.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<GetMcuVersionResult>() {
                    @Override
                    public void onError(Throwable e) {
                        HttpError.handleNetworkError(context,e);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(GetMcuVersionResult data) {
                        // The result may arrive after the device has gone, in which case the view
                        // is told to exit instead of refreshing.
                        if (checkFields()) {
                            return;
                        }
                        if (data != null && data.isSuccess()) {
                            webVersion = data;
                            setting.update(device, webVersion);
                            mView.refreshSettingDisplays(setting.isVersionUpdate());
                        }
                    }
                });

    }

    private String getFilterTime(int pm25) {
        LogUtils.e(TAG, "getFilterTime: " + pm25);
        BigDecimal b = new BigDecimal(pm25);
        b = b.multiply(new BigDecimal(3));
        if (b.longValue() >= 13800) {
            return "滤芯使用已达0.5年+";
        } else if (b.longValue() >= 11500) {
            return "滤芯使用已达1年+";
        } else if (b.longValue() >= 9200) {
            return "滤芯使用已达1.25年，请注意";
        } else if (b.longValue() >= 4600) {
            return "滤芯使用已超1.5年，请适时更换";
        } else {
            return "";
        }
    }

    /**
     * Returns true when the caller must stop, and as a side effect calls mView.exit. It can
     * therefore run exit more than once when several queued messages hit a null device.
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
    }

}
