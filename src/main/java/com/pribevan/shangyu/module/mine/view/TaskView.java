/*
 * Task list callbacks with a has-more flag, plus a per-index result message for a task attempt.
 */
package com.pribevan.shangyu.module.mine.view;

import com.pribevan.shangyu.data.view.BaseView;
import com.pribevan.shangyu.module.mine.bean.TaskInfo;

import java.util.List;

public interface TaskView extends BaseView {
    void showTasks(List<TaskInfo> tasks,boolean hasMore);
    void showTaskResult(int index, String message);
}
