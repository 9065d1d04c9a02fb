/*
 * Declares checking and requesting permissions through a requester, with callbacks for start,
 * completion and denial.
 */
package com.pribevan.shangyu.module.mine.presenter;

import com.pribevan.shangyu.manager.PermissionRequester;

public interface PermissionContract {
    void checkPermission(PermissionRequester context);

    void requestPermission(PermissionRequester context);

    void onPermissionStart();

    void onPermissionDone();

    void onPermissionDenied();


}
