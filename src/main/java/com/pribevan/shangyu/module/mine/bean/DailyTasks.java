/*
 * Daily reward tasks response: the task entries plus completedAll, which is 1 once every task is
 * done.
 */
package com.pribevan.shangyu.module.mine.bean;

import com.pribevan.shangyu.network.base.BaseBeanResponse;

import java.util.List;

/**
 * 每日奖励任务返回
 */
public class DailyTasks extends BaseBeanResponse {
    public List<TaskInfo> taskInfo;
    public int completedAll;   /*1 全部完成*/

    public List<TaskInfo> getTaskInfo() {
        return taskInfo;
    }

    public int getCompletedAll() {
        return completedAll;
    }
}
