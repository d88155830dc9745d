/*
 * Checks SelectVoteDialog.showSelectVoteDialog end to end on a bare FragmentActivity, with Backend
 * started before each test. Without a detail it shows a chooser whose PK choice launches
 * ForumVotePkActivity for a result, carrying a component request and a template. With a vote
 * detail it skips the chooser and launches the editor directly. With an empty token it shows a
 * toast instead. Answers arrive on other threads, so each step waits with waitMain before
 * asserting.
 */
package com.tormenix.forum_activity_component.dialog

import android.view.View
import androidx.fragment.app.FragmentActivity
import backend.Backend
import com.tormenix.forum_activity_component.Constant
import com.tormenix.forum_activity_component.ForumVotePkActivity
import com.tormenix.forum_activity_component.R
import com.tormenix.forum_activity_component.data.ForumActivityComponentDetailData
import com.tormenix.forum_activity_component.data.UploadActivityComponentData
import com.tormenix.forum_activity_component.waitMain
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SelectVoteDialogTest {
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        Backend.start()
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    @Test
    fun chosenTypeOpensTheEditorForResult() {
        // No detail is passed, so the type chooser is expected; the empty lambda ignores the
        // callback.
        SelectVoteDialog.showSelectVoteDialog(activity, "forum-token", null) {}
        waitMain { ShadowDialog.getLatestDialog() is SelectVoteDialog }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.tv_select_vote).visibility)
        dialog.findViewById<View>(R.id.tv_select_pk).performClick()

        // peek leaves the started intent queued so the next line can take it.
        waitMain { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity).nextStartedActivityForResult
        // Expected values for the PK choice are request code 10400, component type 2 and template
        // 9. Constant.app_id must read "pk" after the launch.
        assertEquals(10400, started.requestCode)
        assertEquals(ForumVotePkActivity::class.java.name, started.intent.component!!.className)
        val component = started.intent.getSerializableExtra("intent_request_component") as UploadActivityComponentData
        assertEquals(2, component.type)
        assertEquals("pk", Constant.app_id)
        val template = started.intent.getSerializableExtra("intent_edit_data") as ForumActivityComponentDetailData
        assertEquals(9, template.default_template)
    }

    @Test
    fun givenVoteOpensItsEditorDirectlyAndLoginErrorsAreShown() {
        // A detail with activity_type 1 and a request component stands for an existing vote being
        // edited.
        val detail = ForumActivityComponentDetailData().apply {
            activity_type = 1
            requestActivityComponent = UploadActivityComponentData(appId = "vote", type = 1)
        }
        SelectVoteDialog.showSelectVoteDialog(activity, "forum-token", detail) {}
        // No dialog is awaited here; the editor launch itself is the condition.
        waitMain { shadowOf(activity).peekNextStartedActivityForResult() != null }
        assertEquals(detail.activity_type, (shadowOf(activity).nextStartedActivityForResult.intent
            .getSerializableExtra("intent_edit_data") as ForumActivityComponentDetailData).activity_type)

        // An empty token is refused with a toast rather than opening anything.
        SelectVoteDialog.showSelectVoteDialog(activity, "", null) {}
        waitMain { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("token不能为空", ShadowToast.getTextOfLatestToast())
    }
}
