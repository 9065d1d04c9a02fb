/*
 * Request parameters asking for a level by the given numeric user id.
 */
package com.pribevan.shangyu.module.mine.request;

import com.pribevan.shangyu.network.base.BaseRequest;

/**
 * 我的等级
 */
public class MyLevelRequest extends BaseRequest {
  public   long userId; // 用户id

    public MyLevelRequest(long userId) {
        this.userId = userId;
    }
}
