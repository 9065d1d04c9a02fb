/*
 * Registers a new phone number from the login screen and then proves the account works. The test
 * follows the register link into RegisterActivity, requests an SMS code, reads it from the logged
 * printout and submits. Success closes both screens, shows a toast and saves a logged-in UserInfo.
 * A fresh login screen then signs in with the same phone and password, and the saved uid must
 * match the one from registration.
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: register from the login screen with phone, password and SMS code; then logged in, both screens closed, and the account logs in again by phone. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    @Test
    public void registerByCodeLogsInAndClosesLogin() throws Exception {
        start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginActivity login = open("/module/service/LoginActivity", LoginActivity.class);
        click(login, R.id.tv_register);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, AppRun.nextStarted(login)).setup().get();
        type(register, R.id.et_phone, "13700137001");
        type(register, R.id.et_password, "newpass1");
        click(register, R.id.tv_send_captcha);
        AppRun.waitFor("the countdown", 5000, () -> text(register, R.id.tv_send_captcha).startsWith("重新获取"));
        // While counting down, the send button is disabled, so a second code cannot be requested.
        assertFalse(register.findViewById(R.id.tv_send_captcha).isEnabled());
        type(register, R.id.et_captcha, sms("13700137001"));
        click(register, R.id.tv_register);
        AppRun.waitFor("the registration", 10000, register::isFinishing);
        // Registering closes the login screen that opened it as well as itself.
        assertTrue(login.isFinishing());
        assertEquals("登录成功", toast());
        long uid = UserInfo.load().uid;
        assertTrue(UserInfo.load().isLogin && uid > 0);
        // the new account logs in by phone and password, as the same user
        LoginActivity again = open("/module/service/LoginActivity", LoginActivity.class);
        type(again, R.id.et_phone, "13700137001");
        type(again, R.id.et_password, "newpass1");
        click(again, R.id.tv_login);
        AppRun.waitFor("the login", 10000, again::isFinishing);
        // Equal uids show that the phone login reached the account just created.
        assertEquals(uid, UserInfo.load().uid);
    }
}
