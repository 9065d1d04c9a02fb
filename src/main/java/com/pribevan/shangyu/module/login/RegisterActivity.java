/*
 * Drives the registration screen. The user enters a phone number, password and captcha, requests a
 * captcha, then submits registration through RegisterPresenter, which reports back through the
 * BindPhoneView callbacks. Text watchers recompute which buttons are enabled on every edit. Flags
 * block duplicate captcha and register requests until a callback clears them. showProgress starts
 * a 60-second resend countdown, which resetCaptchaButton and onDestroy stop; the token saved by
 * showCodeError is sent with the register call.
 */
package com.pribevan.shangyu.module.login;

import android.app.Activity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.base.BaseMvpActivity;
import com.pribevan.shangyu.data.presenter.BasePresenter;
import com.pribevan.shangyu.manager.AppManager;
import com.pribevan.shangyu.manager.TimerManager;
import com.pribevan.shangyu.module.WebViewH5Activity;
import com.pribevan.shangyu.module.login.bean.UserBean;
import com.pribevan.shangyu.module.login.contract.BindPhoneView;
import com.pribevan.shangyu.module.login.presenter.RegisterPresenter;
import com.pribevan.shangyu.network.RetrofitClient;
import com.pribevan.shangyu.utils.AppUtils;
import com.pribevan.shangyu.utils.ToastUtil;
import com.pribevan.shangyu.utils.TrackUtils;
import com.pribevan.shangyu.view.LoginEditText;

@Route(path = "/RegisterActivity/RegisterActivity")
public class RegisterActivity extends BaseMvpActivity<RegisterPresenter> implements View.OnTouchListener, BindPhoneView {
    @BindView(R.id.et_phone)
    LoginEditText etPhone;
    @BindView(R.id.et_captcha)
    LoginEditText etCaptcha;
    @BindView(R.id.et_password)
    LoginEditText etPassword;
    @BindView(R.id.tv_send_captcha)
    TextView tvSendCaptcha;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_error_hint)
    TextView tvErrorHint;
    @BindView(R.id.user_protocol)
    TextView userProtocol;
    @BindView(R.id.ll_register)
    LinearLayout llRegister;
    private TimerManager.DelayedTask countDownTimer;
    /**
     * True while the resend countdown runs, and keeps the send button disabled even when the
     * inputs are valid.
     */
    private boolean captchaCounting = false;
    /**
     * Set on a register click and cleared by showToast, showNameError or showPasswordError; repeat
     * submits are ignored in between.
     */
    private boolean registering = false;
    /**
     * Set on a send-captcha click and cleared by hideProgress, showToast or resetCaptchaButton.
     */
    private boolean captchaRequesting = false;
    /**
     * Stays null until showCodeError stores a value; register sends whatever is held at that
     * moment.
     */
    private String token;

    @Override
    public RegisterPresenter getPresenter() {
        // Returns a new RegisterPresenter on every call.
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initViews() {
        setTitle(R.string.register);
        // The watcher fields are assigned while the object is constructed, before any instance
        // method can run, so they are non-null here.
        bindListeners();
    }

    private void bindListeners() {
        etPhone.setOnTextChangedListener(phoneWatcher);
        etPassword.setOnTextChangedListener(passwordWatcher);
        etCaptcha.setOnTextChangedListener(captchaWatcher);
        llRegister.setOnTouchListener(this);
    }

    /**
     * Example: phone "138", password "abc12" (5 characters) and an empty captcha disable both
     * buttons. A sixth password character enables send-captcha unless a countdown is running, and
     * register still needs a captcha. Every edit also hides and empties the error hint.
     */
    private void updateButtonState(String captcha, String phone, String password) {
        tvSendCaptcha.setEnabled(!TextUtils.isEmpty(phone) && password.length() >= 6 && !captchaCounting);
        tvRegister.setEnabled(!TextUtils.isEmpty(phone) && password.length() >= 6 && !TextUtils.isEmpty(captcha));
        tvErrorHint.setVisibility(View.INVISIBLE);
        tvErrorHint.setText("");
    }

    public RegisterPresenter newPresenter() {
        return new RegisterPresenter();
    }

    @OnClick({R.id.tv_send_captcha, R.id.tv_register, R.id.user_protocol})
    public void onClick(View view) {
        // This app-wide rapid-click check comes on top of the debouncing listener that delivers
        // the click.
        if (AppUtils.isFrequentClick()) return;
        switch (view.getId()) {
            case R.id.tv_send_captcha:                      //发送验证码
                if (!captchaRequesting) {
                    captchaRequesting = true;
                    ((RegisterPresenter) getMvpPresenter()).sendCode(etPhone, etPassword);
                }
                break;
            case R.id.tv_register:
                if (!registering) {
                    String captcha = etCaptcha.getText().toString().trim();
                    String phone = etPhone.getText().toString().trim();
                    String password = etPassword.getText().toString().trim();
                    // onTouch ignores its arguments, so nulls are passed just to hide the three
                    // keyboards.
                    onTouch(null, null);
                    // The inputs are read before the flag is set, and the flag stays set until a
                    // result callback arrives.
                    registering = true;
                    ((RegisterPresenter) getMvpPresenter()).register(token, captcha, phone, password);
                }
                break;
            case R.id.user_protocol:
                // The agreement page address is the article base URL followed by a string
                // resource.
                WebViewH5Activity.openWebView(RetrofitClient.getArticleUrl() +getString(R.string.user_protocol_url), getString(R.string.user_agreement));
                break;
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showProgress() {
        // Here a progress signal starts the resend countdown on the send-captcha button.
        startCountDown();
    }

    private void startCountDown() {
        tvSendCaptcha.setEnabled(false);
        captchaCounting = true;
        // Shows the full 60s at once, before any tick arrives.
        tvSendCaptcha.setText(getString(R.string.login_again_time) + "60s");    //展示倒计时
        countDownTimer = new TimerManager.DelayedTask(1000, 1000) {
            @Override
            public void onTick(long count) {
                captchaCounting = true;
                // The remaining seconds are 60 minus the tick count: count 15 shows 45s, and count
                // 60 gives 0 and resets the button.
                long temp = 60 - count;
                tvSendCaptcha.setText(getString(R.string.login_again_time) + temp + "s");
                if (temp == 0)
                    resetCaptchaButton(getString(R.string.login_again_time));
            }
        };
        TimerManager.schedule(countDownTimer);
    }

    //重置验证码按钮
    private void resetCaptchaButton(String hint) {
        // Because onTick also calls this, the reset stops the ticking through
        // TimerManager.cancelAll.
        TimerManager.cancelAll();
        String phone = etPhone.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        // Re-enabling ignores the captcha field: a non-empty phone and a password of at least 6
        // characters are enough to resend.
        tvSendCaptcha.setEnabled(!TextUtils.isEmpty(phone) && password.length() >= 6);
        tvSendCaptcha.setText(hint);
        captchaCounting = false;
        captchaRequesting = false;
    }

    @Override
    public void showPhoneError(String error) {
        // The error text replaces the countdown label on the send button, and the send flags are
        // cleared so the request can be retried.
        resetCaptchaButton(error);
    }

    @Override
    public void showCodeError(String token) {
        // Only stores the value for the next register call and changes nothing on screen.
        this.token = token;
    }

    @Override
    public void showToast(String msg) {
        tvErrorHint.setVisibility(View.VISIBLE);
        tvErrorHint.setText(msg);
        // Clearing both flags lets the user retry either request after the message is shown.
        registering = false;
        captchaRequesting = false;
    }

    @Override
    public void onLoginResult(UserBean userBean, int loginType, boolean isNewUser, SHARE_MEDIA platformType) {
        // Closes the login screen as well as this one, then shows the success toast.
        AppManager.getInstance().finishActivityByClass(LoginActivity.class);
        AppManager.getInstance().finishActivity(this);
        showSuccessToast(getString(R.string.login_success));
    }

    @Override
    public void showMessage(String msg, int code) {
        showErrorToast(msg);
    }

    @Override
    public void showNameError(String msg) {
        // Acts as the register-success path: it reports the event and shows a success toast but
        // leaves this screen open.
        TrackUtils.reportRegisterSuccess();
        registering = false;
        ToastUtil.showWithIcon(R.mipmap.ic_toast_success, getString(R.string.register_success));
    }

    @Override
    public void showPasswordError(String msg) {
        // Clears only the register flag, so the inputs stay as they are for another submit.
        registering = false;
        ToastUtil.showWithIcon(R.mipmap.ic_toast_error,"注册失败");
    }

    @Override
    public void hideProgress() {
        captchaRequesting = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        setStatsFieldsFull("注册", "", "", "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so that onTick does not update the views of a destroyed activity.
        TimerManager.cancelAll();
        captchaCounting = false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        AppUtils.hideSoftInput(etPhone);
        AppUtils.hideSoftInput(etPassword);
        AppUtils.hideSoftInput(etCaptcha);
        // Returns false, so the touch is not consumed and the layout still handles it normally.
        return false;
    }

    //输入手机号监听器
    LoginEditText.TextChangedCallback phoneWatcher = new LoginEditText.TextChangedCallback() {
        // Each watcher takes its own field from the callback text and reads the other two fields
        // from their views before recomputing the button state.
        @Override
        public void onTextChanged(CharSequence c, int start, int before, int count) {
            String password = etPassword.getText().toString().trim();
            String captcha = etCaptcha.getText().toString().trim();
            updateButtonState(captcha, c.toString(), password);
        }
    };

    //密码监听器
    LoginEditText.TextChangedCallback passwordWatcher = new LoginEditText.TextChangedCallback() {
        @Override
        public void onTextChanged(CharSequence c, int start, int before, int count) {
            String phone = etPhone.getText().toString().trim();
            String captcha = etCaptcha.getText().toString().trim();
            updateButtonState(captcha, phone, c.toString().trim());
        }
    };

    //验证码监听器
    LoginEditText.TextChangedCallback captchaWatcher = new LoginEditText.TextChangedCallback() {
        @Override
        public void onTextChanged(CharSequence c, int start, int before, int count) {
            String phone = etPhone.getText().toString().trim();
            String password = etPassword.getText().toString().trim();
            updateButtonState(c.toString(), phone, password);
        }
    };
}
