/*
 * Stand-in for the Aliyun IoT living-link SDK's listener told when the IoT token is no longer
 * accepted and can't be refreshed (IoTTokenInvalidListener), not served by any registry. Called on
 * the main thread.
 */
package com.aliyun.iot.aep.sdk.credential.listener;

public interface IoTTokenInvalidListener {
    void onIoTTokenInvalid();
}
