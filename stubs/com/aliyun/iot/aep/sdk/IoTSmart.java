/*
 * Stand-in for the Aliyun IoT living-link SDK entry point (IoTSmart), not served by any registry.
 * init sets up what the app then uses: the credential manager for the app key and the "iotAuth"
 * provider of the API client. The cloud behind it is standin.iot.IotPlatform.
 */
package com.aliyun.iot.aep.sdk;

import android.app.Application;

import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientImpl;
import com.aliyun.iot.aep.sdk.apiclient.adapter.APIGatewayHttpAdapterImpl;
import com.aliyun.iot.aep.sdk.credential.IoTCredentialProviderImpl;
import com.aliyun.iot.aep.sdk.credential.IotCredentialManager.IoTCredentialManageImpl;

public final class IoTSmart {

    /** Region and debug settings of the SDK. */
    public static class InitConfig {
        int regionType;
        boolean debug;

        public InitConfig setRegionType(int regionType) {
            this.regionType = regionType;
            return this;
        }

        public InitConfig setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }
    }

    private static String productScope = "product_scope_published";
    private static InitConfig initConfig;

    private IoTSmart() {
    }

    /** Which products the SDK works with: published ones, or those still in development. */
    public static void setProductScope(String scope) {
        productScope = scope;
    }

    public static synchronized void init(Application application, InitConfig config) {
        initConfig = config;
        IoTCredentialManageImpl.init(APIGatewayHttpAdapterImpl.getAppKey(application, null));
        IoTAPIClientImpl.getInstance().registerIoTAuthProvider("iotAuth",
                new IoTCredentialProviderImpl(IoTCredentialManageImpl.getInstance(application)));
    }
}
