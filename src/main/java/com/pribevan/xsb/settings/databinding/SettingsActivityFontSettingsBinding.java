/*
 * Wraps a LinearLayout-rooted layout holding two SingleChoiceViews, a RoundTextView and a plain
 * divider View. inflate builds the tree and bind resolves the four children in field order,
 * returning a binding only if every one is present and otherwise throwing with the first missing
 * id's resource name.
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
import com.pribevan.xsb.choiceview.SingleChoiceView;
import com.pribevan.xsb.settings.R;

public final class SettingsActivityFontSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SingleChoiceView fontChoiceView;

  @NonNull
  public final SingleChoiceView fontSizeChoiceView;

  @NonNull
  public final RoundTextView tvFontTitle;

  /**
   * Typed as plain View, so any view class may carry this id without a cast failing in bind.
   */
  @NonNull
  public final View vDivider;

  private SettingsActivityFontSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull SingleChoiceView fontChoiceView, @NonNull SingleChoiceView fontSizeChoiceView,
      @NonNull RoundTextView tvFontTitle, @NonNull View vDivider) {
    this.rootView = rootView;
    this.fontChoiceView = fontChoiceView;
    this.fontSizeChoiceView = fontSizeChoiceView;
    this.tvFontTitle = tvFontTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsActivityFontSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsActivityFontSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false attach flag makes inflate return the layout's own root; attachToParent true with a
    // null parent fails in addView.
    View root = inflater.inflate(R.layout.settings_activity_font_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsActivityFontSettingsBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so breaking out leaves it on the missing view; with
    // font_choice_view and font_size_choice_view found but tv_font_title gone, the message ends in
    // id/tv_font_title.
    missingId: {
      id = R.id.font_choice_view;
      SingleChoiceView fontChoiceView = (SingleChoiceView) rootView.findViewById(id);
      if (fontChoiceView == null) {
        break missingId;
      }

      id = R.id.font_size_choice_view;
      SingleChoiceView fontSizeChoiceView = (SingleChoiceView) rootView.findViewById(id);
      if (fontSizeChoiceView == null) {
        break missingId;
      }

      id = R.id.tv_font_title;
      RoundTextView tvFontTitle = (RoundTextView) rootView.findViewById(id);
      if (tvFontTitle == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      return new SettingsActivityFontSettingsBinding((LinearLayout) rootView, fontChoiceView,
          fontSizeChoiceView, tvFontTitle, vDivider);
    }
    // The message is built from the resource name, e.g. <package>:id/v_divider, not from the raw
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
