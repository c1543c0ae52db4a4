/*
 * Stand-in for the Aliyun IoT living-link SDK's API client callback (IoTCallback), not served by
 * any registry. Called on a worker thread.
 */
package com.aliyun.iot.aep.sdk.apiclient.callback;

import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;

public interface IoTCallback {
    void onFailure(IoTRequest request, Exception e);

    void onResponse(IoTRequest request, IoTResponse response);
}
