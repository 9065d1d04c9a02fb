/*
 * Walks one forgot-password screen through each refusal in turn, reusing the same activity, so
 * every step starts from the fields and state the previous step left. The phone field is retyped
 * between steps. The passport proxy is pointed at a closed port and then back at the stub server,
 * so the steps only work in this order. The final step advances the main looper clock to release
 * the code button.
 */
package com.pribevan.shangyu.module.login;

import android.Manifest;

import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.pribevan.shangyu.module.login.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The forgot-password screen's refusals (unknown account, passport host down, wrong code, password characters) and its 60 s countdown. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdRulesTest {
    @Test
    public void refusalsSayWhyAndLetThePersonTryAgain() throws Exception {
        start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        account("13800138005", "oldpass1");
        ForgetPwdActivity forget = open("/ForgetPwdActivity/ForgetPwdActivity", ForgetPwdActivity.class);
        type(forget, R.id.et_phone, "13900139005");
        click(forget, R.id.tv_send_captcha);
        AppRun.waitFor("the unknown account", 5000, () -> "该账号未注册".equals(toast()));
        passport("http://127.0.0.1:1/"); // nothing listens there
        type(forget, R.id.et_phone, "13800138005");
        click(forget, R.id.tv_send_captcha);
        AppRun.waitFor("the send error", 10000, () -> !text(forget, R.id.tv_error_hint).isEmpty());
        // After a failed send the button keeps its initial label, which shows the countdown never
        // started.
        assertEquals("获取验证码", text(forget, R.id.tv_send_captcha));
        passport(AppRun.useStubServer());
        click(forget, R.id.tv_send_captcha);
        AppRun.waitFor("the countdown", 10000, () -> text(forget, R.id.tv_send_captcha).startsWith("重新获取"));
        // Picks a code sure to differ from the one sent: if the printout gave 000000 it types
        // 000001, otherwise it types 000000.
        type(forget, R.id.et_captcha, "000000".equals(sms("13800138005")) ? "000001" : "000000");
        type(forget, R.id.et_new_pwd, "newpass3");
        click(forget, R.id.tv_confirm);
        AppRun.waitFor("the wrong code", 10000, () -> "验证码错误".equals(text(forget, R.id.tv_error_hint)));
        type(forget, R.id.et_new_pwd, "new#pass");
        click(forget, R.id.tv_confirm);
        // The special-character check runs on the screen, so the hint is asserted right after the
        // click with no wait.
        assertEquals("密码不能包含特殊字符", text(forget, R.id.tv_error_hint));
        // The countdown began with the successful send; idling sixty simulated seconds ends it,
        // leaving the bare retry label and an enabled button.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("重新获取", text(forget, R.id.tv_send_captcha));
        assertTrue(forget.findViewById(R.id.tv_send_captcha).isEnabled());
        assertFalse(forget.isFinishing());
    }
}
