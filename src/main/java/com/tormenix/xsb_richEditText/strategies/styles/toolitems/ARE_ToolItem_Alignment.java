/*
 * Shared behaviour of the three alignment items. A click gives every paragraph touched by the
 * selection this item's alignment, trimming existing alignment spans back to the paragraphs
 * outside. A selection change checks the button when the cursor's paragraph has this alignment. A
 * paragraph runs from just after a newline to the next newline or the end of the text.
 */
package com.tormenix.xsb_richEditText.strategies.styles.toolitems;

import android.text.Editable;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AlignmentSpan;
import android.view.View;

import com.tormenix.xsb_richEditText.AREditText;

/**
 * 段落对齐：作用于选区所在的段落
 */
abstract class ARE_ToolItem_Alignment extends ARE_ToolItem_Abstract {

	private final Layout.Alignment mAlignment;

	ARE_ToolItem_Alignment(Layout.Alignment alignment) {
		mAlignment = alignment;
	}

	@Override
	public void onClick(View v) {
		AREditText editText = getEditText();
		if (editText == null) {
			return;
		}
		Editable editable = editText.getEditableText();
		// Negative selection values are clamped to 0.
		int start = paragraphStart(editable, Math.max(editText.getSelectionStart(), 0));
		int end = paragraphEnd(editable, Math.max(editText.getSelectionEnd(), 0));
		// start − 1 and end + 1 step over the newlines bounding the range: a span on [0,20) with
		// range [6,11) keeps [0,5) and [12,20).
		for (AlignmentSpan span : editable.getSpans(start, end, AlignmentSpan.class)) {
			int ss = editable.getSpanStart(span), se = editable.getSpanEnd(span);
			editable.removeSpan(span);
			if (ss < start - 1) {
				editable.setSpan(new AlignmentSpan.Standard(span.getAlignment()), ss, start - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			}
			if (se > end + 1) {
				editable.setSpan(new AlignmentSpan.Standard(span.getAlignment()), end + 1, se, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			}
		}
		// INCLUSIVE_INCLUSIVE lets text typed at either edge of the paragraph take the alignment.
		editable.setSpan(new AlignmentSpan.Standard(mAlignment), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		// Refreshes only this item's checked state right away.
		onSelectionChanged(editText.getSelectionStart(), editText.getSelectionEnd());
	}

	private static int paragraphStart(Editable editable, int at) {
		// In "ab\ncd" at 4, the last newline at or before index 3 is at 2, so the paragraph starts
		// at 3.
		return at == 0 ? 0 : TextUtils.lastIndexOf(editable, '\n', at - 1) + 1;
	}

	private static int paragraphEnd(Editable editable, int at) {
		// The result is the index of the newline itself, so the newline is excluded; the last
		// paragraph ends at the text length.
		int end = TextUtils.indexOf(editable, '\n', at);
		return end < 0 ? editable.length() : end;
	}

	@Override
	public void onSelectionChanged(int selStart, int selEnd) {
		AREditText editText = getEditText();
		if (editText == null) {
			return;
		}
		Editable editable = editText.getEditableText();
		int start = paragraphStart(editable, Math.max(selStart, 0));
		AlignmentSpan[] spans = editable.getSpans(start, paragraphEnd(editable, start), AlignmentSpan.class);
		// With no span the alignment counts as ALIGN_NORMAL, so the left item is checked by
		// default; with several spans, the last one returned decides.
		Layout.Alignment current = spans.length == 0 ? Layout.Alignment.ALIGN_NORMAL : spans[spans.length - 1].getAlignment();
		setChecked(current == mAlignment);
	}
}
