/*
 * Registers a broadcast receiver, passing the exported or not-exported flag on Android 13
 * (TIRAMISU) and later, and returns what registerReceiver returns.
 */
package com.belderix.project352.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public final class ReceiverCompat {

    private ReceiverCompat() {
    }

    public static Intent register(Context context, BroadcastReceiver receiver, IntentFilter filter, boolean exported) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int flags = exported ? Context.RECEIVER_EXPORTED : Context.RECEIVER_NOT_EXPORTED;
            return context.registerReceiver(receiver, filter, flags);
        }
        // Below TIRAMISU no flag is passed, so exported has no effect.
        return context.registerReceiver(receiver, filter);
    }
}
