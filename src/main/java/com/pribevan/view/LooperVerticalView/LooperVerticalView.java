/*
 * A ViewFlipper whose single constructor forwards context and layout attributes, adding no
 * behavior of its own.
 */
package com.pribevan.view.LooperVerticalView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

public class LooperVerticalView extends ViewFlipper {

    public LooperVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
