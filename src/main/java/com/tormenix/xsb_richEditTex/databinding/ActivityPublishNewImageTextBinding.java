/*
 * Binds the views of the activity_publish_new_image_text layout to typed final fields, so callers
 * reach them without repeated lookups. Both inflate overloads end in bind. bind looks up each
 * required id under the root in a fixed order and stops at the first one that is absent, throwing
 * an exception that names it. Otherwise it hands every view to the private constructor. The root
 * must be a ConstraintLayout, and the view under publishBottom is wrapped in its own
 * ForumPublishBottomBinding rather than kept as a plain view.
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
import com.tormenix.xsb_richEditText.AREditText;
import com.tormenix.xsb_richEditText.strategies.styles.toolbar.ARE_ToolbarDefault;
import com.tormenix.xsb_richEditText.widget.ForumPublishMiddleView;
import com.tormenix.xsb_richEditText.widget.ForumTopicEditor;
import com.tormenix.xsb_richEditText.widget.NestedRecyclerViewNoTouch;
import com.pribevan.view.RoundTextView;

public final class ActivityPublishNewImageTextBinding implements ViewBinding {
  /**
   * Root of the inflated tree; kept private and exposed only through getRoot, which returns it
   * typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout llscrollContent;

  @NonNull
  public final AREditText mEditText;

  @NonNull
  public final ARE_ToolbarDefault mToolbar;

  /**
   * A nested binding built from the view found under the publishBottom id, so that layout's
   * children are reached through this object.
   */
  @NonNull
  public final ForumPublishBottomBinding publishBottom;

  @NonNull
  public final ForumPublishMiddleView publishMiddle;

  @NonNull
  public final NestedRecyclerViewNoTouch recyclerImage;

  @NonNull
  public final RoundTextView rtvNext;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ForumTopicEditor topicEditor;

  @NonNull
  public final RoundTextView tvTitle;

  @NonNull
  public final View viewContentLine;

  /**
   * Private, so bind is the only way to build one; bind calls it only after every lookup came back
   * non-null, which is what backs the NonNull marks on all fields.
   */
  private ActivityPublishNewImageTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTop, @NonNull ImageView imgBack,
      @NonNull LinearLayout llscrollContent, @NonNull AREditText mEditText,
      @NonNull ARE_ToolbarDefault mToolbar, @NonNull ForumPublishBottomBinding publishBottom,
      @NonNull ForumPublishMiddleView publishMiddle, @NonNull NestedRecyclerViewNoTouch recyclerImage,
      @NonNull RoundTextView rtvNext, @NonNull NestedScrollView scrollView,
      @NonNull ForumTopicEditor topicEditor, @NonNull RoundTextView tvTitle,
      @NonNull View viewContentLine) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.imgBack = imgBack;
    this.llscrollContent = llscrollContent;
    this.mEditText = mEditText;
    this.mToolbar = mToolbar;
    this.publishBottom = publishBottom;
    this.publishMiddle = publishMiddle;
    this.recyclerImage = recyclerImage;
    this.rtvNext = rtvNext;
    this.scrollView = scrollView;
    this.topicEditor = topicEditor;
    this.tvTitle = tvTitle;
    this.viewContentLine = viewContentLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, leaving the caller to place getRoot() itself.
   */
  @NonNull
  public static ActivityPublishNewImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; with true, parent.addView runs and
   * needs a real parent.
   */
  @NonNull
  public static ActivityPublishNewImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because with true LayoutInflater returns the
    // parent rather than the new root, and bind would then search the wrong view; parent is still
    // passed so the root gets layout params from it.
    View root = inflater.inflate(R.layout.activity_publish_new_image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds these ids; findViewById searches rootView and all its
   * descendants.
   */
  @NonNull
  public static ActivityPublishNewImageTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so the error can name it.
    int id;
    // The lookup order decides which id is reported when several are absent: if both imgBack and
    // tvTitle are missing, bind stops at imgBack and the message names only that one.
    missingId: {
      id = R.id.clTop;
      ConstraintLayout clTop = rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.llscrollContent;
      LinearLayout llscrollContent = rootView.findViewById(id);
      if (llscrollContent == null) {
        break missingId;
      }

      id = R.id.mEditText;
      AREditText mEditText = rootView.findViewById(id);
      if (mEditText == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      ARE_ToolbarDefault mToolbar = rootView.findViewById(id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.publishBottom;
      View publishBottom = rootView.findViewById(id);
      if (publishBottom == null) {
        break missingId;
      }
      // Runs only once the publishBottom view is known to be non-null, so the nested bind never
      // receives null.
      ForumPublishBottomBinding binding_publishBottom = ForumPublishBottomBinding.bind(publishBottom);

      id = R.id.publishMiddle;
      ForumPublishMiddleView publishMiddle = rootView.findViewById(id);
      if (publishMiddle == null) {
        break missingId;
      }

      id = R.id.recyclerImage;
      NestedRecyclerViewNoTouch recyclerImage = rootView.findViewById(id);
      if (recyclerImage == null) {
        break missingId;
      }

      id = R.id.rtvNext;
      RoundTextView rtvNext = rootView.findViewById(id);
      if (rtvNext == null) {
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

      id = R.id.tvTitle;
      RoundTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewContentLine;
      View viewContentLine = rootView.findViewById(id);
      if (viewContentLine == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a ConstraintLayout; any other type fails
      // here with a ClassCastException even when every id was found.
      return new ActivityPublishNewImageTextBinding((ConstraintLayout) rootView, clTop, imgBack,
          llscrollContent, mEditText, mToolbar, binding_publishBottom, publishMiddle,
          recyclerImage, rtvNext, scrollView, topicEditor, tvTitle, viewContentLine);
    }
    // getResourceName turns the numeric id into its package:type/entry form, ending for example in
    // id/clTop, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
