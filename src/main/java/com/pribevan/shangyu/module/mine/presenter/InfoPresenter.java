/*
 * Backs the profile screen. User-info refresh is delegated to an inner UserInfoPresenter attached
 * to the same activity, while invite-code and nickname changes are sent from here. Both changes
 * update the shared Constants.AppConfig.USER_INFO and save it only after the server accepts them.
 */
package com.pribevan.shangyu.module.mine.presenter;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.constant.Constants;
import com.pribevan.shangyu.data.ResponseSubscriber;
import com.pribevan.shangyu.data.presenter.BasePresenter;
import com.pribevan.shangyu.module.mine.MineInfoActivity;
import com.pribevan.shangyu.module.mine.bean.UserInfo;
import com.pribevan.shangyu.module.mine.request.InviteCodeRequest;
import com.pribevan.shangyu.module.mine.request.NickRequest;
import com.pribevan.shangyu.network.base.BaseBeanResponse;

public class InfoPresenter extends BasePresenter<MineInfoActivity> implements InfoContract {
    /**
     * Shares this presenter's view; attachView and detachView forward to it, so it is attached and
     * detached together with this one.
     */
    UserInfoPresenter userPresenter = new UserInfoPresenter();

    @Override
    public void detachView() {
        super.detachView();
        userPresenter.detachView();
    }

    @Override
    public void attachView(MineInfoActivity mineInfoActivity) {
        super.attachView(mineInfoActivity);
        userPresenter.attachView(mineInfoActivity);
    }

    @Override
    public void refresh() {
        userPresenter.refresh();
    }

    @Override
    public void checkInviteEligibility() {
        UserInfo userInfo = Constants.AppConfig.USER_INFO;
        // Passes view.showLoading a flag that is true only for an account that did not log in
        // through a third party and whose isBeinvited is 0.
        view.showLoading(!userInfo.getThirdlogin() && userInfo.getIsBeinvited() == 0);
    }

    @Override
    public void submitInviteCode(String inviteCode) {
        view.showLoading(0);
        subscribe(getApi().submitInviteCode(new InviteCodeRequest(inviteCode)),new ResponseSubscriber<BaseBeanResponse>() {
            @Override
            public void onSuccess(BaseBeanResponse beanResponse, int i) {
                // Setting isBeinvited to 1 makes the next checkInviteEligibility pass false.
                Constants.AppConfig.USER_INFO.setIsBeinvited(1);
                Constants.AppConfig.USER_INFO.save();
                view.dismissProgressDialog();
                view.showActionResult(true, view.getString(R.string.success_submit));
            }

            @Override
            public void onFailure(String s, int i) {
                view.dismissProgressDialog();
                view.showActionResult(false, s);
            }
        });
    }

    @Override
    public void submitNickname(final String nickname) {
        view.showLoading(0);
        subscribe(getApi().modifyNickname(new NickRequest(nickname)), new ResponseSubscriber<BaseBeanResponse>() {
            @Override
            public void onSuccess(BaseBeanResponse baseBeanResponse, int code) {
                // The nickname is stored locally only after success. On failure the view gets a
                // null name and the server message.
                Constants.AppConfig.USER_INFO.setNickName(nickname);
                Constants.AppConfig.USER_INFO.save();
                view.dismissProgressDialog();
                view.showActionResultDetail(true, nickname , view.getString(R.string.success_modify));
            }

            @Override
            public void onFailure(String msg, int code) {
                view.dismissProgressDialog();
                view.showActionResultDetail(false, null , msg);
            }
        });
    }
}
