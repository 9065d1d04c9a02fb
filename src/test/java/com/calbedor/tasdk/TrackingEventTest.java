/*
 * Reports one news action through TrackUtils after startup and checks that it is stored as the
 * second TASDKData row with the news ids, action name, first action number, channel and the
 * startup row's UUID.
 */
package com.calbedor.tasdk;

import com.pribevan.shangyu.module.news.bean.NewsBean;
import com.pribevan.shangyu.utils.TrackUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.assertEquals;

/** Job 2: a TrackUtils.report* call of a screen becomes an Event row in TASDKBASE.db. */
@RunWith(RobolectricTestRunner.class)
public class TrackingEventTest extends TrackingRun
{
    @Test
    public void aReportedActionIsStoredWithItsFieldsAndTheSession() throws Exception
    {
        awaitStartup();
        NewsBean news = new NewsBean();
        news.synMetadataid = 1001;
        news.synColumnId = 7;
        TrackUtils.reportNewsAction("新闻详情页-点赞", news); // as NewsDetailActivity does on a like
        // Row 0 is bas_startup, stored during awaitStartup, so the reported action is the only new
        // row.
        assertEquals(2, events().size());
        Map<String, String> row = events().get(1);
        assertEquals("A0023", row.get("se_code"));
        assertEquals("C01", row.get("se_ot"));
        assertEquals("1001", row.get("se_oid"));
        assertEquals("7", row.get("se_cid"));
        assertEquals("新闻详情页-点赞", row.get("se_name"));
        assertEquals("1", row.get("se_no"));
        assertEquals(row.get("se_vt"), row.get("vt"));
        assertEquals("测试环境", row.get("channel"));
        assertEquals("12", row.get("mpId"));
        // Matching UUID with the startup row ties the action to the same session.
        assertEquals(events().get(0).get("UUID"), row.get("UUID"));
    }
}
