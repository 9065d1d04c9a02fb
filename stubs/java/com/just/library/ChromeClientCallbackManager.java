// Stand-in for AgentWeb's com.just.library.ChromeClientCallbackManager (library not on any registry): only the title callback.
package com.just.library;

import android.webkit.WebView;

public class ChromeClientCallbackManager {

    public interface ReceivedTitleCallback {
        void onReceivedTitle(WebView view, String title);
    }
}
