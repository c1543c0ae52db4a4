/*
 * Stand-in for the Aliyun IoT living-link SDK's login callback (ILoginCallback), not served by any
 * registry. Called on the main thread.
 */
package com.aliyun.iot.aep.sdk.login;

public interface ILoginCallback {
    void onLoginSuccess();

    void onLoginFailed(int errorCode, String msg);
}
