/*
 * Stand-in for MobTech's MobSDK (com.mob, not served), the base of ShareSDK: keeps the app context and
 * whether the user granted the privacy policy. ShareSDK's stand-in shares only after both.
 */
package com.mob;

import android.content.Context;

public final class MobSDK {
    private static volatile Context sContext;
    private static volatile boolean sPolicyGranted;

    private MobSDK() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void submitPolicyGrantResult(boolean granted) {
        sPolicyGranted = granted;
    }

    public static Context getContext() {
        return sContext;
    }

    public static boolean isPolicyGranted() {
        return sPolicyGranted;
    }
}
