/*
 * Opens photo story 102 (docType 2), pages it and taps it: after a page change the title must show
 * the new "i/N  caption", and after a tap the caption flag must be off and the title view must be
 * animating.
 */
package com.pribevan.shangyu.module.news;

import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.pribevan.shangyu.module.news.NewsScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NewsPhotoTest
{
    /** A photo story: its photos in a pager with "i/N  caption"; a tap fades the captions and bars. */
    @Test
    public void photosPageWithTheirCaptionsAndATapHidesTheText() throws Exception
    {
        AppRun.useStubServer();
        NewsDetail_PhotoActivity photos = NewsScreens.<NewsDetail_PhotoActivity>openArticle(NewsScreens.bean(102, 2)).get();
        // The caption arrives only after the server answers, so the title is polled for up to 10 s
        // rather than read at once.
        AppRun.waitFor("the photos", 10000, () -> "1/3  清晨的江面".equals(text(photos, R.id.tv_newsTitle)));
        assertEquals(3, photos.vp_image.getAdapter().getCount());

        // Index 1 is the second of the three photos, so the counter must read 2/3.
        photos.vp_image.setCurrentItem(1);
        assertEquals("2/3  江边晨练的市民", text(photos, R.id.tv_newsTitle));

        // tap sends a down/up pair through the window at the pager's centre, so the screen's own
        // touch handling decides what a tap does.
        NewsScreens.tap(photos, photos.vp_image);
        assertTrue(!photos.titleVisible);
        assertNotNull(photos.tv_newsTitle.getAnimation());
    }
}
