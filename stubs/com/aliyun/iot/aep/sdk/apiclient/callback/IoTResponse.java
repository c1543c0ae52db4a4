/*
 * Stand-in for the Aliyun IoT living-link SDK's API gateway answer (IoTResponse), not served by
 * any registry: code 200 with data (a JSON object/array, or a string), or an error code with its
 * message.
 */
package com.aliyun.iot.aep.sdk.apiclient.callback;

public class IoTResponse {
    private final String id;
    private final int code;
    private final Object data;
    private final String message;
    private final String localizedMsg;

    public IoTResponse(String id, int code, Object data, String message, String localizedMsg) {
        this.id = id;
        this.code = code;
        this.data = data;
        this.message = message;
        this.localizedMsg = localizedMsg;
    }

    public String getId() {
        return id;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getLocalizedMsg() {
        return localizedMsg;
    }
}
