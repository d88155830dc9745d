/*
 * Gives typed access to the mvp_news_dialog_preview_img_layout views, a FrameLayout root with a
 * close ImageView and a PhotoView, and resolves both by ID in bind so the public fields are never
 * null once an instance exists.
 */
package com.pribevan.mvp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.mvp.R;
import com.pribevan.view.photoview.PhotoView;

public final class MvpNewsDialogPreviewImgLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final PhotoView imgPreview;

  private MvpNewsDialogPreviewImgLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgClose, @NonNull PhotoView imgPreview) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.imgPreview = imgPreview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the returned root has no
   * layout params from a container.
   */
  @NonNull
  public static MvpNewsDialogPreviewImgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MvpNewsDialogPreviewImgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning this layout's root instead of parent; when attachToParent
    // is true, the root is added afterwards with parent.addView.
    View root = inflater.inflate(R.layout.mvp_news_dialog_preview_img_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MvpNewsDialogPreviewImgLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      // Reached only after img_close was found; if img_preview is missing, id now holds its ID, so
      // the message reports img_preview.
      id = R.id.img_preview;
      PhotoView imgPreview = rootView.findViewById(id);
      if (imgPreview == null) {
        break missingId;
      }

      return new MvpNewsDialogPreviewImgLayoutBinding((FrameLayout) rootView, imgClose, imgPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
