/*
 * Stand-in for the Aliyun device-center SDK's provisioning listener (IAddDeviceListener), not
 * served by any registry. Called on the main thread.
 */
package com.aliyun.alink.business.devicecenter.api.add;

import com.aliyun.alink.business.devicecenter.base.DCErrorCode;

public interface IAddDeviceListener {
    /** Whether the device to add (its product) is known. */
    void onPreCheck(boolean ok, DCErrorCode error);

    /** Ready: the app gives the Wi-Fi with AddDeviceBiz.toggleProvision. */
    void onProvisionPrepare(int prepareType);

    void onProvisioning();

    void onProvisionStatus(ProvisionStatus status);

    void onProvisionedResult(boolean isSuccess, DeviceInfo deviceInfo, DCErrorCode error);
}
