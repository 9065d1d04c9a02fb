/*
 * Joins an ActivityDetailBean and a MyActivity object so both can be handed around as one value.
 * Both fields are public and can be reassigned.
 */
package com.pribevan.shangyu.module.activity.bean.model;

import com.pribevan.shangyu.module.activity.bean.ActivityDetailBean;
import com.pribevan.shangyu.module.mine.bean.MyActivity;

public class ActivityDetailPair {

  public ActivityDetailBean detail;
  public MyActivity myActivity;

  public ActivityDetailPair(ActivityDetailBean detail, MyActivity myActivity) {
    this.detail = detail;
    this.myActivity = myActivity;
  }
}
