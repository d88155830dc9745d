/*
 * Binds news_layuot_title_custom, whose FrameLayout root is exposed both through getRoot and as
 * llCustom. bind must find imgSrc and tvText in that tree, and the order of its lookups decides
 * which id the error names when several are absent.
 */
package com.pribevan.mvp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.mvp.R;
import com.pribevan.view.RoundTextView;

public final class NewsLayuotTitleCustomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgSrc;

  @NonNull
  public final FrameLayout llCustom;

  @NonNull
  public final RoundTextView tvText;

  private NewsLayuotTitleCustomBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgSrc,
      @NonNull FrameLayout llCustom, @NonNull RoundTextView tvText) {
    this.rootView = rootView;
    this.imgSrc = imgSrc;
    this.llCustom = llCustom;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsLayuotTitleCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsLayuotTitleCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_layuot_title_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsLayuotTitleCustomBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.imgSrc;
      ImageView imgSrc = (ImageView) rootView.findViewById(id);
      if (imgSrc == null) {
        break missingId;
      }

      // llCustom is the root itself, so it is never null-checked; if the root is not a
      // FrameLayout, this cast throws ClassCastException instead of the missing-view error.
      FrameLayout llCustom = (FrameLayout) rootView;

      id = R.id.tvText;
      RoundTextView tvText = (RoundTextView) rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      return new NewsLayuotTitleCustomBinding((FrameLayout) rootView, imgSrc, llCustom, tvText);
    }
    // getResourceName turns the failing id into its full "package:type/entry" name, so with imgSrc
    // present but tvText absent the message ends in the tvText name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
