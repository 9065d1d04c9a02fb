/*
 * Opens the shopping homepage from the app server in an AgentWeb view and passes the user's token
 * as sid, or a saved JSESSIONID when there is no token. The header shows the page title, cut short
 * when long. The close icon appears only while the web view has history to go back through. Back
 * taps and key presses step back through web history before leaving, and pause, resume, destroy
 * and file-upload results are forwarded to AgentWeb.
 */
package com.pribevan.shangyu.module.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.just.library.AgentWeb;
import com.just.library.ChromeClientCallbackManager;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.base.BaseActivity;
import com.pribevan.shangyu.constant.Constants;
import com.pribevan.shangyu.network.RetrofitClient;
import com.pribevan.shangyu.utils.PreferenceUtils;

@Route(path = "/PointShoppingActivity/PointShoppingActivity", extras = 1)
public class PointShoppingActivity extends BaseActivity implements ChromeClientCallbackManager.ReceivedTitleCallback {
    private final static int TITLE_MAX_LENGTH = 10;
    /**
     * Color of the page-loading indicator.
     */
    private final static String THEME_COLOR = "#D0021B";
    /**
     * Assigned in initViews; the lifecycle, key and click handlers use it without a null check.
     */
    protected AgentWeb agentWeb;

    @BindView(R.id.layout_back)
    LinearLayout mBackLayout;
    @BindView(R.id.iv_close)
    ImageView mCloseImg;
    @BindView(R.id.container)
    LinearLayout mContainer;
    @BindView(R.id.tv_title)
    TextView mTitleTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initViews() {
        String token = Constants.AppConfig.USER_INFO.getToken();
        if (TextUtils.isEmpty(token)) {
            // 没有token时使用保存的JSESSIONID
            PreferenceUtils preferences = PreferenceUtils.getInstance();
            token = preferences.getString("JSESSIONID");
        }

        // Example: token abc gives the server URL followed by app/v0/shopping/homepage?sid=abc.
        String url = RetrofitClient.getServerUrl() + "app/v0/shopping/homepage?sid=" + token;
        mTitleTv.setText(getString(R.string.loading));
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(mContainer, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setIndicatorColor(Color.parseColor(THEME_COLOR))
                .setReceivedTitleCallback(this)
                .setWebViewClient(webViewClient)
                .createAgentWeb()
                .ready()
                .go(url);
        // The loader loads the same URL again right after go(url) started it.
        agentWeb.getLoader().loadUrl(url);
    }

    @OnClick({R.id.iv_close, R.id.layout_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.layout_back:
                // When AgentWeb has no page to go back to, back() returns false and the activity
                // closes.
                if (!agentWeb.back()) {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        updateTitle(title);
    }


    /**
     * 标题超过10个字时截取前7个字，并用省略号＂...＂表示
     *
     * @param title 页面标题
     */
    public void updateTitle(String title) {
        // A null or empty title, or an unbound view, leaves the current text unchanged.
        if (mTitleTv != null && !TextUtils.isEmpty(title)) {
            String titleSub;
            // Example: a 12-character title becomes its first 7 characters plus "...", 10
            // characters in all; a 10-character title is shown whole.
            if (title.length() > TITLE_MAX_LENGTH) {
                titleSub = title.substring(0, 7) + "...";
            } else {
                titleSub = title;
            }
            mTitleTv.setText(titleSub);
        }
    }

    /**
     * Each finished page refreshes the title and sets the close icon's visibility from the web
     * view's back history; onPageStarted does nothing.
     */
    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            updateTitle(view.getTitle());

            // Skips the icon update after unbinding has nulled the view, or before agentWeb is
            // assigned.
            if (mCloseImg != null && agentWeb != null) {
                if (agentWeb.getWebCreator().get().canGoBack()) {
                    mCloseImg.setVisibility(View.VISIBLE);
                } else {
                    mCloseImg.setVisibility(View.GONE);
                }
            }
        }
    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb gets each key first, so Back can step through web history; only keys it does
        // not handle reach the default handling.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    protected void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The base teardown runs first, then AgentWeb's web lifecycle is destroyed.
        super.onDestroy();
        agentWeb.getWebLifeCycle().onDestroy();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are passed on to AgentWeb as file upload results.
        agentWeb.uploadFileResult(requestCode, resultCode, data);
    }
}
