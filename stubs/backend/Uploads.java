// Stand-in for the app's backend, which is not available here (see Backend.java and README.md).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Part of the backend stand-in: the upload service (stands in for the cloud upload endpoints the uploaders call).
 * "upload/token" takes the whole file (multipart part "file") and answers an uploadToken whose uploadUrl is
 * this server's "tss/upload", plus the URL the file gets (and a cover URL for a video), named by its MD5.
 * "tss/upload" stores each chunk by id and currentPartNum after checking X-SIGNATURE and the form fields of the
 * cloudType; "tss/checkFile/&lt;id&gt;" joins the chunks and answers success only when their MD5 equals fileHash
 * and the file the token was issued for; "tss/file/&lt;name&gt;" then serves the joined file.
 */
class Uploads {
    /** The cloudType of new tokens (1, 2, or 4 = chunked), set through "tss/config" (form field cloudType). */
    private static volatile int cloudType = 4;

    private static final AtomicInteger ids = new AtomicInteger();
    private static final Map<String, Upload> uploads = new ConcurrentHashMap<>();
    private static final Map<String, Upload> files = new ConcurrentHashMap<>();

    private static final class Upload {
        final String id = String.valueOf(ids.incrementAndGet());
        final String token = UUID.randomUUID().toString().replace("-", "");
        final Map<String, Object> uploadToken = new LinkedHashMap<>();
        final Map<Integer, byte[]> chunks = new ConcurrentHashMap<>();
        String md5;
        String name;
        volatile byte[] data;
    }

    static void register(HttpServer server) {
        server.createContext("/upload/token", Uploads::token);
        server.createContext("/tss/upload", Uploads::chunk);
        server.createContext("/tss/checkFile/", Uploads::checkFile);
        server.createContext("/tss/file/", Uploads::file);
        server.createContext("/tss/config", ex -> {
            cloudType = Integer.parseInt(Backend.params(ex).get("cloudType"));
            Backend.ok(ex, cloudType);
        });
    }

    private static void token(HttpExchange ex) throws IOException {
        Backend.Part file = null;
        for (Backend.Part part : Backend.multipart(ex)) {
            if ("file".equals(part.name) && part.filename != null) file = part;
        }
        if (file == null) {
            Backend.error(ex, 400, "没有上传文件");
            return;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        // an empty file gets no upload token
        if (file.bytes.length > 0) {
            Upload u = new Upload();
            u.md5 = md5(file.bytes);
            int dot = file.filename.lastIndexOf('.');
            u.name = u.md5 + (dot < 0 ? "" : file.filename.substring(dot));
            String host = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            String expire = String.valueOf(System.currentTimeMillis() / 1000 + 3600);
            boolean video = String.valueOf(URLConnection.guessContentTypeFromName(file.filename)).startsWith("video/");
            u.uploadToken.put("id", u.id);
            u.uploadToken.put("key", u.name);
            u.uploadToken.put("token", u.token);
            u.uploadToken.put("uploadUrl", host + "tss/upload");
            u.uploadToken.put("cloudType", cloudType);
            u.uploadToken.put("callback", null);
            u.uploadToken.put("accessid", "xsb-" + u.id);
            u.uploadToken.put("policy", Base64.getEncoder().encodeToString(
                    ("{\"expiration\":" + expire + ",\"key\":\"" + u.name + "\"}").getBytes(StandardCharsets.UTF_8)));
            u.uploadToken.put("expire", expire);
            u.uploadToken.put("videoId", video ? u.id : null);
            uploads.put(u.id, u);
            files.put(u.name, u);
            data.put("uploadToken", u.uploadToken);
            data.put("url", host + "tss/file/" + u.name);
            if (video) data.put("cover", host + "tss/file/" + u.md5 + ".jpg");
        }
        Backend.ok(ex, data);
    }

    private static void chunk(HttpExchange ex) throws IOException {
        Map<String, String> fields = new LinkedHashMap<>();
        byte[] bytes = null;
        for (Backend.Part part : Backend.multipart(ex)) {
            if (part.filename != null) bytes = part.bytes;
            // id and callbackUrl may come twice; an empty value does not replace a set one
            else fields.merge(part.name, part.text(), (a, b) -> b.isEmpty() ? a : b);
        }
        Upload u = uploads.get(String.valueOf(fields.get("id")));
        if (u == null) {
            Backend.reply(ex, 404, "{\"success\":false}");
            return;
        }
        if (!u.token.equals(ex.getRequestHeaders().getFirst("X-SIGNATURE"))) {
            Backend.reply(ex, 401, "{\"success\":false}");
            return;
        }
        String part = ex.getRequestHeaders().getFirst("currentPartNum");
        if (bytes == null || part == null || !part.equals(fields.get("currentPartNum")) || !cloudFieldsOk(u, fields)) {
            Backend.reply(ex, 400, "{\"success\":false}");
            return;
        }
        u.chunks.put(Integer.parseInt(part), bytes);
        Backend.reply(ex, 200, "{\"success\":true}");
    }

    /** The fields each cloudType's form must carry (UploadImagePresenter sets them). */
    private static boolean cloudFieldsOk(Upload u, Map<String, String> f) {
        Map<String, Object> t = u.uploadToken;
        switch ((Integer) t.get("cloudType")) {
            case 1:
                return t.get("key").equals(f.get("key")) && u.token.equals(f.get("token"));
            case 2:
                return t.get("key").equals(f.get("key")) && u.token.equals(f.get("signature"))
                        && t.get("accessid").equals(f.get("OSSAccessKeyId")) && t.get("policy").equals(f.get("policy"))
                        && f.get("name") != null;
            default:
                return t.get("key").equals(f.get("key"));
        }
    }

    private static void checkFile(HttpExchange ex) throws IOException {
        Upload u = uploads.get(ex.getRequestURI().getPath().substring("/tss/checkFile/".length()));
        if (u == null || !u.token.equals(ex.getRequestHeaders().getFirst("X-SIGNATURE"))) {
            Backend.reply(ex, u == null ? 404 : 401, "{\"success\":false}");
            return;
        }
        String hash = Backend.params(ex).get("fileHash");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        boolean complete = true;
        int count = u.chunks.keySet().stream().mapToInt(i -> i + 1).max().orElse(0);
        for (int i = 0; i < count; i++) {
            byte[] c = u.chunks.get(i);
            if (c == null) complete = false;
            else out.write(c);
        }
        byte[] data = out.toByteArray();
        boolean ok = complete && md5(data).equals(hash) && u.md5.equals(hash);
        if (ok) u.data = data;
        Backend.reply(ex, 200, "{\"success\":" + ok + "}");
    }

    private static void file(HttpExchange ex) throws IOException {
        Upload u = files.get(ex.getRequestURI().getPath().substring("/tss/file/".length()));
        byte[] data = u == null ? null : u.data;
        if (data == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", String.valueOf(URLConnection.guessContentTypeFromName(u.name)));
        ex.sendResponseHeaders(200, data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(bytes)) b.append(String.format("%02x", x));
            return b.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
