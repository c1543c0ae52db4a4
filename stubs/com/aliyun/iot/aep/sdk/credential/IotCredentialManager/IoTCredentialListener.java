/*
 * Stand-in for the Aliyun IoT living-link SDK's credential callback (IoTCredentialListener), not
 * served by any registry. Called on the main thread.
 */
package com.aliyun.iot.aep.sdk.credential.IotCredentialManager;

import com.aliyun.iot.aep.sdk.credential.data.IoTCredentialData;

public interface IoTCredentialListener {
    void onRefreshIoTCredentialSuccess(IoTCredentialData ioTCredentialData);

    void onRefreshIoTCredentialFailed(IoTCredentialManageError ioTCredentialManageError);
}
