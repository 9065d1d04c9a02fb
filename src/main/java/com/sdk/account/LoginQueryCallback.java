package com.sdk.account;

/**
 * 回调函数
 */
public interface LoginQueryCallback extends BaseCallback {

    /**
     * 查询成功，可以设置登录账号
     */
    void onLoginQuery(String accessKey);
}
