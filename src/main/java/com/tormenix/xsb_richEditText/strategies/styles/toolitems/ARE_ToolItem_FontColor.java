/*
 * Offers a font colour picker as a toolbar item. It applies the chosen colour as a
 * ForegroundColorSpan to the selected text, and it keeps the item's own text tinted with the
 * colour found at the cursor. The dialog choice and each selection change both go through
 * setColor, which sets mColor, the value applyStyle reads.
 */
package com.tormenix.xsb_richEditText.strategies.styles.toolitems;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditText.AREditText;

import java.util.function.Function;

/**
 * 字体颜色：选中文字或之后输入的文字
 */
public class ARE_ToolItem_FontColor extends ARE_ToolItem_Abstract {

	/**
	 * NAMES and COLORS are parallel arrays, so index i of one matches index i of the other. Index
	 * 0 means "default" and is mapped to null, so COLORS[0] is never used as a colour.
	 */
	static final String[] NAMES = {"默认", "红色", "橙色", "绿色", "蓝色", "紫色"};
	static final int[] COLORS = {0, 0xFFE53935, 0xFFFB8C00, 0xFF43A047, 0xFF1E88E5, 0xFF8E24AA};
	/**
	 * The colour value serves as the span key passed to applyCharStyle and styleAt.
	 */
	private static final Function<ForegroundColorSpan, Object> COLOR = ForegroundColorSpan::getForegroundColor;

	/**
	 * A null value means the default colour, so applyStyle then passes no new span.
	 */
	private Integer mColor;

	@Override
	protected String getName() {
		return "颜色";
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(v.getContext())
				.setTitle("字体颜色")
				.setItems(NAMES, (dialog, which) -> {
					setColor(which == 0 ? null : COLORS[which]);
					AREditText editText = getEditText();
					// With only a caret, nothing is styled yet, and the choice stays in mColor for
					// later calls to applyStyle.
					if (editText != null && editText.getSelectionStart() < editText.getSelectionEnd()) {
						applyStyle(editText.getEditableText(), editText.getSelectionStart(), editText.getSelectionEnd());
					}
				})
				.show();
	}

	private void setColor(Integer color) {
		mColor = color;
		if (mToolItemView != null) {
			if (color == null) {
				// Restores the item's normal colour state list rather than a fixed colour.
				mToolItemView.setTextColor(mToolItemView.getResources().getColorStateList(R.color.rich_tool_item_text));
			} else {
				mToolItemView.setTextColor(color);
			}
		}
	}

	@Override
	public void applyStyle(Editable editable, int start, int end) {
		// The lambda builds a fresh span that carries an existing span's colour.
		applyCharStyle(editable, start, end, ForegroundColorSpan.class, COLOR, span -> new ForegroundColorSpan(span.getForegroundColor()),
				mColor == null ? null : new ForegroundColorSpan(mColor));
	}

	@Override
	public void onSelectionChanged(int selStart, int selEnd) {
		AREditText editText = getEditText();
		if (editText != null) {
			ForegroundColorSpan span = styleAt(editText.getEditableText(), selStart, selEnd, ForegroundColorSpan.class, COLOR);
			// A caret in uncoloured text resets mColor to null.
			setColor(span == null ? null : span.getForegroundColor());
		}
	}
}
