/*
 * Receives whether a username exists, together with that username, or else an error.
 */
package com.sdk.account2;

public interface AccountExistCallback extends ErrorCallback {

    public void onResult(boolean existing, String username);
    
}
