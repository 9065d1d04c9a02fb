/*
 * A generic RecyclerView adapter that keeps its own item list and one click listener. Each change
 * method first edits the list and then sends the matching RecyclerView notification, so rows are
 * animated or rebound. Subclasses supply a layout id per view type, build a holder from the
 * inflated view, and bind the data. onCreateViewHolder and onBindViewHolder are final, so this
 * flow cannot be bypassed. If a holder implements ItemBinder, binding hands it the listener, the
 * item and the position before bindItem runs.
 */
package com.pribevan.shangyu.module.activity.widget;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter
        implements AdapterData<T> {
    private OnItemClickListener<T> listener;
    /**
     * Both the field initializer and the constructor start with an empty ArrayList.
     */
    private List<T> items = new ArrayList<>();

    public BaseListAdapter() {
        this.items = new ArrayList<>();
    }


    @Override
    public void setItems(List<T> items) {
        // Keeps the caller's list object itself rather than a copy, so later edits through either
        // reference are shared. getItemCount treats null as 0, but the other methods use the list
        // directly.
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * 添加列表项
     *
     * @param items 列表项
     */
    @Override
    public void addItems(List<T> items) {
        // The old size is captured before appending so the reported range starts where the list
        // used to end. For example, 10 existing items plus 5 new ones gives
        // notifyItemRangeInserted(10, 5).
        int size = this.items.size();
        this.items.addAll(items);
        notifyItemRangeInserted(size, items.size());
    }

    /**
     * 添加一项
     *
     * @param item 列表项
     */
    @Override
    public void add(T item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    /**
     * 插入项
     *
     * @param position 插入位置
     * @param item     插入项
     */
    public void insert(int position, T item) {
        // Unlike add, this sends a full data-set change, so every visible row is rebound.
        items.add(position, item);
        notifyDataSetChanged();
    }

    /**
     * 设置项
     *
     * @param position 索引
     * @param item     更新项
     */
    public void setItem(int position, T item) {
        items.set(position, item);
        notifyItemChanged(position);
    }

    /**
     * 删除一项
     *
     * @param item 列表项
     */
    @Override
    public void remove(T item) {
        // The index is read before removal because afterwards the item is gone.
        // List.remove(Object) drops only the first element that equals the item.
        int position = items.indexOf(item);
        items.remove(item);
        notifyItemRemoved(position);
    }

    /**
     * 清空
     */
    @Override
    public void clear() {
        // The size is saved before clearing so the removed range covers every former row, for
        // example 0..size-1.
        int size = items.size();
        items.clear();
        notifyItemRangeRemoved(0, size);
    }


    public List<T> getItems() {
        return items;
    }


    @Override
    public T getItem(int position) {
        return items.get(position);
    }


    @Override
    public void setListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public OnItemClickListener<T> getListener() {
        return listener;
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just positions, so an item's id changes whenever items before it are
        // inserted or removed.
        return position;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates with attachToRoot false, so the parent's layout params are applied while
        // RecyclerView attaches the view itself.
        return createViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false),viewType);
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Holders that do not implement ItemBinder skip this step and get their data only through
        // bindItem.
        if (holder instanceof ItemBinder) {
            ItemBinder<T> binder = (ItemBinder) holder;
            binder.setListener(listener);
            binder.setItem(getItem(position));
            binder.setPosition(position);
        }
        // This is an unchecked cast, so the holder returned by createViewHolder must really be of
        // type VH.
        bindItem((VH) holder, getItem(position), position);
    }


    public abstract int getLayoutId(int viewType);

    public abstract RecyclerView.ViewHolder createViewHolder(View view, int viewType);


    public abstract void bindItem(VH holder, T item, int position);

}
