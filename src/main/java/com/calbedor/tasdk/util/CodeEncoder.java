/*
 * Encodes text as UTF-8 and then as single-line Base64: "abc" becomes "YWJj".
 */
package com.calbedor.tasdk.util;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * TACODE 编码：UTF-8 的 Base64（不换行）
 */
public class CodeEncoder {

    public static String encode(String code) {
        return Base64.encodeToString(code.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
