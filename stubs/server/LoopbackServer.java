package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * What the three server replacements share (they stand in for servers that cannot be reached
 * here): a plain HTTP server of the JDK bound to 127.0.0.1 only, on the port the caller chooses
 * (0 = any free port), keeping its data in the folder the caller gives. Requests are handled one
 * at a time on the server's own thread, so the handlers need no locking.
 */
public abstract class LoopbackServer {
    static final Gson GSON = new Gson();

    /** The folder the replacement keeps its data in. */
    public final File dataDir;
    private HttpServer httpServer;

    protected LoopbackServer(File dataDir) {
        this.dataDir = dataDir;
    }

    /** Answers one request; an IOException thrown here becomes a 500 answer. */
    protected abstract void handle(HttpExchange exchange) throws IOException;

    public final synchronized LoopbackServer start(int port) throws IOException {
        if (!dataDir.isDirectory() && !dataDir.mkdirs()) {
            throw new IOException("Cannot create " + dataDir);
        }
        httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        httpServer.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (IOException | RuntimeException e) {
                sendText(exchange, 500, e.toString());
            } finally {
                exchange.close();
            }
        });
        httpServer.start();
        return this;
    }

    public final synchronized void stop() {
        if (httpServer != null) {
            httpServer.stop(0);
            httpServer = null;
        }
    }

    /** The port the server listens on (the one it got when started with port 0). */
    public final int getPort() {
        return httpServer.getAddress().getPort();
    }

    /** "http://127.0.0.1:port/" */
    public final String url() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** Whether the request carries "Authorization: Bearer TOKEN" with a non-empty token. */
    static boolean hasBearerToken(HttpExchange exchange) {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        return auth != null && auth.startsWith("Bearer ") && !auth.substring(7).trim().isEmpty();
    }

    /** The request body, unzipped when sent with Content-Encoding gzip (as Google's client sends it). */
    static byte[] readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Decodes "a=1&b=x%20y" (a query string or a form body); null gives an empty map. */
    static Map<String, String> decodeForm(String encoded) {
        Map<String, String> values = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return values;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }

    static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        if (contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", contentType);
        }
        // -1 tells the JDK server there is no body at all (e.g. 204)
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    static void sendJson(HttpExchange exchange, int status, JsonElement json) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    static void sendText(HttpExchange exchange, int status, String text) throws IOException {
        send(exchange, status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }
}
