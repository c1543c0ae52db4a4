/*
 * Stand-in for the Aliyun mobile push SDK's service (CloudPushService), not served by any
 * registry: registration of this install, its push device id and the account it is bound to.
 */
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {
    /** Registers this install with the push cloud; onSuccess gets the device id. */
    void register(Context context, CommonCallback callback);

    /** The id the push cloud knows this install by (the app server stores it to push to). */
    String getDeviceId();

    void bindAccount(String account, CommonCallback callback);

    void unbindAccount(CommonCallback callback);
}
