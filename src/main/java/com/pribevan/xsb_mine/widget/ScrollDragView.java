/*
 * A NestedScrollView subclass with only the XML-inflation constructor and no added behaviour.
 */
package com.pribevan.xsb_mine.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class ScrollDragView extends NestedScrollView {

    public ScrollDragView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
