/*
 * Lazily created holder of the system WifiManager and a single multicast lock, created on the
 * first acquire. Both acquire and release check isHeld, so repeated acquires do not stack the
 * lock's reference count and one release frees it.
 */
package com.pelralia.threefivetwoaircleaner.network.wifi;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.pelralia.threefivetwoaircleaner.Air352App;

public class NetworkManager {

    private static final String TAG = "NetworkManager";

    private static NetworkManager sInstance;

    private WifiManager mWifiManager;
    private WifiManager.MulticastLock mWifiLock;

    public static NetworkManager getInstance() {
        if (sInstance == null) {
            sInstance = new NetworkManager();
        }
        return sInstance;
    }

    private NetworkManager() {
        // The WifiManager is taken from the application object rather than an activity.
        mWifiManager = (WifiManager) Air352App.get().getSystemService(Context.WIFI_SERVICE);
    }

    public void aquireWifiMulticastLock() {
        if (mWifiLock == null) {
            // Created once and reused by later acquire and release calls.
            mWifiLock = mWifiManager.createMulticastLock("wifi multicast");
        }
        if (null != mWifiLock && !mWifiLock.isHeld()) {
            mWifiLock.acquire();
            Log.d(TAG, "acquire wifi multicast lock.");
        }
    }

    public void releaseWifiMulticastLock() {
        if (mWifiLock != null && mWifiLock.isHeld()) {
            mWifiLock.release();
            Log.d(TAG, "release wifi multicast lock.");
        }
    }
}
