package com.sdk.account;

import android.content.Context;

import com.sdk.account.core.AccountSdk;

/**
 * 统一账号对接接口
 */
public class AccountApi {


    /**
     * 初始化
     */
    public static void init(Context context) {
        // Every method here forwards to AccountSdk without changing its arguments, so arguments
        // line up by position, not by name.
        AccountSdk.init(context);
    }


    /**
     * 获取验证码信息
     */
    public static void getImageCaptcha(Context context, ImageCaptchaCallback callback) {
        AccountSdk.getAccountInfo(context, callback);
    }


    /**
     * 校验用户账号是否存在
     *
     * @param account 账号
     */
    public static void checkAccountExist(final Context context, final BooleanCallback callback, String account) {
        AccountSdk.queryAccountByKey(context, callback, account);
    }


    /**
     * 游客账号登录
     */
    public static void register(Context context, RegisterCallback callback) {
        AccountSdk.getLoginInfo(context, callback);
    }


    /**
     * 正式账号登录
     *
     * @param account  账号
     * @param password 密码
     */
    public static void registerWithCredentials(Context context, RegisterCallback callback, String account, String password) {
        // All three login forms report through the same RegisterCallback.onRegister with uid,
        // subject and commToken.
        AccountSdk.login(context, callback, account, password);
    }


    /**
     * 社交平台登录
     *
     * @param channel     社交平台简称
     * @param accessToken 认证token
     * @param switchType  用户操作类型
     * @param eRefer      用户来源
     */
    public static void registerWithBinding(Context context, RegisterCallback callback, String channel, String accessToken, String switchType, String eRefer) {
        AccountSdk.loginWithCode(context, callback, channel, accessToken, switchType, eRefer);
    }


    /**
     * 获取验证码
     *
     * @param mobile 手机号码
     */
    public static void getSmsCaptcha(Context context, SmsCaptchaCallback callback, String mobile) {
        // Passes null for isLogin, which getSmsCaptchaFlagged allows.
        getSmsCaptchaFlagged(context, callback, mobile, null);
    }


    /**
     * 获取验证码
     *
     * @param mobile  手机号码
     * @param isLogin 标记，可为null
     */
    public static void getSmsCaptchaFlagged(Context context, SmsCaptchaCallback callback, String mobile, final Boolean isLogin) {
        // isLogin is a boxed Boolean so that null can be passed through unchanged.
        AccountSdk.querySessionKey(context, callback, mobile, isLogin);
    }


    /**
     * 绑定邮箱
     *
     * @param account  手机号或UID
     * @param email    邮箱
     * @param sendKey  验证码
     */
    public static void bindEmail(Context context, ExtendedCallback callback, String account, String email, String sendKey) {
        // The trailing null is always forwarded, as in bindMobileSimple.
        AccountSdk.sendCode(context, callback, account, email, null);
    }


    /**
     * 绑定手机
     *
     * @param account  手机号或UID
     * @param mobile   手机号
     * @param sendKey  验证码
     */
    public static void bindMobileSimple(Context context, ExtendedCallback callback, String account, String mobile, String sendKey) {
        // The trailing null is always forwarded, and callers cannot supply that argument through
        // this method.
        AccountSdk.verifyIdentity(context, callback, account, mobile, sendKey, null);
    }


    /**
     * 查询绑定的手机
     *
     * @param account 手机号或UID
     */
    public static void queryBindedMobile(Context context, BindInfoCallback callback, String account) {
        AccountSdk.queryBindInfo(context, callback, account);
    }


    /**
     * 查询绑定的邮箱
     *
     * @param account 手机号或UID
     */
    public static void queryBindedEmail(Context context, BindInfoCallback callback, String account) {
        AccountSdk.queryBindInfoAgain(context, callback, account);
    }


    /**
     * 手机登录查询
     *
     * @param pubKey  公钥
     * @param mobile  电话号码
     */
    public static void queryAccountsByMobile(Context context, AccountsCallback callback, String pubKey, String mobile) {
        AccountSdk.queryBindList(context, callback, pubKey, mobile);
    }


    /**
     * 验证短信验证码
     *
     * @param account 短信接收者
     * @param scode   短信验证码
     */
    public static void validateSmsCaptcha(Context context, ValidateCallback callback, String account, String scode) {
        AccountSdk.validateSmsCode(context, callback, account, scode);
    }


    /**
     * 用户设置登录密码
     *
     * @param uid 账号uid
     * @param pwd 密码
     */
    public static void changePassword(Context context, PasswordCallback callback, String uid, String pwd, String cookies) {
        AccountSdk.setLoginName(context, callback, uid, pwd, cookies);
    }


    /**
     * 手机号或用户名查询
     *
     * @param uid 账号uid
     */
    public void queryMobileToLogin(Context context, LoginQueryCallback callback, String uid, String cookies) {
        // This method is not static, so an AccountApi instance is needed. The same holds for the
        // three methods after it.
        AccountSdk.checkAccount(context, callback, uid, cookies);
    }


    /**
     * 邮箱查询
     *
     * @param uid 账号uid
     */
    public void queryEmailToLogin(Context context, LoginQueryCallback callback, String uid, String cookies) {
        AccountSdk.checkAccountAgain(context, callback, uid, cookies);
    }


    /**
     * 手机号设置
     */
    public void setMobileToLogin(Context context, SimpleCallback callback, String channelId, String uid, String cookies, String message) {
        AccountSdk.setRealName(context, callback, channelId, uid, cookies, message);
    }


    /**
     * 邮箱设置
     */
    public void setEmailToLogin(Context context, SimpleCallback callback, String channelId, String token, String format, String channel) {
        AccountSdk.setRealNameAgain(context, callback, channelId, token, format, channel);
    }


    /**
     * 社交平台绑定
     */
    public static void setSocialBinding(Context context, BindCallback callback, String cookies) {
        AccountSdk.fetchUserInfo(context, callback, cookies);
    }


    /**
     * 安全设置
     */
    public static void setLoginSecurity(Context context, SimpleCallback callback, String channelId, String token, String format, String channel) {
        AccountSdk.checkRealName(context, callback, channelId, token, format, channel);
    }

}
