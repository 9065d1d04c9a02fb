/*
 * Launches the app from InitActivity through each activity it starts, against the local
 * StubServer, until MainActivity is resumed. Then waits for MainActivity's news columns to load.
 */
package com.pribevan.shangyu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest
{
    @Test
    public void launchReachesTheMainScreenWithTheServersColumns() throws Exception
    {
        AppRun.useStubServer();
        MainActivity main = AppRun.launchUntil(MainActivity.class, 15000);
        AppRun.waitFor("the columns", 10000, () -> main.newsLoaded);
        assertTrue(AppContext.getInstance() != null);
    }
}
