/*
 * Collects static helpers for the soft keyboard, a two-button confirm dialog, and upload progress
 * text.
 */
package com.tormenix.xsb_richEditText.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.tormenix.xsb_richEditTex.R;

import java.util.Locale;

public class Util {

	/**
	 * 获取焦点并弹出软键盘
	 */
	public static void showSoftInput(View view) {
		// The view takes focus first, because the input method attaches to the focused view.
		view.requestFocus();
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	/**
	 * 收起软键盘
	 */
	public static void hideSoftInput(View view, Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			// Uses the view's window token, so the view must be attached to a window.
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * 确认对话框，点击确定(R.id.rt_ok)或取消后关闭并回调
	 *
	 * @param okText     确定按钮文字，null为"确定"
	 * @param cancelText 取消按钮文字，null为"取消"
	 */
	public static Dialog showConfirmDialog(Activity activity, View.OnClickListener listener, String message, String okText, String cancelText) {
		Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.rich_dialog_confirm);
		((TextView) dialog.findViewById(R.id.rich_confirm_message)).setText(message);
		TextView ok = dialog.findViewById(R.id.rt_ok);
		TextView cancel = dialog.findViewById(R.id.rt_cancel);
		if (okText != null) {
			ok.setText(okText);
		}
		if (cancelText != null) {
			cancel.setText(cancelText);
		}
		// Both buttons share this handler, so the listener can tell them apart only by v.getId().
		// The dialog closes before the listener runs.
		View.OnClickListener click = v -> {
			dialog.dismiss();
			if (listener != null) {
				listener.onClick(v);
			}
		};
		ok.setOnClickListener(click);
		cancel.setOnClickListener(click);
		dialog.show();
		return dialog;
	}

	/**
	 * 上传进度文字，全部传完(或没有可传的)时为发布中
	 */
	public static String uploadProgressText(int current, int total) {
		// For example, (2, 5) gives "正在上传 2/5", while (6, 5) or any total of 0 gives the
		// publishing text.
		if (total <= 0 || current > total) {
			return "正在发布...";
		}
		// A fixed locale keeps the digit format the same whatever the device language is.
		return String.format(Locale.CHINA, "正在上传 %d/%d", current, total);
	}
}
