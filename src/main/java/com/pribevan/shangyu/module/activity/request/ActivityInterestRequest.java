/*
 * A BaseRequest subclass adding just the public int id passed to its constructor.
 */
package com.pribevan.shangyu.module.activity.request;

import com.pribevan.shangyu.network.base.BaseRequest;

public class ActivityInterestRequest extends BaseRequest {
  public int id;

  public ActivityInterestRequest(int id) {
    this.id = id;
  }
}
