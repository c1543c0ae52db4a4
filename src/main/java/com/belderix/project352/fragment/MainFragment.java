/*
 * Runs the home screen that lists the user's devices and keeps their rows current. It merges cloud
 * devices, fetched page by page from the IoT cloud, with the air-module devices passed to
 * updateListView. updateListView requests the first page and builds one row per device plus a
 * footer. It then fetches each cloud device's detail and properties and applies them through
 * applyDeviceDetailToItemByIotId and updateDevice. Channel reports become DeviceUpdateEvent posts
 * handled by the main-thread subscriber updateDevice, per-iotId caches carry values across
 * reloads, and request ids drop results of superseded loads. EventBus, both receivers and the
 * channel listeners are registered from onViewCreated and released in onDestroyView, and the
 * fragment also drives the weather header, auto-discovery, the version check and token refresh.
 */
package com.belderix.project352.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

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
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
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
import com.pelralia.threefivetwoaircleaner.network.event.events.AirSwitchEvent;
import com.pelralia.threefivetwoaircleaner.network.http.account.AccountService;
import com.pelralia.threefivetwoaircleaner.network.http.core.ServiceGenerator;
import com.pelralia.threefivetwoaircleaner.network.state.ScreenMonitor;
import com.pelralia.threefivetwoaircleaner.network.utils.MySignature;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.procedure.SenderController;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.protocal.builder.DeviceCommandBuilder;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.store.db.DeviceCollection;
import com.pelralia.threefivetwoaircleaner.ui.MainTask;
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
import com.pelralia.watermap352.bean.DrinkWaterCityEntity;
import com.pelralia.watermap352.ui.air.model.AirInfoModel;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.fenrano.libzxing.activity.CaptureActivity;
import com.belderix.map.AirMainActivity;
import com.belderix.merge.model.PermissionDescribeManager;
import com.belderix.merge.product.PermissionVM;
import com.belderix.merge.product.ProductActivity1;
import com.belderix.merge.product.ProductActivityOld;
import com.belderix.merge.product.ProductVM1;
import com.belderix.merge.utils.DeviceOperateUtil;
import com.belderix.project352.MyApplication;
import com.belderix.project352.R;
import com.belderix.project352.activity.DeviceViewHolder;
import com.belderix.project352.activity.MainActivityNew;
import com.belderix.project352.activity.device.air.AirX63Activity;
import com.belderix.project352.activity.device.air.AirX66Activity;
import com.belderix.project352.activity.device.air.AirX83CPlusActivity;
import com.belderix.project352.activity.device.air.AirX86Activity;
import com.belderix.project352.activity.device.air.AirX86ProActivity;
import com.belderix.project352.activity.device.air.AirY100Activity;
import com.belderix.project352.activity.device.air.g30.AirG30G45Activity;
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
import com.belderix.project352.activity.holder.life.BottomHolder;
import com.belderix.project352.activity.holder.life.DR10CHolder;
import com.belderix.project352.activity.holder.life.G30G45Holder;
import com.belderix.project352.activity.holder.life.H100Holder;
import com.belderix.project352.activity.holder.life.H150H180Holder;
import com.belderix.project352.activity.holder.life.H301Holder;
import com.belderix.project352.activity.holder.life.H500Holder;
import com.belderix.project352.activity.holder.life.H520Holder;
import com.belderix.project352.activity.holder.life.HA400Holder;
import com.belderix.project352.activity.holder.life.Q80Holder;
import com.belderix.project352.activity.holder.life.Qb01HolderHolder;
import com.belderix.project352.activity.holder.life.RangeHoodHolder;
import com.belderix.project352.activity.holder.life.X63CPetHolder;
import com.belderix.project352.activity.holder.life.X89CHolder;
import com.belderix.project352.activity.holder.life.Y109CHolder;
import com.belderix.project352.activity.holder.life.Z120Holder;
import com.belderix.project352.activity.holder.life.Z70Holder;
import com.belderix.project352.activity.holder.life.Z90Holder;
import com.belderix.project352.base.config.RecyclerConfig;
import com.belderix.project352.constants.AliResponseCode;
import com.belderix.project352.constants.DeviceConstant;
import com.belderix.project352.constants.EventConstant;
import com.belderix.project352.databinding.FragmentMainBinding;
import com.belderix.project352.event.DeviceErrorEvent;
import com.belderix.project352.event.DeviceUpdateEvent;
import com.belderix.project352.event.ForwardEvent;
import com.belderix.project352.event.OtherLogoutEvent;
import com.belderix.project352.model.DeviceSimpleBean;
import com.belderix.project352.model.common.AqiBean;
import com.belderix.project352.model.common.EmptyModel;
import com.belderix.project352.model.common.IntegerModel;
import com.belderix.project352.model.common.ResultModel;
import com.belderix.project352.model.device.AliDeviceResponseModel;
import com.belderix.project352.model.device.DeviceModel;
import com.belderix.project352.model.device.MxDeviceInfoModel;
import com.belderix.project352.model.device.air.AirPropertiesModel;
import com.belderix.project352.model.device.sub.A418HModel;
import com.belderix.project352.model.device.sub.B420Model;
import com.belderix.project352.model.device.sub.B425HCModel;
import com.belderix.project352.model.device.sub.BottomModel;
import com.belderix.project352.model.device.sub.DR10Model;
import com.belderix.project352.model.device.sub.G30G45Model;
import com.belderix.project352.model.device.sub.H100Model;
import com.belderix.project352.model.device.sub.H150Model;
import com.belderix.project352.model.device.sub.H301Model;
import com.belderix.project352.model.device.sub.H500Model;
import com.belderix.project352.model.device.sub.H520Model;
import com.belderix.project352.model.device.sub.HA400Model;
import com.belderix.project352.model.device.sub.Q80Model;
import com.belderix.project352.model.device.sub.Qb01Model;
import com.belderix.project352.model.device.sub.RangeHoodModel;
import com.belderix.project352.model.device.sub.X63CPetModel;
import com.belderix.project352.model.device.sub.X89CModel;
import com.belderix.project352.model.device.sub.Y109CModel;
import com.belderix.project352.model.device.sub.Z120Model;
import com.belderix.project352.model.device.sub.Z70Model;
import com.belderix.project352.model.device.sub.Z90Model;
import com.belderix.project352.model.device.water.WaterCoolerModel;
import com.belderix.project352.model.login.TokenModel;
import com.belderix.project352.model.mine.SoftVersionModel;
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
import com.belderix.project352.utils.DeviceSupportUtil;
import com.belderix.project352.utils.LogUtil;
import com.belderix.project352.utils.OnClickFastListener;
import com.belderix.project352.utils.SharedPreferenceUtil;
import com.belderix.project352.utils.StatusBarUtil;
import com.belderix.project352.utils.ToastUtil;
import com.belderix.project352.utils.log.LogFileUtils;
import com.belderix.project352.utils.log.LogPet;
import com.belderix.project352.utils.log.MxLog;
import com.belderix.project352.widget.HandleDialog;
import com.belderix.project352.widget.SoftVersionDialog;
import com.belderix.project352.widget.SpacesItemDecoration;
import com.lorleto.commonlibrary.http.DomainSimpleObserver;
import com.lorleto.mainlibrary.http.DomainApi;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.touch.OnItemStateChangedListener;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for four presenters; several of their callbacks have empty bodies because this
 * screen has nothing to show for them. Row state is changed from EventBus subscribers declared
 * with ThreadMode.MAIN and from results observed on the main scheduler. handleStatusMessage is the
 * one method guarded with synchronized, because the downstream listener reaches it.
 */
public class MainFragment extends Fragment implements MainTask.View, MeTask.View, DeviceTask.View, TotalMessageTask.View {

    private static final String AD_LOG = "AutoDiscover";
    /**
     * Fifteen seconds between status queries to air-module devices. onResume also waits this long
     * before the first poll, so a pause soon after resuming never sends one.
     */
    private static final long AIR_POLL_INTERVAL_MS = 15000L;

    private static void adLog(String msg) {
    }

    /**
     * Static, so the list outlives this fragment instance and can be read from elsewhere;
     * updateListView clears and rebuilds it. Cloud devices add one bean per product key, guarded
     * by deviceSimplePks, while each air-module device adds its own bean, so two M25 units give
     * two entries.
     */
    public static List<DeviceSimpleBean> deviceSimpleBeanList = new ArrayList<>();
    /**
     * Created in initAliListener and registered on MobileChannel in onInitData. onDestroyView
     * unregisters both by reference, so these fields must keep the same instances.
     */
    private IMobileConnectListener aliConnectListener;
    private IMobileDownstreamListener aliDownListener;
    /**
     * Connectivity receiver registered on the host activity in onInit and unregistered on that
     * activity in onDestroyView.
     */
    private NetWorkChangeReceiver changeReceiver;

    private FragmentMainBinding binding;
    private MainActivityNew activity;

    private MainTask.Presenter mainPresenter;
    private MeTask.Presenter mePresenter;
    private CloudPushService mPushService;

    private DeviceTask.Presenter devicePresenter;
    private TotalMessageTask.Presenter totalMessagePresenter;

    private ProductVM1 mProductVM;
    private final int notifyBackCode = 10001;
    private final int feedBackCode = 10002;
    private int unreadNotifyCount;
    private int unreadFeedbackCount;
    /**
     * Filled from the first weather entry and handed to the humidifier screen.
     * isWeatherDataDisplayed treats weather as shown only when both strings are non-empty, so
     * clearing them forces a fresh weather fetch.
     */
    private String outdoorTemperature = "";
    private String outdoorHumidity = "";
    /**
     * Hint from iotId to adapter position for cloud rows. Inserts, drags and removals can make
     * entries stale, so findAliDevicePositionByIotId checks the row at the hinted position before
     * trusting it and otherwise scans the list.
     */
    private Map<String, Integer> deviceIndexMap = new HashMap<>();
    /**
     * iotId to product key, rebuilt on every full reload and extended on load-more. updateDevice
     * uses it to decide whether an owner name is applied.
     */
    private Map<String, String> iotPkMap = new HashMap<>();
    private SwipeRecyclerView recyclerView;
    private DeviceOperateUtil util;
    /**
     * Set when a pairing succeeds. The next onResume then takes a short path that skips the token
     * check, list reload and poll restart, because findDevice already ran from the event.
     */
    private boolean isEventRefresh = false;
    /**
     * True between onPause and the next onResume; while it is set, maybeStartAutoDiscover refuses
     * to start discovery.
     */
    private boolean isPause = false;
    /**
     * This map and the three below are keyed by iotId and survive full reloads, unlike the rows. A
     * freshly fetched model carries no reported values, and these maps fill it until the device
     * reports again. removeDeletedDeviceFromList drops a device's entries.
     */
    private final Map<String, String> firmwareVersionCache = new HashMap<>();
    private final Map<String, String> nameByFirmwareCache = new HashMap<>();
    private final Map<String, Integer> x63x66DeviceTypeCache = new HashMap<>();
    private final Map<String, DeviceDisplaySnapshot> deviceDisplayCache = new HashMap<>();
    private String TAG = "MainFragment";
    private PermissionVM permissionVM;
    /**
     * Auto-discovery needs the product list. If a start is requested before the list has loaded,
     * pendingAutoDiscover records the request, and the ProductVM data observer replays it once
     * loading reports true.
     */
    private boolean isProductLifeLoaded = false;
    private boolean pendingAutoDiscover = false;
    /**
     * One-shot guards: the version request runs at most once per fragment instance, and the update
     * dialog is shown at most once.
     */
    private boolean softVersionChecked = false;
    private boolean softVersionDialogShown = false;
    /**
     * Token refresh gate shared by refreshAirToken and refreshIotToken. The atomic flag lets a
     * single refresh run at a time, with compareAndSet deciding which caller starts. The time of
     * the last success opens a three-second cooldown.
     */
    private final AtomicBoolean isRefreshingToken = new AtomicBoolean(false);
    private volatile long lastTokenRefreshSuccessAt = 0L;
    private static final long TOKEN_REFRESH_COOLDOWN_MS = 3000L;
    /**
     * Time of the last request accepted by notifyBleDiscoverAfterDeviceDeleteOnce, used for its
     * 1.5-second debounce.
     */
    private long lastNotifyBleDiscoverAfterDeleteTs = 0L;

    // Air module devices currently observed, keyed by MAC address
    private final Map<Long, Device> observedAirDevices = new HashMap<>();
    /**
     * Uses the same MAC keys as observedAirDevices, so clearAirDeviceObservers can remove each
     * callback from the device it was added to.
     */
    private final Map<Long, Observable.OnPropertyChangedCallback> observedAirCallbacks = new HashMap<>();
    /**
     * At most one debounced refresh per MAC waits on handler; scheduling again for the same MAC
     * replaces the earlier task.
     */
    private final Map<Long, Runnable> pendingAirRefreshByMac = new HashMap<>();

    // Periodically asks the air devices for their state
    private final Runnable airPollRunnable = new Runnable() {
        @Override
        public void run() {
            // Polls first, then posts itself again, so queries repeat every AIR_POLL_INTERVAL_MS
            // until handler.removeCallbacks(airPollRunnable) runs in onPause, onResume or
            // onDestroyView.
            pollAirDeviceStatus();
            handler.postDelayed(this, AIR_POLL_INTERVAL_MS);
        }
    };

    /**
     * Last accepted humidifier PowerSwitch value.
     */
    private int leastPower = 0;
    /**
     * deviceSimplePks holds the product keys already in deviceSimpleBeanList, so a cloud product
     * adds a single bean however many units the user owns.
     */
    BadgeUtils badgeUtils = new BadgeUtils();
    public Set<String> deviceSimplePks = new HashSet<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is created here and used by nearly every later method. Methods that can run
        // after the view is gone check it for null before touching views.
        binding = FragmentMainBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // EventBus is registered before onInit, so events posted during initialisation reach the
        // subscribers; onDestroyView unregisters it.
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        onInit();
        onInitData();
        initClick();
        // Load-more is enabled even when the content does not fill the screen, so a short first
        // page can still trigger paging. applyLoadMoreEnableState later turns auto load-more on or
        // off from the paging counters.
        binding.smartRefreshLayout.setRefreshFooter(new ClassicsFooter(requireContext()));
        binding.smartRefreshLayout.setEnableLoadMore(true);
        binding.smartRefreshLayout.setEnableAutoLoadMore(true);
        binding.smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        // A pull-to-refresh reloads the list without the throttle, then picks the weather path.
        // Without location permission the header is cleared. Without a fix for this session a new
        // fix is requested. Otherwise weather is fetched again for the current city, if one is
        // known.
        binding.smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            binding.smartRefreshLayout.setNoMoreData(false);
            onRefresh();
            if (!hasLocationAccess()) {
                clearWeatherUiWithoutPermission();
                return;
            }
            if (!sessionLocationReady) {
                getLocation();
                return;
            }
            if (!TextUtils.isEmpty(cityName)) {
                getWeatherAir(cityName);
            }
        });
        // Paging is driven only by the load-more gesture; tryLoadMoreAliDevices decides whether
        // another page exists.
        binding.smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> tryLoadMoreAliDevices());
    }

    /**
     * Opens one of two map screens, chosen by the showNewWater flag. Only the newer screen
     * receives the current city and district, and both are empty until a location has been applied
     * or restored.
     */
    private void navigateToMap() {
        String userId = SharedPreferenceUtil.getString("user_account");
        if (MyApplication.getInstance().showNewWater) {
            Intent intent = new Intent(activity, AirMainActivity.class);
            intent.putExtra("param_user_id", userId);
            intent.putExtra("cityName", cityName);
            intent.putExtra("district", mDistrict);
            startActivity(intent);
        } else {
            com.pelralia.watermap352.ui.air.AirMainActivity.startAirMainActivity(activity, userId, true, true, 101);
        }
    }

    private void initClick() {
        // The header opens the map only when the permission view model's GPS check passes;
        // otherwise checkGpsSwitch1 handles the prompt.
        binding.vMainTop.setOnClickListener(new OnClickFastListener() {
            @Override
            public void mClick(View v) {
                if (permissionVM.checkGpsSwitch1(activity, PermissionDescribeManager.INSTANCE.getLocationMainDes(), false, null)) {
                    navigateToMap();
                }
            }
        });

        binding.btnDeviceAdd.setOnClickListener(new OnClickFastListener() {
            @Override
            public void mClick(View v) {
                navigateToProductList();
            }
        });

        // The same view does two jobs, depending on showAi. With it on, a tap clears the stored
        // floatClose flag and asks the activity to show its floating button. With it off, the tap
        // acts like the header and opens the map after the GPS check.
        binding.ivSofa.setOnClickListener(new OnClickFastListener() {
            @Override
            public void mClick(View v) {
                if (MyApplication.getInstance().showAi) {
                    SharedPreferenceUtil.putBoolean("floatClose", false);
                    activity.initFloatingButton();
                } else {
                    if (permissionVM.checkGpsSwitch1(activity, PermissionDescribeManager.INSTANCE.getLocationMainDes(), false, null)) {
                        navigateToMap();
                    }
                }
            }
        });
        // The image follows the same flag: an animation when showAi is on, a static drawable
        // otherwise. A later weather result may replace the animation with one for the current
        // weather.
        if (MyApplication.getInstance().showAi) {
            Glide.with(this).asGif().load(R.mipmap.gif_main).into(binding.ivSofa);
        } else {
            Glide.with(this).load(R.drawable.svg_bg_main11).into(binding.ivSofa);
        }
    }

    /**
     * Long-pressing the welcome text opens a menu that replays login-again broadcasts. The first
     * and third options send a message that mainBroadcastReceiver routes to refreshAirToken, five
     * times and once. The second sends a message containing 89, which the receiver turns into a
     * logout. Five rapid sends exercise tryBeginTokenRefresh, which lets at most one refresh run
     * at a time.
     */
    private void setupDebugTokenRefreshSelfTest() {
        binding.tvWelcome.setOnLongClickListener(v -> {
            new AlertDialog.Builder(activity)
                    .setTitle("Token\u5237\u65b0\u81ea\u6d4b(Debug)")
                    .setItems(new CharSequence[]{"\u8fde\u53d15\u6b21 \u7528\u6237\u672a\u767b\u5f55(\u5237\u65b0)", "\u8fde\u53d15\u6b21 \u5f02\u5730\u767b\u5f5589(\u9000\u767b)", "\u5355\u6b21 \u7528\u6237\u672a\u767b\u5f55(\u5237\u65b0)"}, (dialog, which) -> {
                        switch (which) {
                            case 0:
                                debugSendLoginAgainBurst("user not login", 5);
                                break;
                            case 1:
                                debugSendLoginAgainBurst("parseNetworkResponse: 89", 5);
                                break;
                            case 2:
                                debugSendLoginAgainBurst("user not login", 1);
                                break;
                        }
                    })
                    .show();
            return true;
        });
    }

    /**
     * Posts the broadcasts on the main looper at i × 500 ms, so five sends go out at 0, 500, 1000,
     * 1500 and 2000 ms. Each send is also written to the logout log with a one-based index.
     */
    private void debugSendLoginAgainBurst(String logoutMessage, int times) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        for (int i = 0; i < times; i++) {
            final int idx = i;
            mainHandler.postDelayed(() -> {
                Intent intent = new Intent("com.pelralia.air352.login.again");
                intent.putExtra("logout", logoutMessage);
                LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                LogFileUtils.INSTANCE.writeLogout("DEBUG\u81ea\u6d4b ACTION_LOGIN_AGAIN#" + (idx + 1) + ":" + logoutMessage);
            }, i * 500L);
        }
        ToastUtil.showShortToast(activity, "\u5df2\u53d1\u9001" + times + "\u6b21: " + logoutMessage);
    }

    /**
     * Sets up everything that depends on the host activity. Without an application instance or a
     * token it finishes the activity and returns before activity is assigned, so activity stays
     * null in that case.
     */
    private void onInit() {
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
        activity = (MainActivityNew) requireActivity();
        recyclerView = binding.swipeRecycleView;

        // ProductVM1 is scoped to this fragment and created with the application-level factory.
        // PermissionVM is scoped to the activity and therefore shared with it. The observers below
        // use the activity as lifecycle owner.
        mProductVM = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(MyApplication.getInstance())).get(ProductVM1.class);

        permissionVM = new ViewModelProvider(requireActivity()).get(PermissionVM.class);
        mProductVM.initData();
        // Only a true value counts as loaded. Once it arrives, a discovery start that
        // maybeStartAutoDiscover deferred is replayed.
        mProductVM.getDataChanged().observe(activity, ok -> {
            if (Boolean.TRUE.equals(ok)) {
                isProductLifeLoaded = true;
                if (pendingAutoDiscover) {
                    pendingAutoDiscover = false;
                    maybeStartAutoDiscover();
                }
            }
        });

        // The presenters are created once here; later reloads, filter checks and message fetches
        // go through these instances.
        mainPresenter = MainTask.create(this);
        mePresenter = MeTask.create(this);
        devicePresenter = DeviceTask.create(this);
        util = new DeviceOperateUtil();
        StatusBarUtil.darkMode(activity);
        // Long-press drag reordering starts enabled; updateListView's completion turns it off when
        // the list holds a single row.
        recyclerView.setLongPressDragEnabled(true);
        recyclerView.setOnItemMoveListener(itemMoveListener);
        recyclerView.setOnItemStateChangedListener(itemStateChangedListener);
        // Pairs each row model class with its holder class. convertAliDeviceToListItem and the
        // air-module conversion in updateListView must produce one of these classes, so a new
        // device type needs a binding here and a conversion there.
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        builder.bind(DeviceModel.class, DeviceViewHolder.class);
        builder.bind(A418HModel.class, A418HHolderHolder.class);
        builder.bind(B425HCModel.class, B425HCHolder.class);
        builder.bind(DR10Model.class, DR10CHolder.class);
        builder.bind(B420Model.class, B420Holder.class);
        builder.bind(Y109CModel.class, Y109CHolder.class);
        builder.bind(X89CModel.class, X89CHolder.class);
        builder.bind(Z120Model.class, Z120Holder.class);
        builder.bind(Z90Model.class, Z90Holder.class);
        builder.bind(Z70Model.class, Z70Holder.class);
        builder.bind(Qb01Model.class, Qb01HolderHolder.class);
        builder.bind(H150Model.class, H150H180Holder.class);
        builder.bind(H100Model.class, H100Holder.class);
        builder.bind(H500Model.class, H500Holder.class);
        builder.bind(H520Model.class, H520Holder.class);
        builder.bind(RangeHoodModel.class, RangeHoodHolder.class);
        builder.bind(HA400Model.class, HA400Holder.class);
        builder.bind(H301Model.class, H301Holder.class);

        builder.bind(X63CPetModel.class, X63CPetHolder.class);
        builder.bind(Q80Model.class, Q80Holder.class);

        builder.bind(DeviceM25.class, M25ViewHolder.class);
        builder.bind(DeviceG30.class, G30ViewHolder.class);
        builder.bind(G30G45Model.class, G30G45Holder.class);
        builder.bind(DeviceX50.class, X50ViewHolder.class);
        builder.bind(DeviceX83.class, X83ViewHolder.class);
        builder.bind(BottomModel.class, BottomHolder.class);
        builder.layoutManager(new LinearLayoutManager(activity));
        // The same pixel spacing is passed as both arguments of SpacesItemDecoration.
        int resId = activity.getResources().getDimensionPixelSize(R.dimen.main_device_item_spacing);
        builder.decoration(new SpacesItemDecoration(resId, resId));
        builder.enableRefresh(true);
        builder.enableLoadMore(true);
        RecyclerConfig entityRecyclerConfig = builder.build();
        // buildConfig on the activity wires the refresh layout and the list to this configuration.
        // The rest of the fragment reaches the rows through activity.adapter.
        activity.buildConfig(binding.smartRefreshLayout, recyclerView, entityRecyclerConfig);
        recyclerView.setHasFixedSize(true);
        // Change animations are turned off so notifyItemChanged redraws a row in place without a
        // cross-fade. If the list has no item animator, requireNonNull throws and the catch skips
        // the setting.
        try {
            ((SimpleItemAnimator) Objects.requireNonNull(recyclerView.getItemAnimator())).setSupportsChangeAnimations(false);
        } catch (NullPointerException e) {
        }
        // Registered on the activity rather than the fragment, so onDestroyView must unregister it
        // on the same activity.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        changeReceiver = new NetWorkChangeReceiver();
        activity.registerReceiver(changeReceiver, intentFilter);
        // The first list load starts here, before onInitData registers the channel listeners.
        findDevice();
        initObserver();
        // Unless BadgeUtils.isHuaWei() is true, the GPS prompt runs 500 ms later. It is posted on
        // handlerPermission so onPause can cancel it, and the guard skips it if the fragment or
        // activity has gone by then.
        if (!BadgeUtils.isHuaWei()) {
            handlerPermission.postDelayed(() -> {
                if (isAdded() && activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    permissionVM.checkGpsSwitch1(activity, PermissionDescribeManager.INSTANCE.getLocationMainDes(), false, null, true);
                }
            }, 500);
        }
        // Application-wide initialisations; the last call asks the log helper to check its files
        // for expiry.
        MyApplication.getInstance().initTBS();
        MyApplication.getInstance().initPushFactory();

        MxLog.Companion.checkFileIsExpire();
    }

    /**
     * Closes the host activity. It is used when the session is unusable and when a forced update
     * is declined.
     */
    private void finish() {
        requireActivity().finish();
    }

    /**
     * All three observers use the activity as lifecycle owner. A granted location either starts
     * the session's first fix or refreshes weather from the existing one; a denial clears the
     * weather header.
     */
    private void initObserver() {
        permissionVM.getCameraResult().observe(activity, o -> {
            if (o) {
                activity.toActivity(CaptureActivity.class);
            } else {
                ToastUtil.showLongToast(activity, String.format(getString(R.string.common_permission), "\u76f8\u673a\u6743\u9650"));
            }
        });
        permissionVM.getLocationResult().observe(activity, granted -> {
            if (Boolean.TRUE.equals(granted)) {
                if (!sessionLocationReady) {
                    getLocation();
                } else {
                    refreshWeatherIfNeeded();
                }
            } else {
                clearWeatherUiWithoutPermission();
            }
        });
        permissionVM.getToastMsg().observe(activity, s -> {
            ToastUtil.showShortToast(activity, s);
        });
    }

    /**
     * Both deletion paths, the DeviceUpdateEvent and the local broadcast, call this, and the
     * 1.5-second window collapses calls that arrive together. Calls at 0 ms and 1000 ms run once;
     * a third at 1600 ms runs again, because only a call that passes restarts the window.
     */
    private void notifyBleDiscoverAfterDeviceDeleteOnce() {
        long now = System.currentTimeMillis();
        if (now - lastNotifyBleDiscoverAfterDeleteTs < 1500L) {
            Log.d(AD_LOG, "notifyBleDiscoverAfterDeviceDeleteOnce skip: debounced");
            return;
        }
        lastNotifyBleDiscoverAfterDeleteTs = now;
        if (activity instanceof MainActivityNew) {
            activity.ensureAutoDiscoverAfterDeviceDeleted();
        }
    }

    /**
     * Public entry for the host activity to request discovery again; it goes through the same
     * gates as every other start.
     */
    public void requestResumeAutoDiscover() {
        adLog("requestResumeAutoDiscover isPause=" + isPause
                + " isResumed=" + isResumed() + " isHidden=" + isHidden());
        maybeStartAutoDiscover();
    }

    /**
     * Starts auto-discovery only when the host is MainActivityNew and this fragment is resumed,
     * not paused and visible. The product list must also be loaded, and a non-empty cached
     * products string counts as loaded. Otherwise the request is parked in pendingAutoDiscover and
     * replayed by the ProductVM observer.
     */
    private void maybeStartAutoDiscover() {
        adLog("maybeStartAutoDiscover enter activityOk=" + (activity instanceof MainActivityNew)
                + " isPause=" + isPause + " isResumed=" + isResumed() + " isHidden=" + isHidden()
                + " isProductLifeLoaded=" + isProductLifeLoaded + " pendingAutoDiscover=" + pendingAutoDiscover);
        if (!(activity instanceof MainActivityNew)) {
            adLog("maybeStartAutoDiscover abort: not MainActivityNew");
            return;
        }
        if (isPause) {
            adLog("maybeStartAutoDiscover abort: isPause");
            return;
        }
        if (!isResumed()) {
            adLog("maybeStartAutoDiscover abort: !isResumed");
            return;
        }
        if (isHidden()) {
            adLog("maybeStartAutoDiscover abort: isHidden");
            return;
        }
        if (!isProductLifeLoaded && !TextUtils.isEmpty(SharedPreferenceUtil.getString("products"))) {
            // A cached product list counts as loaded
            isProductLifeLoaded = true;
            adLog("maybeStartAutoDiscover products cache non-empty -> isProductLifeLoaded=true");
        }
        if (!isProductLifeLoaded) {
            pendingAutoDiscover = true;
            adLog("maybeStartAutoDiscover defer: productLife not loaded, pendingAutoDiscover=true");
            return;
        }
        pendingAutoDiscover = false;
        adLog("maybeStartAutoDiscover -> MainActivityNew.startAutoDiscoverDevices");
        activity.startAutoDiscoverDevices();
    }

    /**
     * Stores the IoT credential identity under identityId. With an empty identity it refreshes the
     * credential asynchronously and stores the refreshed identity on success; on failure nothing
     * is stored.
     */
    private void saveIdentity() {
        IoTCredentialData credential = IoTCredentialManageImpl.getInstance(MyApplication.getInstance()).getIoTCredential();
        if (TextUtils.isEmpty(credential.identity)) {
            AliAPI.getInstance().refreshIoTCredential().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<IoTCredentialData>() {
                        @Override
                        public void onNext(@NonNull IoTCredentialData value) {
                            super.onNext(value);
                            SharedPreferenceUtil.putString("identityId", value.identity);
                        }

                        @Override
                        public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                            super.onError(e);
                        }
                    });
        } else {
            SharedPreferenceUtil.putString("identityId", credential.identity);
        }
    }

    /**
     * The order matters: initAir registers the login broadcast receiver and binds push, and the
     * channel listeners are created by initAliListener before they are registered.
     */
    private void onInitData() {
        initAir();
        getSoftVersion();

        initAliListener();
        MobileChannel.getInstance().registerDownstreamListener(false, aliDownListener);
        MobileChannel.getInstance().registerConnectListener(true, aliConnectListener);

        // Tapping the AQI detail asks the device presenter to reload the list.
        binding.tvAqiDetail.setOnClickListener(v -> {
            devicePresenter.findDeviceList(activity, false);
        });

        saveIdentity();
    }

    /**
     * Initialises the air-module side: screen monitoring, login flags, system links, the login
     * broadcast receiver and the push account binding. The message presenter is created last.
     */
    private void initAir() {
        ScreenMonitor.getInstance().init();
        Air352App.setFirstBind(true);
        Air352App.setLogin(true);
        SystemLinkManager.getInstance(activity).loadSystemLinks(activity);
        registerLoginBroadcastReceiver();
        registerAliPush();

        totalMessagePresenter = TotalMessageTask.create(this);
    }

    /**
     * Binds the push account to the stored phone. The push report to the server goes out only on a
     * successful bind while the isPush flag is set, because the flag is cleared right after
     * pushXGSuccess. Bind failures are ignored.
     */
    private void registerAliPush() {
        mPushService = PushServiceFactory.getCloudPushService();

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
            public void onFailed(String s, String s1) {

            }
        });
    }

    /**
     * Skipped until both the presenter and the activity exist, so an early onResume does nothing
     * here.
     */
    private void refreshMsg() {
        if (totalMessagePresenter != null && activity != null)
            totalMessagePresenter.loadMessages(activity);
    }

    /**
     * The signature is computed over the map while it holds only the token, and is then added
     * under sign. The request runs and completes on the io scheduler, its result is ignored and
     * errors are only printed.
     */
    public void pushXGSuccess() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", SpStore.get().getToken());
        map.put("sign", MySignature.getSign(map));
        ServiceGenerator.createService(activity, AccountService.class)
                .pushXG(map)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(o -> {
                }, Throwable::printStackTrace);
    }

    /**
     * Sends a read-state command to each observed air device that is online or locally connected.
     * Null entries, devices that are neither, and devices for which the builder returns null are
     * skipped. Replies are not handled here.
     */
    private void pollAirDeviceStatus() {
        if (observedAirDevices.isEmpty()) {
            return;
        }
        for (Device device : observedAirDevices.values()) {
            if (device == null) {
                continue;
            }
            if (!device.isOnline() && !device.isLocalConnect()) {
                continue;
            }
            byte[] query = DeviceCommandBuilder.buildReadDeviceStateCommand(device);
            if (query != null) {
                SenderController.sendData(device, query);
            }
        }
    }

    /**
     * Types 1 to 4 are the air-module devices this screen lists. The same four values drive the
     * switches in buildAirListSnapshot and updateListView, so adding a type means changing all
     * three.
     */
    private boolean isAirModuleDevice(Device device) {
        if (device == null) {
            return false;
        }
        byte type = device.getDeviceType();
        return type == 1 || type == 2 || type == 3 || type == 4;
    }

    /**
     * Callbacks are removed from the live devices before the maps are cleared; otherwise devices
     * dropped from the list would keep scheduling row refreshes.
     */
    private void clearAirDeviceObservers() {
        for (Map.Entry<Long, Device> entry : observedAirDevices.entrySet()) {
            Observable.OnPropertyChangedCallback callback = observedAirCallbacks.get(entry.getKey());
            if (entry.getValue() != null && callback != null) {
                entry.getValue().removeOnPropertyChangedCallback(callback);
            }
        }
        observedAirDevices.clear();
        observedAirCallbacks.clear();
    }

    /**
     * Returns a detached copy of a live device, made by a JSON round trip into the subclass for
     * its type (1 M25, 2 X83, 3 X50, 4 G30). The row therefore becomes a new object whose class
     * selects the bound holder. A null or non-air device gives null.
     */
    @Nullable
    private Device buildAirListSnapshot(Device live) {
        if (live == null || !isAirModuleDevice(live)) {
            return null;
        }
        String json = new Gson().toJson(live);
        switch (live.getDeviceType()) {
            case 1:
                return (Device) GsonUtils.parseJson(json, DeviceM25.class);
            case 2:
                return (Device) GsonUtils.parseJson(json, DeviceX83.class);
            case 3:
                return (Device) GsonUtils.parseJson(json, DeviceX50.class);
            case 4:
                return (Device) GsonUtils.parseJson(json, DeviceG30.class);
            default:
                return null;
        }
    }

    /**
     * Coalesces bursts of property changes per MAC: each change cancels the waiting task and posts
     * a new one 400 ms later. Changes at 0, 100 and 300 ms produce a single refresh at 700 ms. The
     * task removes its own map entry before it refreshes.
     */
    private void scheduleRefreshAirListItemByMac(long mac) {
        Runnable old = pendingAirRefreshByMac.get(mac);
        if (old != null) {
            handler.removeCallbacks(old);
        }
        Runnable task = () -> {
            pendingAirRefreshByMac.remove(mac);
            refreshAirListItemByMac(mac);
        };
        pendingAirRefreshByMac.put(mac, task);
        handler.postDelayed(task, AIR_LIST_REFRESH_DEBOUNCE_MS);
    }

    /**
     * Replaces the first air-module row with this MAC by a fresh snapshot of the observed device
     * and redraws only that row. Nothing happens if the adapter is gone, the device is no longer
     * observed or no row matches.
     */
    private void refreshAirListItemByMac(long mac) {
        if (activity == null || activity.adapter == null) {
            return;
        }
        Device snapshot = buildAirListSnapshot(observedAirDevices.get(mac));
        if (snapshot == null) {
            return;
        }
        List<Object> list = activity.adapter.getItems();
        if (list == null || list.isEmpty()) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            Object item = list.get(i);
            if (item instanceof Device && ((Device) item).getMacAddress() == mac && isAirModuleDevice((Device) item)) {
                list.set(i, snapshot);
                activity.adapter.notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Redraws the first row whose device has the same MAC without replacing it, so its holder
     * picks up state kept outside the row, such as the holders' filter maps.
     */
    private void notifyAirDeviceItemChanged(@Nullable Device device) {
        if (activity == null || activity.adapter == null || device == null) {
            return;
        }
        List<Object> list = activity.adapter.getItems();
        if (list == null || list.isEmpty()) {
            return;
        }
        long mac = device.getMacAddress();
        for (int i = 0; i < list.size(); i++) {
            Object item = list.get(i);
            if (item instanceof Device && ((Device) item).getMacAddress() == mac) {
                activity.adapter.notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Cancels every waiting per-MAC refresh. It runs when pausing and before a reload, so no
     * refresh runs against rows that are about to change.
     */
    private void clearPendingAirRefresh() {
        for (Runnable r : pendingAirRefreshByMac.values()) {
            handler.removeCallbacks(r);
        }
        pendingAirRefreshByMac.clear();
    }

    /**
     * Rebuilds observation from scratch for the air list passed to updateListView. Every
     * air-module device gets a callback, keyed by MAC, that schedules a debounced refresh of its
     * row. Null items and empty device lists are skipped.
     */
    private void bindAirDeviceObservers(@Nullable List<DeviceListItem> airList) {
        clearAirDeviceObservers();
        if (airList == null || airList.isEmpty()) {
            return;
        }
        for (DeviceListItem item : airList) {
            if (item == null || item.getDevices() == null || item.getDevices().isEmpty()) {
                continue;
            }
            for (Device device : item.getDevices()) {
                if (!isAirModuleDevice(device)) {
                    continue;
                }
                long mac = device.getMacAddress();
                Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
                    @Override
                    public void onPropertyChanged(Observable sender, int propertyId) {
                        scheduleRefreshAirListItemByMac(mac);
                    }
                };
                device.addOnPropertyChangedCallback(callback);
                observedAirDevices.put(mac, device);
                observedAirCallbacks.put(mac, callback);
            }
        }
    }

    /**
     * Has two paths. After a pairing event it only resumes discovery and weather, skipping the
     * token check, the list reload and the poll restart, because findDevice already ran. Otherwise
     * it closes the activity when the session is gone, or refreshes messages, cancels old polling
     * and refreshes, and reloads subject to the five-second throttle. Then it rechecks GPS and
     * starts polling again.
     */
    @Override
    public void onResume() {
        super.onResume();
        adLog("MainFragment.onResume isEventRefresh=" + isEventRefresh + " isPause(before)=" + isPause);
        if (isEventRefresh) {
            isEventRefresh = false;
            if (isPause) {
                isPause = false;
                if (permissionVM != null) {
                    permissionVM.onPause();
                }
            }
            if (activity instanceof MainActivityNew) {
                maybeStartAutoDiscover();
            }
            refreshWeatherIfNeeded();
            return;
        }
        // A missing application instance or token means the session has ended, so the host
        // activity is closed.
        if (MyApplication.getInstance() == null || TextUtils.isEmpty(Network.getToken())) {
            finish();
        } else {
            refreshMsg();
            handler.removeCallbacks(airPollRunnable);
            clearPendingAirRefresh();
            onRefreshThrottled();
        }
        if (permissionVM == null) {
            permissionVM = new ViewModelProvider(requireActivity()).get(PermissionVM.class);
        }
        // If GPS was recorded as off but is on now, the flag is updated and the GPS prompt runs
        // again.
        if (!permissionVM.getMGpsEnable()) {
            LogPet.Companion.e("---------gps enable is false--------");
            if (permissionVM.gpsEnable(activity)) {
                permissionVM.setMGpsEnable(true);
                isPause = false;
                permissionVM.checkGpsSwitch1(activity, PermissionDescribeManager.INSTANCE.getLocationMainDes(), false, null, true);
            }
        }

        // Resuming after a pause notifies the permission view model through its onPause method.
        if (isPause) {
            isPause = false;
            permissionVM.onPause();
        }
        maybeStartAutoDiscover();
        refreshWeatherIfNeeded();
        // The first poll waits a full interval; airPollRunnable then posts itself again.
        handler.postDelayed(airPollRunnable, AIR_POLL_INTERVAL_MS);
    }

    /**
     * Stops everything that does not run off screen: polling, debounced refreshes, delayed GPS
     * prompts, the location client and auto-discovery. isPause then blocks discovery until the
     * next onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        adLog("MainFragment.onPause");
        handler.removeCallbacks(airPollRunnable);
        clearPendingAirRefresh();
        handlerPermission.removeCallbacksAndMessages(null);
        isPause = true;
        stopLocationClient();
        if (activity instanceof MainActivityNew) {
            activity.stopAutoDiscoverDevices();
        }
    }

    /**
     * Hiding stops discovery at once. Showing again restarts discovery and weather only if the
     * fragment is also resumed; otherwise onResume does it.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        adLog("MainFragment.onHiddenChanged hidden=" + hidden + " isResumed=" + isResumed());
        if (activity instanceof MainActivityNew) {
            if (hidden) {
                activity.stopAutoDiscoverDevices();
            } else if (isResumed()) {
                maybeStartAutoDiscover();
                refreshWeatherIfNeeded();
            }
        }
    }

    /**
     * Reload used by pull-to-refresh, without the throttle; paging restarts at the first page.
     */
    public void onRefresh() {
        page = 1;
        findDevice();
    }

    /**
     * Reloads only if at least five seconds have passed since the last list request from either
     * path, because findDevice also stamps lastFindDeviceAt. After a reload at 0 s, a resume at 3
     * s is skipped and one at 6 s reloads.
     */
    private void onRefreshThrottled() {
        long now = System.currentTimeMillis();
        if (now - lastFindDeviceAt < MIN_FIND_DEVICE_INTERVAL_MS) {
            return;
        }
        lastFindDeviceAt = now;
        page = 1;
        findDevice();
    }

    /**
     * Another login on this account ends the session here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logoutEvent(OtherLogoutEvent event) {
        activity.logout("\u60a8\u7684\u8d26\u6237\u5728\u5176\u4ed6\u8bbe\u5907\u767b\u5f55");
    }

    /**
     * Only a successful pairing reloads; isEventRefresh makes the following onResume skip its own
     * reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDeviceList(PairEvent event) {
        if (event.isPairSuccess()) {
            isEventRefresh = true;
            findDevice();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pairSuccess(PairAirSuccessBean event) {
        findDevice();
    }

    /**
     * Time gate for one property of one device. It returns false when the key is absent or the
     * iotId is empty. It returns true without recording anything when the value has no time.
     * Otherwise it returns true only for a time strictly greater than the last accepted one, and
     * stores that time. Times 100, 100, 90 and 120 give true, false, false and true.
     */
    private boolean shouldApplyByTime(JSONObject items, String key, Map<String, Long> lastTimeMap, String iotId) {
        if (!items.containsKey(key) || TextUtils.isEmpty(iotId)) {
            return false;
        }
        JSONObject node = items.getJSONObject(key);
        if (node == null || !node.containsKey("time")) {
            return true;
        }
        long incomingTime = node.getLongValue("time");
        Long previousTime = lastTimeMap.get(iotId);
        if (previousTime != null && incomingTime <= previousTime) {
            return false;
        }
        lastTimeMap.put(iotId, incomingTime);
        return true;
    }

    /**
     * Applies a DeviceUpdateEvent to the matching cloud row. Deletions remove the row, reload the
     * list and prompt discovery. Other types need a row found by iotId: name and state events set
     * a single field, while property events parse the JSON items and copy the keys that apply to
     * the device's category. A property event redraws the row only when something changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDevice(DeviceUpdateEvent event) {
        int type = event.getType();
        // The row is removed at once, when present, so the list reacts before the reload returns.
        // The reload and the discovery prompt run even when no row matched.
        if (type == EventConstant.DEVICE_DELETE) {
            String iotId = event.getIotId();
            if (!TextUtils.isEmpty(iotId)) {
                DeviceModel aliDevice = findAliDeviceByIotId(iotId);
                if (aliDevice != null) {
                    removeDeletedDeviceFromList(aliDevice);
                }
            }
            findDevice();
            notifyBleDiscoverAfterDeviceDeleteOnce();
            return;
        }
        String iotId = event.getIotId();
        // findAliDevicePositionByIotId returns only positions holding a DeviceModel with this
        // iotId, so the cast below sees a DeviceModel whenever the index is not negative.
        int index = findAliDevicePositionByIotId(iotId);
        if (index < 0) {
            return;
        }
        DeviceModel deviceModel = (DeviceModel) activity.adapter.getItem(index);
        if (deviceModel == null) {
            LogUtil.e(TAG, "updateDevice()-> deviceModel is null");
            return;
        }
        // The owner name is applied only for products using the new detail page, and not when it
        // is missing or the literal text "null".
        if (ConfigUtil.mainDeviceDetailNew(iotPkMap.get(iotId)) && event.getOwnerName() != null && !event.getOwnerName().equals("null"))
            deviceModel.setOwnedName(event.getOwnerName());
        // Name and state events change one field and redraw immediately, without the update flag
        // that property events use.
        if (type == EventConstant.DEVICE_UPDATE_NAME) {
            deviceModel.setNickName(event.getData());
            LogPet.Companion.e("adapter update   \u8bbe\u5907\u6635\u79f0\u4fee\u6539 :" + index);
            activity.adapter.notify(index);
            return;
        }
        if (type == EventConstant.DEVICE_STATE) {
            deviceModel.setStatus(event.getStatus());
            activity.adapter.notify(index);
            return;
        }
        if (type == EventConstant.DEVICE_PROPERTIES) {
            // items is the JSON object from the channel or from applyDeviceDetailToItemByIotId.
            // Each category below reads only its own keys, and a key is applied only when present.
            JSONObject items = JSON.parseObject(event.getData());
            boolean update = false;
            // Purifier TDS values go both into the generic paramValue slots the row shows and into
            // their dedicated fields.
            if (deviceModel.isPurifier()) {
                if (items.containsKey("PowerSwitch")) {
                    deviceModel.setPowerSwitch(AppUtil.getIntByJsonKey(items, "PowerSwitch"));
                    update = true;
                }
                if (items.containsKey("FinishedWaterTDS")) {
                    String v = AppUtil.getStringByJsonKey(items, "FinishedWaterTDS");
                    deviceModel.setParamValue(v);

                    deviceModel.setFinishedWaterTDS(v);
                    update = true;
                }
                if (items.containsKey("RawWaterTDS")) {
                    String v = AppUtil.getStringByJsonKey(items, "RawWaterTDS");
                    deviceModel.setParamValue2(v);

                    deviceModel.setRawWaterTDS(v);
                    update = true;
                }
                if (items.containsKey("WorkState")) {
                    int workState = AppUtil.getIntByJsonKey(items, "WorkState");
                    LogPet.Companion.e("workState:" + workState);
                    deviceModel.setWorkStatus(workState);
                    update = true;
                }
                if (items.containsKey("WaterDepletionStatus")) {
                    deviceModel.setWaterDepletionStatus(AppUtil.getIntByJsonKey(items, "WaterDepletionStatus"));
                    update = true;
                }
                if (items.containsKey("SleepMode")) {
                    deviceModel.setSleepMode(AppUtil.getIntByJsonKey(items, "SleepMode"));
                    update = true;
                }
                // A new error code can change what a DR10 shows for raw-water TDS, and that change
                // may write the city TDS back to the device.
                if (items.containsKey("ErrorCode")) {
                    deviceModel.setErrorCode(AppUtil.getStringByJsonKey(items, "ErrorCode"));
                    applyDr10ErrorRawWaterTds(deviceModel);
                    update = true;
                }
                if (items.containsKey("RawWaterTemperature")) {
                    deviceModel.setRawWaterTemperature(AppUtil.getStringByJsonKey(items, "RawWaterTemperature"));
                    update = true;
                }
                if (items.containsKey("PureWaterTemperature")) {
                    deviceModel.setPureWaterTemperature(AppUtil.getStringByJsonKey(items, "PureWaterTemperature"));
                    update = true;
                }
                if (items.containsKey("Device_Type")) {
                    deviceModel.setDevice_Type(AppUtil.getIntByJsonKey(items, "Device_Type"));
                    update = true;
                }
                // Firmware-reported names are cached, so a later reload of the same device shows
                // the name before the device reports again.
                if (items.containsKey("NameByFirmware")) {
                    deviceModel.setNameByFirmware(AppUtil.getStringByJsonKey(items, "NameByFirmware"));
                    rememberNameByFirmware(deviceModel);
                    update = true;
                }
            } else if (deviceModel.isHumidifier()) {
                // A humidifier's PowerSwitch passes the per-device timestamp gate, so a report
                // older than one already applied to this device is dropped.
                if (shouldApplyByTime(items, "PowerSwitch", latestPowerEventTimeMap, iotId)) {
                    leastPower = AppUtil.getIntByJsonKey(items, "PowerSwitch");
                    deviceModel.setPowerSwitch(leastPower);
                    update = true;
                }

                // Humidifier rows with the X66 product key report power as powerstate, and in this
                // branch it feeds the same PowerSwitch field.
                if (TextUtils.equals(deviceModel.getProductKey(), DeviceConstant.Device.Air_X66.getProductKey())) {
                    if (items.containsKey("powerstate")) {
                        deviceModel.setPowerSwitch(AppUtil.getIntByJsonKey(items, "powerstate"));
                        update = true;
                    }
                }
                if (items.containsKey("RelativeHumidity")) {

                    deviceModel.setParamValue(AppUtil.getStringByJsonKey(items, "RelativeHumidity"));
                    update = true;
                }
                if (items.containsKey("CurrentTemperature")) {
                    deviceModel.setParamValue2(AppUtil.getStringByJsonKey(items, "CurrentTemperature"));
                    update = true;
                }
                // AirDringMode, WaterShortage and WorkMode change the model without setting
                // update, so on their own they do not redraw the row. onItemClick still reads the
                // current values.
                if (items.containsKey("AirDringMode")) {
                    deviceModel.setAirDringMode(AppUtil.getIntByJsonKey(items, "AirDringMode"));
                }
                if (items.containsKey("WaterShortage")) {
                    deviceModel.setWaterShortage(AppUtil.getIntByJsonKey(items, "WaterShortage"));
                }
                if (items.containsKey("surplusWater")) {
                    deviceModel.setSurplusWater(AppUtil.getIntByJsonKey(items, "surplusWater"));
                    update = true;
                }
                if (items.containsKey("WasteWaterRemainVolume")) {
                    deviceModel.setWasteWaterRemainVolume(AppUtil.getIntByJsonKey(items, "WasteWaterRemainVolume"));
                    update = true;
                }
                if (items.containsKey("WorkMode")) {
                    deviceModel.setWorkMode(AppUtil.getIntByJsonKey(items, "WorkMode"));
                }
                // A humidifier's PM25 goes to paramValue3, behind the same per-device time gate
                // and map that air devices use.
                if (shouldApplyByTime(items, "PM25", latestPm25EventTimeMap, iotId)) {
                    deviceModel.setParamValue3(AppUtil.getStringByJsonKey(items, "PM25"));
                    update = true;
                }
                if (items.containsKey("HumidificationFunction")) {
                    deviceModel.setHumidificationFunction(AppUtil.getIntByJsonKey(items, "HumidificationFunction"));
                    update = true;
                }
                if (items.containsKey("extendedWater")) {
                    deviceModel.setExtendedWater(AppUtil.getIntByJsonKey(items, "extendedWater"));
                    update = true;
                }

                // ProductID and LinkageStatus are wrapped in new IntegerModel instances, the form
                // in which the model stores them.
                if (items.containsKey("ProductID")) {
                    IntegerModel productIDModel = new IntegerModel();
                    productIDModel.setValue(AppUtil.getIntByJsonKey(items, "ProductID"));
                    deviceModel.setProductID(productIDModel);
                    update = true;
                }
                if (items.containsKey("LinkageStatus")) {
                    IntegerModel linkageStatusModel = new IntegerModel();
                    linkageStatusModel.setValue(AppUtil.getIntByJsonKey(items, "LinkageStatus"));
                    deviceModel.setLinkageStatus(linkageStatusModel);
                    update = true;
                }

                if (items.containsKey("SmartModeSwitch")) {
                    deviceModel.setSmartModeSwitch(AppUtil.getIntByJsonKey(items, "SmartModeSwitch"));
                    update = true;
                }
                if (items.containsKey("StandbySensorSwitch")) {
                    deviceModel.setSensorSwitch(AppUtil.getIntByJsonKey(items, "StandbySensorSwitch"));
                    update = true;
                }
            } else if (deviceModel.isAir() || deviceModel.isG30G45()) {
                if (items.containsKey("HardwareFirmwareVersion")) {
                    deviceModel.setFirmwareVersion(AppUtil.getStringByJsonKey(items, "HardwareFirmwareVersion"));
                    rememberFirmwareVersion(deviceModel);
                    update = true;
                }
                if (items.containsKey("PowerSwitch")) {
                    deviceModel.setPowerSwitch(AppUtil.getIntByJsonKey(items, "PowerSwitch"));
                    update = true;
                }
                // CO2 has its own time map, so a late CO2 report never blocks a newer PM25 report.
                if (shouldApplyByTime(items, "CO2", latestCo2EventTimeMap, iotId)) {
                    deviceModel.setCO2(AppUtil.getIntByJsonKey(items, "CO2"));
                    update = true;
                }

                // X66 and X86 Pro report power as powerstate. It is stored as an IntegerModel and
                // cached right away, because rememberDeviceDisplayCache skips these products until
                // their power has been initialised.
                if (TextUtils.equals(deviceModel.getProductKey(), DeviceConstant.Device.Air_X66.getProductKey())
                        || TextUtils.equals(deviceModel.getProductKey(), DeviceConstant.Device.Air_X86_Pro.getProductKey())) {
                    if (items.containsKey("powerstate")) {
                        IntegerModel model = new IntegerModel();
                        model.setValue(AppUtil.getIntByJsonKey(items, "powerstate"));
                        deviceModel.setPowerstate(model);
                        rememberDeviceDisplayCache(deviceModel);
                        update = true;
                    }
                }
                // For X63/X66 devices the DeviceType is also cached by iotId, so a reloaded row
                // keeps it.
                if (items.containsKey("DeviceType")) {
                    IntegerModel model = new IntegerModel();
                    model.setValue(AppUtil.getIntByJsonKey(items, "DeviceType"));
                    deviceModel.setDeviceType(model);
                    rememberX63X66DeviceType(deviceModel);
                    update = true;
                }

                if (shouldApplyByTime(items, "PM25", latestPm25EventTimeMap, iotId)) {
                    deviceModel.setParamValue(AppUtil.getStringByJsonKey(items, "PM25"));
                    update = true;
                }
                if (items.containsKey("HCHO")) {
                    deviceModel.setParamValue2(AppUtil.getStringByJsonKey(items, "HCHO"));
                    update = true;
                }

                if (items.containsKey("SmartModeSwitch")) {
                    deviceModel.setSmartModeSwitch(AppUtil.getIntByJsonKey(items, "SmartModeSwitch"));
                    update = true;
                }

                // AAL arrives as a nested object and is parsed with Gson straight into an
                // IntegerModel.
                if (items.containsKey("AAL")) {
                    Gson gson = new Gson();
                    IntegerModel AALModel = gson.fromJson(items.getJSONObject("AAL").toJSONString(), IntegerModel.class);
                    deviceModel.setAAL(AALModel);
                    update = true;
                }
                if (items.containsKey("StandbySensorSwitch")) {
                    deviceModel.setSensorSwitch(AppUtil.getIntByJsonKey(items, "StandbySensorSwitch"));
                    update = true;
                }

                if (items.containsKey("TVOC")) {
                    deviceModel.setTVOC(AppUtil.getIntByJsonKey(items, "TVOC"));
                    update = true;
                }
                // For range hoods, temperature is applied after HCHO, so it takes paramValue2 when
                // both arrive together.
                if (deviceModel.isAirRangeHood() && items.containsKey("CurrentTemperature")) {
                    deviceModel.setParamValue2(AppUtil.getStringByJsonKey(items, "CurrentTemperature"));
                    update = true;
                }
                if (update) {
                    rememberDeviceDisplayCache(deviceModel);
                }
            } else if (deviceModel.isWaterCooler()) {
                if (items.containsKey("SetWaterOutTemp")) {
                    deviceModel.setSetWaterOutTemp(AppUtil.getStringByJsonKey(items, "SetWaterOutTemp"));
                    update = true;
                }
                if (items.containsKey("SetWaterOutFlow")) {
                    deviceModel.setSetWaterOutFlow(AppUtil.getStringByJsonKey(items, "SetWaterOutFlow"));
                    update = true;
                }
                if (items.containsKey("WorkMode")) {
                    deviceModel.setWorkMode(AppUtil.getIntByJsonKey(items, "WorkMode"));
                    update = true;
                }
            }
            // The row is redrawn only when some key above was applied; name and state events
            // returned earlier with their own redraw.
            LogPet.Companion.e("adapter update   updateDevice :" + index);
            if (update) {
                activity.adapter.notify(index);
            }
        }
    }

    /**
     * Last accepted "time" per iotId for PM25, CO2 and humidifier PowerSwitch, kept in separate
     * maps so one property's timestamp never blocks another.
     */
    private final Map<String, Long> latestPm25EventTimeMap = new HashMap<>();
    private final Map<String, Long> latestCo2EventTimeMap = new HashMap<>();
    private final Map<String, Long> latestPowerEventTimeMap = new HashMap<>();

    /**
     * Builds the three channel callbacks. The downstream listener turns raw topic messages into
     * EventBus posts, so row changes happen in the main-thread subscribers, and status messages
     * are buffered first. The token listener starts the IoT token refresh.
     */
    private void initAliListener() {
        aliDownListener = new IMobileDownstreamListener() {
            @Override
            public void onCommand(String topic, String alsCmd) {
                LogPet.Companion.print("\u63a5\u6536\u5230Topic method:" + topic + ",data:" + alsCmd);
                // The payload is parsed once. Every topic except the notify topic needs a
                // top-level iotId and is dropped without one.
                JSONObject data = JSON.parseObject(alsCmd);
                // Notify messages carry the device under value. Only an Unbind operation is acted
                // on, and it becomes a delete event.
                if ("/_thing/event/notify".equals(topic)) {
                    JSONObject deviceInfoData = data.getJSONObject("value");
                    String iotId = deviceInfoData.getString("iotId");
                    if (TextUtils.isEmpty(iotId)) {
                        return;
                    }
                    if (deviceInfoData.containsKey("operation")) {
                        String operation = deviceInfoData.getString("operation");
                        if (operation.equals("Unbind")) {
                            DeviceUpdateEvent d = new DeviceUpdateEvent();
                            d.setIotId(iotId);
                            d.setType(EventConstant.DEVICE_DELETE);
                            EventBus.getDefault().post(d);
                        }
                    }
                    return;
                }
                String iotId = data.getString("iotId");
                if (TextUtils.isEmpty(iotId)) {
                    return;
                }
                // Error events post a DeviceErrorEvent when the device is in the list (looked up
                // on the main thread), and always post a type 6 event with the raw value.
                if ("/thing/events".equals(topic)) {
                    String alink = data.getString("value");
                    if (!TextUtils.isEmpty(alink)) {
                        String productKey = data.getString("productKey");
                        handler.post(() -> {
                            DeviceModel deviceModel = findAliDeviceByIotId(iotId);
                            if (deviceModel != null) {
                                EventBus.getDefault().post(new DeviceErrorEvent(productKey, deviceModel.getDisplayName(), alink));
                            }
                        });
                        DeviceUpdateEvent d = new DeviceUpdateEvent();
                        d.setType(EventConstant.DEVICE_EVENT);
                        d.setIotId(iotId);
                        d.setData(alink);
                        EventBus.getDefault().post(d);
                    }
                } else if ("/ota/device/forward".equals(topic)) {
                    // OTA progress is forwarded with the upgrade status, which is null when the
                    // payload has none.
                    EventBus.getDefault().post(new ForwardEvent(iotId, data.getInteger("upgradeStatus")));
                } else if ("/thing/status".equals(topic)) {
                    // Status changes are not posted directly but buffered per device; a missing
                    // time is replaced by the current time.
                    DeviceUpdateEvent d = new DeviceUpdateEvent();
                    if (data.getJSONObject("status") != null) {
                        d.setType(EventConstant.DEVICE_STATE);
                        JSONObject statusData = data.getJSONObject("status");
                        int value = statusData.getIntValue("value");
                        long time = statusData.containsKey("time") ? statusData.getLongValue("time") : System.currentTimeMillis();
                        d.setStatus(value);
                        d.setIotId(iotId);
                        handleStatusMessage(iotId, value, time, d);
                    }
                } else {
                    // Among the topics accepted by shouldHandle, only property reports reach this
                    // branch. Their items string becomes a DEVICE_PROPERTIES event for
                    // updateDevice.
                    DeviceUpdateEvent d = new DeviceUpdateEvent();
                    String items = data.getString("items");
                    if (items != null) {
                        d.setType(EventConstant.DEVICE_PROPERTIES);
                        d.setIotId(iotId);
                        d.setData(data.getString("items"));
                        EventBus.getDefault().post(d);
                    }
                }
            }

            @Override
            public boolean shouldHandle(String topic) {
                // Only these five topics are delivered to onCommand.
                return ("/thing/properties".equals(topic) || "/thing/status".equals(topic) || "/thing/events".equals(topic) || "/ota/device/forward".equals(topic) ||
                        "/_thing/event/notify".equals(topic));
            }
        };
        // Changes of the channel's connection state are only logged.
        aliConnectListener = state -> {
            LogPet.Companion.print("\u901a\u9053\u72b6\u6001\u53d8\u5316\uff0cstate=" + state);
        };

        // An invalid IoT token starts the guarded token refresh, which on success also calls
        // loginWithAli.
        IoTCredentialManageImpl.getInstance(MyApplication.getInstance()).setIotTokenInvalidListener(new IoTTokenInvalidListener() {
            @Override
            public void onIoTTokenInvalid() {
                LogFileUtils.INSTANCE.writeLogout("iot token \u5931\u6548");
                refreshIotToken();
            }
        });
    }

    // Delay before a buffered device status message is posted
    private static final long STATUS_MESSAGE_DELAY = 500L;

    /**
     * The newest buffered status for one device, with its report time and the event to post.
     */
    private static class StatusMessage {
        String iotId;
        int status;
        long time;
        DeviceUpdateEvent event;

        StatusMessage(String iotId, int status, long time, DeviceUpdateEvent event) {
            this.iotId = iotId;
            this.status = status;
            this.time = time;
            this.event = event;
        }
    }

    /**
     * The last known display values of one air device. The boxed fields stay null until a value is
     * seen, so applyDeviceDisplayCache restores only values that were actually reported. The two
     * switches are plain ints and are always restored.
     */
    private static final class DeviceDisplaySnapshot {
        Integer powerstate;
        Integer deviceType;
        String paramValue;
        String paramValue2;
        int smartModeSwitch;
        int sensorSwitch;
        Integer tvoc;
    }

    // Latest buffered status message per iotId
    private Map<String, StatusMessage> pendingStatusMessages = new HashMap<>();

    // Scheduled post task per iotId
    private Map<String, Runnable> pendingRunnables = new HashMap<>();

    /**
     * Main-looper handler for the buffered status posts.
     */
    private Handler statusMessageHandler = new Handler(android.os.Looper.getMainLooper());

    /**
     * Coalesces status reports per device: each call cancels the waiting post and schedules a new
     * one 500 ms later, and the buffered message is replaced only when the incoming time is newer.
     * Reports at time 10 (online) and time 8 (offline) within 500 ms post the online event once,
     * 500 ms after the second report. Synchronized because the posted task reads and removes
     * entries in the same maps.
     */
    private synchronized void handleStatusMessage(String iotId, int status, long time, DeviceUpdateEvent event) {
        Runnable oldR = pendingRunnables.remove(iotId);
        if (oldR != null) {
            statusMessageHandler.removeCallbacks(oldR);
        }
        StatusMessage sm = pendingStatusMessages.get(iotId);
        if (sm == null || time > sm.time) {
            sm = new StatusMessage(iotId, status, time, event);
            pendingStatusMessages.put(iotId, sm);
        }
        Runnable r = () -> {
            StatusMessage finalSm;
            synchronized (MainFragment.this) {
                finalSm = pendingStatusMessages.remove(iotId);
                pendingRunnables.remove(iotId);
            }
            if (finalSm != null) {
                EventBus.getDefault().post(finalSm.event);
            }
        };
        pendingRunnables.put(iotId, r);
        statusMessageHandler.postDelayed(r, STATUS_MESSAGE_DELAY);
    }

    /**
     * Caches a firmware version only for products whose variant depends on firmware, and only when
     * both iotId and version are non-empty. It then renames the matching entry in
     * deviceSimpleBeanList.
     */
    private void rememberFirmwareVersion(DeviceModel deviceModel) {
        if (deviceModel == null || !deviceModel.isProductVariantByFirmware()) {
            return;
        }
        if (TextUtils.isEmpty(deviceModel.getIotId()) || TextUtils.isEmpty(deviceModel.getFirmwareVersion())) {
            return;
        }
        firmwareVersionCache.put(deviceModel.getIotId(), deviceModel.getFirmwareVersion());
        updateDeviceSimpleBeanName(deviceModel);
    }

    /**
     * Follows the same rule as rememberFirmwareVersion, for the firmware-reported name.
     */
    private void rememberNameByFirmware(DeviceModel deviceModel) {
        if (deviceModel == null || !deviceModel.isProductVariantByNameByFirmware()) {
            return;
        }
        if (TextUtils.isEmpty(deviceModel.getIotId()) || TextUtils.isEmpty(deviceModel.getNameByFirmware())) {
            return;
        }
        nameByFirmwareCache.put(deviceModel.getIotId(), deviceModel.getNameByFirmware());
        updateDeviceSimpleBeanName(deviceModel);
    }

    /**
     * Fills an empty firmware version from the cache. A version the model already has always wins,
     * so the cache never overrides a fresh value.
     */
    public void applyCachedFirmwareVersion(DeviceModel deviceModel) {
        if (deviceModel == null || !deviceModel.isProductVariantByFirmware()) {
            return;
        }
        if (!TextUtils.isEmpty(deviceModel.getFirmwareVersion())) {
            return;
        }
        String cached = firmwareVersionCache.get(deviceModel.getIotId());
        if (!TextUtils.isEmpty(cached)) {
            deviceModel.setFirmwareVersion(cached);
            updateDeviceSimpleBeanName(deviceModel);
        }
    }

    /**
     * Fills an empty firmware-reported name from the cache and never replaces a name the model
     * already has.
     */
    public void applyCachedNameByFirmware(DeviceModel deviceModel) {
        if (deviceModel == null || !deviceModel.isProductVariantByNameByFirmware()) {
            return;
        }
        if (!TextUtils.isEmpty(deviceModel.getNameByFirmware())) {
            return;
        }
        String cached = nameByFirmwareCache.get(deviceModel.getIotId());
        if (!TextUtils.isEmpty(cached)) {
            deviceModel.setNameByFirmware(cached);
            updateDeviceSimpleBeanName(deviceModel);
        }
    }

    /**
     * Caches the DeviceType value of X63/X66 devices; a model without a DeviceType leaves the
     * cache as it is.
     */
    private void rememberX63X66DeviceType(DeviceModel deviceModel) {
        if (deviceModel == null || !deviceModel.isAirX66OrX63()) {
            return;
        }
        if (TextUtils.isEmpty(deviceModel.getIotId()) || deviceModel.getDeviceType() == null) {
            return;
        }
        x63x66DeviceTypeCache.put(deviceModel.getIotId(), deviceModel.getDeviceType().getValue());
        updateDeviceSimpleBeanName(deviceModel);
    }

    /**
     * Restores a cached DeviceType, as a new IntegerModel, only when the model has none.
     */
    public void applyCachedX63X66DeviceType(DeviceModel deviceModel) {
        if (deviceModel == null || !deviceModel.isAirX66OrX63()) {
            return;
        }
        if (deviceModel.getDeviceType() != null) {
            return;
        }
        Integer cached = x63x66DeviceTypeCache.get(deviceModel.getIotId());
        if (cached != null) {
            IntegerModel m = new IntegerModel();
            m.setValue(cached);
            deviceModel.setDeviceType(m);
            updateDeviceSimpleBeanName(deviceModel);
        }
    }

    /**
     * Saves the current display values of an air or X83C Plus row. For X66/X63 and X86 Pro it
     * waits until their power has been initialised, so an unset power state is never cached. A
     * null value leaves the snapshot's field unchanged, so a partial report does not erase earlier
     * values.
     */
    private void rememberDeviceDisplayCache(DeviceModel deviceModel) {
        if (deviceModel == null || TextUtils.isEmpty(deviceModel.getIotId())) {
            return;
        }
        if (!(deviceModel.isAir() || deviceModel.isAirX83cPlus())) {
            return;
        }
        if ((deviceModel.isAirX66OrX63() || deviceModel.isAirX86Pro()) && !deviceModel.powerX66HadInit()) {
            return;
        }
        DeviceDisplaySnapshot snapshot = deviceDisplayCache.get(deviceModel.getIotId());
        if (snapshot == null) {
            snapshot = new DeviceDisplaySnapshot();
            deviceDisplayCache.put(deviceModel.getIotId(), snapshot);
        }
        if (deviceModel.getPowerstate() != null) {
            snapshot.powerstate = deviceModel.getPowerstate().getValue();
        }
        if (deviceModel.getDeviceType() != null) {
            snapshot.deviceType = deviceModel.getDeviceType().getValue();
        }
        if (deviceModel.getParamValue() != null) {
            snapshot.paramValue = deviceModel.getParamValue();
        }
        if (deviceModel.getParamValue2() != null) {
            snapshot.paramValue2 = deviceModel.getParamValue2();
        }
        snapshot.smartModeSwitch = deviceModel.getSmartModeSwitch();
        snapshot.sensorSwitch = deviceModel.getSensorSwitch();
        if (deviceModel.getTVOC() != null) {
            snapshot.tvoc = deviceModel.getTVOC();
        }
    }

    /**
     * Restores cached display values onto a freshly fetched model. Power state is restored only
     * for X66/X63 and X86 Pro without initialised power, and DeviceType only for X66/X63 without
     * one. Cached readings and both switches overwrite whatever the fetched model carried.
     */
    private void applyDeviceDisplayCache(DeviceModel deviceModel) {
        if (deviceModel == null || TextUtils.isEmpty(deviceModel.getIotId())) {
            return;
        }
        DeviceDisplaySnapshot snapshot = deviceDisplayCache.get(deviceModel.getIotId());
        if (snapshot == null) {
            return;
        }
        if (!deviceModel.powerX66HadInit() && snapshot.powerstate != null && (deviceModel.isAirX66OrX63() || deviceModel.isAirX86Pro())) {
            IntegerModel m = new IntegerModel();
            m.setValue(snapshot.powerstate);
            deviceModel.setPowerstate(m);
        }
        if (deviceModel.getDeviceType() == null && snapshot.deviceType != null && deviceModel.isAirX66OrX63()) {
            IntegerModel m = new IntegerModel();
            m.setValue(snapshot.deviceType);
            deviceModel.setDeviceType(m);
        }
        if (snapshot.paramValue != null) {
            deviceModel.setParamValue(snapshot.paramValue);
        }
        if (snapshot.paramValue2 != null) {
            deviceModel.setParamValue2(snapshot.paramValue2);
        }
        deviceModel.setSmartModeSwitch(snapshot.smartModeSwitch);
        deviceModel.setSensorSwitch(snapshot.sensorSwitch);
        if (snapshot.tvoc != null) {
            deviceModel.setTVOC(snapshot.tvoc);
        }
    }

    /**
     * Renames the first bean with the same iotId. Beans exist only for the first device of each
     * product key, so renaming another unit of that product changes nothing.
     */
    private void updateDeviceSimpleBeanName(DeviceModel deviceModel) {
        if (deviceModel == null || TextUtils.isEmpty(deviceModel.getProductKey())) {
            return;
        }
        String name = deviceModel.getDisplayName();
        if (TextUtils.isEmpty(name)) {
            return;
        }
        for (DeviceSimpleBean bean : deviceSimpleBeanList) {
            if (bean != null && TextUtils.equals(bean.getIotId(), deviceModel.getIotId())) {
                bean.setName(name);
                return;
            }
        }
    }

    /**
     * Decides what a DR10 row shows for raw-water TDS under fault E16: an empty string without the
     * fault, -- when no city TDS is stored (-1 is the default), otherwise the stored value. A
     * stored 153 shows 153 and is written to the device once; a later call with the same value
     * returns before writing again.
     */
    private void applyDr10ErrorRawWaterTds(DeviceModel deviceModel) {
        if (deviceModel == null || !deviceModel.isPurifierDR10()) {
            return;
        }
        if (!deviceModel.hasRawWaterTdsFaultE16()) {
            deviceModel.setErrorRawWaterTDS("");
            return;
        }
        long cityTds = SharedPreferenceUtil.getLong("cityTds", -1L);
        if (cityTds == -1L) {
            deviceModel.setErrorRawWaterTDS("--");
            return;
        }
        String value = cityTds + "";
        if (TextUtils.equals(value, deviceModel.getErrorRawWaterTDS())) {
            return;
        }
        deviceModel.setErrorRawWaterTDS(value);
        syncDr10ErrorRawWaterTdsProperty(deviceModel, cityTds);
    }

    /**
     * Writes the city TDS to the device as ErrorRawWaterTDS, through the same property path as the
     * power button.
     */
    private void syncDr10ErrorRawWaterTdsProperty(DeviceModel deviceModel, long cityTds) {
        if (deviceModel == null || TextUtils.isEmpty(deviceModel.getIotId())) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("ErrorRawWaterTDS", cityTds);
        setAliProperties(deviceModel.getIotId(), params, deviceModel);
    }

    /**
     * Re-evaluates every DR10 row after a new city TDS has been stored, and redraws each one
     * whether or not its value changed.
     */
    private void refreshDr10ErrorRawWaterTds() {
        if (activity == null || activity.adapter == null) {
            return;
        }
        List<Object> list = activity.adapter.getItems();
        if (list == null || list.isEmpty()) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            Object item = list.get(i);
            if (!(item instanceof DeviceModel)) {
                continue;
            }
            DeviceModel deviceModel = (DeviceModel) item;
            if (!deviceModel.isPurifierDR10()) {
                continue;
            }
            applyDr10ErrorRawWaterTds(deviceModel);
            activity.adapter.notifyItemChanged(i);
        }
    }

    /**
     * Debounce delay for the air-row refreshes scheduled by scheduleRefreshAirListItemByMac.
     */
    private static final long AIR_LIST_REFRESH_DEBOUNCE_MS = 400L;

    /**
     * Fills the cached firmware values before the names are read, because the display name can
     * depend on them; the bundle then receives the product and display names.
     */
    public void prepareDeviceForH5Panel(DeviceModel deviceModel, Bundle bundle) {
        applyCachedFirmwareVersion(deviceModel);
        applyCachedNameByFirmware(deviceModel);
        if (bundle != null && deviceModel != null) {
            bundle.putString("INTENT_PRODUCT_NAME", deviceModel.getProductName());
            bundle.putString("INTENT_DEVICE_NAME", deviceModel.getDisplayName());
        }
    }

    /**
     * Handles taps on a cloud row. The power button refuses to turn on a humidifier that is off,
     * short of water and not in air-dry mode; the delete button asks for confirmation first. Any
     * other tap fills cached values, packs the row into a bundle and opens the first matching
     * detail screen, falling back to the web panel.
     */
    public void onItemClick(int position, View view) {
        if (!(activity.adapter.getItem(position) instanceof DeviceModel)) {
            return;
        }
        DeviceModel deviceModel = (DeviceModel) activity.adapter.getItem(position);
        int id = view.getId();
        if (id == R.id.ivDeviceHandle) {
            if (deviceModel.isHumidifier() && deviceModel.getPowerSwitch() == 0 && 1 == deviceModel.getWaterShortage() && deviceModel.getAirDringMode() == 0) {

                ToastUtil.showShortToast(activity, "\u6c34\u7bb1\u7f3a\u6c34");
                return;
            }
            devicePowerSwitch(deviceModel);
            return;
        } else if (id == R.id.tvDelete) {
            recyclerView.smoothCloseMenu();
            HandleDialog handleDialog = new HandleDialog(activity, String.format(getString(R.string.home_device_delete), deviceModel.getDisplayName()));
            handleDialog.setDialogClickListener(() -> deleteDevice(position, deviceModel));
            handleDialog.show();
            return;
        }
        applyCachedFirmwareVersion(deviceModel);
        applyCachedNameByFirmware(deviceModel);
        applyCachedX63X66DeviceType(deviceModel);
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
        LogPet.Companion.e("pName:" + deviceModel.getProductName());

        // The checks run in order and the first match wins, so a product that matches two
        // predicates opens the earlier screen.
        if (deviceModel.isPurifierS100()) {
            activity.toActivity(PurifierS100Activity.class, bundle);
        } else if (deviceModel.isPurifierK10()) {
            activity.toActivity(PurifierK10Activity.class, bundle);
        } else if (deviceModel.isPurifierS130()) {
            activity.toActivity(PurifierS130Activity.class, bundle);
        } else if (deviceModel.isHumidifierSkin()) {

            // The humidifier screen also receives the outdoor weather strings, empty until weather
            // has loaded, and the current power switch.
            bundle.putString("INTENT_KEY3", outdoorTemperature);
            bundle.putString("INTENT_KEY4", outdoorHumidity);
            bundle.putInt("INTENT_KEY5", deviceModel.getPowerSwitch());

            activity.toActivity(HumidifierActivity.class, bundle);
        } else if (deviceModel.isAirY100()) {
            activity.toActivity(AirY100Activity.class, bundle);
        } else if (deviceModel.isAirX86()) {
            activity.toActivity(AirX86Activity.class, bundle);
        } else if (deviceModel.isAirX83cPlus()) {
            activity.toActivity(AirX83CPlusActivity.class, bundle);
        } else if (deviceModel.isAirX66OrX63()) {
            if (deviceModel.isAirX63()) {
                activity.toActivity(AirX63Activity.class, bundle);
            } else {
                activity.toActivity(AirX66Activity.class, bundle);
            }
        } else if (deviceModel.isAirX86Pro()) {
            activity.toActivity(AirX86ProActivity.class, bundle);
        } else if (deviceModel.isG30G45()) {
            // The G30/G45 screen needs a product id derived from the product key.
            bundle.putString("productId", DeviceSupportUtil.Companion.getPIdByPk(deviceModel.getProductKey()));
            activity.toActivity(AirG30G45Activity.class, bundle);
        } else {
            startWebAc(deviceModel, bundle);
        }

        ALog.d(TAG, "startDevicePanel iotId:" + deviceModel.getIotId());
    }

    /**
     * Opens the web panel only for devices flagged as H5 panels; other devices only get a toast.
     */
    public void startWebAc(DeviceModel deviceModel, Bundle bundle) {
        if (deviceModel.isH5Panel()) {
            activity.starWebAc(deviceModel, bundle);
        } else {
            ToastUtil.showLongToast(activity, "\u8be5\u529f\u80fd\uff0c\u7a0b\u5e8f\u733f\u6b63\u5728\u52a0\u73ed\u52a0\u70b9\u5f00\u53d1\u4e2d\u3002");
        }
    }


    /**
     * Builds the panel URL by appending iotId, product key, owner flag and firmware version as
     * query parameters exactly as they are, so a missing firmware version appears as the text
     * null.
     */
    public void navigateToPanel(DeviceModel deviceModel, Bundle bundle, String panelUrl) {
        prepareDeviceForH5Panel(deviceModel, bundle);
        Intent intent = new Intent(activity, WebViewPanelActivity.class);
        intent.putExtras(bundle);
        intent.putExtra("panel_status", new DeviceStatusForPanelBean(deviceModel.getIotId(), deviceModel.getStatus(), null));
        intent.putExtra("panel_iotid", deviceModel.getIotId());
        intent.putExtra("panel_url", panelUrl
                + "?iotId=" + deviceModel.getIotId()
                + "&productKey=" + deviceModel.getProductKey()
                + "&isOwner=" + deviceModel.getOwned()
                + "&HardwareFirmwareVersion=" + deviceModel.getFirmwareVersion()
        );
        intent.putExtra("productKey", deviceModel.getProductKey());
        intent.putExtra("productName", deviceModel.getProductName());
        intent.putExtra("hardwareFirmwareVersion", deviceModel.getFirmwareVersion());

        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Fifteen seconds, used both as the location request's HTTP timeout and as the delay after
     * which locationTimeoutRunnable stops the client.
     */
    private static final long LOCATION_TIMEOUT_MS = 15000L;
    /**
     * Static, so it survives re-creation of the fragment within the same process. Once a usable
     * fix has been applied, later resumes only refresh weather. It is cleared when location access
     * is lost and by prepareLocationCacheForRelogin.
     */
    private static boolean sessionLocationReady = false;

    /**
     * Set before a re-login, so the next refreshWeatherIfNeeded trusts the cached city once
     * instead of locating again.
     */
    private static boolean preferCachedLocationAfterLogin = false;


    /**
     * Separate from handler, so onPause can drop every delayed permission prompt with
     * removeCallbacksAndMessages(null) without cancelling other work.
     */
    private final Handler handlerPermission = new Handler(Looper.getMainLooper());

    /**
     * Stamps the time first so the throttle in onRefreshThrottled counts this request too. The
     * presenter is null until onInit creates it.
     */
    private void findDevice() {
        lastFindDeviceAt = System.currentTimeMillis();
        page = 1;
        if (devicePresenter != null) {
            devicePresenter.findDeviceList(activity, false);
        }
    }

    /**
     * Minimum gap between throttled reloads.
     */
    private static final long MIN_FIND_DEVICE_INTERVAL_MS = 5000L;
    private long lastFindDeviceAt = 0L;

    /**
     * Incremented by every full reload and by onDestroyView. Callbacks compare their captured id
     * with this field and drop results from superseded loads.
     */
    private long deviceListRequestId = 0L;

    /**
     * Paging state for cloud devices. page is the last requested page, starting at 1;
     * aliDeviceTotal comes from the server; aliLoadedCount counts the devices received so far.
     * Together they decide whether more pages exist.
     */
    private int page = 1;
    private final int pageSize = 50;
    private int aliDeviceTotal = 0;
    private int aliLoadedCount = 0;
    private boolean isLoadingMore = false;
    /**
     * Works like deviceListRequestId but for load-more. updateListView increments it, so a page
     * still in flight is ignored after a full reload.
     */
    private long loadMoreRequestId = 0L;

    /**
     * Advances page before the request, and loadMoreAliDevices restores it if the request fails
     * without loading anything. When no more pages exist, the footer switches to its no-more
     * state.
     */
    private void tryLoadMoreAliDevices() {
        if (isLoadingMore) {
            return;
        }
        if (!hasMoreAliDevices()) {
            binding.smartRefreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        page++;
        loadMoreAliDevices();
    }

    /**
     * More pages exist only with a known positive total and fewer devices loaded. A total of 120
     * with 50 or 100 loaded gives true and with 120 gives false; a total of 0 always gives false,
     * so an unknown total stops paging.
     */
    private boolean hasMoreAliDevices() {
        return aliDeviceTotal > 0 && aliLoadedCount < aliDeviceTotal;
    }

    /**
     * Load-more stays enabled so the footer can show its no-more state; only auto-loading follows
     * the paging counters.
     */
    private void applyLoadMoreEnableState() {
        boolean hasMore = hasMoreAliDevices();
        binding.smartRefreshLayout.setEnableLoadMore(true);
        binding.smartRefreshLayout.setEnableAutoLoadMore(hasMore);
        binding.smartRefreshLayout.setNoMoreData(!hasMore);
    }

    /**
     * Prefers the parsed model's total when it is positive, then a top-level total in the raw
     * JSON, then data.total. Anything else, including a parse error, yields 0. For
     * {"data":{"total":73}} with a model total of 0 the result is 73.
     */
    private int parseAliDeviceTotal(@Nullable String responseStr, @Nullable AliDeviceResponseModel resp) {
        int total = resp != null ? resp.getTotal() : 0;
        if (total > 0) {
            return total;
        }
        if (TextUtils.isEmpty(responseStr)) {
            return total;
        }
        try {
            JSONObject root = JSONObject.parseObject(responseStr);
            if (root == null) {
                return 0;
            }
            if (root.containsKey("total")) {
                return root.getIntValue("total");
            }
            JSONObject data = root.getJSONObject("data");
            if (data != null && data.containsKey("total")) {
                return data.getIntValue("total");
            }
        } catch (Exception ignored) {
        }
        return 0;
    }

    /**
     * Copies a cloud device into the row class of its product through a Gson round trip, so the
     * bound holder is chosen. The first matching check wins, and unmatched products stay
     * DeviceModel. The result is a new object, so later changes go to the row found by iotId, not
     * to the model from the response.
     */
    private Object convertAliDeviceToListItem(DeviceModel deviceModel) {
        String json = new Gson().toJson(deviceModel);
        if (deviceModel.isPurifierDR03()) {
            return new Gson().fromJson(json, A418HModel.class);
        } else if (deviceModel.isQb01()) {
            return new Gson().fromJson(json, Qb01Model.class);
        } else if (deviceModel.isH150() || deviceModel.isH80()) {
            return new Gson().fromJson(json, H150Model.class);
        } else if (deviceModel.isH100()) {
            return new Gson().fromJson(json, H100Model.class);
        } else if (deviceModel.isH500()) {
            return new Gson().fromJson(json, H500Model.class);
        } else if (deviceModel.isH520()) {
            return new Gson().fromJson(json, H520Model.class);
        } else if (deviceModel.isAirRangeHood()) {
            return new Gson().fromJson(json, RangeHoodModel.class);
        } else if (deviceModel.isPurifierB425HC()) {
            return new Gson().fromJson(json, B425HCModel.class);
        } else if (deviceModel.isPurifierDR10()) {
            return new Gson().fromJson(json, DR10Model.class);
        } else if (deviceModel.isPurifierB420()) {
            return new Gson().fromJson(json, B420Model.class);
        } else if (deviceModel.isAirY109()) {
            return new Gson().fromJson(json, Y109CModel.class);
        } else if (deviceModel.isX89C()) {
            return new Gson().fromJson(json, X89CModel.class);
        } else if (deviceModel.isG30G45()) {
            return new Gson().fromJson(json, G30G45Model.class);
        } else if (deviceModel.isZ70()) {
            return new Gson().fromJson(json, Z70Model.class);
        } else if (deviceModel.isZ120() || deviceModel.isZ122()) {
            return new Gson().fromJson(json, Z120Model.class);
        } else if (deviceModel.isZ90() || deviceModel.isZ91()) {
            return new Gson().fromJson(json, Z90Model.class);
        } else if (deviceModel.isAirX63Pet()) {
            return new Gson().fromJson(json, X63CPetModel.class);
        } else if (deviceModel.isAirQ80()) {
            return new Gson().fromJson(json, Q80Model.class);
        } else if (deviceModel.isHumHA400() || deviceModel.isH300()) {
            return new Gson().fromJson(json, HA400Model.class);
        } else if (deviceModel.isHumH301()) {
            return new Gson().fromJson(json, H301Model.class);
        }
        return deviceModel;
    }

    /**
     * Cloud rows are kept above the air-module rows and the footer, so a new page is inserted
     * before the first of those, or at the end when there are none.
     */
    private int findAliDeviceInsertIndex() {
        List<Object> items = activity.adapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof BottomModel || item instanceof Device) {
                return i;
            }
        }
        return items.size();
    }

    /**
     * Moves hints at or after fromIndex down by delta after an insert. With hints 0 to 49 and 50
     * rows inserted at 50, no hint moves; inserting 50 rows at 10 would turn hints 10 to 49 into
     * 60 to 99. A delta of zero or less changes nothing.
     */
    private void shiftDeviceIndexMapFrom(int fromIndex, int delta) {
        if (delta <= 0) {
            return;
        }
        for (Map.Entry<String, Integer> entry : deviceIndexMap.entrySet()) {
            Integer old = entry.getValue();
            if (old != null && old >= fromIndex) {
                entry.setValue(old + delta);
            }
        }
    }

    /**
     * Returns the position of the cloud row with this iotId, or -1. The hint from deviceIndexMap
     * is used only if it is in range and the row there has the same iotId; otherwise the list is
     * scanned and the hint refreshed.
     */
    private int findAliDevicePositionByIotId(@Nullable String iotId) {
        if (TextUtils.isEmpty(iotId) || activity == null || activity.adapter == null) {
            return -1;
        }
        Integer mapped = deviceIndexMap.get(iotId);
        if (mapped != null && mapped >= 0 && mapped < activity.adapter.getItemCount()) {
            Object item = activity.adapter.getItem(mapped);
            if (item instanceof DeviceModel && TextUtils.equals(iotId, ((DeviceModel) item).getIotId())) {
                return mapped;
            }
        }
        List<Object> items = activity.adapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof DeviceModel && TextUtils.equals(iotId, ((DeviceModel) item).getIotId())) {
                deviceIndexMap.put(iotId, i);
                return i;
            }
        }
        return -1;
    }

    /**
     * Wrapper that returns the row model itself, or null when no cloud row has this iotId.
     */
    @Nullable
    private DeviceModel findAliDeviceByIotId(@Nullable String iotId) {
        int position = findAliDevicePositionByIotId(iotId);
        if (position < 0) {
            return null;
        }
        Object item = activity.adapter.getItem(position);
        return item instanceof DeviceModel ? (DeviceModel) item : null;
    }

    /**
     * Picks the info endpoint by category, with air as the fallback, unwraps the result and keeps
     * the info model in modelHashMap. It then fetches the raw properties JSON. Errors become an
     * empty stream, so one failing device does not end the detail stream for the others.
     */
    private io.reactivex.Observable<Object> fetchOneDeviceDetail(DeviceModel deviceModel) {
        return (deviceModel.isPurifier() ? Network.createMxAPIService().getPurifierInfo(deviceModel.getIotId())
                : deviceModel.isHumidifier() ? Network.createMxAPIService().getHumidifierInfo(deviceModel.getIotId())
                : deviceModel.isWaterCooler() ? Network.createMxAPIService().getWaterCooler(deviceModel.getIotId())
                : Network.createMxAPIService().getAirInfo(deviceModel.getIotId()))
                .subscribeOn(Schedulers.io())
                .compose(activity.handleResult("/device/info"))
                .flatMap(new Function<MxDeviceInfoModel, ObservableSource<Object>>() {
                    @Override
                    public ObservableSource<Object> apply(MxDeviceInfoModel deviceInfoModel) throws Exception {
                        modelHashMap.put(deviceInfoModel.getIotId(), deviceInfoModel);
                        return AliAPI.getInstance().getDevicePropertiesNew(deviceInfoModel.getIotId())
                                .map(new Function<String, Object>() {
                                    @Override
                                    public Object apply(String o) throws Exception {
                                        // Passes the properties JSON string through unchanged;
                                        // applyDeviceDetailToItemByIotId parses it.
                                        return o;
                                    }
                                });
                    }
                })
                .onErrorResumeNext(io.reactivex.Observable.empty());
    }

    /**
     * Requests the next page, inserts its rows before the air-module rows and then streams detail
     * fetches for the new devices. The captured request id drops the result if a newer load-more
     * or a full reload has started in the meantime.
     */
    private void loadMoreAliDevices() {
        // A call made while a page is loading undoes the page increment from tryLoadMoreAliDevices
        // and closes the footer.
        if (isLoadingMore) {
            page = Math.max(1, page - 1);
            binding.smartRefreshLayout.finishLoadMore();
            return;
        }
        isLoadingMore = true;
        final int requestPage = page;
        final int loadedBefore = aliLoadedCount;
        final long requestId = ++loadMoreRequestId;
        AliAPI.getInstance().findBindDeviceList(requestPage, pageSize)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(response -> {
                    if (requestId != loadMoreRequestId) {
                        return io.reactivex.Observable.empty();
                    }
                    AliDeviceResponseModel resp = JSONObject.parseObject(response, AliDeviceResponseModel.class);
                    List<DeviceModel> list = resp.getData() == null
                            ? new ArrayList<>()
                            : new ArrayList<>(resp.getData());
                    aliDeviceTotal = parseAliDeviceTotal(response, resp);
                    // aliLoadedCount grows by the number of devices actually returned, so a short
                    // page still advances it. With a total of 120 and pages of 50, three pages
                    // reach 120 and paging stops.
                    aliLoadedCount += list.size();

                    List<Object> items = new ArrayList<>();
                    for (DeviceModel deviceModel : list) {
                        // Cached values are applied first and remembered afterwards, so values in
                        // the response replace the cache and missing ones are filled from it.
                        applyCachedFirmwareVersion(deviceModel);
                        applyCachedNameByFirmware(deviceModel);
                        applyCachedX63X66DeviceType(deviceModel);
                        applyDeviceDisplayCache(deviceModel);
                        rememberFirmwareVersion(deviceModel);
                        rememberNameByFirmware(deviceModel);
                        rememberX63X66DeviceType(deviceModel);
                        // Only the first device of a product key adds a bean.
                        if (deviceModel.getProductKey() != null && !deviceSimplePks.contains(deviceModel.getProductKey())) {
                            deviceSimpleBeanList.add(new DeviceSimpleBean(deviceModel.getDisplayName(), deviceModel.getProductKey(), deviceModel.getProductImage(), false, -1, deviceModel.getIotId()));
                            deviceSimplePks.add(deviceModel.getProductKey());
                        }
                        queryDevice(deviceModel.getIotId());
                        MyApplication.getInstance().collectDevice(deviceModel.getProductName());
                        items.add(convertAliDeviceToListItem(deviceModel));
                    }

                    int insertAt = findAliDeviceInsertIndex();
                    if (!items.isEmpty()) {
                        // Hints are shifted before the insert, and the new rows then get hints at
                        // insertAt plus their offset in the page.
                        shiftDeviceIndexMapFrom(insertAt, list.size());
                        activity.adapter.insertAll(insertAt, items);
                    }
                    for (int i = 0; i < list.size(); i++) {
                        DeviceModel deviceModel = list.get(i);
                        deviceIndexMap.put(deviceModel.getIotId(), insertAt + i);
                        iotPkMap.put(deviceModel.getIotId(), deviceModel.getProductKey());
                    }

                    // isLoadingMore is cleared here on success rather than in the subscriber, so
                    // the next page can be requested while this page's details are still loading.
                    applyLoadMoreEnableState();
                    isLoadingMore = false;
                    boolean hasMore = hasMoreAliDevices();
                    if (hasMore) {
                        binding.smartRefreshLayout.finishLoadMore();
                    } else {
                        binding.smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }

                    if (list.isEmpty()) {
                        return io.reactivex.Observable.empty();
                    }
                    // The page's models are streamed into detail fetches, at most five at a time;
                    // an empty page sends none.
                    return io.reactivex.Observable.fromIterable(list);
                })
                .observeOn(Schedulers.io())
                .flatMap(deviceModel -> fetchOneDeviceDetail(deviceModel), false, 5)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<Object>() {
                    @Override
                    public void onNext(Object value) {
                        if (requestId != loadMoreRequestId) {
                            return;
                        }
                        applyDeviceDetailToItemByIotId(value);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Only a failure of the current request that loaded nothing rolls paging
                        // back. If page 3 fails, page returns to 2, so the next gesture asks for
                        // page 3 again. A failure after the page was counted leaves paging as it
                        // is.
                        if (requestId == loadMoreRequestId && aliLoadedCount == loadedBefore) {
                            page = Math.max(1, requestPage - 1);
                            isLoadingMore = false;
                            binding.smartRefreshLayout.finishLoadMore();
                        }
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Expects raw JSON holding "iotId" and property objects with a "value". The device is skipped
     * when no info model or row exists; a malformed property is skipped on its own.
     */
    private void applyDeviceDetailToItemByIotId(Object value) {
        // Any exception, such as text that is not JSON or lacks iotId, abandons the whole update
        // without a trace.
        try {
            String text = value.toString();
            org.json.JSONObject result = new org.json.JSONObject(text);
            String iotId = result.getString("iotId");
            // The info model must have been stored by fetchOneDeviceDetail during the current
            // load; every full reload clears modelHashMap.
            MxDeviceInfoModel infoModel = modelHashMap.get(iotId);
            if (infoModel == null) {
                return;
            }
            int index = findAliDevicePositionByIotId(iotId);
            if (index < 0) {
                return;
            }
            DeviceModel deviceModel = findAliDeviceByIotId(iotId);
            if (deviceModel == null) {
                return;
            }
            // A firmware version from the properties report wins; the info model's version is used
            // only when the report has none.
            if (result.has("HardwareFirmwareVersion")) {
                try {
                    deviceModel.setFirmwareVersion(result.getJSONObject("HardwareFirmwareVersion").getString("value"));
                    rememberFirmwareVersion(deviceModel);
                } catch (Exception ignored) {
                }
            } else if (infoModel.firmwareVersion != null) {
                deviceModel.setFirmwareVersion(infoModel.firmwareVersion);
                rememberFirmwareVersion(deviceModel);
            }
            if (result.has("PowerSwitch")) {
                try {
                    deviceModel.setPowerSwitch(result.getJSONObject("PowerSwitch").getInt("value"));
                } catch (Exception ignored) {
                }
            }
            if (result.has("SleepMode")) {
                try {
                    deviceModel.setSleepMode(result.getJSONObject("SleepMode").getInt("value"));
                } catch (Exception ignored) {
                }
            }
            // Power state and DeviceType are taken from the info model first and then from the
            // report, so a reported value wins.
            applyPowerstate(deviceModel, infoModel, result);
            applyX63X66DeviceType(deviceModel, infoModel, result);
            if (!TextUtils.isEmpty(infoModel.getMac())) {
                deviceModel.setMac(infoModel.getMac());
            }
            // An owner name that is null or the text null is ignored.
            if (!TextUtils.isEmpty(infoModel.getSuperuser_account()) && !"null".equals(infoModel.getSuperuser_account())) {
                deviceModel.setOwnedName(infoModel.getSuperuser_account());
            }
            if (deviceModel.isWaterCooler()) {
                Object property = infoModel.getProperty();
                if (property instanceof WaterCoolerModel) {
                    ((WaterCoolerModel) property).injectDeviceModel(deviceModel);
                }
            }
            // The whole report is replayed through updateDevice as a property event, so
            // category-specific parsing lives in one place. Its time gates apply here too, and the
            // owner name travels with the event.
            DeviceUpdateEvent event = new DeviceUpdateEvent();
            event.setType(EventConstant.DEVICE_PROPERTIES);
            event.setIotId(iotId);
            event.setData(text);
            event.setOwnerName(infoModel.getSuperuser_account());
            updateDevice(event);
            // The snapshot is saved again after updateDevice and the row redrawn at its current
            // position, which updateDevice skips when no key applied.
            rememberDeviceDisplayCache(deviceModel);
            int refreshIndex = findAliDevicePositionByIotId(iotId);
            if (refreshIndex >= 0) {
                activity.adapter.notify(refreshIndex);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Only the X66 and X86 Pro product keys use powerstate. The info model's value is applied
     * first, a value in the report overrides it, and the display snapshot is then saved.
     */
    private void applyPowerstate(DeviceModel deviceModel, @Nullable MxDeviceInfoModel infoModel,
                                 @Nullable org.json.JSONObject result) {
        if (deviceModel == null) {
            return;
        }
        if (!TextUtils.equals(deviceModel.getProductKey(), DeviceConstant.Device.Air_X66.getProductKey())
                && !TextUtils.equals(deviceModel.getProductKey(), DeviceConstant.Device.Air_X86_Pro.getProductKey())) {
            return;
        }
        Object property = infoModel == null ? null : infoModel.getProperty();
        if (property instanceof AirPropertiesModel) {
            IntegerModel infoPowerstate = ((AirPropertiesModel) property).getPowerstate();
            if (infoPowerstate != null) {
                deviceModel.setPowerstate(infoPowerstate);
            }
        }
        if (result != null && result.has("powerstate")) {
            try {
                IntegerModel model = new IntegerModel();
                model.setValue(result.getJSONObject("powerstate").getInt("value"));
                deviceModel.setPowerstate(model);
            } catch (Exception ignored) {
            }
        }
        rememberDeviceDisplayCache(deviceModel);
    }

    /**
     * Uses the same order as applyPowerstate, for DeviceType on X63/X66 devices, and then updates
     * both the type cache and the display snapshot.
     */
    private void applyX63X66DeviceType(DeviceModel deviceModel, @Nullable MxDeviceInfoModel infoModel,
                                       @Nullable org.json.JSONObject result) {
        if (deviceModel == null || !deviceModel.isAirX66OrX63()) {
            return;
        }
        Object property = infoModel == null ? null : infoModel.getProperty();
        if (property instanceof AirPropertiesModel) {
            IntegerModel infoDeviceType = ((AirPropertiesModel) property).getDeviceType();
            if (infoDeviceType != null) {
                deviceModel.setDeviceType(infoDeviceType);
            }
        }
        if (result != null && result.has("DeviceType")) {
            try {
                IntegerModel model = new IntegerModel();
                model.setValue(result.getJSONObject("DeviceType").getInt("value"));
                deviceModel.setDeviceType(model);
            } catch (Exception ignored) {
            }
        }
        rememberX63X66DeviceType(deviceModel);
        rememberDeviceDisplayCache(deviceModel);
    }

    /**
     * When isQueryFirmware is on, sends two separate property writes that ask the device to report
     * its properties; a failure of either is only logged.
     */
    private void queryDevice(String iotId) {
        if (!MyApplication.getInstance().isQueryFirmware) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("ResearchAllProperty", "android");
        setAliProperties(iotId, map);
        Map<String, Object> map1 = new HashMap<>();
        map1.put("SetResearchAll", 1);
        setAliProperties(iotId, map1);
    }

    /**
     * Maps iotId to the detail info of the current load; fetchOneDeviceDetail fills it and each
     * full reload clears it.
     */
    Map<String, MxDeviceInfoModel> modelHashMap = new HashMap<>();

    /**
     * Full reload. It resets observers, product beans, info models and paging, invalidates any
     * running load, requests the first cloud page and combines it with the air-module devices
     * passed in. Rows are cloud devices, then air devices, then a footer. The cloud models are
     * then streamed into detail fetches, at most five at a time, and the results are applied to
     * rows by iotId.
     */
    @Override
    public void updateListView(List<DeviceListItem> list, boolean isInitListener) {
        bindAirDeviceObservers(list);
        deviceSimpleBeanList.clear();
        deviceSimplePks.clear();
        LogPet.Companion.e("updateListView------" + new Gson().toJson(list));
        modelHashMap.clear();
        MyApplication.getInstance().collectDevice(null);
        // Incrementing both ids makes the callbacks of earlier full loads, and of any load-more
        // still in flight, drop their results.
        final long requestId = ++deviceListRequestId;
        loadMoreRequestId++;
        isLoadingMore = false;
        page = 1;
        aliLoadedCount = 0;
        aliDeviceTotal = 0;
        AliAPI.getInstance().findBindDeviceList(page, pageSize)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(response -> {
                    if (requestId != deviceListRequestId) {
                        return io.reactivex.Observable.empty();
                    }
                    AliDeviceResponseModel resp = JSONObject.parseObject(response, AliDeviceResponseModel.class);
                    List<DeviceModel> list1 = resp.getData() == null ? new ArrayList<>() : new ArrayList<>(resp.getData());
                    aliDeviceTotal = parseAliDeviceTotal(response, resp);
                    // The first page sets the loaded count outright instead of adding to it.
                    aliLoadedCount = list1.size();
                    List<Object> list3 = new ArrayList<>();
                    for (int i = 0; i < list1.size(); i++) {
                        applyCachedFirmwareVersion(list1.get(i));
                        applyCachedNameByFirmware(list1.get(i));
                        applyCachedX63X66DeviceType(list1.get(i));
                        applyDeviceDisplayCache(list1.get(i));
                        rememberFirmwareVersion(list1.get(i));
                        rememberNameByFirmware(list1.get(i));
                        rememberX63X66DeviceType(list1.get(i));
                        if (list1.get(i).getProductKey() != null && !deviceSimplePks.contains(list1.get(i).getProductKey())) {
                            deviceSimpleBeanList.add(new DeviceSimpleBean(list1.get(i).getDisplayName(), list1.get(i).getProductKey(), list1.get(i).getProductImage(), false, -1, list1.get(i).getIotId()));
                            deviceSimplePks.add(list1.get(i).getProductKey());
                        }
                        queryDevice(list1.get(i).getIotId());
                        MyApplication.getInstance().collectDevice(list1.get(i).getProductName());
                        list3.add(convertAliDeviceToListItem(list1.get(i)));
                    }
                    // Each air-module device becomes a detached row of its concrete class, is
                    // collected under a fixed name and adds its own bean with a bundled image. A
                    // G30 whose hardware version contains G45 is named G45, and its bean uses the
                    // MAC as product key.
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            List<Device> deviceList = list.get(i).getDevices();
                            if (deviceList == null || deviceList.size() <= 0) {
                                continue;
                            }
                            for (int j = 0; j < deviceList.size(); j++) {
                                Device d = deviceList.get(j);
                                String toString = new Gson().toJson(d);
                                LogPet.Companion.e("AirDevice:=" + toString);

                                switch (d.getDeviceType()) {
                                    case 1:
                                        DeviceM25 m25 = GsonUtils.parseJson(toString, DeviceM25.class);
                                        list3.add(m25);
                                        MyApplication.getInstance().collectDevice("M25");
                                        deviceSimpleBeanList.add(new DeviceSimpleBean("M25", "M25", "product_detector_m25", true, R.mipmap.product_detector_m25, ""));
                                        break;
                                    case 2:
                                        DeviceX83 x83 = GsonUtils.parseJson(toString, DeviceX83.class);
                                        list3.add(x83);
                                        MyApplication.getInstance().collectDevice("X83");
                                        deviceSimpleBeanList.add(new DeviceSimpleBean("X83", "X83", "product_air_x83", true, R.mipmap.product_air_x83, ""));
                                        break;
                                    case 3:
                                        DeviceX50 x50 = GsonUtils.parseJson(toString, DeviceX50.class);
                                        list3.add(x50);
                                        MyApplication.getInstance().collectDevice("X50");
                                        deviceSimpleBeanList.add(new DeviceSimpleBean("X50", "X50", "product_air_x50", true, R.mipmap.product_air_x50, ""));
                                        break;
                                    case 4:
                                        DeviceG30 g30 = GsonUtils.parseJson(toString, DeviceG30.class);
                                        list3.add(g30);
                                        String hv = g30.getHardwareVersion();
                                        String dName = !TextUtils.isEmpty(hv) && hv.contains("G45") ? "G45" : "G30";
                                        MyApplication.getInstance().collectDevice(dName);
                                        deviceSimpleBeanList.add(new DeviceSimpleBean(dName, "" + g30.getMacAddress(), "product_pau_g30", true, R.mipmap.product_pau_g30, ""));
                                        break;
                                }
                            }
                        }
                    }
                    // The footer is added only when there is at least one row, so an account
                    // without devices shows the empty view instead.
                    if (list3.size() > 0) {
                        list3.add(new BottomModel());
                    }
                    if (requestId != deviceListRequestId) {
                        return io.reactivex.Observable.empty();
                    }
                    // The index hints are rebuilt as positions 0 to n-1, because cloud rows come
                    // first in the combined list.
                    activity.adapter.addAllData(list3);
                    deviceIndexMap.clear();
                    // The rows are new models without values, so the times of the values the old
                    // rows took go too; the details fetched next (same times) fill them again.
                    latestPm25EventTimeMap.clear();
                    latestCo2EventTimeMap.clear();
                    latestPowerEventTimeMap.clear();
                    iotPkMap.clear();
                    for (int i = 0; i < list1.size(); i++) {
                        deviceIndexMap.put(list1.get(i).getIotId(), i);
                        iotPkMap.put(list1.get(i).getIotId(), list1.get(i).getProductKey());
                    }
                    // The refresh indicator finishes as soon as the rows are shown; details arrive
                    // afterwards.
                    applyLoadMoreEnableState();
                    binding.smartRefreshLayout.finishRefresh();
                    if (!list3.isEmpty()) {
                        hideEmpty();
                    } else {
                        showEmpty();
                    }
                    // The original models are streamed, not the row objects; details are matched
                    // back to rows by iotId.
                    return io.reactivex.Observable.fromIterable(list1);
                })
                .observeOn(Schedulers.io())
                .flatMap(deviceModel -> fetchOneDeviceDetail(deviceModel), false, 5)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        if (requestId != deviceListRequestId) {
                            return;
                        }
                        applyDeviceDetailToItemByIotId(o);
                    }

                    // Runs after every detail fetch has finished. Drag stays enabled only with
                    // more than one row, the footer included. Filter checks run on the initial
                    // load, and later only when the device count in DeviceCollection differs from
                    // the adapter's row count.
                    @Override
                    public void onComplete() {
                        LogPet.Companion.e("------onComplete");
                        if (requestId != deviceListRequestId) {
                            return;
                        }
                        if (recyclerView == null || activity.adapter == null) {
                            return;
                        }
                        recyclerView.setLongPressDragEnabled(activity.adapter.getItems().size() > 1);
                        if (activity.adapter.getItems().isEmpty()) {
                            showEmpty();
                        } else {
                            hideEmpty();
                            if (isInitListener) {
                                mainPresenter.checkAllFilters(activity, DeviceCollection.getInstance().getDeviceLists());
                            } else if (DeviceCollection.getInstance().getDeviceLists().size() != activity.adapter.getItemCount()) {
                                mainPresenter.checkAllFilters(activity, DeviceCollection.getInstance().getDeviceLists());
                            }
                        }
                    }

                    // A network error shows a toast. The empty view appears only if nothing is
                    // listed, so a failed refresh keeps the old rows.
                    @Override
                    public void onFail(Throwable e) {
                        binding.smartRefreshLayout.finishRefresh();
                        if (e instanceof MxException && ((MxException) e).getCode() == AliResponseCode.ERR_NETWORK) {
                            ToastUtil.showLongToast(activity, R.string.error_network);
                        }
                        if (activity.adapter.getItems().isEmpty()) {
                            showEmpty();
                        }
                        e.printStackTrace();
                    }
                });
    }

    /**
     * The empty group and the list are shown one at a time; showEmpty hides both the refresh
     * layout and the list.
     */
    private void showEmpty() {
        binding.groupEmpty.setVisibility(View.VISIBLE);
        binding.smartRefreshLayout.setVisibility(View.GONE);
        binding.swipeRecycleView.setVisibility(View.GONE);
    }

    private void hideEmpty() {
        binding.groupEmpty.setVisibility(View.GONE);
        binding.smartRefreshLayout.setVisibility(View.VISIBLE);
        binding.swipeRecycleView.setVisibility(View.VISIBLE);
    }

    /**
     * Window in which a repeated open of the same air device is ignored.
     */
    private static final long AIR_DETAIL_OPEN_INTERVAL_MS = 800L;
    private Class<?> lastAirDetailOpenClass;
    private long lastAirDetailOpenTime;
    private long lastAirDetailOpenMac = -1L;

    /**
     * Air-module rows post their device on EventBus with a local status. Status 1 stores the MAC
     * without colons for display and opens the detail screen for the device's class, 2 asks to
     * delete it, and 3 toggles power. Other values do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void airDeviceOperate(Device event) {
        switch (event.getLocalStatus()) {
            case 1:
                if (shouldIgnoreAirDetailOpen(event)) {
                    break;
                }
                if (event instanceof DeviceM25) {
                    SpStore.get().setDisplayMac(NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(event.getMacAddress())));
                    M25Activity.toM25Activity(activity, event.getMacAddress());
                } else if (event instanceof DeviceG30) {
                    SpStore.get().setDisplayMac(NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(event.getMacAddress())));
                    G30Activity.toG30Activity(activity, event.getMacAddress());
                } else if (event instanceof DeviceX50) {
                    SpStore.get().setDisplayMac(NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(event.getMacAddress())));
                    X50Activity.toX50Activity(activity, event.getMacAddress());
                } else if (event instanceof DeviceX83) {
                    SpStore.get().setDisplayMac(NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(event.getMacAddress())));
                    X83Activity.toX83Activity(activity, event.getMacAddress());
                }
                break;
            case 2:
                showDeleteDialog(event);
                break;
            case 3:
                // Power is switched on when the current state is not 1. Rows other than G30 are
                // refreshed from DeviceCollection after 500 ms; G30 rows are updated through
                // AirSwitchEvent.
                mainPresenter.setPower(event, event.getAcSwitchState() != 1);
                if (!(event instanceof DeviceG30)) {
                    handler.postDelayed(this::refreshDeviceList, 500);
                }
                break;
        }
    }

    /**
     * Ignores an open for the same MAC and class within 800 ms of the last accepted one. After an
     * open at 0 ms, an attempt at 500 ms is ignored and one at 900 ms is accepted, because an
     * ignored attempt does not restart the window. A null event counts as ignored.
     */
    private boolean shouldIgnoreAirDetailOpen(Device event) {
        if (event == null) {
            return true;
        }
        long now = System.currentTimeMillis();
        long mac = event.getMacAddress();
        Class<?> cls = event.getClass();
        if (mac == lastAirDetailOpenMac && cls == lastAirDetailOpenClass
                && now - lastAirDetailOpenTime < AIR_DETAIL_OPEN_INTERVAL_MS) {
            return true;
        }
        lastAirDetailOpenMac = mac;
        lastAirDetailOpenClass = cls;
        lastAirDetailOpenTime = now;
        return false;
    }

    /**
     * Applies a G30 switch state to the rows. A target MAC of 0 updates every G30 row; any other
     * MAC updates only the first G30 row with it. Rows already in the reported state are not
     * redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void airProperties(AirSwitchEvent event) {
        int acSwitch = event.getAcSwitch();
        if (!"G30".equals(event.getDeviceType())) {
            return;
        }
        List<Object> list = activity.adapter.getItems();
        if (list == null || list.isEmpty()) {
            return;
        }
        long targetMac = event.getMacAddress();
        for (int i = 0; i < list.size(); i++) {
            Object item = list.get(i);
            if (item instanceof DeviceG30) {
                DeviceG30 g30 = (DeviceG30) item;
                if (targetMac == 0 || g30.getMacAddress() == targetMac) {
                    if (g30.getAcSwitchState() != acSwitch) {
                        g30.setAcSwitchState(acSwitch);
                        activity.adapter.notifyItemChanged(i);
                    }
                    if (targetMac != 0) {
                        return;
                    }
                }
            }
        }
    }


    /**
     * After confirmation, the delete runs 100 ms later on a handler for the current thread's
     * looper, and a successful delete reloads the list.
     */
    private void showDeleteDialog(Device event) {
        CommonDialog commonDialog = new CommonDialog(activity);
        commonDialog.setEquipmentName(event.deviceName);
        commonDialog.show();
        commonDialog.setOnClickOkListener(new CommonDialog.OnClickOkListener() {
            @Override
            public void clickOk() {
                new Handler().postDelayed(() -> util.deleteDevice(activity, event, success -> {
                    if (success) findDevice();
                }), 100);
            }
        });
    }

    /**
     * A refreshed message list triggers the me presenter's message fetch.
     */
    @Override
    public void refreshMessageList(List<Message> messages) {
        mePresenter.getMessage(activity);
    }

    @Override
    public void updateNotice(int count) {
        LogPet.Companion.e("updateNotice:" + count);
    }

    @Override
    public void updateShareNotice(int count) {
        LogPet.Companion.e("updateShareNotice:" + count);
        activity.updateShareNotice(count);
    }

    /**
     * Replaces every air-module row with a snapshot of the live device from DeviceCollection and
     * redraws it. Rows whose MAC is no longer there, and cloud rows, are left as they are.
     */
    @Override
    public void refreshDeviceList() {
        if (activity == null || activity.adapter == null) {
            return;
        }
        List<Object> list = activity.adapter.getItems();
        if (list == null || list.isEmpty()) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            Object item = list.get(i);
            if (!(item instanceof Device)) {
                continue;
            }
            Device old = (Device) item;
            Device live = DeviceCollection.getInstance().getDevice(old.getMacAddress());
            if (live == null) {
                continue;
            }
            Device snapshot = buildAirListSnapshot(live);
            if (snapshot != null) {
                list.set(i, snapshot);
                activity.adapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Filter warnings are checked per device by the main presenter.
     */
    @Override
    public void filterWarningChanged(Device device) {
        mainPresenter.checkDeviceFilters(activity, device);
    }

    /**
     * Stores the filter text in the static map of the holder for the device type (2 X83, 3 X50, 4
     * G30) and redraws the row. Other types are only redrawn, and empty text changes nothing.
     */
    @Override
    public void showFilterChangeDialog(Device device, String filterChange) {
        if (TextUtils.isEmpty(filterChange)) return;
        switch (device.getDeviceType()) {
            case 2:
                X83ViewHolder.filterMap.put(device.getMacAddress(), filterChange);
                break;
            case 3:
                X50ViewHolder.filterMap.put(device.getMacAddress(), filterChange);
                break;
            case 4:
                G30ViewHolder.filterMap.put(device.getMacAddress(), filterChange);
                break;
        }
        notifyAirDeviceItemChanged(device);
    }

    @Override
    public void onDeleteDevice(DelegateAdapter.Adapter adapter, List<Device> devices, int position) {

    }

    @Override
    public void setDetailModel(AirInfoModel model) {

    }

    @Override
    public void updateLocation() {

    }

    @Override
    public void updateAttendance(boolean isAttendance) {

    }

    @Override
    public void updatePortrait(String picPath) {

    }

    @Override
    public void setRefreshing(boolean refreshing) {

    }

    @Override
    public void updateNickname(String nickname) {

    }

    @Override
    public void updateScore(int score, int totalScore) {

    }

    @Override
    public void onDeleteDevice(int position, int typeId) {

    }

    @Override
    public void exit() {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return super.getDefaultViewModelCreationExtras();
    }

    /**
     * Track drags until the row is released. moveFromMap keeps the first position seen for each
     * moved iotId, moveToMap its latest position, and sortDevice sends both and clears them.
     */
    private Map<String, Integer> moveFromMap;
    private Map<String, Integer> moveToMap;

    /**
     * Reorders cloud rows only. Air-module rows and the footer can neither move nor be displaced,
     * and a list of one row cannot be reordered.
     */
    private OnItemMoveListener itemMoveListener = new OnItemMoveListener() {

        @Override
        public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
            if (activity.adapter.getItemCount() <= 1) {
                return false;
            }
            int fromPosition = srcHolder.getAdapterPosition();
            int toPosition = targetHolder.getAdapterPosition();

            // Air module devices and the footer row cannot be reordered
            if (activity.adapter.getItem(fromPosition) instanceof Device || activity.adapter.getItem(toPosition) instanceof Device
                    || activity.adapter.getItem(fromPosition) instanceof BottomModel || activity.adapter.getItem(toPosition) instanceof BottomModel) {
                return false;
            }
            DeviceModel fromDeviceModel = (DeviceModel) activity.adapter.getItem(fromPosition);
            DeviceModel toDeviceModel = (DeviceModel) activity.adapter.getItem(toPosition);

            // The moved row is carried step by step with adjacent swaps. A move from 2 to 4 swaps
            // 2 with 3 and then 3 with 4, so the rows that were at 3 and 4 each move up one.
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(activity.adapter.getItems(), i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(activity.adapter.getItems(), i, i - 1);
                }
            }
            activity.adapter.notifyItemMoved(fromPosition, toPosition);
            // Only the two rows named by the move get new index hints.
            // findAliDevicePositionByIotId verifies every hint, so stale ones elsewhere are
            // recovered by scanning.
            deviceIndexMap.put(fromDeviceModel.getIotId(), toPosition);
            deviceIndexMap.put(toDeviceModel.getIotId(), fromPosition);

            if (moveFromMap == null) {
                moveFromMap = new HashMap<>();
                moveToMap = new HashMap<>();
            }
            // The first recorded position is kept across several moves, so a row dragged from 1 to
            // 3 in two steps is reported as 1 to 3.
            if (!moveFromMap.containsKey(fromDeviceModel.getIotId())) {
                moveFromMap.put(fromDeviceModel.getIotId(), fromPosition);
            }
            if (!moveFromMap.containsKey(toDeviceModel.getIotId())) {
                moveFromMap.put(toDeviceModel.getIotId(), toPosition);
            }

            moveToMap.put(fromDeviceModel.getIotId(), toPosition);
            moveToMap.put(toDeviceModel.getIotId(), fromPosition);

            return true;
        }

        @Override
        public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
        }
    };

    /**
     * The action states follow ItemTouchHelper: 2 is dragging, 1 swiping and 0 idle. Releasing a
     * row sends the accumulated order changes.
     */
    private OnItemStateChangedListener itemStateChangedListener = new OnItemStateChangedListener() {
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {


            if (actionState == 2) {
                // dragging: nothing to do until released
            } else if (actionState == 1) {
                LogUtil.e("\u6ed1\u52a8\u76f4\u63a5\u5220\u9664\uff0c\u65e0\u5220\u9664\u83dc\u5355");
            } else if (actionState == 0) {
                sortDevice();
            }
        }
    };

    /**
     * Sends one entry per moved row whose first and last positions differ, so a row dragged away
     * and back is not reported. Both maps are cleared before the request, so the next drag starts
     * fresh; a failed request is only logged and the local order stays.
     */
    private void sortDevice() {
        if (moveFromMap == null || moveFromMap.size() == 0 || moveToMap.size() == 0) {
            return;
        }
        List<JSONObject> mapList = new ArrayList<>();

        Iterator<String> it = moveFromMap.keySet().iterator();

        while (it.hasNext()) {
            String key = it.next();
            if (moveFromMap.get(key).equals(moveToMap.get(key))) {
                continue;
            }
            JSONObject map = new JSONObject();
            map.put("iotId", key);
            map.put("fromOrder", moveFromMap.get(key));
            map.put("toOrder", moveToMap.get(key));
            mapList.add(map);
        }
        moveFromMap.clear();
        moveToMap.clear();
        if (mapList.size() == 0) {
            return;
        }
        AliAPI.getInstance().sortDevice(mapList).compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<String>() {

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("sortDevice" + e.getMessage());
                    }
                });
    }

    /**
     * Adding a device needs location enabled; otherwise the permission view model shows its
     * location dialog. isSupportAutoFind picks which product list opens.
     */
    public void navigateToProductList() {
        if (permissionVM.gpsEnable(activity)) {
            Class<?> activityClass = MyApplication.getInstance().isSupportAutoFind ? ProductActivity1.class : ProductActivityOld.class;
            startActivity(new Intent(activity, activityClass));
        } else {
            permissionVM.showLocationDialog(activity, PermissionDescribeManager.INSTANCE.getLocationDeviceDes());
        }
    }

    public void requestCameraPermissions() {
        permissionVM.checkCamera(activity);
    }

    /**
     * Current city and district, filled from a fix or from the cache; with an empty city no
     * weather can be fetched.
     */
    String cityName = "";
    String mDistrict = "";
    /**
     * True while a location request is running, so refreshWeatherIfNeeded and getLocation do not
     * start a second one.
     */
    private boolean locating = false;
    private AMapLocationClient mLocationClient;

    private boolean hasLocationAccess() {
        return activity != null && permissionVM != null && permissionVM.hasLocationPermission(activity);
    }

    /**
     * Weather counts as shown only when both temperature and humidity are non-empty.
     */
    private boolean isWeatherDataDisplayed() {
        return !TextUtils.isEmpty(outdoorTemperature) && !TextUtils.isEmpty(outdoorHumidity);
    }

    /**
     * Resets the whole header to placeholders and forgets the session fix, so locating starts
     * again once permission is back. Returns early if the view is gone.
     */
    private void clearWeatherUiWithoutPermission() {
        if (binding == null) {
            return;
        }
        stopLocationClient();
        sessionLocationReady = false;
        cityName = "";
        mDistrict = "";
        outdoorTemperature = "";
        outdoorHumidity = "";
        binding.tvCity.setText("");
        binding.tvCityNone.setVisibility(View.VISIBLE);
        binding.ivIconLocation.setVisibility(View.VISIBLE);
        binding.tvAqiValue.setText("--");
        binding.tvAqiLevel.setVisibility(View.GONE);
        binding.tvTemperature.setText("--");
        binding.tvHumidity.setText("--");
        binding.tvWind.setText("--");
    }

    /**
     * Fills an empty city from the persisted location and shows it; weather is fetched only if
     * none is on screen.
     */
    private void restoreCachedLocationIfNeeded() {
        if (!hasLocationAccess()) {
            return;
        }
        if (TextUtils.isEmpty(cityName)) {
            cityName = SharedPreferenceUtil.getString("LOCATION_CITY", "");
            mDistrict = SharedPreferenceUtil.getString("LOCATION_DISTRICT", "");
        }
        if (TextUtils.isEmpty(cityName) || binding == null) {
            return;
        }
        binding.tvCityNone.setVisibility(View.GONE);
        binding.ivIconLocation.setVisibility(View.GONE);
        binding.tvCity.setText(cityName);
        if (!isWeatherDataDisplayed()) {
            getWeatherAir(cityName);
        }
    }

    /**
     * Each step runs only when needed. Without permission the header is cleared. Otherwise the
     * cached city is shown, and a session fix only tops up missing weather. The re-login flag
     * trusts the cached city once. Only after that is a new fix requested, and only if none is
     * running.
     */
    private void refreshWeatherIfNeeded() {
        if (!isAdded() || binding == null || activity == null || permissionVM == null) {
            return;
        }
        if (!hasLocationAccess()) {
            clearWeatherUiWithoutPermission();
            return;
        }
        restoreCachedLocationIfNeeded();
        if (sessionLocationReady) {
            if (!isWeatherDataDisplayed() && !TextUtils.isEmpty(cityName)) {
                getWeatherAir(cityName);
            }
            return;
        }
        if (preferCachedLocationAfterLogin) {
            preferCachedLocationAfterLogin = false;
            if (!TextUtils.isEmpty(cityName)) {
                sessionLocationReady = true;
                if (!isWeatherDataDisplayed()) {
                    getWeatherAir(cityName);
                }
                return;
            }
        }
        if (!locating) {
            getLocation();
        }
    }

    /**
     * Prepares the cached location for the next login, so the next weather refresh may use the
     * cached city instead of locating. The stored values are written back unchanged, except that a
     * null district becomes empty. Coordinates are written only when both differ from the -1
     * default.
     */
    public static void prepareLocationCacheForRelogin() {
        preferCachedLocationAfterLogin = true;
        sessionLocationReady = false;
        String city = SharedPreferenceUtil.getString("LOCATION_CITY", "");
        String district = SharedPreferenceUtil.getString("LOCATION_DISTRICT", "");
        float lat = SharedPreferenceUtil.getFloat("LOCATION_LATITUDE", -1f);
        float lng = SharedPreferenceUtil.getFloat("LOCATION_LONGITUDE", -1f);
        if (!TextUtils.isEmpty(city)) {
            SharedPreferenceUtil.putString("LOCATION_CITY", city);
            SharedPreferenceUtil.putString("LOCATION_DISTRICT", district != null ? district : "");
        }
        if (lat != -1f && lng != -1f) {
            SharedPreferenceUtil.putFloat("LOCATION_LATITUDE", lat);
            SharedPreferenceUtil.putFloat("LOCATION_LONGITUDE", lng);
        }
    }

    /**
     * Requests one high-accuracy fix with address, without cache and with a 15 s timeout. A
     * timeout task also stops the client if nothing arrives. The checks repeat inside the
     * UI-thread task because state can change before it runs, and any old client is stopped first.
     */
    private void getLocation() {
        if (activity == null || !isAdded() || sessionLocationReady) {
            return;
        }
        if (!hasLocationAccess()) {
            return;
        }
        activity.runOnUiThread(() -> {
            if (!isAdded() || activity == null) {
                return;
            }
            if (sessionLocationReady || !hasLocationAccess() || locating) {
                return;
            }
            stopLocationClient();
            locating = true;
            mLocationClient = new AMapLocationClient(requireContext());
            mLocationClient.setLocationListener(mLocationListener);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setNeedAddress(true);
            option.setLocationCacheEnable(false);
            option.setOnceLocation(true);
            option.setOnceLocationLatest(false);
            option.setHttpTimeOut(LOCATION_TIMEOUT_MS);
            mLocationClient.setLocationOption(option);
            mLocationClient.startLocation();
            handler.postDelayed(locationTimeoutRunnable, LOCATION_TIMEOUT_MS);
        });
    }

    /**
     * Results are handed to the main handler, so handleLocationResult touches views and fields on
     * the main thread.
     */
    private final AMapLocationListener mLocationListener = location -> {
        if (this.handler != null) {
            this.handler.post(() -> handleLocationResult(location));
        }
    };

    /**
     * Applies the session's first usable fix. Errors, the excluded location types and results
     * without a city stop the client without marking the session, so a later refresh can try
     * again.
     */
    private void handleLocationResult(@Nullable AMapLocation location) {
        if (!isAdded() || location == null) {
            return;
        }
        if (sessionLocationReady) {
            return;
        }
        if (location.getErrorCode() != 0) {
            LogUtil.e("AmapError", "location Error, ErrCode: " + location.getErrorCode() + ", errInfo:" + location.getErrorInfo());
            stopLocationClient();
            return;
        }
        int locationType = location.getLocationType();
        LogUtil.i(TAG, "location type=" + locationType + ", city=" + location.getCity()
                + ", district=" + location.getDistrict() + ", lat=" + location.getLatitude()
                + ", lng=" + location.getLongitude());
        // Results of location types 2, 4 and 9 are not used
        if (locationType == 2
                || locationType == 4
                || locationType == 9) {
            stopLocationClient();
            return;
        }
        String cachedCity = location.getCity();
        if (TextUtils.isEmpty(cachedCity)) {
            stopLocationClient();
            return;
        }
        applyLocation(cachedCity, location.getDistrict(),
                (float) location.getLatitude(), (float) location.getLongitude());
        // The air module's devices and panels read the place from SpStore
        SpStore.get().setPresentLocation(location.getLongitude(), location.getLatitude());
        SpStore.get().setPresentAddress(location.getProvince(), cachedCity, location.getDistrict());
        // The session is marked only after the location has been applied, so later refreshes only
        // top up weather.
        sessionLocationReady = true;
        stopLocationClient();
    }

    /**
     * Stores and syncs the new location. Weather is fetched only when the city differs from the
     * current one; for the same city, refreshWeatherIfNeeded fetches it when none is shown.
     */
    private void applyLocation(String cachedCity, String cachedDistrict, float latitude, float longitude) {
        String district = cachedDistrict == null ? "" : cachedDistrict;
        boolean cityChanged = !TextUtils.equals(cityName, cachedCity);
        cityName = cachedCity;
        mDistrict = district;
        persistLocation(cachedCity, district, latitude, longitude);
        synAddress(latitude, longitude);
        if (cityChanged) {
            getWeatherAir(cachedCity);
        }
    }

    /**
     * Persists the location under the keys read by restoreCachedLocationIfNeeded and
     * prepareLocationCacheForRelogin; a null district is stored as empty.
     */
    private void persistLocation(String city, String district, float latitude, float longitude) {
        SharedPreferenceUtil.putString("LOCATION_CITY", city);
        SharedPreferenceUtil.putString("LOCATION_DISTRICT", district == null ? "" : district);
        SharedPreferenceUtil.putFloat("LOCATION_LATITUDE", latitude);
        SharedPreferenceUtil.putFloat("LOCATION_LONGITUDE", longitude);
    }

    /**
     * Can be called when nothing is running. It clears locating and the timeout task first, then
     * tears down the client, detaching the listener so no late result arrives.
     */
    private void stopLocationClient() {
        locating = false;
        if (handler != null) {
            handler.removeCallbacks(locationTimeoutRunnable);
        }
        if (mLocationClient != null) {
            mLocationClient.setLocationListener(null);
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    /**
     * Runs after LOCATION_TIMEOUT_MS without a usable fix and stops the client, leaving
     * sessionLocationReady false.
     */
    private final Runnable locationTimeoutRunnable = () -> {
        stopLocationClient();
    };

    /**
     * Fetches weather for a city and the drinking-water TDS list. Both results are dropped if the
     * fragment is gone or location access was lost. Weather is also dropped if the city changed in
     * the meantime, so a slow answer for an old city does not overwrite the header.
     */
    private void getWeatherAir(String city) {
        if (activity.isDestroyed()) {
            clearWeatherUiWithoutPermission();
            return;
        }
        if (!hasLocationAccess()) {
            clearWeatherUiWithoutPermission();
            return;
        }
        binding.tvCityNone.setVisibility(View.GONE);
        binding.ivIconLocation.setVisibility(View.GONE);
        if (TextUtils.isEmpty(city)) {
            return;
        }
        binding.tvCity.setText(city);
        Network.createCityAPIService().getCityWeather(city)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(activity.applySchedulers())
                .subscribe(new CommonObserver<ResultModel<WeatherAirModel>>() {
                    @Override
                    public void onNext(ResultModel<WeatherAirModel> resultModel) {
                        if (!isAdded() || binding == null || !TextUtils.equals(city, cityName)) {
                            return;
                        }
                        if (!hasLocationAccess()) {
                            clearWeatherUiWithoutPermission();
                            return;
                        }
                        WeatherAirModel model = resultModel.getData();
                        // Only code 1 with data is accepted, and the first weather entry feeds
                        // temperature and humidity.
                        if (resultModel.getCode() == 1 && model != null) {
                            List<WeatherModel> weatherModels = model.getWeather();
                            if (weatherModels != null && weatherModels.size() > 0) {
                                if (activity.isDestroyed()) return;
                                WeatherModel weatherModel = weatherModels.get(0);
                                outdoorTemperature = weatherModel.getTemperature();
                                binding.tvTemperature.setText(weatherModel.getTemperature());
                                // The percent sign is stripped, so 65% is stored and shown as 65.
                                outdoorHumidity = weatherModel.getHumidity().replaceAll("%", "");
                                binding.tvHumidity.setText(weatherModel.getHumidity().replace("%", ""));
                                // A weather animation replaces the default one only when showAi is
                                // on and the resource id is not 0.
                                if (MyApplication.getInstance().showAi && weatherModel.getGifResourceId() != 0) {
                                    Glide.with(MainFragment.this)
                                            .asGif()
                                            .load(weatherModel.getGifResourceId())
                                            .into(binding.ivSofa);
                                }

                            }

                            AirModel airModel = model.getLocal_air();
                            if (airModel != null) {
                                binding.tvAqiLevel.setVisibility(View.VISIBLE);
                                binding.tvAqiValue.setText(String.valueOf(airModel.getAqi()));
                                // AppUtil supplies the AQI level text and colour, and the colour
                                // tints the level background. The city name from the air data is
                                // used only when the header shows no city.
                                AqiBean aqiBean = AppUtil.getAQIColor(airModel.getAqi());
                                binding.tvAqiLevel.setText(aqiBean.getKey());
                                Drawable drawable = binding.tvAqiLevel.getBackground();
                                drawable.setColorFilter(aqiBean.getValue(), PorterDuff.Mode.SRC_IN);
                                binding.tvAqiLevel.setBackground(drawable);
                                if (binding.tvCity.getText().toString().isEmpty()) {
                                    String cityNameStr = airModel.getCityName();
                                    if (!TextUtils.isEmpty(cityNameStr)) {
                                        binding.tvCity.setText(cityNameStr);
                                    }
                                }
                            }
                        }
                    }
                });
        DomainApi.Companion.getInstance()
                .getDrinkWaterCityList(new DomainSimpleObserver<List<DrinkWaterCityEntity>>() {
                    @Override
                    protected void onSucceed(List<DrinkWaterCityEntity> data) {
                        if (!isAdded() || binding == null || !hasLocationAccess()) {
                            return;
                        }
                        if (data != null && data.size() > 0) {
                            for (int i = 0; i < data.size(); i++) {
                                DrinkWaterCityEntity drinkWaterCityData = data.get(i);
                                // The first entry whose district contains the city wins. Its TDS
                                // is rounded, 152.6 becoming 153, then shown in the header, stored
                                // as cityTds and applied to DR10 rows.
                                if (drinkWaterCityData.getDistrict().contains(city)) {
                                    long value = Math.round(drinkWaterCityData.getTDS());
                                    binding.tvWind.setText(value + "");
                                    SharedPreferenceUtil.putLong("cityTds", value);
                                    refreshDr10ErrorRawWaterTds();
                                    return;
                                }
                            }
                        }
                    }
                });

    }

    /**
     * Checks the published Android version once per fragment instance. A newer remote version sets
     * hasUpdate and the red dots and shows the update dialog once. A forced update keeps the
     * dialog up, and declining it closes the activity.
     */
    public void getSoftVersion() {
        if (softVersionChecked || activity == null) {
            return;
        }
        softVersionChecked = true;
        Network.createMxAPIService().getSoftVersion()
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(activity.applySchedulers())
                .compose(activity.handleResult("/app/version"))
                .subscribe(new CommonObserver<SoftVersionModel>() {
                    @Override
                    public void onNext(SoftVersionModel value) {
                        SoftVersionModel.AppVersion data = value.getAndroid();
                        if (null != data) {
                            if (!TextUtils.isEmpty(data.getVersion_number())) {
                                // Versions are compared part by part as integers: a remote 1.9.0
                                // is newer than local 1.8.3, and a missing part counts as 0. A
                                // non-numeric remote clears the update flag.
                                String s = data.getVersion_number().replaceAll("\\.", "");
                                if (!TextUtils.isEmpty(s)) {
                                    // The installed version this check compares against.
                                    String versionNumber = "1.8.3";
                                    int versionCompare;

                                    try {
                                        versionCompare = AppUtil.compareVersion(data.getVersion_number(), versionNumber);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                        activity.hasUpdate = false;
                                        activity.setUnReadMessage();
                                        return;
                                    }
                                    activity.hasUpdate = versionCompare > 0;
                                    activity.setUnReadMessage();
                                    activity.notifySettingRedDot();
                                    if (versionCompare > 0 && !softVersionDialogShown) {
                                        softVersionDialogShown = true;
                                        SoftVersionDialog dialog = new SoftVersionDialog(activity, data.getVersion_number(), data.getVersion_description());
                                        dialog.setDialogClickListener(new SoftVersionDialog.DialogClickListener() {
                                            @Override
                                            public void doConfirm() {
                                                // Confirming opens the store page; the dialog is
                                                // dismissed first unless the update is forced.
                                                if (!data.isForceUpdate() && dialog.isShowing()) {
                                                    dialog.dismiss();
                                                }
                                                activity.launchStoreAppDetail();
                                            }

                                            @Override
                                            public void cancel() {
                                                if (data.isForceUpdate()) {
                                                    finish();
                                                } else {
                                                    if (dialog.isShowing()) {
                                                        dialog.dismiss();
                                                    }
                                                }
                                            }
                                        });
                                        dialog.show();
                                        if (data.isForceUpdate()) {
                                            dialog.setCanceledOnTouchOutside(false);
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Also writes the coordinates to preferences, then reports them to the server on the io
     * scheduler; only success is logged.
     */
    private void synAddress(float latitude, float longitude) {
        Map<String, Object> map = new HashMap<>();
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        SharedPreferenceUtil.putFloat("LOCATION_LATITUDE", latitude);
        SharedPreferenceUtil.putFloat("LOCATION_LONGITUDE", longitude);
        Network.createMxAPIService().synUserAddress(map)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .compose(activity.handleResult("/user/address"))
                .subscribe(new CommonObserver<EmptyModel>() {
                    @Override
                    public void onComplete() {
                        LogUtil.i("synAddress->success");
                    }
                });
    }

    /**
     * Unbinds in two steps: first the server unbind with the owner flag, then the IoT cloud
     * unbind, which runs only if the first step succeeded. Success removes the row at once and
     * reloads the list; any failure shows a network toast.
     */
    private void deleteDevice(int position, DeviceModel deviceModel) {
        Map map = new HashMap<>();
        map.put("iot_id", deviceModel.getIotId());
        map.put("is_superuser", deviceModel.getOwned() == 1);
        Network.createMxAPIService().unbindDevice(map)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .compose(activity.handleResult("/device/bind"))
                .flatMap(resultModel -> AliAPI.getInstance().unbindDevice(deviceModel.getIotId()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        ToastUtil.showShortToast(activity, R.string.common_delete_success);
                        removeDeletedDeviceFromList(deviceModel);
                        findDevice();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtil.showShortToast(activity, R.string.page_device_network_exception_check_network);
                    }
                });
    }

    /**
     * Drops every cached value for the device, then removes its row. The item animator is detached
     * during the removal and restored afterwards. All index hints are cleared because the
     * positions after the row have shifted.
     */
    private void removeDeletedDeviceFromList(@Nullable DeviceModel deviceModel) {
        if (deviceModel == null || activity == null || activity.adapter == null) {
            return;
        }
        String iotId = deviceModel.getIotId();
        if (!TextUtils.isEmpty(iotId)) {
            firmwareVersionCache.remove(iotId);
            nameByFirmwareCache.remove(iotId);
            x63x66DeviceTypeCache.remove(iotId);
            deviceDisplayCache.remove(iotId);
            deviceIndexMap.remove(iotId);
            iotPkMap.remove(iotId);
        }
        // The hint for this iotId was just removed, so the lookup scans the list.
        int position = findAliDevicePositionByIotId(iotId);
        if (position < 0) {
            return;
        }
        RecyclerView.ItemAnimator itemAnimator = recyclerView != null ? recyclerView.getItemAnimator() : null;
        if (recyclerView != null) {
            recyclerView.setItemAnimator(null);
        }
        activity.adapter.remove(position);
        deviceIndexMap.clear();
        if (recyclerView != null) {
            recyclerView.setItemAnimator(itemAnimator);
        }
    }

    /**
     * Builds the power command for a row. An HA400 in work mode 7 gets disinfection off and air
     * drying on, and in work mode 5 power off. Otherwise PowerSwitch, or powerstate for X66 and
     * X86 Pro, is toggled from the current PowerSwitch: 0 becomes 1 and anything else 0. An H300
     * in mode 5 is always sent 0.
     */
    private void devicePowerSwitch(DeviceModel deviceModel) {
        Map<String, Object> map = new HashMap<>();
        if (deviceModel.isHumHA400()) {
            if (deviceModel.getWorkMode() == 7) {
                map.put("Disinfection", 0);
                map.put("AirDryingSwitch", 1);
                setAliProperties(deviceModel.getIotId(), map, deviceModel);
                return;
            } else if (deviceModel.getWorkMode() == 5) {
                map.put("PowerSwitch", 0);
                setAliProperties(deviceModel.getIotId(), map, deviceModel);
                return;
            }
        }

        String attribute = "PowerSwitch";
        if (TextUtils.equals(deviceModel.getProductKey(), DeviceConstant.Device.Air_X66.getProductKey())
                || TextUtils.equals(deviceModel.getProductKey(), DeviceConstant.Device.Air_X86_Pro.getProductKey())) {
            attribute = "powerstate";
        }

        if (deviceModel.getPowerSwitch() == 0) {
            map.put(attribute, 1);
            LogPet.Companion.print("\u9996\u9875\u7535\u6e90\u63a7\u5236\uff1a" + attribute + "=1");
        } else {
            map.put(attribute, 0);
            LogPet.Companion.print("\u9996\u9875\u7535\u6e90\u63a7\u5236\uff1a" + attribute + "=0");
        }
        if (DeviceConstant.Device.H300.getProductKey().equals(deviceModel.getProductKey()) && deviceModel.getWorkMode() == 5) {
            map.put(attribute, 0);
        }
        setAliProperties(deviceModel.getIotId(), map, deviceModel);
    }

    /**
     * Main-looper handler for polling, debounced refreshes, location results and the location
     * timeout; onDestroyView removes all its tasks.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Property write without a model, so no G30/G45 follow-up is triggered.
     */
    private void setAliProperties(String iotId, Map<String, Object> param) {
        setAliProperties(iotId, param, null);
    }

    /**
     * Writes the properties and, once the write completes, lets G30/G45 resync; failures are only
     * logged.
     */
    private void setAliProperties(String iotId, Map<String, Object> param, @Nullable DeviceModel deviceModel) {
        AliAPI.getInstance().setDeviceProperties(iotId, param).compose(activity.applySchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    public void onComplete() {
                        LogPet.Companion.print("main set success!");
                        tryTriggerG30G45PowerSync(iotId, param, deviceModel);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        super.onFail(e);
                        LogPet.Companion.print("main set failed! error=" + e.toString());
                    }
                });
    }

    /**
     * Acts only for the G30_G45 product key after a numeric PowerSwitch of 0. The report request
     * is then sent at once and again after 1.2 s and 3 s. Other writes, including power-on, return
     * early.
     */
    private void tryTriggerG30G45PowerSync(String iotId, Map<String, Object> param, @Nullable DeviceModel deviceModel) {
        if (deviceModel == null || !TextUtils.equals(deviceModel.getProductKey(), DeviceConstant.Device.G30_G45.getProductKey())) {
            return;
        }
        if (param == null || !param.containsKey("PowerSwitch")) {
            return;
        }
        Object value = param.get("PowerSwitch");
        if (!(value instanceof Number) || ((Number) value).intValue() != 0) {
            return;
        }
        // After power-off, ask the device several times to report all properties
        LogPet.Companion.print("[G45_SYNC_TRACE][Android][Main] power-off success, trigger ResearchAllProperty burst");
        sendResearchAllProperty(iotId);
        new Handler().postDelayed(() -> sendResearchAllProperty(iotId), 1200L);
        new Handler().postDelayed(() -> sendResearchAllProperty(iotId), 3000L);
    }

    private void sendResearchAllProperty(String iotId) {
        Map<String, Object> map = new HashMap<>();
        map.put("ResearchAllProperty", "android");
        AliAPI.getInstance().setDeviceProperties(iotId, map)
                .compose(activity.applySchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onFail(Throwable e) {
                        super.onFail(e);
                        LogPet.Companion.print("[G45_SYNC_TRACE][Android][Main] ResearchAllProperty failed! error=" + e);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void navigateToMain(NavigateToMainBean bean) {
        toMainActivity();
    }

    /**
     * Has two gates. Within three seconds of the last successful refresh the request is skipped,
     * and while another refresh runs compareAndSet fails. After a success at 0 s, a request at 2 s
     * is skipped and one at 3.5 s proceeds unless another refresh is running. doFinally in each
     * refresh releases the flag.
     */
    private boolean tryBeginTokenRefresh(String reason) {
        long now = System.currentTimeMillis();
        if (now - lastTokenRefreshSuccessAt < TOKEN_REFRESH_COOLDOWN_MS) {
            LogFileUtils.INSTANCE.writeLogout(reason + " \u8df3\u8fc7\u91cd\u590d\u5237\u65b0token(\u51b7\u5374\u4e2d)");
            return false;
        }
        if (!isRefreshingToken.compareAndSet(false, true)) {
            LogFileUtils.INSTANCE.writeLogout(reason + " \u8df3\u8fc7\u91cd\u590d\u5237\u65b0token(\u8fdb\u884c\u4e2d)");
            return false;
        }
        return true;
    }

    /**
     * Only a success starts the cooldown; a failed refresh ends in logout instead.
     */
    private void markTokenRefreshSuccess() {
        lastTokenRefreshSuccessAt = System.currentTimeMillis();
    }

    /**
     * Refreshes the access token after a login-again broadcast. The new access token goes to the
     * network layer and to the preferences cache, and the air token is replaced only when present.
     * A failure logs the user out.
     */
    private void refreshAirToken() {
        if (!tryBeginTokenRefresh("Air")) {
            return;
        }
        LogFileUtils.INSTANCE.writeLogout("Air \u5e7f\u64ad\u6d88\u606f \u7528\u6237\u672a\u767b\u5f55|Token\u8fc7\u671f");
        Network.createMxAPIService().refreshToken()
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(activity.applySchedulers())
                .compose(activity.handleResult("/refresh_token"))
                .doFinally(() -> isRefreshingToken.set(false))
                .subscribe(new CommonObserver<TokenModel>() {
                    @Override
                    public void onNext(TokenModel value) {
                        Network.refreshToken(value.getAccess_token());
                        SharedPreferenceUtil.putStringCache("access_token", value.getAccess_token());
                        if (!TextUtils.isEmpty(value.getAir_token()))
                            SpStore.get().setToken(value.getAir_token());
                        markTokenRefreshSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        activity.logout("\u767b\u5f55\u72b6\u6001\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55");
                    }
                });
    }

    /**
     * Runs the same refresh as refreshAirToken, started by the IoT token listener; on success it
     * also calls loginWithAli with the new access token.
     */
    private void refreshIotToken() {
        if (!tryBeginTokenRefresh("Iot")) {
            return;
        }
        LogFileUtils.INSTANCE.writeLogout("Iot Token\u8fc7\u671f");
        Network.createMxAPIService().refreshToken()
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(activity.applySchedulers())
                .compose(activity.handleResult("/refresh_token"))
                .doFinally(() -> isRefreshingToken.set(false))
                .subscribe(new CommonObserver<TokenModel>() {
                    @Override
                    public void onNext(TokenModel value) {
                        Network.refreshToken(value.getAccess_token());
                        SharedPreferenceUtil.putStringCache("access_token", value.getAccess_token());
                        if (!TextUtils.isEmpty(value.getAir_token()))
                            SpStore.get().setToken(value.getAir_token());
                        markTokenRefreshSuccess();
                        loginWithAli(value.getAccess_token());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        activity.logout("\u767b\u5f55\u72b6\u6001\u5931\u6548(Iot)\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55");
                    }
                });
    }

    /**
     * Logs in with the access token, then binds this device's push id to the account on the io
     * scheduler. Completion refreshes the air rows; failure clears the click timing and logs out.
     */
    private void loginWithAli(String token) {
        AliAPI.getInstance().aliLogin(token)
                .observeOn(Schedulers.io())
                .flatMap(s -> {
                    String uualId = PushServiceFactory.getCloudPushService().getDeviceId();
                    Map<String, Object> push = new HashMap<>();
                    push.put("client_id", uualId);
                    push.put("client_type", "android");
                    return Network.createMxAPIService().bindPush(push);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ResultModel<EmptyModel>>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        refreshDeviceList();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        AppUtil.clearClickTime();
                        activity.logout("loginWithAli failed");
                    }
                });
    }

    /**
     * CLEAR_TOP together with SINGLE_TOP brings an existing main activity to the front instead of
     * stacking a new one.
     */
    public void toMainActivity() {
        Intent intent = new Intent(activity, MainActivityNew.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * Handles local broadcasts: exit closes the activity, and login-again refreshes the token or
     * logs out. New devices return to the main activity, and deletions and list changes reload the
     * list. A received notification refreshes the messages and unread counts.
     */
    private BroadcastReceiver mainBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.pelralia.air352.exit":
                    finish();
                    break;
                case "com.pelralia.air352.login.again":
                    String logout = intent.getStringExtra("logout");
                    LogPet.Companion.d("logout BroadcastReceiver:" + logout + "~~~~~~");
                    LogFileUtils.INSTANCE.writeLogout("Air ACTION_LOGIN_AGAIN:" + logout);
                    // Code 89 means logged in elsewhere: log out instead of refreshing
                    if (logout == null || logout.contains("89"))
                    {
                        LogFileUtils.INSTANCE.writeLogout("Air \u5e7f\u64ad\u6d88\u606f \u5f02\u5730\u767b\u5f55");
                        activity.logout(null);
                    } else {
                        refreshAirToken();
                    }
                    break;
                case "com.pelralia.air352.main.devices":
                    // Returns to the main activity only when the add-device type is 0 and the
                    // broadcast marks the device as new.
                    if (SpStore.get().getAddDeviceType() == 0) {
                        boolean isNew = intent.getBooleanExtra("isNew", false);
                        if (isNew) toMainActivity();
                    }
                    break;
                case "com.pelralia.air352.main.device.delete":
                    LogUtils.e(TAG, "ACTION_MAIN_DEVICE_DELETE: ");
                    findDevice();
                    notifyBleDiscoverAfterDeviceDeleteOnce();
                    break;
                case "com.pelralia.air352.devicelistchanged":
                    LogUtils.e(TAG, "ACTION_DEVICE_LIST_CHANGED: ");
                    findDevice();
                    break;
                case "com.pelralia.air352.notification.received":
                    if (mePresenter != null)
                        mePresenter.getMessage(activity);
                    activity.getUnReadMessage();
                    break;
            }
        }
    };

    /**
     * Registered through LocalBroadcastManager, so only broadcasts sent through it in this process
     * arrive, and unregisterLoginBroadcastReceiver must use the same manager.
     */
    private void registerLoginBroadcastReceiver() {

        IntentFilter aliIntentFilter = new IntentFilter();
        aliIntentFilter.addAction("com.pelralia.air352.exit");
        aliIntentFilter.addAction("com.pelralia.air352.login.again");
        aliIntentFilter.addAction("com.pelralia.air352.main.devices");
        aliIntentFilter.addAction("com.pelralia.air352.devicelistchanged");
        aliIntentFilter.addAction("com.pelralia.air352.main.device.delete");
        aliIntentFilter.addAction("com.pelralia.air352.notification.received");
        LocalBroadcastManager.getInstance(activity).registerReceiver(mainBroadcastReceiver, aliIntentFilter);
    }

    private void unregisterLoginBroadcastReceiver() {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(mainBroadcastReceiver);
    }

    /**
     * Tears everything down before the view goes. It cancels handler tasks and bumps the list
     * request id so running loads drop their results. It then detaches air observers, unregisters
     * the channel listeners and both receivers, stops location and unregisters EventBus, matching
     * what onViewCreated registered.
     */
    @Override
    public void onDestroyView() {
        if (handler != null) handler.removeCallbacksAndMessages(null);
        pendingAirRefreshByMac.clear();
        deviceListRequestId++;
        clearAirDeviceObservers();
        if (aliDownListener != null)
            MobileChannel.getInstance().unRegisterDownstreamListener(aliDownListener);
        if (aliConnectListener != null)
            MobileChannel.getInstance().unRegisterConnectListener(aliConnectListener);
        if (changeReceiver != null) activity.unregisterReceiver(changeReceiver);
        unregisterLoginBroadcastReceiver();
        stopLocationClient();

        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
