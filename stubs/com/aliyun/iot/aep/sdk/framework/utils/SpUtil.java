/*
 * Stand-in for the Aliyun IoT living-link SDK's SharedPreferences helper (SpUtil), not served by
 * any registry.
 */
package com.aliyun.iot.aep.sdk.framework.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class SpUtil {

    private static final String NAME = "aep_sp";

    private SpUtil() {
    }

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return sp(context).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }
}
