/*
 * Decides how a chosen image path gets into the editor.
 */
package com.tormenix.xsb_richEditText.strategies;

import com.tormenix.xsb_richEditText.AREditText;

/**
 * 选中图片后如何插入编辑器
 */
public interface ImageStrategy {

	void uploadAndInsertImage(String path, AREditText editText);
}
