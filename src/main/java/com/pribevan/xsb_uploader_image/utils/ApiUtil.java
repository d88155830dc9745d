/*
 * Lazily creates one shared Api through ApiFactory; the method is synchronized so concurrent first
 * calls still build only one.
 */
package com.pribevan.xsb_uploader_image.utils;

import com.pribevan.xsb_core_net.factory.ApiFactory;
import com.pribevan.xsb_uploader_image.api.Api;

public class ApiUtil {
    private static Api api;

    public static synchronized Api api() {
        if (api == null) api = ApiFactory.create(Api.class);
        return api;
    }
}
