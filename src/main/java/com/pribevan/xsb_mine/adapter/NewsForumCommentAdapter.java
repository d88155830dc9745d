/*
 * Binds one row of the user's forum comment history. Each MineForumCommentBean is shown either as
 * a comment on a post or as a reply to another comment, decided from replyId. That choice sets the
 * status and type labels, whose nickname is shown, and whether the quoted-comment block appears.
 * Quoted post and reply data may be null or flagged deleted, and then placeholder strings or
 * toasts take the place of content and navigation. Clicks on the post block open the post, clicks
 * on a reply's content open its reply list, and delete clicks go to an optional listener
 * registered through setOnDelClickListener.
 */
package com.pribevan.xsb_mine.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.utils.EmojiUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.bean.MineForumCommentBean;
import com.pribevan.xsb_mine.utils.NewsUtil;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;
import com.pribevan.xsb_news_common.widget.AlignCornerTextView;

/**
 * Description: 帖子评论
 */

public class NewsForumCommentAdapter extends BaseRecyclerAdapter<MineForumCommentBean, BaseRecycleViewHolder> {
    public NewsForumCommentAdapter() {
        // Every row is inflated from this single layout, so every view id looked up in setViewData
        // must exist in it.
        super(R.layout.xsb_mine_item_forum_comment_layout);
    }

    /**
     * Stays null until set; the delete click checks for null and then does nothing.
     */
    OnDelClickListener delClickListener;

    /**
     * Returns this so the setter can be chained after construction.
     */
    public NewsForumCommentAdapter setOnDelClickListener(OnDelClickListener delClickListener) {
        this.delClickListener = delClickListener;
        return this;
    }

    @Override
    protected void setViewData(BaseRecycleViewHolder viewHolder, MineForumCommentBean entity, int position) {
        if (entity == null) {
            return;
        }
        // The position is captured at bind time, so the listener receives the index the row had
        // when it was last bound.
        viewHolder.getView(R.id.rtv_del).setOnClickListener(v -> {
            if(delClickListener!=null) delClickListener.onDelClick(position,entity);
        });

        // A blank or "0" replyId marks a comment on the post itself; e.g. replyId "57" makes
        // isPost false, so the row reads as a reply and the quoted comment block is shown.
        boolean isPost = TextUtils.isEmpty(entity.replyId)|| TextUtils.equals("0",entity.replyId);

        ((TextView) viewHolder.getView(R.id.rtv_status)).setText(isPost?"评论了":"回复了");

        TextView nameView= viewHolder.getView(R.id.rtv_name);
        String name="";
        // For a post comment the post author's nickname is shown, for a reply the replied user's;
        // if the matching user object is null the name stays empty.
        if (isPost && entity.postUser !=null){
            name=entity.postUser.nickname;
        }else if(!isPost && entity.replyUser !=null){
            name=entity.replyUser.nickname;
        }
        nameView.setText(name);

        ((TextView) viewHolder.getView(R.id.rtv_type)).setText(isPost?"的帖子":"的评论");

        TextView timeView= viewHolder.getView(R.id.rtv_time);
        timeView.setText(entity.getTime());

        //本人发布评论的内容
        AlignCornerTextView contentView = viewHolder.getView(R.id.rtv_content);
        
        String style = null;
        // Status 1 tags the content as awaiting review and 3 as rejected; any other status passes
        // a null tag.
        if(entity.status == 1){
            style = "待审核";
        }else if(entity.status == 3){
            style = "审核未通过";
        }
        
        EmojiUtils.Companion.setText(contentView, entity.content,style);


        //帖子信息
        viewHolder.getView(R.id.ll_forum);
        //发布的是主贴
        NewsUtil.setVisibility(viewHolder.getView(R.id.ll_comment), isPost ?View.GONE: View.VISIBLE);

        //发布的评论回复的人
        TextView replyUserNameView = viewHolder.getView(R.id.rtv_replyUserName);
        TextView replyContentView = viewHolder.getView(R.id.rtv_replyContent);
        replyUserNameView.setText(entity.replyUser == null ? "" : entity.replyUser.nickname);
        // A null quoted reply shows the deleted-comment string resource instead of content.
        EmojiUtils.Companion.setText(replyContentView, entity.replyQuoteVO == null ? replyContentView.getResources().getString(R.string.news_comment_has_del) :entity.replyQuoteVO.content,null);

        TextView forumTitleView = viewHolder.getView(R.id.rtv_forumTitle);
        forumTitleView.setText(entity.postListQuoteVO == null ? forumTitleView.getResources().getString( R.string.news_forum_has_del) : entity.postListQuoteVO.title);

        ImageView forumImageView = viewHolder.getView(R.id.img_forumImg);
        ImageView player = viewHolder.getView(R.id.ivPlayer);
        String forumPic = entity.postListQuoteVO == null ? "" : entity.postListQuoteVO.getPic();
        if (!TextUtils.isEmpty(forumPic)) {
            forumImageView.setVisibility(View.VISIBLE);
            Glide.with(forumImageView).load(entity.postListQuoteVO == null ? "" : entity.postListQuoteVO.getPic()).into(forumImageView);
            // postListQuoteVO cannot be null here because a null quote yields an empty forumPic;
            // post_type 3 shows the play overlay on the thumbnail.
            player.setVisibility(entity.postListQuoteVO.post_type == 3 ? View.VISIBLE : View.GONE);
        } else {
            player.setVisibility(View.GONE);
            forumImageView.setVisibility(View.GONE);
        }

        viewHolder.getView(R.id.ll_forum).setOnClickListener(v -> {
            // A deleted post is quoteStatus 2, whereas the reply handlers below treat 1 as a
            // deleted comment.
            if (entity.quoteStatus == 2) {//已被删除
                ToastUtils.show(v.getContext(), "帖子已被删除");
            } else {
                JumpUtils.activityJump(v.getContext(), entity.postListQuoteVO == null ? null : entity.postListQuoteVO.getUrl());
            }
        });

        //跳到回复列表
        contentView.setOnClickListener(v -> {
            // Same test as isPost; clicks on a post-level comment do nothing.
            boolean isMain = TextUtils.isEmpty(entity.replyId) || TextUtils.equals(entity.replyId, "0");
            if (!isMain) {//回复
                if (entity.quoteStatus == 1) {//被删除
                    ToastUtils.show(v.getContext(), "评论已被删除");
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString("replyId", entity.replyId);
                    // Defaults to true when there is no quoted post; otherwise true only when
                    // allowReplyImg is 1.
                    bundle.putBoolean("showCommentPic",entity.postListQuoteVO == null?true:entity.postListQuoteVO.allowReplyImg == 1);
                    JumpUtils.activityJump(v.getContext(), R.string.are_router_reply_list, bundle);
                }
            }
        });
        //评论相关的图片
        RecyclerView rcv_image_comment=  viewHolder.getView(R.id.rcv_image_comment);
        // Reset on each bind so a recycled row does not keep the previous item's visibility before
        // the helper runs.
        NewsCommonUtils.setVisibility(rcv_image_comment, View.GONE);
        MineAssociateSimpleViewHolder.showCommentImages(rcv_image_comment, entity.replyImages, entity.quoteStatus == 1 ? "评论已被删除" :null,false);
        //被回复的评论图片
        RecyclerView rcv_parent_image_comment=  viewHolder.getView(R.id.rcv_parent_image_comment);
        NewsCommonUtils.setVisibility(rcv_parent_image_comment, View.GONE);
        // The quoted reply counts as deleted when it is null, its quoteStatus is 1 or its deleted
        // flag is 1.
        MineAssociateSimpleViewHolder.showCommentImages(rcv_parent_image_comment, entity.replyQuoteVO == null?null:entity.replyQuoteVO.replyImages, entity.replyQuoteVO == null || entity.replyQuoteVO.quoteStatus == 1|| entity.replyQuoteVO.deleted == 1 ? "评论已被删除" :null,true);
    }

    public interface OnDelClickListener {
        void onDelClick(int index,MineForumCommentBean bean);
    }
}
