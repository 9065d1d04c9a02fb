/*
 * Drives the points screen for an account with no points. It first checks the unranked header and
 * a today figure of zero, then switches to the second tab and waits for the detail list to show
 * its empty view. It then earns points with a direct sign-in call, goes back to the first tab and
 * refreshes the ranking list so the ranked header replaces the unranked one. The order matters:
 * the ranked assertions only hold after both the sign-in post and the refresh.
 */
package com.pribevan.shangyu.module.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.view.xrecycleview.XRecycleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.pribevan.shangyu.module.mine.MineScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class PointUnrankedTest
{
    @Test
    public void userWithoutPointsIsOffTheListWithAnEmptyDetailUntilARefreshAfterEarning() throws Exception
    {
        MineScreens.logIn("13800000113");
        MinePointActivity points = MineScreens.<MinePointActivity>open("/module/mine/MinePointActivity").get();
        AppRun.waitFor("the unranked header", 10000, () -> points.findViewById(R.id.text_view) != null);
        assertEquals("您击败了0%的用户未上榜，还需继续努力哦", ((TextView) points.findViewById(R.id.text_view)).getText().toString());
        assertEquals("今日+0", ((TextView) points.findViewById(R.id.tv_today_point)).getText().toString());

        // The tab strip's first child holds the tab views, so child 1 is the second tab (detail)
        // and child 0, clicked further down, is the first tab (ranking).
        click(((ViewGroup) ((ViewGroup) points.findViewById(R.id.smartTabLayout)).getChildAt(0)).getChildAt(1));
        AppRun.waitFor("the detail tab", 5000, () -> points.findViewById(R.id.point_detail_list) != null);
        View empty = ((XRecycleView) points.findViewById(R.id.point_detail_list)).getEmptyView();
        // Waits until the list actually shows its empty view, not just until the view exists.
        AppRun.waitFor("the empty detail", 10000, empty::isShown);
        assertEquals(points.getString(R.string.mine_point_detail_empty), ((TextView) empty.findViewById(R.id.tv_emptyText)).getText().toString());

        // Points are earned through a direct call rather than through the UI, and the ranking list
        // is refreshed by hand so its header is loaded again after that call.
        PointTest.post("sign/signIn");
        click(((ViewGroup) ((ViewGroup) points.findViewById(R.id.smartTabLayout)).getChildAt(0)).getChildAt(0));
        ((XRecycleView) points.findViewById(R.id.point_ranking_list)).refresh();
        AppRun.waitFor("the ranked header", 10000, () -> points.findViewById(R.id.tv_desc_rank) != null);
        assertEquals("4", ((TextView) points.findViewById(R.id.tv_desc_rank)).getText().toString());
        // The unranked text view must be gone once the header has switched to the ranked layout.
        assertNull(points.findViewById(R.id.text_view));
        assertEquals("5", ((TextView) points.findViewById(R.id.tv_total_point)).getText().toString());
    }
}
