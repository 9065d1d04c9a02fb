/*
 * Drives one event's detail end to end under Robolectric against the stub server. The events tab's
 * first row is tapped, and the intent it queued is built into a detail activity by hand; its
 * fields are checked once its detail has loaded. A guest's sign-up tap opens login for a result,
 * and feeding that result back reloads the detail. Following then changes both the detail's count
 * and the same row on the still-live main screen. Sign-up passes through two dialog fragments
 * found by tag, and a second detail built from the same intent must show the signed-up state and
 * the new count.
 */
package com.pribevan.shangyu.module.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.MainActivity;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.module.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static com.pribevan.shangyu.module.activity.Events.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: an event's detail opened from the list; follow (the list row follows), sign-up through the bottom form and its confirmation, share. */
@RunWith(RobolectricTestRunner.class)
public class ActivityDetailTest
{
    @Test
    public void detailFollowSignUpAndShare() throws Exception
    {
        // eventsTab points the app's server setting at the stub server before MainActivity is
        // built, so every request below goes there.
        MainActivity main = eventsTab(AppRun.useStubServer());
        // The list loads asynchronously and row returns null until position 0 is laid out, so this
        // polls instead of idling once.
        AppRun.waitFor("the events", 10000, () -> row(main, 0) != null);
        click(row(main, 0));
        // Robolectric only records the start the tap asks for, so the detail is built from that
        // intent by hand; setup runs it through create, start and resume.
        Intent opened = started(main);
        ActivityDetailActivity detail = Robolectric.buildActivity(ActivityDetailActivity.class, opened).setup().get();
        // getActivityDetail stays null until the detail request answers, and every read below
        // depends on views filled from it.
        AppRun.waitFor("the detail", 10000, () -> detail.getActivityDetail() != null);
        assertEquals("江滨健步走", read(detail, R.id.tv_activity_title));
        assertEquals("报名中", read(detail, R.id.tv_activity_status));
        assertEquals("曹娥江城防步道", read(detail, R.id.tv_address));
        // Only the format is checked: a start and an end, each with a four-digit year and
        // two-digit month, day, hour and minute, joined by " - ".
        assertTrue(read(detail, R.id.tv_activity_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d - \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertEquals("56人关注", read(detail, R.id.tv_activity_focus));
        assertEquals("我要报名", read(detail, R.id.btn_baoming));
        // given with its base URL, so that the '#' in the page's CSS does not end the page there
        assertTrue(shadowOf(detail.mWebView).getLastLoadDataWithBaseURL().data.contains("全程5公里，完赛可领纪念奖牌。"));

        // a guest is sent to log in, and comes back to a reloaded detail
        click(detail.findViewById(R.id.btn_baoming));
        // The tap may record other starts before the login one; loginStarted drops them and
        // returns the login intent together with its request code.
        ShadowActivity.IntentForResult login = loginStarted(detail);
        assertEquals(ActivityDetailActivity.REQUEST_CODE_LOGIN, login.requestCode);
        // The login runs on its own screen; the detail hears of it only through the result
        // delivered below.
        logIn(login.intent, "13900000011");
        // The current detail object is kept so the wait can tell the reload apart by identity; the
        // wait needs the reload to set a different object.
        Object before = detail.getActivityDetail();
        shadowOf(detail).receiveResult(login.intent, Activity.RESULT_OK, null);
        AppRun.waitFor("the detail reloaded", 10000, () -> detail.getActivityDetail() != before);

        // One follow tap takes the count from 56 to 57. The list row is read next to show that the
        // change reaches the main screen, which is still alive.
        click(detail.findViewById(R.id.tv_activity_focus));
        assertEquals("57人关注", read(detail, R.id.tv_activity_focus));
        assertEquals("57人关注", text(row(main, 0), R.id.tv_activity_focus));

        // Now logged in, the same button opens the "baoming" form instead of login, and its OK
        // stays disabled until both fields are filled.
        click(detail.findViewById(R.id.btn_baoming));
        Dialog form = sheet(detail, "baoming");
        assertFalse(form.findViewById(R.id.btn_ok).isEnabled());
        ((TextView) form.findViewById(R.id.et_name)).setText("张三");
        ((TextView) form.findViewById(R.id.et_phone)).setText("13900000011");
        click(form.findViewById(R.id.btn_ok));
        // OK replaces the form with the "confirm" sheet, which echoes the entered name and phone.
        Dialog confirm = sheet(detail, "confirm");
        assertEquals("张三", text(confirm.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("13900000011", text(confirm.getWindow().getDecorView(), R.id.tv_phone));
        click(confirm.findViewById(R.id.btn_confirm));
        // The success toast appears only after the sign-up request returns, so this polls rather
        // than asserting at once.
        AppRun.waitFor("the sign-up", 10000, () -> "报名成功".equals(toast()));
        assertEquals("已报名", read(detail, R.id.btn_baoming));
        assertFalse(detail.findViewById(R.id.btn_baoming).isEnabled());
        // A second detail from the same intent fetches again, so "已报名" and 57 here come from what
        // the server now holds, not from the first screen's views.
        ActivityDetailActivity again = Robolectric.buildActivity(ActivityDetailActivity.class, opened).setup().get();
        AppRun.waitFor("the detail", 10000, () -> again.getActivityDetail() != null);
        assertEquals("已报名", read(again, R.id.btn_baoming));
        assertEquals("57人关注", read(again, R.id.tv_activity_focus));

        // The latest dialog after this tap must show the WeChat share option.
        click(detail.findViewById(R.id.img_Right_one));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_wechat).isShown());
    }

    /** The login screen the detail opened for a result (the starts before it, recorded too, skipped). */
    private static ShadowActivity.IntentForResult loginStarted(Activity detail) throws Exception
    {
        // A one-element array lets the lambda hand out the match, since locals it captures must be
        // effectively final.
        ShadowActivity.IntentForResult[] next = {null};
        AppRun.waitFor("the login", 5000, () -> {
            // Each call consumes one recorded start and drops any that is not LoginActivity. The
            // loop stops at a login start or an empty queue, and on an empty queue the wait tries
            // again until 5 s pass.
            while ((next[0] = shadowOf(detail).getNextStartedActivityForResult()) != null
                    && !next[0].intent.getComponent().getClassName().equals(LoginActivity.class.getName()))
            {
            }
            return next[0] != null;
        });
        return next[0];
    }

    /** The shown bottom dialog of the tag. */
    private static Dialog sheet(ActivityDetailActivity detail, String tag)
    {
        // Showing a dialog fragment commits a posted transaction, so the looper is idled first;
        // without this findFragmentByTag returns null and the cast chain throws.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static String read(Activity screen, int id)
    {
        // Searching from the window's decor view finds the id anywhere in the screen's layout.
        return text(screen.getWindow().getDecorView(), id);
    }
}
