/*
 * Checks the update prompt against the StubServer, which offers version 2.1.0. setVersion changes
 * the installed version name, wifi() sends connectivity broadcasts that must turn push on or off,
 * and awaitPrompt waits for a new update dialog. The scenario refuses the first prompt from a
 * reconnect, then checks that a later reconnect stays silent. About's update button must still
 * offer the version and open the market link. Finally the version drops to 1.0.0, which forces the
 * update, so cancelling the prompt exits the app.
 */
package com.pribevan.shangyu.manager;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.module.mine.MineAboutActivity;
import com.pribevan.shangyu.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest
{
    private final Application app = RuntimeEnvironment.getApplication();

    /** Wi-Fi reconnect (push back on, version check) and About's "check update" against the server's 2.1.0; refusal, market, forced exit. */
    @Test
    public void updatePromptRefusalMarketAndForcedExit() throws Exception
    {
        AppRun.useStubServer();
        setVersion("2.0.0");
        MineAboutActivity about = Robolectric.buildActivity(MineAboutActivity.class).setup().get();

        wifi(NetworkInfo.State.CONNECTED);
        assertTrue(PushManager.getInstance().isPushTurnedOn(app));
        Dialog prompt = awaitPrompt(null);
        assertTrue(((TextView) prompt.findViewById(R.id.tv_description)).getText().toString().startsWith("1. 新增积分商城"));
        assertEquals(Gravity.TOP, prompt.getWindow().getAttributes().gravity);
        prompt.findViewById(R.id.fl_cancel).performClick();
        assertFalse(prompt.isShowing());
        // Cancelling stores a flag named after the version plus _refused, here 2.1.0_refused, and
        // the reconnect below shows the version is then skipped.
        assertTrue(PreferenceUtils.getInstance().getBoolean("2.1.0_refused"));

        // a refused version is not offered again on reconnect, but About's check still offers it
        wifi(NetworkInfo.State.CONNECTED);
        long at = System.currentTimeMillis();
        // Gives the reconnect check 1.5 s of looper time to show a prompt. The same dialog still
        // being the latest proves that none appeared.
        AppRun.waitFor("the reconnect check", 3000, () -> System.currentTimeMillis() - at > 1500);
        assertSame(prompt, ShadowDialog.getLatestDialog());
        // One second on the clock lets the tap pass the click throttle.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        about.findViewById(R.id.tv_update).performClick();
        Dialog again = awaitPrompt(prompt);
        again.findViewById(R.id.tv_update).performClick();
        Intent market = AppRun.nextStarted(about);
        assertEquals("market://details?id=com.pribevan.shangyu", market.getDataString());
        assertFalse(about.isFinishing());

        // below the server's minimum version the update is forced: "later" exits the app
        setVersion("1.0.0");
        // Push follows the Wi-Fi state, turning off on disconnect and back on at connect, and the
        // connect then rechecks with version 1.0.0.
        wifi(NetworkInfo.State.DISCONNECTED);
        assertFalse(PushManager.getInstance().isPushTurnedOn(app));
        wifi(NetworkInfo.State.CONNECTED);
        assertTrue(PushManager.getInstance().isPushTurnedOn(app));
        Dialog forced = awaitPrompt(again);
        // Cancelling a forced update calls System.exit, which AppRun.exits refuses and reports.
        // The forced-install toast and the finishing of About are checked after.
        assertTrue(AppRun.exits(() -> forced.findViewById(R.id.fl_cancel).performClick()));
        assertEquals(app.getString(R.string.mine_settings_apk_install_force), ShadowToast.getTextOfLatestToast());
        assertTrue(about.isFinishing());
    }

    /**
     * Sets the versionName the package manager returns for this app, so the app's version
     * comparison sees name.
     */
    private void setVersion(String name)
    {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = name;
    }

    private void wifi(NetworkInfo.State state)
    {
        // Builds a Wi-Fi NetworkInfo whose detailed state has the same name as state, so CONNECTED
        // maps to DetailedState.CONNECTED. It is sent as the broadcast's extra, and idling runs
        // the receivers before returning.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.valueOf(state.name()), ConnectivityManager.TYPE_WIFI, 0, true, state);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, wifi));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog awaitPrompt(Dialog previous) throws Exception
    {
        // Waits for a showing dialog that differs from previous and has tv_description. When
        // previous is null, any such dialog is accepted.
        AppRun.waitFor("the update prompt", 8000, () -> ShadowDialog.getLatestDialog() != previous
                && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_description) != null);
        return ShadowDialog.getLatestDialog();
    }
}
