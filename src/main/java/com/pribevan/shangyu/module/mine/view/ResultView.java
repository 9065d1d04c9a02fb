package com.pribevan.shangyu.module.mine.view;

import com.pribevan.shangyu.data.view.BaseView;

/**
 * 提交结果响应
 */
public interface ResultView extends BaseView {
    // 提交结果
    void showResult(boolean isSuccess,String message);
}
