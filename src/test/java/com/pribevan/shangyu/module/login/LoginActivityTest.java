/*
 * Logs in through LoginActivity with a seeded phone and password, then checks what a successful
 * login leaves behind. The activity finishes with RESULT_OK and shows a success toast. UserInfo is
 * saved as logged in and bound. One Boolean event goes out on the default EventBus, and a log line
 * binds the push client id. The test class registers itself as a subscriber, and onLogin collects
 * those events.
 */
package com.pribevan.shangyu.module.login;

import android.app.Activity;

import com.igexin.sdk.PushManager;
import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.module.mine.bean.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.pribevan.shangyu.module.login.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: log in with phone and password, and return RESULT_OK to the caller. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Every Boolean posted while the test is registered lands here; after one login exactly one
     * entry is expected.
     */
    private final List<Boolean> events = new ArrayList<>();

    @Subscribe
    public void onLogin(Boolean loggedIn) {
        events.add(loggedIn);
    }

    @Test
    public void phoneAndPasswordLogInSaveTheUserAndReturnOk() throws Exception {
        start();
        account("13800138001", "secret123");
        EventBus.getDefault().register(this);
        LoginActivity login = open("/module/service/LoginActivity", LoginActivity.class);
        type(login, R.id.et_phone, "13800138001");
        type(login, R.id.et_password, "secret123");
        click(login, R.id.tv_login);
        AppRun.waitFor("the login", 10000, login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("登录成功", toast());
        UserInfo saved = UserInfo.load();
        assertTrue(saved.isLogin && saved.uid > 0 && saved.isBind == 1);
        assertEquals(1, events.size());
        // The id comes from the push SDK initialized in start(). The test polls the Robolectric
        // log until a line binding that same id appears.
        String cid = PushManager.getInstance().getClientid(login);
        AppRun.waitFor("the push id bound", 5000, () -> logged("bindClientId = " + cid));
    }
}
