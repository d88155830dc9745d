/*
 * ViewBinding for news_layout_title_status_bar, whose single root is kept as a plain View with
 * nothing beneath it to bind. inflate creates the layout and optionally adds it to a parent; bind
 * wraps a root that already exists.
 */
package com.pribevan.mvp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.mvp.R;

/**
 * Binding for news_layout_title_status_bar, included as view_status_bar by the title layouts of
 * several modules; it looks nothing up, so no other module's R is needed.
 */
public final class NewsLayoutTitleStatusBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private NewsLayoutTitleStatusBarBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsLayoutTitleStatusBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsLayoutTitleStatusBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added manually, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.news_layout_title_status_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsLayoutTitleStatusBarBinding bind(@NonNull View rootView) {
    // A null root fails here, with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // No cast is made, so a root of any view type is accepted.
    return new NewsLayoutTitleStatusBarBinding(rootView);
  }
}
