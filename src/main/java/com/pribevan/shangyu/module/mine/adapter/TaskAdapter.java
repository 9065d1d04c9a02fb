/*
 * Lists reward tasks; each row shows experience, points, progress text and a go button. An
 * unfinished task gets an enabled button that is tagged with its TaskInfo and wired to this
 * adapter, whose onClick passes that TaskInfo to the TaskGoListener. A finished task gets a
 * disabled "done" button with no shadow and no click handler. The row's plain tag holds the
 * holder, so the task is tagged on the button instead.
 */
package com.pribevan.shangyu.module.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.module.mine.bean.TaskInfo;
import com.pribevan.shangyu.view.ShadowLayout;

import java.util.List;

/**
 * 任务
 */
public class TaskAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private List<TaskInfo> tasks;
    private TaskGoListener listener;

    public TaskAdapter(Context context, List<TaskInfo> tasks, TaskGoListener listener) {
        this.context = context;
        this.tasks = tasks;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return tasks.size();
    }

    @Override
    public Object getItem(int position) {
        return tasks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are not used, so every item reports 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TaskHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mine_reward_task_item, null);
            holder = new TaskHolder(convertView);
            // The plain tag slot holds the holder, and the TaskInfo goes on the button's tag.
            convertView.setTag(holder);
        } else {
            holder = (TaskHolder) convertView.getTag();
        }
        holder.bind(tasks.get(position));
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Only the go button is wired to this listener; other ids are ignored.
        switch (v.getId()) {
            case R.id.tv_go:
                if (listener != null) {
                    // bind sets this tag only for unfinished tasks, the only ones whose button has
                    // this listener.
                    listener.onGoClick((TaskInfo) v.getTag());
                }
                break;
        }
    }

    class TaskHolder {
        private TextView expView, pointView, goView, taskView;
        private ShadowLayout shadowLayout;
        public TaskHolder(View view) {
            expView = (TextView) view.findViewById(R.id.tv_exp);
            pointView = (TextView) view.findViewById(R.id.tv_point);
            goView = (TextView) view.findViewById(R.id.tv_go);
            taskView = (TextView) view.findViewById(R.id.tv_task);
            shadowLayout = (ShadowLayout) view.findViewById(R.id.sl_go);
        }

        public void bind(TaskInfo taskInfo) {
            expView.setText(String.format(context.getString(R.string.mine_reward_exp), taskInfo.getExperience()));
            pointView.setText(String.format(context.getString(R.string.mine_reward_point), taskInfo.getIntegral()));

            // A value of 1 means finished; any other value is treated as open.
            if (taskInfo.getCompleted() == 1) {
                goView.setEnabled(false);
                goView.setText(R.string.mine_reward_done);
                // A transparent colour hides the shadow, and invalidateShadow redraws it with the
                // new colour.
                shadowLayout.setmShadowColor(Color.TRANSPARENT);
                shadowLayout.invalidateShadow();
                // Clears a handler that a recycled row may still hold from an open task.
                goView.setOnClickListener(null);
            } else {
                goView.setText(R.string.mine_reward_go);
                goView.setEnabled(true);
                shadowLayout.setmShadowColor(Color.parseColor("#40FF6427"));
                shadowLayout.invalidateShadow();
                // Rewritten on every bind so a recycled row points at its current task.
                goView.setTag(taskInfo);
                goView.setOnClickListener(TaskAdapter.this);
            }

            // The format string gets the task name, the finished count and the frequency as its
            // three arguments.
            taskView.setText(String.format(context.getString(R.string.mine_reward_task), taskInfo.getName(), taskInfo.getFinishTimes(), taskInfo.getFrequency()));
        }
    }

    public interface TaskGoListener {
        void onGoClick(TaskInfo taskInfo);
    }
}
