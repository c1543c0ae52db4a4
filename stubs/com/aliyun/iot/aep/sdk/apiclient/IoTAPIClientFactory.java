/*
 * Stand-in for the Aliyun IoT living-link SDK's API client factory (IoTAPIClientFactory), not
 * served by any registry.
 */
package com.aliyun.iot.aep.sdk.apiclient;

public class IoTAPIClientFactory {

    public IoTAPIClient getClient() {
        return IoTAPIClientImpl.getInstance();
    }
}
