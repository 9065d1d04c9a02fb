/*
 * Turns connectivity broadcasts into calls on a single listener: a disconnect is reported every
 * time, but a connection is reported only when it follows a disconnect. The listener and the
 * disconnected flag are static, so every instance shares them. The class never registers its
 * receiver, so the caller must register the public receiver field for the connectivity change
 * action.
 */
package com.calbedor.tasdk.http;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 动态注册广播Receiver类，用于接收应用网络改变信息
 *
 */
public class NetworkChangeReceiver {

    private static boolean wasDisconnected = false;

    private Context context;

    private static NetworkStateListener listener;

    private static NetworkChangeReceiver instance;

    private ConnectivityManager connectivityManager;

    private NetworkInfo networkInfo;

    public BroadcastReceiver receiver;

    public NetworkChangeReceiver(Context context, NetworkStateListener listener) {
        this.context = context;
        // Assigning through this still sets the static field, so each construction replaces the
        // listener that every instance notifies.
        this.listener = listener;
        this.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                    connectivityManager = (ConnectivityManager) context.getSystemService(
                            Context.CONNECTIVITY_SERVICE);
                    networkInfo = connectivityManager
                            .getActiveNetworkInfo();

                    // No active network, or one that is not available, counts as a disconnect.
                    if (networkInfo != null && networkInfo.isAvailable()) {
                        //网络由断到连
                        if (wasDisconnected) {
                            // wasDisconnected starts false, so a connected broadcast with no
                            // earlier disconnect is not reported.
                            NetworkChangeReceiver.listener.onNetworkChanged(true);
                        }
                        wasDisconnected = false;
                    } else {
                        //网络断开
                        wasDisconnected = true;
                        NetworkChangeReceiver.listener.onNetworkChanged(false);

                    }
                }
            }
        };

    }

    /**
     * Returns the first instance built and ignores later arguments, including a new listener.
     */
    public static synchronized NetworkChangeReceiver getInstance(Context context, NetworkStateListener listener) {
        if (instance == null)
            instance = new NetworkChangeReceiver(context, listener);

        return instance;
    }

    public interface NetworkStateListener {
        void onNetworkChanged(boolean connected);
    }
}
