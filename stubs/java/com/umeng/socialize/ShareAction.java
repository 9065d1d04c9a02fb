// Stand-in for Umeng's ShareAction: the platforms' own apps can't be had here, so share() hands
// what it is given to Android as a plain share (an ACTION_SEND intent: a web page's title, text and
// link, or an image as a stream) and reports a share that was handed on as done; where nothing was
// given to share it reports Umeng's "app not installed" error.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private Intent send;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, media.getTitle())
                .putExtra(Intent.EXTRA_TEXT, media.getDescription() + "\n" + media.getUrl());
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        Uri image = uri(media.getImage());
        send = image == null ? null : new Intent(Intent.ACTION_SEND).setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, image).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return this;
    }

    /** A resource or address as it is; a bitmap written to the cache and given through the app's file provider. */
    private Uri uri(Object image) {
        if (image instanceof Integer) {
            return Uri.parse("android.resource://" + activity.getPackageName() + "/" + image);
        }
        if (!(image instanceof Bitmap)) {
            return Uri.parse(String.valueOf(image));
        }
        File file = new File(activity.getCacheDir(), "share.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            ((Bitmap) image).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return null;
        }
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
    }

    public void share() {
        if (send != null) {
            activity.startActivity(send);
        }
        if (callback != null) {
            callback.onStart(platform);
            if (send != null) {
                callback.onResult(platform);
            } else {
                callback.onError(platform, new Throwable(UMShareAPI.NOT_INSTALLED));
            }
        }
    }
}
