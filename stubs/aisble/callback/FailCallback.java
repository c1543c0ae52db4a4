/*
 * Stand-in for the aisble BLE library's request failure callback (aisble.callback, not served).
 */
package aisble.callback;

import android.bluetooth.BluetoothDevice;

public interface FailCallback {

    void onRequestFailed(BluetoothDevice device, int status);
}
