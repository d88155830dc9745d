/*
 * Builds an AREditText on a fresh Activity before each test and drives it through fromHtml and
 * getHtml. The helpers demand an exact string match after a round trip and exactly one span of
 * each checked type, so any change in attribute order, quoting or escaping in the editor's output
 * fails these tests. The second test also applies the same string edits the publish screen makes
 * after uploading, then parses the edited HTML again.
 */
package com.tormenix.xsb_richEditText.inner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;

import com.tormenix.xsb_richEditText.AREditText;
import com.tormenix.xsb_richEditText.spans.AreEmojiSpan;
import com.tormenix.xsb_richEditText.spans.AreImageSpan;
import com.tormenix.xsb_richEditText.spans.AreVideoSpan;
import com.tormenix.xsb_richEditText.spans.AreVoiceImageSpan;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** HTML in and out of the editor: each style survives a round trip, local paths stay replaceable. */
@RunWith(RobolectricTestRunner.class)
public class HtmlTest {

	private AREditText et;

	@Before
	public void setUp() {
		// A new editor per test, so spans and image paths from one test never reach another.
		et = new AREditText(Robolectric.buildActivity(Activity.class).setup().get());
	}

	/**
	 * Fails unless exactly one span of the type exists and it covers exactly the given text; the
	 * span is returned for further checks.
	 */
	private <T> T only(Spanned s, Class<T> type, String covered) {
		T[] spans = s.getSpans(0, s.length(), type);
		assertEquals(type.getSimpleName(), 1, spans.length);
		assertEquals(covered, s.subSequence(s.getSpanStart(spans[0]), s.getSpanEnd(spans[0])).toString());
		return spans[0];
	}

	/**
	 * The HTML produced must equal the input character for character; the spans are read from the
	 * editor after that check.
	 */
	private Spanned roundTrip(String html) {
		et.fromHtml(html);
		assertEquals(html, et.getHtml());
		return et.getText();
	}

	@Test
	public void eachStyleRoundTrips() {
		assertEquals(Typeface.BOLD, only(roundTrip("<p>a<b>bc</b></p>"), StyleSpan.class, "bc").getStyle());
		// The CSS colour #1E88E5 comes back with a full alpha byte, giving 0xFF1E88E5.
		assertEquals(0xFF1E88E5, only(roundTrip("<p><span style=\"color:#1E88E5;\">blue</span></p>"), ForegroundColorSpan.class, "blue").getForegroundColor());
		// &amp; in the href is decoded to a plain & in the span's URL and escaped again on output.
		assertEquals("http://x/y?a=1&b=2", only(roundTrip("<p>go <a href=\"http://x/y?a=1&amp;b=2\">there</a></p>"), URLSpan.class, "there").getURL());
		// Embedded objects take a single U+FFFC object replacement character, which the span
		// covers.
		assertEquals("http://h/e.png", only(roundTrip("<p>hi<img class=\"emoji\" src=\"http://h/e.png\"></p>"), AreEmojiSpan.class, "\uFFFC").getSource());
		Spanned aligned = roundTrip("<p style=\"text-align:left;\">l</p><br><p style=\"text-align:center;\">c</p><p style=\"text-align:right;\">r</p>");
		// The br adds an empty line, so c sits at index 3 and r at index 5; the span lookups below
		// use these indices.
		assertEquals("l\n\nc\nr", aligned.toString());
		AlignmentSpan[] aligns = aligned.getSpans(0, aligned.length(), AlignmentSpan.class);
		assertEquals(Layout.Alignment.ALIGN_CENTER, aligned.getSpans(3, 4, AlignmentSpan.class)[0].getAlignment());
		// Right alignment maps to ALIGN_OPPOSITE; with the left span that makes three alignment
		// spans.
		assertEquals(Layout.Alignment.ALIGN_OPPOSITE, aligned.getSpans(5, 6, AlignmentSpan.class)[0].getAlignment());
		assertEquals(3, aligns.length);

		AreImageSpan image = only(roundTrip("<p><img src=\"http://h/i.jpg\" data-forum-media-id=\"9\"></p>"), AreImageSpan.class, "\uFFFC");
		assertEquals("http://h/i.jpg", image.getPath());
		assertEquals("9", image.mediaId);
		AreVideoSpan video = only(roundTrip("<p><video src=\"http://h/v.mp4\" uri=\"http://h/v.mp4\" data-forum-media-id=\"7\" poster=\"http://h/p.jpg\" controls></video></p>"),
				AreVideoSpan.class, "\uFFFC");
		assertEquals("http://h/v.mp4|http://h/p.jpg|7", video.getPath() + "|" + video.poster + "|" + video.mediaId);
		AreVoiceImageSpan voice = only(roundTrip("<p><audio src=\"http://h/a.m4a\" data-duration=\"12\"></audio></p>"), AreVoiceImageSpan.class, "\uFFFC");
		assertEquals("http://h/a.m4a", voice.src);
		assertEquals(12L, Long.valueOf(voice.duration).longValue());
		// All four escaped characters come back as plain text and are escaped again on output.
		assertEquals("1 < 2 & \"3\" > 0", roundTrip("<p>1 &lt; 2 &amp; &quot;3&quot; &gt; 0</p>").toString());
	}

	@Test
	public void localPathsAreQuotedForTheUploadStep() {
		// Puts the cursor after "x", so each inserted span lands after the existing text.
		et.getText().append("x");
		et.setSelection(1);
		// Registers the image's local path with the editor before its span is inserted; the path
		// contains a space.
		et.getImgPaths().add("/data/img 1.jpg");
		et.insertSpan(new AreImageSpan(et.getContext(), "/data/img 1.jpg", null), true);
		et.insertSpan(new AreVideoSpan(et.getContext(), "/data/v.mp4", null, null), true);
		et.insertSpan(new AreVoiceImageSpan(et.getContext(), "/data/a.m4a", 4), true);
		String html = et.getHtml();
		// Local media come out with their local paths and no media ids; the output ends with a br
		// after the last paragraph.
		assertEquals("<p>x</p><p><img src=\"/data/img 1.jpg\"></p><p><video src=\"/data/v.mp4\" uri=\"/data/v.mp4\" controls></video></p>"
				+ "<p><audio src=\"/data/a.m4a\" data-duration=\"4\"></audio></p><br>", html);
		// what the publish screen does once the files are uploaded
		html = html.replace("\"/data/a.m4a\"", "\"http://h/a.m4a\"")
				.replace("\"/data/img 1.jpg\"", "\"http://h/i.jpg\" data-forum-media-id=\"5\"")
				.replaceFirst("/data/v.mp4", "http://h/v.mp4")
				.replace("\"/data/v.mp4\"", "\"http://h/v.mp4\" data-forum-media-id=\"6\" poster=\"http://h/p.jpg\"");
		// replaceFirst changes only the video's src, leaving uri="/data/v.mp4" for the quoted
		// replace, which adds the media id and poster after uri; the result matches the video form
		// parsed in eachStyleRoundTrips.
		Spanned s = roundTrip(html);
		assertEquals("6", s.getSpans(0, s.length(), AreVideoSpan.class)[0].mediaId);
		assertTrue(html, html.contains("<audio src=\"http://h/a.m4a\""));
	}
}
