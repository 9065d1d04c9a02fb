package com.sdk.account;

/**
 * 回调函数
 */
public interface SmsCaptchaCallback extends BaseCallback {

    /**
     * 验证码已发送回调标识
     */
    void onSmsSent(String sendKey);
}
