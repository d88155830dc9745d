/*
 * Shows a progress dialog, fetches the navigation list, and puts a NewsTitleTabFragment built from
 * the result into the main container. A failed fetch shows the message and still installs the
 * fragment with no tabs. Coming back to the screen asks the current title fragment to reload its
 * page.
 */
package com.pribevan.xsb_news;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.pribevan.commone.api.Api;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.BaseTitleFragment;
import com.pribevan.mvp.news_title.NewsTitleTabBean;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.utils.ToastUtils;
import com.pribevan.utils.Utils;
import com.pribevan.xsb_core_net.NetGo;
import com.pribevan.xsb_core_net.factory.ApiFactory;
import com.pribevan.xsb_news.fragment.NewsTitleTabFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Home: the news title tabs, configured by the backend's navigation list.
 */
public class NewsMainActivity extends BaseActivity<IBasePresenter> {

    @Override
    public void initView(IBasePresenter presenter) {
        showProgressDialog("正在加载...", true);
        NetGo.go(ApiFactory.create(Api.class).getNavList(), rsp -> {
            showTabs(rsp == null ? null : rsp.list);
            return Unit.INSTANCE;
        }, (msg, code) -> {
            ToastUtils.showMessage(this, msg);
            showTabs(null);
            return Unit.INSTANCE;
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // back from another screen: the current page asks the backend again
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.news_main_container);
        if (fragment instanceof NewsTitleTabFragment) {
            ((NewsTitleTabFragment) fragment).notifyFragmentFlash();
        }
    }

    private void showTabs(List<NewsTitleTabBean> tabs) {
        if (Utils.sizeOf(tabs) == 0) {
            // the title fragment closes the progress once it has tabs
            disMissProgress();
        }
        NewsTitleTabFragment fragment = new NewsTitleTabFragment();
        Bundle args = new Bundle();
        // The list is copied into an ArrayList so it can go into the Bundle as Serializable; null
        // is passed through when there are no tabs.
        args.putSerializable(BaseTitleFragment.TITLE_TABS, tabs == null ? null : new ArrayList<>(tabs));
        fragment.setArguments(args);
        // commitAllowingStateLoss lets the swap happen even if the response arrives after the
        // activity's state was saved, at the cost that the change may be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.news_main_container, fragment).commitAllowingStateLoss();
    }
}
