/*
 * Runs the Wi-Fi provisioning screen for a new air cleaner. It reads the chosen device from the
 * intent and records its add type in SpStore. It pre-fills the stored password for the current
 * SSID, then hands the SSID and password to an AddDeviceTask presenter. The presenter drives the
 * rest by calling back into the View methods here. The screen switches between a configure panel
 * and a search panel with a progress bar. Two provisioning paths run at once: the base class's UDP
 * broadcast, whose result arrives in onConfigResult, and the multicast smart linker started in
 * startHF. The CONFIGURING flag keeps a second start from running while one is active.
 */
package com.pelralia.threefivetwoaircleaner.ui.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.model.PairAirSuccessBean;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.store.db.DeviceCollection;
import com.pelralia.threefivetwoaircleaner.ui.device.data.AddDevice;
import com.pelralia.threefivetwoaircleaner.ui.device.task.AddDeviceTask;
import com.pelralia.threefivetwoaircleaner.util.AnimationUtil;
import com.pelralia.threefivetwoaircleaner.util.LogUtils;
import com.belderix.project352.utils.StatusBarUtil;
import com.pelralia.threefivetwoaircleaner.util.StringUtil;
import com.pelralia.watermap352.utils.SystemBarCompat;
import com.pelralia.threefivetwoaircleaner.util.TalkingDataUtil;
import com.pelralia.threefivetwoaircleaner.widget.FrameAnimation;
import com.hiflying.smartlink.v7.MulticastSmartLinker;
import com.velmevan.easy.joine.lib.ConfigUdpBroadcast;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 连接设备
 */
public class AddDeviceConnectActivity extends FixedSmartConfig2Activity implements LifecycleProvider<ActivityEvent>,
        View.OnClickListener, AddDeviceTask.View, ViewTreeObserver.OnGlobalLayoutListener{

    private static final String TAG = "AddDeviceActivity";
    private LinearLayout llWiFi;
    private TextView tvConnectWifi;
    private ImageView mTvRipple;
    private ImageView mIvBack;
    private ImageView mIvSearchBack;
    private RelativeLayout mRllSearch;
    private LinearLayout mRllConfigure;
    private ProgressBar progressBar;
    private TextView tvDes;
    private FrameAnimation airLevelAnim;
    private MulticastSmartLinker mSnifferSmartLinker;
    private AddDevice mAddDevice;
    private String mTalkDataEventId;
    private AddDeviceTask.Presenter addDevicePresenter;

    /**
     * Holds the latest lifecycle event for RxLifecycle; as a BehaviorSubject it replays the most
     * recent event to late subscribers.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    private int temp = 2;
    private int hideTemp = 1;
    private int startTemp = 2;

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TalkingDataUtil.pageStatistics(true,"访问输入wifi密码页面");
        lifecycleSubject.onNext(ActivityEvent.RESUME);
        String ssid = getSsid();

        // Quotes and spaces are stripped before the password lookup, so a reported SSID of
        // "\"Home\" " is looked up as Home, the same key onClick uses when connecting.
        String tempSsid = ssid.replace("\"", "");
        tempSsid = tempSsid.trim();
        addDevicePresenter.obtainPassword(tempSsid);
    }

    @Override
    public void onPause() {
        TalkingDataUtil.pageStatistics(false,"访问输入wifi密码页面");
        TalkingDataUtil.pageStatistics(false,"访问设备配网页面");
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Resets the shared add type to 0, clears the saved SSID and clears the collected MAC
        // list, so the next add flow does not inherit this session's state.
        SpStore.get().setAddDeviceType(0);
        SpStore.get().setSsid(null);
        DeviceCollection.getInstance().getAddMacLists().clear();
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
        // The presenter is destroyed only after DESTROY has been emitted and the superclass has
        // torn down.
        addDevicePresenter.destroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addDevicePresenter = AddDeviceTask.create(this, this);
        // mAddDevice and mSnifferSmartLinker are assigned only in renderView, so renderView must
        // have run before this line or the presenter receives nulls.
        addDevicePresenter.send(mAddDevice, mSnifferSmartLinker);
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        // The ripple frame animation is created here; showConnectStart later restarts it through
        // airLevelAnim.
        airLevelAnim = AnimationUtil.startAnimation(AddDeviceConnectActivity.this,
                mTvRipple, R.array.ripple, 50, true);
    }

    @Override
    public final Observable<ActivityEvent> lifecycle() {
        return lifecycleSubject.hide();
    }

    @Override
    public final <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // Each Rx stream is completed at the event that pairs with the one current when it
        // subscribes, for example CREATE with DESTROY and RESUME with PAUSE.
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    @Override
    protected void renderView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_device_core);
        // 让状态栏颜色和Toolbar颜色一致
        SystemBarCompat.tint(this,findViewById(R.id.rl_main));
        // 在某些手机上可以将背景色设置为透明色，或者设置为浅色为深色图标
        StatusBarUtil.setLightMode(this);
        llWiFi = findViewById(R.id.ll_wifi_des);
        tvConnectWifi = findViewById(R.id.tv_connect_wifi);
        connectBtn = findViewById(R.id.connect);
        ssidEt = findViewById(R.id.ssid);
        pwdEt = findViewById(R.id.pwd);
        showPwd = findViewById(R.id.showPwd);
        mIvBack = findViewById(R.id.iv_back);
        mIvSearchBack = findViewById(R.id.iv_search_back);
        mTvRipple = findViewById(R.id.tv_ripple);
        mRllConfigure = findViewById(R.id.rll_wifi_configure);
        mRllSearch = findViewById(R.id.rl_search);
        progressBar = findViewById (R.id.progressbar);
        tvDes = findViewById (R.id.tv_device_des);
        mIvSearchBack.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        connectBtn.setOnClickListener(this);
        mRllConfigure.getViewTreeObserver().addOnGlobalLayoutListener(this);
        mSnifferSmartLinker = MulticastSmartLinker.getInstance();
        mAddDevice = getIntent().getParcelableExtra("addDevice");
        // Maps the device type value to the stored add type and the analytics event name. Values 2
        // and 4 both store 2, value 3 stores 4 and value 5 stores 3. Any other value stores
        // nothing and leaves mTalkDataEventId null.
        int value = mAddDevice.getDeviceType().getValue();
        switch (value) {
            case 1:
                SpStore.get().setAddDeviceType(1);
                mTalkDataEventId = "发起添加M25配网";
                break;
            case 2:
                SpStore.get().setAddDeviceType(2);
                mTalkDataEventId = "发起添加X83配网";
                break;
            case 3:
                SpStore.get().setAddDeviceType(4);
                mTalkDataEventId = "发起添加G30配网";
                break;
            case 4:
                SpStore.get().setAddDeviceType(2);
                mTalkDataEventId = "发起添加X83配网";
                break;
            case 5:
                SpStore.get().setAddDeviceType(3);
                mTalkDataEventId = "发起添加X50配网";
                break;
        }

        TextView tv = findViewById(R.id.tv_device);
        ImageView iv = findViewById(R.id.iv_device);
        tv.setText(mAddDevice.getTypeName());
        iv.setImageResource(mAddDevice.getTypeLogo());
    }

    /**
     * 连接空气净化器
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // exit(true) is sent before finish so the presenter can stop its work while the
                // activity is still alive.
                addDevicePresenter.exit(true);
                finish();
                break;
            case R.id.iv_search_back:
                // Leaves the activity open; the presenter answers through showExit, which returns
                // to the configure panel.
                addDevicePresenter.exit(false);
                break;
            case R.id.connect:
                // The SSID is read again at click time, because the phone may have joined another
                // network since onResume.
                String curWifiSsid = getSsid();
                String tempSsid = curWifiSsid.replace("\"", "");
                tempSsid = tempSsid.trim();
                // 设置到当前wifi显示
                tvConnectWifi.setText("当前WIFI：" + tempSsid);
                String password = pwdEt.getText().toString().trim();
                addDevicePresenter.startConnect(tempSsid, password);
                TalkingDataUtil.distributeNetwork(mTalkDataEventId);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onShowWifiNotConnectedMsg() {
        Toast.makeText(this, "wifi have not connected, please check the network!", Toast.LENGTH_SHORT).show();
    }

    /***
     * 利尔达配网回调
     */
    @Override
    protected void onConfigResult(ConfigUdpBroadcast.ConfigRetObj obj) {
        // 先将此标志符置为false,防止第二次轮训
        CONFIGURING = false;
        // errcode 0 means success; only then are the MAC and IP passed on. Any other code reports
        // failure with null values.
        if (obj.errcode == 0) {
            String msg = "configure success ,mac address:" + obj.mac;
            LogUtils.e(TAG, "利尔达配置成功 " + msg);
            // 停止发包
            stopConfig();
            addDevicePresenter.onConfig(true, obj.mac, obj.ip);
        } else {
            addDevicePresenter.onConfig(false, null, null);
            LogUtils.e(TAG, "onConfigResult 利尔达配置失败");
        }
    }

    public static void toConnect(Context context, AddDevice addDevice) {
        Intent intent = new Intent(context, AddDeviceConnectActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("addDevice",addDevice);
        context.startActivity(intent);
    }

    @Override
    public void showPassword(String password) {
        pwdEt.setText(password);
        pwdEt.setSelection(password.length());
    }

    @Override
    public void showConnectStart(String ssid, String password) {
        // 隐藏界面1
        mRllConfigure.setVisibility(View.GONE);
        // 显示界面2
        mRllSearch.setVisibility(View.VISIBLE);
        // Marks the attempt as still in the search phase; AddDeviceFailedActivity reads this flag
        // to choose between search and add failure texts.
        SpStore.getInstance().setAddTag(false);
        //背景动画
        airLevelAnim.restartAnimation();
        progressBar.setProgress(0);
        TalkingDataUtil.pageStatistics(true,"访问设备配网页面");
        // Guards against a second tap starting both provisioning paths twice; the flag is set only
        // after both have been started.
        if (! CONFIGURING) {
            doConnect(ssid, password);
            Log.e("设备添加", "正在配置...");
            // 汉枫配网
            startHF(ssid, password);
            CONFIGURING = true;
        }
    }

    private void startHF(String ssid, String password) {
        // Any exception from the smart linker is printed and swallowed, so the UDP path started by
        // doConnect keeps running on its own.
        try {
            Log.i("AddDevicePresenter", "汉枫开始配网");
            mSnifferSmartLinker.start(this, password, ssid);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 连接失败
     * @param stopConnect 是否停止配网
     * @param errorCode 提示的失败信息
     */
    @Override
    public void showConnectFailed(boolean stopConnect,String errorMessage) {
        // stopConnect decides whether broadcasting and the pending timeout are cancelled; with
        // false, both are left running when the failure page opens.
        if (stopConnect) {
            stopConfig();
            removeTimeoutCallback();
        }
        TalkingDataUtil.configFail(mAddDevice.getDeviceType().getPointType());
        // Opens the failure page, then finishes this screen, so back from that page skips this
        // screen.
        AddDeviceFailedActivity.toFailedActivity(this);
        if (!StringUtil.isEmpty(errorMessage)) {
            Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
        }
        // 显示界面1
        mRllConfigure.setVisibility(View.VISIBLE);
        // 隐藏界面2
        mRllSearch.setVisibility(View.GONE);
        finish();
    }

    /***
     * 绑定成功
     */
    @Override
    public void showConnectSuccess(long mac) {
        Log.i(TAG, "开始检查同步");
        // 30秒后检查同步
        Observable
                .timer(30000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(i -> {
                    DeviceCollection.getInstance().checkDevicesSynchronized();
                });
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Posting the success event closes AddDeviceDescriptionGifActivity, which finishes
                // itself when it receives PairAirSuccessBean.
                EventBus.getDefault().post(new PairAirSuccessBean(true));
                finish();
            }
        }, 1000L);
    }


    @Override
    public void showConfigSuccessful() {
        // Posted to the UI thread because the presenter may report this from a background thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvDes.setText("添加设备中，请等待...");
            }
        });
    }

    /***
     * 进度条
     * @param progressBarStatus
     */
    @Override
    public void showProgressBar(int progressBarStatus) {
        LogUtils.e(TAG,"showProgressBar: "+progressBarStatus);
        progressBar.setProgress (progressBarStatus);
    }

    /***
     * 退出
     */
    @Override
    public void showExit(boolean isResearch) {
        // With isResearch, provisioning is stopped, the timeout is cancelled and the flag is
        // cleared, then initConfig runs again. This lets a later connect tap pass the CONFIGURING
        // check in showConnectStart.
        if (isResearch) {
            stopConfig();
            removeTimeoutCallback();
            CONFIGURING = false;
            initConfig();
        }
        // 显示界面1
        mRllConfigure.setVisibility(View.VISIBLE);
        // 隐藏界面2
        mRllSearch.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back never calls super. On the configure panel it exits and closes the screen. On the
        // search panel it only asks the presenter to return to the configure panel.
        if (mRllConfigure.getVisibility() == View.VISIBLE) {
            addDevicePresenter.exit(true);
            finish();
        }
        if (mRllSearch.getVisibility() == View.VISIBLE) {
            addDevicePresenter.exit(false);
        }
    }

    @Override
    public void onGlobalLayout() {

    }

    @Override
    public void addDeviceToWeb() {

    }

    @Override
    public void addDeviceToFailed() {

    }


    @Override
    public void showGetServiceBack() {

    }

    @Override
    public void showDeviceToLink() {

    }

    @Override
    public void showDebug(String debugMsg, boolean clearLastMsg) {
        // The update is posted to the looper of the thread that creates the Handler.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // A null message clears the text. Otherwise the message replaces the text when
                // clearLastMsg is true, and is appended when it is false.
                if (debugMsg == null) {
                    tvDes.setText("");
                } else {
                    tvDes.setText((clearLastMsg ? "" : tvDes.getText()) + debugMsg);
                }
            }
        });
    }
}
