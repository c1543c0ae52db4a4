/*
 * Collects the Wi-Fi name and password a device will be provisioned with, saves them through
 * PairSPUtil, and moves on to PairGuideActivityOld. ssid() registers the connectivity receiver
 * once, fills the SSID field from the current network, locking the field when a name is known, and
 * clears any saved credentials. It runs at init and again whenever updateSSID is called. A
 * NetworkChangeEvent refreshes the field from WifiManager, and a PairEvent closes the screen.
 */
package com.belderix.project352.activity.pair.old;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.alink.business.devicecenter.api.add.AddDeviceBiz;
import com.pelralia.threefivetwoaircleaner.event.PairEvent;
import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity;
import com.belderix.project352.event.NetworkChangeEvent;
import com.belderix.project352.receiver.NetWorkChangeReceiver;
import com.belderix.project352.utils.PairSPUtil;
import com.belderix.project352.utils.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PairWiFiActivityOld extends BaseToolbarActivity {

    @BindView(R.id.etSSID) EditText etSSID;
    @BindView(R.id.etPassword) EditText etPassword;
    @BindView(R.id.ivSee) ImageView ivSee;

    private NetWorkChangeReceiver changeReceiver;
    private WifiManager mWifiManager;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_pair_wifi_old;
    }

    @Override
    protected void onInit() {
        super.onInit();
        tvTitle.setText(R.string.pair_wifi_title);

        ssid();

        mWifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ssidChanged(NetworkChangeEvent event) {
        WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
        String ssid = wifiInfo.getSSID();
        // Blanks the name when Wi-Fi is off or the connection info holds one of these placeholder
        // values instead of a real network.
        if (!mWifiManager.isWifiEnabled() || "0x".equals(ssid) || "<none>".equals(wifiInfo.getBSSID()) || TextUtils.equals("<unknown ssid>", ssid)){
            ssid = "";
        }
        // etSSID is nulled when the bindings are cleared, so an event arriving after that must not
        // touch it.
        if (etSSID != null){
            // getSSID returns a UTF-8 name wrapped in double quotes, so "\"Home\"" becomes "Home"
            // here.
            ssid = ssid.replace("\"", "");
            ssid = ssid.trim();
            etSSID.setText(ssid);
        }
    }

    private void ssid() {
        // The guard keeps repeated calls through updateSSID from registering a second receiver.
        if (changeReceiver == null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            changeReceiver = new NetWorkChangeReceiver();
            registerReceiver(changeReceiver, intentFilter);
        }

        String ssid = AddDeviceBiz.getInstance().getCurrentSsid(activity);
        if (!TextUtils.isEmpty(ssid)) {
            etSSID.setText(ssid);
            // A known SSID is locked so it matches the connected network; when none is known, the
            // field stays editable so the user can type one.
            etSSID.setEnabled(false);
        } else {
            etSSID.setEnabled(true);
        }

        // Saved credentials are reset on every refresh; only a successful tap on Next stores new
        // ones.
        PairSPUtil.INSTANCE.setPairWifi("");
        PairSPUtil.INSTANCE.setPairWifiPassword("");
    }

    @Override
    protected void updateSSID() {
        super.updateSSID();
        ssid();
    }

    /**
     * Whether the password is currently shown in plain text; false means it is masked.
     */
    private boolean isShow;

    @OnClick({R.id.ivBack, R.id.tvNext, R.id.ivSee})
    void click(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvNext:
                // The SSID is trimmed but the password is not, so leading or trailing spaces in a
                // password are kept.
                String ssid = etSSID.getText().toString().trim();
                if (TextUtils.isEmpty(ssid)) {
                    // Fires etSSID's own click handling, if it has any, before the empty-name
                    // toast.
                    etSSID.callOnClick();
                    ToastUtil.showShortToast(activity, R.string.pair_wifi_ssid_empty);
                    return;
                }
                String password = etPassword.getText().toString();

                PairSPUtil.INSTANCE.setPairWifi(ssid);
                PairSPUtil.INSTANCE.setPairWifiPassword(password);

                toActivity(PairGuideActivityOld.class);
                break;
            case R.id.ivSee:
                if (!isShow) {
                    ivSee.setImageResource(R.mipmap.see);
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ivSee.setImageResource(R.mipmap.see_no);
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                isShow = !isShow;
                // Keeps the cursor at the end of the password after its display mode changes.
                etPassword.setSelection(etPassword.getText().length());
                break;
        }
    }

    /**
     * Opens the system screen for picking a Wi-Fi network.
     */
    public void openWifiSetting() {
        Intent intent = new Intent();
        intent.setAction(WifiManager.ACTION_PICK_WIFI_NETWORK);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pairSuccess(PairEvent event){
        finish();
    }

    @Override
    protected void onDestroy() {
        if (changeReceiver != null) {
            unregisterReceiver(changeReceiver);
        }
        super.onDestroy();
    }
}
