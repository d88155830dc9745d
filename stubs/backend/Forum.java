// Stand-in for the app's backend, which is not available here (see Backend.java and README.md).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Stands in for the forum backend of the publish screen (com.tormenix.xsb_richEditText.api.NetApi), which is not
 * available here: the publish config, circles with their tags, posts and drafts kept in memory and read back by id,
 * topics (detail, recommendations, hints; published topics join them), the emoji list with its images and the
 * component-service token.
 */
public class Forum {
    // the publish config as the forum's admin set it
    public static final Map<String, Object> CONFIG = new LinkedHashMap<>();
    private static final Map<String, Map<String, Object>> subjects = new LinkedHashMap<>();
    private static final Map<String, List<Map<String, Object>>> tags = new LinkedHashMap<>();
    private static final List<String> topics = new ArrayList<>(Arrays.asList("周末去哪儿", "美食推荐", "摄影", "城市生活"));
    // posts and drafts by id, as published
    public static final Map<String, Map<String, Object>> posts = new LinkedHashMap<>();
    private static final String[] EMOJI = {"微笑", "大笑", "点赞"};
    private static int nextId = 1;

    static {
        CONFIG.put("userCreateTopic", 1);
        CONFIG.put("contentComponentSwitch", 1);
        CONFIG.put("showTopic", 1);
        CONFIG.put("allowAudio", 1);
        CONFIG.put("subjectRequired", 0);
        subject("1", "生活圈", 1, null, tag("1", "11", "美食"), tag("1", "12", "旅行"));
        subject("2", "问答圈", 0, Arrays.asList("问题", "补充说明"), tag("2", "21", "求助"));
    }

    static void register(HttpServer server) {
        server.createContext("/bbs/api/", Forum::handle);
    }

    private static void subject(String id, String title, int allowAudio, List<String> piecewise, Map<String, Object>... list) {
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("id", id);
        s.put("title", title);
        s.put("allowAudio", allowAudio);
        s.put("piecewiseSubject", piecewise != null);
        s.put("piecewiseTitles", piecewise);
        subjects.put(id, s);
        tags.put(id, Arrays.asList(list));
    }

    private static Map<String, Object> tag(String subjectId, String id, String title) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("categoryId", "c" + subjectId);
        t.put("id", id);
        t.put("isUse", 1);
        t.put("sortNum", Integer.parseInt(id) % 10);
        t.put("subjectId", subjectId);
        t.put("title", title);
        return t;
    }

    private static synchronized void handle(HttpExchange ex) throws IOException {
        String call = ex.getRequestURI().getPath().substring("/bbs/api/".length());
        Map<String, String> p = Backend.params(ex);
        switch (call) {
            case "post/config":
                Backend.ok(ex, CONFIG);
                return;
            case "subject/detail": {
                Map<String, Object> s = subjects.get(p.get("subjectId"));
                if (s == null) Backend.error(ex, 404, "圈子不存在");
                else Backend.ok(ex, s);
                return;
            }
            case "subject/tags":
                Backend.ok(ex, tags.getOrDefault(p.get("subjectId"), new ArrayList<>()));
                return;
            case "component/token":
                Backend.ok(ex, UUID.randomUUID().toString());
                return;
            case "topic/detail": {
                String id = p.getOrDefault("topicId", "");
                int i = id.matches("\\d+") ? Integer.parseInt(id) - 1 : -1;
                if (i < 0 || i >= topics.size()) Backend.error(ex, 404, "话题不存在");
                else Backend.ok(ex, map("topicDetail", topic(topics.get(i))));
                return;
            }
            case "topic/recommend": {
                List<Object> records = new ArrayList<>();
                for (String t : topics.subList(0, Math.min(3, topics.size()))) records.add(topic(t));
                Backend.ok(ex, map("records", records));
                return;
            }
            case "topic/list": {
                List<Object> list = new ArrayList<>();
                String keyword = p.getOrDefault("keyword", "");
                for (String t : topics) if (t.contains(keyword)) list.add(topic(t));
                Backend.ok(ex, list);
                return;
            }
            case "emoji/list": {
                List<Object> list = new ArrayList<>();
                String host = "http://" + ex.getRequestHeaders().getFirst("Host") + "/bbs/api/emoji/img/";
                for (int i = 0; i < EMOJI.length; i++) {
                    Map<String, Object> e = map("code", "[" + EMOJI[i] + "]");
                    e.put("name", EMOJI[i]);
                    e.put("url", host + (i + 1) + ".png");
                    list.add(e);
                }
                Backend.ok(ex, list);
                return;
            }
            case "post/publish":
                publish(ex);
                return;
            case "post/detail": {
                Map<String, Object> post = posts.get(p.get("id"));
                if (post == null) Backend.error(ex, 404, "帖子不存在");
                else Backend.ok(ex, detail(post));
                return;
            }
            default:
                if (call.startsWith("emoji/img/")) {
                    emojiImage(ex, call.replaceAll("\\D", ""));
                } else {
                    Backend.reply(ex, 404, Backend.rt(404, "not found", null));
                }
        }
    }

    @SuppressWarnings("unchecked")
    private static void publish(HttpExchange ex) throws IOException {
        Map<String, Object> post = (Map<String, Object>) Backend.jsonBody(ex);
        String id = (String) post.get("id");
        if (id == null || !posts.containsKey(id)) id = String.valueOf(nextId++);
        post.put("id", id);
        Map<String, Object> component = (Map<String, Object>) post.get("component");
        if (component != null) component.put("id", "cmp-" + id);
        for (Object t : (List<Object>) post.getOrDefault("topics", new ArrayList<>())) {
            if (!topics.contains(t)) topics.add((String) t);
        }
        posts.put(id, post);
        Backend.ok(ex, map("id", id));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> detail(Map<String, Object> post) {
        Map<String, Object> d = map("id", post.get("id"));
        d.put("title", post.get("title"));
        d.put("content", post.get("content"));
        d.put("draft", post.get("draft"));
        Map<String, Object> location = (Map<String, Object>) post.get("location");
        d.put("location", location == null ? null : location.get("title"));
        String subjectId = (String) post.get("subjectId");
        d.put("subjectDetailVO", subjects.get(subjectId));
        List<Object> labels = new ArrayList<>();
        List<Object> tagIds = (List<Object>) post.getOrDefault("tags", new ArrayList<>());
        for (Map<String, Object> t : tags.getOrDefault(subjectId, new ArrayList<>())) {
            if (tagIds.contains(t.get("id"))) labels.add(t);
        }
        d.put("labelListVOS", labels);
        d.put("piecewiseContentArray", post.get("piecewiseContent"));
        List<Object> related = new ArrayList<>();
        for (Object t : (List<Object>) post.getOrDefault("topics", new ArrayList<>())) related.add(topic((String) t));
        d.put("relatedTopicList", related);
        d.put("componentDataBO", post.get("component"));
        return d;
    }

    private static void emojiImage(HttpExchange ex, String n) throws IOException {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int i = n.isEmpty() ? 0 : Integer.parseInt(n);
        java.awt.Graphics g = image.getGraphics();
        g.setColor(Color.getHSBColor(i / 5f, 0.7f, 1f));
        g.fillOval(0, 0, 48, 48);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, out.size());
        try (OutputStream o = ex.getResponseBody()) {
            o.write(out.toByteArray());
        }
    }

    private static Map<String, Object> topic(String name) {
        return map("topicName", name);
    }

    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }
}
