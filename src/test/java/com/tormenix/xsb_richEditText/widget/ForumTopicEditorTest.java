package com.tormenix.xsb_richEditText.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Editable;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.tormenix.xsb_richEditTex.databinding.ActivityArePublishImageTextForumBinding;
import com.tormenix.xsb_richEditText.activities.PublishForumImageTextActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.function.BooleanSupplier;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ForumTopicEditorTest {

	@Before
	public void setUp() {
		Backend.start();
		RuntimeEnvironment.getApplication().getSharedPreferences(XSBCoreApplication.ACCOUNT, Context.MODE_PRIVATE).edit()
				.putString(XSBCoreApplication.KEY_TOKEN, "token-1").commit();
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static PopupWindow popup() {
		return ShadowApplication.getInstance().getLatestPopupWindow();
	}

	static RecyclerView hintList() {
		RecyclerView rv = (RecyclerView) popup().getContentView();
		rv.measure(1080, 2000);
		rv.layout(0, 0, 1080, 2000);
		return rv;
	}

	@Test
	public void topicsFromHintsAndRecommendations() throws Exception {
		PublishForumImageTextActivity a = Robolectric.buildActivity(PublishForumImageTextActivity.class, new Intent()).setup().get();
		ActivityArePublishImageTextForumBinding b = ActivityArePublishImageTextForumBinding.bind(((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0));
		ForumTopicEditor editor = b.topicEditor;
		TopicEditText et = editor.getMBinding().editText;
		RecyclerView recommend = b.publishMiddle.getMBinding().rvRecommend;
		waitFor(() -> recommend.getAdapter().getItemCount() > 0);
		editor.setKeyboardHeight(800);
		et.requestFocus();
		((Editable) et.getText()).insert(0, "#");
		waitFor(() -> popup() != null && popup().isShowing() && hintList().getAdapter().getItemCount() > 0);
		RecyclerView rv = hintList();
		System.out.println("hints " + rv.getAdapter().getItemCount() + " first " + ((TextView) rv.getChildAt(0)).getText());
		rv.getChildAt(1).performClick();
		System.out.println("text [" + et.getText() + "]");
	}
}
