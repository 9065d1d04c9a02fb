/*
 * Shows that a WeChat login for an account with no phone finishes the login screen with a "bind
 * first" toast and starts BindPhoneActivity, then drives that screen. Sending a code starts a
 * countdown that disables the button, and idling 60 simulated seconds brings the original label
 * back. A wrong code gives the error toast; the code sms returns then finishes the screen and
 * marks the saved UserInfo as bound.
 */
package com.pribevan.shangyu.module.login;

import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.module.mine.bean.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.pribevan.shangyu.module.login.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Job: bind a phone, as the login flow opens it for an account without one; its countdown and a wrong code. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {
    @Test
    public void loginWithoutPhoneOpensBindPhoneWhichBindsByCode() throws Exception {
        start();
        LoginActivity login = open("/module/service/LoginActivity", LoginActivity.class);
        // Only a WeChat/QQ account has no phone.
        click(login, R.id.login_weixin);
        AppRun.waitFor("the login", 10000, login::isFinishing);
        assertEquals("请先绑定手机", toast());
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, AppRun.nextStarted(login)).setup().get();
        type(bind, R.id.et_phone, "13600136001");
        click(bind, R.id.tv_send_captcha);
        AppRun.waitFor("the countdown", 5000, () -> text(bind, R.id.tv_send_captcha).startsWith("重新获取"));
        assertFalse(bind.findViewById(R.id.tv_send_captcha).isEnabled());
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("获取验证码", text(bind, R.id.tv_send_captcha));
        String code = sms("13600136001");
        // Picks whichever of two codes differs from the real one, so the wrong-code step can never
        // pass by chance.
        type(bind, R.id.et_captcha, "000000".equals(code) ? "000001" : "000000");
        click(bind, R.id.tv_validate);
        AppRun.waitFor("the wrong code", 5000, () -> "验证码错误".equals(toast()));
        type(bind, R.id.et_captcha, code);
        click(bind, R.id.tv_validate);
        AppRun.waitFor("the bind", 5000, bind::isFinishing);
        assertEquals("验证手机号成功", toast());
        assertEquals(1, UserInfo.load().isBind);
    }
}
