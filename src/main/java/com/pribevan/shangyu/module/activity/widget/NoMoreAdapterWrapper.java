/*
 * Wraps another RecyclerView adapter and appends one footer row inflated from footerLayout, only
 * while the inner adapter has items. Positions below the inner count map one to one onto the inner
 * adapter, and the last position gets the reserved view type and is never bound. An observer on
 * the inner adapter re-broadcasts its notifications, with exact ranges for in-place changes and a
 * full refresh for inserts, removals and moves.
 */
package com.pribevan.shangyu.module.activity.widget;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * 在列表末尾(列表不为空时)加一个"没有更多"脚部, 数据变化随内部 adapter 转发
 */
public class NoMoreAdapterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Inner view types must not use Integer.MIN_VALUE, or onCreateViewHolder would give those rows
     * the footer layout.
     */
    private static final int TYPE_NO_MORE = Integer.MIN_VALUE;

    private final int footerLayout;
    private final RecyclerView.Adapter inner;

    public NoMoreAdapterWrapper(@LayoutRes int footerLayout, RecyclerView.Adapter inner) {
        this.footerLayout = footerLayout;
        this.inner = inner;
        // The observer is added once here and never removed, so the wrapper keeps mirroring the
        // inner adapter for as long as both live.
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            // 插入/删除可能让脚部出现或消失, 整体刷新
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        int count = inner.getItemCount();
        // Example: 10 inner items give 11 rows with the footer at position 10; zero items give
        // zero rows, so an empty list shows no footer.
        return count == 0 ? 0 : count + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == inner.getItemCount() ? TYPE_NO_MORE : inner.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_NO_MORE) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(footerLayout, parent, false)) {
            };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer holder shows fixed layout content, so binding is skipped for it.
        if (position < inner.getItemCount()) inner.onBindViewHolder(holder, position);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (position < inner.getItemCount()) inner.onBindViewHolder(holder, position, payloads);
    }
}
