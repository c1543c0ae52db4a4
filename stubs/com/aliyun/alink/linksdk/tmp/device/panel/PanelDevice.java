/*
 * Stand-in for the Aliyun link SDK's panel device (PanelDevice), not served by any registry: one
 * device as an H5 panel sees it. Status, properties and events are read and set through the same
 * API client calls as the rest of the app (so the same cloud state, standin.iot.IotPlatform), and
 * subAllEvents hands on what the mobile channel pushes for this device. Callbacks come on the main
 * thread.
 */
package com.aliyun.alink.linksdk.tmp.device.panel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.channel.mobile.api.IMobileDownstreamListener;
import com.aliyun.alink.linksdk.channel.mobile.api.MobileChannel;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelEventCallback;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;

import java.util.Map;

import standin.iot.IotPlatform;

public class PanelDevice {

    private final String iotId;
    private final Handler main = new Handler(Looper.getMainLooper());
    private IMobileDownstreamListener eventListener;

    public PanelDevice(String iotId) {
        this.iotId = iotId;
    }

    /** Prepares the device; need is false when the platform knows no device with this iotId. */
    public void init(Context context, IPanelCallback callback) {
        boolean known = iotId != null && IotPlatform.get().device(iotId) != null;
        main.post(() -> callback.onComplete(known, known ? null : "device not found: " + iotId));
    }

    public void getStatus(IPanelCallback callback) {
        request("/thing/status/get", null, callback);
    }

    public void getProperties(IPanelCallback callback) {
        request("/thing/properties/get", null, callback);
    }

    /** params: {"iotId": ..., "items": {name: value, ...}}. */
    public void setProperties(String params, IPanelCallback callback) {
        JSONObject p = JSON.parseObject(params);
        request("/thing/properties/set", p == null ? null : p.get("items"), callback);
    }

    public void getEvents(IPanelCallback callback) {
        request("/thing/events/get", null, callback);
    }

    /**
     * Hands each property, status and event message the channel gets for this device to
     * eventCallback (on the main thread); callback is told once the subscription stands.
     */
    public void subAllEvents(IPanelEventCallback eventCallback, IPanelCallback callback, Map<String, Object> options) {
        if (eventListener != null) {
            MobileChannel.getInstance().unRegisterDownstreamListener(eventListener);
        }
        eventListener = new IMobileDownstreamListener() {
            @Override
            public void onCommand(String topic, String data) {
                JSONObject message = JSON.parseObject(data);
                if (iotId.equals(message.getString("iotId"))) {
                    eventCallback.onNotify(iotId, topic, data);
                }
            }

            @Override
            public boolean shouldHandle(String topic) {
                return "/thing/properties".equals(topic) || "/thing/status".equals(topic) || "/thing/events".equals(topic);
            }
        };
        MobileChannel.getInstance().registerDownstreamListener(true, eventListener);
        if (callback != null) {
            main.post(() -> callback.onComplete(true, null));
        }
    }

    /** Releases the device: the subscription of subAllEvents ends. */
    public void uninit() {
        if (eventListener != null) {
            MobileChannel.getInstance().unRegisterDownstreamListener(eventListener);
            eventListener = null;
        }
    }

    private void request(String path, Object items, IPanelCallback callback) {
        IoTRequestBuilder builder = new IoTRequestBuilder().setPath(path).setApiVersion("1.0.2")
                .setAuthType("iotAuth").addParam("iotId", iotId);
        if (items != null) {
            builder.addParam("items", items);
        }
        new IoTAPIClientFactory().getClient().send(builder.build(), new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                main.post(() -> callback.onComplete(false, e.toString()));
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                JSONObject result = new JSONObject(true);
                result.put("code", response.getCode());
                result.put("data", response.getData());
                result.put("message", response.getMessage());
                result.put("localizedMsg", response.getLocalizedMsg());
                String text = result.toJSONString();
                main.post(() -> callback.onComplete(true, text));
            }
        });
    }
}
