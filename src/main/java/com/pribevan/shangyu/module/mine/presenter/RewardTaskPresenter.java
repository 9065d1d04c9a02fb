/*
 * Fetches today's reward tasks with one request. A null or empty task list becomes result code 2
 * with a "no reward tasks today" text. A request failure becomes code 1 with the server message.
 * Otherwise the activity receives the tasks along with whether completedAll equals 1.
 */
package com.pribevan.shangyu.module.mine.presenter;

import com.pribevan.shangyu.data.ResponseSubscriber;
import com.pribevan.shangyu.data.presenter.BasePresenter;
import com.pribevan.shangyu.module.mine.MineRewardTaskActivity;
import com.pribevan.shangyu.module.mine.bean.DailyTasks;
import com.pribevan.shangyu.module.mine.bean.TaskInfo;

import java.util.List;

public class RewardTaskPresenter extends BasePresenter<MineRewardTaskActivity>
    implements
    RefreshContract {

  @Override
  public void refresh() {
    subscribe(getApi().getDailyTasks(),
        new ResponseSubscriber<DailyTasks>() {
          @Override
          public void onSuccess(DailyTasks tasks, int code) {
            List<TaskInfo> infos = tasks.getTaskInfo();

            // A null list and an empty list are handled the same way.
            if (infos == null || infos.size() == 0) {
              view.showTaskResult(2, "今日没有奖励任务");
            } else {
              ((MineRewardTaskActivity) view).showTasks(
                  infos, tasks.getCompletedAll() == 1);
            }
          }

          @Override
          public void onFailure(String message, int code) {
            view.showTaskResult(1, message);
          }
        });
  }
}
