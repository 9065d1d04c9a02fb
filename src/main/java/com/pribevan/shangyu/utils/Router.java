/*
 * Wraps ARouter in a lazily created singleton. Its helpers build routes, attach a Parcelable,
 * Serializable or Bundle extra, and navigate, optionally for a result, with beans placed under
 * EXTRA_BEAN. A login check redirects to the login route for a result. LoginInterceptor, which
 * ARouter runs before navigation, interrupts routes whose extras are 1 when no user is logged in
 * and opens the login page instead.
 */
package com.pribevan.shangyu.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.constant.Constants;

import java.io.Serializable;

public class Router {


    public static String EXTRA_INDEX = "index";
    /**
     * Every bean helper writes to this key, so target pages must read the same key.
     */
    public static String EXTRA_BEAN = "bean";

    private Router() {
    }

    private static volatile Router instance;

    ARouter arouter;

    public static Router getInstance() {
        if (instance == null) {
            synchronized (ARouter.class) {
                if (instance == null) {
                    instance = new Router();
                }
            }
        }
        return instance;
    }

    {
        // The instance initializer runs during construction, so the ARouter instance is captured
        // once, when getInstance first creates the Router.
        arouter = ARouter.getInstance();
    }


    /**
     * 使用路由的方式跳转
     */
    public Postcard build(String path) {
        // Returns the Postcard without navigating, so the caller can add extras and call
        // navigation().
        return arouter.build(path);
    }

    /**
     * 未登录时跳转登录界面
     *
     * @return 是否已经登录
     */
    public boolean checkLoginAndRedirect(Activity activity, int requestCode) {
        // Returns the current login flag. When it is false, shows a toast and starts the login
        // route for a result with requestCode, so the activity receives that code in
        // onActivityResult.
        boolean isLogin = Constants.AppConfig.USER_INFO.isLogin;
        if (!isLogin) {
            ToastUtil.show(activity.getString(R.string.to_login));
            navigateForResult(activity, "/module/service/LoginActivity", requestCode);

        }
        return isLogin;
    }


    /**
     * 使用路由的方式跳转
     */
    public Postcard navigate(String path) {
        // Passes a null bean, so the target receives the EXTRA_BEAN key with no value.
        return navigateWithParcelable(path, null);
    }

    /**
     * 使用路由的方式跳转
     */
    public <T extends Parcelable> Postcard navigateWithParcelable(String path, T bean) {

        Postcard postcard = arouter.build(path)
                .withParcelable(EXTRA_BEAN, bean);
        // Navigation has already been triggered when the Postcard is returned.
        postcard.navigation();
        return postcard;
    }

    /**
     * 使用路由的方式跳转,需要结果回传
     */
    public <T extends Parcelable> void navigateForResultWithParcelable(Activity activity, String path, T bean, int requestCode) {

        arouter.build(path)
                .withParcelable(EXTRA_BEAN, bean)
                .navigation(activity, requestCode);
    }


    /**
     * 使用路由的方式跳转
     */
    public <T extends Serializable> Postcard navigateWithSerializable(String path, T bean) {

        Postcard postcard = arouter.build(path)
                .withSerializable(EXTRA_BEAN, bean);
        postcard.navigation();
        return postcard;
    }

    public void navigateWithBundle(String path, Bundle bundle) {
        arouter.build(path).with(bundle).navigation();
    }


    /**
     * 使用路由的方式跳转,需要结果回传
     */
    public Postcard navigateForResult(Activity activity, String path, int requestCode) {
        Postcard postcard = arouter.build(path);
        postcard.navigation(activity, requestCode);
        return postcard;
    }

    /**
     * 用户登录状态拦截器
     */
    @Interceptor(priority = 1000, name = "登录状态拦截器")
    public static class LoginInterceptor implements IInterceptor {

        @Override
        public void init(Context context) {

        }

        @Override
        public void process(Postcard postcard, InterceptorCallback callback) {
            // When the route extras are 1 and no user is logged in, the route is interrupted and the login
            // page opened. A logged-in user falls through to default and the route continues.
            switch (postcard.getExtra()) {
                // Extras come from the target route's declaration. The login route itself must not
                // use 1, or opening it here would be interrupted again.
                case 1:
                    if (!Constants.AppConfig.USER_INFO.getIsLogin()) {
                        callback.onInterrupt(new RuntimeException("未登录"));
                        //未登录的情况下都跳转到登录界面
                        Router.getInstance().navigate("/module/service/LoginActivity");
                        break;
                    }
                default:
                    callback.onContinue(postcard);
                    break;
            }
        }
    }
}
