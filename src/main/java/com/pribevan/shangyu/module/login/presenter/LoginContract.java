/*
 * Presenter contract for sending an SMS code and logging in with it.
 */
package com.pribevan.shangyu.module.login.presenter;

public interface LoginContract {
    void sendCode(String phone);
    void loginWithCaptcha(String sessionKey, String phone, String captcha, String code);

}
