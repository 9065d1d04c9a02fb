/*
 * Login page view callbacks: phone and code field errors, a loading state, password-reset
 * completion, and the result of binding a phone number.
 */
package com.pribevan.shangyu.module.login.contract;

public interface LoginPageView extends LoginView {
    void showPhoneError(String message);

    void showCodeError(String message);

    void showLoading();

    void onPasswordReset();

    /**
     * 绑定成功
     */
    void onBindSuccess();

    /**
     * 绑定失败
     */
    void onBindFailed(int loginmode,String errMsg);
}
