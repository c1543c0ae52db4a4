package com.belderix.project352.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseActivity;
import com.belderix.project352.databinding.ActivityErrorBinding;

/**
 * Shown when the server reports the device offline (code 4101): tells whether the phone itself is
 * on Wi-Fi, and on which network, so the user can check the device's network. The state is read
 * again each time the screen comes back.
 */
public class ErrorActivity extends BaseActivity {

    private ActivityErrorBinding binding;

    @Override
    protected int getContentLayout() {
        binding = ActivityErrorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        return View.NO_ID;
    }

    @Override
    protected void onInit() {
    }

    @Override
    protected void onInitData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        showWifiState();
    }

    private void showWifiState() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
        boolean onWifi = caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
        if (onWifi) {
            binding.ivWiFi.setAlpha(1f);
            binding.tvWiFi.setText(currentSsid());
            binding.tvWiFiStatus.setText(R.string.bcore_error_wifi_connected);
        } else {
            binding.ivWiFi.setAlpha(0.3f);
            binding.tvWiFi.setText(R.string.bcore_error_wifi_none);
            binding.tvWiFiStatus.setText(R.string.bcore_error_wifi_disconnected);
        }
    }

    /** The Wi-Fi name without quotes; a generic name when the system hides it. */
    private String currentSsid() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        if (ssid == null || ssid.isEmpty() || WifiManager.UNKNOWN_SSID.equals(ssid)) {
            return getString(R.string.bcore_error_wifi_unknown);
        }
        return ssid.replace("\"", "");
    }
}
