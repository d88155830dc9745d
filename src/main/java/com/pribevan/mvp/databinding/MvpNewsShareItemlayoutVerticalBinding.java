/*
 * Gives typed access to the mvp_news_share_itemlayout_vertical layout: bind finds a
 * CircleImageView, a LinearLayout and a RoundTextView under the FrameLayout root, and the private
 * constructor stores them in final fields read through getRoot and the public fields.
 */
package com.pribevan.mvp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.mvp.R;
import com.pribevan.view.CircleImageView;
import com.pribevan.view.RoundTextView;

public final class MvpNewsShareItemlayoutVerticalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView civItemLayoutLeft;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final RoundTextView rtvItemLayoutTitle;

  /**
   * Private, so every instance comes from bind with all three children already found.
   */
  private MvpNewsShareItemlayoutVerticalBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView civItemLayoutLeft, @NonNull LinearLayout llParent,
      @NonNull RoundTextView rtvItemLayoutTitle) {
    this.rootView = rootView;
    this.civItemLayoutLeft = civItemLayoutLeft;
    this.llParent = llParent;
    this.rtvItemLayoutTitle = rtvItemLayoutTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params from a
   * container.
   */
  @NonNull
  public static MvpNewsShareItemlayoutVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MvpNewsShareItemlayoutVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return this layout's root, which bind casts to
    // FrameLayout; any attaching happens afterwards.
    View root = inflater.inflate(R.layout.mvp_news_share_itemlayout_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MvpNewsShareItemlayoutVerticalBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // The order is civ_itemLayout_left, ll_parent, rtv_itemLayout_title; if ll_parent and
    // rtv_itemLayout_title are both absent, the message names ll_parent because id still holds it
    // at the break.
    missingId: {
      id = R.id.civ_itemLayout_left;
      CircleImageView civItemLayoutLeft = rootView.findViewById(id);
      if (civItemLayoutLeft == null) {
        break missingId;
      }

      id = R.id.ll_parent;
      LinearLayout llParent = rootView.findViewById(id);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.rtv_itemLayout_title;
      RoundTextView rtvItemLayoutTitle = rootView.findViewById(id);
      if (rtvItemLayoutTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a view that is not a FrameLayout, such
      // as one of the children.
      return new MvpNewsShareItemlayoutVerticalBinding((FrameLayout) rootView, civItemLayoutLeft,
          llParent, rtvItemLayoutTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
