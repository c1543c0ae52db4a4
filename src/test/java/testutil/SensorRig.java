package testutil;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

import standin.ble.SimSensor;

/**
 * Puts BLE peripherals on the air of Robolectric's Bluetooth (ShadowBluetoothAdapter,
 * ShadowBluetoothLeScanner, ShadowBluetoothGatt): a peripheral advertises to the scanner, and each
 * GATT connection the app opens to it is answered as the device would: connected, its services
 * discovered, and every value the app writes handed to the peer, whose answer comes back as a
 * notification.
 */
public final class SensorRig {

    /** The device on the other end of the link. */
    public interface Peer {
        List<BluetoothGattService> services();

        /**
         * A value the app wrote; returns what the device then notifies (or null), or
         * {@link #REFUSED} when the device refuses the write.
         */
        byte[] onWrite(UUID characteristic, byte[] value);

        /** The characteristic answers are notified on. */
        UUID notifies();
    }

    /** A peer's answer to a write it refuses (the write fails with GATT_WRITE_NOT_PERMITTED). */
    public static final byte[] REFUSED = new byte[0];

    private SensorRig() {
    }

    /** Bluetooth on, the app allowed to scan and connect. */
    public static BluetoothAdapter bluetoothOn() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        return adapter;
    }

    /** The sensor in range, advertising with rssi; returns its device. */
    public static BluetoothDevice place(SimSensor sensor, int rssi) {
        bluetoothOn();
        return nearby(sensor, rssi);
    }

    /** The sensor in range, advertising with rssi, the phone's Bluetooth and permissions left as they are. */
    public static BluetoothDevice nearby(SimSensor sensor, int rssi) {
        return air(sensor.address, sensor.advertisement(), rssi, new Peer() {
            @Override
            public List<BluetoothGattService> services() {
                return Collections.singletonList(sensor.gattService());
            }

            @Override
            public byte[] onWrite(UUID characteristic, byte[] value) {
                return SimSensor.COMMAND.equals(characteristic) ? sensor.receive(value) : null;
            }

            @Override
            public UUID notifies() {
                return SimSensor.RESPONSE;
            }
        });
    }

    /** A peripheral in range (advertisement null: connectable but not advertising). */
    public static BluetoothDevice place(String address, byte[] advertisement, int rssi, Peer peer) {
        bluetoothOn();
        return air(address, advertisement, rssi, peer);
    }

    private static BluetoothDevice air(String address, byte[] advertisement, int rssi, Peer peer) {
        BluetoothAdapter adapter = ((BluetoothManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setGattConnectionInterceptor(gatt -> link(gatt, peer));
        if (advertisement != null) {
            ScanRecord record = ScanRecord.parseFromBytes(advertisement);
            shadowOf(adapter.getBluetoothLeScanner()).addScanResult(
                    new ScanResult(device, record, rssi, System.nanoTime()));
        }
        return device;
    }

    private static void link(BluetoothGatt gatt, Peer peer) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        for (BluetoothGattService s : peer.services()) {
            shadow.addDiscoverableService(s);
        }
        BluetoothGattCallback app = shadow.getGattCallback();
        Handler air = new Handler(Looper.getMainLooper());
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                app.onDescriptorWrite(g, d, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                byte[] answer = peer.onWrite(c.getUuid(), c.getValue());
                if (answer == REFUSED) {
                    app.onCharacteristicWrite(g, c, BluetoothGatt.GATT_WRITE_NOT_PERMITTED);
                    return;
                }
                app.onCharacteristicWrite(g, c, status);
                if (answer != null) {
                    air.post(() -> {
                        BluetoothGattService service = c.getService();
                        BluetoothGattCharacteristic out = service == null ? null : service.getCharacteristic(peer.notifies());
                        if (out != null && shadow.isConnected()) {
                            app.onCharacteristicChanged(g, out, answer);
                        }
                    });
                }
            }
        });
        air.post(() -> shadow.notifyConnection(gatt.getDevice().getAddress()));
    }

    /**
     * Runs the main looper, its clock going forward in steps of 50 ms, until done holds (up to
     * 30 s of looper time; work on other threads is waited for as well).
     */
    public static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(2);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
