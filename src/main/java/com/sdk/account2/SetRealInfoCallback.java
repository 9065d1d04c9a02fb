package com.sdk.account2;

/**
 * A type of its own, so the reflective setRealInfo lookup matches its exact signature.
 */
public interface SetRealInfoCallback extends ActionCallback {

}
