/*
 * Shows a dialog with a URL field and a text field, prefilled with the selected text. On confirm,
 * it replaces the selection with that text and marks it with a URLSpan.
 */
package com.tormenix.xsb_richEditText.strategies.styles.toolitems;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditText.AREditText;

/**
 * 链接：输入地址和文字，有选中文字时链接加在选中文字上
 */
public class ARE_ToolItem_Link extends ARE_ToolItem_Abstract {

	@Override
	protected String getName() {
		return "链接";
	}

	@Override
	public void onClick(View v) {
		AREditText editText = getEditText();
		if (editText == null) {
			return;
		}
		View view = LayoutInflater.from(v.getContext()).inflate(R.layout.rich_dialog_link, null);
		EditText etUrl = view.findViewById(R.id.rich_link_url);
		EditText etText = view.findViewById(R.id.rich_link_text);
		// A missing selection (-1) is clamped to 0, so the insert goes at the start. start and end
		// are captured now and used when the user confirms.
		int start = Math.max(editText.getSelectionStart(), 0), end = Math.max(editText.getSelectionEnd(), 0);
		etText.setText(editText.getEditableText().subSequence(start, end));
		new AlertDialog.Builder(v.getContext())
				.setTitle("添加链接")
				.setView(view)
				.setNegativeButton("取消", null)
				.setPositiveButton("确定", (dialog, which) -> {
					String url = etUrl.getText().toString().trim();
					if (url.isEmpty()) {
						return;
					}
					String text = etText.getText().toString();
					// Blank text falls back to the URL; for example, URL "a.b" with text "  "
					// inserts "a.b" as the link.
					if (text.trim().isEmpty()) {
						text = url;
					}
					Editable editable = editText.getEditableText();
					editable.replace(start, end, text);
					// With EXCLUSIVE_EXCLUSIVE, text typed right at either edge of the link stays
					// outside it.
					editable.setSpan(new URLSpan(url), start, start + text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					editText.setSelection(start + text.length());
				})
				.show();
	}
}
