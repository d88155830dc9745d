package com.pribevan.xsb_core_net.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Without this annotation the task has no cache mode, so its answers are never read from or
 * written to the cache.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MvpNetIsCache {
    CacheMode cacheMode();

    enum CacheMode {
        /** network first; on a network failure the cached answer is delivered; every answer is cached */
        AFTER,
        /** the cached answer is delivered first, then the network answer, which is cached */
        FIRST,
        /** network only; the answer is written to the cache, never read from it */
        ONLY_TO_CACHE,
        /** like AFTER, but only answers the server reports as success are cached */
        ONLY_IF_SUCCESS
    }
}
