/*
 * Its single constructor hands a Context and layout attributes to AppCompatImageView, and nothing
 * is added on top.
 */
package com.pribevan.mvp.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class NewsTitleImageView extends AppCompatImageView {

    public NewsTitleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
