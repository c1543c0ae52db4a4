package com.belderix.project352.network;

/**
 * A failed answer of the app server (or of the IoT cloud), carrying its code and the text the
 * screen shows.
 */
public class MxException extends RuntimeException {
    private final int code;
    private final String msg;

    public MxException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public MxException(String msg) {
        this(-1, msg);
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
