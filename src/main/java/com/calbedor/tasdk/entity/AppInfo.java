/*
 * Holds the device and app strings as public fields that AppInfoFactory assigns directly. The
 * getters only read them back and there are no setters, so any change goes through the field
 * itself.
 */
package com.calbedor.tasdk.entity;

/**
 * 应用与设备信息，每条记录都带上；由 AppInfoFactory 填写
 */
public class AppInfo {
    /**
     * As AppInfoFactory fills them, screen is the display height and resolution is the display
     * width, both in pixels; appVersion is empty rather than null when the package lookup failed.
     */
    public String appVersion, osVersion, os, model, brand, networkType, carrier, locale, screen, userId, resolution;
    public String appId, platform, channel, deviceId, sdkVersion, ua, imei, mac, packageName, appName;

    public String getAppVersion() { return appVersion; }
    public String getOsVersion() { return osVersion; }
    public String getOs() { return os; }
    public String getModel() { return model; }
    public String getBrand() { return brand; }
    public String getNetworkType() { return networkType; }
    public String getCarrier() { return carrier; }
    public String getLocale() { return locale; }
    public String getScreen() { return screen; }
    public String getUserId() { return userId; }
    public String getResolution() { return resolution; }
    public String getAppId() { return appId; }
    public String getPlatform() { return platform; }
    public String getChannel() { return channel; }
    public String getDeviceId() { return deviceId; }
    public String getSdkVersion() { return sdkVersion; }
    public String getUa() { return ua; }
    public String getImei() { return imei; }
    public String getMac() { return mac; }
    public String getPackageName() { return packageName; }
    public String getAppName() { return appName; }
}
