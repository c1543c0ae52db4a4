/*
 * Stand-in for the Aliyun link SDK's listener of messages the cloud pushes down the mobile channel
 * (IMobileDownstreamListener), not served by any registry.
 */
package com.aliyun.alink.linksdk.channel.mobile.api;

public interface IMobileDownstreamListener {
    /** A pushed message: its topic (e.g. "/thing/properties") and its JSON payload. */
    void onCommand(String topic, String data);

    /** Whether onCommand wants messages of this topic. */
    boolean shouldHandle(String topic);
}
