/*
 * Stand-in for the Aliyun IoT living-link SDK's per-SDK configuration (SDKConfigure) handed to
 * each SDK delegate's init, not served by any registry.
 */
package com.aliyun.iot.aep.sdk.framework.sdk;

public class SDKConfigure {
}
