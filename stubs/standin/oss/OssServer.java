/*
 * Stand-in for Aliyun OSS, the object storage the app uploads avatars and feedback pictures to with
 * the OSS SDK (CropActivity), at the bucket and endpoint the app server's OSS config names, and
 * from which the app shows them at https://<bucket>.<endpoint>/<object key>. Its endpoint is
 * oss.localhost:<port>, an HTTPS server on 127.0.0.1 (the start and the tests resolve oss.localhost
 * and app-pictures.oss.localhost to it through the hosts file jdk.net.hosts.file that
 * scripts/prepare.py writes). The SDK takes a name outside aliyuncs.com for a CNAME bound to the
 * bucket and uploads to https://oss.localhost:<port>/<object key>; both names are the one bucket.
 * Its certificate is made by keytool when it starts, and the phone (this JVM) trusts it. It hands
 * out one set of temporary (STS) credentials, takes PUTs signed with them, stores the objects it
 * receives in memory and serves them to anyone (a public-read bucket).
 */
package standin.oss;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.StandIn;

public final class OssServer {

    /** The one bucket of this stand-in. */
    public static final String BUCKET = "app-pictures";
    /** The endpoint's host name (and, after the bucket's name, the pictures' host). */
    public static final String HOST = "oss.localhost";

    private static final String ACCESS_KEY_ID = "STS.standin";
    private static final String ACCESS_KEY_SECRET = token();
    private static final String SECURITY_TOKEN = token();
    private static final Map<String, byte[]> objects = new LinkedHashMap<>();
    private static HttpsServer server;

    private OssServer() {
    }

    /**
     * Starts the stand-in and gives the OSS config the app server hands out (/api/personal/oss_config):
     * bucket, endpoint (without a scheme: the SDK takes https) and credentials.
     */
    public static synchronized Map<String, Object> config() {
        if (server == null) {
            server = start();
        }
        Map<String, Object> credentials = new LinkedHashMap<>();
        credentials.put("AccessKeyId", ACCESS_KEY_ID);
        credentials.put("AccessKeySecret", ACCESS_KEY_SECRET);
        credentials.put("SecurityToken", SECURITY_TOKEN);
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("bucket_name", BUCKET);
        config.put("endpoint", HOST + ":" + server.getAddress().getPort());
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

    /** Serves HTTPS for both names (StandIn.https(): a certificate the phone trusts). */
    private static HttpsServer start() {
        return StandIn.https(OssServer::handle, HOST, BUCKET + "." + HOST);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String key = exchange.getRequestURI().getPath().substring(1);
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        byte[] body;
        int code = 200;
        if ("GET".equals(exchange.getRequestMethod())) {
            synchronized (objects) {
                body = objects.get(key);
            }
            if (body == null) {
                code = 404;
                body = "NoSuchKey".getBytes();
            }
        } else if (authorization == null || !authorization.startsWith("OSS " + ACCESS_KEY_ID + ":")
                || !SECURITY_TOKEN.equals(exchange.getRequestHeaders().getFirst("x-oss-security-token"))) {
            code = 403;
            body = "InvalidAccessKeyId".getBytes();
        } else if (!"PUT".equals(exchange.getRequestMethod()) || key.isEmpty()) {
            code = 405;
            body = "MethodNotAllowed".getBytes();
        } else {
            synchronized (objects) {
                objects.put(key, exchange.getRequestBody().readAllBytes());
            }
            body = new byte[0];
        }
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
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
