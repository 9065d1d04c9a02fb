/*
 * Sends messages to android.util.Log under one fixed tag, except errorTagged, which takes the
 * caller's tag; debug forwards to d.
 */
package com.pribevan.shangyu.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtils {

    private static final String TAG = "shangyu";

    private LogUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void verbose(String msg) {
        // String.valueOf logs a null message as the text "null".
        Log.v(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        d(msg);
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void errorTagged(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
