/*
 * Wraps a session id in a request that checks whether that login session is still valid.
 */
package com.pribevan.shangyu.module.login.request;

import com.pribevan.shangyu.network.base.BaseRequest;

/**
 * 根据sessionId验证登录是否有效
 */

public class ValidateRequest extends BaseRequest {
    public String sessionId;

    public ValidateRequest(String sessionId) {
        this.sessionId = sessionId;
    }
}
