/*
 * Fetches seven-day PM data for one device with a signed HTTP request and hands it to a callback.
 * A single shared instance keeps the last result and the device it belongs to. getSevenDaysPm
 * answers from that cache when the same device asks again. Otherwise it clears the cache, builds
 * and signs the parameters, and runs the request on the IO scheduler, delivering on the main
 * thread until the activity is destroyed.
 */
package com.pelralia.threefivetwoaircleaner.ui.device.task.presenter;

import com.pelralia.threefivetwoaircleaner.network.NetUtil;
import com.pelralia.threefivetwoaircleaner.network.http.core.HttpError;
import com.pelralia.threefivetwoaircleaner.network.http.core.ServiceGenerator;
import com.pelralia.threefivetwoaircleaner.network.http.parameter.ParameterService;
import com.pelralia.threefivetwoaircleaner.network.http.parameter.model.SevenDaysPmResult;
import com.pelralia.threefivetwoaircleaner.network.utils.MySignature;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class SevenDaysPmManager {

    private SevenDaysPmResult mSevenDaysPmResult;
    private static SevenDaysPmManager mSevenDaysPmManager;
    /**
     * Device the cached result belongs to; it also lets a late response for an earlier device be
     * kept out of the cache.
     */
    private long mDeviceMac;

    public interface SevenDaysPmCallBack {
        void getSevenDaysPmResult(SevenDaysPmResult result);
    }

    /**
     * Lazy double-checked creation under the class lock; once created, the instance is never
     * replaced.
     */
    public static SevenDaysPmManager getInstance() {
        if (mSevenDaysPmManager == null) {
            synchronized (SevenDaysPmManager.class) {
                if (mSevenDaysPmManager == null) {
                    mSevenDaysPmManager = new SevenDaysPmManager();
                }
            }
        }
        return mSevenDaysPmManager;
    }

    private SevenDaysPmManager() {

    }

    public void getSevenDaysPm(final RxBaseActivity context, final SevenDaysPmCallBack callBack,
                               final String city, final long deviceMac, double lon, double lat) {
        // Results are cached per device
        if (mSevenDaysPmResult != null && mDeviceMac == deviceMac) {
            callBack.getSevenDaysPmResult(mSevenDaysPmResult);
            return;
        }
        // The new device is recorded and the cache cleared before the request, so another device
        // can't be answered from the old result; a repeat call for this device while the request
        // is still running sends a second request.
        mDeviceMac = deviceMac;
        mSevenDaysPmResult = null;
        Map<String, Object> params = new HashMap<>();
        params.put("token", SpStore.get().getToken());
        params.put("city", city);
        // Coordinates go out as decimal strings built by concatenation, e.g. 31.2 becomes "31.2".
        params.put("lon", lon + "");
        params.put("lat", lat + "");
        params.put("timeZone", TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT));
        // The long MAC is turned into bytes, then into text without colons, matching the other
        // device requests.
        String macAddress = NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(deviceMac));
        params.put("macAddress", macAddress);
        // The signature covers every parameter added above, so it must be computed last and must
        // not include itself.
        String sign = MySignature.UrlGetSign(params);
        params.put("sign", sign);
        ParameterService parameterService = ServiceGenerator.createService(context, ParameterService.class);
        Observable<SevenDaysPmResult> observable = parameterService.getSevenDaysPm(params);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(context.<SevenDaysPmResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<SevenDaysPmResult>() {
                    @Override
                    public void onNext(SevenDaysPmResult result) {
                        if (result != null && callBack != null) {
                            // The result is cached only if no later call has switched to another
                            // device, but the callback still receives it either way.
                            if (mDeviceMac == deviceMac) {
                                mSevenDaysPmResult = result;
                            }
                            callBack.getSevenDaysPmResult(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the callback is never invoked and the cache stays empty, so
                        // the next call for this device retries the request.
                        HttpError.handleNetworkError(context, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
