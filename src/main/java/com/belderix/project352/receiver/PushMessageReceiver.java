package com.belderix.project352.receiver;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseNotifyActivity;

import java.util.Map;

/**
 * Receives the pushes of the account bound with bindPush and tells the open screens (home, the
 * message screens) that a message arrived.
 */
public class PushMessageReceiver extends MessageReceiver {

    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(BaseNotifyActivity.ACTION_NOTIFICATION_RECEIVED));
    }
}
