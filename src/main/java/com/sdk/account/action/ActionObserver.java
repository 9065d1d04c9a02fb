/*
 * An Observer that turns a finished action's status into ErrorCallback calls. update reads the
 * Integer argument and uses the action's stored result or error fields to call onSuccess or
 * onError2. Status 1 and status 2 both end in onError2.
 */
package com.sdk.account.action;

import com.sdk.account2.ActionCallback;
import com.sdk.account2.ErrorCallback;

import java.util.Observable;
import java.util.Observer;

public class ActionObserver implements Observer {
    
    /**
     * Must be set, by the constructor or by setAction, before update runs, because update reads
     * its fields directly.
     */
    private BaseAction action;
    
    private ErrorCallback callback;
    
    public ActionObserver() {}
    
    public ActionObserver(BaseAction action, ErrorCallback callback) {
        this.action = action;
        this.callback = callback;
    }
    
    public void notifyError(int type, String description) {
        if (null != callback) {
            callback.onError2(type, description);
        }
    }

    public void setAction(BaseAction a) {
        action = a;
    }
    
    /**
     * Only callbacks that are ActionCallback hear of success. onSuccess takes no arguments, so
     * data never reaches them.
     */
    public void notifySuccess(Object data) {
        if (null != callback && callback instanceof ActionCallback) {
            ((ActionCallback)callback).onSuccess();
        }
    }
    
    public void reportError(int type, String description) {
        notifyError(type, description);
    }
    
    @Override
    public void update(Observable observable, Object arg) {
        // 0：成功；1、2：失败
        switch ((Integer) arg) {
        // arg must be an Integer. Codes other than 0, 1 and 2 fall to default and are ignored.
        case 0:
            notifySuccess(action.result);
            break;
        case 1:
            notifyError(action.errorCode, action.errorMessage);
            break;
        case 2:
            reportError(action.errorCode, action.errorMessage);
            break;
        default:
            break;
        }
    }
    
}
