/*
 * Runs the home screen: a pull-to-refresh, drag-to-reorder list of the user's devices, plus a side
 * drawer with profile, unread counts and outdoor weather. Cloud-bound devices and a second family
 * of locally typed air devices (the Device subclasses) share one adapter. A reload goes
 * findDevice, then devicePresenter.findDeviceList, then updateListView, which fetches the bound
 * list, builds adapter items, rebuilds deviceIndexMap and iotPkMap, and then patches each item
 * with its info and property responses. Pushes from the mobile channel become EventBus events in
 * the downstream listener, and updateDevice applies them to the item found through deviceIndexMap.
 */
package com.belderix.project352.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.aliyun.alink.apiclient.utils.GsonUtils;
import com.aliyun.alink.linksdk.channel.mobile.api.IMobileConnectListener;
import com.aliyun.alink.linksdk.channel.mobile.api.IMobileDownstreamListener;
import com.aliyun.alink.linksdk.channel.mobile.api.MobileChannel;
import com.aliyun.alink.linksdk.tools.ALog;
import com.aliyun.iot.aep.sdk.credential.IotCredentialManager.IoTCredentialManageImpl;
import com.aliyun.iot.aep.sdk.credential.data.IoTCredentialData;
import com.aliyun.iot.aep.sdk.credential.listener.IoTTokenInvalidListener;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelralia.threefivetwoaircleaner.Air352App;
import com.pelralia.threefivetwoaircleaner.event.PairEvent;
import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.model.DeviceG30;
import com.pelralia.threefivetwoaircleaner.model.DeviceM25;
import com.pelralia.threefivetwoaircleaner.model.DeviceX50;
import com.pelralia.threefivetwoaircleaner.model.DeviceX83;
import com.pelralia.threefivetwoaircleaner.model.NavigateToMainBean;
import com.pelralia.threefivetwoaircleaner.model.PairAirSuccessBean;
import com.pelralia.threefivetwoaircleaner.network.NetUtil;
import com.pelralia.threefivetwoaircleaner.network.http.account.AccountService;
import com.pelralia.threefivetwoaircleaner.network.http.base.HttpResult;
import com.pelralia.threefivetwoaircleaner.network.http.core.ServiceGenerator;
import com.pelralia.threefivetwoaircleaner.network.state.ScreenMonitor;
import com.pelralia.threefivetwoaircleaner.network.utils.MySignature;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.store.db.DeviceCollection;
import com.pelralia.threefivetwoaircleaner.ui.MainTask;
import com.pelralia.threefivetwoaircleaner.ui.device.ShareDevicesListActivity;
import com.pelralia.threefivetwoaircleaner.ui.device.data.DeviceListItem;
import com.pelralia.threefivetwoaircleaner.ui.device.task.DeviceTask;
import com.pelralia.threefivetwoaircleaner.ui.equipment.g30.G30Activity;
import com.pelralia.threefivetwoaircleaner.ui.equipment.m25.M25Activity;
import com.pelralia.threefivetwoaircleaner.ui.equipment.x50.X50Activity;
import com.pelralia.threefivetwoaircleaner.ui.equipment.x83.X83Activity;
import com.pelralia.threefivetwoaircleaner.ui.me.data.Message;
import com.pelralia.threefivetwoaircleaner.ui.me.task.MeTask;
import com.pelralia.threefivetwoaircleaner.ui.me.task.TotalMessageTask;
import com.pelralia.threefivetwoaircleaner.util.LogUtils;
import com.pelralia.threefivetwoaircleaner.util.SystemLinkManager;
import com.pelralia.threefivetwoaircleaner.widget.CommonDialog;
import com.pelralia.watermap352.ui.air.AirMainActivity;
import com.pelralia.watermap352.ui.air.model.AirInfoModel;
import com.google.gson.Gson;
import com.fenrano.libzxing.activity.CaptureActivity;
import com.belderix.merge.model.PermissionDescribeManager;
import com.belderix.merge.product.PermissionVM;
import com.belderix.merge.product.ProductActivity1;
import com.belderix.merge.product.ProductActivityOld;
import com.belderix.merge.product.ProductVM;
import com.belderix.merge.utils.DeviceOperateUtil;
import com.belderix.project352.MyApplication;
import com.belderix.project352.R;
import com.belderix.project352.activity.device.air.AirX63Activity;
import com.belderix.project352.activity.device.air.AirX66Activity;
import com.belderix.project352.activity.device.air.AirX86Activity;
import com.belderix.project352.activity.device.air.AirX86ProActivity;
import com.belderix.project352.activity.device.air.AirY100Activity;
import com.belderix.project352.activity.device.humidifier.HumidifierActivity;
import com.belderix.project352.activity.device.purifier.PurifierK10Activity;
import com.belderix.project352.activity.device.purifier.PurifierS100Activity;
import com.belderix.project352.activity.device.purifier.PurifierS130Activity;
import com.belderix.project352.activity.holder.G30ViewHolder;
import com.belderix.project352.activity.holder.M25ViewHolder;
import com.belderix.project352.activity.holder.X50ViewHolder;
import com.belderix.project352.activity.holder.X83ViewHolder;
import com.belderix.project352.activity.holder.life.A418HHolderHolder;
import com.belderix.project352.activity.holder.life.B420Holder;
import com.belderix.project352.activity.holder.life.B425HCHolder;
import com.belderix.project352.activity.holder.life.H150H180Holder;
import com.belderix.project352.activity.holder.life.H301Holder;
import com.belderix.project352.activity.holder.life.HA400Holder;
import com.belderix.project352.activity.holder.life.Qb01HolderHolder;
import com.belderix.project352.activity.holder.life.X63CPetHolder;
import com.belderix.project352.activity.holder.life.Y109CHolder;
import com.belderix.project352.activity.holder.life.Z120Holder;
import com.belderix.project352.activity.holder.life.Z90Holder;
import com.belderix.project352.activity.mine.notify.NotifyActivity;
import com.belderix.project352.activity.mine.setting.SettingActivity;
import com.belderix.project352.activity.mine.setting.SettingActivityOld;
import com.belderix.project352.activity.mine.setting.help.HelpAndFeedbackAty;
import com.belderix.project352.activity.mine.user.UserInfoActivity;
import com.belderix.project352.activity.mine.wait.WaitActivity;
import com.belderix.project352.activity.pair.PairShareActivity;
import com.belderix.project352.base.BaseAirRecyclerActivity;
import com.belderix.project352.base.config.RecyclerConfig;
import com.belderix.project352.constants.AliResponseCode;
import com.belderix.project352.constants.DeviceConstant;
import com.belderix.project352.constants.EventConstant;
import com.belderix.project352.event.DeviceErrorEvent;
import com.belderix.project352.event.DeviceUpdateEvent;
import com.belderix.project352.event.ForwardEvent;
import com.belderix.project352.event.OtherLogoutEvent;
import com.belderix.project352.event.UserInfoEvent;
import com.belderix.project352.h5Load.CallBackH5;
import com.belderix.project352.h5Load.H5LocalCacheUtil;
import com.belderix.project352.h5Load.H5ModuleEntranceUtil;
import com.belderix.project352.h5Load.bean.DevicePanelInfo;
import com.belderix.project352.h5Load.bean.H5Result;
import com.belderix.project352.model.common.EmptyModel;
import com.belderix.project352.model.common.IntegerModel;
import com.belderix.project352.model.common.ResultModel;
import com.belderix.project352.model.device.AliDeviceResponseModel;
import com.belderix.project352.model.device.DeviceModel;
import com.belderix.project352.model.device.MxDeviceInfoModel;
import com.belderix.project352.model.device.air.AirPropertiesModel;
import com.belderix.project352.model.device.humidity.HumidityPropertiesModel;
import com.belderix.project352.model.device.purifier.PurifierPropertiesModel;
import com.belderix.project352.model.device.sub.A418HModel;
import com.belderix.project352.model.device.sub.B420Model;
import com.belderix.project352.model.device.sub.B425HCModel;
import com.belderix.project352.model.device.sub.H150Model;
import com.belderix.project352.model.device.sub.H301Model;
import com.belderix.project352.model.device.sub.HA400Model;
import com.belderix.project352.model.device.sub.Qb01Model;
import com.belderix.project352.model.device.sub.X63CPetModel;
import com.belderix.project352.model.device.sub.Y109CModel;
import com.belderix.project352.model.device.sub.Z120Model;
import com.belderix.project352.model.device.sub.Z90Model;
import com.belderix.project352.model.device.water.WaterCoolerModel;
import com.belderix.project352.model.login.TokenModel;
import com.belderix.project352.model.mine.SoftVersionModel;
import com.belderix.project352.model.mine.SwitchModel;
import com.belderix.project352.model.mine.UnreadMessageModel;
import com.belderix.project352.model.mine.UserInfoModel;
import com.belderix.project352.model.weather.AirModel;
import com.belderix.project352.model.weather.WeatherAirModel;
import com.belderix.project352.model.weather.WeatherModel;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.MxException;
import com.belderix.project352.network.Network;
import com.belderix.project352.network.api.ali.AliAPI;
import com.belderix.project352.panel.WebViewPanelActivity;
import com.belderix.project352.panel.bean.DeviceStatusForPanelBean;
import com.belderix.project352.receiver.NetWorkChangeReceiver;
import com.belderix.project352.utils.AppUtil;
import com.belderix.project352.utils.BadgeUtils;
import com.belderix.project352.utils.ConfigUtil;
import com.belderix.project352.utils.GlideUtil;
import com.belderix.project352.utils.LogUtil;
import com.belderix.project352.utils.ProgressDialogUtil;
import com.belderix.project352.utils.SharedPreferenceUtil;
import com.belderix.project352.utils.StatusBarUtil;
import com.belderix.project352.utils.ToastUtil;
import com.belderix.project352.utils.log.LogFileUtils;
import com.belderix.project352.utils.log.LogPet;
import com.belderix.project352.widget.HandleDialog;
import com.belderix.project352.widget.SoftVersionDialog;
import com.belderix.project352.widget.SpacesItemDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.touch.OnItemStateChangedListener;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for four presenter contracts at once; many of the callbacks required by those
 * contracts are left empty further down because this screen does not use them.
 */
public class MainActivity extends BaseAirRecyclerActivity implements DeviceTask.View, MainTask.View, MeTask.View, TotalMessageTask.View {
    /**
     * The presenters are created with this activity as their view; mainPresenter, mePresenter and
     * devicePresenter are created in onInit, and totalMessagePresenter is created later in
     * initAir.
     */
    private MainTask.Presenter mainPresenter;
    private DeviceTask.Presenter devicePresenter;
    private MeTask.Presenter mePresenter;
    private TotalMessageTask.Presenter totalMessagePresenter;
    private final String TAG = MainActivity.class.getSimpleName();
    /**
     * Location client for the weather lookup; getLocation replaces it on every call, and onDestroy
     * releases whichever one is current.
     */
    private AMapLocationClient mLocationClient;
    /**
     * Used only by showDeleteDialog to remove a locally typed air device, with a callback that
     * reloads the list on success.
     */
    private DeviceOperateUtil util;
    /**
     * Shared permission view model; initObserver listens to its camera, location and toast
     * LiveData, and its GPS flag gates both the weather lookup and the product list screen.
     */
    private PermissionVM permissionVM;
    private ProductVM mProductVM;
    private CloudPushService mPushService;
    /**
     * Side drawer; onBackPressed closes it before the double-press exit logic is considered.
     */
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    private String mCity;
    @BindView(R.id.tvNickName)
    TextView tvNickName; //昵称
    @BindView(R.id.ivPortrait)
    ImageView ivPortrait; //头像
    @BindView(R.id.tvTemperature)
    TextView tvTemperature; //天气温度
    @BindView(R.id.tvAQIValue)
    TextView tvAQIValue; //PM2.5
    @BindView(R.id.ivAQI)
    ImageView ivAQI;     //PM2.5图标
    @BindView(R.id.tvCity)
    TextView tvCity; //城市
    @BindView(R.id.tvWindDegrees)
    TextView tvWindDegrees; //风级信息
    @BindView(R.id.tvHumidity)
    TextView tvHumidity; //湿度
    @BindView(R.id.tvWaitCount)
    TextView tvWaitCount; //等待更新个数
    /**
     * 两个未读标记
     */
    @BindView(R.id.unreadNotify)
    View unreadNotify;
    @BindView(R.id.unreadFeedback)
    View unreadFeedback;
    @BindView(R.id.vUnReadMessage)
    View vUnReadMessage;
  /**
   * Red dot for pending share invitations; updateShareNotice shows it when the pending count is
   * above zero.
   */
  @BindView(R.id.mine_share_new)
  ImageView mineShareNew;
  @BindView(R.id.ivAdd)
    ImageView ivAdd;
    /**
     * Filled by getUnReadMessage, passed as an extra to the notification and help screens, and
     * overwritten from their results in onActivityResult.
     */
    private int unreadFeedbackCount, unreadNotifyCount;
    /**
     * Request codes for the notification and feedback screens, matched in onActivityResult to
     * update the unread dots when those screens return.
     */
    private final int notifyBackCode = 10001, feedBackCode = 10002;
    /**
     * Null until getUserInfo succeeds; updateUserInfo patches it so the profile screen opened from
     * the drawer receives the latest name and avatar.
     */
    private UserInfoModel userInfo;
    /**
     * Connectivity receiver registered in onInit and unregistered in onDestroy.
     */
    private NetWorkChangeReceiver changeReceiver;
    /**
     * Outdoor weather values that getWeatherAir stores and the humidifier detail screen receives
     * as extras; they stay empty strings until a weather response arrives, and the humidity value
     * has its percent sign removed.
     */
    private String outdoorTemperature = "";
    private String outdoorHumidity = "";
    /**
     * Maps iotId to adapter position for cloud-bound devices only. updateListView rebuilds it from
     * the bound list order, and onItemMove rewrites the two swapped entries. Every live update
     * finds its list item through this map, so a device missing from it is ignored.
     */
    private Map<String, Integer> deviceIndexMap = new HashMap<>();
    /**
     * Maps iotId to productKey, rebuilt with deviceIndexMap, so ConfigUtil.mainDeviceDetailNew can
     * decide per device which property path to use.
     */
    private Map<String, String> iotPkMap = new HashMap<>();
    /**
     * Set by a successful pairing event, which already triggers a reload; the next onResume sees
     * it, clears it and skips its whole refresh pass once.
     */
    private boolean isEventRefresh = false;//自添加设备onResume刷新
    /**
     * Set in onPause so the following onResume can tell permissionVM that the screen was paused,
     * unless the GPS re-check in onResume has already cleared it.
     */
    private boolean isPause = false;
    /**
     * One handler is shared by the delayed refresh in onResume and the debounced status refresh in
     * updateDevice, so removeCallbacksAndMessages in onResume, onPause and onDestroy cancels both.
     */
    private Handler handler = new Handler();
    /**
     * Kept as a single instance so handler.removeCallbacks can cancel a pending reload before
     * posting a new one.
     */
    private Runnable refreshRunnable = () -> findDevice();
    /**
     * Event time of the last humidifier PowerSwitch that was accepted, one per device by iotId. A
     * later event is applied only if its time is strictly greater than that device's last time.
     */
    private Map<String, Long> leastTimePowerMap = new HashMap<>();
    /**
     * Holds the power value taken from the most recent humidifier PowerSwitch event that passed
     * the time check in updateDevice.
     */
    private int leastPower = 0;

    /**
     * Layout resource that the base activity inflates for this screen.
     */
    @Override
    protected int getContentLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void onInit() {
        // Without the application instance or a network token the screen closes before any
        // presenter, view model or listener is created.
        if (MyApplication.getInstance() == null) {
            LogPet.Companion.d("MyApplication==null");

            finish();
            return;
        }

        if (TextUtils.isEmpty(Network.getToken())) {
            LogPet.Companion.d("token==null");
            finish();
            return;
        }
        // The product view model is built with the application factory; the permission view model
        // uses the default factory bound to this activity.
        mProductVM = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(MyApplication.getInstance()))
                .get(ProductVM.class);
        permissionVM = new ViewModelProvider(this).get(PermissionVM.class);
        // Loads the product view model's data up front, before any click handler that opens a
        // product screen can run.
        mProductVM.initData();

        // Each presenter gets this activity as its view, so its results come back through the View
        // callbacks implemented further down.
        mainPresenter = MainTask.create(this);
        mePresenter = MeTask.create(this);
        devicePresenter = DeviceTask.create(this);
        util = new DeviceOperateUtil();
        StatusBarUtil.darkMode(activity);
        // Long-press drag starts enabled; onComplete in updateListView later turns it off when the
        // list has fewer than two items.
        recyclerView.setLongPressDragEnabled(true);
        recyclerView.setOnItemMoveListener(itemMoveListener);
        recyclerView.setOnItemStateChangedListener(itemStateChangedListener);

        // Binds each item class to its view holder. updateListView converts plain DeviceModel
        // objects into subclasses such as A418HModel or Z90Model, which puts them on the holders
        // bound here; anything left as DeviceModel uses DeviceViewHolder.
        buildConfig(new RecyclerConfig.Builder()
                .bind(DeviceModel.class, DeviceViewHolder.class)
                .bind(A418HModel.class, A418HHolderHolder.class)
                .bind(B425HCModel.class, B425HCHolder.class)
                .bind(B420Model.class, B420Holder.class)
                .bind(Y109CModel.class, Y109CHolder.class)
                .bind(Z120Model.class, Z120Holder.class)
                .bind(Z90Model.class, Z90Holder.class)
                .bind(Qb01Model.class, Qb01HolderHolder.class)
                .bind(H150Model.class, H150H180Holder.class)
                .bind(HA400Model.class, HA400Holder.class)
                .bind(H301Model.class, H301Holder.class)
                .bind(X63CPetModel.class, X63CPetHolder.class)
                .bind(DeviceM25.class, M25ViewHolder.class)
                .bind(DeviceG30.class, G30ViewHolder.class)
                .bind(DeviceX50.class, X50ViewHolder.class)
                .bind(DeviceX83.class, X83ViewHolder.class)
                .layoutManager(new LinearLayoutManager(activity))
                .decoration(new SpacesItemDecoration(30, 30))
                .enableRefresh(true)
                .enableLoadMore(false)
                .build());
        // Marks the list as having a fixed size, which RecyclerView can use to skip some layout
        // work when items change.
        recyclerView.setHasFixedSize(true);
        // Turns off change animations so the frequent adapter.notify(index) calls from property
        // updates redraw a row without the cross-fade; requireNonNull turns a missing animator
        // into the caught exception.
        try {
            ((SimpleItemAnimator) Objects.requireNonNull(recyclerView.getItemAnimator()))
                    .setSupportsChangeAnimations(false);
        } catch (NullPointerException ignored) {

        }
        // The drawer listener refreshes unread counts each time the drawer opens.
        drawer.addDrawerListener(new MyDrawerListener());
        // Listens for the platform connectivity-change broadcast; the receiver is unregistered in
        // onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        changeReceiver = new NetWorkChangeReceiver();
        registerReceiver(changeReceiver, filter);
        // Starts the refresh animation for the first load; onRefresh below turns a refresh into a
        // device list request.
        refreshLayout.autoRefresh();
        // Observers are attached before the location check below so a result posted by that check
        // is delivered to getLocation.
        initObserver();
        //定位权限
        permissionVM.checkGpsSwitch1(this, PermissionDescribeManager.INSTANCE.getLocationMainDes(), false, null);
        // Starts the application's TBS initialisation once the main screen is set up.
        MyApplication.getInstance().initTBS();
    }

    private void initObserver() {
        // A granted camera permission opens the scan screen; a denial shows a toast built from the
        // common permission template.
        permissionVM.getCameraResult().observe(this, (Boolean b) -> {
            if (b) toActivity(CaptureActivity.class);
            else
                ToastUtil.showLongToast(activity, String.format(getString(R.string.common_permission), "相机权限"));
        });
        // Only a granted location result starts a location fix; a denial shows nothing here.
        permissionVM.getLocationResult().observe(this, (Boolean b) -> {
            if (b) getLocation();
        });
        // Any message the permission view model posts is shown as a short toast.
        permissionVM.getToastMsg().observe(this, (String s) -> ToastUtil.showShortToast(activity, s));
    }


    /**
     * 保存 IoT 身份标识
     */
    private void saveIdentity() {
        // Uses the identity already held in the credential manager when present; otherwise it
        // requests a fresh credential and stores the identity when the response arrives.
        IoTCredentialData ioTCredential = IoTCredentialManageImpl.getInstance(MyApplication.getInstance()).getIoTCredential();
        // An empty identity is the signal to refresh; when the refresh fails nothing is stored and
        // only the CommonObserver default error handling runs.
        if (TextUtils.isEmpty(ioTCredential.identity)) {
            AliAPI.getInstance().refreshIoTCredential()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<IoTCredentialData>() {
                        @Override
                        public void onNext(IoTCredentialData ioTCredentialData) {
                            super.onNext(ioTCredentialData);
                            // Stored under identityId so other screens can read the IoT identity
                            // without going through the credential manager.
                            SharedPreferenceUtil.putString("identityId", ioTCredentialData.identity);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        } else {
            SharedPreferenceUtil.putString("identityId", ioTCredential.identity);
        }
    }

    @Override
    protected void onInitData() {
        // initAir runs first because it registers the local broadcast receiver and push binding,
        // and it creates totalMessagePresenter, which refreshMsg needs.
        initAir();
        getSoftVersion();
        getUserInfo();
        // initAliListener must run before the two register calls below because it is what assigns
        // aliDownListener and aliConnectListener.
        initAliListener();
        // From here on, pushed device properties, status, events and OTA progress reach the
        // downstream listener, which turns them into EventBus events.
        MobileChannel.getInstance().registerDownstreamListener(false, aliDownListener);
        MobileChannel.getInstance().registerConnectListener(true, aliConnectListener);
        // Tapping the AQI number reloads the device list rather than opening a detail screen.
        tvAQIValue.setOnClickListener(view -> devicePresenter.findDeviceList(this, false));
        // Runs last; it only stores the IoT identity and does not affect the other setup steps.
        saveIdentity();

    }

    private void initAir() {
        // Marks the user as logged in and first-bind for the air-device module and loads its
        // system links.
        ScreenMonitor.getInstance().init();
        Air352App.setFirstBind(true);
        Air352App.setLogin(true);
        SystemLinkManager.getInstance(this).loadSystemLinks(this);
        // Local broadcasts for exit, re-login, device list changes and notifications are handled
        // by mainBroadcastReceiver from here on.
        registerLoginBroadcastReceiver();
        registerAliPush();
        // Created here rather than in onInit, so refreshMsg does nothing until onInitData has run.
        totalMessagePresenter = TotalMessageTask.create(this);
    }

    private void registerAliPush() {
        //阿里推送绑定账号
        mPushService = PushServiceFactory.getCloudPushService();
        // Binds the push account to the stored phone number. On success, if the stored push flag
        // is set, the binding is reported to the server once and the flag is cleared; a failed
        // bind is ignored.
        mPushService.bindAccount(SpStore.get().getPhone(), new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                Log.e(TAG, "onSuccess: " + s);
                if (SpStore.get().isPush()) {
                    pushXGSuccess();
                    SpStore.get().setPush(false);
                }
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {

            }
        });

    }

    private void refreshMsg() {
        // The null check covers calls from onResume or the drawer that happen before initAir has
        // created the presenter.
        if (totalMessagePresenter != null) {

            totalMessagePresenter.loadMessages(this);
        }
    }

    private void pushXGSuccess() {
        // The signature is computed over a map that already holds the token, so the sign entry has
        // to be added after the token.
        Map<String, Object> params = new HashMap<>();
        params.put("token", SpStore.get().getToken());
        params.put("sign", MySignature.getSign(params));
        // The report's response and errors are ignored, and the subscription is disposed when the
        // activity is destroyed.
        ServiceGenerator.createService(this, AccountService.class)
                .pushXG(params)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * On each resume, unless a pairing event has just triggered a reload, this refreshes unread
     * counts and messages, requests a new location fix and schedules a full device reload five
     * seconds later. It also re-checks GPS and tells permissionVM about a preceding pause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The pairing event handler has already called findDevice, so this resume skips the
        // unread, location, reload, GPS and pause steps once.
        if (isEventRefresh) {
            isEventRefresh = false;
            return;
        }
        // Runs before the token check, so unread counts are requested even when the screen is
        // about to finish.
        getUnReadMessage();
        // The same guard as onInit: losing the application or token while in the background closes
        // the screen on return.
        if (MyApplication.getInstance() == null || TextUtils.isEmpty(Network.getToken())) {
            finish();
        } else {
            refreshMsg();
            getLocation();
            // Clearing every pending message also drops a queued status-debounce reload, so only
            // this five-second reload remains; onPause cancels it if the user leaves within five
            // seconds.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(() -> {
                onRefresh(refreshLayout);
            }, 5000);
        }
        // The stored GPS flag is false but the system now reports GPS on, typically after the user
        // enabled it in settings; the flag is set and the location check runs again.
        if (!permissionVM.getMGpsEnable()) {
            LogPet.Companion.e("---------gps enable is false--------");

            // Clearing isPause here means the permissionVM.onPause call below is skipped on this
            // resume.
            if (permissionVM.gpsEnable(this)) {
                permissionVM.setMGpsEnable(true);
                isPause = false;

                permissionVM.checkGpsSwitch1(this, PermissionDescribeManager.INSTANCE.getLocationMainDes(), false, null);
            }

        }
        // Tells permissionVM about the pause only after the GPS handling above, and only once per
        // pause.
        if (isPause) {
            isPause = false;
            permissionVM.onPause();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the delayed reload and any debounced status reload while the screen is not
        // visible.
        handler.removeCallbacksAndMessages(null);
        isPause = true;
    }

    /**
     * Every pull-to-refresh, and the delayed reload posted in onResume, ends up in findDevice.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        findDevice();
    }

    /**
     * Making the drawer view clickable keeps taps on its empty areas from reaching the device list
     * behind it; each opening also refreshes the unread counts.
     */
    private class MyDrawerListener extends DrawerLayout.SimpleDrawerListener {
        @Override
        public void onDrawerOpened(View drawerView) {
            super.onDrawerOpened(drawerView);
            drawerView.setClickable(true);
            getUnReadMessage();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logoutEvent(OtherLogoutEvent event) {
        // Another session has taken over the account, so the user is logged out with that reason.
        logout("您的账户在其他设备登录");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(UserInfoEvent event) {
        // Only non-empty values are applied, so an event that changes just the avatar leaves the
        // nickname as it is; userInfo is patched too so the profile screen gets the new values.
        if (!TextUtils.isEmpty(event.getNickName())) {
            tvNickName.setText(event.getNickName());
            if (userInfo != null) {
                userInfo.setNick_name(event.getNickName());
            }
        }
        if (!TextUtils.isEmpty(event.getAvatar())) {
            GlideUtil.getInstance().loadPortrait(ivPortrait, event.getAvatar());
            if (userInfo != null) {
                userInfo.setAvatar(event.getAvatar());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDeviceList(PairEvent event) {
        // Only successful pairing reloads; the flag makes the following onResume skip its own
        // refresh so the list is not loaded twice.
        if (event.isPairSuccess()) {
            isEventRefresh = true;
            findDevice();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pairSuccess(PairAirSuccessBean bean) {

        // Any air-device pairing success reloads the list at once, without the onResume skip used
        // by updateDeviceList.
        findDevice();
    }


    /**
     * iotId to info response, filled one device at a time in updateListView's pipeline and read
     * when that device's properties arrive; cleared at the start of every reload.
     */
    Map<String, MxDeviceInfoModel> modelHashMap = new HashMap<>();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDevice(DeviceUpdateEvent event) {
        // A device removal shifts every later position, so the whole list is reloaded instead of
        // patching one item.
        int type = event.getType();

        //设备被删除，重新加载列表
        if (type == EventConstant.DEVICE_DELETE) {
            findDevice();
            return;
        }
        String iotId = event.getIotId();
        // Events for devices that are not in the latest bound list are dropped, including ones
        // that arrive while a reload is rebuilding the map.
        if (!deviceIndexMap.containsKey(iotId)) {
            return;
        }
        DeviceModel deviceModel;
        // The position comes from deviceIndexMap, so the item must be a DeviceModel at that
        // adapter index for the cast below.
        int deviceIndex = deviceIndexMap.get(iotId);
        deviceModel = (DeviceModel) adapter.getItem(deviceIndex);
        if (deviceModel == null) {
            LogUtil.e(TAG, "updateDevice()-> deviceModel is null");
            return;
        }
        // The owner name is applied only for product keys flagged by mainDeviceDetailNew and when
        // it is not the literal text "null".
        if (ConfigUtil.mainDeviceDetailNew(iotPkMap.get(iotId)) && !event.getOwnerName().equals("null")) {
            deviceModel.setOwnedName(event.getOwnerName());
        }
        // Any other event type, including DEVICE_EVENT posted for device events, falls through
        // this switch without changing the list.
        switch (type) {
            // A rename changes only the nickname, so just that row is redrawn.
            case EventConstant.DEVICE_UPDATE_NAME:
                deviceModel.setNickName(event.getData());
                LogPet.Companion.e(  "adapter update   设备昵称修改 :" + deviceIndex);
                adapter.notify(deviceIndex);
                break;
            // Status changes are debounced. For example, events at 0, 200 and 400 ms each cancel
            // the pending reload and post a new one, so a single findDevice runs at 900 ms.
            case EventConstant.DEVICE_STATE:
                //在线状态变化，延时刷新设备列表
                handler.removeCallbacks(refreshRunnable);
                handler.postDelayed(refreshRunnable, 500);
                break;
            // data holds the items JSON. Each device family reads only its own keys, and isUpdate
            // records whether anything visible changed so the row is redrawn at most once per
            // event.
            case EventConstant.DEVICE_PROPERTIES:
                // Keys that are missing leave the model untouched, so a partial push only changes
                // the properties it carries.
                JSONObject json = JSON.parseObject(event.getData());
                boolean isUpdate = false;
                // Purifier TDS values are written twice: to the dedicated fields and to paramValue
                // and paramValue2, which the list row displays.
                if (deviceModel.isPurifier()) {
                    //1.电源开关
                    if (json.containsKey("PowerSwitch")) {
                        deviceModel.setPowerSwitch(AppUtil.getIntByJsonKey(json, "PowerSwitch"));
                        isUpdate = true;
                    }
                    //2.纯水、原水 TDS 更新 paramValue、paramValue2
                    if (json.containsKey("FinishedWaterTDS")) {
                        // Finished-water TDS fills paramValue, matching the first slot that the
                        // reload path also fills from the finished-water value.
                        String finishedWaterTDS = AppUtil.getStringByJsonKey(json, "FinishedWaterTDS");
                        deviceModel.setParamValue(finishedWaterTDS);
                        deviceModel.setFinishedWaterTDS(finishedWaterTDS);
                        isUpdate = true;
                    }
                    if (json.containsKey("RawWaterTDS")) {
                        String rawWaterTDS = AppUtil.getStringByJsonKey(json, "RawWaterTDS");
                        deviceModel.setParamValue2(rawWaterTDS);
                        deviceModel.setRawWaterTDS(rawWaterTDS);
                        isUpdate = true;
                    }

                    if (json.containsKey("WorkState")) {
                        int workState = AppUtil.getIntByJsonKey(json, "WorkState");
                        LogPet.Companion.e(  "workState:" + workState);
                        deviceModel.setWorkStatus(workState);
                        isUpdate = true;
                    }

                    if (json.containsKey("WaterDepletionStatus")) {
                        int waterDepletionStatus = AppUtil.getIntByJsonKey(json, "WaterDepletionStatus");
                        deviceModel.setWaterDepletionStatus(waterDepletionStatus);
                        isUpdate = true;
                    }

                    if (json.containsKey("RawWaterTemperature")) {
                        String rawWaterTemperature = AppUtil.getStringByJsonKey(json, "RawWaterTemperature");
                        deviceModel.setRawWaterTemperature(rawWaterTemperature);
                        isUpdate = true;
                    }

                    if (json.containsKey("PureWaterTemperature")) {
                        String pureWaterTemperature = AppUtil.getStringByJsonKey(json, "PureWaterTemperature");
                        deviceModel.setPureWaterTemperature(pureWaterTemperature);
                        isUpdate = true;
                    }
                    if (json.containsKey("Device_Type")) {
                        int device_Type = AppUtil.getIntByJsonKey(json, "Device_Type");
                        deviceModel.setDevice_Type(device_Type);
                        isUpdate = true;
                    }
                } else if (deviceModel.isHumidifier()) {

                    //只处理时间晚于上次的电源状态
                    if (json.containsKey("PowerSwitch") && json.getJSONObject("PowerSwitch").getLong("time") - (leastTimePowerMap.containsKey(iotId) ? leastTimePowerMap.get(iotId) : 0L) > 0L) {
                        // Reached only when this PowerSwitch carries a "time" later than the
                        // last time stored for this device. The key has to be an object with a
                        // "time" field, otherwise the check above throws.
                        leastPower = AppUtil.getIntByJsonKey(json, "PowerSwitch");
                        // Example: with 1000 stored for this iotId, an event timed 1000 gives a
                        // difference of 0 and is skipped, while one timed 1001 is applied and
                        // becomes the new stored time; a device with no stored time is compared
                        // against 0.
                        leastTimePowerMap.put(iotId, json.getJSONObject("PowerSwitch").getLong("time"));
                        deviceModel.setPowerSwitch(leastPower);
                        isUpdate = true;
                    }

                    //X66 电源状态
                    if (TextUtils.equals(deviceModel.getProductKey(), DeviceConstant.Device.Air_X66.getProductKey())) {
                        // For this product the powerstate key is read after PowerSwitch, so when
                        // both are in one push, powerstate decides the power shown.
                        if (json.containsKey("powerstate")) {
                            int powerState = AppUtil.getIntByJsonKey(json, "powerstate");
                            deviceModel.setPowerSwitch(powerState);
                            isUpdate = true;
                        }
                    }

                    // Relative humidity goes into the first display slot, as in the reload path.
                    if (json.containsKey("RelativeHumidity")) {
                        String relativeHumidity = AppUtil.getStringByJsonKey(json, "RelativeHumidity");
                        deviceModel.setParamValue(relativeHumidity);
                        isUpdate = true;
                    }
                    if (json.containsKey("CurrentTemperature")) {
                        String currentTemperatuer = AppUtil.getStringByJsonKey(json, "CurrentTemperature");
                        deviceModel.setParamValue2(currentTemperatuer);
                        isUpdate = true;
                    }
                    // This key, along with WaterShortage and WorkMode below, changes the model
                    // without setting isUpdate; on its own it does not redraw the row, and it
                    // shows on the next redraw.
                    if (json.containsKey("AirDringMode")) {
                        int airDringMode = AppUtil.getIntByJsonKey(json, "AirDringMode");
                        deviceModel.setAirDringMode(airDringMode);

                    }
                    //缺水状态
                    if (json.containsKey("WaterShortage")) {
                        // The water shortage value is also what onItemClick reads to block
                        // switching on an empty humidifier.
                        int WaterShortage = AppUtil.getIntByJsonKey(json, "WaterShortage");
                        deviceModel.setWaterShortage(WaterShortage);

                    }
                    //更新水箱水量
                    if (json.containsKey("surplusWater")) {
                        // The remaining water amount is stored on the model and marks the row for
                        // a redraw.
                        int surplusWater = AppUtil.getIntByJsonKey(json, "surplusWater");
                        deviceModel.setSurplusWater(surplusWater);
                        isUpdate = true;
                    }
                    // WorkMode matters to devicePowerSwitch, which handles some modes of HA400 and
                    // H300 devices differently.
                    if (json.containsKey("WorkMode")) {
                        int workMode = AppUtil.getIntByJsonKey(json, "WorkMode");

                        deviceModel.setWorkMode(workMode);
                    }
                    if (json.containsKey("PM25")) {
                        String pM25 = AppUtil.getStringByJsonKey(json, "PM25");
                        deviceModel.setParamValue3(pM25);
                        isUpdate = true;
                    }
                    if (json.containsKey("HumidificationFunction")) {
                        deviceModel.setHumidificationFunction(AppUtil.getIntByJsonKey(json, "HumidificationFunction"));
                        isUpdate = true;
                    }

                    //联动相关属性
                    if (json.containsKey("ProductID")) {
                        // The linkage values are wrapped in IntegerModel because the model stores
                        // them in the same shape as the info response's ProductID and
                        // LinkageStatus.
                        IntegerModel productId = new IntegerModel();
                        productId.setValue(AppUtil.getIntByJsonKey(json, "ProductID"));
                        deviceModel.setProductID(productId);
                        isUpdate = true;
                    }
                    if (json.containsKey("LinkageStatus")) {
                        IntegerModel linkageStatus = new IntegerModel();
                        linkageStatus.setValue(AppUtil.getIntByJsonKey(json, "LinkageStatus"));
                        deviceModel.setLinkageStatus(linkageStatus);
                        isUpdate = true;
                    }

                    // The smart mode switch is stored here, as it is for air devices further down.
                    if (json.containsKey("SmartModeSwitch")) {

                        int smartModeSwitch = AppUtil.getIntByJsonKey(json, "SmartModeSwitch");
                        deviceModel.setSmartModeSwitch(smartModeSwitch);
                        isUpdate = true;
                    }
                    if (json.containsKey("StandbySensorSwitch")) {
                        int standbySensorSwitch = AppUtil.getIntByJsonKey(json, "StandbySensorSwitch");
                        deviceModel.setSensorSwitch(standbySensorSwitch);
                        isUpdate = true;
                    }

                } else if (deviceModel.isAir()) {
                    // For air devices PM2.5 goes into paramValue and formaldehyde into
                    // paramValue2, matching the reload path.
                    if (json.containsKey("HardwareFirmwareVersion")) {
                        String firmwareVersion = AppUtil.getStringByJsonKey(json, "HardwareFirmwareVersion");
                        deviceModel.setFirmwareVersion(firmwareVersion);
                        isUpdate = true;
                    }
                    // Read before the powerstate check below, so for the two products covered
                    // there, powerstate overrides PowerSwitch when both keys arrive together.
                    if (json.containsKey("PowerSwitch")) {
                        deviceModel.setPowerSwitch(AppUtil.getIntByJsonKey(json, "PowerSwitch"));
                        isUpdate = true;
                    }
                    //X66、X86 Pro 电源状态
                    if (TextUtils.equals(deviceModel.getProductKey(), DeviceConstant.Device.Air_X66.getProductKey()) ||
                        TextUtils.equals(deviceModel.getProductKey(), DeviceConstant.Device.Air_X86_Pro.getProductKey())) {
                        // Only these two product keys use powerstate; devicePowerSwitch writes the
                        // same key when it toggles them.
                        if (json.containsKey("powerstate")) {
                            int powerState = AppUtil.getIntByJsonKey(json, "powerstate");
                            deviceModel.setPowerSwitch(powerState);
                            isUpdate = true;
                        }
                    }
                    // PM2.5 fills the first display slot for air devices.
                    if (json.containsKey("PM25")) {
                        String pm25 = AppUtil.getStringByJsonKey(json, "PM25");
                        deviceModel.setParamValue(pm25);
                        isUpdate = true;
                    }
                    if (json.containsKey("HCHO")) {
                        String hcho = AppUtil.getStringByJsonKey(json, "HCHO");
                        deviceModel.setParamValue2(hcho);
                        isUpdate = true;
                    }
                    if (json.containsKey("SmartModeSwitch")) {
                        int smartModeSwitch = AppUtil.getIntByJsonKey(json, "SmartModeSwitch");
                        deviceModel.setSmartModeSwitch(smartModeSwitch);
                        isUpdate = true;
                    }
                    // The AAL value is an object, so it is re-serialised and mapped into
                    // IntegerModel with Gson rather than read as a plain int.
                    if (json.containsKey("AAL")) {
                        // Gson maps the object's fields onto IntegerModel, the same type setAAL
                        // receives in the reload path.
                        IntegerModel aal = new Gson().fromJson(json.getJSONObject("AAL").toJSONString(), IntegerModel.class);
                        deviceModel.setAAL(aal);
                        isUpdate = true;
                    }

                    if (json.containsKey("StandbySensorSwitch")) {
                        int standbySensorSwitch = AppUtil.getIntByJsonKey(json, "StandbySensorSwitch");
                        deviceModel.setSensorSwitch(standbySensorSwitch);
                        isUpdate = true;
                    }
                    if (json.containsKey("TVOC")) {
                        int tvoc = AppUtil.getIntByJsonKey(json, "TVOC");
                        deviceModel.setTVOC(tvoc);
                        isUpdate = true;
                    }
                   } else if (deviceModel.isWaterCooler()) {
                    // Water cooler settings are stored as strings; WorkMode is the only integer
                    // among them.
                    if (json.containsKey("SetWaterOutTemp")) {
                        String setWaterOutTemp = AppUtil.getStringByJsonKey(json, "SetWaterOutTemp");
                        deviceModel.setSetWaterOutTemp(setWaterOutTemp);
                        isUpdate = true;
                    }
                    if (json.containsKey("SetWaterOutFlow")) {
                        String setWaterOutFlow = AppUtil.getStringByJsonKey(json, "SetWaterOutFlow");
                        deviceModel.setSetWaterOutFlow(setWaterOutFlow);
                        isUpdate = true;
                    }
                    if (json.containsKey("WorkMode")) {
                        int workMode = AppUtil.getIntByJsonKey(json, "WorkMode");
                        deviceModel.setWorkMode(workMode);
                        isUpdate = true;
                    }
                }
                LogPet.Companion.e( "adapter update   updateDevice :" + deviceIndex);

                // Redraws only the changed row; with change animations disabled in onInit the
                // update does not flash.
                if (isUpdate) {
                    adapter.notify(deviceIndex);
                }
                break;
        }
    }

    private void initAliListener() {

        // Runs on the channel's callback thread. It turns each pushed topic into an EventBus
        // event, and the MAIN-mode subscribers in this class receive those events on the UI
        // thread.
        aliDownListener = new IMobileDownstreamListener() {
            @Override
            public void onCommand(String method, String data) {
                LogPet.Companion.print("接收到Topic method:" + method + ",data:" + data);
                // The payload is parsed once; each topic branch then reads its own fields from it.
                JSONObject json = JSON.parseObject(data);
                String iotId;
                // Notify messages carry the iotId inside value; an unbind turns into a
                // DEVICE_DELETE event, and any other notify is dropped.
                if ("/_thing/event/notify".equals(method)) {
                    JSONObject value = json.getJSONObject("value");
                    iotId = value.getString("iotId");
                    if (TextUtils.isEmpty(iotId)) return;
                    // Only an explicit Unbind operation removes the device; other operations on
                    // the same topic change nothing.
                    if (value.containsKey("operation") && value.getString("operation").equals("Unbind")) {
                        //解除绑定
                        DeviceUpdateEvent event = new DeviceUpdateEvent();
                        event.setIotId(iotId);
                        event.setType(EventConstant.DEVICE_DELETE);
                        EventBus.getDefault().post(event);
                    }
                    return;
                }
                // Every other topic carries the iotId at the top level, and an empty one drops the
                // message.
                iotId = json.getString("iotId");
                if (TextUtils.isEmpty(iotId)) return;
                // Device events do two things: they post an error event with the device's display
                // name, and they post a DEVICE_EVENT update for any other subscribers.
                if ("/thing/events".equals(method)) {
                    String value = json.getString("value");
                    if (TextUtils.isEmpty(value)) return;
                    final String errorIotId = iotId;
                    // The adapter is read on the UI thread; if the device is not in deviceIndexMap
                    // no error event is posted.
                    runOnUiThread(() -> {
                        Integer pos = deviceIndexMap.get(errorIotId);
                        if (pos != null) {
                            String productKey = json.getString("productKey");
                            DeviceModel mDm = (DeviceModel) adapter.getItem(pos);
                            EventBus.getDefault().post(new DeviceErrorEvent(productKey, mDm.getDisplayName(), value));
                        }
                    });

                    // Posted right away with the raw value, independent of the error event queued
                    // above.
                    DeviceUpdateEvent event = new DeviceUpdateEvent();

                    event.setType(EventConstant.DEVICE_EVENT);
                    event.setIotId(iotId);
                    event.setData(value);
                    EventBus.getDefault().post(event);
                } else if ("/ota/device/forward".equals(method)) {
                    //OTA
                    int upgradeStatus = json.getInteger("upgradeStatus");
                    // OTA progress is forwarded with the device id and upgrade status for
                    // whichever screen is tracking the upgrade.
                    ForwardEvent event = new ForwardEvent(iotId, upgradeStatus);
                    EventBus.getDefault().post(event);
                } else {
                    DeviceUpdateEvent event = new DeviceUpdateEvent();

                    // A status message without a status object is dropped; otherwise its value
                    // becomes a DEVICE_STATE event, which updateDevice debounces into a reload.
                    if ("/thing/status".equals(method)) {
                        if (json.getJSONObject("status") == null) return;

                        event.setType(EventConstant.DEVICE_STATE);
                        event.setStatus(json.getJSONObject("status").getIntValue("value"));
                        event.setIotId(iotId);
                    } else {
                        // The remaining handled topic is property updates; the items object is
                        // passed on as a string and parsed again in updateDevice.
                        if (json.getString("items") == null) return;

                        event.setType(EventConstant.DEVICE_PROPERTIES);
                        event.setIotId(iotId);
                        event.setData(json.getString("items"));
                    }
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public boolean shouldHandle(String topic) {

                // Only these five topics reach onCommand; onCommand checks three of them by name
                // and treats whatever else reaches its last branch as a property update.
                if ("/thing/properties".equals(topic) ||
                    "/thing/status".equals(topic) ||
                    "/thing/events".equals(topic) ||
                    "/ota/device/forward".equals(topic) ||
                    "/_thing/event/notify".equals(topic)
                ) {
                    return true;
                }
                return false;
            }

        };
        // The connection listener only logs state changes; it does not trigger reconnects or
        // reloads.
        aliConnectListener = state -> LogPet.Companion.print("通道状态变化，state=" + String.valueOf(state));

        // When the IoT token becomes invalid the event is written to the logout log and the user
        // is logged out.
        IoTCredentialManageImpl.getInstance(MyApplication.getInstance()).setIotTokenInvalidListener(new IoTTokenInvalidListener() {
            @Override
            public void onIoTTokenInvalid() {
                LogFileUtils.INSTANCE.writeLogout("iot token 失效");
                MainActivity.this.logout("登录状态");

            }
        });
    }

    /**
     * Assigned in initAliListener and unregistered in onDestroy when not null.
     */
    private IMobileDownstreamListener aliDownListener;
    private IMobileConnectListener aliConnectListener;

    /**
     * Swaps items while one is dragged and records the positions needed to report the new order
     * when the drag ends.
     */
    private OnItemMoveListener itemMoveListener = new OnItemMoveListener() {
        // 当Item被拖拽的时候。
        @Override
        public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
            // Reordering needs at least two items.
            if (adapter.getItemCount() <= 1) return false;

            int fromPosition = srcHolder.getAdapterPosition();
            int toPosition = targetHolder.getAdapterPosition();

            // 不同的ViewType不能拖拽换位置。
            if (adapter.getItem(fromPosition) instanceof Device || adapter.getItem(toPosition) instanceof Device) {
                // A locally typed air device cannot be moved or displaced; returning false refuses
                // the move, so those items keep their place.
                return false;
            }

            // Both endpoints are known to be DeviceModel items at this point, so their iotIds can
            // key the index and move maps.
            DeviceModel fromData = (DeviceModel) adapter.getItem(fromPosition);
            DeviceModel toData = (DeviceModel) adapter.getItem(toPosition);
            // 第一个对象和第二个对象开始的交换。
            if (fromPosition < toPosition) {
                // 分别把中间所有的item的位置重新交换
                for (int i = fromPosition; i < toPosition; i++) {
                    // Moving down shifts the item one step at a time; for example, from 1 to 3
                    // swaps (1,2) then (2,3), so the dragged item ends at 3 and the two in between
                    // each move up one.
                    List<Object> data = adapter.getItems();
                    Collections.swap(data, i, i + 1);
                }

            } else {
                // Moving up works the same way in reverse, one adjacent swap per step.
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(adapter.getItems(), i, i - 1);
                }
            }
            // Tells the adapter about a single move, which matches the stepwise swaps above.
            adapter.notifyItemMoved(fromPosition, toPosition);

            // Only the two swapped devices have their stored positions rewritten.
            deviceIndexMap.put(fromData.getIotId(), toPosition);
            deviceIndexMap.put(toData.getIotId(), fromPosition);
            // 记录移动前后的位置，用于拖拽结束后上报排序
            if (moveFromMap == null) {
                // Both maps are created together, so moveToMap is not null whenever moveFromMap is
                // not.
                moveFromMap = new HashMap<>();
                moveToMap = new HashMap<>();
            }
            // The first position recorded for each device during a drag is kept. Example with
            // [A,B,C]: dragging A to 1, then to 2, records from A=0, B=1, C=2 and ends with to
            // A=2, B=0, C=1.
            if (!moveFromMap.containsKey(fromData.getIotId())) {
                moveFromMap.put(fromData.getIotId(), fromPosition);
            }
            if (!moveFromMap.containsKey(toData.getIotId())) {
                moveFromMap.put(toData.getIotId(), toPosition);
            }
            // The target position is overwritten on every step, so it ends as the device's final
            // position.
            moveToMap.put(fromData.getIotId(), toPosition);
            moveToMap.put(toData.getIotId(), fromPosition);

            // 返回true，表示数据交换成功，ItemView可以交换位置。
            return true;
        }

        @Override
        public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
        }
    };
    /**
     * RecyclerView Item 状态的改变。
     */
    private OnItemStateChangedListener itemStateChangedListener = new OnItemStateChangedListener() {
        // State 2 is a drag in progress, and pull-to-refresh is disabled so the gesture cannot
        // start a reload; state 0 ends it, re-enables refresh and sends the new order through
        // sortDevice.
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // The numbers follow RecyclerView ItemTouchHelper's action states: 2 is drag, 1 is
            // swipe and 0 is idle.
            if (actionState == 2) {
                refreshLayout.setEnableRefresh(false);
            } else if (actionState == 1) {
                LogUtil.e("滑动直接删除，无删除菜单");
            } else if (actionState == 0) {
                refreshLayout.setEnableRefresh(true);
                sortDevice();
            }
        }
    };

    @OnClick({R.id.layoutSetting, R.id.ivSide, R.id.tvNickName, R.id.ivEmpty, R.id.ivPortrait,
        R.id.layoutNotify, R.id.layoutHelp, R.id.layoutAQI, R.id.layoutTemper, R.id.layoutWait,R.id.drawer_fl_device,R.id.ivAdd})
    void click(View view) {
        // One handler serves every drawer and toolbar control bound in the annotation above.
        switch (view.getId()) {
            // Opens the add-device menu and closes any row whose swipe menu is open.
            case R.id.ivAdd:
                showPopup();
                recyclerView.smoothCloseMenu();
                break;
            case R.id.drawer_fl_device:
                // SINGLE_TOP reuses the shared devices screen if it is already on top instead of
                // stacking a second copy.
                Intent intent = new Intent(this, ShareDevicesListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                break;

            case R.id.ivSide:
                // Opening the drawer also closes any open swipe menu and refreshes the message
                // list.
                drawer.openDrawer(GravityCompat.START);
                recyclerView.smoothCloseMenu();
                //防止个人信息获取失败导致crash
                if (userInfo == null || tvNickName.getText().toString().isEmpty()) {
                    // The profile is requested again when the earlier request left userInfo null
                    // or the nickname empty.
                    getUserInfo();
                }
                refreshMsg();
                break;
            case R.id.tvNickName:
            case R.id.ivPortrait:
                // userInfo is attached only when loaded; otherwise the profile screen opens with
                // an empty bundle.
                Bundle bundle = new Bundle();
                if (userInfo != null) {
                    bundle.putParcelable("INTENT_KEY1", userInfo);
                }
                toActivity(UserInfoActivity.class, bundle);
                break;
            case R.id.layoutAQI:
            case R.id.layoutTemper:
                // The air screen opens only when the location check reports location is available,
                // using request code 101.
                if (permissionVM.checkGpsSwitch1(this, PermissionDescribeManager.INSTANCE.getLocationMainDes(), false, null)) {
                    String userAccount = SharedPreferenceUtil.getString("user_account");
                    AirMainActivity.startAirMainActivity(activity, userAccount, true, true, 101);
                }

                break;
            case R.id.layoutNotify:
                // The current unread count goes along so the notification screen can return an
                // updated value to onActivityResult.
                Bundle bundle2 = new Bundle();
                bundle2.putInt("INTENT_KEY1", unreadNotifyCount);
                toActivity(NotifyActivity.class, bundle2, notifyBackCode);
                break;
            case R.id.layoutWait:
                toActivity(WaitActivity.class);
                break;
            case R.id.layoutHelp:
                Bundle bundle3 = new Bundle();
                bundle3.putInt("INTENT_KEY1", unreadFeedbackCount);
                toActivity(HelpAndFeedbackAty.class, bundle3, feedBackCode);
                break;
            case R.id.ivEmpty:
                // The empty-list placeholder leads to the same product list as the manual-add
                // entry in the popup.
                navigateToProductList();
                break;
            case R.id.layoutSetting:
                navigateToSetting();
                break;
        }
    }

    /**
     * Loads the push switch state first. On success the value is passed as switchs; on failure the
     * settings screen opens without it. isNewLogin picks which of the two settings screens opens.
     */
    private void navigateToSetting() {
        Network.createMxAPIService().getSwitchState()
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult("/api/push/switch"))
                .subscribe(new CommonObserver<SwitchModel>() {

                    @Override
                    public void onNext(SwitchModel model) {
                        // The switch state is delivered as a boolean extra named switchs.
                        Bundle b = new Bundle();
                        b.putBoolean("switchs", model.switchs);
                        if (MyApplication.getInstance().isNewLogin) {
                            toActivity(SettingActivity.class, b);
                        } else {
                            toActivity(SettingActivityOld.class, b);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The request failing still opens settings, so the screen is reachable
                        // when the switch state cannot be loaded.
                        super.onError(e);
                        if (MyApplication.getInstance().isNewLogin) {
                            toActivity(SettingActivity.class);
                        } else {
                            toActivity(SettingActivityOld.class);
                        }
                    }
                });
    }

    /**
     * Handles taps on a cloud device row: the delete button asks for confirmation, the power
     * button toggles power, and any other view opens the detail screen for that model.
     */
    @Override
    public void onItemClick(int groupPosition, View view) {
        // Locally typed air devices are not DeviceModel items; they are handled through
        // airDeviceOperate instead.
        if (!(adapter.getItem(groupPosition) instanceof DeviceModel)) {
            return;
        }

        DeviceModel deviceModel = (DeviceModel) adapter.getItem(groupPosition);
        int id = view.getId();
        // Deletion runs only after the user confirms in the dialog.
        if (id == R.id.tvDelete) {
            recyclerView.smoothCloseMenu();
            HandleDialog dialog = new HandleDialog(activity, String.format(getString(R.string.home_device_delete), deviceModel.getDisplayName()));
            dialog.setDialogClickListener(() -> deleteDevice(groupPosition, deviceModel));
            dialog.show();
        } else if (id == R.id.ivDeviceHandle) {
            // A humidifier that is off, reports water shortage 1 and AirDringMode 0 is not
            // switched on; the user gets a toast about the empty tank instead.
            if (deviceModel.isHumidifier() && deviceModel.getPowerSwitch() == 0 && 1 == (deviceModel.getWaterShortage()) && deviceModel.getAirDringMode() == 0) {
                ToastUtil.showShortToast(activity, "水箱缺水");
            } else {
                devicePowerSwitch(deviceModel);
            }
        } else {
            // Every detail screen receives the same base bundle, including the whole model as a
            // Serializable.
            Bundle bundle = new Bundle();
            bundle.putString("INTENT_IOT_ID", deviceModel.getIotId());
            bundle.putInt("INTENT_KEY2", deviceModel.getStatus());
            bundle.putString("INTENT_DEVICE_NAME", deviceModel.getDisplayName());
            bundle.putString("mac", deviceModel.getMac());
            bundle.putString("deviceName", deviceModel.getDeviceName());
            bundle.putBoolean("INTENT_DEVICE_OWNED", deviceModel.isOwned());
            bundle.putString("INTENT_PRODUCT_KEY", deviceModel.getProductKey());
            bundle.putString("INTENT_PRODUCT_NAME", deviceModel.getProductName());
            bundle.putSerializable("deviceModel", deviceModel);

            LogPet.Companion.e(  "pName:" + deviceModel.getProductName());

            // The first matching predicate in this chain picks the screen, so the order of the
            // checks decides which screen a device opens.
            if (deviceModel.isPurifierS100()) {
                toActivity(PurifierS100Activity.class, bundle);
            } else if (deviceModel.isPurifierK10()) {
                toActivity(PurifierK10Activity.class, bundle);
            } else if (deviceModel.isPurifierS130()) {
                toActivity(PurifierS130Activity.class, bundle);
            } else if (deviceModel.isHumidifierSkin()) {
                // The humidifier screen also gets the outdoor weather and current power state; the
                // weather values are empty until getWeatherAir has loaded.
                bundle.putString("INTENT_KEY3", outdoorTemperature);
                bundle.putString("INTENT_KEY4", outdoorHumidity);
                bundle.putInt("INTENT_KEY5", deviceModel.getPowerSwitch());
                toActivity(HumidifierActivity.class, bundle);
            } else if (deviceModel.isAirY100()) {
                toActivity(AirY100Activity.class, bundle);
            } else if (deviceModel.isAirX86() || deviceModel.isAirX83cPlus()) {
                toActivity(AirX86Activity.class, bundle);
            } else if (deviceModel.isAirX66OrX63()) {
                // A device in the X66-or-X63 group that matches neither specific check opens no
                // screen.
                if (deviceModel.isAirX63()) {
                    toActivity(AirX63Activity.class, bundle);
                } else if (deviceModel.isAirX66()) {
                    toActivity(AirX66Activity.class, bundle);
                }
            } else if (deviceModel.isAirX86Pro()){
                toActivity(AirX86ProActivity.class, bundle);
            } else if (deviceModel.isH5Panel()) {
                // Devices with a web panel go through startWebAc, which prepares the panel module
                // before navigating.
                startWebAc(deviceModel, bundle);
            } else {
                ToastUtil.showLongToast(activity, "该功能，程序猿正在加班加点开发中。");
            }
            ALog.d(TAG, "startDevicePanel iotId:" + deviceModel.getIotId());

        }


    }


    /**
     * Loads panel info for the device's product key, lets H5ModuleEntranceUtil prepare the module,
     * then opens the panel from the locally cached main page. The progress dialog is dismissed in
     * each failure callback and in onResponse.
     */
    public void startWebAc(DeviceModel device, Bundle bundle) {
        ProgressDialogUtil.showProgressDialog(this, "");
        // The request includes the current time string, the product key and the stored user
        // account.
        Network.createMxAPIService().getPanelInfo(TimeUtils.getNowString(), device.getProductKey(), SharedPreferenceUtil.getString("user_account"))
            .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
            .compose(applySchedulers())
            .compose(handleResult("/h5/upgradeinfo"))
            .subscribe(new CommonObserver<DevicePanelInfo>() {
                @Override
                public void onNext(DevicePanelInfo devicePanelInfo) {
                    // The product name is stored for the panel screen, and the product key is
                    // copied onto the response before it goes to H5ModuleEntranceUtil.
                    SharedPreferenceUtil.putString("INTENT_PRODUCT_NAME", device.getProductName());
                    devicePanelInfo.setProcuctKey(device.getProductKey());
                    if (devicePanelInfo != null) {
                        // onBefore and onAfter are left empty; the UI is updated in onResponse and
                        // onError.
                        H5ModuleEntranceUtil.entranceH5(devicePanelInfo, new CallBackH5() {
                            @Override
                            public void onResponse(H5Result h5Result) {
                                ProgressDialogUtil.dismiss();
                                if (h5Result.isSuccess()) {
                                    // The main page path comes from the local module cache for
                                    // this product key, or is null when the cache has no entry.
                                    String path = H5LocalCacheUtil.getH5ModuleLocalCache(device.getProductKey()) != null ? H5LocalCacheUtil.getH5ModuleLocalCache(device.getProductKey()).getMainPage() : null;
                                    navigateToPanel(device, bundle, path);
                                } else {
                                    ToastUtils.showShort(h5Result.getMessage());
                                }
                            }

                            @Override
                            public void onBefore() {
                            }

                            @Override
                            public void onAfter() {
                            }

                            @Override
                            public void onError() {
                                ProgressDialogUtil.dismiss();
                            }
                        });
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A failed panel-info request dismisses the progress dialog and shows the
                    // network error toast.
                    ProgressDialogUtil.dismiss();
                    ToastUtil.showShortToast(MainActivity.this.activity, R.string.page_device_network_exception_check_network);
                }
            });
    }

    private void navigateToPanel(DeviceModel device, Bundle bundle, String path) {
        // The detail bundle is copied onto the panel intent along with panel-specific extras.
        Intent intent = new Intent(this, WebViewPanelActivity.class);
        intent.putExtras(bundle);
        intent.putExtra("panel_status", new DeviceStatusForPanelBean(device.getIotId(), device.getStatus(), null));
        intent.putExtra("panel_iotid", device.getIotId());
        // Example: path "index.html", iotId "a1", product key "pk", owned 1 and firmware "1.0"
        // give "index.html?iotId=a1&productKey=pk&isOwner=1&HardwareFirmwareVersion=1.0".
        intent.putExtra("panel_url", (path + "?iotId=" + device.getIotId() + "&productKey=" + device.getProductKey() + "&isOwner=" + device.getOwned() + "&HardwareFirmwareVersion=" + device.getFirmwareVersion()));
        intent.putExtra("productKey", device.getProductKey());
        intent.putExtra("hardwareFirmwareVersion", device.getFirmwareVersion());
        startActivity(intent);
    }

    /**
     * super.onActivityResult runs once on every path: directly for unknown request codes, after
     * the switch for the two known ones, and at the end for non-OK results.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result with data changes the counts; a cancelled screen keeps the old values.
        if (RESULT_OK == resultCode) {
            if (data == null) return;

            switch (requestCode) {
                case notifyBackCode:
                    unreadNotifyCount = data.getIntExtra("INTENT_KEY1", 0);
                    // A count of zero hides the dot; a non-zero count leaves the dot in its
                    // current state.
                    if (unreadNotifyCount == 0) {
                        unreadNotify.setVisibility(View.INVISIBLE);
                    }
                    break;
                case feedBackCode:
                    unreadFeedbackCount = data.getIntExtra("INTENT_KEY1", 0);
                    if (unreadFeedbackCount == 0) {
                        unreadFeedback.setVisibility(View.INVISIBLE);
                    }
                    break;
                default:
                    // Unmatched request codes, such as 101 from the air screen, go to the base
                    // class and return early so super is not called a second time.
                    super.onActivityResult(requestCode, resultCode, data);
                    return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void findDevice() {
        // The null check covers calls that come before onInit has created the presenter, or after
        // onInit finished early.
        if (devicePresenter != null) {
            devicePresenter.findDeviceList(this, false);
        }
    }

    private void queryDevice(String iotId) {
        // Only when the application flag is on; then it writes two property requests, one after
        // the other, asking the device to report all its properties.
        if (!MyApplication.getInstance().isQueryFirmware) {
            return;
        }
        Map<String, Object> items = new HashMap<>();
        items.put("ResearchAllProperty", "android");
        setAliProperties(iotId, items);
        Map<String, Object> items1 = new HashMap<>();
        // The second write is sent without waiting for the first to finish.
        items1.put("SetResearchAll", 1);
        setAliProperties(iotId, items1);
    }


    /**
     * Presenter callback with the local air-device groups. It fetches the cloud-bound list, merges
     * both into the adapter, then for each cloud device requests its info and properties one after
     * another and patches the rows as responses arrive.
     */
    @Override
    public void updateListView(List<DeviceListItem> lists, boolean delayed) {
        LogPet.Companion.e(  "------" + new Gson().toJson(lists));
        // The refresh animation stops right away; the rows keep filling in from the requests
        // below.
        refreshLayout.finishRefresh();
        MainActivity activity = this;
        // Info responses from an earlier reload are dropped so that every properties response is
        // matched with info from this run.
        modelHashMap.clear();
        // Called with null before the loop below reports each device's product name.
        MyApplication.getInstance().collectDevice(null);
        // The flatMap below runs on the main thread because it mutates the adapter and the index
        // maps.
        AliAPI.getInstance().findBindDeviceList()
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap((Function<String, ObservableSource<?>>) s -> {
                // The response string is parsed with fastjson into the bound-device list.
                AliDeviceResponseModel deviceLists = JSONObject.parseObject(s, AliDeviceResponseModel.class);
                List<DeviceModel> list1 = new ArrayList<>(deviceLists.getData());
                List<Object> listData = new ArrayList<>();
                // For each cloud device: request a full property report, record its product name,
                // and convert it to a more specific model class when a predicate matches, so the
                // adapter binds it to the matching holder.
                for (int x = 0; x < list1.size(); x++) {
                    DeviceModel deviceModel = list1.get(x);
                    // Asks the device to report all properties, but only when the application flag
                    // is on.
                    queryDevice(deviceModel.getIotId());
                    MyApplication.getInstance().collectDevice(deviceModel.getProductName());
                    // The Gson round trip copies every field of the DeviceModel into the subclass;
                    // the first predicate that matches wins.
                    if (deviceModel.isPurifierDR03()) {
                        String str = new Gson().toJson(deviceModel);
                        listData.add(new Gson().fromJson(str, A418HModel.class));
                    } else if (deviceModel.isQb01()) {
                        String str = new Gson().toJson(deviceModel);
                        listData.add(new Gson().fromJson(str, Qb01Model.class));
                    } else if (deviceModel.isH150() || deviceModel.isH80()) {
                        String str = new Gson().toJson(deviceModel);
                        listData.add(new Gson().fromJson(str, H150Model.class));
                    } else if (deviceModel.isPurifierB425HC()) {
                        String json = new Gson().toJson(deviceModel);
                        LogPet.Companion.e(  "---json---" + json);
                        listData.add(new Gson().fromJson(json, B425HCModel.class));
                    } else if (deviceModel.isPurifierB420()) {
                        String json = new Gson().toJson(deviceModel);
                        listData.add(new Gson().fromJson(json, B420Model.class));
                    } else if (deviceModel.isAirY109()) {
                        String json = new Gson().toJson(deviceModel);
                        listData.add(new Gson().fromJson(json, Y109CModel.class));
                    } else if (deviceModel.isZ120()) {
                        String json = new Gson().toJson(deviceModel);
                        listData.add(new Gson().fromJson(json, Z120Model.class));
                    } else if (deviceModel.isZ90()) {
                        String json = new Gson().toJson(deviceModel);
                        listData.add(new Gson().fromJson(json, Z90Model.class));
                    } else if (deviceModel.isAirX63Pet()) {
                        String json = new Gson().toJson(deviceModel);
                        listData.add(new Gson().fromJson(json, X63CPetModel.class));
                    }  else if (deviceModel.isHumHA400()) {
                        String json = new Gson().toJson(deviceModel);
                        listData.add(new Gson().fromJson(json, HA400Model.class));
                    } else if (deviceModel.isHumH301()) {
                        String json = new Gson().toJson(deviceModel);
                        listData.add(new Gson().fromJson(json, H301Model.class));
                    } else {
                        // Devices that match no specific model stay as DeviceModel and use
                        // DeviceViewHolder.
                        listData.add(deviceModel);
                    }
                }
                // Local air devices are appended after every cloud device, in group order.
                if (lists != null && lists.size() > 0) {
                    for (int i = 0; i < lists.size(); i++) {
                        List<Device> devices = lists.get(i).getDevices();
                        if (devices != null && devices.size() > 0) {
                            for (int j = 0; j < devices.size(); j++) {
                                Device device = devices.get(j);
                                String json = new Gson().toJson(device);
                                LogPet.Companion.e(  "AirDevice:=" + json);
                                // Device types map to M25 for 1, X83 for 2, X50 for 3 and G30 for
                                // 4; any other type is left out of the list.
                                switch (device.getDeviceType()) {
                                    case 1:
                                        listData.add(GsonUtils.parseJson(json, DeviceM25.class));
                                        MyApplication.getInstance().collectDevice("M25");
                                        break;
                                    case 2:
                                        listData.add(GsonUtils.parseJson(json, DeviceX83.class));
                                        MyApplication.getInstance().collectDevice("X83");
                                        break;
                                    case 4:
                                        listData.add(GsonUtils.parseJson(json, DeviceG30.class));
                                        MyApplication.getInstance().collectDevice("G30");
                                        break;
                                    case 3:
                                        listData.add(GsonUtils.parseJson(json, DeviceX50.class));
                                        MyApplication.getInstance().collectDevice("X50");

                                        break;
                                }
                            }
                        }
                    }

                }

                // A change in item count replaces the adapter content; when the count is unchanged
                // the new items go through addAllData instead.
                if (listData.size() != adapter.getItemCount()) {
                    adapter.clear();
                    adapter.addAll(listData);
                } else {
                    adapter.addAllData(listData);
                }
                // Positions match the bound list's indices because the cloud items were added
                // first and in the same order. Example: bound [d0, d1] and one local device give
                // d0 at 0, d1 at 1 and the local device at 2.
                deviceIndexMap.clear();
                iotPkMap.clear();
                // The same pass also fills iotPkMap with each device's product key.
                for (int x = 0; x < deviceLists.getData().size(); x++) {
                    DeviceModel indexModel = deviceLists.getData().get(x);
                    deviceIndexMap.put(indexModel.getIotId(), x);
                    iotPkMap.put(indexModel.getIotId(), indexModel.getProductKey());
                }

                // Each bound device is emitted for the per-device requests; local air devices are
                // not.
                return Observable.fromIterable(deviceLists.getData());
            })
            .observeOn(Schedulers.io())
            .concatMap(new Function<Object, ObservableSource<ResultModel<MxDeviceInfoModel<?>>>>() {
                @Override
                public ObservableSource apply(Object model) throws Exception {
                    // concatMap sends these requests one at a time in list order; the endpoint
                    // depends on the device family.
                    DeviceModel mModel = (DeviceModel) model;
                    // The checks run in order, purifier first, so a device that matches several
                    // predicates uses the first matching endpoint.
                    if (mModel.isPurifier()) {
                        return Network.createMxAPIService().getPurifierInfo(mModel.getIotId());
                    } else if (mModel.isHumidifier()) {
                        return Network.createMxAPIService().getHumidifierInfo(mModel.getIotId());
                    } else if (mModel.isWaterCooler()) {
                        return Network.createMxAPIService().getWaterCooler(mModel.getIotId());
                    } else {
                        // Any device that is not a purifier, humidifier or water cooler is queried
                        // as an air device.
                        return Network.createMxAPIService().getAirInfo(mModel.getIotId());
                    }
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .compose(handleResult("/device/info"))
            .flatMap(new Function<MxDeviceInfoModel, ObservableSource<?>>() {
                @Override
                public ObservableSource<?> apply(MxDeviceInfoModel model) throws Exception {
                    // The info is kept by iotId until this device's properties response arrives,
                    // and then the properties request is sent.
                    modelHashMap.put(model.getIotId(), model);
                    return AliAPI.getInstance().getDevicePropertiesNew(model.getIotId());
                }
            })
            .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(() -> activity.onHandleFinish())
            .subscribe(new CommonObserver<Object>() {

                // Each properties response is matched with its stored info and list row, then
                // applied through one of two paths. Any exception is swallowed inside this method,
                // so a bad response affects only that device.
                @Override
                public void onNext(Object model) {
                    // The response is turned back into text and parsed with org.json, which
                    // provides the has and getJSONObject calls used below.
                    String model1 = model.toString();
                    LogPet.Companion.e(  "------onNext:" + model1);
                    try {
                        org.json.JSONObject json = new org.json.JSONObject(model1);
                        String iotId = json.getString("iotId");
                        MxDeviceInfoModel mMxDeviceInfoModel = modelHashMap.get(iotId);
                        PurifierPropertiesModel propertiesModel;
                        // The row comes from the rebuilt deviceIndexMap; a missing index or item
                        // skips this device.
                        Integer deviceIndex = deviceIndexMap.get(mMxDeviceInfoModel.getIotId());
                        DeviceModel deviceModel2;
                        if (deviceIndex == null) return;

                        deviceModel2 = (DeviceModel) adapter.getItem(deviceIndex.intValue());
                        if (deviceModel2 == null) return;

                        // Property values arrive as objects whose value field holds the actual
                        // data.
                        if (json.has("HardwareFirmwareVersion")) {
                            deviceModel2.setFirmwareVersion(json.getJSONObject("HardwareFirmwareVersion").getString("value"));
                        }
                        // Power is set from the properties response before either path below runs.
                        if (json.has("PowerSwitch")) {
                            deviceModel2.setPowerSwitch(json.getJSONObject("PowerSwitch").getInt("value"));
                        }
                        // Product keys flagged by mainDeviceDetailNew are fed to updateDevice as a
                        // DEVICE_PROPERTIES event, so they go through the same parsing as live
                        // pushes and also carry the owner name.
                        if (ConfigUtil.mainDeviceDetailNew(iotPkMap.get(iotId))) {
                            DeviceUpdateEvent event = new DeviceUpdateEvent();
                            event.setType(EventConstant.DEVICE_PROPERTIES);
                            event.setIotId(iotId);
                            event.setData(model1);
                            event.setOwnerName(mMxDeviceInfoModel.getSuperuser_account());
                            updateDevice(event);
                        } else {
                            // The other path reads the typed info property model. The display
                            // slots start at "0" and are replaced only when a value is available.
                            deviceModel2.setMac(mMxDeviceInfoModel.getMac());
                            String paramValue1, paramValue2, paramValue3;
                            paramValue1 = "0";
                            paramValue2 = "0";
                            paramValue3 = "0";
                            // Water coolers copy their values onto the model through
                            // injectDeviceModel; the display slots stay at "0" for them.
                            if (deviceModel2.isWaterCooler()) {
                                WaterCoolerModel propertiesModel1 = (WaterCoolerModel) mMxDeviceInfoModel.getProperty();
                                propertiesModel1.injectDeviceModel(deviceModel2);
                            } else if (deviceModel2.isPurifier()) {
                                // A TDS value already on the model wins over the info response.
                                // Example: an empty model plus info 50 gives "50"; a model already
                                // holding "48" from a push keeps "48".
                                propertiesModel = (PurifierPropertiesModel) mMxDeviceInfoModel.getProperty();
                                if (TextUtils.isEmpty(deviceModel2.getFinishedWaterTDS()) && propertiesModel.getFinishedWaterTDS() != null) {
                                    paramValue1 = propertiesModel.getFinishedWaterTDS().getValue() + "";
                                    deviceModel2.setFinishedWaterTDS(propertiesModel.getFinishedWaterTDS().getValue() + "");
                                } else if (!TextUtils.isEmpty(deviceModel2.getFinishedWaterTDS())) {
                                    paramValue1 = deviceModel2.getFinishedWaterTDS();
                                }
                                if (TextUtils.isEmpty(deviceModel2.getRawWaterTDS()) && propertiesModel.getRawWaterTDS() != null) {
                                    paramValue3 = propertiesModel.getRawWaterTDS().getValue() + "";
                                    deviceModel2.setRawWaterTDS(propertiesModel.getRawWaterTDS().getValue() + "");
                                } else if (!TextUtils.isEmpty(deviceModel2.getRawWaterTDS())) {
                                    paramValue3 = deviceModel2.getRawWaterTDS();
                                }
                                if (propertiesModel.getWorkState() != null) {
                                    deviceModel2.setWorkStatus(propertiesModel.getWorkState().getValue());
                                }
                                // The depletion status is taken from info only when the properties
                                // response also contains that key.
                                if (json.has("WaterDepletionStatus")) {
                                    if (propertiesModel.getWaterDepletionStatus() != null) {
                                        deviceModel2.setWaterDepletionStatus(propertiesModel.getWaterDepletionStatus().getValue());
                                    }
                                }
                                if (propertiesModel.getPureWaterTemperature() != null) {
                                    deviceModel2.setPureWaterTemperature(propertiesModel.getPureWaterTemperature().getValue());
                                }
                                if (propertiesModel.getRawWaterTemperature() != null) {
                                    deviceModel2.setRawWaterTemperature(propertiesModel.getRawWaterTemperature().getValue());
                                }
                                if (propertiesModel.getDevice_Type() != null) {
                                    deviceModel2.setDevice_Type(propertiesModel.getDevice_Type().getValue());
                                }

                            } else if (deviceModel2.isHumidifier()) {
                                // Humidity goes to paramValue1, PM2.5 to paramValue2 and
                                // temperature to paramValue3; the final setters write them to
                                // paramValue, paramValue3 and paramValue2.
                                HumidityPropertiesModel humidityPropertiesModel = null;
                                humidityPropertiesModel = (HumidityPropertiesModel) mMxDeviceInfoModel.getProperty();
                                if (humidityPropertiesModel.getRelativeHumidity() != null) {
                                    paramValue1 = humidityPropertiesModel.getRelativeHumidity().getValue() + "";
                                }
                                if (humidityPropertiesModel.getSmartModeSwitch() != null) {
                                    deviceModel2.setSmartModeSwitch(humidityPropertiesModel.getSmartModeSwitch().getValue());
                                }
                                if (humidityPropertiesModel.getCurrentTemperature() != null) {
                                    paramValue3 = humidityPropertiesModel.getCurrentTemperature().getValue() + "";
                                }
                                if (humidityPropertiesModel.getPM25() != null) {
                                    paramValue2 = humidityPropertiesModel.getPM25().getValue() + "";
                                }
                                if (humidityPropertiesModel.getPowerSwitch() != null) {
                                    deviceModel2.setPowerSwitch(humidityPropertiesModel.getPowerSwitch().getValue());
                                }
                                if (humidityPropertiesModel.getWaterShortage() != null) {
                                    deviceModel2.setWaterShortage(humidityPropertiesModel.getWaterShortage().getValue());
                                }
                                if (humidityPropertiesModel.getAirDringMode() != null) {
                                    deviceModel2.setAirDringMode(humidityPropertiesModel.getAirDringMode().getValue());
                                }
                                if (humidityPropertiesModel.getWorkMode() != null) {
                                    deviceModel2.setWorkMode(humidityPropertiesModel.getWorkMode().getValue());
                                }
                                if (humidityPropertiesModel.getSmartModeSwitch() != null) {
                                    deviceModel2.setSmartModeSwitch(humidityPropertiesModel.getSmartModeSwitch().getValue());
                                }
                                if (humidityPropertiesModel.getStandbySensorSwitch() != null) {
                                    deviceModel2.setSensorSwitch(humidityPropertiesModel.getStandbySensorSwitch().getValue());
                                }
                                if (humidityPropertiesModel.getHumidificationFunction() != null) {
                                    deviceModel2.setHumidificationFunction(humidityPropertiesModel.getHumidificationFunction().getValue());
                                }
                                if (humidityPropertiesModel.getProductID() != null) {
                                    deviceModel2.setProductID(humidityPropertiesModel.getProductID());
                                }
                                if (humidityPropertiesModel.getLinkageStatus() != null) {
                                    deviceModel2.setLinkageStatus(humidityPropertiesModel.getLinkageStatus());
                                }
                            } else if (deviceModel2.isAir()) {
                                // For air devices, PM2.5 goes to paramValue1 and formaldehyde to
                                // paramValue3, which the final setters put in paramValue and
                                // paramValue2.
                                AirPropertiesModel airPropertiesModel = (AirPropertiesModel) mMxDeviceInfoModel.getProperty();
                                if (airPropertiesModel.getPM25() != null) {
                                    paramValue1 = airPropertiesModel.getPM25().getValue() + "";
                                }
                                if (airPropertiesModel.getHCHO() != null) {
                                    paramValue3 = airPropertiesModel.getHCHO().getValue() + "";
                                }
                                if (airPropertiesModel.getPowerSwitch() != null) {
                                    deviceModel2.setPowerSwitch(airPropertiesModel.getPowerSwitch().getValue());
                                    LogPet.Companion.e(  "~~~~~~~~" + airPropertiesModel.getPowerSwitch().getValue());
                                }
                                // Only these two products copy the powerstate object from the info
                                // response.
                                if (TextUtils.equals(deviceModel2.getProductKey(), DeviceConstant.Device.Air_X66.getProductKey()) ||
                                    TextUtils.equals(deviceModel2.getProductKey(), DeviceConstant.Device.Air_X86_Pro.getProductKey())) {
                                    if (airPropertiesModel.getPowerstate() != null) {
                                        deviceModel2.setPowerstate(airPropertiesModel.getPowerstate());
                                    }
                                }
                                // The firmware version from the property model is preferred; the
                                // info model's plain firmwareVersion is the fallback.
                                if (airPropertiesModel.getHardwareFirmwareVersion() != null) {
                                    deviceModel2.setFirmwareVersion(airPropertiesModel.getHardwareFirmwareVersion().getValue());
                                } else if (mMxDeviceInfoModel.firmwareVersion != null)
                                    deviceModel2.setFirmwareVersion(mMxDeviceInfoModel.firmwareVersion);
                                if (airPropertiesModel.getSmartModeSwitch() != null) {
                                    deviceModel2.setSmartModeSwitch(airPropertiesModel.getSmartModeSwitch().getValue());
                                }
                                if (airPropertiesModel.getStandbySensorSwitch() != null) {
                                    deviceModel2.setSensorSwitch(airPropertiesModel.getStandbySensorSwitch().getValue());
                                }
                                if (airPropertiesModel.getDeviceType() != null) {
                                    deviceModel2.setDeviceType(airPropertiesModel.getDeviceType());
                                }
                                // AAL is copied only for X86 Pro and X88 product keys.
                                if (TextUtils.equals(deviceModel2.getProductKey(), DeviceConstant.Device.Air_X86_Pro.getProductKey())
                                          || TextUtils.equals(deviceModel2.getProductKey(), DeviceConstant.Device.Air_X88.getProductKey())){
                                    deviceModel2.setAAL(airPropertiesModel.getAAL());
                                }
                            }
                            // The second slot receives paramValue3 and the third receives
                            // paramValue2. Example: humidity 45, temperature 22, PM2.5 10 give
                            // paramValue "45", paramValue2 "22", paramValue3 "10", the same as the
                            // live path.
                            deviceModel2.setParamValue(paramValue1);
                            deviceModel2.setParamValue2(paramValue3);
                            deviceModel2.setParamValue3(paramValue2);
                            // The superuser account from info is shown as the owner name.
                            deviceModel2.setOwnedName(mMxDeviceInfoModel.getSuperuser_account());

                            LogPet.Companion.e(  "adapter update   get properties :" + deviceIndex);

                            // Redraws only this device's row.
                            adapter.notify(deviceIndex.intValue());
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFail(Throwable t) {
                    // Only a network error code shows a toast; every failure is printed.
                    if (t instanceof MxException) {
                        int code = ((MxException) t).getCode();
                        if (code == AliResponseCode.ERR_NETWORK) {
                            ToastUtil.showLongToast(MainActivity.this.activity, R.string.error_network);
                        }
                    }
                    t.printStackTrace();
                }

                @Override
                public void onComplete() {
                    LogPet.Companion.e(  "------onComplete");
                    // The views can be gone if the activity was torn down while the requests were
                    // running.
                    if (recyclerView == null || adapter == null) {
                        return;
                    }
                    // Dragging is allowed only with at least two items, which matches the check in
                    // onItemMove.
                    boolean ismLongPressDrag = adapter.getItems().size() > 1;
                    recyclerView.setLongPressDragEnabled(ismLongPressDrag);
                    if (!adapter.getItems().isEmpty()) {
                        hideEmpty();
                        // For a delayed load, every filter is checked, and after five seconds the
                        // presenter resets its devices and the whole list is redrawn.
                        if (delayed) {
                            mainPresenter.checkAllFilters(MainActivity.this, DeviceCollection.getInstance().getDeviceLists());
                            Observable.timer(5, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aLong -> {
                                    devicePresenter.resetDevices();
                                    LogPet.Companion.e(  "adapter update   onComplete");
                                    adapter.notifyDataSetChanged();
                                });
                        } else if (DeviceCollection.getInstance().getDeviceLists().size() != adapter.getItemCount()) {
                            // Otherwise filters are re-checked only when the stored device count
                            // differs from the number of adapter items.
                            mainPresenter.checkAllFilters(MainActivity.this, DeviceCollection.getInstance().getDeviceLists());
                        }
                    } else {
                        // An empty result shows the add-device placeholder, whose tap leads to
                        // navigateToProductList.
                        showEmpty(R.mipmap.home_add_device, R.string.home_add_describe);
                    }
                }
            });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void airDeviceOperate(Device airDevice) {
        // localStatus chooses the action for a local air device: 1 opens its detail screen, 2 asks
        // to delete it and 3 toggles power.
        switch (airDevice.getLocalStatus()) {
            //进入设备详情
            case 1:
                // The long MAC is converted to bytes and then to a colon-free string that is
                // stored for display before the detail screen opens.
                if (airDevice instanceof DeviceM25) {
                    SpStore.get().setDisplayMac(NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(airDevice.getMacAddress())));
                    M25Activity.toM25Activity(this, airDevice.getMacAddress());
                } else if (airDevice instanceof DeviceG30) {
                    SpStore.get().setDisplayMac(NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(airDevice.getMacAddress())));
                    G30Activity.toG30Activity(this, airDevice.getMacAddress());
                } else if (airDevice instanceof DeviceX50) {
                    SpStore.get().setDisplayMac(NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(airDevice.getMacAddress())));
                    X50Activity.toX50Activity(this, airDevice.getMacAddress());
                } else if (airDevice instanceof DeviceX83) {
                    SpStore.get().setDisplayMac(NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(airDevice.getMacAddress())));
                    X83Activity.toX83Activity(this, airDevice.getMacAddress());
                }

                break;
            //删除设备
            case 2:
                showDeleteDialog(airDevice);
                break;
            //开关设备
            case 3:
                // An AC switch state of 1 asks for power off; any other value asks for power on.
                mainPresenter.setPower(airDevice, airDevice.getAcSwitchState() == 1 ? false : true);

                // The list reloads half a second after the power request to pick up the new state.
                new android.os.Handler().postDelayed(() -> findDevice(), 500);
                break;
        }
    }

    /**
     * 删除设备
     */
    private void showDeleteDialog(Device model) {
        // Shows the device name for confirmation; the deletion starts 100 ms after OK, and the
        // list reloads only when the deletion reports success.
        CommonDialog dialog = new CommonDialog(MainActivity.this);
        dialog.setEquipmentName(model.deviceName);
        dialog.show();
        dialog.setOnClickOkListener(() -> new android.os.Handler().postDelayed(() -> util.deleteDevice(MainActivity.this, model, success -> {
            if (success) {
                findDevice();
            }
        }), 100));
    }

    public void toMainActivity() {
        // SINGLE_TOP with CLEAR_TOP brings the existing instance forward and removes any screens
        // stacked above it instead of creating a second one.
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Receives the local broadcasts registered in registerLoginBroadcastReceiver.
     */
    private BroadcastReceiver mainBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A switch on a string throws if the action is null; each action registered in the
            // filter has its own case.
            switch (action) {
                case "com.pelralia.air352.devicelistchanged":
                    LogUtils.e(TAG, "ACTION_DEVICE_LIST_CHANGED: ");
                    findDevice();
                    break;
                case "com.pelralia.air352.notification.received":
                    if (mePresenter != null) {
                        mePresenter.getMessage(MainActivity.this);
                    }
                    break;
                case "com.pelralia.air352.main.devices":
                    // Returns to this screen only when the stored add-device type is 0 and the
                    // broadcast marks the device as new.
                    if (SpStore.get().getAddDeviceType() == 0 && intent.getBooleanExtra("isNew", false)) {
                        toMainActivity();
                    }
                    break;
                case "com.pelralia.air352.main.device.delete":
                    LogUtils.e(TAG, "ACTION_MAIN_DEVICE_DELETE: ");
                    findDevice();
                    break;
                case "com.pelralia.air352.exit":
                    finish();
                    break;
                case "com.pelralia.air352.login.again":
                    // A null reason, or one containing "89", leads to an immediate logout; any
                    // other reason tries a token refresh first.
                    String logoutReason = intent.getStringExtra("logout");
                    LogPet.Companion.d("logout BroadcastReceiver:" + logoutReason + "~~~~~~");
                    LogFileUtils.INSTANCE.writeLogout("Air ACTION_LOGIN_AGAIN:" + logoutReason);
                    //非异地登录时尝试刷新 token
                    if (logoutReason != null && !logoutReason.contains("89")) {
                        // refreshAirToken logs the user out itself if the refresh fails.
                        refreshAirToken();
                        break;
                    }
                    LogFileUtils.INSTANCE.writeLogout("Air 广播消息 异地登录");
                    logout(null);
                    break;
                default:
                    break;
            }
        }
    };

    private void registerLoginBroadcastReceiver() {
        // Registered through LocalBroadcastManager, so only broadcasts sent inside this app
        // process are received.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.pelralia.air352.exit");
        filter.addAction("com.pelralia.air352.login.again");
        filter.addAction("com.pelralia.air352.main.devices");
        filter.addAction("com.pelralia.air352.devicelistchanged");
        filter.addAction("com.pelralia.air352.main.device.delete");
        filter.addAction("com.pelralia.air352.notification.received");
        LocalBroadcastManager.getInstance(this).registerReceiver(mainBroadcastReceiver, filter);
    }

    private void unregisterLoginBroadcastReceiver() {
        // Called from onDestroy.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mainBroadcastReceiver);
    }

    //刷新消息列表
    @Override
    public void refreshMessageList(List<Message> messages) {
        // The delivered list is ignored; the message presenter is asked to load messages again
        // instead.
        mePresenter.getMessage(this);
    }

    //更新消息列表信息
    @Override
    public void updateNotice(int sysUndealedTotal) {
        // The system notice count is only logged.
        LogPet.Companion.e(  "updateNotice:" + sysUndealedTotal);
        //暂未有消息类型显示，没处理
    }

    @Override
    public void updateShareNotice(int shareUndealedTotal) {
        LogPet.Companion.e(  "updateShareNotice:" + shareUndealedTotal);
        // Any pending share invitation shows the dot; zero hides it and keeps its space in the
        // layout.
        mineShareNew.setVisibility(shareUndealedTotal>0?View.VISIBLE:View.INVISIBLE);
    }

    @Override
    public void refreshDeviceList() {
        // The presenter asks for a reload, which goes through the same findDevice path as a
        // refresh.
        findDevice();
    }

    //滤网信息变化时，检查该设备的滤网
    @Override
    public void filterWarningChanged(Device device) {
        //检查单独设备滤网信息
        mainPresenter.checkDeviceFilters(this, device);
    }

    //记录单条设备的滤网提醒信息
    @Override
    public void showFilterChangeDialog(Device model, String warningMessage) {
        // Filter warnings are stored in the static map of the matching holder, keyed by MAC; an
        // empty message is ignored.
        if (TextUtils.isEmpty(warningMessage)) return;
        // Only types 2, 3 and 4 are stored; type 1 devices keep no filter warning here.
        switch (model.getDeviceType()) {
            case 2:
                X83ViewHolder.filterMap.put(model.getMacAddress(), warningMessage);
                break;
            case 4:
                G30ViewHolder.filterMap.put(model.getMacAddress(), warningMessage);
                break;
            case 3:
                X50ViewHolder.filterMap.put(model.getMacAddress(), warningMessage);
                break;
        }
    }


    private void getUnReadMessage() {
        // Fills the drawer's unread indicators, the unread counts, the pending-update text and the
        // app badge from one request.
        Network.createMxAPIService().getUnreadMessage()
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult("/message/status"))
                .subscribe(new CommonObserver<UnreadMessageModel>() {

                    @Override
                    public void onNext(UnreadMessageModel model) {
                        //左侧抽屉未读角标设置
                        vUnReadMessage.setVisibility(model.redVisible());

                        //未读通知消息
                        unreadNotifyCount = model.getPush();
                        // The notification count is stored first so it can be passed to the
                        // notification screen.
                        if (model.getPush() > 0) {
                            unreadNotify.setVisibility(View.VISIBLE);
                        } else {
                            unreadNotify.setVisibility(View.INVISIBLE);
                        }

                        //未读反馈记录消息
                        unreadFeedbackCount = model.getFeedback();
                        // Feedback unread follows the same rule: the dot is visible only for a
                        // count above zero.
                        if (model.getFeedback() > 0) {
                            unreadFeedback.setVisibility(View.VISIBLE);
                        } else {
                            unreadFeedback.setVisibility(View.INVISIBLE);
                        }
                        // The error count is shown on the pending-updates entry; zero clears the
                        // text.
                        if (model.getError() > 0) {
                            tvWaitCount.setText(model.getError() + "");
                        } else {
                            tvWaitCount.setText("");
                        }
                        // The total unread number is set as the launcher icon badge.
                        badgeUtils.setBadge(model.getTotalNumber(), MainActivity.this);
                    }

                });
    }

    /**
     * One BadgeUtils instance serves every unread update.
     */
    BadgeUtils badgeUtils = new BadgeUtils();


    /**
     * Required by the implemented View contracts; from here to the onDeleteDevice overloads the
     * callbacks do nothing on this screen.
     */
    @Override
    public void updateAttendance(boolean signedIn) {

    }

    @Override
    public void updateScore(int userScore, int userRank) {

    }

    @Override
    public void updateNickname(String name) {

    }

    @Override
    public void updatePortrait(String profilePicUrl) {
    }

    @Override
    public void dismissLoadingDialog() {
    }

    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
    }

    @Override
    public void exit() {
    }

    @Override
    public void updateLocation() {
    }

    @Override
    public void setDetailModel(AirInfoModel detailModel) {
    }

    private int testCount = 1;

    @Override
    public void onDeleteDevice(int groupPosition, int childPosition) {
    }


    @Override
    public void onDeleteDevice(DelegateAdapter.Adapter adapter, List<Device> list, int position) {
    }

    /**
     * Any request to return here reuses the running instance through toMainActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void navigateToMain(NavigateToMainBean bean) {
        toMainActivity();
    }

    private void refreshAirToken() {
        // The refresh attempt is written to the logout log before the request is sent.
        LogFileUtils.INSTANCE.writeLogout("Air 广播消息 用户未登录|Token过期");
        // On success the new access token is applied to Network and cached, and the air token is
        // replaced only when one is returned.
        Network.createMxAPIService().refreshToken()
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult("/refresh_token"))
                .subscribe(new CommonObserver<TokenModel>() {
                    @Override
                    public void onNext(TokenModel model) {
                        Network.refreshToken(model.getAccess_token());
                        SharedPreferenceUtil.putStringCache("access_token", model.getAccess_token());
                        // An empty air token keeps the stored one.
                        if (!TextUtils.isEmpty(model.getAir_token())) {
                            SpStore.get().setToken(model.getAir_token());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed refresh logs the user out.
                        super.onError(e);
                        e.printStackTrace();
                        logout("登录状态失效，请重新登录");
                    }
                });
    }

    private void showPopup() {
        // The popup offers three ways to add a device: manual selection from the product list,
        // scanning a code after a camera permission check, and accepting a share.
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_add_device, null, false);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with outside touch lets a tap outside the popup dismiss
        // it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        // Each entry dismisses the popup before starting its action.
        view.findViewById(R.id.tvAddHand).setOnClickListener(view13 -> {
            popupWindow.dismiss();
            navigateToProductList();
        });
        view.findViewById(R.id.tvAddScan).setOnClickListener(view12 -> {
            popupWindow.dismiss();
            requestCameraPermissions();
        });
        view.findViewById(R.id.tvAddShare).setOnClickListener(view1 -> {
            popupWindow.dismiss();
            toActivity(PairShareActivity.class);
        });
        // Focusable so the popup takes focus while it is shown, above the add button.
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(ivAdd);
        // The window is dimmed to 0.8 alpha while the popup is shown and restored to 1 when it is
        // dismissed.
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = .8f;
        getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(() -> {
            lp.alpha = 1f;
            getWindow().setAttributes(lp);
        });
    }

    private void navigateToProductList() {
        // Adding a device needs GPS on; otherwise the location dialog explains why.
        if(permissionVM.gpsEnable(this)){
            // isSupportAutoFind picks between the two product list screens.
            Class c1 = ProductActivity1.class;
            if (!MyApplication.getInstance().isSupportAutoFind) {
                c1 = ProductActivityOld.class;
            }
            startActivity(new Intent(this, c1));
        } else {
            permissionVM.showLocationDialog(this, PermissionDescribeManager.INSTANCE.getLocationDeviceDes());
        }

    }

    private void requestCameraPermissions() {
            // The result comes back through the camera LiveData observed in initObserver.
            permissionVM.checkCamera(this);
    }

    /**
     * Makes a one-shot fix with the latest position. The client is replaced on each call after the
     * previous one is released, and onDestroy releases the last one.
     */
    private void getLocation() {
        // Posted to the UI thread so the client is created and replaced on one thread.
        runOnUiThread(() -> {
            // The old client's listener is removed before it is released, so a late fix from it
            // does not reach mLocationListener.
            if (mLocationClient != null) {
                mLocationClient.setLocationListener(null);
                mLocationClient.onDestroy();
            }
            // The client is built from the application context so it does not hold a reference to
            // this activity.
            mLocationClient = new AMapLocationClient(getApplicationContext());
            mLocationClient.setLocationListener(mLocationListener);
            AMapLocationClientOption aMapLocationClientOption = new AMapLocationClientOption();
            aMapLocationClientOption.setOnceLocation(true);//设置定位一次模式
            // Requests a single fix using the latest position instead of continuous updates.
            aMapLocationClientOption.setOnceLocationLatest(true);
            mLocationClient.setLocationOption(aMapLocationClientOption);
            mLocationClient.startLocation();

        });
    }

    /**
     * Error code 0 means the fix succeeded; the city drives the weather request and the
     * coordinates are sent to the server.
     */
    private AMapLocationListener mLocationListener = location -> {
        float latitude = (float) location.getLatitude();
        float longitude = (float) location.getLongitude();
        // Latitude and longitude are narrowed to float before they are cached and sent.
        if (location.getErrorCode() == 0) {
            //定位成功回调信息，设置相关消息
            getWeatherAir(location.getCity());
            // Failures are only logged; the weather keeps its previous values.
            synAddress(latitude, longitude);
        } else {
            //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
            LogUtil.e("AmapError", "location Error, ErrCode: " + location.getErrorCode() + ", errInfo:" + location.getErrorInfo());
        }
    };

    private void getUserInfo() {
        // The request is delayed one second; on success it fills the nickname and avatar and
        // stores the user id and phone.
        Network.createMxAPIService().getUserInfo()
                .delay(1000, TimeUnit.MILLISECONDS)
                .compose(applySchedulers())
                .compose(handleResult("personal/info"))
                .subscribe(new CommonObserver<UserInfoModel>() {

                    @Override
                    public void onNext(UserInfoModel model) {
                        // userInfo is set here, and it is what the drawer and profile screen check
                        // later.
                        userInfo = model;
                        tvNickName.setText(model.getDisplayName());
                        SharedPreferenceUtil.putInt("sp_user_id", model.getId());
                        // The phone is stored as user_account, which the air and panel screens
                        // read; an empty phone leaves the old value.
                        if (!TextUtils.isEmpty(model.getPhone())) {
                            SharedPreferenceUtil.putString("user_account", model.getPhone());
                        }
                        GlideUtil.getInstance().loadPortrait(ivPortrait, model.getAvatar());
                    }

                });
    }

    private void getWeatherAir(String city) {
        // Guards against a fix arriving after the activity has been destroyed.
        if (isDestroyed()) return;
        if (tvCity == null) return;
        // No weather request is made while the permission view model's GPS flag is false.
        if (!permissionVM.getMGpsEnable()) return;
        mCity = city;
        tvCity.setText(city);
        // The city is shown before the request so it appears even if the weather request fails.
        Network.createCityAPIService().getCityWeather(mCity)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .subscribe(new CommonObserver<ResultModel<WeatherAirModel>>() {
                    @Override
                    public void onNext(ResultModel<WeatherAirModel> model) {
                        WeatherAirModel weatherModel = model.getData();
                        // Code 1 with data counts as success; other responses leave the weather
                        // fields unchanged.
                        if (model.getCode() == 1 && weatherModel != null) {
                            List<WeatherModel> weatherList = weatherModel.getWeather();
                            if (weatherList != null && weatherList.size() > 0) {
                                // The destroyed check is repeated because the response can arrive
                                // after the screen is gone.
                                if (activity.isDestroyed() || tvTemperature == null) {
                                    return;
                                }
                                WeatherModel weather = weatherList.get(0);
                                outdoorTemperature = weather.getTemperature();
                                tvTemperature.setText(String.format(getString(R.string.home_weather_temperature), weather.getTemperature()));
                                // Example: "65%" is stored as "65" for the humidifier screen,
                                // while the label shows the full "65%".
                                outdoorHumidity = (weather.getHumidity()).replaceAll("%", "");
                                tvHumidity.setText(String.format(getString(R.string.home_weather_humidity), weather.getHumidity()));
                                tvWindDegrees.setText(String.format(getString(R.string.home_weather_wind), weather.getWindDegrees(), weather.getWindKph()));
                            }
                            // The AQI is shown whenever local air data is present, even when the
                            // weather list was empty.
                            AirModel airModel = weatherModel.getLocal_air();
                            if (airModel != null) {
                                // The AQI number also picks its icon through
                                // AppUtil.getAQIIconResId.
                                tvAQIValue.setText(airModel.getAqi() + "");
                                ivAQI.setImageResource(AppUtil.getAQIIconResId(airModel.getAqi()));
                            }
                        }
                    }
                });
    }

    /**
     * Compares versions segment by segment as numbers. Example: "1.6.0" is greater than "1.5.6"
     * because 6 is greater than 5 in the second segment, so the update dialog is shown.
     */
    private void getSoftVersion() {
        // Shows an update dialog only when the server's Android version is above the fixed value
        // 1.5.6; an equal or lower version does nothing.
        Network.createMxAPIService().getSoftVersion()
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult("/app/version"))
                .subscribe(new CommonObserver<SoftVersionModel>() {
                    @Override
                    public void onNext(SoftVersionModel model) {
                        // A missing Android entry or an empty version string stops here without a
                        // dialog.
                        SoftVersionModel.AppVersion version = model.getAndroid();
                        if (version == null) return;
                        if (TextUtils.isEmpty(version.getVersion_number())) return;
                        String netVersion = version.getVersion_number();
                        // Removing the dots only checks that something besides dots is left; for
                        // example, "..." becomes empty and returns. The comparison below uses the
                        // original string.
                        netVersion = netVersion.replaceAll("\\.", "");
                        if (TextUtils.isEmpty(netVersion)) return;
                        try {
                            // Example: "1.5.6" compares as 0 and returns, so no dialog; a part
                            // that is not a number throws NumberFormatException and also returns.
                            if (AppUtil.compareVersion(version.getVersion_number(), "1.5.6") <= 0) return;
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            return;
                        }
                        // Confirm opens the store page for the app; cancel only dismisses the
                        // dialog.
                        SoftVersionDialog dialog = new SoftVersionDialog(MainActivity.this.activity, version.getVersion_number(), version.getVersion_description());
                        dialog.setDialogClickListener(new SoftVersionDialog.DialogClickListener() {
                            @Override
                            public void doConfirm() {
                                launchStoreAppDetail();
                            }

                            @Override
                            public void cancel() {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                });
    }

    private void synAddress(float latitude, float longitude) {
        // The coordinates are cached locally before they are sent, so the cache is updated even
        // when the request fails.
        Map<String, Object> params = new HashMap<>();
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        SharedPreferenceUtil.putFloatCache("LOCATION_LATITUDE", latitude);
        SharedPreferenceUtil.putFloatCache("LOCATION_LONGITUDE", longitude);

        // Runs entirely on io threads and is not tied to the activity lifecycle; only success is
        // logged.
        Network.createMxAPIService().synUserAddress(params)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .compose(handleResult("/user/address"))
                .subscribe(new CommonObserver<EmptyModel>() {
                    @Override
                    public void onComplete() {
                        LogUtil.i("synAddress->success");
                    }
                });
    }


/**
 * Unbinds on the app server first, then on the IoT cloud; flatMap means the cloud unbind only runs
 * after the server call succeeds, and either failure shows the network toast.
 */
private void deleteDevice(int position, DeviceModel deviceModel) {
        Map<String, Object> params = new HashMap<>();
        params.put("iot_id", deviceModel.getIotId());
        // is_superuser is true only when owned equals 1.
        params.put("is_superuser", deviceModel.getOwned() == 1 ? true : false);
        // The list reload after success redraws the rows from fresh data, so nothing is removed
        // from the adapter here.
        Network.createMxAPIService().unbindDevice(params)
            .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .compose(handleResult("/device/bind"))
            .flatMap(resultModel -> AliAPI.getInstance().unbindDevice(deviceModel.getIotId()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new CommonObserver<String>() {

                @Override
                public void onNext(String model) {
                    // Shows a success toast, then reloads the list.
                    ToastUtil.showShortToast(MainActivity.this.activity, R.string.common_delete_success);
                    findDevice();//重新加载，标记新数据。
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    ToastUtil.showShortToast(MainActivity.this.activity, R.string.page_device_network_exception_check_network);
                }
            });
    }

    //设备开关
    private void devicePowerSwitch(DeviceModel deviceModel) {
        Map<String, Object> items = new HashMap<>();
        // For HA400 devices, mode 7 writes Disinfection 0 and AirDryingSwitch 1, mode 5 writes
        // PowerSwitch 0, and both return early instead of toggling.
        if (deviceModel.isHumHA400()) {//HA400 特定工作模式处理
            if (deviceModel.getWorkMode() == 7) {
                items.put("Disinfection", 0);
                items.put("AirDryingSwitch", 1);
                setAliProperties(deviceModel.getIotId(), items);
                return;
            } else if(deviceModel.getWorkMode() == 5) {
                // In mode 5 this writes 0 without checking the current power state.
                items.put("PowerSwitch", 0);
                setAliProperties(deviceModel.getIotId(), items);
                return;
            }
        }

        // Most products use PowerSwitch; the two products below use powerstate, the same split
        // that updateDevice follows.
        String powerKey = "PowerSwitch";
        if (TextUtils.equals(deviceModel.getProductKey(), DeviceConstant.Device.Air_X66.getProductKey()) ||
            TextUtils.equals(deviceModel.getProductKey(), DeviceConstant.Device.Air_X86_Pro.getProductKey())) {
            powerKey = "powerstate";
        }
        // Example: an X66 with power 0 sends powerstate 1; any nonzero power sends 0.
        if (deviceModel.getPowerSwitch() == 0) {
            items.put(powerKey, 1);
            LogPet.Companion.print("首页电源控制：" + powerKey + "=1");
        } else {
            items.put(powerKey, 0);
            LogPet.Companion.print("首页电源控制：" + powerKey + "=0");
        }

        // An H300 in work mode 5 always sends 0, overriding the toggle above.
        if (DeviceConstant.Device.H300.getProductKey().equals(deviceModel.getProductKey())
                && deviceModel.getWorkMode() == 5)
            items.put(powerKey, 0);
        // The list is not changed here; the new power state shows up once the device pushes its
        // properties back.
        setAliProperties(deviceModel.getIotId(), items);

    }

    private void setAliProperties(String iotId, Map<String, Object> items) {
        // A fire-and-forget write; success and failure are only logged.
        AliAPI.getInstance().setDeviceProperties(iotId, items)
                .compose(this.applySchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onFail(Throwable t) {
                        super.onFail(t);
                        LogPet.Companion.print("main set failed! error=" + t.toString());
                    }

                    @Override
                    public void onComplete() {
                        LogPet.Companion.print("main set success!");
                    }
                });
    }
    /**
     * Releases what this screen registered: pending handler work, both channel listeners, both
     * receivers and the location client, before the base class is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Each listener is checked for null because onInit can finish before onInitData assigns
        // them.
        if (aliDownListener != null) {
            MobileChannel.getInstance().unRegisterDownstreamListener(aliDownListener);
        }
        if (aliConnectListener != null) {
            MobileChannel.getInstance().unRegisterConnectListener(aliConnectListener);
        }
        // The connectivity receiver is null when onInit finished before registering it.
        if (changeReceiver != null) unregisterReceiver(changeReceiver);
        unregisterLoginBroadcastReceiver();
        // The listener is removed first so a late fix does not reach the activity during release.
        if (mLocationClient != null) {

            mLocationClient.setLocationListener(null);
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Time of the last back press that only showed the exit toast; 0 means none yet.
     */
    private long lastTime = 0;

    @Override
    public void onBackPressed() {
        // An open drawer is closed first; the back press goes no further.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            long currentTime = System.currentTimeMillis();
            // Example: a press at 0 ms shows the toast, a press at 1500 ms exits, and a press at
            // 2500 ms shows the toast again and resets the timer.
            if ((currentTime - lastTime) > 2000) {
                ToastUtil.showShortToast(activity, "再次点击，退出程序");
                lastTime = currentTime;
            } else {
                super.onBackPressed();
                // Ends the whole process after the activity is finished.
                System.exit(0);
            }
        }
    }


    /**
     * 上报拖拽后位置发生变化的设备排序
     */
    private void sortDevice() {
        // Nothing is sent when no drag was recorded since the last report.
        if (moveFromMap == null || moveFromMap.size() == 0 || moveToMap.size() == 0) return;

        // Example: the drag traced in onItemMove gives A 0 to 2, B 1 to 0 and C 2 to 1, three
        // entries.
        List<JSONObject> jsQueue = new ArrayList<>();
        Iterator<String> iterator = moveFromMap.keySet().iterator();
        while (iterator.hasNext()) {
            String iotId = iterator.next();
            // A device dragged back to where it started is left out of the report.
            if (moveFromMap.get(iotId).equals(moveToMap.get(iotId))) continue;

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("iotId", iotId);
            jsonObject.put("fromOrder", moveFromMap.get(iotId));
            jsonObject.put("toOrder", moveToMap.get(iotId));
            jsQueue.add(jsonObject);
        }
        //清空
        moveFromMap.clear();
        // The maps are cleared before the request, so a failed report is not retried on the next
        // drag.
        moveToMap.clear();
        // When every device ended where it started, no request is made.
        if (jsQueue.size() == 0) return;

        // A failed report is only logged; the on-screen order stays as dragged.
        AliAPI.getInstance().sortDevice(jsQueue)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("sortDevice" + e.getMessage());
                    }
                });
    }


    /**
     * Created together the first time onItemMove runs, so both are null until the first drag.
     */
    private Map<String, Integer> moveFromMap;
    private Map<String, Integer> moveToMap;

}
