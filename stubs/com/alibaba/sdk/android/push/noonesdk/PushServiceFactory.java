/*
 * Stand-in for the Aliyun mobile push SDK's factory (PushServiceFactory), not served by any
 * registry. The push cloud is not rebuilt: the service keeps this install's registration, its
 * device id and the account bound to it in memory, and hands a notification pushed to that device id
 * (push) to the app's MessageReceiver.
 */
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.MessageReceiver;

import java.util.UUID;

public final class PushServiceFactory {

    private static final PushService SERVICE = new PushService();

    private PushServiceFactory() {
    }

    /** Initialises the push SDK for the application. */
    public static void init(Context context) {
        SERVICE.init(context.getApplicationContext());
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }

    /** The push cloud's side: a notification to the install of this device id (the app server pushes it). */
    public static void push(String deviceId, String title, String summary) {
        SERVICE.deliver(deviceId, title, summary);
    }

    private static final class PushService implements CloudPushService {
        private final String deviceId = UUID.randomUUID().toString().replace("-", "");
        private final Handler main = new Handler(Looper.getMainLooper());
        private String account;
        private Context appContext;
        private boolean initialized;
        private boolean registered;

        synchronized void init(Context appContext) {
            this.appContext = appContext;
            initialized = true;
        }

        /** Only a registered install gets pushes; the app's receiver gets them on the main thread. */
        void deliver(String id, String title, String summary) {
            Context context;
            synchronized (this) {
                if (!registered || !deviceId.equals(id)) {
                    return;
                }
                context = appContext;
            }
            main.post(() -> context.sendBroadcast(new Intent(MessageReceiver.ACTION_RECEIVE)
                    .setPackage(context.getPackageName()).putExtra("title", title).putExtra("summary", summary)));
        }

        @Override
        public void register(Context ctx, CommonCallback callback) {
            synchronized (this) {
                if (!initialized) {
                    main.post(() -> callback.onFailed("NOT_INITIALIZED", "PushServiceFactory.init was not called"));
                    return;
                }
                registered = true;
            }
            main.post(() -> callback.onSuccess(deviceId));
        }

        @Override
        public String getDeviceId() {
            return deviceId;
        }

        @Override
        public void bindAccount(String newAccount, CommonCallback callback) {
            if (TextUtils.isEmpty(newAccount)) {
                main.post(() -> callback.onFailed("ACCOUNT_EMPTY", "account is empty"));
                return;
            }
            synchronized (this) {
                if (!registered) {
                    main.post(() -> callback.onFailed("NOT_REGISTERED", "push is not registered yet"));
                    return;
                }
                account = newAccount;
            }
            main.post(() -> callback.onSuccess(newAccount));
        }

        @Override
        public void unbindAccount(CommonCallback callback) {
            String old;
            synchronized (this) {
                old = account;
                account = null;
            }
            main.post(() -> callback.onSuccess(old == null ? "" : old));
        }
    }
}
