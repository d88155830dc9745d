/*
 * Holds typed references to the views of news_layout_title_message: a FrameLayout root that is
 * also exposed as flUnReadMessage, a point container, a notification ImageView and a
 * RoundTextView. The inflate overloads inflate the layout, optionally attach it, and defer to
 * bind. bind resolves each child by id and throws when any is absent, so a returned instance never
 * has a null field.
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

public final class NewsLayoutTitleMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flPoint;

  @NonNull
  public final FrameLayout flUnReadMessage;

  @NonNull
  public final ImageView imgMessageNotify;

  @NonNull
  public final RoundTextView tvPoint;

  private NewsLayoutTitleMessageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flPoint, @NonNull FrameLayout flUnReadMessage,
      @NonNull ImageView imgMessageNotify, @NonNull RoundTextView tvPoint) {
    this.rootView = rootView;
    this.flPoint = flPoint;
    this.flUnReadMessage = flUnReadMessage;
    this.imgMessageNotify = imgMessageNotify;
    this.tvPoint = tvPoint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsLayoutTitleMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsLayoutTitleMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; the root is added to it below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.news_layout_title_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsLayoutTitleMessageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run fl_point, img_messageNotify, tv_point; a break at any step skips the
    // constructor, and id is left naming the view that was missing.
    missingId: {
      id = R.id.fl_point;
      FrameLayout flPoint = rootView.findViewById(id);
      if (flPoint == null) {
        break missingId;
      }

      // flUnReadMessage is the root, so it is cast rather than searched; a non-FrameLayout root
      // raises ClassCastException here.
      FrameLayout flUnReadMessage = (FrameLayout) rootView;

      id = R.id.img_messageNotify;
      ImageView imgMessageNotify = rootView.findViewById(id);
      if (imgMessageNotify == null) {
        break missingId;
      }

      id = R.id.tv_point;
      RoundTextView tvPoint = rootView.findViewById(id);
      if (tvPoint == null) {
        break missingId;
      }

      return new NewsLayoutTitleMessageBinding((FrameLayout) rootView, flPoint, flUnReadMessage,
          imgMessageNotify, tvPoint);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
