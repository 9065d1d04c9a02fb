/*
 * Declares one setter that enables or disables its implementer.
 */
package com.pribevan.shangyu.module.mine.presenter;

public interface ToggleContract {
    void setEnabled(boolean b);
}
