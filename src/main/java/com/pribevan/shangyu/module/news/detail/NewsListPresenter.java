/*
 * Drives the news list screen by loading tab lists, column articles and service switches from the
 * API and pushing them into a NewsListView. Article and banner pages are cached in the database
 * per column. A first load shows that cache and skips the network when articles are cached, a
 * refresh replaces the cache, and load-more adds to it. Tab lists are kept as JSON in preferences
 * and always contain the headline tab with id -1 and type 1. Results other than load-more are held
 * back until at least minLoadInterval has passed since the request started.
 */
package com.pribevan.shangyu.module.news.detail;

import android.os.Handler;
import android.view.KeyEvent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.greendao.NewsBeanBannerDao;
import com.greendao.NewsBeanDao;
import com.pribevan.shangyu.AppContext;
import com.pribevan.shangyu.constant.Constants;
import com.pribevan.shangyu.constant.LoadType;
import com.pribevan.shangyu.data.DaoHelper;
import com.pribevan.shangyu.data.ResponseSubscriber;
import com.pribevan.shangyu.data.presenter.BasePresenter;
import com.pribevan.shangyu.manager.AppManager;
import com.pribevan.shangyu.module.mine.bean.ServiceSwitch;
import com.pribevan.shangyu.module.mine.bean.ServiceSwitchResponse;
import com.pribevan.shangyu.module.news.bean.NewsBean;
import com.pribevan.shangyu.module.news.bean.NewsBeanBanner;
import com.pribevan.shangyu.module.news.bean.NewsTab;
import com.pribevan.shangyu.module.news.contract.NewsListView;
import com.pribevan.shangyu.module.news.request.GetNewsRequest;
import com.pribevan.shangyu.module.news.response.NewsListResponse;
import com.pribevan.shangyu.module.news.response.NewsTabResponse;
import com.pribevan.shangyu.utils.LogUtils;
import com.pribevan.shangyu.utils.PreferenceUtils;
import com.pribevan.shangyu.utils.StringUtils;
import com.pribevan.shangyu.utils.ToastUtil;

import io.reactivex.functions.Consumer;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class NewsListPresenter extends BasePresenter<NewsListView> implements DaoHelper {
    /**
     * Minimum time in milliseconds between a request starting and its result reaching the view,
     * for every load type except load-more.
     */
    private long minLoadInterval = 1000;
    /**
     * Start time of the most recent loadNews request. Every pending callback reads this field when
     * it fires, so a newer request also moves the reference point for older ones.
     */
    private long lastRequestTime;
    private long currentColumnId;
    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    private long lastBackPressTime;

    public NewsListPresenter() {
    }

    public NewsListPresenter(NewsListView view) {
        super(view);
    }

    private long elapsedSince(long startTime) {
        return System.currentTimeMillis() - startTime;
    }


    /**
     * 加载栏目新闻列表
     */
    public void loadNews(final GetNewsRequest request, final LoadType loadType) {
        // The request object carries its own in-flight flag. A second call with the same request
        // while the flag is set returns at once, and the flag is set before any cache or network
        // work.
        currentColumnId = request.columnId;
        if (request.isRequestIng) return;
        request.isRequestIng = true;
        lastRequestTime = System.currentTimeMillis();
        // On a first load, cached banners and articles for the column are shown first. If any
        // articles are cached they are delivered as LOAD_CATCH and no network request is made.
        if (loadType == LoadType.LOAD) {
            view.showMessage("正在加载...");
            List<NewsBean> caches = query(NewsBean.class, NewsBeanDao.Properties.columnId.eq(request.columnId));
            List<NewsBeanBanner> cachesBanner = query(NewsBeanBanner.class, NewsBeanBannerDao.Properties.columnId.eq(request.columnId));
            if (cachesBanner != null && cachesBanner.size() > 0) {
                view.showBanners(cachesBanner, 0);
            }
            if (caches != null && caches.size() > 0) {
                NewsListResponse response = new NewsListResponse();
                response.articleList = caches;
                view.hideLoading();
                view.showNewsList(response, LoadType.LOAD_CATCH);
                return;
            }
        }
        // Column id -1 is the headline column that saveTabs inserts, and it has its own endpoints;
        // load-more picks the More variant of either pair.
        boolean isTop = request.columnId == -1;
        subscribe2(isTop ? (loadType == LoadType.LOAD_MORE ? getApi().getTopNewsMore(request)
                : getApi().getTopNews(request)) : (loadType == LoadType.LOAD_MORE ? getApi().getNewsMore(request)
                : getApi().getNews(request)), new ResponseSubscriber<NewsListResponse>() {
            @Override
            public void onFailure(final String errorMsg, final int errorCode) {
                // Delays delivery so loading stays visible for at least minLoadInterval: a failure
                // 300 ms after the start is posted 700 ms later, while load-more failures are
                // delivered at once. new Handler() binds to the calling thread's Looper, so this
                // callback must run on a thread that has one.
                long elapsedInterval = elapsedSince(lastRequestTime);
                if (elapsedInterval < minLoadInterval && loadType != LoadType.LOAD_MORE) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            deliverError(errorMsg);
                        }
                    }, minLoadInterval - elapsedInterval);
                } else {
                    deliverError(errorMsg);
                }
            }

            private void deliverError(final String errorMsg) {
                // The view may have been detached during the delay, so nothing is shown without
                // it.
                if (view != null) {
                    view.hideLoading();
                    view.showError(errorMsg, loadType);
                }
            }

            private void handleNewsList(NewsListResponse response, int errorCode) {
                // Banners for the column are replaced on every load type, but only a refresh or a
                // first load pushes them to the view.
                if (view != null) {
                    //删除轮播
                    AppContext.getInstance()
                            .getDao(NewsBeanBanner.class)
                            .queryBuilder()
                            .where(NewsBeanBannerDao.Properties.columnId.eq(request.columnId))
                            .buildDelete()
                            .executeDeleteWithoutDetachingEntities();
                    //保存轮播
                    if (response.focusImageList != null && response.focusImageList.size() > 0) {
                        // Without a scheduler this Flowable runs synchronously, so each banner is
                        // tagged with the column id and saved before the method goes on.
                        Flowable.fromIterable(response.focusImageList)
                                .subscribe(new Consumer<NewsBeanBanner>() {
                                    @Override
                                    public void accept(NewsBeanBanner banner) throws Exception {
                                        prepareBanner(banner);
                                    }

                                    public void prepareBanner(NewsBeanBanner banner) throws Exception {
                                        banner.columnId = request.columnId;
                                        save(banner, NewsBeanBanner.class);
                                    }
                                });
                    }
                    if (loadType == LoadType.LOAD_FLASH || loadType == LoadType.LOAD)//只有下拉与第一次刷新需要回调轮播数据到view类
                        view.showBanners(response.focusImageList, errorCode);

                    // A null article list leaves the cached articles untouched and skips
                    // showNewsList. Load-more keeps the old rows, so the cache grows page by page.
                    if (response.articleList != null) {
                        //删除文章
                        if (loadType == LoadType.LOAD_FLASH || loadType == LoadType.LOAD)//只有下拉与第一次刷新需要删除文章数据
                            AppContext.getInstance()
                                    .getDao(NewsBean.class)
                                    .queryBuilder()
                                    .where(NewsBeanDao.Properties.columnId.eq(request.columnId))
                                    .buildDelete()
                                    .executeDeleteWithoutDetachingEntities();
                        //保存文章
                        Flowable.fromIterable(response.articleList)
                                .subscribe(new Consumer<NewsBean>() {
                                    @Override
                                    public void accept(NewsBean newsBean) throws Exception {
                                        prepareArticle(newsBean);
                                    }

                                    public void prepareArticle(NewsBean newsBean) throws Exception {
                                        newsBean.columnId = request.columnId;
                                        save(newsBean, NewsBean.class);
                                    }
                                });
                        view.showNewsList(response, loadType);
                    }
                    view.hideLoading();
                }
            }

            @Override
            public void onSuccess(final NewsListResponse response, final int errorCode) {
                // Same minimum-interval rule as onFailure: a response 400 ms after the start is
                // handled 600 ms later unless it is a load-more.
                long elapsedInterval = elapsedSince(lastRequestTime);
                if (elapsedInterval < minLoadInterval && loadType != LoadType.LOAD_MORE) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            handleNewsList(response, errorCode);
                        }
                    }, minLoadInterval - elapsedInterval);
                } else {
                    handleNewsList(response, errorCode);
                }
            }
        });
    }

    /**
     * 获取栏目
     */
    public void loadTabs() {
        // Failures go straight to showErrorCode, with no null check and no minimum interval,
        // unlike loadNews.
        subscribe2(getApi().getTabs(), new ResponseSubscriber<NewsTabResponse>() {
            @Override
            public void onFailure(String errorMsg, int errorCode) {
                view.showErrorCode(errorMsg, errorCode);
            }

            @Override
            public void onSuccess(NewsTabResponse response, int errorCode) {
                handleTabResponse(response, errorCode, view);
            }
        });
    }

    /**
     * Reads the stored tabs before saving, so the flag passed to showTabs tells whether the new
     * subscribed list differs from the previous one by List.equals. saveTabs may prepend the
     * headline tab to myTabs in place, so the compared and shown list includes it. A null
     * myColumnList is passed on as null and always counts as changed.
     */
    public void handleTabResponse(NewsTabResponse response, int errorCode, NewsListView view) {
        List<NewsTab> myTabs = response.myColumnList;
        List<NewsTab> childTabs = response.childColumnList;
        List<NewsTab> old = getMyTabs();
        saveTabs(myTabs, childTabs);
        view.showTabs(myTabs, childTabs, !old.equals(myTabs));
    }

    /**
     * Stores the subscribed tabs as JSON and inserts the headline tab (id -1, type 1) at index 0
     * when the list lacks it by NewsTab.equals; a null list becomes a list holding only that tab.
     * A null related list is not written, so the previously stored unsubscribed tabs stay.
     */
    public void saveTabs(List<NewsTab> myTabs, List<NewsTab> relatedTabs) {
        if (myTabs == null) {
            myTabs = new ArrayList<>();
            myTabs.add(new NewsTab("头条", -1,1));
        } else {
            NewsTab newsTab = new NewsTab("头条", -1,1);
            if (!myTabs.contains(newsTab)) myTabs.add(0, newsTab);
        }
        String myTabsJson = JSON.toJSONString(myTabs);
        String childTabsJson = relatedTabs == null ? "" : JSON.toJSONString(relatedTabs);
        PreferenceUtils.getInstance().put(Constants.ExtraKeys.SUB_TAB_KEY, myTabsJson);
        if (StringUtils.isNotEmpty(childTabsJson)) //保存未订阅栏目不为空才保存
            PreferenceUtils.getInstance().put(Constants.ExtraKeys.NO_SUB_TAB_KEY, childTabsJson);
    }

    public List<NewsTab> getMyTabs() {
        // Falls back to the headline tab alone when nothing parses and prepends it when it is
        // missing, so the list is never empty and index 0 is always valid.
        List<NewsTab> myTabs = JSONArray.parseArray(PreferenceUtils.getInstance().getString(Constants.ExtraKeys.SUB_TAB_KEY), NewsTab.class);
        if (myTabs == null) {
            myTabs = new ArrayList<>();
            myTabs.add(new NewsTab("头条", -1,1));
        } else {
            NewsTab newsTab = new NewsTab("头条", -1,1);
            if (!myTabs.contains(newsTab)) myTabs.add(0, newsTab);
        }
        // Whatever tab ends up first is marked as type 1, even when the headline tab sits further
        // down.
        myTabs.get(0).tabType=1;
        return myTabs;
    }

    /**
     * Returns an empty list instead of null when no unsubscribed tabs are stored.
     */
    List<NewsTab> getChildTabs() {
        List<NewsTab> childTabs = JSONArray.parseArray(PreferenceUtils.getInstance().getString(Constants.ExtraKeys.NO_SUB_TAB_KEY), NewsTab.class);
        return childTabs == null ? new ArrayList<NewsTab>() : childTabs;
    }

    /**
     * Handles back as a two-press exit. A press more than 2000 ms after the last hint shows the
     * hint again, and a press within 2000 ms exits the app. Returns true only for the back key,
     * leaving other keys to the caller.
     */
    public boolean onBackPressed(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtil.show("再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                AppManager.getInstance().exitApp(AppContext.getInstance());
            }
            return true;
        }
        return false;
    }

    public void loadServiceSwitch() {
        // Failures are ignored, leaving EXTRA_PARAMS as it was.
        subscribe2(getApi().getServiceSwitch(), new ResponseSubscriber<ServiceSwitchResponse>() {
            @Override
            public void onFailure(final String errorMsg, final int errorCode) {
            }

            @Override
            public void onSuccess(final ServiceSwitchResponse response, final int errorCode) {
                List<ServiceSwitch> serviceList = response.getList();
                if (serviceList != null && serviceList.size() > 0) {
                    for (ServiceSwitch s : serviceList) {
                        LogUtils.error("ServiceSwitch====>" + s.toString());
                        // Each switch is recorded by name as on only when its status is 1.
                        Constants.AppConfig.EXTRA_PARAMS.put(s.getName(), s.getStatus() == 1);
                    }
                    // Posted as a sticky event, so subscribers that register later still get the
                    // latest list; nothing is posted for an empty or null list.
                    org.greenrobot.eventbus.EventBus.getDefault().postSticky(serviceList);
                }
            }
        });
    }
}
