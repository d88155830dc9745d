/*
 * Binds the views of the are_layout_are_tool_bar_default layout: a top frame, a keyboard toggle
 * image, a tools row, a container, emoji and voice panel frames, and a horizontal scroller.
 * inflate calls bind, which checks seven ids in order, throws on the first absent one, and
 * otherwise builds the object. Underscored ids map to camelCase fields, for example
 * fl_are_toolBarTop becomes flAreToolBarTop. The root must be a LinearLayout.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tormenix.xsb_richEditTex.R;

public final class AreLayoutAreToolBarDefaultBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flAreToolBarTop;

  @NonNull
  public final ImageView imgShowKeyboard;

  @NonNull
  public final LinearLayout llTools;

  @NonNull
  public final LinearLayout mContainer;

  @NonNull
  public final FrameLayout mEmojiPanelContainer;

  @NonNull
  public final FrameLayout mVoicePanelContainer;

  /**
   * Shares the scrollView id name with the publish bindings, but here it is cast to
   * HorizontalScrollView; each class looks it up only within its own tree.
   */
  @NonNull
  public final HorizontalScrollView scrollView;

  /**
   * Only bind calls this, after all seven lookups succeed.
   */
  private AreLayoutAreToolBarDefaultBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flAreToolBarTop, @NonNull ImageView imgShowKeyboard,
      @NonNull LinearLayout llTools, @NonNull LinearLayout mContainer,
      @NonNull FrameLayout mEmojiPanelContainer, @NonNull FrameLayout mVoicePanelContainer,
      @NonNull HorizontalScrollView scrollView) {
    this.rootView = rootView;
    this.flAreToolBarTop = flAreToolBarTop;
    this.imgShowKeyboard = imgShowKeyboard;
    this.llTools = llTools;
    this.mContainer = mContainer;
    this.mEmojiPanelContainer = mEmojiPanelContainer;
    this.mVoicePanelContainer = mVoicePanelContainer;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent or attaching; placing getRoot() is left to the caller.
   */
  @NonNull
  public static AreLayoutAreToolBarDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching requires a non-null parent, since parent.addView is called.
   */
  @NonNull
  public static AreLayoutAreToolBarDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the new toolbar layout rather than the parent; bind
    // depends on that.
    View root = inflater.inflate(R.layout.are_layout_are_tool_bar_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AreLayoutAreToolBarDefaultBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so the error can name it.
    int id;
    // If both img_showKeyboard and ll_tools are missing, checking stops at img_showKeyboard and
    // only that id is reported.
    missingId: {
      id = R.id.fl_are_toolBarTop;
      FrameLayout flAreToolBarTop = rootView.findViewById(id);
      if (flAreToolBarTop == null) {
        break missingId;
      }

      id = R.id.img_showKeyboard;
      ImageView imgShowKeyboard = rootView.findViewById(id);
      if (imgShowKeyboard == null) {
        break missingId;
      }

      id = R.id.ll_tools;
      LinearLayout llTools = rootView.findViewById(id);
      if (llTools == null) {
        break missingId;
      }

      id = R.id.mContainer;
      LinearLayout mContainer = rootView.findViewById(id);
      if (mContainer == null) {
        break missingId;
      }

      id = R.id.mEmojiPanelContainer;
      FrameLayout mEmojiPanelContainer = rootView.findViewById(id);
      if (mEmojiPanelContainer == null) {
        break missingId;
      }

      id = R.id.mVoicePanelContainer;
      FrameLayout mVoicePanelContainer = rootView.findViewById(id);
      if (mVoicePanelContainer == null) {
        break missingId;
      }

      id = R.id.scrollView;
      HorizontalScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new AreLayoutAreToolBarDefaultBinding((LinearLayout) rootView, flAreToolBarTop,
          imgShowKeyboard, llTools, mContainer, mEmojiPanelContainer, mVoicePanelContainer,
          scrollView);
    }
    // getResourceName gives the underscored resource name, such as one ending in id/ll_tools,
    // rather than the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
