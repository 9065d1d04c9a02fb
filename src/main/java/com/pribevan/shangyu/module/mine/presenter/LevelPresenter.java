/*
 * Requests the user's level and shows it. On failure, the error message is passed to showLevelName
 * instead.
 */
package com.pribevan.shangyu.module.mine.presenter;

import com.pribevan.shangyu.data.ResponseSubscriber;
import com.pribevan.shangyu.data.presenter.BasePresenter;
import com.pribevan.shangyu.module.mine.MineLevelActivity;
import com.pribevan.shangyu.module.mine.bean.MyLevel;

public class LevelPresenter extends BasePresenter<MineLevelActivity> implements LevelContract {
    @Override
    public void loadLevel() {
        // No cache is kept, so after a failure the view has only the message and no level object.
        subscribe(getApi().getMyLevel(), new ResponseSubscriber<MyLevel>() {
            @Override
            public void onSuccess(MyLevel myLevel, int i) {
                view.showLevel(myLevel);
            }

            @Override
            public void onFailure(String s, int i) {
                view.showLevelName(s);
            }
        });
    }
}
