/*
 * Inserts the picked image as a local AreImageSpan without a mediaId, and adds its path to the
 * editor's image path list before insertion so it can be uploaded later.
 */
package com.tormenix.xsb_richEditText.strategies.imp;

import com.tormenix.xsb_richEditText.AREditText;
import com.tormenix.xsb_richEditText.spans.AreImageSpan;
import com.tormenix.xsb_richEditText.strategies.ImageStrategy;

/**
 * 先插入本地图片并记为待上传，发布时统一上传
 */
public class UploadImageStrategy implements ImageStrategy {

	@Override
	public void uploadAndInsertImage(String path, AREditText editText) {
		editText.getImgPaths().add(path);
		editText.insertSpan(new AreImageSpan(editText.getContext(), path, null), true);
	}
}
