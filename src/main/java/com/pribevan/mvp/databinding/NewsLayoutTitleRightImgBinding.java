/*
 * ViewBinding for news_layout_title_right_img, a layout made of a single CircleImageView with
 * nothing beneath it to bind. inflate creates the layout and may add it to a parent; bind wraps a
 * root view that already exists.
 */
package com.pribevan.mvp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.mvp.R;
import com.pribevan.view.CircleImageView;

/**
 * Binding for news_layout_title_right_img, included as civ_titleRight; the root is the only view.
 */
public final class NewsLayoutTitleRightImgBinding implements ViewBinding {
  @NonNull
  private final CircleImageView rootView;

  private NewsLayoutTitleRightImgBinding(@NonNull CircleImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CircleImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsLayoutTitleRightImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsLayoutTitleRightImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the manual addView below does, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.news_layout_title_right_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsLayoutTitleRightImgBinding bind(@NonNull View rootView) {
    // Rejects a null root up front, with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other view type throws ClassCastException here.
    return new NewsLayoutTitleRightImgBinding((CircleImageView) rootView);
  }
}
