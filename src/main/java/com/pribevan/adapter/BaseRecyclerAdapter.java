/*
 * A list adapter over its own ArrayList: setData replaces the rows and addData appends them, each
 * with change notifications. Every row is inflated from one layout into a BaseRecycleViewHolder,
 * and subclasses fill the rows in setViewData. An optional listener receives row clicks.
 */
package com.pribevan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * One row layout per adapter; rows are bound by {@link #setViewData}.
 */
public abstract class BaseRecyclerAdapter<T, VH extends BaseRecycleViewHolder> extends RecyclerView.Adapter<VH> {
    private final int layoutRes;
    /**
     * Owned copy of the rows; getData exposes it live, so edits made there need a manual notify.
     */
    private final List<T> data = new ArrayList<>();
    private OnItemClickListener<T> onItemClickListener;

    public BaseRecyclerAdapter(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    protected abstract void setViewData(VH viewHolder, T entity, int position);

    public List<T> getData() {
        return data;
    }

    /**
     * Replaces the rows; null empties the list.
     */
    public void setData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addData(List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // The existing row count is the insert position: 3 rows plus 2 new ones notify the range
        // (3, 2).
        int start = data.size();
        data.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored; the row is inflated with the parent for its layout params but not
        // attached, as RecyclerView requires.
        return (VH) new BaseRecycleViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        T entity = data.get(position);
        // The listener is hooked only if it was set before the bind; the entity is captured now
        // and the position is read at click time.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(v, entity, holder.getAdapterPosition()));
        }
        setViewData(holder, entity, position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T bean, int position);
    }
}
