/*
 * Shows one activity's details, opened through start() with a Bundle nested under EXTRA_BUNDLE
 * that must carry a non-zero activity id. initViews builds a single GetActivityDetailRequest, and
 * the first load, pull-to-refresh, the error retry and a return from login all send it again
 * through loadDetail. The presenter answers through the show* callbacks, and showActivityDetail
 * stores the result in activityDetail, which the share, follow and sign-up handlers all read.
 * Following is applied on screen before the server replies and is undone in revertInterest if the
 * request fails, with EventBus events telling list and my-activity screens about each change.
 * Signing up passes through a form dialog, then a confirm dialog, then the presenter, with a
 * progress dialog until the result arrives.
 */
package com.pribevan.shangyu.module.activity;

import app.dialog.bottom.BottomDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.umeng.socialize.UMShareAPI;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.base.BaseMvpActivity;
import com.pribevan.shangyu.constant.Constants;
import com.pribevan.shangyu.data.presenter.BasePresenter;
import com.pribevan.shangyu.module.WebViewH5Activity;
import com.pribevan.shangyu.module.activity.bean.ActivityBean;
import com.pribevan.shangyu.module.activity.bean.ActivityDetailBean;
import com.pribevan.shangyu.module.activity.bean.model.ActivityDetailPair;
import com.pribevan.shangyu.module.activity.bean.model.IdHolder;
import com.pribevan.shangyu.module.activity.bean.model.IndexedActivity;
import com.pribevan.shangyu.module.activity.presenter.ActivityDetailPresenter;
import com.pribevan.shangyu.module.activity.request.ActivityCancelInterestRequest;
import com.pribevan.shangyu.module.activity.request.ActivityInterestRequest;
import com.pribevan.shangyu.module.activity.request.ActivitySignUpRequest;
import com.pribevan.shangyu.module.activity.request.GetActivityDetailRequest;
import com.pribevan.shangyu.module.activity.widget.MultiStateView;
import com.pribevan.shangyu.module.activity.widget.PtrHeaderView;
import com.pribevan.shangyu.module.mine.bean.MyActivity;
import com.pribevan.shangyu.utils.ClickThrottle;
import com.pribevan.shangyu.utils.DateUtil;
import com.pribevan.shangyu.utils.GlideHelper;
import com.pribevan.shangyu.utils.Router;
import com.pribevan.shangyu.utils.ShareUtil;
import com.pribevan.shangyu.utils.ToastUtil;
import com.pribevan.shangyu.utils.TrackUtils;
import com.pribevan.shangyu.utils.WebViewUtil;
import com.pribevan.shangyu.view.MyProgressDialog;
import com.pribevan.shangyu.view.floating.FloatingTextView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/ActivityDetailActivity/ActivityDetailActivity")
public class ActivityDetailActivity extends BaseMvpActivity implements ActivityDetailPresenter.ActivityDetailView {

    /**
     * Every extra key starts with this class's full name, which keeps the keys apart from extras
     * of other screens.
     */
    public static final String PREFIX = ActivityDetailActivity.class.getName() + ".";
    public static final String EXTRA_BUNDLE = PREFIX + "bundle";
    public static final String EXTRA_ACTIVITY = PREFIX + "activity";
    public static final String EXTRA_ACTIVITY_ID = PREFIX + "activityId";
    public static final String EXTRA_POSITION = PREFIX + "position";
    public static final String EXTRA_MY_ACTIVITY = PREFIX + "myActivity";

    /**
     * Both the follow button and the sign-up flow use this code for the login screen, and
     * onActivityResult reloads the details when it comes back with the user logged in.
     */
    public static final int REQUEST_CODE_LOGIN = 1001;
    /**
     * Marks an opening that has no list row behind it, and the list events for follow changes and
     * offline activities are skipped in that case.
     */
    public static final int NO_POSITION = -1;

    /**
     * Built once in initViews from the activity id and reused for every reload, so the id can't
     * change while this screen is open.
     */
    private GetActivityDetailRequest detailRequest;
    private MyProgressDialog signUpProgressDialog;
    /**
     * Stays null until the first successful load, and the share, follow and sign-up tracking paths
     * check for null before they use it.
     */
    private ActivityDetailBean activityDetail;//活动详情
    /**
     * Optional list item passed in by the caller, which gets the new follow count and flag before
     * it is posted back to the list.
     */
    private ActivityBean activityBean;
    /**
     * Optional entry from the user's own activities, which is posted with the current detail
     * whenever the follow state changes.
     */
    private MyActivity myActivity;

    @BindView(R.id.tv_activity_status)
    TextView mActivityStatusTextView;
    @BindView(R.id.iv_activity_status)
    ImageView mActivityStatusImage;
    @BindView(R.id.tv_activity_title)
    TextView mActivityTitleTv;
    @BindView(R.id.iv_activity_img)
    ImageView mActivityImage;
    @BindView(R.id.tv_activity_focus)
    TextView mActivityFocusTv;
    @BindView(R.id.tv_baoming_time)
    TextView mBaomingTimeTv;
    @BindView(R.id.tv_activity_time)
    TextView mActivityTimeTv;
    @BindView(R.id.tv_address)
    TextView mAddressTv;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.btn_baoming)
    Button mBaomingBtn;
    @BindView(R.id.ptr_frame_layout)
    PtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.multi_state_view)
    MultiStateView mMultiStateView;
    @BindView(R.id.layout_activity_status)
    LinearLayout mActivityStatusLayout;

    /**
     * Index of the row that opened this screen, or NO_POSITION when the bundle has no
     * EXTRA_POSITION.
     */
    private int position;

    /**
     * @param context
     * @param bundle
     *         构造参数格式如下：
     *          Bundle bundle = new Bundle()
     *          bundle.putParcelable(ActivityDetailActivity.EXTRA_ACTIVITY, activity)//ActivityBean
     *          bundle.putParcelable(ActivityDetailActivity.EXTRA_MY_ACTIVITY, myActivity)//MyActivity
     *          bundle.putInt(ActivityDetailActivity.EXTRA_ACTIVITY_ID, activity.id)
     *          bundle.putInt(ActivityDetailActivity.EXTRA_POSITION, currentPosition)
     */
    public static void start(Context context, Bundle bundle) {
        // The keys go inside a nested Bundle and not on the Intent, because initViews reads only
        // getBundleExtra(EXTRA_BUNDLE), and an activity id placed straight on the Intent would
        // read as 0 and close the screen.
        Intent intent = new Intent(context, ActivityDetailActivity.class);
        intent.putExtra(EXTRA_BUNDLE, bundle);
        context.startActivity(intent);
    }

    @Override
    public BasePresenter getPresenter() {
        // A new presenter comes back on every call, so the base class is relied on to call this
        // once and keep what getMvpPresenter returns.
        return newPresenter();
    }

    public ActivityDetailBean getActivityDetail() {
        return activityDetail;
    }

    public ActivityDetailPresenter newPresenter() {
        return new ActivityDetailPresenter();
    }

    @Override
    public int getLayoutId() {
        // Turns on the shared title bar before the layout id is handed back, so that
        // setTitleAppearance in initViews has a bar to set up.
        setUseTitleLayout(true);
        return R.layout.activity_activity_detail;
    }

    @Override
    public void initViews() {
        Bundle bundle = getIntent().getBundleExtra(EXTRA_BUNDLE);
        int activityId = bundle.getInt(EXTRA_ACTIVITY_ID, 0);
        // Returning right after finish() skips the WebView and pull-refresh setup and the first
        // load, so no request goes out with id 0.
        if (activityId == 0) { // 必要参数为活动id
            finish();
            return;
        }
        activityBean = bundle.getParcelable(EXTRA_ACTIVITY);
        myActivity = bundle.getParcelable(EXTRA_MY_ACTIVITY);
        // Reads EXTRA_POSITION, so a caller that leaves it out, such as one that only has an id,
        // gets NO_POSITION and sends no list update events.
        position = bundle.getInt(EXTRA_POSITION, NO_POSITION);
        detailRequest = new GetActivityDetailRequest(activityId);
        // The right-hand share icon sends taps to onRightOneClick.
        setTitleAppearance("活动详情", 0, R.mipmap.ic_share_white);

        mWebView.setScrollContainer(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        // Link taps inside the description go to UrlOverrideClient and do not load in this
        // embedded view.
        mWebView.setWebViewClient(new UrlOverrideClient());
        WebSettings webSettings = mWebView.getSettings();
        // Network images in the description are blocked whenever the app config says downloads are
        // not allowed, and this is set once when the screen opens.
        webSettings.setBlockNetworkImage(!Constants.AppConfig.isDownloadAllowed());
        // With no cache, each pull-to-refresh or retry loads fresh description content.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setUseWideViewPort(true);
        // JavaScript has to be on for the script that showActivityDetail appends after the
        // description, which stretches tables to full width.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        PtrHeaderView headerView = new PtrHeaderView(this);
        // The same header is both the header view and a UI handler, so pull progress and refresh
        // state drive what it shows.
        mPtrFrameLayout.setHeaderView(headerView);
        mPtrFrameLayout.addPtrUIHandler(headerView);
        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The refresh is ended by refreshComplete in showActivityDetail or in
                // showDetailError, whichever callback comes.
                loadDetail();
            }
        });
        // First load when the screen opens, and the result comes back in showActivityDetail or
        // showDetailError.
        loadDetail();
    }

    @Override
    public void onRightOneClick(View view) {
        // Sharing does nothing until the details have loaded, because the share URL, title and
        // image all come from activityDetail.
        if (activityDetail != null) {
            ShareUtil.showShareMenu(this, ShareUtil.createWebMedia(this, activityDetail.shareUrl, activityDetail.name, activityDetail.imageUrl, null));
        }
    }

    private void loadDetail() {
        ((ActivityDetailPresenter) getMvpPresenter()).getActivityDetail(detailRequest);
    }

    @OnClick({R.id.btn_baoming, R.id.tv_activity_focus})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_activity_focus: {
                // Fast repeat taps are dropped, and taps before the details load do nothing, since
                // the toggle reads and changes activityDetail.
                if (!ClickThrottle.isFastClick() && activityDetail != null) {
                    if (!Constants.AppConfig.USER_INFO.isLogin) {
                        // A logged-out user goes to login and the follow state is left alone, and
                        // after login onActivityResult reloads the details so the flag comes from
                        // the server.
                        Router.getInstance().navigateForResultWithParcelable(this, "/module/service/LoginActivity", null, REQUEST_CODE_LOGIN);
                    } else {
                        int drawRes;
                        // Count and flag change on screen before the request is sent. For example,
                        // count 5 and flag 0 become 6 and 1, and if showInterestError arrives,
                        // revertInterest(0, -1) sets them back to 5 and 0.
                        if (activityDetail.isInterested == 0) {
                            activityDetail.interest++;
                            activityDetail.isInterested = 1;
                            ((ActivityDetailPresenter) getMvpPresenter()).interest(new ActivityInterestRequest(activityDetail.id));
                            // Floats a "+1" from the tapped view, and only when following, not
                            // when unfollowing.
                            FloatingTextView fdtv = new FloatingTextView(this);
                            fdtv.setFloatingText("+1", Color.parseColor("#f66467"), 16);
                            fdtv.startFloating(view);
                            drawRes = R.mipmap.ic_focus_selected;
                        } else {
                            activityDetail.interest--;
                            activityDetail.isInterested = 0;
                            ((ActivityDetailPresenter) getMvpPresenter()).cancelInterest(new ActivityCancelInterestRequest(activityDetail.id));
                            drawRes = R.mipmap.ic_focus_normal;
                        }
                        Drawable d = ContextCompat.getDrawable(this, drawRes);
                        // setCompoundDrawables uses the bounds the drawable already has, so they
                        // are set to its intrinsic size first or the icon would not show.
                        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                        mActivityFocusTv.setCompoundDrawables(d, null, null, null);
                        mActivityFocusTv.setText(activityDetail.interest + "人关注");
                        mActivityFocusTv.setSelected((activityDetail.isInterested == 1) ? true : false);
                        int colorId = (activityDetail.isInterested == 0 ? R.color.c_777777 : R.color.c_e74e4e_really);
                        mActivityFocusTv.setTextColor(ContextCompat.getColor(this, colorId));

                        //notify model. (no list row to update when opened from a deep link)
                        if (activityBean != null && position != NO_POSITION) {
                            activityBean.setInterest(activityDetail.interest);
                            activityBean.setIsInterested(activityDetail.isInterested);
                            // List subscribers get the row position with the updated bean, so the
                            // list can change that one row.
                            EventBus.getDefault().post(new IndexedActivity(position, activityBean));
                        }
                        //notify model. MyActivity parcelable
                        if (myActivity != null) {
                            // Pairs the live detail with the my-activity entry so that screen can
                            // copy the new follow state.
                            EventBus.getDefault().post(new ActivityDetailPair(activityDetail, myActivity));
                        }
                    }
                }
            }
                break;
            case R.id.btn_baoming:
                if (!ClickThrottle.isFastClick()) {
                    // Tracking is reported only once details are loaded, but the form opens either
                    // way. Passing nulls opens it empty, with OK disabled until both fields pass
                    // the watchers.
                    if (activityDetail != null)
                        TrackUtils.reportActivitySignup(activityDetail.id, mActivityStatusTextView.getText().toString());
                    showSignUpDialog(null, null);
                }
                break;
        }
    }

    /**
     * Any earlier progress dialog is hidden before the field is replaced, so no dialog is left
     * showing without a reference. The new one can't be cancelled by the user.
     */
    protected final void showLoading(String message) {
        hideSignUpProgress();
        signUpProgressDialog = new MyProgressDialog(this).setLabel(message).setCancelableFlag(false).setDimAmount(0.5f);
        signUpProgressDialog.show();
    }

    protected final void hideSignUpProgress() {
        // Works when no dialog was ever made, so both sign-up callbacks can call it without
        // checking.
        if (signUpProgressDialog != null && signUpProgressDialog.isShowing()) {
            signUpProgressDialog.dismiss();
        }
    }

    /**
     * The first step of sign-up is this form. Its OK leads to showConfirmDialog, whose edit button
     * comes back here with the confirmed name and phone filled in.
     */
    private void showSignUpDialog(final String myName, final String myPhone) {
        if (!Constants.AppConfig.USER_INFO.isLogin) {
            Router.getInstance().navigateForResultWithParcelable(this, "/module/service/LoginActivity", null, REQUEST_CODE_LOGIN);
        } else {
            // The tags "baoming" and "confirm" are how dismissDialog finds each dialog later, so
            // the strings have to match there.
            BottomDialog.create(getSupportFragmentManager()).setTag("baoming")
                    .setLayoutRes(R.layout.dialog_my_baoming).setViewListener(new BottomDialog.ViewListener() {
                @Override
                public void bindView(View v) {
                    final Button cancelBtn = (Button) v.findViewById(R.id.btn_cancel);
                    final Button okBtn = (Button) v.findViewById(R.id.btn_ok);
                    final EditText nameEt = (EditText) v.findViewById(R.id.et_name);
                    final EditText phoneEt = (EditText) v.findViewById(R.id.et_phone);
                    if (myName != null && !TextUtils.isEmpty(myName)) {
                        nameEt.setText(myName);
                        // The cursor goes to the end of the filled-in name so editing continues
                        // after it.
                        nameEt.setSelection(myName.length());
                    }
                    if (myPhone != null && !TextUtils.isEmpty(myPhone))
                        phoneEt.setText(myPhone);

                    // OK starts enabled only when both values were passed in, which happens on the
                    // way back from the confirm dialog. A fresh open passes nulls, so OK stays off
                    // until a text watcher turns it on.
                    okBtn.setEnabled(myName != null && myPhone != null);//有默认值则可点击

                    cancelBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dismissDialog("baoming");
                        }
                    });

                    nameEt.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            // The same rule again, checked when the name changes. A name "A" with
                            // a 10-character phone keeps OK off, and typing the 11th phone
                            // character turns it on.
                            okBtn.setEnabled(phoneEt.getText().toString().length() == 11 && !TextUtils.isEmpty(editable.toString().trim()));
                        }
                    });

                    phoneEt.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            // OK needs a raw phone text of exactly 11 characters and a non-blank
                            // trimmed name. The name watcher above applies the same rule.
                            okBtn.setEnabled(editable.toString().length() == 11 && !TextUtils.isEmpty(nameEt.getText().toString().trim()));
                        }
                    });

                    okBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Both values are trimmed here, while the 11-character check in the
                            // watcher used the untrimmed phone text.
                            final String myPhone = phoneEt.getText().toString().trim();
                            final String myName = nameEt.getText().toString().trim();
                            if (!myName.matches("^[A-Za-z\\u4E00-\\u9FA5.]+$")) {
                                showNormalToast("姓名格式不正确");
                            } else if (!myPhone.startsWith("1")) {
                                showNormalToast("手机号码格式不正确");
                            } else {
                                // The form closes before the confirm dialog opens, and the trimmed
                                // values go with it, so editing from there fills this form again
                                // with them.
                                dismissDialog("baoming");
                                showConfirmDialog(myName, myPhone);
                            }
                        }
                    });

                    // The soft keyboard is toggled 500 ms after binding, which gives the dialog
                    // time to show before the input method is asked.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            InputMethodManager inputManager =
                                    (InputMethodManager) nameEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputManager.toggleSoftInput(0, 2);
                        }
                    }, 500);

                }
            }).show();
        }
    }

    private void dismissDialog(String tag) {
        // Finds the dialog by its tag and does nothing when no fragment has that tag, so closing a
        // dialog twice is harmless.
        DialogFragment oldBaomingFragment = (DialogFragment) getSupportFragmentManager().findFragmentByTag(tag);
        if (oldBaomingFragment != null)
            oldBaomingFragment.dismiss();
    }

    /**
     * Second step of sign-up, which shows the checked name and phone read-only. Edit closes this
     * dialog and opens the form again with both values filled in, so its OK is enabled at once.
     */
    private void showConfirmDialog(final String myName, final String myPhone) {
        BottomDialog.create(getSupportFragmentManager()).setTag("confirm")
                .setLayoutRes(R.layout.dialog_confirm_baoming).setViewListener(new BottomDialog.ViewListener() {
            @Override
            public void bindView(View v) {
                final Button editBtn = (Button) v.findViewById(R.id.btn_edit);
                final Button okBtn = (Button) v.findViewById(R.id.btn_confirm);
                final TextView nameTv = (TextView) v.findViewById(R.id.tv_name);
                final TextView phoneTv = (TextView) v.findViewById(R.id.tv_phone);
                nameTv.setText(myName);
                phoneTv.setText(myPhone);

                editBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismissDialog("confirm");
                        showSignUpDialog(myName, myPhone);
                    }
                });

                okBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The confirm dialog stays open while the request runs. showSignUpSuccess
                        // closes it, and after showSignUpError it is still showing so the user can
                        // try again or edit.
                        signUp(new ActivitySignUpRequest(activityDetail.id, myPhone, myName));
                    }
                });
            }
        }).show();
    }

    private void signUp(ActivitySignUpRequest request) {
        // The progress dialog has to be up before the request goes out, because both sign-up
        // callbacks begin by hiding it.
        showLoading("请稍候...");
        ((ActivityDetailPresenter) getMvpPresenter()).signUp(request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed to the share helper first, then a return from login reloads the
        // details only if the user is now logged in.
        ShareUtil.handleActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_LOGIN) {
            if (Constants.AppConfig.USER_INFO.isLogin)
                loadDetail();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The share API is released for this activity and the WebView is destroyed through
        // WebViewUtil when the screen ends.
        UMShareAPI.get(this).release();
        WebViewUtil.destroyWebView(mWebView);
    }

    @Override
    public void showActivityDetail(ActivityDetailBean detail) {
        // Ends any pull refresh and switches from loading or error to the content view before the
        // new data is bound.
        mPtrFrameLayout.refreshComplete();
        mMultiStateView.setState(MultiStateView.STATE_CONTENT);
        // Storing the detail here makes share, follow and sign-up work, and every later reload
        // replaces it.
        activityDetail = detail;
        GlideHelper.loadImage(this, detail.imageUrl, mActivityImage, R.mipmap.activity_default_img);
        mActivityTitleTv.setText(detail.name);
        Drawable d = ContextCompat.getDrawable(this, (detail.isInterested == 0 ? R.mipmap.ic_focus_normal : R.mipmap.ic_focus_selected));
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mActivityFocusTv.setCompoundDrawables(d, null, null, null);
        // Counts above 999 show as "999+", so 1200 appears as 999+, while 999 itself is shown as
        // it is.
        mActivityFocusTv.setText(((detail.interest > 999) ? "999+" : detail.interest) + "人关注");
        mActivityFocusTv.setSelected((activityDetail.isInterested == 1) ? true : false);
        int colorId = (activityDetail.isInterested == 0 ? R.color.c_777777 : R.color.c_e74e4e_really);
        mActivityFocusTv.setTextColor(ContextCompat.getColor(this, colorId));

        mBaomingTimeTv.setText(DateUtil.formatDate(detail.signUpStartTime) + " - " + DateUtil.formatDate(detail.signUpEndTime));
        mActivityTimeTv.setText(DateUtil.formatDate(detail.startTime) + " - " + DateUtil.formatDate(detail.endTime));
        mAddressTv.setText(detail.address);
        // The server's description HTML goes between this head, whose CSS sets small grey text and
        // keeps images inside the screen width, and the closing script, which makes every table
        // 100% wide with auto height.
        String head = "<!DOCTYPE HTML html>\n<head><meta charset=\"utf-8\"/>\n<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, user-scalable=no\"/>\n</head>\n<body>\n<style> \n*{font-size:12px;line-height:20px;color:#969696;}\nimg{max-width:100%!important;height:auto!important;}\na{color:#3377F6;}body{word-wrap:break-word;}</style>";
        String splitter = "<script type=text/javascript>     var tables = document.getElementsByTagName('table');       for(var i = 0; i<tables.length; i++){              tables[i].style.width = '100%';              tables[i].style.height = 'auto';         } </script></body></html>";
        // With a null base URL the description loads as inline data, and links in it still go
        // through UrlOverrideClient.
        mWebView.loadDataWithBaseURL(null, head + detail.details + splitter, "text/html", "UTF-8", null);

        //status 活动状态: 0 预热中 1 报名中 2 未开始 3 活动中 4 已结束
        updateStatus(detail.status);

        //signUp字段：1-表示已经报名。 0-标示未报名
        if (detail.signUp == 1) {
            // Once signed up, the button shows but is disabled whatever the status is.
            mBaomingBtn.setVisibility(View.VISIBLE);
            mBaomingBtn.setEnabled(false);
            mBaomingBtn.setText("已报名");
        } else {
            // When not signed up, the button shows and is enabled only for status 1, and for any
            // other status it is hidden.
            if (detail.status == 1) {
                mBaomingBtn.setVisibility(View.VISIBLE);
                mBaomingBtn.setText("我要报名");
                mBaomingBtn.setEnabled(true);
            } else {
                mBaomingBtn.setVisibility(View.GONE);
            }
        }
        // Only the activity id is passed, as a string, to the stats fields kept by the base class.
        setStatsFields("", "" + detail.id, "");
    }

    private void updateStatus(int status) {
        // Each known status sets both the icon and the label.
        mActivityStatusLayout.setVisibility(View.VISIBLE);
        switch (status) {//status 活动状态: 0 预热中 1 报名中 2 未开始 3 活动中 4 已结束
            case 0:
                mActivityStatusImage.setImageResource(R.mipmap.ic_activity_yure);
                mActivityStatusTextView.setText("预热");
                break;
            case 1:
                mActivityStatusImage.setImageResource(R.mipmap.ic_activity_baoming);
                mActivityStatusTextView.setText("报名中");
                break;
            case 2:
                mActivityStatusImage.setImageResource(R.mipmap.ic_activity_unstart);
                mActivityStatusTextView.setText("未开始");
                break;
            case 3:
                mActivityStatusImage.setImageResource(R.mipmap.ic_activity_huodong);
                mActivityStatusTextView.setText("活动中");
                break;
            case 4:
                mActivityStatusImage.setImageResource(R.mipmap.ic_activity_end);
                mActivityStatusTextView.setText("已结束");
                break;
            // An unknown status hides the whole status row; it is shown again before each update.
            default:
                mActivityStatusLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The same offline code is checked in showDetailError for loading and in handleErrorCode for
     * sign-up and follow failures.
     */
    public static final int ERROR_ACTIVITY_OFFLINE = 10035; //活动已下线

    @Override
    public void showDetailError(int errorCode, String errorInfo) {
        // hideLoading here is the base class method, separate from hideSignUpProgress, which covers only
        // the sign-up dialog.
        hideLoading();
        mPtrFrameLayout.refreshComplete();

        if (errorCode == ERROR_ACTIVITY_OFFLINE) {
            // An offline activity gets the empty state with no retry button, since loading it
            // again would fail the same way.
            mMultiStateView.setState(MultiStateView.STATE_EMPTY).setTitle("活动已下架,去看看别的活动吧！");
        } else {
            ToastUtil.show(errorInfo);
            // Any other error shows a toast and the error state, whose button shows loading and
            // sends the same request again.
            mMultiStateView.setState(MultiStateView.STATE_ERROR).setButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mMultiStateView.setState(MultiStateView.STATE_LOADING);
                    loadDetail();
                }
            });
        }
    }

    @Override
    public void showSignUpSuccess(String message) {
        hideSignUpProgress();
        // Closes the confirm dialog that was left open while the request ran.
        dismissDialog("confirm");
        ToastUtil.showWithResult(ToastUtil.Result.SUCCESS, "报名成功");
        // The button changes to signed up on screen only, and activityDetail.signUp stays as it
        // was until the next reload.
        mBaomingBtn.setText("已报名");
        mBaomingBtn.setEnabled(false);
        // Tracking runs only when the details and the bound status view are both there.
        if (activityDetail != null && mActivityStatusTextView != null)
            TrackUtils.reportActivitySignupSuccess(activityDetail.id, mActivityStatusTextView.getText().toString());
    }

    @Override
    public void showSignUpError(int errorCode, String errorInfo) {
        hideSignUpProgress();
        ToastUtil.showWithResult(ToastUtil.Result.ERROR, errorInfo);
        handleErrorCode(errorCode);
    }

    @Override
    public void showInterestSuccess() {
        if (activityDetail != null && mActivityStatusTextView != null)
            TrackUtils.reportActivityFollow(activityDetail.id, mActivityStatusTextView.getText().toString());
    }

    @Override
    public void showInterestError(int errorCode, String errorInfo) {
        ToastUtil.show(errorInfo);
        // Undoes the optimistic follow by going back to not followed and taking one off the count.
        revertInterest(0, -1);
        handleErrorCode(errorCode);
    }

    @Override
    public void showCancelInterestSuccess() {
        if (activityDetail != null && mActivityStatusTextView != null)
            TrackUtils.reportActivityUnfollow(activityDetail.id, mActivityStatusTextView.getText().toString());
    }

    @Override
    public void showCancelInterestError(int errorCode, String errorInfo) {
        ToastUtil.show(errorInfo);
        // Undoes the optimistic unfollow by going back to followed and adding one to the count.
        revertInterest(1, 1);
        handleErrorCode(errorCode);
    }

    private void revertInterest(int isInterested, int delta) {
        // Nothing happens if the flag already matches the target. For example, count 6 and flag 1
        // become 5 and 0 on the first revert, and a second call finds flag 0 and returns, so the
        // count is not taken down twice.
        if (activityDetail == null || activityDetail.isInterested == isInterested)
            return;
        activityDetail.interest += delta;
        activityDetail.isInterested = isInterested;
        Drawable d = ContextCompat.getDrawable(this, (isInterested == 0 ? R.mipmap.ic_focus_normal : R.mipmap.ic_focus_selected));
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mActivityFocusTv.setCompoundDrawables(d, null, null, null);
        mActivityFocusTv.setText(activityDetail.interest + "人关注");
        mActivityFocusTv.setSelected(isInterested == 1);
        mActivityFocusTv.setTextColor(ContextCompat.getColor(this, isInterested == 0 ? R.color.c_777777 : R.color.c_e74e4e_really));
        // The same two events as in onClick are posted, so list and my-activity screens see the
        // reverted values as well.
        if (activityBean != null && position != NO_POSITION) {
            activityBean.setInterest(activityDetail.interest);
            activityBean.setIsInterested(activityDetail.isInterested);
            EventBus.getDefault().post(new IndexedActivity(position, activityBean));
        }
        if (myActivity != null) {
            EventBus.getDefault().post(new ActivityDetailPair(activityDetail, myActivity));
        }
    }

    private void handleErrorCode(int errorCode){
        // Only the offline code is handled here. The screen closes and, when it was opened from a
        // list row, an IdHolder carrying that row's position is posted.
        if (errorCode == ERROR_ACTIVITY_OFFLINE){
            finish();
            if (position != NO_POSITION)
                EventBus.getDefault().post(new IdHolder(position));
        }
    }

    private class UrlOverrideClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean override;
            // Links starting with "http" open in WebViewH5Activity, and returning true stops this
            // WebView from leaving the description. Other schemes get the default WebViewClient
            // behaviour.
            if (url.startsWith("http") || url.startsWith("https")) {
                WebViewH5Activity.openWebView(url, null);
                override = true;
            } else {
                override = super.shouldOverrideUrlLoading(view, url);
            }
            return override;
        }
    }

}
