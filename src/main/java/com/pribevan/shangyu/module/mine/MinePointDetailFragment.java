/*
 * Lists the user's point history in a pull-to-refresh list with paging, a gold frame animation as
 * its refresh header and an empty view. loadData starts a refresh, and the list callbacks cast
 * getLoadPresenter() to PointDetailPresenter and call into it. The PointDetailView methods then
 * update the list: showPointDetailsPage replaces the rows, showPointDetails appends rows, and the
 * others switch the loading state.
 */
package com.pribevan.shangyu.module.mine;

import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;

import butterknife.BindView;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.data.presenter.BasePresenter;
import com.pribevan.shangyu.module.mine.adapter.PointDetailAdapter;
import com.pribevan.shangyu.module.mine.bean.PointDetail;
import com.pribevan.shangyu.module.mine.presenter.PointDetailPresenter;
import com.pribevan.shangyu.module.mine.view.PointDetailView;
import com.pribevan.shangyu.utils.DensityUtils;
import com.pribevan.shangyu.utils.ViewAnimationHelper;
import com.pribevan.shangyu.view.xrecycleview.XRecycleEmptyView;
import com.pribevan.shangyu.view.xrecycleview.XRecycleView;

import java.util.List;

/**
 * Description 我的积分分页的积分明细页面
 */
public class MinePointDetailFragment extends BaseLazyFragment implements PointDetailView {

    @BindView(R.id.point_detail_list)
    XRecycleView mPointDetailList;

    private PointDetailAdapter adapter;

    @Override
    public BasePresenter getPresenter() {
        return tryLoadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_point_detail;
    }

    @Override
    protected void initViews() {
        // Same frame animation and gold_1 still image as the ranking list's header.
        AnimationDrawable animationDrawable = ViewAnimationHelper.createFrameAnimation(false, null, "gold", 60, 6);
        mPointDetailList.setHeaderAnimation(R.mipmap.gold_1, animationDrawable, false);

        mPointDetailList.setLayoutManager(new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false));
        XRecycleEmptyView emptyView = new XRecycleEmptyView(getContext(), R.string.mine_point_detail_empty, R.mipmap.ic_mine_point_detail_empty);
        // Converts 40 dp to pixels for the current screen density before it is used as the empty
        // view's top distance.
        emptyView.setTopDistance(DensityUtils.dpToPx(getContext(), 40));
        mPointDetailList.setEmptyView(emptyView);
        // Paging and refresh are both on here, unlike the ranking list, which turns paging off.
        mPointDetailList.setLoadMoreEnable(true);
        mPointDetailList.setFlashEnable(true);

        // 分页加载监听
        mPointDetailList.setOnXRecycleListener(new XRecycleView.OnXRecycleListener() {
            @Override
            public void onRefresh() {
                ((PointDetailPresenter) getLoadPresenter()).onLoadSuccess();
            }

            @Override
            public void onLoadMore() {
                ((PointDetailPresenter) getLoadPresenter()).onLoadFailed();
            }

        });

        // 设置数据适配
        adapter = new PointDetailAdapter(R.layout.item_mine_point_detail);
        mPointDetailList.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // Loading begins by starting the list's refresh rather than by calling the presenter
        // directly.
        mPointDetailList.startRefresh();
    }

    public PointDetailPresenter tryLoadData() {
        return new PointDetailPresenter();
    }

    /**
     * 绑定页面的数据
     *
     * @param dataList 列表数据
     * @param hasMore  是否还有更多数据
     */
    @Override
    public void showPointDetailsPage(List<PointDetail.PointItem> dataList, boolean hasMore, boolean isMineData) {
        // Replaces all rows with this page. isMineData is not read.
        adapter.setData(dataList);
        // When hasMore is false the footer shows the no-more text; otherwise paging stays
        // available.
        if (!hasMore) {
            mPointDetailList.showNoMore(getString(R.string.no_more));
        }
        // Ends the refresh or loading state only after the rows are set.
        mPointDetailList.stopLoading();
    }

    @Override
    public void showPointLoading() {
        mPointDetailList.showLoading();
    }

    @Override
    public void hidePointLoading() {
        mPointDetailList.stopLoading();
    }

    /**
     * 绑定页面的数据
     *
     * @param dataList 列表数据
     * @param hasMore  是否还有更多数据
     */
    @Override
    public void showPointDetails(List<PointDetail.PointItem> dataList, boolean hasMore) {
        // Merges the new page into the current data. Unlike showPointDetailsPage, this does not
        // call stopLoading.
        adapter.mergeData(adapter.getData(), dataList);
        if (!hasMore) {
            mPointDetailList.showNoMore(getString(R.string.no_more));
        }
    }


    @Override
    public void showPointEmpty() {
        // Only ends the loading state; the rows are left unchanged.
        mPointDetailList.stopLoading();
    }

}
