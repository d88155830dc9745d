/*
 * Wraps one inflated news_layuot_search_frame view tree and holds typed references to its four
 * required children, so callers reach them as fields instead of repeated lookups. Both inflate
 * overloads create the tree and hand it to bind, the only caller of the private constructor. bind
 * looks up each child once, so the fields stay fixed for the binding's life, and a missing child
 * stops construction with an exception naming its id.
 */
package com.pribevan.mvp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.mvp.R;

public final class NewsLayuotSearchFrameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSearchBar;

  @NonNull
  public final TextSwitcher textSearchSwitcher;

  @NonNull
  public final ImageView tvQr;

  @NonNull
  public final View viewSearchLine;

  private NewsLayuotSearchFrameBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgSearchBar, @NonNull TextSwitcher textSearchSwitcher,
      @NonNull ImageView tvQr, @NonNull View viewSearchLine) {
    this.rootView = rootView;
    this.imgSearchBar = imgSearchBar;
    this.textSearchSwitcher = textSearchSwitcher;
    this.tvQr = tvQr;
    this.viewSearchLine = viewSearchLine;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can size or attach the root
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsLayuotSearchFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build the root's layout params from, so they
    // are dropped; use the three-argument overload when the tree will live in a known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsLayuotSearchFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; the parent only supplies layout params, and attaching
    // is left to addView below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.news_layuot_search_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsLayuotSearchFrameBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.imgSearchBar;
      ImageView imgSearchBar = (ImageView) rootView.findViewById(id);
      if (imgSearchBar == null) {
        break missingId;
      }

      id = R.id.textSearchSwitcher;
      TextSwitcher textSearchSwitcher = (TextSwitcher) rootView.findViewById(id);
      if (textSearchSwitcher == null) {
        break missingId;
      }

      id = R.id.tv_Qr;
      ImageView tvQr = (ImageView) rootView.findViewById(id);
      if (tvQr == null) {
        break missingId;
      }

      id = R.id.view_searchLine;
      View viewSearchLine = rootView.findViewById(id);
      if (viewSearchLine == null) {
        break missingId;
      }

      return new NewsLayuotSearchFrameBinding((LinearLayout) rootView, imgSearchBar,
          textSearchSwitcher, tvQr, viewSearchLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
