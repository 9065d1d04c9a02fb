/*
 * Callbacks for a profile edit screen: save results as text or string resources, progress, submit
 * enablement, per-index update results and a retry prompt.
 */
package com.pribevan.shangyu.module.mine.view;

import android.support.annotation.StringRes;

import com.pribevan.shangyu.data.view.BaseView;

/**
 * 修改个人资料响应
 */
public interface SettingsView extends BaseView {
    void showSaveResult(boolean success, String message); // 保存结果
    void showProgress(boolean show); // 加载中
    void showErrorRes(@StringRes int messageRes); // 保存结果
    void setSubmitEnabled(boolean enabled); // 是否可提交
    void showUpdateResult(long index, String message);
    void showRetry();
    void showMessage(@StringRes int messageRes);
}
