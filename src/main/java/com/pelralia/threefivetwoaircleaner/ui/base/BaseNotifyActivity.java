/*
 * Turns in-app broadcasts with ACTION_NOTIFICATION_RECEIVED into calls to receiveNotification, but
 * only while the screen is in the foreground. The receiver is registered in onResume and removed
 * in onPause, so this screen never sees a broadcast sent while it is paused or stopped.
 */
package com.pelralia.threefivetwoaircleaner.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * A message screen that reloads when a push message arrives while it is shown.
 */
public abstract class BaseNotifyActivity extends BaseActivity {

    /**
     * Senders must broadcast this action through LocalBroadcastManager; a system-wide broadcast
     * with the same action does not reach this receiver.
     */
    public static final String ACTION_NOTIFICATION_RECEIVED = "com.pelralia.air352.notification.received";

    /**
     * One final instance, so the receiver removed in onPause is the same object that was
     * registered in onResume.
     */
    private final BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            receiveNotification();
        }
    };

    /** A push message arrived. */
    protected abstract void receiveNotification();

    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(notificationReceiver,
                new IntentFilter(ACTION_NOTIFICATION_RECEIVED));
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver);
        super.onPause();
    }
}
