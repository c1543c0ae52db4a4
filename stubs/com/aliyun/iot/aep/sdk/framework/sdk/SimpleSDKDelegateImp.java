/*
 * Stand-in for the Aliyun IoT living-link SDK's base of SDK delegates (SimpleSDKDelegateImp), not
 * served by any registry: a delegate initialises one SDK from the app's settings.
 */
package com.aliyun.iot.aep.sdk.framework.sdk;

import android.app.Application;

import java.util.Map;

public abstract class SimpleSDKDelegateImp {

    /** Initialises the SDK; returns 0 on success. */
    public abstract int init(Application application, SDKConfigure initConfigure, Map<String, String> env);
}
