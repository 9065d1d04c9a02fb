/*
 * Couples an ActivityBean with an int position so that a list index travels with the item.
 */
package com.pribevan.shangyu.module.activity.bean.model;

import com.pribevan.shangyu.module.activity.bean.ActivityBean;

public class IndexedActivity {

  public IndexedActivity(int position, ActivityBean activity) {
    this.position = position;
    this.activity = activity;
  }

  public int position;
  public ActivityBean activity;
}
