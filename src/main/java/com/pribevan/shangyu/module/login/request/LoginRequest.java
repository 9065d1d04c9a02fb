/*
 * Plain login request bean holding the third-party user id, app type, nickname, avatar URL and
 * session id. Each value is a public field with a matching getter and setter, and there is no
 * constructor that fills any of them.
 */
package com.pribevan.shangyu.module.login.request;

import com.pribevan.shangyu.network.base.BaseRequest;

/**
 * 登录
 */
public class LoginRequest extends BaseRequest {
    /**
     * 用户id
     */
    public String userId;
    /**
     * 第三方app类型
     */
    public String thirdApp;
    /**
     * 用户昵称
     */
    public String userNickName;
    /**
     * 第三方用户头像
     */
    public String iconUrl;
    /**
     * No constructor sets the session id, so it stays null unless a caller assigns it through the
     * field or setSessionId.
     */
    public String sessionId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getThirdApp() {
        return thirdApp;
    }

    public void setThirdApp(String thirdApp) {
        this.thirdApp = thirdApp;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
