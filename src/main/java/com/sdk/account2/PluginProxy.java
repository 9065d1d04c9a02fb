/*
 * Calls methods on a plugin class by reflection. The constructor creates one instance through the
 * no-argument constructor. Each invoke method looks up a method by name and exact parameter types,
 * makes it accessible and calls it on that instance, passing the arguments and callback through.
 * Failures are printed and swallowed: a missing method, a failed construction, or an exception
 * thrown by the plugin method, which arrives wrapped in InvocationTargetException. The proxy
 * itself therefore never calls the callback.
 */
package com.sdk.account2;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * 通过反射调用插件类中的方法
 */
public class PluginProxy {

    /**
     * Null when construction failed. Invoking an instance method on null then throws inside each
     * invoke method's try, where it is caught and printed.
     */
    private Object pluginInstance;
    private Class<?> pluginClass;

    /**
     * newInstance needs an accessible no-argument constructor. Otherwise the error is printed and
     * the proxy keeps the class but has no instance.
     */
    public PluginProxy(Class<?> clazz) {
        try {
            pluginClass = clazz;
            pluginInstance = clazz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void invokeInit(Context context) {
        try {
            // getDeclaredMethod finds only methods declared on pluginClass itself, not inherited
            // ones, and the parameter list must match exactly: here a single Context.
            Method pluginMethod = pluginClass.getDeclaredMethod("init", Context.class);
            // Allows the call even when the plugin method is not public.
            pluginMethod.setAccessible(true);
            pluginMethod.invoke(pluginInstance, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void invokeCheckAccountExist(Context context, String userName, AccountExistCallback callback) {
        try {
            // The plugin's signature must declare exactly AccountExistCallback as the third
            // parameter. A subtype or supertype there would not be found.
            Method pluginMethod = pluginClass.getDeclaredMethod("checkAccountExist", Context.class, String.class,
                    AccountExistCallback.class);
            pluginMethod.setAccessible(true);
            pluginMethod.invoke(pluginInstance, context, userName, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void invokeBindMobile(Context context, String mobileNo, String captcha, BindMobileCallback callback) {
        try {
            Method pluginMethod = pluginClass.getDeclaredMethod("bindMobile", Context.class, String.class,
                    String.class, BindMobileCallback.class);
            pluginMethod.setAccessible(true);
            pluginMethod.invoke(pluginInstance, context, mobileNo, captcha, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void invokeChangePassword(Context context, String first, String second,
            ChangePasswordCallback callback) {
        try {
            Method pluginMethod = pluginClass.getDeclaredMethod("changePassword", Context.class, String.class,
                    String.class, ChangePasswordCallback.class);
            pluginMethod.setAccessible(true);
            pluginMethod.invoke(pluginInstance, context, first, second, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void invokeGetSmsCaptcha(Context context, String mobileNo, String pwdsid, SmsCaptchaCallback callback) {
        try {
            // The third parameter is pwdsid; a null value is passed to the plugin method
            // unchanged.
            Method pluginMethod = pluginClass.getDeclaredMethod("getSmsCaptcha", Context.class, String.class,
                    String.class, SmsCaptchaCallback.class);
            pluginMethod.setAccessible(true);
            pluginMethod.invoke(pluginInstance, context, mobileNo, pwdsid, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void invokeLogin(Context context, String username, String password, LoginCallback callback) {
        try {
            Method pluginMethod = pluginClass.getDeclaredMethod("login", Context.class, String.class,
                    String.class, LoginCallback.class);
            pluginMethod.setAccessible(true);
            pluginMethod.invoke(pluginInstance, context, username, password, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void invokeRegisterBySmsCaptcha(Context context, String mobileNo, String captcha,
            RegisterSmsCallback callback) {
        try {
            Method pluginMethod = pluginClass.getDeclaredMethod("registerBySmsCaptcha", Context.class, String.class,
                    String.class, RegisterSmsCallback.class);
            pluginMethod.setAccessible(true);
            pluginMethod.invoke(pluginInstance, context, mobileNo, captcha, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void invokeRegister(Context context, String username, String password, RegisterCallback callback) {
        try {
            Method pluginMethod = pluginClass.getDeclaredMethod("register", Context.class, String.class,
                    String.class, RegisterCallback.class);
            pluginMethod.setAccessible(true);
            pluginMethod.invoke(pluginInstance, context, username, password, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void invokeResetPassword(Context context, String first, String second, String third,
            ResetPasswordCallback callback) {
        try {
            // Lookup expects Context followed by three Strings and ResetPasswordCallback; the
            // arguments are passed in the order first, second, third.
            Method pluginMethod = pluginClass.getDeclaredMethod("resetPassword", Context.class, String.class,
                    String.class, String.class, ResetPasswordCallback.class);
            pluginMethod.setAccessible(true);
            pluginMethod.invoke(pluginInstance, context, first, second, third, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void invokeSetRealInfo(Context context, String realName, String number, String pwdsid,
            SetRealInfoCallback callback) {
        try {
            Method pluginMethod = pluginClass.getDeclaredMethod("setRealInfo", Context.class, String.class,
                    String.class, String.class, SetRealInfoCallback.class);
            pluginMethod.setAccessible(true);
            pluginMethod.invoke(pluginInstance, context, realName, number, pwdsid, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean invokeLoginByHistory(Context context, LoginCallback callback) {
        // Stays false when lookup, invocation or unboxing fails.
        boolean result = false;
        try {
            Method pluginMethod = pluginClass.getDeclaredMethod("loginByHistory", Context.class, LoginCallback.class);
            pluginMethod.setAccessible(true);
            // The plugin method's result is cast to Boolean and unboxed. A null return throws
            // NullPointerException, which the catch handles, so false is returned.
            result = (Boolean) pluginMethod.invoke(pluginInstance, context, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
