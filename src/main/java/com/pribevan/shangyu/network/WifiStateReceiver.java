/*
 * Handles connectivity-change broadcasts: Wi-Fi state sets the shared network-available flag, and
 * any network connecting or disconnecting affects push. On connect, with an activity on top, it
 * turns push on, first initializing the SDK if there is no client id. It then checks for a new
 * version unless the splash or init screen is on top. On disconnect, it turns push off.
 */
package com.pribevan.shangyu.network;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.igexin.sdk.PushManager;
import com.pribevan.shangyu.constant.Constants;
import com.pribevan.shangyu.manager.AppManager;
import com.pribevan.shangyu.module.mine.service.PushService;
import com.pribevan.shangyu.module.splash.InitActivity;
import com.pribevan.shangyu.module.splash.SplashActivity;

public class WifiStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            if (null!=networkInfo) {
                // 网络状态发生了变化
                int i = networkInfo.getType();
                // Only Wi-Fi events change IS_NETWORK_AVAILABLE; mobile connects and disconnects
                // leave it as it was.
                if (i == ConnectivityManager.TYPE_WIFI) {
                    // 连接上 wifi
                    if (NetworkInfo.State.CONNECTED == networkInfo.getState()) {
                        Constants.AppConfig.IS_NETWORK_AVAILABLE = true;
                    }
                    // 已断开wifi
                    else if (NetworkInfo.State.DISCONNECTED == networkInfo.getState()) {
                        Constants.AppConfig.IS_NETWORK_AVAILABLE = false;
                    }
                }
                // Any network type counts from here on. Push is changed only while a top activity
                // is tracked, so a broadcast with no screen open leaves push alone.
                if (NetworkInfo.State.CONNECTED == networkInfo.getState()) {
                    // 网络连接上了，开启推送
                    if (AppManager.getInstance().getTopActivity() != null) {
                        if (TextUtils.isEmpty(PushManager.getInstance().getClientid(context))) {
                            PushManager.getInstance().initialize(context, PushService.class);
                            PushManager.getInstance().turnOnPush(context);
                        } else if (!PushManager.getInstance().isPushTurnedOn(context)) {
                            PushManager.getInstance().turnOnPush(context);
                        }
                    }
                    // 不在闪屏页和初始化页时检测新版本更新
                    Activity activity = AppManager.getInstance().getTopActivity();
                    if(activity != null){
                        if(!(activity instanceof SplashActivity || activity instanceof InitActivity)){
                            AppManager.getInstance().checkUpdate(null);
                        }
                    }

                } else if (NetworkInfo.State.DISCONNECTED == networkInfo.getState()) {
                    // 网络链接断开了，关闭推送
                    if (AppManager.getInstance().getTopActivity() != null) {
                        // Runs for a disconnect of any network type, not only Wi-Fi.
                        PushManager.getInstance().turnOffPush(context);
                    }
                }
            }
        }
    }
}
