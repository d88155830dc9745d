/*
 * Base fragment that stacks a NewsTitleView above a content frame and configures the title's tabs
 * from the TITLE_TABS argument. It places the subclass's content view in the frame, then passes
 * that view and a presenter built from the type argument to initView.
 */
package com.pribevan.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pribevan.mvp.news_title.NewsTitleTabBean;
import com.pribevan.mvp.news_title.NewsTitleView;
import com.pribevan.mvp.presenter.IBasePresenter;

import java.util.List;

/**
 * A fragment under a {@link NewsTitleView}. The title config (its tabs) comes in the argument
 * {@link #TITLE_TABS}.
 */
public abstract class BaseTitleFragment<P extends IBasePresenter> extends Fragment {
    public static final String TITLE_TABS = "title_tabs";
    protected NewsTitleView newsTitleView;

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        newsTitleView = new NewsTitleView(inflater.getContext());
        root.addView(newsTitleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout content = new FrameLayout(inflater.getContext());
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        Bundle arguments = getArguments();
        // The argument must hold a serialized List of NewsTitleTabBean; absent arguments give
        // null, which leaves the title without tabs. The layout callback comes from
        // getNewsTitleViewInitTitleTabLayout, which is null by default.
        newsTitleView.setTitleTabs(arguments == null ? null : (List<NewsTitleTabBean>) arguments.getSerializable(TITLE_TABS),
                getNewsTitleViewInitTitleTabLayout());
        // Content is built against the frame but attached here; with the default null view nothing
        // is added and initView receives null.
        View view = layoutAnnInitBind(inflater, content, savedInstanceState);
        if (view != null) {
            content.addView(view);
        }
        // As in BaseActivity, the fragment's class must directly extend BaseTitleFragment with a
        // concrete presenter type.
        initView(view, BaseActivity.newPresenter(this));
        return root;
    }

    /**
     * The content view, created in container (not attached).
     */
    public View layoutAnnInitBind(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public abstract void initView(View view, P presenter);

    public NewsTitleView.InitTitleTabLayout getNewsTitleViewInitTitleTabLayout() {
        return null;
    }

    public boolean isNewsTitleTabFragment() {
        return false;
    }

    /**
     * Closes the host's progress dialog.
     */
    public void disMissProgress() {
        // Does nothing when the host is another kind of activity or the fragment is detached.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity<?>) getActivity()).disMissProgress();
        }
    }
}
