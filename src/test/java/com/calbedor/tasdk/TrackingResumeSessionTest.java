/*
 * Backgrounds the login screen twice, idling the main looper 20 s and then 31 s, and checks that
 * appOpenIndex in LocalDate stays 1 after the short absence, becomes 2 after the long one, and
 * shows up in the next page's pv.
 */
package com.calbedor.tasdk;

import com.pribevan.shangyu.module.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Coming back within 30 s keeps the app's open count; after longer away the next pages count as a new open. */
@RunWith(RobolectricTestRunner.class)
public class TrackingResumeSessionTest extends TrackingRun
{
    @Test
    public void onlyAnAbsenceOverThirtySecondsStartsANewOpen() throws Exception
    {
        awaitStartup();
        collector.stop(); // the rows stay stored, whatever the suspends upload
        ActivityController<LoginActivity> login = openLogin();
        login.pause().stop();
        // 20 s is under the 30 s limit, so the return must not count as a new open.
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        login.restart().resume();
        assertEquals("1", rows("LocalDate").get(0).get("appOpenIndex"));
        login.pause().stop();
        // 31 s passes the limit by one second, the smallest whole-second absence that should start
        // a new open.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        login.restart().resume();
        assertEquals("2", rows("LocalDate").get(0).get("appOpenIndex"));
        login.pause();
        List<Map<String, String>> rows = events();
        Map<String, String> page = rows.get(rows.size() - 1);
        assertEquals("A0010", page.get("se_code"));
        assertTrue(page.get("pv"), page.get("pv").matches(".*_2_\\d+"));
    }
}
