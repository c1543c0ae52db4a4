/*
 * Stand-in for the Aliyun IoT living-link SDK's logout callback (ILogoutCallback), not served by
 * any registry. Called on the main thread.
 */
package com.aliyun.iot.aep.sdk.login;

public interface ILogoutCallback {
    void onLogoutSuccess();

    void onLogoutFailed(int errorCode, String msg);
}
