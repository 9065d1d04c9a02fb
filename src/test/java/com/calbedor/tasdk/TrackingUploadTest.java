/*
 * Checks batched upload. Twenty-five clear-cache actions, startup, and the login screen's first
 * resume plus nine pause/resume cycles must leave 35 stored rows and none sent. One more pause
 * must send all 36 rows in id order and empty the store.
 */
package com.calbedor.tasdk;

import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.module.login.LoginActivity;
import com.pribevan.shangyu.utils.TrackUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

/**
 * Job 5: once ten page events are queued the stored rows go to the collector, twenty oldest at a
 * time, and each batch is deleted when the collector answers "ok".
 */
@RunWith(RobolectricTestRunner.class)
public class TrackingUploadTest extends TrackingRun
{
    @Test
    public void theTenthPageEventUploadsAllQueuedRowsOldestFirst() throws Exception
    {
        awaitStartup();
        for (int i = 0; i < 25; i++)
        {
            TrackUtils.reportClearCache();
        }
        ActivityController<LoginActivity> login = openLogin();
        for (int i = 0; i < 9; i++)
        {
            login.pause().resume();
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Thread.sleep(500);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, collector.collectedEvents().size());
        // 35 stored and 0 collected shows the upload threshold is not reached before the final
        // pause.
        assertEquals(35, events().size());
        login.pause();
        AppRun.waitFor("the upload", 10000, () -> collector.collectedEvents().size() == 36 && events().isEmpty());
        // Ids 1 to 36 in arrival order show oldest-first sending across batches: with twenty per
        // batch, 36 rows go as 20 and then 16.
        for (int i = 0; i < 36; i++)
        {
            assertEquals(i + 1, collector.collectedEvents().get(i).getIntValue("id"));
        }
    }
}
