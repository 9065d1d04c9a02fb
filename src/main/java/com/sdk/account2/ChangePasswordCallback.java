/*
 * Success-or-error callback for changing a password; it adds no methods.
 */
package com.sdk.account2;

public interface ChangePasswordCallback extends ActionCallback {

}
