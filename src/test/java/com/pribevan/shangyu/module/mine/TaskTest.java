/*
 * Checks the reward-task screen for a user who has signed in today. The test opens the main screen
 * on the mine tab, logs in, signs in through the API and then opens the task list. It checks that
 * the sign-in row reads done, cannot be tapped and shows its points, and that the congratulation
 * panel stays hidden. Tapping go on the reading row must return to MainActivity with CLEAR_TOP and
 * select the news tab.
 */
package com.pribevan.shangyu.module.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.MainActivity;
import com.pribevan.shangyu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.pribevan.shangyu.module.mine.MineScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TaskTest
{
    @Test
    public void tasksShowTheDaysProgressAndGoLeadsBackToTheNewsTab() throws Exception
    {
        // The main activity is kept because the news tab's selected state is read from it after
        // the go tap.
        MainActivity main = MineScreens.launchMain().get();
        click(main.findViewById(R.id.tv_tab_mine));
        MineScreens.logIn("13800000107");
        // Signing in before the task screen opens makes the sign-in row read 1/1 when the list
        // first loads.
        PointTest.post("sign/signIn");
        MineRewardTaskActivity tasks = MineScreens.<MineRewardTaskActivity>open("/module/mine/MineRewardTaskActivity").get();
        ListView list = tasks.findViewById(R.id.lv_reward);
        // Rows arrive asynchronously, so the wait polls row(), which returns null until the
        // reading row has been laid out.
        AppRun.waitFor("the tasks", 10000, () -> row(list, "阅读新闻(0/5)") != null);

        View signed = row(list, "签到(1/1)");
        TextView done = signed.findViewById(R.id.tv_go);
        assertEquals(tasks.getString(R.string.mine_reward_done), done.getText().toString());
        assertFalse(done.isEnabled());
        assertEquals("+5积分", ((TextView) signed.findViewById(R.id.tv_point)).getText().toString());
        assertEquals(View.GONE, tasks.findViewById(R.id.ll_congratulation).getVisibility());

        TextView go = row(list, "阅读新闻(0/5)").findViewById(R.id.tv_go);
        assertEquals(tasks.getString(R.string.mine_reward_go), go.getText().toString());
        // This precondition makes the final isSelected assertion prove that the go tap changed the
        // tab.
        assertFalse(main.findViewById(R.id.tv_tab_news).isSelected());
        click(go);
        Intent home = MineScreens.waitForStart(tasks);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Only the CLEAR_TOP bit is tested; any other flags on the intent do not affect the
        // result.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(main.findViewById(R.id.tv_tab_news).isSelected());
    }

    /**
     * Scans only the list's attached children, comparing each tv_task text exactly; returns null
     * when nothing matches, which is what lets the wait above keep polling.
     */
    private static View row(ListView list, String task)
    {
        for (int i = 0; i < list.getChildCount(); i++)
        {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_task);
            if (name != null && task.equals(name.getText().toString()))
            {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
