/*
 * Covers three article failure cases. An article row that carries the wrong type is reopened under
 * the photo route. An article that was opened once still shows its saved copy when the server is
 * out of reach. A row whose article the server no longer has closes its detail screen, and the row
 * and its saved detail are deleted.
 */
package com.pribevan.shangyu.module.news;

import android.content.Intent;

import com.greendao.NewsDetailResponseDao;
import com.pribevan.shangyu.AppContext;
import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.MainActivity;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.module.news.bean.NewsBean;
import com.pribevan.shangyu.module.news.response.NewsDetailResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.pribevan.shangyu.module.news.NewsScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailFailureTest
{
    /** Another docType reopens under its route; the saved copy when the server fails; a removed article closes and leaves the list. */
    @Test
    public void otherDocTypeCachedCopyAndRemovedArticle() throws Exception
    {
        AppRun.useStubServer();
        NewsDetailActivity first = NewsScreens.<NewsDetailActivity>openArticle(NewsScreens.bean(101, 1)).get();
        AppRun.waitFor("the article", 10000, () -> "城区新增三处口袋公园".equals(text(first, R.id.tv_newsTitle)));

        // a row that says "article" for what is a photo story
        NewsDetailActivity wrong = NewsScreens.<NewsDetailActivity>openArticle(NewsScreens.bean(102, 1)).get();
        Intent photo = NewsScreens.started(null);
        assertEquals(NewsDetail_PhotoActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals(2, ((NewsBean) photo.getParcelableExtra("bean")).docType);
        assertTrue(wrong.isFinishing());

        NewsScreens.serverReachable(false);
        NewsDetailActivity offline = NewsScreens.<NewsDetailActivity>openArticle(NewsScreens.bean(101, 1)).get();
        // Article 101 was saved when it was first opened, so its title still shows while offline.
        AppRun.waitFor("the saved article", 10000, () -> "城区新增三处口袋公园".equals(text(offline, R.id.tv_newsTitle)));

        // an article removed on the server, still in a saved list and with a saved copy
        NewsBean gone = NewsScreens.bean(999, 1);
        // A columnId of -1 files the row under the top-news page's saved list, matching the -1
        // count checked in NewsListTest.
        gone.columnId = -1;
        gone.listTitle = "已下线的新闻";
        AppContext.getInstance().getDao(NewsBean.class).insert(gone);
        // A saved detail holding only its id is enough to check below that the detail is deleted.
        NewsDetailResponse saved = new NewsDetailResponse();
        saved.id = 999;
        NewsDetailResponseDao details = (NewsDetailResponseDao) AppContext.getInstance().getDao(NewsDetailResponse.class);
        details.insert(saved);
        // Clearing earlier toasts means the wait on the failed refresh sees only a new one.
        ShadowToast.reset();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewsTabFragment top = (NewsTabFragment) ((NewsFragment) main.getSupportFragmentManager().getFragments().get(0)).adapter.getFragment(0);
        AppRun.waitFor("the saved list", 5000, () -> NewsScreens.shows(main, "已下线的新闻"));
        // The refresh fails while offline, so the list keeps the saved row and the row can be
        // tapped.
        AppRun.waitFor("the failed refresh", 10000, () -> NewsScreens.toast() != null);
        // With the server back, opening article 999 reaches a server that no longer has it.
        NewsScreens.serverReachable(true);
        NewsScreens.click(NewsScreens.row(top.xrv_news, "已下线的新闻"));
        NewsDetailActivity removed = (NewsDetailActivity) NewsScreens.start(NewsScreens.started(null)).get();
        AppRun.waitFor("the article to close", 10000, removed::isFinishing);
        assertTrue(NewsScreens.toasted("该新闻已被删除"));
        assertNull(details.load(999L));
        // The removed article was the page's only row, so the list ends up empty.
        AppRun.waitFor("the row to leave the list", 5000, () -> top.adapter.getData().isEmpty());
    }
}
