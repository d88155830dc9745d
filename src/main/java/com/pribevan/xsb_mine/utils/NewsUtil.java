/*
 * Forwards setVisibility to NewsCommonUtils unchanged, adding no behaviour of its own.
 */
package com.pribevan.xsb_mine.utils;

import android.view.View;

import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

public class NewsUtil {

    public static void setVisibility(View view, int visibility) {
        NewsCommonUtils.setVisibility(view, visibility);
    }
}
