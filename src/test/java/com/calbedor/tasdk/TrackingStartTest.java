/*
 * Checks that app startup begins tracking. After awaitStartup, the first stored LocalDate row is
 * compared with the first stored event row, and then with the first device record the collector
 * receives, so all three must share one uuid.
 */
package com.calbedor.tasdk;

import com.alibaba.fastjson.JSONObject;
import com.calbedor.tasdk.network.NetworkUtil;
import com.pribevan.shangyu.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 1: the Application starts tracking; the SDK stores bas_startup and sends the device ids. */
@RunWith(RobolectricTestRunner.class)
public class TrackingStartTest extends TrackingRun
{
    @Test
    public void launchStartsTrackingWithTheAppsKeysAndTheTestChannel() throws Exception
    {
        awaitStartup();
        Map<String, String> local = rows("LocalDate").get(0);
        assertEquals("1", local.get("appOpenIndex"));
        Map<String, String> startup = events().get(0);
        assertEquals("bas_sdk_event", startup.get("e_type"));
        assertEquals("12", startup.get("mpId"));
        assertEquals("测试环境", startup.get("channel"));
        assertEquals("用户未登录", startup.get("uid"));
        assertEquals(local.get("uuid"), startup.get("UUID"));
        // pv must be the stored uuid, then an underscore, a word token and _1_0; for uuid abc,
        // abc_k3_1_0 passes. The message argument shows the actual pv if it fails.
        assertTrue(startup.get("pv"), startup.get("pv").matches(local.get("uuid") + "_\\w+_1_0"));
        // The device ids reach the collector later, so this polls the main looper for up to 5 s.
        AppRun.waitFor("the device ids", 5000, () -> !collector.collectedDevices().isEmpty());
        JSONObject device = collector.collectedDevices().get(0);
        assertEquals("12", device.getString("mpId"));
        assertEquals(local.get("uuid"), device.getString("uvCookie"));
        assertTrue(NetworkUtil.isNetworkAvailable());
    }
}
