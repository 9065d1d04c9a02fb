package com.sdk.account;

/**
 * 回调函数
 */
public interface BindCallback extends BaseCallback {

    /**
     * 回调绑定信息
     */
    void onBindResult(String channel, String accessKey);
}
