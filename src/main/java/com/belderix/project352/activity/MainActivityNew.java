package com.belderix.project352.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.belderix.merge.model.PermissionDescribeManager;
import com.belderix.merge.product.PermissionVM;
import com.belderix.merge.product.ProductFindVM;
import com.belderix.project352.MyApplication;
import com.belderix.project352.R;
import com.belderix.project352.activity.ai.ChatActivity;
import com.belderix.project352.activity.ai.FloatingButtonManager;
import com.belderix.project352.activity.pair.PairShareActivity;
import com.belderix.project352.activity.pair.PairWiFiActivity;
import com.belderix.project352.base.BaseAirRecyclerActivity1;
import com.belderix.project352.databinding.ActivityMainNewBinding;
import com.belderix.project352.dialog.DialogPermission;
import com.belderix.project352.event.ProductIdBean;
import com.belderix.project352.fragment.DialogDiscoverDevice;
import com.belderix.project352.fragment.MainFragment;
import com.belderix.project352.fragment.MineFragment;
import com.belderix.project352.h5Load.CallBackH5;
import com.belderix.project352.h5Load.H5LocalCacheUtil;
import com.belderix.project352.h5Load.H5ModuleEntranceUtil;
import com.belderix.project352.h5Load.bean.DevicePanelInfo;
import com.belderix.project352.h5Load.bean.H5Result;
import com.belderix.project352.model.PairTypeEnum;
import com.belderix.project352.model.ProductBeanNew;
import com.belderix.project352.model.device.AliDeviceResponseModel;
import com.belderix.project352.model.device.DeviceModel;
import com.belderix.project352.model.mine.UnreadMessageModel;
import com.belderix.project352.model.mine.UserInfoModel;
import com.belderix.project352.model.mine.WaitModel;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.Network;
import com.belderix.project352.network.api.ali.AliAPI;
import com.belderix.project352.utils.BadgeUtils;
import com.belderix.project352.utils.DiscoverDeviceHelper;
import com.belderix.project352.utils.OnClickFastListener;
import com.belderix.project352.utils.OverlayPermissionUtil;
import com.belderix.project352.utils.PairSPUtil;
import com.belderix.project352.utils.ProgressDialogUtil;
import com.belderix.project352.utils.SharedPreferenceUtil;
import com.belderix.project352.utils.StatusBarUtil;
import com.belderix.project352.utils.ToastUtil;
import com.qiyukf.unicorn.api.Unicorn;
import com.trello.rxlifecycle2.android.ActivityEvent;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * 主页
 */
public class MainActivityNew extends BaseAirRecyclerActivity1 {
    private ActivityMainNewBinding binding;
    private MainFragment mainFragment;
    private MineFragment mineFragment;
    private int mAnimationHeight = 680;
    long duration = 300;
    private BadgeUtils badgeUtils;
    private UnreadMessageModel cachedUnreadMessage;
    public boolean hasUnread, hasErrors, hasUpdate, hasAirShare;
    private List<WaitModel.WaitInfo> errors;
    private FloatingButtonManager floatingButtonManager;

    private PermissionVM permissionVM;
    private ProductFindVM productFindVM;
    private DiscoverDeviceHelper discoverDeviceHelper;
    private boolean autoDiscoverActive = false;
    /** Popup keys (dn, else mac) already shown in a dialog. */
    private final Set<String> dialogShownDeviceIds = new HashSet<>();
    private DialogDiscoverDevice currentDiscoverDialog;
    private boolean isDialogShowing = false;
    private DialogPermission currentBleDialog;
    private boolean isBleDialogShowing = false;
    private BroadcastReceiver bluetoothStateReceiver;
    private boolean isBluetoothStateReceiverRegistered = false;
    // Track whether user has denied BLE permissions (system dialog "Don't ask again" or deny).
    private boolean bleNearbyPermissionDenied = false;
    private boolean isRequestingBlePermission = false;
    private static final int bluetoothCode = 110;
    private static final int nearbyWifiCode = 111;
    private long lastNoDeviceToastTs = 0L;
    private long lastEnsureDiscoverAfterDeleteTs = 0L;
    /** Prevent double-tap / re-entrancy while H5 metadata is loading before open panel. */
    private boolean isOpeningH5Panel;
    private boolean isRotation = false;
    private boolean isMain = true;
    private static final String AD_LOG = "AutoDiscover";

    private static void adLog(String msg) {
        Log.d(AD_LOG, msg);
    }

    private final Runnable pendingDiscoverAfterDeleteRunnable = new Runnable() {
        @Override
        public void run() {
            runPendingDiscoverAfterDelete();
        }
    };

    @Override
    protected int getContentLayout() {
        binding = ActivityMainNewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // 确保 SDK 已初始化
        Unicorn.initSdk();
        return -1;
    }

    @Override

    protected void onInit() {
        floatingButtonManager = FloatingButtonManager.getInstance();
        floatingButtonManager.setOnClickListener(v -> initFloatingButton());
        badgeUtils = new BadgeUtils();
        initAutoDiscover();
        toMainFragment();
        initClick();
        getUserInfo();

    }

    private void getUserInfo() {
        Network.createMxAPIService()
                .getUserInfo()
                .delay(1000,TimeUnit.MILLISECONDS)
                .compose(applySchedulers())
                .compose(handleResult("personal/info"))
                .subscribe(new CommonObserver<UserInfoModel>() {
                    @Override
                    public void onNext(UserInfoModel userInfoModel) {
                        String userInfo = new Gson().toJson(userInfoModel);
                        SharedPreferenceUtil.putStringCache("userInfo", userInfo);
                        MyApplication.getInstance().initUnicorn();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        MyApplication.getInstance().initUnicorn();
                    }
                });
    }

    /**
     * Activity-level AUTO_FIND poller (independent of MainFragment / tab).
     */
    private void initAutoDiscover() {
        permissionVM = new ViewModelProvider(this).get(PermissionVM.class);
        productFindVM = new ViewModelProvider(this).get(ProductFindVM.class);
        discoverDeviceHelper = new DiscoverDeviceHelper(this);

        permissionVM.getLocationResult().observe(this, enabled -> {
            if (autoDiscoverActive && enabled) {
                checkBluetoothPermission();
            }
        });

        productFindVM.getDeviceChanged().observe(this, changed -> {
            if (!autoDiscoverActive) {
                adLog("deviceChanged ignored: autoDiscoverActive=false");
                return;
            }
            if (Boolean.TRUE.equals(changed)) {
                tryShowDiscoverDialog();
            } else {
                adLog("deviceChanged ignored: changed!=true");
            }
        });

        productFindVM.getCanResearch().observe(this, canResearch -> {
            if (!autoDiscoverActive) {
                return;
            }
            if (!Boolean.TRUE.equals(canResearch)) {
                return;
            }
            List<ProductBeanNew> deviceFindList = productFindVM.getDeviceFind();
            if (deviceFindList != null && !deviceFindList.isEmpty()) {
                adLog("canResearch=true but deviceFind not empty (size=" + deviceFindList.size() + "), skip restart");
                return;
            }
            adLog("canResearch=true, no device in list -> restart startDiscoverDeviceByDn");
            long now = System.currentTimeMillis();
            if (now - lastNoDeviceToastTs > 60000) {
                lastNoDeviceToastTs = now;
            }
            productFindVM.startDiscoverDeviceByDn();
        });
    }

    public void startAutoDiscoverDevices() {
        adLog("startAutoDiscoverDevices enter mainHidden=" + (mainFragment != null && mainFragment.isHidden())
                + " mineVisible=" + (mineFragment != null && !mineFragment.isHidden())
                + " autoDiscoverActive(before)=" + autoDiscoverActive
                + " isMain=" + isMain);
        if (mainFragment == null) {
            adLog("startAutoDiscoverDevices abort: mainFragment=null");
            return;
        }
        try {
            if (mainFragment.isHidden()) {
                adLog("startAutoDiscoverDevices abort: mainFragment.isHidden");
                return;
            }
            if (mineFragment != null && !mineFragment.isHidden()) {
                adLog("startAutoDiscoverDevices abort: mine tab visible");
                return;
            }
        } catch (Throwable t) {
            adLog("startAutoDiscoverDevices fragment check ex: " + t.getMessage());
        }
        if (!MyApplication.getInstance().isSupportAutoFind) {
            adLog("startAutoDiscoverDevices abort: isSupportAutoFind=false");
            return;
        }
        if (bleNearbyPermissionDenied && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            String[] required = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    ? new String[]{
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.NEARBY_WIFI_DEVICES
            }
                    : new String[]{
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.BLUETOOTH_CONNECT
            };
            // Only skip when required permissions are still missing; a later grant clears the denied flag.
            if (!hasAllPermissions(required)) {
                adLog("startAutoDiscoverDevices abort: bleNearbyPermissionDenied");
                return;
            }
            bleNearbyPermissionDenied = false;
        }

        boolean wasAutoDiscoverActive = autoDiscoverActive;
        autoDiscoverActive = true;
        if (!wasAutoDiscoverActive) {
            isDialogShowing = false;
            currentDiscoverDialog = null;
            isBleDialogShowing = false;
            currentBleDialog = null;
            lastNoDeviceToastTs = 0L;
            ensureBluetoothStateReceiverRegistered();
        }
        // Restart the discover cycle from a clean state.
        if (productFindVM != null) {
            productFindVM.stopDiscoverDevice();
        }
        dialogShownDeviceIds.clear();
        boolean ok = permissionVM.checkGpsSwitch1(this,
                PermissionDescribeManager.INSTANCE.getLocationDeviceDes(),
                true, null, true);
        adLog("startAutoDiscoverDevices after stop wasActive=" + wasAutoDiscoverActive + " gpsOk=" + ok);
        if (ok) {
            checkBluetoothPermission();
        } else {
            adLog("startAutoDiscoverDevices wait GPS/permission flow (gpsOk=false)");
        }
    }

    public void stopAutoDiscoverDevices() {
        adLog("stopAutoDiscoverDevices autoDiscoverActive=" + autoDiscoverActive);
        if (!autoDiscoverActive) {
            return;
        }
        autoDiscoverActive = false;
        if (productFindVM != null) {
            productFindVM.stopDiscoverDevice();
        }
        dialogShownDeviceIds.clear();
        isDialogShowing = false;
        lastNoDeviceToastTs = 0L;
        if (currentDiscoverDialog != null) {
            currentDiscoverDialog.dismissAllowingStateLoss();
            currentDiscoverDialog = null;
        }
        dismissBleDialogIfShowing();
        unregisterBluetoothStateReceiver();
        if (permissionVM != null) {
            permissionVM.onPause();
        }
    }

    /**
     * After a device is deleted, restart discover while MainFragment is visible.
     * Throttled to avoid repeated calls within a short time.
     */
    public void ensureAutoDiscoverAfterDeviceDeleted() {
        long now = System.currentTimeMillis();
        if (now - lastEnsureDiscoverAfterDeleteTs < 1500L) {
            adLog("ensureAutoDiscoverAfterDeviceDeleted skip: throttled");
            return;
        }
        lastEnsureDiscoverAfterDeleteTs = now;
        adLog("ensureAutoDiscoverAfterDeviceDeleted enter isMain=" + isMain
                + " autoDiscoverActive=" + autoDiscoverActive
                + " mainHidden=" + (mainFragment != null && mainFragment.isHidden())
                + " mineVisible=" + (mineFragment != null && !mineFragment.isHidden()));
        if (!isMain || mainFragment == null) {
            return;
        }
        try {
            if (mainFragment.isHidden()) {
                return;
            }
            if (mineFragment != null && !mineFragment.isHidden()) {
                return;
            }
        } catch (Throwable ignored) {
        }
        if (!MyApplication.getInstance().isSupportAutoFind) {
            return;
        }
        if (binding == null) {
            return;
        }
        binding.getRoot().removeCallbacks(pendingDiscoverAfterDeleteRunnable);
        // Stop the poller before scheduling a restart.
        if (productFindVM != null) {
            productFindVM.stopDiscoverDevice();
        }
        adLog("ensureAutoDiscoverAfterDeviceDeleted schedule startAutoDiscoverDevices in 450ms (after stop gap)");
        binding.getRoot().postDelayed(pendingDiscoverAfterDeleteRunnable, 450L);
    }

    private void runPendingDiscoverAfterDelete() {
        if (isFinishing()) {
            adLog("runPendingDiscoverAfterDelete skip: finishing");
            return;
        }
        if (isDestroyed()) {
            adLog("runPendingDiscoverAfterDelete skip: destroyed");
            return;
        }
        if (!isMain || mainFragment == null) {
            return;
        }
        try {
            if (mainFragment.isHidden()) {
                return;
            }
            if (mineFragment != null && !mineFragment.isHidden()) {
                return;
            }
        } catch (Throwable ignored) {
        }
        if (!MyApplication.getInstance().isSupportAutoFind) {
            return;
        }
        adLog("runPendingDiscoverAfterDelete -> startAutoDiscoverDevices");
        startAutoDiscoverDevices();
    }

    private void ensureBluetoothStateReceiverRegistered() {
        if (isBluetoothStateReceiverRegistered) {
            return;
        }
        if (bluetoothStateReceiver == null) {
            bluetoothStateReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (!autoDiscoverActive || intent == null || !BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                        return;
                    }
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                    if (state == BluetoothAdapter.STATE_ON) {
                        checkBluetoothPermission();
                    }
                }
            };
        }
        registerReceiver(bluetoothStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        isBluetoothStateReceiverRegistered = true;
    }

    private void unregisterBluetoothStateReceiver() {
        if (!isBluetoothStateReceiverRegistered) {
            return;
        }
        try {
            unregisterReceiver(bluetoothStateReceiver);
        } catch (Throwable ignored) {
        }
        bluetoothStateReceiver = null;
        isBluetoothStateReceiverRegistered = false;
    }

    private void checkBluetoothPermission() {
        adLog("checkBluetoothPermission autoDiscoverActive=" + autoDiscoverActive
                + " denied=" + bleNearbyPermissionDenied
                + " requesting=" + isRequestingBlePermission);
        if (!autoDiscoverActive) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestBlePermissionsOrProceed(new String[]{
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.NEARBY_WIFI_DEVICES
            });
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            requestBlePermissionsOrProceed(new String[]{
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.BLUETOOTH_CONNECT
            });
        } else {
            adLog("checkBluetoothPermission pre-S -> checkBluetooth");
            checkBluetooth();
        }
    }

    private void requestBlePermissionsOrProceed(String[] requiredPermissions) {
        if (hasAllPermissions(requiredPermissions)) {
            bleNearbyPermissionDenied = false;
            isRequestingBlePermission = false;
            checkBluetooth();
            return;
        }
        if (bleNearbyPermissionDenied) {
            adLog("checkBluetoothPermission skip: user denied BLE nearby permission this session");
            stopAutoDiscoverDevices();
            return;
        }
        if (isRequestingBlePermission) {
            adLog("checkBluetoothPermission skip: already requesting");
            return;
        }
        isRequestingBlePermission = true;
        adLog("checkBluetoothPermission requestPermissions sdk=" + Build.VERSION.SDK_INT);
        requestPermissions(requiredPermissions, bluetoothCode);
    }

    private boolean hasAllPermissions(String[] permissions) {
        if (permissions == null) {
            return true;
        }
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void checkBluetooth() {
        adLog("checkBluetooth autoDiscoverActive=" + autoDiscoverActive
                + " bleOn=" + (permissionVM != null && permissionVM.bluetoothIsEnabled()));
        if (!autoDiscoverActive) {
            return;
        }
        if (permissionVM != null && permissionVM.bluetoothIsEnabled()) {
            if (productFindVM != null) {
                adLog("checkBluetooth -> startDiscoverDeviceByDn");
                productFindVM.startDiscoverDeviceByDn();
            }
        } else {
            adLog("checkBluetooth BLE off -> showBleDialog");
            showBleDialog();
            if (productFindVM != null) {
                productFindVM.stopDiscoverDevice();
            }
        }
    }

    private void showBleDialog() {
        if (isBleDialogShowing) {
            adLog("showBleDialog skip: already showing (flag)");
            return;
        }
        final String tag = "showBleDialog";
        Fragment existing = getSupportFragmentManager().findFragmentByTag(tag);
        if (existing != null && existing.isAdded()) {
            adLog("showBleDialog skip: fragment already added");
            return;
        }
        isBleDialogShowing = true;
        DialogPermission dialogPermission = new DialogPermission(getString(R.string.open_blue_title), getString(R.string.open_blue_msg), "取消", "开启", () -> {
            startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
            return null;
        });
        currentBleDialog = dialogPermission;
        dialogPermission.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                isBleDialogShowing = false;
                if (currentBleDialog == source) {
                    currentBleDialog = null;
                }
            }
        });
        dialogPermission.show(getSupportFragmentManager(), tag);
    }

    private void dismissBleDialogIfShowing() {
        isBleDialogShowing = false;
        if (currentBleDialog != null) {
            try {
                currentBleDialog.dismissAllowingStateLoss();
            } catch (Throwable ignored) {
            }
            currentBleDialog = null;
        }
        // Best-effort: dismiss by tag even if the reference was lost.
        Fragment existing = getSupportFragmentManager().findFragmentByTag("showBleDialog");
        if (existing instanceof DialogFragment) {
            try {
                ((DialogFragment) existing).dismissAllowingStateLoss();
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Shows the discover dialog for the first found device whose popup key (dn, else mac)
     * has not been shown yet in the current discover cycle.
     */
    private void tryShowDiscoverDialog() {
        adLog("tryShowDiscoverDialog autoDiscoverActive=" + autoDiscoverActive
                + " isDialogShowing=" + isDialogShowing
                + " dialogShownCount=" + dialogShownDeviceIds.size());
        if (!autoDiscoverActive || isDialogShowing) {
            adLog("tryShowDiscoverDialog skip: inactive or dialog already showing");
            return;
        }
        if (productFindVM == null) {
            adLog("tryShowDiscoverDialog skip: productFindVM=null");
            return;
        }
        List<ProductBeanNew> deviceFindList = productFindVM.getDeviceFind();
        if (deviceFindList == null || deviceFindList.isEmpty()) {
            adLog("tryShowDiscoverDialog skip: deviceFind empty");
            return;
        }
        adLog("tryShowDiscoverDialog deviceFind size=" + deviceFindList.size());
        for (ProductBeanNew bean : deviceFindList) {
            if (bean == null) {
                continue;
            }
            String mac = bean.getMac();
            // Prefer dn for popupKey, fall back to mac.
            String dn = bean.getDn();
            String popupKey = TextUtils.isEmpty(dn) ? mac : dn;
            if (TextUtils.isEmpty(popupKey)) {
                continue;
            }
            if (TextUtils.isEmpty(bean.getProduct_key()) || TextUtils.isEmpty(bean.getBle_pid())) {
                adLog("tryShowDiscoverDialog skip bean: missing product_key or ble_pid mac=" + mac);
                continue;
            }
            if (dialogShownDeviceIds.contains(popupKey)) {
                adLog("tryShowDiscoverDialog skip popupKey already in dialogShownDeviceIds: " + popupKey);
                continue;
            }
            DeviceModel deviceModel = new DeviceModel();
            deviceModel.setIotId(popupKey);
            deviceModel.setProductName(bean.productNameWithCategory(false));
            deviceModel.setProductImage(bean.getProduct_picture());
            if (discoverDeviceHelper != null && discoverDeviceHelper.isDeviceHidden(deviceModel)) {
                adLog("tryShowDiscoverDialog skip: user hid device " + popupKey);
                continue;
            }

            adLog("tryShowDiscoverDialog SHOW popupKey=" + popupKey + " blePid=" + bean.getBle_pid());
            dialogShownDeviceIds.add(popupKey);
            isDialogShowing = true;

            final String productKey = bean.getProduct_key();
            final String productName = bean.getProduct_name();
            final String blePid = bean.getBle_pid();
            final String idStr = bean.getId() == null ? "" : String.valueOf(bean.getId());

            currentDiscoverDialog = DialogDiscoverDevice.newInstance(deviceModel, model -> {
                // Stop the poller before BLE pairing starts.
                if (productFindVM != null) {
                    productFindVM.stopDiscoverDevice();
                }
                PairSPUtil.INSTANCE.setPairProductKey(productKey);
                PairSPUtil.INSTANCE.setPairProductName(productName);
                PairSPUtil.INSTANCE.setPairType(PairTypeEnum.PAIR_TYPE_BLE.getType());
                EventBus.getDefault().postSticky(new ProductIdBean(blePid));
                Intent intent = new Intent(this, PairWiFiActivity.class);
                intent.putExtra("isAuto", true);
                intent.putExtra("mId", idStr);
                intent.putExtra("productId", blePid);
                intent.putExtra("productName", productName);
                intent.putExtra("productKey", productKey);
                startActivity(intent);
            });
            currentDiscoverDialog.setOnDontShowAgainCheckedChangeListener((model, isChecked) -> {
                if (discoverDeviceHelper == null) {
                    return;
                }
                if (isChecked) {
                    discoverDeviceHelper.hideDevice(model);
                } else {
                    discoverDeviceHelper.showDevice(model);
                }
            });
            currentDiscoverDialog.setOnDismissListener(() -> {
                // Show the next device that has not been shown yet, if any.
                isDialogShowing = false;
                currentDiscoverDialog = null;
                tryShowDiscoverDialog();
            });
            currentDiscoverDialog.show(getSupportFragmentManager(), "DialogDiscoverDevice");
            return;
        }
    }

    /*悬浮按钮 START*/
    public void initFloatingButton() {
        if (!OverlayPermissionUtil.hasOverlayPermission(this)) {
            OverlayPermissionUtil.requestOverlayPermission(this);
        } else {
            startActivity(new Intent(this, ChatActivity.class));
        }
    }

    public void showFloatingButton() {
        if (OverlayPermissionUtil.hasOverlayPermission(this)) {
            floatingButtonManager.show(this);
        }
    }

    public void hideFloatingButton() {
        floatingButtonManager.hide();
    }

    /*悬浮按钮 END*/


    private void toMainFragment() {
        if (isRotation) {
            setAnimAndShowFun(binding.ivAdd, false);
            return;
        }
        if (mainFragment == null) {
            mainFragment = new MainFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, mainFragment, "main").commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().show(mainFragment).commitAllowingStateLoss();
        }
        if (mineFragment != null) {
            getSupportFragmentManager().beginTransaction().hide(mineFragment).commitAllowingStateLoss();
        }
        binding.ivMain.setImageResource(R.drawable.svg_tab_main_blue);
        binding.ivMine.setImageResource(R.drawable.svg_tab_mine_gray);
        binding.ivTabLineMain.setVisibility(View.VISIBLE);
        binding.ivTabLineMine.setVisibility(View.INVISIBLE);
        scheduleMainVisibleAutoDiscover();
    }

    private void toMine() {
        if (isRotation) {
            setAnimAndShowFun(binding.ivAdd, false);
            return;
        }
        stopAutoDiscoverDevices();
        if (mineFragment == null) {
            mineFragment = new MineFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, mineFragment, "mine").commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().show(mineFragment).commitAllowingStateLoss();
        }
        if (mainFragment != null) {
            getSupportFragmentManager().beginTransaction().hide(mainFragment).commitAllowingStateLoss();
        }
        binding.ivMain.setImageResource(R.drawable.svg_tab_main_gray);
        binding.ivMine.setImageResource(R.drawable.svg_tab_mine_blue);
        binding.ivTabLineMain.setVisibility(View.INVISIBLE);
        binding.ivTabLineMine.setVisibility(View.VISIBLE);
    }

    /**
     * MainFragment visible -> request resume inside fragment guards.
     * Delay lets the transaction complete so isHidden()(e.g. from mine tab) matches UI.
     */
    private void scheduleMainVisibleAutoDiscover() {
        adLog("scheduleMainVisibleAutoDiscover post isMain=" + isMain);
        binding.getRoot().post(() -> {
            if (isFinishing()) {
                adLog("scheduleMainVisibleAutoDiscover runnable skip: finishing");
                return;
            }
            if (isDestroyed()) {
                adLog("scheduleMainVisibleAutoDiscover runnable skip: destroyed");
                return;
            }
            if (!isMain || mainFragment == null || mainFragment.isHidden()) {
                adLog("scheduleMainVisibleAutoDiscover runnable skip: isMain=" + isMain
                        + " mainNull=" + (mainFragment == null)
                        + " mainHidden=" + (mainFragment != null && mainFragment.isHidden()));
                return;
            }
            adLog("scheduleMainVisibleAutoDiscover -> requestResumeAutoDiscover");
            mainFragment.requestResumeAutoDiscover();
        });
    }

    private void initClick() {
        binding.ivMain.setOnClickListener(new OnClickFastListener() {
            @Override
            public void mClick(View v) {
                isMain = true;
                hideFloatingButton();
                toMainFragment();
            }
        });
        binding.ivMine.setOnClickListener(new OnClickFastListener() {
            @Override
            public void mClick(View v) {
                isMain = false;
                showFloatingButton();
                toMine();
            }
        });
        binding.ivAdd.setOnClickListener(new OnClickFastListener() {
            @Override
            public void mClick(View v) {
                setAnimAndShowFun(binding.ivAdd, !isRotation);
            }
        });
        binding.clFun.setOnClickListener(new OnClickFastListener() {
            @Override
            public void mClick(View v) {
                setAnimAndShowFun(binding.ivAdd, false);
            }
        });
        binding.ivFuncShare.setOnClickListener(new OnClickFastListener() {
            @Override
            public void mClick(View v) {
                toShare();
            }
        });
        binding.tvShare.setOnClickListener(new OnClickFastListener() {
            @Override
            public void mClick(View v) {
                toShare();
            }
        });
        binding.ivFuncAdd.setOnClickListener(new OnClickFastListener() {
            @Override
            public void mClick(View v) {
                toAdd();
            }
        });
        binding.tvAdd.setOnClickListener(new OnClickFastListener() {
            @Override
            public void mClick(View v) {
                toAdd();
            }
        });
        binding.ivFuncScan.setOnClickListener(new OnClickFastListener() {
            @Override
            public void mClick(View v) {
                toScan();
            }
        });
        binding.tvScan.setOnClickListener(new OnClickFastListener() {
            @Override
            public void mClick(View v) {
                toScan();
            }
        });
    }

    //跳转分享页面
    private void toShare() {
        setAnimAndShowFun(binding.ivAdd, false);
        toActivity(PairShareActivity.class);
    }

    //跳转添加设备
    private void toAdd() {
        if (mainFragment != null) {
            setAnimAndShowFun(binding.ivAdd, false);
            mainFragment.navigateToProductList();
        }

    }

    //跳转扫一扫
    private void toScan() {
        setAnimAndShowFun(binding.ivAdd, false);
        if (mainFragment != null) {
            mainFragment.requestCameraPermissions();
        }
    }

    /**
     * 设置动画/弹出功能页面
     *
     * @param view     图标视图
     * @param rotation F false T true
     */
    private void setAnimAndShowFun(View view, boolean rotation) {
        isRotation = rotation;
        if (rotation) {
            binding.vShadow.setVisibility(View.VISIBLE);
            binding.clFun.setVisibility(View.VISIBLE);
            binding.vTabBogus.setVisibility(View.VISIBLE);
            ObjectAnimator showContainer = ObjectAnimator.ofFloat(binding.clFun, "translationY", mAnimationHeight, 0);
            showContainer.setDuration(duration);
            showContainer.start();
        } else {
            ObjectAnimator showContainer = ObjectAnimator.ofFloat(binding.clFun, "translationY", 0, mAnimationHeight);
            showContainer.setDuration(duration);
            showContainer.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    binding.clFun.setVisibility(View.INVISIBLE);
                    binding.vShadow.setVisibility(View.INVISIBLE);
                    binding.vTabBogus.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            showContainer.start();
        }
        ObjectAnimator showContainer = ObjectAnimator.ofFloat(view, "rotation", !rotation ? 45 : 0, rotation ? 45 : 0);
        showContainer.setDuration(duration);
        showContainer.setInterpolator(new LinearInterpolator());
        showContainer.start();
    }

    @Override
    public void onItemClick(int position, View view) {
        super.onItemClick(position, view);
        if (mainFragment != null) {
            mainFragment.onItemClick(position, view);
        }
    }

    public void starWebAc(DeviceModel deviceBean, Bundle bundle) {
        if (isOpeningH5Panel) {
            return;
        }
        isOpeningH5Panel = true;
        if (mainFragment != null) {
            mainFragment.prepareDeviceForH5Panel(deviceBean, bundle);
        }
        ProgressDialogUtil.showProgressDialog(this, "");
        Network.createMxAPIService()
                .getPanelInfo(TimeUtils.getNowString(), deviceBean.getProductKey(), SharedPreferenceUtil.getString("user_account"))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult("/h5/upgradeinfo"))
                .subscribe(new CommonObserver<DevicePanelInfo>() {
                    @Override
                    public void onNext(DevicePanelInfo result) {
                        if (mainFragment != null) {
                            mainFragment.prepareDeviceForH5Panel(deviceBean, bundle);
                        }
                        SharedPreferenceUtil.putString("INTENT_PRODUCT_NAME", deviceBean.getProductName());
                        result.setProcuctKey(deviceBean.getProductKey());
                        if (result != null) {
                            H5ModuleEntranceUtil.entranceH5(result, new CallBackH5() {
                                @Override
                                public void onBefore() {

                                }

                                @Override
                                public void onResponse(H5Result response) {
                                    ProgressDialogUtil.dismiss();
                                    isOpeningH5Panel = false;
                                    if (response.isSuccess()) {
                                        String p = H5LocalCacheUtil.getH5ModuleLocalCache(deviceBean.getProductKey()) != null ?
                                                H5LocalCacheUtil.getH5ModuleLocalCache(deviceBean.getProductKey()).getMainPage() : null;
                                        if (mainFragment != null) {
                                            mainFragment.navigateToPanel(deviceBean, bundle, p);
                                        }
                                    } else {
                                        ToastUtils.showShort(response.getMessage());
                                    }
                                }

                                @Override
                                public void onError() {
                                    ProgressDialogUtil.dismiss();
                                    isOpeningH5Panel = false;
                                }

                                @Override
                                public void onAfter() {

                                }
                            });
                        } else {
                            isOpeningH5Panel = false;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ProgressDialogUtil.dismiss();
                        isOpeningH5Panel = false;
                        ToastUtil.showShortToast(activity, R.string.page_device_network_exception_check_network);
                    }
                });
    }

    /**
     * 两次退出程序
     */
    private long lastTime = 0;

    @Override
    public void onBackPressed() {
        long time = System.currentTimeMillis();
        long l = time - lastTime;
        if (l > 2000) {
            ToastUtil.showShortToast(activity, "再次点击，退出程序");
            lastTime = time;
        } else {
            super.onBackPressed();
            System.exit(0);
        }
    }

    @Override
    protected void onInitData() {
    }


    public UnreadMessageModel getCachedUnreadMessage() {
        return cachedUnreadMessage;
    }

    // 暂存 airShareNum 的临时变量
    public int airShareNum = -100;
    public void updateShareNotice(int airShareNum) {
        // 1. 空安全检查，避免 mineFragment 为空导致崩溃
        if (mineFragment != null) {
            mineFragment.updateShareNotice(airShareNum); // 传递未读数量并触发 UI 更新
        } else {
            // mineFragment 为空时暂存 airShareNum
            this.airShareNum = airShareNum;
        }

        // 2. 更新共享相关未读状态
        hasAirShare = airShareNum > 0;

        setUnReadMessage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isOpeningH5Panel = false;
        StatusBarUtil.darkMode(this);
        adLog("onResume isMain=" + isMain + " autoDiscoverActive=" + autoDiscoverActive);
        getUnReadMessage();
        if (isMain) {
            FloatingButtonManager.getInstance().hide();
        } else {
            FloatingButtonManager.getInstance().show(this);
        }
        if (isMain) {
            scheduleMainVisibleAutoDiscover();
        }
    }

    // 同步窗口焦点变化，防止状态栏异常
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            StatusBarUtil.darkMode(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        adLog("onPause -> stopAutoDiscoverDevices");
        stopAutoDiscoverDevices();
    }

    @Override
    protected void onDestroy() {
        if (binding != null) {
            binding.getRoot().removeCallbacks(pendingDiscoverAfterDeleteRunnable);
        }
        stopAutoDiscoverDevices();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 处理权限设置页面返回结果
        OverlayPermissionUtil.handlePermissionResult(this, requestCode, resultCode, data, new OverlayPermissionUtil.OnPermissionGranted() {
            @Override
            public void onGranted() {
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == bluetoothCode) {
            isRequestingBlePermission = false;
            adLog("onRequestPermissionsResult bluetoothCode autoDiscoverActive=" + autoDiscoverActive);
            boolean granted = grantResults != null && grantResults.length > 0;
            if (granted) {
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    }
                }
            }
            if (granted) {
                bleNearbyPermissionDenied = false;
                adLog("onRequestPermissionsResult BLE permissions granted -> checkBluetooth");
                if (autoDiscoverActive) {
                    checkBluetooth();
                }
            } else {
                // User denied (including "Don't ask again"). Stop the enabled flow.
                bleNearbyPermissionDenied = true;
                adLog("onRequestPermissionsResult BLE permissions denied -> stop auto discover");
                stopAutoDiscoverDevices();
            }
        }
    }

    //获取消息数量
    public void getUnReadMessage() {
        Network.createMxAPIService()
                .getUnreadMessage()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult("/message/status"))
                .subscribe(new CommonObserver<UnreadMessageModel>() {
                    @Override
                    public void onNext(UnreadMessageModel unreadMessage) {
                        cachedUnreadMessage = unreadMessage;
                        if (mineFragment != null) {
                            mineFragment.getUnReadMessage(unreadMessage);
                        }
                        hasUnread = unreadMessage.hasUnRead();
                        setUnReadMessage();
                        badgeUtils.setBadge(unreadMessage.getTotalNumber(), MainActivityNew.this);

                    }
                });
        Network.createMxAPIService()
                .getError()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .flatMap(s -> {
                    errors = s.getData().getErrors();
                    if (errors == null || errors.size() == 0) {
                        return Observable.empty();
                    }
                    return AliAPI.getInstance().findBindDeviceList();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        AliDeviceResponseModel model = JSONObject.parseObject(s, AliDeviceResponseModel.class);
                        List<WaitModel.WaitInfo> liveErrors = new ArrayList<>();
                        for (WaitModel.WaitInfo waitInfo : errors) {
                            for (DeviceModel deviceModel : model.getData()) {
                                if (waitInfo.getIot_id().equals(deviceModel.getIotId())) {
                                    deviceModel.setFirmwareVersion(waitInfo.getDevice_version());
                                    waitInfo.setDeviceName(deviceModel.getDisplayName());
                                    liveErrors.add(waitInfo);
                                    break;
                                }
                            }
                        }
                        hasErrors = liveErrors.size() > 0;
                        setUnReadMessage();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void setUnReadSetting() {
        if (null != mineFragment)
            mineFragment.updateSetting();
    }

    public void notifySettingRedDot() {
        setUnReadSetting();
    }

    public void setUnReadMessage() {
        if (!hasUnread && !hasErrors && !hasUpdate&&!hasAirShare) {
            binding.vUnreadAll.setVisibility(View.GONE);
        } else {
            binding.vUnreadAll.setVisibility(View.VISIBLE);
        }
    }
}
