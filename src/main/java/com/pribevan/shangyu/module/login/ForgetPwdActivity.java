/*
 * Password-reset screen: the user enters phone, captcha and new password, which go to
 * PhoneLoginPresenter, and results return through the LoginPageView callbacks. Three input
 * watchers share updateButtonStates, which enables send-captcha and confirm and clears the error
 * hint on each edit. isSending and isCounting mark a code request and its resend countdown.
 * showLoading starts the countdown through TimerManager, and resetSendButton, showToast and
 * onBindSuccess clear the flags. On success, both the login screen and this screen are finished.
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
import com.pribevan.shangyu.module.login.contract.LoginPageView;
import com.pribevan.shangyu.module.login.bean.UserBean;
import com.pribevan.shangyu.module.login.presenter.PhoneLoginPresenter;
import com.pribevan.shangyu.utils.AppUtils;
import com.pribevan.shangyu.utils.ToastUtil;
import com.pribevan.shangyu.utils.TrackUtils;
import com.pribevan.shangyu.view.LoginEditText;

/**
 * description: 忘记密码
 */
@Route(path = "/ForgetPwdActivity/ForgetPwdActivity")
public class ForgetPwdActivity extends BaseMvpActivity implements View.OnTouchListener, LoginPageView {

    @BindView(R.id.et_phone)
    LoginEditText etPhone;
    @BindView(R.id.et_captcha)
    LoginEditText etCaptcha;
    @BindView(R.id.tv_send_captcha)
    TextView tvSendCaptcha;
    @BindView(R.id.et_new_pwd)
    LoginEditText etNewPwd;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_error_hint)
    TextView tvErrorHint;
    /**
     * True while the resend countdown runs; updateButtonStates keeps the send button disabled
     * while it is set.
     */
    private boolean isCounting;
    /**
     * Set when the send button is clicked and cleared by resetSendButton, showToast or
     * onBindSuccess; while set, further clicks do not call sendCode.
     */
    private boolean isSending = false;
    @BindView(R.id.ll_forget_pwd)
    LinearLayout llForgetPwd;
    private TimerManager.DelayedTask countDownTimer;
    /**
     * Holds the last string delivered to showCodeError and is sent as the first argument of
     * loginWithCaptcha; it stays null until that callback has run.
     */
    private String captchaToken;

    @Override
    public BasePresenter getPresenter() {
        return newPresenter();
    }

    public PhoneLoginPresenter newPresenter() {
        // Unlike BindPhonePresenter, this presenter is created without a reference to the
        // activity.
        return new PhoneLoginPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void initViews() {
        setTitle(R.string.forget_pwd);
        setUpListeners();
    }

    private void setUpListeners() {
        etPhone.setOnTextChangedListener(phoneWatcher);
        etNewPwd.setOnTextChangedListener(newPwdWatcher);
        etCaptcha.setOnTextChangedListener(captchaWatcher);
        llForgetPwd.setOnTouchListener(this);
    }

    LoginEditText.TextChangedCallback phoneWatcher = new LoginEditText.TextChangedCallback() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each watcher reads the other two inputs afresh, so the button states reflect all
            // three fields whichever one changed.
            String password = etNewPwd.getText().toString().trim();
            String captcha = etCaptcha.getText().toString().trim();
            updateButtonStates(captcha, s.toString(), password);
        }
    };
    LoginEditText.TextChangedCallback newPwdWatcher = new LoginEditText.TextChangedCallback() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String phone = etPhone.getText().toString().trim();
            String captcha = etCaptcha.getText().toString().trim();
            updateButtonStates(captcha, phone, s.toString().trim());
        }
    };
    LoginEditText.TextChangedCallback captchaWatcher = new LoginEditText.TextChangedCallback() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String phone = etPhone.getText().toString().trim();
            String password = etNewPwd.getText().toString().trim();
            updateButtonStates(s.toString(), phone, password);
        }
    };

    /**
     * Parameter s is the phone number. Confirm needs a non-empty phone, a non-empty captcha and a
     * password of at least six characters: "12345" keeps it disabled, "123456" enables it. Send
     * stays disabled during a countdown even when a phone is entered. Any edit hides and empties
     * the error hint.
     */
    private void updateButtonStates(String captcha, String s, String password) {
        tvSendCaptcha.setEnabled(!TextUtils.isEmpty(s) && !isCounting);
        tvConfirm.setEnabled(!TextUtils.isEmpty(s) && password.length() >= 6 && !TextUtils.isEmpty(captcha));
        tvErrorHint.setVisibility(View.INVISIBLE);
        tvErrorHint.setText("");
    }

    @OnClick({R.id.tv_send_captcha, R.id.tv_confirm})
    public void onClick(View view) {
        // isFrequentClick throttles both buttons in addition to the debounced listeners attached
        // at bind time.
        if (AppUtils.isFrequentClick()) return;
        String phone = etPhone.getText().toString().trim();
        String newPwd = etNewPwd.getText().toString().trim();
        String code = etCaptcha.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_send_captcha:
                // The flag blocks a second sendCode until one of the callbacks clears it.
                if (!isSending) {
                    isSending = true;
                    ((PhoneLoginPresenter) getMvpPresenter()).sendCode(phone);
                }
                break;

            case R.id.tv_confirm:
                ((PhoneLoginPresenter) getMvpPresenter()).loginWithCaptcha(captchaToken, phone, newPwd, code);
                // Passing nulls works because onTouch ignores its arguments and only hides the
                // soft keyboards.
                onTouch(null, null);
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
    public void showLoading() {
        tvSendCaptcha.setEnabled(false);
        isCounting = true;
        tvSendCaptcha.setText(getString(R.string.login_again_time) + 60 + "s");
        // Starts the resend countdown: the button is disabled, labelled with 60 seconds, and a
        // DelayedTask is scheduled on TimerManager.
        countDownTimer = new TimerManager.DelayedTask(1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                ForgetPwdActivity.this.isCounting = true;
                // The label shows 60 minus the value passed to onTick; when that reaches 0,
                // resetSendButton restores the button.
                long showTime = 60L - millisUntilFinished;
                ForgetPwdActivity.this.tvSendCaptcha.setText(ForgetPwdActivity.this.getString(R.string.login_again_time)
                        + showTime + "s");
                if (showTime == 0L) {
                    ForgetPwdActivity.this.resetSendButton(ForgetPwdActivity.this.getString(R.string.login_again_time));
                }
            }
        };
        TimerManager.schedule(countDownTimer);
    }

    private void resetSendButton(String info) {
        // After the timers are cancelled, the button is re-enabled only if a phone number is
        // present, and both flags are cleared so a new code can be requested.
        TimerManager.cancelAll();
        String phone = etPhone.getText().toString().trim();
        tvSendCaptcha.setEnabled(!TextUtils.isEmpty(phone));
        tvSendCaptcha.setText(info);
        isCounting = false;
        isSending = false;
    }

    @Override
    public void showPhoneError(String smsCodeMessage) {
        // The error message itself becomes the send button's label.
        resetSendButton(smsCodeMessage);
    }

    @Override
    public void showCodeError(String codeMessage) {
        // The value received here is kept as captchaToken and sent with the confirm request.
        captchaToken = codeMessage;
    }

    @Override
    public void showToast(String msg) {
        tvErrorHint.setVisibility(View.VISIBLE);
        tvErrorHint.setText(msg);
        // Clearing both flags after a reported error lets the next edit re-enable sending and lets
        // a click call sendCode again.
        isCounting = false;
        isSending = false;
    }

    @Override
    public void onLoginResult(UserBean userBean, int thirdBind, boolean isLogin, SHARE_MEDIA share_media) {
        // The login screen is finished as well, so the user does not return to it after a
        // successful reset.
        AppManager.getInstance().finishActivityByClass(LoginActivity.class);
        AppManager.getInstance().finishActivity(this);
        hideLoading();
        showSuccessToast(getString(R.string.login_success));
    }

    @Override
    public void showMessage(String errorMsg, int errorCode) {
        showErrorToast(errorMsg);
    }

    @Override
    public void onPasswordReset() {
        TrackUtils.reportPasswordChanged();
        showMessage(getString(R.string.changePwd));
    }

    @Override
    public void onBindFailed(int errorCode, String errorMessage) {
        // Error code 601 is shown as the no-network message; any other code shows the message it
        // came with.
        ToastUtil.showWithIcon(R.mipmap.ic_toast_error, errorCode == 601 ? getString(R.string.error_noNetwork) : errorMessage);
    }

    @Override
    public void onBindSuccess() {
        isSending = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        setStatsFieldsFull("忘记密码", "", "", "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Timers are cancelled on destroy so no tick updates this screen's views afterwards.
        TimerManager.cancelAll();
        isCounting = false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        AppUtils.hideSoftInput(etCaptcha);
        AppUtils.hideSoftInput(etPhone);
        AppUtils.hideSoftInput(etNewPwd);
        // Returning false leaves the touch unconsumed, so the layout still handles it normally.
        return false;
    }
}
