/*
 * Debounces clicks across the whole app: one static timestamp is shared by every caller.
 */
package com.pribevan.mvp.utils;

import android.os.SystemClock;

/**
 * 防止重复点击
 */
public class ClickTracker {
	private static final long INTERVAL = 1000;
	/**
	 * Starting one interval back makes the first call return false.
	 */
	private static long lastClickTime = -INTERVAL;

	/**
	 * @return 距上次点击不足1秒时为true
	 */
	public static boolean isDoubleClick() {
		long now = SystemClock.elapsedRealtime();
		if (now - lastClickTime < INTERVAL) {
			return true;
		}
		lastClickTime = now;
		return false;
	}
}
