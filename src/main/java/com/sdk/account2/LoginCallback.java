/*
 * Receives the username, password and token when login succeeds, or else an error.
 */
package com.sdk.account2;

public interface LoginCallback extends ErrorCallback {

    public void onLoginSuccess(String username, String password, String token);
    
}
