/*
 * Stand-in for the Aliyun link SDK's CoAP request (AlcsCoAPRequest), not served by any registry.
 */
package com.aliyun.alink.linksdk.alcs.coap;

public class AlcsCoAPRequest {
    private final AlcsCoAPConstant.Code code;
    private final AlcsCoAPConstant.Type type;
    private String payload;
    private int multicast;
    private String uri;

    public AlcsCoAPRequest(AlcsCoAPConstant.Code code, AlcsCoAPConstant.Type type) {
        this.code = code;
        this.type = type;
    }

    public AlcsCoAPConstant.Code getCode() {
        return code;
    }

    public AlcsCoAPConstant.Type getType() {
        return type;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public String getPayload() {
        return payload;
    }

    /** 1: sent to a broadcast/multicast address. */
    public void setMulticast(int multicast) {
        this.multicast = multicast;
    }

    public int getMulticast() {
        return multicast;
    }

    /** host:port/path, e.g. "192.168.4.255:5683/sys/awss/device/softap/switchap". */
    public void setURI(String uri) {
        this.uri = uri;
    }

    public String getURI() {
        return uri;
    }
}
