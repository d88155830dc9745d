/*
 * Shared Robolectric helpers for the vote and PK editor tests. They build ForumVotePkActivity from
 * the same two extras SelectVoteDialog passes, drive the date-time picker dialog, search view
 * trees and poll the main looper. editor returns the controller so a test can recreate the
 * activity, while openEditor keeps only the activity. pickTime relies on find to reach the
 * dialog's pickers and its confirm button, and each helper drains the main looper at the end so
 * posted UI work has run before assertions.
 */
package com.tormenix.forum_activity_component

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import android.widget.TimePicker
import org.robolectric.RuntimeEnvironment
import com.loper7.date_time_picker.dialog.CardDatePickerDialog
import com.tormenix.forum_activity_component.data.ForumActivityComponentDetailData
import com.tormenix.forum_activity_component.data.UploadActivityComponentData
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/** Runs the main looper until [done] holds (network answers arrive on other threads). */
fun waitMain(done: () -> Boolean) {
    // The wait is bounded at ten seconds. After that, the final assertTrue checks done once more,
    // so a condition met on the last pass still succeeds.
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        // idle runs only tasks already queued on the paused main looper. Sleeping between passes
        // gives background threads time to post their results.
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
    assertTrue("timed out", done())
}

/** Opens the editor as SelectVoteDialog does. */
fun openEditor(type: Int, editData: ForumActivityComponentDetailData? = null): ForumVotePkActivity = editor(type, editData).get()

fun editor(type: Int, editData: ForumActivityComponentDetailData? = null): ActivityController<ForumVotePkActivity> {
    val intent = Intent(RuntimeEnvironment.getApplication(), ForumVotePkActivity::class.java)
        .putExtra("intent_request_component", UploadActivityComponentData(appId = "app", type = type))
        .putExtra("intent_edit_data", editData)
    // setup drives create, start, resume and visible; the following idle flushes work posted
    // during those callbacks, such as fragment transactions.
    val controller = Robolectric.buildActivity(ForumVotePkActivity::class.java, intent).setup()
    shadowOf(Looper.getMainLooper()).idle()
    return controller
}

/** Taps [row], sets the picker that opens to [millis] and confirms. */
fun pickTime(row: View, millis: Long) {
    row.performClick()
    // The row click is expected to have shown a CardDatePickerDialog; the cast fails the test
    // otherwise.
    val root = (ShadowDialog.getLatestDialog() as CardDatePickerDialog).window!!.decorView
    // Only year, month, day, hour and minute are copied into the pickers, so any seconds in millis
    // are dropped. Callers pass whole-minute values, for example (now / 60_000 + 30) * 60_000.
    val c = Calendar.getInstance().apply { timeInMillis = millis }
    find(root, DatePicker::class.java)!!.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH))
    find(root, TimePicker::class.java)!!.apply { hour = c.get(Calendar.HOUR_OF_DAY); minute = c.get(Calendar.MINUTE) }
    // Confirms through the first button whose text is "确定".
    find(root, Button::class.java) { it.text == "确定" }!!.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

fun <T : View> find(view: View, type: Class<T>, match: (T) -> Boolean = { true }): T? {
    // Depth-first pre-order search: a node is checked before its children, and the first match in
    // child order is returned. Null means nothing in the tree matched.
    if (type.isInstance(view) && match(type.cast(view))) return type.cast(view)
    if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type, match)?.let { return it }
    return null
}

fun saveView(activity: ForumVotePkActivity): View = activity.findViewById(R.id.tv_vote_save)
