/*
 * Stand-in for MXCHIP EasyLink's callback (io.fogcloud.sdk, not served).
 */
package io.fogcloud.sdk.easylink.helper;

public interface EasyLinkCallBack {

    void onSuccess(int code, String message);

    void onFailure(int code, String message);
}
