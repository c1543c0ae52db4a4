/*
 * Collects an activity, the permissions and a callback in a short-lived builder, then request()
 * checks, registers a one-shot launcher and launches it. The key counter is static and shared by
 * every instance. The callback unregisters its launcher before reporting, so each registration
 * answers once.
 */
package com.belderix.project352.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Asks for runtime permissions and reports the outcome:
 * PermissionReq.with(activity).permissions(...).result(callback).request().
 * The answer comes back through the activity's result registry, so the activity needs no
 * onRequestPermissionsResult of its own.
 */
public final class PermissionReq {

    public interface Result {
        void onGranted();

        void onDenied();
    }

    /**
     * Gives each registry key a distinct suffix, such as "PermissionReq#1" and then "#2", so
     * overlapping requests never share an entry.
     */
    private static final AtomicInteger sRequestKey = new AtomicInteger();

    private final Activity activity;
    /**
     * Empty by default, so request() without permissions() passes hasPermissions at once and calls
     * onGranted.
     */
    private String[] permissions = new String[0];
    private Result result;

    private PermissionReq(Activity activity) {
        this.activity = activity;
    }

    public static PermissionReq with(Activity activity) {
        return new PermissionReq(activity);
    }

    /** True when every one of the permissions is granted. */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public PermissionReq permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionReq result(Result result) {
        this.result = result;
        return this;
    }

    /**
     * Grants at once when all are held; otherwise shows the system request and calls onGranted
     * only if every permission is granted.
     */
    public void request() {
        if (hasPermissions(activity, permissions)) {
            if (result != null) result.onGranted();
            return;
        }
        // Only a ComponentActivity has a result registry; any other activity gets onDenied without
        // a prompt.
        if (!(activity instanceof ComponentActivity)) {
            if (result != null) result.onDenied();
            return;
        }
        ComponentActivity host = (ComponentActivity) activity;
        // A one-element array lets the callback reach the launcher that register returns, since a
        // lambda may capture only effectively final variables.
        final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = host.getActivityResultRegistry().register(
                "PermissionReq#" + sRequestKey.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> grants) -> {
                    // Unregistering comes first, so the entry is released even when no result
                    // callback is set.
                    launcher[0].unregister();
                    // An empty map, which the contract returns when no answer comes back, counts
                    // as denied, as does any null or false entry.
                    boolean all = !grants.isEmpty();
                    for (Boolean granted : grants.values()) {
                        if (granted == null || !granted) {
                            all = false;
                            break;
                        }
                    }
                    if (result == null) return;
                    if (all) {
                        result.onGranted();
                    } else {
                        result.onDenied();
                    }
                });
        launcher[0].launch(permissions);
    }
}
