package com.calbedor.tasdk.http;

/**
 * JSON 请求结果回调：成功时 error 为 null
 */
public interface JsonCallback {
    void onJsonResult(String result, Exception error);
}
