/*
 * Binds news_layuot_title_sidebar, whose ConstraintLayout root is also published as clSidebar,
 * plus an image and a RoundTextView found by id. Callers obtain an instance only from inflate or
 * bind, and bind fails fast on the first child it cannot find, so a returned binding always holds
 * both children.
 */
package com.pribevan.mvp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pribevan.mvp.R;
import com.pribevan.view.RoundTextView;

public final class NewsLayuotTitleSidebarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSidebar;

  @NonNull
  public final ImageView imgSidebar;

  @NonNull
  public final RoundTextView tvSidebarPoint;

  private NewsLayuotTitleSidebarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSidebar, @NonNull ImageView imgSidebar,
      @NonNull RoundTextView tvSidebarPoint) {
    this.rootView = rootView;
    this.clSidebar = clSidebar;
    this.imgSidebar = imgSidebar;
    this.tvSidebarPoint = tvSidebarPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsLayuotTitleSidebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsLayuotTitleSidebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_layuot_title_sidebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsLayuotTitleSidebarBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out with its id for the error below.
    int id;
    missingId: {
      // Taken before id is first set, but this step never breaks out, so the error path still
      // reads an assigned id; the cast throws ClassCastException when the root is another view
      // type.
      ConstraintLayout clSidebar = (ConstraintLayout) rootView;

      id = R.id.imgSidebar;
      // findViewById searches the root and its descendants. If the view with this id has a
      // different class, the cast throws ClassCastException, which the null check does not catch.
      ImageView imgSidebar = (ImageView) rootView.findViewById(id);
      if (imgSidebar == null) {
        break missingId;
      }

      id = R.id.tvSidebarPoint;
      RoundTextView tvSidebarPoint = (RoundTextView) rootView.findViewById(id);
      if (tvSidebarPoint == null) {
        break missingId;
      }

      return new NewsLayuotTitleSidebarBinding((ConstraintLayout) rootView, clSidebar, imgSidebar,
          tvSidebarPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
