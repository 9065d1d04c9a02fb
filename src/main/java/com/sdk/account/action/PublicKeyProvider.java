/*
 * Reads the public key and its version from the application's manifest meta-data, returning null
 * when the entry, the meta-data bundle or the package is missing.
 */
package com.sdk.account.action;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 密码加密公钥，取自清单 meta-data ACCOUNT_PUBLIC_KEY（Base64 X.509）与 ACCOUNT_PUBLIC_KEY_VERSION
 */
class PublicKeyProvider {

    static String getPublicKey(Context context) {
        return readMeta(context, "ACCOUNT_PUBLIC_KEY");
    }

    static String getPublicKeyVersion(Context context) {
        return readMeta(context, "ACCOUNT_PUBLIC_KEY_VERSION");
    }

    private static String readMeta(Context context, String key) {
        try {
            Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            // String.valueOf turns a non-string meta-data value, such as a number, into its text
            // form.
            return meta == null || !meta.containsKey(key) ? null : String.valueOf(meta.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
