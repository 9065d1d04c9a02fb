/*
 * Runs the push path end to end. Launching the main screen starts the push service, which leads on
 * to the intent service. The test builds and starts both by hand, then waits for the push client
 * id to be bound once, and a second time after logging in. A payload naming an article is then fed
 * to the intent service as a push message, which must post a notification. Sending the
 * notification's content intent goes through UriSchemeActivity, which must start
 * NewsDetailActivity with a NewsBean carrying article id 101.
 */
package com.pribevan.shangyu.module.mine;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.MainActivity;
import com.pribevan.shangyu.module.mine.service.PushIntentService;
import com.pribevan.shangyu.module.mine.service.PushService;
import com.pribevan.shangyu.module.mine.service.UriSchemeActivity;
import com.pribevan.shangyu.module.news.NewsDetailActivity;
import com.pribevan.shangyu.module.news.bean.NewsBean;
import com.pribevan.shangyu.utils.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import static com.pribevan.shangyu.module.mine.MineScreens.binds;
import static com.pribevan.shangyu.module.mine.MineScreens.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest
{
    @Test
    public void clientIdIsBoundAndAPushedArticleIsANotificationThatOpensIt() throws Exception
    {
        Application app = RuntimeEnvironment.getApplication();
        MineScreens.launchMain();
        // The push SDK runs the app's push service, which hands the client id to the intent service.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(PushService.class.getName(), service.getComponent().getClassName());
        // Robolectric only records started services, so each recorded start intent is built here
        // and given onStartCommand by hand.
        Robolectric.buildService(PushService.class, service).create().startCommand(0, 1);
        // The second argument of startCommand is the start id; the payload start further down uses
        // 2.
        Robolectric.buildService(PushIntentService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        String clientId = PushManager.getInstance().getClientid(app);
        // The bind count must reach 1 before login and 2 after it, so logging in binds the same id
        // again.
        AppRun.waitFor("the client id bound", 10000, () -> binds(clientId) == 1);
        MineScreens.logIn("13800000013");
        AppRun.waitFor("the client id bound to the user", 10000, () -> binds(clientId) == 2);

        // articleId 101 in this JSON is the value the final assertion expects on the NewsBean;
        // content becomes the notification text.
        byte[] payload = "{\"content\":\"城区新增三处口袋公园\",\"articleId\":101,\"docType\":1,\"type\":1}".getBytes(StandardCharsets.UTF_8);
        Robolectric.buildService(PushIntentService.class, new Intent(app, PushIntentService.class)
                .putExtra(GTIntentService.EXTRA_PAYLOAD, payload)).create().startCommand(0, 2);
        // Only the first posted notification is checked.
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("城区新增三处口袋公园", shadowOf(notification).getContentText().toString());

        // The tap is sent while a running task reports MainActivity on top, and the routing that
        // follows is checked with that state in place.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, MainActivity.class);
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
        // Runs main-looper work queued within the next second before the notification is tapped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        notification.contentIntent.send();
        Intent tap = waitForStart(null);
        assertEquals(UriSchemeActivity.class.getName(), tap.getComponent().getClassName());
        // Building UriSchemeActivity with the tap intent runs its routing, which starts the
        // article screen read next.
        Robolectric.buildActivity(UriSchemeActivity.class, tap).setup();
        Intent article = waitForStart(null);
        assertEquals(NewsDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(101, ((NewsBean) article.getParcelableExtra(Router.EXTRA_BEAN)).getId());
    }
}
