// Stand-in for the app's backend, which is not available here (see Backend.java and README.md).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the mine backend's favourites (com.pribevan.xsb_mine.api.Api), which is not available here:
 * the signed-in user's collected news articles and forum posts, listed page by page, added by the collect
 * calls, emptied by the matching clear. While the system property xsb.backend.failClear is set, a clear
 * fails with that text as its message.
 */
class Favourites {
    static final int PAGE_SIZE = 10;
    // forum posts that can be collected: id → title
    static final Map<String, String> POSTS = new LinkedHashMap<>();
    static final List<String> news = new ArrayList<>(Arrays.asList("c1-1", "c2-1"));
    static final List<String> forum = new ArrayList<>(Arrays.asList("p1", "p2"));

    static {
        POSTS.put("p1", "晒晒我家阳台的花");
        POSTS.put("p2", "求推荐周末亲子活动");
        POSTS.put("p3", "老城区骑行路线分享");
    }

    static void register(HttpServer server) {
        server.createContext("/favorite/collect_list", ex -> page(ex, news, Backend.params(ex).get("page")));
        server.createContext("/bbs/api/mine/listCollect", ex -> page(ex, forum, Backend.params(ex).get("current")));
        server.createContext("/favorite/collect/clear", ex -> clear(ex, news));
        server.createContext("/bbs/api/post/clear/collect", ex -> clear(ex, forum));
        server.createContext("/favorite/collect", ex -> collect(ex, news, NewsTabs.article(Backend.params(ex).get("id")) != null));
        server.createContext("/bbs/api/post/collect", ex -> collect(ex, forum, POSTS.containsKey(Backend.params(ex).get("id"))));
    }

    private static void page(HttpExchange ex, List<String> ids, String page) throws IOException {
        int from;
        try {
            from = (Integer.parseInt(page) - 1) * PAGE_SIZE;
        } catch (NumberFormatException e) {
            Backend.error(ex, 400, "页码错误");
            return;
        }
        List<Object> list = new ArrayList<>();
        synchronized (Favourites.class) {
            for (int i = Math.max(from, 0); i < Math.min(from + PAGE_SIZE, ids.size()); i++) {
                list.add(item(ex, ids, ids.get(i)));
            }
        }
        Backend.ok(ex, NewsTabs.map("list", list));
    }

    private static Map<String, Object> item(HttpExchange ex, List<String> ids, String id) {
        if (ids == news) return NewsTabs.withUrl(ex, NewsTabs.article(id));
        Map<String, Object> post = new LinkedHashMap<>();
        post.put("id", id);
        post.put("title", POSTS.get(id));
        post.put("url", NewsTabs.base(ex) + "bbs/post/" + id);
        return post;
    }

    private static void clear(HttpExchange ex, List<String> ids) throws IOException {
        String failure = System.getProperty("xsb.backend.failClear");
        if (failure != null) {
            Backend.error(ex, 500, failure);
            return;
        }
        synchronized (Favourites.class) {
            ids.clear();
        }
        Backend.ok(ex, null);
    }

    private static void collect(HttpExchange ex, List<String> ids, boolean exists) throws IOException {
        String id = Backend.params(ex).get("id");
        if (!exists) {
            Backend.error(ex, 404, "内容不存在");
            return;
        }
        synchronized (Favourites.class) {
            ids.remove(id);
            ids.add(0, id);
        }
        Backend.ok(ex, null);
    }
}
