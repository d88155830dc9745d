package com.pribevan.xsb_mine.bean;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A comment of mine on a post, or a reply of mine to a comment (replyId not empty and not "0").
 */
public class MineForumCommentBean {
    /**
     * Declares no fields or methods beyond those shown, so an instance carries only this data.
     */
    public String id;
    public String replyId;
    public User postUser;
    public User replyUser;
    /**
     * 1 待审核, 3 审核未通过.
     */
    public int status;
    public String content;
    /**
     * 1: the comment is deleted, 2: the post is deleted.
     */
    public int quoteStatus;
    public List<Img> replyImages;
    public ReplyQuoteVO replyQuoteVO;
    public PostListQuoteVO postListQuoteVO;
    /**
     * Milliseconds.
     */
    public long createTime;

    public String getTime() {
        // Zero or negative times give an empty string. The device's default time zone is used.
        return createTime <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(createTime));
    }

    public static class User {
        public String nickname;
    }

    public static class Img {
        public String url;
    }

    public static class ReplyQuoteVO {
        public String content;
        public List<Img> replyImages;
        public int quoteStatus;
        public int deleted;
    }

    public static class PostListQuoteVO {
        public String id;
        public String title;
        /**
         * 3: a video post.
         */
        public int post_type;
        public int allowReplyImg;
        public String cover;
        public List<String> images;
        public String url;

        /**
         * The cover, else the first image.
         */
        public String getPic() {
            // An empty cover string falls through to the images.
            if (!TextUtils.isEmpty(cover)) {
                return cover;
            }
            // Returns null when there is neither a cover nor an image.
            return images == null || images.isEmpty() ? null : images.get(0);
        }

        public String getUrl() {
            return url;
        }
    }
}
