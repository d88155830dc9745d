/*
 * Makes a TextView editable in place of an EditText. getDefaultEditable returning true gives it an
 * editable buffer, arrow-key movement gives it a cursor, and editTextStyle gives it the look of an
 * EditText.
 */
package com.tormenix.xsb_richEditText.widget;

import android.content.Context;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.ArrowKeyMovementMethod;
import android.text.method.MovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 话题输入框：可编辑的TextView（非EditText），Kotlin中可直接对text赋值CharSequence
 */
public class TopicEditText extends AppCompatTextView {

	public TopicEditText(Context context) {
		this(context, null);
	}

	public TopicEditText(Context context, AttributeSet attrs) {
		// Passing editTextStyle as the default style attribute applies the theme's edit text
		// appearance.
		super(context, attrs, android.R.attr.editTextStyle);
	}

	@Override
	protected boolean getDefaultEditable() {
		return true;
	}

	@Override
	protected MovementMethod getDefaultMovementMethod() {
		return ArrowKeyMovementMethod.getInstance();
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		// Every text is stored as EDITABLE whatever type the caller asks for, which keeps getText
		// Spannable for the cast in setSelection.
		super.setText(text, BufferType.EDITABLE);
	}

	public void setSelection(int index) {
		// index must lie within 0 and the text length.
		Selection.setSelection((Spannable) getText(), index);
	}
}
