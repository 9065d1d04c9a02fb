/*
 * Shows a news topic: a header with the topic title and image over a paged news list, all loaded
 * through NewsTopicPresenter from the injected newsBean's id. Refresh resets the request's next
 * cursor to 0; each loaded page stores the cursor returned by the response. For error codes -2 and
 * 10014 the activity opens the bean as an ordinary news detail, posts it on EventBus and closes.
 * The same event makes onEvent remove that item from the list.
 */
package com.pribevan.shangyu.module.news;

import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.base.BaseMvpActivity;
import com.pribevan.shangyu.constant.LoadType;
import com.pribevan.shangyu.data.presenter.BasePresenter;
import com.pribevan.shangyu.module.news.adapter.NewsListAdapter;
import com.pribevan.shangyu.module.news.bean.NewsBean;
import com.pribevan.shangyu.module.news.contract.BusEventHandler;
import com.pribevan.shangyu.module.news.contract.ValueConsumer;
import com.pribevan.shangyu.module.news.detail.NewsTopicPresenter;
import com.pribevan.shangyu.module.news.request.GetNewsTopicRequest;
import com.pribevan.shangyu.module.news.response.GetNewsTopicResponse;
import com.pribevan.shangyu.utils.AppUtils;
import com.pribevan.shangyu.utils.DensityUtils;
import com.pribevan.shangyu.utils.GlideHelper;
import com.pribevan.shangyu.view.xrecycleview.XRecycleEmptyView;
import com.pribevan.shangyu.view.xrecycleview.XRecycleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/NewsTopicActivity/NewsTopicActivity")
public class NewsTopicActivity extends BaseMvpActivity implements NewsListAdapter.NewsItemClickListener, BusEventHandler<NewsBean>, ValueConsumer<NewsBean>, XRecycleView.OnXRecycleListener {
    @BindView(R.id.xrv_news)
    XRecycleView xrv_news;
    View headerView;
    @Autowired
    NewsBean newsBean;
    ImageView topicImage;
    TextView summaryView;
    NewsListAdapter adapter;
    public GetNewsTopicRequest request;

    @Override
    public BasePresenter getPresenter() {
        return newPresenter();
    }

    public NewsTopicPresenter newPresenter() {
        return new NewsTopicPresenter(this);
    }

    @Override
    public int getLayoutId() {
        // Called before the layout id is returned, so the title bar setting applies when the
        // layout is set up.
        setUseTitleLayout(true);
        return R.layout.activity_news_topic;
    }

    @Override
    public void initViews() {
        setTitleName("专题");
        headerView = LayoutInflater.from(this).inflate(R.layout.header_news_topic, null);
        xrv_news.setLayoutManager(new LinearLayoutManager(this));
        summaryView = (TextView) headerView.findViewById(R.id.tv_summary);
        topicImage = (ImageView) headerView.findViewById(R.id.img_topic);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) topicImage.getLayoutParams();
        layoutParams.width=DensityUtils.getScreenWidth(this);
        // Example: width 720 px gives 720 * 200 / 375 = 384 px high.
        layoutParams.height=layoutParams.width * 200 / 375;//宽高比为375*200
        topicImage.setLayoutParams(layoutParams);
        xrv_news.setEmptyView(new XRecycleEmptyView(this, AppUtils.getStringRes(R.string.empty_news), R.mipmap.ic_news_empty));
        adapter = new NewsListAdapter(R.layout.item_news, this);
        xrv_news.setAdapter(adapter);
        xrv_news.setOnXRecycleListener(this);
        //请求列表参数
        request = new GetNewsTopicRequest(newsBean.id);
        //请求接口
        ((NewsTopicPresenter) getMvpPresenter()).loadTopic(request, LoadType.LOAD);
    }

    @Override
    public void onRefresh() {
        // A next of 0 makes the presenter fetch from the first page again.
        request.next = 0L;
        ((NewsTopicPresenter) getMvpPresenter()).loadTopic(request, LoadType.LOAD_FLASH);
    }

    @Override
    public void onLoadMore() {
        ((NewsTopicPresenter) getMvpPresenter()).loadTopic(request, LoadType.LOAD_MORE);
    }


    public void onLoadFailed(String error, LoadType type, int errorCode) {
        if (errorCode != -2 && errorCode != 10014) {//请求失败
            showErrorToast(error);
            xrv_news.loadFailed();
        } else {//打开普通新闻详情 则跳转另一页
            showErrorToast(error);
            ((NewsTopicPresenter) getMvpPresenter()).openNewsDetail(newsBean);
            // Posting the bean lets subscribers, including NewsTabFragment.onEvent and onEvent
            // here, remove it from their lists before this screen finishes.
            accept(newsBean);
            finish();
        }
    }

    public void onTopicLoaded(GetNewsTopicResponse response, LoadType type) {
        xrv_news.addHeaderView(headerView);
        summaryView.setVisibility(View.VISIBLE);
        summaryView.setText(response.title);
        GlideHelper.loadImage(this, response.figureUrl, topicImage, R.mipmap.pic_default);
        // Stores the cursor that onLoadMore sends next; hasNext == 1 tells the list more pages
        // exist.
        request.next = response.next;
        xrv_news.setPagedData(type, response.groupList, response.hasNext == 1);
    }

    /**
     * 新闻列表item点击
     * 以参数中newsBean为准
     */
    @Override
    public void onItemClick(NewsBean newsBean, int position) {
        NewsTabFragment.openNewsDetail(newsBean);
    }


    @Override
    public void accept(NewsBean news) {
        // Goes to every subscriber of NewsBean on the default bus.
        EventBus.getDefault().post(news);
    }

    @Subscribe
    public void onEvent(NewsBean event) {
        if (adapter != null) {
            adapter.removeItem(event);
        }
    }

    @Override
    public boolean isRegistered() {
        return true;
    }
}
