/*
 * Gives typed access to the two buttons of forum_publish_bottom. Both inflate overloads end in
 * bind, which looks up each required id in turn and throws on the first one that is missing, so
 * any binding that is returned holds both views.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.tormenix.xsb_richEditTex.R;

/**
 * Binding for forum_publish_bottom, the draft and publish bar included as publishBottom.
 */
public final class ForumPublishBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundTextView tvDraft;

  @NonNull
  public final RoundTextView tvPublish;

  private ForumPublishBottomBinding(@NonNull LinearLayout rootView, @NonNull RoundTextView tvDraft,
      @NonNull RoundTextView tvPublish) {
    this.rootView = rootView;
    this.tvDraft = tvDraft;
    this.tvPublish = tvPublish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumPublishBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumPublishBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and calling addView afterwards keeps the inflated
    // LinearLayout as the binding root instead of the parent. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.forum_publish_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumPublishBottomBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends every failed lookup to one shared error path, and id still holds
    // the id that was not found. For example, if tvDraft exists but tvPublish does not, the
    // exception names tvPublish.
    missingId: {
      id = R.id.tvDraft;
      RoundTextView tvDraft = rootView.findViewById(id);
      if (tvDraft == null) {
        break missingId;
      }

      id = R.id.tvPublish;
      RoundTextView tvPublish = rootView.findViewById(id);
      if (tvPublish == null) {
        break missingId;
      }

      // The cast requires the root of the layout to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ForumPublishBottomBinding((LinearLayout) rootView, tvDraft, tvPublish);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
