/*
 * Wraps the system WifiManager to scan for access points, filter and rank the results, and join a
 * network by SSID and passphrase. Callers set a WifiScanListener and call register() before
 * startScan(), so that the receiver catches SCAN_RESULTS_AVAILABLE_ACTION, and call unRegister()
 * when done. On an updated scan, the receiver reports endScan and then refills the shared ssidData
 * list with entries that have non-empty SSIDs before passing it to the listener. Frequencies below
 * m24gMax count as 2.4 GHz. sortAndRemoveRepeat, is24GWifi and getRecommendWifi use that cut to
 * prefer or check 2.4 GHz networks.
 */
package com.belderix.project352.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.belderix.project352.R;
import com.belderix.project352.utils.log.LogPet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WifiUtil  {
    WifiManager wifiManager;
    private Context context;

    public interface WifiScanListener {
        void ssidData(List<ScanResult> data);
        void startScan();
        void endScan();
    }

    private WifiScanListener listener;

    /**
     * Only one listener is held. A later call replaces the earlier one, and passing null turns
     * callbacks off.
     */
    public void addScanListener(WifiScanListener listener) {
        this.listener = listener;

    }

    public WifiUtil(Context context) {
        this.context = context;
        // Obtained once from the constructor's context and used by the scan path. The connect and
        // 2.4 GHz checks look up their own manager through the application context.
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }

    public void register() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        context.registerReceiver(wifiScanReceiver, filter);
    }

    public void startScan() {
        if (listener != null) {
            listener.startScan();
        }
        // The listener hears startScan before the request is made, even if the system then refuses
        // it. The returned flag is only logged.
        boolean state = wifiManager.startScan();
        LogPet.Companion.d("startScan ~~"+ state );
    }

    public void unRegister() {
        //  注销广播
        if (null != context) {
            if (wifiScanReceiver != null) {
                context.unregisterReceiver(wifiScanReceiver);
            }
        }
    }

    /**
     * Single shared list: it is cleared and refilled on every scan and handed out by reference, so
     * whoever holds it sees it change.
     */
    private List<ScanResult> ssidData = new ArrayList<>();

    BroadcastReceiver wifiScanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
                boolean reply = intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false);
                LogPet.Companion.e("wifiScanReceiver:" + reply);
                // When the system did not refresh its results, earlier results are loaded only if
                // nothing has been collected yet. Otherwise the current list is kept and endScan
                // is not sent.
                if (reply) {
                    if (listener != null) {
                        listener.endScan();
                    }
                    scanSuccess();
                } else {
                    if (ssidData.size() <= 0) {
                        scanFailure();
                    }
                }
            }
        }
    };

    public List<ScanResult> getSsidData() {
        return ssidData;
    }

    private void scanSuccess() {
        LogPet.Companion.e("scanSuccess~~~");
        List<ScanResult> wifiList = wifiManager.getScanResults();
        ssidData.clear();
        for (ScanResult scanResult : wifiList) {
            if (ssidValid(scanResult.SSID)) {
                ssidData.add(scanResult);
            }
        }
        if (listener != null) {
            listener.ssidData(ssidData);
        }
    }
    public String is24GWifiStr = "";
    /**
     * Frequencies are in MHz. For example, 2437 is below 4900 and counts as 2.4 GHz, while 5180
     * does not.
     */
    public int m24gMax = 4900;

    private boolean ssidValid(String ssid) {
        return ssid != null && !ssid.equals("");
    }

    private void scanFailure() {
        scanSuccess();
    }

    /**
     * 去重 24 优先并排序
     */
    public List<ScanResult> sortAndRemoveRepeat(List<ScanResult> wifiList) {
        //不是5g 去重
        Set<String> nameSet = new HashSet<>();

        // Keeps the first 2.4 GHz entry for each SSID, then adds 5 GHz entries only for SSIDs that
        // have no 2.4 GHz entry, and finally sorts the whole list by signal strength.
        List<ScanResult> result = new ArrayList<>();
        List<ScanResult> g5Result = new ArrayList<>();
        for (ScanResult scanResult : wifiList) {
            if (scanResult.frequency < m24gMax) {
                if (!nameSet.contains(scanResult.SSID)) {
                    result.add(scanResult);
                    nameSet.add(scanResult.SSID);
                }
            } else {
                g5Result.add(scanResult);
            }
        }

        for (ScanResult scanResult : g5Result) {
            if (!nameSet.contains(scanResult.SSID)) {
                result.add(scanResult);
            }
        }

        if (result.size() != 0) {
            //根据信号强度排序
            Collections.sort(result, (o1, o2) -> {
                // level is RSSI in dBm and is negative, so o2 - o1 sorts strongest first. For
                // example, -40 comes before -70.
                return o2.level - o1.level;
            });
        }
        return result;
    }

    public void connWifi(String ssid, String psw) {
        WifiConfiguration wifiConfiguration = new WifiConfiguration();
        // WifiConfiguration expects the SSID and passphrase in double quotes, so MyNet becomes
        // "MyNet". This builds a pre-shared-key network.
        wifiConfiguration.SSID = "\"" + ssid + "\"";
        wifiConfiguration.preSharedKey = "\"" + psw + "\"";
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // addNetwork returns the new network id. enableNetwork(netId, true) disables the other
        // networks, so the following reconnect joins this one.
        int netId = wifiManager.addNetwork(wifiConfiguration);
        wifiManager.disconnect();
        wifiManager.enableNetwork(netId, true);
        wifiManager.reconnect();
    }

    public String recommendSSID = "";

    public boolean is24GWifi(Context context, String searchSSID) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wInfo = wm.getConnectionInfo();
        List<ScanResult> results = wm.getScanResults();

        boolean scanSSID = false;
        // With no SSID given, the currently connected network is checked. getSSID returns the name
        // in quotes, so the quotes are stripped to match ScanResult.SSID.
        if (searchSSID == null || TextUtils.isEmpty(searchSSID)) {
            //当前
            searchSSID = wInfo.getSSID().replace("\"", "");
        }
        for (ScanResult scanResult : results) {
            if (scanResult.SSID.equals(searchSSID)) {
                // Returns at the first 2.4 GHz match, so an SSID seen on both bands counts as 2.4
                // GHz. A 5 GHz match only records that the name was found.
                if (scanResult.frequency < m24gMax) {
                    return true;
                }
                scanSSID = true;
            }
        }


        // An SSID missing from the scan shows a toast and still returns true. Only an SSID seen
        // solely on 5 GHz returns false, and in that case is24GWifiStr first receives a message
        // for the caller.
        if (!scanSSID) {
            String message = context.getResources().getString(R.string.page_device_network_exception_check_network);
            ToastUtils.showShort(message);
            return true;
        }
        is24GWifiStr = "当前手机连接的Wi-Fi" + "\"" + searchSSID + "\"" + "是5GHz，设备暂不支持5GHz，请选择其他2.4GHz的Wi-Fi";
        return false;
    }

    /**
     * 获取扫描结果集中信号最强&&2.4g的WiFi
     */
    public String getRecommendWifi(Context context) {
        // Reads the system's latest scan results rather than ssidData, so it works without
        // register() or a listener.
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wInfo = wm.getConnectionInfo();
        List<ScanResult> results = wm.getScanResults();

        Set<String> nameSet = new HashSet<>();
        List<ScanResult> result = new ArrayList<>();

        for (ScanResult scanResult : results) {
            if (scanResult.frequency < m24gMax) {
                if (!TextUtils.isEmpty(scanResult.SSID) && !nameSet.contains(scanResult.SSID)) {
                    nameSet.add(scanResult.SSID);
                    result.add(scanResult);
                }
            }
        }
        // The list holds only unique 2.4 GHz names, so sortAndRemoveRepeat just sorts it. For
        // example, levels -70, -45 and -60 pick the -45 SSID. An empty scan returns "".
        if (result.size() > 0) {
            List<ScanResult> sortResultList = this.sortAndRemoveRepeat(result);
            return sortResultList.get(0).SSID;
        }
        return "";
    }
}
