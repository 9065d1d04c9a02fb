/*
 * Opens topic 202 (docType 3). The topic's summary title must show, along with four articles and
 * the no_more footer once the list is scrolled to its end. Clicking one article's row must start
 * NewsDetailActivity with that article's bean, id 203. Opening id 203 as a docType 3 topic must
 * then close the screen with a toast.
 */
package com.pribevan.shangyu.module.news;

import android.content.Intent;

import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.module.news.bean.NewsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.pribevan.shangyu.module.news.NewsScreens.shows;
import static com.pribevan.shangyu.module.news.NewsScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NewsTopicTest
{
    /** A topic: its title over its articles, which open by their docType; a topic that is gone closes. */
    @Test
    public void topicListsItsArticlesAndAGoneTopicCloses() throws Exception
    {
        AppRun.useStubServer();
        NewsTopicActivity topic = NewsScreens.<NewsTopicActivity>openArticle(NewsScreens.bean(202, 3)).get();
        AppRun.waitFor("the topic", 10000, () -> "专题：乡村振兴在行动".equals(text(topic, R.id.tv_summary)));
        assertEquals(4, topic.adapter.getData().size());
        assertTrue(shows(topic, "美丽乡村示范村名单公布"));
        // The last adapter position includes the footer, so scrolling there brings no_more into
        // view; shows matches only views that are visible.
        topic.xrv_news.smoothScrollToPosition(topic.xrv_news.getAdapter().getItemCount() - 1);
        AppRun.waitFor("the end of the topic", 5000, () -> shows(topic, topic.getString(R.string.no_more)));

        // row climbs from the matched text to the RecyclerView's direct child, so the click lands
        // on the row itself and not on the inner TextView.
        NewsScreens.click(NewsScreens.row(topic.xrv_news, "美丽乡村示范村名单公布"));
        // With null, started takes the next start recorded on the application, which is where
        // openNewsDetail starts its screens.
        Intent article = NewsScreens.started(null);
        assertEquals(NewsDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(203, ((NewsBean) article.getParcelableExtra("bean")).id);

        // This reuses id 203 as a topic, and that topic must finish the screen instead of listing
        // articles.
        NewsTopicActivity gone = NewsScreens.<NewsTopicActivity>openArticle(NewsScreens.bean(203, 3)).get();
        AppRun.waitFor("the gone topic to close", 10000, gone::isFinishing);
        assertTrue(NewsScreens.toasted("该专题已下线"));
    }
}
