/*
 * Gives typed access to the eleven views of forum_publish_middle. That layout is a merge layout
 * with no root of its own, so inflate adds its children directly into the given parent and bind
 * treats that parent as the root. bind checks every required id in a fixed order and throws on the
 * first one absent, so a returned binding has all eleven fields set.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.tormenix.xsb_richEditTex.R;

/**
 * Binding for forum_publish_middle, a &lt;merge&gt; layout: its views are added straight to the
 * ForumPublishMiddleView, which is then passed to bind() as the root.
 */
public final class ForumPublishMiddleBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever parent the merged children were added to,
   * not a view inflated from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clShowVote;

  @NonNull
  public final ImageView ivCirclesDelete;

  @NonNull
  public final ImageView ivSelectedCircles;

  @NonNull
  public final ImageView ivShowVoteDelete;

  @NonNull
  public final LinearLayout llSelectCircles;

  @NonNull
  public final LinearLayout llSelectTopic;

  @NonNull
  public final LinearLayout llSelectedVote;

  @NonNull
  public final RoundTextView rtvLocation;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final RoundTextView tvSelectedCircles;

  @NonNull
  public final RoundTextView tvShowVote;

  private ForumPublishMiddleBinding(@NonNull View rootView, @NonNull ConstraintLayout clShowVote,
      @NonNull ImageView ivCirclesDelete, @NonNull ImageView ivSelectedCircles,
      @NonNull ImageView ivShowVoteDelete, @NonNull LinearLayout llSelectCircles,
      @NonNull LinearLayout llSelectTopic, @NonNull LinearLayout llSelectedVote,
      @NonNull RoundTextView rtvLocation, @NonNull RecyclerView rvRecommend,
      @NonNull RoundTextView tvSelectedCircles, @NonNull RoundTextView tvShowVote) {
    this.rootView = rootView;
    this.clShowVote = clShowVote;
    this.ivCirclesDelete = ivCirclesDelete;
    this.ivSelectedCircles = ivSelectedCircles;
    this.ivShowVoteDelete = ivShowVoteDelete;
    this.llSelectCircles = llSelectCircles;
    this.llSelectTopic = llSelectTopic;
    this.llSelectedVote = llSelectedVote;
    this.rtvLocation = rtvLocation;
    this.rvRecommend = rvRecommend;
    this.tvSelectedCircles = tvSelectedCircles;
    this.tvShowVote = tvShowVote;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumPublishMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout cannot be inflated without a parent, so a null parent is rejected before
    // inflation is attempted.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent whenever parent is non-null, which a merge
    // layout needs. The children become direct children of parent.
    inflater.inflate(R.layout.forum_publish_middle, parent);
    // The parent itself is bound as root, so getRoot returns the caller's own view group.
    return bind(parent);
  }

  @NonNull
  public static ForumPublishMiddleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the declared order. The first null breaks out with id still set to that
    // view's id, and the code after the block turns it into a resource name for the exception
    // message.
    missingId: {
      id = R.id.clShowVote;
      ConstraintLayout clShowVote = rootView.findViewById(id);
      if (clShowVote == null) {
        break missingId;
      }

      id = R.id.ivCirclesDelete;
      ImageView ivCirclesDelete = rootView.findViewById(id);
      if (ivCirclesDelete == null) {
        break missingId;
      }

      id = R.id.ivSelectedCircles;
      ImageView ivSelectedCircles = rootView.findViewById(id);
      if (ivSelectedCircles == null) {
        break missingId;
      }

      id = R.id.ivShowVoteDelete;
      ImageView ivShowVoteDelete = rootView.findViewById(id);
      if (ivShowVoteDelete == null) {
        break missingId;
      }

      id = R.id.llSelectCircles;
      LinearLayout llSelectCircles = rootView.findViewById(id);
      if (llSelectCircles == null) {
        break missingId;
      }

      id = R.id.llSelectTopic;
      LinearLayout llSelectTopic = rootView.findViewById(id);
      if (llSelectTopic == null) {
        break missingId;
      }

      id = R.id.llSelectedVote;
      LinearLayout llSelectedVote = rootView.findViewById(id);
      if (llSelectedVote == null) {
        break missingId;
      }

      // Unlike the other ids this one is rtv_location, while the field holding the view is named
      // rtvLocation.
      id = R.id.rtv_location;
      RoundTextView rtvLocation = rootView.findViewById(id);
      if (rtvLocation == null) {
        break missingId;
      }

      id = R.id.rvRecommend;
      RecyclerView rvRecommend = rootView.findViewById(id);
      if (rvRecommend == null) {
        break missingId;
      }

      id = R.id.tvSelectedCircles;
      RoundTextView tvSelectedCircles = rootView.findViewById(id);
      if (tvSelectedCircles == null) {
        break missingId;
      }

      id = R.id.tvShowVote;
      RoundTextView tvShowVote = rootView.findViewById(id);
      if (tvShowVote == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded, so no field of the binding is null.
      return new ForumPublishMiddleBinding(rootView, clShowVote, ivCirclesDelete, ivSelectedCircles,
          ivShowVoteDelete, llSelectCircles, llSelectTopic, llSelectedVote, rtvLocation,
          rvRecommend, tvSelectedCircles, tvShowVote);
    }
    // getResourceName gives the id in package:type/name form, so the message pinpoints which
    // required id was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
