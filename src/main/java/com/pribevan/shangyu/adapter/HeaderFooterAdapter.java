/*
 * Adapts a list for RecyclerView with fixed header and footer views around the data rows and, when
 * the list is empty and an empty state is configured, one placeholder row between them.
 * getItemCount, getItemViewType, isHeader and isFooter define the position layout.
 * onCreateViewHolder and onBindViewHolder use the view type to choose a header, footer, empty or
 * data holder. Subclasses supply data holders through createDataViewHolder and can hook in through
 * createCustomViewHolder, getCustomViewType, shouldInterceptBind and interceptDataBind. Data
 * holders are tagged and recorded in setupHolder so the shared click listeners can map a tapped
 * view back to its data index.
 */
package com.pribevan.shangyu.adapter;

import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.listener.OnItemClickListener;
import com.pribevan.shangyu.listener.OnItemLongClickListener;
import com.pribevan.shangyu.utils.AppUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class HeaderFooterAdapter<T, VH extends DataViewHolder<? extends T>> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type of the placeholder row shown when there is no data and an empty state exists.
     */
    private static final int TYPE_EMPTY = -1;
    /**
     * Header n, counting from 0 in the order added, gets type HEADER_BASE_TYPE - n, so the first
     * is -10000 and the second -10001; footers follow the same scheme starting at -20000.
     */
    private static final int HEADER_BASE_TYPE = -10000;
    private static final int FOOTER_BASE_TYPE = -20000;

    /**
     * Header views keyed by their view type; SparseArrayCompat keeps keys in ascending order, so
     * the most recently added header sits at index 0.
     */
    private SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();
    private SparseArrayCompat<View> footerViews = new SparseArrayCompat<>();
    /**
     * Item views of the data holders that have passed through setupHolder, so listeners set later
     * can be wired onto them; being a set, a rebound view is kept once.
     */
    private Set<View> attachedViews = new HashSet<>();

    /**
     * Set only when a row of type TYPE_EMPTY is created, and null until then, which getEmptyView
     * reports as no empty view.
     */
    private EmptyViewHolder emptyHolder;
    /**
     * Null means the placeholder row is never shown; any of the setEmpty methods creates it.
     */
    protected EmptyState emptyState;

    public List<T> data;

    public HeaderFooterAdapter(List<T> data) {
        this.data = data;
    }

    public Set<View> getAttachedViews() {
        return attachedViews;
    }

    public SparseArrayCompat<View> getHeaderViews() {
        return headerViews;
    }

    public SparseArrayCompat<View> getFooterViews() {
        return footerViews;
    }

    public List<T> getData() {
        return data;
    }

    /**
     * Swaps the list without notifying the RecyclerView, so the caller has to refresh it.
     */
    public void setData(List<T> data) {
        replaceData(data, false);
    }

    public int getDataCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemCount() {
        // The placeholder counts as one item only when there is no data and an empty state exists.
        // Example: 2 headers, 0 data, empty state set and 1 footer give 1 + 2 + 1 = 4.
        return (getDataCount() == 0 && emptyState != null ? 1 : getDataCount()) + getHeaderCount() + getFooterCount();
    }

    public void addHeaderView(View view) {
        // The key comes from the current header count, so headers keep the order in which they
        // were added; see HEADER_BASE_TYPE.
        headerViews.put(HEADER_BASE_TYPE - headerViews.size(), view);
    }

    public void addFooterView(View view) {
        footerViews.put(FOOTER_BASE_TYPE - footerViews.size(), view);
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    public int getFooterCount() {
        return footerViews.size();
    }

    public boolean isHeader(int position) {
        return position < getHeaderCount();
    }

    public boolean isFooter(int position) {
        // Footers occupy the last getFooterCount positions. Example: 7 items and 2 footers make
        // positions 5 and 6 footers.
        return position >= getItemCount() - getFooterCount();
    }

    public abstract VH createDataViewHolder(ViewGroup parentView, int viewType);

    /**
     * Final, so every subclass goes through the same order of steps: skip headers and footers, the
     * shouldInterceptBind hook, the empty row, then listener setup and the data bind.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer views are fixed and need no binding.
        if (isHeader(position) || isFooter(position)) {
            return;
        }

        if (shouldInterceptBind(holder, position)) {
            return;
        }

        // The empty row is bound through the stored emptyHolder, whose render reads emptyState.
        if (TYPE_EMPTY == getItemViewType(position)) {
            emptyHolder.setData(emptyState);
            return;
        }

        VH typedHolder = (VH) holder;
        // Listeners and the holder tag are set before the data bind, even when interceptDataBind
        // takes over the binding.
        setupHolder(typedHolder);
        // The data index is the adapter position minus the header count; for example, position 3
        // with 2 headers binds data.get(1).
        if (!interceptDataBind(typedHolder, position)) {
            ((DataViewHolder) holder).setData(data.get(position - getHeaderCount()));
        }
    }

    /**
     * 交给子类自行决定，是否阻止数据绑定，在bind一开始执行
     *
     * @return true:将不会执行默认的数据绑定，由子类自行完成
     */
    protected boolean shouldInterceptBind(RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parentView, int viewType) {
        RecyclerView.ViewHolder holder;
        // The view type is the key in headerViews or footerViews, so a match means the row shows
        // that fixed view wrapped in an anonymous holder.
        if (headerViews.get(viewType) != null) {
            holder = new RecyclerView.ViewHolder(headerViews.get(viewType)) {
            };
        } else if (footerViews.get(viewType) != null) {
            holder = new RecyclerView.ViewHolder(footerViews.get(viewType)) {
            };
        } else {
            // A holder from the subclass takes precedence; only when it returns null does the
            // adapter build the empty or data holder.
            holder = createCustomViewHolder(parentView, viewType);
            if (holder == null) {
                if (TYPE_EMPTY == viewType) {
                    // Kept in emptyHolder because onBindViewHolder binds the empty row through
                    // that field, not through the holder argument.
                    emptyHolder = new EmptyViewHolder(AppUtils.inflateLayoutInto(R.layout
                            .item_empty_page_container, parentView, false));
                    holder = emptyHolder;
                } else {
                    holder = createDataViewHolder(parentView, viewType);
                }
            }
        }
        return holder;
    }

    /**
     * 留给子类自定义holder
     *
     * @return null不会响应
     */
    protected RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parentView, int viewType) {
        return null;
    }

    @Override
    public final int getItemViewType(int position) {
        if (isHeader(position)) {
            // Keys are read from the end because the first-added header has the largest key.
            // Example: with two headers the sorted keys are -10001 and -10000, so position 0 gives
            // keyAt(1) = -10000, the first header.
            return headerViews.keyAt(headerViews.size() - 1 - position);
        } else if (isFooter(position)) {
            // index counts footers from 0 at the first footer position. Example: 7 items and 2
            // footers: position 5 gives 2 - (7 - 5) = 0, so keyAt(1) = -20000; position 6 gives
            // index 1 and keyAt(0) = -20001.
            int index = footerViews.size() - (getItemCount() - position);
            return footerViews.keyAt(footerViews.size() - 1 - index);
        } else if (getDataCount() == 0 && emptyState != null &&
                position >= getHeaderCount() && position < getItemCount() - getFooterCount()) {
            return TYPE_EMPTY;
        }
        // A nonzero custom type is returned as it is; 0 falls through to getDataViewType, which
        // receives the data index rather than the adapter position.
        int customType = getCustomViewType(position);
        if (customType == 0) {
            return getDataViewType(position - getHeaderCount());
        }
        return customType;
    }


    /**
     * 获取用户自定义的viewType
     *
     * @return 1、0不健在有效自定义类型 2、 负数和FOOTER_BASE_TYPE 开始递增的都非法
     */
    protected int getCustomViewType(int position) {
        return 0;
    }

    /**
     * 获取数据的VIew的类型 默认返回0
     *
     * @param position 数据的位置
     */
    public int getDataViewType(int position) {
        return 0;
    }

    /**
     * 交给子类自行决定，是否阻止数据绑定，在bind data 之前执行
     *
     * @return true:将不会执行默认的数据绑定，由子类自行完成
     */
    public boolean interceptDataBind(VH holder, int position) {
        return false;
    }

    /**
     * Creating the empty state turns on the placeholder row whenever the list is empty; none of
     * the setEmpty methods notifies the RecyclerView.
     */
    public void setEmptyView(View view) {
        if (emptyState == null) {
            emptyState = new EmptyState();
        }
        emptyState.view = view;
    }

    /**
     * In render a layout resource replaces any view set through setEmptyView.
     */
    public void setEmptyLayout(int layout) {
        if (emptyState == null) {
            emptyState = new EmptyState();
        }
        emptyState.layoutRes = layout;
    }

    /**
     * Text and icon are applied only while no layout resource is set; an empty text or a -1 icon
     * leaves the default layout's content unchanged.
     */
    public void setEmptyContent(String text, int icon) {
        if (emptyState == null) {
            emptyState = new EmptyState();
        }
        emptyState.text = text;
        emptyState.imageRes = icon;
    }

    /**
     * Holder for the placeholder row; its item view is the container inflated from
     * item_empty_page_container, in which tv_empty and iv_empty are looked up.
     */
    public static class EmptyViewHolder extends DataViewHolder<EmptyState> {

        private TextView emptyText;
        private ImageView emptyImage;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            emptyText = (TextView) itemView.findViewById(R.id.tv_empty);
            emptyImage = (ImageView) itemView.findViewById(R.id.iv_empty);
        }

        @Override
        public void render() {

            if (data != null) {
                // A supplied view replaces the container's children and is stretched to fill it.
                if (data.view != null) {
                    ((ViewGroup) itemView).removeAllViews();
                    ((ViewGroup) itemView).addView(data.view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                            .MATCH_PARENT);
                }

                // The layout resource is applied after the view, so when both are set the inflated
                // layout is what remains.
                if (data.layoutRes != -1) {
                    ((ViewGroup) itemView).removeAllViews();
                    AppUtils.inflateLayoutInto(data.layoutRes, (ViewGroup) itemView, true);
                } else {
                    if (!TextUtils.isEmpty(data.text)) {
                        emptyText.setText(data.text);
                    }

                    if (-1 != data.imageRes) {
                        emptyImage.setImageResource(data.imageRes);
                    }
                }
            }
        }
    }

    /**
     * Settings for the empty row; -1 in layoutRes or imageRes and null in text or view mean not
     * set.
     */
    private static final class EmptyState {
        View view;
        int layoutRes = -1;
        String text;
        int imageRes = -1;
    }

    /**
     * Runs on each data bind that shouldInterceptBind lets through. The shared listeners are
     * attached only if a listener is already set, the item view is recorded in attachedViews, and
     * the holder is stored as a tag so the listeners can recover it from the clicked view.
     */
    protected void setupHolder(VH holder) {
        holder.itemView.setClickable(true);
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(clickListener);
        }
        if (itemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(longClickListener);
        }
        attachedViews.add(holder.itemView);
        holder.itemView.setTag(R.id.tag_holder, holder);
    }

    /**
     * position is a data index, and the notification shifts it past the headers; without
     * animatorUpdate the caller has to refresh.
     */
    public void addItem(int position, T item, boolean animatorUpdate) {
        data.add(position, item);
        if (animatorUpdate)
            notifyItemInserted(position + getHeaderCount());
    }

    public T getItem(int position) {
        // An out-of-range index or a null list gives null instead of an exception.
        return data != null && position < data.size() && position >= 0 ? data.get(position) : null;
    }

    public void appendAll(List<T> issueList) {
        appendData(issueList, false);
    }

    /**
     * 数据添加
     */
    public void appendData(List<T> data, boolean animatorRefresh) {
        if (data == null || data.isEmpty())
            return;
        // Taken before the list grows, so it is the first new row. Example: 1 header, 4 data, 1
        // footer gives 1 + 4 = 5.
        int start = getHeaderCount() + getDataCount();
        // If the placeholder row was showing, it sat at start and has to be reported as removed
        // before the new rows are reported there, or the notified counts would not match
        // getItemCount.
        boolean hadEmptyRow = getDataCount() == 0 && emptyState != null;
        // A null list is replaced by the argument itself, so later appends also grow the caller's
        // list; with animatorRefresh false nothing is notified.
        if (this.data == null)
            this.data = data;
        else
            this.data.addAll(data);
        if (animatorRefresh) {
            if (hadEmptyRow)
                notifyItemRemoved(start);
            notifyItemRangeInserted(start, data.size());
        }
    }

    /**
     * 数据替换
     */
    public void replaceData(List<T> data, boolean animatorRefresh) {
        // Keeps the given list itself; notifyDataSetChanged runs only when animatorRefresh is
        // true.
        this.data = data;
        if (animatorRefresh)
            notifyDataSetChanged();
    }


    public void removeItem(int index) {
        // index is a data index; the notified position adds the header count.
        data.remove(index);
        notifyItemRemoved(index + getHeaderCount());
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The layout manager is read only here, so the span wrapping happens only if a
        // GridLayoutManager is set on the RecyclerView before this adapter is attached.
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // The previous lookup is kept so data rows still get the spans it returns.
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager
                    .getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Header, footer and empty rows span the whole grid; for example, with 3 spans
                    // they return 3.
                    if (headerViews.get(getItemViewType(position)) != null) {
                        return gridLayoutManager.getSpanCount();
                    } else if (footerViews.get(getItemViewType(position)) != null) {
                        return gridLayoutManager.getSpanCount();
                    } else if (getItemViewType(position) == TYPE_EMPTY) {
                        return gridLayoutManager.getSpanCount();
                    }
                    return spanSizeLookup == null ? 1 : spanSizeLookup
                            .getSpanSize(position);
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // StaggeredGridLayoutManager has no span lookup, so full width for header, footer and
        // empty rows is set on each view's layout params as the view is attached.
        int position = holder.getLayoutPosition();
        if (isHeader(position) || isFooter(position) || getItemViewType(position) == TYPE_EMPTY) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(true);
            }
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The holder was stored under tag_holder in setupHolder; views without it are ignored.
            Object tag = v.getTag(R.id.tag_holder);
            if (tag instanceof RecyclerView.ViewHolder) {
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) tag;
                if (itemClickListener != null) {

                    int position = holder.getLayoutPosition();
                    // -1 is RecyclerView.NO_POSITION, meaning the holder has no layout position
                    // yet, so the click is dropped.
                    if (position == -1) {
                        return;
                    }
                    // Converts the adapter position to a data index before calling the listener.
                    position -= getHeaderCount();
                    itemClickListener.onItemClick(holder.itemView, position, data.get(position % data.size()));
                }
            }
        }
    };

    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            Object tag = v.getTag(R.id.tag_holder);
            if (tag instanceof RecyclerView.ViewHolder) {
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) tag;
                if (itemLongClickListener != null) {
                    int position = holder.getLayoutPosition();
                    // Returning false leaves the long press unconsumed when the holder has no
                    // position.
                    if (position == -1) {
                        return false;
                    }
                    position -= getHeaderCount();
                    return itemLongClickListener.onItemLongClick(holder.itemView, position, data.get
                            (position % data.size()));
                }
            }
            return false;
        }
    };

    private OnItemClickListener<T> itemClickListener;

    public OnItemClickListener<T> getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(OnItemClickListener<T> itemClickListener) {
        // Rewires views that are already bound, so a listener set after binding still fires;
        // setting null leaves the shared listener attached, but it then does nothing because it
        // checks itemClickListener.
        this.itemClickListener = itemClickListener;
        if(this.itemClickListener != null){
            for (View attachedView : attachedViews) {
                attachedView.setOnClickListener(clickListener);
            }
        }
    }

    private OnItemLongClickListener<T> itemLongClickListener;

    public OnItemLongClickListener<T> getItemLongClickListener() {
        return itemLongClickListener;
    }

    public void setItemLongClickListener(OnItemLongClickListener<T> itemLongClickListener) {
        // Same rewiring as setItemClickListener, for long clicks.
        this.itemLongClickListener = itemLongClickListener;
        if(this.itemLongClickListener != null){
            for (View attachedView : attachedViews) {
                attachedView.setOnLongClickListener(longClickListener);
            }
        }
    }

    /**
     * 获取页面为空的时候的哪个view，null代表没有显示
     * @return empty view
     */
    public View getEmptyView(){
        return emptyHolder == null?null:emptyHolder.itemView;
    }

}
