/*
 * Wraps the news_layout_title_img_bg layout, whose FrameLayout root holds one NewsTitleImageView,
 * in typed fields. Both inflate overloads end in bind, and callers may also pass an already
 * inflated root straight to bind; the returned object only holds view references.
 */
package com.pribevan.mvp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.mvp.R;
import com.pribevan.mvp.widget.NewsTitleImageView;

public final class NewsLayoutTitleImgBgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NewsTitleImageView civTitleBg;

  @NonNull
  public final FrameLayout titleImgBg;

  private NewsLayoutTitleImgBgBinding(@NonNull FrameLayout rootView,
      @NonNull NewsTitleImageView civTitleBg, @NonNull FrameLayout titleImgBg) {
    this.rootView = rootView;
    this.civTitleBg = civTitleBg;
    this.titleImgBg = titleImgBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsLayoutTitleImgBgBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes are not turned into LayoutParams, so
    // whoever adds this view later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsLayoutTitleImgBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to build LayoutParams for the root, and attaching happens on
    // the next line, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.news_layout_title_img_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsLayoutTitleImgBgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.civ_titleBg;
      NewsTitleImageView civTitleBg = rootView.findViewById(id);
      if (civTitleBg == null) {
        break missingId;
      }

      // titleImgBg is the root itself, so it and getRoot() return the same object; a root that is
      // not a FrameLayout fails here with ClassCastException.
      FrameLayout titleImgBg = (FrameLayout) rootView;

      return new NewsLayoutTitleImgBgBinding((FrameLayout) rootView, civTitleBg, titleImgBg);
    }
    // id still holds the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
