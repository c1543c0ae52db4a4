/*
 * Stand-in for the Aliyun link SDK's CoAP response, not served by any registry: the answer a
 * device sent to a CoAP request.
 */
package com.aliyun.alink.linksdk.alcs.coap;

public class AlcsCoAPResponse {
    private final long messageId;
    private final String payload;

    public AlcsCoAPResponse(long messageId, String payload) {
        this.messageId = messageId;
        this.payload = payload;
    }

    public long getMessageId() {
        return messageId;
    }

    public String getPayloadString() {
        return payload;
    }
}
