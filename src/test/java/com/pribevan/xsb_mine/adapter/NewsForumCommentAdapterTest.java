/*
 * Renders NewsForumCommentAdapter rows in a RecyclerView on a plain Activity and checks how each
 * comment bean is shown and what taps do. setUp stores one emoji definition in SPUtil and builds
 * four beans: a comment on a post, a reply to a comment, one whose quoted comment is shown as
 * deleted, and one whose post is shown as deleted. It then lays the list out at 1080 by 8000 so
 * every row is bound. Deletes go to a listener that records into deleted; other taps start an
 * activity, read from the shadow activity, or show a toast.
 */
package com.pribevan.xsb_mine.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.mvp.utils.SPUtil;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.bean.MineForumCommentBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewsForumCommentAdapterTest {
    private Activity activity;
    private RecyclerView recyclerView;
    /**
     * Filled by the delete listener with the row index followed by the bean.
     */
    private final List<Object> deleted = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        NewsForumCommentAdapter adapter = new NewsForumCommentAdapter()
                .setOnDelClickListener((index, bean) -> deleted.addAll(Arrays.asList(index, bean)));
        recyclerView.setAdapter(adapter);
        activity.setContentView(recyclerView);

        // One emoji mapping under EmojiJsonKey; its code [微笑] in a comment's content is what row 0
        // shows as an ImageSpan.
        SPUtil.get().putString("EmojiJsonKey", "[{\"code\":\"[微笑]\",\"name\":\"微笑\",\"url\":\"" + XSBCoreApplication.getBaseUrl() + "e.png\"}]");
        // bean(replyId, status, content, quoteStatus). Status 1 here gives the content "待审核
        // 好文[微笑]"; row 1 shows status 3 as "审核未通过 同意".
        MineForumCommentBean comment = bean("0", 1, "好文[微笑]", 0);
        comment.postUser = user("小王");
        comment.replyImages = Arrays.asList(img(XSBCoreApplication.getBaseUrl() + "a.png"), img(XSBCoreApplication.getBaseUrl() + "b.png"));
        // post(title, postType, allowReplyImg). In row 0, post type 3 with a cover shows both the
        // cover image and the player icon; type 1 in row 1 shows neither.
        comment.postListQuoteVO = post("周末骑行", 3, 1);
        comment.postListQuoteVO.cover = XSBCoreApplication.getBaseUrl() + "cover.png";
        comment.postListQuoteVO.url = XSBCoreApplication.getBaseUrl() + "bbs/post/p1";

        MineForumCommentBean reply = bean("r1", 3, "同意", 0);
        reply.replyUser = user("小李");
        reply.replyQuoteVO = new MineForumCommentBean.ReplyQuoteVO();
        reply.replyQuoteVO.content = "原评论";
        reply.replyQuoteVO.replyImages = Arrays.asList(img(XSBCoreApplication.getBaseUrl() + "c.png"));
        reply.postListQuoteVO = post("图文帖", 1, 0);

        // quoteStatus 1 with its own images. Row 2 shows the deleted-comment hint both as quoted
        // text and in place of its image list.
        MineForumCommentBean deletedQuote = bean("r2", 2, "还在吗", 1);
        deletedQuote.replyImages = Arrays.asList(img(XSBCoreApplication.getBaseUrl() + "d.png"));

        // Empty replyId, quoteStatus 2 and no post quote; tapping its post area toasts the
        // deleted-post hint.
        MineForumCommentBean deletedPost = bean("", 2, "看看", 2);
        adapter.setData(Arrays.asList(comment, reply, deletedQuote, deletedPost));
        // The exact 8000-pixel height leaves room for all four rows, so
        // findViewHolderForAdapterPosition finds a holder for each. Without it, a row left unbound
        // would make row() dereference null.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 8000);
    }

    /**
     * Checks the binding of a comment on a post and of a reply to a comment, and where their taps
     * lead. The content of row 0 starts nothing, its forum area opens the post url, the delete of
     * row 1 reaches the listener, and the content of row 1 opens the reply list.
     */
    @Test
    public void rowsAreBound_andTapsReachListenerAndRoutes() {
        View row = row(0);
        assertEquals("评论了", text(row, R.id.rtv_status));
        assertEquals("小王", text(row, R.id.rtv_name));
        assertEquals("的帖子", text(row, R.id.rtv_type));
        assertEquals("待审核 好文[微笑]", text(row, R.id.rtv_content));
        Spanned content = (Spanned) ((TextView) row.findViewById(R.id.rtv_content)).getText();
        // The [微笑] code becomes exactly one ImageSpan from the stored emoji list.
        assertEquals(1, content.getSpans(0, content.length(), ImageSpan.class).length);
        assertEquals(View.GONE, row.findViewById(R.id.ll_comment).getVisibility());
        assertEquals("周末骑行", text(row, R.id.rtv_forumTitle));
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_forumImg).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.ivPlayer).getVisibility());
        RecyclerView images = row.findViewById(R.id.rcv_image_comment);
        assertEquals(View.VISIBLE, images.getVisibility());
        // Two replyImages give two items in the row's inner image list.
        assertEquals(2, images.getAdapter().getItemCount());

        row.findViewById(R.id.rtv_content).performClick();
        // Tapping the content of this comment on a post starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        row.findViewById(R.id.ll_forum).performClick();
        // The forum area opens the post's url as an ACTION_VIEW intent.
        Intent post = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, post.getAction());
        assertEquals(XSBCoreApplication.getBaseUrl() + "bbs/post/p1", post.getDataString());

        row = row(1);
        assertEquals("回复了", text(row, R.id.rtv_status));
        assertEquals("小李", text(row, R.id.rtv_name));
        assertEquals("的评论", text(row, R.id.rtv_type));
        assertEquals("审核未通过 同意", text(row, R.id.rtv_content));
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_comment).getVisibility());
        assertEquals("小李", text(row, R.id.rtv_replyUserName));
        assertEquals("原评论", text(row, R.id.rtv_replyContent));
        // The quoted comment's one image goes into the parent image list, while the reply's own
        // list is hidden because it has no images.
        assertEquals(1, ((RecyclerView) row.findViewById(R.id.rcv_parent_image_comment)).getAdapter().getItemCount());
        assertEquals(View.GONE, row.findViewById(R.id.rcv_image_comment).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.img_forumImg).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.ivPlayer).getVisibility());

        row.findViewById(R.id.rtv_del).performClick();
        assertEquals(1, deleted.get(0));
        // assertSame: the listener gets the very bean object at position 1, not a copy.
        assertSame(((NewsForumCommentAdapter) recyclerView.getAdapter()).getData().get(1), deleted.get(1));

        row.findViewById(R.id.rtv_content).performClick();
        Intent replies = shadowOf(activity).getNextStartedActivity();
        // The action is the string of the are_router_reply_list resource; the extras carry replyId
        // "r1" and showCommentPic false.
        assertEquals(activity.getString(R.string.are_router_reply_list), replies.getAction());
        assertEquals("r1", replies.getStringExtra("replyId"));
        assertFalse(replies.getBooleanExtra("showCommentPic", true));
    }

    /**
     * Checks the deleted-comment and deleted-post rows: hint texts are shown, and taps toast the
     * hint instead of starting an activity.
     */
    @Test
    public void deletedCommentAndPost_showHintsAndToast() {
        View row = row(2);
        View postRow = row(3);
        assertEquals("还在吗", text(row, R.id.rtv_content));
        assertEquals("评论已被删除", text(row, R.id.rtv_replyContent));
        assertEquals("帖子已被删除", text(row, R.id.rtv_forumTitle));
        // own images of a deleted comment give way to the hint
        RecyclerView images = row.findViewById(R.id.rcv_image_comment);
        assertEquals(View.VISIBLE, images.getVisibility());
        // The inner list is measured and laid out by hand so that its first child exists to read.
        images.measure(0, 0);
        images.layout(0, 0, 1080, 200);
        // The only child of the image list shows the hint text instead of an image.
        assertEquals("评论已被删除", ((TextView) images.getChildAt(0)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.rcv_parent_image_comment).getVisibility());
        row.findViewById(R.id.rtv_content).performClick();
        // Idles the main looper before reading the latest toast.
        ShadowLooper.idleMainLooper();
        assertEquals("评论已被删除", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        postRow.findViewById(R.id.ll_forum).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("帖子已被删除", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private View row(int position) {
        // Relies on the layout done in setUp; returns the bound item view of that position.
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads the text of the TextView with this id in a row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Fills only the fields the adapter reads for status, content, quote state and reply id.
     */
    private static MineForumCommentBean bean(String replyId, int status, String content, int quoteStatus) {
        MineForumCommentBean bean = new MineForumCommentBean();
        bean.replyId = replyId;
        bean.status = status;
        bean.content = content;
        bean.quoteStatus = quoteStatus;
        return bean;
    }

    private static MineForumCommentBean.User user(String nickname) {
        MineForumCommentBean.User user = new MineForumCommentBean.User();
        user.nickname = nickname;
        return user;
    }

    private static MineForumCommentBean.Img img(String url) {
        MineForumCommentBean.Img img = new MineForumCommentBean.Img();
        img.url = url;
        return img;
    }

    /**
     * Sets the fields the rows use for the post title, the player icon and the showCommentPic
     * extra.
     */
    private static MineForumCommentBean.PostListQuoteVO post(String title, int postType, int allowReplyImg) {
        MineForumCommentBean.PostListQuoteVO post = new MineForumCommentBean.PostListQuoteVO();
        post.title = title;
        post.post_type = postType;
        post.allowReplyImg = allowReplyImg;
        return post;
    }
}
