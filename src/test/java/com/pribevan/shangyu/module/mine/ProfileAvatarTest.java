/*
 * Checks both ways of changing the avatar. First a built-in picture is chosen from the paged grid
 * and confirmed; the screen must finish with RESULT_OK, and the stored icon URL must match the one
 * the user-info API returns. Then the test registers a fake album app for ACTION_PICK and writes a
 * small PNG into the cache directory. A second avatar screen is driven through the album request
 * and then through the in-app PhotoActivity, since no crop app resolves. The result must be an
 * icon URL that differs from the first one.
 */
package com.pribevan.shangyu.module.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.constant.Constants;
import com.pribevan.shangyu.network.RetrofitClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import static com.pribevan.shangyu.module.mine.MineScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileAvatarTest
{
    @Test
    public void builtInAvatarThenAnAlbumPhotoWithoutACropAppAreUploaded() throws Exception
    {
        Application app = RuntimeEnvironment.getApplication();
        // Storage permissions are granted before any screen opens, so the album path below can
        // start its pick request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MineScreens.logIn("13800000005");
        MineAvatarActivity avatar = MineScreens.<MineAvatarActivity>open("/module/mine/MineAvatarActivity").get();
        LinearLayout groups = avatar.findViewById(R.id.ll_group);
        ViewPager pager = avatar.findViewById(R.id.vp_avatar);
        // Waits for two group entries and a first page of six avatar cells, because the item click
        // below needs the grid's children to exist.
        AppRun.waitFor("the built-in avatars", 5000, () -> groups.getChildCount() == 2 && pager.getChildCount() > 0
                && ((GridView) pager.getChildAt(0)).getChildCount() == 6);
        // Confirm starts disabled while no avatar has been chosen.
        assertFalse(avatar.findViewById(R.id.tv_confirm).isEnabled());
        GridView grid = (GridView) pager.getChildAt(0);
        // Selects the cell at position 1 through the grid's item-click listener, as a user tap
        // would.
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        click(avatar.findViewById(R.id.tv_confirm));
        AppRun.waitFor("the upload", 10000, avatar::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(avatar).getResultCode());
        String builtIn = Constants.AppConfig.USER_INFO.getIconUrl();
        assertTrue(builtIn, builtIn.contains("/upload/avatar-"));
        // The local copy and the server copy of the icon URL must agree after the upload.
        assertEquals(builtIn, RetrofitClient.getApiService().getUserInfo().blockingFirst().data.getIconUrl());

        // An album app that hands back a picture; no app can crop it.
        Intent pick = new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Only ACTION_PICK gets a resolver; nothing is registered for a crop action, which is what
        // routes the flow to PhotoActivity below.
        ResolveInfo album = new ResolveInfo();
        album.activityInfo = new ActivityInfo();
        album.activityInfo.packageName = "com.example.gallery";
        album.activityInfo.name = "Gallery";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(pick, album);
        // With checkActivities on, starting an intent that no registered activity handles throws,
        // so every step of the flow must be resolvable.
        shadowOf(app).checkActivities(true);
        File picture = new File(app.getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(picture))
        {
            // A 40 by 40 PNG is written so the file URI handed back points to a real, decodable
            // image.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // A fresh avatar screen is opened for the album path, because the first one has already
        // finished.
        MineAvatarActivity again = MineScreens.<MineAvatarActivity>open("/module/mine/MineAvatarActivity").get();
        click(again.findViewById(R.id.img_Right_one));
        click(MineScreens.sheet().findViewById(R.id.tv_album));
        ShadowActivity.IntentForResult albumCall = shadowOf(again).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, albumCall.intent.getAction());
        // Delivers the picked file as the album app's result, the way onActivityResult would
        // receive it.
        shadowOf(again).receiveResult(albumCall.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        ShadowActivity.IntentForResult photoCall = shadowOf(again).getNextStartedActivityForResult();
        assertEquals(PhotoActivity.class.getName(), photoCall.intent.getComponent().getClassName());
        // PhotoActivity is built from the exact intent the avatar screen sent, so it sees the same
        // extras.
        PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, photoCall.intent).setup().get();
        click(photo.findViewById(R.id.tv_confirm));
        assertTrue(photo.isFinishing());
        // Passes PhotoActivity's result code and data back to the avatar screen, which completes
        // the second request and triggers the upload.
        shadowOf(again).receiveResult(photoCall.intent, shadowOf(photo).getResultCode(), shadowOf(photo).getResultIntent());
        AppRun.waitFor("the second upload", 10000, again::isFinishing);
        // The second upload must replace the built-in URL saved by the first.
        assertNotEquals(builtIn, Constants.AppConfig.USER_INFO.getIconUrl());
    }
}
