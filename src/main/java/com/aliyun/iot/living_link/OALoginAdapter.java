/*
 * Links the IoT SDK's login interface to the credential manager. Login creates a credential from
 * an auth code, the login state is whether a valid credential is held, and logout clears it. Each
 * call fetches the manager for the stored Application rather than keeping it.
 */
package com.aliyun.iot.living_link;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.iot.aep.sdk.credential.IotCredentialManager.IoTCredentialListener;
import com.aliyun.iot.aep.sdk.credential.IotCredentialManager.IoTCredentialManageError;
import com.aliyun.iot.aep.sdk.credential.IotCredentialManager.IoTCredentialManageImpl;
import com.aliyun.iot.aep.sdk.credential.data.IoTCredentialData;
import com.aliyun.iot.aep.sdk.login.ILoginAdapter;
import com.aliyun.iot.aep.sdk.login.ILoginCallback;
import com.aliyun.iot.aep.sdk.login.ILogoutCallback;

/**
 * 帐号系统适配: signs in to the IoT platform with the auth code of the app's own account system
 * (the app server's access token). The credential manager exchanges it for the IoT credential;
 * logout ends that credential.
 */
public class OALoginAdapter implements ILoginAdapter {

    private final Application application;
    /**
     * Bound to the main looper, so the logout callback always runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public OALoginAdapter(Application application) {
        this.application = application;
    }

    @Override
    public void authCodeLogin(String authCode, ILoginCallback callback) {
        // Both outcomes reach the caller through this listener: success without the credential
        // data, failure with the manager's code and detail.
        IoTCredentialManageImpl.getInstance(application).asyncCreateIoTCredential(authCode, new IoTCredentialListener() {
            @Override
            public void onRefreshIoTCredentialSuccess(IoTCredentialData data) {
                callback.onLoginSuccess();
            }

            @Override
            public void onRefreshIoTCredentialFailed(IoTCredentialManageError error) {
                callback.onLoginFailed(error.errorCode, error.detail);
            }
        });
    }

    @Override
    public boolean isLogin() {
        return IoTCredentialManageImpl.getInstance(application).hasValidCredential();
    }

    @Override
    public void logout(ILogoutCallback callback) {
        IoTCredentialManageImpl.getInstance(application).clearIoTCredential();
        // Posted rather than called, so the callback runs after logout has returned, even when
        // logout is called on the main thread.
        handler.post(callback::onLogoutSuccess);
    }
}
