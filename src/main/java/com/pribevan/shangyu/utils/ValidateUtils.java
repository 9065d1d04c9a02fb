/*
 * Validates phone numbers and email addresses. The phone check is delegated to RegexUtils.
 */
package com.pribevan.shangyu.utils;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class ValidateUtils {

    /**
     * The domain needs at least two dot-separated labels, so a bare host name after @ is rejected.
     */
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    private ValidateUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static boolean isMobile(String str) {
        return RegexUtils.isMobile(str);
    }

    public static boolean isEmail(String str) {
        return str != null && EMAIL.matcher(str).matches();
    }
}
