/*
 * Stand-in for Aliyun OSS, the object storage the app uploads avatars and feedback pictures to with
 * the OSS SDK (CropActivity), at the bucket and endpoint the app server's OSS config names. Its
 * endpoint is the HTTP stand-in on this machine: the SDK addresses an IP endpoint path-style
 * (http://127.0.0.1:port/<bucket>/<object key>), so the bucket is the route this server registers.
 * It hands out one set of temporary (STS) credentials, takes PUTs signed with them and stores the
 * objects it receives in memory.
 */
package standin.oss;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.StandIn;
import standin.StandIn.Reply;
import standin.StandIn.Request;

public final class OssServer {

    /** The one bucket of this stand-in. */
    public static final String BUCKET = "app-pictures";

    private static final String ACCESS_KEY_ID = "STS.standin";
    private static final String ACCESS_KEY_SECRET = token();
    private static final String SECURITY_TOKEN = token();
    private static final Map<String, byte[]> objects = new LinkedHashMap<>();

    private OssServer() {
    }

    /**
     * Starts the stand-in and gives the OSS config the app server hands out (/api/personal/oss_config):
     * bucket, endpoint and credentials. The endpoint keeps its scheme: without one the SDK takes https,
     * which it refuses for an IP address.
     */
    public static Map<String, Object> config() {
        StandIn.route(BUCKET, OssServer::handle);
        String url = StandIn.start();
        Map<String, Object> credentials = new LinkedHashMap<>();
        credentials.put("AccessKeyId", ACCESS_KEY_ID);
        credentials.put("AccessKeySecret", ACCESS_KEY_SECRET);
        credentials.put("SecurityToken", SECURITY_TOKEN);
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("bucket_name", BUCKET);
        config.put("endpoint", url);
        config.put("credentials", credentials);
        return config;
    }

    /** The object stored under key, or null. */
    public static byte[] object(String key) {
        synchronized (objects) {
            return objects.get(key);
        }
    }

    /** The keys of the stored objects, in the order they arrived. */
    public static List<String> keys() {
        synchronized (objects) {
            return new ArrayList<>(objects.keySet());
        }
    }

    public static void reset() {
        synchronized (objects) {
            objects.clear();
        }
    }

    static Reply handle(Request r) {
        String authorization = r.header("Authorization");
        if (authorization == null || !authorization.startsWith("OSS " + ACCESS_KEY_ID + ":")
                || !SECURITY_TOKEN.equals(r.header("x-oss-security-token"))) {
            return Reply.status(403, "InvalidAccessKeyId");
        }
        String key = r.path.startsWith("/") ? r.path.substring(1) : r.path;
        if (!"PUT".equals(r.method) || key.isEmpty()) {
            return Reply.status(405, "MethodNotAllowed");
        }
        synchronized (objects) {
            objects.put(key, r.body);
        }
        return Reply.bytes("application/xml", new byte[0]);
    }

    private static String token() {
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        StringBuilder s = new StringBuilder();
        for (byte b : bytes) {
            s.append(String.format("%02x", b));
        }
        return s.toString();
    }
}
