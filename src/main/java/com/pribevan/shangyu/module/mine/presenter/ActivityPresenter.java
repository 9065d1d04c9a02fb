/*
 * Loads the user's activity list from the API on an IO thread and hands it to the view on the main
 * thread. The base presenter is used raw here, so the view is reached only through the nested
 * ActivityView interface. Both callbacks do nothing when the view does not implement it.
 */
package com.pribevan.shangyu.module.mine.presenter;

import com.pribevan.shangyu.data.ResponseSubscriber;
import com.pribevan.shangyu.data.presenter.BasePresenter;
import com.pribevan.shangyu.module.mine.bean.MyActivity;
import com.pribevan.shangyu.module.mine.bean.MyActivityListResponse;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ActivityPresenter extends BasePresenter {

    /**
     * 加载数据
     */
    public void loadActivities(){
        getApi().getMyActivities()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<MyActivityListResponse>() {
                    @Override
                    public void onSuccess(MyActivityListResponse response, int code) {
                        // instanceof is false for null, so this check also skips the update when
                        // no view is attached.
                        if (view instanceof ActivityView) {
                            ((ActivityView) view).showActivities(response.myInterest);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        if (view instanceof ActivityView) {
                            ((ActivityView) view).showError(msg);
                        }
                    }
                });
    }

    public interface ActivityView {
        void showActivities(List<MyActivity> myInterest);

        void showError(String msg);
    }
}
