/*
 * Screen listing the comments of one news item; it reuses NewsDetailActivity's bottom comment bar
 * and its presenter. The item arrives as newsBean2 through the router, and initViews builds the
 * paged list and starts the first load. Each page's results go through showComments, which stores
 * the publish time of the last loaded comment in detailRequest. That timestamp drives the next
 * load-more, while refresh clears it. Likes go through the presenter, and setPraiseCount updates
 * the row locally once the like succeeds.
 */
package com.pribevan.shangyu.module.news;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.constant.LoadType;
import com.pribevan.shangyu.module.news.adapter.NewsCommentAdapter;
import com.pribevan.shangyu.module.news.bean.NewsBean;
import com.pribevan.shangyu.module.news.bean.NewsCommentBean;
import com.pribevan.shangyu.module.news.detail.NewsDetailPresenter;
import com.pribevan.shangyu.module.news.request.GetNewsDetailRequest;
import com.pribevan.shangyu.module.news.request.ZanCommentRequest;
import com.pribevan.shangyu.module.news.response.NewsCommentResponse;
import com.pribevan.shangyu.utils.Router;
import com.pribevan.shangyu.utils.TrackUtils;
import com.pribevan.shangyu.view.widget.FloatingTextView;
import com.pribevan.shangyu.view.xrecycleview.XRecycleEmptyView;
import com.pribevan.shangyu.view.xrecycleview.XRecycleView;

/**
 * Route path used by the router to open this screen.
 */
@Route(path = "/NewsCommentListActivity/NewsCommentListActivity")
public class NewsCommentListActivity extends NewsDetailActivity implements NewsCommentAdapter.NewsZanClickListener, XRecycleView.OnXRecycleListener {

    @BindView(R.id.xrv_Comment)
    XRecycleView xrv_Comment;

    @BindView(R.id.ll_newsDetail_Bottom)
    LinearLayout ll_newsDetail_Bottom;

    NewsCommentAdapter commentAdapter;


    @Override
    public int getLayoutId() {
        // Enables the title layout as a side effect, before the layout id is returned.
        setUseTitleLayout(true);
        return R.layout.activity_comment_list;
    }


    /**
     * Filled from the intent extra "bean" by the generated injector, not by the constructor.
     */
    @Autowired
    NewsBean newsBean2;


    @Override
    public void initViews() {

        setTitleName("评论");

        setNewsBean(newsBean2);
        // Hides the comment-count, collection and share controls, so only the comment entry stays
        // in the bar.
        ll_newsDetail_Bottom.findViewById(R.id.fl_CommentNum).setVisibility(View.GONE);
        ll_newsDetail_Bottom.findViewById(R.id.img_collection).setVisibility(View.GONE);//收藏隐藏
        ll_newsDetail_Bottom.findViewById(R.id.img_share).setVisibility(View.GONE);//分享隐藏


        //评论适配器
        commentAdapter = new NewsCommentAdapter(R.layout.item_news_comment, this,this);
        // The empty view shows a no-comment message and icon when the list has no items.
        xrv_Comment.setLayoutManager(new LinearLayoutManager(this));
        xrv_Comment.setAdapter(commentAdapter);
        xrv_Comment.setEmptyView(new XRecycleEmptyView(NewsCommentListActivity.this, getString(R.string.news_noComment), R.mipmap.ic_mine_comment_empty));
        xrv_Comment.setOnXRecycleListener(this);

        //加载评论数据
        detailRequest = new GetNewsDetailRequest(newsBean2.id);
        // detailRequest is built just above with the news id; it is the shared request object that
        // later loads mutate.
        loadComments(LoadType.LOAD);
    }

    /**
     * Every load goes through the same detailRequest, so its lastMinPublishTime sets where the
     * page starts.
     */
    private void loadComments(LoadType type) {

        ((NewsDetailPresenter) getPresenter2()).loadComments(detailRequest, type);

    }

    @Override
    public void onCommentSent(int statusCode) {
        // RESULT_OK tells the caller that a comment was added.
        setResult(Activity.RESULT_OK);
        showSuccessToast(SEND_COMMENT_SUCCESS_TIP);//评论成功
        commentEdit.setText("");
        dismissCommentDialog();
        xrv_Comment.refresh();//评论成功下拉刷新列表
    }

    @Override
    public void showComments(NewsCommentResponse response, LoadType type) {
        // The cursor is read back from the adapter after setData, so it is the publicTime of the
        // last comment currently shown. An empty list clears it.
        xrv_Comment.setData(type, response.commentList);

        //取出最后一条评论时间
        int size = commentAdapter.getData().size();
        if (size > 0)
            detailRequest.lastMinPublishTime = commentAdapter.getData().get(size - 1).publicTime;
        else
            detailRequest.lastMinPublishTime = null;
    }

    /**
     * 加载评论列表失败
     */
    @Override
    public void showDetailError(String msg, LoadType type) {
        showErrorToast(msg);
        // Lets the list leave its loading state after a failed page.
        xrv_Comment.onLoadFailed();
    }

    /**
     * 刷新列表 注意：刷新之前设置默认时间为空
     */
    @Override
    public void onRefresh() {
        // Clearing the cursor makes the refresh start again from the newest comments.
        detailRequest.lastMinPublishTime = null;
        loadComments(LoadType.LOAD_FLASH);
    }

    @Override
    public void onLoadMore() {
        loadComments(LoadType.LOAD_MORE);
    }

    /**
     * 评论点赞事件
     */
    @Override
    public void onZanClick(NewsCommentBean commentBean, int position, View view) {

        // If the user is not logged in, this redirects to login with request code 1001 and ignores
        // the tap.
        if (!Router.getInstance().checkLoginAndRedirect(this, 1001))
            return;

        // An isPraise value of 1 means this user already liked the comment, so no second request
        // is sent.
        if (commentBean.isPraise != 1) {
            TrackUtils.reportContentEvent("A0023", getString(R.string.wm_news_detail_comment_zan), newsBean2);
            ((NewsDetailPresenter) getPresenter2()).likeComment(new ZanCommentRequest(commentBean.id), position);
        }

    }

    @Override
    public void onPraiseFailed(String msg) {
        showErrorToast(msg);
    }

    @Override
    public void setPraiseCount(int position) {
        // Called after a successful like. The check guards against counting the same like twice.
        NewsCommentBean commentBean = commentAdapter.getData().get(position);
        if (commentBean.isPraise!=1)
        {
            // The lookup uses position + 1 for the row of data index position. A row scrolled off
            // screen returns null and skips the animation, but the count is still updated.
            View row = ((LinearLayoutManager) xrv_Comment.getLayoutManager()).findViewByPosition(position + 1);
            if (row != null) {
                ImageView iv = (ImageView) row.findViewById(R.id.img_zan);

                new FloatingTextView(this,14).show(iv);
            }

            // Updates the like locally instead of reloading, then redraws the whole list.
            commentBean.isPraise = 1;
            commentBean.praiseSum = commentBean.praiseSum+1;
            commentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public String getTitleText() {
        return getString(R.string.wm_news_detail_comment);
    }

    @Override
    public void onStatsAttached(com.calbedor.tasdk.entity.EventData eventData) {

        // Reports this page with code "C01" plus the news id and column id.
        setStatsFields("C01",String.valueOf(newsBean2.id),String.valueOf(newsBean2.columnId));//评论列表页统计
    }
}
