package com.pribevan.shangyu.module.login;

import android.app.Activity;

import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.module.mine.bean.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.pribevan.shangyu.module.login.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: QQ login through the Umeng auth stand-in, then the app server's login with the returned ids; a new QQ account is sent to bind a phone. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {
    @Test
    public void qqLogsInAndAsksForAPhone() throws Exception {
        start();
        LoginActivity login = open("/module/service/LoginActivity", LoginActivity.class);
        click(login, R.id.login_qq);
        AppRun.waitFor("the login", 10000, login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        UserInfo saved = UserInfo.load();
        assertTrue(saved.isLogin && saved.thirdlogin && saved.uid > 0);
        assertEquals(0, saved.isBind);
        assertEquals(BindPhoneActivity.class.getName(), AppRun.nextStarted(login).getComponent().getClassName());
    }
}
