/*
 * Checks the logged-in user's activity list. The test first follows activity 1 through a direct
 * server call, and the list must show it under a single visible title bar. Unfollowing from the
 * detail screen must turn that list, still alive behind the detail, into its empty state.
 * Following again must bring the row back. So the list has to refresh itself without being
 * reopened, and both states are checked by visible text, not only by the state flag.
 */
package com.pribevan.shangyu.module.mine;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.module.activity.ActivityDetailActivity;
import com.pribevan.shangyu.module.activity.widget.MultiStateView;
import com.pribevan.shangyu.view.TitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.pribevan.shangyu.module.mine.MineScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyActivityTest
{
    @Test
    public void myActivitiesListTheFollowedOneUnderOneTitleDropItWhenUnfollowedInTheDetailAndShowItAgainWhenFollowed() throws Exception
    {
        MineScreens.logIn("13800000111");
        // The follow is made on the server directly, so the list's first load already includes it.
        PointTest.post("activity/interest", "{\"id\":1}");
        MineActivityActivity mine = MineScreens.<MineActivityActivity>open("/module/mine/MineActivityActivity").get();
        RecyclerView list = mine.findViewById(R.id.recycler_view);
        AppRun.waitFor("the activity", 10000, () -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.tv_activity_title) != null);
        assertEquals("江滨健步走", ((TextView) list.getChildAt(0).findViewById(R.id.tv_activity_title)).getText().toString());
        List<TitleView> titles = new ArrayList<>();
        // Only visible title bars are collected, so a count of one means no second title shows
        // anywhere in the window.
        shownTitles(mine.getWindow().getDecorView(), titles);
        assertEquals(1, titles.size());
        assertEquals("我的活动", titles.get(0).getTitle());

        click(list.getChildAt(0));
        // waitForStart(mine) reads the start that the list screen itself asked for.
        Activity detail = MineScreens.start(MineScreens.waitForStart(mine)).get();
        assertEquals(ActivityDetailActivity.class, detail.getClass());
        TextView follow = detail.findViewById(R.id.tv_activity_focus);
        // The follower count being shown marks the detail as loaded, so the follow toggle is in a
        // known state before the click.
        AppRun.waitFor("the detail", 10000, () -> "57人关注".equals(follow.getText().toString()));
        // This click unfollows; the result is checked on the list screen, not on the detail.
        click(follow);
        MultiStateView state = mine.findViewById(R.id.multi_state_view);
        AppRun.waitFor("the empty list", 5000, () -> state.getState() == MultiStateView.STATE_EMPTY);
        // The empty state's text must be visibly shown, not only the state set.
        assertTrue(shows(state, "暂无活动"));
        click(follow);
        AppRun.waitFor("the list again", 5000, () -> state.getState() == MultiStateView.STATE_CONTENT);
        assertTrue(shows(state, "江滨健步走"));
    }

    /**
     * True if the view, or any descendant reached only through visible views, is a TextView with
     * exactly the text.
     */
    private static boolean shows(View view, String text)
    {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    /**
     * Collects every visible TitleView in the tree in depth-first order. Invisible or gone views
     * are skipped with all their children, and a TitleView that is itself a group is searched
     * inside too.
     */
    private static void shownTitles(View view, List<TitleView> out)
    {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TitleView) out.add((TitleView) view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) shownTitles(((ViewGroup) view).getChildAt(i), out);
    }
}
