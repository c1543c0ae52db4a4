/*
 * Stand-in for the Aliyun link SDK's CoAP constants (AlcsCoAPConstant), not served by any
 * registry: request codes and message types.
 */
package com.aliyun.alink.linksdk.alcs.coap;

public final class AlcsCoAPConstant {

    private AlcsCoAPConstant() {
    }

    public enum Code {
        GET,
        POST
    }

    public enum Type {
        /** Confirmable: the peer acknowledges it. */
        CON,
        /** Non-confirmable. */
        NON
    }
}
