/*
 * Stand-in for the Aliyun IoT living-link SDK's API gateway client (IoTAPIClientImpl), not served
 * by any registry. It sends each request to the in-memory cloud (standin.iot.IotPlatform) as the
 * gateway would get it (params serialised to JSON), signed by the auth provider registered for the
 * request's authType; a refused token is refreshed once, and when that fails too the provider is
 * told the token is invalid. Callbacks come on a worker thread, as from the network.
 */
package com.aliyun.iot.aep.sdk.apiclient;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.hook.IoTAuthProvider;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import standin.iot.IotPlatform;
import standin.iot.Reply;

public class IoTAPIClientImpl implements IoTAPIClient {

    private static final IoTAPIClientImpl INSTANCE = new IoTAPIClientImpl();

    private final Map<String, IoTAuthProvider> providers = new ConcurrentHashMap<>();
    private final ExecutorService network = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "iot-api-client");
        t.setDaemon(true);
        return t;
    });

    public static IoTAPIClientImpl getInstance() {
        return INSTANCE;
    }

    public void registerIoTAuthProvider(String authType, IoTAuthProvider provider) {
        providers.put(authType, provider);
    }

    @Override
    public void send(IoTRequest request, IoTCallback callback) {
        network.execute(() -> {
            IoTResponse response;
            try {
                response = call(request);
            } catch (Exception e) {
                callback.onFailure(request, e);
                return;
            }
            callback.onResponse(request, response);
        });
    }

    private IoTResponse call(IoTRequest request) {
        String authType = request.getAuthType();
        IoTAuthProvider provider = null;
        if (authType != null && !authType.isEmpty()) {
            provider = providers.get(authType);
            if (provider == null) {
                throw new IllegalStateException("no auth provider registered for authType " + authType);
            }
        }
        JSONObject params = JSON.parseObject(JSON.toJSONString(request.getParams()));
        String id = UUID.randomUUID().toString();
        Reply reply = IotPlatform.get().call(request.getPath(), params, provider == null ? null : provider.getIoTToken());
        if (reply.code == 401 && provider != null) {
            if (provider.refreshIoTToken()) {
                reply = IotPlatform.get().call(request.getPath(), params, provider.getIoTToken());
            }
            if (reply.code == 401) {
                provider.onIoTTokenInvalid();
            }
        }
        return new IoTResponse(id, reply.code, reply.data, reply.message, reply.localizedMsg);
    }
}
