/*
 * Subclasses RecyclerView and keeps only the constructor used when inflating from XML, adding no
 * behaviour of its own.
 */
package com.tormenix.xsb_richEditText.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class NestedRecyclerViewNoTouch extends RecyclerView {

    public NestedRecyclerViewNoTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
