/*
 * Reports the soft keyboard's visibility and height through a global layout listener on the
 * activity's decor view. It measures the height as the part of the root view below the visible
 * window frame.
 */
package com.tormenix.xsb_richEditText.utils

import android.app.Activity
import android.graphics.Rect

object KeyboardUtils {

    /**
     * 监听软键盘显示/隐藏及高度(含导航栏)
     * @param onlyVisibility true只在显示/隐藏切换时回调，false高度每次变化都回调
     */
    fun setOnKeyboardListener(activity: Activity, onlyVisibility: Boolean, listener: (visible: Boolean, height: Int) -> Unit) {
        val decorView = activity.window.decorView
        // Starting at -1 makes the first layout always report.
        var lastHeight = -1
        decorView.viewTreeObserver.addOnGlobalLayoutListener {
            val rect = Rect()
            decorView.getWindowVisibleDisplayFrame(rect)
            val screenHeight = decorView.rootView.height
            var height = screenHeight - rect.bottom
            // A gap under a fifth of the screen is treated as no keyboard; for example, with a
            // 2000 px root and a frame bottom of 1880, the 120 px gap is below 400 and counts as
            // 0.
            if (height < screenHeight / 5) height = 0
            // With onlyVisibility set, only a change between zero and non-zero is reported after
            // the first call.
            if (height != lastHeight && (!onlyVisibility || lastHeight < 0 || (height > 0) != (lastHeight > 0))) {
                lastHeight = height
                listener(height > 0, height)
            }
        }
    }
}
