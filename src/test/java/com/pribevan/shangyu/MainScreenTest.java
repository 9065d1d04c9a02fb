/*
 * Drives MainActivity through one scenario against the local StubServer. An ActivityBean deep link
 * must open the activity detail screen, and the server's columns and switch list must arrive. Each
 * bottom tab must show its fragment, and an EventBus TaskInfo must bring the news tab forward. A
 * second InitActivity must finish at once, and two back presses must exit. The helpers read the
 * fragment manager, the view tree and the latest toast, so the assertions depend on what is
 * visible.
 */
package com.pribevan.shangyu;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribevan.shangyu.module.activity.ActivityDetailActivity;
import com.pribevan.shangyu.module.activity.ActivityListFragment;
import com.pribevan.shangyu.module.activity.bean.ActivityBean;
import com.pribevan.shangyu.module.mine.MineNewFragment;
import com.pribevan.shangyu.module.mine.bean.ServiceSwitch;
import com.pribevan.shangyu.module.mine.bean.TaskInfo;
import com.pribevan.shangyu.module.news.NewsFragment;
import com.pribevan.shangyu.module.service.ServiceFragment;
import com.pribevan.shangyu.module.splash.InitActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest
{
    /** The main screen as the splash opens it with an activity deep link: tabs, columns, switches, events, exit. */
    @Test
    public void tabsColumnsSwitchesAndDoubleBackExit() throws Exception
    {
        AppRun.useStubServer();
        ActivityBean deepLink = new ActivityBean();
        deepLink.setId(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("bean", deepLink);
        // setup() runs create, start and resume, so the deep link has already asked for the detail
        // screen when the next line looks.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        Intent detail = AppRun.nextStarted(main);
        assertEquals(ActivityDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getBundleExtra(ActivityDetailActivity.EXTRA_BUNDLE).getInt(ActivityDetailActivity.EXTRA_ACTIVITY_ID));

        AppRun.waitFor("the server's columns", 10000, () -> main.newsLoaded && shows(main.getWindow().getDecorView(), "时政"));
        // The switch list is polled for as a sticky ArrayList on EventBus, since it may be posted
        // after setup returns.
        AppRun.waitFor("the switches", 10000, () -> EventBus.getDefault().getStickyEvent(ArrayList.class) != null);
        List<?> switches = EventBus.getDefault().getStickyEvent(ArrayList.class);
        assertEquals("signStatus", ((ServiceSwitch) switches.get(0)).getName());

        Class<?>[] tabs = {NewsFragment.class, ServiceFragment.class, ActivityListFragment.class, MineNewFragment.class};
        int[] ids = {R.id.tv_tab_news, R.id.tv_tab_service, R.id.tv_tab_activity, R.id.tv_tab_mine};
        // Going from the mine tab back to news makes every click move away from the tab just
        // checked, including the final return to news.
        for (int i = tabs.length - 1; i >= 0; i--)
        {
            main.findViewById(ids[i]).performClick();
            // Idling lets the fragment transaction commit before shown() inspects the fragment
            // manager.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tabs[i], shown(main).getClass());
            assertTrue(main.findViewById(ids[i]).isSelected());
        }

        // the reward-tasks screen's "去完成" posts an empty TaskInfo: the news tab comes forward
        main.findViewById(R.id.tv_tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof MineNewFragment);
        EventBus.getDefault().post(new TaskInfo());
        AppRun.waitFor("the news tab", 5000, () -> shown(main) instanceof NewsFragment);

        // a second launch while the app runs closes at once
        InitActivity again = Robolectric.buildActivity(InitActivity.class).setup().get();
        // The second launch must finish without starting anything, so nextStarted finds no intent
        // on it or on the application.
        assertTrue(again.isFinishing());
        assertNull(AppRun.nextStarted(again));

        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", toastText());
        assertFalse(main.isFinishing());
        // The second back press calls System.exit. AppRun.exits refuses the call and reports the
        // attempt, and the activity is left finishing.
        assertTrue(AppRun.exits(() -> main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))));
        assertTrue(main.isFinishing());
    }

    /**
     * Returns the first fragment placed in fl_main_content that is not hidden, or null when there
     * is none.
     */
    private static Fragment shown(MainActivity main)
    {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
        {
            if (f.getId() == R.id.fl_main_content && !f.isHidden())
            {
                return f;
            }
        }
        return null;
    }

    /**
     * Depth-first search for a TextView whose text equals text exactly. The loop condition ends at
     * once for views that are not groups.
     */
    private static boolean shows(View view, String text)
    {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
        {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
        {
            if (shows(((ViewGroup) view).getChildAt(i), text))
            {
                return true;
            }
        }
        return false;
    }

    private static String toastText()
    {
        // Reads the message from tv_toast_msg in the latest toast's custom view. Throws if no
        // toast has been shown.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_msg)).getText().toString();
    }
}
