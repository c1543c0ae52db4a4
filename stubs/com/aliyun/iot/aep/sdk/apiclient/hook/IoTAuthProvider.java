/*
 * Stand-in for the Aliyun IoT living-link SDK's auth provider type of the API client, not served
 * by any registry: signs requests of one authType (e.g. "iotAuth").
 */
package com.aliyun.iot.aep.sdk.apiclient.hook;

public interface IoTAuthProvider {
    /** The token to sign with, or null when signed out. */
    String getIoTToken();

    /** Gets a new token after the cloud refused one (blocking); false when that fails too. */
    boolean refreshIoTToken();

    /** The token is refused for good. */
    void onIoTTokenInvalid();
}
