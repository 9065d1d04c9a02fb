/*
 * Shows a list of activities in a fragment and lets a logged-in user follow or unfollow entries
 * from the list. initViews starts the first load through the presenter, and pull-to-refresh
 * repeats it. The presenter answers through showActivityList or showActivityListError, which
 * switch the MultiStateView between content, empty and error. A follow click changes the bean and
 * its row at once and then sends a request; the success callbacks only report tracking, while the
 * error callbacks undo the local change. currentBean is shared by these callbacks, and EventBus
 * events received between onCreate and onDestroy replace, reload or remove rows.
 */
package com.pribevan.shangyu.module.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.pribevan.shangyu.constant.Constants;
import com.pribevan.shangyu.module.activity.adapter.ActivityAdapter;
import com.pribevan.shangyu.module.activity.widget.MultiStateView;
import com.pribevan.shangyu.module.activity.adapter.holder.ActivityViewHolder;
import com.pribevan.shangyu.module.activity.bean.ActivityBean;
import com.pribevan.shangyu.module.activity.bean.model.IdHolder;
import com.pribevan.shangyu.module.activity.bean.model.IndexedActivity;
import com.pribevan.shangyu.module.activity.presenter.ActivityListPresenter;
import com.pribevan.shangyu.module.activity.request.ActivityCancelInterestRequest;
import com.pribevan.shangyu.module.activity.request.ActivityInterestRequest;
import com.pribevan.shangyu.module.activity.widget.BaseListAdapter;
import com.pribevan.shangyu.utils.Router;
import com.pribevan.shangyu.utils.TrackUtils;
import com.pribevan.shangyu.view.anim.FloatingTextView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityListFragment extends BaseListFragment<ActivityBean, ActivityViewHolder, ActivityListPresenter>
        implements ActivityListPresenter.ActivityListView, ActivityViewHolder.OnFocusClickListener {
    /**
     * Bean of the most recent follow click; each interest callback acts on this bean, whichever
     * request it answers.
     */
    private ActivityBean currentBean;

    @Override
    public ActivityListPresenter newPresenter() {
        return new ActivityListPresenter();
    }
    @Override
    protected void initViews() {
        super.initViews();
        setTitleButtonText(-1,"活动");
        // Loads the list as soon as the views exist, so the first data arrives without a pull.
        loadActivityList();
    }

    private void loadActivityList() {
        getPresenter4().getActivityList();
    }

    @Override
    protected void onRefresh() {
        loadActivityList();
    }

    @Override
    protected BaseListAdapter<ActivityBean, ActivityViewHolder> createAdapter() {
            return new ActivityAdapter(this);
    }

    /**
     * Turns off load-more on the refresh layout, so only refresh requests data and each response
     * replaces the whole list.
     */
    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public void showActivityList(List<ActivityBean> items) {
        // The response can arrive after the fragment has been detached; returning early then keeps
        // its views untouched.
        if (isDetached()) {
            return;
        }
        // Ends the pull-to-refresh animation whatever the result.
        mRefreshLayout.finishRefreshing();
        // In the empty state the MultiStateView carries its own pull handler, whose refresh is
        // stopped here too.
        if (mMultiStateView.getState() == MultiStateView.STATE_EMPTY) {
            mMultiStateView.stopRefresh();
        }
        // A null list and an empty list both count as no data; the empty state gets a pull handler
        // that calls onRefresh again.
        if (items == null || items.size() == 0) {
            mMultiStateView.setState(MultiStateView.STATE_EMPTY)
                    .setPtrHandler(new PtrDefaultHandler() {
                        @Override
                        public void onRefreshBegin(PtrFrameLayout frame) {
                            ActivityListFragment.this.onRefresh();
                        }
                    })
                    .setTitle("暂无活动");
        } else {
            mMultiStateView.setState(MultiStateView.STATE_CONTENT);
            // Replaces the adapter's items and scrolls back to the top so the new list shows from
            // its first row.
            adapter.setItems(items);
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public String getTitleText() {
        return "活动列表页";
    }

    @Override
    protected void onItemClick(int position, ActivityBean activityBean) {
        // The position goes along with the bean; onActivityChangeEvent later replaces rows by
        // position.
        ActivityDetailActivity.start(getActivity(), buildArguments(activityBean, position));
    }

    /**
     * Packs the id, the list position and the bean itself under the detail activity's extra keys;
     * putParcelable requires the bean to be Parcelable.
     */
    public static Bundle buildArguments(ActivityBean bean, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt(ActivityDetailActivity.EXTRA_ACTIVITY_ID, bean.getId());
        bundle.putInt(ActivityDetailActivity.EXTRA_POSITION, position);
        bundle.putParcelable(ActivityDetailActivity.EXTRA_ACTIVITY, bean);
        return bundle;
    }

    @Override
    public void showActivityListError(String msg) {
        if (isDetached()) {
            return;
        }
        showNormalToast(msg);
        mRefreshLayout.finishRefreshing();
        if (mMultiStateView.getState() == MultiStateView.STATE_EMPTY) {
            mMultiStateView.stopRefresh();
        }
        // The error state appears only when nothing is listed yet; with rows on screen the toast
        // alone reports the failure and the old rows stay. The error button returns to loading and
        // refreshes.
        if (adapter.getItemCount() == 0) {
            mMultiStateView.setState(MultiStateView.STATE_ERROR)
                    .setButtonListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mMultiStateView.setState(MultiStateView.STATE_LOADING);
                            onRefresh();
                        }
                    });
        }
    }

    @Override
    public void showInterestSuccess() {
        // Tracking needs the status text, which getStatusText reads from currentBean, so nothing
        // is reported without a clicked bean.
        if(currentBean !=null){
            TrackUtils.reportListFollow(currentBean.getId(),getStatusText());
        }

    }

    @Override
    public void showInterestError(String msg) {
        showNormalToast(msg);
        // Undoes a local follow, with 0 as the flag to restore and -1 as the count change.
        // Example: 13 and followed becomes 12 and not followed.
        revertInterest(0, -1);
    }

    @Override
    public void showCancelInterestSuccess() {
        if(currentBean !=null){
            TrackUtils.reportListUnfollow(currentBean.getId(),getStatusText());
        }
    }

    @Override
    public void showCancelInterestError(String msg) {
        showNormalToast(msg);
        // Undoes a local unfollow. Example: 11 and not followed becomes 12 and followed.
        revertInterest(1, 1);
    }

    /**
     * Sets currentBean's flag to isInterested, adds delta to its count and rebinds its row. It
     * does nothing if no bean was clicked, if the bean is no longer in the adapter (indexOf gives
     * -1), or if the flag already equals isInterested, so a repeated call cannot shift the count
     * twice.
     */
    private void revertInterest(int isInterested, int delta) {
        int position = currentBean == null ? -1 : adapter.getItems().indexOf(currentBean);
        if (position < 0 || currentBean.getIsInterested() == isInterested)
            return;
        currentBean.setInterest(currentBean.getInterest() + delta);
        currentBean.setIsInterested(isInterested);
        adapter.setItem(position, currentBean);
    }

    /**
     * 关注按钮点击：未登录跳转登录页，否则切换关注状态并刷新该条目
     */
    @Override
    public void onFocusClick(View view, int position) {
        if (!Constants.AppConfig.USER_INFO.isLogin) {
            Router.getInstance().navigate("/module/service/LoginActivity");
        } else {
            ActivityBean bean = adapter.getItem(position);
            currentBean = bean;
            int interest = bean.getInterest();
            // The count and flag change locally before the request returns. Example: interest 12
            // and not followed becomes 13 and followed, then the request is sent. Error callbacks
            // put them back.
            if (bean.getIsInterested() == 0) {
                interest++;
                bean.setInterest(interest);
                bean.setIsInterested(1);
                FloatingTextView floatingText = new FloatingTextView(getContext());
                floatingText.setText("+1", Color.parseColor("#f66467"), 16);
                floatingText.show(view);
                getPresenter4().interest(new ActivityInterestRequest(bean.getId()));
            } else {
                interest--;
                bean.setInterest(interest);
                bean.setIsInterested(0);
                getPresenter4().cancelInterest(new ActivityCancelInterestRequest(bean.getId()));
            }
            // Rebinds the row in both branches, so the new count and flag show before the response
            // arrives.
            adapter.setItem(position, bean);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole lifetime, so events can reach it even while its
        // views are not shown.
        EventBus.getDefault().register(this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityChangeEvent(IndexedActivity activityBean) {
        // adapter stays null until initViews has run, so events that arrive earlier are dropped.
        if(adapter !=null){
            adapter.setItem(activityBean.position,activityBean.activity);
        }
    }
    /**
     * The login event LoginActivity posts: the list is loaded again with the account's follow flags.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(Boolean login) {
        if(adapter !=null){
            loadActivityList();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityNotFindEvent(IdHolder idHolder) {
        if(adapter !=null){
            // idHolder.value is used as an adapter position: the item at that position is looked
            // up and then removed.
            adapter.remove(adapter.getItem(idHolder.value));
        }
    }
    /**
     * Maps status codes 0 to 4 to the labels sent with follow tracking; any other code gives an
     * empty string. It reads currentBean, so callers check that bean for null first.
     */
    private String getStatusText() {
        String statusText = "";
        if (currentBean.getStatus() == 0) {
            statusText = "预热";
        }else if (currentBean.getStatus() == 1) {
            statusText = "报名中";
        }else if (currentBean.getStatus() == 2) {
            statusText = "未开始";
        }else if (currentBean.getStatus() == 3) {
            statusText = "活动中";
        }else if (currentBean.getStatus() == 4) {
            statusText = "已结束";
        }
        return statusText;
    }
}
