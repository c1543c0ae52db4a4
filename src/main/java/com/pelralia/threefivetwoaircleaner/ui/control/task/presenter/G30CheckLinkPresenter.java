/*
 * Asks the server for the linkage devices of one device and tells the view whether any of them is
 * linked. checkLink starts the signed request, and the private checkLink overload reduces the
 * response to one boolean. That boolean is passed to view.checkLink on the main thread. A failed
 * request is reported through HttpError and then treated as not linked, so the view gets an answer
 * on both paths unless the activity is destroyed first.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.task.presenter;

import com.pelralia.threefivetwoaircleaner.model.LinkageDevice;
import com.pelralia.threefivetwoaircleaner.network.NetUtil;
import com.pelralia.threefivetwoaircleaner.network.http.core.HttpError;
import com.pelralia.threefivetwoaircleaner.network.http.core.ServiceGenerator;
import com.pelralia.threefivetwoaircleaner.network.http.device.DeviceService;
import com.pelralia.threefivetwoaircleaner.network.http.device.model.GetLinkageDevicesResult;
import com.pelralia.threefivetwoaircleaner.network.utils.MySignature;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.task.G30CheckLinkTask;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class G30CheckLinkPresenter extends G30CheckLinkTask.Presenter {

    private G30CheckLinkTask.View view;

    public G30CheckLinkPresenter(G30CheckLinkTask.View view) {
        this.view = view;
    }
    @Override
    public void checkLink(RxBaseActivity context, long mac) {
        // Delegates to the request method; the result arrives later through the view, not as a
        // return value.
        refreshLinkageDeviceList(context,mac);
    }

    private void refreshLinkageDeviceList(final RxBaseActivity context, long mac) {
        Map<String, Object> pairs = new HashMap<>();
        pairs.put("token", SpStore.get().getToken());
        pairs.put("macAddress", NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(mac)));
        // The sign is built from token and macAddress only, before the sign itself is added to the
        // map.
        pairs.put("sign", MySignature.getSign(pairs));
        DeviceService service = ServiceGenerator.createService(context, DeviceService.class);
        // Runs on the IO scheduler, delivers on the main thread and stops at the activity's
        // DESTROY event.
        service.getLinkageDevices(pairs)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(context.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<GetLinkageDevicesResult>() {
                    @Override
                    public void onNext(GetLinkageDevicesResult getLinkageDevicesResult) {
                        // This call resolves to the private overload that takes the result, not
                        // the public one that takes a context and mac.
                        boolean isLinked = checkLink(getLinkageDevicesResult);
                        view.checkLink(isLinked);
                    }

                    @Override
                    public void onError(Throwable e) {
                        HttpError.handleNetworkError(context, e);
                        // Errors count as not linked, so the view still gets a reply when the
                        // request fails.
                        view.checkLink(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private boolean checkLink(GetLinkageDevicesResult result) {
        boolean isLinked = false;
        // A null result or null data gives false. Otherwise the loop stops at the first linked
        // device; for example, [unlinked, linked, unlinked] returns true after two checks.
        if (result != null && result.getData() != null) {
            for (LinkageDevice linkageDevice : result.getData()) {
                if (linkageDevice.isLink()) {
                    isLinked = true;
                    break;
                }
            }

        }
        return isLinked;
    }

}
