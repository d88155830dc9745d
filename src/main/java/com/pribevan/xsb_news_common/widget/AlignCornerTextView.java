package com.pribevan.xsb_news_common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view whose leading label (a rounded corner tag) sits on the first line with the text.
 */
public class AlignCornerTextView extends AppCompatTextView {

    public AlignCornerTextView(Context context) {
        super(context);
    }

    /**
     * XML inflation uses this constructor. The single-argument one is for code.
     */
    public AlignCornerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
