/*
 * Holds typed references to the child views of the activity_are_publish_image_text_forum layout.
 * inflate builds the tree and hands its root to bind, which resolves each required id beneath that
 * root in a fixed order and calls the private constructor only once all are found. The first id
 * that resolves to nothing stops the search with a NullPointerException naming that id's resource.
 * The view at publishBottom is held as its own ForumPublishBottomBinding rather than a bare view.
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
import com.pribevan.view.RoundEditTextView;
import com.pribevan.view.RoundTextView;

public final class ActivityArePublishImageTextForumBinding implements ViewBinding {
  /**
   * The inflated root, cast to ConstraintLayout in bind and returned by getRoot().
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AREditText arEditText;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final RoundEditTextView etTitle;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout llPiecewise;

  @NonNull
  public final LinearLayout llPublishNormalTitle;

  @NonNull
  public final LinearLayout llPublishSubsectionTitle;

  @NonNull
  public final ARE_ToolbarDefault mToolbar;

  /**
   * Built inside bind from the view found at publishBottom, so its inner views are reached through
   * it.
   */
  @NonNull
  public final ForumPublishBottomBinding publishBottom;

  @NonNull
  public final ForumPublishMiddleView publishMiddle;

  @NonNull
  public final RoundTextView rtvNext;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RoundTextView titleCount;

  @NonNull
  public final ForumTopicEditor topicEditor;

  @NonNull
  public final View viewTitleLine;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it only stores
   * references.
   */
  private ActivityArePublishImageTextForumBinding(@NonNull ConstraintLayout rootView,
      @NonNull AREditText arEditText, @NonNull ConstraintLayout clTop,
      @NonNull RoundEditTextView etTitle, @NonNull ImageView imgBack,
      @NonNull LinearLayout llPiecewise, @NonNull LinearLayout llPublishNormalTitle,
      @NonNull LinearLayout llPublishSubsectionTitle, @NonNull ARE_ToolbarDefault mToolbar,
      @NonNull ForumPublishBottomBinding publishBottom, @NonNull ForumPublishMiddleView publishMiddle,
      @NonNull RoundTextView rtvNext, @NonNull NestedScrollView scrollView,
      @NonNull RoundTextView titleCount, @NonNull ForumTopicEditor topicEditor,
      @NonNull View viewTitleLine) {
    this.rootView = rootView;
    this.arEditText = arEditText;
    this.clTop = clTop;
    this.etTitle = etTitle;
    this.imgBack = imgBack;
    this.llPiecewise = llPiecewise;
    this.llPublishNormalTitle = llPublishNormalTitle;
    this.llPublishSubsectionTitle = llPublishSubsectionTitle;
    this.mToolbar = mToolbar;
    this.publishBottom = publishBottom;
    this.publishMiddle = publishMiddle;
    this.rtvNext = rtvNext;
    this.scrollView = scrollView;
    this.titleCount = titleCount;
    this.topicEditor = topicEditor;
    this.viewTitleLine = viewTitleLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root's layout_ attributes have no parent to be
   * resolved against.
   */
  @NonNull
  public static ActivityArePublishImageTextForumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArePublishImageTextForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so inflate returns the layout root, not the parent; attaching is
    // then done by hand so bind still gets the root.
    View root = inflater.inflate(R.layout.activity_are_publish_image_text_forum, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere; findViewById searches that root and its descendants.
   */
  @NonNull
  public static ActivityArePublishImageTextForumBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the missing view.
    int id;
    // Each break leaves this labeled block and falls through to the throw; only a complete run
    // reaches the return inside it.
    missingId: {
      id = R.id.arEditText;
      AREditText arEditText = rootView.findViewById(id);
      if (arEditText == null) {
        break missingId;
      }

      id = R.id.clTop;
      ConstraintLayout clTop = rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.et_title;
      RoundEditTextView etTitle = rootView.findViewById(id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.ll_piecewise;
      LinearLayout llPiecewise = rootView.findViewById(id);
      if (llPiecewise == null) {
        break missingId;
      }

      id = R.id.ll_publish_normal_title;
      LinearLayout llPublishNormalTitle = rootView.findViewById(id);
      if (llPublishNormalTitle == null) {
        break missingId;
      }

      id = R.id.ll_publish_subsection_title;
      LinearLayout llPublishSubsectionTitle = rootView.findViewById(id);
      if (llPublishSubsectionTitle == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      ARE_ToolbarDefault mToolbar = rootView.findViewById(id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.publishBottom;
      // Fetched as a plain View because the included layout is bound separately on the next step.
      View publishBottom = rootView.findViewById(id);
      if (publishBottom == null) {
        break missingId;
      }
      ForumPublishBottomBinding binding_publishBottom = ForumPublishBottomBinding.bind(publishBottom);

      id = R.id.publishMiddle;
      ForumPublishMiddleView publishMiddle = rootView.findViewById(id);
      if (publishMiddle == null) {
        break missingId;
      }

      id = R.id.rtv_next;
      RoundTextView rtvNext = rootView.findViewById(id);
      if (rtvNext == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titleCount;
      RoundTextView titleCount = rootView.findViewById(id);
      if (titleCount == null) {
        break missingId;
      }

      id = R.id.topicEditor;
      ForumTopicEditor topicEditor = rootView.findViewById(id);
      if (topicEditor == null) {
        break missingId;
      }

      id = R.id.view_titleLine;
      View viewTitleLine = rootView.findViewById(id);
      if (viewTitleLine == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; argument order must match the constructor,
      // since several share a type, such as the three LinearLayouts, and a swap would still
      // compile.
      return new ActivityArePublishImageTextForumBinding((ConstraintLayout) rootView, arEditText,
          clTop, etTitle, imgBack, llPiecewise, llPublishNormalTitle, llPublishSubsectionTitle,
          mToolbar, binding_publishBottom, publishMiddle, rtvNext, scrollView, titleCount,
          topicEditor, viewTitleLine);
    }
    // Lookups run in order, so only the first absent id is reported: if et_title and scrollView
    // are both missing, the message names et_title, in the package:type/entry form getResourceName
    // returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
