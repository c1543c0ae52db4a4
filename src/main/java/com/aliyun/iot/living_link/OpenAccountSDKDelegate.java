/*
 * Sets up account login and registers an IoT credential provider with the API client. The debug
 * flag and API environment come from the env map. Login is initialized first, then the credential
 * manager, which is wrapped in a provider registered under the name iotAuth.
 */
package com.aliyun.iot.living_link;

import android.app.Application;

import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientImpl;
import com.aliyun.iot.aep.sdk.apiclient.adapter.APIGatewayHttpAdapterImpl;
import com.aliyun.iot.aep.sdk.credential.IoTCredentialProviderImpl;
import com.aliyun.iot.aep.sdk.credential.IotCredentialManager.IoTCredentialManageImpl;
import com.aliyun.iot.aep.sdk.framework.sdk.SDKConfigure;
import com.aliyun.iot.aep.sdk.framework.sdk.SimpleSDKDelegateImp;
import com.aliyun.iot.aep.sdk.log.ALog;
import com.aliyun.iot.aep.sdk.login.LoginBusiness;

import java.util.Map;

/**
 * <pre>
 *     desc   : 帐号系统
 * </pre>
 */
public final class OpenAccountSDKDelegate extends SimpleSDKDelegateImp {

    private static final String TAG = "OpenAccountSDKDelegate";

    @Override
    public int init(Application application, SDKConfigure initConfigure, Map<String, String> env) {

        // Only the exact string "true" enables debug, so a missing key gives false.
        boolean isDebug = "true".equals(env.get(EnvConfigure.KEY_IS_DEBUG));
        ALog.i(TAG, "init OpenAccount -- isDebug :" + isDebug + " env is:" + env.get("KEY_API_CLIENT_API_ENV"));
        String env_id = env.get("KEY_API_CLIENT_API_ENV");
        LoginBusiness.init(application, new OALoginAdapter(application), isDebug, env_id);

        IoTCredentialManageImpl.init(APIGatewayHttpAdapterImpl.getAppKey(application,"114d"));
        IoTCredentialProviderImpl iotAuth = new IoTCredentialProviderImpl(IoTCredentialManageImpl.getInstance(application));
        IoTAPIClientImpl.getInstance().registerIoTAuthProvider("iotAuth", iotAuth);
        // Returns 0 unconditionally; no failure code is reported from this method.
        return 0;
    }

}
