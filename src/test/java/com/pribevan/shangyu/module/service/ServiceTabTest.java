package com.pribevan.shangyu.module.service;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribevan.shangyu.AppContext;
import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.MainActivity;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.module.WebViewH5Activity;
import com.pribevan.shangyu.network.RetrofitClient;
import com.pribevan.shangyu.stubserver.StubServer;
import com.pribevan.shangyu.utils.PreferenceUtils;
import com.pribevan.shangyu.view.AutoTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs: the service tab (services, gov tiles, rotating notices, cache) and the "more services" grid; a tile opens its service. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTabTest
{
    @Test
    public void servicesGovAndNoticesShownCachedAndATileOpensItsService() throws Exception
    {
        MainActivity main = serviceTab(AppRun.useStubServer());
        AppRun.waitFor("the gov tiles", 10000, () -> find(main, "户籍办理") != null);

        ViewPager pager = main.findViewById(R.id.vp_service);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, ((LinearLayout) main.findViewById(R.id.ll_point)).getChildCount());
        assertNotNull(find(main, "社保查询"));
        AutoTextView notice = main.findViewById(R.id.atv_notice);
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertTrue(holds(notice, "关于调整城乡居民医保缴费标准的通知") && !holds(notice, "老旧小区改造项目公示"));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(holds(notice, "老旧小区改造项目公示"));
        assertEquals(5, AppContext.getInstance().getDaoSession().getServiceListBeanDao().loadAll().size());
        assertEquals(3, AppContext.getInstance().getDaoSession().getGovBeanDao().loadAll().size());

        ((View) find(main, "户籍办理").getParent()).performClick();
        Intent h5 = started(main);
        assertTrue(logged("/user/bindPhone/sendCode"));
        assertEquals(WebViewH5Activity.class.getName(), h5.getComponent().getClassName());
        assertEquals("户籍办理", h5.getStringExtra("server_name"));
        assertEquals(21L, h5.getLongExtra("service_id", 0));
        assertTrue(h5.getBooleanExtra("page_from", false) && h5.getStringExtra("webview_url").endsWith("/article/service-21"));
        // a guest's "使用本地服务" request is no expired login
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void moreServicesShowsTheWholeGridOnScreenAndATileOpensItsService() throws Exception
    {
        MainActivity main = serviceTab(AppRun.useStubServer());
        AppRun.waitFor("the services", 10000, () -> find(main, "社保查询") != null);
        main.findViewById(R.id.tv_more).performClick();
        CustomizeServiceActivity more = Robolectric.buildActivity(CustomizeServiceActivity.class, started(main)).setup().get();

        RecyclerView grid = more.findViewById(R.id.rv_customize);
        assertEquals(5, grid.getAdapter().getItemCount());
        int width = grid.getWidth();
        for (int i = 0; i < 3; i++)
        {
            View tile = grid.getLayoutManager().findViewByPosition(i);
            assertTrue("tile " + i + " inside the screen", tile.getLeft() >= 0 && tile.getRight() <= width && tile.getWidth() > 0);
        }
        ((View) find(more, "医院挂号").getParent()).performClick();
        Intent h5 = started(more);
        assertEquals("医院挂号", h5.getStringExtra("server_name"));
        assertEquals("区内医院预约挂号", h5.getStringExtra("server_summary"));
    }

    /** When the server fails, the tab shows what the last answer left in the database, or its empty view. */
    @Test
    public void aFailingServerShowsTheCachedServicesOrTheEmptyView() throws Exception
    {
        StubServer gone = StubServer.start(0);
        gone.stop();
        MainActivity first = serviceTab(gone.url());
        AppRun.waitFor("the error", 10000, () -> ShadowToast.getLatestToast() != null);
        assertEquals(first.getString(R.string.empty_no_net), toast());
        assertNotNull(find(first, first.getString(R.string.servcie_empty)));

        MainActivity second = serviceTab(AppRun.useStubServer());
        AppRun.waitFor("the gov tiles", 10000, () -> find(second, "户籍办理") != null);

        ShadowToast.reset();
        MainActivity third = serviceTab(gone.url());
        AppRun.waitFor("the error", 10000, () -> ShadowToast.getLatestToast() != null);
        assertNotNull(find(third, "户籍办理"));
        assertEquals(2, ((ViewPager) third.findViewById(R.id.vp_service)).getAdapter().getCount());
        assertEquals(View.GONE, third.findViewById(R.id.atv_notice).getVisibility());
        assertFalse(find(third, third.getString(R.string.servcie_empty)).isShown());
    }

    /** The main screen against the server at url (the app's own test-server switch), on its service tab. */
    private static MainActivity serviceTab(String url)
    {
        PreferenceUtils.getInstance().put("test", url);
        RetrofitClient.getInstance().reset();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_service).performClick();
        return main;
    }

    private static Intent started(android.app.Activity from) throws Exception
    {
        Intent[] next = {null};
        AppRun.waitFor("a screen to open", 5000, () -> (next[0] = AppRun.nextStarted(from)) != null);
        return next[0];
    }

    /** Whether the switcher holds the notice (the shown child, or the one it is switching to). */
    private static boolean holds(AutoTextView notice, String text)
    {
        return find(notice, text) != null;
    }

    private static boolean logged(String text)
    {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) if (item.msg.contains(text)) return true;
        return false;
    }

    private static String toast()
    {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_msg)).getText().toString();
    }

    private static TextView find(android.app.Activity screen, String text)
    {
        return find(screen.getWindow().getDecorView(), text);
    }

    private static TextView find(View view, String text)
    {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
        {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
        {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
