/*
 * Runs an SMS-checked password reset followed by login, on a view whose activity must be a
 * ForgetPwdActivity. sendCode checks the phone format, then asks the account SDK whether the
 * account exists. If it does, the presenter requests the READ_PHONE_STATE permission and then asks
 * for an SMS captcha. loginWithCaptcha validates the SMS code, resets the password, logs in to the
 * SDK and then logs in to the app server. Each step starts only from the callback of the step
 * before it. On success, loginCallback writes the session into the shared USER_INFO record and
 * registers the push client id.
 */
package com.pribevan.shangyu.module.login.presenter;

import com.igexin.sdk.PushManager;
import com.sdk.account.AccountApi;
import com.sdk.account.SmsCaptchaCallback;
import com.sdk.account.ValidateCallback;
import com.pribevan.shangyu.AppContext;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.constant.Constants;
import com.pribevan.shangyu.data.ResponseSubscriber;
import com.pribevan.shangyu.data.presenter.BasePresenter;
import com.pribevan.shangyu.manager.Permission;
import com.pribevan.shangyu.manager.PermissionCallback;
import com.pribevan.shangyu.manager.PermissionManager;
import com.pribevan.shangyu.module.login.ForgetPwdActivity;
import com.pribevan.shangyu.module.login.bean.UserBean;
import com.pribevan.shangyu.module.login.contract.LoginPageView;
import com.pribevan.shangyu.module.login.request.LoginRequest;
import com.pribevan.shangyu.module.mine.service.PushService;
import com.pribevan.shangyu.utils.AppUtils;
import com.pribevan.shangyu.utils.DialogUtil;
import com.pribevan.shangyu.utils.RegexUtils;
import com.pribevan.shangyu.utils.ToastUtil;
import com.pribevan.shangyu.utils.TrackUtils;

import java.util.List;

import com.sdk.account2.AccountExistCallback;
import com.sdk.account2.AccountManager;
import com.sdk.account2.LoginCallback;
import com.sdk.account2.ResetPasswordCallback;

public class PhoneLoginPresenter extends BasePresenter<LoginPageView> implements LoginContract {

    @Override
    public void sendCode(String phone) {
        // A malformed phone stops here with a toast, and no SDK call is made.
        if (!RegexUtils.isMobile(phone)) {
            view.showToast(AppUtils.getStringRes(R.string.phone_format_error));
            return;
        }
        // The phone is carried inside PhoneExistCallback because onResult only reports whether the
        // account is registered.
        AccountManager.checkAccountExist(view.getActivity(), phone, new PhoneExistCallback(phone));
    }


    private void sendCodeAfterPermission(final String phone) {
        // The cast requires the view's activity to be a ForgetPwdActivity. Only
        // onPermissionsChecked sends the SMS. The granted and result callbacks both show the
        // phone-permission dialog and call onBindSuccess without sending.
        PermissionManager.getInstance().request((ForgetPwdActivity) view.getActivity(), new PermissionCallback() {
            @Override
            public void onPermissionsGranted(List<String> grantedPermission) {
                DialogUtil.showPermissionDialog(AppUtils.getStringRes(R.string.permission_phone));
                view.onBindSuccess();
            }

            @Override
            public void onPermissionsChecked(boolean hasPermission) {
                AccountApi.getSmsCaptcha(view.getActivity(), new SendCodeCallback(), phone);
            }

            @Override
            public void onPermissionsResult(List<String> deniedPermission, List<String> neverAskAgainPermission) {
                DialogUtil.showPermissionDialog(AppUtils.getStringRes(R.string.permission_phone));
                view.onBindSuccess();
            }
        }, Permission.PHONE_READ_PHONE_STATE);

    }

    @Override
    public void loginWithCaptcha(String sessionKey, String phone, String captcha, String code) {
        // Both checks return early with a toast, so validation is never started for a malformed
        // phone or a captcha containing special characters.
        if (!(RegexUtils.isMobile(phone))) {
            view.showToast(AppUtils.getStringRes(R.string.phone_format_error));
            return;
        }
        if (AppUtils.containsSpecialChars(captcha)) {
            view.showToast(AppUtils.getStringRes(R.string.pwd_compile_ExChar));
            return;
        }
        // code is the value the SDK validates. The captcha argument is kept in CaptchaCallback and
        // later used as the password in resetPassword and login.
        AccountApi.validateSmsCaptcha(view.getActivity(), new CaptchaCallback(sessionKey, phone, captcha), phone, code);//code是输入的验证码
    }

    /**
     * On success it records a forgot-password tracking event, then passes the SDK's sessionKey to
     * the view through showCodeError. On error it shows the SDK message and puts the send_captcha
     * text in the phone-error slot.
     */
    public class SendCodeCallback implements SmsCaptchaCallback {
        @Override
        public void onSmsSent(String sessionKey) {
            TrackUtils.reportForgotPasswordCaptcha();
            view.showLoading();
            view.showCodeError(sessionKey);
        }

        @Override
        public void onError(int status, String msg) {
            view.showToast(msg);
            view.showPhoneError(AppUtils.getStringRes(R.string.send_captcha));
        }
    }

    public class PhoneExistCallback implements AccountExistCallback {

        private String phone;

        public PhoneExistCallback(String phone) {
            this.phone = phone;
        }

        @Override
        public void onResult(boolean isRegistered, String msg) {
            // Only a registered account goes on to request the SMS code. An unregistered one gets
            // an error toast and onBindSuccess.
            if (isRegistered) {
                sendCodeAfterPermission(phone);
            } else {
                ToastUtil.showWithIcon(R.mipmap.ic_toast_error, AppUtils.getStringRes(R.string.acount_not_exise));
                view.onBindSuccess();
            }
        }

        @Override
        public void onError2(int i, String msg) {
            // An SDK error is reported through onBindFailed and then onBindSuccess is also called.
            view.onBindFailed(i, msg);
            view.onBindSuccess();
        }
    }

    /**
     * Holds the values from loginWithCaptcha, because validateSmsCaptcha only receives the phone
     * and the code.
     */
    public class CaptchaCallback implements ValidateCallback {
        private String sessionKey;
        private String phone;
        private String captcha;

        public CaptchaCallback(String sessionKey, String phone, String captcha) {
            this.sessionKey = sessionKey;
            this.phone = phone;
            this.captcha = captcha;
        }

        @Override
        public void onSuccess() {
            // The reset must succeed before logging in, because login then uses the same captcha
            // value as the password.
            AccountManager.resetPassword(view.getActivity(), phone, sessionKey, captcha, new ResetPasswordCallback() {
                @Override
                public void onSuccess() {
                    view.onPasswordReset();
                    // SessionCallback receives the phone as its userId.
                    AccountManager.login(view.getActivity(), phone, captcha, new SessionCallback(phone));
                }

                @Override
                public void onError2(int i, String s) {
                    view.onBindFailed(i, s);
                }
            });
        }


        @Override
        public void onError(int status, String msg) {
            // Every validation error shows the fixed captcha_error string, and the SDK's msg is
            // dropped.
            view.showToast(AppUtils.getStringRes(R.string.captcha_error));
        }
    }


    /**
     * Exchanges the SDK sessionId for an app-server login, using the phone as userId and "ZB" as
     * thirdApp.
     */
    class SessionCallback implements LoginCallback {
        private String userId;

        public SessionCallback(String userId) {
            this.userId = userId;
        }

        @Override
        public void onLoginSuccess(String sessionId, String pwd, String extra) {
            LoginRequest request = new LoginRequest();
            request.setUserId(userId);
            request.setThirdApp("ZB");
            request.setSessionId(sessionId);
            subscribe2(getApi().login(request), loginCallback);

        }

        @Override
        public void onError2(int status, String msg) {
            view.showMessage(msg, status);
        }
    }

    /**
     * On success, uid, token (taken from the bean's sessionId), thirdlogin=false and isLogin=true
     * are written to USER_INFO and saved. Only then is the view notified.
     */
    ResponseSubscriber<UserBean> loginCallback = new ResponseSubscriber<UserBean>() {
        @Override
        public void onFailure(String msg, int statusCode) {
            view.showMessage(msg, statusCode);
        }

        @Override
        public void onSuccess(UserBean bean, int code) {
            Constants.AppConfig.USER_INFO.setUid(bean.getUserId());
            Constants.AppConfig.USER_INFO.setThirdlogin(false);
            Constants.AppConfig.USER_INFO.setToken(bean.getSessionId());
            Constants.AppConfig.USER_INFO.setIsLogin(true);
            Constants.AppConfig.USER_INFO.save();
           view.onLoginResult(bean, code, false, null);
            // The push client id is registered only after the login has been stored.
            PushService.bindClientId(PushManager.getInstance().getClientid(AppContext.getInstance()));
        }
    };


}
