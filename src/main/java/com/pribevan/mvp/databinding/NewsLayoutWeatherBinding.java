/*
 * Binds news_layout_weather, a LinearLayout root also exposed as llWeatherView, which holds two
 * ImageViews, a LooperVerticalView and a RoundTextView. Both inflate overloads inflate without
 * attaching, optionally add the root to the parent, and call bind. bind resolves the children in
 * order and throws a NullPointerException naming the first id it cannot find, so a returned
 * instance has every field set.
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
import com.pribevan.view.LooperVerticalView.LooperVerticalView;
import com.pribevan.view.RoundTextView;

public final class NewsLayoutWeatherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgWeatherLogo;

  @NonNull
  public final ImageView imgWeatherLogoOne;

  @NonNull
  public final LinearLayout llWeatherView;

  @NonNull
  public final LooperVerticalView lvvWeatherLogo;

  @NonNull
  public final RoundTextView rtvTem;

  private NewsLayoutWeatherBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgWeatherLogo, @NonNull ImageView imgWeatherLogoOne,
      @NonNull LinearLayout llWeatherView, @NonNull LooperVerticalView lvvWeatherLogo,
      @NonNull RoundTextView rtvTem) {
    this.rootView = rootView;
    this.imgWeatherLogo = imgWeatherLogo;
    this.imgWeatherLogoOne = imgWeatherLogoOne;
    this.llWeatherView = llWeatherView;
    this.lvvWeatherLogo = lvvWeatherLogo;
    this.rtvTem = rtvTem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsLayoutWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied as LayoutParams; whoever
    // adds this view later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsLayoutWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only shapes the root's LayoutParams; the view joins the parent solely
    // through the addView below.
    View root = inflater.inflate(R.layout.news_layout_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsLayoutWeatherBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in the order img_weatherLogo, img_weatherLogo_one, lvv_weatherLogo, rtv_tem.
    // If both image views are missing, for instance, the exception names img_weatherLogo only.
    missingId: {
      id = R.id.img_weatherLogo;
      ImageView imgWeatherLogo = rootView.findViewById(id);
      if (imgWeatherLogo == null) {
        break missingId;
      }

      id = R.id.img_weatherLogo_one;
      ImageView imgWeatherLogoOne = rootView.findViewById(id);
      if (imgWeatherLogoOne == null) {
        break missingId;
      }

      // llWeatherView is the root, cast rather than searched, so it and getRoot() are the same
      // object.
      LinearLayout llWeatherView = (LinearLayout) rootView;

      id = R.id.lvv_weatherLogo;
      // This must be the LooperVerticalView type from com.pribevan.view.LooperVerticalView, or the
      // assignment fails with ClassCastException.
      LooperVerticalView lvvWeatherLogo = rootView.findViewById(id);
      if (lvvWeatherLogo == null) {
        break missingId;
      }

      id = R.id.rtv_tem;
      RoundTextView rtvTem = rootView.findViewById(id);
      if (rtvTem == null) {
        break missingId;
      }

      return new NewsLayoutWeatherBinding((LinearLayout) rootView, imgWeatherLogo,
          imgWeatherLogoOne, llWeatherView, lvvWeatherLogo, rtvTem);
    }
    // Reached only by a break, never by falling through, since the labeled block ends with a
    // return; id names the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
