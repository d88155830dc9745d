/*
 * Creates dynamic proxies for API interfaces; each call returns a fresh BaseTask instead of
 * performing a request. newTask sorts the arguments into a JSON body, path format values, Map
 * entries and reflected object fields. It resolves the formatted path against the application base
 * URL and picks GET, form POST or JSON POST. The method's generic return type supplies the parse
 * type, and its MvpNetIsCache annotation supplies the cache mode that NetGo later reads from the
 * task.
 */
package com.pribevan.xsb_core_net.factory;

import com.core.network.BaseTask;
import com.core.network.api.ApiType;
import com.google.gson.Gson;
import com.pribevan.xsb_core_net.annotation.GET;
import com.pribevan.xsb_core_net.annotation.JSONPARAMS;
import com.pribevan.xsb_core_net.annotation.MvpNetIsCache;
import com.pribevan.xsb_core_net.annotation.POST;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

/**
 * Turns an Api interface into tasks: each call returns a new BaseTask for the method's @GET/@POST path
 * (relative to the base URL, %s filled from the String arguments in order), with a request object's
 * fields or a Map's entries as parameters, or a @JSONPARAMS argument as the JSON body.
 */
public class ApiFactory {
    private static final Gson GSON = new Gson();

    @SuppressWarnings("unchecked")
    public static <T> T create(Class<T> api) {
        // Uses the interface's class loader, so the proxy class can see the interface.
        return (T) Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[]{api}, (proxy, method, args) -> {
            // Object methods are answered here without building a task: equality is identity, and
            // toString gives the interface name plus " proxy".
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    default:
                        return api.getName() + " proxy";
                }
            }
            // The proxy passes null args for a method without parameters; an empty array lets
            // newTask loop without a null check.
            return newTask(method, args == null ? new Object[0] : args);
        });
    }

    private static BaseTask<?> newTask(Method method, Object[] args) {
        GET get = method.getAnnotation(GET.class);
        POST post = method.getAnnotation(POST.class);
        // Checked on each call, so a method missing both annotations fails only when it is
        // invoked.
        if (get == null && post == null) throw new IllegalArgumentException(method + " has no @GET or @POST");
        // With both annotations present, GET wins.
        String path = get != null ? get.value() : post.value();
        // Insertion order keeps the parameters in argument and field order.
        Map<String, String> params = new LinkedHashMap<>();
        List<Object> pathArgs = new ArrayList<>();
        String json = null;
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            // The annotation takes precedence over the argument's type; when several arguments
            // carry it, the last one's JSON is kept.
            if (isJson(annotations[i])) {
                json = GSON.toJson(arg);
            } else if (arg instanceof String) {
                pathArgs.add(arg);
            } else if (arg instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) arg).entrySet()) {
                    // Null values are dropped; keys and values become strings, and a later entry
                    // with the same key overwrites an earlier one.
                    if (e.getValue() != null) params.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
                }
            } else if (arg != null) {
                // Other non-null objects contribute their fields; null arguments are skipped
                // entirely.
                putFields(arg, params);
            }
        }
        // "news/%s/detail" with "42" gives "news/42/detail". Fewer strings than %s placeholders
        // throws, and with no String arguments the path is used as written.
        if (!pathArgs.isEmpty()) path = String.format(path, pathArgs.toArray());
        // resolve follows URL rules: a path starting with / replaces the base URL's whole path,
        // and a relative path replaces only the last segment unless the base ends in /.
        String url = HttpUrl.get(XSBCoreApplication.getBaseUrl()).resolve(path).toString();
        // @GET always gives GET, even with a JSON argument; a POST becomes POST_JSON only when a
        // JSON body exists.
        ApiType type = get != null ? ApiType.GET : json != null ? ApiType.POST_JSON : ApiType.POST;
        MvpNetIsCache cache = method.getAnnotation(MvpNetIsCache.class);
        // Needs a parameterized return type such as BaseTask<RT<X>>; its first type argument,
        // RT<X> here, becomes the parse type, and a raw return type fails this cast.
        Type result = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
        // Without @MvpNetIsCache the mode is null, which NetGo treats as no caching.
        return new BaseTask<>(type, url, params, json, cache == null ? null : cache.cacheMode(), result);
    }

    private static boolean isJson(Annotation[] annotations) {
        for (Annotation a : annotations) if (a instanceof JSONPARAMS) return true;
        return false;
    }

    private static void putFields(Object request, Map<String, String> params) {
        // Walks up the superclasses and stops before Object, so inherited fields are included.
        for (Class<?> c = request.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                // Static, transient and synthetic fields, such as an inner class's hidden
                // reference to its outer instance, are not sent.
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) continue;
                // setAccessible reaches private fields; a field that still refuses access is
                // skipped by the catch below.
                f.setAccessible(true);
                Object value;
                try {
                    value = f.get(request);
                } catch (IllegalAccessException e) {
                    continue;
                }
                // A name already in params is kept, so a subclass field hides a superclass field
                // of the same name, and an earlier Map argument's entry wins over a field.
                if (value == null || params.containsKey(f.getName())) continue;
                // Strings, numbers, booleans, chars and enums are sent as their toString; anything
                // else, such as a list, is sent as JSON text like [1,2].
                boolean plain = value instanceof CharSequence || value instanceof Number
                        || value instanceof Boolean || value instanceof Character || value instanceof Enum;
                params.put(f.getName(), plain ? String.valueOf(value) : GSON.toJson(value));
            }
        }
    }
}
