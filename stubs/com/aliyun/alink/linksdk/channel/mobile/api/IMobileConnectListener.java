/*
 * Stand-in for the Aliyun link SDK's mobile channel connection listener (IMobileConnectListener),
 * not served by any registry.
 */
package com.aliyun.alink.linksdk.channel.mobile.api;

public interface IMobileConnectListener {
    void onConnectStateChange(MobileConnectState state);
}
