/*
 * Extends the IoT framework's application class. It records activity lifecycle events in a rolling
 * 20-entry history and keeps a list of device operation strings. It also offers the setup calls
 * for push, sharing, crash reporting, IoT, refresh-header and notification-channel SDKs. onCreate
 * only publishes the singleton and starts page tracking; the SDK setup in init(), initTBS(),
 * initUnicorn() and initPushFactory() runs only when other code calls it. The Air352App delegate
 * gets attachBaseContext from the system before onCreate, and gets its own onCreate later from
 * init().
 */
package com.belderix.project352;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.ailabs.tg.utils.LogUtils;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.aliyun.iot.aep.sdk.IoTSmart;
import com.aliyun.iot.aep.sdk.framework.AApplication;
import com.pelralia.threefivetwoaircleaner.Air352App;
import com.mob.MobSDK;
import com.qiyukf.unicorn.api.Unicorn;
import com.belderix.project352.utils.log.CrashHandler;
import com.belderix.project352.utils.log.LogPet;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends AApplication {

    /**
     * Assigned in onCreate together with instance, so both hold the same object and stay null
     * until onCreate has run.
     */
    private static MyApplication application;
    /** What getInstance() gives, as Kotlin reads it (MyApplication.instance). */
    public static MyApplication instance;
    /**
     * Returns the field set in onCreate; a call before the application's onCreate gets null.
     */
    public static MyApplication getInstance() {
        return application;
    }
    /**
     * Created during construction so it already exists when attachBaseContext runs, which precedes
     * onCreate.
     */
    private final Air352App air352App = new Air352App();

    /*******微信分享*****/
    public IWXAPI wxApi;
    /**************************/


    /*---------- 用户登录后的开始使用 （首页）标志--------- */
    public boolean isNewLogin = true;
    /*--------查询是否有更新固件---------*/
    public boolean isQueryFirmware = true;
    /*-------是否支持自动找设备功能----*/
    public boolean isSupportAutoFind = true;
    /*--------是否显示新的反馈图标----------*/
    public boolean showNewFeedback = true;
    /*--------是否显示AI助手入口----------*/
    public boolean showAi = true;
    /*--------是否使用新的水质/空气地图与UI固件升级----------*/
    public boolean showNewWater = true;
    /*--------Android 13 及以上是否显示相册入口----------*/
    public boolean showAlbum = true;


    /*-------------记录页面浏览历史（最近20条）--------------------*/
    public List<String> pageData = new ArrayList<>();

    /*-------------记录蓝牙连接设备的操作记录--------------------*/
    public List<String> deviceData = new ArrayList<>();

    private String appID = "YOUR_WECHAT_APP_ID"; //微信APP key

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the lifecycle callbacks are registered, so getInstance() already works when
        // the first activity is created.
        application = this;
        instance = this;
        // The started, paused and save-state callbacks are left empty, so only create, resume,
        // stop and destroy events reach the history.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                pageHistory("onCreate",activity.getClass().getSimpleName());
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                pageHistory("onResume",activity.getClass().getSimpleName());
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                pageHistory("onStop",activity.getClass().getSimpleName());
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                pageHistory("onDestroy",activity.getClass().getSimpleName());
            }
        });
    }

    /**
     * The oldest entry is dropped before appending, so the list never passes 20. With 20 entries,
     * a resume of MainActivity removes index 0 and appends "MainActivity-onResume", leaving 20.
     * The whole list is logged on every event.
     */
    private void pageHistory(String lifeState ,String pageName){
        if(pageData.size() >= 20){
            pageData.remove(0);
        }
        pageData.add(pageName+"-"+lifeState);
        LogPet.Companion.d("pageData:"+pageData.toString());
    }

    /**
     * TextUtils.isEmpty is true for null as well as "", so either one clears the whole record; any
     * other string is appended with no cap.
     */
    public void collectDevice(String content){
        if(TextUtils.isEmpty(content)){
            deviceData.clear();
        }else {
            deviceData.add(content);
        }
    }

    /**
     * MobSDK.init reads getInstance(), so init() must come after onCreate. Each step runs in the
     * order shown, and the policy grant is submitted only after every SDK has been set up.
     */
    public void init() {
        initCloudChannel(this);
        initRefreshHead();
        /**init Mob SDK*/
        MobSDK.init(MyApplication.getInstance());
        /**init iot smart**/
        initIotSmart();

        /**init bugly**/
        initBugly();

        air352App.onCreate(this);
        /**init WX Share**/
        regToWx();

        //隐私政策授权
        MobSDK.submitPolicyGrantResult(true);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Called after super so the delegate receives the same base context the application was
        // attached with.
        air352App.attachBaseContext(base);
    }

    public void initTBS(){
        air352App.initTBS(this);
    }

    /**
     * 七鱼客服：用户信息已缓存（"userInfo"）后初始化客服 SDK
     */
    public void initUnicorn() {
        Unicorn.initSdk();
    }

    /**
     * 阿里云推送：初始化并注册通道，之后才有 deviceId 并可绑定账号
     */
    public void initPushFactory() {
        // PushServiceFactory.init must run before getCloudPushService() is used. The register
        // outcome is only logged, with no retry on failure.
        PushServiceFactory.init(this);
        PushServiceFactory.getCloudPushService().register(this, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                LogPet.Companion.d("initPushFactory register success:" + response);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                LogPet.Companion.e("initPushFactory register failed:" + errorCode + "," + errorMessage);
            }
        });
    }


    private void initBugly() {
        try {
            // Any exception is caught and logged, so a crash-report setup failure does not stop
            // init() from reaching the remaining SDKs.
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        }catch (Exception e){
            LogPet.Companion.e("initBugly Exception:"+e);
        }


    }

    /***向微信注册****/
    public void regToWx(){
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        wxApi = WXAPIFactory.createWXAPI(this, appID, false);
        //将应用的appId注册到微信
        wxApi.registerApp(appID);

        //建议动态监听微信启动广播进行注册到微信
        registerReceiver(new BroadcastReceiver() {
            // Re-registers the same app id each time the refresh broadcast arrives; the receiver
            // stays registered for the life of the application.
            @Override
            public void onReceive(Context context, Intent intent) {
                wxApi.registerApp(appID);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    /**
     * iot smart
     */
    private void initIotSmart() {
        // The config is built first because IoTSmart.init consumes it; the product scope is set
        // before init so initialization uses the published scope.
        IoTSmart.InitConfig config = new IoTSmart.InitConfig()
                .setRegionType(1)
                .setDebug(false);
        //默认你已经上架，为了测试DEV、PRE环境，可以切换发布区发布时域
        IoTSmart.setProductScope("product_scope_published");
        IoTSmart.init(this, config);
        // Installed after IoTSmart.init completes and before init() goes on to crash reporting.
        CrashHandler.Companion.getInstance().init(this);
        LogUtils.enable(false);
    }

    /**
     * 全局设置默认刷新控件样式
     */
    private void initRefreshHead() {
        // The creator runs for each SmartRefreshLayout that has no header of its own, so the
        // colour and load-more settings are applied to every such layout.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.colorPrimary, R.color.white);//首先在设置AppTheme的colorPrimary 的颜色是我们最终需要变成的颜色,全局调整
                // Stops load-more from triggering when the content is shorter than the layout.
                layout.setEnableLoadMoreWhenContentNotFull(false);
                MaterialHeader header = new MaterialHeader(context);
                return header;
            }
        });
    }

    private void initCloudChannel(Context applicationContext) {
        // Notification channels only exist from API 26; older devices skip this block and post
        // without a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 通知渠道的id
            String id = "1";

            // 用户可以看到的通知渠道的名字.
            CharSequence name = "352LifeMessage";
            // 用户可以看到的通知渠道的描述
            String description = "MessageNotify";
            // High importance lets notifications in this channel make sound and appear as
            // heads-up.
            int importance = NotificationManager.IMPORTANCE_HIGH;

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Notifications must be posted with the same id "1" to use this channel; creating a
            // channel whose id already exists leaves its user-changed settings untouched.
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);

            // 配置通知渠道的属性
            mChannel.setDescription(description);

            // 设置通知出现时的闪灯（如果 android 设备支持的话）
            mChannel.enableLights(true);
            // Takes effect only on devices that have a notification LED.
            mChannel.setLightColor(Color.RED);
            // 设置通知出现时的震动（如果 android 设备支持的话）
            mChannel.enableVibration(true);
            // Values are milliseconds: the first is the delay before vibrating, then on and off
            // durations alternate, e.g. 200 ms on, 300 ms off, 400 ms on.
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

            //最后在notificationManager中创建该通知渠道
            notificationManager.createNotificationChannel(mChannel);
        }
    }

    private void initAliAMSPush() {
    }
}
