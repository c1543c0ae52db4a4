/*
 * Stand-in for one answer of the Aliyun IoT API gateway (code, data, message), as the in-memory IoT
 * platform gives it to the SDK stand-in (IoTAPIClientImpl wraps it in an IoTResponse).
 */
package standin.iot;

public final class Reply {
    public final int code;
    /** A fastjson JSONObject/JSONArray, or a String; never null on success. */
    public final Object data;
    public final String message;
    public final String localizedMsg;

    Reply(int code, Object data, String message, String localizedMsg) {
        this.code = code;
        this.data = data;
        this.message = message;
        this.localizedMsg = localizedMsg;
    }

    @Override
    public String toString() {
        return "{code=" + code + ", data=" + data + ", message=" + message + "}";
    }
}
