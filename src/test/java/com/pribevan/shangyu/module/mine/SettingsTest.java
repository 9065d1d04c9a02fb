/*
 * Covers the settings screen in one sequence. The Wi-Fi switch flips from off to on and must
 * persist as the wifi_only preference and take effect in the app config. The cache size shows a
 * calculating text until the screen's permission request is granted by hand, and then a KB or MB
 * figure. Clearing the cache through the confirm sheet must delete a 300 KB junk file, show zero
 * and raise a toast. Logging out must clear the login flag, replace the session token with a new
 * one that is also stored as JSESSIONID, and bind the push client id a second time.
 */
package com.pribevan.shangyu.module.mine;

import android.app.Application;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.constant.Constants;
import com.pribevan.shangyu.module.mine.bean.UserInfo;
import com.pribevan.shangyu.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import static com.pribevan.shangyu.module.mine.MineScreens.binds;
import static com.pribevan.shangyu.module.mine.MineScreens.click;
import static com.pribevan.shangyu.module.mine.MineScreens.sheet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest
{
    @Test
    public void wifiSwitchIsSavedCacheIsMeasuredAfterThePermissionAndClearedThenLogoutRebindsThePush() throws Exception
    {
        Application app = RuntimeEnvironment.getApplication();
        // The main screen is launched so that the push client id can be read before login.
        MineScreens.launchMain();
        String clientId = PushManager.getInstance().getClientid(app);
        MineScreens.logIn("13800000006");
        File junk = new File(app.getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk))
        {
            // 300 × 1024 zero bytes in the cache directory give the size calculation and the
            // clearing something to find.
            out.write(new byte[300 * 1024]);
        }
        MineSettingsActivity settings = MineScreens.<MineSettingsActivity>open("/module/mine/MineSettingsActivity").get();

        ImageView wifi = settings.findViewById(R.id.iv_wifi);
        assertEquals(R.mipmap.ic_switch_off, shadowOf(wifi.getDrawable()).getCreatedFromResId());
        click(wifi);
        assertEquals(R.mipmap.ic_switch_on, shadowOf(wifi.getDrawable()).getCreatedFromResId());
        assertTrue(PreferenceUtils.getInstance().getBoolean("wifi_only"));
        // The switch takes effect in the app config straight away, not only in preferences.
        assertFalse("no images over mobile data", Constants.AppConfig.isDownloadAllowed());

        TextView size = settings.findViewById(R.id.tv_size);
        assertEquals(settings.getString(R.string.mine_settings_cache_calculating), size.getText().toString());
        ShadowActivity.PermissionsRequest asked = shadowOf(settings).getLastRequestedPermission();
        // The permission result is not delivered automatically, so the permissions are granted and
        // the callback is called directly; the results array has two GRANTED entries to match the
        // two permissions the screen is expected to ask for.
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        settings.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Accepts digits and dots followed by KB or MB.
        AppRun.waitFor("the cache size", 5000, () -> size.getText().toString().matches("[\\d.]+KB|[\\d.]+MB"));
        click(settings.findViewById(R.id.ll_size));
        click(sheet().findViewById(R.id.tv_confirm));
        // The expected cleared text is the size format string filled with 0F, so it matches
        // whatever decimal places the format uses.
        String empty = String.format(settings.getString(R.string.mine_settings_cache_size), 0F);
        AppRun.waitFor("the cleared cache", 10000, () -> empty.equals(size.getText().toString()));
        assertFalse(junk.exists());
        assertEquals(settings.getString(R.string.mine_settings_clear_cache_done), MineScreens.toast());

        String session = Constants.AppConfig.USER_INFO.getToken();
        // Exactly one bind is recorded before logout, and the logout must add a second.
        assertEquals(1, binds(clientId));
        click(settings.findViewById(R.id.tv_logout));
        click(sheet().findViewById(R.id.tv_confirm));
        AppRun.waitFor("the logout", 10000, () -> settings.findViewById(R.id.tv_logout).getVisibility() == View.GONE);
        assertFalse(UserInfo.load().getIsLogin());
        // Logout replaces the session token with a new one instead of clearing it, and that token
        // is also saved as the JSESSIONID preference.
        assertNotEquals(session, UserInfo.load().getToken());
        assertEquals(UserInfo.load().getToken(), PreferenceUtils.getInstance().getString("JSESSIONID"));
        AppRun.waitFor("the push id bound again", 10000, () -> binds(clientId) == 2);
    }
}
