/*
 * Provides typed fields for the children of the xsb_mine_activity_verify layout, whose root must
 * be a ScrollView. inflate builds the tree and calls bind on its root. bind looks up the eleven
 * required children by id in a fixed order, throwing for the first one absent, and passes them
 * with the root to the private constructor. Each field is final and non-null once construction
 * returns, so code using an instance can read any field without a null check.
 */
package com.pribevan.xsb_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundEditTextView;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_mine.R;

/**
 * 视图绑定类
 * 用于访问 xsb_mine_activity_verify.xml
 */
public final class XsbMineActivityVerifyBinding implements ViewBinding {

    // 根布局
    @NonNull
    private final ScrollView rootView;

    // 子视图
    @NonNull
    public final Button btnAuth;
    @NonNull
    public final RoundEditTextView etId;
    @NonNull
    public final RoundEditTextView etName;
    @NonNull
    public final ImageView ivCodeClear;
    @NonNull
    public final ImageView ivNameClear;
    @NonNull
    public final RoundTextView realAuthAllowAgreement;
    @NonNull
    public final RoundTextView tvId;
    @NonNull
    public final RoundTextView tvIdError;
    @NonNull
    public final RoundTextView tvName;
    @NonNull
    public final RoundTextView tvTip;
    @NonNull
    public final RoundTextView tvTipAppeal;

    /**
     * Private and argument-storing only; bind is the single caller and has checked every argument
     * for null.
     */
    private XsbMineActivityVerifyBinding(
            @NonNull ScrollView rootView,
            @NonNull Button btnAuth,
            @NonNull RoundEditTextView etId,
            @NonNull RoundEditTextView etName,
            @NonNull ImageView ivCodeClear,
            @NonNull ImageView ivNameClear,
            @NonNull RoundTextView realAuthAllowAgreement,
            @NonNull RoundTextView tvId,
            @NonNull RoundTextView tvIdError,
            @NonNull RoundTextView tvName,
            @NonNull RoundTextView tvTip,
            @NonNull RoundTextView tvTipAppeal) {
        this.rootView = rootView;
        this.btnAuth = btnAuth;
        this.etId = etId;
        this.etName = etName;
        this.ivCodeClear = ivCodeClear;
        this.ivNameClear = ivNameClear;
        this.realAuthAllowAgreement = realAuthAllowAgreement;
        this.tvId = tvId;
        this.tvIdError = tvIdError;
        this.tvName = tvName;
        this.tvTip = tvTip;
        this.tvTipAppeal = tvTipAppeal;
    }

    /**
     * 绑定视图
     */
    @NonNull
    public static XsbMineActivityVerifyBinding bind(@NonNull View view) {
        // Reused across lookups so that the exception always reports the id searched last. The
        // root is cast to ScrollView only after every child is found, so a root of another type
        // fails with ClassCastException at that point.
        int id;

        // 按钮绑定
        id = R.id.btn_auth;
        // findViewById searches the whole subtree under the root. The result is cast to Button on
        // assignment, so a view of an unrelated class with this id raises ClassCastException
        // instead of reaching the null check.
        Button btnAuth = view.findViewById(id);
        // A missing view stops bind with a NullPointerException naming the id in package:id/name
        // form. Because checks run in field order, btn_auth is reported before any other absent
        // view.
        if (btnAuth == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        // 编辑框绑定
        id = R.id.et_id;
        // Both edit fields use the same RoundEditTextView type, so swapping the ids of et_id and
        // et_name in the layout would still bind, with each field pointing at the other view.
        RoundEditTextView etId = view.findViewById(id);
        if (etId == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = R.id.et_name;
        RoundEditTextView etName = view.findViewById(id);
        if (etName == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        // 图片视图绑定
        id = R.id.iv_code_clear;
        // These two are plain ImageView fields, so any ImageView subclass under these ids is
        // accepted.
        ImageView ivCodeClear = view.findViewById(id);
        if (ivCodeClear == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = R.id.iv_name_clear;
        ImageView ivNameClear = view.findViewById(id);
        if (ivNameClear == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        // 文本视图绑定
        id = R.id.real_auth_allow_agreement;
        RoundTextView realAuthAllowAgreement = view.findViewById(id);
        if (realAuthAllowAgreement == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = R.id.tv_id;
        RoundTextView tvId = view.findViewById(id);
        if (tvId == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = R.id.tv_id_error;
        RoundTextView tvIdError = view.findViewById(id);
        if (tvIdError == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = R.id.tv_name;
        RoundTextView tvName = view.findViewById(id);
        if (tvName == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = R.id.tv_tip;
        RoundTextView tvTip = view.findViewById(id);
        if (tvTip == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = R.id.tv_tip_appeal;
        RoundTextView tvTipAppeal = view.findViewById(id);
        if (tvTipAppeal == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        // 创建并返回ViewBinding实例
        return new XsbMineActivityVerifyBinding(
                (ScrollView) view,
                btnAuth,
                etId,
                etName,
                ivCodeClear,
                ivNameClear,
                realAuthAllowAgreement,
                tvId,
                tvIdError,
                tvName,
                tvTip,
                tvTipAppeal
        );
    }

    /**
     * 根据布局文件创建视图
     */
    @NonNull
    public static XsbMineActivityVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching; the caller places getRoot itself.
        return inflate(inflater, null, false);
    }

    /**
     * 根据布局文件创建视图
     */
    @NonNull
    public static XsbMineActivityVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so the inflater returns the ScrollView root; a given
        // parent only provides layout params for it.
        View root = inflater.inflate(R.layout.xsb_mine_activity_verify, parent, false);
        if (attachToParent) {
            // Only runs for attachToParent true, which needs a non-null parent since addView is
            // called on it directly.
            parent.addView(root);
        }
        // bind follows addView, so a missing child throws with the root already added to the
        // parent.
        return bind(root);
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        // The ScrollView passed to bind, stored unchanged.
        return rootView;
    }
}
