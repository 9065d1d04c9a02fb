/*
 * Extends BaseBeanResponse with a single activity detail bean.
 */
package com.pribevan.shangyu.module.activity.bean;

import com.pribevan.shangyu.network.base.BaseBeanResponse;

public class ActivityDetailResponse extends BaseBeanResponse {

   public ActivityDetailBean activity;
}
