/*
 * Gates error logging on whether the host app is built debuggable. init reads the flag once into
 * enabled, and logError writes to Logcat only while it is true.
 */
package com.calbedor.tasdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.util.Log;

public class DebugLog {

    public static boolean enabled = false;

    public static void init(Context context){
        enabled = DebugLog.isDebuggable(context);
    }

    public static void logError(String tag, String message) {
        if(enabled)
            Log.e(tag, message);
    }

    /**
     * Any failure while looking up the package info yields false, so logging stays off.
     */
    public static boolean isDebuggable(Context ctx) {
        boolean debuggable = false;
        try {
            PackageInfo pinfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 1);
            if (pinfo != null)
            {
                debuggable = (0 != (pinfo.applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
            }
        } catch (Exception e) {
        }
        return debuggable;
    }


}
