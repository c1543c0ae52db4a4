package com.pelralia.threefivetwoaircleaner.network.http.base;

/**
 * Fields every answer of the air cloud carries: whether the call succeeded and, if not, why.
 */
public class HttpResult {

    private boolean success;
    private String errorMsg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{success=" + success + ", errorMsg='" + errorMsg + "'}";
    }
}
