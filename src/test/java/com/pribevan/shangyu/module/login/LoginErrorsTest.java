/*
 * Feeds one login screen a sequence of bad inputs, each step reusing the fields the one before
 * left, and checks how the screen refuses. The wrong password and the unknown number are server
 * refusals and are awaited as toasts. The malformed number is caught on the screen as an error
 * hint. An empty phone or a short password keeps the login button disabled.
 */
package com.pribevan.shangyu.module.login;

import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.pribevan.shangyu.module.login.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The login screen's refusals: wrong password, unknown account, bad phone, empty fields. */
@RunWith(RobolectricTestRunner.class)
public class LoginErrorsTest {
    @Test
    public void eachRefusalSaysWhyAndTheScreenStays() throws Exception {
        start();
        account("13800138002", "secret123");
        LoginActivity login = open("/module/service/LoginActivity", LoginActivity.class);
        type(login, R.id.et_phone, "13800138002");
        type(login, R.id.et_password, "wrong123");
        click(login, R.id.tv_login);
        AppRun.waitFor("the password error", 5000, () -> "账号或密码错误".equals(toast()));
        type(login, R.id.et_phone, "13900139000");
        click(login, R.id.tv_login);
        AppRun.waitFor("the unknown account", 5000, () -> "该账号未注册".equals(toast()));
        type(login, R.id.et_phone, "12345678901");
        click(login, R.id.tv_login);
        assertEquals("请输入正确的手机号", text(login, R.id.tv_error_hint));
        type(login, R.id.et_phone, "");
        assertFalse(login.findViewById(R.id.tv_login).isEnabled());
        type(login, R.id.et_phone, "13800138002");
        // With a valid number but a five-character password the button stays off, so length is
        // enforced before any click.
        type(login, R.id.et_password, "12345");
        assertFalse(login.findViewById(R.id.tv_login).isEnabled());
        assertFalse(login.isFinishing());
    }
}
