/*
 * Answers connectivity questions by reading the transport types of the currently active network.
 * When there is no ConnectivityManager, no active network, or no capabilities for it, every check
 * returns false. Only the transport type is examined, not whether the network has validated
 * internet access.
 */
package com.pelralia.watermap352.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

public class NetworkUtils {
    /**
     * 判断是否联网
     */
    public static boolean iConnected(Context context) {
        // getActiveNetwork requires API level 23 or higher.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            if (networkCapabilities != null) {
                // Only Wi-Fi, cellular and Ethernet count. A network reporting none of these, such
                // as Bluetooth alone, gives false.
                return (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                        || (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)));
            }
            return false;
        }
        return false;
    }
    /**
     * Reports whether the active network has a Wi-Fi transport. It does not check other networks
     * that may also be connected.
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            if (networkCapabilities != null) {
                return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
            }
            return false;
        }
        return false;
    }

    /**
     * Reports whether the active network uses a cellular transport. When Wi-Fi is the active
     * network, this returns false even if mobile data is also on.
     */
    public static boolean isMobileData(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            if (networkCapabilities != null) {
                return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
            }
            return false;
        }
        return false;
    }
}
