/*
 * Identifies the process the code runs in by matching its pid against the running app processes.
 * The process named after the package is treated as the main process.
 */
package com.calbedor.tasdk.util;

import android.app.ActivityManager;
import android.content.Context;

public class ProcessUtil {


    public static String getCurrentProcessName(Context context) {

        // Stays empty if no entry matches the pid, which makes isMainProcess return false.
        String currentProcName = "";
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == pid) {
                currentProcName = processInfo.processName;
            }
        }
        return currentProcName;
    }

    public static boolean isMainProcess(Context context){
        String packageName = context.getApplicationContext().getPackageName();
        String processName = getCurrentProcessName(context);
        return packageName.equals(processName);
    }
}
