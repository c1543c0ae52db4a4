/*
 * Stand-in for an error answer of the Aliyun IoT cloud (code and message), raised inside the
 * in-memory IoT platform and turned into a Reply.
 */
package standin.iot;

public final class CloudException extends Exception {
    public final int code;
    public final String localizedMsg;

    public CloudException(int code, String message, String localizedMsg) {
        super(message);
        this.code = code;
        this.localizedMsg = localizedMsg;
    }
}
