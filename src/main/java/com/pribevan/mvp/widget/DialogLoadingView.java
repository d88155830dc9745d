/*
 * Its single constructor passes a Context and layout attributes to AppCompatImageView and adds no
 * behavior of its own.
 */
package com.pribevan.mvp.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class DialogLoadingView extends AppCompatImageView {

    public DialogLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
