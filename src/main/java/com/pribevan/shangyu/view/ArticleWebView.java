/*
 * Builds a WebView for article pages. initSettings configures caching, JavaScript, the image-click
 * bridge and the two client classes, and it must be called before pages load. loadDataWithBaseURL
 * wraps raw article HTML in a styled page. WebPageClient tracks the current main-frame URL and
 * error state and reports start, error and finish to a WebLoadListener. WebChromeHandler reports
 * progress and title and may report finish early. It also moves fullscreen video into a black
 * container on the top activity's decor view. The shared flags destroyed, hasLoadError and
 * finishNotified make callbacks stop after destroy, skip finish after a main-frame error and
 * report finish at most once per page start.
 */
package com.pribevan.shangyu.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.support.annotation.MainThread;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.constant.Constants;
import com.pribevan.shangyu.manager.AppManager;
import com.pribevan.shangyu.module.news.ImageJsBridge;
import com.pribevan.shangyu.module.news.bean.NewsBean;
import com.pribevan.shangyu.utils.DensityUtils;
import com.pribevan.shangyu.utils.LogUtils;
import com.pribevan.shangyu.utils.NetworkUtil;
import com.pribevan.shangyu.utils.PreferenceUtils;
import com.pribevan.shangyu.utils.Router;
import com.pribevan.shangyu.utils.StringUtils;
import com.pribevan.shangyu.utils.AppUtils;
import com.pribevan.shangyu.view.xrecycleview.XRecycleView;

import java.io.InputStream;

/*
 * 自定义WebView
*/
public class ArticleWebView extends WebView{

    /**
     * Preference key under which applyTextSize stores the chosen font size; the textSize field
     * reads it back at construction.
     */
    public static final String TEXT_SIZE_KEY = "WEB_TEXT_SIZE";

    /**
     * Name under which imageBridge is exposed to page scripts, so the injected script calls
     * window.imageClick.openImage.
     */
    public static final String IMAGE_CLICK_INTERFACE = "imageClick";
    /**
     * Appended after every image src in the list the injected script builds, so the bridge
     * receives all image URLs in one string.
     */
    public static final String URL_SEPARATOR = "@:@";
    public static final String HEADER_PREFIX = "HEADER:";
    /**
     * Asset file drawn as the centred background of every img in the wrapped HTML, which shows as
     * a placeholder until the image loads.
     */
    public static final String DEFAULT_PIC_NAME = "pic_default.png";

    private Context context;
    private View loadingView;

    private View customView;
    CustomViewContainer customViewContainer;
    WebChromeClient.CustomViewCallback customViewCallback;
    WebLoadListener loadListener;

    boolean dataLoading;
    NewsBean news;

    WebChromeHandler chromeHandler;
    WebPageClient webViewClient;

    /**
     * Checked at the start of the client callbacks, so events that arrive after destroy() are
     * ignored.
     */
    public boolean destroyed;
    ImageJsBridge imageBridge;

    int textSizeType;
    ScrollListener scrollListener;
    /**
     * Set when the main frame fails and cleared on each page start; it blocks both finish
     * notifications.
     */
    boolean hasLoadError;
    /**
     * Guards against reporting finish twice, since onProgressChanged and onPageFinished can both
     * report it for the same load.
     */
    boolean finishNotified;

    int textSizeStep=3;

    int sidePadding=15;
    int defaultTextSize=15;
    /**
     * With the default step of 3 around 15, the stored size is normally 12, 15, 18 or 21; the
     * default is 15 when nothing is stored.
     */
    int textSize = PreferenceUtils.getInstance().getInt(TEXT_SIZE_KEY, defaultTextSize);

    public ArticleWebView(Context context) {
        this(context, null);
    }

    public ArticleWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    /**
     * 获取当前设置的字体大小类型，0：小，1：标准，2：大，3：特大
     */
    public int getTextSizeType() {
        // Maps the current size back to a type using the same step; example: 18 equals 15+3, so
        // the type is 2, and a size matching no case returns the last type stored.
        if(textSize==defaultTextSize-textSizeStep){
            textSizeType=0;
        }
        if(textSize==defaultTextSize){
            textSizeType=1;
        }
        if(textSize==defaultTextSize+textSizeStep){
            textSizeType=2;
        }
        if(textSize==defaultTextSize+2*textSizeStep){
            textSizeType=3;
        }
        return textSizeType;
    }

    /**
     * 设置WebView上的新闻字体类型
     *
     * @param textSizeValue
     * @param typeId
     */
    public void applyTextSize(int textSizeValue, int typeId) {
        WebSettings webSettings = getSettings();
        // The textSizeValue argument is not used; the size comes only from typeId, and an id
        // outside 0–3 keeps the old size but still stores the id as the type.
        if(typeId==0){
            textSize=defaultTextSize-textSizeStep;
        }
        if(typeId==1){
            textSize=defaultTextSize;
        }
        if(typeId==2){
            textSize=defaultTextSize+textSizeStep;
        }
        if(typeId==3){
            textSize=defaultTextSize+2*textSizeStep;
        }
        textSizeType=typeId;
        webSettings.setDefaultFontSize(textSize);
        // Persisted so WebViews created later start at the same size through the textSize field
        // initializer.
        PreferenceUtils.getInstance().put(TEXT_SIZE_KEY,textSize);
    }


    /**
     * 初始化该WebView的设置
     */
    public void initSettings() {
        // Clears a previous destroy flag so the callbacks respond again.
        destroyed=false;
        WebSettings setting= getSettings();
        this.setBackgroundColor(AppUtils.getColor(R.color.color_f0f0f0));

        setting.setDefaultTextEncodingName("UTF-8");
        setting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        setting.setJavaScriptEnabled(true);
        setting.setDefaultFontSize(textSize);
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);

        // TEXT_AUTOSIZING exists from API 19; older versions fall back to NORMAL layout.
        if(Build.VERSION.SDK_INT>=19)
            setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        else
            setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        // When offline, cached content is used even if it is stale, and the network is tried only
        // when nothing is cached.
        if (NetworkUtil.isNetworkAvailable(context))
            setting.setCacheMode(WebSettings.LOAD_DEFAULT);
        else
            setting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        setting.setDomStorageEnabled(true);
        //实现和JS的交互接口
        imageBridge = new ImageJsBridge(context);
        // Registered before any page loads so that scripts, including the one injected on finish,
        // can reach window.imageClick.
        addJavascriptInterface(imageBridge, IMAGE_CLICK_INTERFACE);

        setting.setDatabaseEnabled(true);
        String appCacheDir = Constants.net.WEB_APP_CACHE_DIR;
        setting.setDatabasePath(appCacheDir);
        setting.setAppCachePath(appCacheDir);
        setting.setAppCacheEnabled(true);
        setting.setAppCacheMaxSize(Long.MAX_VALUE);
        setting.setAllowFileAccess(true);

        // Creates the clients that hideCustomView and the listener callbacks rely on;
        // hideCustomView calls chromeHandler without a null check.
        webViewClient=new WebPageClient();
        setWebViewClient(webViewClient);
        chromeHandler=new WebChromeHandler();
        setWebChromeClient(chromeHandler);

        // Mixed-content mode exists from API 21; compatibility mode lets an HTTPS page load some
        // HTTP subresources such as images.
        if(Build.VERSION.SDK_INT>=21){
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

    }

    public void setOnWebViewLoadListener(WebLoadListener listener){
        loadListener=listener;
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        dataLoading=true;
        // Iframes that lack the attribute get allowfullscreen inserted so embedded video can
        // request fullscreen, which then goes through onShowCustomView.
        if(data!=null&&data.contains("<iframe ")&&!data.contains("allowfullscreen=\"true\"")){
            data=data.replaceAll("<iframe ", "<iframe allowfullscreen=\"true\"");
        }
        // Wraps the article fragment in a full page that fixes the viewport scale, makes images
        // full width with a placeholder background, and adds sidePadding pixels of margin on both
        // sides of the body.
        data= StringUtils.join("<!DOCTYPE HTML html>",
                "<html>",
                "<header><meta charset=\"utf-8\"/>",
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, user-scalable=no\"/>",
                "<style>",
                "figure{margin: 0 auto;font-size:12px;color:#929292 !important;text-align:center !important;}",
                "img {width:100% !important;height:auto !important;min-height:50px !important;background: #ebebeb url(file:///android_asset/",DEFAULT_PIC_NAME,") center;background-size:100% auto;background-repeat:no-repeat;}",
                "iframe{width:100%;height:auto;font-size:12px;color:#929292;text-align:center;scrolling:no;min-height:210px;}",
                "body {margin-right:",String.valueOf(sidePadding),"px;margin-left:",String.valueOf(sidePadding),"px;word-wrap:break-word !important;text-align:justify !important;}",
                "</style>",
                "</header><body>",data,"</body></html>");
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    public void setWeb(NewsBean news) {
        this.news=news;
    }

    /**
     * 尝试从本地获取资源
     *
     * @param url 资源地址
     */
    @MainThread
    public WebResourceResponse interceptLocalResource(String url) {
        WebResourceResponse resourceResponse = null;
        // Returns null, which lets the WebView fetch normally, unless the view is alive, the URL
        // maps to an image MIME type and the listener returns a stream.
        if (!destroyed) {
            String mimeType = getMimeType(url);
            if (mimeType != null) {
                InputStream open = null;
                if (loadListener != null) {
                    open = loadListener.openLocalResource(this, url);
                }
                if (open != null) {
                    resourceResponse = new WebResourceResponse(mimeType, "UTF-8", open);
                }
            }
        }
        return resourceResponse;
    }

    public String getMimeType(String url) {
        String mime = null;

        // The suffix runs from the last dot; example: "x/a.PNG" gives ".png" and "image/png",
        // while "x/a.jpg?w=1" gives ".jpg?w=1", matches nothing and returns null.
        if (url != null && url.lastIndexOf(".") >= 0) {
            String suffix = url.substring(url.lastIndexOf("."));
            if (suffix.toLowerCase().endsWith(".jpg")) {
                mime = "image/jpg";
            } else if (suffix.toLowerCase().endsWith(".gif")) {
                mime = "image/gif";
            } else if (suffix.toLowerCase().endsWith(".jpeg")) {
                mime = "image/jpeg";
            } else if (suffix.toLowerCase().endsWith(".bmp")) {
                mime = "image/bmp";
            } else if (suffix.toLowerCase().endsWith(".png")) {
                mime = "image/png";
            }
        }

        return mime;
    }

    private class WebPageClient extends WebViewClient {
        /**
         * Main-frame URL from the latest onPageStarted; an error is reported only if its URL
         * matches this one, so errors from older loads are dropped.
         */
        String pageUrl;
        boolean pageStarted;

        @RequiresApi(api = 21)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Both intercept overloads funnel into interceptLocalResource, which checks only the
            // URL string.
            return shouldInterceptRequest(view, request.getUrl().toString());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return interceptLocalResource(url);
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.verbose("------------------shouldOverrideUrlLoading--------->"+url);

            // Always returns true so the WebView never navigates by itself; links load in place
            // when there is no news item or it is a live item, and otherwise open in the H5
            // activity with the URL under webview_url.
            if(!destroyed){
                //在查看直播时如果有链接的则直接跳转
                if(news==null){
                    view.loadUrl(url);
                }else if(news.docType==Constants.NewsType.Live.getId()){
                    view.loadUrl(url);
                }else{
                    Router.getInstance().build("/WebViewH5Activity/WebViewH5Activity").withString("webview_url",url).navigation();
                }
            }
            return true;
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Each page start resets both flags, so every new load can report one error or one
            // finish.
            if(!destroyed){
                LogUtils.verbose("------------------onPageStarted--------->");
                hasLoadError=false;
                finishNotified=false;
                view.getUrl();

                //仅仅记录loadurl，进行比较
                pageStarted = true;
                pageUrl = url;
                if(loadListener!=null)
                    loadListener.onPageStarted((ArticleWebView) view, url);
            }
        }
        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            LogUtils.verbose("------------------onReceivedHttpError---api------>"+request.getUrl()+"---->"+request.isForMainFrame());
            if(!destroyed){
                // Only main-frame failures count, so a failing image or script does not mark the
                // page as broken.
                if(request.isForMainFrame()){
                    hasLoadError=true;
                    if(pageStarted) {
                        int code = errorResponse.getStatusCode();
                        if (request.getUrl().toString().equals(pageUrl))
                            notifyErrorCode(view, code);
                    }
                }
            }

        }
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            LogUtils.verbose("------------------onReceivedSslError------>");
            // Cancelling the handler aborts the load for any certificate error.
            handler.cancel();

        }
        @RequiresApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if(!destroyed){
                LogUtils.verbose("------------------onReceivedError---api------>"+request.getUrl()+"---->"+request.isForMainFrame()+"---------->"+error);
                //加载图片出错，mainframe-->false
                if(request.isForMainFrame()){
                    hasLoadError=true;
                    if(pageStarted){
                        int code = error.getErrorCode();
                        if (request.getUrl().toString().equals(pageUrl))
                            notifyErrorCode(view, code);
                    }
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if(!destroyed){
                LogUtils.verbose("------------------onReceivedError---------->");
                // This older callback carries no main-frame flag, so a failing URL that equals the
                // view's current URL stands in for it.
                if(failingUrl.equals(view.getUrl())){
                    hasLoadError=true;
                    if(pageStarted){
                        if (failingUrl.equals(pageUrl))
                            notifyErrorCode(view, errorCode);
                    }
                }
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if(!destroyed)
                if(pageStarted){
                    // After a main-frame error the image script is not injected and no finish is
                    // reported.
                    if(!hasLoadError){
                        hasLoadError=false;
                        final String currUrl = view.getUrl();
                        //绑定js点击事件，实现点击大图预览功能
                        injectImageClickScript();

                        LogUtils.verbose("-----------------onPageFinished---------"+view.getContentHeight());

                        // Reports finish only when the finished URL is the view's current one, and
                        // only if onProgressChanged has not already done so.
                        if (currUrl != null && currUrl.equals(url))
                            if(loadListener!=null&&!finishNotified){
                                finishNotified=true;
                                loadListener.onPageFinished((ArticleWebView) view, url);
                            }
                    }
                }
        }

        private void injectImageClickScript() {
            // The script builds one string of every img src, each followed by the separator and
            // starting with HEADER_PREFIX; example: two images a and b give "HEADER:a@:@b@:@".
            // Each click handler reads img when the click happens, so every handler sees the full
            // list.
            final StringBuilder imgArrAppend = new StringBuilder().append("var imgArr = document.getElementsByTagName('img'); var img ='").append(HEADER_PREFIX).append("'; ").append("for(var i=0;i<imgArr.length;i++){").append("img += (imgArr[i].src+'").append(URL_SEPARATOR).append("'); imgArr[i].onclick=function(){window.").append(IMAGE_CLICK_INTERFACE).append(".").append
                    ("openImage(this.src,img);}  }");
            final StringBuilder result = new StringBuilder().append("javascript:(function(){").append(imgArrAppend).append("})()");

            loadUrl(result.toString());
        }
    }

    /**
     * The view is cast to ArticleWebView, so only instances of this class should be passed.
     */
    public void notifyErrorCode(WebView view, int code) {
        if(loadListener!=null)
            loadListener.onPageError((ArticleWebView) view, code);
    }

    public class WebChromeHandler extends WebChromeClient {
        @Override
        public View getVideoLoadingProgressView() {
            // Inflated once and reused for every later video load.
            if (loadingView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                loadingView = inflater.inflate(R.layout.video_loading_progress, null);
            }
            return loadingView;
        }

        /**
         * 设置RecycleView控件
         *
         * @param visibility 视频退出全屏播放 XRecycleView=VISIBLE
         */
        public void setXRecycleVisibility(int visibility) {
            // Walks three parents up from this WebView and hides or shows the list only when that
            // ancestor is an XRecycleView; any other nesting leaves it alone.
            if (getParent() != null && getParent().getParent() != null && getParent().getParent().getParent() != null) {
                ViewParent parent = getParent().getParent().getParent();
                if (parent instanceof XRecycleView) {
                    ((XRecycleView) parent).setVisibility(visibility);
                }
            }
        }

        @Override
        public void onHideCustomView() {
            // Nothing to undo when no fullscreen view is shown or the view is destroyed.
            if (customView == null || destroyed)
                return;
            final Activity activity = AppManager.getInstance().getTopActivity();
            //退出全屏
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            //设置RecycleView控件
            setXRecycleVisibility(View.VISIBLE);
            FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
            // The container is emptied, taken off the decor and cleared before the callback, so
            // isCustomViewShowing returns false by the time the host is told.
            customViewContainer.removeAllViews();
            decor.removeView(customViewContainer);
            customViewContainer = null;
            customView = null;
            //通知宿主，移除全屏视图
            customViewCallback.onCustomViewHidden();
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            if (destroyed)
                return;
            // Only one fullscreen view is allowed; a second request is declined at once through
            // its own callback.
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            setXRecycleVisibility(View.GONE);
            Activity activity = AppManager.getInstance().getTopActivity();
            FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
            customViewContainer = new CustomViewContainer(activity);
            // -1 is MATCH_PARENT, so both the video and the container fill the window.
            customViewContainer.addView(view, -1, -1);
            decor.addView(customViewContainer, -1, -1);

            // The first child of the video view gets a black background, so no light gap appears
            // around it in landscape.
            if (view instanceof ViewGroup) {
                ViewGroup videoView = (ViewGroup) view;
                if (videoView.getChildCount() > 0) {
                    View surfaceView = videoView.getChildAt(0);
                    surfaceView.setBackgroundColor(Color.BLACK);
                }
            }
            customView = view;
            customViewCallback = callback;
            //设置横屏
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if(!destroyed){
                int totalHeight = view.getContentHeight();
                LogUtils.verbose("-----------------onProgressChanged---------"+totalHeight+"----->"+newProgress);
                // Reports finish early once progress reaches 70 and the content has height;
                // example: progress 75 with height 1200 and no error reports finish, and later
                // onPageFinished skips it because finishNotified is set.
                if(!hasLoadError&&!finishNotified&&totalHeight>0&&newProgress>=70){
                    if(loadListener!=null){
                        finishNotified=true;
                        loadListener.onPageFinished((ArticleWebView) view, view.getUrl());
                    }
                }
                if(loadListener!=null)loadListener.onProgress((ArticleWebView) view,newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if(!destroyed)
                if(loadListener!=null)loadListener.onTitleReceived((ArticleWebView) view,title);
        }
    }

    /**
     * Callbacks for page progress, title, errors, start and finish, plus a hook that serves image
     * resources from local streams; openLocalResource may return null to let the network load
     * proceed.
     */
    public static interface WebLoadListener {
        public void onProgress(ArticleWebView webView, int progress);

        public void onTitleReceived(ArticleWebView webView, String title);

        public InputStream openLocalResource(ArticleWebView webView, String url);

        public void onPageError(ArticleWebView webView, int errorCode);

        public void onPageStarted(ArticleWebView webView, String url);

        public void onPageFinished(ArticleWebView webView, String url);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        // The height spec is raised to at least the screen width with its mode unchanged; example:
        // width 1080 and an offered height of 600 measure with 1080.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Math.max(DensityUtils.getScreenWidth(getContext()), height), View.MeasureSpec.getMode(heightMeasureSpec));

        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public void destroy() {
        // Loads a blank page and sets destroyed before tearing down, so callbacks fired by these
        // steps return early.
        ArticleWebView.this.loadUrl("about:blank");
        destroyed=true;
        stopLoading();
        if(customViewContainer!=null){
            customViewContainer.removeAllViews();
        }
        customViewContainer=null;
        scrollListener=null;
        news=null;
        getSettings().setJavaScriptEnabled(false);
        addJavascriptInterface(null,null);
        imageBridge=null;
        loadListener=null;
        chromeHandler=null;
        webViewClient=null;

        setWebViewClient(null);
        setWebChromeClient(null);
        removeAllViews();
        clearHistory();
        clearCache(true);
        super.destroy();
    }

    /**
     * 是否可关闭全屏视图
     */
    @Override
    public boolean canGoBack() {
        // Reports true only while a fullscreen view is shown, so hosts that check this send back
        // to closing fullscreen rather than to page history.
        return isCustomViewShowing();
    }

    /**
     * 关闭全屏视图，或执行后退
     */
    @Override
    public void goBack() {
        // Falls back to normal history navigation when no fullscreen view is shown.
        if (isCustomViewShowing())
            hideCustomView();
        else
            super.goBack();
    }

    /**
     * 是否正在显示全屏视图
     */
    public boolean isCustomViewShowing() {
        return customView != null;
    }

    /**
     * 隐藏自定义视图
     */
    public void hideCustomView() {
        // Depends on chromeHandler, which initSettings creates and destroy clears.
        chromeHandler.onHideCustomView();
        //退出全屏
        AppManager.getInstance().getTopActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 设置WebView的滚动监听器
     *
     * @param listener
     */
    public void setOnScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener receives the same positions the WebView was given, after the WebView has
        // handled the scroll itself.
        if (scrollListener != null) {
            scrollListener.onWebViewScrolled(l, t, oldl, oldt);
        }
    }

    public interface ScrollListener {

        void onWebViewScrolled(int scrollX, int scrollY, int oldX, int oldY);
    }

    /**
     * 全屏视频的容器：黑色背景，拦下所有触摸
     */
    static class CustomViewContainer extends FrameLayout {
        CustomViewContainer(Context context) {
            super(context);
            setBackgroundColor(Color.BLACK);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return true;
        }
    }
}
