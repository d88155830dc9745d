/*
 * Binds the news title layout to typed fields. Both inflate overloads build the view tree from the
 * layout resource and hand its root to bind. bind looks up the ViewPager by id and wraps it,
 * together with the root, in a new instance. If the ViewPager is absent, bind throws a
 * NullPointerException that names the resource id.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.pribevan.xsb_news.R;

public final class NewsFragmentNewsTitleWithTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager newsTitleTabViewPagerNews;

  private NewsFragmentNewsTitleWithTabBinding(@NonNull FrameLayout rootView,
      @NonNull ViewPager newsTitleTabViewPagerNews) {
    this.rootView = rootView;
    this.newsTitleTabViewPagerNews = newsTitleTabViewPagerNews;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsFragmentNewsTitleWithTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsFragmentNewsTitleWithTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root is added exactly once below; when attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.news_fragment_news_title_with_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsFragmentNewsTitleWithTabBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and falls through to the error path with id
    // still set to the id that was not found.
    missingId: {
      id = R.id.news_title_tab_viewPager_news;
      ViewPager newsTitleTabViewPagerNews = rootView.findViewById(id);
      if (newsTitleTabViewPagerNews == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise this cast throws ClassCastException.
      return new NewsFragmentNewsTitleWithTabBinding((FrameLayout) rootView,
          newsTitleTabViewPagerNews);
    }
    // Turns the numeric id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
