/*
 * Loads a plugin class by name at run time and forwards each account operation, with its context,
 * arguments and callback, to the matching invoke method of a PluginProxy built around that class.
 * init must run first: every other method dereferences the proxy it creates, so calling one before
 * init, or after a failed first init, throws NullPointerException.
 */
package com.sdk.account.plugin;

import android.content.Context;

import com.sdk.account2.AccountExistCallback;
import com.sdk.account2.BindMobileCallback;
import com.sdk.account2.ChangePasswordCallback;
import com.sdk.account2.LoginCallback;
import com.sdk.account2.PluginProxy;
import com.sdk.account2.RegisterCallback;
import com.sdk.account2.RegisterSmsCallback;
import com.sdk.account2.ResetPasswordCallback;
import com.sdk.account2.SetRealInfoCallback;
import com.sdk.account2.SmsCaptchaCallback;

/**
 * 加载账号插件，并把 AccountManager 的调用经 PluginProxy 转给插件
 */
public class PluginLoader {

    /**
     * Looked up with Class.forName, so the plugin must be on the class path under exactly this
     * name.
     */
    private static final String PLUGIN_CLASS = "com.sdk.passport.PassportPlugin";

    /**
     * Set only by init and shared by all forwarding methods.
     */
    private PluginProxy proxy;

    /**
     * Throws when the plugin class is missing; AccountManager.init catches it.
     */
    public void init(Context context) throws ClassNotFoundException {
        // If the class is missing, Class.forName throws before proxy is assigned, so proxy keeps
        // its prior value and invokeInit is skipped.
        proxy = new PluginProxy(Class.forName(PLUGIN_CLASS));
        proxy.invokeInit(context);
    }

    public void checkAccountExist(Context context, String username, AccountExistCallback callback) {
        proxy.invokeCheckAccountExist(context, username, callback);
    }

    public void getSmsCaptcha(Context context, String mobile, String pwdsid, SmsCaptchaCallback callback) {
        proxy.invokeGetSmsCaptcha(context, mobile, pwdsid, callback);
    }

    public void bindMobile(Context context, String mobileNo, String captcha, BindMobileCallback callback) {
        proxy.invokeBindMobile(context, mobileNo, captcha, callback);
    }

    public void changePassword(Context context, String oldPwd, String newPwd, ChangePasswordCallback callback) {
        proxy.invokeChangePassword(context, oldPwd, newPwd, callback);
    }

    public void login(Context context, String username, String password, LoginCallback callback) {
        proxy.invokeLogin(context, username, password, callback);
    }

    public void registerBySmsCaptcha(Context context, String mobileNo, String captcha, RegisterSmsCallback callback) {
        proxy.invokeRegisterBySmsCaptcha(context, mobileNo, captcha, callback);
    }

    public void register(Context context, String username, String password, RegisterCallback callback) {
        proxy.invokeRegister(context, username, password, callback);
    }

    public void resetPassword(Context context, String type, String value1, String value2, ResetPasswordCallback callback) {
        proxy.invokeResetPassword(context, type, value1, value2, callback);
    }

    public void setRealInfo(Context context, String realName, String id, String pwdsid, SetRealInfoCallback callback) {
        proxy.invokeSetRealInfo(context, realName, id, pwdsid, callback);
    }

    /**
     * Unlike the other forwards, this returns the proxy's boolean result to the caller.
     */
    public boolean loginByHistory(Context context, LoginCallback callback) {
        return proxy.invokeLoginByHistory(context, callback);
    }
}
