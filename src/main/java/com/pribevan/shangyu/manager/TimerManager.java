/*
 * Runs repeating callbacks on one shared Handler. schedule stores a task in a static id-keyed map
 * and posts a message carrying the task's id. Each handled message calls onTick with an
 * incremented run count and posts itself again after the task's delay. So the first tick comes
 * after interval (at once if interval is zero or negative), and later ticks come every delay.
 * cancel and cancelAll stop the loop by removing both the pending messages and the map entries.
 */
package com.pribevan.shangyu.manager;

import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;

public class TimerManager {
    private static SparseArray<DelayedTask> tasks = new SparseArray<>();
    private static int nextId = 0;
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DelayedTask task = tasks.get(msg.what);
            // A message whose task was cancelled finds no entry, so the loop ends without posting
            // again.
            if (task != null) {
                task.onTick(++task.runCount);
                sendEmptyMessageDelayed(task.taskId, task.delay);
            }
        }
    };

    private static int nextId() {
        // Counts up from 0; the call that finds the counter at Integer.MAX_VALUE returns MAX_VALUE
        // and wraps the counter back to 0.
        int id = Integer.MAX_VALUE;
        if (nextId == Integer.MAX_VALUE) {
            nextId = 0;
        } else {
            id = nextId;
            nextId++;
        }
        return id;
    }

    public static DelayedTask schedule(DelayedTask task) {
        if (task == null) return null;
        tasks.append(task.taskId, task);
        if (task.interval <= 0) {
            handler.sendEmptyMessage(task.taskId);
        } else {
            handler.sendEmptyMessageDelayed(task.taskId, task.interval);
        }
        return task;
    }

    public static void cancel(DelayedTask task) {
        if (task != null) {
            handler.removeMessages(task.taskId);
            tasks.delete(task.taskId);
        }
    }

    public static void cancelAll() {
        handler.removeCallbacksAndMessages(null);
        tasks.clear();
    }

    public static abstract class DelayedTask {
        private long delay;
        private long interval;
        private long runCount = 0;
        private int taskId = nextId();

        public DelayedTask(long delay) {
            this.delay = delay;
        }

        public DelayedTask(long delay, long interval) {
            this.delay = delay;
            this.interval = interval;
        }

        public abstract void onTick(long runCount);
    }
}
