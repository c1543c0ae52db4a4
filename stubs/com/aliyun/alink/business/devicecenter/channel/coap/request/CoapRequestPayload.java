/*
 * Stand-in for the Aliyun device-center SDK's CoAP request payload (CoapRequestPayload), not
 * served by any registry: {"id", "version", "params", "method"} as JSON text.
 */
package com.aliyun.alink.business.devicecenter.channel.coap.request;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class CoapRequestPayload {

    private static final AtomicInteger IDS = new AtomicInteger();

    private final String id = String.valueOf(IDS.incrementAndGet());
    private String version;
    private Map<String, String> params;
    private String method;

    /** Fills the payload it was made from: new CoapRequestPayload().new Builder()...build(). */
    public class Builder {
        public Builder version(String version) {
            CoapRequestPayload.this.version = version;
            return this;
        }

        public Builder params(Map<String, String> params) {
            CoapRequestPayload.this.params = params;
            return this;
        }

        public Builder method(String method) {
            CoapRequestPayload.this.method = method;
            return this;
        }

        public CoapRequestPayload build() {
            return CoapRequestPayload.this;
        }
    }

    @Override
    public String toString() {
        JSONObject o = new JSONObject(true);
        o.put("id", id);
        o.put("version", version);
        o.put("params", params);
        o.put("method", method);
        return o.toJSONString();
    }
}
