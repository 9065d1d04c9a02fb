/*
 * Pages the user's own comments from the API and mirrors them in a greenDAO table, so the list can
 * be shown from cache when the network fails. Paging is keyed on publish time: lastPublicTime
 * holds the oldest publish time loaded, and the next page request is anchored at it. loadComments
 * takes -1 for the first refresh, which shows a loading dialog, 0 for a later refresh that
 * replaces the list, and a positive time to append. After a failed first refresh, pendingRefresh
 * makes loadMore read the cache before the network.
 */
package com.pribevan.shangyu.module.mine.presenter;

import com.greendao.MyCommentDao;
import com.pribevan.shangyu.AppContext;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.data.ResponseSubscriber;
import com.pribevan.shangyu.data.presenter.BasePresenter;
import com.pribevan.shangyu.module.mine.MineCommentActivity;
import com.pribevan.shangyu.module.mine.bean.Comment;
import com.pribevan.shangyu.module.mine.bean.MyComment;
import com.pribevan.shangyu.module.mine.request.PageRequest;
import com.pribevan.shangyu.module.news.request.ZanCommentRequest;
import com.pribevan.shangyu.network.base.BaseBeanResponse;
import com.pribevan.shangyu.utils.TrackUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CommentPresenter extends BasePresenter<MineCommentActivity> implements CommentContract {
    /**
     * Stays -1 until the first response arrives. After that it holds the oldest loaded publish
     * time, or 0 when a page came back empty.
     */
    long lastPublicTime = -1;
    /**
     * Set after a failed first refresh that was served from cache; cleared by the next successful
     * load.
     */
    boolean pendingRefresh = false;
    MyCommentDao commentDao = AppContext.getInstance().getDaoSession().getMyCommentDao();

    @Override
    public void refresh() {
        // Before any load lastPublicTime is -1, so the first refresh uses mode -1 with the loading
        // dialog. Every later refresh passes 0, which replaces the list and the cache without a
        // dialog.
        loadComments(lastPublicTime != -1L ? 0 : -1);
    }

    @Override
    public void loadMore() {
        if (pendingRefresh) {
            // Cached rows older than lastPublicTime are appended with hasMore true. A full page of
            // 10 means the cache may hold more, so only the cursor moves. With fewer rows, the
            // network is asked from the same cursor.
            List<MyComment> myComments = queryCachedItems(lastPublicTime);
            view.showList(myComments, false, true);
            if (myComments.size() >= 10) {//缓存有未显示的则加载缓存
                lastPublicTime = myComments.get(myComments.size() - 1).getPublicTime();
            } else {
                loadComments(lastPublicTime);
            }
        } else {
            loadComments(lastPublicTime);
        }
    }

    @Override
    public List queryCachedItems(long publicTime) {
        return commentDao.queryBuilder()
                .where(MyCommentDao.Properties.publicTime.lt(publicTime))
                .orderDesc(MyCommentDao.Properties.publicTime)
                .limit(10)
                .list();
    }

    @Override
    public void showList(List items, boolean replace) {
        if (replace) commentDao.deleteAll();
        commentDao.insertOrReplaceInTx(items);
    }

    private void updateComment(MyComment comment) {
        if (comment != null) commentDao.insertOrReplace(comment);
    }

    @Override
    public void loadComments(final long publicTime) {
        // Skips the request when no view is attached or the activity is finishing.
        if (view == null || view.isFinishing()) return;
        if (publicTime == -1) view.showLoading(view.getString(R.string.loading), false);
        long currentTime = new Date().getTime();
        // -1 and 0 are not times, so both anchor the request at the current time. A positive value
        // is sent as is, for example the 1000 left by a page whose last item was published at
        // 1000.
        PageRequest request = new PageRequest(publicTime > 0 ? publicTime : currentTime);
        subscribe(getApi().getMyComments(request), new ResponseSubscriber<Comment>() {
            @Override
            public void onSuccess(Comment comment, int code) {
                List<MyComment> items = comment.getList();
                if (items == null)
                    items = new ArrayList<>();
                if (publicTime == -1) {//刷新
                    showList(items, true);
                    int length = items.size();
                    // hasMore is true only for a full page: 10 items enable load-more, 7 do not.
                    // lastPublicTime then takes the last (oldest) item's time, or 0 for an empty
                    // page.
                    view.showList(items, true, length >= 10);
                    lastPublicTime = length > 0 ? items.get(length - 1).getPublicTime() : 0;
                    view.hideLoading();
                } else {
                    // Mode 0 replaces both the cache and the shown list; a positive time appends
                    // to both.
                    if(publicTime == 0) {
                        showList(items, true);
                    } else {
                        showList(items, false);
                    }
                    int length = items.size();
                    view.showList(items, publicTime == 0, length >= 10);
                    lastPublicTime = length > 0 ? items.get(length - 1).getPublicTime() : 0;
                }
                if (pendingRefresh) pendingRefresh = false;
            }

            @Override
            public void onFailure(String msg, int code) {
                if (publicTime == -1) {
                    // On a failed first refresh, the cache is read from the top, and
                    // pendingRefresh sends the next loadMore to the cache.
                    List<MyComment> myComments = queryCachedItems(Long.MAX_VALUE);
                    view.showList(myComments, true, myComments.size() >= 10);
                    lastPublicTime = myComments.size() > 0 ? myComments.get(myComments.size() - 1).getPublicTime() : 0;
                    pendingRefresh = true;
                    view.hideLoading();
                } else {
                    view.showList(null, false, true);
                }
                view.showNormalToast(msg);
            }
        });
    }

    /**
     * The tap is tracked before the check, so taps on an already-praised comment are reported too.
     * Otherwise the count and flag change locally, are cached and redrawn at position before the
     * request is sent. Both callbacks are empty, so the local change stays whatever the server
     * answers.
     */
    @Override
    public void praiseComment(final MyComment comment, final int position) {
        TrackUtils.reportLikeClick(comment.getSynMetadataid(), comment.getSynColumnId());
        if (comment.getIsPraise() == 1) {
            view.showErrorToast(view.getString(R.string.mine_comment_already_zan));
        } else {
            comment.setPraiseSum(comment.getPraiseSum() + 1);
            comment.setIsPraise(1);
            updateComment(comment);
            view.showCommentAt(comment, position);
            subscribe(getApi().zanComment(new ZanCommentRequest(comment.getId())), new ResponseSubscriber<BaseBeanResponse>() {
                @Override
                public void onSuccess(BaseBeanResponse baseBeanResponse, int i) {

                }

                @Override
                public void onFailure(String s, int i) {

                }
            });
            TrackUtils.reportArticleEvent(comment.getArticleId(), comment.synColumnId);
        }
    }

    @Override
    public void showComment(MyComment comment) {
        view.showComment(comment);
    }
}
