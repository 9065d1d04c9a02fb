// Stand-in for Umeng's UMShareAPI: no WeChat/QQ/Weibo client or Umeng service is reachable here, so an
// authorization request is answered at once with Umeng's "app not installed" error; nothing is ever
// authorized, so removing an authorization and releasing do nothing.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    /** The text Umeng puts in the error when the platform's app is missing. */
    static final String NOT_INSTALLED = "错误码：2008 错误信息：没有安装应用";
    private static final int ACTION_GET_INFO = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onError(platform, ACTION_GET_INFO, new Throwable(NOT_INSTALLED));
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
