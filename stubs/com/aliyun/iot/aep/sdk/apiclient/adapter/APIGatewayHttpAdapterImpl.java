/*
 * Stand-in for the Aliyun IoT living-link SDK's API gateway adapter (APIGatewayHttpAdapterImpl),
 * not served by any registry: here only the app key lookup the app calls.
 */
package com.aliyun.iot.aep.sdk.apiclient.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import standin.iot.IotPlatform;

public class APIGatewayHttpAdapterImpl {

    /** Manifest meta-data holding the app key; without it the app is the one registered on the platform. */
    private static final String META_APP_KEY = "com.aliyun.iot.appkey";

    /** The app key (from the manifest meta-data, else the platform's); authCode picks the security image and is not needed here. */
    public static String getAppKey(Context context, String authCode) {
        if (context != null) {
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (info.metaData != null && info.metaData.getString(META_APP_KEY) != null) {
                    return info.metaData.getString(META_APP_KEY);
                }
            } catch (PackageManager.NameNotFoundException | RuntimeException ignored) {
                // fall back to the platform's app key
            }
        }
        return IotPlatform.APP_KEY;
    }
}
