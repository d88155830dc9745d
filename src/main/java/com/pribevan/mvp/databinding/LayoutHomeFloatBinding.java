/*
 * Gives typed access to the layout_home_float layout: a LinearLayout root holding two
 * HomeMaxHeightFrameLayout containers, two MyViewPager pagers and two ImageViews. Both inflate
 * paths end in bind, which looks up all six children by ID and passes them to the private
 * constructor. Callers then reach the views through getRoot and the final public fields, none of
 * which can be null once an instance exists.
 */
package com.pribevan.mvp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.mvp.R;
import com.pribevan.mvp.widget.HomeMaxHeightFrameLayout;
import com.pribevan.view.MyViewPager;

public final class LayoutHomeFloatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HomeMaxHeightFrameLayout homeFloatBottom;

  @NonNull
  public final HomeMaxHeightFrameLayout homeFloatTop;

  @NonNull
  public final ImageView imgBottomDel;

  @NonNull
  public final ImageView imgTopDel;

  @NonNull
  public final MyViewPager vpBottom;

  @NonNull
  public final MyViewPager vpTop;

  /**
   * Private, so the only way to get an instance is through bind, which has already found every
   * argument.
   */
  private LayoutHomeFloatBinding(@NonNull LinearLayout rootView,
      @NonNull HomeMaxHeightFrameLayout homeFloatBottom,
      @NonNull HomeMaxHeightFrameLayout homeFloatTop, @NonNull ImageView imgBottomDel,
      @NonNull ImageView imgTopDel, @NonNull MyViewPager vpBottom, @NonNull MyViewPager vpTop) {
    this.rootView = rootView;
    this.homeFloatBottom = homeFloatBottom;
    this.homeFloatTop = homeFloatTop;
    this.imgBottomDel = imgBottomDel;
    this.imgTopDel = imgTopDel;
    this.vpBottom = vpBottom;
    this.vpTop = vpTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeFloatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because the root is added to it after
   * inflation; when parent is given, the inflater also uses it for the root's layout params.
   */
  @NonNull
  public static LayoutHomeFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeFloatBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Lookups run in field order, so if both vp_bottom and vp_top are missing, id still holds
    // R.id.vp_bottom when the block breaks and the message names vp_bottom.
    missingId: {
      id = R.id.home_FloatBottom;
      HomeMaxHeightFrameLayout homeFloatBottom = rootView.findViewById(id);
      if (homeFloatBottom == null) {
        break missingId;
      }

      id = R.id.home_FloatTop;
      HomeMaxHeightFrameLayout homeFloatTop = rootView.findViewById(id);
      if (homeFloatTop == null) {
        break missingId;
      }

      id = R.id.img_bottomDel;
      ImageView imgBottomDel = rootView.findViewById(id);
      if (imgBottomDel == null) {
        break missingId;
      }

      id = R.id.img_topDel;
      ImageView imgTopDel = rootView.findViewById(id);
      if (imgTopDel == null) {
        break missingId;
      }

      id = R.id.vp_bottom;
      MyViewPager vpBottom = rootView.findViewById(id);
      if (vpBottom == null) {
        break missingId;
      }

      id = R.id.vp_top;
      MyViewPager vpTop = rootView.findViewById(id);
      if (vpTop == null) {
        break missingId;
      }

      return new LayoutHomeFloatBinding((LinearLayout) rootView, homeFloatBottom, homeFloatTop,
          imgBottomDel, imgTopDel, vpBottom, vpTop);
    }
    // getResourceName turns the int ID into its package:type/entry form so the message is
    // readable; this runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
