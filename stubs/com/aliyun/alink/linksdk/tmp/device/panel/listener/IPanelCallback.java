/*
 * Stand-in for the Aliyun link SDK's panel device callback (IPanelCallback), not served by any
 * registry: need tells whether the call went through, result is the answer (a JSON string
 * {code, data, message, localizedMsg}) or the error.
 */
package com.aliyun.alink.linksdk.tmp.device.panel.listener;

public interface IPanelCallback {
    void onComplete(boolean need, Object result);
}
