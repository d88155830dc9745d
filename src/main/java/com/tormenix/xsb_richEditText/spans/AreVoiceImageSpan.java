/*
 * Voice clip span drawn as a half-width, 40dp-tall blue bar labelled with the duration. It reuses
 * AreImageSpan with a null mediaId and also keeps the source in src. togglePlay creates a
 * MediaPlayer on first use, then pauses or resumes it; completion or any exception releases the
 * player through stop. Colour changes become visible by invalidating the editor held in
 * Html.editText.
 */
package com.tormenix.xsb_richEditText.spans;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;

import com.tormenix.xsb_richEditText.inner.Html;

/**
 * 语音：src 为本地文件或网络地址，duration 为时长(秒)，点击 togglePlay() 播放/暂停
 */
public class AreVoiceImageSpan extends AreImageSpan {

	private static final int COLOR_IDLE = Color.rgb(0x3A, 0x8E, 0xF6);
	private static final int COLOR_PLAYING = Color.rgb(0xF5, 0x7C, 0x2B);

	public String src;
	public long duration;
	private final MediaDrawable drawable;
	private MediaPlayer player;

	public AreVoiceImageSpan(Context context, String path, long duration) {
		this(createDrawable(context, duration), path, duration);
	}

	/**
	 * The drawable is built before this constructor runs and kept in a field, so setPlaying can
	 * recolour the same instance the span draws.
	 */
	private AreVoiceImageSpan(MediaDrawable drawable, String path, long duration) {
		super(drawable, path, null);
		this.drawable = drawable;
		this.src = path;
		this.duration = duration;
	}

	private static MediaDrawable createDrawable(Context context, long duration) {
		MediaDrawable drawable = new MediaDrawable(MediaDrawable.maxWidth(context) / 2, MediaDrawable.dp(context, 40), COLOR_IDLE);
		// A duration of 15 gives the label 语音 15''.
		drawable.label = "语音 " + duration + "''";
		return drawable;
	}

	/**
	 * 播放或暂停
	 */
	public void togglePlay() {
		try {
			if (player == null) {
				player = new MediaPlayer();
				player.setDataSource(src);
				player.setOnCompletionListener(mp -> stop());
				// prepare is synchronous, so the source is made ready on the calling thread before
				// start.
				player.prepare();
				player.start();
			} else if (player.isPlaying()) {
				player.pause();
			} else {
				player.start();
			}
			// Reads the player's actual state, so a pause shows the idle colour and a resume shows
			// the playing colour.
			setPlaying(player.isPlaying());
		} catch (Exception e) {
			stop();
		}
	}

	/**
	 * Releases and nulls the player, so the next togglePlay starts again from the beginning.
	 */
	private void stop() {
		if (player != null) {
			player.release();
			player = null;
		}
		setPlaying(false);
	}

	private void setPlaying(boolean playing) {
		drawable.color = playing ? COLOR_PLAYING : COLOR_IDLE;
		if (Html.editText != null) {
			Html.editText.invalidate();
		}
	}
}
