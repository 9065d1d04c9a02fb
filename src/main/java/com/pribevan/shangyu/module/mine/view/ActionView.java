/*
 * Adds loading and action-result callbacks, with an optional detail message, on top of UserView.
 */
package com.pribevan.shangyu.module.mine.view;

public interface ActionView extends UserView {
    void showLoading(boolean isShowCancel);
    void showActionResult(boolean isSuccess, String message);
    void showActionResultDetail(boolean isSuccess, String message,String otherMsg);

}
