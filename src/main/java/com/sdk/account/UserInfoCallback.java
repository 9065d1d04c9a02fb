package com.sdk.account;

/**
 * 用户信息回调
 */
public interface UserInfoCallback extends BaseCallback {

    /**
     * 当查询回调成功，会回调返回用户信息
     */
    void onUserInfo(UserData userData);
}
