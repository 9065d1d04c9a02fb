/*
 * Activity base that owns one presenter of type P. In onPresenterCreate, a hook from BaseActivity,
 * it tries getPresenter() and then initPresenter(), which by default delegates to
 * createPresenter(). The accessor methods all return the same stored field, and onDestroy detaches
 * it.
 */
package com.pribevan.shangyu.base;

import com.pribevan.shangyu.data.presenter.BasePresenter;
import com.pribevan.shangyu.data.view.BaseView;

/**
 * 描述 带 presenter 的 activity 基类
 * <br>getPresenter()/createPresenter()/initPresenter() 是创建 presenter 的钩子（子类任选其一覆写），
 * 其余取 presenter 的方法都返回同一个已绑定的实例
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity implements BaseView {

    private P presenter;

    @Override
    void onPresenterCreate() {
        presenter = getPresenter();
        // Unless a subclass overrides getPresenter(), it returns the still-null field at this
        // point, so this fallback is the usual route; a null from both leaves the activity without
        // a presenter.
        if (presenter == null) presenter = initPresenter();
        // A presenter built with its own view (WebViewH5Activity's news listener) keeps it.
        if (presenter != null && presenter.view == null) presenter.attachView(this);
    }

    @Override
    public P getPresenter() {
        return presenter;
    }

    public P createPresenter() {
        return null;
    }

    public P initPresenter() {
        return createPresenter();
    }

    public P getMvpPresenter() {
        return presenter;
    }

    public P getPresenter2() {
        return getMvpPresenter();
    }

    public P getCurrentPresenter() {
        return getMvpPresenter();
    }

    public P getBoundPresenter() {
        return getMvpPresenter();
    }

    public P getAttachedPresenter() {
        return getMvpPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.detachView();
    }
}
