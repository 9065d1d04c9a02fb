/*
 * Shows the points leaderboard in a refresh-only list, under a header that gives the user's own
 * rank and ratio or a not-ranked message. The fragment holds no presenter: MinePointActivity
 * pushes each MyPoint into showRanking. The fragment calls back to the activity through
 * stopRefresh on pull-to-refresh and through refreshPoint on the empty view's reload, so it must
 * be hosted by that activity. A null or empty ranking shows the empty view and leaves the previous
 * rows and header as they were.
 */
package com.pribevan.shangyu.module.mine;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.base.BaseFragment;
import com.pribevan.shangyu.module.mine.adapter.PointRankingAdapter;
import com.pribevan.shangyu.module.mine.bean.MyPoint;
import com.pribevan.shangyu.utils.DensityUtils;
import com.pribevan.shangyu.utils.ViewAnimationHelper;
import com.pribevan.shangyu.view.xrecycleview.XRecycleEmptyView;
import com.pribevan.shangyu.view.xrecycleview.XRecycleView;

/**
 * Description 我的积分分页的积分排行页面
 */
public class MinePointRankingFragment extends BaseFragment implements XRecycleEmptyView.OnReloadListener {

    @BindView(R.id.point_ranking_list)
    XRecycleView mPointRankingList;

    private PointRankingAdapter adapter;

    /**
     * The Bundle is empty; the fragment receives it as its arguments.
     */
    public static MinePointRankingFragment newInstance() {
        Bundle args = new Bundle();
        MinePointRankingFragment fragment = new MinePointRankingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_point_ranking;
    }

    @Override
    protected void initViews() {
        AnimationDrawable animationDrawable = ViewAnimationHelper.createFrameAnimation(false, null, "gold", 60, 6);
        mPointRankingList.setHeaderAnimation(R.mipmap.gold_1, animationDrawable, false);
        mPointRankingList.setLayoutManager(new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false));
        // Passing this registers onReload as the empty view's reload callback.
        XRecycleEmptyView emptyView = new XRecycleEmptyView(getContext(), getString(R.string.mine_point_ranking_empty), R.mipmap.ic_mine_point_ranking_empty,this);
        emptyView.setTopDistance(DensityUtils.dpToPx(getContext(), 40));
        mPointRankingList.setEmptyView(emptyView);

        // Paging is off because the whole ranking arrives in one MyPoint, and onLoadMore is left
        // empty.
        mPointRankingList.setLoadMoreEnable(false);
        mPointRankingList.setFlashEnable(true);

        mPointRankingList.setOnXRecycleListener(new XRecycleView.OnXRecycleListener() {
            // Pull-to-refresh only calls the activity's stopRefresh. The cast assumes the host is
            // MinePointActivity.
            @Override
            public void onRefresh() {
                ((MinePointActivity) getActivity()).stopRefresh();
            }

            @Override
            public void onLoadMore() {

            }
        });

        adapter = new PointRankingAdapter(R.layout.item_mine_point_ranking);
        mPointRankingList.setAdapter(adapter);
    }

    /**
     * 显示积分排行数据
     */
    public void showRanking(final MyPoint point) {
        // Loading stops first so the list ends idle in both the empty branch and the data branch.
        mPointRankingList.stopLoading();
        if (point == null || point.pointRanking == null || point.pointRanking.size() == 0) {
            mPointRankingList.getEmptyView().setVisibility(View.VISIBLE);
        } else {
            // Replaces the adapter's list contents in place rather than giving it a new list, then
            // redraws every row.
            adapter.getData().clear();
            adapter.getData().addAll(point.pointRanking);
            adapter.notifyDataSetChanged();

            // A myRank of -1 takes the not-ranked header; any other value takes the ranked one.
            if (point.myRank != -1) {
                // 有进排行榜，设置头部数据
                mPointRankingList.removeHeader();
                // The old header is removed before the new one is added, so repeated calls keep a
                // single header. Inflating with a null parent means the layout root's params are
                // not applied.
                View headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_point_ranking_header, null);
                ((TextView) headerView.findViewById(R.id.tv_desc_rank)).setText("" + point.myRank);
                ((TextView) headerView.findViewById(R.id.tv_desc_part_2)).setText(" 名，击败了" + point.myRatio + "%的用户");
                mPointRankingList.addHeader(headerView);

                // 点击头部滚动到自己的排名，再额外下移可见条目数的一半加一
                if (point.myRank > 0 && point.myRank <= point.pointRanking.size()) {
                    // The tap is wired only when myRank lies in 1..pointRanking.size(); a rank of
                    // 0 or a rank past the list gets the header without a click action.
                    headerView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LinearLayoutManager myLayoutManager = (LinearLayoutManager) mPointRankingList.getLayoutManager();
                            int firstP = myLayoutManager.findFirstVisibleItemPosition();
                            int lastP = myLayoutManager.findLastVisibleItemPosition();
                            int maxCount = lastP - firstP + 1;
                            // Example: with positions 3 to 12 visible, maxCount is 10 and the
                            // target is 10/2 + 1 + myRank, so a myRank of 15 scrolls toward
                            // position 21.
                            mPointRankingList.smoothScrollToPosition(maxCount / 2 + 1 + point.myRank);
                        }
                    });
                }
            } else {
                // 没进排行榜
                mPointRankingList.removeHeader();
                // Uses the same single-header rule as the ranked case; this header shows only
                // myRatio.
                View headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_point_ranking_header_none, null);
                ((TextView) headerView.findViewById(R.id.text_view)).setText("您击败了" + point.myRatio + "%的用户未上榜，还需继续努力哦");
                mPointRankingList.addHeader(headerView);
            }
        }
    }

    /**
     * The empty view's reload asks the activity to enable its presenter again. The cast requires
     * MinePointActivity as the host.
     */
    @Override
    public void onReload() {
        ((MinePointActivity) getActivity()).refreshPoint();
    }
}
