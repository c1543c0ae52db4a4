/*
 * Stand-in for the Aliyun link SDK's mobile channel connection state, not served by any registry.
 */
package com.aliyun.alink.linksdk.channel.mobile.api;

public enum MobileConnectState {
    CONNECTED,
    DISCONNECTED
}
