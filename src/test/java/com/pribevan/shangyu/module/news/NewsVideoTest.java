/*
 * Opens video story 301 (docType 7) and waits until the error layout, which carries the
 * mobile-data warning, is visible, then checks the title and duration. Clicking reload must show
 * the loading layout and give the VideoView a URI ending in /media/river.mp4. The prepared
 * callback is then fired by hand, after which the video must be playing and both overlays hidden.
 */
package com.pribevan.shangyu.module.news;

import android.view.View;

import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import static com.pribevan.shangyu.module.news.NewsScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsVideoTest
{
    /** A video story off Wi-Fi: the data warning first, a tap on reload plays the video's address. */
    @Test
    public void videoWarnsOfMobileDataThenPlaysOnReload() throws Exception
    {
        AppRun.useStubServer();
        NewsDetail_VideoActivity video = NewsScreens.<NewsDetail_VideoActivity>openArticle(NewsScreens.bean(301, 7)).get();
        // The warning uses the error layout, so that layout turning visible marks that the video's
        // details have arrived.
        AppRun.waitFor("the video's details", 10000, () -> video.ly_error.getVisibility() == View.VISIBLE);
        assertTrue(text(video, R.id.error_text).startsWith("播放将使用"));
        assertEquals("视频：航拍曹娥江", text(video, R.id.title));
        assertEquals("01:35", text(video, R.id.duration));

        NewsScreens.click(video.rtv_reload);
        assertEquals(View.VISIBLE, video.ly_loading.getVisibility());
        ShadowVideoView player = shadowOf(video.videoView);
        assertTrue(player.getVideoURIString().endsWith("/media/river.mp4"));
        // Robolectric's VideoView never prepares media on its own, so the test invokes the
        // registered listener, passing null for the MediaPlayer.
        player.getOnPreparedListener().onPrepared(null);
        assertTrue(video.videoView.isPlaying());
        assertEquals(View.GONE, video.ly_loading.getVisibility());
        assertEquals(View.GONE, video.ly_error.getVisibility());
    }
}
