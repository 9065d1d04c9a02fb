/*
 * Extends UserInfoView with dialog dismissal and toasts from a string resource.
 */
package com.pribevan.shangyu.module.mine.view;

import android.support.annotation.StringRes;

public interface UserView extends UserInfoView {
    void dismissDialog();
    void showToastRes2(@StringRes int resId);
}
