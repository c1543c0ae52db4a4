/*
 * Stand-in for the Aliyun IoT living-link SDK's credential error (IoTCredentialManageError), not
 * served by any registry.
 */
package com.aliyun.iot.aep.sdk.credential.IotCredentialManager;

public class IoTCredentialManageError {
    public int errorCode;
    public String detail;

    public IoTCredentialManageError(int errorCode, String detail) {
        this.errorCode = errorCode;
        this.detail = detail;
    }

    @Override
    public String toString() {
        return "IoTCredentialManageError{errorCode=" + errorCode + ", detail=" + detail + "}";
    }
}
