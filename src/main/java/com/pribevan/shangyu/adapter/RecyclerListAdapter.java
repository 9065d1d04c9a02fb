/*
 * Base RecyclerView adapter that inflates every row from the single layoutId into an
 * ItemViewHolder and hands each item to the subclass's convert. onCreateViewHolder delegates to
 * inflateViewHolder. onBindViewHolder casts the holder back to ItemViewHolder and goes through
 * bindItem to convert with the item at that position. The mutating methods change the list and
 * send the matching notification.
 */
package com.pribevan.shangyu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerListAdapter<M> extends RecyclerView.Adapter {

    /**
     * Layout resource used for every row, whatever the view type.
     */
    int layoutId;

    private List<M> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        bindViewHolder((ItemViewHolder) viewHolder, position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return inflateViewHolder(parent, viewType);

    }

    public void setItems(List<M> mItems) {

        items = mItems;

    }

    public List<M> getItems() {

        return items;

    }

    public RecyclerListAdapter(int layoutId) {

        this(layoutId, null);

    }

    /**
     * The list is kept as given; a null list counts as zero items.
     */
    public RecyclerListAdapter(int layoutId, List<M> items) {

        this.layoutId = layoutId;
        this.items = items;

    }

    /**
     * Creates the list on first use, inserts and notifies, then goes through setItem, which
     * replaces the same index and notifies a change.
     */
    public final void addItem(int position, M item) {

        if (items == null) {

            items = new ArrayList<>();

        }

        items.add(position, item);

        notifyItemInserted(position);

        setItem(position, item);

    }

    public final void addItems(int position, List<M> mItems) {

        if (mItems != null && mItems.size() != 0) {

            if (items == null) {

                items = new ArrayList<>();

            }

            // position may equal the size, which appends at the end; anything larger throws.
            if (position <= items.size()) {

                notifyItemRangeInserted(position, mItems.size());
                items.addAll(position, mItems);

            } else {

                throw new IllegalArgumentException("start必须＜数据源的size");

            }

        }

    }

    public final void setItem(int position, M item) {

        // Rejects an empty adapter or an index past the end; the replacement is a remove followed
        // by an add at the same index.
        if (getItemCount() == 0 || position >= getItemCount()) {

            throw new IllegalArgumentException("先给adapter设置数据吧");

        }

        items.remove(position);
        items.add(position, item);
        notifyItemChanged(position);

    }

    public final void removeRange(int positionStart, int range) {

        if (items == null) {

            throw new IllegalArgumentException("Adapter 数据为null");

        }

        // Clears the half-open range from positionStart to positionStart + range through the
        // sublist view, which removes those elements from items; for example, start 2 and range 3
        // removes indexes 2, 3 and 4.
        items.subList(positionStart, positionStart + range).clear();

        notifyItemRangeRemoved(positionStart, range);

    }

    public final void removeItem(int position) {

        if (items == null) {

            throw new IllegalArgumentException("Adapter 数据为null");

        }
        items.remove(position);

        notifyItemRemoved(position);

    }

    public ItemViewHolder inflateViewHolder(ViewGroup parentView, int viewType) {

        View view = LayoutInflater.from(parentView.getContext())
                .inflate(layoutId, parentView, false);

        return new ItemViewHolder(view, viewType);

    }

    public final void bindViewHolder(ItemViewHolder itemViewHolder, int position) {

        bindItem(itemViewHolder, position);

    }

    public void bindItem(ItemViewHolder itemViewHolder, int position) {

        M item = items.get(position);
        convert(itemViewHolder, item, position);

    }

    @Override
    public int getItemCount() {

        return items == null ? 0 : items.size();

    }

    public abstract void convert(ItemViewHolder itemViewHolder,
                                 M item, int position);

}
