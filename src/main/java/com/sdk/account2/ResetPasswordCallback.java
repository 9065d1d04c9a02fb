package com.sdk.account2;

/**
 * A type of its own, so the reflective resetPassword lookup matches its exact signature.
 */
public interface ResetPasswordCallback extends ActionCallback {

}
