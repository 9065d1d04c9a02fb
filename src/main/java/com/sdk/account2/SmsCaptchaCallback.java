package com.sdk.account2;

public interface SmsCaptchaCallback extends ErrorCallback {
    
    /**
     * Called once the SMS is sent; the argument comes from the plugin.
     */
    public void onSmsSent(String maskMobile);
    
}
