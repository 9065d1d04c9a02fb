/*
 * Proceeds with the request and, only while NetworkMonitor reports connected, returns a copy of
 * the response whose body is wrapped in ProgressResponseBody; otherwise the response passes
 * through unchanged.
 */
package com.pribevan.shangyu.network;

import com.pribevan.shangyu.module.mine.bean.ProgressResponseBody;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 开启监听时，包装响应体
 */
public class ResponseWrapInterceptor implements Interceptor
{


    @Override
    public Response intercept(Chain chain) throws IOException
    {
        Response originalResponse = chain.proceed(chain.request());
        if (NetworkMonitor.getInstance().isConnected()) {
            return originalResponse.newBuilder()
                    .body(new ProgressResponseBody(originalResponse.body()))
                    .build();
        }
        return originalResponse;
    }
}
