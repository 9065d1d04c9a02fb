/*
 * Tests an account string against email or mobile patterns by full match; null gives false.
 */
package com.sdk.common.net;

import java.util.regex.Pattern;

/**
 * 账号格式校验
 */
public class AccountValidator {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    /**
     * Eleven digits with a leading 1; prefixes or spaces fail.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    private AccountValidator() { }

    public static boolean isEmail(String account) {
        return account != null && EMAIL.matcher(account).matches();
    }

    public static boolean isMobile(String account) {
        return account != null && MOBILE.matcher(account).matches();
    }
}
