/*
 * Stand-in for the Aliyun device-center SDK's provisioning link types (LinkType), not served by
 * any registry.
 */
package com.aliyun.alink.business.devicecenter.api.add;

public enum LinkType {
    ALI_BROADCAST("ForceAliLinkTypeBroadcast"),
    ALI_SOFT_AP("ForceAliLinkTypeSoftAP"),
    ALI_BLE("ForceAliLinkTypeBLE");

    private final String name;

    LinkType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
