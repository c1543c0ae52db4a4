/*
 * Stand-in for the Aliyun device-center SDK's discovery listener, not served by any registry.
 * Called on the main thread with all devices of one kind found so far.
 */
package com.aliyun.alink.business.devicecenter.api.discovery;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;

import java.util.List;

public interface IDeviceDiscoveryListener {
    void onDeviceFound(DiscoveryType type, List<DeviceInfo> deviceInfoList);
}
