/*
 * Stand-in for the Aliyun IoT living-link SDK's credential manager (IoTCredentialManageImpl), not
 * served by any registry. It holds the signed-in account's IoT credential: creates it from the
 * login auth code, refreshes it with the refresh token, clears it on logout, binds the mobile
 * channel to it, and tells the app when it is no longer accepted. The cloud behind it is
 * standin.iot.IotPlatform. Callbacks are on the main thread.
 */
package com.aliyun.iot.aep.sdk.credential.IotCredentialManager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.channel.mobile.api.MobileChannel;
import com.aliyun.iot.aep.sdk.credential.data.IoTCredentialData;
import com.aliyun.iot.aep.sdk.credential.listener.IoTTokenInvalidListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import standin.iot.CloudException;
import standin.iot.IotPlatform;

public class IoTCredentialManageImpl {

    private static String appKey;
    private static IoTCredentialManageImpl instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "iot-credential");
        t.setDaemon(true);
        return t;
    });
    private IoTCredentialData credential;
    private IoTTokenInvalidListener invalidListener;

    private IoTCredentialManageImpl() {
    }

    /** Sets the app key the credentials are issued for. */
    public static synchronized void init(String key) {
        appKey = key;
    }

    public static synchronized IoTCredentialManageImpl getInstance(Context context) {
        if (instance == null) {
            instance = new IoTCredentialManageImpl();
        }
        return instance;
    }

    /** The current credential; its fields are empty when nobody is signed in. */
    public synchronized IoTCredentialData getIoTCredential() {
        return credential != null ? credential : new IoTCredentialData();
    }

    public synchronized void setIotTokenInvalidListener(IoTTokenInvalidListener listener) {
        invalidListener = listener;
    }

    /** Gets a new IoT token with the refresh token. */
    public void asyncRefreshIoTCredential(IoTCredentialListener listener) {
        worker.execute(() -> {
            try {
                IoTCredentialData data = refreshNow();
                main.post(() -> listener.onRefreshIoTCredentialSuccess(data));
            } catch (CloudException e) {
                main.post(() -> listener.onRefreshIoTCredentialFailed(new IoTCredentialManageError(e.code, e.getMessage())));
            }
        });
    }

    /** Exchanges a login auth code for a credential (what the login does). */
    public void asyncCreateIoTCredential(String authCode, IoTCredentialListener listener) {
        worker.execute(() -> {
            try {
                IoTCredentialData data = store(IotPlatform.get().createSession(authCode));
                main.post(() -> listener.onRefreshIoTCredentialSuccess(data));
            } catch (CloudException e) {
                main.post(() -> listener.onRefreshIoTCredentialFailed(new IoTCredentialManageError(e.code, e.getMessage())));
            }
        });
    }

    /** Signed in, with a refresh token that has not expired. */
    public synchronized boolean hasValidCredential() {
        return credential != null && credential.refreshIoTTokenExpireTime > System.currentTimeMillis();
    }

    /** Signs out: the session ends on the cloud and the mobile channel no longer delivers its messages. */
    public void clearIoTCredential() {
        String token;
        synchronized (this) {
            token = credential == null ? null : credential.iotToken;
            credential = null;
        }
        if (token != null) {
            IotPlatform.get().endSession(token);
            MobileChannel.getInstance().unBindAccount(null);
        }
    }

    /** The IoT token requests are signed with (null when signed out). */
    public synchronized String currentIoTToken() {
        return credential == null ? null : credential.iotToken;
    }

    /** Refreshes on the calling thread; throws when there is no credential or the refresh token is refused. */
    public IoTCredentialData refreshNow() throws CloudException {
        String refreshToken;
        synchronized (this) {
            refreshToken = credential == null ? null : credential.refreshIoTToken;
        }
        if (TextUtils.isEmpty(refreshToken)) {
            throw new CloudException(4101, "not logged in", "未登录");
        }
        return store(IotPlatform.get().refreshSession(refreshToken));
    }

    /** Tells the app's listener that the token is refused and can't be refreshed. */
    public void notifyIoTTokenInvalid() {
        IoTTokenInvalidListener listener;
        synchronized (this) {
            listener = invalidListener;
        }
        if (listener != null) {
            main.post(listener::onIoTTokenInvalid);
        }
    }

    private IoTCredentialData store(JSONObject session) {
        IoTCredentialData data = new IoTCredentialData();
        data.identity = session.getString("identityId");
        data.iotToken = session.getString("iotToken");
        data.iotTokenExpireTime = session.getLongValue("iotTokenExpire");
        data.refreshIoTToken = session.getString("refreshToken");
        data.refreshIoTTokenExpireTime = session.getLongValue("refreshTokenExpire");
        synchronized (this) {
            credential = data;
        }
        // The SDK keeps the mobile channel bound to the signed-in account.
        MobileChannel.getInstance().bindAccount(data.iotToken, null);
        return data;
    }
}
