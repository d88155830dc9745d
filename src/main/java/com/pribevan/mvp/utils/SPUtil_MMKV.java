/*
 * Singleton that reads ints from the private SharedPreferences file mmkv_default of the
 * application instance.
 */
package com.pribevan.mvp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pribevan.xsb_core_net.application.XSBCoreApplication;

/**
 * 原为MMKV键值缓存；MMKV的native库在JVM上无法加载，同名类改存SharedPreferences
 */
public class SPUtil_MMKV {

	private static final SPUtil_MMKV INSTANCE = new SPUtil_MMKV();

	public static SPUtil_MMKV get() {
		return INSTANCE;
	}

	private SharedPreferences sp() {
		return XSBCoreApplication.getInstance().getSharedPreferences("mmkv_default", Context.MODE_PRIVATE);
	}

	public int getInt(String key, int defValue) {
		// Returns defValue when the key is absent.
		return sp().getInt(key, defValue);
	}
}
