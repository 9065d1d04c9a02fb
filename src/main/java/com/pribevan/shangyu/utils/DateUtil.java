/*
 * Formats epoch-millisecond timestamps: formatDate uses a fixed minute-precision pattern, and
 * formatSmartTime defers entirely to StringUtils.formatRelativeTime.
 */
package com.pribevan.shangyu.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化
 */
public class DateUtil {

    private DateUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static String formatDate(long time) {
        // A fresh formatter is built on each call, so no SimpleDateFormat instance is shared
        // between threads. The device's default time zone applies.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    public static String formatSmartTime(long time) {
        return StringUtils.formatRelativeTime(time);
    }
}
