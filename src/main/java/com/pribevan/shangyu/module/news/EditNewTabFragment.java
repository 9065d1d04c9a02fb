/*
 * Dialog that edits the news channel tabs. It shows the user's tabs and the remaining tabs in one
 * 4-column grid driven by NewsTabEditAdapter. Tab lists come from the TabEditPresenter, and if
 * MainActivity's newsLoaded flag is false the presenter loads them, with results arriving through
 * refreshTabs. On dismiss, the adapter's current lists are saved when the adapter reports
 * long-press editing enabled, and are always passed to the OnTabsEditedListener. The host activity
 * must be MainActivity, since its newsLoaded field is cast for and read or written here.
 */
package com.pribevan.shangyu.module.news;

import android.content.DialogInterface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.pribevan.shangyu.MainActivity;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.base.BaseDialogFragment;
import com.pribevan.shangyu.data.presenter.BasePresenter;
import com.pribevan.shangyu.module.news.adapter.NewsTabEditAdapter;
import com.pribevan.shangyu.module.news.adapter.NewsTabPagerAdapter;
import com.pribevan.shangyu.module.news.bean.NewsTab;
import com.pribevan.shangyu.module.news.detail.TabEditPresenter;
import com.pribevan.shangyu.module.news.edit.ChannelSpacingDecoration;
import com.pribevan.shangyu.utils.AppUtils;
import com.pribevan.shangyu.utils.TrackUtils;

import java.util.List;

public class EditNewTabFragment extends BaseDialogFragment {

    /**
     * Replaced wholesale by refreshTabs; the adapter, not these fields, holds the edited state
     * read on dismiss.
     */
    List<NewsTab> myTabs;
    List<NewsTab> otherTabs;
    NewsTabEditAdapter tabAdapter;
    TabEditPresenter tabEditPresenter;
    // 间距
    public final static int ITEM_SPACING = 5;
    @BindView(R.id.rcv_tabs)
    RecyclerView rcv_tabs;
    /**
     * Pager adapter of the news list; it is handed to each new edit adapter and updated by
     * refreshTabs.
     */
    NewsTabPagerAdapter listAdapter;

    @Override
    public BasePresenter getPresenter() {
        // Each call builds a new TabEditPresenter and replaces tabEditPresenter.
        return initPresenter();
    }

    public void setListAdapter(NewsTabPagerAdapter listAdapter) {
        this.listAdapter = listAdapter;
    }

    @OnClick({R.id.imb_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imb_back:
                TrackUtils.reportTabEvent(null, AppUtils.getStringRes(R.string.wm_editnewstab_close));
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Receives the final tab lists on every dismiss, whether or not they were saved.
     */
    OnTabsEditedListener tabsEditedListener;

    public void setOnTabsEditedListener(OnTabsEditedListener tabsEditedListener) {
        this.tabsEditedListener = tabsEditedListener;
    }

    @Override
    public void initViews() {
        // tabEditPresenter must already exist, created through getPresenter.
        myTabs = tabEditPresenter.getEditableTabs();
        otherTabs = tabEditPresenter.getChildTabs();
        // Four columns; see the span lookup for which rows take the full width.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 类型为0和2的项独占一行，其余项各占一格
                boolean isFull = tabAdapter.getItemViewType(position) == 0 ||
                        tabAdapter.getItemViewType(position) == 2;
                // Header-type rows (view types 0 and 2) take all 4 spans, and each tab takes 1, so
                // four tabs fit per row.
                return isFull ? 4 : 1;
            }
        });

        // Creating the adapter after the lookup is fine, because spans are only queried during
        // layout, after setAdapter below.
        tabAdapter = new NewsTabEditAdapter(getActivity(), rcv_tabs, myTabs, otherTabs);
        tabAdapter.setPagerAdapter(listAdapter);
        rcv_tabs.setLayoutManager(manager);
        rcv_tabs.addItemDecoration(new ChannelSpacingDecoration(ITEM_SPACING));
        rcv_tabs.setAdapter(tabAdapter);
        // Tabs are fetched only if not yet loaded; otherwise the presenter's current lists shown
        // above are used.
        if (!((MainActivity) getActivity()).newsLoaded) {
            ((TabEditPresenter) getPresenter2()).loadTabs();
        }
    }

    /**
     * Marks the tabs loaded and rebuilds the adapter instead of updating it, so any state held in
     * the old adapter is dropped.
     */
    public void refreshTabs(List<NewsTab> myTabs, List<NewsTab> otherTabs, boolean shouldRefreshListFragmentTabs) {
        ((MainActivity) getActivity()).newsLoaded = true;
        this.myTabs = myTabs;
        this.otherTabs = otherTabs;
        tabAdapter = new NewsTabEditAdapter(getActivity(), rcv_tabs, this.myTabs, otherTabs);
        tabAdapter.setPagerAdapter(listAdapter);
        rcv_tabs.setAdapter(tabAdapter);
        tabAdapter.notifyDataSetChanged();
        // Only when asked, the news list's pager is also switched to the new user tabs.
        if (shouldRefreshListFragmentTabs) {
            ((NewsTabPagerAdapter) listAdapter).updateTabs(myTabs);
            listAdapter.notifyDataSetChanged();
        }
    }

    public void clearLoadingFlag() {
        // The activity may already be gone, so the flag is reset only while it is attached.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).newsLoaded = false;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * 退出时保存栏目数据
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        // The lists are read from the adapter because it holds the user's reordering and moves.
        List<NewsTab> myTabList = tabAdapter.getMyTabs();
        List<NewsTab> otherTabList = tabAdapter.getOtherTabs();
        if (tabAdapter.isItemLongPressEnabled()) {
            // 编辑了 进行数据持久化存储
            // A presenter of its own, as the dialog's is detached on close and would cancel the request.
            new TabEditPresenter().saveTabs(myTabList, otherTabList);
        }
        if (tabsEditedListener != null) {
            tabsEditedListener.onTabsEdited(myTabList, otherTabList);
        }
        super.onDismiss(dialog);
    }

    /**
     * Creates a fresh presenter bound to this dialog; initViews depends on it already existing.
     */
    public TabEditPresenter initPresenter() {
        this.tabEditPresenter = new TabEditPresenter(this);
        return tabEditPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_news_tab;
    }


    interface OnTabsEditedListener {
        void onTabsEdited(List<NewsTab> myTabs, List<NewsTab> otherTabs);
    }

    @Override
    public String getStatsTitle() {
        // Page name reported to statistics for this dialog.
        return "新闻列表页-新闻栏目编辑页";
    }
}
