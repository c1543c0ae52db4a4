/*
 * Stand-in for the Aliyun mobile push SDK's callback (CommonCallback), not served by any registry.
 * Called on the main thread.
 */
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
