/*
 * Converts Android's integer form of Wi-Fi addresses to and from byte arrays, strings and
 * InetAddress objects. It reads the current SSID, IPv4, broadcast and MAC address from
 * WifiManager, and builds serial frames with a trailing checksum. IPv4 integers keep the first
 * octet in the lowest byte, and MAC longs keep the first octet in the lowest of six bytes. Because
 * of this, the int/long, byte-array and string converters round-trip with each other. Every method
 * is static and no state is kept.
 */
package com.pelralia.threefivetwoaircleaner.network;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.pelralia.threefivetwoaircleaner.network.utils.ByteBitUtil;
import com.pelralia.threefivetwoaircleaner.network.utils.ByteUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;

public final class NetUtil {
    private static final String TAG = NetUtil.class.getSimpleName();

    public static final int LOOPBACK_IPV4 = 0x0100007f;//127.0.0.1

    public static final int DEFAULT_BROADCAST_IPV4 = 0xffffffff;//255.255.255.255

    public static final int DEFUALT_NETMASK = 0x00ffffff;//255.255.255.0

    /** Get Wi-Fi address ipv4 integer.
     *
     * @param context Context.
     * @return integer representing ipv4
     */
    public static int getLocalIpv4Address(Context context) {
        WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager.getConnectionInfo();
        if(info == null) {
            return LOOPBACK_IPV4;
        }
        return info.getIpAddress();
    }

    /** Get Wi-Fi broadcast address ipv4 integer.
     *
     * @param context Context.
     * @return integer representing the broadcast ipv4
     */
    public static int getBroadcastAddress(Context context) {
        WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = manager.getDhcpInfo();
        if(dhcp == null) {
            return DEFAULT_BROADCAST_IPV4;
        }
        int defaultNetmask = DEFUALT_NETMASK;
        // A zero mask falls back to 255.255.255.0.
        if (dhcp.netmask != 0) {
            defaultNetmask = dhcp.netmask;
        }

        return (~defaultNetmask) | dhcp.ipAddress;
    }

    public static byte[] intToIpv4Bytes(int ipv4) {
        // The lowest byte goes to index 0, so 0x0100007f gives {127, 0, 0, 1}, which
        // convertIpAddress prints in dotted order.
        return new byte[]{(byte) (ipv4 & 0xFF), (byte) ((ipv4 >> 8) & 0xFF),
                (byte) ((ipv4 >> 16) & 0xFF), (byte) (ipv4 >> 24 & 0xFF)};
    }

    public static int ipv4BytesToInt(byte[] bytes) {
        // Any other length yields 0, the same value as 0.0.0.0.
        if (bytes == null || bytes.length != 4) {
            return 0;
        }
        // Masking with 0xff stops negative bytes from sign-extending over the higher octets;
        // bytes[0] lands in the low byte, reversing intToIpv4Bytes.
        return ((0xff & bytes[3]) << 24)  |
                ((0xff & bytes[2]) << 16)  |
                ((0xff & bytes[1]) << 8) |
                0xff & bytes[0];
    }

    public static InetAddress intToInetAddress(int hostAddress) throws UnknownHostException {
        byte[] addressBytes = {(byte)(0xff & hostAddress),
                (byte)(0xff & (hostAddress >> 8)),
                (byte)(0xff & (hostAddress >> 16)),
                (byte)(0xff & (hostAddress >> 24))};
        // The array is always four bytes, so getByAddress builds an IPv4 address from it.
        return InetAddress.getByAddress(addressBytes);
    }

    public static int inetAddressToInt(Inet4Address inet4Address) throws IllegalArgumentException {
        byte [] addr = inet4Address.getAddress();
        // Uses the same packing as ipv4BytesToInt, so the result matches WifiManager's integer
        // format; a null argument fails with NullPointerException on getAddress.
        return ((addr[3] & 0xff) << 24) |
                ((addr[2] & 0xff) << 16) |
                ((addr[1] & 0xff) << 8)  |
                (addr[0] & 0xff);
    }

    public static long macAddressBytesToLong(byte[] bytes) {
        if (bytes == null || bytes.length != 6) {
            return 0;
        }
        // bytes[0] fills bits 0-7 and bytes[5] fills bits 40-47; the 0xffL masks make each shift
        // 64-bit, so bytes 4 and 5 are not lost to int overflow.
        return (0xff & bytes[0])
                | ((0xffL & bytes[1]) << 8)
                | ((0xffL & bytes[2]) << 16)
                | ((0xffL & bytes[3]) << 24)
                | ((0xffL & bytes[4]) << 32)
                | ((0xffL & bytes[5]) << 40);
    }

    public static long macAddressStringToLong(String macAddress) {
        if (macAddress == null) {
            return 0;
        }
        // Only colons are removed, so any other separator makes parsing fail and the method
        // returns 0.
        macAddress = macAddress.replaceAll(":", "");
        long mac = 0;
        try {
            // Parsing puts the first hex pair in the highest byte, and the reversal moves it to
            // the lowest to match macAddressBytesToLong: "01:02:03:04:05:06" parses to
            // 0x010203040506 and becomes 0x060504030201.
            mac = NetUtil.littleEndianMacAddressToBigEndian(Long.parseLong(macAddress, 16));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return mac;
    }

    public static byte[] longToMacAddressBytes(long mac) {
        // Unsigned shifts take the six low bytes, least significant first; bits 48-63 are dropped.
        byte[] bytes = {
                (byte) (mac & 0xFF),
                (byte) ((mac >>> 8) & 0xFF),
                (byte) ((mac >>> 16) & 0xFF),
                (byte) ((mac >>> 24) & 0xFF),
                (byte) ((mac >>> 32) & 0xFF),
                (byte) ((mac >>> 40) & 0xFF)
        };
        return bytes;
    }

    public static String longToMacAddress(long mac) {
        String macStr = convertMacAddress(longToMacAddressBytes(mac));
        // The bytes are formatted by ByteBitUtil in array order and joined with colons, so for
        // 0x060504030201 the byte 01 is written first.
        return macStr == null ? "" : macStr;
    }

    public static String getSSID(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if(wifiInfo == null) {
            return "";
        }
        String ssid = wifiInfo.getSSID();
        // WifiInfo reports UTF-8 SSIDs wrapped in double quotes; the length test leaves a bare
        // pair of quotes untouched.
        if(ssid.length() > 2 && ssid.startsWith("\"") && ssid.endsWith("\"")){
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    public static String convertIpAddress(byte[] ipBytes) {
        String ip = null;
        if (ipBytes != null && ipBytes.length == 4) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < ipBytes.length; i++) {
                // & 0xFF turns signed bytes into 0-255, so (byte) 0xC0 prints as 192 rather than
                // -64.
                sb.append(ipBytes[i] & 0xFF);
                if (i < ipBytes.length - 1) {
                    sb.append(".");
                }
            }
            ip = sb.toString();
        }
        return ip;
    }

    public static String convertMacAddress(byte[] macBytes) {
        String macAddress = null;
        if (macBytes != null && macBytes.length == 6) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < macBytes.length; i++) {
                // Each byte is rendered by ByteBitUtil with the false flag; colons go between
                // bytes but not after the last.
                sb.append(ByteBitUtil.byteToHexString(macBytes[i], false));
                if (i < macBytes.length - 1) {
                    sb.append(":");
                }
            }
            macAddress = sb.toString();
        }
        return macAddress;
    }

    public static String convertMacAddressWithoutColon(byte[] macBytes) {
        String macAddress = null;
        if (macBytes != null && macBytes.length == 6) {
            macAddress = ByteBitUtil.byteArrayToHexString(macBytes, false);
        }
        return macAddress;
    }

    @SuppressWarnings("all")
    @Deprecated
    public static long getMacAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo != null) {
            // With connection info present, the MAC comes from its colon string, reordered by
            // macAddressStringToLong.
            return NetUtil.macAddressStringToLong(wifiInfo.getMacAddress());
        }
        try {
            // If Wi-Fi isn't connected.
            NetworkInterface networkInterface = NetworkInterface.getByInetAddress(
                    NetUtil.intToInetAddress(NetUtil.getLocalIpv4Address(context)));
            return NetUtil.macAddressBytesToLong(networkInterface.getHardwareAddress());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static byte[] buildSerialData(byte... data) {
        // The checksum from ByteUtil.sum over all data bytes is appended last, so three data bytes
        // yield a four-byte frame.
        byte checkSum = ByteUtil.sum(data);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            for (byte b : data) {
                baos.write(b);
            }
            baos.write(checkSum);
        } catch (Exception e) {
            //ignored
        }
        return baos.toByteArray();
    }

    /**
     * Reverses the order of the low six bytes of a 48-bit value by reversing all eight bytes and
     * then shifting right by 16; the top two input bytes are discarded.
     */
    public static long littleEndianMacAddressToBigEndian(long littleEndianMacAddress) {
        // Swap the bytes inside every 16-bit word.
        long t1 = (0xff00ff00ff00ffL & (littleEndianMacAddress >>> 8))
                | ((0xff00ff00ff00ffL & littleEndianMacAddress) << 8);
        // Reverse the order of the four 16-bit words.
        long t2 = (t1 >>> 48) | (t1 << 48) | ((0xffff0000L & t1) << 16) | (0xffff0000L & (t1 >>> 16));
        // After the full reversal the six wanted bytes sit in bits 16-63: 0x010203040506 becomes
        // 0x0605040302010000, and the shift yields 0x060504030201.
        return (t2 >>> 16);
    }
}
