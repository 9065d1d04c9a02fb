/*
 * Reads the device's network state for reporting: connection type, IP address, a SIM operator
 * label, and whether any network is connected. The constructor captures the active NetworkInfo
 * once, so getNetworkType and getIpAddress describe the network as it was at construction. The
 * ConnectivityManager sits in a static field so the static isNetworkAvailable can use it, which
 * means that method returns false until some NetworkUtil has been constructed. getOperatorName
 * queries TelephonyManager on each call.
 */
package com.calbedor.tasdk.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class NetworkUtil {

    private Context context;

    /**
     * Shared by all instances and overwritten by each construction.
     */
    private static ConnectivityManager connectivityManager;

    private NetworkInfo networkInfo;

    public NetworkUtil(Context context) {
        this.context = context;
        if (networkInfo == null) {
            connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // Read once here and never refreshed. It is null when no network is active, and then
            // getNetworkType returns "Unknown" and getIpAddress returns "".
            networkInfo = connectivityManager.getActiveNetworkInfo();
        }
    }

    /**
     * 将int型IP转化为点分格式
     */
    private String ipToString(int ipInt) {
        // Reads the int low byte first: 0x0100A8C0 gives 192.168.0.1. The & 0xFF mask keeps each
        // part in 0 to 255 even though >> sign-extends negative values.
        StringBuilder sb = new StringBuilder();
        sb.append(ipInt & 0xFF).append(".");
        sb.append((ipInt >> 8) & 0xFF).append(".");
        sb.append((ipInt >> 16) & 0xFF).append(".");
        sb.append((ipInt >> 24) & 0xFF);
        return sb.toString();
    }

    /**
     * 判断设备是否处于网络状态
     *
     * @return true 网络连接， false 网络断开
     */
    public static boolean isNetworkAvailable() {
        boolean available = false;

        try {
            if (connectivityManager == null)
                return available;
            else {
                // Scans every network and stops at the first CONNECTED one. An empty or null
                // array, no connected entry, or any exception all yield false.
                NetworkInfo[] infos = connectivityManager.getAllNetworkInfo();
                if (infos != null && infos.length > 0) {
                    for (int i = 0; i < infos.length; i++) {
                        if (infos[i].getState() == NetworkInfo.State.CONNECTED) {
                            available = true;
                            return available;
                        } else {
                            available = false;
                        }
                    }
                } else {
                    return available;
                }
                return available;
            }
        } catch (Exception e) {
            return available;
        }
    }

    /**
     * 获取设备接入网络网络
     */
    public String getNetworkType() {
        String netType = "Unknown";
        // Types other than Wi-Fi and mobile, and mobile subtypes not listed below, stay "Unknown".
        if (networkInfo != null) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                netType = "Wifi";
            } else if (networkInfo
                    .getType() == ConnectivityManager.TYPE_MOBILE) {
                // Groups the telephony subtype into a generation label. HSDPA and HSUPA get
                // "3.5G", while HSPA and HSPAP stay "3G".
                switch (networkInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                        netType = "2G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        netType = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                        netType = "3.5G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        netType = "4G";
                        break;
                    default:
                        netType = "Unknown";
                }
            }
        }
        return netType;
    }

    /**
     * 获取设备ip地址
     */
    public String getIpAddress() {
        // Other network types and a null NetworkInfo return this empty string.
        String ipNum = "";
        if (networkInfo != null) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                WifiManager wifiMgr = (WifiManager) context
                        .getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo;

                // With Wi-Fi disabled, the address stays empty even though the stored NetworkInfo
                // reports Wi-Fi.
                if (wifiMgr.isWifiEnabled()) {
                    wifiInfo = wifiMgr.getConnectionInfo();
                    ipNum = ipToString(wifiInfo.getIpAddress());
                } else {
                    ipNum = "";
                }
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                try {
                    for (Enumeration<NetworkInterface> en = NetworkInterface
                            .getNetworkInterfaces(); en.hasMoreElements(); ) {

                        NetworkInterface intf = en.nextElement();
                        // Each non-loopback address overwrites the previous one, so the result is
                        // the last one found across all interfaces and may be an IPv6 literal.
                        for (Enumeration<InetAddress> enumIpAddr = intf
                                .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                            InetAddress inetAddress = enumIpAddr.nextElement();
                            if (!inetAddress.isLoopbackAddress()) {
                                ipNum = inetAddress.getHostAddress().toString();
                            }
                        }
                    }

                } catch (Exception ex) {
                    // An enumeration failure discards any address already found and returns an
                    // empty string.
                    ipNum = "";
                }
            }
        }
        return ipNum;
    }

    public String getOperatorName() {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        // getSimOperator returns the SIM's MCC and MNC as one string. It is matched against three
        // groups of codes and one single code, each mapped to its own fixed label.
        String operator = tm.getSimOperator();
        if (operator == null) {
            // Only a null code gives "Unknown".
            return "Unknown";
        }
        if (!operator.equals("46000")
                && !operator.equals("46002")
                && !operator.equals("46007")
                && !operator.equals("46008")) {

            if (!operator.equals("46001")
                    && !operator.equals("46006")
                    && !operator.equals("46009")) {
                if (!operator.equals("46003")
                        && !operator.equals("46005")
                        && !operator.equals("46011")) {
                    if (operator.equals("46020")) {
                        return "铁通";
                    } else {
                        // Every code not listed above lands here, so this label is the fallback
                        // rather than "Unknown".
                        return "境外运营商";
                    }

                } else {
                    return "电信";
                }
            } else {
                return "联通";
            }

        } else {
            return "移动";

        }
    }
}
