package com.sdk.account;

/**
 * 基础回调
 */
public interface SimpleCallback extends BaseCallback {
    //成功状态
    void onSuccess();
}
