/*
 * Holds typed references to the views of the xsb_mine_activity_sidebar layout, so callers reach
 * each child through a field instead of looking it up by id. Either inflate overload creates the
 * view tree and hands its root to bind. bind finds every required child under that root and throws
 * on the first one absent, and it wraps the two included sub-layouts in their own binding objects.
 * It then passes everything to the private constructor. Every field is final, so an instance stays
 * tied to the one view tree it was built from, and binding another tree needs a new call to bind
 * or inflate.
 */
package com.pribevan.xsb_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.pribevan.mvp.databinding.NewsLayoutTitleStatusBarBinding;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.widget.ScrollDragView;
import com.pribevan.xsb_news_common.widget.NestedRecyclerView;

/**
 * 视图绑定类
 * 用于访问 xsb_mine_activity_sidebar.xml
 */
public final class XsbMineActivitySidebarBinding implements ViewBinding {

    // 根布局
    @NonNull
    private final DrawerLayout rootView;

    // 子视图
    @NonNull
    public final CardView cardContentItem;
    @NonNull
    public final ConstraintLayout clVipCenter;
    @NonNull
    public final FrameLayout flContentItem;
    @NonNull
    public final Guideline glLeft;
    @NonNull
    public final ImageView imgJiFenBg;
    @NonNull
    public final ImageView imgJiFenIcon;
    @NonNull
    public final ImageFilterView ivAvatar;
    @NonNull
    public final Group jiFenGroup;
    /**
     * A nested binding rather than a plain view: the children of the ll_forumManager sub-layout
     * are reached through this object, which bind builds by passing that view to
     * XsbMineLayoutForumManagerBinding.bind.
     */
    @NonNull
    public final XsbMineLayoutForumManagerBinding llForumManager;
    @NonNull
    public final LinearLayout llMineSideLayout;
    @NonNull
    public final ScrollDragView mineScrollDragView;
    @NonNull
    public final NestedRecyclerView rlvContentItem;
    @NonNull
    public final NestedRecyclerView rlvGroupContent;
    @NonNull
    public final RoundTextView rtvHeaderVerifyTag;
    @NonNull
    public final RoundTextView rtvJiFen;
    @NonNull
    public final RoundTextView rtvJiFenNoLogin;
    @NonNull
    public final RoundTextView rtvMsg;
    @NonNull
    public final RoundTextView rtvNickNameStatus;
    @NonNull
    public final RoundTextView tvJiFenText;
    @NonNull
    public final RoundTextView tvNickName;
    @NonNull
    public final RoundTextView tvQRCode;
    @NonNull
    public final RoundTextView tvSetting;
    @NonNull
    public final View viewBg;
    /**
     * Status bar children are reached through this object, which bind builds from the view with id
     * view_status_bar.
     */
    @NonNull
    public final NewsLayoutTitleStatusBarBinding viewStatusBar; // 复用已有ViewBinding

    /**
     * Private, so instances come only from bind, which has already null-checked every argument;
     * the constructor just stores them and does no lookups of its own.
     */
    private XsbMineActivitySidebarBinding(
            @NonNull DrawerLayout rootView,
            @NonNull CardView cardContentItem,
            @NonNull ConstraintLayout clVipCenter,
            @NonNull FrameLayout flContentItem,
            @NonNull Guideline glLeft,
            @NonNull ImageView imgJiFenBg,
            @NonNull ImageView imgJiFenIcon,
            @NonNull ImageFilterView ivAvatar,
            @NonNull Group jiFenGroup,
            @NonNull XsbMineLayoutForumManagerBinding llForumManager,
            @NonNull LinearLayout llMineSideLayout,
            @NonNull ScrollDragView mineScrollDragView,
            @NonNull NestedRecyclerView rlvContentItem,
            @NonNull NestedRecyclerView rlvGroupContent,
            @NonNull RoundTextView rtvHeaderVerifyTag,
            @NonNull RoundTextView rtvJiFen,
            @NonNull RoundTextView rtvJiFenNoLogin,
            @NonNull RoundTextView rtvMsg,
            @NonNull RoundTextView rtvNickNameStatus,
            @NonNull RoundTextView tvJiFenText,
            @NonNull RoundTextView tvNickName,
            @NonNull RoundTextView tvQRCode,
            @NonNull RoundTextView tvSetting,
            @NonNull View viewBg,
            @NonNull NewsLayoutTitleStatusBarBinding viewStatusBar) {
        // The root is kept only for getRoot; none of the child fields are derived from it after
        // construction.
        this.rootView = rootView;
        this.cardContentItem = cardContentItem;
        this.clVipCenter = clVipCenter;
        this.flContentItem = flContentItem;
        this.glLeft = glLeft;
        this.imgJiFenBg = imgJiFenBg;
        this.imgJiFenIcon = imgJiFenIcon;
        this.ivAvatar = ivAvatar;
        this.jiFenGroup = jiFenGroup;
        this.llForumManager = llForumManager;
        this.llMineSideLayout = llMineSideLayout;
        this.mineScrollDragView = mineScrollDragView;
        this.rlvContentItem = rlvContentItem;
        this.rlvGroupContent = rlvGroupContent;
        this.rtvHeaderVerifyTag = rtvHeaderVerifyTag;
        this.rtvJiFen = rtvJiFen;
        this.rtvJiFenNoLogin = rtvJiFenNoLogin;
        this.rtvMsg = rtvMsg;
        this.rtvNickNameStatus = rtvNickNameStatus;
        this.tvJiFenText = tvJiFenText;
        this.tvNickName = tvNickName;
        this.tvQRCode = tvQRCode;
        this.tvSetting = tvSetting;
        this.viewBg = viewBg;
        this.viewStatusBar = viewStatusBar;
    }

    /**
     * 绑定视图
     */
    @NonNull
    public static XsbMineActivitySidebarBinding bind(@NonNull View view) {
        // Reused for every lookup so that, when a check fails, the message names exactly the id
        // searched last. The root itself is never looked up: it is cast to DrawerLayout only at
        // the end, so a root of another type fails with ClassCastException only after all child
        // lookups have succeeded.
        int id;

        // 子视图绑定
        id = R.id.cardContentItem;
        // findViewById searches the given view and all of its descendants, so the id may sit at
        // any depth under the root. Its result is cast to the declared type on assignment, so a
        // view of an unrelated class under this id fails with ClassCastException rather than
        // reaching the null check.
        CardView cardContentItem = view.findViewById(id);
        // A missing child aborts the whole bind with a NullPointerException whose message carries
        // the id's resource name in package:id/name form. Checks run in field order, so when
        // several views are absent only the first, here cardContentItem, is reported.
        if (cardContentItem == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = R.id.clVipCenter;
        ConstraintLayout clVipCenter = view.findViewById(id);
        if (clVipCenter == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = R.id.flContentItem;
        FrameLayout flContentItem = view.findViewById(id);
        if (flContentItem == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        // Guideline and Group are found by id like any other view, so the layout must declare them
        // too or bind fails here.
        id = R.id.glLeft;
        Guideline glLeft = view.findViewById(id);
        if (glLeft == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = R.id.imgJiFenBg;
        ImageView imgJiFenBg = view.findViewById(id);
        if (imgJiFenBg == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = R.id.imgJiFenIcon;
        ImageView imgJiFenIcon = view.findViewById(id);
        if (imgJiFenIcon == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = R.id.ivAvatar;
        ImageFilterView ivAvatar = view.findViewById(id);
        if (ivAvatar == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = R.id.jiFenGroup;
        Group jiFenGroup = view.findViewById(id);
        if (jiFenGroup == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        // 子布局绑定
        id = R.id.ll_forumManager;
        // Fetched as a plain View and null-checked before the nested bind call, so the nested
        // binding always receives a non-null root; any failure while resolving the sub-layout's
        // own children comes from inside that call.
        View llForumManagerView = view.findViewById(id);
        if (llForumManagerView == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        // The nested binding is built before the remaining lookups run, so a failure inside it
        // stops bind before any later id such as llMineSideLayout is checked.
        XsbMineLayoutForumManagerBinding llForumManager = XsbMineLayoutForumManagerBinding.bind(llForumManagerView);

        // 更多子视图绑定
        id = R.id.llMineSideLayout;
        LinearLayout llMineSideLayout = view.findViewById(id);
        if (llMineSideLayout == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = R.id.mineScrollDragView;
        ScrollDragView mineScrollDragView = view.findViewById(id);
        if (mineScrollDragView == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = R.id.rlvContentItem;
        NestedRecyclerView rlvContentItem = view.findViewById(id);
        if (rlvContentItem == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = R.id.rlvGroupContent;
        NestedRecyclerView rlvGroupContent = view.findViewById(id);
        if (rlvGroupContent == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        // 文本视图绑定
        id = R.id.rtvHeaderVerifyTag;
        RoundTextView rtvHeaderVerifyTag = view.findViewById(id);
        if (rtvHeaderVerifyTag == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = R.id.rtvJiFen;
        RoundTextView rtvJiFen = view.findViewById(id);
        if (rtvJiFen == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = R.id.rtvJiFenNoLogin;
        RoundTextView rtvJiFenNoLogin = view.findViewById(id);
        if (rtvJiFenNoLogin == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = R.id.rtvMsg;
        RoundTextView rtvMsg = view.findViewById(id);
        if (rtvMsg == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = R.id.rtvNickNameStatus;
        RoundTextView rtvNickNameStatus = view.findViewById(id);
        if (rtvNickNameStatus == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = R.id.tvJiFenText;
        RoundTextView tvJiFenText = view.findViewById(id);
        if (tvJiFenText == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = R.id.tvNickName;
        RoundTextView tvNickName = view.findViewById(id);
        if (tvNickName == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = R.id.tvQRCode;
        RoundTextView tvQRCode = view.findViewById(id);
        if (tvQRCode == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = R.id.tvSetting;
        RoundTextView tvSetting = view.findViewById(id);
        if (tvSetting == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        // 背景和状态栏视图绑定
        id = R.id.viewBg;
        // Typed as plain View, so any view class under this id is accepted and only its presence
        // is required.
        View viewBg = view.findViewById(id);
        if (viewBg == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = R.id.view_status_bar;
        // Same two-step pattern as ll_forumManager: the included root is found and checked here,
        // then its children are resolved by NewsLayoutTitleStatusBarBinding.bind on the next call.
        View viewStatusBarView = view.findViewById(id);
        if (viewStatusBarView == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        // 复用已有ViewBinding来绑定状态栏
        NewsLayoutTitleStatusBarBinding viewStatusBar = NewsLayoutTitleStatusBarBinding.bind(viewStatusBarView);

        // 根布局绑定
        return new XsbMineActivitySidebarBinding(
                (DrawerLayout) view,
                cardContentItem,
                clVipCenter,
                flContentItem,
                glLeft,
                imgJiFenBg,
                imgJiFenIcon,
                ivAvatar,
                jiFenGroup,
                llForumManager,
                llMineSideLayout,
                mineScrollDragView,
                rlvContentItem,
                rlvGroupContent,
                rtvHeaderVerifyTag,
                rtvJiFen,
                rtvJiFenNoLogin,
                rtvMsg,
                rtvNickNameStatus,
                tvJiFenText,
                tvNickName,
                tvQRCode,
                tvSetting,
                viewBg,
                viewStatusBar
        );
    }

    /**
     * 根据布局文件创建视图
     */
    @NonNull
    public static XsbMineActivitySidebarBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the new root is left detached and the caller must
        // place getRoot into a window or container itself.
        return inflate(inflater, null, false);
    }

    /**
     * 根据布局文件创建视图
     */
    @NonNull
    public static XsbMineActivitySidebarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that the inflater returns the new root rather than the
        // parent; when a parent is given it serves only to build layout params for the root.
        View root = inflater.inflate(R.layout.xsb_mine_activity_sidebar, parent, false);
        // Attaching is done by hand after inflating. attachToParent true needs a non-null parent,
        // because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing child throws only once the root has already
        // been added to the parent.
        return bind(root);
    }

    @NonNull
    @Override
    public DrawerLayout getRoot() {
        // Returns the same DrawerLayout that bind received and cast, unchanged for the life of the
        // binding.
        return rootView;
    }
}
