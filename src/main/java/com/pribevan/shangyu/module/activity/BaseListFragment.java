/*
 * Sets up the same refreshable list as BaseListActivity, but in a fragment: a
 * TwinklingRefreshLayout drives refresh and load-more, and the subclass adapter is wrapped in a
 * NoMoreAdapterWrapper. Here pull-to-refresh calls onRefresh, only load-more is toggled, and
 * onItemClick has an empty default instead of being abstract. isEmptyOrError tells subclasses
 * whether the empty or error view is showing.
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
import com.pribevan.shangyu.base.BaseMvpFragment;
import com.pribevan.shangyu.data.presenter.BasePresenter;
import com.pribevan.shangyu.module.activity.widget.BaseListAdapter;
import com.pribevan.shangyu.module.activity.widget.CustomItemAnimator;
import com.pribevan.shangyu.module.activity.widget.LoadingFooterView;
import com.pribevan.shangyu.module.activity.widget.MultiStateView;
import com.pribevan.shangyu.module.activity.widget.NoMoreAdapterWrapper;
import com.pribevan.shangyu.module.activity.widget.OnItemClickListener;
import com.pribevan.shangyu.module.activity.widget.RefreshHeaderView;

public abstract class BaseListFragment<T, VH extends RecyclerView.ViewHolder,P extends BasePresenter> extends BaseMvpFragment<P> {
    /**
     * Package-private fields, reachable from subclasses in this package such as
     * ActivityListFragment and from the binding class.
     */
    @BindView(R.id.multi_state_view)
    MultiStateView mMultiStateView;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    protected BaseListAdapter<T, VH> adapter;


    @Override
    protected void initViews() {
        // Uses getContext, so it must run while the fragment is attached.
        RefreshHeaderView headerView = new RefreshHeaderView(getContext());
        mRefreshLayout.setHeaderView(headerView);
        mRefreshLayout.setBottomView(new LoadingFooterView(getContext()));
        // Only load-more is toggled here; auto load-more keeps the refresh layout's own default.
        mRefreshLayout.setEnableLoadmore(isLoadMoreEnabled());
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                BaseListFragment.this.onRefresh();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                BaseListFragment.this.onLoadMore();
            }
        });
        adapter = createAdapter();
        adapter.setListener(new OnItemClickListener<T>() {
            @Override
            public void onItemClick(T t, int position, View v) {
                BaseListFragment.this.onItemClick(position, t);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setItemAnimator(new CustomItemAnimator());
        NoMoreAdapterWrapper wrapper = new NoMoreAdapterWrapper(R.layout.layout_no_more, adapter);
        mRecyclerView.setAdapter(wrapper);
        mMultiStateView.setState(getDefaultState());
    }


    /**
     * Empty by default; pull-to-refresh calls it, and subclasses override it to load data.
     */
    protected void onRefresh() {

    }

    protected void onLoadMore() {

    }

    /**
     * Receives the position first and the item second, the reverse of OnItemClickListener's order.
     */
    protected void onItemClick(int position, T t) {

    }

    protected abstract BaseListAdapter<T, VH> createAdapter();

    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @DrawableRes
    protected int getEmptyImageRes() {
        return R.mipmap.ic_empty;
    }

    protected String getEmptyText() {
        return "暂无数据";
    }

    /**
     * True for any state other than STATE_CONTENT, whatever getDefaultState returns.
     */
    protected boolean isStateNotDefault() {
        return mMultiStateView.getState() != MultiStateView.STATE_CONTENT;
    }

    /**
     * True only for the error and empty states; the loading and default states give false.
     */
    protected boolean isEmptyOrError() {
        return mMultiStateView.getState() == MultiStateView.STATE_ERROR || mMultiStateView.getState() == MultiStateView.STATE_EMPTY;
    }

    protected int getDefaultState() {
        return MultiStateView.STATE_DEFAULT;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_activity_base_list;
    }


}
