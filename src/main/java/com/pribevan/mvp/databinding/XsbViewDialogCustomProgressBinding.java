/*
 * Binds xsb_view_dialog_custom_progress: a LinearLayout root with a DialogLoadingView and a
 * RoundTextView. bind resolves both by id and throws if either is absent, so holders of a binding
 * can use imgLoading and tvMessage without null checks.
 */
package com.pribevan.mvp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.mvp.R;
import com.pribevan.mvp.widget.DialogLoadingView;
import com.pribevan.view.RoundTextView;

public final class XsbViewDialogCustomProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DialogLoadingView imgLoading;

  @NonNull
  public final RoundTextView tvMessage;

  private XsbViewDialogCustomProgressBinding(@NonNull LinearLayout rootView,
      @NonNull DialogLoadingView imgLoading, @NonNull RoundTextView tvMessage) {
    this.rootView = rootView;
    this.imgLoading = imgLoading;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsbViewDialogCustomProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root gets no parent to resolve its layout
    // params against and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsbViewDialogCustomProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xsb_view_dialog_custom_progress, parent, false);
    // Attaching happens here, not in the inflater, so parent must be non-null when attachToParent
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsbViewDialogCustomProgressBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.img_loading;
      DialogLoadingView imgLoading = (DialogLoadingView) rootView.findViewById(id);
      if (imgLoading == null) {
        break missingId;
      }

      id = R.id.tv_message;
      RoundTextView tvMessage = (RoundTextView) rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root cast runs last, after both lookups, so a missing child is reported before a wrong
      // root type would be.
      return new XsbViewDialogCustomProgressBinding((LinearLayout) rootView, imgLoading, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
