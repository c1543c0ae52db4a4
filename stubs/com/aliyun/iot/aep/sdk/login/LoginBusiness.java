/*
 * Stand-in for the Aliyun IoT living-link SDK's login facade (LoginBusiness), not served by any
 * registry. It signs in through the adapter registered with init, else through the SDK's own
 * account-system login: the auth code (the app server's access token) is exchanged for an IoT
 * credential by the credential manager (cloud: standin.iot.IotPlatform).
 */
package com.aliyun.iot.aep.sdk.login;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.iot.aep.sdk.credential.IotCredentialManager.IoTCredentialListener;
import com.aliyun.iot.aep.sdk.credential.IotCredentialManager.IoTCredentialManageError;
import com.aliyun.iot.aep.sdk.credential.IotCredentialManager.IoTCredentialManageImpl;
import com.aliyun.iot.aep.sdk.credential.data.IoTCredentialData;

public final class LoginBusiness {

    private static ILoginAdapter adapter;

    private LoginBusiness() {
    }

    public static synchronized void init(Application application, ILoginAdapter loginAdapter, boolean isDebug, String envId) {
        adapter = loginAdapter;
    }

    private static synchronized ILoginAdapter adapter() {
        if (adapter == null) {
            adapter = new AccountLogin();
        }
        return adapter;
    }

    public static void authCodeLogin(String authCode, ILoginCallback callback) {
        adapter().authCodeLogin(authCode, callback);
    }

    public static boolean isLogin() {
        return adapter().isLogin();
    }

    public static void logout(ILogoutCallback callback) {
        adapter().logout(callback);
    }

    /** The SDK's own account-system login, used when the app registers no adapter. */
    private static final class AccountLogin implements ILoginAdapter {
        private final Handler main = new Handler(Looper.getMainLooper());

        @Override
        public void authCodeLogin(String authCode, ILoginCallback callback) {
            IoTCredentialManageImpl.getInstance(null).asyncCreateIoTCredential(authCode, new IoTCredentialListener() {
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
            return IoTCredentialManageImpl.getInstance(null).hasValidCredential();
        }

        @Override
        public void logout(ILogoutCallback callback) {
            IoTCredentialManageImpl.getInstance(null).clearIoTCredential();
            main.post(callback::onLogoutSuccess);
        }
    }
}
