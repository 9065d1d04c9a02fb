/*
 * Request parameters carrying a single invite code string, set once by the constructor.
 */
package com.pribevan.shangyu.module.mine.request;

import com.pribevan.shangyu.network.base.BaseRequest;

/**
 * 邀请码请求参数
 */
public class InviteCodeRequest extends BaseRequest {
   public String inviteCode;

    public InviteCodeRequest(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
