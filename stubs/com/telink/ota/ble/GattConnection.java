/*
 * Stand-in for Telink's GATT connection (com.telink.ota, not served): connects to the stand-in device
 * (StandInOtaDevice) instead of a real BLE peripheral. connect() reports the connected state (2) and
 * an MTU of 23 CONNECT_DELAY_MS later, or the disconnected state (0, status 133) when the device is
 * not in range; disconnect() reports state 0. Callbacks run on the main thread.
 */
package com.telink.ota.ble;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class GattConnection {
    public static final int STATE_DISCONNECTED = 0;
    public static final int STATE_CONNECTED = 2;
    public static final long CONNECT_DELAY_MS = 300;

    public interface ConnectionCallback {
        void onConnectionStateChange(int state, GattConnection gattConnection, int statusCode);

        void onNotify(byte[] data, UUID serviceUUID, UUID characteristicUUID, GattConnection gattConnection);

        void onMtuChanged(int mtu, GattConnection gattConnection);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Context mContext;
    private ConnectionCallback mCallback;
    private volatile boolean mConnected;
    private String mAddress;

    public GattConnection(Context context) {
        mContext = context;
    }

    public void setConnectionCallback(ConnectionCallback callback) {
        mCallback = callback;
    }

    public void connect(BluetoothDevice device) {
        mAddress = device.getAddress();
        mHandler.postDelayed(() -> {
            if (StandInOtaDevice.inRange) {
                mConnected = true;
                if (mCallback != null) {
                    mCallback.onConnectionStateChange(STATE_CONNECTED, this, 0);
                    mCallback.onMtuChanged(23, this);
                }
            } else if (mCallback != null) {
                mCallback.onConnectionStateChange(STATE_DISCONNECTED, this, 133);
            }
        }, CONNECT_DELAY_MS);
    }

    public void disconnect() {
        boolean wasConnected = mConnected;
        mConnected = false;
        if (wasConnected) {
            mHandler.post(() -> {
                if (mCallback != null) {
                    mCallback.onConnectionStateChange(STATE_DISCONNECTED, this, 0);
                }
            });
        }
    }

    /** Writes one OTA packet to the device; null when accepted, else why not. */
    String write(byte[] packet) {
        if (!mConnected) {
            return "not connected";
        }
        return StandInOtaDevice.receive(packet, mAddress);
    }
}
