/*
 * Gives typed access to the views of the activity_publish_link layout. A caller inflates through
 * an inflate overload or hands an existing root to bind; bind walks twenty-two required ids in a
 * fixed order beneath that root and, once all resolve, passes them with the root to the private
 * constructor. Any id that resolves to nothing aborts the walk with a NullPointerException
 * carrying that id's resource name, so each field of a built object refers to a real view. The
 * view at publishBottom is wrapped in its own ForumPublishBottomBinding instead of being stored
 * directly.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditText.widget.ForumPublishMiddleView;
import com.tormenix.xsb_richEditText.widget.ForumTopicEditor;
import com.pribevan.view.RoundEditTextView;
import com.pribevan.view.RoundTextView;

/**
 * Final with final fields, each assigned once in the constructor, so a binding keeps pointing at
 * the views of the tree it was created from.
 */
public final class ActivityPublishLinkBinding implements ViewBinding {
  /**
   * Cast from the view handed to bind only after every lookup succeeds, so a root that is not a
   * ConstraintLayout fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clInputUrl;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final View divider;

  @NonNull
  public final RoundEditTextView etContent;

  @NonNull
  public final RoundEditTextView etLinkUrl;

  @NonNull
  public final FrameLayout flGetTitle;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgDel;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageFilterView ivUrlOriginCover;

  @NonNull
  public final RoundTextView linkTitleCount;

  @NonNull
  public final ConstraintLayout llInputTitle;

  @NonNull
  public final LinearLayout llUrlInfo;

  @NonNull
  public final ProgressBar pb;

  /**
   * Nested binding for the included bottom section; its own views are reached through it, not
   * through this class.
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
  public final ForumTopicEditor topicEditor;

  @NonNull
  public final RoundTextView tvGetTitle;

  @NonNull
  public final RoundTextView tvUrlOriginTitle;

  /**
   * Only bind calls this, after all twenty-two lookups; it does no checks of its own and only
   * stores references.
   */
  private ActivityPublishLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ConstraintLayout clInputUrl,
      @NonNull ConstraintLayout clTop, @NonNull View divider, @NonNull RoundEditTextView etContent,
      @NonNull RoundEditTextView etLinkUrl, @NonNull FrameLayout flGetTitle,
      @NonNull ImageView imgBack, @NonNull ImageView imgDel, @NonNull ImageView ivImg,
      @NonNull ImageFilterView ivUrlOriginCover, @NonNull RoundTextView linkTitleCount,
      @NonNull ConstraintLayout llInputTitle, @NonNull LinearLayout llUrlInfo,
      @NonNull ProgressBar pb, @NonNull ForumPublishBottomBinding publishBottom,
      @NonNull ForumPublishMiddleView publishMiddle, @NonNull RoundTextView rtvNext,
      @NonNull NestedScrollView scrollView, @NonNull ForumTopicEditor topicEditor,
      @NonNull RoundTextView tvGetTitle, @NonNull RoundTextView tvUrlOriginTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clInputUrl = clInputUrl;
    this.clTop = clTop;
    this.divider = divider;
    this.etContent = etContent;
    this.etLinkUrl = etLinkUrl;
    this.flGetTitle = flGetTitle;
    this.imgBack = imgBack;
    this.imgDel = imgDel;
    this.ivImg = ivImg;
    this.ivUrlOriginCover = ivUrlOriginCover;
    this.linkTitleCount = linkTitleCount;
    this.llInputTitle = llInputTitle;
    this.llUrlInfo = llUrlInfo;
    this.pb = pb;
    this.publishBottom = publishBottom;
    this.publishMiddle = publishMiddle;
    this.rtvNext = rtvNext;
    this.scrollView = scrollView;
    this.topicEditor = topicEditor;
    this.tvGetTitle = tvGetTitle;
    this.tvUrlOriginTitle = tvUrlOriginTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and nothing attached, so the root comes back loose for the caller to place.
   */
  @NonNull
  public static ActivityPublishLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false so inflate returns the layout root itself; with true it would
    // return the parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_publish_link, parent, false);
    if (attachToParent) {
      // Manual attach after inflation; reached only when attachToParent is true, which needs a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root inflated from activity_publish_link, not only ones made by inflate here;
   * findViewById searches that root and its descendants.
   */
  @NonNull
  public static ActivityPublishLinkBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up; after a break it still holds the missing one for
    // the error message.
    int id;
    // Labeled block used as an early exit: every break jumps past the return to the throw below.
    missingId: {
      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.clInputUrl;
      ConstraintLayout clInputUrl = rootView.findViewById(id);
      if (clInputUrl == null) {
        break missingId;
      }

      id = R.id.clTop;
      ConstraintLayout clTop = rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.etContent;
      RoundEditTextView etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_linkUrl;
      RoundEditTextView etLinkUrl = rootView.findViewById(id);
      if (etLinkUrl == null) {
        break missingId;
      }

      id = R.id.fl_get_title;
      FrameLayout flGetTitle = rootView.findViewById(id);
      if (flGetTitle == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgDel;
      ImageView imgDel = rootView.findViewById(id);
      if (imgDel == null) {
        break missingId;
      }

      id = R.id.ivImg;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.ivUrlOriginCover;
      ImageFilterView ivUrlOriginCover = rootView.findViewById(id);
      if (ivUrlOriginCover == null) {
        break missingId;
      }

      id = R.id.linkTitleCount;
      RoundTextView linkTitleCount = rootView.findViewById(id);
      if (linkTitleCount == null) {
        break missingId;
      }

      id = R.id.llInputTitle;
      ConstraintLayout llInputTitle = rootView.findViewById(id);
      if (llInputTitle == null) {
        break missingId;
      }

      id = R.id.llUrlInfo;
      LinearLayout llUrlInfo = rootView.findViewById(id);
      if (llUrlInfo == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.publishBottom;
      // Only this outer view is checked for null here; the included layout's inner views are
      // resolved by ForumPublishBottomBinding.bind on the next step.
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

      id = R.id.topicEditor;
      ForumTopicEditor topicEditor = rootView.findViewById(id);
      if (topicEditor == null) {
        break missingId;
      }

      id = R.id.tv_get_title;
      RoundTextView tvGetTitle = rootView.findViewById(id);
      if (tvGetTitle == null) {
        break missingId;
      }

      id = R.id.tvUrlOriginTitle;
      RoundTextView tvUrlOriginTitle = rootView.findViewById(id);
      if (tvUrlOriginTitle == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; argument order must match the constructor's
      // parameters exactly, since several share a type, such as RoundTextView or ImageView, and a
      // swap would still compile.
      return new ActivityPublishLinkBinding((ConstraintLayout) rootView, cardView, clInputUrl,
          clTop, divider, etContent, etLinkUrl, flGetTitle, imgBack, imgDel, ivImg,
          ivUrlOriginCover, linkTitleCount, llInputTitle, llUrlInfo, pb, binding_publishBottom,
          publishMiddle, rtvNext, scrollView, topicEditor, tvGetTitle, tvUrlOriginTitle);
    }
    // Example: a layout lacking both imgDel and pb reports imgDel, the earlier lookup, as the
    // prefix followed by its resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
