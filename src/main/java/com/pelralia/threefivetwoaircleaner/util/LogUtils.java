/*
 * Wraps android.util.Log so the whole module's logging can be switched off by setting enabled to
 * false.
 */
package com.pelralia.threefivetwoaircleaner.util;

import android.util.Log;

/**
 * Log output of the air module, switched off as a whole with {@link #enabled}.
 */
public class LogUtils {

    /**
     * Read on every call, so changing it takes effect at once for all callers.
     */
    public static boolean enabled = true;

    public static void e(String tag, String msg) {
        if (enabled) {
            // String.valueOf turns a null message into the text "null" instead of passing null on
            // to Log.
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (enabled) {
            Log.e(tag, String.valueOf(msg), tr);
        }
    }

    public static void i(String tag, String msg) {
        if (enabled) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        if (enabled) {
            Log.w(tag, String.valueOf(msg));
        }
    }
}
