/*
 * Shows the cached user from Constants.AppConfig.USER_INFO and, for a logged-in user, refreshes it
 * from the API. Server values are copied field by field into that same cached object, which is
 * then saved and shown again. Fields that are not copied keep their cached values.
 */
package com.pribevan.shangyu.module.mine.presenter;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.constant.Constants;
import com.pribevan.shangyu.data.ResponseSubscriber;
import com.pribevan.shangyu.data.presenter.BasePresenter;
import com.pribevan.shangyu.module.mine.bean.UserInfo;
import com.pribevan.shangyu.module.mine.view.UserView;
import com.pribevan.shangyu.utils.ToastUtil;

public class UserInfoPresenter extends BasePresenter<UserView> implements UserInfoContract{
    /**
     * Set by getCachedUser. fetchUserInfo's callbacks rely on it, so refresh must read the cache
     * before fetching.
     */
    UserInfo userInfo;

    /**
     * Each getCachedUser call in the condition also pushes the cached user to the view. Nothing is
     * fetched for a null or logged-out user.
     */
    @Override
    public void refresh() {
        //只更新用户信息
        if(getCachedUser()!=null && getCachedUser().getIsLogin()) {
            fetchUserInfo();
        }
    }

    private UserInfo getCachedUser() {
        userInfo = Constants.AppConfig.USER_INFO;
        view.showUserInfo(userInfo);
        return userInfo;
    }

    private void fetchUserInfo() {
        subscribe(getApi().getUserInfo(), new ResponseSubscriber<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userinfo, int code) {
                // Only these fields are merged; isLogin and the rest stay as cached. userInfo is
                // the USER_INFO instance itself, so save() persists the shared object.
                userInfo.setNickName(userinfo.getNickName());
                userInfo.isBind = userinfo.isBind;
                userInfo.setIconUrl(userinfo.getIconUrl());
                userInfo.setUnread(userinfo.getUnread());
                userInfo.setIsBeinvited(userinfo.getIsBeinvited());
                userInfo.setTotalPoint(userinfo.getTotalPoint());
                userInfo.setUserClass(userinfo.getUserClass());
                userInfo.setGradeName(userinfo.getGradeName());
                userInfo.setSigned(userinfo.getSigned());
                userInfo.save();
                view.showUserInfo(userInfo);
            }

            @Override
            public void onFailure(String msg, int code) {
                // On failure, the cached user is redrawn and the error is shown as a toast with an
                // error icon.
                view.showUserInfo(userInfo);
                ToastUtil.showWithIcon(R.mipmap.ic_toast_error,msg);
            }
        });
    }


}
