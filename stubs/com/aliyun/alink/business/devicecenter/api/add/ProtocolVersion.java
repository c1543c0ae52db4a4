/*
 * Stand-in for the Aliyun device-center SDK's provisioning protocol versions (ProtocolVersion),
 * not served by any registry.
 */
package com.aliyun.alink.business.devicecenter.api.add;

public enum ProtocolVersion {
    /** Devices provisioned without a product of their own. */
    NO_PRODUCT("3.0");

    private final String version;

    ProtocolVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }
}
