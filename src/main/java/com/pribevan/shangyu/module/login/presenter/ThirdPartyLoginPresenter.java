/*
 * Logs a user in either through a social platform's authorization or by phone and code, and both
 * paths end in the same app-server login handled by ThirdPartyLoginCallback. authorize asks
 * UMShareAPI for the platform's user info. authListener builds a LoginRequest from the unionid,
 * icon and name, then removes the OAuth grant. login checks that the phone's account exists, logs
 * in through the account SDK, and loginCallback forwards the resulting sessionId. activityRef is
 * created on the first authorize or login call and released in detachView. Each use falls back to
 * view.getActivity() when the reference has been cleared.
 */
package com.pribevan.shangyu.module.login.presenter;

import android.app.Activity;
import android.widget.EditText;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.data.ResponseSubscriber;
import com.pribevan.shangyu.data.presenter.BasePresenter;
import com.pribevan.shangyu.module.login.bean.UserBean;
import com.pribevan.shangyu.module.login.contract.CodeView;
import com.pribevan.shangyu.module.login.request.LoginRequest;
import com.pribevan.shangyu.utils.AppUtils;
import com.pribevan.shangyu.utils.RegexUtils;
import com.pribevan.shangyu.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.Map;

import com.sdk.account2.AccountExistCallback;
import com.sdk.account2.AccountManager;
import com.sdk.account2.LoginCallback;

public class ThirdPartyLoginPresenter extends BasePresenter<CodeView> implements ThirdPartyLoginContract {
    /**
     * Stays null until authorize or login runs.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Set by login and read later in loginCallback, because onLoginSuccess does not carry the
     * phone.
     */
    private String phone;//手机号
    private String captcha;//验证码

    @Override
    public void authorize(SHARE_MEDIA type) {
        if (activityRef == null) {
            activityRef = new WeakReference<>(view.getActivity());
        }
        UMShareAPI.get(activityRef.get()).getPlatformInfo(activityRef.get() == null ?
                view.getActivity() : activityRef.get(), type, authListener);
    }

    @Override
    public void detachView() {
        if (activityRef != null) {
            // Release only happens if authorize or login created activityRef.
            UMShareAPI.get(activityRef.get()).release();
        }
        super.detachView();
    }

    @Override
    public void login(EditText phoneEdit, EditText codeEdit) {
        // Both fields are overwritten before validation, so even an invalid attempt replaces the
        // previous values.
        phone = phoneEdit.getText().toString().trim();//获取输入的电话号码或者注册号
        captcha = codeEdit.getText().toString().trim();
        if (!(RegexUtils.isMobile(phone))) {
            view.showToast(AppUtils.getStringRes(R.string.phone_format_error));
            return;
        }
        //  检查账号是否注册
        if (activityRef == null) {
            activityRef = new WeakReference<>(view.getActivity());
        }
        AccountManager.checkAccountExist(activityRef.get() == null ?
                view.getActivity() : activityRef.get(), phone, new AccountCheckCallback(captcha));
    }

    /**
     * 解除第三方授权
     */
    public void deleteAuth(SHARE_MEDIA type) {
        // activityRef must already have been set by authorize or login before this is called. The
        // null listener means the result of the removal is not observed.
        Activity activity = activityRef.get() == null ? view.getActivity() : activityRef.get();
        UMShareAPI.get(activityRef.get()).deleteOauth(activity, type, null);
    }

    /**
     * 友盟授权的第三方参数回调
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Only WEIXIN gets updateCountdown(4) and the logging-in message.
            if (platform.name().equals("WEIXIN")) {
                view.updateCountdown(4);
                view.showMessage("正在登陆...");
            }
            LoginRequest loginParams = new LoginRequest();
            // unionid becomes the user id. thirdApp maps WEIXIN to "WX", and any other platform
            // sends its enum name, so QQ sends "QQ".
            loginParams.setUserId(data.get("unionid"));//第三方用户唯一标识，即unionid
            loginParams.setThirdApp(platform.name().equals("WEIXIN") ?
                    "WX" : platform.name());
            loginParams.setIconUrl(data.get("iconurl"));
            loginParams.setUserNickName(data.get("name"));
            subscribe2(getApi().login(loginParams), new ThirdPartyLoginCallback(true, platform));
            // The grant is removed right after the login request is started, without waiting for
            // its result.
            deleteAuth(platform);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            deleteAuth(platform);
            // A message that contains the error_info string shows a not-installed toast: the QQ
            // one when the platform name equals the QQ string, otherwise the WX one. Any other
            // error shows a generic failure and resets the countdown to 0.
            if (t.getMessage().contains(AppUtils.getStringRes(R.string.error_info))) {
             ToastUtil.show(platform.name().equals(AppUtils.getStringRes(R.string.QQ)) ?
                        AppUtils.getStringRes(R.string.QQ_Uninstalled)
                        : AppUtils.getStringRes(R.string.WX_Uninstalled));
            } else {
                ToastUtil.showWithResult(ToastUtil.Result.ERROR, AppUtils.getStringRes(R.string.login_error));
                view.updateCountdown(0);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            deleteAuth(platform);
            view.updateCountdown(0);
            ToastUtil.showWithResult(ToastUtil.Result.ERROR, AppUtils.getStringRes(R.string.login_error));
        }
    };

    /**
     * thirdLogin and media are passed on to onLoginResult: true with the platform for social
     * login, and false with null for phone login.
     */
    class ThirdPartyLoginCallback extends ResponseSubscriber<UserBean> {
        private boolean thirdLogin;
        private SHARE_MEDIA media;

        public ThirdPartyLoginCallback(boolean isThirdLogin, SHARE_MEDIA media) {
            this.thirdLogin = isThirdLogin;
            this.media = media;
        }

        @Override
        public void onFailure(String msg, int statusCode) {
            // Only failure hides the loading shown by AccountCheckCallback. On success the view
            // handles the result in onLoginResult.
            view.hideLoading();
            view.showMessage(msg, statusCode);
        }

        @Override
        public void onSuccess(UserBean bean, int code) {
            view.onLoginResult(bean, code, thirdLogin, media);
        }
    }

    LoginCallback loginCallback = new LoginCallback() {
        @Override
        public void onLoginSuccess(String sessionId, String s1, String s2) {
            LoginRequest loginParams = new LoginRequest();
            // The phone comes from the field that login set, and "ZB" is used as thirdApp for this
            // path.
            loginParams.setUserId(phone);
            loginParams.setThirdApp("ZB");
            loginParams.setSessionId(sessionId);
            subscribe2(getApi().login(loginParams), new ThirdPartyLoginCallback(false, null));
        }

        @Override
        public void onError2(int status, String msg) {
            view.hideLoading();
            view.showMessage(msg, status);
        }
    };

    /**
     * captcha is captured when login runs. The phone given to AccountManager.login is onResult's
     * second argument, not the presenter's phone field.
     */
    public class AccountCheckCallback implements AccountExistCallback {
        private String captcha;

        public AccountCheckCallback(String captcha) {
            this.captcha = captcha;
        }

        @Override
        public void onResult(boolean isRegistered, String phone) {
            if (isRegistered) {
                view.showLoading(AppUtils.getStringRes(R.string.logining), false);
                // Loading is shown before the SDK login. loginCallback's onError2 and
                // ThirdPartyLoginCallback's onFailure hide it again.
                AccountManager.login(activityRef.get() == null ? view.getActivity() : activityRef.get(), phone, captcha, loginCallback);
            } else {
                // An unregistered account is reported with the fixed status -1.
                view.showMessage(AppUtils.getStringRes(R.string.acount_not_exise), -1);
            }
        }

        @Override
        public void onError2(int status, String msg) {
            view.showMessage(msg, status);
        }
    }
}
