/*
 * Shows the caller's adapter through WrapAdapter, which puts a refresh header at position 0, then
 * the added header views, the data rows, an empty row when there is no data and an empty view is
 * set, and a footer last. Dragging down at the top grows the refresh header by half the finger
 * travel. Releasing past refreshHeight calls refresh, which keeps it open and calls onRefresh.
 * Scrolling to the footer calls onLoadMore. Loads end through setData or stopLoading. The
 * refreshing, loadingMore and noMore flags hold shared state, and an observer on the inner adapter
 * keeps the wrapper in step.
 */
package com.pribevan.shangyu.view.xrecycleview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribevan.shangyu.AppContext;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.adapter.ItemViewHolder;
import com.pribevan.shangyu.constant.LoadType;
import com.pribevan.shangyu.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 下拉刷新/上拉加载列表
 * </p>
 * 位置: 0 为刷新头, 其后依次为 addHeaderView 加入的头部、数据、(无数据时)空视图、加载更多脚部
 */
public class XRecycleView extends RecyclerView {

    /**
     * onRefresh comes from refresh(), and onLoadMore from checkLoadMore once the footer position
     * is laid out.
     */
    public interface OnXRecycleListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Wrapper types sit at the bottom of the int range, and inner adapters must not use them.
     * BaseRecycleAdapter returns 0 or layout ids, which are positive.
     */
    private static final int TYPE_REFRESH = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;
    private static final int TYPE_EMPTY = Integer.MIN_VALUE + 2;
    /**
     * 头部的类型从这里起递增, 每个头部一个固定类型
     */
    private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE + 3;
    /**
     * Finger travel is divided by this: a 60 px drag grows the header by 30 px.
     */
    private static final float DRAG_RATE = 2f;

    /**
     * Current headers in display order, at wrapper positions 1 to headers.size().
     */
    private final List<View> headers = new ArrayList<>();
    /**
     * 曾加入过的头部, 下标 i 的类型为 TYPE_HEADER_BASE + i(同一 View 再次加入时类型不变, 复用其 ViewHolder)
     */
    private final List<View> typedHeaders = new ArrayList<>();
    /**
     * addHeader/removeHeader 管理的单个头部
     */
    private View singleHeader;

    /**
     * Always at position 0. Its height comes from its layout params: 0 when idle, changed by drags
     * and animateHeaderTo.
     */
    private LinearLayout refreshHeader;
    private XRecycleViewFlashView flashView;
    private PullRefreshArrow arrow;
    /**
     * A single footer view at the last position. Its text switches between the loading and no-more
     * texts, and it stays GONE unless updateFooter shows it.
     */
    private TextView footer;
    private XRecycleEmptyView emptyView;

    /**
     * The caller's adapter. RecyclerView itself only sees wrapAdapter.
     */
    private Adapter innerAdapter;
    private final WrapAdapter wrapAdapter = new WrapAdapter();
    private OnXRecycleListener listener;

    private boolean flashEnable = true;
    private boolean loadMoreEnable = true;
    /**
     * refreshing and loadingMore block new loads. noMore stops load-more until showLoading or a
     * non-LOAD_MORE setData clears it.
     */
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    /**
     * -1 marks no gesture in progress. onTouchEvent seeds it from the first event it gets.
     */
    private float lastY = -1;
    /**
     * Sum of vertical scroll since the last setAdapter or showLoading, read by getScollYDistance.
     */
    private int scrollYDistance;
    private ValueAnimator headerAnimator;

    public XRecycleView(Context context) {
        this(context, null);
    }

    public XRecycleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Height 0 means the header takes no space until pulled. Its children are bottom-aligned,
        // so their lower part shows first as it grows.
        refreshHeader = new LinearLayout(context);
        refreshHeader.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        refreshHeader.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        flashView = new XRecycleViewFlashView(context);
        arrow = new PullRefreshArrow(context);
        arrow.setImageResource(R.mipmap.news_refresh_down_icon);
        int padding = DensityUtils.dp2px(context, 10);
        arrow.setPadding(0, padding, 0, padding);
        refreshHeader.addView(flashView);
        refreshHeader.addView(arrow);
        // Runs after both indicators are added, so exactly one of them ends up visible.
        updateIndicator();

        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, padding, 0, padding);
        footer.setTextColor(0xff999999);
        footer.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footer.setVisibility(GONE);

        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollYDistance += dy;
                if (dy > 0) checkLoadMore();
            }
        });
    }

    /**
     * 有帧图(setHeaderAnimation 或 AppContext 的刷新帧)时用帧动画, 否则用箭头
     */
    private void updateIndicator() {
        boolean frames = flashView.resourceId != 0 || (AppContext.getInstance() != null && AppContext.getInstance().mBitmaps != null);
        flashView.setVisibility(frames ? VISIBLE : GONE);
        arrow.setVisibility(frames ? GONE : VISIBLE);
    }

    public void setOnXRecycleListener(OnXRecycleListener listener) {
        this.listener = listener;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The observer moves to the new adapter, so the old one can no longer trigger wrapper
        // updates. With a null adapter, the wrapper still shows refresh header, headers and
        // footer.
        if (innerAdapter != null) innerAdapter.unregisterAdapterDataObserver(observer);
        innerAdapter = adapter;
        if (adapter != null) adapter.registerAdapterDataObserver(observer);
        scrollYDistance = 0;
        // RecyclerView always gets the wrapper, and the grid lookup is reinstalled because
        // positions now map to new data.
        super.setAdapter(wrapAdapter);
        updateSpanLookup();
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        // A newly set GridLayoutManager needs the span lookup installed again.
        updateSpanLookup();
    }

    /**
     * 网格布局中刷新头、头部、空视图和脚部占满一行
     */
    private void updateSpanLookup() {
        if (getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With 3 spans, a data row takes 1 cell, while the refresh header, headers,
                    // empty row and footer each take all 3.
                    return wrapAdapter.isDataPosition(position) ? 1 : grid.getSpanCount();
                }
            });
        }
    }

    /**
     * 空视图由列表承载, 在没有数据时显示于头部之下
     */
    public void setEmptyView(XRecycleEmptyView emptyView) {
        this.emptyView = emptyView;
        // emptyView must not be null. The wrapper is rebuilt so the empty row can appear at once.
        emptyView.setXRecycleView(this);
        wrapAdapter.notifyDataSetChanged();
    }

    public XRecycleEmptyView getEmptyView() {
        return emptyView;
    }

    public void setFlashEnable(boolean enable) {
        flashEnable = enable;
        // While refreshing, the header stays open until stopLoading collapses it.
        if (!enable && !refreshing) setHeaderHeight(0);
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
        updateFooter();
    }

    public void setHeaderAnimation(int staticRes, AnimationDrawable animation, boolean autoPlay) {
        flashView.setResource(staticRes, animation);
        flashView.setAutoPlay(autoPlay);
        updateIndicator();
    }

    /**
     * 数据类型为 LOAD_MORE 时追加, 其他类型替换; 追加的一页为空表示没有更多
     */
    public void setData(LoadType type, List list) {
        List data = dataOf();
        // Copied first, so passing the adapter's own list doesn't lose its items when data is
        // cleared below.
        if (list != null) list = new ArrayList(list);
        // Only BaseRecycleAdapter data is edited. Other adapters get only the state reset and the
        // notification.
        if (data != null) {
            if (type != LoadType.LOAD_MORE) {
                data.clear();
                noMore = false;
            } else if (list == null || list.isEmpty()) {
                noMore = true;
                footer.setText(R.string.no_more);
            }
            if (list != null) data.addAll(list);
        }
        // State is cleared before notifying, so the footer update that comes through the observer
        // already sees loadingMore false.
        stopLoading();
        if (innerAdapter != null) innerAdapter.notifyDataSetChanged();
        if (emptyView != null) emptyView.setVisibility(dataCount() == 0 ? VISIBLE : INVISIBLE);
    }

    public void setPagedData(LoadType type, List list, boolean hasNext) {
        setData(type, list);
        // Runs after setData, so setData's noMore reset cannot undo the no-more footer.
        if (!hasNext) showNoMore(getContext().getString(R.string.no_more));
    }

    private List dataOf() {
        // null for adapters other than BaseRecycleAdapter, which setData then leaves untouched.
        return innerAdapter instanceof BaseRecycleAdapter ? ((BaseRecycleAdapter) innerAdapter).getData() : null;
    }

    private int dataCount() {
        // Counts only inner items, not the wrapper's extra rows.
        return innerAdapter == null ? 0 : innerAdapter.getItemCount();
    }

    /**
     * 显示刷新状态并回调 onRefresh
     */
    public void refresh() {
        // The refresh state is shown first, so a listener that calls setData or stopLoading
        // synchronously still ends it.
        showLoading();
        if (listener != null) listener.onRefresh();
    }

    public void startRefresh() {
        refresh();
    }

    /**
     * 只显示刷新状态, 不回调
     */
    public void showLoading() {
        // refreshing is set even with flash disabled, which still blocks load more until
        // stopLoading. Resetting noMore lets paging start over.
        refreshing = true;
        noMore = false;
        if (flashEnable) {
            scrollToPosition(0);
            scrollYDistance = 0;
            animateHeaderTo(refreshHeight());
            flashView.setPlaying(true);
            arrow.setRefreshing(true);
        }
        updateFooter();
    }

    /**
     * 结束下拉刷新和上拉加载
     */
    public void stopLoading() {
        // noMore is left as it is, so a no-more footer survives the end of a load.
        if (refreshing) {
            refreshing = false;
            flashView.setPlaying(false);
            arrow.setRefreshing(false);
        }
        animateHeaderTo(0);
        loadingMore = false;
        updateFooter();
    }

    public void finishRefresh() {
        stopLoading();
    }

    public void refreshComplete() {
        stopLoading();
    }

    /**
     * 加载失败: 结束加载, 没有数据时显示空视图(无网络时它显示重新加载)
     */
    public void loadFailed() {
        stopLoading();
        // Existing rows stay on screen after a failure. Only an empty list brings up the empty
        // view.
        if (emptyView != null && dataCount() == 0) emptyView.setVisibility(VISIBLE);
    }

    public void onLoadFailed() {
        loadFailed();
    }

    /**
     * 脚部显示 text, 到下次刷新前不再加载更多
     */
    public void showNoMore(String text) {
        // Clearing loadingMore keeps updateFooter from replacing the text with the loading label.
        noMore = true;
        loadingMore = false;
        footer.setText(text);
        updateFooter();
    }

    /**
     * @return false 表示该 View 已是头部
     */
    public boolean addHeaderView(View view) {
        // Duplicates are rejected. A view that was removed and added again gets its old view type
        // back from typedHeaders.
        if (headers.contains(view)) return false;
        headers.add(view);
        if (!typedHeaders.contains(view)) typedHeaders.add(view);
        wrapAdapter.notifyDataSetChanged();
        return true;
    }

    public void removeHeaderView(View view) {
        if (!headers.remove(view)) return;
        wrapAdapter.notifyDataSetChanged();
    }

    public void addHeader(View view) {
        // Replaces the previous single header. If view was already added through addHeaderView, it
        // keeps its place, but removeHeader will now remove it.
        removeHeader();
        singleHeader = view;
        addHeaderView(view);
    }

    public void removeHeader() {
        if (singleHeader != null) {
            removeHeaderView(singleHeader);
            singleHeader = null;
        }
    }

    public boolean containsView(View view) {
        return headers.contains(view);
    }

    /**
     * 头部 View 按头部移除
     */
    @Override
    public void removeView(View view) {
        // Headers are dropped from the list instead of being detached directly, since their rows
        // belong to the wrapper.
        if (headers.contains(view)) {
            removeHeaderView(view);
        } else {
            super.removeView(view);
        }
    }

    public int getScollYDistance() {
        return scrollYDistance;
    }

    private void updateFooter() {
        // Shown only when load more is enabled and there is data, while loading or after the end.
        // Otherwise the text keeps what showNoMore or setData set.
        boolean show = loadMoreEnable && dataCount() > 0 && (loadingMore || noMore);
        if (loadingMore) footer.setText(R.string.xrv_loading_more);
        footer.setVisibility(show ? VISIBLE : GONE);
    }

    private void checkLoadMore() {
        // Skips while any load runs, after the end, or when there is no listener or no data.
        if (!loadMoreEnable || loadingMore || refreshing || noMore || listener == null || dataCount() == 0) return;
        LayoutManager lm = getLayoutManager();
        if (lm == null || lm.getChildCount() == 0) return;
        // Triggers once the last child the layout manager holds is the final wrapper position,
        // which is the footer. With 2 headers and 10 items there are 14 positions, so the trigger
        // is position 13.
        int last = getChildAdapterPosition(lm.getChildAt(lm.getChildCount() - 1));
        if (last >= wrapAdapter.getItemCount() - 1) {
            loadingMore = true;
            updateFooter();
            listener.onLoadMore();
        }
    }

    private int refreshHeight() {
        // Measured at the current width with unbounded height. The result, at least 60 dp, is both
        // the pull threshold and the open height while refreshing.
        refreshHeader.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return Math.max(DensityUtils.dp2px(getContext(), 60), refreshHeader.getMeasuredHeight());
    }

    private int headerHeight() {
        // Reads the requested height from layout params rather than the measured one, so a drag
        // shows up immediately.
        return refreshHeader.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = refreshHeader.getLayoutParams();
        // Negative heights from pushing up are clamped to 0.
        params.height = Math.max(height, 0);
        refreshHeader.setLayoutParams(params);
    }

    private void animateHeaderTo(int height) {
        // Cancelling first keeps two animators from writing the height at once. A drag cancels it
        // in the same way.
        if (headerAnimator != null) headerAnimator.cancel();
        if (headerHeight() == height) return;
        headerAnimator = ValueAnimator.ofInt(headerHeight(), height).setDuration(300);
        headerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderHeight((int) animation.getAnimatedValue());
            }
        });
        headerAnimator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // If DOWN never reached this method, the first event seeds lastY so the first delta is 0.
        if (lastY == -1) lastY = e.getRawY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = (e.getRawY() - lastY) / DRAG_RATE;
                lastY = e.getRawY();
                // Pulls only when idle, with the header attached at the top of the list, and only
                // when dragging down or shrinking an already open header.
                if (flashEnable && !refreshing && refreshHeader.getParent() != null && refreshHeader.getTop() >= 0
                        && (deltaY > 0 || headerHeight() > 0)) {
                    if (headerAnimator != null) headerAnimator.cancel();
                    setHeaderHeight(headerHeight() + (int) deltaY);
                    onPull(headerHeight());
                    // Returning without calling super keeps the list from scrolling, so while the
                    // header is open the drag only resizes it.
                    if (headerHeight() > 0) return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (flashEnable && !refreshing && headerHeight() > 0) {
                    // Releasing at or past the threshold starts a refresh, which animates the
                    // header to refreshHeight. Otherwise the header collapses.
                    if (headerHeight() >= refreshHeight()) {
                        refresh();
                    } else {
                        animateHeaderTo(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    /**
     * 下拉中: 帧图随拉动距离前进, 过阈值箭头朝上
     */
    private void onPull(int height) {
        int threshold = refreshHeight();
        arrow.flip(height >= threshold);
        List bitmaps = AppContext.getInstance() == null ? null : AppContext.getInstance().mBitmaps;
        if (bitmaps != null) {
            // The clamped drag height is scaled onto frame indexes. With threshold 180, 30 frames
            // and height 90, the index is 90 * 29 / 180 = 14.
            int index = Math.min(height, threshold) * (bitmaps.size() - 1) / threshold;
            flashView.setFrameOffset(0, index - 12, 0);
        }
    }

    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            wrapAdapter.notifyDataSetChanged();
            updateFooter();
            if (emptyView != null) emptyView.setVisibility(dataCount() == 0 ? VISIBLE : INVISIBLE);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // Inner positions shift by the refresh header and the headers: with 2 headers, inner
            // item 3 is wrapper position 6.
            wrapAdapter.notifyItemRangeChanged(positionStart + 1 + headers.size(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            wrapAdapter.notifyItemRangeChanged(positionStart + 1 + headers.size(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // Structural changes fall back to a full rebuild, so the empty row, footer and header
            // offsets are re-evaluated.
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }
    };

    /**
     * 把刷新头、头部、空视图、脚部与数据拼到一起
     */
    private class WrapAdapter extends Adapter<ViewHolder> {

        boolean isDataPosition(int position) {
            int data = position - 1 - headers.size();
            return data >= 0 && data < dataCount();
        }

        private boolean hasEmptyRow() {
            return emptyView != null && dataCount() == 0;
        }

        @Override
        public int getItemCount() {
            // For example, 2 headers, no data and an empty view give 1 + 2 + 0 + 1 + 1 = 5 rows.
            return 1 + headers.size() + dataCount() + (hasEmptyRow() ? 1 : 0) + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) return TYPE_REFRESH;
            // A header's type comes from its slot in typedHeaders rather than its position, so
            // removing an earlier header doesn't change it.
            if (position <= headers.size()) return TYPE_HEADER_BASE + typedHeaders.indexOf(headers.get(position - 1));
            int data = position - 1 - headers.size();
            if (data < dataCount()) return innerAdapter.getItemViewType(data);
            // Past the data, the first slot is the empty row when there is one. Everything after
            // it is the footer.
            return hasEmptyRow() && data == dataCount() ? TYPE_EMPTY : TYPE_FOOTER;
        }

        @Override
        public long getItemId(int position) {
            // Rows that aren't data report NO_ID. Data ids come from the inner adapter.
            return isDataPosition(position) ? innerAdapter.getItemId(position - 1 - headers.size()) : NO_ID;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Fixed rows reuse single View instances, so each can back only one ViewHolder at a
            // time. Types outside the wrapper's ranges go to the inner adapter.
            View view;
            if (viewType == TYPE_REFRESH) {
                view = refreshHeader;
            } else if (viewType == TYPE_FOOTER) {
                view = footer;
            } else if (viewType == TYPE_EMPTY) {
                view = emptyView;
            } else if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + typedHeaders.size()) {
                view = typedHeaders.get(viewType - TYPE_HEADER_BASE);
            } else {
                return innerAdapter.onCreateViewHolder(parent, viewType);
            }
            // A view held by another parent is detached first, since a view can have only one
            // parent. One already in this list is left alone.
            if (view.getParent() instanceof ViewGroup && view.getParent() != XRecycleView.this) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Rows need RecyclerView.LayoutParams. The replacement takes full width and keeps any
            // height already set, or wraps content.
            if (!(params instanceof LayoutParams)) {
                view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, params == null ? ViewGroup.LayoutParams.WRAP_CONTENT : params.height));
            }
            return new ViewHolder(view) {
            };
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (isDataPosition(position)) innerAdapter.onBindViewHolder(holder, position - 1 - headers.size());
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (isDataPosition(position)) innerAdapter.onBindViewHolder(holder, position - 1 - headers.size(), payloads);
        }
    }

    /**
     * 列表数据 adapter: 单一布局(或 getItemViewType 返回的布局id), 子类重写 convert、bindItem、convertItem 之一完成绑定
     */
    public static abstract class BaseRecycleAdapter<T> extends Adapter<ItemViewHolder> {

        private final int layoutResId;
        private List<T> data;

        public BaseRecycleAdapter(@LayoutRes int layoutResId) {
            this(layoutResId, null);
        }

        public BaseRecycleAdapter(@LayoutRes int layoutResId, List<T> data) {
            this.layoutResId = layoutResId;
            // A given list is stored itself rather than copied, so caller and adapter share it.
            // Null becomes a new empty list.
            this.data = data == null ? new ArrayList<T>() : data;
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // A non-zero type from an overriding getItemViewType is inflated as the layout.
            int layout = viewType != 0 ? viewType : layoutResId;
            return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false), viewType);
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            convert(holder, data.get(position), position);
        }

        public void convert(ItemViewHolder holder, T item, int position) {
            bindItem(holder, item, position);
        }

        public void bindItem(ItemViewHolder holder, T item, int position) {
            convertItem(holder, item, position);
        }

        public void convertItem(ItemViewHolder holder, T item, int position) {
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        public int getCount() {
            return getItemCount();
        }

        public List<T> getData() {
            return data;
        }

        public List<T> getItems() {
            return data;
        }

        public void setItem(int position, T item) {
            // position must be within the list. notifyItemChanged reaches XRecycleView's observer,
            // which shifts it past the headers.
            data.set(position, item);
            notifyItemChanged(position);
        }

        public void updateItem(int position, T item) {
            setItem(position, item);
        }

        public void setData(List<T> list) {
            // Copies first, so passing getData() itself isn't emptied by clear().
            List<T> copy = list == null ? null : new ArrayList<>(list);
            data.clear();
            if (copy != null) data.addAll(copy);
            notifyDataSetChanged();
        }

        public void replaceAll(List<T> list) {
            setData(list);
        }

        public void addAll(List<T> list) {
            appendAll(data, list);
        }

        /**
         * 把 more 追加到 current(本 adapter 的数据)并刷新
         */
        public void appendAll(List<T> current, List<T> more) {
            // current can be any list, but only this adapter is notified. addAll passes the
            // adapter's own data.
            if (more != null) current.addAll(more);
            notifyDataSetChanged();
        }

        public void mergeData(List<T> current, List<T> more) {
            appendAll(current, more);
        }
    }
}
