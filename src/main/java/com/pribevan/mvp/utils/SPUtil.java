/*
 * Singleton that reads and writes strings in the private SharedPreferences file sp_util of the
 * application instance.
 */
package com.pribevan.mvp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pribevan.xsb_core_net.application.XSBCoreApplication;

/**
 * 普通键值缓存(SharedPreferences)
 */
public class SPUtil {

	private static final SPUtil INSTANCE = new SPUtil();

	public static SPUtil get() {
		return INSTANCE;
	}

	private SharedPreferences sp() {
		return XSBCoreApplication.getInstance().getSharedPreferences("sp_util", Context.MODE_PRIVATE);
	}

	public String getString(String key) {
		// A missing key reads as the empty string, not null.
		return sp().getString(key, "");
	}

	public void putString(String key, String value) {
		// apply updates the in-memory value at once and writes to disk asynchronously.
		sp().edit().putString(key, value).apply();
	}
}
