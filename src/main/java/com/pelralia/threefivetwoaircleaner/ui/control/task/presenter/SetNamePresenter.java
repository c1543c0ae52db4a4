/*
 * Presenter that renames a cached device. loadDevice finds the Device by MAC and shows its current
 * name; the view exits if the device is unknown. setName sends an edit request rebuilt from all of
 * the device's stored fields with only the name replaced. On a response it updates the local name
 * and closes the view with it. On error it closes the view with null and false and passes the
 * error to the shared network error handler.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.task.presenter;

import android.widget.Toast;

import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.network.NetUtil;
import com.pelralia.threefivetwoaircleaner.network.http.base.HttpResult;
import com.pelralia.threefivetwoaircleaner.network.http.core.HttpError;
import com.pelralia.threefivetwoaircleaner.network.http.core.ServiceGenerator;
import com.pelralia.threefivetwoaircleaner.network.http.device.DeviceService;
import com.pelralia.threefivetwoaircleaner.network.http.device.model.EditDeviceRequest;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.store.db.DeviceCollection;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.task.SetNameTask;
import com.pelralia.threefivetwoaircleaner.util.StringUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class SetNamePresenter extends SetNameTask.Presenter {

    private SetNameTask.View view;
    private Device device;

    public SetNamePresenter(SetNameTask.View view){
        this.view = view;
    }

    @Override
    public void loadDevice(long macAddress) {
        device = DeviceCollection.getInstance().getDevice(macAddress);
        if(checkFields()){
            return;
        }
        view.setNameText(device.getDeviceName());
    }

    @Override
    public void setName(final RxBaseActivity context, final String name) {
        // An empty name is dropped silently, with no message to the user.
        if(checkFields() || StringUtil.isEmpty(name)){
            return;
        }
        // A device that is not synchronized gets a toast and no request.
        if(!device.getSynchroned()){
            Toast.makeText(context, "同步失败，请稍后修改", Toast.LENGTH_SHORT).show();
            return;
        }
        view.showLoadingDialog();
        // Every field except deviceName comes from the cached device, so the server receives the
        // full record. sign() runs after all fields are set and before map() extracts the
        // parameters.
        Map<String, Object> map = new EditDeviceRequest().token(SpStore.get().getToken())
                .macAddress(NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(device.getMacAddress())))
                .authCode(device.getAuthCode() + "")
                .deviceName(name)
                .label(device.getLabel())
                .pmLimit(device.getPmLimitValue(), device.getPmLimitActivated())
                .address(device.getProvince(), device.getCity(), device.getDistrict())
                .locate(device.getLng(), device.getLat())
                .sign()
                .map();
        ServiceGenerator.createService(context, DeviceService.class)
                .editDevice(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(context.<HttpResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<HttpResult>() {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        view.dismissLoadingDialog();
                        // The cached Device is renamed only once the response arrives; the view
                        // then closes with the new name and true.
                        if(device != null){
                            device.setDeviceName(name);
                        }
                        view.finishActivity(name, true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissLoadingDialog();
                        // The view closes with null and false before the error is handled.
                        view.finishActivity(null, false);
                        HttpError.handleNetworkError(context, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Returns true after telling the view to exit when loadDevice found no device.
     */
    private boolean checkFields(){
        if(device == null){
            view.exit();
            return true;
        }
        return false;
    }
}
