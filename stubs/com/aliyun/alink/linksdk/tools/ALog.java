/*
 * Stand-in for the Aliyun link SDK's logger (com.aliyun.alink.linksdk.tools.ALog), not served by
 * any registry: writes to android.util.Log.
 */
package com.aliyun.alink.linksdk.tools;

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

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
