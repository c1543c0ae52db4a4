package com.aliyun.iot.living_link;

import android.app.Application;

import com.aliyun.iot.aep.sdk.IoTSmart;
import com.aliyun.iot.aep.sdk.framework.sdk.SDKConfigure;

import java.util.HashMap;
import java.util.Map;

/**
 * Starts the IoT SDKs for {@link MxApplication}: the IoT framework, then the account system
 * through {@link OpenAccountSDKDelegate} with the app's settings.
 */
public class ApplicationHelper {

    public void onCreate(Application application, boolean isDebug) {
        IoTSmart.init(application, new IoTSmart.InitConfig().setRegionType(1).setDebug(isDebug));

        Map<String, String> env = new HashMap<>();
        env.put(EnvConfigure.KEY_IS_DEBUG, String.valueOf(isDebug));
        env.put("KEY_API_CLIENT_API_ENV", isDebug ? "TEST" : "RELEASE");
        new OpenAccountSDKDelegate().init(application, new SDKConfigure(), env);
    }
}
