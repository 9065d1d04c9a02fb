/*
 * Holds the app id, channel id and area id, read from the application's manifest meta-data by init
 * and returned by static getters. Before init all three are null. If the lookup fails partway,
 * fields not yet assigned keep their previous values.
 */
package com.sdk.account.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

public class AppConfig {

    private static final String APP_ID_KEY = "TD_APP_ID";
    private static final String CHANNEL_ID_KEY = "TD_CHANNEL_ID";
    private static final String AREA_ID_KEY = "TD_AREA_ID";

    private static String appId;
    private static String channelId;
    private static String areaId;

    public static String getAppId() {
        return appId;
    }

    public static String getChannelId() {
        return channelId;
    }

    public static String getAreaId() {
        return areaId;
    }

    public static void init(Context context) {
        try {
            String pkn = context.getPackageName();
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(pkn, PackageManager.GET_META_DATA);
            Bundle metaData = appInfo.metaData;

            // WOA_APP_ID takes priority; TD_APP_ID is read only when that key is missing or empty.
            appId = readMetaValue(metaData, "WOA_APP_ID");
            if (TextUtils.isEmpty(appId)) {
                appId = readMetaValue(metaData, APP_ID_KEY);
            }
            channelId = readMetaValue(metaData, CHANNEL_ID_KEY);
            areaId = readMetaValue(metaData, AREA_ID_KEY);
            // A missing or empty area id falls back to "1", so after a successful init getAreaId
            // is never empty.
            if (TextUtils.isEmpty(areaId)) {
                areaId = "1";
            }


        } catch (Exception e) {
            // Any failure, such as the package lookup throwing NameNotFoundException, is printed
            // and ignored, leaving the getters on their earlier values.
            e.printStackTrace();
        }
    }

    private static String readMetaValue(Bundle metaData, String key) {
        if (metaData != null && metaData.containsKey(key)) {
            // String.valueOf also covers numeric meta-data; an integer value 1001 comes back as
            // "1001".
            return String.valueOf(metaData.get(key));
        }
        return null;
    }

}
