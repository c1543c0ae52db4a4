/*
 * Stand-in for the Aliyun IoT living-link SDK's "iotAuth" provider of the API client
 * (IoTCredentialProviderImpl), not served by any registry: signs requests with the credential
 * manager's IoT token and refreshes it when the cloud refuses it.
 */
package com.aliyun.iot.aep.sdk.credential;

import com.aliyun.iot.aep.sdk.apiclient.hook.IoTAuthProvider;
import com.aliyun.iot.aep.sdk.credential.IotCredentialManager.IoTCredentialManageImpl;

import standin.iot.CloudException;

public class IoTCredentialProviderImpl implements IoTAuthProvider {

    private final IoTCredentialManageImpl manager;

    public IoTCredentialProviderImpl(IoTCredentialManageImpl manager) {
        this.manager = manager;
    }

    @Override
    public String getIoTToken() {
        return manager.currentIoTToken();
    }

    @Override
    public boolean refreshIoTToken() {
        try {
            manager.refreshNow();
            return true;
        } catch (CloudException e) {
            return false;
        }
    }

    @Override
    public void onIoTTokenInvalid() {
        manager.notifyIoTTokenInvalid();
    }
}
