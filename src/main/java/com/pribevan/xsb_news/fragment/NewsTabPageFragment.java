/*
 * Shows one news tab as either a web page or a list of article titles. onCreateView reads the tab
 * from the arguments: nav_type "link" gives a BaseWebView, and any other value gives a
 * RecyclerView whose rows show titles and pass bean.url to JumpUtils.activityJump on click.
 * notifyFragmentFlash does the loading once the view exists, either right after creation when lazy
 * is false or when the host calls onTabResume. tabResumed and loaded carry that state between
 * these calls. The web view loads nav_parameter, while the list requests channel news with
 * nav_parameter as channel_id.
 */
package com.pribevan.xsb_news.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.commone.api.Api;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.view.webview.BaseWebView;
import com.pribevan.xsb_core_net.NetGo;
import com.pribevan.xsb_core_net.factory.ApiFactory;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.request.NewsListRequest;
import com.pribevan.xsb_news.response.NewsListResponse;
import com.pribevan.xsb_news_common.bean.NewsTab;

import kotlin.Unit;

/**
 * The page of a tab: the web page of a link tab, or the article titles of the channel.
 */
public class NewsTabPageFragment extends Fragment {
    private static final String TAB = "tab";
    private static final String LAZY = "lazy";
    private NewsTab tab;
    private BaseWebView webView;
    private BaseRecyclerAdapter<NewsListResponse.DataBean, BaseRecycleViewHolder> adapter;
    /**
     * tabResumed records that the host marked this page current, possibly before the view existed;
     * loaded is set once notifyFragmentFlash gets past its view check.
     */
    private boolean tabResumed, loaded;

    public static NewsTabPageFragment newInstance(NewsTab tab, boolean lazy) {
        NewsTabPageFragment fragment = new NewsTabPageFragment();
        Bundle args = new Bundle();
        args.putSerializable(TAB, tab);
        args.putBoolean(LAZY, lazy);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read on each view creation; loaded is cleared so a recreated view loads again.
        tab = (NewsTab) requireArguments().getSerializable(TAB);
        loaded = false;
        // The constant comes first in equals, so a null nav_type takes the list branch instead of
        // throwing.
        if ("link".equals(tab.nav_type)) {
            webView = new BaseWebView(inflater.getContext(), null);
            return webView;
        }
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new BaseRecyclerAdapter<NewsListResponse.DataBean, BaseRecycleViewHolder>(R.layout.news_item_article) {
            @Override
            protected void setViewData(BaseRecycleViewHolder viewHolder, NewsListResponse.DataBean entity, int position) {
                ((TextView) viewHolder.getView(R.id.news_article_title)).setText(entity.title);
            }
        };
        adapter.setOnItemClickListener((v, bean, position) -> JumpUtils.activityJump(v.getContext(), bean.url));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads now if the tab was resumed before the view existed, or if lazy loading was not
        // requested.
        if (tabResumed || !requireArguments().getBoolean(LAZY)) {
            notifyFragmentFlash();
        }
    }

    /**
     * The page became the current tab: loads it the first time.
     */
    public void onTabResume() {
        tabResumed = true;
        if (webView != null) {
            webView.onResume();
        }
        // Only the first resume after view creation triggers a load; later resumes only resume the
        // web view.
        if (getView() != null && !loaded) {
            notifyFragmentFlash();
        }
    }

    public void onTabPause() {
        tabResumed = false;
        if (webView != null) {
            webView.onPause();
        }
    }

    /**
     * Loads the page again.
     */
    public void notifyFragmentFlash() {
        // Without a view there is no web view or adapter to fill, so nothing loads and loaded
        // stays false.
        if (getView() == null) {
            return;
        }
        loaded = true;
        if (webView != null) {
            webView.loadUrl(tab.nav_parameter);
            return;
        }
        NewsListRequest request = new NewsListRequest();
        request.channel_id = tab.nav_parameter;
        NetGo.go(ApiFactory.create(Api.class).getChannelNews(request), rsp -> {
            // A null response clears the list by passing null to the adapter.
            adapter.setData(rsp == null ? null : rsp.list);
            return Unit.INSTANCE;
        }, (msg, code) -> {
            // On error the message is shown as a toast and the list keeps its previous data.
            ToastUtils.showMessage(getContext(), msg);
            return Unit.INSTANCE;
        });
    }
}
