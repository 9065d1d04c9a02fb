/*
 * View callbacks for binding a phone number: error messages for the phone, code, name and password
 * fields, plus showing and hiding a progress indicator.
 */
package com.pribevan.shangyu.module.login.contract;

/**
 * 绑定手机号界面mvp.v层
 */
public interface BindPhoneView extends LoginView {
    void showPhoneError(String message);

    void showCodeError(String message);

    void showNameError(String message);

    void showPasswordError(String message);

    void showProgress();

    void hideProgress();
}
