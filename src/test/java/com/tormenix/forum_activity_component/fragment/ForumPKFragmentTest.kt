/*
 * Drives ForumPKFragment inside ForumVotePkActivity opened with type 2, where a PK is one question
 * whose two options are the red and blue sides. Save enables only once the title and both sides
 * are filled. Saving returns them with the picked times as RESULT_OK, and that result opens the
 * editor again already filled. Missing sides and a non-increasing time range are refused with
 * toasts while the activity stays open, and typed text survives recreation.
 */
package com.tormenix.forum_activity_component.fragment

import android.app.Activity
import com.tormenix.forum_activity_component.ForumVotePkActivity
import com.tormenix.forum_activity_component.data.ForumActivityComponentDetailData
import com.tormenix.forum_activity_component.editor
import com.tormenix.forum_activity_component.openEditor
import com.tormenix.forum_activity_component.pickTime
import com.tormenix.forum_activity_component.saveView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ForumPKFragmentTest {

    /**
     * The editor is expected to host the PK fragment as its first fragment.
     */
    private fun fragment(activity: ForumVotePkActivity) = activity.supportFragmentManager.fragments[0] as ForumPKFragment

    @Test
    fun newPkIsReturnedRedFirstAndOpensAgainFilled() {
        val activity = openEditor(2)
        val b = fragment(activity).mBinding
        b.inputTitle.setText("豆浆甜还是咸")
        b.inputRed.setText("甜")
        // With red filled but blue empty, save stays disabled.
        assertFalse(saveView(activity).isEnabled)
        b.inputBlue.setText("咸")
        assertTrue(saveView(activity).isEnabled)
        // Rounds now down to a whole minute and adds 30, e.g. 12:00:45 gives 12:30:00, a value the
        // minute-precision picker can express exactly.
        val start = (System.currentTimeMillis() / 60_000 + 30) * 60_000
        pickTime(b.clStart, start)
        // The end is one day, 86_400_000 ms, after the start.
        pickTime(b.clEnd, start + 86_400_000)

        saveView(activity).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent.getSerializableExtra("intent_vote_input_result") as ForumActivityComponentDetailData
        assertEquals(2, result.activity_type)
        assertEquals(9, result.default_template)
        assertEquals(start, result.start_time)
        assertEquals(start + 86_400_000, result.end_time)
        // A PK is stored as a single question whose options are ordered red first, then blue.
        assertEquals(1, result.items!!.size)
        assertEquals("豆浆甜还是咸", result.items!![0].title)
        assertEquals(listOf("甜", "咸"), result.items!![0].options!!.map { it.name })

        // Feeding the result back as edit data checks the save and load round trip.
        val again = fragment(openEditor(2, result)).mBinding
        assertEquals("豆浆甜还是咸", again.inputTitle.text.toString())
        assertEquals("甜", again.inputRed.text.toString())
        assertEquals("咸", again.inputBlue.text.toString())
    }

    @Test
    fun emptySideShowsItsOwnHintAndEndMustFollowStart() {
        val activity = openEditor(2)
        val f = fragment(activity)
        f.mBinding.inputTitle.setText("猫还是狗")
        f.mBinding.inputRed.setText("猫")
        // Calling onSaveEdit directly runs validation with one side missing: first blue is
        // reported, then red.
        f.onSaveEdit()
        assertEquals("请输入蓝方观点", ShadowToast.getTextOfLatestToast())
        f.mBinding.inputRed.setText("")
        f.mBinding.inputBlue.setText("狗")
        f.onSaveEdit()
        assertEquals("请输入红方观点", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)

        // Start equals end, which is refused: the end must be strictly later than the start.
        val reversed = ForumActivityComponentDetailData().apply {
            title = "猫还是狗"
            start_time = 1_800_000_000_000
            end_time = 1_800_000_000_000
        }
        // The edit data has no items, so both sides are typed after opening.
        val reopened = openEditor(2, reversed)
        fragment(reopened).mBinding.inputRed.setText("猫")
        fragment(reopened).mBinding.inputBlue.setText("狗")
        saveView(reopened).performClick()
        assertEquals("结束时间必须大于开始时间", ShadowToast.getTextOfLatestToast())
        assertFalse(reopened.isFinishing)
    }

    @Test
    fun typedPkSurvivesRecreation() {
        val controller = editor(2)
        fragment(controller.get()).mBinding.inputTitle.setText("猫还是狗")
        // recreate rebuilds the activity from saved state; the title typed before must reappear in
        // the new fragment's binding.
        controller.recreate()
        val b = fragment(controller.get()).mBinding
        assertEquals("猫还是狗", b.inputTitle.text.toString())
        b.inputRed.setText("猫")
        b.inputBlue.setText("狗")
        assertTrue(saveView(controller.get()).isEnabled)
    }
}
