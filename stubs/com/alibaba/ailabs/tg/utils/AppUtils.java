/*
 * Stand-in for the Alibaba AI-labs utils (com.alibaba.ailabs.tg.utils.AppUtils), not served by any
 * registry.
 */
package com.alibaba.ailabs.tg.utils;

import android.content.Context;

public final class AppUtils {

    private AppUtils() {
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
