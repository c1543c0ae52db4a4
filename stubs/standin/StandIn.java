/*
 * Stand-in for the servers the app talks to over HTTP (the app server, the AI server, the old air
 * cloud, the map and weather servers ...), which can't be had here. One HTTP server on this machine
 * serves them all: the app reaches it through com.belderix.project352.constants.Hosts, which puts the
 * host the code named in the first path segment; each server's stand-in registers a Route under that
 * host and answers from its own state. A host that code out of reach of Hosts names itself (an SDK)
 * is reached by its name through byName().
 */
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.internal.tls.OkHostnameVerifier;

public final class StandIn {

    /** Answers the requests sent to one server. */
    public interface Route {
        Reply handle(Request request) throws Exception;
    }

    /** Writes a streamed answer piece by piece. */
    public interface Streamer {
        void write(OutputStream out) throws IOException;
    }

    public static final Gson GSON = new Gson();

    private static final Map<String, Route> ROUTES = new ConcurrentHashMap<>();
    private static HttpServer server;
    private static String url;
    /** The proxy the phone reaches the host of byName() through, once started. */
    private static ServerSocket proxy;
    /** The certificates of the stand-ins' HTTPS servers, which the phone trusts. */
    private static KeyStore trusted;

    private StandIn() {
    }

    /** Starts the server once (port from the system property standin.port, else a free one) and points Hosts at it. */
    public static synchronized String start() {
        if (server == null) {
            try {
                int port = Integer.parseInt(System.getProperty("standin.port", "0"));
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.createContext("/", StandIn::serve);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
            url = "http://127.0.0.1:" + server.getAddress().getPort();
        }
        System.setProperty("standin.url", url);
        return url;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            System.clearProperty("standin.url");
        }
    }

    /** Registers the stand-in of the server the code names as host, e.g. "203.0.113.10:8080" or "appapi.example". */
    public static void route(String host, Route route) {
        ROUTES.put(host, route);
    }

    /**
     * Has the phone reach the stand-in of this host (registered with route()) by the host's own name
     * over HTTPS, as code that names its server itself does (an SDK's jar): the phone's connections
     * to it go through a proxy on this machine (its ProxySelector) to an HTTPS server for the name
     * (https()). Later calls do nothing.
     */
    public static synchronized void byName(String host) {
        if (proxy != null) {
            return;
        }
        try {
            HttpsServer https = https(StandIn::serve, host);
            proxy = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
            ServerSocket phones = proxy;
            Executors.newSingleThreadExecutor().execute(() -> {
                for (Executor tunnels = Executors.newCachedThreadPool(); ; ) {
                    try {
                        Socket phone = phones.accept();
                        tunnels.execute(() -> tunnel(phone, https.getAddress()));
                    } catch (IOException e) {
                        return;
                    }
                }
            });
            ProxySelector system = ProxySelector.getDefault();
            Proxy through = new Proxy(Proxy.Type.HTTP, proxy.getLocalSocketAddress());
            ProxySelector.setDefault(new ProxySelector() {
                @Override
                public List<Proxy> select(URI uri) {
                    return host.equals(uri.getHost()) ? List.of(through) : system.select(uri);
                }

                @Override
                public void connectFailed(URI uri, SocketAddress address, IOException e) {
                    system.connectFailed(uri, address, e);
                }
            });
        } catch (Exception e) {
            throw new IllegalStateException("HTTPS stand-in: " + e, e);
        }
    }

    /**
     * An HTTPS server on 127.0.0.1 for these names, with a key and certificate keytool makes for them.
     * The phone (this JVM) trusts it beside the stand-ins' other HTTPS servers (its trust store) and
     * checks a server's names as Android does (the JVM's default verifier refuses every name).
     */
    public static synchronized HttpsServer https(HttpHandler handler, String... names) {
        try {
            File store = File.createTempFile("standin", ".p12");
            store.delete();
            store.deleteOnExit();
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-keystore", store.getPath(), "-storetype", "PKCS12", "-storepass", "standin", "-alias", names[0],
                    "-keyalg", "EC", "-dname", "CN=" + names[0], "-ext", "SAN=dns:" + String.join(",dns:", names),
                    "-validity", "3650").redirectErrorStream(true).start();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool: " + new String(keytool.getInputStream().readAllBytes()));
            }
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (FileInputStream in = new FileInputStream(store)) {
                keys.load(in, "standin".toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, "standin".toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(context));
            https.createContext("/", handler);
            https.setExecutor(Executors.newCachedThreadPool());
            https.start();

            if (trusted == null) {
                trusted = KeyStore.getInstance("PKCS12");
                trusted.load(null, null);
            }
            trusted.setCertificateEntry(names[0], keys.getCertificate(names[0]));
            File trust = File.createTempFile("standin-trust", ".p12");
            trust.deleteOnExit();
            try (OutputStream out = new FileOutputStream(trust)) {
                trusted.store(out, "standin".toCharArray());
            }
            System.setProperty("javax.net.ssl.trustStore", trust.getPath());
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            System.setProperty("javax.net.ssl.trustStorePassword", "standin");
            // the phone's TLS (Conscrypt) keeps the trust it read first: it reads the store just set again
            Field conscrypt = Class.forName("org.conscrypt.SSLParametersImpl").getDeclaredField("defaultX509TrustManager");
            conscrypt.setAccessible(true);
            conscrypt.set(null, null);
            TrustManagerFactory phoneTrust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            phoneTrust.init((KeyStore) null);   // the trust store just set, as OkHttp's clients read it
            SSLContext phone = SSLContext.getInstance("TLS");
            phone.init(null, phoneTrust.getTrustManagers(), null);
            HttpsURLConnection.setDefaultSSLSocketFactory(phone.getSocketFactory());
            HttpsURLConnection.setDefaultHostnameVerifier(OkHostnameVerifier.INSTANCE);
            return https;
        } catch (Exception e) {
            throw new IllegalStateException("HTTPS stand-in for " + names[0] + ": " + e, e);
        }
    }

    /** Answers the phone's CONNECT and carries the bytes both ways between it and the HTTPS server. */
    private static void tunnel(Socket phone, InetSocketAddress https) {
        try (phone; Socket server = new Socket(https.getAddress(), https.getPort())) {
            InputStream in = phone.getInputStream();
            for (int b, ends = 0; ends < 4 && (b = in.read()) >= 0; ) {   // the request up to its empty line
                ends = b == (ends % 2 == 0 ? '\r' : '\n') ? ends + 1 : 0;
            }
            phone.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            Thread back = new Thread(() -> {
                try {
                    server.getInputStream().transferTo(phone.getOutputStream());
                    phone.shutdownOutput();
                } catch (IOException ignored) {
                }
            });
            back.start();
            in.transferTo(server.getOutputStream());
            server.shutdownOutput();
            back.join();
        } catch (IOException | InterruptedException ignored) {
        }
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String raw = exchange.getRequestURI().getRawPath();
        if (exchange instanceof HttpsExchange) {   // reached by its own name (byName): the host it asked for
            raw = "/" + exchange.getRequestHeaders().getFirst("Host").replaceFirst(":443$", "") + raw;
        }
        int slash = raw.indexOf('/', 1);
        String host = slash < 0 ? raw.substring(1) : raw.substring(1, slash);
        String path = slash < 0 ? "/" : raw.substring(slash);
        Route route = ROUTES.get(host);
        Reply reply;
        try {
            reply = route == null ? Reply.status(404, "no stand-in for " + host)
                    : route.handle(new Request(exchange, host, path));
        } catch (Exception e) {
            reply = Reply.status(500, String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        if (reply.streamer != null) {
            exchange.sendResponseHeaders(reply.code, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                reply.streamer.write(out);
            }
        } else {
            exchange.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
    }

    /** One request as the stand-in sees it. */
    public static final class Request {
        public final String method;
        public final String host;
        /** The path the code asked for on its server, without the host segment, e.g. "/api/login". */
        public final String path;
        public final Map<String, String> query;
        public final Map<String, List<String>> headers;
        public final byte[] body;

        Request(HttpExchange exchange, String host, String path) throws IOException {
            this.method = exchange.getRequestMethod();
            this.host = host;
            this.path = URLDecoder.decode(path, "UTF-8");
            this.query = parse(exchange.getRequestURI().getRawQuery());
            this.headers = exchange.getRequestHeaders();
            this.body = readAll(exchange.getRequestBody());
        }

        public String header(String name) {
            List<String> values = headers.get(name);
            if (values == null) {
                for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                    if (e.getKey() != null && e.getKey().equalsIgnoreCase(name)) {
                        values = e.getValue();
                    }
                }
            }
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** Form fields of an application/x-www-form-urlencoded body. */
        public Map<String, String> form() {
            return parse(text());
        }

        /** Query and form fields together (form wins). */
        public Map<String, String> params() {
            Map<String, String> all = new LinkedHashMap<>(query);
            String type = header("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                all.putAll(form());
            }
            return all;
        }

        public <T> T json(Class<T> type) {
            return GSON.fromJson(text(), type);
        }
    }

    /** An answer. */
    public static final class Reply {
        final int code;
        final String contentType;
        final byte[] body;
        final Streamer streamer;

        private Reply(int code, String contentType, byte[] body, Streamer streamer) {
            this.code = code;
            this.contentType = contentType;
            this.body = body;
            this.streamer = streamer;
        }

        public static Reply json(Object value) {
            String text = value instanceof String ? (String) value : GSON.toJson(value);
            return new Reply(200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8), null);
        }

        public static Reply bytes(String contentType, byte[] body) {
            return new Reply(200, contentType, body, null);
        }

        public static Reply text(String contentType, String body) {
            return bytes(contentType, body.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply status(int code, String message) {
            return new Reply(code, "text/plain; charset=utf-8", message.getBytes(StandardCharsets.UTF_8), null);
        }

        public static Reply stream(String contentType, Streamer streamer) {
            return new Reply(200, contentType, new byte[0], streamer);
        }
    }

    static Map<String, String> parse(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                map.put(key, value);
            } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
                map.put(pair, "");
            }
        }
        return map;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
