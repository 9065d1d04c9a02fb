package com.calbedor.tasdk;

import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.module.news.bean.NewsBean;
import com.pribevan.shangyu.utils.TrackUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * A news click on the first screen is a page-kind action stored before any page event; its row
 * still gets a session key, so the upload it is in carries TACODE/TAAPPKEY and is taken.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackingUploadKeysTest extends TrackingRun
{
    @Test
    public void aNewsClickBeforeTheFirstPageEventIsUploadedWithTheKeys() throws Exception
    {
        awaitStartup();
        NewsBean news = new NewsBean();
        news.synMetadataid = 1001;
        news.synColumnId = 7;
        news.listTitle = "上虞新闻";
        TrackUtils.reportNewsClick(news); // as the news list does when an item is tapped
        assertEquals(events().get(0).get("pv"), events().get(1).get("pv"));
        openLogin().pause().stop();
        AppRun.waitFor("the upload", 10000, () -> collector.collectedEvents().size() == 4 && events().isEmpty());
        assertEquals("新闻列表页-新闻点击-上虞新闻", collector.collectedEvents().get(1).getString("se_name"));
    }
}
