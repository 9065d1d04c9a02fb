/*
 * Runs the service tab against three server states in turn. Against a stopped server it must toast
 * empty_no_net and show the servcie_empty text. Against the live server it must show two gov pages
 * with two dots and a service tile. Its notice switcher must rotate after 3 s and open the
 * notice's page, and five services and three gov rows must land in the database. Tiles must start
 * WebViewH5Activity with their service's extras, and a guest's request must raise no dialog.
 * Against the stopped server again, the tab must show what the database kept, with notices hidden
 * and no empty text.
 */
package com.pribevan.shangyu.module.service;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.pribevan.shangyu.AppContext;
import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.MainActivity;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.module.WebViewH5Activity;
import com.pribevan.shangyu.stubserver.StubServer;
import com.pribevan.shangyu.view.AutoTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static com.pribevan.shangyu.module.service.Services.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job: the service tab shows the services, gov tiles and rotating notices, keeps them for a failing server, and a tile opens its service. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTabTest
{
    @Test
    public void servicesGovAndNoticesShownCachedAndATileOpensItsService() throws Exception
    {
        // A server started on port 0 and stopped at once leaves a URL with nothing listening; it
        // is reused for both failure runs.
        StubServer gone = StubServer.start(0);
        gone.stop();
        MainActivity first = serviceTab(gone.url());
        AppRun.waitFor("the error", 10000, () -> ShadowToast.getLatestToast() != null);
        // toast reads tv_toast_msg from the latest toast, so the error must come through the app's
        // own toast layout.
        assertEquals(first.getString(R.string.empty_no_net), toast());
        assertTrue(find(first, first.getString(R.string.servcie_empty)).isShown());

        MainActivity main = serviceTab(AppRun.useStubServer());
        AppRun.waitFor("the gov tiles", 10000, () -> find(main, "户籍办理") != null);

        ViewPager pager = main.findViewById(R.id.vp_service);
        // The gov tiles fill two pager pages, and ll_point must hold one dot for each page.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, ((LinearLayout) main.findViewById(R.id.ll_point)).getChildCount());
        assertNotNull(find(main, "社保查询"));
        AutoTextView notice = main.findViewById(R.id.atv_notice);
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertTrue(holds(notice, "关于调整城乡居民医保缴费标准的通知") && !holds(notice, "老旧小区改造项目公示"));
        // Advancing the main looper by 3 s lets the switcher's posted rotation run, bringing in
        // the second notice.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(holds(notice, "老旧小区改造项目公示"));
        notice.performClick();
        assertTrue(started(main).getStringExtra("webview_url").endsWith("/article/policy-1"));
        // These row counts show that the live answer was saved; the final run against the stopped
        // server has only these rows to show.
        assertEquals(5, AppContext.getInstance().getDaoSession().getServiceListBeanDao().loadAll().size());
        assertEquals(3, AppContext.getInstance().getDaoSession().getGovBeanDao().loadAll().size());

        ((View) find(main, "户籍办理").getParent()).performClick();
        Intent h5 = started(main);
        // The tile click must also send a request to /user/bindPhone/sendCode, which is seen only
        // through the log, so the log is polled.
        AppRun.waitFor("the \"使用本地服务\" request", 5000, () -> logged("/user/bindPhone/sendCode"));
        assertEquals(WebViewH5Activity.class.getName(), h5.getComponent().getClassName());
        assertEquals("户籍办理", h5.getStringExtra("server_name"));
        // With a default of 0, a missing service_id extra also fails this check.
        assertEquals(21L, h5.getLongExtra("service_id", 0));
        assertTrue(h5.getBooleanExtra("page_from", false) && h5.getStringExtra("webview_url").endsWith("/article/service-21"));
        ((View) find(main, "社保查询").getParent()).performClick();
        assertEquals("社保查询", started(main).getStringExtra("server_name"));
        // a guest's "使用本地服务" request is no expired login
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Either no dialog at all, or one that is not showing, counts as the guest's request not
        // being taken for an expired login.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

        // the server fails: what the last answer left in the database is shown
        ShadowToast.reset();
        MainActivity cached = serviceTab(gone.url());
        AppRun.waitFor("the error", 10000, () -> ShadowToast.getLatestToast() != null);
        assertNotNull(find(cached, "户籍办理"));
        assertEquals(2, ((ViewPager) cached.findViewById(R.id.vp_service)).getAdapter().getCount());
        // Even though the gov tiles come back from the database, the notice switcher must stay
        // hidden in this run.
        assertEquals(View.GONE, cached.findViewById(R.id.atv_notice).getVisibility());
        assertNull(find(cached, cached.getString(R.string.servcie_empty)));
    }

    /** Whether the switcher holds the notice (the shown child, or the one it is switching to). */
    private static boolean holds(AutoTextView notice, String text)
    {
        // Services.find descends into every child whatever its visibility, so the switcher's
        // hidden incoming child also counts.
        return find(notice, text) != null;
    }
}
