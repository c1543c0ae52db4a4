/*
 * Stand-in for the Aliyun device-center SDK's error (DCErrorCode), not served by any registry.
 */
package com.aliyun.alink.business.devicecenter.base;

public class DCErrorCode {
    public static final String PRODUCT_UNKNOWN = "PRODUCT_UNKNOWN";
    public static final String PROVISION_TIMEOUT = "PROVISION_TIMEOUT";

    public String code;
    public String msg;

    public DCErrorCode(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "DCErrorCode{code=" + code + ", msg=" + msg + "}";
    }
}
