/*
 * Reads device identity values from the platform: a per-device id from Settings.Secure, the model
 * name and the OS release string.
 */
package com.pribevan.shangyu.utils;

import android.os.Build;
import android.provider.Settings;

import com.pribevan.shangyu.AppContext;

import java.util.UUID;

/**
 * 设备信息
 */
public class DeviceUtils {

    private DeviceUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 设备唯一标识: ANDROID_ID, 取不到时随机生成(调用方保存在 "did" 中)
     */
    public static String getUniqueId() {
        String id = Settings.Secure.getString(AppContext.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        // When the lookup yields an empty id, a random UUID with its dashes removed (32 hex
        // characters) is returned instead, and it is different on every call.
        return StringUtils.isEmpty(id) ? UUID.randomUUID().toString().replace("-", "") : id;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
