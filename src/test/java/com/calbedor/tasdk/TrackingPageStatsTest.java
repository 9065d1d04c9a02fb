/*
 * Opens the login screen by its route and checks that the pause, not the resume, stores its page
 * event, with page code, title, a duration of at least the time waited and a pv ending in _1_1.
 */
package com.calbedor.tasdk;

import com.pribevan.shangyu.module.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 3: a screen's page statistics, set on resume, are stored as its page event when it pauses. */
@RunWith(RobolectricTestRunner.class)
public class TrackingPageStatsTest extends TrackingRun
{
    @Test
    public void pausingTheLoginScreenStoresItsPageEventWithTheTimeSpent() throws Exception
    {
        awaitStartup();
        ActivityController<LoginActivity> login = openLogin();
        assertEquals(1, events().size());
        // The 300 ms sleep sets the lower bound that the dur assertion checks.
        Thread.sleep(300);
        login.pause();
        assertEquals(2, events().size());
        Map<String, String> page = events().get(1);
        assertEquals("A0010", page.get("se_code"));
        assertEquals("登录", page.get("se_pt"));
        assertEquals(page.get("se_vt"), page.get("vt"));
        assertTrue(page.get("dur"), Long.parseLong(page.get("dur")) >= 300);
        assertTrue(page.get("pv"), page.get("pv").endsWith("_1_1"));
        // One page has been shown so far, so loadIndex reads 1.
        assertEquals("1", rows("LocalDate").get(0).get("loadIndex"));
    }
}
