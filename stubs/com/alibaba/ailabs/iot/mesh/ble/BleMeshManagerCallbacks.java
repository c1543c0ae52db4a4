/*
 * Stand-in for the Alibaba AI-labs BLE mesh manager's callbacks (BleMeshManagerCallbacks), not
 * served by any registry.
 */
package com.alibaba.ailabs.iot.mesh.ble;

import android.bluetooth.BluetoothDevice;

public interface BleMeshManagerCallbacks {
    void onError(BluetoothDevice device, String message, int errorCode);
}
