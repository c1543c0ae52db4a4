package com.belderix.project352.h5Load.bean;

/**
 * Outcome of preparing an H5 panel: code 0 is success; the download flow uses 1 (request
 * failed), 2 (zip not saved), 3 (unzip failed) and 4 (no main page in the zip), each with a
 * message for the user.
 */
public class H5Result {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
