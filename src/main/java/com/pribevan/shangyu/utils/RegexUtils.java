package com.pribevan.shangyu.utils;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class RegexUtils {

    /**
     * The pattern requires eleven digits: a 1, then a digit from 3 to 9, then nine more digits. A
     * number starting with 12 never matches.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private RegexUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 大陆手机号
     */
    public static boolean isMobile(String str) {
        // matches() tests the whole string, so surrounding spaces or a country-code prefix fail.
        return str != null && MOBILE.matcher(str).matches();
    }
}
