/*
 * Network helpers. getProxyHost returns the system default proxy only when the device is not on
 * Wi-Fi, using isWifiConnected, which needs ACCESS_NETWORK_STATE to inspect the active network.
 * getLocalIpAddress picks the first non-loopback IPv4 address across the network interfaces.
 */
package com.sdk.common.net;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.text.TextUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import org.apache.http.HttpHost;
import org.apache.http.conn.util.InetAddressUtils;

public class ProxyUtils {
    
    private ProxyUtils() { }

    public static HttpHost getProxyHost(Context context) {
        HttpHost proxy = null;
        try {
            // On Wi-Fi no proxy is used and null is returned.
            if (isWifiConnected(context))
                return proxy;
            String ssid = Proxy.getDefaultHost();
            // With no default host configured, the result stays null.
            if (!TextUtils.isEmpty(ssid)) {
                int port = Proxy.getDefaultPort();
                proxy = new HttpHost(ssid, port);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return proxy;
    }

    public static boolean isWifiConnected(Context context) {
        boolean flag = false;
        // Without the permission the active network is not queried, and false is returned.
        if (hasPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
            // "connectivity" is the service name that yields the ConnectivityManager.
            ConnectivityManager connectivitymanager = (ConnectivityManager) 
                    context.getSystemService("connectivity");
            NetworkInfo networkinfo = connectivitymanager.getActiveNetworkInfo();
            // True only when an active network exists, is of type Wi-Fi and is connected. A mobile
            // or a disconnected network gives false.
            if (networkinfo != null 
                    && ConnectivityManager.TYPE_WIFI == networkinfo.getType() 
                    && networkinfo.isConnected())
                flag = true;
        }
        return flag;
    }
    
    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns the first match in interface order. Returns null when nothing matches or when the
     * enumeration throws SocketException.
     */
    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = 
                    NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = 
                        intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()
                            && InetAddressUtils.isIPv4Address(inetAddress.getHostAddress())) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return null;
    }
    
}
