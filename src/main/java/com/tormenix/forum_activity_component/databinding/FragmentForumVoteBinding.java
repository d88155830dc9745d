/*
 * Binds the vote editor layout: a title input, a question list, and start and end time rows with
 * their labels. Both inflate forms load fragment_forum_vote and pass the root to bind. bind
 * fetches every required view by id and stops at the first one that is absent.
 */
package com.tormenix.forum_activity_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tormenix.forum_activity_component.R;

public final class FragmentForumVoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clEnd;

  @NonNull
  public final ConstraintLayout clStart;

  @NonNull
  public final EditText inputTitle;

  @NonNull
  public final RecyclerView rvQuestions;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Reached only from bind, once all six views are known to exist.
   */
  private FragmentForumVoteBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clEnd,
      @NonNull ConstraintLayout clStart, @NonNull EditText inputTitle,
      @NonNull RecyclerView rvQuestions, @NonNull TextView tvEndTime,
      @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.clEnd = clEnd;
    this.clStart = clStart;
    this.inputTitle = inputTitle;
    this.rvQuestions = rvQuestions;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForumVoteBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attachment yields a free-standing view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForumVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the view is added afterwards, so a null
    // parent must not be paired with true.
    View root = inflater.inflate(R.layout.fragment_forum_vote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForumVoteBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump straight to the error below, with id still set to the
    // view that was sought.
    missingId: {
      id = R.id.cl_end;
      ConstraintLayout clEnd = rootView.findViewById(id);
      if (clEnd == null) {
        break missingId;
      }

      id = R.id.cl_start;
      ConstraintLayout clStart = rootView.findViewById(id);
      if (clStart == null) {
        break missingId;
      }

      id = R.id.input_title;
      EditText inputTitle = rootView.findViewById(id);
      if (inputTitle == null) {
        break missingId;
      }

      id = R.id.rv_questions;
      RecyclerView rvQuestions = rootView.findViewById(id);
      if (rvQuestions == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws if the layout's root is another type.
      return new FragmentForumVoteBinding((LinearLayout) rootView, clEnd, clStart, inputTitle,
          rvQuestions, tvEndTime, tvStartTime);
    }
    // The message carries the resource name of the missing id rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
