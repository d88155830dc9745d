/*
 * A RecyclerView subclass with only the XML-inflation constructor, adding no behaviour of its own.
 */
package com.pribevan.xsb_mine.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class RecycleViewInScrollView extends RecyclerView {

    public RecycleViewInScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
