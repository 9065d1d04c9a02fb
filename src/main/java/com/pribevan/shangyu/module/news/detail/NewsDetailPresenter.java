/*
 * Drives an article detail screen: it builds an ArticleWebView inside a given parent layout, loads
 * the article as a URL or as inline HTML, and switches the progress and error overlays as the web
 * view reports load events. Requests for the detail, comments, collecting, praising, comment likes
 * and share counts go through subscribe2, and their results go back to the view; detail responses
 * are also cached through the DAO helpers. setupView must run before loadContent,
 * showTextSizePopup or the share and reload paths, because they use the web view and overlays it
 * creates. release removes and destroys the web view, after which the lifecycle and back-key
 * methods find a null web view and do nothing. The presenter is itself the click listener for the
 * reload button and the four text-size items.
 */
package com.pribevan.shangyu.module.news.detail;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.greendao.NewsDetailResponseDao;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.pribevan.shangyu.AppContext;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.constant.Constants;
import com.pribevan.shangyu.constant.LoadType;
import com.pribevan.shangyu.data.ResponseSubscriber;
import com.pribevan.shangyu.data.presenter.BasePresenter;
import com.pribevan.shangyu.module.BaseNewsListener;
import com.pribevan.shangyu.module.news.NewsDetailActivity;
import com.pribevan.shangyu.module.news.NewsDetail_PhotoActivity;
import com.pribevan.shangyu.module.news.bean.NewsBean;
import com.pribevan.shangyu.module.news.contract.NewsDetailView;
import com.pribevan.shangyu.module.news.request.GetNewsDetailRequest;
import com.pribevan.shangyu.module.news.request.ShareCountRequest;
import com.pribevan.shangyu.module.news.request.SubmitNewsCommentRequest;
import com.pribevan.shangyu.module.news.request.ZanCommentRequest;
import com.pribevan.shangyu.module.news.response.NewsCommentResponse;
import com.pribevan.shangyu.module.news.response.NewsDetailResponse;
import com.pribevan.shangyu.network.base.BaseBeanResponse;
import com.pribevan.shangyu.utils.AppUtils;
import com.pribevan.shangyu.utils.LogUtils;
import com.pribevan.shangyu.utils.NetworkUtil;
import com.pribevan.shangyu.utils.ShareUtil;
import com.pribevan.shangyu.utils.StringUtils;
import com.pribevan.shangyu.utils.ToastUtil;
import com.pribevan.shangyu.utils.TrackUtils;
import com.pribevan.shangyu.view.AnimatedPopupWindow;
import com.pribevan.shangyu.view.ArticleWebView;
import com.pribevan.shangyu.view.RectProgressView;
import com.pribevan.shangyu.view.RoundTextView;

import java.io.InputStream;

public class NewsDetailPresenter extends BasePresenter<NewsDetailView> implements View.OnClickListener {
    /**
     * Parent handed to setupView; the web container is added to it at index 0, so it is drawn
     * beneath the progress and error overlays found in the same parent.
     */
    private FrameLayout rootLayout;
    /**
     * Error overlay; showWebError replaces this field with the layout it is given, so the reload
     * handler hides whichever error layout was shown last.
     */
    private FrameLayout errorLayout;
    private FrameLayout progressLayout;
    /**
     * Set to null by release; showLoading checks for null, so it stays usable after release.
     */
    public RectProgressView progressView;
    private FrameLayout webContainer;
    private ArticleWebView webView;

    public ArticleWebView getWebView() {
        return webView;
    }

    /**
     * parent must contain fl_error, rpv_progress, rtv_reload and fl_progress, because all four are
     * looked up here and used later without being looked up again. When youku is true the web view
     * fills the parent's height; otherwise its height wraps the page content.
     */
    public void setupView(FrameLayout parent, NewsBean newsBean, boolean youku) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        this.rootLayout = parent;
        errorLayout = (FrameLayout) parent.findViewById(R.id.fl_error);
        progressView = (RectProgressView) parent.findViewById(R.id
                .rpv_progress);
        ((RoundTextView) parent.findViewById(R.id.rtv_reload)).setOnClickListener(this);
        progressLayout = (FrameLayout) parent.findViewById(R.id.fl_progress);
        // The container and web view are built with the application context from AppContext rather
        // than with an activity.
        webContainer = new FrameLayout(AppContext.getInstance());
        parent.addView(webContainer, 0, layoutParams);
        webView = new ArticleWebView(AppContext.getInstance());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams
                .MATCH_PARENT, youku ? FrameLayout.LayoutParams.MATCH_PARENT : FrameLayout.LayoutParams.WRAP_CONTENT);
        webView.setLayoutParams(params);
        webContainer.addView(webView);
        webView.setWeb(newsBean);
        webView.initSettings();
    }

    public NewsDetailPresenter(NewsDetailView view) {
        super(view);
    }

    /**
     * Stores content so the reload button can call this method again with the same string. Empty
     * content skips the web view and shows the 404 error path with type as the message tag. A
     * string starting with "http" (which includes "https") is loaded as a URL; anything else is
     * loaded as HTML text.
     */
    public void loadContent(final String content, final String type) {
        this.content = content;
        if (StringUtils.isEmpty(content)) {
            showLoading(false);
            showWebError(404, errorLayout, type);
        } else {
            if(content.startsWith("http")) {
                webView.loadUrl(content);
            }
            else {
                String mimeType = "text/html";
                String encodeType = "UTF-8";
                // A null base URL and null history URL are passed, and the text is declared as
                // UTF-8 HTML.
                webView.loadDataWithBaseURL(null, content, mimeType, encodeType, null);//加载文章内容
            }
            // Each load event is forwarded to the view only when the view implements the matching
            // interface or class, so a plain NewsDetailView still gets the overlay handling done
            // here.
            webView.setOnWebViewLoadListener(new ArticleWebView.WebLoadListener() {
                @Override
                public void onProgress(ArticleWebView view, int newProgress) {
                    if (NewsDetailPresenter.this.view instanceof BaseNewsListener) {
                        ((BaseNewsListener) NewsDetailPresenter.this.view).onProgress(newProgress);
                    }
                }

                @Override
                public void onTitleReceived(ArticleWebView view, String title) {
                    if (NewsDetailPresenter.this.view instanceof BaseNewsListener) {
                        ((BaseNewsListener) NewsDetailPresenter.this.view).onTitleReceived(title);
                    }
                }

                @Override
                public void onPageStarted(ArticleWebView view, String url) {
                    if (NewsDetailPresenter.this.view != null) {
                        NewsDetailPresenter.this.view.loadWebContent(view, url);
                    }
                    // Every page start, including a reload, brings the progress overlay back.
                    showLoading(true);
                }

                @Override
                public void onPageFinished(ArticleWebView view, String url) {
                    // onPageError hides the web view, so a later successful load has to make it
                    // visible again here before the overlays are cleared.
                    if (webView != null) {
                        webView.setVisibility(View.VISIBLE);
                    }
                    showLoading(false);
                    if (errorLayout != null) {
                        //隐藏帧布局
                        errorLayout.setVisibility(View.GONE);
                    }
                    // Only a NewsDetailActivity is asked to check its recommendation loading once
                    // the page has finished.
                    if (NewsDetailPresenter.this.view instanceof NewsDetailActivity) {
                        ((NewsDetailActivity) NewsDetailPresenter.this.view).checkRecommendLoad();
                    }
                }

                @Override
                public void onPageError(ArticleWebView view, int errCode) {
                    // Passing type as the tag means a non-empty type replaces the error text
                    // chosen from errCode; see showWebError.
                    showLoading(false);
                    webView.setVisibility(View.GONE);
                    showWebError(errCode, errorLayout, type);
                }

                // Serves the placeholder image unless downloading is allowed and a network is available
                @Override
                public InputStream openLocalResource(ArticleWebView view, String file) {
                    // Any exception while opening the asset is caught, and the method then returns
                    // null, as it also does when downloading is allowed and a network is
                    // available.
                    LogUtils.verbose("--------------onInterceptRequest---------->" + file);
                    try {
                        if (Constants.AppConfig.isDownloadAllowed()
                                && NetworkUtil.isNetworkAvailable(AppContext.getInstance())) {

                        } else {
                            InputStream is = AppContext.getInstance().getAssets().open("pic_default.png");
                            return is;
                        }
                    } catch (Exception e) {
                    }
                    return null;
                }
            });
        }
    }

    public void submitComment(SubmitNewsCommentRequest request) {
        // Both callbacks call hideLoading, so the message shown here is always followed by a hide
        // once the request ends.
        view.showMessage("正在发送...");
        subscribe2(getApi().submitComment(request), new ResponseSubscriber<BaseBeanResponse>() {
            @Override
            public void onSuccess(BaseBeanResponse response, int statusCode) {
                view.onCommentSent(statusCode);
                view.hideLoading();
            }

            @Override
            public void onFailure(String msg, int statusCode) {
                view.onCommentFailed(msg);
                view.hideLoading();
            }
        });
    }

    /**
     * An isKeeped value of 1 sends the cancel request and any other value sends the collect
     * request. newsBean is not changed here; the view gets the status code and must update the
     * flag itself.
     */
    public void toggleCollect(NewsBean newsBean, GetNewsDetailRequest request) {
        subscribe2(newsBean.isKeeped == 1 ?
                        getApi().cancelCollectNews(request) : getApi().collectNews(request)
                , new ResponseSubscriber<BaseBeanResponse>() {
                    @Override
                    public void onSuccess(BaseBeanResponse response, int statusCode) {
                        view.onCollectToggled(statusCode);
                    }

                    @Override
                    public void onFailure(String msg, int statusCode) {
                        view.onCollectFailed(msg);
                    }
                }
        );
    }

    /**
     * On success this passes -1 to setPraiseCount, whereas likeComment passes the comment's list
     * position to the same method.
     */
    public void praiseNews(GetNewsDetailRequest request) {
        subscribe2(getApi().praiseNews(request), new ResponseSubscriber<BaseBeanResponse>() {
            @Override
            public void onSuccess(BaseBeanResponse response, int statusCode) {
                view.setPraiseCount(-1);
            }

            @Override
            public void onFailure(String msg, int statusCode) {
                view.onPraiseFailed(msg);
            }
        });
    }

    /**
     * loading only decides whether the progress overlay is shown; nothing in this method hides it
     * again. A successful detail is shown and then cached, but only while the view is non-null.
     */
    public void loadNewsDetail(GetNewsDetailRequest request, final boolean loading) {
        if (loading) {
            showLoading(true);
        }
        subscribe2(getApi().getNewsDetail(request), new ResponseSubscriber<NewsDetailResponse>() {
            @Override
            public void onSuccess(NewsDetailResponse response, int statusCode) {
                if (NewsDetailPresenter.this.view != null) {
                    NewsDetailPresenter.this.view.showDetail(response);
                    saveNewsDetail(response);
                }
            }

            @Override
            public void onFailure(String msg, int statusCode) {
                if (NewsDetailPresenter.this.view != null) {
                    NewsDetailPresenter.this.view.showStatusCode(msg, statusCode);
                }
            }
        });
    }

    /**
     * Showing starts the progress animation only if progressView is already visible; hiding always
     * stops the animation before the overlay is removed. The null checks keep this callable after
     * release.
     */
    public void showLoading(boolean visible) {
        if (visible) {
            if (progressLayout != null) {
                progressLayout.setVisibility(View.VISIBLE);
            }
            if (progressView != null && progressView.getVisibility() == View.VISIBLE) {
                progressView.start();
            }
        } else {
            if (progressView != null) {
                progressView.stop();
            }

            if (progressLayout != null) {
                progressLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * LOAD shows a loading message and uses getComments; LOAD_MORE uses getCommentsMore with no
     * message; any other type uses getComments with no message. loadType is passed back to the
     * view so it can tell a first load from a page append.
     */
    public void loadComments(GetNewsDetailRequest request, final LoadType loadType) {
        if (loadType == LoadType.LOAD) {
            view.showMessage("正在加载...");
        }
        subscribe2(loadType == LoadType.LOAD_MORE ? getApi().getCommentsMore(request) : getApi().getComments(request)
                , new ResponseSubscriber<NewsCommentResponse>() {
            @Override
            public void onSuccess(NewsCommentResponse response, int statusCode) {
                if (NewsDetailPresenter.this.view != null) {
                    NewsDetailPresenter.this.view.showComments(response, loadType);
                    view.hideLoading();
                }
            }

            @Override
            public void onFailure(String msg, int statusCode) {
                if (NewsDetailPresenter.this.view != null) {
                    NewsDetailPresenter.this.view.showDetailError(msg, loadType);
                    view.hideLoading();
                }
            }
        });
    }

    /**
     * position is sent back through setPraiseCount so the view can update the liked comment's row.
     */
    public void likeComment(ZanCommentRequest request, final int position) {
        subscribe2(getApi().zanComment(request), new ResponseSubscriber<BaseBeanResponse>() {

            @Override
            public void onSuccess(BaseBeanResponse response, int statusCode) {
                if (NewsDetailPresenter.this.view != null) {
                    NewsDetailPresenter.this.view.setPraiseCount(position);
                }
            }

            @Override
            public void onFailure(String msg, int statusCode) {
                if (NewsDetailPresenter.this.view != null) {
                    NewsDetailPresenter.this.view.onPraiseFailed(msg);
                }
            }
        });
    }

    /**
     * Last string given to loadContent, reused by the reload button when the view is not a
     * NewsDetailActivity.
     */
    private String content;

    /**
     * Does nothing when errorLayout is null, and in that case the progress overlay is left as it
     * is. Otherwise the choice is made in this order: no network shows the no-net text with retry;
     * a non-empty tag is shown as is with retry hidden; then errorCode decides. For example, an
     * online ERROR_TIMEOUT with a null tag shows the timeout text with retry visible. A code that
     * matches no branch leaves the previous text and retry state unchanged.
     */
    public void showWebError(int errorCode, FrameLayout errorLayout, String tag) {
        LogUtils.verbose("-------------webError----------->" + tag);
        if (errorLayout != null) {
            this.errorLayout = errorLayout;
            if (progressLayout != null) {
                progressLayout.setVisibility(View.GONE);
            }

            if (errorLayout.getVisibility() == View.GONE) {
                errorLayout.setVisibility(View.VISIBLE);
            }
            TextView errorMsg = (TextView) errorLayout.findViewById(R.id.tv_errorMsg);
            RoundTextView retry = (RoundTextView) errorLayout.findViewById(R.id.rtv_reload);
            if (!NetworkUtil.isNetworkAvailable(AppContext.getInstance())) {
                errorMsg.setText(R.string.empty_no_net);
                retry.setVisibility(View.VISIBLE);
                // The listener is set again here because the error layout passed in may not be the
                // one setupView wired.
                retry.setOnClickListener(this);
            } else {
                if (StringUtils.isNotEmpty(tag)) {
                    errorMsg.setText(tag);
                    if (retry.getVisibility() == View.VISIBLE) {
                        retry.setVisibility(View.GONE);
                    }
                } else {
                    // Host lookup failures, 404 and -10 show the same page error text, and retry
                    // stays hidden for all three.
                    if (errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
                        errorMsg.setText(R.string.error_pager);
                        if (retry.getVisibility() == View.VISIBLE) {
                            retry.setVisibility(View.GONE);
                        }
                    } else if (errorCode == WebViewClient.ERROR_TIMEOUT
                            || errorCode == -102) {
                        errorMsg.setText(R.string.news_detail_timeOut);
                        retry.setVisibility(View.VISIBLE);
                        retry.setOnClickListener(this);
                    } else if (errorCode == 404) {
                        errorMsg.setText(R.string.error_pager);
                        if (retry.getVisibility() == View.VISIBLE) {
                            retry.setVisibility(View.GONE);
                        }
                    } else if (errorCode == -10) {
                        errorMsg.setText(R.string.error_pager);
                        if (retry.getVisibility() == View.VISIBLE) {
                            retry.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    private TextView selectedTextSizeView;
    private AnimatedPopupWindow textSizePopup;

    /**
     * Reports the analytics event on every call. The popup is built and its current item marked
     * only on the first call; later calls reuse it, and its mark is then kept by
     * selectTextSizeItem. Size types 0 to 3 map to small, middle, big and super big; any other
     * value marks no item.
     */
    public <T extends Activity> AnimatedPopupWindow showTextSizePopup(T activity, View anchor) {
        TrackUtils.reportContentEvent("A0010", AppUtils.getStringRes(R.string.wm_newsDetail_textSize), (NewsBean) null);
        if (textSizePopup == null) {
            textSizePopup = new AnimatedPopupWindow(activity, R.layout.pop_news_text_font)
                    .setShowAnimation(R.anim.alpha_in, R.anim.top_down)
                    .setDismissAnimation(R.anim.alpha_out, R.anim.down_up);

            int textSize = webView.getTextSizeType();
            TextView small = (TextView) textSizePopup.findViewWithClick(R.id.tv_small, this);
            TextView middle = (TextView) textSizePopup.findViewWithClick(R.id.tv_middle, this);
            TextView big = (TextView) textSizePopup.findViewWithClick(R.id.tv_big, this);
            TextView supBig = (TextView) textSizePopup.findViewWithClick(R.id.tv_supBig, this);
            if (textSize == 0) {
                selectTextSizeItem(small);
            } else if (textSize == 1) {
                selectTextSizeItem(middle);
            } else if (textSize == 2) {
                selectTextSizeItem(big);
            } else if (textSize == 3) {
                selectTextSizeItem(supBig);
            }
        }
        textSizePopup.showAsDropDown(anchor);
        return textSizePopup;
    }

    /**
     * The four size items map to types 0 to 3, the same order showTextSizePopup uses to mark the
     * current size.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_small:
                TrackUtils.reportContentEvent("A0010", AppUtils.getStringRes(R.string.wm_newsDetail_textSize_small), (NewsBean) null);
                changeTextSize(v, 0);
                break;
            case R.id.tv_middle:
                TrackUtils.reportContentEvent("A0010", AppUtils.getStringRes(R.string.wm_newsDetail_textSize_middle), (NewsBean) null);
                changeTextSize(v, 1);
                break;
            case R.id.tv_big:
                TrackUtils.reportContentEvent("A0010", AppUtils.getStringRes(R.string.wm_newsDetail_textSize_big), (NewsBean) null);
                changeTextSize(v, 2);
                break;
            case R.id.tv_supBig:
                TrackUtils.reportContentEvent("A0010", AppUtils.getStringRes(R.string.wm_newsDetail_textSize_bigest), (NewsBean) null);
                changeTextSize(v, 3);
                break;
            // The error overlay is hidden first. A NewsDetail_PhotoActivity shows its own
            // progress, and other views get this presenter's overlay. The reload runs one second
            // later on a Handler bound to the calling thread's looper, which for a click is the
            // main thread.
            case R.id.rtv_reload:
                if (errorLayout != null) {
                    errorLayout.setVisibility(View.GONE);
                }
                if (NewsDetailPresenter.this.view instanceof NewsDetail_PhotoActivity) {
                    ((NewsDetail_PhotoActivity) NewsDetailPresenter.this.view).showProgress();
                } else {
                    showLoading(true);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A NewsDetailActivity reloads through its own onReload. Other views
                        // reload the stored content with a null type, so any new error text comes
                        // from the error code rather than a tag.
                        if (NewsDetailPresenter.this.view instanceof NewsDetailActivity) {
                            ((NewsDetailActivity) NewsDetailPresenter.this.view).onReload();
                        } else {
                            // The web view is null after release, and then the delayed reload is
                            // skipped.
                            if (webView != null)
                                loadContent(content, null);
                        }
                    }
                }, 1000);
                break;
        }
    }

    /**
     * Tapping the item that is already selected returns at once. Otherwise the previous item goes
     * back to grey with no drawable, and the target gets the red color and the check mark on its
     * right.
     */
    private void selectTextSizeItem(TextView target) {
        if (target == selectedTextSizeView) return;
        if (selectedTextSizeView != null) {
            selectedTextSizeView.setTextColor(AppUtils.getColor(R.color.c646464));
            selectedTextSizeView.setCompoundDrawables(null, null, null, null);
        }
        Drawable drawableCheck = AppUtils.getDrawable(R.mipmap.ic_choose_right);
        // setCompoundDrawables uses the drawable's existing bounds, so they are set to its minimum
        // size before it is attached.
        drawableCheck.setBounds(0, 0, drawableCheck.getMinimumWidth(), drawableCheck.getMinimumHeight());
        target.setCompoundDrawables(null, null, drawableCheck, null);
        target.setTextColor(AppUtils.getColor(R.color.c_e74e4e));
        selectedTextSizeView = target;
    }

    /**
     * The web view gets the tapped item's own text size in pixels (cast to int) along with the
     * type index, and the popup closes if it is open.
     */
    private void changeTextSize(View view, int type) {
        TextView textView = (TextView) view;
        selectTextSizeItem(textView);
        if (webView != null) {
            webView.applyTextSize((int) textView.getTextSize(), type);
        }
        if (textSizePopup != null && textSizePopup.isShowing()) {
            textSizePopup.dismiss();
        }
    }

    /**
     * The whole body runs only while the web view exists, so a second call does nothing. The
     * container is removed from the parent and the web view from the container before the web view
     * is destroyed; the overlays are emptied and every view field is set to null.
     */
    public void release() {
        if (webView != null) {
            showLoading(false);
            progressView = null;
            if (progressLayout != null)
                progressLayout.removeAllViews();
            progressLayout = null;

            if (errorLayout != null)
                errorLayout.removeAllViews();
            errorLayout = null;

            if (rootLayout != null)
                rootLayout.removeView(webContainer);
            rootLayout = null;

            if (webContainer != null)
                webContainer.removeView(webView);
            webContainer = null;

            webView.destroy();
            webView = null;
        }
    }

    /**
     * resumeTimers and pauseTimers act on all WebViews in the process, not only this one.
     */
    public void onResume() {

        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
    }

    public void onPause() {
        if (webView != null) {
            webView.onPause();
            webView.pauseTimers();
        }
    }

    /**
     * Returns true only for the back key when the web view has history, after stepping back one
     * page; otherwise the caller must handle the key.
     */
    public boolean handleBack(int keyCode) {
        if (webView != null &&
                keyCode == KeyEvent.KEYCODE_BACK &&
                webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    private void saveNewsDetail(NewsDetailResponse detail) {
        // Stores the detail through the BasePresenter save helper under the NewsDetailResponse
        // type; queryNewsDetail and deleteNewsDetail work on the same cache.
        save(detail, NewsDetailResponse.class);
    }

    /**
     * Looks up the cached detail whose id equals newsBean.id; greenDAO's unique returns null when
     * nothing matches and throws when more than one row does.
     */
    public NewsDetailResponse queryNewsDetail(NewsBean newsBean) {
        return (NewsDetailResponse) AppContext.getInstance().getDao(NewsDetailResponse.class).queryBuilder()
                .where(NewsDetailResponseDao.Properties.id.eq(Long.valueOf(newsBean.id))).unique();
    }

    public void deleteNewsDetail(NewsBean newsBean) {
        // Deletes the cached detail by the same id key used in queryNewsDetail.
        deleteByKey(Long.valueOf(newsBean.id), NewsDetailResponse.class);
    }

    public void reportShareCount(long newsID, int type) {
        // Both outcomes are ignored, so a failed count report has no effect on the screen.
        subscribe2(getApi().shareCount(new ShareCountRequest(newsID, type)), new ResponseSubscriber<BaseBeanResponse>() {
            @Override
            public void onSuccess(BaseBeanResponse response, int statusCode) {

            }

            @Override
            public void onFailure(String msg, int statusCode) {

            }
        });
    }

    /**
     * With no detail loaded yet this shows a toast and stops. Otherwise the view must be a
     * NewsDetailActivity, because it is cast to Activity for sharing and to NewsDetailActivity for
     * the newsBean passed to the listener. path is passed to ShareUtil.createWebMedia together
     * with the share URL, title and summary.
     */
    public void share(SHARE_MEDIA platform, NewsDetailResponse newsDetailResponse, String path) {
        if (newsDetailResponse == null) {
            ToastUtil.show("正在获取详情");
            return;
        }
        ShareUtil.shareTo((Activity) this.view, platform, ShareUtil.createWebMedia((Activity) this.view, newsDetailResponse.shareUrl, newsDetailResponse.title, path, newsDetailResponse.summary),
                shareListener(((NewsDetailActivity) this.view).newsBean));
    }

    /**
     * Reports the result of sharing the article; the share count is sent only for a share that
     * went through, with the platform's ordinal as the channel.
     */
    public UMShareListener shareListener(final NewsBean newsBean) {
        return new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                reportShareCount(newsBean.id, platform.ordinal());
                TrackUtils.reportNewsShare(platform, newsBean, true);
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                TrackUtils.reportNewsShare(platform, newsBean, false);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
            }
        };
    }
}
