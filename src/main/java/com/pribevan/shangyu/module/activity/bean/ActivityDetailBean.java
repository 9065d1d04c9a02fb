/*
 * A Serializable holder for one activity's full detail: descriptive strings, int counters and
 * status, a sign-up window and an activity window stored as long values, and a share address. All
 * fields are public and are read and written directly.
 */
package com.pribevan.shangyu.module.activity.bean;

import java.io.Serializable;

public class ActivityDetailBean implements Serializable {

    private static final long serialVersionUID = 1L;

    // 活动Id
    public int id;
    // 活动名称
    public String name;
    // 活动图片地址
    public String imageUrl;
    // 活动详情
    public String details;
    // 活动地址
    public String address;
    public int interest;
    public int signUp;
    // 活动状态
    public int status;
    // 报名开始时间
    public long signUpStartTime;
    // 报名结束时间
    public long signUpEndTime;
    // 活动开始时间
    public long startTime;
    // 活动结束时间
    public long endTime;
    public int isInterested;
    //分享地址
    public String shareUrl;
}
