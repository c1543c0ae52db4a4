/*
 * Integer codes for auth, network and parameter errors, an already-bound device, and a missing or
 * expired QR code.
 */
package com.belderix.project352.constants;

public class AliResponseCode {


    /**
     * 非法请求
     */
    public static final int ERR_AUTH = 401;

    public static final int ERR_NETWORK = 4101;

    /**
     * 非法请求，param error
     */
    public static final int ERR_PARAM = 460;

    /**
     * 设备已经绑定
     */
    public static final int INVALID_DEVICE_BIND = 29004;

    //二维码不存在
    public static final int QR_NO_EXIST = 2067;
    //二维码已过期
    public static final int QR_INVALID = 2068;

}
