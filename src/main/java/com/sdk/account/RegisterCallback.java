/*
 * Registration and login result callback; adds constant CODE_800 alongside those inherited from
 * BaseCallback.
 */
package com.sdk.account;

/**
 * 注册成功回调
 */
public interface RegisterCallback extends BaseCallback {
    int CODE_800 = 800;

    /**
     * 注册/登录成功，回调返回uid、subject和commToken
     */
    void onRegister(String uid, String subject, String commToken);
}
