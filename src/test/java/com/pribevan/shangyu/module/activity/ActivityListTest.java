/*
 * Checks the events list, then follow toggling from a row, first as a guest and then as a
 * logged-in account. Before the guest taps, the same account follows event 1 in a separate HTTP
 * session. After login, the row's selected state and count of 57 therefore show the server's own
 * follow, not the guest tap. Unfollow and follow then change the row at once, and each is checked
 * against a freshly opened detail. floats records the TextViews added to the decor view so the
 * "+1" that floats up can be caught.
 */
package com.pribevan.shangyu.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.MainActivity;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.module.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.pribevan.shangyu.module.activity.Events.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job: the events tab lists the events; follow and unfollow with the floating "+1" (a guest is sent to log in, and the list then shows the account's own follows); a row opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class ActivityListTest
{
    /**
     * The 1400dp-high screen lets rows 0 to 3 be laid out together; row returns null for any row
     * that is not laid out.
     */
    @Test
    @Config(qualifiers = "h1400dp")
    public void listFollowUnfollowAndOpenARow() throws Exception
    {
        MainActivity main = eventsTab(AppRun.useStubServer());
        AppRun.waitFor("the events", 10000, () -> row(main, 3) != null);
        assertEquals("活动", text(tab(main), R.id.tv_title));
        assertEquals("江滨健步走", text(row(main, 0), R.id.tv_activity_title));
        assertEquals("56人关注", text(row(main, 0), R.id.tv_activity_focus));
        String[] status = {"报名中", "活动中", "预热", "已结束"};
        for (int i = 0; i < 4; i++) assertEquals(status[i], text(row(main, i), R.id.tv_activity_status));

        // Done before the guest tap, so the account already holds a follow on the server when the
        // list reloads after login.
        followOnAnotherDevice("13900000001", 1);
        click(row(main, 0).findViewById(R.id.tv_activity_focus));
        // started(null) reads the application's queue, because the login is opened through a route
        // rather than by main.
        Intent login = started(null);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The guest's tap must leave the count unchanged.
        assertEquals("56人关注", text(row(main, 0), R.id.tv_activity_focus));
        logIn(login, "13900000001");
        // The list reloads after login and row can be briefly null, hence the null check; selected
        // marks the follow.
        AppRun.waitFor("the account's follow", 10000, () -> row(main, 0) != null && row(main, 0).findViewById(R.id.tv_activity_focus).isSelected());
        // 56 plus the follow made on the other session.
        assertEquals("57人关注", text(row(main, 0), R.id.tv_activity_focus));

        click(row(main, 0).findViewById(R.id.tv_activity_focus));
        // The unfollow drops the count straight back to 56, and a newly fetched detail must agree.
        assertEquals("56人关注", text(row(main, 0), R.id.tv_activity_focus));
        assertFalse(row(main, 0).findViewById(R.id.tv_activity_focus).isSelected());
        assertEquals("56人关注", detailFocus(main, 0));

        // The listener is set before the tap so the floating view's addition is caught; the list
        // fills as views are added.
        List<String> floated = floats(main);
        click(row(main, 0).findViewById(R.id.tv_activity_focus));
        // Exactly one float, reading "+1", per follow.
        assertEquals(Collections.singletonList("+1"), floated);
        assertEquals("57人关注", text(row(main, 0), R.id.tv_activity_focus));
        assertTrue(row(main, 0).findViewById(R.id.tv_activity_focus).isSelected());
        assertEquals("57人关注", detailFocus(main, 0));
    }

    /** The account logs in on another device (a session of its own on the stand-in) and follows the event there. */
    private static void followOnAnotherDevice(String phone, int id) throws Exception
    {
        // The two calls run in order: login opens a session under the cookie, then interest
        // follows event id within it. The fixed JSESSIONID links the two calls and keeps them
        // apart from the app's own session.
        for (String[] call : new String[][]{{"user/login", "{\"userId\":\"" + phone + "\",\"thirdApp\":\"ZB\"}"}, {"activity/interest", "{\"id\":" + id + "}"}})
        {
            HttpURLConnection c = (HttpURLConnection) new URL(AppRun.useStubServer() + "app/v0/" + call[0]).openConnection();
            c.setRequestMethod("POST");
            c.setRequestProperty("Cookie", "JSESSIONID=another-device");
            c.setDoOutput(true);
            c.getOutputStream().write(call[1].getBytes(StandardCharsets.UTF_8));
            // A non-200 answer stops the test here, before a later assert fails for an unclear
            // reason.
            assertEquals(200, c.getResponseCode());
        }
    }

    /** The texts of the views that float up over the screen from now on. */
    private static List<String> floats(MainActivity main)
    {
        List<String> texts = new ArrayList<>();
        ((ViewGroup) main.getWindow().getDecorView()).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener()
        {
            @Override
            public void onChildViewAdded(View parent, View child)
            {
                // Only TextView children are recorded; other added views are ignored.
                if (child instanceof TextView) texts.add(((TextView) child).getText().toString());
            }

            @Override
            public void onChildViewRemoved(View parent, View child)
            {
            }
        });
        return texts;
    }

    /** Opens the row's detail as a tap does and reads its follow count as the server now gives it. */
    private static String detailFocus(MainActivity main, int position) throws Exception
    {
        click(row(main, position));
        Intent intent = started(main);
        Bundle args = intent.getBundleExtra(ActivityDetailActivity.EXTRA_BUNDLE);
        // The row's position travels in the bundle, so the detail knows which row to update.
        assertEquals(position, args.getInt(ActivityDetailActivity.EXTRA_POSITION));
        ActivityDetailActivity detail = Robolectric.buildActivity(ActivityDetailActivity.class, intent).setup().get();
        AppRun.waitFor("the detail", 10000, () -> detail.getActivityDetail() != null);
        String focus = text(detail.getWindow().getDecorView(), R.id.tv_activity_focus);
        // Finished so this detail does not stay over main for the steps that follow.
        detail.finish();
        return focus;
    }
}
