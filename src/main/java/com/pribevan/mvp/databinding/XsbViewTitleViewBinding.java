/*
 * Binds xsb_view_title_view, a RelativeLayout root with fourteen children found by id, and
 * publishes the root again as flViewTitle. inflate builds the tree and passes it to bind, which
 * looks up the children one by one in a fixed order and builds the binding only once all fourteen
 * are found. The fields are final, so a binding points at the same views for its whole life.
 */
package com.pribevan.mvp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.mvp.R;
import com.pribevan.view.CircleImageView;
import com.pribevan.view.RoundTextView;

public final class XsbViewTitleViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout flViewTitle;

  @NonNull
  public final ImageView imbLeftOne;

  @NonNull
  public final ImageView imbLeftTwo;

  @NonNull
  public final ImageView imbRightOne;

  @NonNull
  public final ImageView imbRightTwo;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RoundTextView tvLeftOne;

  @NonNull
  public final RoundTextView tvRightOne;

  @NonNull
  public final RoundTextView tvRightTwo;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewStatusBar;

  @NonNull
  public final CircleImageView viewTitleBg;

  @NonNull
  public final RoundTextView xsbTitleText;

  /**
   * The parameters mirror the fields one to one, in the same order as the lookups in bind. Several
   * share a type (four ImageViews, several RoundTextViews, two RelativeLayouts), so swapped
   * arguments of equal type still compile; keep bind's argument list aligned with this signature.
   */
  private XsbViewTitleViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout flViewTitle, @NonNull ImageView imbLeftOne,
      @NonNull ImageView imbLeftTwo, @NonNull ImageView imbRightOne,
      @NonNull ImageView imbRightTwo, @NonNull LinearLayout llLeft, @NonNull LinearLayout llRight,
      @NonNull RelativeLayout rlContent, @NonNull RoundTextView tvLeftOne,
      @NonNull RoundTextView tvRightOne, @NonNull RoundTextView tvRightTwo, @NonNull View viewLine,
      @NonNull View viewStatusBar, @NonNull CircleImageView viewTitleBg,
      @NonNull RoundTextView xsbTitleText) {
    this.rootView = rootView;
    this.flViewTitle = flViewTitle;
    this.imbLeftOne = imbLeftOne;
    this.imbLeftTwo = imbLeftTwo;
    this.imbRightOne = imbRightOne;
    this.imbRightTwo = imbRightTwo;
    this.llLeft = llLeft;
    this.llRight = llRight;
    this.rlContent = rlContent;
    this.tvLeftOne = tvLeftOne;
    this.tvRightOne = tvRightOne;
    this.tvRightTwo = tvRightTwo;
    this.viewLine = viewLine;
    this.viewStatusBar = viewStatusBar;
    this.viewTitleBg = viewTitleBg;
    this.xsbTitleText = xsbTitleText;
  }

  /**
   * Returns the same object as flViewTitle, typed as RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsbViewTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsbViewTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this layout's root rather than the parent, which bind
    // requires; addView then attaches when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.xsb_view_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsbViewTitleViewBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out with its id for the error below.
    int id;
    missingId: {
      // flViewTitle is the root cast, not a lookup, so it has no null check and is identical to
      // getRoot. The cast throws ClassCastException before any lookup if the root is not a
      // RelativeLayout.
      RelativeLayout flViewTitle = (RelativeLayout) rootView;

      id = R.id.imb_left_one;
      ImageView imbLeftOne = (ImageView) rootView.findViewById(id);
      if (imbLeftOne == null) {
        break missingId;
      }

      id = R.id.imb_left_two;
      ImageView imbLeftTwo = (ImageView) rootView.findViewById(id);
      if (imbLeftTwo == null) {
        break missingId;
      }

      id = R.id.imb_right_one;
      ImageView imbRightOne = (ImageView) rootView.findViewById(id);
      if (imbRightOne == null) {
        break missingId;
      }

      id = R.id.imb_right_two;
      ImageView imbRightTwo = (ImageView) rootView.findViewById(id);
      if (imbRightTwo == null) {
        break missingId;
      }

      id = R.id.ll_left;
      LinearLayout llLeft = (LinearLayout) rootView.findViewById(id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = (LinearLayout) rootView.findViewById(id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = (RelativeLayout) rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_left_one;
      RoundTextView tvLeftOne = (RoundTextView) rootView.findViewById(id);
      if (tvLeftOne == null) {
        break missingId;
      }

      id = R.id.tv_right_one;
      RoundTextView tvRightOne = (RoundTextView) rootView.findViewById(id);
      if (tvRightOne == null) {
        break missingId;
      }

      id = R.id.tv_right_two;
      RoundTextView tvRightTwo = (RoundTextView) rootView.findViewById(id);
      if (tvRightTwo == null) {
        break missingId;
      }

      id = R.id.view_line;
      // viewLine and viewStatusBar are kept as plain View, so a view of any class with these ids
      // passes without a cast.
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_statusBar;
      View viewStatusBar = rootView.findViewById(id);
      if (viewStatusBar == null) {
        break missingId;
      }

      id = R.id.view_titleBg;
      CircleImageView viewTitleBg = (CircleImageView) rootView.findViewById(id);
      if (viewTitleBg == null) {
        break missingId;
      }

      id = R.id.xsb_title_text;
      RoundTextView xsbTitleText = (RoundTextView) rootView.findViewById(id);
      if (xsbTitleText == null) {
        break missingId;
      }

      // The constructor runs only here, and every break skips it, so no partly resolved binding
      // can escape bind.
      return new XsbViewTitleViewBinding((RelativeLayout) rootView, flViewTitle, imbLeftOne,
          imbLeftTwo, imbRightOne, imbRightTwo, llLeft, llRight, rlContent, tvLeftOne, tvRightOne,
          tvRightTwo, viewLine, viewStatusBar, viewTitleBg, xsbTitleText);
    }
    // id holds the first failed lookup in the order above. For example, with imb_right_one and
    // view_line both absent, the block exits at imb_right_one and never checks view_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
