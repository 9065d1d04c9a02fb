/*
 * Hosts the push SDK's service. Each lifecycle callback calls the superclass first and then
 * forwards to GTServiceManager's matching method, and onStartCommand and onBind return the
 * manager's results. The static bindClientId does not depend on the service lifecycle.
 * PushIntentService calls it with each new client id. It posts the id to the server on an IO
 * thread and logs the outcome on the main thread.
 */
package com.pribevan.shangyu.module.mine.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.igexin.sdk.GTServiceManager;
import com.pribevan.shangyu.data.ResponseSubscriber;
import com.pribevan.shangyu.module.mine.request.ClientIdRequest;
import com.pribevan.shangyu.network.base.BaseBeanResponse;
import com.pribevan.shangyu.network.RetrofitClient;
import com.pribevan.shangyu.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PushService extends Service {
    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.error("PushService =====> onCreate");
        // 推送服务初始化
        GTServiceManager.getInstance().onCreate(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // The superclass return value is ignored; the start mode comes from the manager.
        return GTServiceManager.getInstance().onStartCommand(this, intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GTServiceManager.getInstance().onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        GTServiceManager.getInstance().onLowMemory();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return GTServiceManager.getInstance().onBind(intent);
    }
    //clientId 发送到服务器上
    public final static void bindClientId(final String clientId) {
        // A null or empty id sends no request at all.
        if (!TextUtils.isEmpty(clientId)){
            LogUtils.error("clientId =========> "+clientId );
            // The request runs on the IO scheduler and results arrive on the main thread; both
            // failure and success are only logged, and nothing is retried.
            RetrofitClient.getApiService().bindClientId(new ClientIdRequest(clientId))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber<BaseBeanResponse>() {
                @Override
                public void onFailure(String error,int statusCode) {
                    LogUtils.error("bindClientId => error = "+error );
                }

                @Override
                public void onSuccess(BaseBeanResponse data, int statusCode) {
                    LogUtils.debug("bindClientId = "+clientId);
                }
            });
        }
    }

}
