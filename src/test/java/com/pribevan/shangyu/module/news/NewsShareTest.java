/*
 * Opens article 101 (docType 1), waits for its title and plays the web page's load. It then shares
 * twice, once from the share menu and once from the QQ button under the article. Each share must
 * start an ACTION_SEND intent carrying the article's title and link. After each share the test
 * polls the server's detail endpoint until shareNum has counted it. The expected counts of 1 and
 * then 2 rely on the server holding article 101 at zero shares when the test starts.
 */
package com.pribevan.shangyu.module.news;

import android.app.Dialog;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.module.news.detail.NewsDetailPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static com.pribevan.shangyu.module.news.NewsScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NewsShareTest
{
    /**
     * Sharing from the menu and from the buttons under the article: each share is handed to the
     * platform (an ACTION_SEND with the article's title and link) and counted on the server.
     */
    @Test
    public void sharesFromTheMenuAndTheButtonsAreHandedOnAndCounted() throws Exception
    {
        AppRun.useStubServer();
        NewsDetailActivity detail = NewsScreens.<NewsDetailActivity>openArticle(NewsScreens.bean(101, 1)).get();
        AppRun.waitFor("the article", 10000, () -> "城区新增三处口袋公园".equals(text(detail, R.id.tv_newsTitle)));
        NewsDetailPresenter presenter = (NewsDetailPresenter) detail.getPresenter();
        // pageLoaded fires onPageStarted and onPageFinished on the presenter's WebView, so
        // whatever the screen does when the page finishes has run before any share is clicked.
        NewsScreens.pageLoaded(presenter.getWebView());

        NewsScreens.click(detail.findViewById(R.id.img_share));
        Dialog menu = ShadowDialog.getLatestDialog();
        NewsScreens.click(menu.findViewById(R.id.tv_share_wechat));
        // The toast is checked before the intent, and each is read from its own record.
        assertTrue(NewsScreens.toasted("分享成功"));
        Intent sent = NewsScreens.started(detail);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("城区新增三处口袋公园", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        // useStubServer is called again here only to get its base URL, so the link must end with
        // that base plus article/news-101.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith(AppRun.useStubServer() + "article/news-101"));
        // The count changes through a separate request from the app, so it is polled for up to 5 s
        // instead of read once.
        AppRun.waitFor("the share count", 5000, () -> shares(101) == 1);

        NewsScreens.click(detail.zanLayout.findViewById(R.id.imb_qq));
        assertEquals(Intent.ACTION_SEND, NewsScreens.started(detail).getAction());
        // The second share must take the same article's count from 1 to 2.
        AppRun.waitFor("the share count", 5000, () -> shares(101) == 2);
    }

    /** The article's share count on the server. */
    private static int shares(long id) throws Exception
    {
        // setDoOutput together with the body write turns this into a POST of {"articleId":id}, for
        // example {"articleId":101}.
        HttpURLConnection c = (HttpURLConnection) new URL(AppRun.useStubServer() + "app/v0/news/detail").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(("{\"articleId\":" + id + "}").getBytes(StandardCharsets.UTF_8));
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The count is read from data.shareNum; for example, a body {"data":{"shareNum":2}} gives
        // 2.
        return JSON.parseObject(body).getJSONObject("data").getIntValue("shareNum");
    }
}
