/*
 * Runs against its own StubServer instance, kept in a variable so takeOffline can flag events in
 * it as offline. After a login reached through a row's follow tap, a deep link to event 4 reaches
 * MainActivity as a new intent. The detail it opens gets position -1 and shows the taken-down text
 * in its empty state. Event 3 is then opened from row 2 and taken offline, and a follow tap closes
 * the page, shows a toast and drops the row. Last, event 1 is taken offline and a follow from the
 * list is put back.
 */
package com.pribevan.shangyu.module.activity;

import android.content.Intent;

import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.MainActivity;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.module.activity.bean.ActivityBean;
import com.pribevan.shangyu.module.activity.widget.MultiStateView;
import com.pribevan.shangyu.network.RetrofitClient;
import com.pribevan.shangyu.stubserver.StubServer;
import com.pribevan.shangyu.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.pribevan.shangyu.module.activity.Events.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** An offline event (10035): a deep link to it shows it as taken down; one going offline while open closes its page and leaves the list; a refused follow in the list is put back. */
@RunWith(RobolectricTestRunner.class)
public class ActivityOfflineTest
{
    @Test
    @Config(qualifiers = "h1400dp")
    public void offlineEventsShowAsSuchAndTheirRowsAreDropped() throws Exception
    {
        // The server object is needed later for takeOffline, so setup that eventsTab would do is
        // written out here.
        StubServer server = StubServer.start(0);
        PreferenceUtils.getInstance().put("test", server.url());
        RetrofitClient.getInstance().reset();
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = app.get();
        main.findViewById(R.id.tv_tab_activity).performClick();
        AppRun.waitFor("the events", 10000, () -> row(main, 3) != null);
        // A guest's follow tap is simply the way to reach the login screen.
        click(row(main, 0).findViewById(R.id.tv_activity_focus));
        logIn(started(null), "13900000021");

        ActivityBean link = new ActivityBean();
        link.setId(4);
        // newIntent hands the running MainActivity an intent whose "bean" extra has only an id
        // set, and main opens that event's detail from it.
        app.newIntent(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("bean", link));
        Intent deepLink = started(main);
        // -1 because the page was not opened from a row, so there is no list position to update.
        assertEquals(-1, deepLink.getBundleExtra(ActivityDetailActivity.EXTRA_BUNDLE).getInt(ActivityDetailActivity.EXTRA_POSITION));
        ActivityDetailActivity gone = Robolectric.buildActivity(ActivityDetailActivity.class, deepLink).setup().get();
        MultiStateView states = gone.findViewById(R.id.multi_state_view);
        // The offline event's detail ends in the empty state rather than the content state.
        AppRun.waitFor("the offline state", 10000, () -> states.getState() == MultiStateView.STATE_EMPTY);
        assertEquals("活动已下架,去看看别的活动吧！", text(states.getStateView(MultiStateView.STATE_EMPTY), R.id.title));

        click(row(main, 2));
        ActivityDetailActivity detail = Robolectric.buildActivity(ActivityDetailActivity.class, started(main)).setup().get();
        AppRun.waitFor("the detail", 10000, () -> detail.getActivityDetail() != null);
        assertEquals("非遗市集", text(detail.getWindow().getDecorView(), R.id.tv_activity_title));
        // Taken offline only after the detail has loaded, so just the next request sees it.
        takeOffline(server, 3);
        click(detail.findViewById(R.id.tv_activity_focus));
        // The follow request meets the offline event: the page finishes and the row goes, so row 2
        // now holds the fourth event and row 3 has no event title.
        AppRun.waitFor("the page to close", 10000, detail::isFinishing);
        assertEquals("活动已下架", toast());
        assertEquals("春季摄影赛", text(row(main, 2), R.id.tv_activity_title));
        assertNull(row(main, 3).findViewById(R.id.tv_activity_title));

        // a follow from the list that the server refuses is put back on the row
        takeOffline(server, 1);
        // The count is taken before the tap so the wait requires a new toast, not one already
        // shown.
        int toasts = ShadowToast.shownToastCount();
        click(row(main, 0).findViewById(R.id.tv_activity_focus));
        // The wait needs both a new toast and the count back at 56 before the row's state is
        // checked.
        AppRun.waitFor("the follow put back", 10000, () -> ShadowToast.shownToastCount() > toasts
                && "56人关注".equals(text(row(main, 0), R.id.tv_activity_focus)));
        assertFalse(row(main, 0).findViewById(R.id.tv_activity_focus).isSelected());
    }
}
