package com.brarilor.lib.blue;

/**
 * Events of a sensor scan started with {@link BlueManager#scan(DeviceScanCallback)}; each
 * advertisement of a sensor is reported through onDeviceInRange. Called on the main thread.
 */
public interface DeviceScanCallback {

    void onScanStart();

    void onScanStop();

    void onScanFailed(int errorCode);

    void onDeviceInRange(QingpingDevice qingpingDevice);
}
