/*
 * Shares a device with another account given by phone number. share builds a signed parameter map
 * from the session token, the colon-free MAC and the phone number, then asks the server to check
 * the user. Only if that call succeeds does the same map go to sendShareMessage. Both requests run
 * on the IO scheduler, report back on the main thread and are dropped when the activity is
 * destroyed. The loading dialog shown at the start is dismissed on every success and error path.
 */
package com.pelralia.threefivetwoaircleaner.ui.device.task.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.network.NetUtil;
import com.pelralia.threefivetwoaircleaner.network.http.base.HttpResult;
import com.pelralia.threefivetwoaircleaner.network.http.core.HttpError;
import com.pelralia.threefivetwoaircleaner.network.http.core.ServiceGenerator;
import com.pelralia.threefivetwoaircleaner.network.http.device.DeviceService;
import com.pelralia.threefivetwoaircleaner.network.utils.MySignature;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.store.db.DeviceCollection;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.device.task.AddShareDeviceTask;
import com.pelralia.threefivetwoaircleaner.util.CustomToastUtils;
import com.pelralia.threefivetwoaircleaner.util.TalkingDataUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class AddShareDevicePresenter implements AddShareDeviceTask.Presenter {
    private static final String TAG = "AddShareDevicePresenter";

    private AddShareDeviceTask.View view;

    public AddShareDevicePresenter(AddShareDeviceTask.View view) {
        this.view = view;
    }

    @Override
    public void share(final RxBaseActivity context, final long mac, String phone) {
        view.showLoadingDialog();

        final Map<String, Object> tempMap = new HashMap<>();
        tempMap.put("token", SpStore.get().getToken());
        tempMap.put("macAddress", NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(mac)));
        tempMap.put("phone", phone);
        // The signature is computed after the other three entries are in the map, so it covers
        // them. sendShareMessage reuses this map unchanged, signature included.
        tempMap.put("sign", MySignature.getSign(tempMap));

        ServiceGenerator.createService(context, DeviceService.class)
                .checkUser(tempMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(context.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<HttpResult>() {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        // A reply marked as failed ends the flow here with the server's message;
                        // the share message is sent only after a successful check.
                        if(httpResult.isSuccess()){
                            sendShareMessage(context, tempMap, mac);
                        }else{
                            view.dismissLoadingDialog();
                            Toast.makeText(context, httpResult.getErrorMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissLoadingDialog();
                        // This exact server message is replaced by a "number not registered"
                        // toast; any other error text is shown as it is.
                        if (TextUtils.equals("用户不存在", e.getMessage())) {
                            CustomToastUtils.showDefaultToast("该手机号未注册");
                        } else {
                            CustomToastUtils.showDefaultToast(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Second step of sharing, reached only after a successful user check. On success the view is
     * told to refresh and a success toast is shown.
     */
    private void sendShareMessage(final RxBaseActivity context, Map<String, Object> map, final long mac) {
        ServiceGenerator.createService(context, DeviceService.class)
                .sendShareMessage(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(context.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<HttpResult>() {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        view.dismissLoadingDialog();
                        view.setRefreshed(true);

                        // The share is recorded for analytics with the device type, but only if
                        // the device is in the local collection.
                        Device device = DeviceCollection.getInstance().getDevice(mac);
                        if(device != null) {
                            TalkingDataUtil.shareDevice(device.getDeviceType());
                        }

                        CustomToastUtils.showIconToast("已发送", R.mipmap.toast_success_icon);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissLoadingDialog();
                        // The generic network error handling runs first, and then a "send failed"
                        // toast is shown.
                        HttpError.handleNetworkError(context, e);
                        CustomToastUtils.showIconToast("发送失败", R.mipmap.toast_failed_icon);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
