package com.sdk.account;

/**
 * 校验回调
 */
public interface ValidateCallback extends SimpleCallback {
}
