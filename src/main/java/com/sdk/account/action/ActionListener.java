/*
 * Callback pair for an action: a message on success, or an error code with its description.
 */
package com.sdk.account.action;

public interface ActionListener {

    public void onActionResult(String message);
    
    public void onActionError(int errorCode, String description);
    
}
