/*
 * Image span for a picture given by local path or network address; the path becomes the span
 * source, and mediaId stays writable after creation. The drawable is screen-wide with a 16:9 light
 * grey placeholder, and a local file that decodes resizes its height to the picture's aspect
 * ratio.
 */
package com.tormenix.xsb_richEditText.spans;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 图片：本地路径(待上传)或网络地址，mediaId为上传后的data-forum-media-id
 */
public class AreImageSpan extends ImageSpan {

	private final String path;
	public String mediaId;

	public AreImageSpan(Context context, String path, String mediaId) {
		this(createDrawable(context, path), path, mediaId);
	}

	/**
	 * Lets a subclass supply its own drawable, as AreVoiceImageSpan does with a null mediaId.
	 */
	protected AreImageSpan(Drawable drawable, String path, String mediaId) {
		super(drawable, path);
		this.path = path;
		this.mediaId = mediaId;
	}

	private static Drawable createDrawable(Context context, String path) {
		int width = MediaDrawable.maxWidth(context);
		// On a 1080 px screen at density 3, maxWidth is 1080 − 96 = 984, so the placeholder is 984
		// × 553.
		MediaDrawable drawable = new MediaDrawable(width, width * 9 / 16, Color.LTGRAY);
		drawable.load(context, path, true);
		return drawable;
	}

	/**
	 * @return 图片路径
	 */
	public String getPath() {
		return path;
	}
}
