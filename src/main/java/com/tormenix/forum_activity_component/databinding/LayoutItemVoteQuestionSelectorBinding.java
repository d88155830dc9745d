/*
 * Binds one option row: its name label, text input, and plus and minus icons. inflate loads
 * layout_item_vote_question_selector, and bind resolves the four required views by id, raising on
 * the first one absent.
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
import androidx.viewbinding.ViewBinding;

import com.tormenix.forum_activity_component.R;

/**
 * Uses the same iv_minus and iv_plus ids as the question item, but looks them up only under this
 * row's root.
 */
public final class LayoutItemVoteQuestionSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etQuestionSelector;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final TextView tvQuestionSelectorName;

  private LayoutItemVoteQuestionSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etQuestionSelector, @NonNull ImageView ivMinus, @NonNull ImageView ivPlus,
      @NonNull TextView tvQuestionSelectorName) {
    this.rootView = rootView;
    this.etQuestionSelector = etQuestionSelector;
    this.ivMinus = ivMinus;
    this.ivPlus = ivPlus;
    this.tvQuestionSelectorName = tvQuestionSelectorName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemVoteQuestionSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemVoteQuestionSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the view is added only when the flag asks; a null parent then
    // fails.
    View root = inflater.inflate(R.layout.layout_item_vote_question_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemVoteQuestionSelectorBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so leaving the block early keeps the id that was not found.
    missingId: {
      id = R.id.et_question_selector;
      EditText etQuestionSelector = rootView.findViewById(id);
      if (etQuestionSelector == null) {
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

      id = R.id.tv_question_selector_name;
      TextView tvQuestionSelectorName = rootView.findViewById(id);
      if (tvQuestionSelectorName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws if the layout root differs.
      return new LayoutItemVoteQuestionSelectorBinding((LinearLayout) rootView, etQuestionSelector,
          ivMinus, ivPlus, tvQuestionSelectorName);
    }
    // The id is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
