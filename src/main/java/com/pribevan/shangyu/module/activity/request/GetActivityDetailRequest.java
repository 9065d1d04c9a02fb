/*
 * A BaseRequest subclass carrying one public int id, set when the request is built.
 */
package com.pribevan.shangyu.module.activity.request;

import com.pribevan.shangyu.network.base.BaseRequest;

public class GetActivityDetailRequest extends BaseRequest {
  public int id;

  public GetActivityDetailRequest(int id) {
    this.id = id;
  }
}
