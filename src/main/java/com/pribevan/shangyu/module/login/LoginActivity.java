/*
 * Login screen for phone and password, or third-party authorisation through WeChat or QQ, using
 * ThirdPartyLoginPresenter, which reports back through the CodeView callbacks. Watchers enable
 * login once a phone is entered and the password has at least six characters. isLogging blocks
 * repeated submits until showToast or showMessage reports a failure. On success, onLoginResult
 * stores the user in Constants.AppConfig.USER_INFO, registers the push client id, checks phone
 * binding, posts true on EventBus and closes with RESULT_OK.
 */
package com.pribevan.shangyu.module.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.igexin.sdk.PushManager;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.pribevan.shangyu.AppContext;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.base.BaseMvpActivity;
import com.pribevan.shangyu.constant.Constants;
import com.pribevan.shangyu.data.presenter.BasePresenter;
import com.pribevan.shangyu.module.login.bean.UserBean;
import com.pribevan.shangyu.module.login.contract.CodeView;
import com.pribevan.shangyu.module.login.presenter.BindPhonePresenter;
import com.pribevan.shangyu.module.login.presenter.ThirdPartyLoginPresenter;
import com.pribevan.shangyu.module.mine.service.PushService;
import com.pribevan.shangyu.module.news.contract.ValueConsumer;
import com.pribevan.shangyu.utils.AppUtils;
import com.pribevan.shangyu.utils.Router;
import com.pribevan.shangyu.utils.ToastUtil;
import com.pribevan.shangyu.utils.TrackUtils;
import com.pribevan.shangyu.view.LoginEditText;

import org.greenrobot.eventbus.EventBus;

/**
 * description: 登录界面
 */
@Route(path = "/module/service/LoginActivity")
public class LoginActivity extends BaseMvpActivity implements View.OnTouchListener, CodeView, ValueConsumer<Boolean> {

    @BindView(R.id.et_phone)
    LoginEditText etPhone;
    @BindView(R.id.et_password)
    LoginEditText etPassword;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.tv_error_hint)
    TextView tvErrorHint;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.login_weixin)
    ImageView loginWeixin;
    @BindView(R.id.login_qq)
    ImageView loginQq;
    /**
     * Set on a login click and cleared only by showToast or showMessage.
     */
    private boolean isLogging;
    @BindView(R.id.rl_login)
    RelativeLayout rlLogin;


    @Override
    public BasePresenter getPresenter() {
        return newPresenter();
    }

    private void initListeners() {
        etPhone.setOnTextChangedListener(phoneWatcher);
        etPassword.setOnTextChangedListener(passwordWatcher);
        rlLogin.setOnTouchListener(this);
    }

    LoginEditText.TextChangedCallback phoneWatcher = new LoginEditText.TextChangedCallback() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String pwd = etPassword.getText().toString().trim();
            // s is the untrimmed phone text, while the password is trimmed. A password of "abc12"
            // keeps login disabled; "abc123" enables it once a phone is present.
            tvLogin.setEnabled(!TextUtils.isEmpty(s) && pwd.length() >= 6);
            tvErrorHint.setVisibility(View.INVISIBLE);
            tvErrorHint.setText("");
        }
    };
    LoginEditText.TextChangedCallback passwordWatcher = new LoginEditText.TextChangedCallback() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String phone = etPhone.getText().toString().trim();
            tvLogin.setEnabled(!TextUtils.isEmpty(phone) && s.toString().trim().length() >= 6);
            tvErrorHint.setVisibility(View.INVISIBLE);
            tvErrorHint.setText("");
        }
    };

    public ThirdPartyLoginPresenter newPresenter() {
        return new ThirdPartyLoginPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_log_in;
    }

    @Override
    public void initViews() {
        initListeners();
    }

    @OnClick({R.id.iv_back, R.id.tv_login, R.id.tv_forget_pwd, R.id.tv_register, R.id.login_weixin, R.id.login_qq})
    public void onClick(View view) {
        // isFrequentClick throttles every button on this screen in addition to the debounced
        // listeners.
        if (AppUtils.isFrequentClick()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_login:
                if (!isLogging) {
                    // The flag is set before the request, so a second tap while the first login is
                    // pending is ignored.
                    isLogging = true;
                    ((ThirdPartyLoginPresenter) getMvpPresenter()).login(etPhone, etPassword);
                    // Passing nulls works because onTouch ignores its arguments and only hides the
                    // keyboards.
                    onTouch(null, null);
                }
                break;

            case R.id.tv_forget_pwd:
                TrackUtils.reportForgotPasswordClick();
                Router.getInstance().navigate("/ForgetPwdActivity/ForgetPwdActivity");
                break;

            case R.id.tv_register:
                TrackUtils.reportLoginClick();
                Router.getInstance().navigate("/RegisterActivity/RegisterActivity");
                break;

            case R.id.login_weixin:
                ((ThirdPartyLoginPresenter) getMvpPresenter()).authorize(SHARE_MEDIA.WEIXIN);
                break;

            case R.id.login_qq:
                ((ThirdPartyLoginPresenter) getMvpPresenter()).authorize(SHARE_MEDIA.QQ);
                break;

            default:
                break;
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showToast(String msg) {
        tvErrorHint.setVisibility(View.VISIBLE);
        tvErrorHint.setText(msg);
        // Clearing isLogging lets the user try logging in again after the error is shown.
        isLogging = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        setStatsFieldsFull("登录", "", "", "");
    }

    @Override
    public void onLoginResult(UserBean userBean, int thirdBind, boolean isLogin, SHARE_MEDIA share_media) {
        // Concatenating with "" turns the numeric user id into the string the tracker expects.
        TrackUtils.reportLoginSuccess("" + userBean.getUserId(), share_media);
        Constants.AppConfig.USER_INFO.setUid(userBean.getUserId());
        Constants.AppConfig.USER_INFO.setThirdlogin(isLogin);
        Constants.AppConfig.USER_INFO.setToken(userBean.getSessionId());
        Constants.AppConfig.USER_INFO.setIsLogin(true);
        Constants.AppConfig.USER_INFO.isBind = userBean.isBind;
        // save is called only after every field, including isBind, has been set.
        Constants.AppConfig.USER_INFO.save();
        // The push client id is fetched from PushManager and registered with PushService for this
        // user.
        PushService.bindClientId(PushManager.getInstance().getClientid(AppContext.getInstance()));
        ToastUtil.showWithIcon(R.mipmap.ic_toast_success, getString(R.string.login_success));

        hideLoading();
        // The phone-binding check runs after the session token and login flag are stored.
        BindPhonePresenter.checkBindPhone();
        // RESULT_OK tells a caller that started this screen for a result that login succeeded;
        // accept(true) also notifies EventBus subscribers.
        setResult(RESULT_OK);
        accept(true);
        finish();
    }

    @Override
    public void showMessage(String errorMsg, int errorCode) {
        ToastUtil.showWithIcon(R.mipmap.ic_toast_error, errorCode == 601 ? getString(R.string.error_noNetwork) : errorMsg);
        // Passing 0 takes the branch that hides the loading indicator.
        updateCountdown(0);
        isLogging = false;
    }

    @Override
    public void updateCountdown(int secondAgain) {
        // Only 0 hides loading; any other value shows the logging-in message instead.
        if (secondAgain == 0) {
            hideLoading();
        } else {
            showMessage(getString(R.string.logining));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4 is simply a nonzero value, so the logging-in message is shown before UMShareAPI
        // handles the returned result.
        updateCountdown(4);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        AppUtils.hideSoftInput(etPhone);
        AppUtils.hideSoftInput(etPassword);
        return false;
    }

    /**
     * 登录成功后通过 EventBus 发送登录事件
     */
    @Override
    public void accept(Boolean t) {
        // The Boolean itself is posted, so subscribers receive it by its Boolean type.
        EventBus.getDefault().post(t);
    }
}
