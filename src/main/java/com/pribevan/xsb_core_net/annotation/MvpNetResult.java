package com.pribevan.xsb_core_net.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the method that receives the result of the request with netRequestCode: isSuccess true gets the
 * data, isSuccess false gets (String msg, int code).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MvpNetResult {
    boolean isSuccess() default true;

    /**
     * Pairs a handler with its request; a success method and a failure method share one code.
     */
    int netRequestCode() default 0;
}
