/*
 * Checks an article opened from its row. The title, source, relative time, comment badge and HTML
 * body must all show. After the page loads and the list scrolls to its end, the recommended rows
 * must appear. The text-size popup must save the chosen size, apply it to the web view and close.
 */
package com.pribevan.shangyu.module.news;

import android.widget.PopupWindow;

import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.module.news.detail.NewsDetailPresenter;
import com.pribevan.shangyu.utils.PreferenceUtils;
import com.pribevan.shangyu.view.ArticleWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.pribevan.shangyu.module.news.NewsScreens.shows;
import static com.pribevan.shangyu.module.news.NewsScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest
{
    /** An article opened from its row: title, time, source, body, comment badge, recommended rows; the text size kept. */
    @Test
    public void articleShowsItsPartsAndKeepsTheChosenTextSize() throws Exception
    {
        AppRun.useStubServer();
        NewsDetailActivity detail = NewsScreens.<NewsDetailActivity>openArticle(NewsScreens.bean(101, 1)).get();
        AppRun.waitFor("the article", 10000, () -> "城区新增三处口袋公园".equals(text(detail, R.id.tv_newsTitle)));
        assertEquals("上虞新闻网", text(detail, R.id.tv_from));
        // The time is shown relative to now rather than as a date.
        assertEquals("25分钟前", text(detail, R.id.tv_time));
        assertEquals("2", text(detail, R.id.tv_commentNum));
        ArticleWebView web = ((NewsDetailPresenter) detail.getPresenter()).getWebView();
        // The body is checked in the HTML handed to loadDataWithBaseURL, not in rendered text.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<p>公园内设有健身步道、儿童游乐区和休憩座椅。</p>"));

        // Recommended rows are only expected once the page is marked loaded and the list has
        // scrolled to its last item.
        NewsScreens.pageLoaded(web);
        detail.recyclerView.scrollToPosition(detail.recyclerView.getAdapter().getItemCount() - 1);
        AppRun.waitFor("the recommended articles", 5000, () -> shows(detail, "社区食堂开进老小区"));

        NewsScreens.click(detail.findViewById(R.id.img_Right_one));
        // The popup opened by the top-right button is found as the most recent popup window.
        PopupWindow sizes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sizes.isShowing());
        NewsScreens.click(sizes.getContentView().findViewById(R.id.tv_big));
        // Choosing the large size stores 18 under the text-size key and applies the same value as
        // the web view's default font size.
        assertEquals(18, PreferenceUtils.getInstance().getInt(ArticleWebView.TEXT_SIZE_KEY, 0));
        assertEquals(18, web.getSettings().getDefaultFontSize());
        assertTrue(!sizes.isShowing());
    }
}
