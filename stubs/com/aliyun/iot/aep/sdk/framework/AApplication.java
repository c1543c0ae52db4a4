/*
 * Stand-in for the Aliyun IoT living-link SDK's application base class (AApplication), not served
 * by any registry: an android.app.Application that keeps itself as the process-wide instance.
 */
package com.aliyun.iot.aep.sdk.framework;

import android.app.Application;

public class AApplication extends Application {

    private static AApplication instance;

    /** The running application, or null before its onCreate. */
    public static AApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
