/*
 * Base activity that builds its screen from resources looked up by the class's snake-cased simple
 * name and can wrap the content under an XSBTitleView. It then binds ButterKnife, creates the
 * presenter named by its type argument and hands it to initView. The title bar's back arrow calls
 * onBackPressed, and its right item calls onRightOneClick, which subclasses may override. One
 * progress dialog is created on first use and reused for later messages.
 */
package com.pribevan.mvp;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.pribevan.mvp.databinding.XsbViewDialogCustomProgressBinding;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.view.XSBTitleView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import butterknife.ButterKnife;

/**
 * Base of the activities. The content layout, the title and the title bar's right text are the
 * resources named after the class in snake case (MineFavouriteActivity: layout and string
 * mine_favourite_activity, string mine_favourite_activity_right); without the title string there is
 * no title bar and titleView stays null.
 */
public abstract class BaseActivity<P extends IBasePresenter> extends AppCompatActivity {
    protected XSBTitleView titleView;
    private Dialog progressDialog;
    private XsbViewDialogCustomProgressBinding progressBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inserts an underscore between a lowercase letter or digit and the capital that follows:
        // NewsDetail2Activity gives news_detail2_activity, but URLActivity gives urlactivity
        // because runs of capitals are not split.
        String name = getClass().getSimpleName().replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase();
        View content = getLayoutInflater().inflate(getResources().getIdentifier(name, "layout", getPackageName()), null);
        int title = getResources().getIdentifier(name, "string", getPackageName());
        if (title == 0) {
            setContentView(content);
        } else {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            titleView = new XSBTitleView(this);
            titleView.setTitle(getString(title));
            int right = getResources().getIdentifier(name + "_right", "string", getPackageName());
            titleView.setRightText(right == 0 ? null : getString(right));
            titleView.setOnLeftClickListener(v -> onBackPressed());
            titleView.setOnRightOneClickListener(this::onRightOneClick);
            root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Height 0 with weight 1 lets the content fill whatever space the title bar leaves.
            root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            setContentView(root);
        }
        // Runs after setContentView so ButterKnife finds the views it binds.
        ButterKnife.bind(this);
        initView(newPresenter(this));
    }

    /**
     * The presenter of the class's type argument, attached to view.
     */
    @SuppressWarnings("unchecked")
    static <P extends IBasePresenter> P newPresenter(Object view) {
        // The view's class must directly extend a base parameterized with a concrete presenter:
        // the first type argument of its immediate superclass is read, and a generic presenter
        // such as MyPresenter<X> is reduced to its raw class.
        Type type = ((ParameterizedType) view.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        Type raw = type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type;
        try {
            // Needs an accessible no-argument constructor; any reflective failure becomes an
            // IllegalStateException.
            P presenter = (P) ((Class<?>) raw).newInstance();
            presenter.attachView(view);
            return presenter;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public abstract void initView(P presenter);

    protected void onRightOneClick(View v) {
    }

    public void showProgressDialog(String msg, boolean cancelable) {
        if (progressDialog == null) {
            progressDialog = new Dialog(this);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressBinding = XsbViewDialogCustomProgressBinding.inflate(getLayoutInflater());
            progressDialog.setContentView(progressBinding.getRoot());
        }
        // The message and cancelability are updated on each call, even while the dialog is already
        // showing.
        progressBinding.tvMessage.setText(msg);
        progressDialog.setCancelable(cancelable);
        progressDialog.setCanceledOnTouchOutside(cancelable);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void disMissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
