/*
 * Binds the views of the activity_publish_video layout to typed final fields: a title and a
 * content input, the video preview and delete images, a counter, a time label and the shared
 * publish sections. inflate always ends in bind. bind resolves sixteen ids in a fixed order,
 * throws on the first that is absent, and otherwise builds the object through the private
 * constructor. The root has to be a ConstraintLayout, and the publishBottom view is wrapped in a
 * nested ForumPublishBottomBinding. No state is kept beyond these references into one inflated
 * tree.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditText.widget.ForumPublishMiddleView;
import com.tormenix.xsb_richEditText.widget.ForumTopicEditor;
import com.pribevan.view.RoundEditTextView;
import com.pribevan.view.RoundTextView;

public final class ActivityPublishVideoBinding implements ViewBinding {
  /**
   * The inflated root, reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final RoundEditTextView etContent;

  @NonNull
  public final RoundEditTextView etTitle;

  @NonNull
  public final ImageView imVideo;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgDel;

  @NonNull
  public final ImageView imgVideoIcon;

  @NonNull
  public final RoundTextView linkTitleCount;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llVideo;

  /**
   * Stores the nested binding for the publishBottom include rather than the plain view, so its
   * inner views are reached through this object.
   */
  @NonNull
  public final ForumPublishBottomBinding publishBottom;

  @NonNull
  public final ForumPublishMiddleView publishMiddle;

  @NonNull
  public final RoundTextView rtvNext;

  @NonNull
  public final RoundTextView rtvVideoTime;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ForumTopicEditor topicEditor;

  /**
   * Reached only from bind after all sixteen lookups succeed, so no field is ever left null.
   */
  private ActivityPublishVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTop, @NonNull RoundEditTextView etContent,
      @NonNull RoundEditTextView etTitle, @NonNull ImageView imVideo, @NonNull ImageView imgBack,
      @NonNull ImageView imgDel, @NonNull ImageView imgVideoIcon,
      @NonNull RoundTextView linkTitleCount, @NonNull LinearLayout llTitle,
      @NonNull LinearLayout llVideo, @NonNull ForumPublishBottomBinding publishBottom,
      @NonNull ForumPublishMiddleView publishMiddle, @NonNull RoundTextView rtvNext,
      @NonNull RoundTextView rtvVideoTime, @NonNull NestedScrollView scrollView,
      @NonNull ForumTopicEditor topicEditor) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.imVideo = imVideo;
    this.imgBack = imgBack;
    this.imgDel = imgDel;
    this.imgVideoIcon = imgVideoIcon;
    this.linkTitleCount = linkTitleCount;
    this.llTitle = llTitle;
    this.llVideo = llVideo;
    this.publishBottom = publishBottom;
    this.publishMiddle = publishMiddle;
    this.rtvNext = rtvNext;
    this.rtvVideoTime = rtvVideoTime;
    this.scrollView = scrollView;
    this.topicEditor = topicEditor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that neither supplies a parent nor attaches; the caller must add getRoot() to the
   * view tree.
   */
  @NonNull
  public static ActivityPublishVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since parent.addView is called on it.
   */
  @NonNull
  public static ActivityPublishVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added by hand after inflating with attachToRoot false, because inflating with
    // true would return the parent and bind would look up ids from the wrong view.
    View root = inflater.inflate(R.layout.activity_publish_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a layout that is already inflated; every lookup runs on rootView's subtree.
   */
  @NonNull
  public static ActivityPublishVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so the error can name it.
    int id;
    // Ids are checked in this order, so if etTitle and rtvVideoTime are both missing, id stops at
    // etTitle and only that one is reported.
    missingId: {
      id = R.id.clTop;
      ConstraintLayout clTop = rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.etContent;
      // findViewById casts to the declared type, so a view under etContent that is not a
      // RoundEditTextView throws ClassCastException here rather than returning null.
      RoundEditTextView etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.etTitle;
      RoundEditTextView etTitle = rootView.findViewById(id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.imVideo;
      ImageView imVideo = rootView.findViewById(id);
      if (imVideo == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgDel;
      ImageView imgDel = rootView.findViewById(id);
      if (imgDel == null) {
        break missingId;
      }

      id = R.id.imgVideoIcon;
      ImageView imgVideoIcon = rootView.findViewById(id);
      if (imgVideoIcon == null) {
        break missingId;
      }

      id = R.id.linkTitleCount;
      RoundTextView linkTitleCount = rootView.findViewById(id);
      if (linkTitleCount == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.llVideo;
      LinearLayout llVideo = rootView.findViewById(id);
      if (llVideo == null) {
        break missingId;
      }

      id = R.id.publishBottom;
      View publishBottom = rootView.findViewById(id);
      if (publishBottom == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always gets a real view.
      ForumPublishBottomBinding binding_publishBottom = ForumPublishBottomBinding.bind(publishBottom);

      id = R.id.publishMiddle;
      ForumPublishMiddleView publishMiddle = rootView.findViewById(id);
      if (publishMiddle == null) {
        break missingId;
      }

      id = R.id.rtvNext;
      RoundTextView rtvNext = rootView.findViewById(id);
      if (rtvNext == null) {
        break missingId;
      }

      id = R.id.rtvVideoTime;
      RoundTextView rtvVideoTime = rootView.findViewById(id);
      if (rtvVideoTime == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.topicEditor;
      ForumTopicEditor topicEditor = rootView.findViewById(id);
      if (topicEditor == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout; another root type
      // throws ClassCastException here.
      return new ActivityPublishVideoBinding((ConstraintLayout) rootView, clTop, etContent, etTitle,
          imVideo, imgBack, imgDel, imgVideoIcon, linkTitleCount, llTitle, llVideo,
          binding_publishBottom, publishMiddle, rtvNext, rtvVideoTime, scrollView, topicEditor);
    }
    // id still holds the value set just before the failing break; getResourceName renders it as
    // package:type/entry for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
