/*
 * Image span for a video that keeps path, poster and mediaId and draws a 16:9 dark grey box with a
 * play triangle. A non-empty poster is loaded as the cover. Otherwise a local path has a frame
 * read with MediaMetadataRetriever on the calling thread. A network path without a poster keeps
 * the plain box.
 */
package com.tormenix.xsb_richEditText.spans;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.text.style.ImageSpan;

/**
 * 视频：显示封面(本地取首帧，网络用poster)加播放标记
 */
public class AreVideoSpan extends ImageSpan {

	private final String path;
	public String poster;
	public String mediaId;

	public AreVideoSpan(Context context, String path, String poster, String mediaId) {
		super(createDrawable(context, path, poster), path);
		this.path = path;
		this.poster = poster;
		this.mediaId = mediaId;
	}

	private static MediaDrawable createDrawable(Context context, String path, String poster) {
		int width = MediaDrawable.maxWidth(context);
		MediaDrawable drawable = new MediaDrawable(width, width * 9 / 16, Color.DKGRAY);
		drawable.playMark = true;
		if (poster != null && !poster.isEmpty()) {
			drawable.load(context, poster, false);
		} else if (path != null && !path.startsWith("http")) {
			// Errors while reading the frame are swallowed and leave the placeholder; release runs
			// in finally on both paths, and its own errors are ignored.
			MediaMetadataRetriever retriever = new MediaMetadataRetriever();
			try {
				retriever.setDataSource(path);
				Bitmap frame = retriever.getFrameAtTime();
				if (frame != null) {
					drawable.setInner(new BitmapDrawable(context.getResources(), frame));
				}
			} catch (RuntimeException ignored) {
			} finally {
				try {
					retriever.release();
				} catch (Exception ignored) {
				}
			}
		}
		return drawable;
	}

	/**
	 * @return 视频路径
	 */
	public String getPath() {
		return path;
	}
}
