package com.belderix.project352.receiver

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Calls onStateChanged whenever the Bluetooth adapter changes state (register it for
 * BluetoothAdapter.ACTION_STATE_CHANGED).
 */
class BluetoothReceiver(private val onStateChanged: () -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
            onStateChanged()
        }
    }
}
