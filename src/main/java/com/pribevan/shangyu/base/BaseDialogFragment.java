/*
 * Base for full-screen dialog fragments that act as a BaseView. onCreate sets the no-title
 * full-screen style and calls the getPresenter() hook once, attaching this fragment as the view
 * when a presenter comes back. onCreateView inflates getLayoutId(), binds ButterKnife and only
 * then calls initViews(). Loading requests go to the host only when it is a BaseActivity. Views
 * are unbound in onDestroyView but the presenter is detached in onDestroy, so one presenter
 * outlives any view recreation.
 */
package com.pribevan.shangyu.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.data.presenter.BasePresenter;
import com.pribevan.shangyu.data.view.BaseView;
import com.pribevan.shangyu.utils.ToastUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 描述 全屏对话框 fragment 基类；presenter 在 onCreate 由 getPresenter() 创建一次
 */
public abstract class BaseDialogFragment extends DialogFragment implements BaseView {

    private BasePresenter presenter;
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void initViews();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why it runs in
        // onCreate and not in onCreateView.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog);
        // The creation hook is called only here; getPresenter2() returns this stored instance
        // instead of calling the hook again.
        presenter = getPresenter();
        if (presenter != null) presenter.attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding first makes the injected view fields usable inside initViews().
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    /**
     * 创建 presenter 的钩子
     */
    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    public BasePresenter getPresenter2() {
        return presenter;
    }

    /**
     * 页面统计用的标题
     */
    public String getStatsTitle() {
        return "";
    }

    @Override
    public void showLoading(String msg, boolean gobackShow) {
        // When the host is not a BaseActivity the request is dropped without any feedback.
        if (getActivity() instanceof BaseActivity) ((BaseActivity) getActivity()).showLoading(msg, gobackShow);
    }

    @Override
    public void hideLoading() {
        if (getActivity() instanceof BaseActivity) ((BaseActivity) getActivity()).hideLoading();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.detachView();
    }
}
