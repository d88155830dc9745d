package com.pribevan.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "xsb";

    public static void a(String msg) {
        Log.i(TAG, msg);
    }

    public static void m(String msg) {
        Log.d(TAG, msg);
    }
}
