/*
 * Follows the path from the main screen's mine tab to the level screen and on to its introduction
 * page. The test logs in and signs in once through a direct server call. Tapping the grade name,
 * with a touch sent to the window rather than performClick, must then start the level screen. That
 * screen's grade, experience figures and progress bar are read. The introduction link must open
 * the web screen at the server's level article.
 */
package com.pribevan.shangyu.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.MainActivity;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.module.WebViewH5Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.pribevan.shangyu.module.mine.MineScreens.click;
import static com.pribevan.shangyu.module.mine.MineScreens.tap;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LevelTest
{
    @Test
    public void gradeTapOnTheMineTabOpensTheLevelWhichShowsTheGradeAndTheExperienceToTheNextAndOpensTheIntroduction() throws Exception
    {
        MainActivity main = MineScreens.launchMain().get();
        MineScreens.logIn("13800000105");
        // The sign-in gives the account the experience that the level figures below are built on.
        PointTest.post("sign/signIn");
        click(main.findViewById(R.id.tv_tab_mine));
        AppRun.waitFor("the grade", 10000, () -> main.findViewById(R.id.tv_grade_name) != null
                && main.findViewById(R.id.tv_grade_name).getVisibility() == View.VISIBLE);
        // tap sends a down and up pair at the view's centre, so the tap goes through the window's
        // touch handling instead of calling the click listener directly.
        tap(main, main.findViewById(R.id.tv_grade_name));
        Intent opened = MineScreens.waitForStart(main);
        assertEquals(MineLevelActivity.class.getName(), opened.getComponent().getClassName());
        Activity level = MineScreens.start(opened).get();
        AppRun.waitFor("the level", 10000, () -> "新手".equals(text(level, R.id.tv_grade_name)));
        assertEquals("1", text(level, R.id.tv_grade_now));
        assertEquals("2", text(level, R.id.tv_grade_next));
        assertEquals("30经验", text(level, R.id.tv_exp_next));
        // Worked numbers: the bar's max is the 30 needed for LV2, and 28 left means the account
        // holds 2, which is what the bar and balloon are waited for below.
        assertEquals("还需28经验升级到LV2", text(level, R.id.tv_exp_left));
        ProgressBar bar = level.findViewById(R.id.pb_percent);
        assertEquals(30, bar.getMax());
        // Progress is waited for rather than asserted at once, since it may be set after the
        // texts.
        AppRun.waitFor("the progress", 10000, () -> bar.getProgress() == 2 && "2".equals(text(level, R.id.tv_exp_balloon)));

        click(level.findViewById(R.id.tv_grade_introduction));
        // With null, the next start is taken from the application's queue rather than from the
        // level screen.
        Intent intro = MineScreens.waitForStart(null);
        assertEquals(WebViewH5Activity.class.getName(), intro.getComponent().getClassName());
        assertEquals(AppRun.useStubServer() + "article/level.html", intro.getStringExtra("webview_url"));
        Activity h5 = MineScreens.start(intro).get();
        assertEquals("等级说明", text(h5, R.id.tv_title));
    }

    /**
     * Reads the text of a TextView on the given screen; a wrong view type fails the cast.
     */
    private static String text(Activity screen, int id)
    {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
