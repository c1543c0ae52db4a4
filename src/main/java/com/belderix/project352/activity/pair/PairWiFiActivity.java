/*
 * Collects the Wi-Fi name and password for pairing a device, then forwards the launch extras
 * either to PairingActivity or to PairGuideActivity. The SSID is filled from the platform at
 * start-up and again through a network callback. That callback waits 600 ms, checks location
 * permission and then polls WifiManager. Any SSID change runs through ssidChangedNew, which
 * decides from the band and the name which hint to show, whether the password fields are visible
 * and whether Next is enabled. The Wi-Fi picker dialog is held back while the one-time guide pager
 * is open or the activity is not resumed, and is shown once that ends.
 */
package com.belderix.project352.activity.pair;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.alink.business.devicecenter.api.add.AddDeviceBiz;
import com.pelralia.threefivetwoaircleaner.event.PairEvent;
import com.belderix.merge.product.ProductActivity1;
import com.belderix.merge.product.ProductActivityOld;
import com.belderix.project352.MyApplication;
import com.belderix.project352.R;
import com.belderix.project352.activity.vm.PairVM;
import com.belderix.project352.activity.vm.PairWifiVM;
import com.belderix.project352.base.BaseToolbarActivity;
import com.belderix.project352.constants.MxConstant;
import com.belderix.project352.dialog.DialogWifi;
import com.belderix.project352.listeners.NetChangeListener;
import com.belderix.project352.model.cons.PanelDocEnum;
import com.belderix.project352.receiver.NetWorkChangeReceiver;
import com.belderix.project352.utils.Android17Compat;
import com.belderix.project352.utils.CommUtils;
import com.belderix.project352.utils.PairSPUtil;
import com.belderix.project352.utils.PermissionUtils;
import com.belderix.project352.utils.ProgressDialogUtil;
import com.belderix.project352.utils.SharedPreferenceUtil;
import com.belderix.project352.utils.ToastUtil;
import com.belderix.project352.utils.WifiUtil;
import com.belderix.project352.utils.log.LogPet;
import com.belderix.project352.webview.WebViewDocAty1;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PairWiFiActivity extends BaseToolbarActivity {

    @BindView(R.id.etSSID)
    EditText etSSID;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.tvWiFi)
    TextView tvWiFi;
    @BindView(R.id.tvNext)
    TextView btnNext;
    @BindView(R.id.ivSee)
    ImageView ivSee;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.ivClearPassword)
    ImageView ivClearPassword;
    @BindView(R.id.group_wifi_params)
    Group groupWifiParams;
    @BindView(R.id.include_guide)
    ConstraintLayout clGuide;
    @BindView(R.id.view_pager)
    ViewPager2 viewPager2;
    @BindView(R.id.rv_indicator)
    RecyclerView rvIndicator;
    @BindView(R.id.iv_clear)
    ImageView ivCloseGuide;
    @BindView(R.id.ll_remember)
    LinearLayout llRemember;
    @BindView(R.id.tv_pwd_error_hint1)
    TextView tvPwdErrorHint1;
    @BindView(R.id.tv_pwd_error_hint)
    TextView tvPwdErrorHint;
    @BindView(R.id.tv_change_wifi)
    TextView tvChangedWifi;

    /**
     * Tracks whether the password is currently shown as plain text; the eye button flips it after
     * switching the transformation.
     */
    private boolean isShow;
    private String productName = "";
    private NetWorkChangeReceiver changeReceiver;
    private WifiUtil wifiUtil;
    /**
     * True only while the first-run guide overlay is open; showWifiDialog defers to
     * wifiListNeedShow instead of opening over it.
     */
    private boolean guideIsShowing = false;
    private PairWiFiIndicatorAdapter indicatorAdapter;
    /**
     * Set when the Wi-Fi list was requested during the guide, so closing the guide opens it then.
     */
    private boolean wifiListNeedShow = false;

    private boolean startConnWifi;
    private WifiManager mWifiManager;
    private NetChangeListener listener;
    /**
     * Counts failed SSID reads in networkAvailable; onAvailable resets it to 0 so each new network
     * gets a fresh set of retries.
     */
    private int getSSIDCount = 0;
    private PairWifiVM pairWifiVM;
    /**
     * Mirrors the resumed state so dialogs are only shown in the foreground; otherwise needShow5G
     * defers them to onResume.
     */
    private boolean isResume;
    private boolean isFromPanel = false;
    private PairVM pairVM;
    /**
     * The launch intent captured in onInit; its extras are what Next forwards to the following
     * screen.
     */
    private Intent mIntent;
    private String pk;

    @Override
    protected void onInit() {
        super.onInit();

        // The views are set up before ssid() and initWifiPassword() run, so the password watcher
        // already reacts when a saved password is filled in and shows the clear icon.
        // initWifiPassword reads the password by the SSID text, so it has to follow ssid().
        wifiUtil = new WifiUtil(this);
        mIntent = getIntent();
        productName = mIntent.getStringExtra("productName");
        pk = mIntent.getStringExtra("productKey");
        isFromPanel = mIntent.getBooleanExtra("isFromPanel", false);
        pairWifiVM = new ViewModelProvider(this).get(PairWifiVM.class);
        tvTitle.setText("设置网络");
        initView();
        ssid();
        initWifiPassword();
        mWifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        pairVM = new ViewModelProvider(this).get(PairVM.class);
        String productId = getIntent().getStringExtra("mId");
        pairVM.getProduceDetail(this, productId, pk);
        initPager();
        initObserver();

        // The callback is registered last, after mWifiManager is assigned, because
        // networkAvailable reads it.
        listener = new NetChangeListener();
        listener.registerNetworkListener(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(@NonNull Network network) {
                super.onAvailable(network);
                getSSIDCount = 0;
                LogPet.Companion.print("NetworkCallback  onAvailable");
                // Each new network resets the retry count. After a 600 ms delay the permission
                // check runs, and it only reads the SSID when location permission is granted.
                mHandler.postDelayed(() ->
                        checkLocationPermission(), 600);

            }

            @Override
            public void onUnavailable() {
                super.onUnavailable();
                LogPet.Companion.print("NetworkCallback  onUnavailable");

            }

            @Override
            public void onLosing(@NonNull Network network, int maxMsToLive) {
                super.onLosing(network, maxMsToLive);
                LogPet.Companion.print("NetworkCallback  this_onLosing");
            }

            @Override
            public void onLost(@NonNull Network network) {
                super.onLost(network);
                LogPet.Companion.print("NetworkCallback  onLosing");

            }
        });
    }

    /**
     * The null and isDestroyed guards matter because this runs from a delayed post and may land
     * after the views are gone. Text sizes go back to 18 and the change-Wi-Fi link is re-enabled
     * on each call, so a later grant clears an earlier denied state.
     */
    private void checkLocationPermission() {
        if (etSSID != null && tvChangedWifi != null && !isDestroyed()) {
            etSSID.setTextSize(18);
            etPassword.setTextSize(18);
            tvChangedWifi.setEnabled(true);
            String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
            int status = PermissionUtils.INSTANCE.getPermissionStatus(this, permissions);
            switch (status) {
                // Status 0 is the only branch that goes on to read the SSID; statuses 1 and 2 both
                // lock the SSID field, shrink the text to 14 and show the hint asking to turn on
                // location.
                case 0:
                    if (etSSID != null && !isDestroyed()) {
                        etSSID.setHint("请输入Wi-Fi名称");
                        ensureLocalNetworkPermission();
                        networkAvailable();
                    }
                    break;

                case 1:
                    if (etSSID != null && !isDestroyed()) {
                        etSSID.setEnabled(false);
                        tvChangedWifi.setEnabled(false);
                        etSSID.setTextSize(14);
                        etPassword.setTextSize(14);
                        etSSID.setHint("未获取到Wi-Fi SSID，请开启定位");
                    }
                    break;
                case 2:
                    if (etSSID != null && !isDestroyed()) {
                        etSSID.setEnabled(false);
                        tvChangedWifi.setEnabled(false);
                        etSSID.setTextSize(14);
                        etPassword.setTextSize(14);
                        etSSID.setHint("未获取到Wi-Fi SSID，请开启定位");
                    }
                    //权限被拒绝
                    break;
            }
        }
    }

    /**
     * Does nothing below the Android 17 level reported by Android17Compat. Above it, the
     * local-network permission is requested only when it is missing, with REQUEST_LOCAL_NETWORK as
     * the request code.
     */
    private void ensureLocalNetworkPermission() {
        if (!Android17Compat.isAndroid17OrAbove()) {
            return;
        }

        if (!Android17Compat.hasLocalNetworkPermission(this)) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_LOCAL_NETWORK"}, REQUEST_LOCAL_NETWORK);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        LogPet.Companion.e("+++++++++++++onNewIntent:" + intent.getStringExtra("productKey"));
        super.onNewIntent(intent);
        // Replacing the intent affects later getIntent() calls, such as the isAuto check on Next,
        // but not mIntent, which still holds the intent read in onInit.
        this.setIntent(intent);
    }

    private void initObserver() {
        // Any emission opens the Wi-Fi help document in a web view. The value itself is ignored,
        // and the URL is built from the product key and name.
        pairWifiVM.seeHelp.observe(this, show -> {
            Intent intent = new Intent(this, WebViewDocAty1.class);
            intent.putExtra("url", MxConstant.getPanelDoc(PanelDocEnum.WIFI_HELP.getType(), pk, productName));
            startActivity(intent);
        });

        pairVM.currentSolution.observe(this, guideSolution -> {
        });
    }

    /**
     * Looks up a remembered password stored under the SSID text as key. A non-empty result fills
     * the field, puts the cursor at its end and ticks "remember". An empty or missing one clears
     * both, which is why Next stores "" when "remember" is unticked.
     */
    private void initWifiPassword() {
        String password = SharedPreferenceUtil.getString(etSSID.getText().toString(), "");
        if (!password.isEmpty()) {
            etPassword.setText(password);
            etPassword.setSelection(password.length());
            cbAgree.setChecked(true);
        } else {
            etPassword.setText("");
            cbAgree.setChecked(false);
        }
    }

    private void initView() {

        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon follows emptiness. Exactly one of the two error hints is visible,
                // chosen by CommUtils.checkRegular on the password.
                String pwd = etPassword.getText().toString();
                if (TextUtils.isEmpty(pwd)) {
                    ivClearPassword.setVisibility(View.GONE);
                } else {
                    ivClearPassword.setVisibility(View.VISIBLE);
                }
                if (!CommUtils.checkRegular(pwd)) {
                    tvPwdErrorHint.setVisibility(View.GONE);
                    tvPwdErrorHint1.setVisibility(View.VISIBLE);
                } else {
                    tvPwdErrorHint.setVisibility(View.VISIBLE);
                    tvPwdErrorHint1.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ivClearPassword.setOnClickListener(v -> {
            etPassword.setText("");
        });
    }

    /**
     * 首次进入时显示配网引导页
     */
    private void initPager() {
        // The guide is shown once per install. Closing it stores hadShowWiFiGuide, so later
        // launches return here and never create indicatorAdapter.
        if (SharedPreferenceUtil.getBoolean("hadShowWiFiGuide")) {
            return;
        }
        guideIsShowing = true;
        clGuide.setVisibility(View.VISIBLE);
        PairWiFiAdapter adapter = new PairWiFiAdapter();
        viewPager2.setAdapter(adapter);
        // The indicator is sized to the number of guide pages so that each page has one dot.
        indicatorAdapter = new PairWiFiIndicatorAdapter(adapter.data.size());
        rvIndicator.setAdapter(indicatorAdapter);
        viewPager2.registerOnPageChangeCallback(vpListener);
        ivCloseGuide.setOnClickListener(v -> {
            clGuide.setVisibility(View.GONE);
            SharedPreferenceUtil.putBoolean("hadShowWiFiGuide", true);
            guideIsShowing = false;
            if (wifiListNeedShow) {
                showWifiDialog();
            }

        });
    }

    /**
     * Registered only in initPager after indicatorAdapter exists, so the adapter is never null
     * when a page is selected.
     */
    ViewPager2.OnPageChangeCallback vpListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            indicatorAdapter.setIndicator(position);
        }
    };

    @Override
    protected int getContentLayout() {
        return R.layout.activity_pair_wifi;
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Kept as a single instance so ssidChangedNew can remove a pending dismiss before posting a
     * new one.
     */
    private final Runnable dismissRunnable = () -> {
        ProgressDialogUtil.dismiss();
    };

    public void networkAvailable() {
        LogPet.Companion.e("----networkAvailable--");
        WifiInfo wifiInfo = mWifiManager.getConnectionInfo();

        String ssid = wifiInfo.getSSID();
        //当前wifi 名称
        if (!mWifiManager.isWifiEnabled()
                || "0x".equals(ssid)
                || "<none>".equals(wifiInfo.getBSSID())
                || TextUtils.equals("<unknown ssid>", ssid)) {
            ssid = "";
            getSSIDCount++;
            if (getSSIDCount < 10) {
                mHandler.postDelayed(this::networkAvailable, 1000);
            }
        }
        if (etSSID != null) {
            // WifiInfo returns a UTF-8 name wrapped in double quotes, for example "\"Home\"",
            // which becomes Home here. A read SSID locks the field; an empty one clears it and
            // lets the user type.
            ssid = ssid.replace("\"", "").trim();
            if (!TextUtils.isEmpty(ssid)) {
                etSSID.setText(ssid);
                ssidChangedAdapter(ssid);
                etSSID.setEnabled(false);
            } else {
                etSSID.setText("");
                etSSID.setEnabled(true);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
        // Shows the progress dialog on return when startConnWifi is set. It is cleared first so
        // the dialog is shown only once.
        if (startConnWifi) {
            startConnWifi = false;
            ProgressDialogUtil.showProgressDialog(this, "");
        }
        // Shows a Wi-Fi list that was requested while in the background. onPause clears the flag,
        // so only a request made while paused is honoured here.
        if (needShow5G) {
            showWifiDialog();
            needShow5G = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;
        needShow5G = false;
    }

    private final static int REQUEST_LOCAL_NETWORK = 5943;
    private boolean needShow5G = false;

    @OnClick({R.id.ivBack, R.id.ivSee, R.id.tvNext, R.id.tv_change_wifi})
    void click(View view) {
        // The set of handled IDs must match the @OnClick list above. A view bound there but
        // missing here would do nothing.
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivSee:
                if (!isShow) {
                    ivSee.setImageResource(R.mipmap.see);
                    ivSee.setContentDescription(getString(R.string.login_show_password));
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ivSee.setImageResource(R.mipmap.see_no);
                    ivSee.setContentDescription(getString(R.string.login_hide_password));
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());

                }
                isShow = !isShow;
                etPassword.setSelection(etPassword.getText().length());//设置光标的位置

                break;
            case R.id.tvNext:
                // An empty SSID blocks Next with a toast. Otherwise the password is remembered per
                // SSID only when "remember" is ticked, and PairSPUtil always gets the entered
                // values for the pairing screens.
                String ssid = etSSID.getText().toString().trim();
                if (TextUtils.isEmpty(ssid)) {
                    etSSID.callOnClick();
                    ToastUtil.showShortToast(activity, R.string.pair_wifi_ssid_empty);
                } else {
                    String password = etPassword.getText().toString();
                    if (cbAgree.isChecked()) {
                        SharedPreferenceUtil.putString(ssid, password);
                    } else {
                        SharedPreferenceUtil.putString(ssid, "");
                    }
                    PairSPUtil.INSTANCE.setPairWifi(ssid);
                    PairSPUtil.INSTANCE.setPairWifiPassword(password);
                    // In auto mode a known solution is passed as guideSolutionBean. Without one,
                    // pairType 2 is put instead. Either way the extras go on mIntent, whose extras
                    // are then forwarded.
                    if (getIntent().getBooleanExtra("isAuto", false)) {
                        if (pairVM.currentSolution.getValue() == null) {
                            mIntent.putExtra("pairType", 2);
                        } else {
                            mIntent.putExtra("guideSolutionBean", pairVM.currentSolution.getValue());
                        }

                        toActivity(PairingActivity.class, mIntent.getExtras());

                    } else {
                        toActivity(PairGuideActivity.class, mIntent.getExtras());
                    }
                }
                break;
            case R.id.tv_change_wifi:
                // In BLE pair type the in-app Wi-Fi list is used. Otherwise the system Wi-Fi
                // picker opens, and the network callback picks up the new SSID on return.
                if (pairVM.isBlePairType()) {
                    showWifiDialog();
                } else {
                    openWifiSetting();
                }
                break;
        }

    }

    public void openWifiSetting() {
        Intent intent = new Intent();
        intent.setAction(WifiManager.ACTION_PICK_WIFI_NETWORK);
        startActivity(intent);
    }


    /**
     * Delivered on the main thread by EventBus; any PairEvent closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pairSuccess(PairEvent pairEvent) {
        finish();
    }

    /**
     * The error hints are only forced hidden with the group. When it becomes visible again, their
     * state is left to the password watcher.
     */
    private void mGroupVisibility(int groupVisibility) {
        groupWifiParams.setVisibility(groupVisibility);
        llRemember.setVisibility(groupVisibility);

        if (groupVisibility == View.GONE) {
            tvPwdErrorHint.setVisibility(groupVisibility);
            tvPwdErrorHint1.setVisibility(groupVisibility);
        }
    }

    private void ssidChangedAdapter(String ssid) {
        ssidChangedNew(ssid);
    }

    /**
     * The central handler for a new SSID. It reloads the remembered password for that SSID and
     * settles the progress dialog: a non-empty SSID dismisses it at once, an empty one schedules a
     * single dismiss after 5 s.
     */
    private void ssidChangedNew(String ssid) {
        etSSID.setText(ssid);
        LogPet.Companion.e("ssidChanged:::" + ssid);

        initWifiPassword();
        startConnWifi = false;
        if (!TextUtils.isEmpty(ssid)) {
            ProgressDialogUtil.dismiss();
        } else {
            mHandler.removeCallbacks(dismissRunnable);
            mHandler.postDelayed(dismissRunnable, 5000);
        }
        // A network that is not 2.4 GHz hides the password fields, shows the band hint, disables
        // Next and, in BLE mode, reopens the Wi-Fi list.
        boolean default24G = wifiUtil.is24GWifi(this, ssid);
        if (!default24G) {
            mGroupVisibility(View.GONE);
            pairWifiVM.setWifiHint(tvWiFi, PairWifiVM.TYPE_HZ);
            if (pairVM.isBlePairType()) {
                showWifiDialog();
            }
        } else {
            int groupVisibility = View.VISIBLE;
            mGroupVisibility(groupVisibility);
            llRemember.setVisibility(View.VISIBLE);
            pairWifiVM.setWifiHint(tvWiFi, PairWifiVM.TYPE_NORMAL);

            // For a 2.4 GHz network, an SSID that matches ssidReg or fails checkRegular gets the
            // SSID hint. Next is still enabled, so both 2.4 GHz paths enable it and only the
            // other-band path disables it.
            boolean isSSID = CommUtils.ssidReg(ssid);

            boolean fuHao = CommUtils.checkRegular(ssid);

            if (isSSID || !fuHao) {
                pairWifiVM.setWifiHint(tvWiFi, PairWifiVM.TYPE_SSID);
                btnNext.setEnabled(true);
                return;
            }
        }
        btnNext.setEnabled(default24G);
    }

    /**
     * Two deferrals come before the dialog: the open guide sets wifiListNeedShow, and a
     * non-resumed activity sets needShow5G. Picking a network in the dialog routes back through
     * ssidChangedAdapter.
     */
    private void showWifiDialog() {
        LogPet.Companion.e("显示wifi列表~~");
        if (guideIsShowing) {
            wifiListNeedShow = true;
            return;
        }
        if (!isResume) {
            needShow5G = true;
            LogPet.Companion.e("后台运行中~~");
            return;
        }
        DialogWifi dialogWifi = new DialogWifi(wifiInfo -> {
            ssidChangedAdapter(wifiInfo.SSID);
        });

        dialogWifi.show(getSupportFragmentManager(), "changedWifi");
    }

    /**
     * Takes the initial SSID from the Alibaba device-center API and locks the field when one is
     * found. It also resets the stored pair Wi-Fi name and password to empty until Next stores new
     * ones.
     */
    private void ssid() {

        String ssid = AddDeviceBiz.getInstance().getCurrentSsid(this.activity);
        if (!TextUtils.isEmpty(ssid)) {
            etSSID.setText(ssid);
            etSSID.setEnabled(false);
        } else {
            etSSID.setEnabled(true);
            pairWifiVM.setWifiHint(tvWiFi, PairWifiVM.TYPE_NORMAL);
        }
        PairSPUtil.INSTANCE.setPairWifi("");
        PairSPUtil.INSTANCE.setPairWifiPassword("");
    }

    @Override
    protected void onDestroy() {
        // Clears every pending post, including SSID retries, the delayed permission check and the
        // dismiss runnable, so none of them runs after destruction. The network callback is
        // unregistered as well.
        mHandler.removeCallbacksAndMessages(null);
        if (listener != null) {
            listener.unRegisterNetworkListener();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // When opened from a device panel, a product screen is started before the normal back
        // handling finishes this one. ProductActivityOld is used when auto-find is not supported.
        if (isFromPanel) {
            Class<?> classdao1 = ProductActivity1.class;
            if (!MyApplication.getInstance().isSupportAutoFind) {
                classdao1 = ProductActivityOld.class;
            }
            this.startActivity(new Intent(this, classdao1));
        }
        super.onBackPressed();
    }


}
