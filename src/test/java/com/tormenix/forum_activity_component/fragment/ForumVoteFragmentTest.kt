/*
 * Drives ForumVoteFragment, the type 1 editor, through nested RecyclerViews: an outer list of
 * question rows, each holding an inner list of option rows. The helpers scroll and then poll until
 * a view holder is bound, because binding happens in later layout passes. The tests cover a full
 * save and reload round trip, the plus and minus buttons with their limits and renumbered labels,
 * and validation toasts. They also check how often the save-state callback fires per keystroke,
 * that a second tap on a removed row is ignored, and that state survives recreation.
 */
package com.tormenix.forum_activity_component.fragment

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tormenix.forum_activity_component.adapter.ForumVoteQuestionAdapter
import com.tormenix.forum_activity_component.adapter.ForumVoteQuestionSelectorViewHolder
import com.tormenix.forum_activity_component.adapter.ForumVoteQuestionViewHolder
import com.tormenix.forum_activity_component.data.ForumActivityComponentDetailData
import com.tormenix.forum_activity_component.data.ForumVoteQuestionData
import com.tormenix.forum_activity_component.data.ForumVoteQuestionSelectorData
import com.tormenix.forum_activity_component.editor
import com.tormenix.forum_activity_component.openEditor
import com.tormenix.forum_activity_component.pickTime
import com.tormenix.forum_activity_component.saveView
import com.tormenix.forum_activity_component.utils.DateUtils
import com.tormenix.forum_activity_component.waitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ForumVoteFragmentTest {

    /**
     * Accepts any Activity and expects the vote fragment at index 0 of its fragment manager.
     */
    private fun fragment(activity: Activity) =
        (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments[0] as ForumVoteFragment

    private fun question(rv: RecyclerView, i: Int): ForumVoteQuestionViewHolder {
        // scrollToPosition only requests a layout; waitMain then idles the looper until the holder
        // for i exists.
        rv.scrollToPosition(i)
        waitMain { rv.findViewHolderForAdapterPosition(i) != null }
        return rv.findViewHolderForAdapterPosition(i) as ForumVoteQuestionViewHolder
    }

    private fun option(q: ForumVoteQuestionViewHolder, i: Int): ForumVoteQuestionSelectorViewHolder {
        // Option holders are bound by the inner RecyclerView, so they are awaited separately after
        // the question holder.
        waitMain { q.mBinding.rvSelector.findViewHolderForAdapterPosition(i) != null }
        return q.mBinding.rvSelector.findViewHolderForAdapterPosition(i) as ForumVoteQuestionSelectorViewHolder
    }

    @Test
    fun newVoteIsReturnedAndOpensAgainFilled() {
        val activity = openEditor(1)
        val b = fragment(activity).mBinding
        // A new vote starts with one question holding two empty options, so save is disabled.
        assertFalse(saveView(activity).isEnabled)
        b.inputTitle.setText("午饭吃什么")
        val q = question(b.rvQuestions, 0)
        q.mBinding.etInputTitle.setText("主食")
        option(q, 0).mBinding.etQuestionSelector.setText("米饭")
        option(q, 1).mBinding.etQuestionSelector.setText("面条")
        // The title, the question title and both options filled are enough to enable save.
        assertTrue(saveView(activity).isEnabled)
        // A whole minute one hour ahead, so the picker can hold it exactly.
        val start = (System.currentTimeMillis() / 60_000 + 60) * 60_000
        pickTime(b.clStart, start)
        pickTime(b.clEnd, start + 2 * 86_400_000)
        // The start row shows the picked time formatted by DateUtils.formatDate.
        assertEquals(DateUtils.formatDate(Date(start)), b.tvStartTime.text.toString())

        saveView(activity).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
        val result = shadowOf(activity).resultIntent.getSerializableExtra("intent_vote_input_result") as ForumActivityComponentDetailData
        assertEquals(1, result.activity_type)
        assertEquals("午饭吃什么", result.title)
        assertEquals(start, result.start_time)
        assertEquals(start + 2 * 86_400_000, result.end_time)
        assertEquals("主食", result.items!![0].title)
        assertEquals(listOf("米饭", "面条"), result.items!![0].options!!.map { it.name })
        // The appId "app" passed by openEditor in the request component is carried into the
        // result.
        assertEquals("app", result.requestActivityComponent!!.appId)

        val again = openEditor(1, result)
        val b2 = fragment(again).mBinding
        assertEquals("午饭吃什么", b2.inputTitle.text.toString())
        assertEquals(DateUtils.formatDate(Date(start + 2 * 86_400_000)), b2.tvEndTime.text.toString())
        val q2 = question(b2.rvQuestions, 0)
        assertEquals("主食", q2.mBinding.etInputTitle.text.toString())
        assertEquals("面条", option(q2, 1).mBinding.etQuestionSelector.text.toString())
        // Reloaded complete data enables save without any typing.
        assertTrue(saveView(again).isEnabled)
    }

    @Test
    fun questionsAndOptionsAreAddedAndRemovedWithinLimits() {
        val b = fragment(openEditor(1)).mBinding
        var q = question(b.rvQuestions, 0)
        // Question labels are zero-padded ("题目 01"), option labels are not ("选项 2").
        assertEquals("题目 01", q.mBinding.tvQuestionName.text.toString())
        // With a single question its minus is hidden, and plus shows while under the limit.
        assertEquals(View.GONE, q.mBinding.ivMinus.visibility)
        assertEquals(View.VISIBLE, q.mBinding.ivPlus.visibility)
        assertEquals("选项 2", option(q, 1).mBinding.tvQuestionSelectorName.text.toString())
        assertEquals(View.GONE, option(q, 0).mBinding.ivMinus.visibility)

        option(q, 0).mBinding.etQuestionSelector.setText("A")
        option(q, 1).mBinding.etQuestionSelector.setText("B")
        // Plus on option 0 inserts a blank option right after it, so A, B becomes A, "", B, and
        // the labels renumber to 3.
        option(q, 0).mBinding.ivPlus.performClick()
        waitMain { q.mBinding.rvSelector.adapter!!.itemCount == 3 }
        // The question holder is looked up again before reading the new option rows.
        q = question(b.rvQuestions, 0)
        assertEquals(listOf("A", "", "B"), (0..2).map { option(q, it).mBinding.etQuestionSelector.text.toString() })
        assertEquals("选项 3", option(q, 2).mBinding.tvQuestionSelectorName.text.toString())
        assertEquals(View.VISIBLE, option(q, 2).mBinding.ivMinus.visibility)
        // Removing the blank middle option brings the count back to two.
        option(q, 1).mBinding.ivMinus.performClick()
        waitMain { q.mBinding.rvSelector.adapter!!.itemCount == 2 }

        q.mBinding.etInputTitle.setText("一")
        // Plus on a question adds a new question after it, which starts with two options.
        q.mBinding.ivPlus.performClick()
        val adapter = b.rvQuestions.adapter as ForumVoteQuestionAdapter
        waitMain { adapter.itemCount == 2 }
        val second = question(b.rvQuestions, 1)
        assertEquals("题目 02", second.mBinding.tvQuestionName.text.toString())
        assertEquals(2, adapter.currentList[1].options!!.size)
        second.mBinding.etInputTitle.setText("二")
        // Removing the first question moves "二" to position 0, and its label renumbers to 题目 01.
        question(b.rvQuestions, 0).mBinding.ivMinus.performClick()
        waitMain { adapter.itemCount == 1 }
        assertEquals("二", adapter.currentList[0].title)
        assertEquals("题目 01", question(b.rvQuestions, 0).mBinding.tvQuestionName.text.toString())

        // Adds questions from the first row until there are ten, waiting for each increase of one.
        while (adapter.itemCount < 10) {
            val n = adapter.itemCount
            question(b.rvQuestions, 0).mBinding.ivPlus.performClick()
            waitMain { adapter.itemCount == n + 1 }
        }
        // At ten questions the plus button is hidden, so ten is the limit.
        assertEquals(View.GONE, question(b.rvQuestions, 0).mBinding.ivPlus.visibility)
        assertEquals("题目 10", question(b.rvQuestions, 9).mBinding.tvQuestionName.text.toString())

        val title = question(b.rvQuestions, 0).mBinding.etInputTitle
        // After 40 characters are set, only 30 remain, so question titles are capped at 30.
        title.setText("x")
        title.setText("长".repeat(40))
        assertEquals(30, title.text.length)
    }

    @Test
    fun saveRefusesEmptyFieldsAndEndNotAfterStart() {
        val activity = openEditor(1)
        val f = fragment(activity)
        // On an empty form, the first reported problem is the missing title.
        f.onSaveEdit()
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast())
        f.mBinding.inputTitle.setText("周末去哪")
        question(f.mBinding.rvQuestions, 0).mBinding.etInputTitle.setText("地点")
        // A question title with empty options keeps save disabled, and onSaveEdit reports
        // "请填写正确数据" without finishing.
        assertFalse(saveView(activity).isEnabled)
        f.onSaveEdit()
        assertEquals("请填写正确数据", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)

        // Complete data with the end before the start: save is enabled, so the range is only
        // checked when saving.
        val later = ForumActivityComponentDetailData().apply {
            title = "周末去哪"
            start_time = 1_800_000_000
            end_time = 1_700_000_000
            items = listOf(ForumVoteQuestionData("地点", listOf(ForumVoteQuestionSelectorData("公园"), ForumVoteQuestionSelectorData("海边"))))
        }
        val reopened = openEditor(1, later)
        assertTrue(saveView(reopened).isEnabled)
        saveView(reopened).performClick()
        assertEquals("结束时间必须大于开始时间", ShadowToast.getTextOfLatestToast())
        assertFalse(reopened.isFinishing)
    }

    @Test
    fun reboundRowsUpdateOncePerKeystrokeAndASecondMinusTapIsIgnored() {
        val f = fragment(openEditor(1))
        val adapter = f.mBinding.rvQuestions.adapter as ForumVoteQuestionAdapter
        // Three plus taps grow the list to four questions, so later removals still leave rows.
        for (n in 1..3) {
            question(f.mBinding.rvQuestions, 0).mBinding.ivPlus.performClick()
            waitMain { adapter.itemCount == n + 1 }
        }
        val q = question(f.mBinding.rvQuestions, 0)
        // The first question grows to five options.
        for (n in 3..5) {
            option(q, 0).mBinding.ivPlus.performClick()
            waitMain { q.mBinding.rvSelector.adapter!!.itemCount == n }
        }
        // The callback is replaced only now, so it counts just the two keystrokes below. Each
        // setText must cause exactly one isSaveButtonEnable call even after the rows were rebound
        // by the inserts.
        var updates = 0
        f.iForumActivityCallback = object : IForumActivityCallback {
            override fun isSaveButtonEnable(enable: Boolean) {
                updates++
            }
        }
        q.mBinding.etInputTitle.setText("一")
        option(q, 0).mBinding.etQuestionSelector.setText("A")
        assertEquals(2, updates)

        // The view is kept so the second click hits the same row after it has been removed.
        val optionMinus = option(q, 0).mBinding.ivMinus
        optionMinus.performClick()
        waitMain { q.mBinding.rvSelector.adapter!!.itemCount == 4 }
        // Tapping the removed row's minus again must change nothing, for the option here and for
        // the question below.
        optionMinus.performClick()
        val questionMinus = q.mBinding.ivMinus
        questionMinus.performClick()
        waitMain { adapter.itemCount == 3 }
        questionMinus.performClick()
        // A condition that is always true drains the looper once, so any queued removal would land
        // before the counts are checked.
        waitMain { true }
        // Questions went 4 to 3 and options 5 to 4, one removal each.
        assertEquals(3, adapter.itemCount)
        assertEquals(4, q.mBinding.rvSelector.adapter!!.itemCount)
    }

    @Test
    fun typedVoteSurvivesRecreation() {
        val controller = editor(1)
        // Only the vote title is typed before recreation. The question and options are filled
        // afterwards to show that the rebuilt lists still work.
        fragment(controller.get()).mBinding.inputTitle.setText("周末去哪")
        controller.recreate()
        val f = fragment(controller.get())
        assertEquals("周末去哪", f.mBinding.inputTitle.text.toString())
        val q = question(f.mBinding.rvQuestions, 0)
        q.mBinding.etInputTitle.setText("地点")
        option(q, 0).mBinding.etQuestionSelector.setText("公园")
        option(q, 1).mBinding.etQuestionSelector.setText("海边")
        assertTrue(saveView(controller.get()).isEnabled)
    }
}
