/*
 * Stand-in for the Aliyun IoT living-link SDK's IoT credential (IoTCredentialData), not served by
 * any registry: the account's identity id and its IoT/refresh tokens with their expiry times.
 */
package com.aliyun.iot.aep.sdk.credential.data;

public class IoTCredentialData {
    public String identity;
    public String iotToken;
    public long iotTokenExpireTime;
    public String refreshIoTToken;
    public long refreshIoTTokenExpireTime;

    @Override
    public String toString() {
        return "IoTCredentialData{identity=" + identity + ", iotTokenExpireTime=" + iotTokenExpireTime + "}";
    }
}
