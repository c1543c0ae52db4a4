/*
 * Stand-in for the Alibaba AI-labs logger (com.alibaba.ailabs.tg.utils.LogUtils), not served by any
 * registry: android.util.Log, switched on and off with enable.
 */
package com.alibaba.ailabs.tg.utils;

import android.util.Log;

public final class LogUtils {

    private static volatile boolean enabled = true;

    private LogUtils() {
    }

    public static void enable(boolean enable) {
        enabled = enable;
    }

    public static void e(String tag, String msg) {
        if (enabled) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
