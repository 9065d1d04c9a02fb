/*
 * Hosts the news tab pager: tabs come from the presenter, and each tab is a NewsTabFragment whose
 * data loads when its tab is selected. The column edit dialog reports removals and taps through
 * callbacks that record currentPosition and set tabEdited. When the dialog finishes, onTabsEdited
 * compares the new list with the adapter's. If nothing changed it returns to the recorded
 * position; otherwise it rebuilds the pages, clamps the position and loads that tab after a delay.
 * tabEdited and sameTabs decide whether a tab selection loads data by itself.
 */
package com.pribevan.shangyu.module.news;

import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.base.BaseMvpFragment;
import com.pribevan.shangyu.data.presenter.BasePresenter;
import com.pribevan.shangyu.listener.OnTabSelectedListenerAdapter;
import com.pribevan.shangyu.module.news.adapter.NewsTabPagerAdapter;
import com.pribevan.shangyu.module.news.bean.NewsTab;
import com.pribevan.shangyu.module.news.contract.NullNewsListView;
import com.pribevan.shangyu.module.news.detail.NewsListPresenter;
import com.pribevan.shangyu.utils.AppUtils;
import com.pribevan.shangyu.utils.LogUtils;
import com.pribevan.shangyu.utils.TrackUtils;
import com.pribevan.shangyu.view.tab.TabLayout;

import java.util.List;

/**新闻列表*/
public class NewsFragment extends BaseMvpFragment implements View.OnClickListener, EditNewTabFragment.OnTabsEditedListener, NewsTabPagerAdapter.NewsTabListener {
    @BindView(R.id.tl_title)
    TabLayout mTabLayout;
    @BindView(R.id.vp_news)
    ViewPager mViewPager;
    @BindView(R.id.image_tab)
    ImageView image_tab;

    /**
     * Initial tab list, handed to the adapter; later updates replace the adapter's list, not this
     * field.
     */
    List<NewsTab> tabs;
    NewsTabPagerAdapter adapter;
    EditNewTabFragment editTabFragment;//增加栏目弹框
    FragmentManager fragmentManager;
    int currentPosition;//当前点击项
    /**
     * Set by onTabRemoved and onTabClick, cleared at the end of onTabsEdited.
     */
    boolean tabEdited = false;//是否删除,管理了栏目
    /**
     * Result of the last list comparison in onTabsEdited; while an edit is pending and the lists
     * differ, tab selection does not load.
     */
    boolean sameTabs = false;//是否栏目相同

    @Override
    public BasePresenter getPresenter() {
        // This presenter reports to a NullNewsListView rather than this fragment; it is used here
        // to read the saved tabs.
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    protected void initViews() {
        fragmentManager = getChildFragmentManager();
        // The cast relies on getMvpPresenter returning the NewsListPresenter built by
        // getPresenter.
        tabs = ((NewsListPresenter) getMvpPresenter()).getMyTabs();
        adapter = new NewsTabPagerAdapter(fragmentManager, tabs);
        adapter.setListener(this);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.addOnTabSelectedListener(new OnTabSelectedListenerAdapter() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LogUtils.verbose("------------addOnTabSelectedListener----onTabSelected-------->" + mViewPager.getId());
                // Selections caused by the pager rebuild after a changed edit are skipped, since
                // onTabsEdited loads the chosen tab itself after its delay.
                if (!tabEdited || sameTabs) {//没有编辑栏目或栏目没有变更才自动加载
                    int position = tab.getPosition();
                    currentPosition = position;
                    // Assumes every page fragment is a NewsTabFragment; loadData returns early if
                    // that tab is already loading or loaded.
                    NewsTabFragment fragment = (NewsTabFragment) adapter.getFragment(currentPosition);
                    fragment.loadData();
                    if (fragment.tab != null) {
                        TrackUtils.reportTabItemClick(fragment.tab);
                    }
                }
            }
        });
        // A limit equal to the tab count keeps every page alive off screen, so adapter.getFragment
        // can hand back any tab's fragment.
        mViewPager.setOffscreenPageLimit(tabs.size());
        image_tab.setOnClickListener(this);
        editTabFragment = new EditNewTabFragment();
        editTabFragment.setOnTabsEditedListener(this);
        // The dialog shares this adapter, so it reads the same tab list the pager shows.
        editTabFragment.setListAdapter(adapter);
    }

    @Override
    public void onTabMoved(int i, int i1) {

    }

    @Override
    public void onTabAdded(NewsTab tab) {

    }

    @Override
    public void onTabRemoved(NewsTab tab, int position) {
        TrackUtils.reportTabEvent(tab, AppUtils.getStringRes(R.string.wm_editnewstab_click));
        // Remembers the removed tab's index; onTabsEdited later clamps it if it falls past the new
        // end.
        currentPosition = position;
        tabEdited = true;
        editTabFragment.dismiss();
    }

    @Override
    public void onTabClick(NewsTab tab, int position) {
        currentPosition = position;
        tabEdited = true;
        editTabFragment.dismiss();
    }

    @Override
    public void onTabsEdited(List<NewsTab> tabList, List<NewsTab> all) {
        // List.equals compares element by element in order, so a reordering alone counts as a
        // change.
        sameTabs = adapter.getTabs().equals(tabList);
        if (sameTabs) {//栏目没有修改
            // After a removal or a tap on a column: the list turned out unchanged, so return the
            // pager to the remembered position.
            if (tabEdited) {//点击无修改栏目
                mViewPager.setCurrentItem(currentPosition);
            }
        } else {//修改了栏目,刷新Adapter，并切换Tab
            final int size = tabList.size();
            adapter.updateTabs(tabList);
            adapter.notifyDataSetChanged();
            mViewPager.setOffscreenPageLimit(size);
            // Example: removing the tab at index 5 out of 6 leaves size 5, so 5 >= 5 moves the
            // position to 4.
            if (currentPosition >= size) {//越界时定位到最后一项
                currentPosition = size - 1;
            }
            mViewPager.setCurrentItem(currentPosition);
            // The Handler is bound to this thread's looper; the runnable reads currentPosition
            // when it runs, 300 ms later, not when it is posted.
            new Handler().postDelayed(new Runnable() { //延迟加载
                @Override
                public void run() {
                    NewsTabFragment tabFragment = (NewsTabFragment) adapter.getFragment(currentPosition);
                    tabFragment.loadData();
                }
            }, 300);

        }
        // Cleared whichever branch ran, so the next edit session starts fresh.
        tabEdited = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_tab://弹出编辑栏目
                // isAdded prevents showing the same dialog instance twice on repeated taps.
                if (!editTabFragment.isAdded()) {
                    editTabFragment.show(getFragmentManager(), "addTab");
                }
                break;
        }
    }

    /**
     * 更新新闻栏目
     */
    public void updateTabs(List<NewsTab> updateTabs) {
        // A null list sets a limit of 1 and, since equals(null) is false, is still passed to the
        // adapter.
        mViewPager.setOffscreenPageLimit(updateTabs == null ? 1 : updateTabs.size());
        if (!adapter.getTabs().equals(updateTabs)) {
            adapter.updateTabs(updateTabs);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新当前Tab
     */
    public void refreshCurrentTab() {
        // Uses the last recorded position, scrolls that tab's list to the top, then starts its
        // pull-to-refresh.
        NewsTabFragment tabFragment = (NewsTabFragment) adapter.getFragment(currentPosition);
        tabFragment.xrv_news.scrollToPosition(0);//去顶部
        tabFragment.xrv_news.refresh();
    }

    public NewsListPresenter newPresenter() {
        return new NewsListPresenter(new NullNewsListView());
    }

}
