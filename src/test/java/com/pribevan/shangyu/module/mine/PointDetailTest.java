/*
 * Fills a fresh account's points history through direct server calls: one sign-in, five article
 * reads, three comments and three shares, twelve rows in all. The test then opens the detail tab
 * of the points screen. It checks that the newest row comes first, that scrolling loads the rest
 * down to the sign-in, and that the footer then reads no-more.
 */
package com.pribevan.shangyu.module.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.pribevan.shangyu.module.mine.PointTest.post;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PointDetailTest
{
    @Test
    public void detailTabShowsTheNewestRowsFirstAndLoadsTheNextPageAtTheEnd() throws Exception
    {
        MineScreens.logIn("13800000102");
        post("sign/signIn");
        for (int i = 0; i < 5; i++) post("news/detail", "{\"articleId\":101}");
        for (int i = 0; i < 3; i++) post("comment/submit", "{\"articleId\":101,\"content\":\"好\"}");
        for (int i = 0; i < 3; i++) post("news/share", "{\"articleId\":101}");

        MinePointActivity points = MineScreens.<MinePointActivity>open("/module/mine/MinePointActivity").get();
        // The tab strip's first child holds the tab views; child 1 is the detail tab.
        MineScreens.click(((ViewGroup) ((ViewGroup) points.findViewById(R.id.smartTabLayout)).getChildAt(0)).getChildAt(1));
        // The detail list exists only once its tab's page has been created.
        AppRun.waitFor("the detail tab", 5000, () -> points.findViewById(R.id.point_detail_list) != null);
        RecyclerView list = points.findViewById(R.id.point_detail_list);
        AppRun.waitFor("the first page", 10000, () -> "分享新闻 +2".equals(row(list, 0)));

        // Each check scrolls further down, so pages keep loading until the oldest row, the sign-in
        // at index 11, is shown.
        AppRun.waitFor("the last page", 10000, () -> {
            list.scrollBy(0, 2000);
            return "签到 +5".equals(row(list, 11));
        });
        // The last child laid out must be the footer, at the adapter's last position.
        View footer = list.getChildAt(list.getChildCount() - 1);
        assertEquals(list.getAdapter().getItemCount() - 1, list.getChildAdapterPosition(footer));
        assertEquals(View.VISIBLE, footer.getVisibility());
        assertEquals(points.getString(R.string.no_more), ((TextView) footer).getText().toString());
    }

    /** Title and points of the shown row at the index, or null. */
    private static String row(RecyclerView list, int index)
    {
        // Data index i is matched at adapter position i + 1. Views without a title, such as the
        // footer, are skipped, and null means the row is not laid out right now.
        for (int i = 0; i < list.getChildCount(); i++)
        {
            View child = list.getChildAt(i);
            if (list.getChildAdapterPosition(child) == index + 1 && child.findViewById(R.id.tv_title) != null)
            {
                // Gives the title and points joined by a space, e.g. "分享新闻 +2".
                return ((TextView) child.findViewById(R.id.tv_title)).getText() + " " + ((TextView) child.findViewById(R.id.tv_point)).getText();
            }
        }
        return null;
    }
}
