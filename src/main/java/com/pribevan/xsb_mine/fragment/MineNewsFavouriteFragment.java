/*
 * Supplies the favourites list with requests from getFavouriteList, wrapping the page number as
 * text in a MinePageRequest, and closes the host activity on back.
 */
package com.pribevan.xsb_mine.fragment;

import com.core.network.BaseTask;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_mine.request.MinePageRequest;
import com.pribevan.xsb_mine.response.MineFavouriteResponse;
import com.pribevan.xsb_mine.utils.ApiUtil;

/**
 * 新闻收藏
 */
public class MineNewsFavouriteFragment extends MineFavouriteBaseFragment {

    @Override
    protected BaseTask<RT<MineFavouriteResponse>> createTask(int page) {
        MinePageRequest request = new MinePageRequest();
        request.page = String.valueOf(page);
        return ApiUtil.api().getFavouriteList(request);
    }

    /**
     * Nothing of its own to close: leaves the screen.
     */
    public void onBackPressed() {
        // Does nothing when the fragment is not attached.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
