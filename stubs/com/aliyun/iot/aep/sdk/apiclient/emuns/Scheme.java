/*
 * Stand-in for the Aliyun IoT living-link SDK's request scheme (Scheme), not served by any registry.
 */
package com.aliyun.iot.aep.sdk.apiclient.emuns;

public enum Scheme {
    HTTP,
    HTTPS
}
