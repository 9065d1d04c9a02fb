/*
 * Checks under Robolectric that the mine tab's member entries are gated by login, with the test
 * server switched on first. While logged out, one entry opens LoginActivity directly, and another
 * shows a toast and starts LoginActivity for a result. Then the shared login flag is set, and the
 * first entry opens its page. Every click goes through tap(), and recorded starts are cleared
 * between steps.
 */
package com.pribevan.shangyu.utils;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.MainActivity;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.constant.Constants;
import com.pribevan.shangyu.module.login.LoginActivity;
import com.pribevan.shangyu.module.mine.MineRewardTaskActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginGateTest
{
    /** Logged out, the mine tab's member entries lead to the login screen; logged in, the member page opens. */
    @Test
    public void memberPagesAskForLogin() throws Exception
    {
        AppRun.useStubServer();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_mine).performClick();
        // Idling the main looper runs the work posted by the tab switch before any entry is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();

        // a route with extras = 1: the login interceptor opens the login screen instead
        tap(main, R.id.tv_reward);
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
        // Clears the recorded starts so the next check cannot pick up this login intent.
        shadowOf(main).clearNextStartedActivities();

        // checkLoginAndRedirect: the "to_login" toast and the login screen for a result
        tap(main, R.id.tv_market);
        AppRun.waitFor("the login screen for a result", 5000, () -> shadowOf(main).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult forResult = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), forResult.intent.getComponent().getClassName());
        // 1001 is the request code the gate must use for the login screen.
        assertEquals(1001, forResult.requestCode);
        assertEquals("请先登录", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_msg)).getText().toString());
        shadowOf(main).clearNextStartedActivities();

        // Flips the login flag on the static user info, so the same tap now passes the gate.
        Constants.AppConfig.USER_INFO.setIsLogin(true);
        tap(main, R.id.tv_reward);
        assertEquals(MineRewardTaskActivity.class.getName(), next(main).getComponent().getClassName());
    }

    private static void tap(MainActivity main, int id)
    {
        // taps a second apart, as the click throttle wants
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        main.findViewById(id).performClick();
    }

    /**
     * Waits up to 5 s for the screen's next started intent; the array holds it because the lambda
     * can only assign through a final reference.
     */
    private static Intent next(MainActivity main) throws Exception
    {
        final Intent[] next = {null};
        AppRun.waitFor("the next screen", 5000, () -> (next[0] = AppRun.nextStarted(main)) != null);
        return next[0];
    }
}
