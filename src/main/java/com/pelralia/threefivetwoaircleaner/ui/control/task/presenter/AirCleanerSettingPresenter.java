/*
 * Drives the air cleaner settings screen. It looks up a Device by MAC address, mirrors its state
 * into an AirCleanerSetting and pushes that to the view. loadDevice must run first: it stores the
 * device and registers a property callback that re-renders parts of the screen when the device
 * reports changes. User actions (child lock, timer, heating, backlight) send device commands
 * through SenderController and update the shared setting. Server calls run on the io scheduler,
 * deliver on the main thread and are bound to the activity's DESTROY event. checkFields guards
 * most entry points by closing the view when no device is loaded, and onDestroy releases the
 * callback, timers and pending handler posts.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.task.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.databinding.Observable;
import androidx.databinding.library.baseAdapters.BR;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.model.Filter;
import com.pelralia.threefivetwoaircleaner.model.FilterCategory;
import com.pelralia.threefivetwoaircleaner.model.FilterCategoryManager;
import com.pelralia.threefivetwoaircleaner.network.NetUtil;
import com.pelralia.threefivetwoaircleaner.network.http.base.HttpResult;
import com.pelralia.threefivetwoaircleaner.network.http.core.HttpError;
import com.pelralia.threefivetwoaircleaner.network.http.core.ServiceGenerator;
import com.pelralia.threefivetwoaircleaner.network.http.device.DeviceService;
import com.pelralia.threefivetwoaircleaner.network.http.device.model.GetLinkageDevicesResult;
import com.pelralia.threefivetwoaircleaner.network.http.device.model.GetMcuVersionResult;
import com.pelralia.threefivetwoaircleaner.network.http.filter.FilterService;
import com.pelralia.threefivetwoaircleaner.network.http.filter.model.FiltersSynchResult;
import com.pelralia.threefivetwoaircleaner.network.http.filter.model.GetFilterCategoryListResult;
import com.pelralia.threefivetwoaircleaner.network.http.filter.model.GetFiltersResult;
import com.pelralia.threefivetwoaircleaner.network.utils.MySignature;
import com.pelralia.threefivetwoaircleaner.network.utils.ObjectsUtil;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.procedure.SenderController;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.protocal.builder.CleanerWifiCommandBuilder;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.protocal.builder.DeviceCommandBuilder;
import com.pelralia.threefivetwoaircleaner.network.wifi.protocol.DeviceProtocol;
import com.pelralia.threefivetwoaircleaner.store.BacklightStateStore;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.store.db.DeviceCollection;
import com.pelralia.threefivetwoaircleaner.store.db.DevicePmHolder;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.data.AirCleanerSetting;
import com.pelralia.threefivetwoaircleaner.ui.control.support.BacklightSettingCoordinator;
import com.pelralia.threefivetwoaircleaner.ui.control.task.AirCleanerSettingTask;
import com.pelralia.threefivetwoaircleaner.ui.device.ShareDevicesActivity;
import com.pelralia.threefivetwoaircleaner.util.CustomToastUtils;
import com.pelralia.threefivetwoaircleaner.util.DeviceUtil;
import com.pelralia.threefivetwoaircleaner.util.LogUtils;
import com.pelralia.threefivetwoaircleaner.util.TalkingDataUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class AirCleanerSettingPresenter extends AirCleanerSettingTask.Presenter {

    private static final String TAG = "AirCleanerSettingPresen";
    private static final int CHANGE_DELAY_FLAG = 0x8001;
    private static final int CHANGE_DELAY = 0x8000;

    /**
     * View that receives every refresh, loading dialog and exit call made by this presenter.
     */
    private AirCleanerSettingTask.View mView;
    private Device device;
    private boolean changeFlag = true;

    /**
     * Created once in loadDevice and reused on later calls. Filter list, notice flag, lock, time
     * and backlight edits all accumulate in this one instance that the view renders.
     */
    private AirCleanerSetting setting;

    /**
     * Kept as a field so onDestroy can detach exactly this callback from the device.
     */
    private Observable.OnPropertyChangedCallback callback;
    private BacklightSettingCoordinator backlightCoordinator = BacklightSettingCoordinator.get();

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that created
     * the presenter. The auto-breeze polling runs on it, and onDestroy clears it.
     */
    private Handler handler = new Handler();

    public AirCleanerSettingPresenter(AirCleanerSettingTask.View view) {
        this.mView = view;
    }

    @Override
    public void loadDevice(RxBaseActivity mActivity, long macAddress) {
        // The lookup can yield null when the MAC is not in the collection; checkFields then exits
        // the view before any callback is attached.
        this.device = DeviceCollection.getInstance().getDevice(macAddress);
        // Keeps an existing setting so a repeated loadDevice does not discard filter data gathered
        // earlier.
        if (setting == null) {
            setting = new AirCleanerSetting();
        }
        if (checkFields())
            return;
        callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Property changes may be raised off the main thread, so every reaction is
                // re-posted to the main looper before touching the setting or the view.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (!checkFields()) {
                            LogUtils.e(TAG, "run: " + propertyId);
                            // Connection, lock, timer, version and link changes rebuild the whole
                            // setting from the device. The detector mode and auto-breeze cases
                            // update only their own part of the screen.
                            switch (propertyId) {
                                case BR.acChildLock:
                                case BR.acTimer:
                                case BR.localConnect:
                                case BR.online:
                                case BR.currentMcuVersion:
                                case BR.newMcuVersion:
                                case BR.link:
                                    setting.update(device, webVersion);
                                    mView.refreshSettingDisplays(setting);
                                    // A nonzero heating value means the device has confirmed
                                    // heating is on, so the pending 3.5 second check scheduled by
                                    // checkPtc is cancelled before it can undo the display.
                                    if (device.getPtc() != 0) {
                                        unScribePtc();
                                    }
                                    break;
                                case BR.detectorModeOpen:
                                    setting.setDetectorModeOpen(device.isDetectorModeOpen());
                                    LogUtils.e(TAG, "AirCleaner50DataParser refreshSettingDisplays: " + setting.isDetectorModeOpen());
                                    mView.updateDetectorModeOpen(setting);
                                    break;
                                case BR.autoMinWind:
                                    mView.updateAutoMinWind(device);
                                    // Once an auto-breeze value arrives, the 4 second re-query
                                    // loop started by queryAutoMinWind stops.
                                    handler.removeCallbacks(mQueryAutoMinWindRunnable);
                                    break;
                            }
                        }
                    }
                });
            }
        };
        device.addOnPropertyChangedCallback(callback);
        // For device type 1 the backlight store is hydrated from the device before the first
        // setting.update below.
        if (device.getDeviceType() == 1) {
            BacklightStateStore.get().hydrate(device);
        }
        // Asynchronous: the update right after uses the current webVersion, which starts empty,
        // and the response handler refreshes the setting again later.
        getWebMcuVersion(mActivity);
        setting.update(device, webVersion);
        mView.refreshSettingDisplays(setting);

    }

    /**
     * 获取device
     */
    @Override
    public Device getDevice() {
        return device;
    }

    /**
     * 查询设备mcu版本
     */
    @Override
    public void checkMcuVersion() {
        sendCommandQueryMcuVersion();
    }

    /**
     * 云端mcu版本
     */
    private GetMcuVersionResult webVersion = new GetMcuVersionResult();

    /**
     * 获取云端mcu版本
     */
    public void getWebMcuVersion(final RxBaseActivity mActivity) {
        Map<String, Object> fields = new HashMap<>();

        // The sign is computed over the map's current entries, so it has to be put after token and
        // macAddress.
        fields.put("token", SpStore.get().getToken());
        // The long MAC is converted to bytes and then to a string without colons before it is
        // sent.
        fields.put("macAddress", NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(device.getMacAddress())));
        fields.put("sign", MySignature.getSign(fields));
        ServiceGenerator
                .createService(mActivity, DeviceService.class)
                .getMcuVersion(fields)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<GetMcuVersionResult>() {

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        HttpError.handleNetworkError(mActivity, e);
                    }

                    @Override
                    public void onNext(GetMcuVersionResult result) {
                        // Checked again because the response arrives later than the call. A null
                        // or failed result keeps the previous webVersion.
                        if (!checkFields()) {
                            if (result != null && result.isSuccess()) {
                                AirCleanerSettingPresenter.this.webVersion = result;
                                setting.update(device, webVersion);
                                mView.refreshSettingDisplays(setting);
                            }
                        }
                    }
                });
    }

    /**
     * 发送命令 查询mcu版本信息
     */
    private void sendCommandQueryMcuVersion() {
        if (device == null) {
            return;
        }
        SenderController.sendData(device, CleanerWifiCommandBuilder.buildQueryDeviceMCUMessagesCommand(device));
    }

    /**
     * 锁定机器
     *
     * @param lock
     */
    @Override
    public void lockDevice(boolean lock) {
        if (device == null)
            return;
        // The setting is changed before the command is sent. The device's own report later comes
        // back through the acChildLock property case, which rebuilds the setting from the device.
        setting.setLock(lock);
        // These two company codes take a Bundle-based child lock command carrying 1 for locked and
        // 0 for unlocked. Other devices get the generic control command 85 with 0 when locking and
        // 17 when unlocking.
        if (device.getCompanyCode() == -15
                || device.getCompanyCode() == -11) {
            Bundle bundle = new Bundle();
            bundle.putInt("childLock", lock ? 1 : 0);
            SenderController.sendData(device, DeviceCommandBuilder.controlACChildLock(device, bundle));
        } else {
            SenderController.sendData(device,
                    DeviceCommandBuilder.controlDeviceCommand(device, (byte) 85, lock ?
                            (byte) 0 : (byte) 17));
        }
        TalkingDataUtil.switchChildLock(device.getDeviceType(), lock);
    }

    /**
     * 定时时间
     *
     * @param position
     */
    @Override
    public void timeDevice(int position) {
        if (device == null)
            return;
        // For the generic command, position indexes DeviceProtocol.TIMES, so it must be a valid
        // index into that array. The two listed company codes receive the raw position instead.
        setting.setTime(position);
        if (device.getCompanyCode() == -15
                || device.getCompanyCode() == -11) {
            Bundle bundle = new Bundle();
            bundle.putInt("timing", position);
            SenderController.sendData(device, DeviceCommandBuilder.controlACTiming(device, bundle));
        } else {
            SenderController.sendData(device,
                    DeviceCommandBuilder.controlDeviceCommand(device, (byte) 84, DeviceProtocol.TIMES[position]));
        }
        // Unlike lockDevice, the view is refreshed immediately with the locally chosen time.
        mView.refreshSettingDisplays(setting);
    }

    /**
     * 分享设备
     *
     * @param mActivity
     */
    @Override
    public void shareDevice(RxBaseActivity mActivity) {
        if (checkFields())
            return;
        // Only devices flagged as shareable open the share screen; the rest get a toast.
        if (device.isShare()) {
            ShareDevicesActivity.toShare(mActivity, device.getMacAddress());
        } else {
            CustomToastUtils.showDefaultToast("您没有共享权限");
        }
    }

    /**
     * 获取滤芯信息并更新滤芯提醒
     *
     * @param mActivity
     */
    @Override
    public void getFilters(RxBaseActivity mActivity) {
        // The dialog stays up across both chained requests and is dismissed on either error, on a
        // null device, or when the filter list arrives.
        mView.showLoadingDialog();
        // 检查设备滤芯类型
        Map<String, Object> fileds = new HashMap<>();

        // The category request carries only the sign, computed over an otherwise empty map.
        fileds.put("sign", MySignature.getSign(fileds));
        ServiceGenerator.createService(mActivity, FilterService.class)
                .getFilterCategories(fileds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<GetFilterCategoryListResult>() {

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissLoadingDialog();
                        HttpError.handleNetworkError(mActivity, e);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(GetFilterCategoryListResult getFilterCategoryListResult) {
                        // 保存滤芯类型数据到本地
                        FilterCategoryManager.getInstance().update(getFilterCategoryListResult.getList());
                        if (device == null) {
                            mView.dismissLoadingDialog();
                            return;
                        }
                        // 加载滤芯实际数据到本地
                        Map<String, Object> fields = new HashMap<>();

                        fields.put("token", SpStore.get().getToken());
                        // The filter request is built from the device field only after the null
                        // check above.
                        fields.put("macAddress", NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(device.getMacAddress())));
                        fields.put("sign", MySignature.getSign(fields));
                        ServiceGenerator.createService(mActivity, FilterService.class)
                                .getFilters(fields)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(mActivity.bindUntilEvent(ActivityEvent.DESTROY))
                                .subscribe(new DefaultObserver<GetFiltersResult>() {

                                    @Override
                                    public void onError(Throwable e) {
                                        mView.dismissLoadingDialog();
                                        HttpError.handleNetworkError(mActivity, e);
                                    }

                                    @Override
                                    public void onComplete() {
                                    }

                                    @Override
                                    public void onNext(GetFiltersResult getFiltersResult) {
                                        mView.dismissLoadingDialog();
                                        if (checkFields())
                                            return;
                                        List<Filter> filters = setting.getFilterList();
                                        List<Filter> resultList = getFiltersResult.getList();
                                        // The setting's list is cleared and refilled in place; a
                                        // null result list leaves it empty.
                                        filters.clear();
                                        if (resultList != null) {
                                            filters.addAll(resultList);
                                        }
                                        boolean needNotification = false;
                                        // Type 3 looks at the first filter only: a percent of 5 or
                                        // less sets the notice. An empty list leaves the notice
                                        // off.
                                        if (device.getDeviceType() == 3) {
                                            needNotification = false;
                                            // 只检查第一个滤芯
                                            for (Filter filter : filters) {
                                                if (filter.getPercent() <= 5) {
                                                    needNotification = true;
                                                }
                                                break;
                                            }
                                        } else if (device.getDeviceType() == 2) {
                                            needNotification = false;
                                            // Type 2 stops at the first filter that needs the
                                            // notice, and filters whose brand has no known
                                            // category are skipped. A later filter above the
                                            // threshold resets the flag only while no earlier one
                                            // has triggered.
                                            for (Filter filter : filters) {
                                                FilterCategory category = FilterCategoryManager.getInstance().getCategoryByBrand(filter.getBrand());
                                                if (category == null) {
                                                    continue;
                                                }
                                                int lifeTimeTotal = category.getLifeTimeTotal();
                                                // Example: lifeTimeTotal 1000 and filterLife 960
                                                // give (1000 - 960) / 1000 = 0.04, which is at or
                                                // under 0.05 and so sets the notice.
                                                float percent = (lifeTimeTotal - filter.getFilterLife()) * 1.0f / lifeTimeTotal;
                                                if (percent <= 0.05f) {
                                                    needNotification = true;
                                                } else {
                                                    needNotification = false;
                                                }
                                                if (needNotification) {
                                                    break;
                                                }
                                            }
                                        }

                                        // Device types other than 2 and 3 always end with the
                                        // notice off.
                                        setting.setFilterNotice(needNotification);
                                        mView.refreshSettingDisplays(setting);
                                    }
                                });
                    }
                });
    }

    /**
     * 查询传感器模式
     */
    @Override
    public void queryDetectorMode() {
        SenderController.sendData(device, DeviceCommandBuilder.demandDetectorMode(device, (byte) 3));
    }

    /**
     * Created once on first use and then reused, so that removeCallbacks in the property callback
     * can find the same instance.
     */
    private QueryAutoMinWindRunnable mQueryAutoMinWindRunnable;

    /**
     * 查询自动微风
     */
    @Override
    public void queryAutoMinWind() {
        // Only G45 devices are queried; for others nothing is sent and no polling starts.
        if (!DeviceUtil.isG45(device)) {
            return;
        }
        SenderController.sendData(device, DeviceCommandBuilder.demandDetectorMode(device, (byte) 5));
        if (ObjectsUtil.isNull(mQueryAutoMinWindRunnable)) {
            mQueryAutoMinWindRunnable = new QueryAutoMinWindRunnable();
        }
        // Every 4 seconds the runnable calls queryAutoMinWind again, which re-sends the query and
        // re-posts itself. The loop ends when the autoMinWind property arrives or when onDestroy
        // clears the handler.
        handler.postDelayed(mQueryAutoMinWindRunnable, 4 * 1000);
    }

    /**
     * A non-static inner class so that run can call back into this presenter's queryAutoMinWind.
     */
    private class QueryAutoMinWindRunnable implements Runnable {

        @Override
        public void run() {
            queryAutoMinWind();
        }
    }

    /**
     * 检查滤芯更换信息
     */
    @Override
    public void checkFilterSnych(final RxBaseActivity mActivity, long macAddress) {
        // Works from the macAddress argument rather than the loaded device, and sends no token.
        Map<String, Object> fields = new HashMap<>();
        fields.put("macAddress", NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(macAddress)));
        fields.put("sign", MySignature.getSign(fields));
        ServiceGenerator
                .createService(mActivity, FilterService.class)
                .synchFilters(fields)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<FiltersSynchResult>() {
                    @Override
                    public void onError(Throwable e) {
                        HttpError.handleNetworkError(mActivity, e);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(FiltersSynchResult filtersSynchResult) {
                        // Only successful responses reach the view. When the server reports the
                        // filters as not synchronized, a sync command goes to the device over TCP
                        // first; sendSnych does nothing if no device is loaded.
                        if (filtersSynchResult.isSuccess()) {
                            if (!filtersSynchResult.isSynchro()) {
                                sendSnych();
                            }
                            mView.next(filtersSynchResult.isSynchro());
                        }
                    }
                });
    }

    /**
     * 获取空气净化器设置
     */
    @Override
    public AirCleanerSetting getCleanerSetting() {
        return setting;
    }

    /**
     * 删除设备
     *
     * @param mActivity
     * @param device
     */
    @Override
    public void deleteDevice(RxBaseActivity mActivity, Device device) {
        // The device parameter shadows the field, so the removal applies to the device passed in.
        mView.showLoadingDialog();
        Map<String, Object> fields = new HashMap<>();
        fields.put("token", SpStore.get().getToken());
        fields.put("macAddress", NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(device.getMacAddress())));
        fields.put("sign", MySignature.getSign(fields));
        ServiceGenerator
                .createService(mActivity, DeviceService.class)
                .deleteDevice(fields)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<HttpResult>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.dismissLoadingDialog();
                        HttpError.handleNetworkError(mActivity, e);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        mView.dismissLoadingDialog();
                        // The delete command is sent to the hardware only for devices with no
                        // share source. Shared devices are just dropped locally.
                        if (TextUtils.isEmpty(device.getShareSource())) {
                            sendDeviceDelete(device);
                        }
                        // The device is removed from the collection before the view exits.
                        DeviceCollection.getInstance().removeDevice(device);

                        // 在子线程删除
                        io.reactivex.Observable
                                .create((ObservableEmitter<String> emitter) -> {
                                    String result = doDelete(device.getMacAddress());
                                    emitter.onNext(result);
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(s -> {
                                });

                        mView.exit();
                    }
                });
    }

    /**
     * Holds the 3.5 second heating check timer so that it can be cancelled by a newer request, by
     * a nonzero heating report, or by onDestroy.
     */
    private Disposable ptcSubscribe;

    /**
     * 设置循环加热
     */
    @Override
    public void setPtc(Context mContext, int ptc) {
        if (checkFields())
            return;
        LogUtils.e(TAG, "setPtc: " + ptc);
        // Runs before the command is sent, so it reads the device's heating value as it was before
        // this change.
        checkPtc(mContext, ptc);
        // Generic control command 83, carrying the requested heating value cast to a byte.
        SenderController.sendData(device, DeviceCommandBuilder.controlDeviceCommand(device, (byte) 83,
                (byte) ptc));
    }

    /**
     * 设置背光
     *
     * @param backLightMode
     */
    @Override
    public void backLight(int backLightMode) {
        if (checkFields()) {
            return;
        }
        // The tracking call records true only for mode 1.
        TalkingDataUtil.setBackLight(backLightMode == 1);
        if (device != null) {
            // The coordinator sends the command and waits. The setting shows the confirmed mode,
            // or the rollback mode after a timeout. A send failure only shows its message and
            // leaves the setting untouched.
            backlightCoordinator.start(device, backLightMode,
                    new BacklightSettingCoordinator.Callback() {

                        @Override
                        public void onConfirmed(int finalMode) {
                            if (setting != null) {
                                setting.setBackLight(finalMode);
                                mView.refreshSettingDisplays(setting);
                            }
                        }

                        @Override
                        public void onTimeout(int rollbackMode) {
                            if (setting != null) {
                                setting.setBackLight(rollbackMode);
                                mView.refreshSettingDisplays(setting);
                            }
                            CustomToastUtils.showDefaultToast("背光设置超时，请重试");
                        }

                        @Override
                        public void onSendFailed(String message) {
                            CustomToastUtils.showDefaultToast(message);
                        }
                    });
        }
    }

    /**
     * Stops overlapping linkage requests; it is reset in both onError and onNext.
     */
    private boolean isRequestLinkageDevice = false;

    @Override
    public void getLinkageDeviceList(RxBaseActivity mActivity) {
        if (isRequestLinkageDevice) {
            return;
        }
        isRequestLinkageDevice = true;
        if (device != null) {
            mView.showLoadingDialog();
            Map<String, Object> fields = new HashMap<>();
            fields.put("token", SpStore.get().getToken());
            fields.put("macAddress", NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(device.getMacAddress())));
            fields.put("sign", MySignature.getSign(fields));
            ServiceGenerator.createService(mActivity, DeviceService.class)
                    .getLinkageDevices(fields)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(mActivity.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new DefaultObserver<GetLinkageDevicesResult>() {
                        @Override
                        public void onError(Throwable e) {
                            isRequestLinkageDevice = false;
                            mView.dismissLoadingDialog();
                            HttpError.handleNetworkError(mActivity, e);
                        }

                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onNext(GetLinkageDevicesResult getLinkageDevicesResult) {
                            isRequestLinkageDevice = false;
                            // An unsuccessful result leaves the shown list unchanged but still
                            // dismisses the dialog.
                            if (getLinkageDevicesResult.isSuccess()) {
                                mView.updateLinkageDeviceList(getLinkageDevicesResult.getData());
                            }
                            mView.dismissLoadingDialog();
                        }
                    });
        }
    }
    /*****************************private method***********************************/

    private void checkPtc(Context mContext, int ptc) {
        // Any earlier pending check is cancelled first, so only the latest heating request is
        // verified.
        unScribePtc();
        if (device != null) {
            // A check is scheduled only when heating goes from off to on. Turning it off, or
            // changing the value while it is already on, schedules nothing.
            if (device.getPtc() == 0) {
                // 原本循环加热为关闭且要开启时，延时检查设备是否已开启
                if (ptc != 0) {
                    // After 3500 ms on the main thread, if the device still reports heating as 0,
                    // the setting is rebuilt from the device, which undoes the shown choice, and
                    // the ptc_disabled toast appears.
                    ptcSubscribe = io.reactivex.Observable
                            .timer(3500, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> {
                                        if (device != null && device.getPtc() == 0) {
                                            setting.update(device, webVersion);
                                            mView.refreshSettingDisplays(setting);
                                            Toast.makeText(mContext, mContext.getResources().getString(R.string.ptc_disabled), Toast.LENGTH_SHORT).show();
                                        }
                                    },
                                    throwable -> throwable.printStackTrace());

                }
            }
        }
    }

    private void unScribePtc() {
        if (ptcSubscribe != null && !ptcSubscribe.isDisposed()) {
            ptcSubscribe.dispose();
        }
    }

    private void sendDeviceDelete(Device device) {
        SenderController.sendData(device, CleanerWifiCommandBuilder.buildDeviceDelete(device));
    }

    /**
     * 删除设备的本地pm数据
     *
     * @param macAddress
     * @return
     */
    private String doDelete(long macAddress) {
        // Called on the io thread from deleteDevice; the returned value is only passed to a
        // subscriber that ignores it.
        DevicePmHolder.getsInstance().removeDevicePmList(macAddress);
        return "";
    }

    public void sendSnych() {
        if (device != null) {
            // Always sent over TCP, unlike the backlight query, which tries UDP first.
            SenderController.sendTcpData(device, CleanerWifiCommandBuilder.buildSynched(device));
        }
    }

    /**
     * 检查设备是否存在，不存在则退出
     *
     * @return
     */
    private boolean checkFields() {
        // Callers return as soon as this is true. Because response handlers call it too, a
        // response that arrives after the device is gone also closes the screen.
        if (device == null) {
            mView.exit();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // coordinator
        if (device != null) {
            // Cancelling by MAC keeps the coordinator from calling back into this presenter after
            // it is destroyed.
            backlightCoordinator.cancel(device.getMacAddress());
        }

        unScribePtc();

        // Callback&Observer
        if (device != null && callback != null) {
            // Detached and cleared so that late property changes no longer post refreshes.
            device.removeOnPropertyChangedCallback(callback);
            callback = null;
        }

        // A null token removes every post on this handler, including a pending auto-breeze
        // re-query. Posts made to the separate main-looper handlers created in the callback and in
        // checkBackLight are not covered by this call.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * dead code
     * 设置背光模式数
     *
     * @param blackLightMode
     */
    private void setDetectorBackLight(int blackLightMode) {
        if (device == null) {
            return;
        }
        Bundle b = new Bundle();
        b.putInt("blackLightMode", blackLightMode);
        SenderController.sendData(device, DeviceCommandBuilder.setBlackLightMode(device, b));
        checkBackLight(true);
    }

    /**
     * 重新查询一下背光
     *
     * @param delay
     */
    public void checkBackLight(boolean delay) {
        //重新查询灯光模式。
        if (delay) {
            // Posted on a new Handler for the calling thread's looper, with a 2 second delay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendQueryBackLightMode();
                }

            }, 2000);
        } else {
            sendQueryBackLightMode();
        }
    }

    private void sendQueryBackLightMode() {
        requestBackLightQuery();
    }

    private void requestBackLightQuery() {
        if (device != null) {
            byte[] body = DeviceCommandBuilder.queryBlackLightMode(device);
            boolean sendFlag = false;
            // UDP is tried only when the device is connected locally and has a nonzero IP. TCP is
            // used when UDP was not tried or its send returned false.
            if (device.isLocalConnect() && device.getIp() != 0) {
                sendFlag = SenderController.sendUdpData(device, body);
            }
            if (!sendFlag) {
                SenderController.sendTcpData(device, body);
            }
        }
    }
}
