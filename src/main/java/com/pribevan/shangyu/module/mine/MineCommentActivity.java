/*
 * Shows the user's own comments in a refreshable, pageable list. Pull-to-refresh and load-more
 * call the presenter, which sends each page back through showList. Praise and item taps from
 * CommentAdapter go to the presenter too; it answers through showCommentAt to redraw one row, or
 * through showComment to open the commented article. A NewsBean posted on the event bus reloads
 * the list from the first page.
 */
package com.pribevan.shangyu.module.mine;

import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.base.BaseMvpActivity;
import com.pribevan.shangyu.constant.Constants;
import com.pribevan.shangyu.constant.LoadType;
import com.pribevan.shangyu.data.presenter.BasePresenter;
import com.pribevan.shangyu.module.mine.adapter.CommentAdapter;
import com.pribevan.shangyu.module.mine.bean.MyComment;
import com.pribevan.shangyu.module.mine.presenter.CommentPresenter;
import com.pribevan.shangyu.module.mine.view.CommentView;
import com.pribevan.shangyu.module.news.bean.NewsBean;
import com.pribevan.shangyu.module.news.contract.BusEventHandler;
import com.pribevan.shangyu.utils.LogUtils;
import com.pribevan.shangyu.utils.Router;
import com.pribevan.shangyu.utils.TrackUtils;
import com.pribevan.shangyu.view.xrecycleview.XRecycleEmptyView;
import com.pribevan.shangyu.view.xrecycleview.XRecycleView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@Route(path = "/module/mine/MineCommentActivity", extras = 1)
public class MineCommentActivity extends BaseMvpActivity implements CommentView, BusEventHandler<NewsBean> {
    @BindView(R.id.rv_list)
    XRecycleView mXrvComment;
    CommentAdapter adapter;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public CommentPresenter newPresenter() {
        return new CommentPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_list;
    }

    @Override
    public void initViews() {
        setTitle(R.string.mine_comment);
        mXrvComment.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The empty view is shown in place of the list when it has no comments.
        mXrvComment.setEmptyView(new XRecycleEmptyView(this, R.string.mine_comment_empty, R.mipmap.ic_mine_comment_empty));
        // The adapter is kept in a field so showCommentAt can update a single row later.
        mXrvComment.setAdapter(adapter = new CommentAdapter(R.layout.item_mine_comment, this, new CommentAdapter.CommentListener() {
            @Override
            public void onPraiseClick(MyComment comment, int pos) {
                ((CommentPresenter) getPresenter()).praiseComment(comment, pos);
            }

            @Override
            public void onCommentClick(MyComment comment) {
                ((CommentPresenter) getPresenter()).showComment(comment);
            }
        }));
        mXrvComment.setOnXRecycleListener(new XRecycleView.OnXRecycleListener() {
            @Override
            public void onRefresh() {
                ((CommentPresenter) getPresenter()).refresh();
            }

            @Override
            public void onLoadMore() {
                ((CommentPresenter) getPresenter()).loadMore();
            }
        });
        ((CommentPresenter) getPresenter()).refresh();
    }

    @Override
    public void showCommentAt(MyComment comment, int pos) {
        // Replaces the comment at pos, for example after the presenter handles a praise.
        adapter.updateComment(comment, pos);
    }

    /**
     * Builds a NewsBean that holds only the article fields a comment carries, reports the click,
     * and routes to the path chosen for the article's docType.
     */
    @Override
    public void showComment(MyComment comment) {
        TrackUtils.reportCommentsClick(comment.getSynMetadataid(), comment.getSynColumnId());
        NewsBean news = new NewsBean();
        news.setId(comment.getArticleId());
        news.setDocType(comment.getDocType());
        news.setListTitle(comment.getArticleTitle());
        news.setPraised(comment.getIsPraise());
        news.setPublishTime(comment.getPublicTime());
        news.setSynColumnId(comment.getSynColumnId());
        news.setSynMetadataid(comment.getSynMetadataid());
        TrackUtils.reportNewsClick(news);
        Router.getInstance().navigateWithParcelable(Constants.getRouterPath(news.docType), news);
    }

    @Override
    public void showList(List list, boolean isRefresh, boolean hasMore) {
        // A refresh replaces the list with LOAD_FLASH, and a later page is added with LOAD_MORE.
        if (isRefresh) {
            mXrvComment.setData(LoadType.LOAD_FLASH, list);
        } else {
            mXrvComment.setData(LoadType.LOAD_MORE, list);
        }
    }

    /**
     * Any NewsBean posted on the bus triggers a full refresh, whatever the article is.
     */
    @Subscribe
    public void onEvent(NewsBean news) {
        ((CommentPresenter) getPresenter()).refresh();
        LogUtils.verbose("-------------onEvent-------->" + news);
    }

    /**
     * Returns true to report this screen as an event bus subscriber, which the onEvent handler
     * above depends on.
     */
    @Override
    public boolean isRegistered() {
        return true;
    }
}
