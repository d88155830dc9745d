/*
 * Gives typed access to a LinearLayout-rooted layout containing a RoundTextView and two
 * SettingView instances. inflate creates the tree and bind looks up the three children, producing
 * a binding only when all of them exist.
 */
package com.pribevan.xsb.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb.settings.R;
import com.pribevan.xsb.settingview.SettingView;

public final class SettingsActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundTextView btnLogout;

  @NonNull
  public final SettingView settingView1;

  @NonNull
  public final SettingView settingView2;

  /**
   * Only bind calls this, after all three lookups returned non-null views.
   */
  private SettingsActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull RoundTextView btnLogout, @NonNull SettingView settingView1,
      @NonNull SettingView settingView2) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.settingView1 = settingView1;
    this.settingView2 = settingView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root for bind; when attachToParent is true
    // the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.settings_activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsActivitySettingsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id naming that view, e.g. btn_logout found but
    // setting_view_1 missing produces a message ending in id/setting_view_1; the order here fixes
    // which name is reported when several are absent.
    missingId: {
      id = R.id.btn_logout;
      RoundTextView btnLogout = (RoundTextView) rootView.findViewById(id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.setting_view_1;
      SettingView settingView1 = (SettingView) rootView.findViewById(id);
      if (settingView1 == null) {
        break missingId;
      }

      id = R.id.setting_view_2;
      SettingView settingView2 = (SettingView) rootView.findViewById(id);
      if (settingView2 == null) {
        break missingId;
      }

      return new SettingsActivitySettingsBinding((LinearLayout) rootView, btnLogout, settingView1,
          settingView2);
    }
    // The label and this String share the name missingId without conflict, since Java keeps labels
    // and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
