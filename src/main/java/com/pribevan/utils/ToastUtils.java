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
    public static void showMessage(Context context, String msg) {
        show(context, msg);
    }

    public static void show(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // The application context keeps the toast from holding on to an Activity that may finish.
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
