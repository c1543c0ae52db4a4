/*
 * Stand-in for the servers the app talks to over HTTP (the app server, the AI server, the old air
 * cloud, the map and weather servers ...), which can't be had here. One HTTP server on this machine
 * serves them all: the app reaches it through com.belderix.project352.constants.Hosts, which puts the
 * host the code named in the first path segment; each server's stand-in registers a Route under that
 * host and answers from its own state.
 */
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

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

    private static void serve(HttpExchange exchange) throws IOException {
        String raw = exchange.getRequestURI().getRawPath();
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
