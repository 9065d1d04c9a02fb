/*
 * Adds one callback that receives the current countdown value for requesting a verification code.
 */
package com.pribevan.shangyu.module.login.contract;

public interface CodeView extends LoginView{
    void updateCountdown(int countdown);
}
