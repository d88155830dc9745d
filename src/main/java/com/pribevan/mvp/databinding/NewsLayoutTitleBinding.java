/*
 * Gives typed access to the news_layout_title layout, a RelativeLayout root holding four
 * ViewStubs, an ImageView, a LinearLayout, a plain View and five sub-views that are each wrapped
 * by their own binding class. bind looks up the children by ID in a fixed order, passes each of
 * the five sub-views to the matching class's bind, and gives the results to the private
 * constructor. The root is stored both as rootView and as flParent.
 */
package com.pribevan.mvp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.mvp.R;

public final class NewsLayoutTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the result of NewsLayoutTitleLeftImgBinding.bind on the civ_titleLeft view, not the view
   * itself; llRight, llTitleLogo, rtvSearchCircle and viewStatusBar follow the same pattern.
   */
  @NonNull
  public final NewsLayoutTitleLeftImgBinding civTitleLeft;

  /**
   * The same object as rootView, taken from the root without an ID lookup.
   */
  @NonNull
  public final RelativeLayout flParent;

  @NonNull
  public final NewsLayoutTitleRightLayoutBinding llRight;

  @NonNull
  public final NewsLayoutTitleLogoBinding llTitleLogo;

  @NonNull
  public final NewsLayoutTitleRightSearchBinding rtvSearchCircle;

  @NonNull
  public final ImageView tvQr;

  @NonNull
  public final View viewSearchLine;

  @NonNull
  public final NewsLayoutTitleStatusBarBinding viewStatusBar;

  /**
   * Kept as the stub itself, because bind never inflates or replaces any of the four stubs, so
   * callers decide whether to inflate them.
   */
  @NonNull
  public final ViewStub vsMessageLeft;

  @NonNull
  public final ViewStub vsMessageRight;

  @NonNull
  public final ViewStub vsWeatherLeft;

  @NonNull
  public final ViewStub vsWeatherRight;

  @NonNull
  public final LinearLayout xShadow;

  private NewsLayoutTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull NewsLayoutTitleLeftImgBinding civTitleLeft, @NonNull RelativeLayout flParent,
      @NonNull NewsLayoutTitleRightLayoutBinding llRight,
      @NonNull NewsLayoutTitleLogoBinding llTitleLogo,
      @NonNull NewsLayoutTitleRightSearchBinding rtvSearchCircle, @NonNull ImageView tvQr,
      @NonNull View viewSearchLine, @NonNull NewsLayoutTitleStatusBarBinding viewStatusBar,
      @NonNull ViewStub vsMessageLeft, @NonNull ViewStub vsMessageRight,
      @NonNull ViewStub vsWeatherLeft, @NonNull ViewStub vsWeatherRight,
      @NonNull LinearLayout xShadow) {
    this.rootView = rootView;
    this.civTitleLeft = civTitleLeft;
    this.flParent = flParent;
    this.llRight = llRight;
    this.llTitleLogo = llTitleLogo;
    this.rtvSearchCircle = rtvSearchCircle;
    this.tvQr = tvQr;
    this.viewSearchLine = viewSearchLine;
    this.viewStatusBar = viewStatusBar;
    this.vsMessageLeft = vsMessageLeft;
    this.vsMessageRight = vsMessageRight;
    this.vsWeatherLeft = vsWeatherLeft;
    this.vsWeatherRight = vsWeatherRight;
    this.xShadow = xShadow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsLayoutTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * As with the other inflate methods, attachToParent true needs a non-null parent, because the
   * root is added to it by hand after inflating with false.
   */
  @NonNull
  public static NewsLayoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_layout_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsLayoutTitleBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // If view_status_bar is the first absent child, id equals R.id.view_status_bar at the break
    // and the message names it; later children such as vs_messageLeft are never checked.
    missingId: {
      id = R.id.civ_titleLeft;
      View civTitleLeft = rootView.findViewById(id);
      if (civTitleLeft == null) {
        break missingId;
      }
      // Anything the nested bind throws propagates unchanged and skips the missingId handling
      // below.
      NewsLayoutTitleLeftImgBinding binding_civTitleLeft = NewsLayoutTitleLeftImgBinding.bind(civTitleLeft);

      // The root is cast here, before the remaining lookups, so a root that is not a
      // RelativeLayout fails with ClassCastException even if every later child exists.
      RelativeLayout flParent = (RelativeLayout) rootView;

      id = R.id.ll_right;
      View llRight = rootView.findViewById(id);
      if (llRight == null) {
        break missingId;
      }
      NewsLayoutTitleRightLayoutBinding binding_llRight = NewsLayoutTitleRightLayoutBinding.bind(llRight);

      id = R.id.ll_titleLogo;
      View llTitleLogo = rootView.findViewById(id);
      if (llTitleLogo == null) {
        break missingId;
      }
      NewsLayoutTitleLogoBinding binding_llTitleLogo = NewsLayoutTitleLogoBinding.bind(llTitleLogo);

      id = R.id.rtv_search_circle;
      View rtvSearchCircle = rootView.findViewById(id);
      if (rtvSearchCircle == null) {
        break missingId;
      }
      // Like the other nested binds, this one runs as soon as its view is found and before later
      // lookups such as tv_Qr, so it has already run even if a later child turns out to be
      // missing.
      NewsLayoutTitleRightSearchBinding binding_rtvSearchCircle = NewsLayoutTitleRightSearchBinding.bind(rtvSearchCircle);

      id = R.id.tv_Qr;
      ImageView tvQr = rootView.findViewById(id);
      if (tvQr == null) {
        break missingId;
      }

      id = R.id.view_searchLine;
      View viewSearchLine = rootView.findViewById(id);
      if (viewSearchLine == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View viewStatusBar = rootView.findViewById(id);
      if (viewStatusBar == null) {
        break missingId;
      }
      NewsLayoutTitleStatusBarBinding binding_viewStatusBar = NewsLayoutTitleStatusBarBinding.bind(viewStatusBar);

      // The four stubs are checked in the order vs_messageLeft, vs_messageRight, vs_weatherLeft,
      // vs_weatherRight, so if both weather stubs are missing, the message names vs_weatherLeft.
      id = R.id.vs_messageLeft;
      ViewStub vsMessageLeft = rootView.findViewById(id);
      if (vsMessageLeft == null) {
        break missingId;
      }

      id = R.id.vs_messageRight;
      ViewStub vsMessageRight = rootView.findViewById(id);
      if (vsMessageRight == null) {
        break missingId;
      }

      id = R.id.vs_weatherLeft;
      ViewStub vsWeatherLeft = rootView.findViewById(id);
      if (vsWeatherLeft == null) {
        break missingId;
      }

      id = R.id.vs_weatherRight;
      ViewStub vsWeatherRight = rootView.findViewById(id);
      if (vsWeatherRight == null) {
        break missingId;
      }

      id = R.id.xShadow;
      LinearLayout xShadow = rootView.findViewById(id);
      if (xShadow == null) {
        break missingId;
      }

      return new NewsLayoutTitleBinding((RelativeLayout) rootView, binding_civTitleLeft, flParent,
          binding_llRight, binding_llTitleLogo, binding_rtvSearchCircle, tvQr, viewSearchLine,
          binding_viewStatusBar, vsMessageLeft, vsMessageRight, vsWeatherLeft, vsWeatherRight,
          xShadow);
    }
    // Reached only through a break, and each break follows an assignment to id, so id is always
    // the child that was missing at this level.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
