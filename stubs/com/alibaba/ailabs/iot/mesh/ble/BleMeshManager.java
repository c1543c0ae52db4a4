/*
 * Stand-in for the Alibaba AI-labs BLE mesh manager (BleMeshManager), not served by any registry:
 * writes mesh PDUs to the data-in characteristic of a connected mesh node (the provisioning
 * service until provisioning is complete, then the proxy service) and enables notifications,
 * retrying a refused write the given number of times before reporting the error.
 */
package com.alibaba.ailabs.iot.mesh.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.util.UUID;

public class BleMeshManager {

    private static final UUID PROVISIONING_SERVICE = UUID.fromString("00001827-0000-1000-8000-00805f9b34fb");
    private static final UUID PROVISIONING_DATA_IN = UUID.fromString("00002adb-0000-1000-8000-00805f9b34fb");
    private static final UUID PROXY_SERVICE = UUID.fromString("00001828-0000-1000-8000-00805f9b34fb");
    private static final UUID PROXY_DATA_IN = UUID.fromString("00002add-0000-1000-8000-00805f9b34fb");
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public final String TAG = "BleMeshManager";
    public BleMeshManagerCallbacks mCallbacks;
    /** Set once the node is provisioned: PDUs then go to the proxy service. */
    public volatile boolean isProvisioningComplete;
    private final BluetoothGatt gatt;

    public BleMeshManager(BluetoothGatt gatt, BleMeshManagerCallbacks callbacks) {
        this.gatt = gatt;
        this.mCallbacks = callbacks;
    }

    public void send(byte[] payload, int retriesLeft) {
        BluetoothGattService service = gatt.getService(isProvisioningComplete ? PROXY_SERVICE : PROVISIONING_SERVICE);
        BluetoothGattCharacteristic dataIn = service == null ? null
                : service.getCharacteristic(isProvisioningComplete ? PROXY_DATA_IN : PROVISIONING_DATA_IN);
        if (dataIn == null) {
            mCallbacks.onError(gatt.getDevice(), "mesh data-in characteristic not found", BluetoothGatt.GATT_FAILURE);
            return;
        }
        dataIn.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        dataIn.setValue(payload);
        if (!gatt.writeCharacteristic(dataIn)) {
            if (retriesLeft > 0) {
                send(payload, retriesLeft - 1);
            } else {
                mCallbacks.onError(gatt.getDevice(), "Error on writing characteristic", BluetoothGatt.GATT_FAILURE);
            }
        }
    }

    public void internalEnableNotification(BluetoothGattCharacteristic characteristic, int retriesLeft) {
        BluetoothGattDescriptor config = characteristic.getDescriptor(CLIENT_CONFIG);
        boolean ok = gatt.setCharacteristicNotification(characteristic, true) && config != null
                && config.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE) && gatt.writeDescriptor(config);
        if (!ok) {
            if (retriesLeft > 1) {
                internalEnableNotification(characteristic, retriesLeft - 1);
            } else {
                mCallbacks.onError(gatt.getDevice(), "Error on enabling notification", BluetoothGatt.GATT_FAILURE);
            }
        }
    }
}
