package com.sdk.account2;

/**
 * 短信注册回调定义
 */
public interface RegisterSmsCallback extends ErrorCallback {

    /**
     * Returns only a token, unlike RegisterCallback, which also returns the credentials.
     */
    public void onRegisterSmsSuccess(String token);
    
}
