/*
 * Contract for presenter-driven screens: show and hide loading, show a message, expose the paired
 * presenter.
 */
package com.pribevan.shangyu.data.view;

import com.pribevan.shangyu.data.presenter.BasePresenter;

/**
 * 描述 根view的基类
 *
 */

public interface BaseView<P extends BasePresenter> {

    void showLoading(String msg, boolean gobackShow);

    void hideLoading();

    void showMessage(String msg);

    P getPresenter();
}
