/*
 * Base of the account callbacks: a single onError2 plus shared error codes. AccountManager reports
 * 702 when the plugin isn't loaded.
 */
package com.sdk.account2;

/**
 * 错误回调定义
 */
public interface ErrorCallback {

    public static final int CODE_600 = 600;
    
    public static final int CODE_601 = 601;
    
    public static final int CODE_701 = 701;
    
    public static final int CODE_702 = 702;
    
    public static final int CODE_900 = 900;
    
    public void onError2(int errorCode, String description);
    
}
