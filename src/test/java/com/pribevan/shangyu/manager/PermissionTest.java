/*
 * Checks the settings screen's storage permission flow. Creating MineSettingsActivity requests
 * read and write storage, and the test answers with two denials. It then expects the cache label
 * to show the recalculate text, and an AlertDialog whose positive button opens the application
 * settings. Finally it grants both permissions, taps the size row, waits for a number, and checks
 * that no new request was made.
 */
package com.pribevan.shangyu.manager;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.module.mine.MineSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionTest
{
    /** Settings asks for storage to size the cache: refused, the permission dialog leads to the system settings; granted, the size shows. */
    @Test
    public void storageRefusedThenGranted() throws Exception
    {
        AppRun.useStubServer();
        MineSettingsActivity settings = Robolectric.buildActivity(MineSettingsActivity.class).setup().get();
        TextView size = (TextView) settings.findViewById(R.id.tv_size);

        ShadowActivity.PermissionsRequest asked = shadowOf(settings).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(asked.requestedPermissions));
        // Robolectric does not answer permission requests, so the callback is called directly with
        // the original request code and one denial per permission.
        settings.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(settings.getString(R.string.mine_settings_cache_recalculate), size.getText().toString());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().startsWith("在设置-应用-上虞-权限中开启"));
        shadowOf(settings).clearNextStartedActivities(); // the system's permission request
        // Stale intents were cleared just above, so the next started intent can only come from
        // this button.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        final Intent[] system = {null};
        AppRun.waitFor("the system settings", 3000, () -> (system[0] = AppRun.nextStarted(settings)) != null);
        assertEquals(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS, system[0].getAction());

        // back from the system settings with storage allowed: tapping the row sizes the cache
        shadowOf(settings.getApplication()).grantPermissions(asked.requestedPermissions);
        // Advancing the clock by one second lets this tap pass the click throttle.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        settings.findViewById(R.id.ll_size).performClick();
        // Any digit in the label means the cache size was computed.
        AppRun.waitFor("the cache size", 5000, () -> size.getText().toString().matches(".*\\d.*"));
        assertSame(asked, shadowOf(settings).getLastRequestedPermission()); // granted: not asked again
    }
}
