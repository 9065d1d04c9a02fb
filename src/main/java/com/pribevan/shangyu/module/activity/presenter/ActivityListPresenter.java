/*
 * Runs the list screen's network calls: fetching the activity list, following an activity and
 * unfollowing one. Each outcome is routed to one ActivityListView method. Each method passes an
 * API observable and a ResponseSubscriber to BasePresenter's subscribe, and the callbacks read the
 * inherited view field when the reply arrives. If that field does not then hold an
 * ActivityListView, the outcome is dropped. Unlike ActivityDetailPresenter, this class passes only
 * the message to the view on failure and discards errorCode.
 */
package com.pribevan.shangyu.module.activity.presenter;

import com.pribevan.shangyu.data.ResponseSubscriber;
import com.pribevan.shangyu.data.presenter.BasePresenter;
import com.pribevan.shangyu.module.activity.bean.ActivityBean;
import com.pribevan.shangyu.module.activity.bean.ActivityListResponse;
import com.pribevan.shangyu.module.activity.request.ActivityCancelInterestRequest;
import com.pribevan.shangyu.module.activity.request.ActivityInterestRequest;
import com.pribevan.shangyu.network.base.BaseBeanResponse;

import java.util.List;

public class ActivityListPresenter extends BasePresenter {
    /**
     * The interest callbacks carry no activity id or position, so the view has to remember which
     * row it asked about.
     */
    public interface ActivityListView{
        void showActivityList(List<ActivityBean> activityList);

        void showActivityListError(String errorMsg);

        void showInterestError(String errorMsg);

        void showCancelInterestError(String errorMsg);

        void showInterestSuccess();

        void showCancelInterestSuccess();
    }

    public ActivityListPresenter() {
    }

    public void getActivityList() {
        subscribe(getApi().getActivityList(), new ResponseSubscriber<ActivityListResponse>() {
            @Override
            public void onSuccess(ActivityListResponse activityListResponse, int i) {
                // A null view and a view of another type both give null here, which ends the
                // callback.
                final ActivityListView view = ActivityListPresenter.this.view instanceof ActivityListView ? (ActivityListView) ActivityListPresenter.this.view : null;
                if(view != null){
                    // The response's activity list is passed as is, so an empty or null list is
                    // left for the view to handle.
                    view.showActivityList(activityListResponse.activity);
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                final ActivityListView view = ActivityListPresenter.this.view instanceof ActivityListView ? (ActivityListView) ActivityListPresenter.this.view : null;
                if(view != null){
                    view.showActivityListError(msg);
                }
            }
        });
    }

    /**
     * No list refresh follows a successful interest call; only the success signal is sent.
     */
    public void interest(ActivityInterestRequest request){
        subscribe(getApi().interestActivity(request), new ResponseSubscriber<BaseBeanResponse>() {


            @Override
            public void onSuccess(BaseBeanResponse baseBeanResponse, int i) {
                final ActivityListView view = ActivityListPresenter.this.view instanceof ActivityListView ? (ActivityListView) ActivityListPresenter.this.view : null;
                if(view != null){
                    view.showInterestSuccess();
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                final ActivityListView view = ActivityListPresenter.this.view instanceof ActivityListView ? (ActivityListView) ActivityListPresenter.this.view : null;
                if(view != null){
                    view.showInterestError(msg);
                }
            }
        });
    }

    /**
     * Follows the same flow as interest, ending in the cancel success or cancel error method.
     */
    public void cancelInterest(ActivityCancelInterestRequest request){
        subscribe(getApi().cancelInterestActivity(request), new ResponseSubscriber<BaseBeanResponse>() {


            @Override
            public void onSuccess(BaseBeanResponse baseBeanResponse, int i) {
                final ActivityListView view = ActivityListPresenter.this.view instanceof ActivityListView ? (ActivityListView) ActivityListPresenter.this.view : null;
                if(view != null){
                    view.showCancelInterestSuccess();
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                final ActivityListView view = ActivityListPresenter.this.view instanceof ActivityListView ? (ActivityListView) ActivityListPresenter.this.view : null;
                if(view != null){
                    view.showCancelInterestError(msg);
                }
            }
        });
    }
}
