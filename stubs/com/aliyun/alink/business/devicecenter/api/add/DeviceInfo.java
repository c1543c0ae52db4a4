/*
 * Stand-in for the Aliyun device-center SDK's device info (DeviceInfo), not served by any
 * registry: what provisioning is told about the device to add, and what discovery and
 * provisioning report about a device.
 */
package com.aliyun.alink.business.devicecenter.api.add;

public class DeviceInfo {
    public String productKey;
    public String deviceName;
    /** Numeric product id (BLE). */
    public String productId;
    /** SoftAP: the device's access point name. */
    public String id;
    /** LinkType name, e.g. "ForceAliLinkTypeSoftAP", "ForceAliLinkTypeBLE"; null for the broadcast default. */
    public String linkType;
    public String protocolVersion;
    /** Bind token the device announced after joining Wi-Fi. */
    public String token;
    public String mac;

    @Override
    public String toString() {
        return "DeviceInfo{productKey=" + productKey + ", deviceName=" + deviceName + ", productId=" + productId
                + ", id=" + id + ", linkType=" + linkType + ", mac=" + mac + "}";
    }
}
