/*
 * Permission helpers keyed to API level 37: they check and append the local network permission,
 * build the Bluetooth permission list by API level, and add URI grant flags to an intent.
 * bluetoothScanPermissions picks a base list and passes it through withLocalNetworkPermission, so
 * the extra permission appears only on 37 and above.
 */
package com.belderix.project352.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Android 17（API 37）相关的权限辅助。
 */
public final class Android17Compat {

    /** Android 17 的 API 等级。 */
    public static final int ANDROID_17 = 37;

    /** 本地网络运行时权限。 */
    public static final String ACCESS_LOCAL_NETWORK =
            "android.permission.ACCESS_LOCAL_NETWORK";

    /**
     * Static helpers only, so this class is never instantiated.
     */
    private Android17Compat() {}

    public static boolean isAndroid17OrAbove() {
        return Build.VERSION.SDK_INT >= ANDROID_17;
    }

    /** 当前设备是否已授予本地网络权限（API 37 以下恒为 true）。 */
    public static boolean hasLocalNetworkPermission(Context context) {
        // Below API 37 this reports true, so callers need no version check of their own.
        if (!isAndroid17OrAbove()) {
            return true;
        }
        return ContextCompat.checkSelfPermission(context, ACCESS_LOCAL_NETWORK)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 在申请蓝牙等运行时权限列表中追加本地网络权限（API 37+）。
     */
    public static String[] withLocalNetworkPermission(String[] permissions) {
        // A null array stays null, and below 37 the same array reference is returned.
        if (!isAndroid17OrAbove() || permissions == null) {
            return permissions;
        }
        // If the permission is already present, the input array is returned unchanged, which
        // prevents a duplicate entry.
        for (String p : permissions) {
            if (ACCESS_LOCAL_NETWORK.equals(p)) {
                return permissions;
            }
        }
        // The elements are copied because Arrays.asList is fixed-size and add would throw on it;
        // for example, {SCAN, CONNECT} becomes a new array {SCAN, CONNECT, ACCESS_LOCAL_NETWORK}.
        List<String> list = new ArrayList<>(
                Arrays.asList(permissions));
        list.add(ACCESS_LOCAL_NETWORK);
        return list.toArray(new String[0]);
    }

    /**
     * 为 Intent 添加 URI 读写授权标志。
     */
    public static void grantUriPermissionForCamera(Intent intent) {
        // A null intent is a no-op.
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }

    /**
     * 蓝牙扫描/连接所需运行时权限（含 API 37 本地网络权限）。
     */
    public static String[] bluetoothScanPermissions() {
        String[] base;
        // API 33 and above also request NEARBY_WIFI_DEVICES, API 31–32 get the three Bluetooth
        // permissions, and older levels get none.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            base = new String[]{
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.NEARBY_WIFI_DEVICES
            };
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            base = new String[]{
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.BLUETOOTH_CONNECT
            };
        } else {
            base = new String[0];
        }
        // On API 37 and above the result has five entries.
        return withLocalNetworkPermission(base);
    }
}
