/*
 * Drives one device-pairing attempt on screen. onInit reads the stored product key, Wi-Fi
 * credentials and pair type, sets the device image, and hands these to AliAPI's broadcast pairing
 * with pairDeviceCallBack. The callback animates the progress bar, and for type-1 pairing it sends
 * the user to a Wi-Fi guide screen when the device access point must be joined. On success it
 * leads into bindDevice, which chains a token fetch, the cloud bind and a backend bind call.
 * Completion goes through an optional nickname update to success(), and failures open the fail
 * screen; iotId is shared by binding, renaming and the rollback unbind.
 */
package com.belderix.project352.activity.pair.old;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.api.add.ProvisionStatus;
import com.pelralia.threefivetwoaircleaner.event.PairEvent;
import com.google.gson.Gson;
import com.belderix.project352.R;
import com.belderix.project352.activity.MainActivityNew;
import com.belderix.project352.activity.pair.PairGuideWiFiSettingActivity;
import com.belderix.project352.base.BaseToolbarActivity;
import com.belderix.project352.constants.DeviceConstant;
import com.belderix.project352.event.ProductIdBean;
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
import com.belderix.project352.widget.RippleLayout;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class PairingActivityOld extends BaseToolbarActivity {
    /**
     * Read from PairSPUtil in onInit. Value 1 selects the flow that waits for networkConnectState,
     * uses a 100-tick timeout and may open the Wi-Fi guide; any other value binds right after the
     * success callback.
     */
    private int pairType;
    /**
     * 0 means a fresh join and goes straight to success(); any other value goes through
     * updateNickName and shows a different success toast.
     */
    private int pairSource;
    private String updateNickName;
    private float latitude;
    private float longitude;

    @BindView(R.id.layoutRipple)
    RippleLayout layoutRipple;

    @BindView(R.id.tvWiFi)
    TextView tvWiFi;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.pbPair)
    ProgressBar pbPair;

    @BindView(R.id.ivDevice)
    ImageView ivDevice;

    /**
     * Serves both as the number of one-second progress ticks and as the timeout passed to
     * startBroadcastPairDevice; onInit raises it to 100 for pair type 1.
     */
    private int timeout = 90;
    /**
     * Filled only for pair type 1, from the launching intent; it is forwarded to pairing and on to
     * the Wi-Fi guide screen.
     */
    String deviceId = "";
    String pid = "";

    /**
     * Sticky, so a ProductIdBean posted before this activity subscribes is still delivered; if
     * none has arrived when onInit starts pairing, the empty default pid is passed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void revProductIdEvent(ProductIdBean productIdBean) {
        pid = productIdBean.getProductId();
    }

    private PairDeviceCallBack pairDeviceCallBack = new PairDeviceCallBack() {
        @Override
        public void onStart() {
            // Emits ticks 0, 1, 2 and so on, one per second, stopping after timeout ticks or on
            // destroy.
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(timeout)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new CommonObserver<Long>() {
                        @Override
                        public void onNext(Long aLong) {
                            int progress;
                            if (pairType == 1) {
                                // Type 1 has 100 ticks, so the bar moves one point per second and
                                // ends at 99.
                                progress = aLong.intValue();
                            } else {
                                // Other types scale by 1.54 so the bar fills within 90 ticks: tick
                                // 64 gives 98.56, truncated to 98; tick 65 gives 100.1, truncated
                                // to 100; later ticks, up to 137 at tick 89, are clamped below.
                                progress = (int) (aLong.longValue() * 1.54);
                            }
                            if (progress > 100) {
                                progress = 100;
                            }
                            // unbind nulls the bound views, so a tick arriving after that must not
                            // touch the bar.
                            if (pbPair != null) {
                                pbPair.setProgress(progress);
                            }
                        }
                    });
        }

        @Override
        public void onPairingStatus(ProvisionStatus provisionStatus) {
            LogPet.Companion.print("pair provisionStatus=" + provisionStatus.message());
            if (pairType == 1) {
                // Soft-AP pairing needs the phone on the device's own access point, so the guide
                // screen receives deviceId.
                if (provisionStatus == ProvisionStatus.SAP_NEED_USER_TO_CONNECT_DEVICE_AP) {
                    Bundle bundle = new Bundle();
                    bundle.putString("INTENT_KEY1", deviceId);
                    toActivity(PairGuideWiFiSettingActivity.class, bundle);
                }
            }
        }

        @Override
        public void onSuccess(final DeviceInfo deviceInfo) {
            if (deviceInfo != null) {
                LogPet.Companion.print("pair onsuccess:" + new Gson().toJson(deviceInfo));
            }
            if (pairType == 1) {
                // Polls every 2 seconds, first after 100 ms, and completes at the first tick where
                // networkConnectState is true.
                Observable.interval(100, 2000, TimeUnit.MILLISECONDS)
                        .takeWhile(new Predicate<Long>() {
                            @Override
                            public boolean test(Long aLong) throws Exception {
                                return !networkConnectState;
                            }
                        })
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribeOn(Schedulers.io())
                        .subscribe(new CommonObserver<Long>() {
                            @Override
                            public void onNext(Long aLong) {

                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                                // The destroy that ends the poll completes it on the main thread.
                                if (isDestroyed()) return;
                                try {
                                    // This normally runs off the main thread, because interval
                                    // emits on RxJava's computation scheduler, so the 3-second
                                    // pause does not block the UI; that is also why the fail
                                    // screen is posted with runOnUiThread.
                                    Thread.sleep(3000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                if (!isFinishing() && networkConnectState) {
                                    // Binding is skipped once the bar has reached 90, and this
                                    // path then reports failure.
                                    if (pbPair.getProgress() < 90) {
                                        bindDevice(deviceInfo);
                                    } else {
                                        runOnUiThread(() -> toFailActivity());
                                    }
                                }
                            }
                        });
            } else {
                // Other pair types bind as soon as the device reports success.
                bindDevice(deviceInfo);
            }
        }

        @Override
        public void onFail() {
            LogPet.Companion.print("pair onFail...");
            toFailActivity();
        }
    };

    private String iotId;

    @Override
    protected void onInit() {
        super.onInit();
        tvTitle.setText(R.string.pair_joining);
        layoutRipple.startRippleAnimation();
        final String productKey = PairSPUtil.INSTANCE.getPairProductKey();
        // Picks the device image by product key; an unmatched key keeps the layout's default
        // image.
        if (DeviceConstant.Device.Purifier_S100.getProductKey().equals(productKey)
                || DeviceConstant.Device.Purifier_K10.getProductKey().equals(productKey)
                || DeviceConstant.Device.Purifier_S130.getProductKey().equals(productKey)) {
            ivDevice.setImageResource(R.mipmap.water_purifier);
        } else if (DeviceConstant.Device.Humidifier_Skin.getProductKey().equals(productKey)) {
            ivDevice.setImageResource(R.mipmap.humidifier);
        } else if (DeviceConstant.Device.Air_Y100.getProductKey().equals(productKey)) {
            ivDevice.setImageResource(R.mipmap.air);
        } else if (DeviceConstant.Device.Air_X86.getProductKey().equals(productKey)
                || DeviceConstant.Device.Air_X86_Pro.getProductKey().equals(productKey)
                || DeviceConstant.Device.Air_X88.getProductKey().equals(productKey)
                || DeviceConstant.Device.Air_X83_PLUS.getProductKey().equals(productKey)) {
            ivDevice.setImageResource(R.mipmap.air_x86);
            if (DeviceConstant.Device.Air_X83_PLUS.getProductKey().equals(productKey)) {
                tvName.setText("X83CPlus");
            }
        } else if (DeviceConstant.Device.Air_X66.getProductKey().equals(productKey)) {
            ivDevice.setImageResource(R.mipmap.air_x66);
        } else if (DeviceConstant.Device.H300.getProductKey().equals(productKey)) {
            ivDevice.setImageResource(R.mipmap.water_h300);
        } else if (DeviceConstant.Device.Dr03.getProductKey().equals(productKey)) {
            ivDevice.setImageResource(R.mipmap.icon_connect_dr03);
        }

        //配网类型
        pairType = PairSPUtil.INSTANCE.getPairType();
        if (pairType == 1) {
            deviceId = getIntent().getStringExtra("INTENT_KEY1");
            // Type 1 also gets 100 progress ticks instead of 90.
            timeout = 100;
        }

        // The Wi-Fi name and password saved by earlier steps go to the pairing call together with
        // productKey, pid, pairType, deviceId and timeout.
        String pairWifi = PairSPUtil.INSTANCE.getPairWifi();
        String pairWifiPassword = PairSPUtil.INSTANCE.getPairWifiPassword();
        tvWiFi.setText(String.format(getString(R.string.pair_join_wifi), pairWifi));

        //开始配网
        AliAPI.getInstance().startBroadcastPairDevice(productKey, pid, pairWifi, pairWifiPassword, pairType, deviceId, timeout, pairDeviceCallBack);

        //要不要修改设备昵称
        pairSource = getIntent().getIntExtra("INTENT_PAIR_SOURCE", 0);
        // Only a non-zero source reads a nickname; with source 0, updateNickName stays null.
        if (pairSource == 1) {
            updateNickName = getIntent().getStringExtra("INTENT_DEVICE_NAME");
        }

        latitude = SharedPreferenceUtil.getFloat("LOCATION_LATITUDE");
        longitude = SharedPreferenceUtil.getFloat("LOCATION_LONGITUDE");

    }

    @Override
    protected void onStart() {
        super.onStart();
        LogPet.Companion.print("pair start, pairType=" + pairType);
        if (pairType == 1) {
            isPageShow = false;
        }
    }

    /**
     * Opens the fail screen and closes this one, which also stops any pairing still running,
     * through onDestroy.
     */
    private void toFailActivity() {
        toActivity(PairFailActivityOld.class);
        finish();
    }

    /**
     * Each step feeds the next. The token from getDeviceToken goes into the cloud bind, and that
     * bind's JSON reply supplies iotId for the backend bind. An error at any step skips the
     * remaining ones and reaches onError.
     */
    private void bindDevice(DeviceInfo deviceInfo) {
        LogPet.Companion.print("pair , bindDevice...");
        //获取Token
        AliAPI.getInstance().getDeviceToken(deviceInfo.productKey, deviceInfo.deviceName)
                .flatMap(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(String token) throws Exception {
                        //绑定设备
                        LogPet.Companion.print("pair , token=" + token);
                        return AliAPI.getInstance().bindDevice(deviceInfo.productKey, deviceInfo.deviceName, token);
                    }
                }).flatMap(new Function<String, ObservableSource<ResultModel<EmptyModel>>>() {
            @Override
            public ObservableSource<ResultModel<EmptyModel>> apply(String iotToken) throws Exception {
                LogPet.Companion.print("pair bind iotId=" + iotToken);
                // The reply must be JSON with an iotId key, otherwise getString throws and the
                // chain goes to onError. The value is kept in the field so updateNickName and
                // deleteDevice can use it.
                JSONObject jsonObject = new JSONObject(iotToken);
                iotId = jsonObject.getString("iotId");
                Map<String, Object> params = new HashMap<>();
                params.put("iot_id", iotId);
                params.put("is_superuser", true);
                // A stored latitude of -1 is taken as no location, and then neither coordinate is
                // sent.
                if (latitude != -1) {
                    params.put("latitude", latitude);
                    params.put("longitude", longitude);
                }
                return Network.createMxAPIService().bindDevice(params);
            }
        }).subscribe(new CommonObserver<ResultModel<EmptyModel>>() {
            @Override
            public void onComplete() {
                LogPet.Companion.print("pair onComplete pairSource=" + pairSource);
                // Fresh joins finish here; other sources first try to rename the device.
                if (pairSource == 0) {
                    success();
                } else {
                    updateNickName();
                }
            }

            @Override
            public void onError(Throwable e) {
                LogPet.Companion.print("pair onError =" + e.toString());
                // Rolls back the cloud bind, but only if iotId was already parsed, before the fail
                // screen opens.
                deleteDevice();
                toFailActivity();
            }
        });
    }

    private void updateNickName() {
        // There is no name to set, so pairing counts as done.
        if (TextUtils.isEmpty(updateNickName)) {
            success();
            return;
        }
        // A rename error also ends in success(), so a failed rename never fails the pairing.
        AliAPI.getInstance().updateDeviceNickName(iotId, updateNickName).subscribe(new CommonObserver<String>() {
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
        // Callers reach this from Rx callbacks that may run off the main thread, so the event, the
        // toast and the navigation are posted to the UI thread.
        runOnUiThread(() -> {
            // If this activity is registered on EventBus, this event also reaches pairSuccess
            // below, which backs out of the screen.
            EventBus.getDefault().post(new PairEvent(true));
            if (pairSource == 0) {
                ToastUtil.showShortToast(activity, R.string.pair_join_success);
            } else {
                ToastUtil.showShortToast(activity, R.string.pair_switch_success);
            }
            LogPet.Companion.print("pair success ,pairSource= " + pairSource);

            startActivity(new Intent(this, MainActivityNew.class));

        });
    }

    private void deleteDevice() {
        // An empty iotId means nothing was bound yet, so there is nothing to undo; the unbind
        // result is not acted on.
        if (TextUtils.isEmpty(iotId)) {
            return;
        }
        AliAPI.getInstance().unbindDevice(iotId).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<String>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pairSuccess(PairEvent pairEvent) {
        onBackPressed();
    }

    @OnClick(R.id.ivBack)
    void click(View view) {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Stops the ripple and aborts any pairing still in progress before the base teardown runs.
        if (layoutRipple.isRippleAnimationRunning()) {
            layoutRipple.stopRippleAnimation();
        }
        AliAPI.getInstance().stopBroadcastPairDevice();
        super.onDestroy();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_pairing_old;
    }
}
