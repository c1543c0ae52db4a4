/*
 * Stand-in for Hi-Flying SmartLink v7 Wi-Fi provisioning (com.hiflying.smartlink, not served), with a
 * small in-process model of the modules around the phone. Runs and tests call deviceInRange(mac, ip,
 * ssid, password) to put a module in SmartLink mode within range of that router (and clearDevices() to
 * forget them); sentCredentials() tells what the last start() sent. While linking, each such module
 * that gets its router's credentials joins it, leaves SmartLink mode and is reported through onLinked
 * LINK_DELAY_MS later (one given wrong credentials keeps waiting); after
 * TIMEOUT_MS linking ends with onCompleted (some module linked) or onTimeOut (none). stop() ends it
 * silently. Callbacks run on the main thread.
 */
package com.hiflying.smartlink.v7;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hiflying.smartlink.OnSmartLinkListener;
import com.hiflying.smartlink.SmartLinkedModule;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MulticastSmartLinker {
    public static final long LINK_DELAY_MS = 1500;
    public static final long TIMEOUT_MS = 60000;

    private static final MulticastSmartLinker INSTANCE = new MulticastSmartLinker();
    private static final Map<String, String[]> IN_RANGE = new LinkedHashMap<>();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<String> mLinked = new ArrayList<>();
    private OnSmartLinkListener mListener;
    private boolean mLinking;
    private volatile String mSsid;
    private volatile String mPassword;

    private final Runnable mLink = this::linkWaitingModules;
    private final Runnable mTimeout = this::finish;

    public static MulticastSmartLinker getInstance() {
        return INSTANCE;
    }

    /** A module with this MAC waits in SmartLink mode for the router ssid/password; it gets ip once linked. */
    public static void deviceInRange(String mac, String ip, String ssid, String password) {
        synchronized (IN_RANGE) {
            IN_RANGE.put(mac, new String[]{ip, ssid, password});
        }
        INSTANCE.mHandler.post(() -> {
            if (INSTANCE.mLinking) {
                INSTANCE.mHandler.postDelayed(INSTANCE.mLink, LINK_DELAY_MS);
            }
        });
    }

    /** Forgets every module. */
    public static void clearDevices() {
        synchronized (IN_RANGE) {
            IN_RANGE.clear();
        }
    }

    /** The {ssid, password} the last start() sent, or null before any. */
    public static String[] sentCredentials() {
        return INSTANCE.mSsid == null ? null : new String[]{INSTANCE.mSsid, INSTANCE.mPassword};
    }

    public void setOnSmartLinkListener(OnSmartLinkListener listener) {
        mListener = listener;
    }

    public void start(Context context, String password, String... ssid) throws Exception {
        if (ssid == null || ssid.length == 0 || ssid[0] == null) {
            throw new IllegalArgumentException("no ssid");
        }
        if (mLinking) {
            throw new IllegalStateException("SmartLink is already running");
        }
        mSsid = ssid[0];
        mPassword = password;
        mLinked.clear();
        mLinking = true;
        mHandler.postDelayed(mLink, LINK_DELAY_MS);
        mHandler.postDelayed(mTimeout, TIMEOUT_MS);
    }

    public void stop() {
        mLinking = false;
        mHandler.removeCallbacks(mLink);
        mHandler.removeCallbacks(mTimeout);
    }

    public boolean isSmartLinking() {
        return mLinking;
    }

    private void linkWaitingModules() {
        if (!mLinking) {
            return;
        }
        List<SmartLinkedModule> linked = new ArrayList<>();
        synchronized (IN_RANGE) {
            for (Map.Entry<String, String[]> e : new ArrayList<>(IN_RANGE.entrySet())) {
                if (!mLinked.contains(e.getKey()) && e.getValue()[1] != null && e.getValue()[1].equals(mSsid)
                        && e.getValue()[2].equals(mPassword)) {
                    mLinked.add(e.getKey());
                    IN_RANGE.remove(e.getKey());
                    linked.add(new SmartLinkedModule(e.getKey(), e.getValue()[0]));
                }
            }
        }
        for (SmartLinkedModule module : linked) {
            if (mListener != null) {
                mListener.onLinked(module);
            }
        }
    }

    private void finish() {
        if (!mLinking) {
            return;
        }
        stop();
        if (mListener != null) {
            if (mLinked.isEmpty()) {
                mListener.onTimeOut();
            } else {
                mListener.onCompleted();
            }
        }
    }
}
