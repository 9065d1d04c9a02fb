/*
 * Drives the column editor over the news pager. The test waits for the four stub columns and then
 * uses the editor to jump to a column and to add one. It enters edit mode with a long press and
 * drags a column with synthetic touch events. Finally it removes a column in edit mode. Each step
 * is checked against the adapter's list, the pager tabs, the saved preference strings and the stub
 * server's column list.
 */
package com.pribevan.shangyu.module.news;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.MainActivity;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.constant.Constants;
import com.pribevan.shangyu.module.news.bean.NewsTab;
import com.pribevan.shangyu.network.RetrofitClient;
import com.pribevan.shangyu.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ColumnEditTest
{
    /** Add a column, drag one to a new place, remove one: saved, sent to the server, and the pager follows. */
    @Test
    public void addDragAndRemoveColumnsThePagerFollows() throws Exception
    {
        AppRun.useStubServer();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.waitFor("the columns", 10000, () -> main.newsLoaded);
        // The news fragment is taken as the first fragment in the activity's fragment manager.
        NewsFragment news = (NewsFragment) main.getSupportFragmentManager().getFragments().get(0);
        AppRun.waitFor("the column tabs", 5000, () -> news.mTabLayout.getTabCount() == 4);

        // a tap on a column goes to its page
        EditNewTabFragment edit = news.editTabFragment;
        NewsScreens.click(news.image_tab);
        // tab() returns null until the editor's grid has laid out its cells, so this wait also
        // covers layout.
        AppRun.waitFor("the column editor", 5000, () -> edit.isAdded() && tab(edit.rcv_tabs, "时政") != null);
        NewsScreens.click(tab(edit.rcv_tabs, "时政"));
        AppRun.waitFor("the editor to close", 5000, () -> !edit.isAdded());
        // In [头条, 本地, 时政, 视频] the column 时政 sits at index 2, which the pager must now show.
        assertEquals(2, news.mViewPager.getCurrentItem());

        NewsScreens.click(news.image_tab);
        AppRun.waitFor("the column editor", 5000, () -> edit.isAdded() && tab(edit.rcv_tabs, "+ 生活") != null);
        // The "+ " prefix marks a column that is not yet subscribed; before the add, the
        // subscribed list holds the four starting columns.
        assertEquals("[头条, 本地, 时政, 视频]", names(edit.tabAdapter.getMyTabs()));

        NewsScreens.click(tab(edit.rcv_tabs, "+ 生活"));
        // Idling the main looper lets the adapter's posted update run before the list is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("[头条, 本地, 时政, 视频, 生活]", names(edit.tabAdapter.getMyTabs()));

        // a long press starts editing; then a press held and moved drags 时政 before 本地
        View from = tab(edit.rcv_tabs, "时政"), to = tab(edit.rcv_tabs, "本地");
        // The drop point is a third of a cell's width left of 本地's centre, so the drag ends on
        // 本地's left side and 时政 lands before it.
        float x = centre(from)[0], y = centre(from)[1], toX = centre(to)[0] - to.getWidth() / 3f;
        touch(edit.rcv_tabs, MotionEvent.ACTION_DOWN, x, y);
        // Holding the press for 700 ms of looper time exceeds the long-press timeout, which
        // switches the grid into edit mode.
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
        touch(edit.rcv_tabs, MotionEvent.ACTION_UP, x, y);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        touch(edit.rcv_tabs, MotionEvent.ACTION_DOWN, x, y);
        Thread.sleep(200);
        // Ten equal steps move the touch from x to toX; at step i = 10 the move reaches toX
        // exactly, and each step is given 50 ms for the drag helper to react.
        for (int i = 1; i <= 10; i++)
        {
            touch(edit.rcv_tabs, MotionEvent.ACTION_MOVE, x + (toX - x) * i / 10, y);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        touch(edit.rcv_tabs, MotionEvent.ACTION_UP, toX, y);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("[头条, 时政, 本地, 视频, 生活]", names(edit.tabAdapter.getMyTabs()));
        // The delete icon showing on another cell shows that edit mode is still on after the drag.
        assertEquals(View.VISIBLE, ((View) tab(edit.rcv_tabs, "视频").getParent()).findViewById(R.id.id_delete_icon).getVisibility());

        // in edit mode a tap removes the column and closes the editor
        NewsScreens.click(tab(edit.rcv_tabs, "视频"));
        AppRun.waitFor("the editor to close", 5000, () -> !edit.isAdded());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        List<String> shown = new ArrayList<>();
        // The pager's tab texts are read back after the editor closes to confirm the pager follows
        // the edit.
        for (int i = 0; i < news.mTabLayout.getTabCount(); i++)
        {
            shown.add(news.mTabLayout.getTabAt(i).getText().toString());
        }
        assertEquals("[头条, 时政, 本地, 生活]", shown.toString());
        // The regex only requires the three names in this order within the saved
        // subscribed-columns string.
        assertTrue(PreferenceUtils.getInstance().getString(Constants.ExtraKeys.SUB_TAB_KEY).matches(".*时政.*本地.*生活.*"));
        assertTrue(PreferenceUtils.getInstance().getString(Constants.ExtraKeys.NO_SUB_TAB_KEY).contains("视频"));
        // The server's list is polled through the API until it matches; 头条 is not expected in it.
        AppRun.waitFor("the server's columns", 5000,
                () -> "[时政, 本地, 生活]".equals(names(RetrofitClient.getApiService().getTabs().blockingFirst().data.myColumnList)));
    }

    /**
     * Builds the List.toString form, for example "[头条, 本地]", so orders can be compared as a single
     * string.
     */
    private static String names(List<NewsTab> tabs)
    {
        List<String> names = new ArrayList<>();
        for (NewsTab tab : tabs)
        {
            names.add(tab.name);
        }
        return names.toString();
    }

    /**
     * Returns the title TextView rather than its cell, so callers use getParent() to reach the
     * cell; returns null when no attached child matches.
     */
    private static View tab(RecyclerView grid, String name)
    {
        for (int i = 0; i < grid.getChildCount(); i++)
        {
            TextView title = grid.getChildAt(i).findViewById(R.id.id_channel_title);
            if (title != null && name.equals(title.getText().toString()))
            {
                return title;
            }
        }
        return null;
    }

    private static float[] centre(View view)
    {
        // The cell is a direct child of the grid, so its left and top are already in the grid's
        // coordinates, which dispatchTouchEvent on the grid expects.
        View cell = (View) view.getParent();
        return new float[]{cell.getLeft() + cell.getWidth() / 2f, cell.getTop() + cell.getHeight() / 2f};
    }

    private static void touch(View view, int action, float x, float y)
    {
        // Each event gets its own down time, which is equal to its event time; the meta state is
        // 0.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }
}
