/*
 * Handles a failed write of a provisioning payload: it logs the status, then has the manager send
 * the same payload again with the retry count lowered by one, or reports an error once the count
 * has reached zero.
 */
package app.mesh.ble.retry;

import aisble.callback.FailCallback;

import android.bluetooth.BluetoothDevice;

import app.mesh.ble.log.MeshLog;

import com.alibaba.ailabs.iot.mesh.ble.BleMeshManager;

/**
 * 重试写入特征值的失败回调
 */
public class WriteProvisionRetryCallback implements FailCallback {
    public final BleMeshManager manager;
    public final int retriesLeft;
    public final byte [] payload;

    public WriteProvisionRetryCallback(final BleMeshManager manager,
                                                final int retriesLeft, byte[] payload) {
        this.manager = manager;
        this.retriesLeft = retriesLeft;
        this.payload = payload;
    }

    @Override
    public void onRequestFailed(BluetoothDevice device, int status) {
        MeshLog.error(manager.TAG, "writeProvisionCharacteristic error: " + status);

        // Here zero is the used-up value, unlike in the notification retry: a count of 2 resends
        // with 1, then with 0, and the next failure reports the error.
        if (retriesLeft <= 0) {
            manager.mCallbacks.onError(device, "Error on retry writing characteristic", status);
        } else {
            manager.send(payload, retriesLeft - 1);
        }

    }
}
