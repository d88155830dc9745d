/*
 * Converts between editor Spanned text and a small HTML subset in both directions. toHtml splits
 * the text at newlines into paragraphs and walks each paragraph's character-style transitions. It
 * writes object spans as media tags, and bold, colour and link spans as nested open and close
 * tags. fromHtml scans tags with regular expressions rather than a parser and keeps open p, div,
 * b, strong, span, font and a tags on a stack; each closing tag applies its span over the text
 * gathered since it opened. img, video and audio become replacement characters carrying spans. The
 * static context is passed to every media span that fromHtml creates.
 */
package com.tormenix.xsb_richEditText.inner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;

import com.tormenix.xsb_richEditText.AREditText;
import com.tormenix.xsb_richEditText.spans.AreEmojiSpan;
import com.tormenix.xsb_richEditText.spans.AreImageSpan;
import com.tormenix.xsb_richEditText.spans.AreVideoSpan;
import com.tormenix.xsb_richEditText.spans.AreVoiceImageSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 编辑器内容与HTML互转：每行一个&lt;p&gt;(空行为&lt;br&gt;)，支持加粗、颜色、对齐、链接、表情、图片、视频、语音。
 * 本地文件路径原样写在带引号的属性值里，上传后按 "路径" 替换为网络地址。
 */
public class Html {

	/**
	 * 生成图片等span所用的context
	 */
	public static Context context;
	/**
	 * 当前编辑器，网络图片加载完成后刷新
	 */
	public static AREditText editText;

	/**
	 * Group 1 is the optional closing slash, group 2 the tag name and group 3 the raw attribute
	 * text.
	 */
	private static final Pattern TAG = Pattern.compile("<(/?)([a-zA-Z0-9]+)([^>]*)>");
	/**
	 * Only quoted values are read, and unquoted attributes are ignored. The value lands in group 2
	 * for double quotes and group 3 for single quotes.
	 */
	private static final Pattern ATTR = Pattern.compile("([\\w-]+)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)')");
	private static final Pattern ALIGN = Pattern.compile("text-align\\s*:\\s*(left|center|right)");
	/**
	 * The lookbehind stops matches inside names such as background-color, so only a bare color
	 * property counts, and only with six hex digits.
	 */
	private static final Pattern COLOR = Pattern.compile("(?<![\\w-])color\\s*:\\s*#([0-9a-fA-F]{6})");

	private Html() {
	}

	public static String toHtml(Spanned text) {
		StringBuilder out = new StringBuilder();
		int len = text.length();
		int start = 0;
		// The loop also runs when start equals len, so an empty line after a final newline is
		// visited. For example, "a" plus a newline gives <p>a</p><br>, while empty text gives
		// nothing.
		while (start <= len) {
			int end = indexOf(text, '\n', start, len);
			if (start == end) {
				// An empty line becomes <br>, except when it is the single empty line of an empty
				// text.
				if (end < len || start > 0) {
					out.append("<br>");
				}
			} else {
				out.append("<p");
				AlignmentSpan[] aligns = text.getSpans(start, end, AlignmentSpan.class);
				if (aligns.length > 0) {
					// When several alignment spans touch the line, the last one returned decides.
					// ALIGN_OPPOSITE is written as right, and anything other than centre as left.
					Layout.Alignment a = aligns[aligns.length - 1].getAlignment();
					out.append(" style=\"text-align:").append(a == Layout.Alignment.ALIGN_CENTER ? "center"
							: a == Layout.Alignment.ALIGN_OPPOSITE ? "right" : "left").append(";\"");
				}
				out.append('>');
				withinParagraph(out, text, start, end);
				out.append("</p>");
			}
			// Steps past the newline itself, so newlines never reach the output.
			start = end + 1;
		}
		return out.toString();
	}

	private static int indexOf(Spanned text, char ch, int start, int len) {
		for (int i = start; i < len; i++) {
			if (text.charAt(i) == ch) {
				return i;
			}
		}
		// Returning len when no newline is found makes the last line end at the end of the text.
		return len;
	}

	private static void withinParagraph(StringBuilder out, Spanned text, int start, int end) {
		int next;
		for (int i = start; i < end; i = next) {
			// Each step covers a run in which the set of character styles does not change. Tags
			// are opened and closed inside every run, so they nest properly even when spans only
			// partly overlap.
			next = text.nextSpanTransition(i, end, CharacterStyle.class);
			CharacterStyle[] styles = text.getSpans(i, next, CharacterStyle.class);
			List<String> closes = new ArrayList<>();
			boolean replaced = false;
			for (CharacterStyle style : styles) {
				// Zero-length spans cover no text and would emit empty tags, so they are skipped.
				if (text.getSpanStart(style) == text.getSpanEnd(style)) {
					continue;
				}
				if (style instanceof AreVoiceImageSpan) {
					AreVoiceImageSpan voice = (AreVoiceImageSpan) style;
					out.append("<audio src=\"").append(voice.src).append("\" data-duration=\"").append(voice.duration).append("\"></audio>");
					// Media spans stand for the run's text, so the replacement character itself is
					// not written.
					replaced = true;
				} else if (style instanceof AreImageSpan) {
					AreImageSpan image = (AreImageSpan) style;
					out.append("<img src=\"").append(image.getPath()).append('"');
					appendAttr(out, "data-forum-media-id", image.mediaId);
					out.append('>');
					replaced = true;
				} else if (style instanceof AreVideoSpan) {
					AreVideoSpan video = (AreVideoSpan) style;
					out.append("<video src=\"").append(video.getPath()).append("\" uri=\"").append(video.getPath()).append('"');
					appendAttr(out, "data-forum-media-id", video.mediaId);
					appendAttr(out, "poster", video.poster);
					out.append(" controls></video>");
					replaced = true;
				} else if (style instanceof AreEmojiSpan) {
					out.append("<img class=\"emoji\" src=\"").append(((AreEmojiSpan) style).getSource()).append("\">");
					replaced = true;
				} else if (style instanceof StyleSpan && (((StyleSpan) style).getStyle() & Typeface.BOLD) != 0) {
					// Only the bold bit of a StyleSpan is exported; italic alone produces no tag.
					out.append("<b>");
					closes.add("</b>");
				} else if (style instanceof ForegroundColorSpan) {
					// Masking with 0xFFFFFF drops alpha, so the colour is always six hex digits;
					// for example, 0xFF112233 becomes #112233.
					out.append(String.format(Locale.US, "<span style=\"color:#%06X;\">", ((ForegroundColorSpan) style).getForegroundColor() & 0xFFFFFF));
					closes.add("</span>");
				} else if (style instanceof URLSpan) {
					out.append("<a href=\"").append(escape(((URLSpan) style).getURL())).append("\">");
					closes.add("</a>");
				}
			}
			if (!replaced) {
				out.append(escape(text.subSequence(i, next).toString()));
			}
			// Closing tags are written in reverse opening order so that they nest.
			for (int j = closes.size() - 1; j >= 0; j--) {
				out.append(closes.get(j));
			}
		}
	}

	private static void appendAttr(StringBuilder out, String name, String value) {
		if (value != null && !value.isEmpty()) {
			// A null or empty value writes no attribute at all.
			out.append(' ').append(name).append("=\"").append(value).append('"');
		}
	}

	private static String escape(String s) {
		// & is replaced first so the entities added afterwards are not escaped a second time.
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static String unescape(String s) {
		// &nbsp; becomes a space first. Each decimal entity &#n; then becomes the char with that
		// code.
		Matcher m = Pattern.compile("&#(\\d+);").matcher(s.replace("&nbsp;", " "));
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			m.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(m.group(1)))));
		}
		m.appendTail(sb);
		// &amp; is decoded last, so &amp;lt; ends as the text &lt; and not as <.
		return sb.toString().replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&");
	}

	private static String attr(String attrs, String name) {
		Matcher m = ATTR.matcher(attrs);
		while (m.find()) {
			// Names match case-insensitively, and the first matching attribute wins.
			if (m.group(1).equalsIgnoreCase(name)) {
				return unescape(m.group(2) != null ? m.group(2) : m.group(3));
			}
		}
		return null;
	}

	/**
	 * A tag still waiting for its closing tag: its name, the builder length when it opened, and
	 * the span to apply, which may be null.
	 */
	private static final class Open {
		final String tag;
		final int start;
		final Object span;

		Open(String tag, int start, Object span) {
			this.tag = tag;
			this.start = start;
			this.span = span;
		}
	}

	public static Spanned fromHtml(String source) {
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		if (source == null) {
			return ssb;
		}
		List<Open> stack = new ArrayList<>();
		Matcher m = TAG.matcher(source);
		int last = 0;
		while (m.find()) {
			// Raw newlines and carriage returns between tags are dropped, so line breaks come only
			// from p, div and br.
			ssb.append(unescape(source.substring(last, m.start()).replace("\r", "").replace("\n", "")));
			last = m.end();
			boolean close = !m.group(1).isEmpty();
			String tag = m.group(2).toLowerCase(Locale.US);
			String attrs = m.group(3);
			if (close) {
				// Searches down from the top of the stack for the nearest open tag with the same
				// name. Closing tags with no match are ignored, and tags opened above the match
				// stay on the stack.
				for (int i = stack.size() - 1; i >= 0; i--) {
					Open open = stack.get(i);
					if (open.tag.equals(tag)) {
						stack.remove(i);
						int end = ssb.length();
						// end is taken before the newline is appended, so an alignment span stops
						// before that newline.
						if (tag.equals("p") || tag.equals("div")) {
							ssb.append('\n');
						}
						// Empty ranges get no span. Alignment spans are inclusive at both ends so
						// text typed at a paragraph's edges keeps its alignment.
						if (open.span != null && end > open.start) {
							ssb.setSpan(open.span, open.start, end, open.span instanceof AlignmentSpan
									? Spanned.SPAN_INCLUSIVE_INCLUSIVE : Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
						break;
					}
				}
				continue;
			}
			int at = ssb.length();
			switch (tag) {
				case "p":
				case "div": {
					String style = attr(attrs, "style");
					Matcher a = style == null ? null : ALIGN.matcher(style);
					// Without a text-align value the tag is still pushed with a null span, so its
					// closing tag still adds the newline.
					Object span = a != null && a.find() ? new AlignmentSpan.Standard(a.group(1).equals("center") ? Layout.Alignment.ALIGN_CENTER
							: a.group(1).equals("right") ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_NORMAL) : null;
					stack.add(new Open(tag, at, span));
					break;
				}
				case "br":
					ssb.append('\n');
					break;
				case "b":
				case "strong":
					stack.add(new Open(tag, at, new StyleSpan(Typeface.BOLD)));
					break;
				case "span":
				case "font": {
					String style = attr(attrs, "style");
					String color = attr(attrs, "color");
					Matcher c = style == null ? null : COLOR.matcher(style);
					// A colour from the style attribute overrides a color attribute, as used by
					// font.
					if (c != null && c.find()) {
						color = "#" + c.group(1);
					}
					Object span = null;
					// A colour string that cannot be parsed leaves the span null, so the text
					// keeps its default colour.
					try {
						span = color == null ? null : new ForegroundColorSpan(Color.parseColor(color));
					} catch (IllegalArgumentException ignored) {
					}
					stack.add(new Open(tag, at, span));
					break;
				}
				case "a":
					String href = attr(attrs, "href");
					stack.add(new Open(tag, at, href == null ? null : new URLSpan(href)));
					break;
				case "img": {
					String src = attr(attrs, "src");
					String cls = attr(attrs, "class");
					// Emoji size is the editor text size times 1.25, for example 20 pixels for
					// 16-pixel text. With no editor it falls back to 22 density-scaled pixels.
					Object span = cls != null && cls.contains("emoji")
							? new AreEmojiSpan(context, src, editText != null ? (int) (editText.getTextSize() * 1.25f) : (int) (context.getResources().getDisplayMetrics().density * 22))
							: new AreImageSpan(context, src, attr(attrs, "data-forum-media-id"));
					appendObject(ssb, span);
					break;
				}
				case "video": {
					String src = attr(attrs, "src");
					// Falls back to the uri attribute, which toHtml writes with the same path as
					// src.
					if (src == null) {
						src = attr(attrs, "uri");
					}
					appendObject(ssb, new AreVideoSpan(context, src, attr(attrs, "poster"), attr(attrs, "data-forum-media-id")));
					break;
				}
				case "audio": {
					String duration = attr(attrs, "data-duration");
					long seconds = 0;
					try {
						// A missing or non-numeric duration becomes 0.
						seconds = duration == null ? 0 : Long.parseLong(duration.trim());
					} catch (NumberFormatException ignored) {
					}
					appendObject(ssb, new AreVoiceImageSpan(context, attr(attrs, "src"), seconds));
					break;
				}
				default:
					break;
			}
		}
		ssb.append(unescape(source.substring(last).replace("\r", "").replace("\n", "")));
		// Drops the single newline left by the last closing p or div, so reading back toHtml
		// output does not add an empty line at the end.
		if (ssb.length() > 0 && ssb.charAt(ssb.length() - 1) == '\n') {
			ssb.delete(ssb.length() - 1, ssb.length());
		}
		return ssb;
	}

	private static void appendObject(SpannableStringBuilder ssb, Object span) {
		int at = ssb.length();
		// Each media item takes one replacement character, matching the one-character spans that
		// AREditText.insertSpan creates.
		ssb.append('\uFFFC');
		ssb.setSpan(span, at, at + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}
}
