/*
 * Fragment base that holds one presenter of type P. In onCreateView it takes the presenter from
 * getPresenter or else from createPresenter, and attaches this fragment as the view before the
 * superclass builds the layout. onDestroy detaches it, and the extra getters return the same
 * field.
 */
package com.pribevan.shangyu.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribevan.shangyu.data.presenter.BasePresenter;
import com.pribevan.shangyu.data.view.BaseView;

public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment implements BaseView {

    private P presenter;

    public P getPresenter4() {
        return this.presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On first creation the field is still null, so the default getPresenter yields null; when
        // the view is recreated, the existing presenter is returned and attached again.
        presenter = getPresenter();
        // Without an override of getPresenter or newPresenter, both return null and no presenter
        // is attached.
        if (presenter == null) presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 子类覆写为创建 presenter 的钩子；默认返回当前绑定的 presenter
     */
    @Override
    public P getPresenter() {
        return presenter;
    }

    public P createPresenter() {
        return newPresenter();
    }

    public P newPresenter() {
        return null;
    }

    public P getMvpPresenter() {
        return presenter;
    }

    public P getAttachedPresenter() {
        return presenter;
    }

    public P getLoadPresenter() {
        return presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
