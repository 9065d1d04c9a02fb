/*
 * Extends BaseBeanResponse with a list of ActivityBean items.
 */
package com.pribevan.shangyu.module.activity.bean;

import com.pribevan.shangyu.network.base.BaseBeanResponse;

import java.util.List;

public class ActivityListResponse extends BaseBeanResponse {
   public List<ActivityBean> activity;
}
