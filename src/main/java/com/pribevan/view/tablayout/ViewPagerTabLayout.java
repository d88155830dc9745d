/*
 * A horizontally scrolling strip that builds one TextView tab per adapter page and draws a sliding
 * underline beneath them. setupWithViewPager moves the page listener and data observer from the
 * old pager and adapter to the new ones, then builds the tabs with populateTabs. populateTabs runs
 * again whenever the adapter reports a change. Page scrolls store a position and offset that
 * onDraw uses to slide the indicator between neighboring tabs. A page selection restyles the tabs
 * in selectTab, centers the chosen tab and notifies the listener.
 */
package com.pribevan.view.tablayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Tab strip for a ViewPager: one tab per page titled by the adapter, rebuilt when the adapter's data
 * change; a tap selects the page, the indicator under the tabs follows the page.
 */
public class ViewPagerTabLayout extends HorizontalScrollView {
    /**
     * Text color of unselected tabs; the selected tab uses COLOR_SELECTED and bold.
     */
    private static final int COLOR_NORMAL = Color.parseColor("#9CA1A7");
    private static final int COLOR_SELECTED = Color.parseColor("#222222");
    /**
     * Holds the tabs in page order, so a child's index equals its page position.
     */
    private final LinearLayout contentLayout;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Indicator thickness in pixels: 3 dp, which gives 9 px at density 3.
     */
    private final int indicatorHeight;
    private ViewPager viewPager;
    private PagerAdapter adapter;
    private OnTabViewPagerChangeListener onTabViewPagerChangeListener;
    /**
     * false: the page and the strip jump to a selected tab without animation.
     */
    private boolean needAnim = true;
    /**
     * -1 means no tab is selected; populateTabs resets it so that selectTab styles the newly built
     * tabs.
     */
    private int selectedPosition = -1;
    /**
     * scrollPosition is the page under the indicator's left edge, and scrollOffset is the
     * fraction, from 0 up to but not including 1, toward the next page; onDraw reads both.
     */
    private int scrollPosition;
    private float scrollOffset;

    /**
     * Rebuilds all tabs whenever the adapter's data change.
     */
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populateTabs();
        }
    };

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Only stores the values and redraws; styling waits for onPageSelected, so a
            // half-dragged page doesn't change the selected tab.
            scrollPosition = position;
            scrollOffset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            // Keeps tab styling and centering in step with the pager, whether a tab tap or a swipe
            // changed the page.
            selectTab(position);
        }
    };

    public ViewPagerTabLayout(Context context) {
        this(context, null);
    }

    public ViewPagerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // fillViewport stretches the tab row to the strip's width when the tabs are narrower than
        // the strip.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; clearing this flag lets the indicator be drawn.
        setWillNotDraw(false);
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(contentLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        float density = getResources().getDisplayMetrics().density;
        indicatorHeight = Math.round(3 * density);
        indicatorPaint.setColor(Color.parseColor("#F44336"));
    }

    public void setupWithViewPager(ViewPager viewPager) {
        // Detaches from the previous pager and adapter first, so their callbacks no longer rebuild
        // or move this strip.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.viewPager = viewPager;
        // The adapter is read only here, so the pager needs its adapter before this call to get
        // tabs and data observation.
        adapter = viewPager == null ? null : viewPager.getAdapter();
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(pageChangeListener);
        }
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        populateTabs();
    }

    private void populateTabs() {
        // Clearing the views and selectedPosition together keeps selectTab from restyling a
        // removed tab.
        contentLayout.removeAllViews();
        selectedPosition = -1;
        int count = adapter == null ? 0 : adapter.getCount();
        // 12 dp of horizontal padding per side, which is 36 px at density 3.
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setTextSize(16);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setTextColor(COLOR_NORMAL);
            // Copied to a final local because the lambda can't capture the changing loop variable.
            final int position = i;
            tab.setOnClickListener(v -> {
                if (viewPager != null) {
                    // Only changes the page; the tab is restyled when the pager reports
                    // onPageSelected.
                    viewPager.setCurrentItem(position, needAnim);
                }
            });
            contentLayout.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // With no tabs there is nothing to select; otherwise the current page is selected at once,
        // since no page event need follow a rebuild.
        if (count > 0) {
            updateIndicatorPosition();
        }
    }

    private void selectTab(int position) {
        // Skips a repeated selection and a position with no tab yet, such as a page event that
        // arrives before the tabs exist.
        if (position == selectedPosition || position >= contentLayout.getChildCount()) {
            return;
        }
        // before is null when nothing was selected, and the listener receives it as beforeTab.
        View before = selectedPosition < 0 ? null : contentLayout.getChildAt(selectedPosition);
        if (before instanceof TextView) {
            ((TextView) before).setTextColor(COLOR_NORMAL);
            ((TextView) before).setTypeface(Typeface.DEFAULT);
        }
        TextView tab = (TextView) contentLayout.getChildAt(position);
        tab.setTextColor(COLOR_SELECTED);
        tab.setTypeface(Typeface.DEFAULT_BOLD);
        selectedPosition = position;
        // Runs on every selection, so the tab chosen by a swipe is also brought into view.
        scrollToTab(tab);
        if (onTabViewPagerChangeListener != null) {
            onTabViewPagerChangeListener.onChange(before, position);
        }
    }

    /**
     * Moves the selection and the indicator to the pager's current page.
     */
    public void updateIndicatorPosition() {
        if (viewPager == null) {
            return;
        }
        // An offset of 0 puts the indicator exactly under the current tab.
        scrollPosition = viewPager.getCurrentItem();
        scrollOffset = 0;
        selectTab(scrollPosition);
        invalidate();
    }

    private void scrollToTab(View tab) {
        // The scroll x that centers the tab: left 500, width 100 and strip width 400 give 500 -
        // 150 = 350. The scroll view clamps values below 0 or past the end.
        int x = tab.getLeft() - (getWidth() - tab.getWidth()) / 2;
        // needAnim also decides whether a tab tap animates the page change.
        if (needAnim) {
            smoothScrollTo(x, 0);
        } else {
            scrollTo(x, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // null before any tabs exist or when the position has no tab; nothing is drawn then.
        View tab = contentLayout.getChildAt(scrollPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = contentLayout.getChildAt(scrollPosition + 1);
        // Moves both edges toward the next tab: a left edge going from 0 to 200 at offset 0.25
        // lands at 50, so the width blends too.
        if (next != null && scrollOffset > 0) {
            left += (next.getLeft() - left) * scrollOffset;
            right += (next.getRight() - right) * scrollOffset;
        }
        // A bar indicatorHeight tall along the bottom edge of the view.
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }

    /**
     * Exposes the tab container; tabs are rebuilt on every data change, so changes made to them
     * last only until the next rebuild.
     */
    public LinearLayout getContentLayout() {
        return contentLayout;
    }

    public boolean getNeedAnim() {
        return needAnim;
    }

    public void setNeedAnim(boolean needAnim) {
        this.needAnim = needAnim;
    }

    /**
     * The listener is called from selectTab after the new tab has been styled and scrolled into
     * view.
     */
    public void setOnTabViewPagerChangeListener(OnTabViewPagerChangeListener listener) {
        this.onTabViewPagerChangeListener = listener;
    }

    /**
     * Called when the selected tab changes, with the tab that was selected before (null for none)
     * and the new position.
     */
    public interface OnTabViewPagerChangeListener {
        void onChange(View beforeTab, int position);
    }
}
