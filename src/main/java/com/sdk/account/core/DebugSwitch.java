/*
 * Reports whether debug mode is on, which is always false.
 */
package com.sdk.account.core;

public class DebugSwitch {

    public static boolean isEnabled() {
        return false;
    }
}
