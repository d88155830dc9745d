package com.pribevan.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts; null or empty text shows nothing.
 */
public class ToastUtils {

    /**
     * Shows a server message.
     */
    public static void h(Context context, String msg) {
        d(context, msg);
    }

    public static void d(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
