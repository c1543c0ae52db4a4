/*
 * Stand-in for the Aliyun device-center SDK's SoftAP provisioning (SoftAPConfigStrategy), not
 * served by any registry. It asks the user to connect the phone to the device's access point,
 * watches the phone's Wi-Fi until it is on it, then sends the home Wi-Fi (the project's own
 * SwitchApRequestTask, every second, answered through SwitchApCallback); once the device took it,
 * the user goes back to the home Wi-Fi and the strategy waits for the device's bind token. The
 * devices are the simulated ones of standin.iot.IotPlatform.
 */
package com.aliyun.alink.business.devicecenter.provision.other.softap;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.aliyun.alink.business.devicecenter.api.add.AddDeviceBiz;
import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.api.add.ProvisionStatus;
import com.aliyun.alink.business.devicecenter.api.add.RegionInfo;
import com.aliyun.alink.business.devicecenter.channel.coap.CoAPClient;
import com.aliyun.alink.business.devicecenter.provision.other.SwitchApRequestTask;
import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPRequest;

import java.security.SecureRandom;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import standin.iot.IotPlatform;

public class SoftAPConfigStrategy {

    public static final String TAG = "SoftAPConfigStrategy";

    /** What is sent to the device. */
    public static class ConfigParams {
        public String productKey;
        /** The device's access point. */
        public String deviceApSsid;
        public String ssid;
        public String password;
        public String protocolVersion;
        /** Bind token the phone chose, sent when sendAppToken2DeviceAB is set. */
        public String bindToken;
        public RegionInfo regionInfo;
    }

    /** Where the strategy reports to (AddDeviceBiz). */
    public interface Listener {
        void onStatus(ProvisionStatus status);

        void onProvisioned(DeviceInfo deviceInfo);
    }

    public final Context mContext;
    public final ConfigParams mConfigParams;
    public final String mRandom;
    /** Shared secret of the product's devices: the key of the password's encryption. */
    public final String securityAesKey;
    public final AtomicBoolean provisionHasStopped = new AtomicBoolean(false);
    public final AtomicBoolean isSendingConnectInfo = new AtomicBoolean(false);
    public final AtomicBoolean sendAppToken2DeviceAB = new AtomicBoolean(true);
    public String configWifiBssid;
    public AlcsCoAPRequest getDeviceInfoRequest;
    public long deviceInfoCoapMessageId = -1;
    public NetworkInfo.State mCurrentWiFiState = NetworkInfo.State.DISCONNECTED;

    private final Listener listener;
    private final AtomicBoolean switchApAcked = new AtomicBoolean(false);
    private volatile String productKey;
    private volatile String deviceName;
    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "softap-config");
        t.setDaemon(true);
        return t;
    });
    private ScheduledFuture<?> sendTask;

    public SoftAPConfigStrategy(Context context, ConfigParams params, Listener listener) {
        this.mContext = context.getApplicationContext();
        this.mConfigParams = params;
        this.listener = listener;
        this.securityAesKey = params.productKey;
        StringBuilder random = new StringBuilder();
        SecureRandom r = new SecureRandom();
        for (int i = 0; i < 16; i++) {
            random.append(Character.forDigit(r.nextInt(16), 16));
        }
        this.mRandom = random.toString();
    }

    public void startConfig() {
        listener.onStatus(ProvisionStatus.SAP_NEED_USER_TO_CONNECT_DEVICE_AP);
        worker.scheduleWithFixedDelay(this::watch, 0, 1000, TimeUnit.MILLISECONDS);
    }

    public void stopConfig() {
        provisionHasStopped.set(true);
        cancelTask();
        worker.shutdownNow();
    }

    private void watch() {
        if (provisionHasStopped.get()) {
            return;
        }
        if (!switchApAcked.get()) {
            String ssid = AddDeviceBiz.getInstance().getCurrentSsid(mContext);
            boolean onDeviceAp = ssid != null && ssid.equals(mConfigParams.deviceApSsid);
            mCurrentWiFiState = onDeviceAp ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
            if (onDeviceAp && isSendingConnectInfo.compareAndSet(false, true)) {
                WifiInfo info = wifi().getConnectionInfo();
                configWifiBssid = info == null ? null : info.getBSSID();
                synchronized (this) {
                    sendTask = worker.scheduleWithFixedDelay(new SwitchApRequestTask(this), 0, 1000, TimeUnit.MILLISECONDS);
                }
            }
            return;
        }
        String token = IotPlatform.get().lanBindToken(productKey, deviceName);
        if (token != null) {
            provisionHasStopped.set(true);
            DeviceInfo info = new DeviceInfo();
            info.productKey = productKey;
            info.deviceName = deviceName;
            info.token = token;
            info.id = mConfigParams.deviceApSsid;
            info.protocolVersion = mConfigParams.protocolVersion;
            info.linkType = com.aliyun.alink.business.devicecenter.api.add.LinkType.ALI_SOFT_AP.getName();
            listener.onProvisioned(info);
            worker.shutdown();
        }
    }

    /** The device took the Wi-Fi (SwitchApCallback): stop sending, wait for it on the home network. */
    public void onSwitchApAcked(String productKey, String deviceName) {
        this.productKey = productKey;
        this.deviceName = deviceName;
        if (switchApAcked.compareAndSet(false, true)) {
            isSendingConnectInfo.set(false);
            cancelRequest(getDeviceInfoRequest, deviceInfoCoapMessageId);
            cancelTask();
            listener.onStatus(ProvisionStatus.SAP_NEED_USER_TO_RECOVER_WIFI);
        }
    }

    public void cancelRequest(AlcsCoAPRequest request, long messageId) {
        if (request != null) {
            CoAPClient.getInstance().cancelMessage(messageId);
        }
    }

    public synchronized void cancelTask() {
        if (sendTask != null) {
            sendTask.cancel(false);
            sendTask = null;
        }
    }

    /** The phone has to go back to the home Wi-Fi (the device has taken it). */
    public boolean needRecoverWifi() {
        return switchApAcked.get();
    }

    /** Broadcast address of the network the phone is on. */
    public String getBroadcastIp() {
        DhcpInfo dhcp = wifi().getDhcpInfo();
        if (dhcp == null || dhcp.ipAddress == 0) {
            return "255.255.255.255";
        }
        int broadcast = (dhcp.ipAddress & dhcp.netmask) | ~dhcp.netmask;
        return (broadcast & 0xff) + "." + ((broadcast >> 8) & 0xff) + "." + ((broadcast >> 16) & 0xff) + "." + ((broadcast >> 24) & 0xff);
    }

    private WifiManager wifi() {
        return (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
    }
}
