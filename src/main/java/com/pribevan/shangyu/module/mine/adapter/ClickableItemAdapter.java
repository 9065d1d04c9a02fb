/*
 * Base class for list adapters in this package. On bind it gives each row view a fixed id, tags it
 * with its item and position, and routes its clicks to this adapter. onClick drops taps that
 * ClickThrottle reports as too quick, then calls the ItemClickListener with the tagged item, the
 * position and whatever view a subclass stored under the id_item_view tag. Subclasses that skip
 * super.bindItem get no row clicks.
 */
package com.pribevan.shangyu.module.mine.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.adapter.ItemViewHolder;
import com.pribevan.shangyu.utils.ClickThrottle;
import com.pribevan.shangyu.view.xrecycleview.XRecycleView;

import java.util.List;

/**
 * 增加重复点击保护、封装ItemClick回调处理的adapter基类
 */
public abstract class ClickableItemAdapter<T> extends XRecycleView.BaseRecycleAdapter<T> implements View.OnClickListener {
    /**
     * Package-private so subclasses can set it directly from their own constructors.
     */
    Context context;
    /**
     * A raw type, so items reach the callback as plain Objects.
     */
    ItemClickListener listener;

    public ClickableItemAdapter(@LayoutRes int layoutResId, Context context, ItemClickListener listener) {
        super(layoutResId);
        this.context = context;
        this.listener = listener;
    }

    public ClickableItemAdapter(@LayoutRes int layoutResId, List<T> data, Context context, ItemClickListener listener) {
        super(layoutResId, data);
        this.context = context;
        this.listener = listener;
    }

    /**
     * These two constructors leave context and listener null, so subclasses that use them assign
     * the fields themselves.
     */
    public ClickableItemAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    public ClickableItemAdapter(@LayoutRes int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    public void bindItem(final ItemViewHolder holder, final T item, int position) {
        // The fixed id lets onClick tell the row apart from child views that subclasses also point
        // at this listener.
        holder.itemView.setId(R.id.id_item_view);
        holder.itemView.setTag(R.id.tag_item_key, item);
        holder.itemView.setTag(R.id.tag_item_position, position);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (ClickThrottle.isFastClick()){
            return;
        }
        switch (v.getId()) {
            case R.id.id_item_view://点击事件
                if (listener != null) {
                    // The third argument is null unless a subclass has tagged the row with a View
                    // under id_item_view, as MessageAdapter does with its checkbox. The int cast
                    // relies on the position tag set in bindItem.
                    listener.onItemClick(v.getTag(R.id.tag_item_key), (int) v.getTag(R.id.tag_item_position),(View) v.getTag(R.id.id_item_view) );
                }
                break;
        }
    }

    public interface ItemClickListener<T> {
        void onItemClick(T item, int position,View view);
    }
}
