/*
 * Detects a visible navigation bar and measures its height in pixels.
 */
package com.tormenix.xsb_richEditText.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Display;

public class HeightProvider {

	/**
	 * 是否显示了底部导航栏
	 */
	public static boolean isNavigationBarShown(Activity activity) {
		Display display = activity.getWindowManager().getDefaultDisplay();
		Point size = new Point(), realSize = new Point();
		display.getSize(size);
		display.getRealSize(realSize);
		// getRealSize includes system decorations and getSize excludes them, so a positive gap
		// together with a non-zero bar dimension means the bar is showing.
		return realSize.y - size.y > 0 && getNavigationBarHeight(activity) > 0;
	}

	/**
	 * 导航栏高度(px)
	 */
	public static int getNavigationBarHeight(Activity activity) {
		Resources resources = activity.getResources();
		// Looks up the framework dimension by name and returns 0 when it is not defined.
		int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
		return id > 0 ? resources.getDimensionPixelSize(id) : 0;
	}
}
