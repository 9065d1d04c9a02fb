/*
 * Base contract that the other login views extend: message and toast display, the third-party
 * login result with its platform and registration flag, and access to the hosting Activity.
 */
package com.pribevan.shangyu.module.login.contract;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.pribevan.shangyu.data.view.BaseView;
import com.pribevan.shangyu.module.login.bean.UserBean;

public interface LoginView extends BaseView {
    void showMessage(String msg, int loginmode);

    void showToast(String message);

    /**
     * 第三方登录成功
     */
    void onLoginResult(UserBean userBean, int loginMode, boolean isRegiste, SHARE_MEDIA platform);

    Activity getActivity();
}
