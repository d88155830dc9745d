/*
 * ViewBinding for news_layout_title_right_search, whose only view is its ImageView root, so it
 * binds no children. inflate builds the layout and optionally adds it to a parent; bind wraps a
 * root that was already inflated.
 */
package com.pribevan.mvp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.mvp.R;

/**
 * Binding for news_layout_title_right_search, included as rtv_search_circle; the root is the only view.
 */
public final class NewsLayoutTitleRightSearchBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private NewsLayoutTitleRightSearchBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsLayoutTitleRightSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsLayoutTitleRightSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the view is added below, which means a non-null parent is
    // required when attachToParent is true.
    View root = inflater.inflate(R.layout.news_layout_title_right_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsLayoutTitleRightSearchBinding bind(@NonNull View rootView) {
    // A null root is rejected immediately, with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Fails with ClassCastException unless the root is an ImageView.
    return new NewsLayoutTitleRightSearchBinding((ImageView) rootView);
  }
}
