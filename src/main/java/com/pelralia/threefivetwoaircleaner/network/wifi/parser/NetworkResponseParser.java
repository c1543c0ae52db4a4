/*
 * Dispatches each received TCP or UDP packet by its command byte at index 16, after
 * ProtocolHeaderParser has split out the header. Most commands become CommonEventManager events,
 * local broadcasts, DeviceCollection updates or heartbeat confirmations. Commands 0x01 and 0x02
 * carry device data, which is forwarded by device type to AirCleanerDataParser,
 * AirCleaner50DataParser or G30DataParser. The debounce map is static and shared across calls.
 * Parsing is synchronized on the class, so packets from TCP and UDP receivers are handled one at a
 * time.
 */
package com.pelralia.threefivetwoaircleaner.network.wifi.parser;

import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pelralia.threefivetwoaircleaner.Air352App;
import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.network.NetUtil;
import com.pelralia.threefivetwoaircleaner.network.event.events.DeviceConnectionEvent;
import com.pelralia.threefivetwoaircleaner.network.event.events.WorkServerEvent;
import com.pelralia.threefivetwoaircleaner.network.event.manager.CommonEventManager;
import com.pelralia.threefivetwoaircleaner.network.utils.ByteBitUtil;
import com.pelralia.threefivetwoaircleaner.network.utils.ByteUtil;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.procedure.HeartBeatController;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.procedure.SenderController;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.protocal.builder.CleanerWifiCommandBuilder;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.store.db.DeviceCollection;
import com.pelralia.threefivetwoaircleaner.util.LogUtils;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Parser of network response.
 */
public class NetworkResponseParser extends ProtocolHeaderParser {

    private static final String TAG = "NetworkResponseParser";
    /**
     * Window in which repeated search replies from the same MAC and IP are dropped.
     */
    private static final long SEARCH_RESPONSE_DEBOUNCE_MS = 800;
    /**
     * Time of the last accepted search reply per "mac#ip" key. Entries are added or overwritten,
     * never removed here.
     */
    private static final Map<String, Long> lastSearchResponseAtMs = new ConcurrentHashMap<>();

    /**
     * Returns false if the same MAC and IP were accepted less than 800 ms ago. Only accepted
     * replies refresh the time, so replies at 1000, 1500 and 1900 ms give true, false, true: 1500
     * is 500 ms after 1000, and 1900 is 900 ms after it.
     */
    private static boolean shouldHandleSearchResponse(long mac, int ip) {
        long now = System.currentTimeMillis();
        String key = mac + "#" + ip;
        Long last = lastSearchResponseAtMs.get(key);
        if (last != null) {
            long delta = now - last;
            if (delta < SEARCH_RESPONSE_DEBOUNCE_MS) {
                return false;
            }
        }
        lastSearchResponseAtMs.put(key, now);
        return true;
    }

    /**
     * Parse network response.
     *
     * @param isTcp indicate if the receiving protocol is TCP.
     * @param src IP address and port number that send the packet.
     * @param data packet data in byte array format.
     * @return return true if this is a useful response, for example update device state; return false otherwise.
     */
    static synchronized boolean parseNetworkResponse(boolean isTcp, InetSocketAddress src, byte[] data) {
        // 17 bytes is the shortest packet that reaches the command byte at index 16.
        if (data.length < 17) {
            return false;
        }
        ProtocolHeader ph = parseProtocolHeader(data);
        // Processing stops when the header cannot be parsed or declares no content.
        if (ph == null || ph.contentLength <= 0) {
            return false;
        }
        String hex = ByteBitUtil.byteArrayToHexString(data, true);
        Log.i(TAG, "收到应答数据，来自" + (isTcp ? "TCP " : "UDP ") + ByteUtil.toHexString(data[16]) + " : " + ph.toString() + "\n" + hex);

        Device device;
        // Any UDP packet other than a search reply (0x23) from a known device marks that device
        // locally connected and copies its lock flag. While the device reports unlocked, every
        // such packet sends a lock command back over UDP.
        if (!isTcp && data[16] != 0x23) {
            device = DeviceCollection.getInstance().getDevice(ph.macAddress);
            if (device != null) {
                Log.i(TAG, "列表有设备 = " + device.getDeviceName());
                device.setLockStatus(ph.wifiLocked ? 1 : 0);
                device.setLocalConnect(true);

                //发送锁定命令
                if (device.getLockStatus() != 1){
                    byte[] dataSend = CleanerWifiCommandBuilder.buildDeviceLockCommand(device);
                    SenderController.sendUdpData(device, dataSend);
                }

            }
        }

        switch (data[16]) {
            // Device info replies are handed to DeviceResponseParser with the header's payload.
            // Its result is returned.
            case (byte) 0x88:
            case 0x62:
            case 0x66:
                if (ph.response && checkDeviceType(ph)) {
                    return DeviceResponseParser.parseDeviceInfoResponse(ph.macAddress, ph.order);
                }
                return false;
            // 0x89 asks the app to log in again through a local broadcast. 0x8B below stores the
            // deleted device's MAC without colons and broadcasts the deletion.
            case (byte) 0x89: {
                LogUtils.e(TAG, "parseNetworkResponse: 89收到");
                Intent intent = new Intent("com.pelralia.air352.login.again");
                intent.putExtra("logout", "parseNetworkResponse: 89");
                LocalBroadcastManager.getInstance(Air352App.get()).sendBroadcast(intent);
                return false;
            }
            case (byte) 0x8B:
                LogUtils.e(TAG, "parseNetworkResponse: 设备删除");
                SpStore.get().setDeleteMac(NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(ph.macAddress)));
                LocalBroadcastManager.getInstance(Air352App.get()).sendBroadcast(new Intent("com.pelralia.air352.main.device.delete"));
                return false;
            // Air detector data is parsed, but the packet is still reported as not useful.
            case 0x04:
                AirDetectorDataParser.parserBoxData(ph.order, ph.macAddress, isTcp);
                return false;
            case 0x24:
                LogUtils.e(TAG, "parseNetworkResponse: 24锁定");
                return false;
            case 0x43:
                LogUtils.e(TAG, "设备信息 " + (isTcp ? "TCP " : " UDP ") + ByteUtil.toHexString(data[16]) + " : " + ph.toString());
                DeviceCollection.getInstance().updateDeviceInfo(false, ph.macAddress, 0, ph.wifiLocked, ph.companyCode, ph.deviceType, ph.authCode);
                return true;
            case 0x46:
                LogUtils.e(TAG, "设备信息 " + (isTcp ? "TCP " : " UDP ") + ByteUtil.toHexString(data[16]) + " : " + ph.toString());
                //order[1] 为其后 SSID 的字节数
                if (ph.order.length > 2 && ph.order[1] == ph.order.length - 2) {
                    String ssid = SpStore.get().getSsid();
                    if (ssid != null && ssid.equals(new String(Arrays.copyOfRange(ph.order, 2, ph.order.length)))) {
                        DeviceCollection.getInstance().updateDeviceInfo(false, ph.macAddress, 0, ph.wifiLocked, ph.companyCode, ph.deviceType, ph.authCode);
                    }
                }
                return true;
            case 0x61: {
                //17-18 : interval
                if (ph.response && (isTcp || checkDeviceType(ph)) && data.length >= 19) {
                    // The heartbeat interval is big-endian in bytes 17 and 18, so 0x00 0x3C gives
                    // 60. TCP intervals are confirmed per socket address and UDP intervals per
                    // MAC.
                    int interval = ((data[17] & 0xFF) << 8) | (data[18] & 0xFF);
                    if (isTcp) {
                        HeartBeatController.getInstance().confirmTcpInterval(src, interval);
                    } else {
                        HeartBeatController.getInstance().confirmUdpInterval(ph.macAddress, interval);
                    }

                    return true;
                }
                return false;
            }
            case (byte) 0x81:
                if (isTcp && ph.response && data.length >= 23) {
                    //查询工作参数的命令回复
                    try {
                        // The work server address is an IPv4 address in bytes 17 to 20 and a
                        // big-endian port in bytes 21 and 22; 0x1F 0x90 gives 8080. An
                        // UnknownHostException is printed and the case returns false.
                        InetAddress ip = NetUtil.intToInetAddress(
                                NetUtil.ipv4BytesToInt(Arrays.copyOfRange(data, 17, 21))
                        );
                        int port = ((data[21] & 0xFF) << 8) | (data[22] & 0xFF);
                        InetSocketAddress addr = new InetSocketAddress(ip, port);
                        CommonEventManager.getInstance().sendResponse(
                                new WorkServerEvent(WorkServerEvent.WorkServerCode.WORK_SERVER_GOT, addr)
                        );
                        return true;
                    } catch (UnknownHostException e) {
                        e.printStackTrace();
                    }

                }
                return false;
            case (byte) 0x82:
                if (isTcp && ph.response && data.length >= 18) {
                    //连接服务器指令的回复
                    boolean success = data[17] == 0x00;

                    // A byte 17 of 0 means the server accepted the join; any other value is a
                    // refusal. The event carries the sender's address.
                    CommonEventManager.getInstance().sendResponse(
                            new WorkServerEvent(
                                    success ? WorkServerEvent.WorkServerCode.WORK_SERVER_JOINED :
                                            WorkServerEvent.WorkServerCode.WORK_SERVER_JOIN_REFUSED,
                                    src));
                    return true;
                }
                return false;
            case 0x23: {
                if (data.length < 27) {
                    return false;
                }
                LogUtils.e(TAG, "设备信息 " + (isTcp ? "TCP " : " UDP ") + ByteUtil.toHexString(data[16]) + " : " + ph.toString());
                // In a search reply, the device IP is in bytes 17 to 20 and its MAC in bytes 21 to
                // 26, read from the body rather than the header. A debounced duplicate still
                // returns true, so it counts as handled without updating or notifying again.
                int ip = NetUtil.ipv4BytesToInt(Arrays.copyOfRange(data, 17, 21));
                long mac = NetUtil.macAddressBytesToLong(Arrays.copyOfRange(data, 21, 27));
                if (!shouldHandleSearchResponse(mac, ip)) {
                    return true;
                }
                DeviceCollection.getInstance().updateDeviceInfo(true, mac, ip, ph.wifiLocked, ph.companyCode, ph.deviceType, ph.authCode);
                CommonEventManager.getInstance().sendResponse(
                        new DeviceConnectionEvent(
                                mac, DeviceConnectionEvent.DeviceConnectionCode.UDP_ACCESSIBLE)
                );
                return true;
            }
            case (byte) 0x83: {
                if (data.length < 18) {
                    return false;
                }
                // Byte 17 reports TCP reachability; only 0x01 means accessible.
                boolean accessible = data[17] == 0x01;
                CommonEventManager.getInstance().sendResponse(
                        new DeviceConnectionEvent(
                                ph.macAddress,
                                accessible ?
                                        DeviceConnectionEvent.DeviceConnectionCode.TCP_ACCESSIBLE :
                                        DeviceConnectionEvent.DeviceConnectionCode.TCP_INACCESSIBLE)
                );
                return true;
            }
            case (byte) 0x84: {
                if (isTcp && !ph.response && checkDeviceType(ph) && data.length >= 19) {
                    Log.i(TAG, "receive CMD_DEVICE_ONLINE_EVENT: " + ByteBitUtil.byteArrayToHexString(data, true));
                    // Only an unsolicited TCP packet (not a response) is treated as a device
                    // online push. Its state is in byte 18, and only 0x01 means accessible.
                    boolean accessible = data[18] == 0x01;
                    CommonEventManager.getInstance().sendResponse(
                            new DeviceConnectionEvent(
                                    ph.macAddress,
                                    accessible ?
                                            DeviceConnectionEvent.DeviceConnectionCode.TCP_ACCESSIBLE :
                                            DeviceConnectionEvent.DeviceConnectionCode.TCP_INACCESSIBLE)
                    );
                    return true;
                }
                return false;
            }
            // 0x01 logs and falls through into 0x02, so both reach the type-based parsing below.
            // Every other unmatched command returns false.
            case 0x01:
                LogUtils.e(TAG, "parseNetworkResponse: 收到上位机到下位机命令");
                // fall through
            case 0x02:
                LogUtils.e(TAG, "parseNetworkResponse: 收到下位机到上位机命令");
                break;
            default:
                return false;
        }
        //按设备类型解析设备数据
        try {
            // Device type 2 accepts only command 0x02, types 3 and 4 accept both 0x01 and 0x02,
            // and other types are skipped. Any exception from a type parser is printed and
            // swallowed, and the method returns false after this parsing in every case.
            if (ph.deviceType == 2) {
                if (data[16] != 2) {
                    return false;
                }
                AirCleanerDataParser.parserAirCleanerData(ph.order, ph.macAddress, isTcp);
            } else if (ph.deviceType == 3) {
                AirCleaner50DataParser.parserAirCleanerData(ph.order, ph.macAddress, isTcp);
            } else if (ph.deviceType == 4) {
                G30DataParser.parserAirCleanerData(ph.order, ph.macAddress, isTcp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }



    /**
     * 检查设备类型
     *
     * @param head 包头
     */
    private static boolean checkDeviceType(ProtocolHeader head) {
        // Accepts every header, so callers' conditions rest only on their other checks.
        return true;
    }

}
