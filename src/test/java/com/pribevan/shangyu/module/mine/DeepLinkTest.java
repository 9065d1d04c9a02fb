/*
 * Resolves two custom-scheme links as the package manager would and follows the activities each
 * one starts. With the app closed, an article link goes through UriSchemeActivity to
 * SplashActivity, then MainActivity, then NewsDetailActivity with the article id. Robolectric only
 * records starts, so each next intent is awaited and its activity is built by hand. A later
 * activity link starts ActivityDetailActivity directly, with its ActivityBean inside a bundle
 * extra.
 */
package com.pribevan.shangyu.module.mine;

import android.content.Intent;
import android.net.Uri;

import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.MainActivity;
import com.pribevan.shangyu.module.activity.ActivityDetailActivity;
import com.pribevan.shangyu.module.activity.bean.ActivityBean;
import com.pribevan.shangyu.module.mine.service.UriSchemeActivity;
import com.pribevan.shangyu.module.news.NewsDetailActivity;
import com.pribevan.shangyu.module.news.bean.NewsBean;
import com.pribevan.shangyu.module.splash.SplashActivity;
import com.pribevan.shangyu.utils.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.pribevan.shangyu.module.mine.MineScreens.waitForStart;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest
{
    @Test
    public void articleLinkGoesThroughTheSplashWhenTheAppIsClosedAndActivityLinkOpensOverTheRunningApp() throws Exception
    {
        AppRun.useStubServer();
        Intent article = link("zjonlineshangyu://uri.activity?articleId=103&docType=1");
        assertEquals(UriSchemeActivity.class.getName(), article.getComponent().getClassName());
        Robolectric.buildActivity(UriSchemeActivity.class, article).setup();
        Intent splash = waitForStart(null);
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        Robolectric.buildActivity(SplashActivity.class, splash).setup();
        Intent main = waitForStart(null);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Robolectric.buildActivity(MainActivity.class, main).setup();
        Intent detail = waitForStart(null);
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(103, ((NewsBean) detail.getParcelableExtra(Router.EXTRA_BEAN)).getId());

        // The app is already running here, so this link is expected to open its detail without the
        // splash.
        Robolectric.buildActivity(UriSchemeActivity.class, link("zjonlineshangyu://uri.activity?activityId=2")).setup();
        Intent activity = waitForStart(null);
        assertEquals(ActivityDetailActivity.class.getName(), activity.getComponent().getClassName());
        ActivityBean bean = activity.getBundleExtra(ActivityDetailActivity.EXTRA_BUNDLE).getParcelable(ActivityDetailActivity.EXTRA_ACTIVITY);
        assertEquals(2, bean.getId());
    }

    /** The activity a tapped link (a VIEW intent) resolves to, as the system would start it. */
    private static Intent link(String uri)
    {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // resolveActivity matches the VIEW intent against the manifest's intent filters; a link
        // with no matching filter gives null, and the next line then fails.
        android.content.pm.ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        // setClassName makes the intent explicit, so building an activity from it starts exactly
        // the resolved class.
        return view.setClassName(target.activityInfo.packageName, target.activityInfo.name);
    }
}
