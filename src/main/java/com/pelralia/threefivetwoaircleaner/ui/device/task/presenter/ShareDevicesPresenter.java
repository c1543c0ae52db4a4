/*
 * Loads and deletes the share entries of a single device through signed HTTP calls. Each call
 * shows a loading dialog and runs the request on the IO scheduler. Results are handled on the main
 * thread until the activity is destroyed. Unlike the list presenter, one request is one complete
 * load, so both outcomes clear the refresh indicator and the dialog straight away.
 */
package com.pelralia.threefivetwoaircleaner.ui.device.task.presenter;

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
import com.pelralia.threefivetwoaircleaner.ui.device.task.ShareDevicesTask;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ShareDevicesPresenter implements ShareDevicesTask.Presenter {

    private ShareDevicesTask.View view;

    public ShareDevicesPresenter(ShareDevicesTask.View view) {
        this.view = view;
    }

    @Override
    public void loadShares(final RxBaseActivity context, long macAddress) {
        view.showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("token", SpStore.get().getToken());
        String macAddressParam = NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(macAddress));
        params.put("macAddress", macAddressParam);
        // The signature is computed over token and MAC only, so it has to come after both and
        // before it is itself added.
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
                        view.setRefreshing(false);
                        view.dismissLoadingDialog();
                        // The list is built from the response data alone; no device MAC is passed,
                        // as it is in the multi-device presenter.
                        view.updateShareList(ShareDevicesItem.getShareDevices(result.getData()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure clears the same loading state as success, so the view is never
                        // left spinning; the list keeps its earlier contents.
                        view.setRefreshing(false);
                        view.dismissLoadingDialog();
                        HttpError.handleNetworkError(context, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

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
                        // pos is the index captured when the delete started, so the list must not
                        // be reordered or reloaded before this response arrives.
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
