/*
 * Defines the callbacks a topic editor sends: text changes, focus changes, and the hint popup
 * showing or closing. Opening topic search has a default that does nothing, so implementers may
 * leave it out.
 */
package com.tormenix.xsb_richEditText.widget;

import androidx.annotation.Nullable;

/**
 * 话题输入框回调
 */
public interface ForumTopicEditorListener {

	void onTextWatcher(@Nullable String s);

	void onEditTextFocus(boolean hasFocus);

	//话题提示弹窗显示/关闭
	void onShowInputHintPop(boolean show);

	//跳转搜索话题
	default void onTurnToSearchTopic() {
	}
}
