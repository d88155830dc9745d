/*
 * Base for toolbar items: a lazily built TextView button whose selected flag is the item's checked
 * state, with clicks routed to the subclass's onClick. Hooks for selection changes, activity
 * results and permission results default to no-ops. Static helpers set or strip one kind of
 * character style over a range while merging neighbours, find the style span at the cursor or
 * selection, and turn a picked Uri into a local file path.
 */
package com.tormenix.xsb_richEditText.strategies.styles.toolitems;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditText.AREditText;
import com.tormenix.xsb_richEditText.strategies.styles.toolbar.ARE_ToolbarDefault;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.function.Function;

/**
 * 工具项基类：按钮为带文字的色块，选中状态换色
 */
public abstract class ARE_ToolItem_Abstract implements IARE_ToolItem, View.OnClickListener {

	/**
	 * Set by the toolbar when the item is added; while null, getEditText returns null.
	 */
	protected ARE_ToolbarDefault mToolbar;
	protected TextView mToolItemView;

	protected abstract String getName();

	@Override
	public View getView(Context context) {
		// Built once; later calls return the same view.
		if (mToolItemView == null) {
			mToolItemView = new TextView(context);
			mToolItemView.setText(getName());
			mToolItemView.setGravity(Gravity.CENTER);
			mToolItemView.setMinWidth((int) (40 * context.getResources().getDisplayMetrics().density));
			mToolItemView.setBackgroundResource(R.drawable.rich_tool_item_bg);
			mToolItemView.setTextColor(context.getResources().getColorStateList(R.color.rich_tool_item_text));
			mToolItemView.setOnClickListener(this);
		}
		return mToolItemView;
	}

	@Override
	public void setToolbar(ARE_ToolbarDefault toolbar) {
		mToolbar = toolbar;
	}

	public AREditText getEditText() {
		return mToolbar == null ? null : mToolbar.getEditText();
	}

	/**
	 * Does nothing before getView creates the button, and isChecked then reports false.
	 */
	protected void setChecked(boolean checked) {
		if (mToolItemView != null) {
			mToolItemView.setSelected(checked);
		}
	}

	public boolean isChecked() {
		return mToolItemView != null && mToolItemView.isSelected();
	}

	/**
	 * 新输入的文字[start,end)按当前样式处理
	 */
	public void applyStyle(Editable editable, int start, int end) {
	}

	@Override
	public void onSelectionChanged(int selStart, int selEnd) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	}

	/**
	 * 在[s,e)上设置或去掉一种字符样式：key区分同类span(null表示不归此工具管)，相同的相邻span合并，add为null时只去掉
	 */
	protected static <T> void applyCharStyle(Editable editable, int s, int e, Class<T> type, Function<T, Object> key, Function<T, T> copy, T add) {
		int ns = s, ne = e;
		// With add null, addKey stays null, so every managed span overlapping [s,e) falls into the
		// trimming branch and is cut out.
		Object addKey = add == null ? null : key.apply(add);
		for (T span : editable.getSpans(0, editable.length(), type)) {
			Object k = key.apply(span);
			if (k == null) {
				continue;
			}
			int ss = editable.getSpanStart(span), se = editable.getSpanEnd(span);
			// Same kind, touching or overlapping (adjacency counts since se >= s): removed and
			// folded into the new span. Bold on [0,3) plus bolding [3,6) yields one span [0,6).
			if (k.equals(addKey)) {
				if (se >= s && ss <= e) {
					editable.removeSpan(span);
					ns = Math.min(ns, ss);
					ne = Math.max(ne, se);
				}
			} else if (ss < e && se > s) {
				editable.removeSpan(span);
				if (ss < s) {
					editable.setSpan(copy.apply(span), ss, s, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				if (se > e) {
					editable.setSpan(copy.apply(span), e, se, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
		}
		// A cursor with nothing to merge has ns == ne, so no zero-length span is added.
		if (add != null && ns < ne) {
			editable.setSpan(add, ns, ne, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}

	/**
	 * 选区(光标时为光标前一个字)上的样式span
	 */
	protected static <T> T styleAt(Editable editable, int s, int e, Class<T> type, Function<T, Object> key) {
		// The search starts one character earlier so a span ending at the cursor is found. With
		// the cursor at 5, a span [2,5) counts because 2 < 5 and 5 >= 5, but a span starting at 5
		// does not; a selection must be fully covered. Spans with a null key are skipped.
		for (T span : editable.getSpans(Math.max(s - 1, 0), e, type)) {
			int ss = editable.getSpanStart(span), se = editable.getSpanEnd(span);
			if (key.apply(span) != null && (s == e ? ss < s && se >= s : ss <= s && se >= e)) {
				return span;
			}
		}
		return null;
	}

	/**
	 * 选择结果的本地文件路径，content类型的复制到缓存目录
	 */
	protected static String getPath(Context context, Uri uri) {
		// No scheme or the file scheme is already a path.
		if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String type = context.getContentResolver().getType(uri);
		// The suffix is the MIME subtype: image/jpeg gives .jpeg, and a missing type gives none.
		String suffix = type == null || !type.contains("/") ? "" : "." + type.substring(type.indexOf('/') + 1);
		// Timestamp and absolute hash keep names distinct between picks; the copies remain in the
		// cache directory.
		File file = new File(context.getCacheDir(), "are_" + System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()) + suffix);
		// Any failure while opening, reading or writing returns null.
		try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			return file.getAbsolutePath();
		} catch (Exception e) {
			return null;
		}
	}
}
