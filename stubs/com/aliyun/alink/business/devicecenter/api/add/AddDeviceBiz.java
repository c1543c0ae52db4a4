/*
 * Stand-in for the Aliyun device-center SDK's provisioning (AddDeviceBiz), not served by any
 * registry. It gives the home Wi-Fi to a simulated device in pairing mode near the phone
 * (standin.iot.IotPlatform): by broadcast (the default) to a device of the product, by BLE to a
 * device advertising the product id, or through the device's access point (SoftAP, see
 * SoftAPConfigStrategy). It ends with the device on the Wi-Fi and its bind token, or with a
 * timeout. Listener calls come on the main thread.
 */
package com.aliyun.alink.business.devicecenter.api.add;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.alink.business.devicecenter.base.DCErrorCode;
import com.aliyun.alink.business.devicecenter.provision.other.softap.SoftAPConfigStrategy;

import java.security.SecureRandom;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import standin.iot.IotPlatform;
import standin.iot.Product;
import standin.iot.SimDevice;

public class AddDeviceBiz {

    private static final AddDeviceBiz INSTANCE = new AddDeviceBiz();
    /** Provisioning needs the Wi-Fi name and password from the app. */
    private static final int PREPARE_WIFI = 1;
    /** How many milliseconds one second of the provisioning timeout lasts; tests shorten it. */
    public static volatile long secondMillis = 1000;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "add-device");
        t.setDaemon(true);
        return t;
    });
    private DeviceInfo device;
    private Context context;
    private IAddDeviceListener listener;
    private Run current;

    public static AddDeviceBiz getInstance() {
        return INSTANCE;
    }

    /** The device to add: productKey, and linkType with id (SoftAP) or productId (BLE). */
    public synchronized void setDevice(DeviceInfo deviceInfo) {
        device = deviceInfo;
    }

    public synchronized void startAddDevice(Context ctx, IAddDeviceListener addDeviceListener) {
        stopAddDevice();
        context = ctx.getApplicationContext();
        listener = addDeviceListener;
        Product product = device == null || device.productKey == null ? null : IotPlatform.get().product(device.productKey);
        if (product == null) {
            DCErrorCode error = new DCErrorCode(DCErrorCode.PRODUCT_UNKNOWN,
                    "product " + (device == null ? null : device.productKey) + " is not published for this app");
            main.post(() -> {
                addDeviceListener.onPreCheck(false, error);
                addDeviceListener.onProvisionedResult(false, null, error);
            });
            listener = null;
            return;
        }
        main.post(() -> {
            addDeviceListener.onPreCheck(true, null);
            addDeviceListener.onProvisionPrepare(PREPARE_WIFI);
        });
    }

    /** Starts provisioning with the home Wi-Fi; gives up after timeoutSeconds. */
    public synchronized void toggleProvision(String ssid, String password, int timeoutSeconds) {
        if (listener == null || device == null) {
            return;
        }
        if (current != null) {
            current.stop();
        }
        Run run = new Run(device, ssid, password, listener);
        current = run;
        main.post(listener::onProvisioning);
        run.timeout = worker.schedule(() -> run.finish(false, null,
                        new DCErrorCode(DCErrorCode.PROVISION_TIMEOUT, "no device provisioned within " + timeoutSeconds + " s")),
                (timeoutSeconds > 0 ? timeoutSeconds : 60) * secondMillis, TimeUnit.MILLISECONDS);
        if (LinkType.ALI_SOFT_AP.getName().equals(device.linkType)) {
            SoftAPConfigStrategy.ConfigParams params = new SoftAPConfigStrategy.ConfigParams();
            params.productKey = device.productKey;
            params.deviceApSsid = device.id;
            params.ssid = ssid;
            params.password = password;
            params.protocolVersion = device.protocolVersion;
            params.bindToken = randomHex(32);
            params.regionInfo = new RegionInfo();
            params.regionInfo.shortRegionId = 0;
            run.softAp = new SoftAPConfigStrategy(context, params, new SoftAPConfigStrategy.Listener() {
                @Override
                public void onStatus(ProvisionStatus status) {
                    if (!run.done.get()) {
                        main.post(() -> run.listener.onProvisionStatus(status));
                    }
                }

                @Override
                public void onProvisioned(DeviceInfo deviceInfo) {
                    run.finish(true, deviceInfo, null);
                }
            });
            run.softAp.startConfig();
        } else {
            run.poll = worker.scheduleWithFixedDelay(run::broadcastOrBle, 0, 1000, TimeUnit.MILLISECONDS);
        }
    }

    public synchronized void stopAddDevice() {
        if (current != null) {
            current.stop();
            current = null;
        }
    }

    /** The Wi-Fi the phone is connected to, or null. */
    public String getCurrentSsid(Context ctx) {
        WifiManager wifi = (WifiManager) ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        if (ssid == null || ssid.isEmpty() || "<unknown ssid>".equals(ssid)) {
            return null;
        }
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    private static String randomHex(int length) {
        SecureRandom r = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(Character.forDigit(r.nextInt(16), 16));
        }
        return sb.toString();
    }

    /** One provisioning attempt. */
    private final class Run {
        final DeviceInfo target;
        final String ssid;
        final String password;
        final IAddDeviceListener listener;
        final AtomicBoolean done = new AtomicBoolean(false);
        ScheduledFuture<?> timeout;
        ScheduledFuture<?> poll;
        SoftAPConfigStrategy softAp;
        SimDevice candidate;

        Run(DeviceInfo target, String ssid, String password, IAddDeviceListener listener) {
            this.target = target;
            this.ssid = ssid;
            this.password = password;
            this.listener = listener;
        }

        /** Broadcast/BLE: send the Wi-Fi to a matching device in pairing mode until one is on it. */
        void broadcastOrBle() {
            IotPlatform cloud = IotPlatform.get();
            if (candidate != null) {
                String token = cloud.lanBindToken(candidate.productKey, candidate.deviceName);
                if (token != null) {
                    DeviceInfo info = new DeviceInfo();
                    info.productKey = candidate.productKey;
                    info.deviceName = candidate.deviceName;
                    info.productId = target.productId;
                    info.linkType = target.linkType;
                    info.mac = candidate.mac;
                    info.token = token;
                    finish(true, info, null);
                    return;
                }
            }
            boolean ble = LinkType.ALI_BLE.getName().equals(target.linkType);
            for (SimDevice d : cloud.devicesInPairingMode()) {
                Product p = cloud.product(d.productKey);
                boolean match = ble && target.productId != null
                        ? p != null && target.productId.equals(p.productId)
                        : d.productKey.equals(target.productKey);
                if (match) {
                    candidate = d;
                    cloud.deliverWifi(d, ssid, password, null);
                    return;
                }
            }
        }

        void finish(boolean success, DeviceInfo info, DCErrorCode error) {
            if (!done.compareAndSet(false, true)) {
                return;
            }
            cancel();
            main.post(() -> listener.onProvisionedResult(success, info, error));
        }

        void stop() {
            done.set(true);
            cancel();
        }

        private void cancel() {
            if (timeout != null) {
                timeout.cancel(false);
            }
            if (poll != null) {
                poll.cancel(false);
            }
            if (softAp != null) {
                softAp.stopConfig();
            }
        }
    }
}
