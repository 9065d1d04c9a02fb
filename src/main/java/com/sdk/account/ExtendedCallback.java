package com.sdk.account;

/**
 * 绑定手机/邮箱回调
 */
public interface ExtendedCallback extends SimpleCallback {
}
