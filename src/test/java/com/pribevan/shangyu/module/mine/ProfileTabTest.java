/*
 * Follows the mine tab of the main screen from logged out to logged in. While logged out, the card
 * shows the login prompt and the no-points view, and tapping the nickname starts LoginActivity.
 * The test then stops the main activity, logs in through that login intent and restarts it; at
 * that point the tab must show the user's level, points, sign-in area and new-message icon.
 * Afterwards each tap or click is checked against the activity it starts, read one at a time with
 * waitForStart.
 */
package com.pribevan.shangyu.module.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.MainActivity;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.module.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.pribevan.shangyu.module.mine.MineScreens.click;
import static com.pribevan.shangyu.module.mine.MineScreens.tap;
import static com.pribevan.shangyu.module.mine.MineScreens.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileTabTest
{
    @Test
    public void loggedOutCardGoesToLoginThenTheTabShowsTheUserAndOpensTheMineScreens() throws Exception
    {
        ActivityController<MainActivity> controller = MineScreens.launchMain();
        MainActivity main = controller.get();
        click(main.findViewById(R.id.tv_tab_mine));
        // Waits until the tab's views exist before reading them.
        AppRun.waitFor("the profile", 5000, () -> main.findViewById(R.id.tv_nick) != null);
        TextView nick = main.findViewById(R.id.tv_nick);
        assertEquals(main.getString(R.string.mine_login), nick.getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_no_points).getVisibility());

        tap(main, nick);
        android.content.Intent login = waitForStart(main);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The main activity is paused and stopped around the login and restarted afterwards; the
        // checks below depend on the tab updating through that restart.
        controller.pause().stop();
        MineScreens.logIn(login, "13800000001");
        controller.restart().start().resume();

        AppRun.waitFor("the user's nickname", 10000, () -> nick.getText().toString().startsWith("用户"));
        assertEquals("Lv1", ((TextView) main.findViewById(R.id.tv_grade)).getText().toString());
        assertEquals("0", ((TextView) main.findViewById(R.id.tv_points)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_sign).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_dot).getVisibility());
        ImageView message = main.findViewById(R.id.iv_message);
        // Compares the drawable's source resource, not its pixels, to recognise the new-message
        // icon.
        assertEquals(R.mipmap.ic_message_new, shadowOf(message.getDrawable()).getCreatedFromResId());

        tap(main, nick);
        // Now that the user is logged in, the same nickname tap opens the info screen instead of
        // login.
        assertEquals(MineInfoActivity.class.getName(), waitForStart(main).getComponent().getClassName());
        tap(main, main.findViewById(R.id.iv_mine_header));
        assertEquals(MineAvatarActivity.class.getName(), waitForStart(main).getComponent().getClassName());
        click(message);
        assertEquals(MineMessageActivity.class.getName(), waitForStart(main).getComponent().getClassName());
        click(main.findViewById(R.id.tv_settings));
        assertEquals(MineSettingsActivity.class.getName(), waitForStart(main).getComponent().getClassName());
        click(main.findViewById(R.id.tv_feedback));
        assertEquals(MineFeedbackActivity.class.getName(), waitForStart(main).getComponent().getClassName());
    }
}
