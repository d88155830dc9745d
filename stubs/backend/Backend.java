// Stand-in for the app's backend, which is not available here (see Backend.java and README.md).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executors;

/**
 * Stands in for the app's backend (news, mine, forum, topics, upload, vote component services), which is not
 * available here: a JDK-only HTTP server with in-memory state. It listens on host and port of the base URL
 * setting (system property xsb.baseUrl, default http://127.0.0.1/, port 80). Each area adds its endpoints in
 * its own file (Favourites, NewsTabs, Uploads, Components, Forum). Answers use the RT envelope
 * {"code":..,"message":..,"data":..}; code {@link #SUCCESS} means success, as the app's RT reads it.
 */
public final class Backend {

    public static final int SUCCESS = 200;

    private static final Map<HttpExchange, byte[]> BODIES = Collections.synchronizedMap(new WeakHashMap<>());
    private static HttpServer server;
    private static String baseUrl;

    private Backend() {
    }

    /** Starts the server once; returns the base URL it serves. */
    public static synchronized String start() {
        if (baseUrl != null) return baseUrl;
        String url = System.getProperty("xsb.baseUrl", "http://127.0.0.1/");
        URI uri = URI.create(url);
        int port = uri.getPort() < 0 ? 80 : uri.getPort();
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress(uri.getHost(), port), 50);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            }));
            registerCore(s);
            Favourites.register(s);
            NewsTabs.register(s);
            Uploads.register(s);
            Components.register(s);
            Forum.register(s);
            s.start();
            server = s;
        } catch (BindException e) {
            // already served on this address (e.g. started by another class loader of this JVM)
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        baseUrl = url.endsWith("/") ? url : url + "/";
        return baseUrl;
    }

    /** Complaints about news or comments (account_complain/create, a JSON body): each gets the next id. */
    private static void registerCore(HttpServer s) {
        List<Map<String, Object>> complaints = new ArrayList<>();
        s.createContext("/account_complain/create", ex -> {
            Object body = jsonBody(ex);
            Object content = body instanceof Map ? ((Map<?, ?>) body).get("content") : null;
            if (!"POST".equals(ex.getRequestMethod()) || content == null || content.toString().trim().isEmpty()) {
                error(ex, 400, "请填写投诉内容");
                return;
            }
            String id;
            synchronized (complaints) {
                Map<String, Object> complaint = new LinkedHashMap<>((Map<String, Object>) body);
                id = String.valueOf(complaints.size() + 1);
                complaint.put("id", id);
                complaints.add(complaint);
            }
            ok(ex, id);
        });
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
        baseUrl = null;
    }

    /** The request body, read once and kept for this exchange (exchange attributes are shared per context). */
    public static byte[] body(HttpExchange ex) throws IOException {
        byte[] b = BODIES.get(ex);
        if (b == null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            InputStream in = ex.getRequestBody();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            b = out.toByteArray();
            BODIES.put(ex, b);
        }
        return b;
    }

    public static String bodyText(HttpExchange ex) throws IOException {
        return new String(body(ex), StandardCharsets.UTF_8);
    }

    /** The JSON body parsed (Map, List, String, Number, Boolean), null when empty. */
    public static Object jsonBody(HttpExchange ex) throws IOException {
        String text = bodyText(ex);
        return text.trim().isEmpty() ? null : Json.parse(text);
    }

    /** Query parameters plus the fields of an urlencoded form body (later ones win). */
    public static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        decode(ex.getRequestURI().getRawQuery(), map);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) decode(bodyText(ex), map);
        return map;
    }

    private static void decode(String s, Map<String, String> map) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** One part of a multipart/form-data body; filename is null for a plain field. */
    public static final class Part {
        public final String name;
        public final String filename;
        public final byte[] bytes;

        Part(String name, String filename, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.bytes = bytes;
        }

        public String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    /** The parts of a multipart/form-data body; empty when the body is not multipart. */
    public static List<Part> multipart(HttpExchange ex) throws IOException {
        List<Part> parts = new ArrayList<>();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int bi = type == null ? -1 : type.indexOf("boundary=");
        if (bi < 0) return parts;
        String boundary = type.substring(bi + 9).split(";")[0].replace("\"", "").trim();
        byte[] body = body(ex);
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int end = next - 2; // CRLF before the next delimiter
            byte[] data = new byte[Math.max(0, end - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, data, 0, data.length);
            parts.add(new Part(attr(head, "name"), attr(head, "filename"), data));
            pos = next;
        }
        return parts;
    }

    private static String attr(String head, String key) {
        for (String line : head.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition")) continue;
            for (String p : line.split(";")) {
                p = p.trim();
                if (p.startsWith(key + "=")) return p.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** The RT envelope as JSON. */
    public static String rt(int code, String message, Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("message", message);
        map.put("data", data);
        return Json.write(map);
    }

    public static void reply(HttpExchange ex, int status, String json) throws IOException {
        byte[] b = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }

    /** HTTP 200 with RT success around data. */
    public static void ok(HttpExchange ex, Object data) throws IOException {
        reply(ex, 200, rt(SUCCESS, "success", data));
    }

    /** HTTP 200 with an RT error (code != SUCCESS) and its message. */
    public static void error(HttpExchange ex, int code, String message) throws IOException {
        reply(ex, 200, rt(code, message, null));
    }
}
