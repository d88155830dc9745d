/*
 * Binds news_layout_title_right_layout: a LinearLayout root, also exposed as llRight, that holds
 * an included right-image layout, a RoundTextView and a RoundEditTextView. bind looks up the
 * include first and wraps it in NewsLayoutTitleRightImgBinding, then resolves the two text
 * widgets. The inflate overloads all lead into bind, and any absent id ends in a
 * NullPointerException that names it.
 */
package com.pribevan.mvp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.mvp.R;
import com.pribevan.view.RoundEditTextView;
import com.pribevan.view.RoundTextView;

public final class NewsLayoutTitleRightLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a nested binding rather than a view, so the include's children are reached through
   * civTitleRight's own fields.
   */
  @NonNull
  public final NewsLayoutTitleRightImgBinding civTitleRight;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final RoundTextView rtvRightText;

  /**
   * The widget behind rtv_signPoint must be a RoundEditTextView, or the assignment in bind fails
   * with ClassCastException.
   */
  @NonNull
  public final RoundEditTextView rtvSignPoint;

  private NewsLayoutTitleRightLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull NewsLayoutTitleRightImgBinding civTitleRight, @NonNull LinearLayout llRight,
      @NonNull RoundTextView rtvRightText, @NonNull RoundEditTextView rtvSignPoint) {
    this.rootView = rootView;
    this.civTitleRight = civTitleRight;
    this.llRight = llRight;
    this.rtvRightText = rtvRightText;
    this.rtvSignPoint = rtvSignPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsLayoutTitleRightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsLayoutTitleRightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams; attaching happens below and needs a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.news_layout_title_right_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsLayoutTitleRightLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.civ_titleRight;
      View civTitleRight = rootView.findViewById(id);
      if (civTitleRight == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so an error inside the include surfaces
      // even when rtv_rightText or rtv_signPoint is also missing.
      NewsLayoutTitleRightImgBinding binding_civTitleRight = NewsLayoutTitleRightImgBinding.bind(civTitleRight);

      // llRight is the root itself, so no lookup is done; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout llRight = (LinearLayout) rootView;

      id = R.id.rtv_rightText;
      RoundTextView rtvRightText = rootView.findViewById(id);
      if (rtvRightText == null) {
        break missingId;
      }

      id = R.id.rtv_signPoint;
      RoundEditTextView rtvSignPoint = rootView.findViewById(id);
      if (rtvSignPoint == null) {
        break missingId;
      }

      return new NewsLayoutTitleRightLayoutBinding((LinearLayout) rootView, binding_civTitleRight,
          llRight, rtvRightText, rtvSignPoint);
    }
    // id still holds the failed lookup, so the message names the first missing view in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
