/*
 * Binds the three children of the xsb_mine_activity_verify_result layout to typed fields under a
 * LinearLayout root. inflate creates the tree and calls bind. bind runs its lookups inside a
 * labeled block and, on the first null, breaks out to a single throw that names the missing id.
 */
package com.pribevan.xsb_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.xsb_mine.R;

public final class XsbMineActivityVerifyResultBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; bind casts the root it was given to LinearLayout, so any other
     * root type fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivNameClear;

    @NonNull
    public final TextView tvId;

    @NonNull
    public final TextView tvName;

    /**
     * Private so that instances come only from bind after all three lookups have returned non-null
     * views.
     */
    private XsbMineActivityVerifyResultBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivNameClear, @NonNull TextView tvId, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivNameClear = ivNameClear;
        this.tvId = tvId;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static XsbMineActivityVerifyResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static XsbMineActivityVerifyResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the new root, not the parent, is returned; a given parent
        // only supplies layout params for it.
        View root = inflater.inflate(R.layout.xsb_mine_activity_verify_result, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, because addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static XsbMineActivityVerifyResultBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still set to the id just searched.
        // One throw after the block therefore covers all three checks, and the return inside the
        // block runs only when every view is found.
        missingId: {
            id = R.id.iv_name_clear;
            ImageView ivNameClear = rootView.findViewById(id);
            if (ivNameClear == null) {
                break missingId;
            }

            id = R.id.tv_id;
            TextView tvId = rootView.findViewById(id);
            if (tvId == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            return new XsbMineActivityVerifyResultBinding((LinearLayout) rootView, ivNameClear,
                    tvId, tvName);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
