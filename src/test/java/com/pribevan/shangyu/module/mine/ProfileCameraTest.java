/*
 * Walks the camera path of the avatar screen. A fake camera app is registered for
 * ACTION_IMAGE_CAPTURE and the camera option is chosen from the sheet; the test then answers the
 * capture request and the system crop request itself. For each request, picture() checks that the
 * output URI names the PhotoUtils.photoPath file and then writes an image there, so the avatar
 * screen reads back what the fake app wrote. The test ends when the screen finishes and the stored
 * icon URL points to an uploaded avatar.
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

import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.constant.Constants;
import com.pribevan.shangyu.utils.PhotoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static com.pribevan.shangyu.module.mine.MineScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileCameraTest
{
    @Test
    public void cameraPhotoIsCroppedByTheSystemCropThenUploaded() throws Exception
    {
        Application app = RuntimeEnvironment.getApplication();
        // Camera permission is granted along with storage, so the camera option can start the
        // capture intent without asking.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        // Registering a resolver for the capture intent lets the avatar screen find a camera app.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        MineScreens.logIn("13800000014");
        MineAvatarActivity avatar = MineScreens.<MineAvatarActivity>open("/module/mine/MineAvatarActivity").get();
        click(avatar.findViewById(R.id.img_Right_one));
        click(MineScreens.sheet().findViewById(R.id.tv_camera));

        ShadowActivity.IntentForResult shot = shadowOf(avatar).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // Writes a 400 pixel square JPEG to the location the capture intent names, as a camera
        // would before returning.
        picture(shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), 400);
        // RESULT_OK arrives with null data, so the screen must read the picture from the output
        // file, not from the result intent.
        shadowOf(avatar).receiveResult(shot.intent, Activity.RESULT_OK, null);

        ShadowActivity.IntentForResult crop = shadowOf(avatar).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop result overwrites the same file with a 300 pixel square, because picture()
        // always writes to PhotoUtils.photoPath.
        picture(crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), 300);
        shadowOf(avatar).receiveResult(crop.intent, Activity.RESULT_OK, null);
        AppRun.waitFor("the upload", 10000, avatar::isFinishing);
        assertTrue(Constants.AppConfig.USER_INFO.getIconUrl().contains("/upload/avatar-"));
    }

    /** What the camera or crop app writes to the file behind the address it was given. */
    private static void picture(Uri output, int side) throws Exception
    {
        // The URI's last segment must equal the file name of PhotoUtils.photoPath, which shows the
        // app and this helper share one file; the write below goes to that path directly, not
        // through the URI.
        assertEquals(new File(PhotoUtils.photoPath).getName(), output.getLastPathSegment());
        try (OutputStream out = new FileOutputStream(PhotoUtils.photoPath))
        {
            // JPEG at quality 90, with the side used for both width and height.
            Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
