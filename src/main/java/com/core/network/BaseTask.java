/*
 * Describes one HTTP request before it runs and turns it into an OkHttp Request. buildRequest
 * picks the encoding from apiType: a query string for GET, a query string plus a JSON body for
 * POST_JSON, multipart with the files from putFile for POST_UPLOAD, and a form body otherwise.
 * getCacheKey and getType serve whoever caches and parses the answer. The ApiCall is set once the
 * call starts, so others can check it or cancel it.
 */
package com.core.network;

import com.core.network.api.ApiCall;
import com.core.network.api.ApiType;
import com.pribevan.xsb_core_net.annotation.MvpNetIsCache;

import java.io.File;
import java.lang.reflect.Type;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A request that has not run yet: method, URL, parameters, JSON body, files, cache mode and the type
 * its answer is read into. Running it (NetGo, CreateTaskFactory, IBasePresenter) sets its ApiCall.
 */
public class BaseTask<T> {
    /**
     * Content type of the POST_JSON body, parsed once because MediaType.get throws on a malformed
     * string.
     */
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private ApiType apiType;
    private final String url;
    private final Map<String, String> params;
    private final String json;
    /**
     * Form field name to file path, kept in insertion order; only the POST_UPLOAD branch reads it,
     * so files put on other types are not sent.
     */
    private final Map<String, String> files = new LinkedHashMap<>();
    private final MvpNetIsCache.CacheMode cacheMode;
    private final Type type;
    /**
     * Volatile so a call set on one thread is seen by reads on another.
     */
    private volatile ApiCall apiCall;

    public BaseTask(ApiType apiType, String url, Map<String, String> params, String json,
                    MvpNetIsCache.CacheMode cacheMode, Type type) {
        this.apiType = apiType;
        this.url = url;
        this.params = params;
        this.json = json;
        this.cacheMode = cacheMode;
        this.type = type;
    }

    public void setApiType(ApiType apiType) {
        this.apiType = apiType;
    }

    public void putFile(String key, String filePath) {
        files.put(key, filePath);
    }

    /** The running call, null before the task was run. */
    public ApiCall getApiCall() {
        return apiCall;
    }

    public void setApiCall(ApiCall apiCall) {
        this.apiCall = apiCall;
    }

    public MvpNetIsCache.CacheMode getCacheMode() {
        return cacheMode;
    }

    /** The type of T, e.g. RT&lt;List&lt;X&gt;&gt;. */
    public Type getType() {
        return type;
    }

    /**
     * Joins type, URL, params (through Map.toString) and JSON with spaces, so tasks equal in these
     * four share a key; GET, url u, params {page=1} and no JSON give "GET u {page=1} null".
     */
    public String getCacheKey() {
        return apiType + " " + url + " " + params + " " + json;
    }

    public Request buildRequest() {
        // HttpUrl.get throws IllegalArgumentException on a URL it cannot parse; params must be
        // non-null because every branch iterates it.
        HttpUrl httpUrl = HttpUrl.get(url);
        Request.Builder builder = new Request.Builder();
        switch (apiType) {
            case GET: {
                HttpUrl.Builder b = httpUrl.newBuilder();
                for (Map.Entry<String, String> e : params.entrySet()) b.addQueryParameter(e.getKey(), e.getValue());
                return builder.url(b.build()).get().build();
            }
            case POST_JSON: {
                HttpUrl.Builder b = httpUrl.newBuilder();
                for (Map.Entry<String, String> e : params.entrySet()) b.addQueryParameter(e.getKey(), e.getValue());
                // Params still go into the query string; a null json sends the empty object "{}".
                return builder.url(b.build()).post(RequestBody.create(json == null ? "{}" : json, JSON)).build();
            }
            case POST_UPLOAD: {
                MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, String> e : params.entrySet()) b.addFormDataPart(e.getKey(), e.getValue());
                for (Map.Entry<String, String> e : files.entrySet()) {
                    File file = new File(e.getValue());
                    // The content type is guessed from the file name, e.g. photo.png gives
                    // image/png; an unknown extension falls back to application/octet-stream.
                    String mime = URLConnection.guessContentTypeFromName(file.getName());
                    b.addFormDataPart(e.getKey(), file.getName(),
                            RequestBody.create(file, MediaType.get(mime == null ? "application/octet-stream" : mime)));
                }
                return builder.url(httpUrl).post(b.build()).build();
            }
            // Covers POST: params are sent as a form-encoded body.
            default: {
                FormBody.Builder b = new FormBody.Builder();
                for (Map.Entry<String, String> e : params.entrySet()) b.add(e.getKey(), e.getValue());
                return builder.url(httpUrl).post(b.build()).build();
            }
        }
    }
}
