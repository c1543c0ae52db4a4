package com.velmevan.easy.joine.lib;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * Access to the phone's Wi-Fi state for the smart-config screens.
 */
public class WifiAdmin {

    private final WifiManager wifiManager;

    public WifiAdmin(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public WifiManager getWifiManager() {
        return wifiManager;
    }

    /**
     * The current connection; its SSID is "<unknown ssid>" or "0x" and its BSSID null or "<none>"
     * when the phone is on no Wi-Fi network.
     */
    public WifiInfo getWifiInfo() {
        return wifiManager.getConnectionInfo();
    }

    /**
     * The subnet's broadcast address from the DHCP lease (address with all host bits set), e.g.
     * 192.168.1.23/255.255.255.0 gives "192.168.1.255". Without a lease or netmask the limited
     * broadcast "255.255.255.255" is returned.
     */
    public String getBroadcastIp() {
        DhcpInfo dhcp = wifiManager.getDhcpInfo();
        if (dhcp == null || dhcp.ipAddress == 0 || dhcp.netmask == 0) {
            return "255.255.255.255";
        }
        // DhcpInfo holds the addresses in little-endian order: the first octet is the low byte.
        int broadcast = (dhcp.ipAddress & dhcp.netmask) | ~dhcp.netmask;
        return (broadcast & 0xff) + "." + ((broadcast >> 8) & 0xff) + "."
                + ((broadcast >> 16) & 0xff) + "." + ((broadcast >>> 24) & 0xff);
    }
}
