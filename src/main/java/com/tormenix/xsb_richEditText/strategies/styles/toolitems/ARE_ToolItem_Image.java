/*
 * Lets the user pick several images from the system picker and inserts each one through an
 * ImageStrategy. onClick starts the picker with REQUEST_CODE_IMAGE, and the host must pass the
 * result back to onActivityResult with that same code.
 */
package com.tormenix.xsb_richEditText.strategies.styles.toolitems;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tormenix.xsb_richEditText.AREditText;
import com.tormenix.xsb_richEditText.strategies.ImageStrategy;
import com.tormenix.xsb_richEditText.strategies.imp.UploadImageStrategy;

import java.util.List;

/**
 * 图片：从相册多选，插入本地图片
 */
public class ARE_ToolItem_Image extends ARE_ToolItem_Abstract {

	public static final int REQUEST_CODE_IMAGE = 4001;

	@Override
	protected String getName() {
		return "图片";
	}

	@Override
	public void onClick(View v) {
		Activity activity = mToolbar.getActivity();
		if (activity == null) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
		activity.startActivityForResult(intent, REQUEST_CODE_IMAGE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		AREditText editText = getEditText();
		// Results for other request codes, cancelled picks and a missing editor are all ignored.
		if (requestCode != REQUEST_CODE_IMAGE || resultCode != Activity.RESULT_OK || data == null || editText == null) {
			return;
		}
		// The editor's own strategy wins, and an UploadImageStrategy is used only when the editor
		// has none.
		ImageStrategy strategy = editText.getImageStrategy() != null ? editText.getImageStrategy() : new UploadImageStrategy();
		ClipData clip = data.getClipData();
		// A multi-select returns ClipData, while a single pick may arrive only as getData(), which
		// gives one pass through the loop.
		int count = clip != null ? clip.getItemCount() : 1;
		for (int i = 0; i < count; i++) {
			Uri uri = clip != null ? clip.getItemAt(i).getUri() : data.getData();
			String path = uri == null ? null : getPath(editText.getContext(), uri);
			// A URI that cannot be turned into a local path is skipped without notice.
			if (path != null) {
				strategy.uploadAndInsertImage(path, editText);
			}
		}
	}

	/**
	 * @return 待上传的本地图片路径
	 */
	public List<String> getImgPaths() {
		AREditText editText = getEditText();
		// Returns null when no editor is attached.
		return editText == null ? null : editText.getImgPaths();
	}
}
