/*
 * Binds the news_layuot_sign view tree: inflate creates it, and bind resolves three required
 * children by id while the root itself doubles as llSign. The private constructor runs only after
 * every lookup succeeds, so each public field is non-null and never reassigned.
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

public final class NewsLayuotSignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView civSign;

  @NonNull
  public final LinearLayout llSign;

  @NonNull
  public final RoundTextView rtvSign;

  @NonNull
  public final RoundTextView tvPoint;

  private NewsLayuotSignBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView civSign,
      @NonNull LinearLayout llSign, @NonNull RoundTextView rtvSign, @NonNull RoundTextView tvPoint) {
    this.rootView = rootView;
    this.civSign = civSign;
    this.llSign = llSign;
    this.rtvSign = rtvSign;
    this.tvPoint = tvPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsLayuotSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsLayuotSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached and added with addView only on request, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.news_layuot_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsLayuotSignBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.civ_sign;
      CircleImageView civSign = (CircleImageView) rootView.findViewById(id);
      if (civSign == null) {
        break missingId;
      }

      // llSign is the root cast again rather than a lookup, so it needs no null check and is the
      // same object getRoot returns. It never sets id, and the cast throws ClassCastException if
      // the top view is not a LinearLayout, before the remaining lookups run.
      LinearLayout llSign = (LinearLayout) rootView;

      id = R.id.rtvSign;
      RoundTextView rtvSign = (RoundTextView) rootView.findViewById(id);
      if (rtvSign == null) {
        break missingId;
      }

      id = R.id.tvPoint;
      RoundTextView tvPoint = (RoundTextView) rootView.findViewById(id);
      if (tvPoint == null) {
        break missingId;
      }

      return new NewsLayuotSignBinding((LinearLayout) rootView, civSign, llSign, rtvSign, tvPoint);
    }
    // Reached only by a break, so id holds the first child that was not found; getResourceName
    // turns that number into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
