/*
 * Stand-in for the Aliyun device-center SDK's local device manager (LocalDeviceMgr), not served by
 * any registry. Discovery scans every 2 s, for the BLE adverts of the simulated devices of
 * standin.iot.IotPlatform in pairing mode near the phone, and for device access points in the
 * phone's Wi-Fi scan results, and reports them on the main thread; getDeviceToken waits for a
 * provisioned device to announce its bind token on the LAN.
 */
package com.aliyun.alink.business.devicecenter.api.discovery;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.api.add.LinkType;
import com.aliyun.alink.business.devicecenter.api.config.ProvisionConfigCenter;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import standin.iot.IotPlatform;
import standin.iot.Product;
import standin.iot.SimDevice;

public class LocalDeviceMgr {

    private static final LocalDeviceMgr INSTANCE = new LocalDeviceMgr();
    private static final long SCAN_PERIOD_MS = 2000;
    private static final long TOKEN_POLL_MS = 500;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "local-device-mgr");
        t.setDaemon(true);
        return t;
    });
    private ScheduledFuture<?> discovery;

    public static LocalDeviceMgr getInstance() {
        return INSTANCE;
    }

    /** Starts scanning (a running scan is replaced); params are not needed by these kinds. */
    public synchronized void startDiscovery(Context context, EnumSet<DiscoveryType> types, Map<String, Object> params,
                                            IDeviceDiscoveryListener listener) {
        stopDiscovery();
        Map<DiscoveryType, List<String>> last = new EnumMap<>(DiscoveryType.class);
        discovery = worker.scheduleWithFixedDelay(() -> {
            for (DiscoveryType type : types) {
                List<DeviceInfo> found = scan(context, type);
                List<String> ids = new ArrayList<>();
                for (DeviceInfo d : found) {
                    ids.add(d.productKey + "/" + d.deviceName);
                }
                // Reported while something is found, and once more when the last device is gone.
                if (!found.isEmpty() || (last.get(type) != null && !last.get(type).isEmpty())) {
                    main.post(() -> listener.onDeviceFound(type, found));
                }
                last.put(type, ids);
            }
        }, 0, SCAN_PERIOD_MS, TimeUnit.MILLISECONDS);
    }

    public synchronized void stopDiscovery() {
        if (discovery != null) {
            discovery.cancel(false);
            discovery = null;
        }
    }

    private static List<DeviceInfo> scan(Context context, DiscoveryType type) {
        List<DeviceInfo> list = new ArrayList<>();
        List<String> prefixes = ProvisionConfigCenter.getInstance().deviceApPrefixList();
        if (type == DiscoveryType.SOFT_AP_DEVICE) {
            // The phone's Wi-Fi scan: the access points named with a device prefix.
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            List<ScanResult> results = wifi == null ? null : wifi.getScanResults();
            for (ScanResult r : results == null ? new ArrayList<ScanResult>() : results) {
                if (r.SSID != null && !r.SSID.isEmpty() && matches(r.SSID, prefixes)) {
                    DeviceInfo info = new DeviceInfo();
                    info.id = r.SSID;
                    info.linkType = LinkType.ALI_SOFT_AP.getName();
                    list.add(info);
                }
            }
            return list;
        }
        IotPlatform cloud = IotPlatform.get();
        for (SimDevice d : cloud.devicesInPairingMode()) {
            Product p = cloud.product(d.productKey);
            DeviceInfo info = new DeviceInfo();
            info.productKey = d.productKey;
            info.deviceName = d.deviceName;
            info.mac = d.mac;
            info.productId = p == null ? null : p.productId;
            info.linkType = LinkType.ALI_BLE.getName();
            list.add(info);
        }
        return list;
    }

    private static boolean matches(String ap, List<String> prefixes) {
        if (prefixes.isEmpty()) {
            return true;
        }
        for (String prefix : prefixes) {
            if (prefix != null && ap.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /** Waits up to timeoutMs for the device to announce its bind token on the LAN. */
    public void getDeviceToken(Context context, String productKey, String deviceName, int timeoutMs,
                               IOnDeviceTokenGetListener listener) {
        long deadline = System.currentTimeMillis() + timeoutMs;
        ScheduledFuture<?>[] poll = new ScheduledFuture<?>[1];
        synchronized (poll) {
            poll[0] = worker.scheduleWithFixedDelay(() -> {
                String token = IotPlatform.get().lanBindToken(productKey, deviceName);
                boolean timedOut = System.currentTimeMillis() > deadline;
                if (token == null && !timedOut) {
                    return;
                }
                synchronized (poll) {
                    poll[0].cancel(false);
                }
                if (token != null) {
                    main.post(() -> listener.onSuccess(token));
                } else {
                    main.post(() -> listener.onFail("no bind token from " + productKey + "/" + deviceName + " within " + timeoutMs + " ms"));
                }
            }, 0, TOKEN_POLL_MS, TimeUnit.MILLISECONDS);
        }
    }
}
