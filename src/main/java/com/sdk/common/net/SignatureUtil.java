/*
 * Computes MD5 hex digests; any checked failure is rethrown as IllegalStateException.
 */
package com.sdk.common.net;

import java.security.MessageDigest;

/**
 * 请求签名
 */
public class SignatureUtil {

    private SignatureUtil() { }

    /**
     * Lowercase hex MD5 of the UTF-8 bytes.
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // & 0xff avoids negative values and %02x pads to two digits, giving 32 characters
                // for 16 bytes.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
