/*
 * Drives SplashActivity under Robolectric through three launches that share the cached ad
 * preference and the test server switched on first, so the launches must run in this order. The
 * first launch only fills the SPLASH_KEY cache and is closed with back. The second depends on that
 * cache to show the countdown. The third adds a deep link and follows the started intents from the
 * splash to MainActivity and on to the article, waiting on each step through AppRun.waitFor.
 */
package com.pribevan.shangyu.module.splash;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.MainActivity;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.module.news.NewsDetailActivity;
import com.pribevan.shangyu.module.news.bean.NewsBean;
import com.pribevan.shangyu.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SplashTest
{
    /** Three starts: back closes the first; the next shows the ad it cached and counts down to the main screen; skip carries a deep link. */
    @Test
    public void cachedAdCountsDownToTheMainScreen() throws Exception
    {
        AppRun.useStubServer();
        SplashActivity first = start(null);
        // The first launch has to store the ad answer under SPLASH_KEY before it is closed; the
        // second launch depends on that cached value.
        AppRun.waitFor("the ad answer cached", 8000, () -> PreferenceUtils.getInstance().getString("SPLASH_KEY") != null);
        first.onBackPressed();
        long backAt = SystemClock.uptimeMillis();
        // Waiting more than 5000 ms after back outlasts the three-tick countdown the second launch
        // shows, so a delayed jump to the main screen would have happened by now.
        AppRun.waitFor("5 s", 8000, () -> first.isFinishing() && SystemClock.uptimeMillis() - backAt > 5000);
        // Back must cancel the pending navigation: nothing may have been started from the first
        // splash.
        assertNull(AppRun.nextStarted(first));

        SplashActivity second = start(null);
        TextView skip = (TextView) second.findViewById(R.id.tv_jump);
        List<String> labels = new ArrayList<>();
        // A one-element array lets the lambda store the intent, since captured locals must be
        // effectively final.
        final Intent[] main = {null};
        AppRun.waitFor("the main screen", 8000, () -> {
            // A hidden skip button yields an empty label, which the pattern below never matches.
            String label = skip.getVisibility() == View.VISIBLE ? skip.getText().toString() : "";
            // The pattern takes one digit before the s, as in 跳过3s; the contains check records
            // each label once, however often the condition runs.
            if (label.matches("跳过\\ds") && !labels.contains(label))
            {
                labels.add(label);
            }
            return (main[0] = AppRun.nextStarted(second)) != null;
        });
        // The labels must appear in order with none missing, so a skipped tick fails here.
        assertEquals(Arrays.asList("跳过3s", "跳过2s", "跳过1s"), labels);
        assertEquals(MainActivity.class.getName(), main[0].getComponent().getClassName());
        // Without a deep link the main-screen intent carries no bean.
        assertNull(main[0].getParcelableExtra("bean"));
        AppRun.waitFor("the splash to close", 2000, second::isFinishing);

        // The articleId in the query, 103, is what must come back as the bean id.
        SplashActivity third = start(Uri.parse("zjonlineshangyu://uri.activity?articleId=103&docType=1"));
        AppRun.waitFor("the skip button", 3000, () -> third.findViewById(R.id.tv_jump).getVisibility() == View.VISIBLE);
        // Skip is tapped as soon as it becomes visible; the deep link must still reach the
        // main-screen intent.
        third.findViewById(R.id.tv_jump).performClick();
        AppRun.waitFor("the main screen", 3000, () -> (main[0] = AppRun.nextStarted(third)) != null);
        NewsBean bean = main[0].getParcelableExtra("bean");
        assertEquals(103, bean.id);
        // MainActivity is built from that same intent, so it receives the bean and must open the
        // article itself.
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main[0]).setup().get();
        final Intent[] article = {null};
        AppRun.waitFor("the article", 3000, () -> (article[0] = AppRun.nextStarted(screen)) != null);
        assertEquals(NewsDetailActivity.class.getName(), article[0].getComponent().getClassName());
        assertEquals(103, ((NewsBean) article[0].getParcelableExtra("bean")).id);
    }

    /**
     * A null uri leaves the intent without data, which gives a plain launch; setup() takes the
     * activity through create, start and resume.
     */
    private SplashActivity start(Uri uri)
    {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).setData(uri);
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }
}
