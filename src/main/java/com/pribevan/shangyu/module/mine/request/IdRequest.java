/*
 * Holds either a numeric id or an ids string; each constructor sets one and leaves the other at
 * its default.
 */
package com.pribevan.shangyu.module.mine.request;

import com.pribevan.shangyu.network.base.BaseRequest;

/**
 * id 请求参数
 */
public class IdRequest extends BaseRequest {
  public   long id;

    public String ids;

    public IdRequest(long id) {
        this.id = id;
    }

    public IdRequest(String ids) {
        this.ids = ids;
    }
}
