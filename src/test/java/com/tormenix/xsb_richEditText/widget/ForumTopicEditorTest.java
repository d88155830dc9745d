/*
 * Tests the topic editor on the publish screen: hints for '#' input shown in a popup window,
 * whole-topic deletion, recommended chips, a limit on topic count, and how text typed next to a
 * topic turns into one. type inserts one character at the cursor and lets time pass after each,
 * and popup, laidOut and hint read the latest popup's RecyclerView rows after forcing a layout.
 * The last part of the first test sets the circle and vote lines directly on the middle section.
 * waitFor is shared with the publish-screen tests, and CONFIG changes are undone in a finally
 * block.
 */
package com.tormenix.xsb_richEditText.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.tormenix.xsb_richEditText.activities.PublishForumImageTextActivityTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Editable;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.tormenix.forum_activity_component.data.ForumActivityComponentDetailData;
import com.tormenix.xsb_richEditTex.databinding.ActivityArePublishImageTextForumBinding;
import com.tormenix.xsb_richEditTex.databinding.ForumPublishMiddleBinding;
import com.tormenix.xsb_richEditText.activities.PublishForumImageTextActivity;
import com.tormenix.xsb_richEditText.models.ForumSubjectData;
import com.tormenix.xsb_richEditText.models.ForumTagData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import backend.Backend;
import backend.Forum;

@RunWith(RobolectricTestRunner.class)
public class ForumTopicEditorTest {

	@Before
	public void setUp() {
		// Each test starts with the backend started and a stored token, so the publish screen
		// opens signed in.
		Backend.start();
		RuntimeEnvironment.getApplication().getSharedPreferences(XSBCoreApplication.ACCOUNT, Context.MODE_PRIVATE).edit()
				.putString(XSBCoreApplication.KEY_TOKEN, "token-1").commit();
	}

	/**
	 * The most recent popup window the application has shown, or null before any has been shown.
	 */
	static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/**
	 * Measuring and laying out by hand makes the RecyclerView create its child views, so
	 * getChildAt returns rows; the raw int 1080 as a MeasureSpec has the UNSPECIFIED mode.
	 */
	static RecyclerView laidOut(RecyclerView rv) {
		rv.measure(1080, 2000);
		rv.layout(0, 0, 1080, 2000);
		return rv;
	}

	static String hint(int row) {
		return ((TextView) laidOut((RecyclerView) popup().getContentView()).getChildAt(row)).getText().toString();
	}

	/**
	 * Waits for recommended topics to load, then gives the editor a keyboard height of 800 for
	 * placing the hints above it.
	 */
	static ActivityArePublishImageTextForumBinding open() throws InterruptedException {
		Activity a = Robolectric.buildActivity(PublishForumImageTextActivity.class, new Intent()).setup().get();
		ActivityArePublishImageTextForumBinding b = ActivityArePublishImageTextForumBinding.bind(((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0));
		waitFor(() -> b.publishMiddle.getMBinding().rvRecommend.getAdapter().getItemCount() > 0);
		b.topicEditor.setKeyboardHeight(800);
		return b;
	}

	/**
	 * Inserts one character at the cursor, then allows about 300 ms of real and looper time so
	 * each character's handling finishes before the next.
	 */
	static void type(TopicEditText et, String text) throws InterruptedException {
		for (char c : text.toCharArray()) {
			((Editable) et.getText()).insert(et.getSelectionStart(), String.valueOf(c));
			for (int i = 0; i < 15; i++) {
				Thread.sleep(20);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			}
		}
	}

	@Test
	public void topicsHintsRecommendationsCircleAndVote() throws Exception {
		ActivityArePublishImageTextForumBinding b = open();
		TopicEditText et = b.topicEditor.getMBinding().editText;
		// '#' → the backend's topics above the keyboard; choosing one gives "#name "
		type(et, "#");
		waitFor(() -> popup() != null && popup().isShowing());
		assertEquals("#周末去哪儿", hint(0));
		laidOut((RecyclerView) popup().getContentView()).getChildAt(1).performClick();
		// Choosing the second hint inserts that topic with a leading '#' and a trailing space, and
		// the popup closes.
		assertEquals("#美食推荐 ", et.getText().toString());
		assertFalse(popup().isShowing());
		// a new name is offered as a new topic (the config allows it)
		type(et, "#ab");
		waitFor(() -> popup().isShowing());
		assertEquals("创建新话题：#ab", hint(0));
		// deleting a '#' removes the whole topic
		((Editable) et.getText()).delete(0, 1);
		// Deleting the '#' of the first topic removes "#美食推荐 " as a whole, leaving only "#ab".
		assertEquals("#ab", et.getText().toString());
		// a recommended chip adds its topic
		RecyclerView rv = laidOut(b.publishMiddle.getMBinding().rvRecommend);
		assertEquals("#周末去哪儿", ((TextView) rv.getChildAt(0)).getText().toString());
		rv.getChildAt(0).performClick();
		// Topic ids are the names without '#', in the order they were added.
		assertEquals(Arrays.asList("ab", "周末去哪儿"), b.topicEditor.getHasChooseTopicIds());
		// the chosen circle with its tags, the vote title
		ForumSubjectData subject = new ForumSubjectData();
		subject.setId("1");
		subject.setTitle("生活圈");
		ForumPublishMiddleBinding m = b.publishMiddle.getMBinding();
		b.publishMiddle.setCurrentForumSubjectData(subject, new ArrayList<>(Arrays.asList(
				new ForumTagData("c1", "11", 1, 1, "1", "美食"), new ForumTagData("c1", "12", 1, 2, "1", "旅行"))), true);
		assertEquals("生活圈 美食 旅行", m.tvSelectedCircles.getText().toString());
		assertTrue(m.ivSelectedCircles.isSelected());
		b.publishMiddle.setCurrentForumSubjectData(new ForumSubjectData(), new ArrayList<>(Arrays.asList(
				new ForumTagData("c1", "11", 1, 1, "1", "美食"))), true);
		// A subject without a title leaves the circle line as a space followed by the tag name.
		assertEquals(" 美食", m.tvSelectedCircles.getText().toString());
		ForumActivityComponentDetailData vote = new ForumActivityComponentDetailData();
		vote.setTitle("一二三四五六七八九十十一");
		vote.setActivity_type(2);
		b.publishMiddle.setActivityComponentTitle(vote);
		// Type 2 uses the PK prefix; the 12-character title is cut to its first 10 characters plus
		// "...".
		assertEquals("PK投票：一二三四五六七八九十...", m.tvShowVote.getText().toString());
		vote.setActivity_type(1);
		vote.setTitle("周末");
		b.publishMiddle.setActivityComponentTitle(vote);
		assertEquals("投票：周末", m.tvShowVote.getText().toString());
	}

	@Test
	public void textTypedRightBeforeATopicBecomesATopic() throws Exception {
		TopicEditText et = open().topicEditor.getMBinding().editText;
		type(et, "#ab#cd");
		// Typing '#' right after a topic closes the first one with a space, so "#ab#cd" becomes
		// "#ab #cd".
		assertEquals("#ab #cd", et.getText().toString());
		// after a space: one '#' before the text, one space after it
		et.setSelection(4);
		type(et, "q");
		assertEquals("#ab #q #cd", et.getText().toString());
		// pasted between the topics, then typed on right before "#cd"
		((Editable) et.getText()).insert(7, "x y");
		// The pasted text is only idled for 40 ms and stays plain text, not a topic.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
		// Index 10 is right before "#cd" in "#ab #q x y#cd"; typing z there makes "#z " a topic.
		et.setSelection(10);
		type(et, "z");
		assertEquals("#ab #q x y#z #cd", et.getText().toString());
		// The cursor ends at 12, right after "#z" and before its trailing space.
		assertEquals(12, et.getSelectionStart());
	}

	@Test
	public void newTopicRowOnlyWhenConfigAllows() throws Exception {
		// With creation turned off the popup lists only the matching topic and no new-topic row.
		Forum.CONFIG.put("userCreateTopic", 0);
		try {
			ActivityArePublishImageTextForumBinding b = open();
			TopicEditText et = b.topicEditor.getMBinding().editText;
			type(et, "#美");
			waitFor(() -> popup() != null && popup().isShowing());
			assertEquals("#美食推荐", hint(0));
			assertEquals(1, ((RecyclerView) popup().getContentView()).getAdapter().getItemCount());
			type(et, "x");
			// "#美x" matches no topic, so the popup closes.
			waitFor(() -> !popup().isShowing());
			assertFalse(popup().isShowing());
			// at most 50 topics
			for (int i = 0; i < 50; i++) b.topicEditor.addFullTopic("t" + i);
			int count = b.topicEditor.getHasChooseTopicIds().size();
			// Adding a topic past the limit shows a toast and leaves the count unchanged, at no
			// more than 50.
			b.topicEditor.addFullTopic("more");
			assertEquals("话题数量已达上限", ShadowToast.getTextOfLatestToast());
			assertEquals(count, b.topicEditor.getHasChooseTopicIds().size());
			assertTrue(count <= 50);
		} finally {
			Forum.CONFIG.put("userCreateTopic", 1);
		}
	}
}
