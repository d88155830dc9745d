// Stand-in for the app's backend, which is not available here (see Backend.java and README.md).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the news backend of the home page (com.pribevan.commone.api.Api), which is not available
 * here: the navigation (title tab) config, the channels' articles, and each article's web page.
 */
class NewsTabs {
    // channel id → its articles (id, title); the editors' current state
    static final Map<String, List<Map<String, Object>>> CHANNELS = new LinkedHashMap<>();

    static {
        channel("c1", "城市地铁新线今日开通", "周末天气晴好适合出行", "图书馆延长开放时间");
        channel("c2", "老街改造完成重新开放", "社区食堂推出新菜单");
    }

    private static void channel(String channel, String... titles) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            Map<String, Object> article = new LinkedHashMap<>();
            article.put("id", channel + "-" + (i + 1));
            article.put("title", titles[i]);
            list.add(article);
        }
        CHANNELS.put(channel, list);
    }

    static void register(HttpServer server) {
        server.createContext("/app_nav/list", ex -> {
            // a link tab, then the channels; the second channel is the default
            List<Object> tabs = new ArrayList<>();
            tabs.add(tab("专题", 1, base(ex) + "news/page/c1-1", null, false));
            tabs.add(tab("要闻", 2, null, "c1", false));
            tabs.add(tab("本地", 2, null, "c2", true));
            Backend.ok(ex, map("list", tabs));
        });
        server.createContext("/article/channel_list", ex -> {
            List<Map<String, Object>> articles = CHANNELS.get(Backend.params(ex).get("channel_id"));
            if (articles == null) {
                Backend.error(ex, 404, "栏目不存在");
                return;
            }
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> article : articles) {
                list.add(withUrl(ex, article));
            }
            Backend.ok(ex, map("list", list));
        });
        server.createContext("/news/page/", ex -> {
            Map<String, Object> article = article(ex.getRequestURI().getPath().substring("/news/page/".length()));
            byte[] html = ("<html><body><h1>" + (article == null ? "" : article.get("title")) + "</h1></body></html>")
                    .getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            ex.sendResponseHeaders(article == null ? 404 : 200, html.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(html);
            }
        });
    }

    static Map<String, Object> article(String id) {
        for (List<Map<String, Object>> articles : CHANNELS.values()) {
            for (Map<String, Object> article : articles) {
                if (article.get("id").equals(id)) return article;
            }
        }
        return null;
    }

    /** The article with the url of its web page on this server. */
    static Map<String, Object> withUrl(HttpExchange ex, Map<String, Object> article) {
        Map<String, Object> copy = new LinkedHashMap<>(article);
        copy.put("url", base(ex) + "news/page/" + article.get("id"));
        return copy;
    }

    static String base(HttpExchange ex) {
        return "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
    }

    private static Map<String, Object> tab(String name, int type, String link, String channel, boolean isDefault) {
        Map<String, Object> tab = new LinkedHashMap<>();
        tab.put("name", name);
        tab.put("type", type);
        tab.put("link", link);
        tab.put("related_channel", channel);
        tab.put("is_default", isDefault);
        return tab;
    }

    static Map<String, Object> map(String key, Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(key, value);
        return map;
    }
}
