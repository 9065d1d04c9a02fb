/*
 * Checks the user's own comment list. A posted comment appears with its article title and zero
 * praises, and a praise raises the count to 1. Reopening the list shows the server's count with
 * the selected praise icon. A second praise is refused with a toast and leaves the count
 * unchanged. Tapping the article title twice opens NewsDetailActivity once, carrying the article's
 * NewsBean. row is shared with the paging test and waits for a comment row to be laid out.
 */
package com.pribevan.shangyu.module.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.module.news.NewsDetailActivity;
import com.pribevan.shangyu.module.news.bean.NewsBean;
import com.pribevan.shangyu.utils.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.pribevan.shangyu.module.mine.MineScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommentTest
{
    @Test
    public void myCommentsArePraisedOnceAndOpenTheirArticle() throws Exception
    {
        MineScreens.logIn("13800000110");
        PointTest.post("comment/submit", "{\"articleId\":101,\"content\":\"家门口真方便\"}");
        MineCommentActivity comments = MineScreens.<MineCommentActivity>open("/module/mine/MineCommentActivity").get();
        View row = row(comments, 0);
        assertEquals("家门口真方便", ((TextView) row.findViewById(R.id.tv_comment)).getText().toString());
        assertEquals("原文：城区新增三处口袋公园", ((TextView) row.findViewById(R.id.tv_article)).getText().toString());
        assertEquals("0", ((TextView) row.findViewById(R.id.tv_good)).getText().toString());
        click(row.findViewById(R.id.iv_good));
        // row is called again on each poll instead of reusing the old view, so a rebound row is
        // still found.
        AppRun.waitFor("the praise", 5000, () -> "1".equals(((TextView) row(comments, 0).findViewById(R.id.tv_good)).getText().toString()));

        MineCommentActivity again = MineScreens.<MineCommentActivity>open("/module/mine/MineCommentActivity").get();
        AppRun.waitFor("the server's praise", 10000, () -> "1".equals(((TextView) row(again, 0).findViewById(R.id.tv_good)).getText().toString()));
        View praise = row(again, 0).findViewById(R.id.iv_good);
        assertEquals(R.mipmap.ic_comment_good_selected, shadowOf(((android.widget.ImageView) praise).getDrawable()).getCreatedFromResId());
        click(praise);
        // The refusal comes as a toast and is checked right after the click, and the count stays
        // at 1.
        assertEquals(again.getString(R.string.mine_comment_already_zan), MineScreens.toast());
        assertEquals("1", ((TextView) row(again, 0).findViewById(R.id.tv_good)).getText().toString());

        View title = row(again, 0).findViewById(R.id.tv_article);
        click(title);
        title.performClick(); // a double tap opens the article once
        Intent article = MineScreens.waitForStart(null);
        assertEquals(NewsDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(101L, ((NewsBean) article.getParcelableExtra(Router.EXTRA_BEAN)).id);
        // Once the single start is taken, nothing else is queued, so the second tap launched
        // nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The shown comment row at the index, waited for. */
    static View row(MineCommentActivity screen, int index) throws Exception
    {
        RecyclerView list = screen.findViewById(R.id.rv_list);
        // A one-slot array lets the lambda pass the found view out, since a lambda cannot assign a
        // local variable.
        View[] found = {null};
        AppRun.waitFor("comment row " + index, 10000, () -> {
            for (int i = 0; i < list.getChildCount(); i++)
            {
                View child = list.getChildAt(i);
                // Index 0 maps to adapter position 1. The tv_comment check also skips any child
                // that is not a comment row, such as the footer.
                if (list.getChildAdapterPosition(child) == index + 1 && child.findViewById(R.id.tv_comment) != null)
                {
                    found[0] = child;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
