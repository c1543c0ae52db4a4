/*
 * Stand-in for the Aliyun device-center SDK's bind-token listener (IOnDeviceTokenGetListener), not
 * served by any registry. Called on the main thread.
 */
package com.aliyun.alink.business.devicecenter.api.discovery;

public interface IOnDeviceTokenGetListener {
    void onSuccess(String token);

    void onFail(String reason);
}
