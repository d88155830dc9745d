/*
 * Shows the user's saved favourites in a tabbed pager: a news page that is always present, plus a
 * forum-post page placed first only when an application-wide tag says the forum is open. initView
 * reads two tags from the application object, builds both fragments, wires the adapter to the tab
 * layout, and listens for page changes to show or hide the title bar's right-hand button depending
 * on whether the visible fragment's list has data. Tapping that button asks for confirmation, then
 * calls the clear endpoint for the current page. On success it empties that fragment's list and
 * hides the button again.
 */
package com.pribevan.xsb_mine.activity;

import android.app.Dialog;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.utils.ToastUtils;
import com.pribevan.view.dialog.XSBDialog;
import com.pribevan.view.tablayout.ViewPagerTabLayout;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.R2;
import com.pribevan.xsb_mine.fragment.MineForumFavouriteFragment;
import com.pribevan.xsb_mine.fragment.MineNewsFavouriteFragment;
import com.pribevan.xsb_mine.utils.ApiUtil;
import com.pribevan.xsb_mine.utils.NetGoUtilKt;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

import kotlin.Unit;

public class MineFavouriteActivity extends BaseActivity<IBasePresenter> {
    @BindView(R2.id.vtl_vTab)
    ViewPagerTabLayout vtl_vTab;
    @BindView(R2.id.vp_container)
    public ViewPager vp_container;
    public FragmentStatePagerAdapter adapter;
    MineForumFavouriteFragment mineForumFavouriteFragment;
    MineNewsFavouriteFragment mineNewsFavouriteFragment;
    /**
     * Stays false unless the application tag holds a Boolean. It decides both whether the tab
     * strip is shown and how many pages the adapter reports.
     */
    boolean xsb_is_forum_open;
    public int forum_and_news_tab_type = DEFAULT_TYPE;//0：帖子收藏；1：新闻收藏。
    /**
     * With the forum open, page 1 is the news page, so the pager starts on news unless the tag
     * gives another index.
     */
    public static final int DEFAULT_TYPE = 1;

    @Override
    public void initView(IBasePresenter presenter) {
        // The tag is used only when it is an Integer; any other value, null included, keeps the
        // default.
        Object forum_and_news_tab_type_tag = XSBCoreApplication.getInstance().getTag(R.id.forum_and_news_tab_type, false);
        if (forum_and_news_tab_type_tag instanceof Integer) {
            forum_and_news_tab_type = (int) forum_and_news_tab_type_tag;
        }
        if (titleView != null) {
            titleView.getTv_right_one().setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_normal_theme, null));
            // The button starts hidden; the page listener and the clear callback toggle it later.
            NewsCommonUtils.setVisibility(titleView.getTv_right_one(), View.GONE);
        }
        Object xsb_is_forum_open_tag = XSBCoreApplication.getInstance().getTag(R.id.xsb_is_forum_open, false);
        if (xsb_is_forum_open_tag instanceof Boolean) {
            xsb_is_forum_open = (boolean) xsb_is_forum_open_tag;
        }
        // Both fragments are created even when the forum page is hidden, because the listeners
        // below read their adapters directly.
        mineNewsFavouriteFragment = new MineNewsFavouriteFragment();
        mineForumFavouriteFragment = new MineForumFavouriteFragment();
        vtl_vTab.setVisibility(xsb_is_forum_open ? View.VISIBLE : View.GONE);
        vp_container.setAdapter(adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                // With only one page, the news fragment sits at position 0.
                return xsb_is_forum_open ? 2 : 1;
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return xsb_is_forum_open && position == 0 ? mineForumFavouriteFragment
                        : mineNewsFavouriteFragment;
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return (xsb_is_forum_open && position == 0) ? "帖子" : "新闻";
            }
        });
        vtl_vTab.setupWithViewPager(vp_container);
        if (xsb_is_forum_open) {
            // The stored index is applied only when there are two pages; with one page, position 0
            // is the only choice.
            vp_container.setCurrentItem(forum_and_news_tab_type);
            vtl_vTab.updateIndicatorPosition();
        }
        vp_container.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The button is visible only when the selected fragment has an adapter whose data
                // list is non-empty.
                if (position == 0)
                    showRightTitle((mineForumFavouriteFragment.mAdapter == null || NewsCommonUtils.isListEmpty(mineForumFavouriteFragment.mAdapter.getData())) ? View.GONE : View.VISIBLE);
                else if (position == 1)
                    showRightTitle((mineNewsFavouriteFragment.mAdapter == null || NewsCommonUtils.isListEmpty(mineNewsFavouriteFragment.mAdapter.getData())) ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back presses are passed to the news fragment; super is not called here.
        mineNewsFavouriteFragment.onBackPressed();
    }

    @Override
    protected void onRightOneClick(View view) {
        //清空收藏夹
        Dialog dialog = XSBDialog.newInstance(this, null, "\n收藏夹清空后不可找回，\n是否确认清空?", "取消", "确认").setOnButtonClickListener((dlg, isRight) -> {
            dlg.dismiss();
            if (isRight) {
                showProgressDialog("正在清空...", false);
                // News favourites are cleared when the news page is current or is the only page.
                // For example, with the forum closed (count 1, item 0) this picks clearFavourite;
                // with the forum open on item 0 it picks clearPostCollect.
                NetGoUtilKt.netGo(vp_container.getCurrentItem() == 1 || adapter.getCount() == 1 ? ApiUtil.api().clearFavourite() : ApiUtil.api().clearPostCollect(),
                                //清空收藏之后
                                rsp -> {
                                    // The page test runs again when the response arrives, so it
                                    // uses whichever page is current at that moment.
                                    if (vp_container.getCurrentItem() == 1 || adapter.getCount() == 1) {
                                        mineNewsFavouriteFragment.clearAdapter();
                                        showRightTitle(View.GONE);
                                    } else if (vp_container.getCurrentItem() == 0) {
                                        mineForumFavouriteFragment.clearAdapter();
                                        showRightTitle(View.GONE);
                                    }
                                    disMissProgress();
                                    // netGo takes Kotlin function types, so each Java lambda
                                    // returns Unit.INSTANCE.
                                    return Unit.INSTANCE;
                                }, (msg, code) -> {
                                    // On failure the server message is shown and neither list is
                                    // changed.
                                    ToastUtils.showMessage(this, msg);
                                    disMissProgress();
                                    return Unit.INSTANCE;
                                });
            }
        });
        // Pressing back or tapping outside closes the dialog without clearing anything.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public void showRightTitle(int visibility) {
        NewsCommonUtils.setVisibility(titleView.getTv_right_one(), visibility);
    }
}
