package com.pribevan.mvp.news_title;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pribevan.mvp.databinding.NewsLayoutTitleBinding;
import com.pribevan.view.tablayout.ViewPagerTabLayout;

import java.util.List;

/**
 * The news title bar; with tabs in its config a tab strip sits under it.
 */
public class NewsTitleView extends LinearLayout {
    private ViewPagerTabLayout tabLayout;

    public NewsTitleView(Context context) {
        this(context, null);
    }

    public NewsTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Attached as the first child, so a tab strip added later sits below the title.
        NewsLayoutTitleBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Applies the title config: a non-empty tab list adds the tab strip and hands it and the tabs
     * to initTitleTabLayout at once.
     */
    public void setTitleTabs(List<NewsTitleTabBean> tabs, InitTitleTabLayout initTitleTabLayout) {
        // Null or empty adds no strip and skips the callback.
        if (tabs == null || tabs.isEmpty()) {
            return;
        }
        // The strip is made once. Later calls reuse it and run the callback again.
        if (tabLayout == null) {
            tabLayout = new ViewPagerTabLayout(getContext());
            // 44dp in pixels, e.g. 132 px at density 3.0.
            addView(tabLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    Math.round(44 * getResources().getDisplayMetrics().density)));
        }
        if (initTitleTabLayout != null) {
            initTitleTabLayout.initTitleTabLayout(tabLayout, tabs);
        }
    }

    public interface InitTitleTabLayout {
        void initTitleTabLayout(ViewPagerTabLayout tabs, List<NewsTitleTabBean> beans);
    }
}
