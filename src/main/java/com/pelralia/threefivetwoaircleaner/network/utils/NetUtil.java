/*
 * Static helpers that read the Android Wi-Fi and connectivity services to report the device's MAC
 * address, IPv4 address, broadcast address, SSID and connection type. getMacAddress falls back to
 * getLocalIpAddress when the Wi-Fi service gives no MAC. setCurrentNet calls getSSID to fill the
 * shared currentNet map, which getCurrentNet hands out. getLocalIpAddress and getBroadcastAddress
 * take their Context from Air352App.get() rather than from a parameter, so that application object
 * must already be set up.
 */
package com.pelralia.threefivetwoaircleaner.network.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.pelralia.threefivetwoaircleaner.Air352App;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.HashMap;
import java.util.Map;

/**
 * 关于网络的工具类
 */
public final class NetUtil {

    public static Map<Integer, String> currentNet = new HashMap<Integer, String>();// currentNet的值为：0--WIFIorMOBILE  1--当前SSid或为空
    public final static String WIFI = "WIFI";
    public final static String MOBILE = "MOBILE";

    /**
     * Cached result of getMacAddress. Once it is set, even to the all-F fallback, it is never
     * recomputed for the life of the process.
     */
    private static String mMacAddress;

    /**
     * 获取MAC地址
     *
     * @param context
     * @return
     */
    public static String getMacAddress(Context context) {
        if (mMacAddress == null) {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            if (info != null && info.getMacAddress() != null) {
                // Colons are stripped, so AA:BB:CC:DD:EE:FF is cached as AABBCCDDEEFF.
                mMacAddress = info.getMacAddress().replaceAll(":", "");
            }
            if (mMacAddress == null) {
                try {
                    // Fallback: find the interface that owns the current Wi-Fi IP and read its
                    // hardware address. If no interface matches or any lookup fails, the exception
                    // is swallowed here and mMacAddress stays null.
                    java.net.InetAddress localInetAddress = java.net.InetAddress.getByName(getLocalIpAddress());
                    byte[] addr = NetworkInterface.getByInetAddress(localInetAddress)
                            .getHardwareAddress();
                    mMacAddress = ByteUtil.toHexString(addr);
                } catch (Exception e) {

                }
                if (mMacAddress == null) {
                    // Last resort, so this method never returns null.
                    mMacAddress = "FFFFFFFFFFFF";
                }
            }
        }
        return mMacAddress;
    }

    /**
     * 获取本机IP地址
     *
     * @return
     */
    public static String getLocalIpAddress() {
        Context ctx = Air352App.get();
        WifiManager wifiManager = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // The int holds the first octet in its lowest byte, so each octet is shifted down and
        // masked. For example, 0x0101A8C0 gives 192.168.1.1. The 0xFF mask also drops the sign
        // bits that >> copies in when the top byte is 128 or more.
        int addr = wifiInfo.getIpAddress();
        String ip = String.format("%d.%d.%d.%d", (addr & 0xFF), (addr >> 8 & 0xFF), (addr >> 16 & 0xFF), (addr >> 24 & 0xFF));
        return ip;
    }

    /**
     * 是否有网络可用
     *
     * @param context
     * @return
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni != null) {
            return ni.isAvailable();
        }
        return false;
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Checks only the Wi-Fi network, so a mobile-only connection returns false.
        return connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
    }

    /** 创建UDP客户端需要用到广播地址
     * @return
     * @throws IOException
     */
    public static InetAddress getBroadcastAddress() throws IOException {
        Context ctx = Air352App.get();
        WifiManager wifi = (WifiManager)ctx.getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = wifi.getDhcpInfo();
        if (dhcp == null) {
            android.util.Log.d("NetUtil", "Could not get dhcp info");
            // Callers must handle this null return as well as IOException.
            return null;
        }

        int broadcast = (dhcp.ipAddress & dhcp.netmask) | ~dhcp.netmask;
        byte[] quads = new byte[4];
        // DhcpInfo ints use the same lowest-byte-first order as getLocalIpAddress, so byte k of
        // the int becomes octet k of the address.
        for (int k = 0; k < 4; k++)
            quads[k] = (byte) ((broadcast >> k * 8) & 0xFF);
        return InetAddress.getByAddress(quads);
    }

    /**
     * 获取当前wifi网络的SSID
     *
     * @param context
     * @return
     */
    public static String getSSID(Context context) {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        if (info != null) {
            String ssid = info.getSSID();
            // SSID可能带有引号，需要过滤。
            if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                // A quoted name such as "Home" comes back as Home; unquoted names pass through
                // unchanged.
                ssid = ssid.substring(1, ssid.length() - 1);
            }
            return ssid;
        }
        // Reached only when the service reports no connection info.
        return "";
    }

    /**
     * 获取当前网络信息 填充到 Map<Integer, String> currentNet
     *
     * @param context
     */
    public synchronized static void setCurrentNet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo gprs = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // Wi-Fi takes priority when both networks are connected. If neither is connected, nothing
        // is written and the map keeps whatever it held before.
        if (wifi.isConnected()) {
            currentNet.put(0, WIFI);
            currentNet.put(1, getSSID(context));
        } else if (gprs != null && gprs.isConnected()) {
            currentNet.put(0, MOBILE);
            currentNet.put(1, "");
        }
    }

    /**
     * 获取当前网络信息  Map<Integer, String>
     *
     * @return
     */
    public static Map<Integer, String> getCurrentNet() {
        // Returns the shared map itself rather than a copy. Callers see later setCurrentNet
        // updates, and any change a caller makes is seen by every other reader.
        return currentNet;
    }
}
