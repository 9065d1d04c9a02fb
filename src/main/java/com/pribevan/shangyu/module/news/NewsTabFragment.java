/*
 * Shows one news tab: a pull-to-refresh list with an optional looping banner as its header. The
 * list is filled through NewsListPresenter callbacks. loadData runs the first load at most once,
 * guarded by the loading and loaded flags. onRefresh and onLoadMore reuse one request, resetting
 * or advancing its lastMinPublishTime cursor. Events carrying a NewsBean remove that item from
 * both the list and the banner. Static helpers open a news detail through the router by the bean's
 * docType.
 */
package com.pribevan.shangyu.module.news;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.pribevan.shangyu.MainActivity;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.base.BaseMvpFragment;
import com.pribevan.shangyu.constant.Constants;
import com.pribevan.shangyu.constant.LoadType;
import com.pribevan.shangyu.data.presenter.BasePresenter;
import com.pribevan.shangyu.module.news.adapter.NewsBannerAdapter;
import com.pribevan.shangyu.module.news.adapter.NewsListAdapter;
import com.pribevan.shangyu.module.news.bean.NewsBean;
import com.pribevan.shangyu.module.news.bean.NewsBeanBanner;
import com.pribevan.shangyu.module.news.bean.NewsTab;
import com.pribevan.shangyu.module.news.contract.BusEventHandler;
import com.pribevan.shangyu.module.news.contract.NewsListView;
import com.pribevan.shangyu.module.news.detail.NewsListPresenter;
import com.pribevan.shangyu.module.news.request.GetNewsRequest;
import com.pribevan.shangyu.module.news.response.NewsListResponse;
import com.pribevan.shangyu.utils.ClickThrottle;
import com.pribevan.shangyu.utils.DensityUtils;
import com.pribevan.shangyu.utils.LogUtils;
import com.pribevan.shangyu.utils.Router;
import com.pribevan.shangyu.utils.TrackUtils;
import com.pribevan.shangyu.view.MyViewPager;
import com.pribevan.shangyu.view.RectProgressView;
import com.pribevan.shangyu.view.xrecycleview.XRecycleEmptyView;
import com.pribevan.shangyu.view.xrecycleview.XRecycleView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class NewsTabFragment extends BaseMvpFragment implements NewsListAdapter.NewsItemClickListener, NewsListView, BusEventHandler<NewsBean>, XRecycleView.OnXRecycleListener {
    @BindView(R.id.rpv_progress)
    RectProgressView rpv_progress;
    @BindView(R.id.xrv_news)
    XRecycleView xrv_news;
    @BindView(R.id.fl_progress)
    FrameLayout fl_progress;
    public static final String ARG_TAB = "key";
    public static final String HAS_READ_NEWS_ID_KEY = "HAS_READ_NEWS_ID_Key";//查看新闻唯一标识
    /**
     * loading blocks overlapping first loads. Once loaded is set, after success or failure,
     * loadData does nothing, and further fetches go through onRefresh and onLoadMore.
     */
    public boolean loading = false;
    public boolean loaded = false;
    public NewsListAdapter adapter;
    public NewsTab tab;
    /**
     * Kept on the fragment and reused by initViews if present, so paging state outlives a view
     * rebuild, as do the adapter's data and bannerAdapter.
     */
    public GetNewsRequest request;
    NewsFragment parentFragment;//父Fragment
    public NewsBannerAdapter bannerAdapter;//新闻滚动控制器
    MyViewPager bannerPager;//滚动View
    View bannerView;//滚动容器


    @Override
    public BasePresenter getPresenter() {
        return newPresenter();
    }

    public NewsListPresenter newPresenter() {
        return new NewsListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_xrecycle_notitle;
    }

    @Override
    protected void initViews() {
        parentFragment = (NewsFragment) getParentFragment();
        // newInstance also sets tab directly; this reads it back from the arguments bundle when
        // the view is built.
        tab = getArguments().getParcelable(ARG_TAB);
        //banner 位于adapter中的上部分
        bannerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_viewpage, null);
        bannerPager = (MyViewPager) bannerView.findViewById(R.id.vp_pager);

        // The cast requires the pager's parent in layout_viewpage to be a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bannerPager.getLayoutParams();
        layoutParams.width=DensityUtils.getScreenWidth(getActivity());
        // Example: a 1080 px wide screen gives 1080 * 200 / 375 = 576 px high, using integer
        // division.
        layoutParams.height=layoutParams.width * 200 / 375;//宽高比为375*200
        bannerPager.setLayoutParams(layoutParams);
        bannerPager.setCanLoop(true);
        xrv_news.setLayoutManager(new LinearLayoutManager(getActivity()));
        xrv_news.setEmptyView(new XRecycleEmptyView(getActivity(), R.string.news_detail_noNews, R.mipmap.ic_news_empty));
        xrv_news.setOnXRecycleListener(this);
        //数据处理
        adapter = new NewsListAdapter(R.layout.item_news, adapter != null ? adapter.getData() : null, this);
        //banner初始化
        request = request == null ? new GetNewsRequest(tab.id) : request;
        // On a view rebuild, an existing banner is reattached as the header and its loop
        // restarted, without a new request.
        if (bannerAdapter != null) {
            bannerPager.setAdapter(bannerAdapter);
            bannerAdapter.notifyDataSetChanged();
            xrv_news.addHeaderView(bannerView);
            bannerPager.startLoop();
        }
        xrv_news.setAdapter(adapter);
        //画面初次打开时，进行加载
        if (tab.tabType == 1) {
            // Other tab types wait for NewsFragment's tab selection listener to call loadData.
            loadData();
        }
    }

    public void loadData() {
        // Loads only if neither in progress nor done and a presenter exists.
        if (!loading && !loaded && getMvpPresenter() != null) {//未加载与加载成功
            loading = true;
            ((NewsListPresenter) getMvpPresenter()).loadNews(request, LoadType.LOAD);
        }
    }

    @Override
    public void onRefresh() {
        // Clearing lastMinPublishTime makes the refresh fetch from the newest items again.
        request.isRequestIng = false;
        request.lastMinPublishTime = null;
        ((MainActivity) getActivity()).loadData();
        ((NewsListPresenter) getMvpPresenter()).loadNews(request, LoadType.LOAD_FLASH);
    }

    @Override
    public void onLoadMore() {
        request.isRequestIng = false;
        // Example: with 20 items the cursor becomes item 19's sortNum; an empty list keeps the
        // previous cursor.
        int size = adapter.getData().size();
        if (size > 0) {//取最后一项时间戳
            request.lastMinPublishTime = adapter.getData().get(size - 1).sortNum;
        }
        ((NewsListPresenter) getMvpPresenter()).loadNews(request, LoadType.LOAD_MORE);
    }

    @Override
    public void showNewsList(NewsListResponse response, LoadType type) {
        //上报下拉刷新/上拉加载埋点
        if (type == LoadType.LOAD_FLASH) {
            TrackUtils.reportTabClick(tab, Constants.NewsListTexts.NEWS_LIST_PULL_DOWN_REFRESH);
        } else if (type == LoadType.LOAD_MORE) {
            TrackUtils.reportTabClick(tab, Constants.NewsListTexts.NEWS_LIST_PULL_UP_LOAD);
        }
        // Both flags are updated for every load type, including refreshes and page loads.
        loaded = true;
        loading = false;
        xrv_news.setData(type, response.articleList);
        //缓存数据展示后延迟触发刷新
        if (type == LoadType.LOAD_CATCH) {
            xrv_news.postDelayed(new Runnable() {
                @Override
                public void run() {
                    xrv_news.refresh();
                }
            }, 200);
        }
    }

    @Override
    public void showError(String message, LoadType type) {
        // Failure also sets loaded, so loadData will not retry on a later tab selection; a
        // pull-to-refresh can.
        xrv_news.loadFailed();
        showErrorToast(message);
        loaded = true;
        loading = false;
    }

    @Override
    public void showBanners(List<NewsBeanBanner> banners, int style_banner) {
        // A non-empty list gets a new adapter, restarts at page 0 and adds the header. Null or
        // empty stops the loop and detaches the header both as a child view and as a header.
        if (banners != null && banners.size() != 0) {//不为空集合
            bannerAdapter = new NewsBannerAdapter(banners, R.layout.item_news_vp);
            bannerPager.setAdapter(bannerAdapter);
            bannerPager.setCurrentPos(0);
            bannerPager.startLoop();
            xrv_news.addHeaderView(bannerView);
        } else {
            bannerPager.stopLoop();
            xrv_news.removeView(bannerView);
            xrv_news.removeHeaderView(bannerView);
        }
        // Redraws the list so the header change shows.
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onItemClick(NewsBean bean, int position) {
        openNewsDetail(bean);
    }

    /**
     * Links tab and fragment both ways: the tab keeps a reference to this fragment, and the
     * fragment has its tab before initViews runs.
     */
    public static NewsTabFragment newInstance(NewsTab tab) {
        NewsTabFragment fragment = new NewsTabFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_TAB, tab);
        fragment.setArguments(bundle);
        tab.setTabFragment(fragment);
        fragment.tab = tab;
        return fragment;
    }

    public static void openNewsDetail(NewsBean bean) {
        // A null bean or a throttled fast repeat click does nothing. Otherwise it reports the
        // click, marks the id read, then navigates to the route chosen by docType.
        if (bean != null && !ClickThrottle.isFastClick()) {//过滤极速点击
            TrackUtils.reportNewsClick(bean);
            NewsListAdapter.markNewsRead(bean.id);//已读
            Router.getInstance().navigateWithParcelable(Constants.getRouterPath(bean.docType), bean);
        }
    }

    /**
     * Unlike openNewsDetail this has no throttle, tracking or read marking, and bean must be
     * non-null.
     */
    public static void openNewsDetailForResult(Activity activity, NewsBean bean, int s_pos) {
        Router.getInstance().navigateForResultWithParcelable(activity, Constants.getRouterPath(bean.docType), bean, s_pos);
    }

    @Override
    public void showMessage(String message) {
        // The message text is ignored; only the progress overlay is shown and animated, and
        // hideLoading reverses both.
        fl_progress.setVisibility(View.VISIBLE);
        rpv_progress.start();
    }

    @Override
    public String getTitleText() {
        return "新闻列表";
    }

    @Override
    public void hideLoading() {
        rpv_progress.stop();
        fl_progress.setVisibility(View.GONE);
    }

    // 空实现

    @Override
    public void showTabs(List<NewsTab> myTabs, List<NewsTab> tabs, boolean refresh) {

    }

    @Override
    public void showErrorCode(String message, int errorCode) {
    }

    @Override
    public void onDestroy() {
        // bannerPager is null if the view was never built.
        if (bannerPager != null) {
            bannerPager.stopLoop();
        }
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(NewsBean event) {
        //从其他地方发送消息
        if (adapter != null) {
            if (adapter != null) {
                adapter.removeItem(event);
            }
        }
        //banner数据处理
        if (bannerAdapter != null && bannerAdapter.getItems() != null) {
            // Matched with indexOf on a NewsBeanBanner built from the event's id, so the match
            // depends on NewsBeanBanner's equals.
            int position = bannerAdapter.getItems().indexOf(new NewsBeanBanner(event.id));
            if (position >= 0) {
                // Removing from the adapter's own list and calling showBanners rebuilds the
                // banner; if it was the last item, the header is removed.
                bannerAdapter.getItems().remove(position);
                //banner展示
                showBanners(bannerAdapter.getItems(), 0);
            }
        }
        LogUtils.verbose("-------------onEvent-------->" + event);
    }

    @Override
    public boolean isRegistered() {
        return true;
    }
}
