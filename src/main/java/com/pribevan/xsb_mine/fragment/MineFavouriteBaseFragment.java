/*
 * Shows favourites as title rows that open the item's url on click; subclasses build the request
 * for each page number. onCreateView builds the list and starts the first load, and the scroll
 * listener loads again at the bottom. showData then updates the empty hint and, when this fragment
 * is the host activity's current page, the host's right title.
 */
package com.pribevan.xsb_mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.core.network.BaseTask;
import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.activity.MineFavouriteActivity;
import com.pribevan.xsb_mine.response.MineFavouriteResponse;
import com.pribevan.xsb_mine.utils.NetGoUtilKt;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

import java.util.List;

import kotlin.Unit;

/**
 * A page of favourites loaded page by page (from 1) as the list scrolls to its end.
 */
public abstract class MineFavouriteBaseFragment extends Fragment {
    public BaseRecyclerAdapter<MineFavouriteResponse.DataBean, BaseRecycleViewHolder> mAdapter;
    private TextView tvEmpty;
    /**
     * Next page to request; grows by one after each successful response.
     */
    private int page = 1;
    /**
     * loading blocks overlapping requests; hasMore turns false after an empty page and stops later
     * loads until clearAdapter resets it.
     */
    private boolean loading, hasMore = true;

    protected abstract BaseTask<RT<MineFavouriteResponse>> createTask(int page);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.xsb_mine_fragment_favourite, container, false);
        tvEmpty = view.findViewById(R.id.tv_favourite_empty);
        RecyclerView recyclerView = view.findViewById(R.id.rv_favourite);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new BaseRecyclerAdapter<MineFavouriteResponse.DataBean, BaseRecycleViewHolder>(R.layout.xsb_mine_item_favourite) {
            @Override
            protected void setViewData(BaseRecycleViewHolder viewHolder, MineFavouriteResponse.DataBean entity, int position) {
                ((TextView) viewHolder.getView(R.id.tv_favourite_title)).setText(entity.title);
            }
        };
        mAdapter.setOnItemClickListener((v, bean, position) -> JumpUtils.activityJump(v.getContext(), bean.url));
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only a downward scroll that has reached the end triggers a load; load itself
                // drops the call while a request runs or nothing more is left.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    load();
                }
            }
        });
        load();
        return view;
    }

    private void load() {
        if (loading || !hasMore) {
            return;
        }
        loading = true;
        // The page number is read when the request is built and advanced in the success callback,
        // so after pages 1 and 2 succeed the next call asks for 3.
        NetGoUtilKt.netGo(createTask(page), rsp -> {
            loading = false;
            List<MineFavouriteResponse.DataBean> list = rsp == null ? null : rsp.list;
            // A null response or empty list ends paging; page is still advanced.
            hasMore = !NewsCommonUtils.isListEmpty(list);
            // Page 1 replaces the rows, so a reload after clearAdapter starts fresh; later pages
            // append.
            if (page == 1) {
                mAdapter.setData(list);
            } else {
                mAdapter.addData(list);
            }
            page++;
            showData();
            return Unit.INSTANCE;
        }, (msg, code) -> {
            // A failure leaves page and hasMore alone, so the next load retries the same page.
            loading = false;
            ToastUtils.showMessage(getContext(), msg);
            return Unit.INSTANCE;
        });
    }

    /**
     * Empties the list and resets paging but starts no request; the next call to load asks for
     * page 1.
     */
    public void clearAdapter() {
        if (mAdapter != null) {
            mAdapter.setData(null);
        }
        page = 1;
        hasMore = true;
        showData();
    }

    /**
     * The empty hint, and the clear button when this is the page shown.
     */
    private void showData() {
        // Before onCreateView has run there is no view to update.
        if (tvEmpty == null) {
            return;
        }
        boolean empty = NewsCommonUtils.isListEmpty(mAdapter.getData());
        NewsCommonUtils.setVisibility(tvEmpty, empty ? View.VISIBLE : View.GONE);
        if (getActivity() instanceof MineFavouriteActivity) {
            MineFavouriteActivity activity = (MineFavouriteActivity) getActivity();
            if (activity.adapter.getItem(activity.vp_container.getCurrentItem()) == this) {
                activity.showRightTitle(empty ? View.GONE : View.VISIBLE);
            }
        }
    }
}
