package com.brarilor.lib.blue;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;

import com.brarilor.lib.blue.core.Peripheral;
import com.brarilor.lib.blue.core.ScanCallback;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Entry point of the sensor BLE layer: the adapter, the scan for sensors (devices that advertise
 * the sensor service data, see {@link QingpingDevice}) and one {@link Peripheral} per address, so
 * a device found by a scan keeps what it advertised when it is connected later.
 */
@SuppressLint("MissingPermission")
public final class BlueManager {

    /** The scanner is unavailable (Bluetooth off or no BLE). */
    public static final int SCAN_FAILED_NO_SCANNER = -2;
    /** The app may not scan (missing Bluetooth permission). */
    public static final int SCAN_FAILED_NO_PERMISSION = -3;

    private static BluetoothAdapter adapter;
    private static final Map<String, Peripheral> peripherals = new HashMap<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static android.bluetooth.le.ScanCallback systemCallback;
    private static ScanCallback coreCallback;

    private BlueManager() {
    }

    /** True when the phone has Bluetooth and it is on. */
    public static synchronized boolean initBleManager(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getApplicationContext()
                .getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager == null ? null : manager.getAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * Scans until {@link #stopScan()}; a running scan is stopped first. Every advertisement of a
     * sensor is handed on, with its RSSI and advertisement stored on the device's peripheral.
     */
    public static synchronized void scan(DeviceScanCallback callback) {
        stopScan();
        startLeScan(new ScanCallback() {
            @Override
            public void onScanStart() {
                callback.onScanStart();
            }

            @Override
            public void onAcceptDevice(ScanResult result) {
                ScanRecord record = result.getScanRecord();
                byte[] data = record == null ? null
                        : record.getServiceData(new ParcelUuid(QingpingDevice.SERVICE_UUID));
                if (data == null || data.length < QingpingDevice.ADVERTISEMENT_LENGTH) {
                    return;
                }
                Peripheral peripheral = peripheralOf(result.getDevice().getAddress(), result);
                peripheral.setAdvertisement(record.getDeviceName(), result.getRssi(), data);
                callback.onDeviceInRange(new QingpingDevice(peripheral));
            }

            @Override
            public void onScanStop() {
                callback.onScanStop();
            }

            @Override
            public void onScanFailed(int errorCode) {
                callback.onScanFailed(errorCode);
            }
        });
    }

    public static synchronized void stopScan() {
        if (systemCallback == null) {
            return;
        }
        android.bluetooth.le.ScanCallback running = systemCallback;
        ScanCallback core = coreCallback;
        systemCallback = null;
        coreCallback = null;
        BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        try {
            if (scanner != null) {
                scanner.stopScan(running);
            }
        } catch (SecurityException | IllegalStateException e) {
            // the scan ends with the adapter anyway
        }
        mainHandler.post(core::onScanStop);
    }

    /**
     * The peripheral of a MAC address ("AA:BB:CC:DD:EE:FF"), the one a scan found when there was
     * one; null without an adapter or for an invalid address.
     */
    public static synchronized Peripheral retrieveOrCreatePeripheral(String mac) {
        if (mac == null) {
            return null;
        }
        Peripheral known = peripherals.get(mac.toUpperCase());
        if (known != null) {
            return known;
        }
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(mac.toUpperCase())) {
            return null;
        }
        Peripheral created = new Peripheral(adapter.getRemoteDevice(mac.toUpperCase()));
        peripherals.put(mac.toUpperCase(), created);
        return created;
    }

    private static synchronized Peripheral peripheralOf(String mac, ScanResult result) {
        Peripheral p = peripherals.get(mac.toUpperCase());
        if (p == null) {
            p = new Peripheral(result.getDevice());
            peripherals.put(mac.toUpperCase(), p);
        }
        return p;
    }

    private static void startLeScan(ScanCallback core) {
        BluetoothLeScanner scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        if (scanner == null) {
            mainHandler.post(() -> core.onScanFailed(SCAN_FAILED_NO_SCANNER));
            return;
        }
        android.bluetooth.le.ScanCallback system = new android.bluetooth.le.ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                mainHandler.post(() -> {
                    if (coreCallback == core) core.onAcceptDevice(result);
                });
            }

            @Override
            public void onBatchScanResults(List<ScanResult> results) {
                for (ScanResult r : results) {
                    onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, r);
                }
            }

            @Override
            public void onScanFailed(int errorCode) {
                synchronized (BlueManager.class) {
                    if (coreCallback == core) {
                        systemCallback = null;
                        coreCallback = null;
                    }
                }
                mainHandler.post(() -> core.onScanFailed(errorCode));
            }
        };
        List<ScanFilter> filters = Collections.singletonList(new ScanFilter.Builder()
                .setServiceData(new ParcelUuid(QingpingDevice.SERVICE_UUID), new byte[0])
                .build());
        ScanSettings settings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .build();
        try {
            scanner.startScan(filters, settings, system);
        } catch (SecurityException e) {
            mainHandler.post(() -> core.onScanFailed(SCAN_FAILED_NO_PERMISSION));
            return;
        }
        systemCallback = system;
        coreCallback = core;
        mainHandler.post(core::onScanStart);
    }
}
