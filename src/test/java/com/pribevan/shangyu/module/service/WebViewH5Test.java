/*
 * Opens WebViewH5Activity three ways through the app's own static openers, each time building the
 * screen from the intent the opener recorded. A plain URL must show its title and URL with no
 * share button. A service must show its name, and its title-bar menu's share must toast and start
 * an intent titled with that name. A docType 8 news bean must show its list title and load the
 * article link. The same bean with id 999 must close the page with a toast, and exactly one
 * NewsBean with that id must be posted on EventBus.
 */
package com.pribevan.shangyu.module.service;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.module.WebViewH5Activity;
import com.pribevan.shangyu.module.news.NewsTabFragment;
import com.pribevan.shangyu.module.news.bean.NewsBean;
import com.pribevan.shangyu.module.service.bean.ServiceListBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.pribevan.shangyu.module.service.Services.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: the H5 page opened as a plain URL, as a service and as a news link; sharing from its title bar; an article gone closes it. */
@RunWith(RobolectricTestRunner.class)
public class WebViewH5Test
{
    /**
     * This collects the NewsBeans posted on the default EventBus once the test has registered
     * itself.
     */
    private final List<NewsBean> posted = new ArrayList<>();

    /**
     * EventBus finds this method by its annotation, and register(this) below throws if the class
     * has no such method.
     */
    @Subscribe
    public void onNews(NewsBean news)
    {
        posted.add(news);
    }

    @Test
    public void plainServiceAndNewsPagesShareAndAnArticleGoneCloses() throws Exception
    {
        String server = AppRun.useStubServer();
        WebViewH5Activity.openWebView(server + "article/policy-0", "通知公告");
        WebViewH5Activity plain = open();
        assertEquals("通知公告", text(plain, R.id.tv_title));
        // shown returns the last URL loaded into the WebView that sits under fl_webView.
        assertEquals(server + "article/policy-0", shown(plain));
        assertEquals(View.GONE, plain.findViewById(R.id.img_Right_one).getVisibility());

        WebViewH5Activity.openService(server + "article/service-11", new ServiceListBean(11, "社保查询", null, server + "article/service-11", "查询社保缴费记录"));
        WebViewH5Activity service = open();
        assertEquals("社保查询", text(service, R.id.tv_title));
        assertEquals(server + "article/service-11", shown(service));
        service.findViewById(R.id.img_Right_one).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        menu.findViewById(R.id.tv_share_wechat).performClick();
        assertEquals("分享成功", toast());
        assertEquals("社保查询", started(null).getStringExtra(Intent.EXTRA_SUBJECT));

        NewsBean news = new NewsBean();
        news.id = 101;
        news.docType = 8;
        news.listTitle = "城区新增三处口袋公园";
        // Idling for one second steps past the app's double-tap guard before openNewsDetail, as
        // NewsScreens.click does.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        NewsTabFragment.openNewsDetail(news);
        WebViewH5Activity article = open();
        assertEquals("城区新增三处口袋公园", text(article, R.id.tv_title));
        // The article link loads only after the server answers, so the URL is polled for up to 10
        // s.
        AppRun.waitFor("the article's link", 10000, () -> (server + "article/news-101").equals(shown(article)));

        // Registering only now means that only posts from the id-999 open are collected, and the
        // test expects exactly one.
        EventBus.getDefault().register(this);
        // The same bean is mutated here, so docType 8 and the list title carry over and only the
        // id changes.
        news.id = 999;
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        NewsTabFragment.openNewsDetail(news);
        WebViewH5Activity gone = open();
        AppRun.waitFor("the page to close", 10000, gone::isFinishing);
        assertEquals("该新闻已被删除", toast());
        assertEquals(1, posted.size());
        assertEquals(999, posted.get(0).id);
    }

    private static WebViewH5Activity open() throws Exception
    {
        // started(null) takes the next activity start recorded on the application, which is where
        // the static openers start their screens.
        return Robolectric.buildActivity(WebViewH5Activity.class, started(null)).setup().get();
    }

    private static String shown(WebViewH5Activity page)
    {
        // The WebView is looked up under fl_webView rather than by id, so it can be any descendant
        // of that container.
        WebView web = find(page.findViewById(R.id.fl_webView));
        return shadowOf(web).getLastLoadedUrl();
    }

    /**
     * Searches depth-first, so the first WebView in child order wins, and null comes back when the
     * subtree has none.
     */
    private static WebView find(View view)
    {
        if (view instanceof WebView) return (WebView) view;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++)
        {
            WebView found = find(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static String text(WebViewH5Activity page, int id)
    {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
