/*
 * A FrameLayout whose single constructor passes the context and layout attributes straight
 * through, adding no behavior.
 */
package com.pribevan.mvp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class HomeMaxHeightFrameLayout extends FrameLayout {

    public HomeMaxHeightFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
