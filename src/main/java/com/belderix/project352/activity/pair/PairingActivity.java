/*
 * Runs device pairing and binding while showing progress. onInit reads the product and pair type
 * from the intent, starts a location listener and asks AliAPI to start broadcast pairing, which
 * reports back through pairDeviceCallBack. A timer fills the progress bar, status events update
 * the step view, and in soft AP mode the user is sent to a Wi-Fi settings guide. On success the
 * device is bound by getting a token, binding the device to the account and registering it with
 * the app server. It then goes to the main screen, after a rename when one is requested, or
 * deletes the binding and opens the fail screen.
 */
package com.belderix.project352.activity.pair;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.api.add.ProvisionStatus;
import com.amap.api.location.AMapLocationClient;
import com.pelralia.threefivetwoaircleaner.event.PairEvent;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.belderix.project352.R;
import com.belderix.project352.activity.MainActivityNew;
import com.belderix.project352.base.BaseToolbarActivity;
import com.belderix.project352.model.GuideSolution;
import com.belderix.project352.model.PairTypeEnum;
import com.belderix.project352.model.common.EmptyModel;
import com.belderix.project352.model.common.ResultModel;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.Network;
import com.belderix.project352.network.api.ali.AliAPI;
import com.belderix.project352.network.api.ali.PairDeviceCallBack;
import com.belderix.project352.utils.PairSPUtil;
import com.belderix.project352.utils.SharedPreferenceUtil;
import com.belderix.project352.utils.ToastUtil;
import com.belderix.project352.utils.log.LogPet;
import com.belderix.project352.widget.PairStatus;
import com.belderix.project352.widget.PairStepView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class PairingActivity extends BaseToolbarActivity {

    /**
     * Pairing duration in seconds, passed to startBroadcastPairDevice and used as the timer's tick
     * count; soft AP raises it to 100.
     */
    private int timeout = 90;
    /**
     * 0 is a fresh pair; 1 is a pair that renames the device to INTENT_DEVICE_NAME afterwards.
     */
    private int pairSource;
    /**
     * Empty unless soft AP, where it comes from INTENT_KEY1 and is passed on to the Wi-Fi settings
     * guide.
     */
    String deviceId = "";
    String productKey;
    String pid = "";
    /**
     * Step shown in pairStepView: 1 while pairing, 2 from pairing success through binding; failure
     * and success are drawn on this step.
     */
    private int curStep = 1;
    /**
     * Used when neither a GuideSolution nor a pairType extra supplies a value.
     */
    private int pairType = 2;
    private GuideSolution guideSolution;
    private String updateNickName;
    private String iotId;
    private AMapLocationClient mLocationClient;
    private double altitude;
    private float latitude;
    private float longitude;
    /**
     * Stores the latest GPS fix; latitude and longitude are sent with the server bind request.
     */
    LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            //获取海拔
            altitude = location.getAltitude();
            //获取经纬度
            latitude = (float) location.getLatitude();
            longitude = (float) location.getLongitude();
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    @Override
    protected void onInit() {
        super.onInit();
        //开始定位
        getLocation();
        // The guide solution, when present, provides the pair type, product key and device image;
        // otherwise the intent's extras are read.
        tvTitle.setText(R.string.pair_joining);
        if (getIntent().getSerializableExtra("guideSolutionBean") != null) {
            guideSolution = (GuideSolution) getIntent().getSerializableExtra("guideSolutionBean");
        }

        if (guideSolution == null) {
            LogPet.Companion.e("guideSolution is null~~");
            productKey = getIntent().getStringExtra("productKey");
            pairType = getIntent().getIntExtra("pairType", 2);
        } else {
            pairType = guideSolution.getPair_type();
            Glide.with(this).load(guideSolution.getProduct_line_picture()).into(ivDevice);
            productKey = guideSolution.getProduct_key();
        }

        pid = getIntent().getStringExtra("productId");
        // Soft AP pairing takes a device id from the intent and gets 100 seconds instead of 90.
        if (pairType == PairTypeEnum.PAIR_TYPE_SOFT_AP.getType()) {
            deviceId = getIntent().getStringExtra("INTENT_KEY1");
            timeout = 100;
        }

        // Wi-Fi credentials come from the pairing preferences, not from this activity's intent.
        String pairWifi = PairSPUtil.INSTANCE.getPairWifi();
        String pairWifiPassword = PairSPUtil.INSTANCE.getPairWifiPassword();

        // Pairing runs asynchronously; every result arrives in pairDeviceCallBack.
        AliAPI.getInstance().startBroadcastPairDevice(productKey, pid, pairWifi, pairWifiPassword, pairType, deviceId, timeout, pairDeviceCallBack);

        pairSource = getIntent().getIntExtra("INTENT_PAIR_SOURCE", 0);
        if (pairSource == 1) {
            updateNickName = getIntent().getStringExtra("INTENT_DEVICE_NAME");
        }

        // Saved coordinates are the starting value; later GPS fixes from locationListener replace
        // them.
        latitude = SharedPreferenceUtil.getFloat("LOCATION_LATITUDE");
        longitude = SharedPreferenceUtil.getFloat("LOCATION_LONGITUDE");
    }

    @SuppressLint("MissingPermission")
    private void getLocation() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Asks for GPS updates at most every 5 s and only after a move of 10 m; onDestroy removes
        // the listener.
        lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000L, 10.0F, locationListener);
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogPet.Companion.print("pair start, pairType=" + pairType);
        // 软AP模式会跳转到WiFi设置页,重置isPageShow
        if (pairType == PairTypeEnum.PAIR_TYPE_SOFT_AP.getType()) {
            isPageShow = false;
        }
    }

    private PairDeviceCallBack pairDeviceCallBack = new PairDeviceCallBack() {
        @Override
        public void onStart() {
            // Ticks once per second, starting at once, and take limits it to timeout ticks; it
            // stops early if the activity is destroyed.
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(timeout)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new CommonObserver<Long>() {
                        @Override
                        public void onNext(Long aLong) {
                            int progress;
                            // Soft AP shows 1% per second, reaching 99 at the last tick. Other
                            // modes grow 1.54% per second, so tick 64 gives 98, tick 65 gives 100
                            // and the clamp keeps it at 100 for the rest of the 90 ticks.
                            if (pairType == PairTypeEnum.PAIR_TYPE_SOFT_AP.getType()) {
                                progress = aLong.intValue();
                            } else {
                                progress = (int) (((double) aLong) * 1.54);
                            }

                            if (progress > 100) {
                                progress = 100;
                            }

                            // The bar may already be unbound when a late tick arrives.
                            if (pbPair != null) {
                                pbPair.setProgress(progress);
                            }
                        }
                    });
        }

        @Override
        public void onPairingStatus(ProvisionStatus provisionStatus) {
            LogPet.Companion.print("pair provisionStatus=" + provisionStatus.message());
            //配网中
            curStep = 1;
            pairStepView.setStep(curStep, PairStatus.PAIR_ING);

            if (pairType == PairTypeEnum.PAIR_TYPE_SOFT_AP.getType() &&
                    provisionStatus == ProvisionStatus.SAP_NEED_USER_TO_CONNECT_DEVICE_AP) {
                //跳转到wifi设置引导页
                Bundle bundle = getIntent().getExtras();
                // The guide screen gets this activity's extras plus the device id it needs to go
                // on pairing.
                bundle.putString("INTENT_KEY1", deviceId);
                toActivity(PairGuideWiFiSettingActivity.class, bundle);
            }
        }

        @Override
        public void onSuccess(DeviceInfo deviceInfo) {
            //配网成功
            curStep = 2;
            pairStepView.setStep(curStep, PairStatus.PAIR_ING);
            if (deviceInfo != null) {
                LogPet.Companion.print("pair onsuccess:" + new Gson().toJson(deviceInfo));
            }

            // Soft AP binds only after the phone is back on a network, since it was connected to
            // the device's own access point.
            if (pairType == PairTypeEnum.PAIR_TYPE_SOFT_AP.getType()) {
                //软AP需等待手机连接到网络后再绑定,每2s检查一次
                Observable.interval(100, 2000, TimeUnit.MILLISECONDS)
                        .takeWhile(new Predicate<Long>() {
                            @Override
                            public boolean test(Long aLong) throws Exception {
                                // 手机未连接网络时继续等待
                                return !networkConnectState;
                            }
                        })
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribeOn(Schedulers.io())
                        .subscribe(new CommonObserver<Long>() {
                            @Override
                            public void onComplete() {
                                super.onComplete();
                                // The destroy that ends the poll completes it on the main thread.
                                if (isDestroyed()) return;
                                // 如果手机已经连接wifi且ProgressBar没有进行到最后,跳转绑定请求
                                try {
                                    // Waits another 3 s after the network returns before checking
                                    // again and binding.
                                    Thread.sleep(3000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                                // Binding is skipped once progress reaches 90, which is 90 s in
                                // soft AP mode. The fail screen is opened instead.
                                if (!isFinishing() && networkConnectState && pbPair.getProgress() < 90) {
                                    bindDevice(deviceInfo);
                                } else if (!isFinishing()) {
                                    handler.post(() -> toFailActivity());
                                }
                            }

                            @Override
                            public void onNext(Long aLong) {
                            }
                        });
            } else {
                // Other modes bind at once, still on the callback's thread.
                bindDevice(deviceInfo);
            }
        }

        @Override
        public void onFail() {
            //配网失败
            LogPet.Companion.print("pair onFail...");
            toFailActivity();
        }
    };

    private void toFailActivity() {
        // A null step view means the views are already unbound, so no fail screen is opened.
        if (pairStepView == null) {
            return;
        }
        pairStepView.setStep(curStep, PairStatus.PAIR_FAILED);

        // The failed step stays on screen for 2 s, then this activity's own intent, with all its
        // extras, is reused to open PairFailActivity and this screen is closed.
        handler.postDelayed(() ->
        {
            Intent intent = getIntent();
            intent.setClass(this, PairFailActivity.class);
            startActivity(intent);
            finish();
        }, 2000);
    }

    /**
     * Main-looper handler so fail navigation from background threads runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private void bindDevice(DeviceInfo deviceInfo) {
        LogPet.Companion.print("pair , bindDevice... token:" + deviceInfo.token);
        curStep = 2;
        pairStepView.setStep(curStep, PairStatus.PAIR_ING);
        // Three calls run in order, each starting only after the one before it succeeds: cloud
        // token for the device, binding the device to the account with that token, then
        // registering the returned iotId with the app's server.
        AliAPI.getInstance().getDeviceToken(deviceInfo.productKey, deviceInfo.deviceName)
                .flatMap((String token) ->
                {
                    LogPet.Companion.print("pair , token=" + token);
                    return AliAPI.getInstance().bindDevice(deviceInfo.productKey, deviceInfo.deviceName, token);
                })
                .flatMap((String bindResult) ->
                {
                    LogPet.Companion.print("pair bind iotId=" + bindResult);
                    JSONObject jsonObject = new JSONObject(bindResult);
                    // Saved in the field so deleteDevice can undo the binding if the server
                    // request fails.
                    iotId = jsonObject.getString("iotId");
                    Map<String, Object> params = new HashMap<>();
                    params.put("iot_id", iotId);
                    params.put("is_superuser", true);
                    // A latitude of -1 leaves both coordinates out of the request.
                    if (latitude != -1) {
                        params.put("latitude", latitude);
                        params.put("longitude", longitude);
                    }
                    return Network.createMxAPIService().bindDevice(params);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ResultModel<EmptyModel>>() {
                    @Override
                    public void onComplete() {
                        LogPet.Companion.print("pair onComplete pairSource=" + pairSource);
                        if (pairStepView != null) {
                            pairStepView.setStep(curStep, PairStatus.PAIR_SUCCESS);
                        }
                        // A fresh pair ends at once; a switch pair first applies the requested
                        // name.
                        if (pairSource == 0) {
                            success();
                        } else {
                            updateNickName();
                        }

                        curStep = 2;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure in the chain removes a binding that was already made, if
                        // iotId was set, and then shows the fail screen.
                        curStep = 2;
                        LogPet.Companion.print("pair onError =" + e.toString());
                        deleteDevice();
                        toFailActivity();
                    }
                });
    }

    private void updateNickName() {
        // No requested name means nothing to rename, so pairing completes straight away.
        if (TextUtils.isEmpty(updateNickName)) {
            success();
            return;
        }

        // Success follows whether or not the rename works, so a failed rename never fails the
        // pairing.
        AliAPI.getInstance().updateDeviceNickName(iotId, updateNickName)
                .subscribe(new CommonObserver<String>() {
                    @Override
                    public void onComplete() {
                        success();
                    }

                    @Override
                    public void onError(Throwable e) {
                        success();
                    }
                });
    }

    private void success() {
        navigateToMain();
    }

    private void navigateToMain() {
        // Runs on the UI thread because the rename result is not moved to the main thread.
        runOnUiThread(() ->
        {
            // Tells other screens that pairing succeeded before the main screen is started; this
            // activity is not finished here.
            EventBus.getDefault().post(new PairEvent(true));
            if (pairSource == 0) {
                ToastUtil.showShortToast(activity, R.string.pair_join_success);
            } else {
                ToastUtil.showShortToast(activity, R.string.pair_switch_success);
            }
            LogPet.Companion.print("pair success ,pairSource= " + (pairSource));
            Intent intent = new Intent(this, MainActivityNew.class);
            startActivity(intent);
        });
    }

    private void deleteDevice() {
        // Nothing was bound if iotId was never set, so there is nothing to undo.
        if (TextUtils.isEmpty(iotId)) {
            return;
        }

        // Removing the binding is best effort; its result is only logged by the shared observer.
        AliAPI.getInstance().unbindDevice(iotId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pairSuccess(PairEvent event) {
        // Any PairEvent delivered here closes this screen as a back press, whatever the event
        // holds.
        onBackPressed();
    }

    @OnClick(R.id.ivBack)
    void click(View view) {
        onBackPressed();
    }

    @BindView(R.id.pair_step_view)
    PairStepView pairStepView;
    @BindView(R.id.pbPair)
    ProgressBar pbPair;
    @BindView(R.id.layoutRipple)
    LottieAnimationView layoutRipple;
    @BindView(R.id.tvWiFi)
    TextView tvWiFi;
    @BindView(R.id.ivDevice)
    ImageView ivDevice;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_pairing;
    }

    @Override
    protected void onDestroy() {
        // Cleanup runs before super: the animation is paused, broadcast pairing is stopped and GPS
        // updates are removed, so no callback reaches a destroyed screen.
        if (layoutRipple.isAnimating()) {
            layoutRipple.pauseAnimation();
        }
        AliAPI.getInstance().stopBroadcastPairDevice();
        ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
        super.onDestroy();
    }
}
