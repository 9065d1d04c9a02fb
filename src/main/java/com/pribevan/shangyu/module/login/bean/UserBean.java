/*
 * Login response: numeric user id, session id and a bind flag where 1 means bound.
 */
package com.pribevan.shangyu.module.login.bean;

import com.pribevan.shangyu.network.base.BaseBeanResponse;

/**
 * 登录返回
 */
public class UserBean extends BaseBeanResponse {
    public long   userId;
    public String sessionId;
    public int    isBind;   /*是否已绑定,1是*/

    public long getUserId() {
        return userId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
