/*
 * Robolectric tests of ForumActivityComponentViewModel against the server. Constant's app_id and
 * session_id are shared between the tests and the view model, so setUp resets them before every
 * test. upload, detail and the delete check wrap the callback methods and wait with waitMain until
 * a result is set. Each step therefore finishes before the next begins, which matters because
 * later calls use the vote id and session from earlier ones.
 */
package com.tormenix.forum_activity_component

import backend.Backend
import com.tormenix.forum_activity_component.data.ForumActivityComponentDetailData
import com.tormenix.forum_activity_component.data.ForumVoteDetailResponse
import com.tormenix.forum_activity_component.data.ForumVoteQuestionData
import com.tormenix.forum_activity_component.data.ForumVoteQuestionSelectorData
import com.tormenix.forum_activity_component.data.UploadActivityComponentData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ForumActivityComponentViewModelTest {
    /**
     * JUnit creates a new test instance for each test, so every test gets its own view model.
     */
    private val vm = ForumActivityComponentViewModel()

    @Before
    fun setUp() {
        Backend.start()
        Constant.debug = false
        Constant.app_id = ""
        Constant.session_id = ""
    }

    private fun vote(title: String, startMs: Long) = ForumActivityComponentDetailData().apply {
        this.title = title
        activity_type = 1
        start_time = startMs
        // end_time is one hour after start, in milliseconds. The upload turns both into seconds,
        // as the later asserts show.
        end_time = startMs + 3_600_000
        items = listOf(ForumVoteQuestionData(title, listOf(ForumVoteQuestionSelectorData("是"), ForumVoteQuestionSelectorData("否"))))
        requestActivityComponent = UploadActivityComponentData(appId = "vote", type = 1)
    }

    private fun upload(id: String?, data: ForumActivityComponentDetailData): Triple<Boolean, String, String> {
        var result: Triple<Boolean, String, String>? = null
        vm.uploadActivityComponent(id, data) { ok, voteId, error -> result = Triple(ok, voteId, error) }
        waitMain { result != null }
        return result!!
    }

    private fun detail(activityId: String, token: String = "forum-token"): Pair<ForumVoteDetailResponse, String?> {
        var result: Pair<ForumVoteDetailResponse, String?>? = null
        // The request's title, type and times are what a failed detail falls back to, as the
        // fallback test checks.
        val request = UploadActivityComponentData(appId = "vote", activityId = activityId, title = "帖子上的标题", type = 1, startTime = 1, endTime = 2)
        vm.getActivityComponentDetail(token, request) { response, error -> result = response to error }
        waitMain { result != null }
        return result!!
    }

    @Test
    fun publishLoadUpdateAndDeleteAgainstTheServer() {
        // A session is fetched first, because an upload without one fails, as the last test shows.
        runBlocking { vm.getSession("forum-token") }
        Constant.app_id = "vote"
        val data = vote("早餐", 1_700_000_000_000)
        val (ok, voteId, error) = upload(null, data)
        assertTrue(error, ok)
        // The upload rewrites data in place: 1_700_000_000_000 ms becomes 1_700_000_000 s, and the
        // end, one hour later, becomes 1_700_003_600.
        assertEquals(1_700_000_000L, data.start_time)
        assertEquals(1_700_003_600L, data.end_time)

        val (loaded, loadError) = detail(voteId)
        assertNull(loadError)
        assertTrue(Constant.session_id.isNotEmpty())
        assertEquals("vote", Constant.app_id)
        assertEquals("早餐", loaded.vote!!.title)
        assertEquals(1_700_000_000L, loaded.vote!!.start_time)
        assertEquals(listOf("是", "否"), loaded.items!![0].options!!.map { it.name })

        val changed = upload(voteId, vote("午餐", 1_700_000_000_000))
        // Updating with an existing id returns that same id and an empty error.
        assertEquals(Triple(true, voteId, ""), changed)
        assertEquals("午餐", detail(voteId).first.vote!!.title)

        var deleted: Boolean? = null
        vm.deleteActivityComponent(voteId) { deleted = it }
        waitMain { deleted != null }
        assertEquals(true, deleted)
        // After deletion, detail for the same id reports the server's error text.
        assertEquals("投票不存在", detail(voteId).second)
    }

    @Test
    fun failedDetailFallsBackToThePostsComponent() {
        val (response, error) = detail("no-such-vote")
        assertEquals("投票不存在", error)
        assertEquals("帖子上的标题", response.vote!!.title)
        // The fallback copies type 1 and start and end times 1 and 2 from the request into the
        // vote.
        assertEquals(1, response.vote!!.activity_type)
        assertEquals(1L, response.vote!!.start_time)
        assertEquals(2L, response.vote!!.end_time)
        // a refused login falls back the same way
        val (noLogin, loginError) = detail("no-such-vote", token = "")
        // The login error text comes back in place of the detail error, and the vote still falls
        // back to the request.
        assertEquals("token不能为空", loginError)
        assertEquals("帖子上的标题", noLogin.vote!!.title)
    }

    @Test
    fun userGetsOnlyVoteAndPkComponentsAndTheDefaultVote() = runBlocking {
        vm.getSession("forum-token")
        // Only components of types 1 and 2 come back, in that order.
        assertEquals(listOf(1, 2), vm.getComponentByUser().components!!.map { it.type })
        Constant.app_id = "pk"
        // After app_id is set to "pk", the default vote has activity_type 2 and template 9.
        val default = vm.getVoteGetDefault().vote!!
        assertEquals(2, default.activity_type)
        assertEquals(9, default.default_template)
    }

    @Test
    fun uploadErrorsComeBackAsFailedResults() {
        Constant.app_id = "vote"
        // Before getSession, the upload fails with the session error text and an empty vote id.
        assertEquals(Triple(false, "", "会话已失效，请重新登录"), upload(null, vote("无会话", 1_700_000_000_000)))
        runBlocking { vm.getSession("forum-token") }
        val reversed = vote("倒序", 1_700_000_000_000).apply { end_time = 1_600_000_000_000 }
        // An end time before the start is refused with its own error text and an empty id.
        assertEquals(Triple(false, "", "结束时间必须大于开始时间"), upload(null, reversed))
        // Updating an id the server does not have fails.
        assertFalse(upload("missing", vote("更新", 1_700_000_000_000)).first)
    }
}
