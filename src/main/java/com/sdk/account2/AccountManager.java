/*
 * Static entry point to the account services. init creates one PluginLoader, and each service
 * method checks it and forwards its arguments and callback. When no loader is present, each method
 * instead calls the callback's onError2 with CODE_702 and "plugin not loaded". For that reason
 * init must succeed before the service calls do any work. The current user's AccountInfo is also
 * held here through setUserInfo and getUserInfo, independent of the plugin.
 */
package com.sdk.account2;

import android.content.Context;

import com.sdk.account.plugin.PluginLoader;

/**
 * 账号管理，所有账号服务接口均在此类暴露
 */
public class AccountManager {

    /**
     * Makes a successful load run only once. It is reset to false when loading throws, so a later
     * init call tries again.
     */
    private static boolean initialized = false;
    private static PluginLoader plugin;

    /**
     * Null until setUserInfo is called; nothing else in this class assigns it.
     */
    private static AccountInfo userInfo;

    public static AccountInfo getUserInfo() {
        return userInfo;
    }

    /**
     * 初始化方法，请根据项目需要，判断该方法在哪个阶段调用
     */
    public static void init(Context context) {
        // After a successful load, further calls do nothing, even with a different Context.
        if (!initialized) {
            try {
                initialized = true;
                // Assigned before init runs; it is reset to null in the catch if init throws, so
                // later calls report the plugin as not loaded.
                plugin = new PluginLoader();
                plugin.init(context);
            } catch (Exception e) {
                e.printStackTrace();
                plugin = null;
                initialized = false;
            }
        }
    }

    /**
     * 检测账号是否已存在
     */
    public static void checkAccountExist(Context context, String username, AccountExistCallback callback) {
        // When the plugin is missing, the callback is invoked right here, so it must not be null.
        if (null == plugin) {
            callback.onError2(ErrorCallback.CODE_702, "plugin not loaded");
        } else {
            plugin.checkAccountExist(context, username, callback);
        }
    }

    /**
     * 获取短信验证码
     */
    public static void getSmsCaptcha(Context context, String mobile, SmsCaptchaCallback callback) {
        if (null == plugin) {
            callback.onError2(ErrorCallback.CODE_702, "plugin not loaded");
        } else {
            // Passes null as the token. getSmsCaptchaWithSession calls the same plugin method with
            // a token supplied by the caller.
            plugin.getSmsCaptcha(context, mobile, null, callback);
        }
    }

    /**
     * 绑定手机号码
     */
    public static void bindMobile(Context context, String mobileNo, String captcha, BindMobileCallback callback) {
        if (null == plugin) {
            callback.onError2(ErrorCallback.CODE_702, "plugin not loaded");
        } else {
            plugin.bindMobile(context, mobileNo, captcha, callback);
        }
    }

    /**
     * 修改登录后的密码
     */
    public static void changePassword(Context context, String oldPwd, String newPwd, ChangePasswordCallback callback) {
        if (null == plugin) {
            callback.onError2(ErrorCallback.CODE_702, "plugin not loaded");
        } else {
            plugin.changePassword(context, oldPwd, newPwd, callback);
        }
    }

    /**
     * 发送短信验证码
     */
    public static void getSmsCaptchaWithSession(Context context, String mobileNo, String token,
            SmsCaptchaCallback callback) {
        if (null == plugin) {
            callback.onError2(ErrorCallback.CODE_702, "plugin not loaded");
        } else {
            plugin.getSmsCaptcha(context, mobileNo, token, callback);
        }
    }

    /**
     * 用户登录
     */
    public static void login(Context context, String username, String password, LoginCallback callback) {
        if (null == plugin) {
            callback.onError2(ErrorCallback.CODE_702, "plugin not loaded");
        } else {
            plugin.login(context, username, password, callback);
        }
    }

    /**
     * 验证短信注册
     */
    public static void registerBySmsCaptcha(Context context, String mobileNo, String captcha,
            RegisterSmsCallback callback) {
        if (null == plugin) {
            callback.onError2(ErrorCallback.CODE_702, "plugin not loaded");
        } else {
            plugin.registerBySmsCaptcha(context, mobileNo, captcha, callback);
        }
    }

    /**
     * 用户注册
     */
    public static void register(Context context, String username, String password, RegisterCallback callback) {
        if (null == plugin) {
            callback.onError2(ErrorCallback.CODE_702, "plugin not loaded");
        } else {
            plugin.register(context, username, password, callback);
        }
    }

    /**
     * 重置密码
     */
    public static void resetPassword(Context context, String type, String value1, String value2,
            ResetPasswordCallback callback) {
        if (null == plugin) {
            callback.onError2(ErrorCallback.CODE_702, "plugin not loaded");
        } else {
            // type, value1 and value2 are forwarded unchanged; this class gives them no meaning.
            plugin.resetPassword(context, type, value1, value2, callback);
        }
    }

    /**
     * 设置实名信息
     */
    public static void setRealInfo(Context context, String realName, String id, String pwdsid, SetRealInfoCallback callback) {
        if (null == plugin) {
            callback.onError2(ErrorCallback.CODE_702, "plugin not loaded");
        } else {
            plugin.setRealInfo(context, realName, id, pwdsid, callback);
        }
    }
    
    /**
     * 设置账号信息
     */
    public static void setUserInfo(AccountInfo info) {
        userInfo = info;
    }
    
    /**
     * Unlike the other service methods, this one returns a value. It returns false after reporting
     * CODE_702 when the plugin is missing, and otherwise whatever the plugin returns.
     */
    public static boolean loginByHistory(Context context, LoginCallback callback) {
        if (null == plugin) {
            callback.onError2(ErrorCallback.CODE_702, "plugin not loaded");
            return false;
        } else {
            return plugin.loginByHistory(context, callback);
        }
    }
    
}
