/*
 * Checks and requests the draw-over-other-apps permission. requestOverlayPermission opens the
 * system settings page for this package with a fixed request code; the calling activity must
 * forward its onActivityResult arguments to handlePermissionResult, which re-queries the
 * permission, runs the callback and shows a toast.
 */
package com.belderix.project352.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

/**
 * 悬浮窗权限工具类
 * 处理Android悬浮窗权限的申请和检查
 */
public class OverlayPermissionUtil {

    // 权限请求码
    public static final int REQUEST_OVERLAY_PERMISSION = 1001;

    /**
     * 检查悬浮窗权限是否已授予
     * @param context 上下文
     * @return 是否拥有悬浮窗权限
     */
    public static boolean hasOverlayPermission(Context context) {
        // Android 6.0 及以上版本需要动态申请悬浮窗权限
        return Settings.canDrawOverlays(context);
    }

    /**
     * 请求悬浮窗权限
     * @param activity Activity实例
     */
    public static void requestOverlayPermission(Activity activity) {
        // When already granted no settings page opens and no activity result arrives, so callers
        // must act on hasOverlayPermission themselves.
        if (!Settings.canDrawOverlays(activity)) {
            Intent intent = new Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())
            );
            activity.startActivityForResult(intent, REQUEST_OVERLAY_PERMISSION);
        }
    }

    /**
     * 处理权限请求结果
     * @param activity Activity实例
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data 返回的数据
     * @param onGranted 权限授予的回调接口
     */
    public static void handlePermissionResult(
            Activity activity,
            int requestCode,
            int resultCode,
            Intent data,
            OnPermissionGranted onGranted
    ) {
        // Other request codes are ignored, so every activity result can be passed through here.
        if (requestCode == REQUEST_OVERLAY_PERMISSION) {
            // The outcome is read from the current setting; resultCode and data are not used.
            if (Settings.canDrawOverlays(activity)) {
                // 权限已授予
                if (onGranted != null) {
                    // A null callback is allowed; the callback runs before the toast.
                    onGranted.onGranted();
                }
                Toast.makeText(activity, "悬浮窗权限已授予", Toast.LENGTH_SHORT).show();
            } else {
                // 权限被拒绝
                Toast.makeText(activity, "需要悬浮窗权限才能显示悬浮按钮", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * 权限授予回调接口
     */
    public interface OnPermissionGranted {
        void onGranted();
    }
}
