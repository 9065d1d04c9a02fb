package com.calbedor.tasdk.http;

/**
 * 文本结果回调：成功时 error 为 null
 */
public interface TextCallback {
    void onResult(String result, Exception error);
}
