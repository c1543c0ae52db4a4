/*
 * Sends command bytes to a device, trying local UDP first, then the TCP work-server connection,
 * then one extra UDP attempt while the device was recently reachable. Failed sends are retried
 * with exponential backoff on a single scheduled thread. Automatic (non-user) commands repeated
 * within 100 ms under the same key are merged, so only the latest bytes go out. All state lives in
 * static concurrent maps, shared between caller threads and the executor.
 */
package com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.procedure;

import android.util.Log;

import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.tcp.TcpSender;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.udp.UdpSender;

import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 命令发送控制器
 */
public class SenderController {

    private static final String TAG = SenderController.class.getSimpleName();

    private static final int MAX_RETRY = 3;
    private static final int BASE_BACKOFF_MS = 800; // 基础退避
    private static final long MERGE_WINDOW_MS = 100; // 100ms内重复合并
    private static final long GRACE_PERIOD_MS = 20000; // 上次在线后20s宽限
    private static final int MAX_OFFLINE_COUNT = 3;
    /**
     * One thread runs every merge flush and retry, so they execute one at a time in order of their
     * due times.
     */
    private static final ScheduledExecutorService RETRY_EXECUTOR =
        Executors.newScheduledThreadPool(1);

    /**
     * This map, retryCountMap and the two pending maps are keyed by buildDedupeKey; the
     * online-time and offline-count maps are keyed by the MAC as a string.
     */
    private static final Map<String, Long> lastSendAtMap = new ConcurrentHashMap<>();
    private static final Map<String, Integer> retryCountMap = new ConcurrentHashMap<>();
    private static final Map<String, byte[]> pendingMergeMap = new ConcurrentHashMap<>();
    private static final Map<String, Boolean> pendingScheduledMap =
        new ConcurrentHashMap<>();
    private static final Map<String, Long> lastOnlineTimeMap =
        new ConcurrentHashMap<>();
    private static final Map<String, Integer> offlineCountMap =
        new ConcurrentHashMap<>();

    public static final String WIFI_COMMAND_TIMEOUT = SenderController.class.getCanonicalName()
            + ".WIFI_COMMAND_TIMEOUT";

    public static final String SERVER_COMMAND_TIMEOUT = SenderController.class.getCanonicalName()
            + ".SERVER_COMMAND_TIMEOUT";

    public static final String DEVICE_COMMAND_TIMEOUT = SenderController.class.getCanonicalName()
            + ".DEVICE_COMMAND_TIMEOUT";

    /**
     * 通过改进后策略发送数据
     *
     * @param device 设备信息
     * @param data   数据{@code byte[]}
     * @return 是否成功
     */
    public static boolean sendData(Device device, byte[] data) {
        if (device == null) return false;
        long mac = device.getMacAddress();
        boolean wifiOnline = device.isOnline();
        boolean localConnected = device.isLocalConnect();
        long ip = device.getIp();
        InetSocketAddress tcpWs = TcpWorkServerController.getInstance().getTcpWorkSocketAddress();
        Log.i(TAG, "sendData mac=" + mac + ", online=" + wifiOnline + ", local=" + localConnected + ", ip=" + ip + ", ws=" + (tcpWs!=null));
        // 区分用户操作命令与自动心跳命令
        boolean isUserOp = isUserOperationCommand(data);
        // Commands with the same MAC and the same first four bytes share a key, so they merge and
        // overwrite each other's timestamps.
        String key = buildDedupeKey(mac, data);
        long now = System.currentTimeMillis();
        Long lastTs = lastSendAtMap.get(key);
        // User operations always go out at once; only other commands are merged. For example, a
        // last send 30 ms ago gives 30 < 100, so the bytes are parked and a flush is due in 70 ms.
        if (!isUserOp && lastTs != null && (now - lastTs) < MERGE_WINDOW_MS) {
            Log.i(TAG, "sendData merge key=" + key);
            // 合并窗口：刷新 pending（最后版本为准）
            pendingMergeMap.put(key, data);
            // putIfAbsent lets only the first caller in the window schedule a flush; later callers
            // just replace the parked bytes, so the flush sends the newest version.
            if (pendingScheduledMap.putIfAbsent(key, Boolean.TRUE) == null) {
                long delay = MERGE_WINDOW_MS - (now - lastTs);
                if (delay < 0) delay = 0;
                RETRY_EXECUTOR.schedule(() -> {
                    try {
                        // The flag is cleared before the bytes are taken; a flushed send that
                        // fails is not retried.
                        pendingScheduledMap.remove(key);
                        byte[] d = pendingMergeMap.remove(key);
                        if (d != null) {
                            sendImmediate(device, d);
                            lastSendAtMap.put(key, System.currentTimeMillis());
                        }
                    } catch (Throwable e) {
                        Log.w(TAG, "merge flush exception", e);
                    }
                }, delay, TimeUnit.MILLISECONDS);
            }
            // Reports true although the bytes have not been sent yet.
            return true; // 合并返回认为已受理
        }
        // 立即发送
        lastSendAtMap.put(key, now);
        // The timestamp was set before sending, so the merge window runs from this attempt whether
        // or not it succeeds; a failure starts retries at attempt 1.
        boolean ok = sendImmediate(device, data);
        if (!ok) {
            scheduleRetry(device, data, key, 1);
        } else {
            retryCountMap.remove(key);
        }
        Log.i(TAG, "sendData end ok=" + ok);
        return ok;
    }

    private static boolean sendImmediate(Device device, byte[] data) {//发送命令
        long mac = device.getMacAddress();
        device.isOnline();
        boolean localConnected = device.isLocalConnect();
        long ip = device.getIp();
        InetSocketAddress tcpWs = TcpWorkServerController.getInstance().getTcpWorkSocketAddress();
        String macKey = String.valueOf(mac);
        long now = System.currentTimeMillis();
        int company = device.getCompanyCode();
        // -15 is 0xF1 read as a signed byte.
        boolean deviceIs0xF1 = company == -15;
        boolean ok = false;
        // 优先 UDP
        if (localConnected && ip != 0) {
            // Only a UDP success records the online time and clears the offline count, which the
            // grace-period check below relies on.
            ok = sendUdpData(device, data);
            if (ok) {
                lastOnlineTimeMap.put(macKey, now);
                offlineCountMap.remove(macKey); // 重置离线计数
                return true; // UDP 成功即正常路径
            }
        }
        // 对 0xF1：本地可达时不走工作 TCP
        if (tcpWs != null && (!deviceIs0xF1 || !localConnected || ip == 0)) {
            // TCP is tried for every other company code whenever a work address exists, but for
            // 0xF1 only when the device is not local or has no IP. So an 0xF1 device whose local
            // UDP send just failed skips TCP.
            ok = sendTcpData(device, data);
            if (ok) return true;
        }
        Long lastOnline = lastOnlineTimeMap.get(macKey);
        boolean withinGrace = lastOnline != null && (now - lastOnline) < GRACE_PERIOD_MS;
        int offCount = offlineCountMap.getOrDefault(macKey, 0);
        // The grace retry needs a UDP success within the last 20 s and fewer than 3 failed grace
        // retries. Each failure here adds one, so after three the device gets no more grace
        // retries until a UDP send succeeds again.
        if (withinGrace && offCount < MAX_OFFLINE_COUNT && ip != 0) {
            Log.i(TAG, "sendImmediate 宽限期内重试UDP mac=" + mac + ", offCount=" + offCount);
            boolean ok2 = sendUdpData(device, data);
            if (ok2) {
                offlineCountMap.remove(macKey); // 离线重试成功后重置离线计数
                lastOnlineTimeMap.put(macKey, now);
                return true;
            } else {
                offlineCountMap.put(macKey, offCount + 1);
                return false;
            }
        }
        // Reaching here means every path tried has failed, so this is false.
        return ok; // 失败交由外层重试
    }

    private static void scheduleRetry(Device device, byte[] data, String key, int attempt) {
        // Delays double from 800 ms: attempt 1 waits 800 ms, 2 waits 1600 ms and 3 waits 3200 ms.
        // Attempt 4 exceeds MAX_RETRY and stops, so at most three retries follow the first send.
        if (attempt > MAX_RETRY) {
            retryCountMap.remove(key);
            Log.w(TAG, "scheduleRetry 达到最大重试次数 " + MAX_RETRY + ", key=" + key);
            return;
        }
        retryCountMap.put(key, attempt);
        long delay = (long) (BASE_BACKOFF_MS * Math.pow(2, attempt - 1));
        RETRY_EXECUTOR.schedule(() -> {
            try {
                Log.i(TAG, "scheduleRetry 第" + attempt + "次重试, key=" + key);
                // The same device object is read again at retry time, so its connection state then
                // decides which path is used.
                boolean ok = sendImmediate(device, data);
                if (!ok) {
                    scheduleRetry(device, data, key, attempt + 1);
                } else {
                    retryCountMap.remove(key);
                }
            } catch (Throwable e) {
                Log.w(TAG, "retry exception", e);
            }
        }, delay, TimeUnit.MILLISECONDS);
    }

    private static String buildDedupeKey(long mac, byte[] data) {
        // Hashes at most the first four bytes; null data hashes as 0.
        return mac + "#" + (data != null ? Arrays.hashCode(java.util.Arrays.copyOf(data, Math.min(data.length, 4))) : 0);
    }

    private static boolean isUserOperationCommand(byte[] data) {
        // Packets under 18 bytes are never user operations and stay mergeable; the loop stops two
        // bytes before the end so data[i+2] stays in range.
        if (data == null || data.length < 18) return false;
        for (int i = 0; i < data.length - 2; i++) {
            // 查找 A5 A0 操作指令类别
            if ((data[i] & 0xFF) == 0xA5 && (data[i+1] & 0xFF) == 0xA0) {
                int code = data[i+2] & 0xFF;
                switch (code) {
                    case 0x51: case 0x52: case 0x53: case 0x54: case 0x55: case 0x56: case 0x5E: return true;
                }
            }
            // 兼容用户透传 FA A3 / FA A4
            if ((data[i] & 0xFF) == 0xFA) {
                if ((data[i+1] & 0xFF) == 0xA3 || (data[i+1] & 0xFF) == 0xA4) return true;
            }
        }
        return false;
    }

    /**
     * 通过WIFI发送数据
     *
     * @param device 设备信息
     * @param data   数据{@code byte[]}
     * @return 是否成功
     */
    public static boolean sendTcpData(Device device, byte[] data) {
        InetSocketAddress tcpWorkSocketAddress = TcpWorkServerController.getInstance().getTcpWorkSocketAddress();
        if (null != device && null != tcpWorkSocketAddress) {
            // The device is only null-checked; the bytes go to the shared work-server address, not
            // to a per-device one.
            return TcpSender.getInstance().send(tcpWorkSocketAddress, data);
        } else {
            return false;
        }
    }

    public static boolean sendTcpData(byte[] data) {
        InetSocketAddress tcpWorkSocketAddress = TcpWorkServerController.getInstance().getTcpWorkSocketAddress();
        // This returns the send result, or false with no work-server address.
        if (null == tcpWorkSocketAddress) {
            return false;
        }
        return TcpSender.getInstance().send(tcpWorkSocketAddress, data);
    }

    /**
     * 通过UDP发送数据
     *
     * @param device 设备信息
     * @param data   数据{@code byte[]}
     * @return 是否成功
     */
    public static boolean sendUdpData(Device device, byte[] data) {
        if (null != device && device.isLocalConnect()) {
            // Sent to port 11530 on the device IP, the same port the heartbeats use.
            return UdpSender.getInstance().send(device.getIp(), 11530, data);
        } else {
            return false;
        }
    }
}
