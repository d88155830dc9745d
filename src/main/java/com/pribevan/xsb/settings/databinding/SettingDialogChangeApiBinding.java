/*
 * Gives typed access to a layout with one RoundEditTextView and eight RoundTextViews under a
 * LinearLayout root. The static inflate methods build the view tree and pass it to bind, which
 * resolves every id in field order and returns an instance only when all nine views are present;
 * otherwise it throws with the name of the first absent id.
 */
package com.pribevan.xsb.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundEditTextView;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb.settings.R;

public final class SettingDialogChangeApiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only editable view in this layout; all other children are RoundTextViews.
   */
  @NonNull
  public final RoundEditTextView retUrl;

  @NonNull
  public final RoundTextView rtvClear;

  @NonNull
  public final RoundTextView rtvConfirm;

  @NonNull
  public final RoundTextView rtvCurrent;

  @NonNull
  public final RoundTextView tvCancel;

  @NonNull
  public final RoundTextView tvCeShi;

  @NonNull
  public final RoundTextView tvFaBu;

  @NonNull
  public final RoundTextView tvKaiFa;

  @NonNull
  public final RoundTextView tvYuFaBu;

  /**
   * Private and called only from bind, so every field is set once from verified lookups and never
   * reassigned.
   */
  private SettingDialogChangeApiBinding(@NonNull LinearLayout rootView,
      @NonNull RoundEditTextView retUrl, @NonNull RoundTextView rtvClear,
      @NonNull RoundTextView rtvConfirm, @NonNull RoundTextView rtvCurrent,
      @NonNull RoundTextView tvCancel, @NonNull RoundTextView tvCeShi,
      @NonNull RoundTextView tvFaBu, @NonNull RoundTextView tvKaiFa,
      @NonNull RoundTextView tvYuFaBu) {
    this.rootView = rootView;
    this.retUrl = retUrl;
    this.rtvClear = rtvClear;
    this.rtvConfirm = rtvConfirm;
    this.rtvCurrent = rtvCurrent;
    this.tvCancel = tvCancel;
    this.tvCeShi = tvCeShi;
    this.tvFaBu = tvFaBu;
    this.tvKaiFa = tvKaiFa;
    this.tvYuFaBu = tvYuFaBu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingDialogChangeApiBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and nothing attached, so the root's layout_ attributes cannot be
    // turned into layout params and are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingDialogChangeApiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with a false attach flag returns the inflated root itself; if attachToParent is
    // true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.setting_dialog_change_api, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingDialogChangeApiBinding bind(@NonNull View rootView) {
    int id;
    // findViewById also checks rootView itself, so an id on the root would match too; a break
    // keeps id at the failing entry, e.g. rtvConfirm missing after retUrl and rtvClear were found
    // gives a message ending in id/rtvConfirm.
    missingId: {
      id = R.id.retUrl;
      RoundEditTextView retUrl = (RoundEditTextView) rootView.findViewById(id);
      if (retUrl == null) {
        break missingId;
      }

      id = R.id.rtvClear;
      RoundTextView rtvClear = (RoundTextView) rootView.findViewById(id);
      if (rtvClear == null) {
        break missingId;
      }

      id = R.id.rtvConfirm;
      RoundTextView rtvConfirm = (RoundTextView) rootView.findViewById(id);
      if (rtvConfirm == null) {
        break missingId;
      }

      id = R.id.rtvCurrent;
      RoundTextView rtvCurrent = (RoundTextView) rootView.findViewById(id);
      if (rtvCurrent == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      RoundTextView tvCancel = (RoundTextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvCeShi;
      RoundTextView tvCeShi = (RoundTextView) rootView.findViewById(id);
      if (tvCeShi == null) {
        break missingId;
      }

      id = R.id.tvFaBu;
      RoundTextView tvFaBu = (RoundTextView) rootView.findViewById(id);
      if (tvFaBu == null) {
        break missingId;
      }

      id = R.id.tvKaiFa;
      RoundTextView tvKaiFa = (RoundTextView) rootView.findViewById(id);
      if (tvKaiFa == null) {
        break missingId;
      }

      id = R.id.tvYuFaBu;
      RoundTextView tvYuFaBu = (RoundTextView) rootView.findViewById(id);
      if (tvYuFaBu == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; a different root class raises
      // ClassCastException here instead of the missing-view error.
      return new SettingDialogChangeApiBinding((LinearLayout) rootView, retUrl, rtvClear,
          rtvConfirm, rtvCurrent, tvCancel, tvCeShi, tvFaBu, tvKaiFa, tvYuFaBu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
