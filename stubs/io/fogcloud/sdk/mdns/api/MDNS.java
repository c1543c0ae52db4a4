/*
 * Stand-in for MXCHIP mDNS device discovery (io.fogcloud.sdk, not served): while a search runs it
 * reports, every second, the modules of io.fogcloud.sdk.StandInDevices that joined the network (their
 * records have Name, IP, Port, MAC "AA:BB:CC:DD:EE:FF", SSID), whichever EasyLink service name is asked
 * for. Callbacks run on the main thread.
 */
package io.fogcloud.sdk.mdns.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;

import io.fogcloud.sdk.StandInDevices;
import io.fogcloud.sdk.mdns.helper.SearchDeviceCallBack;

public class MDNS {
    private static final long INTERVAL_MS = 1000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Context mContext;
    private Runnable mSearch;

    public MDNS(Context context) {
        mContext = context;
    }

    public void startSearchDevices(final String serviceName, final SearchDeviceCallBack callback) {
        stop();
        mSearch = new Runnable() {
            @Override
            public void run() {
                JSONArray found = StandInDevices.announced();
                if (found.length() > 0) {
                    callback.onDevicesFind(0, found);
                }
                if (mSearch == this) {
                    mHandler.postDelayed(this, INTERVAL_MS);
                }
            }
        };
        mHandler.post(() -> callback.onSuccess(0, "searching " + serviceName));
        mHandler.postDelayed(mSearch, INTERVAL_MS);
    }

    public void stopSearchDevices(final SearchDeviceCallBack callback) {
        stop();
        mHandler.post(() -> callback.onSuccess(0, "search stopped"));
    }

    private void stop() {
        if (mSearch != null) {
            mHandler.removeCallbacks(mSearch);
            mSearch = null;
        }
    }
}
