/*
 * Supplies the favourites list with requests from getCollectList, passing the page number as a
 * string.
 */
package com.pribevan.xsb_mine.fragment;

import com.core.network.BaseTask;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_mine.response.MineFavouriteResponse;
import com.pribevan.xsb_mine.utils.ApiUtil;

/**
 * 帖子收藏
 */
public class MineForumFavouriteFragment extends MineFavouriteBaseFragment {

    @Override
    protected BaseTask<RT<MineFavouriteResponse>> createTask(int page) {
        return ApiUtil.api().getCollectList(String.valueOf(page));
    }
}
