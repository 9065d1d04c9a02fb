package com.sdk.account;

/**
 * 修改密码回调
 */
public interface PasswordCallback extends SimpleCallback {
}
