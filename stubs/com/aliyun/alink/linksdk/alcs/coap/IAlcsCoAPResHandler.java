/*
 * Stand-in for the Aliyun link SDK's CoAP response handler type, not served by any registry:
 * told of each answer to a request sent with CoAPClient.sendRequest.
 */
package com.aliyun.alink.linksdk.alcs.coap;

public interface IAlcsCoAPResHandler {
    void onRecRespone(AlcsCoAPResponse response);
}
