/*
 * Bold toggle: a click flips the checked state and applies it to a non-empty selection, and
 * applyStyle uses the same state for newly typed text. Only StyleSpans whose style is exactly BOLD
 * are managed; italic and bold-italic spans get a null key and are left alone.
 */
package com.tormenix.xsb_richEditText.strategies.styles.toolitems;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.style.StyleSpan;
import android.view.View;

import com.tormenix.xsb_richEditText.AREditText;

import java.util.function.Function;

/**
 * 加粗
 */
public class ARE_ToolItem_Bold extends ARE_ToolItem_Abstract {

	private static final Function<StyleSpan, Object> BOLD = span -> span.getStyle() == Typeface.BOLD ? Boolean.TRUE : null;

	@Override
	protected String getName() {
		return "加粗";
	}

	@Override
	public void onClick(View v) {
		AREditText editText = getEditText();
		if (editText == null) {
			return;
		}
		// With only a cursor, just the checked state changes, and later typing picks it up through
		// applyStyle.
		setChecked(!isChecked());
		int start = editText.getSelectionStart(), end = editText.getSelectionEnd();
		if (start < end) {
			applyStyle(editText.getEditableText(), start, end);
		}
	}

	@Override
	public void applyStyle(Editable editable, int start, int end) {
		applyCharStyle(editable, start, end, StyleSpan.class, BOLD, span -> new StyleSpan(Typeface.BOLD),
				isChecked() ? new StyleSpan(Typeface.BOLD) : null);
	}

	@Override
	public void onSelectionChanged(int selStart, int selEnd) {
		AREditText editText = getEditText();
		if (editText != null) {
			// Moving into bold text checks the button, and moving out unchecks it.
			setChecked(styleAt(editText.getEditableText(), selStart, selEnd, StyleSpan.class, BOLD) != null);
		}
	}
}
