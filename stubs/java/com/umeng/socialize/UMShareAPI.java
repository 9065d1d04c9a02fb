// Stand-in for Umeng's UMShareAPI as a sign-in service: no WeChat/QQ/Weibo client or Umeng service is
// reachable here, so an authorization is answered at once with a stand-in identity for the platform
// (an id kept for this device in the stand-in's preferences, a name, no picture); nothing is kept
// authorized, so removing an authorization and releasing do nothing.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    /** The text Umeng puts in the error when the platform's app is missing (shares report it). */
    static final String NOT_INSTALLED = "错误码：2008 错误信息：没有安装应用";
    private static final int ACTION_GET_INFO = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        SharedPreferences prefs = activity.getSharedPreferences("umeng_standin", Context.MODE_PRIVATE);
        String device = prefs.getString("device", null);
        if (device == null) {
            device = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device", device).apply();
        }
        String id = platform.name().toLowerCase() + "_" + device;
        Map<String, String> data = new HashMap<>();
        data.put("uid", id);
        data.put("unionid", id);
        data.put("name", (platform == SHARE_MEDIA.WEIXIN ? "微信用户" : platform == SHARE_MEDIA.QQ ? "QQ用户" : "微博用户") + device.substring(0, 4));
        data.put("iconurl", "");
        listener.onComplete(platform, ACTION_GET_INFO, data);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
