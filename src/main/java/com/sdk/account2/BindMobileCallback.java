/*
 * Success-or-error callback for binding a mobile number; it adds no methods.
 */
package com.sdk.account2;

public interface BindMobileCallback extends ActionCallback {

}
