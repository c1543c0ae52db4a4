/*
 * Keeps a G30Setting in step with one device and redraws the settings screen from it. loadDevice
 * takes the device from DeviceCollection, registers a property callback that reruns setting.update
 * for a fixed set of properties, and asks the server for the MCU version; a successful reply is
 * stored in webVersion and merged the same way. setPtc sends a control command and arms a
 * 3.5-second check that warns if the device's ptc is still 0, and the property callback cancels
 * that check once ptc turns nonzero. getFilters chains a category request and a per-device filter
 * request, and onDestroy detaches the callback.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.task.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.databinding.Observable;
import androidx.databinding.library.baseAdapters.BR;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.model.Filter;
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
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.procedure.SenderController;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.protocal.builder.CleanerWifiCommandBuilder;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.protocal.builder.DeviceCommandBuilder;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.store.db.DeviceCollection;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.data.G30Setting;
import com.pelralia.threefivetwoaircleaner.ui.control.task.G30SettingTask;
import com.pelralia.threefivetwoaircleaner.ui.device.ShareDevicesListActivity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class G30SettingPresenter extends G30SettingTask.Presenter{

    private G30SettingTask.View mView;
    private G30Setting setting;
    private Device device;
    /**
     * Starts as an empty result so setting.update has a value before the server answers; only a
     * successful reply replaces it.
     */
    private GetMcuVersionResult webVersion = new GetMcuVersionResult();

    /**
     * Kept so that loadDevice and onDestroy can remove it from the device it was added to.
     */
    private Observable.OnPropertyChangedCallback callback;
    /**
     * Pending PTC warning timer, disposed by unScribePtc.
     */
    private Disposable ptcSubscribe;

    public G30SettingPresenter(G30SettingTask.View mView){
        this.mView = mView;
    }

    public void loadDevice(final RxBaseActivity activity, long macAddress) {
        // A repeated loadDevice first detaches the callback from the previous device, so the old
        // device no longer drives this screen.
        if(device != null && callback != null){
            device.removeOnPropertyChangedCallback(callback);
            callback = null;
        }
        device = DeviceCollection.getInstance().getDevice(macAddress);
        // The setting object is created once and reused across reloads.
        if(setting == null){
            setting = new G30Setting();
        }
        if (checkFields()) {
            return;
        }

        callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, final int i) {
                // 切回主线程处理属性变化
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (checkFields()){
                            return;
                        }
                        // Only these properties trigger a refresh, and each one rebuilds the whole
                        // setting from the device and the latest webVersion.
                        if (i == BR.acChildLock || i == BR.acMode || i == BR.acTimer
                                || i == BR.localConnect || i == BR.online
                                || i == BR.currentMcuVersion || i == BR.newMcuVersion || i == BR.ptc) {
                            setting.update(device, webVersion);
                            mView.refreshSettingDisplays(setting);
                            // A nonzero ptc means the requested state took effect, so the pending
                            // warning from checkPtc is cancelled.
                            if (device.getPtc() != 0) {
                                unScribePtc();
                            }
                        }
                    }
                });
            }
        };
        device.addOnPropertyChangedCallback(callback);

        // The request is asynchronous, so the lines below render first with the current
        // webVersion, which on the first load is the empty initial result.
        getWebMcuVersion(activity);

        setting.update(device, webVersion);
        mView.refreshSettingDisplays(setting);
    }

    public Device getDevice(){
        return device;
    }

    public void checkMcuVersion(){
        // Only sends the query; nothing here waits for a reply.
        sendCommandQueryMcuVersion();
    }

    public void setPtc(Context context, int value){
        if (checkFields()) {
            return;
        }
        checkPtc(context,value);
        SenderController.sendData(device, DeviceCommandBuilder.controlDeviceCommand(device, (byte) 83, (byte) value));
    }

    private void checkPtc(Context context,int value){
        // Any earlier timer is dropped, so only the latest request can warn.
        unScribePtc();
        // The warning is armed only when switching on from 0; switching off, or a device that
        // already reports a nonzero ptc, arms nothing.
        if(device!=null && device.getPtc() == 0 && value != 0){
            ptcSubscribe = io.reactivex.Observable.timer(3500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe(aLong -> {
                // Checked again when the 3500 ms timer fires; if ptc has changed by then, no toast
                // is shown.
                if (device != null && device.getPtc() == 0) {
                    Toast.makeText(context, context.getResources().getString(R.string.ptc_disabled), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void unScribePtc(){
        if( ptcSubscribe != null && !ptcSubscribe.isDisposed()){
            ptcSubscribe.dispose();
        }
    }

    public void getWebMcuVersion(RxBaseActivity context){

        Map<String, Object> map = new HashMap<>();
        map.put("token", SpStore.get().getToken());
        // device is used without a null check, so a device must be loaded; loadDevice calls this
        // only after checkFields has passed.
        map.put("macAddress", NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(device.getMacAddress())));
        map.put("sign", MySignature.getSign(map));
        DeviceService deviceService = ServiceGenerator.createService(context, DeviceService.class);
        io.reactivex.Observable<GetMcuVersionResult> observable = deviceService.getMcuVersion(map);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(context.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<GetMcuVersionResult>() {

                    @Override
                    public void onError(Throwable e) {
                        HttpError.handleNetworkError(context, e);
                    }

                    @Override
                    public void onNext(GetMcuVersionResult result) {
                        // If device is null when the reply arrives, checkFields closes the view
                        // and the reply is dropped.
                        if(checkFields()){
                            return;
                        }
                        if(result != null && result.isSuccess()){
                            G30SettingPresenter.this.webVersion = result;
                            G30SettingPresenter.this.setting.update(G30SettingPresenter.this.device, G30SettingPresenter.this.webVersion);
                            mView.refreshSettingDisplays(G30SettingPresenter.this.setting);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void sendCommandQueryMcuVersion() {
        if(device == null){
            return;
        }
        SenderController.sendData(device, CleanerWifiCommandBuilder.buildQueryDeviceMCUMessagesCommand(device));
    }

    public void shareDevice(RxBaseActivity context){
        if(checkFields()){
            return;
        }
        // Opens the share list for this device only when the device allows sharing; otherwise a
        // toast says the user has no share permission.
        if(device.isShare()){
            ShareDevicesListActivity.toShare(context,device.getMacAddress());
        }else {
            Toast.makeText(context, "您没有共享权限", Toast.LENGTH_SHORT).show();
        }
    }

    public void getFilters(final RxBaseActivity context){
        // The dialog is dismissed on every ending below: either error, a missing device, or the
        // filter reply.
        mView.showLoadingDialog();

        Map<String, Object> map = new HashMap<>();
        // The category request is signed over an otherwise empty map.
        map.put("sign", MySignature.getSign(map));
        FilterService filterService = ServiceGenerator.createService(context, FilterService.class);
        io.reactivex.Observable<GetFilterCategoryListResult> observable = filterService.getFilterCategories(map);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(context.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<GetFilterCategoryListResult>() {
                    @Override
                    public void onNext(GetFilterCategoryListResult result) {
                        // Categories are stored before the device check, so they are updated even
                        // when no filters are fetched.
                        FilterCategoryManager.getInstance().update(result.getList());

                        if(device == null){
                            mView.dismissLoadingDialog();
                            return;
                        }

                        Map<String, Object> map = new HashMap<>();
                        map.put("token", SpStore.get().getToken());
                        map.put("macAddress", NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(device.getMacAddress())));
                        map.put("sign", MySignature.getSign(map));

                        FilterService filterService = ServiceGenerator.createService(context, FilterService.class);
                        io.reactivex.Observable<GetFiltersResult> observable = filterService.getFilters(map);
                        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(context.bindUntilEvent(ActivityEvent.DESTROY))
                                .subscribe(new DefaultObserver<GetFiltersResult>() {
                                    @Override
                                    public void onNext(GetFiltersResult result) {
                                        mView.dismissLoadingDialog();
                                        if(checkFields()){
                                            return;
                                        }

                                        // The setting's filter list is refilled in place; a null
                                        // list from the server leaves it empty.
                                        List<Filter> list = setting.getFilterList();
                                        List<Filter> netList = result.getList();
                                        list.clear();
                                        if(netList != null) {
                                            list.addAll(netList);
                                        }

                                        byte deviceType = device.getDeviceType();
                                        boolean filterNotice = false;
                                        // The low-filter notice applies only to device type 4 and
                                        // is set when any filter's percent is 5 or less; for
                                        // example, percents 40 and 3 turn it on. For other types
                                        // it is always cleared.
                                        if(deviceType == 4){
                                            for(Filter filter : list){
                                                if(filter != null && filter.getPercent() <= 5){
                                                    filterNotice = true;
                                                }
                                            }
                                        }
                                        setting.setFilterNotice(filterNotice);

                                        mView.refreshSettingDisplays(setting);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        mView.dismissLoadingDialog();
                                        HttpError.handleNetworkError(context, e);
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissLoadingDialog();
                        HttpError.handleNetworkError(context, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    public G30Setting getCleanerSetting(){
        return setting;
    }

    /**
     * 通过TCP向设备发送同步命令
     */
    public void sendSnych(){
        if(device != null) {
            // Does nothing until loadDevice has set a device.
            SenderController.sendTcpData(device, CleanerWifiCommandBuilder.buildSynched(device));
        }
    }

    private boolean checkFields() {
        // With no device the view is closed, and callers return at once.
        if (device == null) {
            mView.exit();
            return true;
        }
        return false;
    }

    public void onDestroy(){
        // After detaching, changes on the device no longer refresh this screen.
        if(device != null && callback != null){
            device.removeOnPropertyChangedCallback(callback);
            callback = null;
        }

    }
}
