/*
 * Covers the two ways out of an article page. Once the page reports it has loaded, the test reads
 * the injected image-tap script and the loaded HTML. It then calls the image bridge directly and
 * checks that the image viewer opens at the tapped image. It also hands a link to the web view
 * client and checks that the H5 activity is started with that link.
 */
package com.pribevan.shangyu.module.news;

import android.content.Intent;

import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.module.WebViewH5Activity;
import com.pribevan.shangyu.module.news.detail.NewsDetailPresenter;
import com.pribevan.shangyu.view.ArticleWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.pribevan.shangyu.module.news.NewsScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ArticlePageTest
{
    /** Inside an article: a tapped image opens the viewer at that image (a tap closes it); a link opens the H5 page. */
    @Test
    public void imageTapOpensTheViewerAtThatImageAndALinkOpensTheH5Page() throws Exception
    {
        AppRun.useStubServer();
        NewsDetailActivity detail = NewsScreens.<NewsDetailActivity>openArticle(NewsScreens.bean(101, 1)).get();
        AppRun.waitFor("the article", 10000, () -> "城区新增三处口袋公园".equals(text(detail, R.id.tv_newsTitle)));
        // The web view comes from the presenter, so the shadow sees exactly what the presenter
        // loaded.
        ArticleWebView web = ((NewsDetailPresenter) detail.getPresenter()).getWebView();
        // The script that wires image taps to the bridge is only expected after the page is marked
        // loaded, so the assertion below must come after this call.
        NewsScreens.pageLoaded(web);

        // the script the page got after loading calls the bridge with the tapped image and all of them
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("window.imageClick.openImage(this.src,img)"));
        // The regex captures the first img src in the HTML passed to loadDataWithBaseURL; if
        // find() fails, the article has no image to tap.
        Matcher src = Pattern.compile("<img src=\"([^\"]+)\"").matcher(shadowOf(web).getLastLoadDataWithBaseURL().data);
        assertTrue(src.find());
        // The second image's address is built on the stub server's address returned by
        // useStubServer.
        String first = src.group(1), second = AppRun.useStubServer() + "img/2e86c1.png";
        ((ImageJsBridge) shadowOf(web).getJavascriptInterface("imageClick")).openImage(second, "HEADER:" + first + "@:@" + second + "@:@");
        NewsDetailImageActivity viewer = (NewsDetailImageActivity) NewsScreens.start(NewsScreens.started(null)).get();
        assertEquals(2, viewer.vp_newsDetail.getAdapter().getCount());
        assertEquals(1, viewer.vp_newsDetail.getCurrentItem());
        NewsScreens.tap(viewer, viewer.vp_newsDetail);
        assertTrue(viewer.isFinishing());

        String link = AppRun.useStubServer() + "article/guide";
        // A true return means the client handled the link itself by starting the H5 page rather
        // than loading it in place.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        Intent h5 = NewsScreens.started(null);
        assertEquals(WebViewH5Activity.class.getName(), h5.getComponent().getClassName());
        assertEquals(link, h5.getStringExtra("webview_url"));
    }
}
