/*
 * Registers a new account by SMS, on a view whose activity must be a RegisterActivity. sendCode
 * reads and checks the phone field, then confirms through the account SDK that the account does
 * not exist yet. After the READ_PHONE_STATE permission check, it asks for a captcha tied to the
 * phone and password fields. register checks the phone and password, then calls
 * registerBySmsCaptcha. When that returns a non-empty session key, validateAccount posts the SDK
 * user's session id to the app server. On success, registerCallback stores the login in the shared
 * USER_INFO record and registers the push client id.
 */
package com.pribevan.shangyu.module.login.presenter;

import android.widget.EditText;

import com.igexin.sdk.PushManager;
import com.pribevan.shangyu.AppContext;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.constant.Constants;
import com.pribevan.shangyu.data.ResponseSubscriber;
import com.pribevan.shangyu.data.presenter.BasePresenter;
import com.pribevan.shangyu.manager.Permission;
import com.pribevan.shangyu.manager.PermissionCallback;
import com.pribevan.shangyu.manager.PermissionManager;
import com.pribevan.shangyu.module.login.RegisterActivity;
import com.pribevan.shangyu.module.login.bean.UserBean;
import com.pribevan.shangyu.module.login.contract.BindPhoneView;
import com.pribevan.shangyu.module.login.request.ValidateRequest;
import com.pribevan.shangyu.module.mine.service.PushService;
import com.pribevan.shangyu.utils.AppUtils;
import com.pribevan.shangyu.utils.DialogUtil;
import com.pribevan.shangyu.utils.RegexUtils;
import com.pribevan.shangyu.utils.ToastUtil;
import com.pribevan.shangyu.utils.TrackUtils;

import java.util.List;

import com.sdk.account2.AccountExistCallback;
import com.sdk.account2.AccountManager;
import com.sdk.account2.SmsCaptchaCallback;
import com.sdk.account2.RegisterSmsCallback;

public class RegisterPresenter extends BasePresenter<BindPhoneView> implements RegisterContract {


    @Override
    public void sendCode(EditText phoneEdit, EditText pwdEdit) {
        // Despite its name, pwd_number holds the trimmed text of the phone field.
        String pwd_number = phoneEdit.getText().toString().trim();
        if (!(RegexUtils.isMobile(pwd_number))) {
            view.showToast(AppUtils.getStringRes(R.string.phone_format_error));
            return;
        }
        // The EditTexts are passed along rather than their text, so the send step reads them again
        // when it actually runs.
        AccountManager.checkAccountExist(view.getActivity(), pwd_number, new RegisterAccountCallback(phoneEdit,pwdEdit));
    }

    private void sendCodeAfterPermission(final EditText phoneEdit, final EditText pwdEdit) {

        // Only onPermissionsChecked requests the SMS. The granted and result callbacks show the
        // phone-permission dialog and hide progress instead.
        PermissionManager.getInstance().request((RegisterActivity) view.getActivity(), new PermissionCallback() {
            @Override
            public void onPermissionsGranted(List<String> grantedPermission) {
                DialogUtil.showPermissionDialog(AppUtils.getStringRes(R.string.permission_phone));
                view.hideProgress();
            }

            @Override
            public void onPermissionsChecked(boolean hasPermission) {
                // The phone text is trimmed but the password text is passed as typed, so spaces in
                // it are kept.
                AccountManager.getSmsCaptchaWithSession(view.getActivity(), phoneEdit.getText().toString().trim(), pwdEdit.getText().toString(), new SmsCaptchaCallback() {
                    @Override
                    public void onSmsSent(String sessionKey) {
                        TrackUtils.reportCaptchaRequest();
                        view.showProgress();
                        // The SDK's sessionKey is handed to the view through showCodeError.
                        view.showCodeError(sessionKey);
                    }

                    @Override
                    public void onError2(int status, String msg) {//status为错误状态码，msg为错误信息
                        view.showPhoneError(AppUtils.getStringRes(R.string.send_captcha));
                        ToastUtil.showWithResult(ToastUtil.Result.ERROR,msg);
                    }
                });
            }

            @Override
            public void onPermissionsResult(List<String> deniedPermission, List<String> neverAskAgainPermission) {
                DialogUtil.showPermissionDialog(AppUtils.getStringRes(R.string.permission_phone));
                view.hideProgress();
            }
        }, Permission.PHONE_READ_PHONE_STATE);
    }

    /**
     * Failures show in the password-error slot. On success the name error is cleared with "" and
     * the session is stored in USER_INFO and saved before the view is notified.
     */
    ResponseSubscriber<UserBean> registerCallback = new ResponseSubscriber<UserBean>() {
        @Override
        public void onFailure(String msg, int statusCode) {
            view.showPasswordError(msg);
        }

        @Override
        public void onSuccess(UserBean bean, int code) {
            view.showNameError("");
            Constants.AppConfig.USER_INFO.setUid(bean.getUserId());
            Constants.AppConfig.USER_INFO.setThirdlogin(false);
            Constants.AppConfig.USER_INFO.setToken(bean.getSessionId());
            Constants.AppConfig.USER_INFO.setIsLogin(true);
            Constants.AppConfig.USER_INFO.save();
            view.onLoginResult(bean, code, false, null);
            PushService.bindClientId(PushManager.getInstance().getClientid(AppContext.getInstance()));
        }
    };

    @Override
    public void register(final String nickName, String smsToken, final String cellPhone, final String pwd) {
        // Each check returns early with a toast, so the SDK is not called for a bad phone or a
        // password with special characters.
        if (!RegexUtils.isMobile(cellPhone)) {//正则解析电话号码；
            view.showToast(AppUtils.getStringRes(R.string.phone_format_error));
            return;
        }
        if (AppUtils.containsSpecialChars(pwd)) {
            view.showToast(AppUtils.getStringRes(R.string.pwd_compile_ExChar));
            return;
        }
        // Only nickName and smsToken go to the SDK. cellPhone and pwd are used for the checks
        // above, and cellPhone is passed on to validateAccount.
        AccountManager.registerBySmsCaptcha(view.getActivity(), nickName, smsToken, new RegisterSmsCallback() {
            @Override
            public void onRegisterSmsSuccess(String sessionKey) {
                // A null or empty session key is treated as failure with a fixed message. Only a
                // non-empty key moves on to validation.
                if (sessionKey == null || sessionKey.equals("")) {
                    view.showPasswordError("注册失败");
                } else {
                    validateAccount(sessionKey, cellPhone);
                }
            }

            @Override
            public void onError2(int status, String msg) {
                view.showPasswordError(msg);

            }
        });
    }


    private void validateAccount(String token, String cellPhone) {
        // The request is built from the session id that AccountManager.getUserInfo() returns at
        // call time.
        ValidateRequest params = new ValidateRequest(AccountManager.getUserInfo().getSessionId());
        subscribe2(getApi().validate(params), registerCallback);
    }

    /**
     * Works the opposite way from a login check: only an unregistered phone goes on to send the
     * code. An existing account or an SDK error shows a toast and hides progress.
     */
    public class RegisterAccountCallback implements AccountExistCallback {
        private EditText phoneEdit, pwdEdit;

        public RegisterAccountCallback(EditText phoneEdit, EditText pwdEdit) {
            this.phoneEdit = phoneEdit;
            this.pwdEdit = pwdEdit;
        }

        @Override
        public void onResult(boolean isRegistered, String msg) {
            if (!isRegistered) {
                sendCodeAfterPermission(phoneEdit,pwdEdit);
            } else {
                ToastUtil.show(AppUtils.getStringRes(R.string.account_exise));
                view.hideProgress();
            }
        }

        @Override
        public void onError2(int status, String msg) {
            ToastUtil.show(msg);
            view.hideProgress();
        }
    }
}
