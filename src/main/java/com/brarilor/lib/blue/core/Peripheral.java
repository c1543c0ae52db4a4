/*
 * Turns the GATT callbacks into one link sequence: a connected state starts service discovery,
 * discovery queues a descriptor write for each notifying characteristic with a descriptor, and a
 * last queued marker sets connected and reports it. Each GATT request is a GattOp in a queue with
 * at most one current; the write and descriptor-write callbacks end it through opFinished, which
 * starts the next. Losing the link ends in linkDown, which empties the queue, closes the handle
 * and reports the disconnect. Beside the link it keeps the last name, signal strength and service
 * data a scanner handed in.
 */
package com.brarilor.lib.blue.core;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.UUID;

/**
 * One BLE device and its GATT link. connect() opens the link, discovers the services and turns on
 * every notifying characteristic before it reports the peripheral connected. Writes and descriptor
 * writes go through one queue, one operation at a time, as GATT requires. All callbacks arrive on
 * the main thread.
 */
@SuppressLint("MissingPermission")
public class Peripheral {

    public interface OnConnectionStatusCallback {
        void onPeripheralConnected(Peripheral peripheral);

        /** error is null for a disconnect the app asked for. */
        void onPeripheralDisconnected(Peripheral peripheral, Exception error);
    }

    /** A value the device notified on one characteristic. */
    public interface OnNotificationListener {
        void onNotification(Peripheral peripheral, UUID characteristic, byte[] value);
    }

    /** The end of one write: success when the device accepted it. */
    public interface OnWriteListener {
        void onWrite(Peripheral peripheral, UUID characteristic, byte[] value, boolean success);
    }

    /** Client characteristic configuration descriptor, which switches notifications on. */
    public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * finished gets the outcome either through opFinished once the matching GATT callback arrives,
     * or at once from startNext when start returns false.
     */
    private interface GattOp {
        /** Starts the operation; false when it could not be started. */
        boolean start(BluetoothGatt gatt);

        void finished(boolean success);
    }

    private final BluetoothDevice device;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * current is the operation waiting for its GATT callback; null means nothing is in flight, and
     * only then is the next one taken from queue.
     */
    private final ArrayDeque<GattOp> queue = new ArrayDeque<>();
    private GattOp current;

    private BluetoothGatt gatt;
    /**
     * Set true only by the marker operation queued in enableNotifications and false only by
     * linkDown; volatile because isConnected reads it without the lock.
     */
    private volatile boolean connected;
    /**
     * Set by disconnect() and cleared by connect(); linkDown reports a null error while it is set.
     */
    private boolean disconnectRequested;
    private OnConnectionStatusCallback statusCallback;
    private OnNotificationListener notificationListener;
    private OnWriteListener writeListener;

    // Last advertisement seen for this device by a scan.
    private String advName;
    private int rssi;
    private byte[] serviceData;

    public Peripheral(BluetoothDevice device) {
        this.device = device;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getAddress() {
        return device.getAddress();
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * The advertised name wins over the system's cached name; getName can throw SecurityException
     * without the Bluetooth permission, which gives null here.
     */
    public String getName() {
        if (advName != null) {
            return advName;
        }
        try {
            return device.getName();
        } catch (SecurityException e) {
            return null;
        }
    }

    public int getRssi() {
        return rssi;
    }

    public byte[] getServiceData() {
        return serviceData;
    }

    /** Called by the scanner with what the device advertised. */
    public void setAdvertisement(String name, int rssi, byte[] serviceData) {
        // Name and service data are replaced only when present, so an advertisement without them
        // keeps the earlier values; rssi is always replaced.
        if (name != null) {
            this.advName = name;
        }
        this.rssi = rssi;
        if (serviceData != null) {
            this.serviceData = serviceData;
        }
    }

    public void setOnNotificationListener(OnNotificationListener listener) {
        this.notificationListener = listener;
    }

    public void setOnWriteListener(OnWriteListener listener) {
        this.writeListener = listener;
    }

    public synchronized void connect(Context context, OnConnectionStatusCallback callback) {
        this.statusCallback = callback;
        // No second link: the new callback is told about the existing connection, posted so it
        // still arrives on the main thread.
        if (connected) {
            mainHandler.post(() -> {
                if (statusCallback != null) statusCallback.onPeripheralConnected(this);
            });
            return;
        }
        disconnectRequested = false;
        // A handle left from an earlier attempt is closed first; autoConnect false asks for a
        // direct attempt and TRANSPORT_LE forces LE on dual-mode devices.
        if (gatt != null) {
            gatt.close();
        }
        gatt = device.connectGatt(context.getApplicationContext(), false, gattCallback, BluetoothDevice.TRANSPORT_LE);
        // disconnectRequested was cleared above, so this failure reaches the callback as an
        // IOException.
        if (gatt == null) {
            linkDown(new IOException("connectGatt failed"));
        }
    }

    public synchronized void disconnect() {
        disconnectRequested = true;
        // This only asks for the disconnect; linkDown runs when onConnectionStateChange reports it
        // and then reports a null error. Without a handle nothing is reported.
        if (gatt != null) {
            gatt.disconnect();
        }
    }

    /**
     * Queues a write with response to the characteristic; the write listener gets its result.
     * False when the link is down or the device has no such characteristic.
     */
    public synchronized boolean write(UUID service, UUID characteristic, byte[] value) {
        // Before service discovery the lookup finds nothing, so writes are refused until the link
        // is fully up.
        BluetoothGattCharacteristic c = find(service, characteristic);
        if (!connected || c == null) {
            return false;
        }
        // The copy is what the device gets and what the write listener is shown, so later changes
        // to the caller's array do not reach either.
        final byte[] bytes = value.clone();
        enqueue(new GattOp() {
            @Override
            public boolean start(BluetoothGatt g) {
                // WRITE_TYPE_DEFAULT is a write with response, so onCharacteristicWrite arrives
                // only after the device answers, and that ends this operation.
                c.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                c.setValue(bytes);
                return g.writeCharacteristic(c);
            }

            @Override
            public void finished(boolean success) {
                // success is false both when the device refused the write and when it could not be
                // started.
                mainHandler.post(() -> {
                    if (writeListener != null) writeListener.onWrite(Peripheral.this, characteristic, bytes, success);
                });
            }
        });
        return true;
    }

    /** True when the connected device offers the characteristic. */
    public synchronized boolean hasCharacteristic(UUID service, UUID characteristic) {
        return find(service, characteristic) != null;
    }

    private BluetoothGattCharacteristic find(UUID service, UUID characteristic) {
        if (gatt == null) {
            return null;
        }
        BluetoothGattService s = gatt.getService(service);
        return s == null ? null : s.getCharacteristic(characteristic);
    }

    private synchronized void enqueue(GattOp op) {
        queue.add(op);
        // With an operation in flight the new one waits; opFinished starts it after the current
        // one ends.
        if (current == null) {
            startNext();
        }
    }

    private synchronized void startNext() {
        // The loop moves past operations that fail to start, so one failure does not stall the
        // queue; it stops once linkDown has dropped the handle.
        while (current == null && !queue.isEmpty() && gatt != null) {
            GattOp op = queue.poll();
            current = op;
            boolean started;
            try {
                // A SecurityException from the GATT call counts as a failed start instead of
                // escaping to the caller.
                started = op.start(gatt);
            } catch (SecurityException e) {
                started = false;
            }
            // The device may answer within start(); then current is already the next operation.
            if (!started && current == op) {
                current = null;
                op.finished(false);
            }
        }
    }

    private synchronized void opFinished(boolean success) {
        // current is cleared before finished runs; a callback that arrives with nothing current
        // just starts the next operation.
        GattOp op = current;
        current = null;
        if (op != null) {
            op.finished(success);
        }
        startNext();
    }

    private synchronized void enableNotifications(BluetoothGatt g) {
        for (BluetoothGattService service : g.getServices()) {
            for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                int props = c.getProperties();
                boolean notify = (props & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0;
                boolean indicate = (props & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0;
                if (!notify && !indicate) {
                    continue;
                }
                // This only routes notifications to the app; the device starts sending after the
                // descriptor write below, and a characteristic without that descriptor gets no
                // write.
                g.setCharacteristicNotification(c, true);
                BluetoothGattDescriptor d = c.getDescriptor(CCCD);
                if (d == null) {
                    continue;
                }
                // When a characteristic offers both, notifications are chosen over indications.
                byte[] value = notify ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                        : BluetoothGattDescriptor.ENABLE_INDICATION_VALUE;
                enqueue(new GattOp() {
                    @Override
                    public boolean start(BluetoothGatt gg) {
                        d.setValue(value);
                        return gg.writeDescriptor(d);
                    }

                    // A failed descriptor write is ignored, so the link is still reported
                    // connected.
                    @Override
                    public void finished(boolean success) {
                    }
                });
            }
        }
        // Reported once the notification switches queued above are through.
        enqueue(new GattOp() {
            @Override
            public boolean start(BluetoothGatt gg) {
                // No GATT request is made, so the marker clears current itself and returns true;
                // startNext's loop then goes on without waiting for a callback.
                connected = true;
                mainHandler.post(() -> {
                    if (statusCallback != null) statusCallback.onPeripheralConnected(Peripheral.this);
                });
                current = null;
                return true;
            }

            @Override
            public void finished(boolean success) {
            }
        });
    }

    private synchronized void linkDown(Exception error) {
        connected = false;
        // Queued operations are dropped without their finished being called, so no write listener
        // hears about them.
        queue.clear();
        current = null;
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
        // After disconnect() the report carries null whatever caused the drop; otherwise the
        // passed exception is reported.
        final Exception reported = disconnectRequested ? null : error;
        mainHandler.post(() -> {
            if (statusCallback != null) statusCallback.onPeripheralDisconnected(this, reported);
        });
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            // Connected is not reported yet; onServicesDiscovered continues the sequence.
            if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                if (!g.discoverServices()) {
                    g.disconnect();
                    linkDown(new IOException("service discovery could not start"));
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED
                    || status != BluetoothGatt.GATT_SUCCESS) {
                linkDown(status == BluetoothGatt.GATT_SUCCESS ? new IOException("link lost")
                        : new IOException("GATT error " + status));
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                enableNotifications(g);
            } else {
                // The link is asked to drop and torn down at once, so the callback hears about the
                // failure without waiting for a state change.
                g.disconnect();
                linkDown(new IOException("service discovery failed: " + status));
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            // Completes whatever operation is current without checking the descriptor; this holds
            // because only one operation is in flight at a time.
            opFinished(status == BluetoothGatt.GATT_SUCCESS);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            // The same holds here: the characteristic is not checked against the current
            // operation.
            opFinished(status == BluetoothGatt.GATT_SUCCESS);
        }

        // API 33+ hands the value directly; older versions only call the two-argument form.
        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
            notified(characteristic.getUuid(), value);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            // The value is read here, inside the callback, because a later notification can
            // replace the characteristic's stored value.
            notified(characteristic.getUuid(), characteristic.getValue());
        }
    };

    private void notified(UUID characteristic, byte[] value) {
        // A null value becomes an empty array; the copy is taken before posting so the listener
        // sees the bytes as they were when notified.
        final byte[] bytes = value == null ? new byte[0] : value.clone();
        mainHandler.post(() -> {
            if (notificationListener != null) notificationListener.onNotification(this, characteristic, bytes);
        });
    }
}
