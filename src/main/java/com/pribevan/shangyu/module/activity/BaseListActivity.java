/*
 * Base activity for screens built around a refreshable RecyclerView list inside a MultiStateView.
 * initViews sets the TwinklingRefreshLayout header and footer, sends pull-to-refresh to loadData
 * and load-more to onLoadMore, and builds the subclass's adapter. It forwards item clicks to
 * onItemClick with the position first, then wraps the adapter in a NoMoreAdapterWrapper before
 * attaching it. Subclasses supply the adapter and click handling and override the load hooks.
 * reloadData switches to the loading state and then calls loadData.
 */
package com.pribevan.shangyu.module.activity;

import android.support.annotation.DrawableRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.base.BaseMvpActivity;
import com.pribevan.shangyu.data.presenter.BasePresenter;
import com.pribevan.shangyu.module.activity.widget.BaseListAdapter;
import com.pribevan.shangyu.module.activity.widget.CustomItemAnimator;
import com.pribevan.shangyu.module.activity.widget.LoadingFooterView;
import com.pribevan.shangyu.module.activity.widget.MultiStateView;
import com.pribevan.shangyu.module.activity.widget.NoMoreAdapterWrapper;
import com.pribevan.shangyu.module.activity.widget.OnItemClickListener;
import com.pribevan.shangyu.module.activity.widget.RefreshHeaderView;

public abstract class BaseListActivity<T, VH extends RecyclerView.ViewHolder,P extends BasePresenter> extends BaseMvpActivity<P> {
    @BindView(R.id.multi_state_view)
    public MultiStateView mMultiStateView;
    @BindView(R.id.refresh_layout)
    public TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    /**
     * Created in initViews, so it is null before that runs; the RecyclerView holds the wrapper
     * rather than this adapter directly.
     */
    protected BaseListAdapter<T, VH> adapter;


    @Override
    public void initViews() {
        RefreshHeaderView headerView = new RefreshHeaderView(this);
        mRefreshLayout.setHeaderView(headerView);
        mRefreshLayout.setBottomView(new LoadingFooterView(this));
        // Both load-more and automatic load-more follow isLoadMoreEnabled, so a subclass that
        // returns false gets neither.
        mRefreshLayout.setEnableLoadmore(isLoadMoreEnabled());
        mRefreshLayout.setAutoLoadMore(isLoadMoreEnabled());
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                BaseListActivity.this.loadData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                BaseListActivity.this.onLoadMore();
            }
        });
        adapter = createAdapter();
        adapter.setListener(new OnItemClickListener<T>() {
            @Override
            public void onItemClick(T t, int position, View v) {
                BaseListActivity.this.onItemClick(position, t);
            }
        });
        mRecyclerView.setItemAnimator(new CustomItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The RecyclerView sees the wrapper, which combines the subclass adapter with the
        // layout_no_more layout.
        NoMoreAdapterWrapper wrapper = new NoMoreAdapterWrapper(R.layout.layout_no_more, adapter);
        mRecyclerView.setAdapter(wrapper);
        // The initial state is set last, once the list is fully wired.
        mMultiStateView.setState(getDefaultState());
    }


    /**
     * 加载列表数据（子类需要覆盖该方法）
     */
    protected void loadData() {

    }

    /**
     * Empty by default; the refresh layout calls it when more items are requested.
     */
    protected void onLoadMore() {

    }


    protected abstract BaseListAdapter<T, VH> createAdapter();

    protected boolean isLoadMoreEnabled() {
        return true;
    }

    protected abstract void onItemClick(int position, T t);

    @DrawableRes
    protected int getEmptyImageRes() {
        return R.mipmap.ic_empty;
    }

    protected String getEmptyText() {
        return "暂无数据";
    }

    /**
     * Compares against STATE_CONTENT, not getDefaultState: it is true for any state other than
     * content.
     */
    protected boolean isStateNotDefault() {
        return mMultiStateView.getState() != MultiStateView.STATE_CONTENT;
    }

    protected int getDefaultState() {
        return MultiStateView.STATE_DEFAULT;
    }

    /**
     * Shows the loading state before requesting, so a retry from the empty or error view gives
     * visible feedback.
     */
    protected void reloadData() {
        mMultiStateView.setState(MultiStateView.STATE_LOADING);
        loadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_activity_base_list;
    }


}
