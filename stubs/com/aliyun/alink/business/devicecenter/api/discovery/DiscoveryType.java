/*
 * Stand-in for the Aliyun device-center SDK's discovery kinds (DiscoveryType), not served by any
 * registry.
 */
package com.aliyun.alink.business.devicecenter.api.discovery;

public enum DiscoveryType {
    /** Devices in pairing mode with their access point open. */
    SOFT_AP_DEVICE,
    /** Devices in pairing mode advertising on BLE. */
    BLE_ENROLLEE_DEVICE
}
