/*
 * Exercises the network layer end to end against the running Backend. ApiFactory turns Api
 * interface methods into BaseTask objects, and buildRequest exposes the OkHttp request each one
 * makes. NetGo.go, the Kotlin netGo, CreateTaskFactory.createTask and IBasePresenter.getHttpData
 * run those tasks and deliver the result. Success callbacks receive the data unwrapped from RT.
 * Failures receive a message and a code, whether from an RT error, an HTTP status, or an IO
 * failure with code -1. setUp starts Backend before each test, and await polls while idling the
 * Robolectric main looper so callbacks posted there can run.
 */
package com.pribevan.xsb_core_net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.core.network.BaseTask;
import com.pribevan.commone.api.Api;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_core_net.factory.ApiFactory;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_mine.request.MinePageRequest;
import com.pribevan.xsb_mine.response.MineFavouriteResponse;
import com.pribevan.xsb_mine.utils.ApiUtil;
import com.pribevan.xsb_mine.utils.NetGoUtilKt;
import com.pribevan.xsb_news.request.NewsListRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okio.Buffer;

/** Calls of the app's Api interfaces against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NetCoreTest {
    private Api api;

    @Before
    public void setUp() {
        backend.Backend.start();
        api = ApiFactory.create(Api.class);
    }

    /**
     * Polls done every 5 ms for up to 10 s, idling the main looper between checks. The deadline is
     * checked before each sleep, so a late answer fails the test with "no answer in time".
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("no answer in time", System.currentTimeMillis() < end);
            Thread.sleep(5);
            // Callbacks posted to the paused Robolectric main looper run only when it is idled, so
            // without this done would never turn true.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs task through NetGo.go and returns what came back: the data, or "fail:" msg and code. */
    private static <T> List<Object> go(BaseTask<RT<T>> task) throws InterruptedException {
        List<Object> out = new ArrayList<>();
        NetGo.go(task, data -> {
            // Asserts that NetGo delivers the success callback on the main thread.
            assertTrue(Looper.getMainLooper().isCurrentThread());
            out.add(data);
            return Unit.INSTANCE;
        }, (msg, code) -> {
            out.add("fail:" + msg + ":" + code);
            return Unit.INSTANCE;
        });
        // Returns after the first callback; a later second answer is not awaited, which is why
        // callers read only get(0).
        await(() -> !out.isEmpty());
        return out;
    }

    /**
     * Checks the GET built for getFavouriteList: fields of the request object become query
     * parameters, the path is fixed, the host is the configured base URL, and NetGo delivers a
     * MineFavouriteResponse. It then checks a path filled from a String argument, run through the
     * Kotlin netGo, and a POST whose Map argument is sent as a form.
     */
    @Test
    public void getSendsRequestFieldsAndFillsPathArgs() throws Exception {
        MinePageRequest page = new MinePageRequest();
        page.page = "1";
        BaseTask<RT<MineFavouriteResponse>> task = ApiUtil.api().getFavouriteList(page);
        Request request = task.buildRequest();
        assertEquals("GET", request.method());
        assertEquals("/favorite/collect_list", request.url().encodedPath());
        assertEquals("1", request.url().queryParameter("page"));
        // The host must match XSBCoreApplication.getBaseUrl so that requests reach the running
        // Backend.
        assertEquals(HttpUrl.get(XSBCoreApplication.getBaseUrl()).host(), request.url().host());
        assertTrue(go(task).get(0) instanceof MineFavouriteResponse);

        // %s from the String argument; through the Kotlin netGo the favourites screen uses
        BaseTask<RT<MineFavouriteResponse>> forum = ApiUtil.api().getCollectList("2");
        // The String argument "2" ends up as the current query parameter on this path.
        assertEquals("/bbs/api/mine/listCollect", forum.buildRequest().url().encodedPath());
        assertEquals("2", forum.buildRequest().url().queryParameter("current"));
        List<Object> out = new ArrayList<>();
        NetGoUtilKt.netGo(forum, data -> {
            out.add(data);
            return Unit.INSTANCE;
        }, (msg, code) -> {
            out.add("fail:" + msg);
            return Unit.INSTANCE;
        });
        await(() -> !out.isEmpty());
        // The message argument shows what actually arrived, such as a fail string, if it is not
        // the response type.
        assertTrue(String.valueOf(out.get(0)), out.get(0) instanceof MineFavouriteResponse);

        // a Map's entries go as the form of a POST
        Request intro = ApiUtil.api().updateIntro(Collections.singletonMap("intro", "你好")).buildRequest();
        assertEquals("POST", intro.method());
        // Writing the body into an okio Buffer gives its exact bytes; the form value is UTF-8
        // percent-encoded.
        Buffer form = new Buffer();
        intro.body().writeTo(form);
        assertEquals("intro=%E4%BD%A0%E5%A5%BD", form.readUtf8());
    }

    /**
     * Checks a POST whose Map is sent as a JSON body and whose RT data is a new id as a String. It
     * then checks that an empty complaint comes back as an RT error, routed to fail with the
     * server message and code 400.
     */
    @Test
    public void jsonParamsPostAndRtError() throws Exception {
        Map<String, String> complaint = new HashMap<>();
        complaint.put("content", "标题党");
        BaseTask<RT<String>> task = api.createComplaint(complaint);
        Request request = task.buildRequest();
        assertEquals("POST", request.method());
        assertEquals("/account_complain/create", request.url().encodedPath());
        // charset=utf-8 in the content type means the Chinese content goes out as UTF-8 JSON, as
        // the body check below confirms.
        assertEquals("application/json; charset=utf-8", String.valueOf(request.body().contentType()));
        Buffer body = new Buffer();
        request.body().writeTo(body);
        assertEquals("{\"content\":\"标题党\"}", body.readUtf8());
        String id = (String) go(task).get(0);
        // A second identical complaint gets the previous id plus one. For example, "5" parses to
        // 5, and the next call must return "6".
        assertEquals(String.valueOf(Integer.parseInt(id) + 1), go(api.createComplaint(complaint)).get(0));

        // the server's RT error reaches fail(msg, code)
        assertEquals("fail:请填写投诉内容:400", go(api.createComplaint(new HashMap<>())).get(0));
    }

    /**
     * Checks that both an HTTP error and a connection failure reach fail. A 404 carries its reason
     * phrase and status; a refused connection carries code -1.
     */
    @Test
    public void httpFailureReachesFail() throws Exception {
        // nothing serves hot_word/list: HTTP 404
        assertEquals("fail:Not Found:404", go(api.getHotWords()).get(0));
        // no server at all: an IO failure
        String base = System.getProperty("xsb.baseUrl");
        // Overrides xsb.baseUrl with the current base URL moved to port 9, so the next call finds
        // no server to answer.
        System.setProperty("xsb.baseUrl", HttpUrl.get(XSBCoreApplication.getBaseUrl()).newBuilder().port(9).build().toString());
        try {
            String out = (String) go(api.getHotWords()).get(0);
            // The message depends on the IO error, so only the "fail:" prefix and the -1 code are
            // checked.
            assertTrue(out, out.startsWith("fail:") && out.endsWith(":-1"));
        } finally {
            if (base == null) {
                System.clearProperty("xsb.baseUrl");
            } else {
                System.setProperty("xsb.baseUrl", base);
            }
        }
    }

    /**
     * Result target for CreateTaskFactory.createTask; it only collects what its MvpNetResult
     * methods receive. otherRequest keeps the default netRequestCode and records "wrong code",
     * which the checks on got would catch if a code-7 result reached it.
     */
    static class Receiver extends NetGoCallBack {
        final List<Object> got = new ArrayList<>();

        /**
         * Success handler for request code 7; it receives the data unwrapped from RT, here the new
         * id.
         */
        @MvpNetResult(netRequestCode = 7)
        void created(String id) {
            got.add("ok:" + id);
        }

        /**
         * isSuccess = false marks the failure handler for code 7, which takes the message and the
         * code.
         */
        @MvpNetResult(isSuccess = false, netRequestCode = 7)
        void failed(String msg, int code) {
            got.add("fail:" + msg + ":" + code);
        }

        @MvpNetResult
        void otherRequest(Object data) {
            got.add("wrong code");
        }
    }

    /**
     * View given to IBasePresenter. Its code-3 method takes the result plus the extra argument
     * passed to getHttpData, here a file path.
     */
    static class View {
        final List<Object> got = new ArrayList<>();

        @MvpNetResult(netRequestCode = 3)
        public void onToken(String id, String filePath) {
            got.add(id + "@" + filePath);
        }
    }

    /**
     * Checks that CreateTaskFactory sends success and failure to the Receiver methods annotated
     * with the matching request code. It also checks that IBasePresenter.getHttpData passes the
     * result and a file path to the attached view.
     */
    @Test
    public void resultsReachMvpNetResultMethods() throws Exception {
        Map<String, String> complaint = new HashMap<>();
        complaint.put("content", "谣言");
        Receiver receiver = new Receiver();
        CreateTaskFactory.createTask(receiver, api.createComplaint(complaint), 7);
        await(() -> !receiver.got.isEmpty());
        assertTrue(receiver.got.toString(), receiver.got.get(0).toString().matches("ok:\\d+"));
        CreateTaskFactory.createTask(receiver, api.createComplaint(new HashMap<>()), 7);
        // Waits for exactly the second entry, so the first request must not have added anything
        // besides its "ok:" line.
        await(() -> receiver.got.size() == 2);
        assertEquals("fail:请填写投诉内容:400", receiver.got.get(1));

        // a presenter hands the result and its file path to the view
        IBasePresenter<View> presenter = new IBasePresenter<>();
        View view = new View();
        presenter.attachView(view);
        BaseTask<RT<String>> task = api.createComplaint(complaint);
        // getApiCall stays null until the task is run; getHttpData sets it, as the next assertion
        // shows.
        assertNull(task.getApiCall());
        // The path comes back as the second parameter of the view's code-3 method, next to the
        // result, for example "12@/sdcard/a.jpg".
        presenter.getHttpData(task, "/sdcard/a.jpg", 3);
        assertNotNull(task.getApiCall());
        await(() -> !view.got.isEmpty());
        assertTrue(view.got.toString(), view.got.get(0).toString().matches("\\d+@/sdcard/a.jpg"));
    }

    /**
     * Checks that the cache-first variant answers once when nothing is cached, and twice once the
     * first answer is cached. The plain getChannelNews answers once.
     */
    @Test
    public void cacheFirstDeliversTheCachedAnswerBeforeTheNetwork() throws Exception {
        NewsListRequest request = new NewsListRequest();
        // A channel id unique to each run keeps the cache empty before the first call.
        request.channel_id = "net-" + System.nanoTime();
        List<Object> first = new ArrayList<>();
        // add returns true, so each callback records its value and returns Unit.
        NetGo.go(api.getChannelNewsCacheFirst(request), d -> first.add(d) ? Unit.INSTANCE : null,
                (m, c) -> first.add(m) ? Unit.INSTANCE : null);
        await(() -> first.size() == 1);
        // Waiting 200 ms and idling again gives a late second answer time to arrive before the
        // test asserts there was only one.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, first.size());

        List<Object> second = new ArrayList<>();
        NetGo.go(api.getChannelNewsCacheFirst(request), d -> second.add(d) ? Unit.INSTANCE : null,
                (m, c) -> second.add(m) ? Unit.INSTANCE : null);
        // The same request now finds an entry in the cache, so two answers arrive: the cached one
        // and the network one.
        await(() -> second.size() == 2);

        // the plain method has no cache: one answer
        List<Object> plain = new ArrayList<>();
        NetGo.go(api.getChannelNews(request), d -> plain.add(d) ? Unit.INSTANCE : null,
                (m, c) -> plain.add(m) ? Unit.INSTANCE : null);
        await(() -> plain.size() == 1);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, plain.size());
    }
}
