/*
 * Assembles one AppInfo snapshot from the Context, the Build constants, the http.agent system
 * property, a new NetworkUtil and the static TAService.deviceId. The device id is read at call
 * time, so it must already be set. Each call reads everything afresh and returns a new object.
 */
package com.calbedor.tasdk.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.DisplayMetrics;

import com.calbedor.tasdk.entity.AppInfo;
import com.calbedor.tasdk.network.NetworkUtil;
import com.calbedor.tasdk.service.TAService;

import java.util.Locale;

/**
 * 采集应用与设备信息
 */
public class AppInfoFactory {

    /**
     * Copied into the sdkVersion of every AppInfo that create builds.
     */
    public static final String SDK_VERSION = "1.0.0";

    /**
     * appKey travels in the TAAPPKEY header, not in each record. The NetworkUtil built here also
     * makes NetworkUtil.isNetworkAvailable() usable.
     */
    public static AppInfo create(Context context, String appKey, String userKey, String appId, String channel) {
        AppInfo info = new AppInfo();
        NetworkUtil network = new NetworkUtil(context);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        ApplicationInfo app = context.getApplicationInfo();
        // Any failure while looking up the package falls back to an empty appVersion instead of
        // aborting the snapshot.
        try {
            info.appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            info.appVersion = "";
        }
        info.osVersion = Build.VERSION.RELEASE;
        info.os = "Android";
        info.platform = "Android";
        info.model = Build.MODEL;
        info.brand = Build.BRAND;
        info.networkType = network.getNetworkType();
        info.carrier = network.getOperatorName();
        info.locale = Locale.getDefault().toString();
        // screen holds the height and resolution holds the width, both in pixels as decimal
        // strings; a 1080×2340 portrait display gives screen "2340" and resolution "1080".
        info.screen = String.valueOf(metrics.heightPixels);
        info.resolution = String.valueOf(metrics.widthPixels);
        info.userId = userKey;
        info.appId = appId;
        info.channel = channel;
        info.deviceId = TAService.deviceId;
        info.sdkVersion = SDK_VERSION;
        info.ua = System.getProperty("http.agent");
        info.packageName = context.getPackageName();
        info.appName = String.valueOf(app.loadLabel(context.getPackageManager()));
        return info;
    }
}
