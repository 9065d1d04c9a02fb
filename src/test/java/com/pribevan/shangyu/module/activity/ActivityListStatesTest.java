/*
 * Walks the events tab through the error, empty and content states of its MultiStateView by
 * switching servers underneath it. A StubServer started and stopped at once leaves a URL that
 * nothing answers, so the first load ends in the error state with the no-network toast. use then
 * points the app at a server seeded with no events, and the error view's button reloads into the
 * empty state. A last switch to the normal stub server, plus a pull-to-refresh on the empty view,
 * must bring the content back; frames drives the looper by hand for that step.
 */
package com.pribevan.shangyu.module.activity;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.MainActivity;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.module.activity.widget.MultiStateView;
import com.pribevan.shangyu.network.RetrofitClient;
import com.pribevan.shangyu.stubserver.StubServer;
import com.pribevan.shangyu.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

import in.srain.cube.views.ptr.PtrFrameLayout;

import static com.pribevan.shangyu.module.activity.Events.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The events tab's states: an unreachable server gives the error state whose button retries, no events the empty state that pulls to refresh. */
@RunWith(RobolectricTestRunner.class)
public class ActivityListStatesTest
{
    @Test
    public void errorStateRetriesAndEmptyStatePullsToRefresh() throws Exception
    {
        // Port 0 lets the system pick a free port; stopping at once leaves that URL with nothing
        // listening.
        StubServer gone = StubServer.start(0);
        gone.stop();
        MainActivity main = eventsTab(gone.url());
        MultiStateView states = main.findViewById(R.id.multi_state_view);
        AppRun.waitFor("the error state", 10000, () -> states.getState() == MultiStateView.STATE_ERROR);
        assertEquals(main.getString(R.string.empty_no_net), toast());

        // The retry has to reach the new URL, so use switches the setting before the tap; it also
        // clears the error toast so it cannot be read again later.
        use(StubServer.start(0, noEventsSeed()).url());
        click(states.getStateView(MultiStateView.STATE_ERROR).findViewById(R.id.button));
        AppRun.waitFor("the empty state", 10000, () -> states.getState() == MultiStateView.STATE_EMPTY);
        View empty = states.getStateView(MultiStateView.STATE_EMPTY);
        assertEquals("暂无活动", text(empty, R.id.title));

        // Back to the server that holds events, so the refresh fills the list.
        use(AppRun.useStubServer());
        ((PtrFrameLayout) empty.findViewById(R.id.ptr_frame_layout)).autoRefresh();
        // autoRefresh animates by reposting itself at once, so idleMainLooper would never finish;
        // frames steps simulated time instead.
        frames("the events", () -> states.getState() == MultiStateView.STATE_CONTENT && row(main, 0) != null);
        assertEquals("江滨健步走", text(row(main, 0), R.id.tv_activity_title));
    }

    /**
     * Runs the main looper frame by frame (16 ms each) until the condition holds, and a second more:
     * the pull-to-refresh layout scrolls by posting itself again at once, which idling never gets past.
     */
    private static void frames(String what, Callable<Boolean> condition) throws Exception
    {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // end is a 10 s wall-clock limit. settled stays -1 until the condition first holds, then
        // becomes uptime plus 1000, so the loop runs one more simulated second for the refresh to
        // settle.
        long end = System.currentTimeMillis() + 10000, settled = -1;
        while (settled < 0 || SystemClock.uptimeMillis() < settled)
        {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            // At most 50 tasks per frame, so a task that reposts itself cannot trap the loop
            // inside one frame.
            for (int i = 0; i < 50 && !looper.isIdle(); i++) looper.runOneTask();
            // A short real sleep gives network threads time to post their responses to the looper.
            Thread.sleep(2);
            if (settled < 0 && condition.call()) settled = SystemClock.uptimeMillis() + 1000;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
        }
    }

    /** The app's server setting pointed at url, as its own test-server switch does. */
    private static void use(String url)
    {
        PreferenceUtils.getInstance().put("test", url);
        // reset comes after put, so a client rebuilt from now on sees the new url.
        RetrofitClient.getInstance().reset();
        // Clears recorded toasts, so toast() sees only what follows the switch.
        ShadowToast.reset();
    }

    /** The stand-in's seed with no events in it. */
    private static String noEventsSeed() throws Exception
    {
        // Feature.OrderedField keeps the seed's key order when it is written back, so only the
        // activities list differs.
        JSONObject seed = JSON.parseObject(new String(StubServer.class.getResourceAsStream("/seed.json").readAllBytes(), StandardCharsets.UTF_8), Feature.OrderedField);
        seed.put("activities", new JSONArray());
        File file = File.createTempFile("seed", ".json");
        // The temp file is removed when the JVM exits; its path is handed to StubServer.start as
        // the seed.
        file.deleteOnExit();
        Files.write(file.toPath(), seed.toJSONString().getBytes(StandardCharsets.UTF_8));
        return file.getPath();
    }
}
