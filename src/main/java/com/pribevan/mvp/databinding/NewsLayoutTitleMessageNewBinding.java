/*
 * Binds news_layout_title_message_new, whose root is a ConstraintLayout. It exposes the same field
 * names as NewsLayoutTitleMessageBinding, but flUnReadMessage is typed as ConstraintLayout.
 * Inflation always goes through bind, which resolves the point container, notification icon and
 * point text in order. It raises a NullPointerException naming the first id it cannot find.
 */
package com.pribevan.mvp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pribevan.mvp.R;
import com.pribevan.view.RoundTextView;

/**
 * Code switching between this and NewsLayoutTitleMessageBinding must allow for getRoot() and
 * flUnReadMessage being ConstraintLayout here instead of FrameLayout.
 */
public final class NewsLayoutTitleMessageNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flPoint;

  @NonNull
  public final ConstraintLayout flUnReadMessage;

  @NonNull
  public final ImageView imgMessageNotify;

  @NonNull
  public final RoundTextView tvPoint;

  private NewsLayoutTitleMessageNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flPoint, @NonNull ConstraintLayout flUnReadMessage,
      @NonNull ImageView imgMessageNotify, @NonNull RoundTextView tvPoint) {
    this.rootView = rootView;
    this.flPoint = flPoint;
    this.flUnReadMessage = flUnReadMessage;
    this.imgMessageNotify = imgMessageNotify;
    this.tvPoint = tvPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsLayoutTitleMessageNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsLayoutTitleMessageNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root takes LayoutParams from parent; the addView below
    // attaches it only on request, and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.news_layout_title_message_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsLayoutTitleMessageNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_point;
      // findViewById searches the root and every descendant, so each id must be unique within this
      // layout for the field to reach the intended widget.
      FrameLayout flPoint = rootView.findViewById(id);
      if (flPoint == null) {
        break missingId;
      }

      // This is the same object as rootView; both this field and getRoot() refer to it.
      ConstraintLayout flUnReadMessage = (ConstraintLayout) rootView;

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

      return new NewsLayoutTitleMessageNewBinding((ConstraintLayout) rootView, flPoint,
          flUnReadMessage, imgMessageNotify, tvPoint);
    }
    // The name is resolved only on failure, where id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
