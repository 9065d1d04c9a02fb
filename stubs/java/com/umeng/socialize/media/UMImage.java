// Stand-in for Umeng share's image media (com.umeng.socialize.media.UMImage): holds the image given.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage implements UMediaObject {
    private final Object image;

    public UMImage(Context context, int resId) {
        image = resId;
    }

    public UMImage(Context context, String url) {
        image = url;
    }

    public UMImage(Context context, Bitmap bitmap) {
        image = bitmap;
    }

    public Object getImage() {
        return image;
    }
}
