/*
 * Loads the share lists of several devices one request at a time, and deletes a single share. The
 * list form of loadShares adds MACs to a queue, then checkDeviceInfo takes the head and calls the
 * single-device loadShares. That request's success or failure calls checkDeviceInfo again, so
 * devices are fetched strictly in order. When the queue is empty, the view is told loading
 * finished and the refresh indicator and dialog are cleared. The queue is instance state shared by
 * every call on this presenter.
 */
package com.pelralia.threefivetwoaircleaner.ui.device.task.presenter;

import android.text.TextUtils;

import com.pelralia.threefivetwoaircleaner.network.NetUtil;
import com.pelralia.threefivetwoaircleaner.network.http.base.HttpResult;
import com.pelralia.threefivetwoaircleaner.network.http.core.HttpError;
import com.pelralia.threefivetwoaircleaner.network.http.core.ServiceGenerator;
import com.pelralia.threefivetwoaircleaner.network.http.device.DeviceService;
import com.pelralia.threefivetwoaircleaner.network.http.device.model.GetSharesResult;
import com.pelralia.threefivetwoaircleaner.network.utils.MySignature;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.procedure.SenderController;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.protocal.builder.CleanerWifiCommandBuilder;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.device.data.ShareDevicesItem;
import com.pelralia.threefivetwoaircleaner.ui.device.task.ShareDevicesListTask;
import com.pelralia.threefivetwoaircleaner.util.LogUtils;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ShareDevicesListPresenter implements ShareDevicesListTask.Presenter {

    private static final String TAG = "ShareDevicesListPresent";
    private ShareDevicesListTask.View view;
    private Map<String, Long> macMap = new HashMap<>();
    /**
     * Pending device MACs, taken from the front by checkDeviceInfo; a list passed while a chain is
     * running joins the same queue.
     */
    private LinkedList<Long> macs = new LinkedList<>();

    public ShareDevicesListPresenter(ShareDevicesListTask.View view) {
        this.view = view;
    }

    @Override
    public void loadShares(final RxBaseActivity context, final long macAddress) {
        // Shown for every device in the chain, but dismissed only once the queue empties in
        // checkDeviceInfo.
        view.showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("token", SpStore.get().getToken());
        String macAddressParam = NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(macAddress));
        params.put("macAddress", macAddressParam);
        String sign = MySignature.getSign(params);
        params.put("sign", sign);
        DeviceService deviceService = ServiceGenerator.createService(context, DeviceService.class);
        Observable<GetSharesResult> observable = deviceService.getShares(params);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(context.<GetSharesResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<GetSharesResult>() {
                    @Override
                    public void onNext(GetSharesResult result) {
                        // The view gets one update per device, each list built together with that
                        // device's MAC.
                        view.updateShareList(ShareDevicesItem.getShareDevices(result.getData(), macAddress));
                        checkDeviceInfo(context);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error whose message is exactly this text (device does not exist)
                        // yields an empty list for the device instead of the network error
                        // handling.
                        if (TextUtils.equals("设备不存在", e.getMessage())) {
                            view.updateShareList(new ArrayList<ShareDevicesItem>());
                        } else {
                            HttpError.handleNetworkError(context, e);
                        }
                        // Advancing on failure too keeps one bad device from stalling the rest of
                        // the queue.
                        checkDeviceInfo(context);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void loadShares(RxBaseActivity activity, List<Long> macs) {
        // Example: passing [A, B] loads A, A's response starts B, and B's response finds the queue
        // empty and finishes; an empty list finishes at once.
        this.macs.addAll(macs);
        checkDeviceInfo(activity);
    }

    /**
     * Drives the sequential chain: it either starts the next request or, once no MACs remain,
     * closes out the loading state. A direct single-device loadShares also ends here, so it
     * finishes the same way.
     */
    private void checkDeviceInfo(RxBaseActivity activity) {
        if (!this.macs.isEmpty()) {
            LogUtils.e(TAG, "loadShares: " + new Gson().toJson(this.macs));
            Long mac = this.macs.remove(0);
            loadShares(activity, mac);
            LogUtils.e(TAG, "checkDeviceInfo: mac " + mac);
        } else {
            // 完成从服务端获取设备信息
            view.loadDeviceFinish();
            view.setRefreshing(false);
            view.dismissLoadingDialog();
        }
    }

    @Override
    public void deleteShare(final RxBaseActivity context, final int pos, final long macAddress, String userId) {
        view.showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("token", SpStore.get().getToken());
        String macAddressParam = NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(macAddress));
        params.put("macAddress", macAddressParam);
        params.put("userId", userId);
        String sign = MySignature.getSign(params);
        params.put("sign", sign);
        DeviceService deviceService = ServiceGenerator.createService(context, DeviceService.class);
        Observable<HttpResult> observable = deviceService.deleteShare(params);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(context.<HttpResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<HttpResult>() {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        view.dismissLoadingDialog();
                        // pos is used as given, so the view's list must still have this row at the
                        // same index when the response arrives.
                        view.deleteShareListItem(pos);
                        //同时删除设备
                        SenderController.sendTcpData(CleanerWifiCommandBuilder.buildDeviceDelete(null, macAddress));
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissLoadingDialog();
                        HttpError.handleNetworkError(context, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
