/*
 * Reports whether a tap comes within 800 ms of the last accepted tap, using one static timestamp
 * shared by every caller.
 */
package com.pribevan.shangyu.utils;

import android.os.SystemClock;

/*防止双击*/
public class ClickThrottle {
    /**
     * 记录上次点击的时间戳
     */
    private static long lastClickTime = 0;

    /**
     * 定义快速点击的时间间隔
     */
    private static final long DOUBLE_CLICK_INTERVAL = 800;

    /**
     * Example: with the last accepted tap at 10000, a call at 10500 returns true; a call at 10900
     * returns false.
     */
    public static boolean isFastClick() {
        long time = SystemClock.elapsedRealtime();
        //间隔是否为双击间隔
        boolean isDoubleClickInterval = time - lastClickTime < DOUBLE_CLICK_INTERVAL;
        //当是双击的时候，lastClickTime忽略本次时间戳
        if (!isDoubleClickInterval) lastClickTime = time;

        return isDoubleClickInterval;
    }
}
