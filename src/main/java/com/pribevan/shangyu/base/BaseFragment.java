/*
 * Base for ordinary fragments whose host activity shows the loading dialogs. Each onCreateView
 * inflates getLayoutId(), binds ButterKnife to the new root, looks up a TitleView through
 * BaseActivity.findTitleView and listens to its buttons, then calls initViews(). A subclass whose
 * isRegistered() returns true joins the default EventBus in onCreate and leaves it in onDestroy,
 * so the subscription spans view recreations. The title helpers chain TitleView setters and need a
 * title bar in the layout.
 */
package com.pribevan.shangyu.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribevan.shangyu.utils.ToastUtil;
import com.pribevan.shangyu.view.TitleView;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 描述 fragment 基类：每次 onCreateView 重新加载布局、ButterKnife、标题栏、EventBus、加载框和 toast 交给宿主 activity
 */
public abstract class BaseFragment extends Fragment implements TitleView.OnTitleClickListener {

    /**
     * Replaced with a fresh inflation on every onCreateView.
     */
    protected View rootView;
    protected TitleView titleView;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isRegistered()) register();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Null when the layout has no title bar; the click listener is set only when one is found.
        titleView = BaseActivity.findTitleView(rootView);
        if (titleView != null) titleView.setOnTitleClickListener(this);
        initViews();
        return rootView;
    }

    public TitleView setTitleButtonText(int leftIcon, String title) {
        // Needs a TitleView in the layout, since titleView is dereferenced without a null check;
        // the chained setters return the same TitleView for further calls.
        return titleView.setLeftIcon(leftIcon).setTitle(title);
    }

    public TitleView setTitleIcon(int leftIcon, int titleRes) {
        return titleView.setLeftIcon(leftIcon).setTitleResource(titleRes);
    }

    public TitleView setTitleButtonAll(int leftIcon, int titleRes, int rightTwoIcon, int rightOneIcon) {
        return titleView.setLeftIcon(leftIcon).setTitleResource(titleRes).setRightTwoIcon(rightTwoIcon).setRightOneIcon(rightOneIcon);
    }

    /**
     * 页面统计用的标题
     */
    public String getTitleText() {
        // Returns an empty string, never null, when there is no title bar or its title is empty.
        return titleView != null && !TextUtils.isEmpty(titleView.getTitle()) ? titleView.getTitle() : "";
    }

    /**
     * Empty defaults, so subclasses override only the title buttons they use.
     */
    @Override
    public void onLeftClick(View view) {
    }

    @Override
    public void onRightOneClick(View view) {
    }

    @Override
    public void onRightTwoClick(View view) {
    }

    public void showLoading(String msg, boolean cancelable) {
        if (getActivity() instanceof BaseActivity) ((BaseActivity) getActivity()).showLoading(msg, cancelable);
    }

    public void hideLoading() {
        if (getActivity() instanceof BaseActivity) ((BaseActivity) getActivity()).hideLoading();
    }

    public void showMessage(String msg) {
        showLoading(msg, false);
    }

    public void showErrorToast(String msg) {
        ToastUtil.showWithResult(ToastUtil.Result.ERROR, msg);
    }

    public void showNormalToast(String msg) {
        ToastUtil.show(msg);
    }

    public void showToast(String msg) {
        ToastUtil.show(msg);
    }

    /**
     * Hook read once in onCreate; return true to receive EventBus events for the fragment's whole
     * life.
     */
    public boolean isRegistered() {
        return false;
    }

    public void register() {
        // The check keeps repeated calls harmless, because EventBus throws when the same
        // subscriber registers twice; it also rejects a subscriber without @Subscribe methods.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    public void unregister() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs unconditionally; unregister() does nothing when the fragment was never registered.
        unregister();
    }
}
