/*
 * Checks that stored tracking rows survive a failed upload and go out once connectivity returns.
 * The collector is stopped but its port is kept, and three rows are produced: startup, then the
 * login screen's pause and stop. A new collector is then started on the same port, so the app's
 * upload address reaches it again. A connectivity broadcast with no active network must not upload
 * anything, and a broadcast after the saved network info is restored must deliver all three rows
 * and empty the store.
 */
package com.calbedor.tasdk;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.URI;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Rows stay stored while the collector cannot be reached, and go out when the network comes back. */
@RunWith(RobolectricTestRunner.class)
public class TrackingUploadFailureTest extends TrackingRun
{
    @Test
    public void rowsAreKeptWhenTheUploadFailsAndSentOnReconnect() throws Exception
    {
        awaitStartup();
        int port = URI.create(collector.url()).getPort();
        collector.stop();
        openLogin().pause().stop(); // bas_suspend uploads at once
        // Idling, sleeping and idling again gives the failed upload time to finish and report back
        // before the row count is checked.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(3, events().size());

        collector = StubServer.start(port);
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo active = cm.getActiveNetworkInfo();
        // With no active network the broadcast reads as a disconnect, so the next assertion
        // expects nothing to be sent.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals(0, collector.collectedEvents().size());
        shadowOf(cm).setActiveNetworkInfo(active);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppRun.waitFor("the upload", 10000, () -> collector.collectedEvents().size() == 3 && events().isEmpty());
    }
}
