/*
 * Runs the detail screen's four network calls (loading details, signing up, following and
 * unfollowing) and routes each outcome to one ActivityDetailView method. Each public method hands
 * an API observable to BasePresenter's subscribe, together with a ResponseSubscriber. That
 * subscriber's onSuccess or onFailure reads the inherited view field when the callback runs.
 * Results are shown only if the field then holds an ActivityDetailView; otherwise they are
 * dropped. The calls share no state here, and this class needs no order among them.
 */
package com.pribevan.shangyu.module.activity.presenter;

import com.pribevan.shangyu.data.ResponseSubscriber;
import com.pribevan.shangyu.data.presenter.BasePresenter;
import com.pribevan.shangyu.module.activity.bean.ActivityDetailBean;
import com.pribevan.shangyu.module.activity.bean.ActivityDetailResponse;
import com.pribevan.shangyu.module.activity.request.ActivityCancelInterestRequest;
import com.pribevan.shangyu.module.activity.request.ActivityInterestRequest;
import com.pribevan.shangyu.module.activity.request.ActivitySignUpRequest;
import com.pribevan.shangyu.module.activity.request.GetActivityDetailRequest;
import com.pribevan.shangyu.network.base.BaseBeanResponse;

public class ActivityDetailPresenter extends BasePresenter{
    /**
     * Failure callbacks receive the server's error code and message. Among the success callbacks,
     * only sign-up receives text, which is the server's result message.
     */
    public interface ActivityDetailView {
        void showActivityDetail(ActivityDetailBean activityBean);

        void showDetailError(int errorCode, String errorMsg);

        void showInterestError(int errorCode, String errorMsg);

        void showCancelInterestError(int errorCode, String errorMsg);

        void showSignUpError(int errorCode, String errorMsg);

        void showInterestSuccess();

        void showCancelInterestSuccess();

        void showSignUpSuccess(String msg);
    }

    public ActivityDetailPresenter() {
    }

    public void getActivityDetail(GetActivityDetailRequest request) {
        subscribe(getApi().getActivityDetail(request), new ResponseSubscriber<ActivityDetailResponse>() {
            @Override
            public void onSuccess(ActivityDetailResponse activityDetailResponse, int i) {
                // instanceof is false for null, so this one check covers both a detached view and
                // a view of another type.
                final ActivityDetailView view = ActivityDetailPresenter.this.view instanceof ActivityDetailView ? (ActivityDetailView) ActivityDetailPresenter.this.view : null;
                if(view != null){
                    // The response's activity field is passed straight through, without a null
                    // check.
                    view.showActivityDetail(activityDetailResponse.activity);
                }

            }

            @Override
            public void onFailure(String msg, int errorCode) {
                // onFailure receives msg and errorCode in the reverse order of the view method's
                // parameters.
                final ActivityDetailView view = ActivityDetailPresenter.this.view instanceof ActivityDetailView ? (ActivityDetailView) ActivityDetailPresenter.this.view : null;
                if(view != null){
                    view.showDetailError(errorCode, msg);
                }

            }
        });
    }

    public void signUp(ActivitySignUpRequest request) {
        subscribe(getApi().signUpActivity(request), new ResponseSubscriber<BaseBeanResponse>() {
            @Override
            public void onSuccess(BaseBeanResponse baseBeanResponse, int i) {
                final ActivityDetailView view = ActivityDetailPresenter.this.view instanceof ActivityDetailView ? (ActivityDetailView) ActivityDetailPresenter.this.view : null;
                if(view != null){
                    // The server's resultMsg becomes the success text, so its wording comes from
                    // the response, not from the app.
                    view.showSignUpSuccess(baseBeanResponse.resultMsg);
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                final ActivityDetailView view = ActivityDetailPresenter.this.view instanceof ActivityDetailView ? (ActivityDetailView) ActivityDetailPresenter.this.view : null;
                if(view != null){
                    view.showSignUpError(errorCode, msg);
                }

            }
        });
    }

    /**
     * The interest and cancel calls only report success or failure. The screen must update its own
     * interest state, because no detail is reloaded here.
     */
    public void interest(ActivityInterestRequest request){
        subscribe(getApi().interestActivity(request), new ResponseSubscriber<BaseBeanResponse>() {

            @Override
            public void onSuccess(BaseBeanResponse baseBeanResponse, int i) {
                final ActivityDetailView view = ActivityDetailPresenter.this.view instanceof ActivityDetailView ? (ActivityDetailView) ActivityDetailPresenter.this.view : null;
                if(view != null){
                    view.showInterestSuccess();
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                final ActivityDetailView view = ActivityDetailPresenter.this.view instanceof ActivityDetailView ? (ActivityDetailView) ActivityDetailPresenter.this.view : null;
                if(view != null){
                    view.showInterestError(errorCode, msg);
                }

            }
        });
    }

    /**
     * Works like interest but reports to the cancel pair of view methods.
     */
    public void cancelInterest(ActivityCancelInterestRequest request){
        subscribe(getApi().cancelInterestActivity(request), new ResponseSubscriber<BaseBeanResponse>() {

            @Override
            public void onSuccess(BaseBeanResponse baseBeanResponse, int i) {
                final ActivityDetailView view = ActivityDetailPresenter.this.view instanceof ActivityDetailView ? (ActivityDetailView) ActivityDetailPresenter.this.view : null;
                if(view != null){
                    view.showCancelInterestSuccess();
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                final ActivityDetailView view = ActivityDetailPresenter.this.view instanceof ActivityDetailView ? (ActivityDetailView) ActivityDetailPresenter.this.view : null;
                if(view != null){
                    view.showCancelInterestError(errorCode, msg);
                }

            }
        });
    }
}
