/*
 * Stand-in for the Aliyun IoT living-link SDK's logger (com.aliyun.iot.aep.sdk.log.ALog), not
 * served by any registry: writes to android.util.Log.
 */
package com.aliyun.iot.aep.sdk.log;

import android.util.Log;

public final class ALog {

    private ALog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
