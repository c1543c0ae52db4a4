/*
 * Provides a shared base for the app's screens. onCreate sets the subclass layout, applies the
 * immersive status bar and optional soft-input handling, binds views and registers with EventBus,
 * then calls onInit and onInitData; onDestroy undoes the binding and the registration. Network
 * streams are meant to be composed with applySchedulers and handleResult, which unwraps a
 * ResultModel and turns code 10004 into a logout. Logout unbinds the push and mobile-channel
 * accounts, runs the login-business logout, then clears cached data and opens a login screen. The
 * isPageShow flag, true between onStart and onStop, gates the network toasts and the device fault
 * dialog that arrive through EventBus.
 */
package com.belderix.project352.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.aliyun.alink.linksdk.channel.core.base.AError;
import com.aliyun.alink.linksdk.channel.mobile.api.IMobileRequestListener;
import com.aliyun.alink.linksdk.channel.mobile.api.MobileChannel;
import com.aliyun.iot.aep.sdk.login.ILogoutCallback;
import com.aliyun.iot.aep.sdk.login.LoginBusiness;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.google.gson.Gson;
import com.belderix.project352.MyApplication;
import com.belderix.project352.R;
import com.belderix.project352.activity.login.LoginActivity;
import com.belderix.project352.activity.login.SplashActivity;
import com.belderix.project352.activity.login.newest.LoginPwdAty;
import com.belderix.project352.activity.mine.wait.WaitDetailActivity;
import com.belderix.project352.constants.DeviceConstant;
import com.belderix.project352.constants.MxResponseCode;
import com.belderix.project352.event.DeviceErrorEvent;
import com.belderix.project352.event.LogoutEvent;
import com.belderix.project352.event.NetworkChangeEvent;
import com.belderix.project352.fragment.MainFragment;
import com.belderix.project352.listeners.OnLocationChangeListener;
import com.belderix.project352.model.common.ResultModel;
import com.belderix.project352.model.device.air.AirErrorModel;
import com.belderix.project352.model.device.purifier.PurifierErrorModel;
import com.belderix.project352.model.login.TokenModel;
import com.belderix.project352.network.MxException;
import com.belderix.project352.network.Network;
import com.belderix.project352.utils.AppUtil;
import com.belderix.project352.utils.SharedPreferenceUtil;
import com.belderix.project352.utils.SoftInputCompat;
import com.belderix.project352.utils.StatusBarUtil;
import com.belderix.project352.utils.ToastUtil;
import com.belderix.project352.utils.log.LogFileUtils;
import com.belderix.project352.utils.log.LogPet;
import com.belderix.project352.widget.FaultDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses supply the layout, onInit and onInitData; each instance is an EventBus subscriber
 * from onCreate until onDestroy.
 */
public abstract class BaseAirActivity extends RxBaseActivity {
    private Unbinder unbinder;
    /**
     * Set to this in onCreate and used as the Context for toasts, dialogs and navigation, so it is
     * null before onCreate runs.
     */
    protected Activity activity;
    /**
     * 是否关闭当前页面，非主页面
     */
    protected boolean isCloseCurrentPage = true;
    /**
     * The network and fault handlers check this flag, so events that arrive while the page is
     * stopped get no toast or dialog.
     */
    protected boolean isPageShow = false;

    /**
     * 子类Activity是否需要SoftInputActivity能力
     */
    protected boolean enableSoftInputCompat() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layId = getContentLayout();
        // A layout id of 0 or -1 means the subclass sets its own content, so setContentView is
        // skipped.
        if (layId != 0 && layId != -1) {
            setContentView(getContentLayout());
        }
        activity = this;
        StatusBarUtil.immersive(this);

        if (enableSoftInputCompat()) {
            SoftInputCompat.apply(this);
        }
        // Binding must come after setContentView so ButterKnife can find the views. The EventBus
        // registration pairs with the unregister in onDestroy.
        unbinder = ButterKnife.bind(activity);
        EventBus.getDefault().register(activity);

        //被系统回收后恢复，返回欢迎页重新走一次启动流程
        if (savedInstanceState != null) {
            // On recreation after process death the task is cleared and restarted from the splash
            // screen. The early return skips onInit and onInitData, but binding and registration
            // already happened, so onDestroy still has cleanup to do.
            Intent intent = new Intent(this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            return;
        }
        // The subclass hooks always run in this order: onInit first, then onInitData.
        onInit();
        onInitData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        isPageShow = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isPageShow = false;
    }

    @Override
    protected void onDestroy() {
        AppUtil.clearClickTime();
        // Unregistering before super.onDestroy keeps the event handlers from running on a
        // destroyed activity.
        EventBus.getDefault().unregister(activity);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    /**
     * A single shared transformer subscribes upstream on the IO scheduler and delivers results on
     * the Android main thread.
     */
    ObservableTransformer transformer = observable -> observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());

    /**
     * The raw shared transformer is cast to Object types so callers can write
     * compose(applySchedulers()) on any stream.
     */
    public ObservableTransformer applySchedulers() {
        return (ObservableTransformer<Object, Object>) transformer;
    }

    /**
     * @param apiName 接口名称
     */
    public <T> ObservableTransformer<ResultModel<? extends T>, T> handleResult(String apiName) {
        // Each ResultModel is flat-mapped. Code 0 emits its data once and completes. Code 10004
        // starts a logout and returns an empty stream, so subscribers get only onComplete and no
        // error. Any other code becomes an MxException carrying the code and the text
        // MxResponseCode.getValue returns for it.
        return observable -> observable.flatMap((Function<ResultModel<? extends T>, ObservableSource<T>>) tData -> {
            if (tData.getCode() == 0) {
                return Observable.create(emitter -> {
                    emitter.onNext((T) tData.getData());
                    emitter.onComplete();
                });
            } else {
                if (10004 == tData.getCode()) {
                    // The log records only whether each token is present, never its value,
                    // together with the api name whose call failed.
                    String token=SharedPreferenceUtil.getString("access_token");
                    LogFileUtils.INSTANCE.writeLogout("token 错误：10004~~~msg:"+tData.getMsg()+";message:"+tData.getMessage()+";apiName:"+apiName+";hasToken:"+!TextUtils.isEmpty(token)
                            +";hasAirToken:"+!TextUtils.isEmpty(SpStore.get().getToken()));
                    //身份过期
                    logout("登录状态失效，请重新登录");
                    //中断消息传递
                    return Observable.empty();
                }
                return Observable.error(new MxException(tData.getCode(), MxResponseCode.getValue(tData.getCode())));
            }
        });
    }

    /**
     * 跳转到对应的Activity
     *
     * @param activityZ 即将跳转的Activity
     */
    public void toActivity(Class activityZ) {
        // Delegates to the two-argument form with no extras.
        this.toActivity(activityZ, null);
    }

    /**
     * 跳转到对应的Activity，传递数据
     *
     * @param activityZ 即将跳转的Activity
     * @param p         传递数据
     */
    public void toActivity(Class activityZ, Bundle p) {
        Intent intent = new Intent();
        // The application context only resolves the target class; the Intent is still started from
        // this activity.
        intent.setClass(MyApplication.getInstance(), activityZ);
        if (p != null) {
            intent.putExtras(p);
        }
        startActivity(intent);
    }

    /**
     * 跳转到对应的Activity，传递数据，需要返回数据
     *
     * @param activityZ   即将跳转的Activity
     * @param p           传递数据
     * @param requestCode 请求码
     */
    public void toActivity(Class activityZ, Bundle p, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(MyApplication.getInstance(), activityZ);
        if (p != null) {
            intent.putExtras(p);
        }
        // The result comes back to this activity's onActivityResult with the same requestCode.
        startActivityForResult(intent, requestCode);
    }


    /**
     * 保存token
     */
    protected void saveToken(TokenModel response) {
        // The network layer's token is updated first, then the token is stored under the same key
        // that handleResult reads when it logs.
        Network.refreshToken(response.getAccess_token());
        SharedPreferenceUtil.putStringCache("access_token", response.getAccess_token());
    }

    protected void saveAccount(String account, String password) {
        // The account is stored through putString, while the password goes through putStringCache,
        // the same call saveToken uses for the token.
        SharedPreferenceUtil.putString("user_account", account);
        SharedPreferenceUtil.putStringCache("user_password", password);
    }

    /**
     * Starts a chain of asynchronous steps. The push unbind runs on its own, while the
     * mobile-channel unbind leads to aLiLogout, whose callback leads to clareDataToLogin.
     * SpStore.exit runs right away and does not wait for any of these callbacks.
     */
    public void logout(String error_message) {
        // While AppUtil.isFastClick returns true the whole call does nothing, including its toast.
        if (AppUtil.isFastClick()) {
            return;
        }
        if (error_message != null) {
            // Posted to the UI thread because logout can be reached from handleResult's flatMap,
            // which may run on a background thread.
            runOnUiThread(() -> ToastUtil.showLongToast(activity, error_message));
        }
        // The outcome of the push unbind is only logged and does not hold back the rest of the
        // logout.
        PushServiceFactory.getCloudPushService().unbindAccount(new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                LogPet.Companion.e("PushServiceFactory unbindAccount-success:" + s);
            }

            @Override
            public void onFailed(String s, String s1) {
                LogPet.Companion.e("PushServiceFactory unBindAccount-onFailed:" + s + ",s1:" + s1);
            }
        });
        // Both success and failure go on to aLiLogout, so a failed unbind still completes the
        // logout.
        MobileChannel.getInstance().unBindAccount(new IMobileRequestListener() {
            @Override
            public void onSuccess(String s) {
                LogPet.Companion.e("MobileChannel.getInstance().unBindAccount success");
                aLiLogout();
            }

            @Override
            public void onFailure(AError aError) {
                LogPet.Companion.e("MobileChannel.getInstance().unBindAccount onFailure");
                aLiLogout();
            }
        });
        SpStore.get().exit();
    }

    private void aLiLogout() {
        // As with the channel unbind, both success and failure end in clareDataToLogin.
        LoginBusiness.logout(new ILogoutCallback() {
            @Override
            public void onLogoutSuccess() {
                LogPet.Companion.e("LoginBusiness.logout success");
                clareDataToLogin();
            }

            @Override
            public void onLogoutFailed(int i, String s) {
                LogPet.Companion.e("LoginBusiness.logout failed");
                clareDataToLogin();
            }
        });
    }

    /**
     * Runs MainFragment's relogin preparation before clearing the cache. It then opens LoginPwdAty
     * or LoginActivity according to MyApplication's isNewLogin flag and finishes this activity.
     */
    protected void clareDataToLogin() {
        MainFragment.prepareLocationCacheForRelogin();
        SharedPreferenceUtil.clearCache();
        if (MyApplication.getInstance().isNewLogin){
            toActivity(LoginPwdAty.class);
        }else{
            toActivity(LoginActivity.class);
        }
        finish();
    }

    /**
     * 提供子类实现，Activity初始化的内容
     */
    protected abstract void onInit();

    /**
     * 提供子类实现，Activity初始化数据
     */
    protected abstract void onInitData();

    /**
     * 提供子类返回此页面的布局文件
     *
     * @return 0或-1=不设置布局
     */
    protected abstract int getContentLayout();

    /**
     * 网络恢复时更新ssid显示
     */
    protected void updateSSID(){

    }

    /*当前网络连接状态*/
    protected boolean networkConnectState = true;

    /**
     * 处理全局网络变化的网络状态来提示用户
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void networkChangeEvent(NetworkChangeEvent msg) {
        //获取监听前的网络状态
        boolean currentState = networkConnectState;
        //获取现在的网络状态
        networkConnectState = msg.isConnected;
        // The stored state is updated even while the page is hidden. A later event therefore
        // compares against the real previous state, not the last state seen while the page was
        // visible.
        if (!isPageShow) {
            return;
        }
        // A disconnected event shows the toast every time, even when the page was already offline.
        if (!networkConnectState) {
            //没网络时调用
            ToastUtil.showLongToast(activity, R.string.error_network);
        } else {
            updateSSID();
            // Example: previous state false and new state true calls updateSSID and shows the
            // restored toast; previous true and new true only calls updateSSID.
            if (!currentState) {
                //监听前是无网络状态
                ToastUtil.showLongToast(activity, R.string.network);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logoutEvent(LogoutEvent event) {
        // Pages that set isCloseCurrentPage to false stay open when a LogoutEvent is posted.
        if (isCloseCurrentPage) {
            activity.finish();
        }
    }

    /**
     * Holds the current fault dialog, so that a new device error is ignored while one is still
     * showing.
     */
    private FaultDialog faultDialog;//设备故障

    /**
     * 设备异常主动上报
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deviceErrorEvent(DeviceErrorEvent event) {
        // Fault events that arrive while the page is hidden are dropped, not queued.
        if (!isPageShow) {
            return;
        }
        if (faultDialog != null && faultDialog.isShowing()) {
            //故障弹窗显示中，暂不弹窗
            return;
        }
        // Cleared so that an event matching no fault flag leaves nothing to show, instead of
        // showing the old dismissed dialog again.
        faultDialog = null;
        // Three purifier product keys are checked. The payload is parsed into PurifierErrorModel,
        // and the first true flag in the chain picks the fault name, so each event shows one fault
        // even when several flags are set.
        if (DeviceConstant.Device.Purifier_S100.getProductKey().equals(event.getProductKey()) ||
                DeviceConstant.Device.Purifier_K10.getProductKey().equals(event.getProductKey()) ||
                DeviceConstant.Device.Purifier_S130.getProductKey().equals(event.getProductKey())) {
            //净水器设备
            PurifierErrorModel purifierErrorModel = JSONObject.parseObject(event.getData(), PurifierErrorModel.class);
            Log.e("xkw", "error:" + new Gson().toJson(purifierErrorModel));
            // Each flag is a nullable Boolean, so a flag missing from the payload counts as no
            // fault. Only the first three fault kinds attach a handler that opens
            // WaitDetailActivity.
            if (purifierErrorModel.isRawSolenoidValveErr() != null && purifierErrorModel.isRawSolenoidValveErr()) {
                //原水电磁阀故障
                faultDialog = new FaultDialog(activity, event.getDeviceName(), event.getProductKey(), DeviceConstant.RawSolenoidValveErrName);
                faultDialog.setFaultHandleListener(this::toWaitInfo);
            } else if (purifierErrorModel.isPureSolenoidValveErr() != null && purifierErrorModel.isPureSolenoidValveErr()) {
                //纯水电磁阀故障
                faultDialog = new FaultDialog(activity, event.getDeviceName(), event.getProductKey(), DeviceConstant.PureSolenoidValveErrName);
                faultDialog.setFaultHandleListener(this::toWaitInfo);
            } else if (purifierErrorModel.isFaucetComErr() != null && purifierErrorModel.isFaucetComErr()) {
                //面板通讯故障
                faultDialog = new FaultDialog(activity, event.getDeviceName(), event.getProductKey(), DeviceConstant.FaucetComErrName);
                faultDialog.setFaultHandleListener(this::toWaitInfo);
            } else if (purifierErrorModel.getWasterWaterValveErr() != null && purifierErrorModel.getWasterWaterValveErr()) {
                //废水阀故障
                faultDialog = new FaultDialog(activity, event.getDeviceName(), event.getProductKey(), DeviceConstant.WasterWaterValveErr);
            } else if (purifierErrorModel.isTemperatureErr() != null && purifierErrorModel.isTemperatureErr()) {
                //温度故障
                faultDialog = new FaultDialog(activity, event.getDeviceName(), event.getProductKey(), DeviceConstant.TemperatureErrName);
            } else if (purifierErrorModel.isTemperatureHigh() != null && purifierErrorModel.isTemperatureHigh()) {
                //超温保护：
                faultDialog = new FaultDialog(activity, event.getDeviceName(), event.getProductKey(), DeviceConstant.TemperatureHighName);
            } else if (purifierErrorModel.isPPRFIDErr() != null && purifierErrorModel.isPPRFIDErr()) {
                //PP棉复位芯片出错
                faultDialog = new FaultDialog(activity, event.getDeviceName(), event.getProductKey(), DeviceConstant.PPRFIDErrName);
            } else if (purifierErrorModel.isRORFIDErr() != null && purifierErrorModel.isRORFIDErr()) {
                //RO复位芯片出错：
                faultDialog = new FaultDialog(activity, event.getDeviceName(), event.getProductKey(), DeviceConstant.RORFIDErrName);
            } else if (purifierErrorModel.isPureWaterErr() != null && purifierErrorModel.isPureWaterErr()) {
                //纯水故障：
                faultDialog = new FaultDialog(activity, event.getDeviceName(), event.getProductKey(), DeviceConstant.PureWaterErrName);
            } else if (purifierErrorModel.isWasterWaterErr() != null && purifierErrorModel.isWasterWaterErr()) {
                //废水故障:
                faultDialog = new FaultDialog(activity, event.getDeviceName(), event.getProductKey(), DeviceConstant.WasterWaterErrName);
            } else if (purifierErrorModel.isRawTDSErr() != null && purifierErrorModel.isRawTDSErr()) {
                //原水TDS故障
                faultDialog = new FaultDialog(activity, event.getDeviceName(), event.getProductKey(), DeviceConstant.RawTDSErrName);
            } else if (purifierErrorModel.isPureTDSErr() != null && purifierErrorModel.isPureTDSErr()) {
                //纯水TDS出错
                faultDialog = new FaultDialog(activity, event.getDeviceName(), event.getProductKey(), DeviceConstant.PureTDSErrName);
            } else if (purifierErrorModel.isTemperatureLow() != null && purifierErrorModel.isTemperatureLow()) {
                //低温保护
                faultDialog = new FaultDialog(activity, event.getDeviceName(), event.getProductKey(), DeviceConstant.TemperatureLowName);
            }
        } else if (DeviceConstant.Device.Air_Y100.getProductKey().equals(event.getProductKey())
                || DeviceConstant.Device.Air_X86.getProductKey().equals(event.getProductKey())) {
            //空气设备
            AirErrorModel errorModel = JSONObject.parseObject(event.getData(), AirErrorModel.class);
            // The air devices report three filter faults, checked in the order 1, 2, 3 with the
            // same first-true rule.
            if (errorModel.getFilterErr_1() != null && errorModel.getFilterErr_1()) {
                //滤网1故障
                faultDialog = new FaultDialog(activity, event.getDeviceName(), event.getProductKey(), DeviceConstant.FilterErr_1);
            } else if (errorModel.getFilterErr_2() != null && errorModel.getFilterErr_2()) {
                //滤网2故障
                faultDialog = new FaultDialog(activity, event.getDeviceName(), event.getProductKey(), DeviceConstant.FilterErr_2);
            } else if (errorModel.getFilterErr_3() != null && errorModel.getFilterErr_3()) {
                //滤网3故障
                faultDialog = new FaultDialog(activity, event.getDeviceName(), event.getProductKey(), DeviceConstant.FilterErr_3);
            }
        }
        // Still null when the product key matched neither device family or no flag was true.
        if (faultDialog != null) {
            //故障弹窗显示
            faultDialog.show();
        }
    }

    /**
     * Called from the fault dialog. It passes the product key, device name and error type as the
     * extras INTENT_KEY1, INTENT_KEY2 and INTENT_KEY3, in that order.
     */
    private void toWaitInfo(String productKey, String deviceName, String errorType) {
        Bundle bundle = new Bundle();
        bundle.putString("INTENT_KEY1", productKey);
        bundle.putString("INTENT_KEY2", deviceName);
        bundle.putString("INTENT_KEY3", errorType);
        toActivity(WaitDetailActivity.class, bundle);
    }

    /**
     * 去应用市场
     */
    public void launchStoreAppDetail() {

        // Queries the activities that handle the MAIN action with the APP_MARKET category, which
        // lists the installed store apps.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.APP_MARKET");

        List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(intent, 0);

        String packageName = null;
        // Stops at the first of two preferred store packages and only logs the others. If none of
        // them matches, packageName stays null.
        for (ResolveInfo info : resInfo) {
            String pkgName = info.activityInfo.packageName;
            if ("com.tencent.android.qqdownloader".equals(pkgName)
                    || "com.qihoo.appstore".equals(pkgName)) {
                packageName = info.activityInfo.packageName;
                break;
            }
            LogPet.Companion.print("应用市场包名：" + pkgName);
        }
        try {
            Uri uri = Uri.parse("market://details?id=com.belderix.project352");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(packageName)) {
                it.setPackage(packageName);
            }
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求手机网络定位获取位置，无位置权限不请求，优先使用缓存位置
     */
    protected void requestLocation(Context context, OnLocationChangeListener onLocationChangeListener) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Returns without any callback when there is no LocationManager or when fine and coarse
        // permissions are not both granted, so the listener then never hears anything.
        if (locationManager == null) {
            return;
        }
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // 没有定位权限
            return;
        }
        /**只使用网络定位*/
        locationManager.getProviders(true);
        // Only the network provider is used.
        @SuppressLint("MissingPermission") Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        /**先get显示缓存定位信息*/
        if (location != null) {
            // A cached fix is passed to the listener synchronously. Otherwise updates are
            // requested with a 1 ms minimum interval and a 1 m minimum distance, and this method
            // never removes them.
            onLocationChangeListener.onLocationChanged(location);
        } else {
            /**后定位获取*/
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1L, 1.0F, onLocationChangeListener);
        }
    }
}
