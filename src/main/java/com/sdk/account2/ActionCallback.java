/*
 * An error callback extended with a no-argument success notification.
 */
package com.sdk.account2;

public interface ActionCallback extends ErrorCallback {

    public void onSuccess();
    
}
