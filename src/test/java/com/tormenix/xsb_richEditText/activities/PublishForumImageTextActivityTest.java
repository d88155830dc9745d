package com.tormenix.xsb_richEditText.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.tormenix.xsb_richEditTex.databinding.ActivityArePublishImageTextForumBinding;

import org.robolectric.RuntimeEnvironment;

import com.pribevan.xsb_core_net.application.XSBCoreApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class PublishForumImageTextActivityTest {

	@Before
	public void setUp() {
		Backend.start();
	}

	static void signIn(boolean signedIn) {
		Context context = RuntimeEnvironment.getApplication();
		context.getSharedPreferences(XSBCoreApplication.ACCOUNT, Context.MODE_PRIVATE).edit()
				.putString(XSBCoreApplication.KEY_TOKEN, signedIn ? "token-1" : null).commit();
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static ActivityArePublishImageTextForumBinding bind(PublishForumImageTextActivity a) {
		return ActivityArePublishImageTextForumBinding.bind(((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0));
	}

	@Test
	public void explore() throws Exception {
		signIn(true);
		PublishForumImageTextActivity a = Robolectric.buildActivity(PublishForumImageTextActivity.class, new Intent()).setup().get();
		waitFor(() -> false);
		System.out.println("title count " + bind(a).titleCount.getText());
	}
}
