/*
 * Shows one news article as a recycler list: a title header, a web view container and, later, a
 * like/share block sit above the recommended-reading items. initViews builds these views, hands
 * the container to NewsDetailPresenter and requests the detail. The presenter answers through
 * showDetail or showStatusCode, which store detailResponse and fill the headers, the bottom bar
 * and the web content. Like, collect, comment and share clicks go back through the presenter,
 * whose callbacks flip the flags shared by newsBean and detailResponse. needReload marks a silent
 * refresh after returning from login or the comment list, so the page content is not reloaded and
 * the like block is not added again. NewsBean events on EventBus remove items from the recommended
 * list, and this activity posts its own bean when the detail request returns code -2 or 10014.
 */
package com.pribevan.shangyu.module.news;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.support.annotation.CallSuper;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.base.BaseMvpActivity;
import com.pribevan.shangyu.constant.Constants;
import com.pribevan.shangyu.constant.LoadType;
import com.pribevan.shangyu.listener.SimpleTextWatcher;
import com.pribevan.shangyu.module.login.presenter.BindPhonePresenter;
import com.pribevan.shangyu.module.news.adapter.NewsListAdapter;
import com.pribevan.shangyu.module.news.contract.BusEventHandler;
import com.pribevan.shangyu.module.news.contract.NewsDetailView;
import com.pribevan.shangyu.module.news.contract.ValueConsumer;
import com.pribevan.shangyu.module.news.bean.NewsBean;
import com.pribevan.shangyu.module.news.detail.NewsDetailPresenter;
import com.pribevan.shangyu.module.news.request.GetNewsDetailRequest;
import com.pribevan.shangyu.module.news.request.SubmitNewsCommentRequest;
import com.pribevan.shangyu.module.news.response.NewsCommentResponse;
import com.pribevan.shangyu.module.news.response.NewsDetailResponse;
import com.pribevan.shangyu.data.presenter.BasePresenter;
import com.pribevan.shangyu.utils.DensityUtils;
import com.pribevan.shangyu.utils.DialogUtil;
import com.pribevan.shangyu.utils.LogUtils;
import com.pribevan.shangyu.utils.Router;
import com.pribevan.shangyu.utils.ShareUtil;
import com.pribevan.shangyu.utils.StringUtils;
import com.pribevan.shangyu.utils.AppUtils;
import com.pribevan.shangyu.utils.TrackUtils;
import com.pribevan.shangyu.utils.ViewAnimationHelper;
import com.pribevan.shangyu.view.RoundTextView;
import com.pribevan.shangyu.view.widget.FloatingTextView;
import com.pribevan.shangyu.view.xrecycleview.XRecycleView;
import com.pribevan.shangyu.view.xrecycleview.XRecycleEmptyView;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/NewsDetailActivity/NewsDetailActivity")
public class NewsDetailActivity extends BaseMvpActivity implements View.OnClickListener, NewsListAdapter.NewsItemClickListener, NewsDetailView, BusEventHandler<NewsBean>, ValueConsumer, XRecycleEmptyView.OnReloadListener {
    /**
     * Request code for login redirects; onActivityResult treats it like the comment list code and
     * reloads the detail silently.
     */
    public static final int REQUEST_CODE_LOGIN = 1001;
    /**
     * Resolved once through AppUtils when the class is initialised, not per activity.
     */
    public static final String SEND_COMMENT_SUCCESS_TIP = AppUtils.getStringRes(R.string.sendCommentSuccess);
    /**
     * Created on the first comment click and reused afterwards; dismissCommentDialog dereferences
     * it, so it must exist before that is called.
     */
    protected BottomSheetDialog commentDialog;
    /**
     * Built from newsBean.id in initViews or loadDetail; the like and collect clicks overwrite its
     * articleId with the loaded detail id before sending it.
     */
    public GetNewsDetailRequest detailRequest;
    /**
     * Stays null until showDetail or showStatusCode stores a response; the like, comment count,
     * collection and share clicks do nothing while it is null.
     */
    protected NewsDetailResponse detailResponse;

    LinearLayout bottomLayout;
    protected RoundTextView commentView;
    protected ImageView collectionView;
    protected RoundTextView commentNumView;
    public XRecycleView recyclerView;
    /**
     * Set by NewsDetailActivity$$ARouter$$Autowired from the intent extra; initBottomViews and
     * initViews dereference it, so it must be set before they run.
     */
    @Autowired
    public NewsBean newsBean;
    private NewsListAdapter adapter;
    protected EditText commentEdit;
    protected RoundTextView sendView;
    protected LinearLayout dialogContent;
    protected TextView hasNumView;
    /**
     * Set to true before a reload triggered from onActivityResult; showDetail and the fallback
     * branch of showStatusCode reset it to false.
     */
    public boolean needReload;
    ViewGroup zanLayout;
    ImageView zanView;
    ImageView recommendView;
    View headerView;
    TextView titleView, timeView;
    private TextView fromView;
    FrameLayout webViewContainer;
    /**
     * Request code for the comment list screen; its result triggers the same silent reload as a
     * login result.
     */
    private int commentListRequestCode = 1002;
    /**
     * Drives only the remaining-count text in the comment dialog; the count can reach zero or go
     * negative and then turns to the warning colour.
     */
    protected int maxCommentLength = 200;

    /**
     * Casts any value to NewsBean and posts it on EventBus; an argument of another type throws
     * ClassCastException.
     */
    @Override
    public void accept(Object t) {
        postEvent((NewsBean) t);
    }

    /**
     * Delegates to createPresenter, so overriding createPresenter changes the presenter that every
     * getPresenter cast here expects.
     */
    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    public NewsDetailResponse getDetailResponse() {
        return detailResponse;
    }

    public NewsDetailPresenter createPresenter() {
        NewsDetailPresenter presenter = new NewsDetailPresenter(this);
        return presenter;
    }

    /**
     * Turns the title layout on as a side effect before returning the layout id.
     */
    @Override
    public int getLayoutId() {
        setUseTitleLayout(true);
        return R.layout.activity_news_detail;
    }

    protected void initBottomViews() {
        bottomLayout = (LinearLayout) findViewById(R.id.ll_newsDetail_Bottom);
        commentView = ButterKnife.findById(this, R.id.tv_comment);
        collectionView = ButterKnife.findById(this, R.id.img_collection);
        commentNumView = ButterKnife.findById(this, R.id.tv_commentNum);
        // Shows the collected icon (collect2) when newsBean.isKeeped is 1, before any detail
        // arrives; fillDetailViews and onCollectToggled update it later.
        collectionView.setImageResource(newsBean.isKeeped == 1 ? R.mipmap.collect2_btn : R.mipmap.collect1_btn);
    }

    @Override
    public void initViews() {
        setTitleNameColor(null, R.mipmap.ic_change_textsize_btn);
        initBottomViews();
        adapter = new NewsListAdapter(R.layout.item_news, this);
        detailRequest = new GetNewsDetailRequest(newsBean.id);
        recyclerView = (XRecycleView) findViewById(R.id.xrv_news);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // Inflated with a null parent, so layout params declared on its root are not applied by
        // the inflater.
        headerView = layoutInflater.inflate(R.layout.header_newsdetail_title, null);
        titleView = ButterKnife.findById(headerView, R.id.tv_newsTitle);
        timeView = ButterKnife.findById(headerView, R.id.tv_time);
        fromView = ButterKnife.findById(headerView, R.id.tv_from);

        // Header order matters: title first, web container second; zanLayout is appended after
        // both later in checkRecommendLoad.
        recyclerView.addHeaderView(headerView);

        zanLayout = (ViewGroup) layoutInflater.inflate(R.layout.layout_news_detail_zan, null);
        webViewContainer = (FrameLayout) layoutInflater.inflate(R.layout.layout_webview, null);

        zanView = (ImageView) zanLayout.findViewById(R.id.img_zan);
        recommendView = (ImageView) zanLayout.findViewById(R.id.img_recommend);
        zanView.setOnClickListener(this);
        zanLayout.findViewById(R.id.imb_weChat).setOnClickListener(this);
        zanLayout.findViewById(R.id.imb_weChatFriend).setOnClickListener(this);
        zanLayout.findViewById(R.id.imb_qq).setOnClickListener(this);
        zanLayout.findViewById(R.id.imb_qqZone).setOnClickListener(this);

        recyclerView.addHeaderView(webViewContainer);
        recyclerView.setFlashEnable(false);
        // The list does not page; its only items are the recommended ones added in
        // showRecommended.
        recyclerView.setLoadMoreEnable(false);
        recyclerView.setAdapter(adapter);
        ((NewsDetailPresenter) getPresenter()).setupView(webViewContainer, newsBean, false);
        loadDetail();
    }

    /**
     * Recreates the request when it is missing, then loads with the flag true; the silent reload
     * in onActivityResult passes false instead.
     */
    public void loadDetail() {
        if (detailRequest == null) {
            detailRequest = new GetNewsDetailRequest(newsBean.id);
        }
        ((NewsDetailPresenter) getPresenter()).loadNewsDetail(detailRequest, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Login and comment list results reload with needReload set, so showDetail refreshes
        // counts and flags without reloading the page; every other result is forwarded to
        // ShareUtil.
        if (requestCode == commentListRequestCode || requestCode == REQUEST_CODE_LOGIN) {
            needReload = true;
            ((NewsDetailPresenter) getPresenter()).loadNewsDetail(detailRequest, false);
        } else {
            ShareUtil.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showDetail(NewsDetailResponse detailResponse) {
        // When the server's doc type differs from the one this screen was opened with, a new bean
        // is built from the response and the route registered for that type in
        // Constants.getRouterPath is opened, then this screen closes; for example, an article
        // reported as Link goes to the Link route.
        if (detailResponse.docType != newsBean.docType) {
            newsBean = new NewsBean(detailResponse.docType, detailResponse.id, detailResponse.linkUrl, detailResponse.title,
                    detailResponse.publishTime, detailResponse.shareUrl);
            Router.getInstance().navigateWithParcelable(Constants.getRouterPath(newsBean.docType), newsBean);
            finish();
        } else {
            // On a reload the loading indicator is hidden, the new response is stored and the web
            // content is left as it is; only the first display loads it.
            if (needReload) {
                ((NewsDetailPresenter) getPresenter()).showLoading(false);
            }
            this.detailResponse = detailResponse;
            if (!needReload) {
                loadWebContent(detailResponse, null);
            }
            fillDetailViews(detailResponse);
            needReload = false;
        }
    }

    @Override
    public void showStatusCode(String msg, int code) {
        // For codes -2 and 10014 the message is shown, the presenter deletes its stored detail for
        // this bean, SIGN_CHECKED is set, the bean is posted so onEvent handlers drop it from
        // their lists, and the screen closes.
        if (code == -2 || code == 10014) {
            showErrorToast(msg);
            ((NewsDetailPresenter) getPresenter()).deleteNewsDetail(newsBean);
            Constants.AppConfig.SIGN_CHECKED = true;
            postEvent(newsBean);
            finish();
        } else {
            // Any other code falls back to the presenter's stored detail and passes msg to the
            // content load; if that detail is null, fillDetailViews does nothing and
            // loadWebContent loads an empty string.
            detailResponse = ((NewsDetailPresenter) getPresenter()).queryNewsDetail(newsBean);
            fillDetailViews(detailResponse);
            loadWebContent(detailResponse, msg);
            needReload = false;
        }
    }

    /**
     * Picks the content to load: an empty string for a null response, linkUrl for Link and Live
     * types, and HTMLContent otherwise; it does nothing until webViewContainer has been inflated.
     */
    private void loadWebContent(NewsDetailResponse detailResponse, String msg) {
        if (webViewContainer != null) {
            String content = null;
            if (detailResponse == null) {
                content = "";
            } else if (detailResponse.docType == Constants.NewsType.Link.getId() || detailResponse.docType == Constants.NewsType.Live.getId()) {
                content = detailResponse.linkUrl;
            } else {
                content = detailResponse.HTMLContent;
            }
            ((NewsDetailPresenter) getPresenter()).loadContent(content, msg);
        }
    }

    /**
     * For Link and Live pages whose web content is under 200 high, the web view is stretched to
     * the screen height; then, except during a reload, zanLayout is appended and the recommended
     * items are shown only when addHeaderView returns true.
     */
    public void checkRecommendLoad() {
        if (detailResponse != null) {
            if (detailResponse.docType == Constants.NewsType.Link.getId() || detailResponse.docType == Constants.NewsType.Live.getId()) {
                // Stretch a nearly empty link/live page to the screen height
                if (((NewsDetailPresenter) getPresenter()).getWebView().getContentHeight() < 200) {
                    ViewGroup.LayoutParams layoutParams = ((NewsDetailPresenter) getPresenter()).getWebView().getLayoutParams();
                    layoutParams.height = DensityUtils.getScreenHeight(this);
                    ((NewsDetailPresenter) getPresenter()).getWebView().setLayoutParams(layoutParams);
                }
            }
        }
        if (!needReload && recyclerView.addHeaderView(zanLayout)) {
            showRecommended(detailResponse);
        }
    }

    /**
     * Appends the recommended items to the adapter; the recommend title image is shown only for a
     * non-empty list, and INVISIBLE keeps its space when there are none.
     */
    public void showRecommended(NewsDetailResponse detailResponse) {
        if (recyclerView != null && detailResponse != null) {
            if (detailResponse != null) {
                adapter.addAll(detailResponse.recommendedReading);
            }
            boolean hasRecommend = detailResponse != null && detailResponse.recommendedReading != null
                    && detailResponse.recommendedReading.size() != 0;
            recommendView.setVisibility(hasRecommend ? View.VISIBLE : View.INVISIBLE);
            recyclerView.setLoadMoreEnable(false);
        }

    }

    @CallSuper
    protected void fillDetailViews(NewsDetailResponse detailResponse) {
        if (detailResponse != null) {
            newsBean.isKeeped = detailResponse.isKeeped;
            newsBean.synColumnId = detailResponse.synColumnId;
            newsBean.synMetadataid = detailResponse.synMetadataid;
            if (collectionView != null) {
                collectionView.setImageResource(detailResponse.isKeeped == 1 ? R.mipmap.collect2_btn : R.mipmap.collect1_btn);
            }
            if (commentNumView != null) {
                // A count of zero hides the badge; any other count is shown through
                // formatBadgeCount.
                if (detailResponse.commentNum == 0) {
                    commentNumView.setVisibility(View.GONE);
                } else {
                    commentNumView.setVisibility(View.VISIBLE);
                    commentNumView.setText(StringUtils.formatBadgeCount(detailResponse.commentNum));
                }
            }
            if (timeView != null) {
                timeView.setVisibility(View.VISIBLE);
                timeView.setText(StringUtils.formatRelativeTime(detailResponse.publishTime));
            }
            if (fromView != null) {
                fromView.setVisibility(View.VISIBLE);
                if (StringUtils.isEmpty(detailResponse.newsSources)) {
                    fromView.setVisibility(View.GONE);
                } else {
                    fromView.setVisibility(View.VISIBLE);
                    fromView.setText(detailResponse.newsSources);
                    // The source is limited to the screen width minus 15dp on each side, the
                    // measured time text and 10px; a 1080px screen at density 3 with 120px of time
                    // text gives 1080 - 90 - 120 - 10 = 860px.
                    int timeStampWidth = (int) timeView.getPaint().measureText(timeView.getText().toString());
                    fromView.setMaxWidth(DensityUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 15.0F) * 2 - timeStampWidth - 10);
                }
            }
            if (titleView != null) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(detailResponse.title);
            }
            if (zanView != null) {
                // The praised icon is chosen from the server flag, so a reload shows the stored
                // like state.
                zanView.setImageResource(detailResponse.praised == 1 ? R.mipmap.zan_35 : R.mipmap.zan_1);
            }
        }
    }

    @Override
    public void onItemClick(NewsBean data, int pos) {
        // Recommended items open through NewsTabFragment.openNewsDetail, the same path the news
        // list uses.
        NewsTabFragment.openNewsDetail(data);
    }

    /**
     * The count argument is not used; the float text, tracking and frame animation run only when
     * the article is loaded and not yet praised, and marking praised = 1 keeps later calls from
     * repeating them.
     */
    @Override
    public void setPraiseCount(int count) {
        if (detailResponse != null && detailResponse.praised != 1) {
            new FloatingTextView(this, 34).show(zanView);
            detailResponse.praised = 1;
            TrackUtils.reportLikeClick(detailResponse.synMetadataid, (int) detailResponse.synColumnId);
            ViewAnimationHelper.createFrameAnimation(true, zanView, "zan", 25, 35);
        }
    }

    @Override
    public void onPraiseFailed(String msg) {
        showErrorToast(msg);
    }

    /**
     * Closes the comment dialog only when it is showing.
     */
    protected void dismissCommentDialog() {
        if (commentDialog.isShowing()) {
            commentDialog.dismiss();
        }
    }

    @Override
    public void onCollectToggled(int statusCode) {
        if (detailResponse != null) {
            newsBean.isKeeped = newsBean.isKeeped == 1 ? 0 : 1;
            if (detailResponse != null) {
                detailResponse.isKeeped = newsBean.isKeeped;
            }
            if (newsBean.isKeeped == 1) {
                // Tracking is reported only when the article becomes collected.
                TrackUtils.reportCollect(newsBean, detailResponse.isKeeped);
            }
            showSuccessToast(detailResponse.isKeeped == 1 ? "收藏成功" : "取消收藏成功");
            ViewAnimationHelper.animateScale(collectionView, new ViewAnimationHelper.AnimationCallback() {
                @Override
                public void onAnimationProgress(float value) {
                    // The icon is switched early in the scale animation (progress under 0.2) and
                    // again when it finishes, so it ends on the new state.
                    if (value < 0.2) {
                        if (newsBean.isKeeped == 1) {
                            collectionView.setImageResource(R.mipmap.collect2_btn);
                        } else {
                            collectionView.setImageResource(R.mipmap.collect1_btn);
                        }
                    }
                }

                @Override
                public void onAnimationFinish() {
                    if (newsBean.isKeeped == 1) {
                        collectionView.setImageResource(R.mipmap.collect2_btn);
                    } else {
                        collectionView.setImageResource(R.mipmap.collect1_btn);
                    }
                }
            }, null);
            Constants.AppConfig.SIGN_CHECKED = true;
            // Re-enables the button that the collection click disabled.
            collectionView.setEnabled(true);
        }
    }

    @Override
    public void onCollectFailed(String msg) {
        // Re-enables the button after a failed toggle so the user can retry.
        collectionView.setEnabled(true);
        showErrorToast(msg);
    }

    @Override
    public void onCommentFailed(String msg) {
        dismissCommentDialog();
        showErrorToast(msg);
    }

    @Override
    public void onCommentSent(int statusCode) {
        showSuccessToast(SEND_COMMENT_SUCCESS_TIP);
        // Opens the comment list for a result, so coming back triggers a silent detail reload.
        Router.getInstance().navigateForResultWithParcelable(this, "/NewsCommentListActivity/NewsCommentListActivity", newsBean, commentListRequestCode);
        commentEdit.setText("");
        dismissCommentDialog();
        // Bumps the local count so the badge updates before that reload; a count of 0 becomes 1
        // and the badge becomes visible.
        if (detailResponse != null && commentNumView != null) {
            detailResponse.commentNum++;
            commentNumView.setVisibility(View.VISIBLE);
            commentNumView.setText(StringUtils.formatBadgeCount(detailResponse.commentNum));
        }
    }

    /**
     * The four listed ids are wired through NewsDetailActivity_ViewBinding; the like block and
     * comment dialog views pass this listener in directly.
     */
    @OnClick({R.id.tv_comment, R.id.fl_CommentNum, R.id.img_collection, R.id.img_share})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_zan:
                // A like is sent only when praised is 0 and checkLoginAndRedirect returns true;
                // otherwise the login redirect uses REQUEST_CODE_LOGIN and its result reloads the
                // detail.
                if (detailResponse != null && detailResponse.praised == 0) {
                    TrackUtils.reportContentEvent("A0021", getString(R.string.wm_newsDetail_dianZan), newsBean);
                    detailRequest.articleId = detailResponse.id;
                    if (Router.getInstance().checkLoginAndRedirect(this, REQUEST_CODE_LOGIN)) {
                        ((NewsDetailPresenter) getPresenter()).praiseNews(detailRequest);
                    }
                }
                break;
            case R.id.tv_comment:
                //去登录
                if (Router.getInstance().checkLoginAndRedirect(this, REQUEST_CODE_LOGIN) && BindPhonePresenter.checkBindPhone()) {
                    // Commenting also needs a bound phone; the dialog and its views are found once
                    // and reused on later clicks.
                    TrackUtils.reportNewsAction(getString(R.string.wm_news_detail_comment_click), newsBean);
                    if (commentDialog == null) {
                        commentDialog = DialogUtil.showBottomSheet(this, R.layout.dialog_comment);
                        sendView = ButterKnife.findById(commentDialog, R.id.tv_send);
                        sendView.setOnClickListener(this);
                        sendView.setEnabled(false);
                        commentDialog.findViewById(R.id.tv_cancel).setOnClickListener(this);
                        commentEdit = ButterKnife.findById(commentDialog, R.id.et_comment);
                        hasNumView = ButterKnife.findById(commentDialog, R.id.tv_hasNum);
                        dialogContent = (LinearLayout) commentDialog.findViewById(R.id.dialog_content);
                        commentEdit.addTextChangedListener(new SimpleTextWatcher() {
                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Send is enabled only for non-empty text; the remaining count is
                                // 200 minus the text length, so 185 characters show 15 in grey,
                                // 200 show 0 in red and 210 show -10.
                                int commentLength = s.toString().length();
                                if (commentLength > 0) {
                                    sendView.setRoundBg(AppUtils.getColor(R.color.c_fff05a5f));
                                    sendView.setEnabled(true);
                                } else {
                                    sendView.setRoundBg(AppUtils.getColor(R.color.c_D5D5D5));
                                    sendView.setEnabled(false);
                                }
                                int delta = maxCommentLength - commentLength;
                                hasNumView.setTextColor(delta > 0 ? AppUtils.getColor(R.color.c_777777) : AppUtils.getColor(R.color.c_e74e4e_really));
                                hasNumView.setText(String.format(Locale.CHINESE, "还可以输入%d个汉字", delta));
                            }
                        });
                    }
                    // Hide the dialog content briefly while the bottom sheet opens
                    final View dialogParent = (View) dialogContent.getParent();
                    dialogParent.setAlpha(0);
                    // The Handler is created on the main thread here, so the alpha is restored on
                    // it after 400 ms.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (dialogParent != null)
                                dialogParent.setAlpha(1);
                        }
                    }, 400);
                    commentDialog.show();
                }
                break;
            case R.id.fl_CommentNum:
                if (detailResponse != null) {
                    Router.getInstance().navigateForResultWithParcelable(this, "/NewsCommentListActivity/NewsCommentListActivity", newsBean, commentListRequestCode);
                    TrackUtils.reportNewsAction(getString(R.string.wm_news_detail_tocomment_click), newsBean);
                }
                break;
            case R.id.tv_cancel:
                dismissCommentDialog();
                break;
            case R.id.tv_send:
                // The text is trimmed, so whitespace-only input shows the prompt toast instead of
                // being sent.
                String content = commentEdit.getText().toString().trim();
                if (StringUtils.isEmpty(content)) {
                    showNormalToast("请输入评论内容");
                } else {
                    ((NewsDetailPresenter) getPresenter()).submitComment(new SubmitNewsCommentRequest(newsBean.id, content));
                    TrackUtils.reportNewsAction(getString(R.string.wm_news_detail_send_comment), newsBean);
                }
                break;
            case R.id.img_collection:
                if (detailResponse != null) {
                    detailRequest.articleId = detailResponse.id;
                    if (Router.getInstance().checkLoginAndRedirect(this, REQUEST_CODE_LOGIN)) {
                        // The button stays disabled until onCollectToggled or onCollectFailed, so
                        // repeated taps cannot send overlapping toggles.
                        collectionView.setEnabled(false);
                        ((NewsDetailPresenter) getPresenter()).toggleCollect(newsBean, detailRequest);
                    }
                }
                break;
            case R.id.img_share:
                if (detailResponse != null) {
                    // The share menu uses the detail's share URL, title and summary with the
                    // bean's list pictures, and a listener from the presenter.
                    ShareUtil.showShareMenu(this, ShareUtil.createWebMedia(this, detailResponse.shareUrl, detailResponse.title, newsBean.listPics, detailResponse.summary),
                            ((NewsDetailPresenter) getPresenter()).shareListener(newsBean));
                }
                break;
            // The like block's buttons share straight to one platform through the presenter,
            // without opening the menu.
            case R.id.imb_weChat:
                ((NewsDetailPresenter) getPresenter()).share(SHARE_MEDIA.WEIXIN, detailResponse, newsBean.listPics);
                break;
            case R.id.imb_weChatFriend:
                ((NewsDetailPresenter) getPresenter()).share(SHARE_MEDIA.WEIXIN_CIRCLE, detailResponse, newsBean.listPics);
                break;
            case R.id.imb_qq:
                ((NewsDetailPresenter) getPresenter()).share(SHARE_MEDIA.QQ, detailResponse, newsBean.listPics);
                break;
            case R.id.imb_qqZone:
                ((NewsDetailPresenter) getPresenter()).share(SHARE_MEDIA.QZONE, detailResponse, newsBean.listPics);
                break;

        }
    }

    /**
     * The right title icon set in initViews opens the presenter's text size popup.
     */
    @Override
    public void onRightOneClick(View v) {
        ((NewsDetailPresenter) getPresenter()).showTextSizePopup(this, v);
    }

    public void setNewsBean(NewsBean newsBean) {
        this.newsBean = newsBean;
    }

    @Override
    public void loadWebContent(WebView webView, String data) {

    }

    @Override
    public void showComments(NewsCommentResponse response, LoadType loadType) {

    }

    @Override
    public void showDetailError(String msg, LoadType loadType) {

    }

    @Override
    public void onReload() {
        // The empty view's reload button runs the same first-load path, recreating the request
        // when it is missing.
        loadDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The stats fields use the sync ids that fillDetailViews copied from the server, so they
        // can be the bean's initial values until the detail arrives.
        setStatsFields("C01", String.valueOf(newsBean.synMetadataid), String.valueOf(newsBean.synColumnId));
        setStatsExtra(newsBean.listTitle);
        ((NewsDetailPresenter) getPresenter()).onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((NewsDetailPresenter) getPresenter()).onPause();
    }

    @Override
    protected void onDestroy() {
        // The video subclass supplies its playback position; every other page reports -1.
        long currentPosition = -1;
        if (this instanceof NewsDetail_VideoActivity) {
            currentPosition = (((NewsDetail_VideoActivity) this)).getCurrentPosition();
        }
        if (detailResponse != null) {
            // Read progress is reported only after a detail has loaded, and before the web
            // container is detached and the presenter released.
            TrackUtils.reportReadProgress(newsBean, computeReadPercent(recyclerView), currentPosition);
        }
        if (recyclerView != null && recyclerView.containsView(webViewContainer)) {
            recyclerView.removeView(webViewContainer);
        }
        ((NewsDetailPresenter) getPresenter()).release();
        super.onDestroy();
    }

    /**
     * Returns 0 when there is no content and 100 when the content fits on one screen. Otherwise it
     * returns 100 * (screen height - 68dp + scroll) / content height. At density 3 with a 1920px screen
     * that is 1920 - 204 = 1716, and with scroll 1000 and content 5432 it gives 100 * 2716 / 5432 = 50.
     */
    public float computeReadPercent(XRecycleView recyclerView) {
        float r = 0;
        if (recyclerView != null && ((NewsDetailPresenter) getPresenter()).getWebView() != null) {
            int contentHeight = ((NewsDetailPresenter) getPresenter()).getWebView().getContentHeight();
            if (contentHeight == 0) {
                r = 0;
            } else {
                int winHeight = DensityUtils.getScreenHeight(this);
                int scollYDistance = getScrollY();
                if (contentHeight <= winHeight) {
                    r = 100;
                } else {
                    int moveHeight = winHeight - DensityUtils.dp2px(this, 68.0F);
                    // The 1.0f factor makes the division floating point, so percentages below 1
                    // are not truncated to 0.
                    r = 100 * (moveHeight + scollYDistance) / (1.0f * contentHeight);
                }
            }
        }

        return r;
    }

    public int getScrollY() {
        // Returns 0 before the list exists, so computeReadPercent can run early.
        return recyclerView == null ? 0 : recyclerView.getScollYDistance();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The presenter handles the key first, and the default handling runs only when handleBack
        // returns false.
        return ((NewsDetailPresenter) getPresenter()).handleBack(keyCode) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean isRegistered() {
        // Always true here; onEvent below is delivered by EventBus only while this activity is
        // registered.
        return true;
    }

    public void postEvent(NewsBean newsBean) {
        EventBus.getDefault().post(newsBean);
    }

    @Subscribe
    public void onEvent(NewsBean newsBean) {
        // Removes the posted bean from the recommended list; the adapter may still be null if an
        // event arrives before initViews.
        if (adapter != null) {
            adapter.removeItem(newsBean);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only logs; the page keeps its views on a configuration change when this callback is
        // used.
        LogUtils.verbose("-----------------onConfigurationChanged--------->");
    }
}
