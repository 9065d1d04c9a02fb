package com.sdk.account;

/**
 * 回调函数
 */
public interface ModifyCallback extends SimpleCallback {
}
