/*
 * Binds the views of the activity_search_circles layout to typed final fields: a search input, a
 * loading view, an empty label, a tab layout, and two lists for recent and searched circles.
 * inflate calls bind on the new root. bind looks up eight ids in order and throws on the first
 * absent one; otherwise it builds the object. The root must be a LinearLayout, and no nested
 * binding is involved.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tormenix.xsb_richEditTex.R;
import com.pribevan.view.LoadingView;
import com.pribevan.view.RoundEditTextView;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.tablayout.ViewPagerTabLayout;
import com.pribevan.view.xrecyclerview.XRecyclerView;

public final class ActivitySearchCirclesBinding implements ViewBinding {
  /**
   * Root of the tree, typed as LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RoundEditTextView retSearch;

  @NonNull
  public final RecyclerView rvRecentUsedCircles;

  @NonNull
  public final RoundTextView trvEmpty;

  @NonNull
  public final RoundTextView tvRecentUsedCircles;

  @NonNull
  public final RoundTextView tvSearchTitle;

  @NonNull
  public final ViewPagerTabLayout vtlVTabHotNew;

  @NonNull
  public final XRecyclerView xrvContent;

  /**
   * Private; bind calls it only once all eight views are found, so every field holds a real view.
   */
  private ActivitySearchCirclesBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingView loadingView, @NonNull RoundEditTextView retSearch,
      @NonNull RecyclerView rvRecentUsedCircles, @NonNull RoundTextView trvEmpty,
      @NonNull RoundTextView tvRecentUsedCircles, @NonNull RoundTextView tvSearchTitle,
      @NonNull ViewPagerTabLayout vtlVTabHotNew, @NonNull XRecyclerView xrvContent) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.retSearch = retSearch;
    this.rvRecentUsedCircles = rvRecentUsedCircles;
    this.trvEmpty = trvEmpty;
    this.tvRecentUsedCircles = tvRecentUsedCircles;
    this.tvSearchTitle = tvSearchTitle;
    this.vtlVTabHotNew = vtlVTabHotNew;
    this.xrvContent = xrvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent; the caller adds getRoot() where needed.
   */
  @NonNull
  public static ActivitySearchCirclesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView.
   */
  @NonNull
  public static ActivitySearchCirclesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards keeps root pointing at the new layout, which
    // bind needs; parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_search_circles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchCirclesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so the error can name it.
    int id;
    // Because of this order, a tree missing both loadingView and xrvContent is reported as missing
    // loadingView only.
    missingId: {
      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.retSearch;
      RoundEditTextView retSearch = rootView.findViewById(id);
      if (retSearch == null) {
        break missingId;
      }

      id = R.id.rvRecentUsedCircles;
      RecyclerView rvRecentUsedCircles = rootView.findViewById(id);
      if (rvRecentUsedCircles == null) {
        break missingId;
      }

      id = R.id.trvEmpty;
      RoundTextView trvEmpty = rootView.findViewById(id);
      if (trvEmpty == null) {
        break missingId;
      }

      id = R.id.tvRecentUsedCircles;
      RoundTextView tvRecentUsedCircles = rootView.findViewById(id);
      if (tvRecentUsedCircles == null) {
        break missingId;
      }

      id = R.id.tvSearchTitle;
      RoundTextView tvSearchTitle = rootView.findViewById(id);
      if (tvSearchTitle == null) {
        break missingId;
      }

      id = R.id.vtlVTabHotNew;
      ViewPagerTabLayout vtlVTabHotNew = rootView.findViewById(id);
      if (vtlVTabHotNew == null) {
        break missingId;
      }

      id = R.id.xrvContent;
      // XRecyclerView and the plain RecyclerView above are separate ids; each is cast to its own
      // declared type, and a mismatch throws ClassCastException.
      XRecyclerView xrvContent = rootView.findViewById(id);
      if (xrvContent == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivitySearchCirclesBinding((LinearLayout) rootView, loadingView, retSearch,
          rvRecentUsedCircles, trvEmpty, tvRecentUsedCircles, tvSearchTitle, vtlVTabHotNew,
          xrvContent);
    }
    // Converts the first missing id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
