/*
 * Lets the user pick one video, checks it against a duration limit in seconds, and inserts an
 * AreVideoSpan for it. onClick starts the picker with REQUEST_CODE_VIDEO, and onActivityResult
 * resolves a path through the editor's VideoStrategy, falling back to getPath. A local source is
 * also recorded in the editor's video path list for upload.
 */
package com.tormenix.xsb_richEditText.strategies.styles.toolitems;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.pribevan.utils.ToastUtils;
import com.tormenix.xsb_richEditText.AREditText;
import com.tormenix.xsb_richEditText.activities.PublishForumImageTextActivity;
import com.tormenix.xsb_richEditText.spans.AreVideoSpan;
import com.tormenix.xsb_richEditText.strategies.VideoStrategy;

import java.util.List;

/**
 * 视频：选择一个不超过时长限制的视频，插入封面
 */
public class ARE_ToolItem_Video extends ARE_ToolItem_Abstract {

	public static final int REQUEST_CODE_VIDEO = 4002;

	@Override
	protected String getName() {
		return "视频";
	}

	private int videoLength() {
		Activity activity = mToolbar.getActivity();
		// The limit is in seconds and is taken from the publish activity's field, with 600 used
		// for any other host.
		return activity instanceof PublishForumImageTextActivity ? ((PublishForumImageTextActivity) activity).videoLength : 600;
	}

	@Override
	public void onClick(View v) {
		Activity activity = mToolbar.getActivity();
		if (activity == null) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("video/*");
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		// The picker may ignore this hint, so the duration is checked again after the pick.
		intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, videoLength());
		activity.startActivityForResult(intent, REQUEST_CODE_VIDEO);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		AREditText editText = getEditText();
		if (requestCode != REQUEST_CODE_VIDEO || resultCode != Activity.RESULT_OK || data == null || data.getData() == null || editText == null) {
			return;
		}
		Uri uri = data.getData();
		VideoStrategy strategy = editText.getVideoStrategy();
		String path = strategy != null ? strategy.getVideoPath(uri) : null;
		if (path == null) {
			path = getPath(editText.getContext(), uri);
		}
		if (path == null) {
			return;
		}
		// duration() returns milliseconds, so the limit is scaled; for example, 600 s gives 600000
		// ms, computed as a long. An unreadable duration returns 0 and passes the check.
		if (duration(path) > videoLength() * 1000L) {
			ToastUtils.show(editText.getContext(), "视频时长不能超过" + videoLength() + "秒");
			return;
		}
		String url = strategy != null ? strategy.getVideoUrl(path) : null;
		String src = url != null ? url : path;
		// A source that starts with "http" counts as remote and is not queued as a local upload.
		if (!src.startsWith("http")) {
			editText.getVideoPaths().add(src);
		}
		editText.insertSpan(new AreVideoSpan(editText.getContext(), src, null, null), true);
	}

	/**
	 * Returns the duration in milliseconds, or 0 if the file cannot be read or the value fails to
	 * parse. The retriever is released in every case.
	 */
	private static long duration(String path) {
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(path);
			String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			return duration == null ? 0 : Long.parseLong(duration);
		} catch (RuntimeException e) {
			return 0;
		} finally {
			try {
				retriever.release();
			} catch (Exception ignored) {
			}
		}
	}

	/**
	 * @return 待上传的本地视频路径
	 */
	public List<String> getVideoPaths() {
		AREditText editText = getEditText();
		return editText == null ? null : editText.getVideoPaths();
	}
}
