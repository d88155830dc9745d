/*
 * Holds non-null references to five views of a RelativeLayout-rooted layout: an ImageView, a
 * SettingView and three RoundTextViews. Both inflate overloads end in bind, which looks the views
 * up in field order and either returns a complete binding or throws naming the first missing id.
 */
package com.pribevan.xsb.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb.settings.R;
import com.pribevan.xsb.settingview.SettingView;

public final class SettingsActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final SettingView settingView;

  @NonNull
  public final RoundTextView tvAppName;

  @NonNull
  public final RoundTextView tvAppVersion;

  @NonNull
  public final RoundTextView tvCopyright;

  private SettingsActivityAboutUsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAppIcon, @NonNull SettingView settingView,
      @NonNull RoundTextView tvAppName, @NonNull RoundTextView tvAppVersion,
      @NonNull RoundTextView tvCopyright) {
    this.rootView = rootView;
    this.ivAppIcon = ivAppIcon;
    this.settingView = settingView;
    this.tvAppName = tvAppName;
    this.tvAppVersion = tvAppVersion;
    this.tvCopyright = tvCopyright;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached with no parent to build layout params from, so the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects;
    // attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.settings_activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsActivityAboutUsBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup; a null result breaks out with id still holding it,
    // e.g. iv_app_icon present and setting_view absent leads to a message ending in
    // id/setting_view.
    missingId: {
      id = R.id.iv_app_icon;
      ImageView ivAppIcon = (ImageView) rootView.findViewById(id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.setting_view;
      SettingView settingView = (SettingView) rootView.findViewById(id);
      if (settingView == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      RoundTextView tvAppName = (RoundTextView) rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      RoundTextView tvAppVersion = (RoundTextView) rootView.findViewById(id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_copyright;
      RoundTextView tvCopyright = (RoundTextView) rootView.findViewById(id);
      if (tvCopyright == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the RelativeLayout cast fails with
      // ClassCastException if the root has another type.
      return new SettingsActivityAboutUsBinding((RelativeLayout) rootView, ivAppIcon, settingView,
          tvAppName, tvAppVersion, tvCopyright);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
