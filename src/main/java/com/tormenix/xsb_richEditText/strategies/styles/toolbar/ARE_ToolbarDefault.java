/*
 * Bottom editor toolbar view: it inflates a row for tool item buttons plus an emoji panel and a
 * voice panel, both sized to a keyboard height. At most one panel is open at a time. Opening one
 * hides the soft keyboard, shows a keyboard button and keeps the toolbar visible even when the
 * page asks to hide it. Items are registered through addToolbarItem, which hands them this
 * toolbar, and activity and permission results are passed to each item. Items reach the editor
 * through getEditText, which stays null until setEditText is called.
 */
package com.tormenix.xsb_richEditText.strategies.styles.toolbar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tormenix.xsb_richEditTex.databinding.AreLayoutAreToolBarDefaultBinding;
import com.tormenix.xsb_richEditText.AREditText;
import com.tormenix.xsb_richEditText.activities.PublishForumImageTextActivity;
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.IARE_ToolItem;
import com.tormenix.xsb_richEditText.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑器底部工具栏：工具项、表情面板、语音面板
 */
public class ARE_ToolbarDefault extends FrameLayout {

	/**
	 * Called with true when the keyboard button closes the panels.
	 */
	public interface CloseEmojiListener {
		void onCloseEmoji(boolean flag);
	}

	/**
	 * Panel flags read by tool items and by setVisibility; openOrClose* keep at most one of them
	 * true.
	 */
	public boolean showEmojiPanel;
	public boolean showVoicePanel;

	private final AreLayoutAreToolBarDefaultBinding mBinding;
	private final List<IARE_ToolItem> mToolItems = new ArrayList<>();
	private AREditText mEditText;
	private CloseEmojiListener mCloseEmojiListener;
	/**
	 * Read only as each item is added, so changing it affects later items only.
	 */
	private boolean mWeightItem;

	public ARE_ToolbarDefault(Context context) {
		this(context, null);
	}

	public ARE_ToolbarDefault(Context context, AttributeSet attrs) {
		super(context, attrs);
		mBinding = AreLayoutAreToolBarDefaultBinding.inflate(LayoutInflater.from(context), this, true);
		mBinding.imgShowKeyboard.setVisibility(GONE);
		// Closes both panels, then notifies the listener.
		mBinding.imgShowKeyboard.setOnClickListener(v -> {
			openOrCloseEmojiPanel(false);
			openOrCloseVoicePanel(false);
			if (mCloseEmojiListener != null) {
				mCloseEmojiListener.onCloseEmoji(true);
			}
		});
		// Panels start 260dp tall until a caller sets another height.
		setKeyboardHeight((int) (260 * getResources().getDisplayMetrics().density));
	}

	/**
	 * 获取焦点并弹出软键盘(post后执行，onCreate中也可用)
	 */
	public static void showKeyboard(View view) {
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		view.requestFocus();
		// Focus is taken at once; only the keyboard request waits on the view's message queue.
		view.post(() -> Util.showSoftInput(view));
	}

	public void setCloseEmojiListener(CloseEmojiListener listener) {
		mCloseEmojiListener = listener;
	}

	public void setEditText(AREditText editText) {
		mEditText = editText;
	}

	public AREditText getEditText() {
		return mEditText;
	}

	public List<IARE_ToolItem> getToolItems() {
		return mToolItems;
	}

	public FrameLayout getEmojiPanelContainer() {
		return mBinding.mEmojiPanelContainer;
	}

	public FrameLayout getVoicePanelContainer() {
		return mBinding.mVoicePanelContainer;
	}

	/**
	 * Unwraps ContextWrapper layers until an Activity is found; returns null for an application or
	 * other non-activity context.
	 */
	public Activity getActivity() {
		Context context = getContext();
		while (context instanceof ContextWrapper && !(context instanceof Activity)) {
			context = ((ContextWrapper) context).getBaseContext();
		}
		return context instanceof Activity ? (Activity) context : null;
	}

	/**
	 * Opening also clears the voice flag and hides its container, keeping the panels exclusive;
	 * closing changes only the emoji panel.
	 */
	public void openOrCloseEmojiPanel(boolean open) {
		showEmojiPanel = open;
		if (open) {
			showVoicePanel = false;
			mBinding.mVoicePanelContainer.setVisibility(GONE);
		}
		mBinding.mEmojiPanelContainer.setVisibility(open ? VISIBLE : GONE);
		onPanelChanged(open);
	}

	/**
	 * Mirror of openOrCloseEmojiPanel for the voice panel.
	 */
	public void openOrCloseVoicePanel(boolean open) {
		showVoicePanel = open;
		if (open) {
			showEmojiPanel = false;
			mBinding.mEmojiPanelContainer.setVisibility(GONE);
		}
		mBinding.mVoicePanelContainer.setVisibility(open ? VISIBLE : GONE);
		onPanelChanged(open);
	}

	/**
	 * 面板打开时收起软键盘，工具栏保持显示在面板上方
	 */
	private void onPanelChanged(boolean open) {
		// The keyboard button shows while either panel is open, and the publish activity's
		// showVoicePanel mirrors this toolbar's flag after every change.
		mBinding.imgShowKeyboard.setVisibility(showEmojiPanel || showVoicePanel ? VISIBLE : GONE);
		Activity activity = getActivity();
		if (activity instanceof PublishForumImageTextActivity) {
			((PublishForumImageTextActivity) activity).showVoicePanel = showVoicePanel;
		}
		if (open) {
			// super bypasses the override and forces VISIBLE so the panel shows even if the page
			// had hidden the toolbar.
			super.setVisibility(VISIBLE);
			if (activity != null) {
				// Hides the keyboard from the editor when one is set, otherwise from the toolbar
				// itself.
				Util.hideSoftInput(mEditText != null ? mEditText : this, activity);
			}
		}
	}

	@Override
	public void setVisibility(int visibility) {
		// 软键盘收起时页面会隐藏工具栏，面板打开期间保持显示
		if (visibility != VISIBLE && (showEmojiPanel || showVoicePanel)) {
			// VISIBLE always passes, so only hiding is blocked.
			return;
		}
		super.setVisibility(visibility);
	}

	/**
	 * Clears views and items, then closes both panels so the flags and keyboard button reset too.
	 */
	public void removeContainerChild() {
		mBinding.mContainer.removeAllViews();
		mBinding.mEmojiPanelContainer.removeAllViews();
		mBinding.mVoicePanelContainer.removeAllViews();
		mToolItems.clear();
		openOrCloseEmojiPanel(false);
		openOrCloseVoicePanel(false);
	}

	/**
	 * @param weight true时之后添加的工具项平分宽度
	 */
	public void weightItem(boolean weight) {
		mWeightItem = weight;
		mBinding.scrollView.setFillViewport(weight);
	}

	public void addToolbarItem(IARE_ToolItem toolItem) {
		toolItem.setToolbar(this);
		// setToolbar runs before getView because an item may use the toolbar while building its
		// view, as the emoji item does when filling the emoji panel.
		View view = toolItem.getView(getContext());
		// Weighted items share the row equally with width 0 and weight 1; otherwise each wraps its
		// content and the scroll view lets the row scroll.
		LinearLayout.LayoutParams params = mWeightItem
				? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1)
				: new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mBinding.mContainer.addView(view, params);
		mToolItems.add(toolItem);
	}

	public void setKeyboardHeight(int keyboardHeight) {
		// Both panels take the same height.
		for (View panel : new View[]{mBinding.mEmojiPanelContainer, mBinding.mVoicePanelContainer}) {
			ViewGroup.LayoutParams params = panel.getLayoutParams();
			params.height = keyboardHeight;
			panel.setLayoutParams(params);
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Loops over a copy so an item may add or remove toolbar items while handling the result
		// without a ConcurrentModificationException.
		for (IARE_ToolItem item : new ArrayList<>(mToolItems)) {
			item.onActivityResult(requestCode, resultCode, data);
		}
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Same copy-before-loop as onActivityResult.
		for (IARE_ToolItem item : new ArrayList<>(mToolItems)) {
			item.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
}
