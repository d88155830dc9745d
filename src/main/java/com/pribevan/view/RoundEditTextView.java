/*
 * An AppCompatEditText whose single constructor forwards context and layout attributes, with
 * nothing added to it.
 */
package com.pribevan.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class RoundEditTextView extends AppCompatEditText {

    public RoundEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
