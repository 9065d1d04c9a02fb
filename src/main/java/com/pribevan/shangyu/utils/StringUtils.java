/*
 * Static text helpers: emptiness checks, null-tolerant joining, Chinese-style formatting of times,
 * counts, badges and durations, truncation where non-ASCII chars count double, shrinking a
 * TextView's font to fit, and joining tab ids. The methods keep no state and do not depend on each
 * other, apart from isNotEmpty and truncateToWidth using isEmpty.
 */
package com.pribevan.shangyu.utils;

import android.graphics.Paint;
import android.util.TypedValue;
import android.widget.TextView;

import com.pribevan.shangyu.module.news.bean.NewsTab;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 字符串工具
 */
public class StringUtils {

    private StringUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    /**
     * 拼接字符串, null 按 "" 处理
     */
    public static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        // parts itself must not be null, but null elements are skipped: join("a", null, "b") gives
        // "ab", and no arguments give "".
        for (String part : parts) {
            if (part != null) sb.append(part);
        }
        return sb.toString();
    }

    /**
     * 刚刚 / n分钟前 / n小时前 / 日期
     */
    public static String formatRelativeTime(long time) {
        // A time in the future gives a negative diff, so it also lands in the first branch.
        long diff = System.currentTimeMillis() - time;
        if (diff < 60 * 1000L) return "刚刚";
        if (diff < 60 * 60 * 1000L) return diff / (60 * 1000L) + "分钟前";
        if (diff < 24 * 60 * 60 * 1000L) return diff / (60 * 60 * 1000L) + "小时前";
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    /**
     * 数量, 过万显示 "1.2万"
     */
    public static String formatCount(long count) {
        if (count < 10000) return String.valueOf(count);
        // 12345 becomes 1.2345 and prints as "1.2万", and exactly 10000 prints "1.0万". Negative
        // counts take the first branch unchanged.
        return String.format(Locale.CHINA, "%.1f万", count / 10000f);
    }

    /**
     * 角标数, 超过99显示 "99+"
     */
    public static String formatBadgeCount(int count) {
        return count > 99 ? "99+" : String.valueOf(count);
    }

    /**
     * 毫秒 -> mm:ss 或 HH:mm:ss
     */
    public static String formatDuration(int ms) {
        // Negative input becomes 0 and leftover milliseconds are dropped. 3725000 ms is 3725 s, so
        // h=1, m=2, s=5 gives "01:02:05", while 65000 gives "01:05".
        int seconds = Math.max(ms, 0) / 1000;
        int h = seconds / 3600, m = seconds / 60 % 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s)
                : String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    /**
     * 显示宽度: ASCII 算1, 其它(汉字等)算2
     */
    public static int getDisplayWidth(CharSequence str) {
        if (str == null) return 0;
        int width = 0;
        for (int i = 0; i < str.length(); i++) {
            // Counts UTF-16 chars, so "ab中" is 1+1+2=4. A surrogate pair counts as two chars of
            // width 2 each.
            width += str.charAt(i) < 0x80 ? 1 : 2;
        }
        return width;
    }

    /**
     * 去掉匹配 excludeRegex 的字符后截到显示宽度 width, 再加上 suffix
     */
    public static CharSequence truncateToWidth(String src, int width, String excludeRegex, String suffix) {
        // src must not be null. With width 5, "ab中文" keeps a(1), b(2) and 中(4), then stops at 文
        // (6). A non-null suffix is appended even when nothing was cut.
        if (isNotEmpty(excludeRegex)) src = src.replaceAll(excludeRegex, "");
        StringBuilder sb = new StringBuilder();
        int used = 0;
        for (int i = 0; i < src.length(); i++) {
            int w = src.charAt(i) < 0x80 ? 1 : 2;
            if (used + w > width) break;
            used += w;
            sb.append(src.charAt(i));
        }
        if (suffix != null) sb.append(suffix);
        return sb.toString();
    }

    /**
     * 缩小字号直到 text 放得进 widthPx
     */
    public static void shrinkTextToFit(TextView textView, int widthPx, String text) {
        // Measures on a copy so the TextView's own paint keeps its size until the final
        // setTextSize.
        Paint paint = new Paint(textView.getPaint());
        float size = textView.getTextSize();
        int available = widthPx - textView.getPaddingLeft() - textView.getPaddingRight();
        paint.setTextSize(size);
        // Padding is subtracted from widthPx first. The size drops 1 px per step and stops at 1 px
        // even if the text still does not fit.
        while (size > 1 && paint.measureText(text) > available) {
            size--;
            paint.setTextSize(size);
        }
        // size is in pixels, so it is applied with COMPLEX_UNIT_PX instead of the sp default.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * 栏目id以","拼接
     */
    public static String joinTabIds(List<NewsTab> tabs) {
        StringBuilder sb = new StringBuilder();
        for (NewsTab tab : tabs) {
            // A separator goes before every id except the first: ids 3 and 7 give "3,7", and an
            // empty list gives "".
            if (sb.length() > 0) sb.append(",");
            sb.append(tab.id);
        }
        return sb.toString();
    }

    public static float distance(float x, float y) {
        return (float) Math.sqrt(x * x + y * y);
    }
}
