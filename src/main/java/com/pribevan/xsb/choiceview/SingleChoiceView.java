/*
 * A LinearLayout whose single constructor forwards context and layout attributes, adding no
 * behavior of its own.
 */
package com.pribevan.xsb.choiceview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SingleChoiceView extends LinearLayout {

    public SingleChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
