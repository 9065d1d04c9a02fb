package com.pribevan.shangyu;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.pribevan.shangyu.module.splash.InitActivity;
import com.pribevan.shangyu.stubserver.StubServer;
import com.pribevan.shangyu.utils.PreferenceUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app the way a person starts it, against the backend stand-in on this machine: the
 * launcher activity, then every activity it starts in turn, with the main looper driven in real time.
 */
public class AppRun
{
    private static StubServer server;

    /** Starts the stand-in once (or takes the one named by stub.url) and points the app's "test" server setting at it. */
    public static String useStubServer() throws Exception
    {
        String url = System.getProperty("stub.url");
        if (url == null)
        {
            if (server == null)
            {
                server = StubServer.start(0);
            }
            url = server.url();
        }
        PreferenceUtils.getInstance().put("test", url);
        return url;
    }

    /** Runs the main looper until the condition holds, or fails after the timeout. */
    public static void waitFor(String what, long millis, Callable<Boolean> condition) throws Exception
    {
        long end = System.currentTimeMillis() + millis;
        while (!condition.call())
        {
            if (System.currentTimeMillis() > end)
            {
                throw new AssertionError("timed out waiting for " + what);
            }
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** The next activity that the given one, or the application, asked to start; null when none. */
    public static Intent nextStarted(Activity from)
    {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Launches InitActivity and follows the activities it opens until one of the given class is resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launchUntil(Class<T> target, long millis) throws Exception
    {
        // A device keeps the battery state as a sticky broadcast, which InitActivity waits for.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED));
        final Activity[] current = {Robolectric.buildActivity(InitActivity.class).setup().get()};
        long end = System.currentTimeMillis() + millis;
        while (!target.isInstance(current[0]))
        {
            final Intent[] next = {null};
            waitFor("an activity after " + current[0].getClass().getSimpleName(), end - System.currentTimeMillis(),
                    () -> (next[0] = nextStarted(current[0])) != null);
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next[0].getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, next[0]).setup();
            current[0] = controller.get();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return (T) current[0];
    }

    /** Runs the action with System.exit refused, and tells whether it tried to exit. */
    public static boolean exits(Runnable action)
    {
        final boolean[] exited = {false};
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager()
        {
            @Override
            public void checkPermission(java.security.Permission perm)
            {
            }

            @Override
            public void checkExit(int status)
            {
                exited[0] = true;
                throw new SecurityException("exit " + status);
            }
        });
        try
        {
            action.run();
        } finally
        {
            System.setSecurityManager(before);
        }
        return exited[0];
    }
}
