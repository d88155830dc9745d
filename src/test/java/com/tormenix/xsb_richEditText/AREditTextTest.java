/*
 * Tests AREditText and its ARE_ToolbarDefault on PublishForumImageTextActivity. setUp stores a
 * token, grants the microphone permission, opens the screen, waits for emoji data and rebuilds the
 * toolbar. Tools are found by their label text in the toolbar container, and picker results are
 * fed back through the activity shadow. The tests check HTML output and its round trip for styles,
 * links and emoji, plus image, video and voice insertion and deletion. They also cover bold
 * following the cursor, ignored or cancelled results, the video length limit and the microphone
 * permission flow.
 */
package com.tormenix.xsb_richEditText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.text.Editable;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.pribevan.mvp.utils.SPUtil;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditText.activities.PublishForumImageTextActivity;
import com.tormenix.xsb_richEditText.spans.AreImageSpan;
import com.tormenix.xsb_richEditText.spans.AreVoiceImageSpan;
import com.tormenix.xsb_richEditText.strategies.styles.toolbar.ARE_ToolbarDefault;
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.ARE_ToolItem_Image;
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.ARE_ToolItem_Video;
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.ARE_ToolItem_Voice;
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.IARE_ToolItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/** The rich editor and its toolbar on the publish screen. */
@RunWith(RobolectricTestRunner.class)
public class AREditTextTest {

	private PublishForumImageTextActivity activity;
	private AREditText et;
	private ARE_ToolbarDefault toolbar;

	@Before
	public void setUp() throws Exception {
		backend.Backend.start();
		Context app = XSBCoreApplication.getInstance();
		// commit writes synchronously, so the token is stored before the activity is built.
		app.getSharedPreferences(XSBCoreApplication.ACCOUNT, Context.MODE_PRIVATE).edit().putString(XSBCoreApplication.KEY_TOKEN, "t").commit();
		shadowOf(XSBCoreApplication.getInstance()).grantPermissions(Manifest.permission.RECORD_AUDIO);
		activity = Robolectric.buildActivity(PublishForumImageTextActivity.class).setup().get();
		et = activity.findViewById(R.id.arEditText);
		toolbar = activity.findViewById(R.id.mToolbar);
		// the emoji JSON arrives from the backend, the next toolbar build shows the emoji tool
		long end = System.currentTimeMillis() + 10_000;
		// The loop gives up silently after ten seconds; the emoji tool may then be missing, and
		// tool("表情") would fail later.
		while (SPUtil.get().getString("EmojiJsonKey").isEmpty() && System.currentTimeMillis() < end) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		rebuildToolbar();
		et.requestFocus();
	}

	private void rebuildToolbar() {
		// Tapping the circle delete icon is how this screen rebuilds its toolbar.
		activity.findViewById(R.id.ivCirclesDelete).performClick();
	}

	private View tool(String word) {
		ViewGroup container = toolbar.findViewById(R.id.mContainer);
		for (int i = 0; i < container.getChildCount(); i++) {
			// contentEquals compares against any CharSequence, including spanned label text.
			if (word.contentEquals(((TextView) container.getChildAt(i)).getText())) {
				return container.getChildAt(i);
			}
		}
		throw new AssertionError("no tool " + word);
	}

	private <T> T item(Class<T> type) {
		for (IARE_ToolItem item : toolbar.getToolItems()) {
			if (type.isInstance(item)) {
				return type.cast(item);
			}
		}
		throw new AssertionError("no item " + type);
	}

	private void type(String text) {
		// Inserting into the Editable at the cursor runs the editor's text watchers the way typing
		// does.
		et.getText().insert(et.getSelectionStart(), text);
	}

	private File file(String name) throws IOException {
		File f = new File(activity.getCacheDir(), name);
		try (FileOutputStream out = new FileOutputStream(f)) {
			// The content is just the name bytes; the files only need to exist at distinct paths.
			out.write(name.getBytes());
		}
		return f;
	}

	private void pick(String word, Intent data) {
		tool(word).performClick();
		// The tool must have launched a for-result ACTION_GET_CONTENT picker. receiveResult hands
		// data back to the activity under that intent's request code.
		Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
		shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, data);
	}

	private void tap(Object span) {
		Editable e = et.getText();
		Layout layout = et.getLayout();
		int start = e.getSpanStart(span), line = layout.getLineForOffset(start);
		// Lands 2 px inside the span's left edge, counting padding, at mid-line height; DOWN
		// followed by UP forms a tap.
		float x = layout.getPrimaryHorizontal(start) + et.getTotalPaddingLeft() + 2;
		float y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + et.getTotalPaddingTop();
		et.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		et.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void stylesMediaVoiceAndHtml() throws Exception {
		type("Hello bold red\ncentre\n");
		// In "Hello bold red\ncentre\n", 6–10 is "bold", 11–14 is "red", and 17 falls inside
		// "centre", which starts at 15.
		et.setSelection(6, 10);
		tool("加粗").performClick();
		et.setSelection(11, 14);
		tool("颜色").performClick();
		// Colour item 1 is expected to come out as #E53935 in the HTML below.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		et.setSelection(17);
		tool("居中").performClick();
		et.setSelection(et.length());
		tool("链接").performClick();
		AlertDialog link = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) link.findViewById(R.id.rich_link_url)).setText("http://example.com/a");
		((EditText) link.findViewById(R.id.rich_link_text)).setText("站点");
		link.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		tool("表情").performClick();
		// Clicking the first emoji grid item inserts it, and it appears as an img with class
		// "emoji".
		assertTrue(toolbar.showEmojiPanel);
		((GridView) toolbar.getEmojiPanelContainer().getChildAt(0)).performItemClick(null, 0, 0);

		String html = et.getHtml();
		// Only a prefix is matched because the emoji src continues with a backend address.
		assertTrue(html, html.startsWith("<p>Hello <b>bold</b> <span style=\"color:#E53935;\">red</span></p>"
				+ "<p style=\"text-align:center;\">centre</p><p><a href=\"http://example.com/a\">站点</a><img class=\"emoji\" src=\"http://"));
		// Parsing the HTML back with fromHtml must reproduce identical HTML.
		et.fromHtml(html);
		assertEquals(html, et.getHtml());

		// two images and a video through the picker
		et.setSelection(et.length());
		File img1 = file("a.jpg"), img2 = file("b.jpg"), video = file("c.mp4");
		// Two images arrive through ClipData, as a multi-select does; the video comes through
		// getData.
		ClipData clip = ClipData.newRawUri("", Uri.fromFile(img1));
		clip.addItem(new ClipData.Item(Uri.fromFile(img2)));
		Intent images = new Intent();
		images.setClipData(clip);
		pick("图片", images);
		pick("视频", new Intent().setData(Uri.fromFile(video)));
		// The image tool keeps paths in pick order.
		assertEquals(Arrays.asList(img1.getPath(), img2.getPath()), item(ARE_ToolItem_Image.class).getImgPaths());
		assertEquals(Collections.singletonList(video.getPath()), item(ARE_ToolItem_Video.class).getVideoPaths());
		html = et.getHtml();
		assertTrue(html, html.contains("<img src=\"" + img1.getPath() + "\">") && html.contains("<img src=\"" + img2.getPath() + "\">")
				&& html.contains("<video src=\"" + video.getPath() + "\" uri=\"" + video.getPath() + "\""));

		// tap the first image, confirm: span, its newline and its path are gone
		int length = et.length();
		tap(et.getText().getSpans(0, length, AreImageSpan.class)[0]);
		// rt_ok confirms the deletion.
		ShadowDialog.getLatestDialog().findViewById(R.id.rt_ok).performClick();
		assertEquals(Collections.singletonList(img2.getPath()), item(ARE_ToolItem_Image.class).getImgPaths());
		assertEquals(length - 3, et.length());
		assertFalse(et.getHtml().contains(img1.getPath()));

		// record a voice clip: the device writes the file while recording
		tool("语音").performClick();
		assertTrue(toolbar.showVoicePanel);
		// While the voice panel is open, hiding the toolbar is refused and it stays visible.
		toolbar.setVisibility(View.GONE);
		assertEquals(View.VISIBLE, toolbar.getVisibility());
		View record = toolbar.getVoicePanelContainer().findViewById(R.id.rich_voice_record);
		record.performClick();
		File clipFile = activity.getCacheDir().listFiles((d, n) -> n.startsWith("voice_"))[0];
		try (FileOutputStream out = new FileOutputStream(clipFile)) {
			out.write(new byte[]{1, 2, 3});
		}
		// Three seconds of looper time give the clip a duration of 3, seen in the span and in
		// data-duration.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		record.performClick();
		AreVoiceImageSpan voice = et.getText().getSpans(0, et.length(), AreVoiceImageSpan.class)[0];
		assertEquals(clipFile.getPath(), voice.src);
		assertEquals(3, voice.duration);
		assertTrue(et.getHtml().contains("<audio src=\"" + clipFile.getPath() + "\" data-duration=\"3\"></audio>"));

		// the toolbar is rebuilt (a circle removed): the pending paths stay
		rebuildToolbar();
		assertEquals(Collections.singletonList(img2.getPath()), item(ARE_ToolItem_Image.class).getImgPaths());
		assertEquals(Collections.singletonList(video.getPath()), item(ARE_ToolItem_Video.class).getVideoPaths());
		// The recorded clip is still listed by the activity after the rebuild.
		assertNotNull(activity.getAllVoiceList().get(0));
	}

	@Test
	public void typingFollowsBoldAndTheCursor() {
		// Bold switched on before typing styles "ab"; switching it off leaves "c" plain.
		tool("加粗").performClick();
		type("ab");
		tool("加粗").performClick();
		type("c");
		assertEquals("<p><b>ab</b>c</p>", et.getHtml());
		// The cursor at 1 sits inside bold "ab", so the tool shows selected; at 3, after "c", it
		// does not.
		et.setSelection(1);
		assertTrue(tool("加粗").isSelected());
		et.setSelection(3);
		assertFalse(tool("加粗").isSelected());
	}

	@Test
	public void cancelKeepsMediaAndOtherResultsAreIgnored() throws Exception {
		File img = file("d.jpg");
		Intent data = new Intent().setData(Uri.fromFile(img));
		// A result for another request code and a cancelled image result both insert nothing.
		toolbar.onActivityResult(PublishForumImageTextActivity.select_location_request, Activity.RESULT_OK, data);
		toolbar.onActivityResult(ARE_ToolItem_Image.REQUEST_CODE_IMAGE, Activity.RESULT_CANCELED, data);
		assertEquals(0, et.length());
		pick("图片", data);
		tap(et.getText().getSpans(0, et.length(), AreImageSpan.class)[0]);
		// rt_cancel keeps both the image span and its pending path.
		ShadowDialog.getLatestDialog().findViewById(R.id.rt_cancel).performClick();
		assertEquals(Collections.singletonList(img.getPath()), item(ARE_ToolItem_Image.class).getImgPaths());
		assertEquals(1, et.getText().getSpans(0, et.length(), AreImageSpan.class).length);
	}

	@Test
	public void videoOverTheLengthLimitIsRefused() throws Exception {
		File video = file("long.mp4");
		// The metadata shadow reports 601000 ms, 601 seconds, for this path. The tool refuses the
		// video and adds neither a path nor text.
		ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "601000");
		pick("视频", new Intent().setData(Uri.fromFile(video)));
		assertTrue(item(ARE_ToolItem_Video.class).getVideoPaths().isEmpty());
		assertEquals(0, et.length());
	}

	@Test
	public void recordingAsksForTheMicAndATooShortClipInsertsNothing() {
		// With the permission denied, the record tap requests RECORD_AUDIO under
		// REQUEST_CODE_RECORD_AUDIO, and the label stays "开始录音".
		shadowOf(XSBCoreApplication.getInstance()).denyPermissions(Manifest.permission.RECORD_AUDIO);
		tool("语音").performClick();
		TextView record = toolbar.getVoicePanelContainer().findViewById(R.id.rich_voice_record);
		record.performClick();
		assertEquals("开始录音", record.getText().toString());
		assertEquals(ARE_ToolItem_Voice.REQUEST_CODE_RECORD_AUDIO, shadowOf(activity).getLastRequestedPermission().requestCode);
		// Granting through the activity callback starts recording, and the label turns to "停止录音".
		activity.onRequestPermissionsResult(ARE_ToolItem_Voice.REQUEST_CODE_RECORD_AUDIO,
				new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_GRANTED});
		assertEquals("停止录音", record.getText().toString());
		// Stopping with no looper time elapsed gives a clip that is too short: nothing is inserted
		// and the time label says so.
		record.performClick();
		assertEquals(0, et.length());
		assertEquals("录音时间太短", ((TextView) toolbar.getVoicePanelContainer().findViewById(R.id.rich_voice_time)).getText().toString());
		// A second tap on the voice tool closes the panel, after which hiding the toolbar takes
		// effect.
		tool("语音").performClick();
		assertFalse(toolbar.showVoicePanel);
		toolbar.setVisibility(View.GONE);
		assertEquals(View.GONE, toolbar.getVisibility());
	}
}
