/*
 * Receives Bluetooth LE scan events: start, each accepted result, stop, failure.
 */
package com.brarilor.lib.blue.core;

import android.bluetooth.le.ScanResult;

public interface ScanCallback {

    void onScanStart();

    void onAcceptDevice(ScanResult device);

    void onScanStop();

    void onScanFailed(int errorCode);
}
