/*
 * Stand-in for the Aliyun device-center SDK's region info (RegionInfo), not served by any
 * registry: where the provisioned device should connect to.
 */
package com.aliyun.alink.business.devicecenter.api.add;

public class RegionInfo {
    /** Full MQTT url; takes precedence over shortRegionId. */
    public String mqttUrl;
    /** Short region id, -1 for none. */
    public int shortRegionId = -1;
}
