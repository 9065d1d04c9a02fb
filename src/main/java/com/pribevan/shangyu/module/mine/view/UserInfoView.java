/*
 * Single callback that delivers the loaded user info object to the screen.
 */
package com.pribevan.shangyu.module.mine.view;

import com.pribevan.shangyu.data.view.BaseView;
import com.pribevan.shangyu.module.mine.bean.UserInfo;

/**
 * 我的响应
 */
public interface UserInfoView extends BaseView {
    void showUserInfo(UserInfo userInfo);
}
