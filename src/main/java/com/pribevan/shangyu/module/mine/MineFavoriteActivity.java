/*
 * Shows the user's favorites in a refreshable list. Refresh asks the presenter for data, which
 * comes back through showList; load-more only stops the footer spinner, so this screen requests no
 * further pages itself. A tap goes to the presenter and back through showFavorite, which opens the
 * article detail for a result. The global Constants.AppConfig.SIGN_CHECKED flag is cleared on
 * start and checked when the detail screen returns, to decide whether the list must be reloaded.
 */
package com.pribevan.shangyu.module.mine;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.base.BaseMvpActivity;
import com.pribevan.shangyu.constant.Constants;
import com.pribevan.shangyu.data.presenter.BasePresenter;
import com.pribevan.shangyu.module.mine.adapter.ClickableItemAdapter;
import com.pribevan.shangyu.module.mine.adapter.FavoriteAdapter;
import com.pribevan.shangyu.module.mine.bean.MyFavorite;
import com.pribevan.shangyu.module.mine.presenter.FavoritePresenter;
import com.pribevan.shangyu.module.mine.view.FavoriteView;
import com.pribevan.shangyu.module.news.NewsTabFragment;
import com.pribevan.shangyu.module.news.bean.NewsBean;
import com.pribevan.shangyu.utils.TrackUtils;
import com.pribevan.shangyu.view.xrecycleview.XRecycleEmptyView;
import com.pribevan.shangyu.view.xrecycleview.XRecycleView;

import java.util.List;

@Route(path = "/module/mine/MineFavoriteActivity", extras = 1)
public class MineFavoriteActivity extends BaseMvpActivity implements FavoriteView {
    @BindView(R.id.rv_list)
    XRecycleView mXrvFavorite;
    FavoriteAdapter adapter;
    /**
     * Request code used for the detail screen, so onActivityResult can recognize its return.
     */
    private static final int REQUEST_NEWS_DETAIL = 1000;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public FavoritePresenter newPresenter() {
        return new FavoritePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_list;
    }

    @Override
    public void initViews() {
        setTitle(R.string.mine_favorite);
        // Clearing the flag here means only a change made during a later detail visit can trigger
        // a reload.
        Constants.AppConfig.SIGN_CHECKED = false;
        mXrvFavorite.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mXrvFavorite.setEmptyView(new XRecycleEmptyView(this, R.string.mine_favorite_empty, R.mipmap.ic_mine_favorite_empty));
        mXrvFavorite.setAdapter(adapter = new FavoriteAdapter(R.layout.item_news, this, new ClickableItemAdapter.ItemClickListener() {
            @Override
            public void onItemClick(Object item, int pos, View view) {
                ((FavoritePresenter) getPresenter()).showFavorite((MyFavorite) item);
            }
        }));
        mXrvFavorite.setOnXRecycleListener(new XRecycleView.OnXRecycleListener() {
            @Override
            public void onRefresh() {
                ((FavoritePresenter) getPresenter()).refresh();
            }

            @Override
            public void onLoadMore() {
                // Load-more only ends the loading state and fetches nothing.
                mXrvFavorite.finishRefresh();
            }
        });
        ((FavoritePresenter) getPresenter()).refresh();
    }

    @Override
    public void showList(List list, boolean isRefresh, boolean hasMore) {
        if (isRefresh) {
            // A refresh replaces every item, and any other result is appended after the current
            // items.
            adapter.replaceAll(list);
        } else {
            adapter.appendAll(adapter.getItems(), list);
        }
        mXrvFavorite.finishRefresh();
        // When the presenter reports no more data, the footer shows the "no more" text.
        if (!hasMore)
            mXrvFavorite.showNoMore(getString(R.string.no_more));
    }

    @Override
    public void showFavorite(MyFavorite favorite) {
        // Rebuilds a NewsBean from the favorite and marks it as kept with setIsKeeped(1), so the
        // detail screen opens with it already favorited.
        NewsBean news = new NewsBean();
        news.setId(favorite.getId());
        news.setDocType(favorite.getDocType());
        news.setColumnId(favorite.getColumnId());
        news.setColumnName(favorite.getColumnName());
        news.setIsKeeped(1);
        news.setListTitle(favorite.getListTitle());
        news.setPublishTime(favorite.getPublishTime());
        news.setShareUrl(favorite.getShareUrl());
        news.setSynMetadataid(favorite.getSynMetadataid());
        news.setSynColumnId(favorite.getSynColumnId());
        news.setReadTotalNum(favorite.getReadTotalNum());
        news.setTag(favorite.getTag());
        news.setSynColumnId(favorite.synColumnId);
        news.setSynMetadataid(favorite.getSynMetadataid());
        // The detail is opened for a result so that the return lands in onActivityResult under
        // REQUEST_NEWS_DETAIL.
        NewsTabFragment.openNewsDetailForResult(this, news, REQUEST_NEWS_DETAIL);
        TrackUtils.reportFavoritesClick(favorite.getSynMetadataid(), favorite.getSynColumnId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_NEWS_DETAIL:
                // The flag is reset before reloading, so a later return from a visit that changed
                // nothing does not reload again.
                if (Constants.AppConfig.SIGN_CHECKED) {
                    Constants.AppConfig.SIGN_CHECKED = false;
                    ((FavoritePresenter) getPresenter()).refresh();
                }
                break;
        }
    }
}
