/*
 * Rich text EditText that applies the attached toolbar's current styles to each newly typed range
 * and inserts object spans as single replacement characters. It converts its content to and from
 * HTML through Html. A TextWatcher records the range of the latest change in onTextChanged and
 * styles that range in afterTextChanged; mStyleOff suppresses this step while insertSpan and
 * fromHtml edit the text. Selection changes are forwarded to every toolbar item. Taps on image or
 * video spans go to the SpanListener and skip the default handling. The constructor and fromHtml
 * store this view and its context in Html's static fields, which Html reads when it builds spans.
 */
package com.tormenix.xsb_richEditText;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.tormenix.xsb_richEditText.inner.Html;
import com.tormenix.xsb_richEditText.spans.AreImageSpan;
import com.tormenix.xsb_richEditText.spans.AreVideoSpan;
import com.tormenix.xsb_richEditText.strategies.ImageStrategy;
import com.tormenix.xsb_richEditText.strategies.VideoStrategy;
import com.tormenix.xsb_richEditText.strategies.styles.toolbar.ARE_ToolbarDefault;
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.ARE_ToolItem_Abstract;
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.IARE_ToolItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 富文本编辑器：样式由工具栏的各项维护，图片/视频路径在上传前记录在这里(工具栏重建后仍在)
 */
public class AREditText extends AppCompatEditText {

	/**
	 * spans lists every ImageSpan covering the tapped character, so the listener also sees other
	 * spans placed on that same character.
	 */
	public interface SpanListener {
		/**
		 * @param span  点中的图片/视频/语音span
		 * @param spans 同一位置的span
		 */
		void onSpanClick(Object span, Object[] spans);
	}

	private ARE_ToolbarDefault mToolbar;
	private ImageStrategy mImageStrategy;
	private VideoStrategy mVideoStrategy;
	private SpanListener mSpanListener;
	/**
	 * The getters return these same lists, so callers add and remove entries on the instances held
	 * here.
	 */
	private final List<String> mImgPaths = new ArrayList<>();
	private final List<String> mVideoPaths = new ArrayList<>();
	private boolean mStyleOff;
	/**
	 * Range of the latest change, from start to start plus the inserted count. For example, typing
	 * two characters at offset 5 gives 5 to 7; a pure deletion gives an empty range.
	 */
	private int mChangeStart, mChangeEnd;

	public AREditText(Context context) {
		this(context, null);
	}

	public AREditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Html builds spans from these static fields, so the most recently constructed editor is
		// the one Html refers to until fromHtml resets them.
		Html.context = context;
		Html.editText = this;
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				mChangeStart = start;
				mChangeEnd = start + count;
			}

			@Override
			public void afterTextChanged(Editable s) {
				// 新输入的文字按工具栏当前的样式(加粗、颜色)处理
				if (mStyleOff || mToolbar == null || mChangeEnd <= mChangeStart) {
					// No styling is applied during insertSpan or fromHtml, when no toolbar is
					// attached, or when the change inserted nothing.
					return;
				}
				// Only items extending ARE_ToolItem_Abstract receive applyStyle; other
				// IARE_ToolItem implementations are skipped.
				for (IARE_ToolItem item : mToolbar.getToolItems()) {
					if (item instanceof ARE_ToolItem_Abstract) {
						((ARE_ToolItem_Abstract) item).applyStyle(s, mChangeStart, mChangeEnd);
					}
				}
			}
		});
	}

	public void setSpanListener(SpanListener listener) {
		mSpanListener = listener;
	}

	public void setToolbar(ARE_ToolbarDefault toolbar) {
		mToolbar = toolbar;
		// Links the two both ways; onSelectionChanged later checks that the toolbar still points
		// at this editor.
		toolbar.setEditText(this);
	}

	public void setImageStrategy(ImageStrategy imageStrategy) {
		mImageStrategy = imageStrategy;
	}

	public ImageStrategy getImageStrategy() {
		return mImageStrategy;
	}

	public void setVideoStrategy(VideoStrategy videoStrategy) {
		mVideoStrategy = videoStrategy;
	}

	public VideoStrategy getVideoStrategy() {
		return mVideoStrategy;
	}

	/**
	 * 待上传的本地图片
	 */
	public List<String> getImgPaths() {
		return mImgPaths;
	}

	/**
	 * 待上传的本地视频
	 */
	public List<String> getVideoPaths() {
		return mVideoPaths;
	}

	public void removeImgPath(String path) {
		mImgPaths.remove(path);
	}

	public void removeVideoPath(String path) {
		mVideoPaths.remove(path);
	}

	/**
	 * 在光标处单独一行插入图片/视频/语音/表情(表情不换行)
	 */
	public void insertSpan(Object span, boolean ownLine) {
		Editable editable = getEditableText();
		// Negative positions, which mean no selection, are clamped to 0. The smaller end is used
		// as the insert point, so a backward selection works the same way.
		int start = Math.max(getSelectionStart(), 0), end = Math.max(getSelectionEnd(), 0);
		int at = Math.min(start, end);
		mStyleOff = true;
		// Selected text is deleted so the object replaces it. mStyleOff is already set, so the
		// watcher leaves this edit and the insert below unstyled.
		editable.replace(at, Math.max(start, end), "");
		// A newline is prepended only for ownLine when the caret is not at a line start. For
		// example, after "ab" at offset 2 the text becomes a, b, newline, replacement character,
		// newline, with the span on offsets 3 to 4.
		String before = ownLine && at > 0 && editable.charAt(at - 1) != '\n' ? "\n" : "";
		editable.insert(at, before + "\uFFFC" + (ownLine ? "\n" : ""));
		// The span covers exactly the one replacement character, shifted past the optional leading
		// newline. Exclusive flags keep text typed beside it out of the span.
		editable.setSpan(span, at + before.length(), at + before.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		mStyleOff = false;
	}

	public String getHtml() {
		return Html.toHtml(getEditableText());
	}

	public void fromHtml(String html) {
		Html.context = getContext();
		Html.editText = this;
		mStyleOff = true;
		// setText fires the watcher, so styling is switched off around it and the spans read from
		// the HTML stay unchanged.
		setText(Html.fromHtml(html));
		mStyleOff = false;
	}

	@Override
	protected void onSelectionChanged(int selStart, int selEnd) {
		super.onSelectionChanged(selStart, selEnd);
		// Items are notified only while the toolbar still targets this editor, because setToolbar
		// on another editor makes the same toolbar point elsewhere.
		if (mToolbar != null && mToolbar.getEditText() == this) {
			for (IARE_ToolItem item : mToolbar.getToolItems()) {
				item.onSelectionChanged(selStart, selEnd);
			}
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only the finger-up event is checked, and only once a layout exists, because spanAt needs
		// the layout to map coordinates.
		if (event.getAction() == MotionEvent.ACTION_UP && mSpanListener != null && getLayout() != null) {
			Object span = spanAt(event.getX(), event.getY());
			if (span != null) {
				Editable editable = getEditableText();
				int at = editable.getSpanStart(span);
				// Returning true without calling super skips the default up handling for this tap.
				mSpanListener.onSpanClick(span, editable.getSpans(at, at + 1, ImageSpan.class));
				return true;
			}
		}
		return super.onTouchEvent(event);
	}

	/**
	 * 点击位置上的图片/视频/语音span
	 */
	private Object spanAt(float x, float y) {
		Layout layout = getLayout();
		// Touch coordinates become layout coordinates by subtracting padding and adding scroll.
		// They are then mapped to a line and a character offset.
		int line = layout.getLineForVertical((int) y - getTotalPaddingTop() + getScrollY());
		float lx = x - getTotalPaddingLeft() + getScrollX();
		int offset = layout.getOffsetForHorizontal(line, lx);
		Editable editable = getEditableText();
		// The search covers one character on each side of the offset, because
		// getOffsetForHorizontal can land on either side of a wide image.
		for (ImageSpan span : editable.getSpans(Math.max(offset - 1, 0), Math.min(offset + 1, editable.length()), ImageSpan.class)) {
			if (!(span instanceof AreImageSpan || span instanceof AreVideoSpan)) {
				continue;
			}
			int start = editable.getSpanStart(span);
			// Spans starting on a different line are rejected; the widened range can pick them up
			// at line edges.
			if (layout.getLineForOffset(start) != line) {
				continue;
			}
			float left = layout.getPrimaryHorizontal(start);
			// A hit needs x to fall within the drawable's width from the span's left edge, so taps
			// beside a small image on the same line are not reported.
			if (lx >= left && lx <= left + span.getDrawable().getBounds().width()) {
				return span;
			}
		}
		return null;
	}
}
