/*
 * Signs in once on the calendar screen and checks that it cannot be repeated the same day. Before
 * signing in, the message offers the reward and the day cell matches today's date in the
 * Asia/Shanghai zone. After the click the button disables, the message shows the reward and a
 * one-day streak, and a reward dialog appears and closes on its own. A second screen opened
 * afterwards starts already disabled. Its share button shows a menu and a stamp image, and the
 * stamp hides again when the menu is cancelled.
 */
package com.pribevan.shangyu.module.mine;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.ZoneId;

import static com.pribevan.shangyu.module.mine.MineScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SignInTest
{
    @Test
    public void calendarSignsInOnceADayWithTheRewardAndSharesTheCard() throws Exception
    {
        MineScreens.logIn("13800000106");
        SignInActivity sign = MineScreens.<SignInActivity>open("/SignInActivity/SignInActivity").get();
        TextView message = sign.findViewById(R.id.tv_siginMsg);
        AppRun.waitFor("the calendar", 10000, () -> message.length() > 0);
        assertEquals("今日签到可获得5积分\n签到领取积分", message.getText().toString());
        // The expected day is computed in Asia/Shanghai, so near midnight it does not depend on
        // the test machine's time zone.
        assertEquals(String.valueOf(LocalDate.now(ZoneId.of("Asia/Shanghai")).getDayOfMonth()),
                ((TextView) sign.findViewById(R.id.tv_day)).getText().toString());
        assertTrue(((ViewGroup) sign.findViewById(R.id.tv_yi)).getChildCount() > 0);

        TextView button = sign.findViewById(R.id.tv_SignIn);
        click(button);
        // The button becoming disabled marks that the sign-in response has arrived.
        AppRun.waitFor("the sign-in", 10000, () -> !button.isEnabled());
        assertEquals("获得5积分，2经验\n您已连续签到1天", message.getText().toString());
        assertEquals(sign.getString(R.string.task_come_tomorrow), button.getText().toString());
        Dialog reward = ShadowDialog.getLatestDialog();
        assertEquals("获得5积分，2经验", ((TextView) reward.findViewById(R.id.tv_toast_msg)).getText().toString());
        // Nothing dismisses the reward dialog here; it must close by itself within 5 s.
        AppRun.waitFor("the reward to close", 5000, () -> !reward.isShowing());

        SignInActivity again = MineScreens.<SignInActivity>open("/SignInActivity/SignInActivity").get();
        TextView second = again.findViewById(R.id.tv_SignIn);
        AppRun.waitFor("the signed calendar", 10000, () -> !second.isEnabled());
        assertEquals(again.getString(R.string.task_come_tomorrow), second.getText().toString());

        click(again.findViewById(R.id.img_Right_one));
        // The latest dialog must be a new one, not the earlier reward dialog, and it must be
        // showing.
        AppRun.waitFor("the share menu", 5000, () -> MineScreens.sheet() != reward && MineScreens.sheet().isShowing());
        assertEquals(View.VISIBLE, again.findViewById(R.id.img_yinzhang).getVisibility());
        click(MineScreens.sheet().findViewById(R.id.tv_cancel));
        // After the menu is cancelled, the stamp returns to INVISIBLE, not GONE.
        AppRun.waitFor("the menu to close", 5000, () -> again.findViewById(R.id.img_yinzhang).getVisibility() == View.INVISIBLE);
        assertFalse(MineScreens.sheet().isShowing());
    }
}
