/*
 * Stand-in for the Aliyun device-center SDK's CoAP client (CoAPClient), not served by any
 * registry. A request goes to the network the phone's Wi-Fi is on: here, the access point of a
 * simulated device in pairing mode (standin.iot.IotPlatform), whose answer comes back to the
 * handler on the client's thread.
 */
package com.aliyun.alink.business.devicecenter.channel.coap;

import com.aliyun.alink.business.devicecenter.api.add.AddDeviceBiz;
import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPRequest;
import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPResponse;
import com.aliyun.alink.linksdk.alcs.coap.IAlcsCoAPResHandler;
import com.aliyun.iot.aep.sdk.framework.AApplication;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import standin.iot.IotPlatform;

public class CoAPClient {

    private static final CoAPClient INSTANCE = new CoAPClient();

    private final AtomicLong ids = new AtomicLong();
    private final Set<Long> cancelled = ConcurrentHashMap.newKeySet();
    private final ExecutorService io = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "coap-client");
        t.setDaemon(true);
        return t;
    });

    public static CoAPClient getInstance() {
        return INSTANCE;
    }

    /** Sends the request; returns its message id (for cancelMessage). */
    public long sendRequest(AlcsCoAPRequest request, IAlcsCoAPResHandler handler) {
        long id = ids.incrementAndGet();
        io.execute(() -> {
            AApplication app = AApplication.getInstance();
            String network = app == null ? null : AddDeviceBiz.getInstance().getCurrentSsid(app);
            String answer = IotPlatform.get().coapOnDeviceAp(network, request.getURI(), request.getPayload());
            if (answer != null && handler != null && !cancelled.remove(id)) {
                handler.onRecRespone(new AlcsCoAPResponse(id, answer));
            }
        });
        return id;
    }

    /** A cancelled request's answer is dropped. */
    public void cancelMessage(long messageId) {
        if (messageId > 0) {
            cancelled.add(messageId);
        }
    }
}
