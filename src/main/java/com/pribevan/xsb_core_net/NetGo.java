/*
 * Runs a request task over one shared OkHttp client and delivers the parsed RT envelope to
 * callbacks on the main thread. It keeps a 64-entry in-memory cache of raw response bodies keyed
 * by the task's cache key. go adapts Kotlin lambdas to a Result. run picks the cache behavior from
 * the task's CacheMode, builds and enqueues the call, and on failure either replays a cached body
 * or reports the error. deliver parses a body with Gson and posts success or fail, and post moves
 * each callback onto the main looper.
 */
package com.pribevan.xsb_core_net;

import android.os.Handler;
import android.os.Looper;

import com.core.network.BaseTask;
import com.core.network.api.ApiCall;
import com.google.gson.Gson;
import com.pribevan.xsb_core_net.annotation.MvpNetIsCache.CacheMode;
import com.pribevan.xsb_core_net.basebean.RT;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Runs a task asynchronously and hands the result to the main thread: success(data) when the RT code
 * is success, fail(msg, code) on an RT error, an HTTP error (the HTTP status) or an IO/parse error (-1).
 */
public class NetGo {
    /**
     * Package-visible Gson that parses response bodies into the task's type.
     */
    static final Gson GSON = new Gson();
    /**
     * One client serves all calls, so its connections and threads are shared.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final int CACHE_SIZE = 64;
    /**
     * Access order plus removeEldestEntry makes an LRU: the 65th entry evicts the one least
     * recently read or written. The map is synchronized because the OkHttp callbacks write to it
     * from background threads.
     */
    private static final Map<String, String> CACHE = Collections.synchronizedMap(
            new LinkedHashMap<String, String>(16, 0.75f, true) {
                @Override
                protected boolean removeEldestEntry(Map.Entry<String, String> eldest) {
                    return size() > CACHE_SIZE;
                }
            });

    public interface Result<T> {
        void success(T data);

        void fail(String msg, int code);
    }

    /**
     * Either lambda may be null, and that outcome is then dropped.
     */
    public static <T> void go(BaseTask<RT<T>> task, Function1<T, Unit> success, Function2<String, Integer, Unit> fail) {
        run(task, new Result<T>() {
            @Override
            public void success(T data) {
                if (success != null) success.invoke(data);
            }

            @Override
            public void fail(String msg, int code) {
                if (fail != null) fail.invoke(msg, code);
            }
        });
    }

    public static <T> void run(BaseTask<? extends RT<T>> task, Result<T> result) {
        CacheMode mode = task.getCacheMode();
        String key = task.getCacheKey();
        // A null mode means the cache is neither read nor written, and ONLY_TO_CACHE never reads
        // it. Reads in the other modes also refresh the entry's LRU position.
        String cached = mode == null || mode == CacheMode.ONLY_TO_CACHE ? null : CACHE.get(key);
        // FIRST delivers the cached body at once, and the network answer follows as a second
        // delivery.
        if (mode == CacheMode.FIRST && cached != null) deliver(task, cached, result);
        Call call;
        try {
            // If building the request or creating the call throws a RuntimeException, the failure
            // is posted and nothing is enqueued.
            call = CLIENT.newCall(task.buildRequest());
        } catch (RuntimeException e) {
            post(() -> result.fail(e.getMessage(), -1));
            return;
        }
        task.setApiCall(new ApiCall(call));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(e.getMessage(), -1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try {
                    // The body is read before the status check, so an error response is consumed
                    // and closed as well.
                    body = response.body().string();
                } catch (IOException e) {
                    failed(e.getMessage(), -1);
                    return;
                }
                if (!response.isSuccessful()) {
                    // An empty reason phrase, which HTTP/2 responses have, becomes text such as
                    // "HTTP 404", and the HTTP status is passed as the code.
                    failed(response.message().isEmpty() ? "HTTP " + response.code() : response.message(), response.code());
                    return;
                }
                // deliver parses the body and posts the result; rt is null only when the body
                // failed to parse or parsed to null.
                RT<T> rt = deliver(task, body, result);
                // Only parsed bodies are cached. Every mode except ONLY_IF_SUCCESS stores any
                // envelope, error codes included, while ONLY_IF_SUCCESS needs code 200. With a
                // null mode nothing is stored.
                if (rt != null && mode != null && (mode != CacheMode.ONLY_IF_SUCCESS || rt.isSuccess())) {
                    CACHE.put(key, body);
                }
            }

            private void failed(String msg, int code) {
                // A canceled call reports nothing, neither the cached answer nor the error.
                if (call.isCanceled()) return;
                // AFTER and ONLY_IF_SUCCESS fall back to the cached body instead of an error.
                // FIRST gets the error after its earlier cached delivery, and ONLY_TO_CACHE has no
                // cached body here.
                if (cached != null && (mode == CacheMode.AFTER || mode == CacheMode.ONLY_IF_SUCCESS)) {
                    deliver(task, cached, result);
                } else {
                    post(() -> result.fail(msg, code));
                }
            }
        });
    }

    /**
     * Returns the parsed envelope so that run can decide about caching, or null after posting a
     * parse failure.
     */
    private static <T> RT<T> deliver(BaseTask<? extends RT<T>> task, String body, Result<T> result) {
        RT<T> rt;
        try {
            rt = GSON.fromJson(body, task.getType());
        } catch (RuntimeException e) {
            post(() -> result.fail(e.getMessage(), -1));
            return null;
        }
        // Gson returns null for an empty body, which is reported as "empty response" with code -1.
        if (rt == null) {
            post(() -> result.fail("empty response", -1));
            return null;
        }
        post(() -> {
            // Code 200 passes data, which may be null, to success; any other code passes the
            // envelope's message and code to fail.
            if (rt.isSuccess()) result.success(rt.data);
            else result.fail(rt.message, rt.code);
        });
        return rt;
    }

    private static void post(Runnable r) {
        // A new Handler on the main looper per post; the callbacks run on the main thread in the
        // order they were posted.
        new Handler(Looper.getMainLooper()).post(r);
    }
}
