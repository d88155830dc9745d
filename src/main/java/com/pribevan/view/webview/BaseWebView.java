/*
 * A WebView whose single constructor forwards context and layout attributes, adding no behavior.
 */
package com.pribevan.view.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class BaseWebView extends WebView {

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
