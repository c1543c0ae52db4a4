package com.belderix.project352.listeners;

import android.content.Context;
import android.net.ConnectivityManager;

import com.belderix.project352.MyApplication;

/**
 * Registers one network callback with the system ConnectivityManager and removes it again.
 */
public class NetChangeListener {
    private final ConnectivityManager connectivityManager;
    private ConnectivityManager.NetworkCallback callback;

    public NetChangeListener() {
        connectivityManager = (ConnectivityManager) MyApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Calls back on every change of the default network. A callback registered before is removed
     * first.
     */
    public void registerNetworkListener(ConnectivityManager.NetworkCallback networkCallback) {
        unRegisterNetworkListener();
        callback = networkCallback;
        connectivityManager.registerDefaultNetworkCallback(networkCallback);
    }

    public void unRegisterNetworkListener() {
        if (callback != null) {
            connectivityManager.unregisterNetworkCallback(callback);
            callback = null;
        }
    }
}
