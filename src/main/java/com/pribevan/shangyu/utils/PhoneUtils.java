/*
 * Validates a phone number by delegating entirely to RegexUtils.isMobile, so both accept exactly
 * the same inputs.
 */
package com.pribevan.shangyu.utils;

/**
 * 手机号校验
 */
public class PhoneUtils {

    private PhoneUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static boolean isValidPhone(String phone) {
        return RegexUtils.isMobile(phone);
    }
}
