/*
 * Holds non-null references to the five children of a LinearLayout-rooted layout: a ProgressBar, a
 * BaseWebView and three RoundTextViews. Both inflate overloads end in bind, which looks each child
 * up in field order and either returns a complete binding or throws, so callers never get a partly
 * filled one.
 */
package com.pribevan.xsb.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.view.webview.BaseWebView;
import com.pribevan.xsb.settings.R;

public final class MainDialogCustomUpdateLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbUpdate;

  @NonNull
  public final RoundTextView tvLeft;

  @NonNull
  public final RoundTextView tvRight;

  @NonNull
  public final BaseWebView updateRemark;

  @NonNull
  public final RoundTextView updateTitle;

  private MainDialogCustomUpdateLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar pbUpdate, @NonNull RoundTextView tvLeft, @NonNull RoundTextView tvRight,
      @NonNull BaseWebView updateRemark, @NonNull RoundTextView updateTitle) {
    this.rootView = rootView;
    this.pbUpdate = pbUpdate;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.updateRemark = updateRemark;
    this.updateTitle = updateTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogCustomUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes cannot become layout params and are
    // dropped, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogCustomUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so this returns the layout root that bind expects;
    // attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.main_dialog_custom_update_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogCustomUpdateLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first view not found; e.g.
    // pb_update and tv_left found but tv_right absent yields a message ending in id/tv_right.
    missingId: {
      id = R.id.pb_update;
      ProgressBar pbUpdate = (ProgressBar) rootView.findViewById(id);
      if (pbUpdate == null) {
        break missingId;
      }

      id = R.id.tv_left;
      RoundTextView tvLeft = (RoundTextView) rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      RoundTextView tvRight = (RoundTextView) rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.update_remark;
      BaseWebView updateRemark = (BaseWebView) rootView.findViewById(id);
      if (updateRemark == null) {
        break missingId;
      }

      id = R.id.update_title;
      RoundTextView updateTitle = (RoundTextView) rootView.findViewById(id);
      if (updateTitle == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type throws ClassCastException here.
      return new MainDialogCustomUpdateLayoutBinding((LinearLayout) rootView, pbUpdate, tvLeft,
          tvRight, updateRemark, updateTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
