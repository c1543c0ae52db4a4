/*
 * Static helpers that check whether device location services are on and that truncate or screen
 * strings; none of them keep state.
 */
package com.belderix.project352.utils;

import android.content.Context;
import android.location.LocationManager;

public class CommUtils {

    /**
     * 判断配网手机的位置服务是否开启
     *
     * @return 位置服务是否开启
     */
    public static boolean isLocServiceEnable(Context context) {
        // Location counts as on when either the GPS or the network provider is enabled.
        LocationManager locationManager = (LocationManager) context.getSystemService(context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER); //gps定位
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER); //网络定位
        return gps || network;
    }

    /**
     * Keeps the first len chars and appends "..." only when the string is longer than len. For
     * example, ("abcdef", 4) gives "abcd...". Null or empty input gives "", and a len of zero or
     * less gives "...". Length is counted in UTF-16 chars.
     */
    public static String subStrByLen(String str, int len) {
        if (str == null || str.length() == 0) {
            return "";
        }
        if (str.length() > len) {
            StringBuilder sb = new StringBuilder();
            int i = 0;
            int currentLen = 0;
            while (currentLen <= len && i < str.length()) {
                char c = str.charAt(i);
                currentLen += 1;
                if (currentLen > len) {
                    return sb.toString() + "...";
                }
                sb.append(c);
                i++;
            }
            return sb.toString() + "...";
        } else {
            return str;
        }
    }

    /**
     * True when the ssid contains at least one character in U+4E00 to U+9FFF; a null ssid throws.
     */
    public static boolean ssidReg(String ssid) {
        String regEx = ".*[\\u4e00-\\u9fff]+.*";
        return ssid.matches(regEx);
    }

    /**
     * Returns false at the first character of regularstr found in value; that set holds ASCII and
     * full-width punctuation and the space. An empty value passes.
     */
    public static boolean checkRegular(String value) {
        String regularstr = "@\"／/! ;？? ：；（）¥「」＂、[]{}#%-*+=_\\|~＜＞$€^•'@#$%^&*()_+'\\\"，。,.  \"";
        for (int i = 0; i < regularstr.length(); i++) {
            if (value.contains("" + regularstr.charAt(i))) {
                return false;
            }
        }
        return true;
    }

}
