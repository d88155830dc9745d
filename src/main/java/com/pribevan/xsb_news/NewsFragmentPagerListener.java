/*
 * Relays ViewPager page selection to the pages of an INewsFragment host: each selection calls
 * onTabPause on the previously current page and onTabResume on the new one. selectPage can also be
 * called directly to replay a selection.
 */
package com.pribevan.xsb_news;

import androidx.viewpager.widget.ViewPager;

import com.pribevan.xsb_news.adapter.NewsTabPagerAdapter;
import com.pribevan.xsb_news.fragment.NewsTabPageFragment;

/**
 * Pauses the page left and resumes the page shown.
 */
public class NewsFragmentPagerListener implements ViewPager.OnPageChangeListener {
    private final INewsFragment newsFragment;

    public NewsFragmentPagerListener(INewsFragment newsFragment) {
        this.newsFragment = newsFragment;
    }

    /**
     * Makes pos the current page.
     */
    public void selectPage(int pos) {
        NewsTabPagerAdapter adapter = newsFragment.getPagerAdapter();
        if (adapter == null) {
            return;
        }
        // For -1 or an out-of-range index getPage returns null, so no page is paused; when before
        // equals pos the page is only resumed. getPage builds a page that does not exist yet.
        int before = newsFragment.getBeforeIndex();
        if (before != pos) {
            NewsTabPageFragment old = adapter.getPage(before);
            if (old != null) {
                old.onTabPause();
            }
        }
        NewsTabPageFragment page = adapter.getPage(pos);
        if (page != null) {
            page.onTabResume();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selectPage(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
