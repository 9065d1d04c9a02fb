/*
 * Declares a single refresh operation.
 */
package com.pribevan.shangyu.module.mine.presenter;

public interface RefreshContract {
    void refresh();
}
