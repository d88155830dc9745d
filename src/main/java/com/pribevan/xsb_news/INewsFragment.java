package com.pribevan.xsb_news;

import androidx.viewpager.widget.ViewPager;

import com.pribevan.xsb_news.adapter.NewsTabPagerAdapter;

/**
 * A host of channel pages.
 */
public interface INewsFragment {

    /**
     * Index of the page that was current before the last tab change, -1 for none.
     */
    int getBeforeIndex();

    /**
     * Reloads the current page.
     */
    void notifyFragmentFlash();

    /**
     * May return null. NewsFragmentPagerListener skips its work then.
     */
    NewsTabPagerAdapter getPagerAdapter();

    ViewPager getViewPager();
}
