/*
 * Gives typed access to the mvp_news_dialog_share_layout layout through fourteen fields: two
 * RecyclerViews, four ImageViews, three LinearLayouts, three RoundTextViews, a plain View and the
 * FrameLayout root. Both inflate paths pass the inflated root to bind, which looks up thirteen
 * children by ID in a fixed order and builds the instance through the private constructor. The
 * root is stored twice, as rootView for getRoot and as flContent, so both names refer to the same
 * FrameLayout.
 */
package com.pribevan.mvp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pribevan.mvp.R;
import com.pribevan.view.RoundTextView;

public final class MvpNewsDialogShareLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView bottomRecyclerView;

  /**
   * The same object as rootView; bind takes it from the root rather than by an ID lookup.
   */
  @NonNull
  public final FrameLayout flContent;

  /**
   * Typed as a plain View, so callers must cast it to use any subclass methods.
   */
  @NonNull
  public final View flShareCard;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgLeftChoose;

  @NonNull
  public final ImageView imgRightChoose;

  @NonNull
  public final ImageView imgShareCard;

  @NonNull
  public final LinearLayout llCardLeft;

  @NonNull
  public final LinearLayout llCardRight;

  @NonNull
  public final LinearLayout llShareCard;

  @NonNull
  public final RecyclerView topRecyclerView;

  @NonNull
  public final RoundTextView tvCancel;

  @NonNull
  public final RoundTextView tvShareLinkTypeFrom;

  @NonNull
  public final RoundTextView tvShareLinkTypeTitle;

  /**
   * Private; bind is its only caller here and passes the arguments in the same order as the
   * fields.
   */
  private MvpNewsDialogShareLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView bottomRecyclerView, @NonNull FrameLayout flContent,
      @NonNull View flShareCard, @NonNull ImageView imgIcon, @NonNull ImageView imgLeftChoose,
      @NonNull ImageView imgRightChoose, @NonNull ImageView imgShareCard,
      @NonNull LinearLayout llCardLeft, @NonNull LinearLayout llCardRight,
      @NonNull LinearLayout llShareCard, @NonNull RecyclerView topRecyclerView,
      @NonNull RoundTextView tvCancel, @NonNull RoundTextView tvShareLinkTypeFrom,
      @NonNull RoundTextView tvShareLinkTypeTitle) {
    this.rootView = rootView;
    this.bottomRecyclerView = bottomRecyclerView;
    this.flContent = flContent;
    this.flShareCard = flShareCard;
    this.imgIcon = imgIcon;
    this.imgLeftChoose = imgLeftChoose;
    this.imgRightChoose = imgRightChoose;
    this.imgShareCard = imgShareCard;
    this.llCardLeft = llCardLeft;
    this.llCardRight = llCardRight;
    this.llShareCard = llShareCard;
    this.topRecyclerView = topRecyclerView;
    this.tvCancel = tvCancel;
    this.tvShareLinkTypeFrom = tvShareLinkTypeFrom;
    this.tvShareLinkTypeTitle = tvShareLinkTypeTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MvpNewsDialogShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, since the root is added to it after
   * inflation; with attachToParent false it may be null.
   */
  @NonNull
  public static MvpNewsDialogShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mvp_news_dialog_share_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MvpNewsDialogShareLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // This is the first lookup, so a layout missing every child reports bottomRecyclerView.
      id = R.id.bottomRecyclerView;
      RecyclerView bottomRecyclerView = rootView.findViewById(id);
      if (bottomRecyclerView == null) {
        break missingId;
      }

      // There is no lookup and no null check here: the root itself fills flContent, and the cast
      // throws ClassCastException if the root is not a FrameLayout.
      FrameLayout flContent = (FrameLayout) rootView;

      // From here on, id changes before each lookup, so a break leaves it pointing at the child
      // just tried; for example, if tv_cancel is missing and every earlier child is present, the
      // message names tv_cancel.
      id = R.id.fl_shareCard;
      View flShareCard = rootView.findViewById(id);
      if (flShareCard == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.img_leftChoose;
      ImageView imgLeftChoose = rootView.findViewById(id);
      if (imgLeftChoose == null) {
        break missingId;
      }

      id = R.id.img_rightChoose;
      ImageView imgRightChoose = rootView.findViewById(id);
      if (imgRightChoose == null) {
        break missingId;
      }

      id = R.id.img_shareCard;
      ImageView imgShareCard = rootView.findViewById(id);
      if (imgShareCard == null) {
        break missingId;
      }

      id = R.id.ll_cardLeft;
      LinearLayout llCardLeft = rootView.findViewById(id);
      if (llCardLeft == null) {
        break missingId;
      }

      id = R.id.ll_cardRight;
      LinearLayout llCardRight = rootView.findViewById(id);
      if (llCardRight == null) {
        break missingId;
      }

      id = R.id.ll_shareCard;
      LinearLayout llShareCard = rootView.findViewById(id);
      if (llShareCard == null) {
        break missingId;
      }

      id = R.id.topRecyclerView;
      RecyclerView topRecyclerView = rootView.findViewById(id);
      if (topRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      RoundTextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_shareLinkTypeFrom;
      RoundTextView tvShareLinkTypeFrom = rootView.findViewById(id);
      if (tvShareLinkTypeFrom == null) {
        break missingId;
      }

      id = R.id.tv_shareLinkTypeTitle;
      RoundTextView tvShareLinkTypeTitle = rootView.findViewById(id);
      if (tvShareLinkTypeTitle == null) {
        break missingId;
      }

      // Every local here has passed its null check, which is what lets the constructor take them
      // as non-null.
      return new MvpNewsDialogShareLayoutBinding((FrameLayout) rootView, bottomRecyclerView,
          flContent, flShareCard, imgIcon, imgLeftChoose, imgRightChoose, imgShareCard, llCardLeft,
          llCardRight, llShareCard, topRecyclerView, tvCancel, tvShareLinkTypeFrom,
          tvShareLinkTypeTitle);
    }
    // Throwing instead of returning null means a layout out of step with this class fails at bind
    // time, not at the first use of a field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
