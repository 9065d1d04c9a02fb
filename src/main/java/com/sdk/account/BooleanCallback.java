package com.sdk.account;

/**
 * 回调函数
 */
public interface BooleanCallback extends BaseCallback {

    /**
     * 返回账号是否存在
     */
    void onResult(boolean exists, String message);
}
