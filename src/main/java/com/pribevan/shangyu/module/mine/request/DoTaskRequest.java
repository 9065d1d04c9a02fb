/*
 * Request parameters naming the task to perform, set once through the constructor.
 */
package com.pribevan.shangyu.module.mine.request;

import com.pribevan.shangyu.network.base.BaseRequest;

/**
 * 做任务参数
 */
public class DoTaskRequest extends BaseRequest {
  public   String taskName; // 任务名称
    public DoTaskRequest(String taskName) {
        this.taskName = taskName;
    }
}
