/*
 * Stand-in for MXCHIP EasyLink Wi-Fi provisioning (io.fogcloud.sdk, not served): "sends" the Wi-Fi
 * credentials to the modules of io.fogcloud.sdk.StandInDevices, which join the network, and stops after
 * params.runSecond ms or stopEasyLink(). Callbacks run on the main thread.
 */
package io.fogcloud.sdk.easylink.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.fogcloud.sdk.StandInDevices;
import io.fogcloud.sdk.easylink.helper.EasyLinkCallBack;
import io.fogcloud.sdk.easylink.helper.EasyLinkParams;

/**
 * The timeout of max(runSecond, JOIN_DELAY_MS) cancels only a join still pending, so with the
 * default 60000 ms the join has already run. An earlier new start or stopEasyLink also cancels the
 * join.
 */
public class EasyLink {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Context mContext;
    private Runnable mSending;

    public EasyLink(Context context) {
        mContext = context;
    }

    public void startEasyLink(final EasyLinkParams params, final EasyLinkCallBack callback) {
        if (params == null || params.ssid == null) {
            mHandler.post(() -> callback.onFailure(-1, "no ssid"));
            return;
        }
        stopSending();
        final String ssid = params.ssid;
        final String password = params.password == null ? "" : params.password;
        mSending = () -> StandInDevices.receive(ssid, password);
        mHandler.postDelayed(mSending, StandInDevices.JOIN_DELAY_MS);
        final Runnable sending = mSending;
        mHandler.postDelayed(() -> {
            if (mSending == sending) {
                stopSending();
            }
        }, Math.max(params.runSecond, StandInDevices.JOIN_DELAY_MS));
        mHandler.post(() -> callback.onSuccess(0, "easylink started"));
    }

    public void stopEasyLink(final EasyLinkCallBack callback) {
        stopSending();
        mHandler.post(() -> callback.onSuccess(0, "easylink stopped"));
    }

    private void stopSending() {
        if (mSending != null) {
            mHandler.removeCallbacks(mSending);
            mSending = null;
        }
    }
}
