/*
 * Drives the main screen. It locates the phone with the AMap client and fetches air data for that
 * place, sends power commands to devices and waits for their switch state to change, and works
 * through a queue of devices to check filter life. Location fixes are gated by mHasRequestWeather,
 * so only one air request runs until one fails. Power commands go local-first (UDP, then TCP) and
 * are repeated with follow-up state queries on the shared handler. Meanwhile registerCallback
 * attaches one property callback to mCurrentDevice, plus a timeout runnable that closes the
 * loading dialog either way. Filter checks run one device at a time, and each finished request
 * pops the next device from mDeviceList; onDestroy detaches the callback and clears the handler.
 */
package com.pelralia.threefivetwoaircleaner.ui;

import com.belderix.project352.constants.Hosts;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.databinding.Observable;
import androidx.databinding.library.baseAdapters.BR;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.pelralia.threefivetwoaircleaner.Air352App;
import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.model.Filter;
import com.pelralia.threefivetwoaircleaner.model.FilterCategory;
import com.pelralia.threefivetwoaircleaner.model.FilterCategoryManager;
import com.pelralia.threefivetwoaircleaner.network.NetUtil;
import com.pelralia.threefivetwoaircleaner.network.http.core.ServiceGenerator;
import com.pelralia.threefivetwoaircleaner.network.http.filter.FilterService;
import com.pelralia.threefivetwoaircleaner.network.http.filter.model.GetFilterCategoryListResult;
import com.pelralia.threefivetwoaircleaner.network.http.filter.model.GetFiltersResult;
import com.pelralia.threefivetwoaircleaner.network.utils.MySignature;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.procedure.SenderController;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.protocal.builder.DeviceCommandBuilder;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.store.db.DeviceCollection;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.me.task.presenter.LoadMsgPresenter;
import com.pelralia.threefivetwoaircleaner.util.AMapHelper;
import com.pelralia.watermap352.utils.CityStringUtils;
import com.pelralia.threefivetwoaircleaner.util.LogUtils;
import com.pelralia.threefivetwoaircleaner.util.SystemLinkManager;
import com.pelralia.watermap352.ui.air.data.DeviceOperationData;
import com.pelralia.watermap352.ui.air.model.AirInfoModel;
import com.pelralia.watermap352.ui.air.model.DeviceOperationListModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 主界面业务逻辑
 */
public class MainPresenter extends LoadMsgPresenter implements MainTask.Presenter {

    private static final String TAG = "MainPresenter";
    private static final int MSG_OPERATE_TIMEOUT = 1;

    /**
     * A control command is sent this many times in total, SEND_INTERVAL_MS apart: with 3 and 150
     * the sends fall at 0, 150 and 300 ms.
     */
    private static final int SEND_COUNT = 3;
    private static final long SEND_INTERVAL_MS = 150;
    public static final int QUERY_CLEANER_RUNNING_PARAMETER = 0x5001;

    /**
     * checkAllFilters skips a list whose fingerprint matches the last one if fewer than this many
     * milliseconds (20 s) have passed since that run, measured with elapsedRealtime.
     */
    private static final long CHECK_ALL_FILTERS_MIN_INTERVAL_MS = 20 * 1000;
    /**
     * Extra state-query delays after a control command, counted from the first send, so queries
     * also go out at 700, 1500, 3000, 5000 and 8000 ms.
     */
    private static final long[] X83_POST_CONTROL_QUERY_BURST_MS = {700, 1500, 3000, 5000, 8000};

    private AMapLocationClient locationClient;
    /**
     * 地图定位参数配置项
     */
    private AMapLocationClientOption locationClientOption;

    private MainTask.View mView;
    OkHttpClient okHttpClient = new OkHttpClient();

    /**
     * True while an air-data request for the current location is in flight or has succeeded; every
     * failure path in getDetail clears it so the next location fix asks again.
     */
    private boolean mHasRequestWeather;

    /**
     * Created without a looper, so it binds to the thread that constructs the presenter; it
     * carries the timeout runnable and all delayed resends and queries, and onDestroy empties it.
     */
    private Handler handler = new Handler();
    /**
     * Device whose property callback is attached; null when no power change is being waited for.
     */
    private Device mCurrentDevice;

    private androidx.databinding.Observable.OnPropertyChangedCallback callback;
    private long lastCheckAllFiltersAt;

    public MainPresenter(MainTask.View view) {
        mView = view;
    }

    /**
     * Timeout fallback posted by registerCallback: if no switch-state change arrives in time, it
     * still closes the loading dialog, refreshes the list and detaches the callback.
     */
    private Runnable checkUpdateRunnable = new Runnable() {
        public void run() {
            mView.dismissLoadingDialog();
            mView.refreshDeviceList();
            if (mCurrentDevice != null) {
                mCurrentDevice.removeOnPropertyChangedCallback(callback);
            }
            callback = null;
            mCurrentDevice = null;
        }
    };

    @Override
    public void onDestroy() {
        // Detaching first keeps a late property change from reaching the view; removing with a
        // null token drops the timeout and every pending resend or query on this handler.
        if (mCurrentDevice != null && callback != null) {
            mCurrentDevice.removeOnPropertyChangedCallback(callback);
            callback = null;
        }
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void startLocate(Context appContext) {
        // Option and client are built lazily and kept, so repeated calls reuse them; stopLocate
        // nulls both so the next call rebuilds them.
        if (locationClientOption == null) {
            locationClientOption = new AMapLocationClientOption();
            // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            locationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位间隔（单位毫秒）
            locationClientOption.setInterval(2000);
            // 设置是否返回地址信息
            locationClientOption.setNeedAddress(true);
        }
        if (locationClient == null) {
            locationClient = new AMapLocationClient(Air352App.get().getApplicationContext());
            // 设置定位监听
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    if (aMapLocation != null) {
                        // A fix counts only with error code 0 and a non-empty city; other
                        // callbacks, including null ones, are ignored.
                        if (aMapLocation.getErrorCode() == 0 && !TextUtils.isEmpty(aMapLocation.getCity())) {
                            // 定位成功
                            // 记录上次的精确GPS坐标
                            SpStore.get().setPresentLocation(aMapLocation.getLongitude(), aMapLocation.getLatitude());
                            // 记录省/市
                            String currentDistrictName = aMapLocation.getDistrict();
                            // When the district text contains the city text, the city part is cut
                            // out, e.g. city "A" and district "AB" store district "B".
                            if (aMapLocation.getDistrict().contains(aMapLocation.getCity())) {
                                currentDistrictName = aMapLocation.getDistrict().replace(aMapLocation.getCity(), "");
                            }
                            SpStore.get().setPresentAddress(aMapLocation.getProvince(), aMapLocation.getCity(), currentDistrictName);

                            // Fixes arrive every 2000 ms, but air data is requested only once; the
                            // flag stays set until a failed or empty response clears it.
                            if (!mHasRequestWeather) {
                                mHasRequestWeather = true;
                                mView.updateLocation();
                                String cityName = aMapLocation.getCity();
                                // For a county-level city the district name is sent instead of the
                                // city name.
                                if (CityStringUtils.isCountryLevelCity(aMapLocation.getDistrict())) {
                                    cityName = aMapLocation.getDistrict();
                                }
                                getLocationDetail(cityName, aMapLocation.getLatitude()+"", aMapLocation.getLongitude()+"");
                            }
                        }
                    }
                }
            });
            // 设置定位参数
            locationClient.setLocationOption(locationClientOption);
        }
        // Runs on every startLocate call, also when the client already exists.
        locationClient.startLocation();
    }

    @Override
    public void stopLocate() {
        // 销毁定位客户端，同时销毁本地定位服务
        if (locationClient != null) {
            locationClient.stopLocation();
            // After onDestroy the client cannot be restarted, so it is nulled for startLocate to
            // rebuild.
            locationClient.onDestroy();
            locationClient = null;
        }
        locationClientOption = null;
    }

    @Override
    public void getLocationDetail(String cityName, String latitude, String longitude) {
        // The city name is URL-encoded; latitude and longitude go in as the strings given.
        String url = "http://203.0.113.10/air/firstPage.html?city_name="
                + AMapHelper.getURLEncoder(cityName)
                + "&latitude=" + latitude
                + "&longitude=" + longitude;
        getDetail(url);
    }

    private void getDetail(String url) {
        // Hosts.url is applied to the whole URL before the request is built; the response arrives
        // in OkHttp's callback, off the main thread.
        final Request request = new Request.Builder().url(Hosts.url(url)).get().build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mView.dismissLoadingDialog();
                mHasRequestWeather = false;
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Success needs a 2xx status, parseable JSON and a non-null data.local_air. Every
                // other outcome resets mHasRequestWeather so a later location fix retries. Each
                // path closes the loading dialog.
                if (response.isSuccessful()) {
                    try {
                        String result = response.body().string();
                        Gson gson = new Gson();
                        AirInfoModel model = gson.fromJson(result, AirInfoModel.class);
                        if (model != null && model.data != null && model.data.local_air != null) {
                            mView.setDetailModel(model);
                            mView.dismissLoadingDialog();
                        } else {
                            mHasRequestWeather = false;
                            mView.dismissLoadingDialog();
                        }
                    } catch (JsonSyntaxException ex) {
                        mView.dismissLoadingDialog();
                        mHasRequestWeather = false;
                    }
                } else {
                    response.close();
                    mView.dismissLoadingDialog();
                    mHasRequestWeather = false;
                }
            }
        });
    }

    @Override
    public void getDeviceOperationList(RxBaseActivity activity) {
        // A network failure is ignored, and this call then sets no guide URL.
        String url = Hosts.url("http://203.0.113.10/setting/dict/list.html");
        final Request request = new Request.Builder().url(url).get().build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the response on every path; any parsing or I/O
                // exception is swallowed.
                try (Response closingResponse = response) {
                    if (response.isSuccessful()) {
                        String result = response.body().string();
                        LogUtils.e(TAG, "onResponse: " + result);
                        Gson gson = new Gson();
                        DeviceOperationListModel model = gson.fromJson(result, DeviceOperationListModel.class);
                        if (model != null && model.data != null) {
                            // Only the first entry whose name equals the fixed label sets the
                            // guide URL; the loop stops there.
                            for (DeviceOperationData data : model.data) {
                                if (TextUtils.equals("X50S说明书", data.name)) {
                                    SystemLinkManager.getInstance(activity).setX50sGuideUrl(data.url);
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void setPower(Device device, boolean powerOn) {
        // Control goes to the instance stored in DeviceCollection under the same MAC address when
        // there is one; checkFields closes the screen if the result is null.
        Device target = resolveDeviceForControl(device);
        if (!checkFields(target)) {
            // Attaches the state callback and starts its timeout before any command goes out, so a
            // quick reply is not missed.
            registerCallback(target);
            byte deviceType = target.getDeviceType();
            // Types 1 and 2: the switch state is set at once on both the stored and the passed
            // instance so the list shows it, then the command is sent three times along with state
            // queries.
            if (deviceType == 1 || deviceType == 2) {
                target.setAcSwitchState(powerOn ? 1 : 0);
                if (device != null && device != target) {
                    device.setAcSwitchState(powerOn ? 1 : 0);
                }
                mView.refreshDeviceList();
                Bundle bundle = new Bundle();
                // The command's flag is the inverse of powerOn: on sends 0, off sends 1.
                bundle.putInt("onOff", powerOn ? 0 : 1);
                byte[] deviceCommand = DeviceCommandBuilder.controlACOnOff(target, bundle);
                sendControlMultiple(target, deviceCommand);
            } else if (deviceType == 3) {
                // Type 3 sends command 0x5e once, local-first, with value 0x00 for on and 0x11 for
                // off. It makes no optimistic state change and sends no follow-up query.
                byte[] command = DeviceCommandBuilder.controlDeviceCommand(target, (byte) 0x5e, powerOn ? (byte) 0x00 : (byte) 0x11);
                sendLocalFirst(target, command);
            } else if (deviceType == 4) {
                // 发送开关机指令后，延时多次查询设备状态
                target.setAcSwitchState(powerOn ? 1 : 0);
                if (device != null && device != target) {
                    device.setAcSwitchState(powerOn ? 1 : 0);
                }
                mView.refreshDeviceList();
                // Same 0x5e command as type 3, followed by one immediate state query and three
                // more at 700, 1500 and 3000 ms on the shared handler.
                byte[] command = DeviceCommandBuilder.controlDeviceCommand(target, (byte) 0x5e, powerOn ? (byte) 0x00 : (byte) 0x11);
                sendLocalFirst(target, command);
                byte[] queryCommand = DeviceCommandBuilder.buildReadDeviceStateCommand(target);
                sendLocalFirst(target, queryCommand);
                long[] delays = {700L, 1500L, 3000L};
                for (long delayMs : delays) {
                    handler.postDelayed(() -> sendLocalFirst(target, queryCommand), delayMs);
                }
            }
        }
    }

    /**
     * Returns null for null input. Otherwise it returns the collection's instance for that MAC
     * address, or the passed device when the collection has none.
     */
    private Device resolveDeviceForControl(Device device) {
        if (device == null) {
            return null;
        }
        Device latest = DeviceCollection.getInstance().getDevice(device.getMacAddress());
        return latest != null ? latest : device;
    }

    /**
     * UDP is tried only for a local connection with a non-zero IP; TCP is used when UDP was
     * skipped or returned false. Returns whether either send reported success.
     */
    private boolean sendLocalFirst(Device device, byte[] bytes) {
        if (device == null) {
            return false;
        }
        boolean sent = false;
        if (device.isLocalConnect() && device.getIp() != 0) {
            sent = SenderController.sendUdpData(device, bytes);
        }
        if (!sent) {
            sent = SenderController.sendTcpData(device, bytes);
        }
        return sent;
    }

    private void sendControlMultiple(Device device, byte[] deviceCommand) {
        if (device == null) {
            return;
        }
        // One query command is built up front and reused for every send.
        byte[] queryCommand = DeviceCommandBuilder.buildReadDeviceStateCommand(device);
        sendLocalFirst(device, deviceCommand);
        sendLocalFirst(device, queryCommand);
        // With SEND_COUNT 3 the loop posts i = 1 and 2, adding sends at 150 and 300 ms after the
        // immediate pair. That makes three control and three query sends, then five more queries
        // from the burst table.
        for (int i = 1; i < SEND_COUNT; i++) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendLocalFirst(device, deviceCommand);
                    sendLocalFirst(device, queryCommand);
                }
            }, SEND_INTERVAL_MS * i);
        }
        for (long delayMs : X83_POST_CONTROL_QUERY_BURST_MS) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendLocalFirst(device, queryCommand);
                }
            }, delayMs);
        }
    }

    /**
     * Returns true for a null device after calling exit on the view, so callers bail out;
     * otherwise false.
     */
    private boolean checkFields(Device device) {
        if (device == null) {
            mView.exit();
            return true;
        }
        return false;
    }

    public void registerCallback(final Device device) {
        LogUtils.e(TAG, "loadDevice: ");
        if (checkFields(device)) {
            return;
        }
        // Only one device is watched at a time: the previous device's callback is detached before
        // the new device takes over.
        if (mCurrentDevice != null && callback != null) {
            mCurrentDevice.removeOnPropertyChangedCallback(callback);
        }
        mCurrentDevice = device;

        byte deviceType = device.getDeviceType();
        // Type 2 gets a 10 s timeout, every other type 3 s.
        if (deviceType == 2) {
            handler.postDelayed(checkUpdateRunnable, 10000);
        } else {
            handler.postDelayed(checkUpdateRunnable, 3000);
        }
        callback = new androidx.databinding.Observable.OnPropertyChangedCallback() {

            @Override
            public void onPropertyChanged(androidx.databinding.Observable observable, final int propertyId) {
                // The property change may be raised on any thread, so handling moves to the main
                // looper before the view is touched.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.e(TAG, "onPropertyChanged run: " + propertyId);
                        if (!checkFields(device)) {
                            // A switch-state change ends the wait: the dialog is closed, the list
                            // refreshed, the callback detached, the timeout cancelled and the
                            // filter warning refreshed.
                            if (propertyId == BR.acSwitchState) {
                                //开关机
                                mView.dismissLoadingDialog();
                                mView.refreshDeviceList();
                                device.removeOnPropertyChangedCallback(callback);
                                callback = null;
                                mCurrentDevice = null;
                                handler.removeCallbacks(checkUpdateRunnable);
                                mView.filterWarningChanged(device);
                                device.removeOnPropertyChangedCallback(callback);
                                callback = null;
                            } else if (propertyId == BR.showFilterWarning){
                                mView.filterWarningChanged(device);
                                device.removeOnPropertyChangedCallback(callback);
                                callback = null;
                            }
                        }
                    }
                });
            }
        };
        if(device != null) {
            device.addOnPropertyChangedCallback(callback);
        }
    }

    /**
     * Checks one device after a 500 ms delay: it fetches filter categories, then the device's
     * filters. Whatever the result or error, it then calls checkFilters(context) to move to the
     * next queued device.
     */
    public void checkFilters(RxBaseActivity context, Device device) {
        LogUtils.e(TAG, "checkFilters: ");
        if (null == context) {
            return;
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                final Map<String, Object> params = new HashMap<>();
                // The category request is signed over an empty parameter map, and the sign is
                // added afterwards.
                String sign = MySignature.getSign(params);//获得签名
                params.put("sign", sign);
                FilterService filterService = ServiceGenerator.createService(context, FilterService.class);//初始化api请求服务接口
                // Work runs on the io scheduler, results come back on the main thread, and the
                // subscription ends when the activity is destroyed.
                io.reactivex.Observable<GetFilterCategoryListResult> observable = filterService.getFilterCategories(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(context.bindUntilEvent(ActivityEvent.DESTROY));
                observable.subscribe(new DefaultObserver<GetFilterCategoryListResult>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(GetFilterCategoryListResult result) {
                        // The category cache is refreshed before the device check, since the
                        // general branch below looks categories up by brand.
                        FilterCategoryManager.getInstance().update(result.getList());
                        if (device == null) {
                            return;
                        }
                        final Map<String, Object> params = new HashMap<>();
                        params.put("token", SpStore.get().getToken());
                        // The MAC address is sent as colon-free text built from the device's long
                        // address.
                        params.put("macAddress", NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(device.getMacAddress())));
                        String sign = MySignature.getSign(params);//获得签名
                        params.put("sign", sign);
                        FilterService filterService = ServiceGenerator.createService(context, FilterService.class);//初始化api请求服务接口
                        io.reactivex.Observable<GetFiltersResult> observable = filterService.getFilters(params)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(context.bindUntilEvent(ActivityEvent.DESTROY));
                        observable.subscribe(new DefaultObserver<GetFiltersResult>() {
                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onNext(GetFiltersResult result) {
                                List<Filter> list = result.getList();
                                if (list != null) {
                                    StringBuilder content = new StringBuilder();
                                    // do/while(false) lets the type-3 branch break out and skip
                                    // the general filter loop.
                                    do {
                                        // Type 3 with filter type 2 looks only at the first filter
                                        // and at showFilterWarning. A value of 0 or 1 adds
                                        // nothing; 2 or 3 adds the filter-life text; any other
                                        // value watches the device and asks it for the warning
                                        // state.
                                        if(device.getDeviceType() == 3 &&
                                                device.getFilterType() == 2) {
                                            // 只根据第一个滤芯判断
                                            for (Filter filter : list) {
                                                if(device.getShowFilterWarning() == 0 || device.getShowFilterWarning() == 1) {
                                                    //none
                                                } else if(device.getShowFilterWarning() == 2) {
                                                    content.append(getFilterTime(filter.getFilterLife()));
                                                } else if(device.getShowFilterWarning() == 3) {
                                                    content.append(getFilterTime(filter.getFilterLife()));
                                                } else {
                                                    registerCallback(device);
                                                    //获取是否需要显示滤芯警告
                                                    queryNeedShowWarning(device);
                                                }
                                                break;
                                            }
                                            if (content.length() > 0) {
                                                mView.showFilterChangeDialog(device, content.toString());
                                            }
                                            break;
                                        }
                                        // General case: null filters and filters with no known
                                        // category are skipped. The first filter at or below 0
                                        // percent adds the expired text, or at or below 5 the
                                        // nearly-expired text, and the scan stops there.
                                        for (Filter filter : list) {
                                            if (filter == null) {
                                                continue;
                                            }
                                            FilterCategory category = FilterCategoryManager.getInstance().getCategoryByBrand(filter.getBrand());
                                            if (category == null) {
                                                continue;
                                            }
                                            if (filter.getPercent() <= 0) {
                                                content.append(category.getName()).append("滤芯寿命已到期，请及时更换！");
                                                break;
                                            } else if(filter.getPercent() <= 5) {
                                                content.append(category.getName()).append("寿命即将到期，请及时更换！");
                                                break;
                                            }
                                        }
                                        if (content.length() > 0) {
                                            mView.showFilterChangeDialog(device, content.toString());
                                        }
                                    } while (false);
                                }

                                // Advances the queue whether or not a dialog was shown; the
                                // onError handlers do the same, so a failed request does not stop
                                // the chain.
                                checkFilters(context);
                            }

                            @Override
                            public void onError(Throwable arg0) {
                                checkFilters(context);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable arg0) {
                        checkFilters(context);
                    }
                });
            }

        }, 500);
    }

    /**
     * After 1 s, sends the demandDetectorMode command with 0x06 via sendData. A later
     * showFilterWarning change is picked up by the callback that registerCallback attached just
     * before.
     */
    private void queryNeedShowWarning(final Device device) {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 查询设备是否需要显示滤芯警告
                byte[] command = DeviceCommandBuilder.demandDetectorMode(device, (byte) 0x06);
                SenderController.sendData(device, command);
            }
        }, 1000);
    }

    /**
     * Triples filterLife and maps the product to one of four texts by the highest threshold
     * reached. For example, 4000 gives 12000, at least 11500, so the second text; 1500 gives 4500,
     * below 4600, so an empty string. BigDecimal keeps the product from overflowing int.
     */
    private String getFilterTime(int filterLife) {
        LogUtils.e(TAG, "getFilterTime: " + filterLife);
        BigDecimal bigDecimal1 = new BigDecimal(filterLife);
        bigDecimal1 = bigDecimal1.multiply(new BigDecimal(3));
        if(bigDecimal1.longValue() >= 13800) {
            return "滤芯使用已超 1.5 年，请适时更换";
        } else if(bigDecimal1.longValue() >= 11500) {
            return "滤芯使用已达 1.25 年，请注意";
        } else if(bigDecimal1.longValue() >= 9200) {
            return "滤芯使用已达 1 年+";
        } else if(bigDecimal1.longValue() >= 4600) {
            return "滤芯使用已达 0.5 年+";
        }
        return "";
    }

    /**
     * Pops the head of mDeviceList. Type 1 devices are skipped by recursing straight to the next
     * one; others start checkFilters(context, device), whose callbacks call back here. An empty
     * queue ends the chain.
     */
    private void checkFilters(RxBaseActivity context) {
        if (!mDeviceList.isEmpty()) {
            Device device = mDeviceList.remove(0);
            LogUtils.e(TAG, "checkFilters: " + device.getDeviceName());
            if (device.getDeviceType() != 1) {
                checkFilters(context, device);
            } else {
                checkFilters(context);
            }
        }
    }

    /**
     * Devices waiting for a filter check; non-empty while a chain is running.
     */
    private LinkedList<Device> mDeviceList = new LinkedList<>();
    /**
     * Fingerprint of the last list scheduled; it starts empty, and an empty fingerprint never
     * counts as a duplicate.
     */
    private String lastFilterCheckFingerprint = "";

    @Override
    public void checkAllFilters(RxBaseActivity context, List<Device> pDeviceList) {
        LogUtils.e(TAG, "checkAllFilters: ");
        // A new list is taken only when no chain is running; a call made during a chain is
        // dropped.
        if (mDeviceList.isEmpty()) {
            if (pDeviceList != null && !pDeviceList.isEmpty()) {
                String fingerprint = buildFilterCheckFingerprint(pDeviceList);
                long now = SystemClock.elapsedRealtime();
                // The same fingerprint within 20 s is skipped, e.g. the same list 5 s later
                // returns here, while 25 s later it runs again.
                if (!TextUtils.isEmpty(fingerprint)
                        && TextUtils.equals(fingerprint, lastFilterCheckFingerprint)
                        && now - lastCheckAllFiltersAt < CHECK_ALL_FILTERS_MIN_INTERVAL_MS) {
                    LogUtils.e(TAG, "checkAllFilters: skip duplicated schedule");
                    return;
                }
                lastCheckAllFiltersAt = now;
                lastFilterCheckFingerprint = fingerprint;
                mDeviceList.addAll(pDeviceList);
                checkFilters(context);
            }
        }
    }

    @Override
    public void checkDeviceFilters(RxBaseActivity context, Device device) {
        // A single-device check; when it finishes it also drains anything still in mDeviceList.
        checkFilters(context, device);
    }

    /**
     * Joins MAC, filter type and device type for each non-null device, e.g. 123, 2 and 3 give
     * "123:2:3;". Order matters, so a reordered list counts as new.
     */
    private String buildFilterCheckFingerprint(List<Device> pDeviceList) {
        StringBuilder builder = new StringBuilder();
        for (Device device : pDeviceList) {
            if (device == null) {
                continue;
            }
            builder.append(device.getMacAddress())
                    .append(':')
                    .append(device.getFilterType())
                    .append(':')
                    .append(device.getDeviceType())
                    .append(';');
        }
        return builder.toString();
    }
}
