/*
 * Tells whether each of two share-target apps is installed by looking up its package name.
 */
package com.pelralia.threefivetwoaircleaner.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether the share targets are installed.
 */
public class ShareSDKUtil {

    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isWeiboAvailable(Context context) {
        return isInstalled(context, "com.sina.weibo");
    }

    private static boolean isInstalled(Context context, String packageName) {
        // The lookup either returns package info or throws NameNotFoundException, and the
        // exception is taken to mean the app is not installed.
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
