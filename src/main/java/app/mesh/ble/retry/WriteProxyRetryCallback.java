/*
 * Handles a failed proxy write the same way as the provisioning write: it logs the status and
 * resends the same payload with one fewer retry.
 */
package app.mesh.ble.retry;

import aisble.callback.FailCallback;

import android.bluetooth.BluetoothDevice;

import app.mesh.ble.log.MeshLog;

import com.alibaba.ailabs.iot.mesh.ble.BleMeshManager;

public class WriteProxyRetryCallback implements FailCallback {
    public final BleMeshManager manager;
    public final int retriesLeft;
    public final byte [] payload;

    public WriteProxyRetryCallback(final BleMeshManager manager,
                                        final int retriesLeft, byte[] payload) {
        this.manager = manager;
        this.retriesLeft = retriesLeft;
        this.payload = payload;
    }

    @Override
    public void onRequestFailed(BluetoothDevice device, int status) {
        MeshLog.error(manager.TAG, "writeProxyCharacteristic error: " + status);

        // Once retries reach zero, the error is reported only while provisioning is still
        // incomplete; after provisioning completes, the failure is only logged.
        if (retriesLeft <= 0) {
            if (!manager.isProvisioningComplete) {
                manager.mCallbacks.onError(device, "Error on retry writing characteristic", status);
            }
        } else {
            manager.send(payload, retriesLeft - 1);
        }

    }
}
