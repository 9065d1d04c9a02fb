/*
 * Lets the user verify a phone number with a captcha and hands the number and code to
 * BindPhonePresenter. Text watchers enable the send and validate buttons as the input becomes
 * usable, and onClick either requests a code or submits the one entered. The presenter reports
 * back through startCountDown or onSendCaptchaFailed. Both of these go through
 * resetSendCaptchaButton, which restores the button and cancels any running countdown.
 */
package com.pribevan.shangyu.module.login;

import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.base.BaseMvpActivity;
import com.pribevan.shangyu.data.presenter.BasePresenter;
import com.pribevan.shangyu.module.login.presenter.BindPhonePresenter;
import com.pribevan.shangyu.utils.PhoneUtils;
import com.pribevan.shangyu.utils.StringUtils;
import com.pribevan.shangyu.view.LoginEditText;

/**
 * description: 绑定手机号码
 */
@Route(path = "/BindPhoneActivity/BindPhoneActivity")
public class BindPhoneActivity extends BaseMvpActivity {
    @BindView(R.id.et_phone)
    LoginEditText et_phone;
    @BindView(R.id.et_captcha)
    LoginEditText et_captcha;
    @BindView(R.id.tv_send_captcha)
    Button tv_send_captcha;
    @BindView(R.id.tv_validate)
    Button tv_validate;
    @BindView(R.id.tv_explain)
    TextView tv_explain;


    @Override
    public BasePresenter getPresenter() {
        // Each call builds a new presenter bound to this activity. The click handlers reach it
        // through getMvpPresenter and cast it back to BindPhonePresenter, so that cast depends on
        // this return type.
        return newPresenter();
    }

    public BindPhonePresenter newPresenter() {
        return new BindPhonePresenter(this);
    }

    @Override
    public int getLayoutId() {
        // The title-layout flag is set as a side effect of asking for the layout id, so it is set
        // before that id is returned.
        setUseTitleLayout(true);
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initViews() {
        setTitleName("手机验证").setLeftIcon(R.mipmap.ic_close_white);
        // The explanation string is a format template whose placeholder receives the app name.
        tv_explain.setText(String.format(getString(R.string.bind_phone_explain), getString(R.string.app_name)));
    }

    @OnTextChanged(value = R.id.et_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void phoneChangeListener(Editable str) {
        // This runs after every edit, so the send button always reflects whether the current
        // trimmed text passes PhoneUtils.isValidPhone.
        if (PhoneUtils.isValidPhone(str.toString().trim())) {
            tv_send_captcha.setEnabled(true);
        } else {
            tv_send_captcha.setEnabled(false);
        }
    }

    @OnTextChanged(value = R.id.et_captcha, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void codeChangeListener(Editable str) {
        // Any non-blank code enables validation; its length or format is not checked here.
        if (StringUtils.isNotEmpty(str.toString().trim())) {
            tv_validate.setEnabled(true);
        } else {
            tv_validate.setEnabled(false);
        }
    }

    @OnClick({R.id.tv_send_captcha, R.id.tv_validate, R.id.tv_sayLater})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send_captcha:
                String phoneNum = et_phone.getText().toString().trim();
                // The number is checked again at click time. If it fails, the button is left as it
                // was and only the format error toast appears.
                if (PhoneUtils.isValidPhone(phoneNum)) {
                    tv_send_captcha.setText("正在获取...");
                    // Disabling the button while the request is out stops a second send. It comes
                    // back through resetSendCaptchaButton, when the presenter calls startCountDown
                    // or onSendCaptchaFailed.
                    tv_send_captcha.setEnabled(false);
                    ((BindPhonePresenter) getMvpPresenter()).sendBindCode(phoneNum);
                } else {
                    showErrorToast(getString(R.string.phone_format_error));
                    return;
                }
                break;

            case R.id.tv_validate:
                String code = et_captcha.getText().toString().trim();
                if (StringUtils.isEmpty(code)) {
                    showErrorToast("请输入验证码");
                    return;
                }
                ((BindPhonePresenter) getMvpPresenter()).bindPhone(code);
                break;

            case R.id.tv_sayLater:
                // "Say later" only closes the screen, with no call to the presenter.
                finish();
                break;

            default:
                break;
        }
    }

    public void startCountDown() {
        // The reset runs first, so any earlier countdown is cancelled and the label restored
        // before the presenter starts a new countdown on the same button.
        resetSendCaptchaButton();
        ((BindPhonePresenter) getMvpPresenter()).startCountdown(tv_send_captcha);
    }
    public void onSendCaptchaFailed() {
        resetSendCaptchaButton();
    }

    public void resetSendCaptchaButton() {
        tv_send_captcha.setEnabled(true);
        // The label and enabled state are restored before the countdown is cancelled. Both
        // callbacks rely on this to leave the button usable.
        tv_send_captcha.setText(R.string.send_captcha);
        ((BindPhonePresenter) getMvpPresenter()).cancelCountdown();
    }
}
