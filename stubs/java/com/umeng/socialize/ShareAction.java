// Stand-in for Umeng's ShareAction: the platform apps are not installed here, so share() opens
// nothing and reports Umeng's "app not installed" error to the callback.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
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
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        return this;
    }

    public void share() {
        if (callback != null) {
            callback.onStart(platform);
            callback.onError(platform, new Throwable(UMShareAPI.NOT_INSTALLED));
        }
    }
}
