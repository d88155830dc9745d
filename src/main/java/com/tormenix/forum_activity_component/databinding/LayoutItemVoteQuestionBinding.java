/*
 * Binds one question item: its name label, title input, plus and minus icons, and a nested list
 * for options. inflate loads layout_item_vote_question, and bind resolves the five required views
 * by id, throwing on the first one missing.
 */
package com.tormenix.forum_activity_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tormenix.forum_activity_component.R;

/**
 * Holds five child views plus the LinearLayout root, all non-null after a successful bind.
 */
public final class LayoutItemVoteQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInputTitle;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final RecyclerView rvSelector;

  @NonNull
  public final TextView tvQuestionName;

  private LayoutItemVoteQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etInputTitle, @NonNull ImageView ivMinus, @NonNull ImageView ivPlus,
      @NonNull RecyclerView rvSelector, @NonNull TextView tvQuestionName) {
    this.rootView = rootView;
    this.etInputTitle = etInputTitle;
    this.ivMinus = ivMinus;
    this.ivPlus = ivPlus;
    this.rvSelector = rvSelector;
    this.tvQuestionName = tvQuestionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemVoteQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Defaults to no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemVoteQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout parameters; the view is added to it below, and only
    // when asked.
    View root = inflater.inflate(R.layout.layout_item_vote_question, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemVoteQuestionBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id first, so a break reports exactly the view that was not found.
    missingId: {
      id = R.id.et_input_title;
      EditText etInputTitle = rootView.findViewById(id);
      if (etInputTitle == null) {
        break missingId;
      }

      id = R.id.iv_minus;
      ImageView ivMinus = rootView.findViewById(id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.iv_plus;
      ImageView ivPlus = rootView.findViewById(id);
      if (ivPlus == null) {
        break missingId;
      }

      // The option list is nested inside each question item.
      id = R.id.rv_selector;
      RecyclerView rvSelector = rootView.findViewById(id);
      if (rvSelector == null) {
        break missingId;
      }

      id = R.id.tv_question_name;
      TextView tvQuestionName = rootView.findViewById(id);
      if (tvQuestionName == null) {
        break missingId;
      }

      // Throws ClassCastException when the item root is not a LinearLayout.
      return new LayoutItemVoteQuestionBinding((LinearLayout) rootView, etInputTitle, ivMinus,
          ivPlus, rvSelector, tvQuestionName);
    }
    // The id is shown as a resource name so the NullPointerException message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
