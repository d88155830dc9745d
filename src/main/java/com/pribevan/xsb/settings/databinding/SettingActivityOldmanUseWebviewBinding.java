/*
 * Binds a ConstraintLayout-rooted layout made of title containers, two ImageViews, two
 * RoundTextViews, an embedded status bar layout and a BaseWebView. Inflate creates the views and
 * passes them to bind, which checks the nine children in declaration order and builds the instance
 * only when all exist, otherwise throwing with the first missing id. The status bar is kept as its
 * own NewsLayoutTitleStatusBarBinding rather than as a plain view.
 */
package com.pribevan.xsb.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pribevan.mvp.databinding.NewsLayoutTitleStatusBarBinding;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.webview.BaseWebView;
import com.pribevan.xsb.settings.R;

public final class SettingActivityOldmanUseWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ConstraintLayout clTitleParent;

  @NonNull
  public final ImageView imgAppLogo;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RoundTextView rtvExit;

  @NonNull
  public final RoundTextView rtvTitle;

  /**
   * A nested binding, so callers reach the status bar section through this object instead of
   * calling findViewById again.
   */
  @NonNull
  public final NewsLayoutTitleStatusBarBinding viewStatusBar;

  @NonNull
  public final BaseWebView webView;

  private SettingActivityOldmanUseWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull ConstraintLayout clTitleParent,
      @NonNull ImageView imgAppLogo, @NonNull ImageView imgBack, @NonNull LinearLayout llTitle,
      @NonNull RoundTextView rtvExit, @NonNull RoundTextView rtvTitle,
      @NonNull NewsLayoutTitleStatusBarBinding viewStatusBar, @NonNull BaseWebView webView) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.clTitleParent = clTitleParent;
    this.imgAppLogo = imgAppLogo;
    this.imgBack = imgBack;
    this.llTitle = llTitle;
    this.rtvExit = rtvExit;
    this.rtvTitle = rtvTitle;
    this.viewStatusBar = viewStatusBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivityOldmanUseWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityOldmanUseWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the call returns this layout's root, not the parent; a
    // true attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.setting_activity_oldman_use_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityOldmanUseWebviewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path; id is set before
    // every lookup so the thrown message names the first missing view, e.g. if clTitle exists but
    // clTitleParent does not, the message ends in id/clTitleParent.
    missingId: {
      id = R.id.clTitle;
      ConstraintLayout clTitle = (ConstraintLayout) rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.clTitleParent;
      ConstraintLayout clTitleParent = (ConstraintLayout) rootView.findViewById(id);
      if (clTitleParent == null) {
        break missingId;
      }

      id = R.id.imgAppLogo;
      ImageView imgAppLogo = (ImageView) rootView.findViewById(id);
      if (imgAppLogo == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = (ImageView) rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = (LinearLayout) rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rtvExit;
      RoundTextView rtvExit = (RoundTextView) rootView.findViewById(id);
      if (rtvExit == null) {
        break missingId;
      }

      id = R.id.rtvTitle;
      RoundTextView rtvTitle = (RoundTextView) rootView.findViewById(id);
      if (rtvTitle == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      // Fetched as a plain View and only checked for presence here; the found view is then handed
      // to NewsLayoutTitleStatusBarBinding.bind, whose result is stored as viewStatusBar.
      View viewStatusBar = rootView.findViewById(id);
      if (viewStatusBar == null) {
        break missingId;
      }
      // This runs before webView is checked, so the nested bind has already been done even when
      // the next lookup fails.
      NewsLayoutTitleStatusBarBinding binding_viewStatusBar = NewsLayoutTitleStatusBarBinding.bind(viewStatusBar);

      id = R.id.webView;
      BaseWebView webView = (BaseWebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new SettingActivityOldmanUseWebviewBinding((ConstraintLayout) rootView, clTitle,
          clTitleParent, imgAppLogo, imgBack, llTitle, rtvExit, rtvTitle, binding_viewStatusBar,
          webView);
    }
    // getResourceName gives the full package:type/entry form, so the message reads like Missing
    // required view with ID: <package>:id/webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
