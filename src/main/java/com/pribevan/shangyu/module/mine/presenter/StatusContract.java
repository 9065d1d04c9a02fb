/*
 * Declares callbacks for the start, success and failure of a load.
 */
package com.pribevan.shangyu.module.mine.presenter;

public interface StatusContract {
    void onLoadStart();
    void onLoadSuccess();
    void onLoadFailed();
}
