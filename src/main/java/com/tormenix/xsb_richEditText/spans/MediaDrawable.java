/*
 * Drawable behind the media spans in this package. Its bounds are fixed at construction, and it
 * paints a solid colour until an inner drawable is set; after that it draws the inner centred and
 * scaled to fit. An optional play triangle and a centred text label are drawn on top. load decodes
 * local files synchronously with power-of-two downsampling, while network addresses go through
 * Glide and invalidate Html.editText when ready. color, playMark and label are package fields that
 * the spans set directly.
 */
package com.tormenix.xsb_richEditText.spans;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tormenix.xsb_richEditText.inner.Html;

/**
 * 富文本中图片/视频/语音/表情的图形：加载完成前画纯色占位，视频加播放标记，语音加文字
 */
class MediaDrawable extends Drawable {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Drawable inner;
	int color;
	boolean playMark;
	String label;

	MediaDrawable(int width, int height, int color) {
		this.color = color;
		setBounds(0, 0, width, height);
	}

	/**
	 * Screen width minus 32dp; 1080 px at density 3 gives 1080 − 96 = 984.
	 */
	static int maxWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels - dp(context, 32);
	}

	/**
	 * Rounds to the nearest pixel: 13dp at density 2.75 is 35.75 + 0.5, truncated to 36.
	 */
	static int dp(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * 本地图片按宽度等比缩放解码，网络图片用Glide异步加载后刷新编辑器
	 */
	void load(Context context, String src, boolean fitHeight) {
		if (src == null || src.isEmpty()) {
			return;
		}
		// Network images keep the constructed bounds; the application context binds the request to
		// the application's lifecycle rather than an activity's, and the editor is redrawn once
		// the resource arrives.
		if (src.startsWith("http")) {
			Glide.with(context.getApplicationContext()).load(src).into(new CustomTarget<Drawable>() {
				@Override
				public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
					inner = resource;
					if (Html.editText != null) {
						Html.editText.invalidate();
					}
				}

				@Override
				public void onLoadCleared(@Nullable Drawable placeholder) {
				}
			});
			return;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only dimensions; a missing or undecodable file leaves outWidth or
		// outHeight at or below 0, and the placeholder stays.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(src, options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return;
		}
		int width = getBounds().width();
		options.inSampleSize = 1;
		// Doubles the sample size while the next halving still reaches the bounds width: a 4000 px
		// wide file at width 984 goes 1 → 2 → 4 and stops, because 4000 / 8 = 500 < 984, so it
		// decodes about 1000 px wide.
		while (options.outWidth / (options.inSampleSize * 2) >= width) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(src, options);
		if (bitmap != null) {
			if (fitHeight) {
				// Height follows the image's aspect ratio, with at least 1 px: a 4000 × 3000 photo
				// at width 984 gets 984 × 3000 / 4000 = 738.
				setBounds(0, 0, width, Math.max(1, width * options.outHeight / options.outWidth));
			}
			inner = new BitmapDrawable(context.getResources(), bitmap);
		}
	}

	void setInner(Drawable drawable) {
		inner = drawable;
	}

	@Override
	public void draw(@NonNull Canvas canvas) {
		Rect b = getBounds();
		// Inners without a positive intrinsic size fall back to the colour fill.
		if (inner != null && inner.getIntrinsicWidth() > 0 && inner.getIntrinsicHeight() > 0) {
			// The smaller ratio makes the whole inner fit, centred, with unpainted margins: a 1000
			// × 1000 inner in 984 × 553 scales by 0.553 to 553 × 553, leaving 215 px on each side.
			float scale = Math.min((float) b.width() / inner.getIntrinsicWidth(), (float) b.height() / inner.getIntrinsicHeight());
			int w = (int) (inner.getIntrinsicWidth() * scale), h = (int) (inner.getIntrinsicHeight() * scale);
			inner.setBounds(b.left + (b.width() - w) / 2, b.top + (b.height() - h) / 2, b.left + (b.width() + w) / 2, b.top + (b.height() + h) / 2);
			inner.draw(canvas);
		} else {
			paint.setColor(color);
			canvas.drawRect(b, paint);
		}
		if (playMark) {
			paint.setColor(Color.WHITE);
			// Right-pointing triangle whose size is a sixth of the shorter side; in 984 × 553 that
			// is about 92 px.
			float r = Math.min(b.width(), b.height()) / 6f, cx = b.exactCenterX(), cy = b.exactCenterY();
			Path path = new Path();
			path.moveTo(cx - r * 0.6f, cy - r);
			path.lineTo(cx + r, cy);
			path.lineTo(cx - r * 0.6f, cy + r);
			path.close();
			canvas.drawPath(path, paint);
		}
		if (label != null) {
			paint.setColor(Color.WHITE);
			// Text is 40% of the height and the baseline sits 14% of the height below centre: a
			// 110 px bar gets 44 px text with its baseline 15 px below the middle.
			paint.setTextSize(b.height() * 0.4f);
			paint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText(label, b.exactCenterX(), b.exactCenterY() + b.height() * 0.14f, paint);
		}
	}

	@Override
	public void setAlpha(int alpha) {
		// Alpha and colour filter reach only what paint draws (fill, triangle, label), not the
		// inner drawable.
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(@Nullable ColorFilter colorFilter) {
		paint.setColorFilter(colorFilter);
	}

	@Override
	public int getOpacity() {
		// Reported as translucent because the margins around a fitted inner are left unpainted.
		return PixelFormat.TRANSLUCENT;
	}
}
