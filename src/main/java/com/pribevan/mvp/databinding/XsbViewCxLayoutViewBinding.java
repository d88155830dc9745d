/*
 * Binds xsb_view_cx_layout_view, a LinearLayout holding one ImageView and two RoundTextViews.
 * inflate builds the tree detached and optionally adds it to a parent. bind then resolves
 * imgCXIcon, tvCXBottom and tvCXTop in that order and constructs the binding only when all three
 * exist.
 */
package com.pribevan.mvp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.mvp.R;
import com.pribevan.view.RoundTextView;

public final class XsbViewCxLayoutViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCXIcon;

  @NonNull
  public final RoundTextView tvCXBottom;

  @NonNull
  public final RoundTextView tvCXTop;

  private XsbViewCxLayoutViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCXIcon,
      @NonNull RoundTextView tvCXBottom, @NonNull RoundTextView tvCXTop) {
    this.rootView = rootView;
    this.imgCXIcon = imgCXIcon;
    this.tvCXBottom = tvCXBottom;
    this.tvCXTop = tvCXTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsbViewCxLayoutViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsbViewCxLayoutViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return this layout's own root rather than the parent, which
    // bind needs; the real attach is the addView below.
    View root = inflater.inflate(R.layout.xsb_view_cx_layout_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsbViewCxLayoutViewBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.imgCXIcon;
      ImageView imgCXIcon = (ImageView) rootView.findViewById(id);
      if (imgCXIcon == null) {
        break missingId;
      }

      id = R.id.tvCXBottom;
      RoundTextView tvCXBottom = (RoundTextView) rootView.findViewById(id);
      if (tvCXBottom == null) {
        break missingId;
      }

      id = R.id.tvCXTop;
      RoundTextView tvCXTop = (RoundTextView) rootView.findViewById(id);
      if (tvCXTop == null) {
        break missingId;
      }

      return new XsbViewCxLayoutViewBinding((LinearLayout) rootView, imgCXIcon, tvCXBottom, tvCXTop);
    }
    // Reached only through a break, so id holds the first absent child in lookup order: when both
    // tvCXBottom and tvCXTop are missing, the message names tvCXBottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
