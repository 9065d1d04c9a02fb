package com.pribevan.shangyu.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribevan.shangyu.data.presenter.BasePresenter;
import com.pribevan.shangyu.data.view.BaseView;

/**
 * Owns one presenter: it is attached to this view when the view is created and detached in
 * onDestroy. A null presenter skips both.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment implements BaseView {

    private P presenter;

    public P getPresenter4() {
        return this.presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getPresenter runs on every view creation, so the field holds the last presenter
        // returned.
        presenter = getPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public abstract P getPresenter();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
