/*
 * A FrameLayout that inflates its title layout through view binding in the constructor. Setters
 * then reach the bound views directly: the title text, the right text button and its visibility,
 * and the click listeners of the left and right buttons.
 */
package com.pribevan.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pribevan.mvp.databinding.XsbViewTitleViewBinding;

/**
 * The activities' title bar: back on the left, the title, an optional text button on the right.
 */
public class XSBTitleView extends FrameLayout {
    /**
     * Holds the inflated views; filled in the constructor, so every setter works right after
     * construction.
     */
    private final XsbViewTitleViewBinding binding;

    public XSBTitleView(Context context) {
        super(context);
        // attachToRoot true adds the layout's views as children of this FrameLayout.
        binding = XsbViewTitleViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setTitle(CharSequence title) {
        binding.xsbTitleText.setText(title);
    }

    /**
     * An empty text hides the right button.
     */
    public void setRightText(CharSequence text) {
        binding.tvRightOne.setText(text);
        // Non-empty text shows the button again, so its visibility always follows the last text
        // set.
        binding.tvRightOne.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setOnLeftClickListener(OnClickListener listener) {
        binding.imbLeftOne.setOnClickListener(listener);
    }

    public void setOnRightOneClickListener(OnClickListener listener) {
        binding.tvRightOne.setOnClickListener(listener);
    }

    /**
     * Exposes the right button for changes the setters don't cover.
     */
    public TextView getTv_right_one() {
        return binding.tvRightOne;
    }
}
