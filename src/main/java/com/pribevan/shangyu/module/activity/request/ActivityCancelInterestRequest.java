/*
 * A BaseRequest subclass whose only addition is the public int id given to the constructor.
 */
package com.pribevan.shangyu.module.activity.request;

import com.pribevan.shangyu.network.base.BaseRequest;

public class ActivityCancelInterestRequest extends BaseRequest {
  public int id;

  public ActivityCancelInterestRequest(int id) {
    this.id = id;
  }
}
