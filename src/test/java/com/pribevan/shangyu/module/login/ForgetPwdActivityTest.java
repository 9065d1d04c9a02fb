/*
 * Drives the forgot-password path from start to finish under Robolectric. The shared Screens
 * helpers start the app against the stub server and seed an account. The test then opens the login
 * screen and follows its forgot-password link into ForgetPwdActivity. There it requests an SMS
 * code, reads the code back from the logged printout and submits a new password. Success means
 * both screens finish, the last toast matches, and the saved UserInfo is marked logged in.
 */
package com.pribevan.shangyu.module.login;

import android.Manifest;

import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.module.mine.bean.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.pribevan.shangyu.module.login.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: forgot password: SMS code from the passport host, validated, password reset, then logged in. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {
    @Test
    public void codeResetsThePasswordAndLogsIn() throws Exception {
        start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        account("13800138003", "oldpass1");
        LoginActivity login = open("/module/service/LoginActivity", LoginActivity.class);
        click(login, R.id.tv_forget_pwd);
        // The forgot-password screen is built from the intent the login screen actually started,
        // so it is launched exactly as the tap launched it.
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class, AppRun.nextStarted(login)).setup().get();
        type(forget, R.id.et_phone, "13800138003");
        click(forget, R.id.tv_send_captcha);
        // The code is read only after the countdown label appears, because the printout holding it
        // exists only once a send has gone through.
        AppRun.waitFor("the countdown", 10000, () -> text(forget, R.id.tv_send_captcha).startsWith("重新获取"));
        type(forget, R.id.et_captcha, sms("13800138003"));
        type(forget, R.id.et_new_pwd, "newpass2");
        click(forget, R.id.tv_confirm);
        AppRun.waitFor("the login", 10000, forget::isFinishing);
        assertTrue(login.isFinishing());
        assertEquals("登录成功", toast());
        assertTrue(UserInfo.load().isLogin);
    }
}
