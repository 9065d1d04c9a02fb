/*
 * Lists the user's activities in a refreshable list without load-more. ActivityPresenter fetches
 * the data, and a MultiStateView switches between content, empty, loading and error states. The
 * presenter reports back through showActivities or showError, and both return early once the
 * screen is destroyed. Tapping an item opens the detail screen. While the screen is alive, it
 * listens on EventBus for ActivityDetailPair events and removes or prepends that item locally
 * based on its sign-up and interest flags.
 */
package com.pribevan.shangyu.module.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.data.presenter.BasePresenter;
import com.pribevan.shangyu.module.activity.ActivityDetailActivity;
import com.pribevan.shangyu.module.activity.BaseListActivity;
import com.pribevan.shangyu.module.activity.adapter.MyActivityAdapter;
import com.pribevan.shangyu.module.activity.adapter.holder.MyActivityViewHolder;
import com.pribevan.shangyu.module.activity.bean.model.ActivityDetailPair;
import com.pribevan.shangyu.module.activity.widget.BaseListAdapter;
import com.pribevan.shangyu.module.activity.widget.MultiStateView;
import com.pribevan.shangyu.module.mine.bean.MyActivity;
import com.pribevan.shangyu.module.mine.presenter.ActivityPresenter;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的活动
 */
@Route(path = "/module/mine/MineActivityActivity", extras = 1)
public class MineActivityActivity extends BaseListActivity implements ActivityPresenter.ActivityView {

    @BindView(R.id.multi_state_view)
    MultiStateView mMultiStateView;

    @Override
    protected void onItemClick(int position, Object data) {
        // The cast assumes the adapter holds MyActivity items, which matches the type returned by
        // createAdapter.
        openActivityDetail(position, (MyActivity) data);
    }

    @Override
    public BasePresenter getPresenter() {
        // A new presenter is built on every call.
        return createPresenter();
    }

    public ActivityPresenter createPresenter() {
        return new ActivityPresenter();
    }

    private void loadActivities() {
        ((ActivityPresenter) getCurrentPresenter()).loadActivities();
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        // Paging is off: each load delivers the whole list, and showActivities replaces the items.
        return false;
    }

    @Override
    protected void loadData() {
        loadActivities();
    }

    @Override
    protected BaseListAdapter<MyActivity, MyActivityViewHolder> createAdapter() {
        return new MyActivityAdapter();
    }

    @Override
    public int getLayoutId() {
        setUseTitleLayout(true);
        return super.getLayoutId();
    }

    /**
     * Passes the item's id and the item itself in a Bundle to the detail screen.
     */
    protected void openActivityDetail(int position, MyActivity item) {
        Bundle bundle = new Bundle();
        bundle.putInt(ActivityDetailActivity.EXTRA_ACTIVITY_ID, item.getId());
        bundle.putParcelable(ActivityDetailActivity.EXTRA_MY_ACTIVITY, item);
        ActivityDetailActivity.start(this, bundle);
    }

    @Override
    public void initViews() {
        super.initViews();
        // The shared list layout brings its own title bar for ActivityListFragment; here the
        // title layout already has one.
        findViewById(R.id.fl_content).findViewById(R.id.title_layout).setVisibility(View.GONE);

        setTitleName("我的活动");

        // Starts the first load. The empty-state pull-to-refresh and the error-state retry reload
        // through loadData.
        loadActivities();
    }

    @Override
    public void showActivities(List<MyActivity> activities) {
        // The presenter may call back after the screen is gone, so this returns before touching
        // any view.
        if (isDestroyed())
            return;

        // Ends the list's pull-to-refresh and, when the empty state is showing, the empty view's
        // own refresh as well.
        mRefreshLayout.finishRefreshing();
        if (mMultiStateView.getState() == MultiStateView.STATE_EMPTY) {
            mMultiStateView.stopRefresh();
        }
        // A null or empty result switches to the empty state, whose pull-to-refresh calls loadData
        // again.
        if (activities == null || activities.size() == 0) {
            mMultiStateView.setState(MultiStateView.STATE_EMPTY)
                    .setPtrHandler(new in.srain.cube.views.ptr.PtrDefaultHandler() {
                        @Override
                        public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                            loadData();
                        }
                    })
                    .setTitle("暂无活动");
            return;
        }

        mMultiStateView.setState(MultiStateView.STATE_CONTENT);

        // Replaces the adapter contents and scrolls back to the first item.
        adapter.setItems(activities);
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    public void showError(String msg) {
        if (isDestroyed())
            return;
        // The toast shows on every error. The full-screen error state appears only when the
        // adapter has no items, so a list that is already shown stays visible.
        showNormalToast(msg);
        mRefreshLayout.finishRefreshing();
        if (mMultiStateView.getState() == MultiStateView.STATE_EMPTY) {
            mMultiStateView.stopRefresh();
        }
        if (adapter.getItemCount() == 0) {
            mMultiStateView.setState(MultiStateView.STATE_ERROR)
                    .setButtonListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Retry switches to the loading state before reloading, so the error
                            // view is not left up during the request.
                            mMultiStateView.setState(MultiStateView.STATE_LOADING);
                            loadData();
                        }
                    });
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MineActivityActivity.class));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so item changes sent from the detail
        // screen reach this list while it exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyActivityEvent(ActivityDetailPair event) {
        if (adapter != null) {
            if (adapter.getItems().contains(event.myActivity)) {
                // 包含，则需要判断是否需要移除
                if (event.detail.signUp != 1 && event.detail.isInterested == 0) {
                    adapter.remove(event.myActivity);
                    // Removing the last item switches to the same empty state, with the same
                    // refresh handler, as an empty load.
                    if (adapter.getItemCount() == 0) {
                        mMultiStateView.setState(MultiStateView.STATE_EMPTY)
                                .setPtrHandler(new in.srain.cube.views.ptr.PtrDefaultHandler() {
                                    @Override
                                    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                                        loadData();
                                    }
                                })
                                .setTitle("暂无活动");
                    }
                }
            } else {
                // 不包含，则可能需要添加
                if (event.detail.isInterested == 1 || event.detail.signUp == 1) {
                    adapter.insert(0, event.myActivity);
                    // Content is shown after an insert, since the list now has at least one item.
                    mMultiStateView.setState(MultiStateView.STATE_CONTENT);
                }
            }
        }

    }
}
