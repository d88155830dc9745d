/*
 * View binding for a layout whose root is a LinearLayout; it holds only the root view, with no
 * child references. Both inflate paths end in bind, which casts the root, so a layout with another
 * root type fails there with ClassCastException.
 */
package com.pribevan.xsb_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.xsb_mine.R;

public final class XsbMineLayoutForumManagerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private XsbMineLayoutForumManagerBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static XsbMineLayoutForumManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static XsbMineLayoutForumManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view afterward, so parent must not be null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.xsb_mine_layout_forum_manager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static XsbMineLayoutForumManagerBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new XsbMineLayoutForumManagerBinding((LinearLayout) rootView);
    }
}
