/*
 * Carries only the session id returned by the logout call.
 */
package com.pribevan.shangyu.module.mine.bean;

import com.pribevan.shangyu.network.base.BaseBeanResponse;

/**
 * 退出登录返回，sessionId 为新的匿名会话
 */
public class LogoutResponse extends BaseBeanResponse {
    public String sessionId;

    public String getSessionId() {
        return sessionId;
    }
}
