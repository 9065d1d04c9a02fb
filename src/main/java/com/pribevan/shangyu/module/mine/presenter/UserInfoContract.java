/*
 * Declares refreshing the user's information.
 */
package com.pribevan.shangyu.module.mine.presenter;

public interface UserInfoContract {
    void refresh();
}
