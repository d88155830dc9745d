/*
 * Gives typed access to the children of the xsb_mine_activity_submit layout, whose root must be a
 * RelativeLayout. inflate creates the tree and passes its root to bind. bind resolves all eight
 * children by id, stops at the first one missing, and stores them with the root in a new instance
 * returned to the caller.
 */
package com.pribevan.xsb_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundEditTextView;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.widget.RecycleViewInScrollView;

/**
 * 视图绑定类
 * 用于访问 xsb_mine_activity_submit.xml
 */
public final class XsbMineActivitySubmitBinding implements ViewBinding {

    // 根布局
    @NonNull
    private final RelativeLayout rootView;

    // 子视图
    @NonNull
    public final RoundEditTextView etContact;
    @NonNull
    public final RoundEditTextView etContent;
    @NonNull
    public final RoundEditTextView etPhone;
    @NonNull
    public final LinearLayout llContact;
    @NonNull
    public final RecycleViewInScrollView rvPhotos;
    @NonNull
    public final RoundTextView tvDelete;
    @NonNull
    public final RoundTextView tvWordsLeft;
    @NonNull
    public final RoundTextView tvWordsTotal;

    /**
     * Private, so the only way to get an instance is through bind, which guarantees that none of
     * these arguments is null.
     */
    private XsbMineActivitySubmitBinding(
            @NonNull RelativeLayout rootView,
            @NonNull RoundEditTextView etContact,
            @NonNull RoundEditTextView etContent,
            @NonNull RoundEditTextView etPhone,
            @NonNull LinearLayout llContact,
            @NonNull RecycleViewInScrollView rvPhotos,
            @NonNull RoundTextView tvDelete,
            @NonNull RoundTextView tvWordsLeft,
            @NonNull RoundTextView tvWordsTotal) {
        this.rootView = rootView;
        this.etContact = etContact;
        this.etContent = etContent;
        this.etPhone = etPhone;
        this.llContact = llContact;
        this.rvPhotos = rvPhotos;
        this.tvDelete = tvDelete;
        this.tvWordsLeft = tvWordsLeft;
        this.tvWordsTotal = tvWordsTotal;
    }

    /**
     * 绑定视图
     */
    @NonNull
    public static XsbMineActivitySubmitBinding bind(@NonNull View view) {
        // Holds the id of the current lookup so the failure message always names the view that was
        // not found. The root is cast to RelativeLayout only after all eight lookups pass, so a
        // root of another type raises ClassCastException at that point.
        int id;

        // 子视图绑定
        id = R.id.et_contact;
        // findViewById searches the root and its whole subtree. Its result is cast to
        // RoundEditTextView on assignment, so a different view class under this id fails with
        // ClassCastException before the null check.
        RoundEditTextView etContact = view.findViewById(id);
        // Throws with the id's package:id/name resource name. Later lookups are skipped, so only
        // the first absent view is reported.
        if (etContact == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = R.id.et_content;
        RoundEditTextView etContent = view.findViewById(id);
        if (etContent == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = R.id.et_phone;
        RoundEditTextView etPhone = view.findViewById(id);
        if (etPhone == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = R.id.ll_contact;
        LinearLayout llContact = view.findViewById(id);
        if (llContact == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = R.id.rv_photos;
        RecycleViewInScrollView rvPhotos = view.findViewById(id);
        if (rvPhotos == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = R.id.tv_delete;
        RoundTextView tvDelete = view.findViewById(id);
        if (tvDelete == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = R.id.tv_words_left;
        RoundTextView tvWordsLeft = view.findViewById(id);
        if (tvWordsLeft == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = R.id.tv_words_total;
        RoundTextView tvWordsTotal = view.findViewById(id);
        if (tvWordsTotal == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        // 根布局绑定
        return new XsbMineActivitySubmitBinding(
                (RelativeLayout) view,
                etContact,
                etContent,
                etPhone,
                llContact,
                rvPhotos,
                tvDelete,
                tvWordsLeft,
                tvWordsTotal
        );
    }

    /**
     * 根据布局文件创建视图
     */
    @NonNull
    public static XsbMineActivitySubmitBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false leave the root detached; the caller attaches getRoot where it is
        // needed.
        return inflate(inflater, null, false);
    }

    /**
     * 根据布局文件创建视图
     */
    @NonNull
    public static XsbMineActivitySubmitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns this layout's root and not the parent,
        // which only supplies layout params when given.
        View root = inflater.inflate(R.layout.xsb_mine_activity_submit, parent, false);
        if (attachToParent) {
            // Reached only with attachToParent true, which requires a non-null parent because
            // addView is called on it.
            parent.addView(root);
        }
        // Binding follows attachment, so a missing child throws after the root is already in the
        // parent.
        return bind(root);
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        // The RelativeLayout that bind cast and stored.
        return rootView;
    }
}
