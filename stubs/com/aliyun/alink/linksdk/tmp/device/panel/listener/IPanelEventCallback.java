/*
 * Stand-in for the Aliyun link SDK's panel device event callback, not served by any registry:
 * one message the device's cloud pushes (topic "/thing/properties", "/thing/status" or
 * "/thing/events", data its JSON payload).
 */
package com.aliyun.alink.linksdk.tmp.device.panel.listener;

public interface IPanelEventCallback {
    void onNotify(String iotId, String topic, Object data);
}
