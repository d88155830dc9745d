/*
 * Drives the image-and-text publish screen under Robolectric, from sign-in through circle, tag,
 * location, topic, vote and media choices to saving a draft, reopening it by id and publishing it.
 * setUp starts the backend, stores a token and resets ClickTracker's static click time. open
 * builds the activity and binds its layout, and the pick helpers click a view, wait for the
 * activity it starts and feed that request a RESULT_OK intent. Waits mix real sleeps with
 * main-looper idling so that work on other threads and work posted to the UI thread both advance.
 * Saved posts are checked in Forum.posts, and any Forum.CONFIG change is undone in a finally block
 * so later tests see the defaults.
 */
package com.tormenix.xsb_richEditText.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.pribevan.mvp.utils.ClickTracker;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.tormenix.forum_activity_component.R;
import com.tormenix.forum_activity_component.data.ForumActivityComponentDetailData;
import com.tormenix.forum_activity_component.data.ForumVoteQuestionData;
import com.tormenix.forum_activity_component.data.ForumVoteQuestionSelectorData;
import com.tormenix.forum_activity_component.dialog.SelectVoteDialog;
import com.tormenix.xsb_richEditTex.databinding.ActivityArePublishImageTextForumBinding;
import com.tormenix.xsb_richEditTex.databinding.ForumPublishMiddleBinding;
import com.tormenix.xsb_richEditText.models.ForumSubjectData;
import com.tormenix.xsb_richEditText.spans.AreImageSpan;
import com.tormenix.xsb_richEditText.spans.AreVideoSpan;
import com.tormenix.xsb_richEditText.spans.AreVoiceImageSpan;
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.ARE_ToolItem_Image;
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.ARE_ToolItem_Video;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.Forum;

@RunWith(RobolectricTestRunner.class)
public class PublishForumImageTextActivityTest {
	/**
	 * Base64 text that the tests decode into the bytes written as the picked image files.
	 */
	private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

	/**
	 * The activity under test and its binding; each call to open replaces both, so after a reopen
	 * every helper acts on the newest screen only.
	 */
	private PublishForumImageTextActivity a;
	private ActivityArePublishImageTextForumBinding b;

	@Before
	public void setUp() throws Exception {
		// Runs before every test, so each test starts with the backend started and a stored token;
		// a test that needs a signed-out user overwrites the token itself.
		Backend.start();
		signIn(true);
		// each test's clock starts anew: a tap of an earlier test is no double tap
		Field last = ClickTracker.class.getDeclaredField("lastClickTime");
		last.setAccessible(true);
		// setLong with a null target writes a static field. Half of Long.MIN_VALUE leaves
		// headroom: a current time of about 1.7e12 minus about -4.6e18 is about 4.6e18, which
		// stays below Long.MAX_VALUE instead of wrapping negative.
		last.setLong(null, Long.MIN_VALUE / 2);
	}

	/**
	 * commit writes synchronously, so the token is in place before the next activity is built;
	 * putting null removes the key, which reads as signed out.
	 */
	static void signIn(boolean signedIn) {
		RuntimeEnvironment.getApplication().getSharedPreferences(XSBCoreApplication.ACCOUNT, Context.MODE_PRIVATE).edit()
				.putString(XSBCoreApplication.KEY_TOKEN, signedIn ? "token-1" : null).commit();
	}

	/**
	 * Polls up to 400 rounds of 20 ms real sleep plus 20 ms of looper time, about 8 seconds in
	 * all, and returns quietly on timeout, so the assertion that follows is what fails.
	 */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}

	/**
	 * A fixed wait of 25 rounds, about half a second, for work that leaves no state the test could
	 * poll.
	 */
	static void settle() throws InterruptedException {
		for (int i = 0; i < 25; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}

	/**
	 * setup drives the activity through create, start and resume; the binding is bound to the
	 * first child of the content view, which is the inflated layout root.
	 */
	private void open(Intent intent) throws InterruptedException {
		a = Robolectric.buildActivity(PublishForumImageTextActivity.class, intent).setup().get();
		b = ActivityArePublishImageTextForumBinding.bind(((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0));
		// the publish config has arrived
		waitFor(() -> mid().llSelectedVote.getVisibility() == View.VISIBLE);
	}

	private ForumPublishMiddleBinding mid() {
		return b.publishMiddle.getMBinding();
	}

	// starts the route of the view, then the route's page answers
	private ShadowActivity.IntentForResult answer(View v, Intent result) throws InterruptedException {
		v.performClick();
		// peek leaves the request queued, so polling does not consume it before it is read on the
		// next line.
		waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
		ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
		// Delivering the result against the started intent makes the activity receive it with the
		// request code it used.
		shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, result);
		settle();
		return started;
	}

	private void pickCircle(String id, String title) throws InterruptedException {
		ForumSubjectData subject = new ForumSubjectData();
		subject.setId(id);
		subject.setTitle(title);
		// Both the id extra and the whole subject object are sent, since the screen's result
		// handling is given both.
		answer(mid().llSelectCircles, new Intent().putExtra("subjectId", id).putExtra("intent_select_topic", subject));
	}

	private DialogFragment tagDialog() {
		return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("TagSelectDialog");
	}

	/**
	 * Returns null until the dialog exists and has a view, so waitFor can poll it without a
	 * NullPointerException.
	 */
	private ViewGroup tagList() {
		return tagDialog() == null || tagDialog().getView() == null ? null
				: tagDialog().getView().findViewById(com.tormenix.xsb_richEditTex.R.id.ll_tags);
	}

	private void pickTag() throws InterruptedException {
		a.findViewById(com.tormenix.xsb_richEditTex.R.id.tvSelectTag).performClick();
		// Waits until the tag list holds exactly two rows; the later assertions expect the first
		// row's tag to have id "11".
		waitFor(() -> tagList() != null && tagList().getChildCount() == 2);
		tagList().getChildAt(0).performClick();
		tagDialog().getView().findViewById(com.tormenix.xsb_richEditTex.R.id.tv_ensure).performClick();
	}

	// vote: token → SelectVoteDialog → vote editor (result 10400)
	private void pickVote(ForumActivityComponentDetailData vote) throws InterruptedException {
		mid().llSelectedVote.performClick();
		// Both checks are needed, because the latest dialog may be an older one or one not yet
		// shown.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof SelectVoteDialog && ShadowDialog.getLatestDialog().isShowing());
		answer(ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_vote), new Intent().putExtra("intent_vote_input_result", vote));
	}

	/**
	 * Takes the last value in Forum.posts' iteration order as the newest post; on an empty map
	 * get(-1) throws IndexOutOfBoundsException.
	 */
	private static Map<String, Object> lastPost() {
		return new ArrayList<>(Forum.posts.values()).get(Forum.posts.size() - 1);
	}

	private static File file(String name, byte[] bytes) throws Exception {
		// Written into the app's cache directory, overwriting any file of that name from an
		// earlier test.
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		Files.write(f.toPath(), bytes);
		return f;
	}

	@Test
	public void signedOutOpensLoginAndClosesWhenStillSignedOut() throws Exception {
		signIn(false);
		// No open or waitFor here: the login request is expected to be started during setup
		// itself, before any publish config arrives.
		a = Robolectric.buildActivity(PublishForumImageTextActivity.class, new Intent()).setup().get();
		ShadowActivity.IntentForResult login = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(a.getString(com.tormenix.xsb_richEditTex.R.string.are_router_login), login.intent.getAction());
		assertEquals(PublishForumImageTextActivity.to_login_request, login.requestCode);
		// A cancelled login with no data intent leaves the user signed out, which must finish the
		// screen.
		shadowOf(a).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
		assertTrue(a.isFinishing());
	}

	@Test
	public void draftWithMediaVoteAndCircleIsStoredReopenedAndPublished() throws Exception {
		open(new Intent());
		b.etTitle.setText("周末");
		// Two characters of title give "2/100" against the 100-character limit.
		assertEquals("2/100", b.titleCount.getText().toString());
		// A title alone enables the draft button; publish is enabled only once the body has text
		// as well.
		assertTrue(b.publishBottom.tvDraft.isSelected());
		assertFalse(b.publishBottom.tvPublish.isSelected());
		b.arEditText.setText("正文");
		assertTrue(b.publishBottom.tvPublish.isSelected());

		pickCircle("1", "生活圈");
		assertEquals("生活圈", mid().tvSelectedCircles.getText().toString());
		// tags of the circle
		pickTag();
		PoiItem poi = new PoiItem("p1", new LatLonPoint(30.25, 120.15), "西湖", "西湖区龙井路1号");
		poi.setCityName("杭州");
		answer(mid().rtvLocation, new Intent().putExtra("intent_selected_poi", poi));
		assertEquals("西湖", mid().rtvLocation.getText().toString());
		b.topicEditor.addFullTopic("美食推荐");

		ForumActivityComponentDetailData vote = new ForumActivityComponentDetailData();
		vote.setTitle("周末去哪玩");
		vote.setActivity_type(1);
		vote.setStart_time(System.currentTimeMillis());
		vote.setEnd_time(System.currentTimeMillis() + 86_400_000L);
		vote.setItems(Arrays.asList(new ForumVoteQuestionData("去哪", Arrays.asList(
				new ForumVoteQuestionSelectorData("公园"), new ForumVoteQuestionSelectorData("商场")))));
		pickVote(vote);
		assertEquals("投票：周末去哪玩", mid().tvShowVote.getText().toString());

		// the pickers and the recorder deliver their files
		File img = file("photo.png", Base64.decode(PNG, Base64.DEFAULT));
		File video = file("clip.mp4", new byte[4096]);
		File voice = file("voice.m4a", new byte[2048]);
		// Results are fed in directly with the request codes of the image and video tool items,
		// since no picker runs under the test.
		a.onActivityResult(ARE_ToolItem_Image.REQUEST_CODE_IMAGE, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
		a.onActivityResult(ARE_ToolItem_Video.REQUEST_CODE_VIDEO, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
		b.arEditText.insertSpan(new AreVoiceImageSpan(a, voice.getPath(), 3), true);

		b.publishBottom.tvDraft.performClick();
		waitFor(a::isFinishing);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		Map<String, Object> post = lastPost();
		String html = (String) post.get("content");
		// Every local file path must have been replaced by the upload step before the draft was
		// stored, and the uploaded media carry their ids instead.
		for (File f : Arrays.asList(img, video, voice)) assertFalse(html, html.contains(f.getPath()));
		assertTrue(html, html.contains("data-forum-media-id"));
		assertEquals(Boolean.TRUE, post.get("draft"));
		assertEquals("周末", post.get("title"));
		assertEquals("1", post.get("subjectId"));
		assertEquals(Arrays.asList("11"), post.get("tags"));
		assertEquals(Arrays.asList("美食推荐"), post.get("topics"));
		assertEquals("西湖", ((Map<?, ?>) post.get("location")).get("title"));
		// The vote is stored as a component with an activityId, which is later used to rebuild the
		// vote on reopen.
		assertNotNull(((Map<?, ?>) post.get("component")).get("activityId"));

		// the draft opened again by id
		String id = (String) post.get("id");
		// Reopening with the draft's id and has_DRAFT set loads it back; the wait covers both the
		// vote and the body arriving.
		open(new Intent().putExtra("id", id).putExtra("has_DRAFT", 1));
		waitFor(() -> mid().clShowVote.getVisibility() == View.VISIBLE && b.arEditText.length() > 0);
		assertEquals("周末", b.etTitle.getText().toString());
		// The circle line shows the circle title, a space, then the chosen tag name.
		assertEquals("生活圈 美食", mid().tvSelectedCircles.getText().toString());
		assertEquals("西湖", mid().rtvLocation.getText().toString());
		assertEquals(1, b.arEditText.getText().getSpans(0, b.arEditText.length(), AreVideoSpan.class).length);
		assertEquals(2, b.arEditText.getText().getSpans(0, b.arEditText.length(), AreImageSpan.class).length);
		assertEquals(Arrays.asList("美食推荐"), b.topicEditor.getHasChooseTopicIds());
		assertEquals("投票：周末去哪玩", mid().tvShowVote.getText().toString());

		b.publishBottom.tvPublish.performClick();
		waitFor(a::isFinishing);
		assertEquals(a.getString(com.tormenix.xsb_richEditTex.R.string.are_router_forum_publish_complete),
				shadowOf(a).getNextStartedActivity().getAction());
		// Publishing updates the same post under its id, turning its draft flag off rather than
		// adding a new post.
		assertEquals(Boolean.FALSE, Forum.posts.get(id).get("draft"));
	}

	@Test
	public void chosenTagsShowAndLeaveWithTheirCircle() throws Exception {
		open(new Intent());
		b.etTitle.setText("标题");
		b.arEditText.setText("正文");
		pickCircle("1", "生活圈");
		pickTag();
		assertEquals("生活圈 美食", mid().tvSelectedCircles.getText().toString());

		// Removing the circle must also drop its tags, so the post is published with no subjectId
		// and with null or empty tags.
		mid().ivCirclesDelete.performClick();
		b.publishBottom.tvPublish.performClick();
		waitFor(a::isFinishing);
		assertEquals(null, lastPost().get("subjectId"));
		assertTrue(String.valueOf(lastPost().get("tags")), lastPost().get("tags") == null || ((List<?>) lastPost().get("tags")).isEmpty());
	}

	@Test
	public void voteAddedAndRemovedOnDraftWithoutComponent() throws Exception {
		open(new Intent());
		b.etTitle.setText("草稿");
		b.arEditText.setText("正文");
		b.publishBottom.tvDraft.performClick();
		waitFor(a::isFinishing);
		String id = (String) lastPost().get("id");

		open(new Intent().putExtra("id", id).putExtra("has_DRAFT", 1));
		waitFor(() -> b.arEditText.length() > 0);
		ForumActivityComponentDetailData vote = new ForumActivityComponentDetailData();
		vote.setTitle("去哪");
		vote.setActivity_type(1);
		pickVote(vote);
		assertEquals(View.VISIBLE, mid().clShowVote.getVisibility());
		mid().ivShowVoteDelete.performClick();

		// Clears the toast left by the first save, so the assertion below can only pass on the
		// second save's toast.
		ShadowToast.reset();
		b.publishBottom.tvDraft.performClick();
		waitFor(a::isFinishing);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		assertEquals(null, Forum.posts.get(id).get("component"));
	}

	@Test
	public void titleCircleAndUploadRules() throws Exception {
		// CONFIG is static and shared between tests, so the finally block restores it even when an
		// assertion fails; the screen reads it when opened.
		Forum.CONFIG.put("subjectRequired", 1);
		try {
			open(new Intent());
			b.arEditText.setText("正文");
			b.publishBottom.tvPublish.performClick();
			assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());
			b.etTitle.setText("标题");
			// a circle is required: publish stays off
			assertFalse(b.publishBottom.tvPublish.isSelected());
			b.publishBottom.tvPublish.performClick();
			assertEquals("请选择圈子", ShadowToast.getTextOfLatestToast());
		} finally {
			Forum.CONFIG.put("subjectRequired", 0);
		}
		// a piecewise circle: its title inputs replace the normal title and decide the button
		b.etTitle.setText("");
		pickCircle("2", "问答圈");
		// Circle "2" turns the title into two piecewise rows; each row is a ViewGroup whose first
		// child is its text input.
		waitFor(() -> b.llPiecewise.getChildCount() == 2);
		assertEquals(View.GONE, b.llPublishNormalTitle.getVisibility());
		assertEquals(View.VISIBLE, b.llPublishSubsectionTitle.getVisibility());
		assertFalse(b.publishBottom.tvPublish.isSelected());
		TextView first = (TextView) ((ViewGroup) b.llPiecewise.getChildAt(0)).getChildAt(0);
		first.setText("怎么去西湖");
		((TextView) ((ViewGroup) b.llPiecewise.getChildAt(1)).getChildAt(0)).setText("从火车站出发");
		assertTrue(b.publishBottom.tvPublish.isSelected());

		// an image that can no longer be read: the upload fails, the toast shows, the screen stays
		File img = file("gone.png", Base64.decode(PNG, Base64.DEFAULT));
		a.onActivityResult(ARE_ToolItem_Image.REQUEST_CODE_IMAGE, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
		// The file is deleted after being picked, so reading it for upload fails when publish is
		// pressed.
		assertTrue(img.delete());
		int before = Forum.posts.size();
		ShadowToast.reset();
		b.publishBottom.tvPublish.performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		settle();
		assertNotNull(ShadowToast.getTextOfLatestToast());
		// The failure toast must not be the missing-title one, the screen must stay open and no
		// post may be added.
		assertFalse("请填写标题".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(a.isFinishing());
		assertEquals(before, Forum.posts.size());

		// back with unsaved text asks to save a draft
		b.imgBack.performClick();
		// Back with unsaved text shows a dialog whose content is save_draft_dialog_title, and the
		// screen stays open until it is answered.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(PublishForumImageTextActivity.save_draft_dialog_title,
				((TextView) ShadowDialog.getLatestDialog().findViewById(com.pribevan.mvp.R.id.tv_dialog_content)).getText().toString());
		assertFalse(a.isFinishing());
	}
}
