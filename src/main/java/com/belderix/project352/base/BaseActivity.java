/*
 * Provides the shared base for the app's screens. It feeds an RxLifecycle event stream from the
 * activity callbacks, sets up layout, status bar, view binding and EventBus, and then calls the
 * subclass hooks onInit and onInitData. Network calls pass through applySchedulers and
 * handleResult, which unwraps server results and turns code 10004 into a forced logout. Logout
 * runs as a chain of callbacks: mobile channel unbind, an optional server logout, SDK login
 * logout, then cache clearing and a jump to a login screen. EventBus handlers react to network
 * changes, logout broadcasts and device fault reports.
 */
package com.belderix.project352.base;

import android.Manifest;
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

import androidx.appcompat.app.AppCompatActivity;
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
import com.belderix.project352.model.common.EmptyModel;
import com.belderix.project352.model.common.ResultModel;
import com.belderix.project352.model.device.air.AirErrorModel;
import com.belderix.project352.model.device.purifier.PurifierErrorModel;
import com.belderix.project352.model.login.TokenModel;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.MxException;
import com.belderix.project352.network.Network;
import com.belderix.project352.utils.AppUtil;
import com.belderix.project352.utils.LogUtil;
import com.belderix.project352.utils.SharedPreferenceUtil;
import com.belderix.project352.utils.SoftInputCompat;
import com.belderix.project352.utils.StatusBarUtil;
import com.belderix.project352.utils.ToastUtil;
import com.belderix.project352.utils.log.LogFileUtils;
import com.belderix.project352.utils.log.LogPet;
import com.belderix.project352.widget.FaultDialog;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <pre>
 *     desc   : 基础Activity
 * </pre>
 */
public abstract class BaseActivity extends AppCompatActivity implements LifecycleProvider<ActivityEvent> {

    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy; it is null-checked there
     * because onDestroy can run without a successful bind.
     */
    private Unbinder unbinder;
    /**
     * Holds this same instance. The EventBus registration, toasts and dialogs use it, so
     * subclasses can pass it wherever an Activity is needed.
     */
    protected Activity activity;
    /**
     * True between onStart and onStop. The network and device-fault handlers check it so that
     * background screens show no toasts or dialogs.
     */
    protected boolean isPageShow;
    /**
     * Defaults to true, so every screen finishes on a LogoutEvent. A subclass sets it to false to
     * stay open after logout.
     */
    protected boolean isCloseCurrentPage = true;

    /**
     * Receives one ActivityEvent from each lifecycle callback below. As a BehaviorSubject, it
     * replays the latest event to anyone who subscribes later.
     */
    private BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    @Override
    public Observable<ActivityEvent> lifecycle() {
        // hide() exposes the events read-only, so callers cannot push fake lifecycle events into
        // the subject.
        return lifecycleSubject.hide();
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        // The returned transformer lets a stream run until the subject emits the given event. For
        // example, with PAUSE the stream stops when onPause emits PAUSE.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // Delegates to RxLifecycle.bind with the same subject, with no specific end event.
        return RxLifecycle.bind(lifecycleSubject);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // CREATE is emitted before any setup, so streams bound to it see the event even if setup
        // later returns early.
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        int id = getContentLayout();
        // A subclass returns -1 from getContentLayout to skip setContentView, for example when it
        // builds its views itself.
        if (id != -1)
            setContentView(id);
        activity = this;

        StatusBarUtil.immersive(this);
        if (enableSoftInputCompat()) {
            SoftInputCompat.apply(this);
        }
        // Must follow setContentView, because ButterKnife looks up the annotated views in the
        // layout that is already set.
        unbinder = ButterKnife.bind(activity);
        // Registration happens before the restore check below. A restored instance is therefore
        // also registered, and onDestroy unregisters it in both cases.
        EventBus.getDefault().register(activity);

        // A non-null bundle means the system is recreating the activity. The screen restarts from
        // SplashActivity in a cleared task, and onInit and onInitData are skipped.
        if (savedInstanceState != null) {
            Intent resumeIntent = new Intent(this, SplashActivity.class);
            resumeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(resumeIntent);
            return;// 闪退重启的时候,必须走启动界面
        }

        // Subclass hooks run only on a fresh start, after the views are bound and EventBus is
        // registered.
        onInit();
        onInitData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
        // Set in onStart rather than onResume, so a screen that is visible but partly covered
        // still counts as shown.
        isPageShow = true;
    }

    @Override
    protected void onPause() {
        // The event is emitted before super, so streams bound to PAUSE are disposed before the
        // framework pauses the activity. onStop and onDestroy use the same order.
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
        isPageShow = false;
    }

    @Override
    protected void onDestroy() {
        AppUtil.clearClickTime();
        // Stops the updates registered by requestLocation only when it had to wait for a fix.
        // Clearing the listener prevents a second removal.
        if (locationManager != null && locationListener != null) {
            locationManager.removeUpdates(locationListener);
            locationListener = null;
        }
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        EventBus.getDefault().unregister(activity);
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroy();
    }

    /**
     * The same instance is shared by every caller of applySchedulers. It subscribes upstream on
     * the IO pool and delivers results on the main thread.
     */
    ObservableTransformer transformer = upstream -> upstream
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());

    public ObservableTransformer applySchedulers() {
        return transformer;
    }

    /**
     * 服务器返回码转换
     *
     * @param <T>
     */
    public <T> ObservableTransformer<ResultModel<? extends T>, T> handleResult() {

        // Each ResultModel is turned into at most one item, based on its code.
        return observable -> observable.flatMap(result -> {
            // Code 0 emits the data and completes. Example: a result with code 0 and a device list
            // delivers that list to onNext.
            if (result.getCode() == 0) {
                return Observable.create(emitter -> {
                    emitter.onNext((T) result.getData());
                    emitter.onComplete();
                });
            } else if (result.getCode() == 10004) {
                String originToken = SharedPreferenceUtil.getString("access_token");
                String airToken = SpStore.get().getToken();
                // 日志中不记录 token 明文
                LogFileUtils.INSTANCE.writeLogout("Token 错误：" + result.getCode() + ",msg:"
                        + result.getMsg() + ";message:" + result.getMessage()
                        + ";token:" + (TextUtils.isEmpty(originToken) ? "" : "***")
                        + ";airToken:" + (TextUtils.isEmpty(airToken) ? "" : "***"));
                logout(false);
                return Observable.empty();
            } else {
                // Any other code becomes an MxException carrying the code and the message text
                // that MxResponseCode maps to it, delivered to onError.
                return Observable.error(new MxException(result.getCode(), MxResponseCode.getValue(result.getCode())));
            }
        });
    }


    /**
     * Called once from onCreate after setup, before onInitData, and only when the activity is not
     * being restored.
     */
    protected abstract void onInit();

    protected abstract void onInitData();

    /**
     * Return a layout resource id, or -1 to skip setContentView.
     */
    protected abstract int getContentLayout();

    public void toActivity(Class clx) {
        toActivity(clx, null);
    }

    /**
     * 跳转页面
     *
     * @param clx
     * @param extras 参数
     */
    public void toActivity(Class clx, Bundle extras) {
        Intent it = new Intent();
        // The application context only resolves the target component. The launch itself goes
        // through this activity's startActivity, so no new-task flag is needed.
        it.setClass(MyApplication.getInstance(), clx);
        if (extras != null) {
            it.putExtras(extras);
        }
        startActivity(it);
    }

    /**
     * 跳转页面  带返回值
     *
     * @param clx
     * @param extras 参数
     */
    protected void toActivity(Class clx, Bundle extras, int requestCode) {
        Intent it = new Intent();
        it.setClass(MyApplication.getInstance(), clx);
        if (extras != null) {
            it.putExtras(extras);
        }
        // The result comes back to this activity's onActivityResult with the given requestCode.
        startActivityForResult(it, requestCode);
    }

    protected void saveToken(TokenModel model) {
        // The API layer picks up the new token before it is persisted, so later requests use it
        // right away.
        Network.refreshToken(model.getAccess_token()); // 刷新Token
        SharedPreferenceUtil.putStringCache("access_token", model.getAccess_token());
    }

    /**
     * 保存账号、密码
     *
     * @param account
     * @param password
     */
    protected void saveAccount(String account, String password) {
        SharedPreferenceUtil.putString("user_account", account);
        SharedPreferenceUtil.putStringCache("user_password", password);
        // After a successful account save, any logout records kept by LogFileUtils are removed.
        LogFileUtils.INSTANCE.removeLogoutData();
    }

    /**
     * 登出,退出登录
     * 是否注销服务端 token
     *
     * @param isDestroyToken
     */
    protected void logout(boolean isDestroyToken) {
        // A repeated call inside AppUtil's fast-click window is ignored, so the logout chain
        // starts once per burst.
        if (AppUtil.isFastClick())
            return;

        MobileChannel.getInstance().unBindAccount(new IMobileRequestListener() {
            @Override
            public void onSuccess(String s) {
                LogPet.Companion.e("MobileChannel.getInstance().unBindAccount success~~~~~~~");
                // Success and failure both go on to logoutMine, so a failed channel unbind never
                // blocks logout.
                logoutMine(isDestroyToken);

            }

            @Override
            public void onFailure(AError aError) {
                LogPet.Companion.e("MobileChannel.getInstance().unBindAccount onFailure~~~~~~~~");
                logoutMine(isDestroyToken);
            }
        });
    }

    private void logoutMine(boolean isDestroyToken) {
        // With false, only the SDK login logout runs. With true, the server logout request runs
        // first, and doFinally calls aLiLogout whether that request succeeds, fails or completes
        // empty.
        if (!isDestroyToken) {// 不需要注销token
            aLiLogout();
        } else {
            Network.createMxAPIService()
                    .logout()
                    .compose(handleResult())
                    .doFinally(this::aLiLogout)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new CommonObserver<EmptyModel>() {
                        @Override
                        public void onError(Throwable e) {
                            LogUtil.e("belderix", "logout", e);
                        }

                    });
        }

        // The push unbind and SpStore.get().exit() run right away and do not wait for the logout
        // above. Push results are only logged.
        PushServiceFactory.getCloudPushService().unbindAccount(new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                LogPet.Companion.e("PushServiceFactory unbindAccount-success~~~:" + s);
            }

            @Override
            public void onFailed(String s, String s1) {
                LogPet.Companion.e("PushServiceFactory unBindAccount-onFailed:~~" + s + ",s1:" + s1);
            }
        });

        SpStore.get().exit();
    }

    private void aLiLogout() {
        // Both outcomes end in clareDataToLogin, so the user always reaches a login screen.
        LoginBusiness.logout(new ILogoutCallback() {
            @Override
            public void onLogoutSuccess() {
                LogPet.Companion.e("LoginBusiness.logout success~~");
                clareDataToLogin();
            }

            @Override
            public void onLogoutFailed(int i, String s) {
                LogPet.Companion.e("LoginBusiness.logout onLogoutFailed~~");
                clareDataToLogin();
            }
        });
    }

    public void clareDataToLogin() {
        // Location data is prepared before the cache is cleared.
        MainFragment.prepareLocationCacheForRelogin();
        SharedPreferenceUtil.clearCache();

        // The isNewLogin flag picks the screen. LoginPwdAty opens in a cleared task, while
        // LoginActivity is pushed on top of the current stack.
        if (MyApplication.getInstance().isNewLogin) {
            startAtyAndClear(LoginPwdAty.class);
        } else {
            toActivity(LoginActivity.class);
        }
    }

    /**
     * Starts as true, so the first disconnect shows the error toast. A first connected event does
     * not show the "network" toast.
     */
    protected boolean networkConnectState = true;

    /**
     * 网络状态改变
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void networkChangeEvent(NetworkChangeEvent event) {
        // The previous state is kept so that the reconnect toast appears only on a change from
        // disconnected to connected.
        boolean lastState = networkConnectState;
        networkConnectState = event.isConnected;
        // Example: the page is shown, the last state is false and the event says connected.
        // updateSSID runs, then the network toast appears. Connected after connected only runs
        // updateSSID.
        if (isPageShow) {
            if (!networkConnectState) {
                ToastUtil.showLongToast(activity, R.string.error_network);
            } else {
                updateSSID();
                if (!lastState) {
                    ToastUtil.showLongToast(activity, R.string.network);
                }
            }
        }
    }

    /**
     * Empty hook, called on each connected event while the page is shown. Subclasses override it
     * to refresh Wi-Fi details.
     */
    protected void updateSSID() {

    }

    /**
     * 退出登录之后自动关闭当前页面
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logoutEvent(LogoutEvent event) {
        // Every registered screen with the flag still true finishes itself, so one LogoutEvent
        // clears them all.
        if (isCloseCurrentPage) {
            activity.finish();
        }
    }

    private FaultDialog faultDialog;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deviceErrorEvent(DeviceErrorEvent event) {
        if (isPageShow) {
            // A new fault is ignored while a fault dialog is still showing. A dismissed or missing
            // dialog is reset to null so that a stale one is never shown again.
            if (faultDialog == null || !faultDialog.isShowing()) {
                faultDialog = null;
                // 不同设备类型 设备故障处理方式不尽相同
                if (DeviceConstant.Device.Purifier_S100.getProductKey().equals(event.getProductKey())
                        || DeviceConstant.Device.Purifier_K10.getProductKey().equals(event.getProductKey())
                        || DeviceConstant.Device.Purifier_S130.getProductKey().equals(event.getProductKey())) {
                    // The event data is parsed as JSON into the purifier fault model. The flags
                    // are nullable Booleans, so each check tests for null before reading the
                    // value.
                    PurifierErrorModel errorModel = JSONObject.parseObject(event.getData(), PurifierErrorModel.class);
                    Log.e("xkw", "error:" + new Gson().toJson(errorModel));
                    // Only the first true flag, in this order, picks the dialog. Only the first
                    // three faults attach a handler that opens WaitDetailActivity.
                    if (errorModel.isRawSolenoidValveErr() != null && errorModel.isRawSolenoidValveErr()) {//进水电磁阀故障
                        faultDialog = new FaultDialog(activity, event.getDeviceName(), event.getProductKey(), DeviceConstant.RawSolenoidValveErrName);
                        faultDialog.setFaultHandleListener(this::toWaitInfo);
                    } else if (errorModel.isPureSolenoidValveErr() != null && errorModel.isPureSolenoidValveErr()) {//出水电磁阀故障
                        faultDialog = new FaultDialog(activity, event.getDeviceName(), event.getProductKey(), DeviceConstant.PureSolenoidValveErrName);
                        faultDialog.setFaultHandleListener(this::toWaitInfo);
                    } else if (errorModel.isFaucetComErr() != null && errorModel.isFaucetComErr()) {//水龙头通信故障
                        faultDialog = new FaultDialog(activity, event.getDeviceName(), event.getProductKey(), DeviceConstant.FaucetComErrName);
                        faultDialog.setFaultHandleListener(this::toWaitInfo);
                    } else if (errorModel.getWasterWaterValveErr() != null && errorModel.getWasterWaterValveErr()) {//废水电磁阀故障
                        faultDialog = new FaultDialog(activity, event.getDeviceName(), event.getProductKey(), DeviceConstant.WasterWaterValveErr);
                    } else if (errorModel.isTemperatureErr() != null && errorModel.isTemperatureErr()) {//温感故障
                        faultDialog = new FaultDialog(activity, event.getDeviceName(), event.getProductKey(), DeviceConstant.TemperatureErrName);
                    } else if (errorModel.isTemperatureHigh() != null && errorModel.isTemperatureHigh()) {//温度太高
                        faultDialog = new FaultDialog(activity, event.getDeviceName(), event.getProductKey(), DeviceConstant.TemperatureHighName);
                    } else if (errorModel.isPPRFIDErr() != null && errorModel.isPPRFIDErr()) {//PP 滤芯 RFID 故障
                        faultDialog = new FaultDialog(activity, event.getDeviceName(), event.getProductKey(), DeviceConstant.PPRFIDErrName);
                    } else if (errorModel.isRORFIDErr() != null && errorModel.isRORFIDErr()) {//RO 滤芯 RFID 故障
                        faultDialog = new FaultDialog(activity, event.getDeviceName(), event.getProductKey(), DeviceConstant.RORFIDErrName);
                    } else if (errorModel.isPureWaterErr() != null && errorModel.isPureWaterErr()) {//出水传感器故障
                        faultDialog = new FaultDialog(activity, event.getDeviceName(), event.getProductKey(), DeviceConstant.PureWaterErrName);
                    } else if (errorModel.isWasterWaterErr() != null && errorModel.isWasterWaterErr()) {// 废水传感器故障
                        faultDialog = new FaultDialog(activity, event.getDeviceName(), event.getProductKey(), DeviceConstant.WasterWaterErrName);
                    } else if (errorModel.isRawTDSErr() != null && errorModel.isRawTDSErr()) {//进水 TDS 故障
                        faultDialog = new FaultDialog(activity, event.getDeviceName(), event.getProductKey(), DeviceConstant.RawTDSErrName);
                    } else if (errorModel.isPureTDSErr() != null && errorModel.isPureTDSErr()) {//出水 TDS 故障
                        faultDialog = new FaultDialog(activity, event.getDeviceName(), event.getProductKey(), DeviceConstant.PureTDSErrName);
                    } else if (errorModel.isTemperatureLow() != null && errorModel.isTemperatureLow()) {//温度太低
                        faultDialog = new FaultDialog(activity, event.getDeviceName(), event.getProductKey(), DeviceConstant.TemperatureLowName);
                    }
                } else if (DeviceConstant.Device.Air_Y100.getProductKey().equals(event.getProductKey()) ||
                        DeviceConstant.Device.Air_X86.getProductKey().equals(event.getProductKey())) {
                    // The air models have three filter flags, checked in order. These dialogs have
                    // no handler attached.
                    AirErrorModel errorModel = JSONObject.parseObject(event.getData(), AirErrorModel.class);
                    if (errorModel.getFilterErr_1() != null && errorModel.getFilterErr_1()) {
                        faultDialog = new FaultDialog(activity, event.getDeviceName(), event.getProductKey(), DeviceConstant.FilterErr_1);
                    } else if (errorModel.getFilterErr_2() != null && errorModel.getFilterErr_2()) {
                        faultDialog = new FaultDialog(activity, event.getDeviceName(), event.getProductKey(), DeviceConstant.FilterErr_2);
                    } else if (errorModel.getFilterErr_3() != null && errorModel.getFilterErr_3()) {
                        faultDialog = new FaultDialog(activity, event.getDeviceName(), event.getProductKey(), DeviceConstant.FilterErr_3);
                    }

                }
                // For an unknown product key or when no flag is true, faultDialog stays null and
                // nothing is shown.
                if (faultDialog != null) {
                    faultDialog.show();
                }
            }

        }
    }

    /**
     * Passes the fault details to WaitDetailActivity under three positional keys, which that
     * screen must read under the same names.
     */
    private void toWaitInfo(String productKey, String deviceName, String errorType) {
        Bundle bundle = new Bundle();
        bundle.putString("INTENT_KEY1", productKey);
        bundle.putString("INTENT_KEY2", deviceName);
        bundle.putString("INTENT_KEY3", errorType);
        toActivity(WaitDetailActivity.class, bundle);
    }

    /**
     * 跳转到应用商店
     */
    protected void launchStoreAppDetail() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_APP_MARKET);
        PackageManager pm = getPackageManager();
        // Lists every installed activity that handles the app-market category.
        List<ResolveInfo> infos = pm.queryIntentActivities(intent, 0);
        String appMarketPackageName = null;
        for (ResolveInfo i : infos) {
            String packageName = i.activityInfo.packageName;
            // Packages other than the two hard-coded market names are only logged and skipped. The
            // first match is chosen.
            if (!"com.tencent.android.qqdownloader".equals(packageName) && //腾讯应用宝
                    !"com.qihoo.appstore".equals(packageName)) { //360手机助手
                LogUtil.i("hzg", "应用市场包名：" + packageName);
                continue;
            }
            appMarketPackageName = packageName;
            break;
        }

        try {
            Uri uri = Uri.parse("market://details?id=com.belderix.project352");
            Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
            // With no match, no package is set and the system resolves the market link itself.
            if (!TextUtils.isEmpty(appMarketPackageName)) {
                intent1.setPackage(appMarketPackageName);
            }
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private LocationManager locationManager;
    private OnLocationChangeListener locationListener;

    protected void requestLocation(Context context, final OnLocationChangeListener onLocationChangeListener) {
        LocationManager lManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lManager == null) return;
        // Returns without a result if neither fine nor coarse location permission has been
        // granted.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        lManager.getProviders(true);
        // A cached network fix is delivered at once, and no updates are registered.
        Location location = lManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (location != null) {
            onLocationChangeListener.onLocationChanged(location);
        } else {
            // Without a cached fix, updates are requested with minimum intervals of 1 ms and 1 m.
            // The manager and listener are kept so that onDestroy can unregister them.
            lManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1, 1, onLocationChangeListener);
            locationManager = lManager;
            locationListener = onLocationChangeListener;
        }
    }

    /**
     * 启动非MainActivity，同时清空MainActivity
     *
     * @param className className
     */
    protected void startAtyAndClear(Class className) {
        Intent intent = new Intent(this, className);

        //FLAG_ACTIVITY_CLEAR_TASK 必须跟 FLAG_ACTIVITY_NEW_TASK 同时使用 否则崩溃
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Returns true by default. A subclass returns false to skip SoftInputCompat.apply in onCreate.
     */
    protected boolean enableSoftInputCompat() {
        return true;
    }
}
