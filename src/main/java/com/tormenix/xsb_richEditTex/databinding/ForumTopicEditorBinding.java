/*
 * Binds forum_topic_editor, a LinearLayout that holds a TopicEditText and a placeholder view. If
 * bind cannot find a required view, it fails at once with that view's resource name.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditText.widget.TopicEditText;

/**
 * Binding for forum_topic_editor, inflated into ForumTopicEditor with attachToParent true.
 */
public final class ForumTopicEditorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TopicEditText editText;

  @NonNull
  public final View inputHintPlaceHolder;

  private ForumTopicEditorBinding(@NonNull LinearLayout rootView, @NonNull TopicEditText editText,
      @NonNull View inputHintPlaceHolder) {
    this.rootView = rootView;
    this.editText = editText;
    this.inputHintPlaceHolder = inputHintPlaceHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumTopicEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumTopicEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView keeps the LinearLayout as the binding root. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.forum_topic_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumTopicEditorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // editText is checked before inputHintPlaceHolder, so if both are missing the exception
      // names editText.
      id = R.id.editText;
      TopicEditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.inputHintPlaceHolder;
      // Looked up as a plain View, so a view of any type carrying this id satisfies the binding.
      View inputHintPlaceHolder = rootView.findViewById(id);
      if (inputHintPlaceHolder == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ForumTopicEditorBinding((LinearLayout) rootView, editText, inputHintPlaceHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
