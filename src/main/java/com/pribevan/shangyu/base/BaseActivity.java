/*
 * Common base for the app's activities. onCreate runs a fixed sequence: push onto AppManager's
 * stack, optionally make the status bar translucent, do ARouter injection, inflate the layout
 * (inside the shared title layout when useTitleLayout is set), then find the TitleView, bind
 * ButterKnife, create the presenter, register on EventBus when asked and call initViews. onResume
 * and onPause bracket a page-view tracking event. onDestroy undoes registration, the dialog and
 * bindings, then removes the activity through AppManager. Toast, loading-dialog, title and
 * runtime-permission helpers are shared by all subclasses.
 */
package com.pribevan.shangyu.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.constant.Constants;
import com.pribevan.shangyu.manager.AppManager;
import com.pribevan.shangyu.manager.PermissionManager;
import com.pribevan.shangyu.manager.PermissionRequester;
import com.pribevan.shangyu.utils.ToastUtil;
import com.pribevan.shangyu.utils.TrackUtils;
import com.pribevan.shangyu.view.LoadingDialog;
import com.pribevan.shangyu.view.TitleView;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 描述 activity 基类：布局（可选标题栏 + 右滑关闭）、ButterKnife、ARouter 注入、EventBus、
 * AppManager 栈、加载框、toast、页面统计、动态权限
 */
public abstract class BaseActivity extends AppCompatActivity implements TitleView.OnTitleClickListener, PermissionRequester {

    /**
     * Only set when useTitleLayout was on during onCreate; otherwise null.
     */
    protected SwipeBackLayout wrapperView;
    /**
     * First TitleView found in the decor view, or null. The setTitleName family calls it without a
     * check, so those helpers need a layout that contains one.
     */
    protected TitleView titleView;
    /**
     * Read once in onCreate, so a subclass must call setUseTitleLayout before super.onCreate for
     * it to take effect.
     */
    private boolean useTitleLayout;
    private Unbinder unbinder;
    private LoadingDialog loadingDialog;
    /**
     * Fields for the page-view event. A null statsTitle means the visible page title is used, and
     * the other nulls are sent as empty strings.
     */
    private String statsTitle, statsObjectType = "", statsObjectId = "", statsColumnId = "", statsExtra;
    private long statsStart;

    public abstract int getLayoutId();

    public abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().push(this);
        if (shouldTranslucentStatus()) {
            // Window flags are added before any content view is set.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Injection runs before getLayoutId and initViews, so routed extras are already in fields
        // when those run.
        ARouter.getInstance().inject(this);
        int layoutId = getLayoutId();
        if (useTitleLayout) {
            // The wrapper is inflated without a parent, then the subclass layout is inflated
            // straight into its fl_content container.
            wrapperView = (SwipeBackLayout) LayoutInflater.from(this).inflate(R.layout.layout_base_title, null);
            LayoutInflater.from(this).inflate(layoutId, (ViewGroup) wrapperView.findViewById(R.id.fl_content), true);
            setContentView(wrapperView);
        } else {
            setContentView(layoutId);
        }
        // Searched after setContentView, since before that the decor view holds no content to
        // search.
        titleView = findTitleView(getWindow().getDecorView());
        if (titleView != null) {
            titleView.setOnTitleClickListener(this);
        }
        // Binding comes after the content view exists and before initViews, so bound fields are
        // ready there.
        unbinder = ButterKnife.bind(this);
        // The presenter is created before EventBus registration and initViews, so both can already
        // use it.
        onPresenterCreate();
        if (isRegistered()) register();
        initViews();
    }

    /**
     * BaseMvpActivity 在此创建并绑定 presenter
     */
    void onPresenterCreate() {
    }

    static TitleView findTitleView(View view) {
        // Depth-first search that returns the first match; a view that is neither a TitleView nor
        // a ViewGroup ends that branch with null.
        if (view instanceof TitleView) return (TitleView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TitleView found = findTitleView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    public void setUseTitleLayout(boolean useTitleLayout) {
        this.useTitleLayout = useTitleLayout;
    }

    public void setFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    protected boolean shouldTranslucentStatus() {
        return false;
    }

    /**
     * setTitle(int) 也经过这里，把标题显示到 TitleView
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // A null title is passed on as null rather than the text "null".
        if (titleView != null) titleView.setTitle(title == null ? null : title.toString());
    }

    public TitleView setTitleName(String title) {
        return titleView.setTitle(title);
    }

    public TitleView setTitleNameColor(String title, int rightOneIcon) {
        return titleView.setTitle(title).setRightOneIcon(rightOneIcon);
    }

    public TitleView setTitleAppearance(String title, int rightTwoIcon, int rightOneIcon) {
        return titleView.setTitle(title).setRightTwoIcon(rightTwoIcon).setRightOneIcon(rightOneIcon);
    }

    public TitleView setTitleButtonAll(int titleRes, int rightTwoIcon, int rightOneIcon) {
        return titleView.setTitleResource(titleRes).setRightTwoIcon(rightTwoIcon).setRightOneIcon(rightOneIcon);
    }

    public TitleView setTitleFlags(int titleRes, int rightTextRes) {
        return titleView.setTitleResource(titleRes).setRightText(rightTextRes);
    }

    /**
     * 页面统计用的标题
     */
    public String getTitleText() {
        // Uses the TitleView text when it is non-empty, else the activity title, else an empty
        // string.
        if (titleView != null && !TextUtils.isEmpty(titleView.getTitle())) return titleView.getTitle();
        return getTitle() == null ? "" : getTitle().toString();
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRightOneClick(View view) {
    }

    @Override
    public void onRightTwoClick(View view) {
    }

    public void showLoading(String msg, boolean cancelable) {
        // Does nothing once the activity is finishing.
        if (isFinishing()) return;
        // One dialog is created lazily and reused; later calls only update its message and
        // cancelable flag.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, msg);
        }
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setMessage(msg);
    }

    public void hideLoading() {
        // Dismisses only a dialog that exists and is showing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void dismissProgressDialog() {
        hideLoading();
    }

    public void showMessage(String msg) {
        showLoading(msg, false);
    }

    public void showErrorToast(String msg) {
        ToastUtil.showWithResult(ToastUtil.Result.ERROR, msg);
    }

    public void showSuccessToast(String msg) {
        ToastUtil.showWithResult(ToastUtil.Result.SUCCESS, msg);
    }

    public void showNormalToast(String msg) {
        ToastUtil.show(msg);
    }

    public void showToastRes(int strRes) {
        ToastUtil.show(getString(strRes));
    }

    public void showToastResWithDuration(int strRes, int iconRes) {
        ToastUtil.showWithIcon(iconRes, getString(strRes));
    }

    /**
     * 页面统计：离开页面时提交（onPause）
     */
    public void setStatsFields(String objectType, String objectId, String columnId) {
        // Passing a null page title makes the event use getTitleText when it is built.
        setStatsFieldsFull(null, objectType, objectId, columnId);
    }

    public void setStatsFieldsFull(String pageTitle, String objectType, String objectId, String columnId) {
        statsTitle = pageTitle;
        statsObjectType = objectType;
        statsObjectId = objectId;
        statsColumnId = columnId;
    }

    public void setStatsExtra(String extra) {
        statsExtra = extra;
    }

    /**
     * 统计事件生成时回调，子类可在此设置统计字段
     */
    public void onStatsAttached(com.calbedor.tasdk.entity.EventData event) {
    }

    private com.calbedor.tasdk.entity.EventData buildStatsEvent() {
        // The title is resolved when the event is built, so a title changed after setStatsFields
        // is still picked up; null ids become empty strings.
        return TrackUtils.createEvent(Constants.EventCode.CODE_A0010, statsTitle != null ? statsTitle : getTitleText(),
                statsObjectType == null ? "" : statsObjectType, statsObjectId == null ? "" : statsObjectId, statsColumnId == null ? "" : statsColumnId);
    }

    /**
     * 页面统计：显示时记下开始时间，离开时的页面事件由此算出停留时长
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The start time is reset on every resume, so each visible period is measured on its own.
        statsStart = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        onStatsAttached(buildStatsEvent());
        // The sent event carries the start time from the latest onResume; the extra is attached
        // only when one was set.
        com.calbedor.tasdk.entity.EventData event = buildStatsEvent().setStartTime(statsStart);
        if (statsExtra != null) event.setExtra(statsExtra);
        TrackUtils.sendEvent(event);
    }

    public boolean isRegistered() {
        return false;
    }

    public void register() {
        // The registration checks guard against EventBus throwing when an object is registered
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    public void unregister() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    @Override
    public void requestRuntimePermissions(@NonNull String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    @Override
    public boolean shouldShowRationale(@NonNull String perm) {
        return ActivityCompat.shouldShowRequestPermissionRationale(this, perm);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is passed on to PermissionManager, which handles the outcome of permission
        // requests.
        PermissionManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus and closes a showing dialog before the window goes away, then
        // releases the ButterKnife bindings.
        unregister();
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
        if (unbinder != null) unbinder.unbind();
        super.onDestroy();
        // Runs after super.onDestroy and pairs with the push to AppManager in onCreate.
        AppManager.getInstance().finishActivity(this);
    }
}
