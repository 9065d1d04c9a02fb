/*
 * Shows a web page whose URL and share details come from the launching intent, and keeps link
 * navigation inside one WebView. initViews reads the extras, then configures the WebView, its
 * clients and a connectivity receiver before loading the URL. The clients keep the progress bar
 * and title in step with loading, cache each page's title by URL so a finished page can reapply
 * it, and report the title for stats. A share action uses the intent's name, summary and image,
 * and the back key walks web history before leaving the screen.
 */
package com.pribevan.shangyu.module.service.widget;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.base.BaseActivity;
import com.pribevan.shangyu.constant.Constants;
import com.pribevan.shangyu.network.WifiStateReceiver;
import com.pribevan.shangyu.utils.NetworkUtil;
import com.pribevan.shangyu.utils.ShareUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：通过webview组件加载需要展示的页面url
 * <p/>
 * 1.获取url地址，更新标题
 * 2.加载并处理展示页面
 * 3.分享当前页面
 *
 */
@Route(path = "/WebViewActivity/WebViewActivity")
public class WebViewActivity extends BaseActivity {

    /**
     * Filled from the layout by WebViewActivity_ViewBinding.
     */
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.pb_load)
    ProgressBar pbLoad;

    private long serviceId;
    private String webUrl;

    /**
     * URL of the page that last started loading, used as the key when its title arrives.
     */
    private String currentUrl;

    private boolean pageFrom;
    private String serverName;
    private String serverSummary;
    private String imageUrl;

    /**
     * Titles by page URL, filled in onReceivedTitle and read in onPageFinished, so going back to a
     * page can restore its title.
     */
    private Map<String, String> titleCache = new HashMap<>();

    /**
     * Created in setupWebView, registered in onResume and unregistered in onPause, so it must
     * exist before the first onResume.
     */
    private WifiStateReceiver wifiReceiver;

    @Override
    public int getLayoutId() {
        return R.layout.activity_webveiw;
    }

    @Override
    public void initViews() {
        // Clears the title first; readIntentExtras may then set the server name.
        setTitleName("");
        readIntentExtras();
        setupWebView();
    }

    @Override
    protected void onPause() {
        unregisterReceiver(wifiReceiver);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(wifiReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Missing extras fall back to null strings, a service id of 0 and pageFrom false; the server
     * name becomes the title only when pageFrom is true.
     */
    private void readIntentExtras() {
        webUrl = getIntent().getStringExtra("webview_url");
        serviceId = getIntent().getLongExtra("service_id", 0);
        pageFrom = getIntent().getBooleanExtra("page_from", false);
        serverName = getIntent().getStringExtra("server_name");
        serverSummary = getIntent().getStringExtra("server_summary");
        imageUrl = getIntent().getStringExtra("service_image_url");

        setTitleName(pageFrom ? serverName : "");
    }

    private void setupWebView() {
        final WebSettings settings = webView.getSettings();

        settings.setJavaScriptEnabled(true);//支持js
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);//普通排版
        settings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        settings.setSupportZoom(false);//不支持缩放
        // Cache mode is picked once here: when offline, pages load from the cache when it has them
        // instead of failing.
        if (NetworkUtil.isNetworkConnected(this)) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // The same directory backs both the database and the app cache.
        String dir = Constants.net.WEB_APP_CACHE_DIR;
        settings.setDatabasePath(dir);
        settings.setAppCachePath(dir);
        settings.setAppCacheEnabled(true);
        // On each connectivity broadcast, after the base receiver's own handling, image blocking
        // is recomputed from isDownloadAllowed.
        wifiReceiver = new WifiStateReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                super.onReceive(context, intent);
                settings.setBlockNetworkImage(!Constants.AppConfig.isDownloadAllowed());
            }
        };
        // Applies the same rule once for the first load.
        settings.setBlockNetworkImage(!Constants.AppConfig.isDownloadAllowed());
        webView.setWebChromeClient(new ChromeClient());
        webView.setWebViewClient(new WebClient());
        // Loaded last, after the settings and both clients are in place, so the first page goes
        // through them.
        webView.loadUrl(webUrl);
    }

    //-------------------------------------点击事件------------------------------------------------

    @Override
    public void onRightOneClick(View view) {
        // Shares the starting webUrl, not the page currently shown; an empty summary is replaced
        // by a default line built from the server name and the app name.
        ShareUtil.showShareMenu(this,ShareUtil.createWebMedia(this,webUrl,serverName,imageUrl,
                TextUtils.isEmpty(serverSummary) ? "点击即可使用" + serverName + "，更多便捷服务，请下载" + this.getString(R.string.app_name) : serverSummary));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through web history first and closes the screen only when there is none.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    class WebClient extends WebViewClient {
        //重写shouldOverrideUrlLoading方法，使点击链接后不使用其他的浏览器打开。
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //如果不需要其他对点击链接事件的处理返回true，否则返回false
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Remembered so onReceivedTitle can key the title cache by this page.
            currentUrl = url;
            if (pbLoad != null)
                pbLoad.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Only a non-empty cached title is reapplied; in pageFrom mode the server name with
            // the share icon is shown instead of the page title.
            String title = titleCache.get(url);
            if (!TextUtils.isEmpty(title)) {
                if (pageFrom) {
                    setTitleNameColor(serverName, R.mipmap.ic_share_white);
                } else {
                    setTitleName(title);
                }
            }
            if (pbLoad != null)
                pbLoad.setVisibility(View.GONE);
        }
    }

    class ChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (pbLoad != null)
                pbLoad.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // A null or empty title becomes the empty string before it is shown, reported and
            // cached.
            title = TextUtils.isEmpty(title) ? "" : title;
            if (pageFrom) {
                setTitleNameColor(serverName, R.mipmap.ic_share_white);
            } else {
                setTitleName(title);
            }
            // Passes the page title, with the service id as text, to the base activity's stats
            // fields.
            setStatsFieldsFull(title, "C01", serviceId + "", "");
            // Keyed by the URL recorded in onPageStarted, not by the view's URL.
            titleCache.put(currentUrl, title);
        }
    }
}
