/*
 * A LinearLayout whose single constructor forwards context and layout attributes, adding no
 * behavior.
 */
package com.pribevan.xsb.settingview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SettingView extends LinearLayout {

    public SettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
