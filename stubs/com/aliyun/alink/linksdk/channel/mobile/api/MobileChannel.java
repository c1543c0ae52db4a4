/*
 * Stand-in for the Aliyun link SDK's mobile long-connection channel (MobileChannel), not served by
 * any registry. Bound to the signed-in account's IoT token, it receives what the cloud
 * (standin.iot.IotPlatform) pushes to that account (property, status, event, OTA and unbind
 * messages of its devices) and hands each message to the downstream listeners that want its topic,
 * on the main thread or on the channel's own thread as each listener was registered.
 */
package com.aliyun.alink.linksdk.channel.mobile.api;

import android.os.Handler;
import android.os.Looper;

import com.aliyun.alink.linksdk.channel.core.base.AError;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import standin.iot.IotPlatform;

public class MobileChannel {

    private static final MobileChannel INSTANCE = new MobileChannel();

    private static final class Registration<L> {
        final L listener;
        final boolean onUiThread;

        Registration(L listener, boolean onUiThread) {
            this.listener = listener;
            this.onUiThread = onUiThread;
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService channelThread = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "mobile-channel");
        t.setDaemon(true);
        return t;
    });
    private final List<Registration<IMobileDownstreamListener>> downstream = new CopyOnWriteArrayList<>();
    private final List<Registration<IMobileConnectListener>> connect = new CopyOnWriteArrayList<>();
    private IotPlatform.Downstream subscription;
    private MobileConnectState state = MobileConnectState.DISCONNECTED;

    public static MobileChannel getInstance() {
        return INSTANCE;
    }

    private void run(boolean onUiThread, Runnable r) {
        if (onUiThread) {
            main.post(r);
        } else {
            channelThread.execute(r);
        }
    }

    public void registerDownstreamListener(boolean runOnUiThread, IMobileDownstreamListener listener) {
        if (listener != null) {
            downstream.add(new Registration<>(listener, runOnUiThread));
        }
    }

    public void unRegisterDownstreamListener(IMobileDownstreamListener listener) {
        downstream.removeIf(r -> r.listener == listener);
    }

    /** The listener hears the current state at once, then each change. */
    public void registerConnectListener(boolean runOnUiThread, IMobileConnectListener listener) {
        if (listener == null) {
            return;
        }
        connect.add(new Registration<>(listener, runOnUiThread));
        MobileConnectState now = getMobileConnectState();
        run(runOnUiThread, () -> listener.onConnectStateChange(now));
    }

    public void unRegisterConnectListener(IMobileConnectListener listener) {
        connect.removeIf(r -> r.listener == listener);
    }

    public synchronized MobileConnectState getMobileConnectState() {
        return state;
    }

    /** Binds the channel to the account signed in with this IoT token. */
    public void bindAccount(String iotToken, IMobileRequestListener listener) {
        IotPlatform.Downstream sub = this::deliver;
        boolean ok = IotPlatform.get().subscribe(iotToken, sub);
        if (ok) {
            IotPlatform.Downstream old;
            synchronized (this) {
                old = subscription;
                subscription = sub;
            }
            if (old != null) {
                IotPlatform.get().unsubscribe(old);
            }
            setState(MobileConnectState.CONNECTED);
        }
        if (listener != null) {
            main.post(() -> {
                if (ok) {
                    listener.onSuccess("");
                } else {
                    listener.onFailure(new AError(401, "iotToken invalid"));
                }
            });
        }
    }

    /** The channel no longer delivers the account's messages. */
    public void unBindAccount(IMobileRequestListener listener) {
        IotPlatform.Downstream old;
        synchronized (this) {
            old = subscription;
            subscription = null;
        }
        if (old != null) {
            IotPlatform.get().unsubscribe(old);
            setState(MobileConnectState.DISCONNECTED);
        }
        if (listener != null) {
            main.post(() -> listener.onSuccess(""));
        }
    }

    private void setState(MobileConnectState newState) {
        synchronized (this) {
            if (state == newState) {
                return;
            }
            state = newState;
        }
        for (Registration<IMobileConnectListener> r : connect) {
            run(r.onUiThread, () -> r.listener.onConnectStateChange(newState));
        }
    }

    private void deliver(String topic, String json) {
        for (Registration<IMobileDownstreamListener> r : downstream) {
            run(r.onUiThread, () -> {
                if (r.listener.shouldHandle(topic)) {
                    r.listener.onCommand(topic, json);
                }
            });
        }
    }
}
