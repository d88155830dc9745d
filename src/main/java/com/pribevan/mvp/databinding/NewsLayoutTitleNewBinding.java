/*
 * Binds news_layout_title_new, a title bar on a ConstraintLayout root. The root holds a background
 * image, left, middle and right LinearLayout slots, a right-side parent container, an inner
 * ConstraintLayout, a logo text, an extra right ImageView and an included status bar layout. bind
 * resolves these in a fixed sequence and wraps the status bar view in its own
 * NewsLayoutTitleStatusBarBinding, so the status bar's children are reached through viewStatusBar,
 * not through this class. Both inflate overloads end in bind, and any missing id aborts with a
 * NullPointerException that names it.
 */
package com.pribevan.mvp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pribevan.mvp.R;
import com.pribevan.mvp.widget.NewsTitleImageView;
import com.pribevan.view.RoundTextView;

public final class NewsLayoutTitleNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NewsTitleImageView civTitleBg;

  @NonNull
  public final ConstraintLayout flParent;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llMiddle;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final LinearLayout llRightParent;

  @NonNull
  public final ConstraintLayout llTitleLayout;

  @NonNull
  public final RoundTextView rtvNewsTitleLogo;

  @NonNull
  public final ImageView titleLayoutRightExtra;

  /**
   * Nested binding for the included status bar, built by NewsLayoutTitleStatusBarBinding.bind on
   * the include's root view.
   */
  @NonNull
  public final NewsLayoutTitleStatusBarBinding viewStatusBar;

  private NewsLayoutTitleNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull NewsTitleImageView civTitleBg, @NonNull ConstraintLayout flParent,
      @NonNull LinearLayout llLeft, @NonNull LinearLayout llMiddle, @NonNull LinearLayout llRight,
      @NonNull LinearLayout llRightParent, @NonNull ConstraintLayout llTitleLayout,
      @NonNull RoundTextView rtvNewsTitleLogo, @NonNull ImageView titleLayoutRightExtra,
      @NonNull NewsLayoutTitleStatusBarBinding viewStatusBar) {
    this.rootView = rootView;
    this.civTitleBg = civTitleBg;
    this.flParent = flParent;
    this.llLeft = llLeft;
    this.llMiddle = llMiddle;
    this.llRight = llRight;
    this.llRightParent = llRightParent;
    this.llTitleLayout = llTitleLayout;
    this.rtvNewsTitleLogo = rtvNewsTitleLogo;
    this.titleLayoutRightExtra = titleLayoutRightExtra;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsLayoutTitleNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied as LayoutParams until it is
    // added to a ViewGroup that provides them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsLayoutTitleNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching is done separately below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.news_layout_title_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsLayoutTitleNewBinding bind(@NonNull View rootView) {
    int id;
    // The ten public fields come from nine id lookups plus the root cast. Each lookup that returns
    // null breaks out with id set to that lookup, so only the first missing view is reported; for
    // example, a layout lacking both ll_middle and ll_right fails naming ll_middle.
    missingId: {
      id = R.id.civ_titleBg;
      NewsTitleImageView civTitleBg = rootView.findViewById(id);
      if (civTitleBg == null) {
        break missingId;
      }

      // flParent is the root itself, the same object getRoot() returns; llTitleLayout below is a
      // separate ConstraintLayout found by id.
      ConstraintLayout flParent = (ConstraintLayout) rootView;

      id = R.id.ll_left;
      LinearLayout llLeft = rootView.findViewById(id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.ll_middle;
      LinearLayout llMiddle = rootView.findViewById(id);
      if (llMiddle == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = rootView.findViewById(id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.ll_rightParent;
      LinearLayout llRightParent = rootView.findViewById(id);
      if (llRightParent == null) {
        break missingId;
      }

      id = R.id.llTitleLayout;
      ConstraintLayout llTitleLayout = rootView.findViewById(id);
      if (llTitleLayout == null) {
        break missingId;
      }

      id = R.id.rtv_news_titleLogo;
      RoundTextView rtvNewsTitleLogo = rootView.findViewById(id);
      if (rtvNewsTitleLogo == null) {
        break missingId;
      }

      id = R.id.title_layout_right_extra;
      ImageView titleLayoutRightExtra = rootView.findViewById(id);
      if (titleLayoutRightExtra == null) {
        break missingId;
      }

      // The included layout's root is fetched as a plain View because only the nested bind casts
      // it to a concrete type.
      id = R.id.view_status_bar;
      View viewStatusBar = rootView.findViewById(id);
      if (viewStatusBar == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind gets a non-null view; any exception it
      // throws is not caught here and leaves this bind as well.
      NewsLayoutTitleStatusBarBinding binding_viewStatusBar = NewsLayoutTitleStatusBarBinding.bind(viewStatusBar);

      return new NewsLayoutTitleNewBinding((ConstraintLayout) rootView, civTitleBg, flParent, llLeft,
          llMiddle, llRight, llRightParent, llTitleLayout, rtvNewsTitleLogo, titleLayoutRightExtra,
          binding_viewStatusBar);
    }
    // Reached only through a break, since the labeled block ends in a return; id is the lookup
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
