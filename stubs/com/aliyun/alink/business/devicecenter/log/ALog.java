/*
 * Stand-in for the Aliyun device-center SDK's logger (com.aliyun.alink.business.devicecenter.log.ALog),
 * not served by any registry: writes to android.util.Log.
 */
package com.aliyun.alink.business.devicecenter.log;

import android.util.Log;

public final class ALog {

    private ALog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
