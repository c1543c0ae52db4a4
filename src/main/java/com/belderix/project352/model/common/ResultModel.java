package com.belderix.project352.model.common;

/**
 * The envelope every answer of the app server (and of the AI server) comes in: a code, the texts
 * msg and message, and the data. Code 0 is success on the app server, 100 on the AI server.
 */
public class ResultModel<T> {
    private int code;
    private String msg;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMessage() {
        return message != null ? message : msg;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public boolean isSuccessForChat() {
        return code == 100;
    }
}
