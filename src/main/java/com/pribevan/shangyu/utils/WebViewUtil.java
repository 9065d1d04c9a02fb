/*
 * Tears down a WebView: detaches it from its parent, stops loading, clears history and child
 * views, then destroys it. Null is ignored.
 */
package com.pribevan.shangyu.utils;

import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * WebView 工具
 */
public class WebViewUtil {

    private WebViewUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 从父布局移除后停止加载并销毁
     */
    public static void destroyWebView(WebView webView) {
        if (webView == null) return;
        // Detaching comes before destroy(), since a WebView should be out of the view hierarchy
        // when it is destroyed.
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.stopLoading();
        webView.clearHistory();
        webView.removeAllViews();
        webView.destroy();
    }
}
