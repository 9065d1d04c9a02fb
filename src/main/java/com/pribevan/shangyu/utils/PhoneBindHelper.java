/*
 * Sends one request carrying a task name to the API service on an IO thread and receives the
 * result on the main thread through a ResponseSubscriber. On success nothing runs here, a failure
 * is only logged at verbose level, and nothing is returned to the caller.
 */
package com.pribevan.shangyu.utils;

import com.pribevan.shangyu.data.ResponseSubscriber;
import com.pribevan.shangyu.module.login.request.GetBindPhoneCodeRequest;
import com.pribevan.shangyu.network.RetrofitClient;
import com.pribevan.shangyu.network.base.BaseBeanResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 以任务名请求服务端(如 "使用本地服务"), 结果中的任务奖励由 ResponseSubscriber 提示
 */
public class PhoneBindHelper {

    public void requestBindPhoneCode(String taskName) {
        // Each call starts a new request and keeps no handle to its subscription.
        RetrofitClient.getApiService().getBindPhoneCode(new GetBindPhoneCodeRequest(taskName))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseBeanResponse>() {
                    @Override
                    public void onSuccess(BaseBeanResponse response, int code) {
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        // Failures reach only the log, so the caller gets no signal either way.
                        LogUtils.verbose("requestBindPhoneCode failed: " + msg);
                    }
                });
    }
}
