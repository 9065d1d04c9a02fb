package com.sdk.account2;

public interface RegisterCallback extends ErrorCallback {

    /**
     * Returns the credentials and token; kept apart from RegisterSmsCallback so the reflective
     * lookups match.
     */
    public void onRegisterSuccess(String username, String password, String token);
    
}
