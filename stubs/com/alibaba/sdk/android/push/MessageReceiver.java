/*
 * Stand-in for the Aliyun mobile push SDK's receiver base (MessageReceiver), not served by any
 * registry. The app's subclass is registered in the manifest for RECEIVE; the push service hands it
 * each notification pushed to this install, with its title and summary.
 */
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {

    /** The action the push service delivers to the app's receiver with. */
    public static final String ACTION_RECEIVE = "com.alibaba.sdk.android.push.RECEIVE";

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (ACTION_RECEIVE.equals(intent.getAction())) {
            onNotification(context, intent.getStringExtra("title"), intent.getStringExtra("summary"), new HashMap<>());
        }
    }

    /** A notification arrived (shown in the status bar by the SDK). */
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
    }
}
