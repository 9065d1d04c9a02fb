/*
 * Request parameters carrying the new nickname string for a nickname change.
 */
package com.pribevan.shangyu.module.mine.request;

import com.pribevan.shangyu.network.base.BaseRequest;

/**
 * 修改昵称请求参数
 */
public class NickRequest extends BaseRequest {
  public   String userNickName;

    public NickRequest(String userNickName) {
        this.userNickName = userNickName;
    }
}
