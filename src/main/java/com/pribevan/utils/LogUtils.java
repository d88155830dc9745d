/*
 * Writes info and debug messages to the Android log under the fixed tag "xsb".
 */
package com.pribevan.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "xsb";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
