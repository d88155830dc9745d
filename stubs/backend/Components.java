// Stand-in for the app's backend, which is not available here (see Backend.java and README.md).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the vote component service (com.tormenix.forum_activity_component.http.ApiService), which is not
 * available here: login by the forum token, the user's components, and votes/PKs stored in memory. Served under
 * "component/" (production) and "component-test/" (test environment) of the base URL, both on the same state.
 * Answers use the service's envelope {"status":..,"info":..,"message":..,"data":..}.
 */
class Components {
    // app_id → {type, app_id, name}: the components every user of the forum may attach
    private static final List<Map<String, Object>> COMPONENTS = Arrays.asList(
            component(1, "vote", "投票"), component(2, "pk", "PK投票"), component(3, "lottery", "抽奖"));
    private static final Map<String, String> sessions = new HashMap<>();
    private static final Map<String, Map<String, Object>> votes = new LinkedHashMap<>();
    private static int nextId = 1;

    static void register(HttpServer server) {
        server.createContext("/component/", Components::handle);
        server.createContext("/component-test/", Components::handle);
    }

    private static Map<String, Object> component(int type, String appId, String name) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("type", type);
        map.put("app_id", appId);
        map.put("name", name);
        return map;
    }

    private static synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String call = path.substring(path.indexOf('/', 1) + 1);
        Map<String, String> p = Backend.params(ex);
        if (call.equals("login")) {
            String token = p.getOrDefault("token", "");
            if (token.isEmpty()) {
                fail(ex, "token不能为空");
                return;
            }
            String sessionId = "session-" + nextId++;
            sessions.put(sessionId, token);
            ok(ex, map("session_id", sessionId));
            return;
        }
        if (!sessions.containsKey(p.getOrDefault("session_id", ""))) {
            fail(ex, "会话已失效，请重新登录");
            return;
        }
        if (call.equals("components")) {
            ok(ex, map("components", COMPONENTS));
            return;
        }
        Map<String, Object> app = null;
        for (Map<String, Object> c : COMPONENTS) if (c.get("app_id").equals(p.get("app_id"))) app = c;
        if (app == null) {
            fail(ex, "组件应用不存在");
            return;
        }
        String activityId = p.get("activity_id");
        Map<String, Object> stored = votes.get(activityId);
        if (stored != null && !app.get("app_id").equals(stored.get("app_id"))) stored = null;
        switch (call) {
            case "vote/default":
                long now = System.currentTimeMillis() / 1000;
                Map<String, Object> vote = map("title", "");
                vote.put("activity_type", app.get("type"));
                vote.put("default_template", app.get("type").equals(2) ? 9 : 3);
                vote.put("start_time", now);
                vote.put("end_time", now + 7 * 24 * 3600);
                for (String key : new String[]{"only_client", "vote_type", "show_result_num", "status"}) vote.put(key, 1);
                for (String key : new String[]{"allow_guest", "limit_type_value", "min_votes", "max_votes", "order_rule"})
                    vote.put(key, 0);
                vote.put("limit_type", 2);
                Map<String, Object> detail = map("vote", vote);
                detail.put("items", new ArrayList<>());
                ok(ex, detail);
                return;
            case "vote/detail":
            case "vote/delete":
                if (stored == null) {
                    fail(ex, "投票不存在");
                } else if (call.equals("vote/detail")) {
                    Map<String, Object> v = new LinkedHashMap<>(stored);
                    Object items = v.remove("items");
                    Map<String, Object> d = map("vote", v);
                    d.put("items", items);
                    ok(ex, d);
                } else {
                    votes.remove(activityId);
                    ok(ex, null);
                }
                return;
            case "vote/publish":
            case "vote/update":
                if (call.equals("vote/update") && stored == null) {
                    fail(ex, "投票不存在");
                    return;
                }
                Object body;
                try {
                    body = Backend.jsonBody(ex);
                } catch (IllegalArgumentException e) {
                    fail(ex, "数据格式错误");
                    return;
                }
                String error = check(body);
                if (error != null) {
                    fail(ex, error);
                    return;
                }
                @SuppressWarnings("unchecked")
                Map<String, Object> data = new LinkedHashMap<>((Map<String, Object>) body);
                String id = call.equals("vote/update") ? activityId : "vote-" + nextId++;
                data.put("id", id);
                data.put("app_id", app.get("app_id"));
                votes.put(id, data);
                ok(ex, map("vote_id", id));
                return;
            default:
                ex.sendResponseHeaders(404, -1);
                ex.close();
        }
    }

    // The stored vote needs a title, times in seconds with the end after the start, and named questions and options.
    private static String check(Object body) {
        if (!(body instanceof Map)) return "数据格式错误";
        Map<?, ?> vote = (Map<?, ?>) body;
        if (!(vote.get("title") instanceof String) || ((String) vote.get("title")).isEmpty()) return "标题不能为空";
        if (!(vote.get("start_time") instanceof Long) || !(vote.get("end_time") instanceof Long)) return "时间不能为空";
        long start = (Long) vote.get("start_time");
        long end = (Long) vote.get("end_time");
        if (start > 9999999999L || end > 9999999999L) return "时间格式错误";
        if (end <= start) return "结束时间必须大于开始时间";
        if (!(vote.get("items") instanceof List) || ((List<?>) vote.get("items")).isEmpty()) return "题目不能为空";
        for (Object item : (List<?>) vote.get("items")) {
            Object options = item instanceof Map ? ((Map<?, ?>) item).get("options") : null;
            if (!(options instanceof List) || ((List<?>) options).isEmpty()) return "选项不能为空";
        }
        return null;
    }

    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(key, value);
        return map;
    }

    private static void ok(HttpExchange ex, Object data) throws IOException {
        Map<String, Object> map = map("status", true);
        map.put("info", null);
        map.put("message", "success");
        map.put("data", data);
        Backend.reply(ex, 200, Json.write(map));
    }

    private static void fail(HttpExchange ex, String info) throws IOException {
        Map<String, Object> map = map("status", false);
        map.put("info", info);
        map.put("message", null);
        map.put("data", null);
        Backend.reply(ex, 200, Json.write(map));
    }
}
