/*
 * Request parameters carrying a single sid string, set once by the constructor.
 */
package com.pribevan.shangyu.module.mine.request;

import com.pribevan.shangyu.network.base.BaseRequest;

public class PointShoppingRequest extends BaseRequest {
  public   String sid;

    public PointShoppingRequest(String sid) {
        this.sid = sid;
    }
}
