/*
 * Stand-in for the Aliyun IoT living-link SDK's API gateway client type (IoTAPIClient), not served
 * by any registry.
 */
package com.aliyun.iot.aep.sdk.apiclient;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;

public interface IoTAPIClient {
    /** Sends the request; the callback comes on a worker thread. */
    void send(IoTRequest request, IoTCallback callback);
}
