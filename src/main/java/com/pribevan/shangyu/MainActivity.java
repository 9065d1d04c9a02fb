/*
 * Home screen that hosts four tab fragments and swaps them through FragmentSwitcher when a tab
 * view is clicked. It uses NewsListPresenter only to load the news column list and the service
 * switch, which it does once at start. Columns arrive through showTabs; the other view callbacks
 * are empty here. A Parcelable "bean" in the launch or a later intent opens a news or activity
 * detail. EventBus TaskInfo events and key presses are also handled, with key presses offered to
 * the presenter first.
 */
package com.pribevan.shangyu;

import android.content.Intent;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pribevan.shangyu.base.BaseFragment;
import com.pribevan.shangyu.base.BaseMvpActivity;
import com.pribevan.shangyu.constant.LoadType;
import com.pribevan.shangyu.module.activity.ActivityDetailActivity;
import com.pribevan.shangyu.module.activity.ActivityListFragment;
import com.pribevan.shangyu.module.activity.bean.ActivityBean;
import com.pribevan.shangyu.module.mine.MineNewFragment;
import com.pribevan.shangyu.module.mine.bean.TaskInfo;
import com.pribevan.shangyu.module.news.NewsFragment;
import com.pribevan.shangyu.module.news.NewsTabFragment;
import com.pribevan.shangyu.module.news.bean.NewsBean;
import com.pribevan.shangyu.module.news.bean.NewsBeanBanner;
import com.pribevan.shangyu.module.news.bean.NewsTab;
import com.pribevan.shangyu.module.news.contract.NewsListView;
import com.pribevan.shangyu.module.news.detail.NewsListPresenter;
import com.pribevan.shangyu.module.news.response.NewsListResponse;
import com.pribevan.shangyu.module.service.ServiceFragment;
import com.pribevan.shangyu.utils.FragmentSwitcher;
import com.pribevan.shangyu.utils.Router;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 主页：新闻、服务、活动、我的 四个 tab
 */
@Route(path = "/MainActivity/MainActivity")
public class MainActivity extends BaseMvpActivity<NewsListPresenter> implements NewsListView, View.OnClickListener {

    /**
     * 栏目是否已从服务器加载（EditNewTabFragment 读写）
     */
    public boolean newsLoaded;
    /**
     * Index i here matches fragments[i], so tab order is set by both arrays together.
     */
    private final int[] tabIds = {R.id.tv_tab_news, R.id.tv_tab_service, R.id.tv_tab_activity, R.id.tv_tab_mine};
    /**
     * Filled once in initViews and reused, so each tab keeps the same fragment instance across
     * switches.
     */
    private final BaseFragment[] fragments = new BaseFragment[4];
    private NewsFragment newsFragment;
    private BaseFragment currentFragment;
    /**
     * -1 before the first switchTab, so a click on the news tab is not taken as a repeat click
     * until news has been shown.
     */
    private int currentTab = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public NewsListPresenter createPresenter() {
        return new NewsListPresenter(this);
    }

    @Override
    public void initViews() {
        // The news fragment is also kept under its own type so refreshCurrentTab and updateTabs
        // can be called on it.
        fragments[0] = newsFragment = new NewsFragment();
        fragments[1] = new ServiceFragment();
        fragments[2] = new ActivityListFragment();
        fragments[3] = new MineNewFragment();
        for (int id : tabIds) {
            findViewById(id).setOnClickListener(this);
        }
        // The news tab is shown before loading starts; showTabs still checks whether its view
        // exists yet.
        switchTab(0);
        loadData();
        // Handles the launch intent here; intents that arrive while the activity is running come
        // through onNewIntent.
        openBean(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so later getIntent calls see this one rather than the launch
        // intent.
        setIntent(intent);
        openBean(intent);
    }

    /**
     * 深链接：闪屏带来的 "bean" 为新闻或活动时打开对应详情
     */
    private void openBean(Intent intent) {
        // A null intent, a missing extra or any other Parcelable type leads to no action.
        Parcelable bean = intent == null ? null : intent.getParcelableExtra(Router.EXTRA_BEAN);
        if (bean instanceof NewsBean) {
            NewsTabFragment.openNewsDetail((NewsBean) bean);
        } else if (bean instanceof ActivityBean) {
            ActivityDetailActivity.start(this, ActivityListFragment.buildArguments((ActivityBean) bean, -1));
        }
    }

    /**
     * 加载栏目（未加载过时）和服务开关
     */
    public void loadData() {
        // Columns are requested only until showTabs sets newsLoaded, while the service switch is
        // requested on every call.
        if (!newsLoaded) {
            getMvpPresenter().loadTabs();
        }
        getMvpPresenter().loadServiceSwitch();
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabIds.length; i++) {
            // At most one tab id matches the clicked view.
            if (tabIds[i] == v.getId()) {
                // 再次点击新闻 tab 刷新当前栏目
                if (i == 0 && currentTab == 0) {
                    // A repeat click on the news tab refreshes the current column instead of
                    // switching.
                    newsFragment.refreshCurrentTab();
                } else {
                    switchTab(i);
                }
            }
        }
    }

    private void switchTab(int index) {
        // The switcher returns the fragment now shown, which becomes the "current" for the next
        // switch.
        currentFragment = FragmentSwitcher.switchFragment(getSupportFragmentManager(), R.id.fl_main_content, fragments[index], currentFragment);
        currentTab = index;
        // Marks only the chosen tab view as selected and clears the other three.
        for (int i = 0; i < tabIds.length; i++) {
            findViewById(tabIds[i]).setSelected(i == index);
        }
    }

    @Override
    public boolean isRegistered() {
        // Returning true makes BaseActivity register this activity on EventBus in onCreate, which
        // lets onEvent receive TaskInfo posts.
        return true;
    }

    /**
     * 任务页"去完成"回到主页的新闻 tab
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TaskInfo taskInfo) {
        // Any TaskInfo event switches to the news tab; its contents are not read.
        switchTab(0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The presenter sees the key first. When it returns true the key is consumed and the
        // default handling, including back, is skipped.
        return getMvpPresenter().onBackPressed(keyCode) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void showTabs(List<NewsTab> choosedList, List<NewsTab> unChoosedList, boolean needSave) {
        // Set even when the news view is not created yet, in which case the list is not applied
        // and loadData will not ask again.
        newsLoaded = true;
        if (newsFragment.getView() != null) {
            newsFragment.updateTabs(choosedList);
        }
    }

    /**
     * This screen uses the presenter only for columns and the service switch, so the list, banner
     * and error callbacks do nothing.
     */
    @Override
    public void showErrorCode(String msg, int code) {
    }

    @Override
    public void showNewsList(NewsListResponse newsListResponse, LoadType loadType) {
    }

    @Override
    public void showError(String msg, LoadType loadType) {
    }

    @Override
    public void showBanners(List<NewsBeanBanner> banners, int topHeight) {
    }
}
