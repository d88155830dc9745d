/*
 * Tests NewsTitleTabFragment inside NewsMainActivity, where the tabs come from Backend, and on a
 * bare activity with no tab configuration. list reaches a page's RecyclerView through the
 * fragment's pager adapter. titles reads the NewsListResponse titles bound to that list and
 * returns an empty list while the page has no view. find searches a view tree depth first for the
 * first view of a type. waitFor is shared with MineFavouriteActivityTest.
 */
package com.pribevan.xsb_news.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.pribevan.xsb_mine.activity.MineFavouriteActivityTest.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.view.tablayout.ViewPagerTabLayout;
import com.pribevan.xsb_news.NewsMainActivity;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.response.NewsListResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class NewsTitleTabFragmentTest {

    /**
     * Backend gives three tabs, and the pager opens on index 2. A tab click loads that page and
     * records the previous index. After a list is emptied, a stop and restart cycle reloads the
     * current page. The first tab is a WebView page.
     */
    @Test
    public void launcherShowsBackendTabs_defaultPage_andResumesSelectedPage() {
        Backend.start();
        ActivityController<NewsMainActivity> launcher = Robolectric.buildActivity(NewsMainActivity.class).setup();
        NewsMainActivity activity = launcher.get();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.news_main_container) != null);
        NewsTitleTabFragment fragment = (NewsTitleTabFragment) activity.getSupportFragmentManager().findFragmentById(R.id.news_main_container);
        ViewPagerTabLayout tabs = find(fragment.requireView(), ViewPagerTabLayout.class);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getContentLayout().getChildCount(); i++) {
            names.add(((TextView) tabs.getContentLayout().getChildAt(i)).getText().toString());
        }
        assertEquals("[专题, 要闻, 本地]", names.toString());
        // The default page is index 2, the third tab, not 0.
        assertEquals(2, fragment.getViewPager().getCurrentItem());
        // getLatestDialog must return a dialog, or this line throws, and that dialog must no
        // longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> titles(fragment, 2).contains("老街改造完成重新开放"));
        // Page 1 shows no titles before its tab is chosen.
        assertTrue(titles(fragment, 1).isEmpty());

        tabs.getContentLayout().getChildAt(1).performClick();
        waitFor(() -> titles(fragment, 1).contains("城市地铁新线今日开通"));
        // getBeforeIndex keeps the page that was current before the click, 2.
        assertEquals(2, fragment.getBeforeIndex());

        // coming back to the launcher from another screen reloads the current page
        ((BaseRecyclerAdapter<?, ?>) list(fragment, 1).getAdapter()).setData(null);
        // Runs the same lifecycle steps as leaving the launcher for another screen and coming
        // back.
        launcher.pause().stop().restart().start().resume();
        waitFor(() -> titles(fragment, 1).size() == 3);

        tabs.getContentLayout().getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        // Page 0 is a fragment whose view is a WebView; its last loaded URL must end with the
        // topic page path.
        WebView web = (WebView) fragment.getPagerAdapter().getPage(0).requireView();
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/news/page/c1-1"));
    }

    /**
     * Added to a plain AppCompatActivity with no tab configuration, the fragment builds an empty
     * pager, has no current page and holds no tab layout in its view.
     */
    @Test
    public void withoutTabConfig_pagerStaysEmpty() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NewsTitleTabFragment fragment = new NewsTitleTabFragment();
        // commitNow attaches the fragment synchronously, so its view exists for the checks below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        assertEquals(0, fragment.getViewPager().getAdapter().getCount());
        assertEquals(null, fragment.getPagerAdapter().getCurrentPage());
        assertEquals(null, find(fragment.requireView(), ViewPagerTabLayout.class));
    }

    private static RecyclerView list(NewsTitleTabFragment fragment, int position) {
        // Uses getView rather than requireView, so a page without a view yields null instead of
        // throwing.
        return (RecyclerView) fragment.getPagerAdapter().getPage(position).getView();
    }

    private static List<String> titles(NewsTitleTabFragment fragment, int position) {
        List<String> titles = new ArrayList<>();
        RecyclerView list = list(fragment, position);
        // A page with no view yet counts as having no titles, so waitFor keeps polling instead of
        // failing.
        if (list != null) {
            for (Object article : ((BaseRecyclerAdapter<?, ?>) list.getAdapter()).getData()) {
                titles.add(((NewsListResponse.DataBean) article).title);
            }
        }
        return titles;
    }

    private static <V extends View> V find(View view, Class<V> type) {
        // Returns the view itself if it matches; otherwise it returns the first match among its
        // descendants in child order, or null.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
