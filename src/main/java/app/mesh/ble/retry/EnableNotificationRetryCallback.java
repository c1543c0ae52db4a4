/*
 * Handles a failed request to enable notifications on a characteristic: it asks the manager to try
 * again with one fewer retry, or reports an error to the manager's callbacks once the count is
 * used up.
 */
package app.mesh.ble.retry;

import aisble.callback.FailCallback;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;

import com.alibaba.ailabs.iot.mesh.ble.BleMeshManager;

/**
 * 特征值使能通知回调
 */

public class EnableNotificationRetryCallback implements FailCallback {
    public final BleMeshManager manager;
    public final int retriesLeft;
    public final BluetoothGattCharacteristic characteristic;

    public EnableNotificationRetryCallback(final BleMeshManager manager,
                                           final int retriesLeft, final BluetoothGattCharacteristic characteristic) {
        this.manager = manager;
        this.retriesLeft = retriesLeft;
        this.characteristic = characteristic;
    }

    @Override
    public void onRequestFailed(BluetoothDevice device, int status) {
        // A count of 1 or less counts as used up, so a starting value of 3 asks again with 2, then
        // with 1, and the next failure reports the error.
        if (retriesLeft <= 1) {
            manager.mCallbacks.onError(device, "Error on retry enable notification", status);
        } else {
            manager.internalEnableNotification(characteristic, retriesLeft - 1);
        }
    }
}
