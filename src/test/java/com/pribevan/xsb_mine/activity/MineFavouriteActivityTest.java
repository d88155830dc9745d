/*
 * Drives MineFavouriteActivity against the running Backend. setUp collects an article and a post.
 * The tests then open the screen, press the clear button, confirm the dialog, and read the server
 * lists again through news and forum to see what was removed. Whether the forum tab shows depends
 * on tags set on XSBCoreApplication. The xsb.backend.failClear property makes the clear request
 * fail with the given message. call turns an asynchronous netGo call into a return value or a
 * thrown AssertionError, and waitFor polls while idling the main looper.
 */
package com.pribevan.xsb_mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.core.network.BaseTask;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.request.MineFavouriteRequest;
import com.pribevan.xsb_mine.request.MinePageRequest;
import com.pribevan.xsb_mine.response.MineFavouriteResponse;
import com.pribevan.xsb_mine.utils.ApiUtil;
import com.pribevan.xsb_mine.utils.NetGoUtilKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class MineFavouriteActivityTest {

    @Before
    public void setUp() {
        // The backend must be running before the collect calls below. Each call blocks until it is
        // answered, so both items exist before any activity starts.
        Backend.start();
        // the user has collected an article and a post
        MineFavouriteRequest request = new MineFavouriteRequest();
        request.id = "c1-2";
        call(ApiUtil.api().collectFavourite(request));
        call(ApiUtil.api().collectPost("p3"));
    }

    @After
    public void tearDown() {
        // Cleared after every test so that a failing clear set by one test does not carry over to
        // the next.
        System.clearProperty("xsb.backend.failClear");
    }

    /**
     * Without the forum tag, the tab bar is hidden and the pager holds only the news page.
     * Clearing empties the server's news favourites and leaves the collected post.
     */
    @Test
    public void forumClosed_showsNewsOnly_andClearEmptiesNews() {
        MineFavouriteActivity activity = Robolectric.buildActivity(MineFavouriteActivity.class).setup().get();
        waitFor(() -> !activity.mineNewsFavouriteFragment.mAdapter.getData().isEmpty());
        assertEquals(View.GONE, activity.vtl_vTab.getVisibility());
        assertEquals(1, activity.adapter.getCount());
        assertEquals("周末天气晴好适合出行", activity.mineNewsFavouriteFragment.mAdapter.getData().get(0).title);
        TextView clear = activity.findViewById(R.id.tv_right_one);
        assertEquals("清空", clear.getText().toString());
        assertEquals(View.VISIBLE, clear.getVisibility());

        confirmClear(activity);
        waitFor(() -> activity.mineNewsFavouriteFragment.mAdapter.getData().isEmpty());
        assertEquals(View.GONE, clear.getVisibility());
        // The server lists are read directly: news is emptied and forum is untouched.
        assertTrue(news().isEmpty());
        assertFalse(forum().isEmpty());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * With the forum tag true and forum_and_news_tab_type 0, both tabs show with posts first, and
     * the pager opens on index 0. Clearing then affects only the forum list.
     */
    @Test
    public void forumOpen_opensOnTagIndex_andClearEmptiesForumOnly() {
        XSBCoreApplication.getInstance().setTag(R.id.xsb_is_forum_open, true);
        XSBCoreApplication.getInstance().setTag(R.id.forum_and_news_tab_type, 0);
        MineFavouriteActivity activity = Robolectric.buildActivity(MineFavouriteActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.vtl_vTab.getVisibility());
        assertEquals("帖子", ((TextView) activity.vtl_vTab.getContentLayout().getChildAt(0)).getText().toString());
        assertEquals("新闻", ((TextView) activity.vtl_vTab.getContentLayout().getChildAt(1)).getText().toString());
        assertEquals(0, activity.vp_container.getCurrentItem());
        // The clear button becomes visible only once the forum page has loaded its items.
        waitFor(() -> activity.findViewById(R.id.tv_right_one).getVisibility() == View.VISIBLE);
        assertEquals("老城区骑行路线分享", activity.mineForumFavouriteFragment.mAdapter.getData().get(0).title);

        confirmClear(activity);
        waitFor(() -> activity.mineForumFavouriteFragment.mAdapter.getData().isEmpty());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_right_one).getVisibility());
        assertTrue(forum().isEmpty());
        assertFalse(news().isEmpty());

        // the news page still has items: its tab shows the button again
        activity.vtl_vTab.getContentLayout().getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, activity.vp_container.getCurrentItem());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_right_one).getVisibility());
    }

    /**
     * With failClear set, the clear request fails. The server message is toasted, and the list,
     * the button and the server's news all stay as they were.
     */
    @Test
    public void failingClear_toastsServerMessage_andKeepsLists() {
        System.setProperty("xsb.backend.failClear", "服务繁忙，请稍后再试");
        MineFavouriteActivity activity = Robolectric.buildActivity(MineFavouriteActivity.class).setup().get();
        waitFor(() -> !activity.mineNewsFavouriteFragment.mAdapter.getData().isEmpty());
        // The item count is taken before clearing so it can be compared after the failed request.
        int shown = activity.mineNewsFavouriteFragment.mAdapter.getItemCount();

        confirmClear(activity);
        waitFor(() -> "服务繁忙，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(shown, activity.mineNewsFavouriteFragment.mAdapter.getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_right_one).getVisibility());
        assertFalse(news().isEmpty());
    }

    /**
     * Taps the clear button, expects ShadowDialog.getLatestDialog to be the showing confirm
     * dialog, then presses its right button, which must close it.
     */
    private static void confirmClear(MineFavouriteActivity activity) {
        activity.findViewById(R.id.tv_right_one).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_dialog_right).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * Reads page "1" of the news favourites from the server.
     */
    private static List<MineFavouriteResponse.DataBean> news() {
        MinePageRequest request = new MinePageRequest();
        request.page = "1";
        return call(ApiUtil.api().getFavouriteList(request)).list;
    }

    private static List<MineFavouriteResponse.DataBean> forum() {
        // Reads page "1" of the collected posts from the server.
        return call(ApiUtil.api().getCollectList("1")).list;
    }

    /**
     * Runs task through netGo and waits for it. A failure becomes an AssertionError carrying the
     * server message, thrown here so that setUp and the checks fail at once. A success returns the
     * RT data cast to T.
     */
    private static <T> T call(BaseTask<RT<T>> task) {
        List<Object> result = new ArrayList<>();
        NetGoUtilKt.netGo(task, data -> {
            result.add(data);
            return Unit.INSTANCE;
        }, (msg, code) -> {
            result.add(new AssertionError(msg));
            return Unit.INSTANCE;
        });
        waitFor(() -> !result.isEmpty());
        if (result.get(0) instanceof AssertionError) throw (AssertionError) result.get(0);
        @SuppressWarnings("unchecked") T data = (T) result.get(0);
        return data;
    }

    /**
     * Idles the main looper and sleeps 20 ms up to 250 times, about 5 s, stopping early once
     * condition holds; the final check then fails with "timed out". It is public because
     * NewsTitleTabFragmentTest imports it.
     */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
