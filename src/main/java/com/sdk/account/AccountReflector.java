/*
 * Calls account methods by reflection on a class chosen at construction, so the caller needs no
 * compile-time link to that class. Each wrapper finds a declared method by name and exact
 * parameter types, makes it accessible and invokes it. Most invoke statically with a null
 * receiver, while the four login-query and login-setting wrappers first build a fresh instance
 * with newInstance. The names and parameter lists line up with AccountApi's. Results arrive only
 * through the passed callback, and a reflective failure is printed and swallowed, so the callback
 * then never fires.
 */
package com.sdk.account;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * 反射接口
 */
public class AccountReflector {

    /**
     * Methods of this class are looked up by name and exact parameter types. The lookup is
     * repeated on every call.
     */
    private Class<?> accountClazz;

    /**
     * The class is stored as given with no check that it has the expected methods, so a wrong or
     * null class only shows up as a printed stack trace on each call.
     */
    public AccountReflector(Class<?> accountClazz) {
        this.accountClazz = accountClazz;
    }


    /**
     * 初始化
     */
    public void init(Context context) {
        try {
            // getDeclaredMethod sees only methods declared on accountClazz itself, not inherited
            // ones, and the parameter types must match exactly, so a target taking other types
            // would not be found.
            Method method = accountClazz.getDeclaredMethod("init", new Class[]{Context.class});
            // Lets non-public target methods be called; without it a private method would throw
            // IllegalAccessException.
            method.setAccessible(true);
            // The null receiver works only when the target is static; an instance method would
            // throw NullPointerException, which the catch below absorbs.
            method.invoke(null, context);

        } catch (Exception e) {
            // NoSuchMethodException, IllegalAccessException and InvocationTargetException, which
            // wraps anything the target throws, all end here alike; the caller gets no return
            // value and the callback is not told.
            e.printStackTrace();
        }
    }


    /**
     * 获取验证码信息
     */
    public void getImageCaptcha(Context context, ImageCaptchaCallback callback) {
        try {
            Method method = accountClazz.getDeclaredMethod("getImageCaptcha", new Class[]{Context.class, ImageCaptchaCallback.class});
            method.setAccessible(true);
            // Arguments go in the declared order; the callback is handed over by reference and any
            // reply to it comes from inside the target.
            method.invoke(null, context, callback);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 校验用户账号是否存在
     *
     * @param account 账号
     */
    public void checkAccountExist(final Context context, final BooleanCallback callback, String account) {
        try {
            Method method = accountClazz.getDeclaredMethod("checkAccountExist", new Class[]{Context.class, BooleanCallback.class, String.class});
            method.setAccessible(true);
            method.invoke(null, context, callback, account);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 游客账号登录
     */
    public void register(Context context, RegisterCallback callback) {
        try {
            Method method = accountClazz.getDeclaredMethod("register", new Class[]{Context.class, RegisterCallback.class});
            method.setAccessible(true);
            method.invoke(null, context, callback);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 正式账号登录
     *
     * @param account  账号
     * @param password 密码
     */
    public void registerWithCredentials(Context context, RegisterCallback callback, String account, String password) {
        try {
            Method method = accountClazz.getDeclaredMethod("registerWithCredentials", new Class[]{Context.class, RegisterCallback.class, String.class, String.class});
            method.setAccessible(true);
            method.invoke(null, context, callback, account, password);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 社交平台登录
     *
     * @param channel     社交平台简称
     * @param accessToken 认证token
     * @param switchType  用户操作类型
     * @param eRefer      用户来源
     */
    public void registerWithBinding(Context context, RegisterCallback callback, String channel, String accessToken, String switchType, String eRefer) {
        try {
            // All six parameter types must match; adding or reordering a parameter on the target
            // makes this lookup fail, leaving only a printed trace.
            Method method = accountClazz.getDeclaredMethod("registerWithBinding", new Class[]{Context.class, RegisterCallback.class, String.class, String.class, String.class, String.class});
            method.setAccessible(true);
            method.invoke(null, context, callback, channel, accessToken, switchType, eRefer);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取验证码
     *
     * @param mobile  手机号码
     * @param isLogin 标记，可为null
     */
    public void getSmsCaptcha(Context context, SmsCaptchaCallback callback, String mobile, final Boolean isLogin) {
        try {
            // Looks up getSmsCaptchaFlagged, not getSmsCaptcha, because that one carries the flag,
            // and Boolean.class must match the boxed parameter type exactly.
            Method method = accountClazz.getDeclaredMethod("getSmsCaptchaFlagged", new Class[]{Context.class, SmsCaptchaCallback.class, String.class, Boolean.class});
            method.setAccessible(true);
            // A null isLogin is passed through unchanged, since the parameter is the boxed
            // Boolean.
            method.invoke(null, context, callback, mobile, isLogin);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 绑定手机
     */
    public void bindMobile(Context context, ExtendedCallback callback, String oid, String authCode, String authKey, String account) {
        try {
            // The target takes the account (oid), the phone (account) and the SMS code (authCode);
            // the SDK keeps the SMS key itself, so authKey is not passed.
            Method method = accountClazz.getDeclaredMethod("bindMobileSimple", new Class[]{Context.class, ExtendedCallback.class, String.class, String.class, String.class});
            method.setAccessible(true);
            method.invoke(null, context, callback, oid, account, authCode);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 绑定邮箱
     */
    public void bindEmail(Context context, ExtendedCallback callback, String oid, String authCode, String authKey) {
        try {
            Method method = accountClazz.getDeclaredMethod("bindEmail", new Class[]{Context.class, ExtendedCallback.class, String.class, String.class, String.class});
            method.setAccessible(true);
            method.invoke(null, context, callback, oid, authCode, authKey);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 查询绑定的手机
     *
     * @param oid 手机号或UID
     */
    public void queryBindedMobile(Context context, BindInfoCallback callback, String oid) {
        try {
            Method method = accountClazz.getDeclaredMethod("queryBindedMobile", new Class[]{Context.class, BindInfoCallback.class, String.class});
            method.setAccessible(true);
            method.invoke(null, context, callback, oid);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 查询绑定的邮箱
     *
     * @param oid 手机号或UID
     */
    public void queryBindedEmail(Context context, BindInfoCallback callback, String oid) {
        try {
            // Same lookup as queryBindedMobile except for the method name; the two share one
            // signature.
            Method method = accountClazz.getDeclaredMethod("queryBindedEmail", new Class[]{Context.class, BindInfoCallback.class, String.class});
            method.setAccessible(true);
            method.invoke(null, context, callback, oid);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 手机登录查询
     */
    public void queryAccountsByMobile(Context context, AccountsCallback callback, String tokenId, String account) {
        try {
            Method method = accountClazz.getDeclaredMethod("queryAccountsByMobile", new Class[]{Context.class, AccountsCallback.class, String.class, String.class});
            method.setAccessible(true);
            // tokenId and account fill the target's third and fourth String parameters in that
            // order.
            method.invoke(null, context, callback, tokenId, account);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 验证短信验证码
     *
     * @param account 短信接收者
     * @param scode   短信验证码
     */
    public void validateSmsCaptcha(Context context, ValidateCallback callback, String account, String scode) {
        try {
            Method method = accountClazz.getDeclaredMethod("validateSmsCaptcha", new Class[]{Context.class, ValidateCallback.class, String.class, String.class});
            method.setAccessible(true);
            method.invoke(null, context, callback, account, scode);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 用户设置登录密码
     *
     * @param uid 账号uid
     * @param pwd 密码
     */
    public void changePassword(Context context, PasswordCallback callback, String uid, String pwd, String cookies) {
        try {
            Method method = accountClazz.getDeclaredMethod("changePassword", new Class[]{Context.class, PasswordCallback.class, String.class, String.class, String.class});
            method.setAccessible(true);
            method.invoke(null, context, callback, uid, pwd, cookies);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 手机号或用户名查询
     *
     * @param uid 账号uid
     */
    public void queryMobileToLogin(Context context, LoginQueryCallback callback, String uid, String cookies) {
        try {
            Method method = accountClazz.getDeclaredMethod("queryMobileToLogin", new Class[]{Context.class, LoginQueryCallback.class, String.class, String.class});
            method.setAccessible(true);
            // This target is an instance method, so newInstance builds a throwaway object per
            // call; it needs an accessible no-argument constructor, and no state survives between
            // calls.
            method.invoke(accountClazz.newInstance(), context, callback, uid, cookies);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 邮箱查询
     *
     * @param uid 账号uid
     */
    public void queryEmailToLogin(Context context, LoginQueryCallback callback, String uid, String cookies) {
        try {
            Method method = accountClazz.getDeclaredMethod("queryEmailToLogin", new Class[]{Context.class, LoginQueryCallback.class, String.class, String.class});
            method.setAccessible(true);
            // Same per-call instance pattern as queryMobileToLogin.
            method.invoke(accountClazz.newInstance(), context, callback, uid, cookies);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 手机号设置
     */
    public void setMobileToLogin(Context context, SimpleCallback callback, String uid, String account, String cookies, String message) {
        try {
            Method method = accountClazz.getDeclaredMethod("setMobileToLogin", new Class[]{Context.class, SimpleCallback.class, String.class, String.class, String.class, String.class});
            method.setAccessible(true);
            // A new instance per call again; the four strings are forwarded in the order received.
            method.invoke(accountClazz.newInstance(), context, callback, uid, account, cookies, message);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 邮箱设置
     */
    public void setEmailToLogin(Context context, final SimpleCallback listener, String uid, String oid, String account, String cookies) {
        try {
            Method method = accountClazz.getDeclaredMethod("setEmailToLogin", new Class[]{Context.class, SimpleCallback.class, String.class, String.class, String.class, String.class});
            method.setAccessible(true);
            // Parameter names differ from the target's, but values go positionally, so uid, oid,
            // account and cookies fill the target's four strings in that order.
            method.invoke(accountClazz.newInstance(), context, listener, uid, oid, account, cookies);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
