/*
 * Invokes the supplied callback only when a broadcast arrives with the fixed refresh action
 * string.
 */
package com.belderix.project352.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils

class WxBroadcastReceiver(val callback: () -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // TextUtils.equals returns false for a null action, so no check is needed.
        if (TextUtils.equals("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP", intent?.action)) {
            callback()
        }
    }
}
