package com.calbedor.tasdk;

import com.pribevan.shangyu.utils.TrackUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Actions on a page carry the session key of that page's event and are numbered from 1 within it;
 * the next page starts a new key and a new count.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackingEventRulesTest extends TrackingRun
{
    @Test
    public void actionsShareTheirPagesKeyAndAreNumberedPerPage() throws Exception
    {
        awaitStartup();
        TrackUtils.reportClearCache();
        TrackUtils.reportRateApp();
        openLogin().pause();
        TrackUtils.reportFeedbackClick();
        List<Map<String, String>> rows = events();
        assertEquals(5, rows.size());
        Map<String, String> first = rows.get(1), second = rows.get(2), page = rows.get(3), next = rows.get(4);
        assertEquals("1", first.get("se_no"));
        assertEquals("2", second.get("se_no"));
        assertEquals(first.get("pv"), second.get("pv"));
        assertEquals(page.get("pv"), first.get("pv"));
        assertNull(page.get("se_no"));
        assertEquals("1", next.get("se_no"));
        assertTrue(next.get("pv"), next.get("pv").endsWith("_1_2"));
    }
}
