/*
 * Checks that the points screen first sends a logged-out user to the login screen. For an account
 * with one sign-in, it must then show the total, today's gain, the title, both tabs and the
 * ranking list. The top three ranks show medal pictures in place of numbers, while the user's own
 * row at rank 4 shows its number. The post helper is also used by the other tests of these screens
 * to set up server data in the logged-in session without going through the app.
 */
package com.pribevan.shangyu.module.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.constant.Constants;
import com.pribevan.shangyu.module.login.LoginActivity;
import com.pribevan.shangyu.utils.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PointTest
{
    @Test
    public void pointsAreBehindTheLoginAndShowTheTotalTabsAndTheRankingWithBadges() throws Exception
    {
        AppRun.useStubServer();
        Router.getInstance().navigate("/module/mine/MinePointActivity");
        // Before any login, the route opens the login screen instead of the points screen.
        assertEquals(LoginActivity.class.getName(), MineScreens.waitForStart(null).getComponent().getClassName());

        MineScreens.logIn("13800000101");
        // One sign-in gives the 5 points that the total and today's figure show.
        post("sign/signIn");
        MinePointActivity points = MineScreens.<MinePointActivity>open("/module/mine/MinePointActivity").get();
        TextView total = points.findViewById(R.id.tv_total_point);
        AppRun.waitFor("the points", 10000, () -> "5".equals(total.getText().toString()));
        assertEquals("今日+5", ((TextView) points.findViewById(R.id.tv_today_point)).getText().toString());
        assertEquals(points.getString(R.string.mine_point_title), ((TextView) points.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(points.getString(R.string.mine_point_tab_ranking), tab(points, 0));
        assertEquals(points.getString(R.string.mine_point_tab_detail), tab(points, 1));

        RecyclerView list = points.findViewById(R.id.point_ranking_list);
        // Row 1 appearing means the ranking's first page is laid out.
        AppRun.waitFor("the ranking", 5000, () -> row(list, 1) != null);
        assertEquals("4", ((TextView) points.findViewById(R.id.tv_desc_rank)).getText().toString());
        assertEquals(" 名，击败了0%的用户", ((TextView) points.findViewById(R.id.tv_desc_part_2)).getText().toString());
        // Ranks 1 to 3 map to these pictures in order.
        int[] medals = {R.mipmap.ic_mine_point_ranking_fist, R.mipmap.ic_mine_point_ranking_second, R.mipmap.ic_mine_point_ranking_third};
        for (int i = 0; i < 3; i++)
        {
            View badge = row(list, i + 1).findViewById(R.id.iv_point_ranking);
            assertEquals(View.VISIBLE, badge.getVisibility());
            assertEquals(medals[i], shadowOf(badge.getBackground()).getCreatedFromResId());
            // A medal row hides the number field.
            assertEquals(View.GONE, row(list, i + 1).findViewById(R.id.tv_point_ranking).getVisibility());
        }
        // Scrolling to position 5 brings rank 4's row, at adapter position 5, on screen.
        list.scrollToPosition(5);
        AppRun.waitFor("the user's row", 5000, () -> row(list, 4) != null);
        View mine = row(list, 4);
        assertEquals(View.GONE, mine.findViewById(R.id.iv_point_ranking).getVisibility());
        assertEquals("4", ((TextView) mine.findViewById(R.id.tv_point_ranking)).getText().toString());
        assertEquals("用户10001", ((TextView) mine.findViewById(R.id.tv_nick_name)).getText().toString());
    }

    /**
     * The tab strip's first child holds the tab views in order; this reads the label of the one at
     * i.
     */
    private static String tab(MinePointActivity points, int i)
    {
        View tab = ((android.view.ViewGroup) ((android.view.ViewGroup) points.findViewById(R.id.smartTabLayout)).getChildAt(0)).getChildAt(i);
        return ((TextView) tab.findViewById(R.id.tv_mine_point_tab_text)).getText().toString();
    }

    /** The shown ranking row of the given rank, or null. */
    static View row(RecyclerView list, int rank)
    {
        // Rank r is matched at adapter position r + 1, and both the number and name fields must be
        // present, so other view types are skipped.
        for (int i = 0; i < list.getChildCount(); i++)
        {
            View child = list.getChildAt(i);
            TextView no = child.findViewById(R.id.tv_point_ranking);
            if (no != null && child.findViewById(R.id.tv_nick_name) != null && list.getChildAdapterPosition(child) == rank + 1)
            {
                return child;
            }
        }
        return null;
    }

    /** A call to the backend stand-in outside the app, in the logged-in user's session, with a JSON body. */
    static void post(String path, String... json) throws Exception
    {
        // Uses the same base URL the app's requests go to, with the app's path prefix.
        HttpURLConnection c = (HttpURLConnection) new URL(AppRun.useStubServer() + "app/v0/" + path).openConnection();
        c.setRequestMethod("POST");
        // The saved login token is sent as the session cookie, so the call acts for the account
        // logged in last.
        c.setRequestProperty("Cookie", "JSESSIONID=" + Constants.AppConfig.USER_INFO.getToken());
        c.setDoOutput(true);
        // With no JSON argument an empty body is sent; only the first argument is ever used.
        c.getOutputStream().write((json.length > 0 ? json[0] : "").getBytes("UTF-8"));
        // Reading the response to its end makes the call wait for the server, and getInputStream
        // throws on an error status, which fails the test.
        try (InputStream in = c.getInputStream())
        {
            while (in.read() >= 0) ;
        }
    }
}
