package com.calbedor.tasdk;

import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.module.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** Job 4: leaving the app stores bas_suspend and uploads at once, also after a pause that was no leave; coming back stores bas_resume. */
@RunWith(RobolectricTestRunner.class)
public class TrackingBackgroundTest extends TrackingRun
{
    @Test
    public void goingToBackgroundUploadsEverythingAndReturningRecordsAResume() throws Exception
    {
        awaitStartup();
        ActivityController<LoginActivity> login = openLogin();
        // a screen on top that pauses the login without stopping it, closed again
        login.pause().resume();
        login.pause().stop();
        AppRun.waitFor("the upload", 10000, () -> collector.collectedEvents().size() == 4 && events().isEmpty());
        assertEquals(Arrays.asList("bas_startup", null, null, "bas_suspend"), Arrays.asList(
                collector.collectedEvents().get(0).getString("e_key"),
                collector.collectedEvents().get(1).getString("e_key"),
                collector.collectedEvents().get(2).getString("e_key"),
                collector.collectedEvents().get(3).getString("e_key")));
        assertEquals("A0010", collector.collectedEvents().get(1).getString("se_code"));
        login.restart().resume();
        assertEquals(1, events().size());
        assertEquals("bas_resume", events().get(0).get("e_key"));
        assertEquals("1", rows("LocalDate").get(0).get("appOpenIndex"));
    }
}
