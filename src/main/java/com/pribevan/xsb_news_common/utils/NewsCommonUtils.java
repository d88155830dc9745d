/*
 * Null-tolerant view helpers: setVisibility skips null views and values that are already set, and
 * isListEmpty treats null and empty collections alike.
 */
package com.pribevan.xsb_news_common.utils;

import android.view.View;

import java.util.Collection;

public class NewsCommonUtils {

    public static void setVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public static boolean isListEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
