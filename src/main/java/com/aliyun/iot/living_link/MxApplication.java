/*
 * Creates one ApplicationHelper when the app process starts and exposes it statically, so
 * getApplicationHelper returns null before onCreate runs.
 */
package com.aliyun.iot.living_link;

import com.aliyun.iot.aep.sdk.framework.AApplication;

public class MxApplication extends AApplication {
    private static ApplicationHelper applicationHelper;
    public static ApplicationHelper getApplicationHelper(){
        return applicationHelper;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        applicationHelper = new ApplicationHelper();
        applicationHelper.onCreate(this,false);
    }
}
