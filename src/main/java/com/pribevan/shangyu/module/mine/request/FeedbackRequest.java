/*
 * Feedback request parameters; the constructor takes the phone/email contact first and the
 * suggestion text second.
 */
package com.pribevan.shangyu.module.mine.request;

import com.pribevan.shangyu.network.base.BaseRequest;

/**
 * 意见反馈参数
 */
public class FeedbackRequest extends BaseRequest {
    public String suggestion; // 反馈内容
    public String phoneEmail; // 手机/邮箱

    public FeedbackRequest(String phoneEmail, String suggestion) {
        this.phoneEmail = phoneEmail;
        this.suggestion = suggestion;
    }
}
