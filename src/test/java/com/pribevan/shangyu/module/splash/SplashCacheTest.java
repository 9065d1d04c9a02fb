/*
 * Drives SplashActivity through the cases for its cached ad, which is kept in preferences under
 * SPLASH_KEY. With a closed port the cached AD must show its skip button, and a click on the image
 * must start both the main screen and the ad's link while the cache stays unchanged. A local
 * HttpServer then answers with a 500, which must keep the cache, and then with resultCode 10001,
 * which must empty it. With no ad left, the skip button must stay hidden and the main screen must
 * open no sooner than 4 s after start. The handler reads answer at request time, so each case sets
 * answer before it starts a splash.
 */
package com.pribevan.shangyu.module.splash;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.MainActivity;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.module.WebViewH5Activity;
import com.pribevan.shangyu.network.RetrofitClient;
import com.pribevan.shangyu.utils.PreferenceUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SplashCacheTest
{
    /**
     * This is the cached ad; its linkUrl is the page that clicking the ad must open, and the whole
     * string must survive the offline run unchanged.
     */
    private static final String AD = "{\"type\":1,\"remainTime\":3,\"pageUrl\":\"http://127.0.0.1:1/ad.png\",\"linkUrl\":\"http://127.0.0.1:1/article/guide\"}";
    /**
     * A null answer makes the handler reply 500 with no body; any other value is sent as a 200
     * body.
     */
    private String answer;
    /**
     * Only splash requests are counted, and they are handled on the server's thread, which is why
     * the counter is atomic.
     */
    private final AtomicInteger served = new AtomicInteger();

    /** Network failures (-101, 404) keep the cached ad, which a tap opens over the main screen; a refusal clears it, and then the 4 s fallback opens the main screen. */
    @Test
    public void failureCodesKeepOrClearTheCachedAd() throws Exception
    {
        AppRun.useStubServer();
        PreferenceUtils.getInstance().put("SPLASH_KEY", AD);
        int closedPort;
        // Binding port 0 and closing the socket leaves a port that was free a moment ago, so the
        // app's connection to it normally fails.
        try (ServerSocket socket = new ServerSocket(0))
        {
            closedPort = socket.getLocalPort();
        }
        useServer("http://127.0.0.1:" + closedPort + "/");
        SplashActivity offline = start();
        AppRun.waitFor("the cached ad", 3000, () -> offline.findViewById(R.id.tv_jump).getVisibility() == View.VISIBLE);
        offline.findViewById(R.id.image_ad).performClick();
        Map<String, Intent> opened = new HashMap<>();
        // The main screen and the ad's page can start in either order, so each is stored by class
        // name until both have been seen.
        AppRun.waitFor("the main screen and the ad's page", 3000, () -> {
            Intent next = AppRun.nextStarted(offline);
            if (next != null)
            {
                opened.put(next.getComponent().getClassName(), next);
            }
            return opened.size() == 2;
        });
        assertTrue(opened.containsKey(MainActivity.class.getName()));
        assertEquals("http://127.0.0.1:1/article/guide", opened.get(WebViewH5Activity.class.getName()).getStringExtra("webview_url"));
        // The failed request must leave the preference exactly as it was before.
        assertEquals(AD, PreferenceUtils.getInstance().getString("SPLASH_KEY"));

        HttpServer fake = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        fake.createContext("/", exchange -> {
            byte[] body = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
            // For HttpServer a length of -1 means no body, while 0 would mean a chunked body of
            // unknown length.
            exchange.sendResponseHeaders(answer == null ? 500 : 200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            // The count goes up only after the exchange is closed, so served reaching 1 means the
            // reply has already been sent.
            if (exchange.getRequestURI().getPath().endsWith("homepage/splash"))
            {
                served.incrementAndGet();
            }
        });
        fake.start();
        useServer("http://127.0.0.1:" + fake.getAddress().getPort() + "/");
        answer = null;
        SplashActivity serverError = start();
        AppRun.waitFor("the HTTP 500 answer", 3000, () -> served.get() == 1);
        long at = System.currentTimeMillis();
        // The extra half second gives the app time to act on the 500 before the cache is checked.
        AppRun.waitFor("a moment", 3000, () -> System.currentTimeMillis() - at > 500);
        assertTrue(PreferenceUtils.getInstance().getString("SPLASH_KEY").contains("article/guide"));
        // Backing out of this splash ends it before the next case starts another one.
        serverError.onBackPressed();

        // The outer code is 0 while data.resultCode is 10001, and this answer must leave
        // SPLASH_KEY as an empty string.
        answer = "{\"code\":0,\"msg\":\"\",\"data\":{\"resultCode\":10001,\"resultMsg\":\"暂无闪屏\"}}";
        SplashActivity refused = start();
        AppRun.waitFor("the cache cleared", 3000, () -> "".equals(PreferenceUtils.getInstance().getString("SPLASH_KEY")));
        refused.onBackPressed();

        SplashActivity noAd = start();
        long startedAt = SystemClock.uptimeMillis();
        final Intent[] main = {null};
        AppRun.waitFor("the fallback", 6000, () -> {
            // This is asserted on every poll, so the skip button showing at any moment during the
            // wait fails the test.
            assertEquals(View.GONE, noAd.findViewById(R.id.tv_jump).getVisibility());
            return (main[0] = AppRun.nextStarted(noAd)) != null;
        });
        // Both timestamps come from the uptime clock, so for example a start at 1000 ms must not
        // reach the main screen before 5000 ms.
        assertTrue(SystemClock.uptimeMillis() - startedAt >= 4000);
        assertEquals(MainActivity.class.getName(), main[0].getComponent().getClassName());
        fake.stop(0);
    }

    private static void useServer(String url)
    {
        PreferenceUtils.getInstance().put("test", url);
        // Rebuilding the client after writing the "test" preference makes the new base URL apply
        // to the next requests.
        RetrofitClient.getInstance().reset();
    }

    private static SplashActivity start()
    {
        // Each case builds a new splash from its own explicit intent, so no state carries over
        // from the screen before.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }
}
