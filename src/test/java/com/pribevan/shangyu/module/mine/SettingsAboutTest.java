/*
 * Exercises the about screen. It checks the version text, the update dialog and its release notes,
 * the market link, and the terms page in the in-app web view. It then opens a hidden environment
 * sheet by tapping the icon five times. Choosing the option in that sheet must close it, log the
 * user out and store the server address under the "test" preference key. The server address is
 * fetched first so the terms URL and the stored value can be compared with it.
 */
package com.pribevan.shangyu.module.mine;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.constant.Constants;
import com.pribevan.shangyu.module.WebViewH5Activity;
import com.pribevan.shangyu.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.pribevan.shangyu.module.mine.MineScreens.click;
import static com.pribevan.shangyu.module.mine.MineScreens.sheet;
import static com.pribevan.shangyu.module.mine.MineScreens.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class SettingsAboutTest
{
    @Test
    public void aboutShowsTheVersionChecksUpdatesOpensMarketAndTermsAndHidesTheEnvironmentSheet() throws Exception
    {
        MineScreens.logIn("13800000007");
        String server = AppRun.useStubServer();
        MineAboutActivity about = MineScreens.<MineAboutActivity>open("/module/mine/MineAboutActivity").get();
        assertEquals("版本号 1.0.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());

        click(about.findViewById(R.id.tv_update));
        // sheet() can return null before any dialog is shown, so it is checked before the
        // description view is looked up.
        AppRun.waitFor("the update dialog", 10000, () -> sheet() != null && sheet().findViewById(R.id.tv_description) != null);
        Dialog update = sheet();
        assertEquals("1. 新增积分商城\n2. 优化新闻阅读体验\n3. 修复已知问题",
                ((TextView) update.findViewById(R.id.tv_description)).getText().toString());
        update.dismiss();

        click(about.findViewById(R.id.tv_evaluate));
        // The rating entry opens the store page for the app's package through a market: URI.
        assertEquals("market://details?id=com.pribevan.shangyu", waitForStart(about).getDataString());
        click(about.findViewById(R.id.tv_terms));
        Intent terms = waitForStart(null);
        assertEquals(WebViewH5Activity.class.getName(), terms.getComponent().getClassName());
        // The terms URL is the server address with article/terms.html appended, passed in the
        // webview_url extra.
        assertEquals(server + "article/terms.html", terms.getStringExtra("webview_url"));

        View icon = about.findViewById(R.id.img_icon);
        // Advances the main looper 200 ms before each of the five taps, so the taps are spaced out
        // in time.
        for (int i = 0; i < 5; i++)
        {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            icon.performClick();
        }
        Dialog environments = sheet();
        assertEquals(View.VISIBLE, environments.findViewById(R.id.tv_middle).getVisibility());
        click(environments.findViewById(R.id.tv_zhengshi));
        assertFalse(environments.isShowing());
        // Switching environment logs the user out.
        assertFalse(Constants.AppConfig.USER_INFO.getIsLogin());
        assertEquals(server, PreferenceUtils.getInstance().getString("test"));
    }
}
