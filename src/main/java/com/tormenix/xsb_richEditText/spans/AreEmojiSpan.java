/*
 * Image span for an emoji given by a network address: the url is the span source, and the drawable
 * is a square of the given size that shows an amber fill until the image arrives.
 */
package com.tormenix.xsb_richEditText.spans;

import android.content.Context;
import android.graphics.Color;
import android.text.style.ImageSpan;

/**
 * 表情：网络图片地址，不上传
 */
public class AreEmojiSpan extends ImageSpan {

	public AreEmojiSpan(Context context, String url, int size) {
		super(createDrawable(context, url, size), url);
	}

	private static MediaDrawable createDrawable(Context context, String url, int size) {
		MediaDrawable drawable = new MediaDrawable(size, size, Color.rgb(0xFF, 0xC8, 0x3D));
		// false keeps the square bounds even when a local file decodes.
		drawable.load(context, url, false);
		return drawable;
	}
}
