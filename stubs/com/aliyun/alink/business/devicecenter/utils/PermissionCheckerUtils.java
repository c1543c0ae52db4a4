/*
 * Stand-in for the Aliyun device-center SDK's permission check (PermissionCheckerUtils), not
 * served by any registry.
 */
package com.aliyun.alink.business.devicecenter.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

public final class PermissionCheckerUtils {

    private PermissionCheckerUtils() {
    }

    /** Fine or coarse location is granted (needed to read the Wi-Fi name). */
    public static boolean hasLocationAccess(Context context) {
        return granted(context, Manifest.permission.ACCESS_FINE_LOCATION)
                || granted(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static boolean granted(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }
}
