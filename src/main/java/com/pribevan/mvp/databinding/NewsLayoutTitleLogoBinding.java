/*
 * Binds the news_layout_title_logo layout, a LinearLayout root holding a CircleImageView and a
 * RoundTextView, to typed fields. Both inflate overloads inflate without attaching, add the root
 * to the parent if asked, then hand it to bind. bind looks the children up in a fixed order and
 * stops at the first one not found.
 */
package com.pribevan.mvp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.mvp.R;
import com.pribevan.view.CircleImageView;
import com.pribevan.view.RoundTextView;

public final class NewsLayoutTitleLogoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView civNewsTitleLogo;

  @NonNull
  public final LinearLayout llTitleLogo;

  @NonNull
  public final RoundTextView rtvNewsTitleLogo;

  private NewsLayoutTitleLogoBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView civNewsTitleLogo, @NonNull LinearLayout llTitleLogo,
      @NonNull RoundTextView rtvNewsTitleLogo) {
    this.rootView = rootView;
    this.civNewsTitleLogo = civNewsTitleLogo;
    this.llTitleLogo = llTitleLogo;
    this.rtvNewsTitleLogo = rtvNewsTitleLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsLayoutTitleLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsLayoutTitleLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater size the root from the parent's
    // LayoutParams without adding it; the addView below does the attaching only when requested.
    View root = inflater.inflate(R.layout.news_layout_title_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsLayoutTitleLogoBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out past the constructor to the error path, with id left at the
    // value just searched; for example, if the circle image exists but rtv_news_titleLogo does
    // not, the exception names R.id.rtv_news_titleLogo.
    missingId: {
      id = R.id.civ_news_titleLogo;
      CircleImageView civNewsTitleLogo = rootView.findViewById(id);
      if (civNewsTitleLogo == null) {
        break missingId;
      }

      // llTitleLogo is the root view, not a child, so it needs no lookup or null check, only the
      // cast.
      LinearLayout llTitleLogo = (LinearLayout) rootView;

      id = R.id.rtv_news_titleLogo;
      RoundTextView rtvNewsTitleLogo = rootView.findViewById(id);
      if (rtvNewsTitleLogo == null) {
        break missingId;
      }

      return new NewsLayoutTitleLogoBinding((LinearLayout) rootView, civNewsTitleLogo, llTitleLogo,
          rtvNewsTitleLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
