/*
 * Posts twelve comments for one user and opens the comment list. It scrolls until the last row
 * shows the no-more footer, then cuts the server off and reopens the list. Rows are found through
 * CommentTest.row, which waits for a shown comment at an index. The newest comment sits at index 0
 * and the oldest at index 11.
 */
package com.pribevan.shangyu.module.mine;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CommentPagingTest
{
    @Test
    public void nextPageStartsAfterTheLastShownCommentAndEndsWithNoMoreAndOfflineTheCacheShowsTheNewest() throws Exception
    {
        MineScreens.logIn("13800000112");
        for (int i = 1; i <= 12; i++) PointTest.post("comment/submit", "{\"articleId\":201,\"content\":\"评论" + i + "\"}");
        MineCommentActivity comments = MineScreens.<MineCommentActivity>open("/module/mine/MineCommentActivity").get();
        assertEquals("评论12", ((TextView) CommentTest.row(comments, 0).findViewById(R.id.tv_comment)).getText().toString());

        RecyclerView list = comments.findViewById(R.id.rv_list);
        TextView[] footer = {null};
        AppRun.waitFor("the end of the list", 10000, () -> {
            // Each poll scrolls further down, so later pages keep loading until the last item's
            // text equals no_more.
            list.scrollBy(0, 2000);
            RecyclerView.ViewHolder last = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1);
            footer[0] = last == null ? null : (TextView) last.itemView;
            return footer[0] != null && footer[0].isShown() && comments.getString(R.string.no_more).equals(footer[0].getText().toString());
        });
        // Twelve comment rows, plus one item before them and the footer after, so comment index i
        // is adapter position i + 1.
        assertEquals(1 + 12 + 1, list.getAdapter().getItemCount());
        assertEquals("评论1", ((TextView) CommentTest.row(comments, 11).findViewById(R.id.tv_comment)).getText().toString());

        MineScreens.cutOffTheServer();
        MineCommentActivity offline = MineScreens.<MineCommentActivity>open("/module/mine/MineCommentActivity").get();
        // Offline, the first row must still be the newest comment, so the cache keeps the latest
        // page.
        assertEquals("评论12", ((TextView) CommentTest.row(offline, 0).findViewById(R.id.tv_comment)).getText().toString());
    }
}
