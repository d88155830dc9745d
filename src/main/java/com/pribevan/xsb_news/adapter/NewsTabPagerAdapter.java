package com.pribevan.xsb_news.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pribevan.xsb_news.fragment.NewsTabPageFragment;
import com.pribevan.xsb_news_common.bean.NewsTab;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per tab: a web page for a link tab, the channel's articles otherwise.
 */
public class NewsTabPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * true: a page loads its content only once it is made the current tab.
     */
    public boolean lazyLoad;
    private final List<NewsTab> tabs = new ArrayList<>();
    private final SparseArray<NewsTabPageFragment> pages = new SparseArray<>();
    /**
     * Set by setPrimaryItem, and -1 until the pager shows a page or after setTabs.
     */
    private int current = -1;

    public NewsTabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * The current page, null before the pager shows one.
     */
    public NewsTabPageFragment getCurrentPage() {
        return current < 0 ? null : pages.get(current);
    }

    /**
     * The page of pos, null when out of range.
     */
    public NewsTabPageFragment getPage(int pos) {
        if (pos < 0 || pos >= tabs.size()) {
            return null;
        }
        NewsTabPageFragment page = pages.get(pos);
        if (page == null) {
            // lazyLoad is read when the page is created, so changing it affects only pages made
            // later.
            page = NewsTabPageFragment.newInstance(tabs.get(pos), lazyLoad);
            pages.put(pos, page);
        }
        return page;
    }

    public List<NewsTab> getTabs() {
        return tabs;
    }

    /**
     * Replaces the tabs; notify also tells the pager.
     */
    public void setTabs(List<NewsTab> list, boolean notify) {
        tabs.clear();
        if (list != null) {
            tabs.addAll(list);
        }
        // Dropping the cached pages makes getItemPosition return POSITION_NONE for the old
        // fragments, so the pager rebuilds them.
        pages.clear();
        current = -1;
        if (notify) {
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return getPage(position);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The position must be within the current tabs.
        return tabs.get(position).name;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int index = pages.indexOfValue((NewsTabPageFragment) object);
        // A cached page keeps its position, and anything else is treated as removed.
        return index < 0 ? POSITION_NONE : pages.keyAt(index);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        current = position;
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes only this fragment, so a newer page cached at the same position stays.
        if (pages.get(position) == object) {
            pages.remove(position);
        }
        super.destroyItem(container, position, object);
    }
}
