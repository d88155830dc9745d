/*
 * A ProgressBar whose single constructor passes context and layout attributes through, adding no
 * behavior.
 */
package com.pribevan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class LoadingView extends ProgressBar {

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
